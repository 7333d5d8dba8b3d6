/*
 * Fills MenuFragment's JobManager field from a Provider. injectMembers rejects a null fragment and
 * then assigns the field. The static injectJobManager assigns the field without that check.
 */
package app.restaurant.ui.fragments;

import com.birbit.android.jobqueue.JobManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MenuFragment_MembersInjector implements MembersInjector<MenuFragment> {
  private final Provider<JobManager> jobManagerProvider;

  public MenuFragment_MembersInjector(Provider<JobManager> jobManagerProvider) {
    // The assert only runs when assertions are enabled; otherwise a null provider fails later, in
    // get.
    assert jobManagerProvider != null;
    this.jobManagerProvider = jobManagerProvider;
  }

  public static MembersInjector<MenuFragment> create(Provider<JobManager> jobManagerProvider) {
    return new MenuFragment_MembersInjector(jobManagerProvider);
  }

  @Override
  public void injectMembers(MenuFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Each injection asks the provider again; whether it hands back a shared JobManager depends on
    // how the provider is scoped.
    instance.jobManager = jobManagerProvider.get();
  }

  public static void injectJobManager(
      MenuFragment instance, Provider<JobManager> jobManagerProvider) {
    instance.jobManager = jobManagerProvider.get();
  }
}
