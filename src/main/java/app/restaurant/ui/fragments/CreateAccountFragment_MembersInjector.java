/*
 * Provides a CreateAccountFragment with its JobManager: the provider passed to create or the
 * constructor is stored, and each injectMembers call takes an instance from it and assigns the
 * fragment's jobManager field, first refusing a null fragment with a NullPointerException.
 */
package app.restaurant.ui.fragments;

import com.birbit.android.jobqueue.JobManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CreateAccountFragment_MembersInjector implements MembersInjector<CreateAccountFragment> {
  private final Provider<JobManager> jobManagerProvider;

  public CreateAccountFragment_MembersInjector(Provider<JobManager> jobManagerProvider) {
    assert jobManagerProvider != null;
    this.jobManagerProvider = jobManagerProvider;
  }

  public static MembersInjector<CreateAccountFragment> create(Provider<JobManager> jobManagerProvider) {
    return new CreateAccountFragment_MembersInjector(jobManagerProvider);
  }

  @Override
  public void injectMembers(CreateAccountFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.jobManager = jobManagerProvider.get();
  }

  /**
   * No null check here, unlike injectMembers, so a null fragment fails only when its field is
   * written.
   */
  public static void injectJobManager(CreateAccountFragment instance, Provider<JobManager> jobManagerProvider) {
    instance.jobManager = jobManagerProvider.get();
  }
}
