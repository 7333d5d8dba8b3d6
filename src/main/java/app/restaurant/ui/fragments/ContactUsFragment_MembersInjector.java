package app.restaurant.ui.fragments;

import com.birbit.android.jobqueue.JobManager;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Sets the injected jobManager field on a ContactUsFragment. Each call takes a fresh value from
 * the provider.
 */
public final class ContactUsFragment_MembersInjector implements MembersInjector<ContactUsFragment> {
  private final Provider<JobManager> jobManagerProvider;

  public ContactUsFragment_MembersInjector(Provider<JobManager> jobManagerProvider) {
    assert jobManagerProvider != null;
    this.jobManagerProvider = jobManagerProvider;
  }

  public static MembersInjector<ContactUsFragment> create(Provider<JobManager> jobManagerProvider) {
    return new ContactUsFragment_MembersInjector(jobManagerProvider);
  }

  @Override
  public void injectMembers(ContactUsFragment instance) {
    // A null fragment fails here with a clear message, before the provider is asked for a value.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.jobManager = jobManagerProvider.get();
  }

  /**
   * This static form has no null check. A null instance fails on the field write.
   */
  public static void injectJobManager(ContactUsFragment instance, Provider<JobManager> jobManagerProvider) {
    instance.jobManager = jobManagerProvider.get();
  }
}
