/*
 * Sets the jobManager field of a LoginFragment from a Provider, taking a fresh value each time it
 * injects an instance.
 */
package app.restaurant.ui.fragments;

import com.birbit.android.jobqueue.JobManager;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LoginFragment_MembersInjector implements MembersInjector<LoginFragment> {
  private final Provider<JobManager> jobManagerProvider;

  /**
   * The assert checks the provider only when Java assertions are enabled.
   */
  public LoginFragment_MembersInjector(Provider<JobManager> jobManagerProvider) {  
    assert jobManagerProvider != null;
    this.jobManagerProvider = jobManagerProvider;
  }

  public static MembersInjector<LoginFragment> create(Provider<JobManager> jobManagerProvider) {  
      return new LoginFragment_MembersInjector(jobManagerProvider);
  }

  /**
   * Rejects a null fragment with NullPointerException, then asks the provider for this injection's
   * value.
   */
  @Override
  public void injectMembers(LoginFragment instance) {  
    if (instance == null) {
      throw new NullPointerException("Cannot inject members into a null reference");
    }
    instance.jobManager = jobManagerProvider.get();
  }

  /**
   * Sets the field directly, without the null check that injectMembers makes.
   */
  public static void injectJobManager(LoginFragment instance, Provider<JobManager> jobManagerProvider) {  
    instance.jobManager = jobManagerProvider.get();
  }
}
