/*
 * Fills MainFragment's injected jobManager field from a Provider, either through injectMembers or
 * through the static injectJobManager.
 */
package app.restaurant.ui.fragments;

import com.birbit.android.jobqueue.JobManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MainFragment_MembersInjector implements MembersInjector<MainFragment> {
  private final Provider<JobManager> jobManagerProvider;

  public MainFragment_MembersInjector(Provider<JobManager> jobManagerProvider) {
    assert jobManagerProvider != null;
    this.jobManagerProvider = jobManagerProvider;
  }

  public static MembersInjector<MainFragment> create(Provider<JobManager> jobManagerProvider) {
    return new MainFragment_MembersInjector(jobManagerProvider);
  }

  /**
   * Rejects a null fragment with a NullPointerException, then takes a JobManager from the provider
   * on each call; whether that instance is shared depends on the provider.
   */
  @Override
  public void injectMembers(MainFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.jobManager = jobManagerProvider.get();
  }

  public static void injectJobManager(MainFragment instance, Provider<JobManager> jobManagerProvider) {
    instance.jobManager = jobManagerProvider.get();
  }
}
