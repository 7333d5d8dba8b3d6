/*
 * Fills the presenter's job manager field for Dagger from a Provider held since construction.
 * injectMembers rejects a null target first, while the static injectJobManager writes the field
 * with no such check. Each call asks the provider anew, so whether presenters share one manager
 * depends on how the provider is bound.
 */
package app.restaurant.mvp.presenter;

import com.birbit.android.jobqueue.JobManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ApplicationPresenter_MembersInjector
    implements MembersInjector<ApplicationPresenter> {
  private final Provider<JobManager> jobManagerProvider;

  public ApplicationPresenter_MembersInjector(Provider<JobManager> jobManagerProvider) {
    // The assert runs only when assertions are enabled; otherwise a null provider is stored and
    // fails at the first injection.
    assert jobManagerProvider != null;
    this.jobManagerProvider = jobManagerProvider;
  }

  public static MembersInjector<ApplicationPresenter> create(
      Provider<JobManager> jobManagerProvider) {
    return new ApplicationPresenter_MembersInjector(jobManagerProvider);
  }

  @Override
  public void injectMembers(ApplicationPresenter instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.jobManager = jobManagerProvider.get();
  }

  public static void injectJobManager(
      ApplicationPresenter instance, Provider<JobManager> jobManagerProvider) {
    instance.jobManager = jobManagerProvider.get();
  }
}
