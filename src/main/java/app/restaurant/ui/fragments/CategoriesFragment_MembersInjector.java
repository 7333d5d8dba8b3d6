/*
 * Gives a CategoriesFragment its JobManager. The constructor keeps the provider, and each
 * injectMembers call fetches a JobManager from it into the fragment's jobManager field, after
 * refusing a null fragment with a NullPointerException.
 */
package app.restaurant.ui.fragments;

import com.birbit.android.jobqueue.JobManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CategoriesFragment_MembersInjector implements MembersInjector<CategoriesFragment> {
  private final Provider<JobManager> jobManagerProvider;

  public CategoriesFragment_MembersInjector(Provider<JobManager> jobManagerProvider) {
    assert jobManagerProvider != null;
    this.jobManagerProvider = jobManagerProvider;
  }

  public static MembersInjector<CategoriesFragment> create(Provider<JobManager> jobManagerProvider) {
    return new CategoriesFragment_MembersInjector(jobManagerProvider);
  }

  @Override
  public void injectMembers(CategoriesFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.jobManager = jobManagerProvider.get();
  }

  /**
   * This static form skips the null check of injectMembers, so a null fragment fails only when its
   * field is assigned.
   */
  public static void injectJobManager(CategoriesFragment instance, Provider<JobManager> jobManagerProvider) {
    instance.jobManager = jobManagerProvider.get();
  }
}
