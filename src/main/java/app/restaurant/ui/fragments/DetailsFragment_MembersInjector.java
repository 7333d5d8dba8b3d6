/*
 * Gives a DetailsFragment its JobManager: create wraps a JobManager provider, and injectMembers or
 * the static injectJobManager asks that provider for an instance and stores it in the fragment's
 * jobManager field.
 */
package app.restaurant.ui.fragments;

import com.birbit.android.jobqueue.JobManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class DetailsFragment_MembersInjector
    implements MembersInjector<DetailsFragment> {
  private final Provider<JobManager> jobManagerProvider;

  public DetailsFragment_MembersInjector(Provider<JobManager> jobManagerProvider) {  
    assert jobManagerProvider != null;
    this.jobManagerProvider = jobManagerProvider;
  }

  public static MembersInjector<DetailsFragment> create(Provider<JobManager> jobManagerProvider) {  
      return new DetailsFragment_MembersInjector(jobManagerProvider);
  }

  @Override
  public void injectMembers(DetailsFragment instance) {  
    // A null fragment is rejected before the provider is asked. The static injectJobManager has no
    // such check.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.jobManager = jobManagerProvider.get();
  }

  public static void injectJobManager(DetailsFragment instance, Provider<JobManager> jobManagerProvider) {  
    instance.jobManager = jobManagerProvider.get();
  }
}
