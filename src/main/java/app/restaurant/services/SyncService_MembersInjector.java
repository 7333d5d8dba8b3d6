package app.restaurant.services;

import com.birbit.android.jobqueue.JobManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SyncService_MembersInjector implements MembersInjector<SyncService> {
  private final Provider<JobManager> jobManagerProvider;

  /**
   * Copies the provider's JobManager into SyncService.jobManager. The field must stay non-private
   * for this direct write to compile.
   */
  public SyncService_MembersInjector(Provider<JobManager> jobManagerProvider) {
    assert jobManagerProvider != null;
    this.jobManagerProvider = jobManagerProvider;
  }

  public static MembersInjector<SyncService> create(Provider<JobManager> jobManagerProvider) {
    return new SyncService_MembersInjector(jobManagerProvider);
  }

  @Override
  public void injectMembers(SyncService instance) {
    // A null target fails here with a clear message.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.jobManager = jobManagerProvider.get();
  }

  /**
   * Injects only this one field. A null instance fails on the field write.
   */
  public static void injectJobManager(SyncService instance, Provider<JobManager> jobManagerProvider) {
    instance.jobManager = jobManagerProvider.get();
  }
}
