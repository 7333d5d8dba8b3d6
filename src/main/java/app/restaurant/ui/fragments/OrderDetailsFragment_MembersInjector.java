/*
 * Fills OrderDetailsFragment's jobManager field from a Dagger Provider. injectMembers rejects a
 * null fragment and assigns the value of a fresh get() on each call.
 */
package app.restaurant.ui.fragments;

import com.birbit.android.jobqueue.JobManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrderDetailsFragment_MembersInjector implements MembersInjector<OrderDetailsFragment> {
  private final Provider<JobManager> jobManagerProvider;

  public OrderDetailsFragment_MembersInjector(Provider<JobManager> jobManagerProvider) {
    assert jobManagerProvider != null;
    this.jobManagerProvider = jobManagerProvider;
  }

  public static MembersInjector<OrderDetailsFragment> create(Provider<JobManager> jobManagerProvider) {
      return new OrderDetailsFragment_MembersInjector(jobManagerProvider);
  }

  @Override
  public void injectMembers(OrderDetailsFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    // Writes the package-private field directly, which is why this class sits in the fragment's
    // package.
    instance.jobManager = jobManagerProvider.get();
  }

  public static void injectJobManager(OrderDetailsFragment instance, Provider<JobManager> jobManagerProvider) {
    instance.jobManager = jobManagerProvider.get();
  }
}
