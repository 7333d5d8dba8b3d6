/*
 * Fills the intent service's job manager field for Dagger from a Provider held since construction.
 * injectMembers rejects a null target first, while the static injectJobManager writes the field
 * with no such check. Each injection asks the provider anew, so sharing depends on the provider's
 * binding.
 */
package app.restaurant.services;

import com.birbit.android.jobqueue.JobManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AppIntentService_MembersInjector
    implements MembersInjector<AppIntentService> {
  private final Provider<JobManager> jobManagerProvider;

  public AppIntentService_MembersInjector(Provider<JobManager> jobManagerProvider) {
    // The assert runs only when assertions are enabled; otherwise a null provider is stored and
    // fails at first injection.
    assert jobManagerProvider != null;
    this.jobManagerProvider = jobManagerProvider;
  }

  public static MembersInjector<AppIntentService> create(
      Provider<JobManager> jobManagerProvider) {
    return new AppIntentService_MembersInjector(jobManagerProvider);
  }

  @Override
  public void injectMembers(AppIntentService instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.jobManager = jobManagerProvider.get();
  }

  public static void injectJobManager(
      AppIntentService instance, Provider<JobManager> jobManagerProvider) {
    instance.jobManager = jobManagerProvider.get();
  }
}
