/*
 * Sets the JobManager field of SubCategoriesFragment from a Provider. Both injectMembers and the
 * static injectJobManager call Provider.get once and store the result. Only injectMembers throws
 * on a null fragment. The field has package access, so this class must live in the same package.
 */
package app.restaurant.ui.fragments;

import com.birbit.android.jobqueue.JobManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SubCategoriesFragment_MembersInjector implements MembersInjector<SubCategoriesFragment> {
  private final Provider<JobManager> jobManagerProvider;

  public SubCategoriesFragment_MembersInjector(Provider<JobManager> jobManagerProvider) {  
    // The assert checks only when assertions are enabled.
    assert jobManagerProvider != null;
    this.jobManagerProvider = jobManagerProvider;
  }

  public static MembersInjector<SubCategoriesFragment> create(Provider<JobManager> jobManagerProvider) {  
      return new SubCategoriesFragment_MembersInjector(jobManagerProvider);
  }

  @Override
  public void injectMembers(SubCategoriesFragment instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.jobManager = jobManagerProvider.get();
  }

  public static void injectJobManager(SubCategoriesFragment instance, Provider<JobManager> jobManagerProvider) {
    instance.jobManager = jobManagerProvider.get();
  }
}
