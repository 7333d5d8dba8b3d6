/*
 * Dagger factory that supplies an ApplicationPresenter by delegating to the servicesPresenter()
 * method of the ApplicationModule it was created with.
 */
package app.restaurant.injection.modules;

import app.restaurant.mvp.presenter.ApplicationPresenter;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ServicesPresenterFactory implements Factory<ApplicationPresenter> {
  private final ApplicationModule module;

  public ApplicationModule_ServicesPresenterFactory(ApplicationModule module) {
    assert module != null;
    this.module = module;
  }

  @Override
  public ApplicationPresenter get() {
    // Each get() calls the module again and caches nothing; a null result throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(
        module.servicesPresenter(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static Factory<ApplicationPresenter> create(ApplicationModule module) {
    return new ApplicationModule_ServicesPresenterFactory(module);
  }
}
