/*
 * Fills ApplicationActivity's injected fields jobManager and presenter from two Dagger providers.
 * injectMembers sets both on a non-null instance, while each static helper sets a single field.
 * Every call asks its provider again, so whether the same object comes back depends on that
 * provider.
 */
package app.restaurant.ui.activities;

import app.restaurant.mvp.presenter.ApplicationPresenter;

import com.birbit.android.jobqueue.JobManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ApplicationActivity_MembersInjector implements MembersInjector<ApplicationActivity> {
  private final Provider<JobManager> jobManagerProvider;

  private final Provider<ApplicationPresenter> presenterProvider;

  public ApplicationActivity_MembersInjector(
      Provider<JobManager> jobManagerProvider, Provider<ApplicationPresenter> presenterProvider) {
    // These asserts run only when assertions are enabled. Otherwise a null provider is not caught
    // until injection calls get on it.
    assert jobManagerProvider != null;
    this.jobManagerProvider = jobManagerProvider;
    assert presenterProvider != null;
    this.presenterProvider = presenterProvider;
  }

  public static MembersInjector<ApplicationActivity> create(
      Provider<JobManager> jobManagerProvider, Provider<ApplicationPresenter> presenterProvider) {
    return new ApplicationActivity_MembersInjector(jobManagerProvider, presenterProvider);
  }

  @Override
  public void injectMembers(ApplicationActivity instance) {
    // Rejects a null activity before either provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.jobManager = jobManagerProvider.get();
    instance.presenter = presenterProvider.get();
  }

  public static void injectJobManager(
      ApplicationActivity instance, Provider<JobManager> jobManagerProvider) {
    instance.jobManager = jobManagerProvider.get();
  }

  public static void injectPresenter(
      ApplicationActivity instance, Provider<ApplicationPresenter> presenterProvider) {
    instance.presenter = presenterProvider.get();
  }
}
