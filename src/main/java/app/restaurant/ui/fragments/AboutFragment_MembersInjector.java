/*
 * A Dagger member injector that fills AboutFragment's jobManager field from a provider. create
 * builds the injector and injectMembers performs the assignment.
 */
package app.restaurant.ui.fragments;

import com.birbit.android.jobqueue.JobManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AboutFragment_MembersInjector implements MembersInjector<AboutFragment> {
  private final Provider<JobManager> jobManagerProvider;

  public AboutFragment_MembersInjector(Provider<JobManager> jobManagerProvider) {
    assert jobManagerProvider != null;
    this.jobManagerProvider = jobManagerProvider;
  }

  public static MembersInjector<AboutFragment> create(
      Provider<JobManager> jobManagerProvider) {
    return new AboutFragment_MembersInjector(jobManagerProvider);
  }

  @Override
  public void injectMembers(AboutFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // get is called once per injection, so whether fragments share one JobManager depends on the
    // provider's scope.
    instance.jobManager = jobManagerProvider.get();
  }

  public static void injectJobManager(
      AboutFragment instance, Provider<JobManager> jobManagerProvider) {
    // This static variant assigns the field without the null check that injectMembers makes.
    instance.jobManager = jobManagerProvider.get();
  }
}
