/*
 * Fills the JobManager field of OrdersFragment from a Provider. create wraps the provider, and
 * both injectMembers and the static injectJobManager assign provider.get() straight to the
 * fragment's package-private field.
 */
package app.restaurant.ui.fragments;

import com.birbit.android.jobqueue.JobManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class OrdersFragment_MembersInjector implements MembersInjector<OrdersFragment> {
  private final Provider<JobManager> jobManagerProvider;

  /**
   * The assert runs only when Java assertions are enabled.
   */
  public OrdersFragment_MembersInjector(Provider<JobManager> jobManagerProvider) {
    assert jobManagerProvider != null;
    this.jobManagerProvider = jobManagerProvider;
  }

  public static MembersInjector<OrdersFragment> create(Provider<JobManager> jobManagerProvider) {
    return new OrdersFragment_MembersInjector(jobManagerProvider);
  }

  @Override
  public void injectMembers(OrdersFragment instance) {
    // A null fragment fails at once with a NullPointerException; injectJobManager below has no
    // such check.
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.jobManager = jobManagerProvider.get();
  }

  public static void injectJobManager(OrdersFragment instance, Provider<JobManager> jobManagerProvider) {
    instance.jobManager = jobManagerProvider.get();
  }
}
