/*
 * Gives a FilterFragment its JobManager: create wraps a JobManager provider, and injectMembers or
 * the static injectJobManager asks it for an instance and stores it in the fragment's jobManager
 * field.
 */
package app.restaurant.ui.fragments;

import com.birbit.android.jobqueue.JobManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FilterFragment_MembersInjector
    implements MembersInjector<FilterFragment> {
  private final Provider<JobManager> jobManagerProvider;

  public FilterFragment_MembersInjector(Provider<JobManager> jobManagerProvider) {  
    assert jobManagerProvider != null;
    this.jobManagerProvider = jobManagerProvider;
  }

  public static MembersInjector<FilterFragment> create(Provider<JobManager> jobManagerProvider) {  
      return new FilterFragment_MembersInjector(jobManagerProvider);
  }

  @Override
  public void injectMembers(FilterFragment instance) {  
    // A null fragment is rejected before the provider is asked; injectJobManager has no such
    // check.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.jobManager = jobManagerProvider.get();
  }

  public static void injectJobManager(FilterFragment instance, Provider<JobManager> jobManagerProvider) {  
    instance.jobManager = jobManagerProvider.get();
  }
}
