/*
 * Supplies a CartFragment with its JobManager: the provider given to create or the constructor is
 * kept, and each injectMembers call asks it for an instance and stores that in the fragment's
 * jobManager field. A null fragment is refused with a NullPointerException.
 */
package app.restaurant.ui.fragments;

import com.birbit.android.jobqueue.JobManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CartFragment_MembersInjector implements MembersInjector<CartFragment> {
  private final Provider<JobManager> jobManagerProvider;

  public CartFragment_MembersInjector(Provider<JobManager> jobManagerProvider) {
    assert jobManagerProvider != null;
    this.jobManagerProvider = jobManagerProvider;
  }

  public static MembersInjector<CartFragment> create(Provider<JobManager> jobManagerProvider) {
    return new CartFragment_MembersInjector(jobManagerProvider);
  }

  @Override
  public void injectMembers(CartFragment instance) {
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.jobManager = jobManagerProvider.get();
  }

  /**
   * Unlike injectMembers, this static form has no null check, so a null instance fails only when
   * its field is written.
   */
  public static void injectJobManager(CartFragment instance, Provider<JobManager> jobManagerProvider) {
    instance.jobManager = jobManagerProvider.get();
  }
}
