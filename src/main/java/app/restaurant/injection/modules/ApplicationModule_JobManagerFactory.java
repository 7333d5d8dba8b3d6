/*
 * Supplies a JobManager through Dagger's Factory without caching: each get calls jobManager, which
 * builds a new JobManager. It throws a NullPointerException with the message if that returns null.
 * The assert only checks when assertions are enabled.
 */
package app.restaurant.injection.modules;

import com.birbit.android.jobqueue.JobManager;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_JobManagerFactory implements Factory<JobManager> {
  private final ApplicationModule module;

  public ApplicationModule_JobManagerFactory(ApplicationModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public JobManager get() {
    return Preconditions.checkNotNull(
        module.jobManager(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<JobManager> create(ApplicationModule module) {
    return new ApplicationModule_JobManagerFactory(module);
  }
}
