/*
 * Implements AppComponent as the root graph, built from one ApplicationModule instance. initialize
 * wraps the module's three factories in DoubleCheck providers. The JobManager, Context and
 * ApplicationPresenter are therefore each created on first request, and the same instance is
 * returned after that, matching the singleton scope. It then builds one members injector per
 * injectable type, all sharing the single JobManager provider, and each inject overload delegates
 * to the matching injector. This component must exist first, because DaggerActivityComponent needs
 * it as its parent.
 */
package app.restaurant.injection.componentes;

import android.content.Context;

import app.restaurant.injection.modules.ApiModule;
import app.restaurant.injection.modules.ApplicationModule;
import app.restaurant.injection.modules.ApplicationModule_AppContextFactory;
import app.restaurant.injection.modules.ApplicationModule_JobManagerFactory;
import app.restaurant.injection.modules.ApplicationModule_ServicesPresenterFactory;
import app.restaurant.mvp.presenter.ApplicationPresenter;
import app.restaurant.mvp.presenter.ApplicationPresenter_MembersInjector;
import app.restaurant.services.AppIntentService;
import app.restaurant.services.AppIntentService_MembersInjector;
import app.restaurant.ui.fragments.AboutFragment;
import app.restaurant.ui.fragments.AboutFragment_MembersInjector;
import app.restaurant.ui.fragments.CartFragment;
import app.restaurant.ui.fragments.CartFragment_MembersInjector;
import app.restaurant.ui.fragments.CategoriesFragment;
import app.restaurant.ui.fragments.CategoriesFragment_MembersInjector;
import app.restaurant.ui.fragments.ContactUsFragment;
import app.restaurant.ui.fragments.ContactUsFragment_MembersInjector;
import app.restaurant.ui.fragments.CreateAccountFragment;
import app.restaurant.ui.fragments.CreateAccountFragment_MembersInjector;
import app.restaurant.ui.fragments.DetailsFragment;
import app.restaurant.ui.fragments.DetailsFragment_MembersInjector;
import app.restaurant.ui.fragments.FilterFragment;
import app.restaurant.ui.fragments.FilterFragment_MembersInjector;
import app.restaurant.ui.fragments.HomeFragment;
import app.restaurant.ui.fragments.LoginFragment;
import app.restaurant.ui.fragments.LoginFragment_MembersInjector;
import app.restaurant.ui.fragments.MainFragment;
import app.restaurant.ui.fragments.MainFragment_MembersInjector;
import app.restaurant.ui.fragments.MenuFragment;
import app.restaurant.ui.fragments.MenuFragment_MembersInjector;
import app.restaurant.ui.fragments.OrderDetailsFragment;
import app.restaurant.ui.fragments.OrderDetailsFragment_MembersInjector;
import app.restaurant.ui.fragments.OrdersFragment;
import app.restaurant.ui.fragments.OrdersFragment_MembersInjector;
import app.restaurant.ui.fragments.ProductsFragment;
import app.restaurant.ui.fragments.ProductsFragment_MembersInjector;
import app.restaurant.ui.fragments.SubCategoriesFragment;
import app.restaurant.ui.fragments.SubCategoriesFragment_MembersInjector;

import com.birbit.android.jobqueue.JobManager;

import dagger.MembersInjector;
import dagger.internal.DoubleCheck;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class DaggerAppComponent implements AppComponent {
  /**
   * Cached JobManager provider. Every members injector in this class receives it, so all injected
   * targets get one shared JobManager instance.
   */
  private Provider<JobManager> jobManagerProvider;

  /**
   * Cached Context provider, read only by appContext().
   */
  private Provider<Context> appContextProvider;

  /**
   * Backs app(). It is named after the module's servicesPresenter factory, not after the provision
   * method.
   */
  private Provider<ApplicationPresenter> servicesPresenterProvider;

  private MembersInjector<CategoriesFragment> categoriesFragmentMembersInjector;

  private MembersInjector<SubCategoriesFragment> subCategoriesFragmentMembersInjector;

  private MembersInjector<OrderDetailsFragment> orderDetailsFragmentMembersInjector;

  private MembersInjector<AboutFragment> aboutFragmentMembersInjector;

  private MembersInjector<AppIntentService> appIntentServiceMembersInjector;

  private MembersInjector<MainFragment> mainFragmentMembersInjector;

  private MembersInjector<OrdersFragment> ordersFragmentMembersInjector;

  private MembersInjector<ContactUsFragment> contactUsFragmentMembersInjector;

  private MembersInjector<MenuFragment> menuFragmentMembersInjector;

  private MembersInjector<FilterFragment> filterFragmentMembersInjector;

  private MembersInjector<LoginFragment> loginFragmentMembersInjector;

  private MembersInjector<CreateAccountFragment> createAccountFragmentMembersInjector;

  private MembersInjector<ProductsFragment> productsFragmentMembersInjector;

  private MembersInjector<DetailsFragment> detailsFragmentMembersInjector;

  private MembersInjector<CartFragment> cartFragmentMembersInjector;

  /**
   * Fills members on a presenter the caller passes in, which is separate from the presenter
   * servicesPresenterProvider supplies.
   */
  private MembersInjector<ApplicationPresenter> applicationPresenterMembersInjector;

  /**
   * Private, so instances come only from Builder.build after the module check. The assert runs
   * only when assertions are enabled.
   */
  private DaggerAppComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  /**
   * Call applicationModule(...) on the returned Builder, then build().
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * The providers must come first. The injectors below receive jobManagerProvider's value at the
   * moment create is called, so reordering would hand them null.
   */
  private void initialize(final Builder builder) {
    // DoubleCheck caches the first result of the wrapped factory behind a lock. The module's
    // JobManager method therefore runs at most once per component instance.
    this.jobManagerProvider =
        DoubleCheck.provider(ApplicationModule_JobManagerFactory.create(builder.applicationModule));
    // Each factory captures the module instance set on the Builder. Wrapping does not call it, so
    // the module methods run lazily on the first get, not here.
    this.appContextProvider =
        DoubleCheck.provider(ApplicationModule_AppContextFactory.create(builder.applicationModule));
    // Same caching applies: every app() call on this component returns the one presenter the
    // module's servicesPresenter factory produced.
    this.servicesPresenterProvider =
        DoubleCheck.provider(
            ApplicationModule_ServicesPresenterFactory.create(builder.applicationModule));
    this.categoriesFragmentMembersInjector =
        CategoriesFragment_MembersInjector.create(jobManagerProvider);
    this.subCategoriesFragmentMembersInjector =
        SubCategoriesFragment_MembersInjector.create(jobManagerProvider);
    this.orderDetailsFragmentMembersInjector =
        OrderDetailsFragment_MembersInjector.create(jobManagerProvider);
    this.aboutFragmentMembersInjector =
        AboutFragment_MembersInjector.create(jobManagerProvider);
    this.appIntentServiceMembersInjector =
        AppIntentService_MembersInjector.create(jobManagerProvider);
    this.mainFragmentMembersInjector =
        MainFragment_MembersInjector.create(jobManagerProvider);
    this.ordersFragmentMembersInjector =
        OrdersFragment_MembersInjector.create(jobManagerProvider);
    this.contactUsFragmentMembersInjector =
        ContactUsFragment_MembersInjector.create(jobManagerProvider);
    this.menuFragmentMembersInjector =
        MenuFragment_MembersInjector.create(jobManagerProvider);
    this.filterFragmentMembersInjector =
        FilterFragment_MembersInjector.create(jobManagerProvider);
    this.loginFragmentMembersInjector =
        LoginFragment_MembersInjector.create(jobManagerProvider);
    this.createAccountFragmentMembersInjector =
        CreateAccountFragment_MembersInjector.create(jobManagerProvider);
    this.productsFragmentMembersInjector =
        ProductsFragment_MembersInjector.create(jobManagerProvider);
    this.detailsFragmentMembersInjector =
        DetailsFragment_MembersInjector.create(jobManagerProvider);
    this.cartFragmentMembersInjector =
        CartFragment_MembersInjector.create(jobManagerProvider);
    this.applicationPresenterMembersInjector =
        ApplicationPresenter_MembersInjector.create(jobManagerProvider);
  }

  @Override
  public JobManager jobManager() {
    // Returns the cached instance. Only the first call, from here or from any injector, invokes
    // the module.
    return jobManagerProvider.get();
  }

  @Override
  public Context appContext() {
    // The same Context instance is returned on every call after the first.
    return appContextProvider.get();
  }

  @Override
  public ApplicationPresenter app() {
    // app() and the servicesPresenter binding are the same provider, so both names refer to one
    // cached instance.
    return servicesPresenterProvider.get();
  }

  @Override
  public void inject(HomeFragment homeFragment) {
    // Uses a shared no-op injector, so no provider is kept for HomeFragment and this call leaves
    // the fragment unchanged.
    MembersInjectors.<HomeFragment>noOp().injectMembers(homeFragment);
  }

  @Override
  public void inject(CategoriesFragment categoriesFragment) {
    // Every inject overload below delegates to the injector built for that type in initialize.
    categoriesFragmentMembersInjector.injectMembers(categoriesFragment);
  }

  @Override
  public void inject(SubCategoriesFragment subCategoriesFragment) {
    subCategoriesFragmentMembersInjector.injectMembers(subCategoriesFragment);
  }

  @Override
  public void inject(OrderDetailsFragment orderDetailsFragment) {
    orderDetailsFragmentMembersInjector.injectMembers(orderDetailsFragment);
  }

  @Override
  public void inject(AboutFragment aboutFragment) {
    aboutFragmentMembersInjector.injectMembers(aboutFragment);
  }

  @Override
  public void inject(AppIntentService appIntentService) {
    appIntentServiceMembersInjector.injectMembers(appIntentService);
  }

  @Override
  public void inject(MainFragment mainFragment) {
    mainFragmentMembersInjector.injectMembers(mainFragment);
  }

  @Override
  public void inject(OrdersFragment ordersFragment) {
    ordersFragmentMembersInjector.injectMembers(ordersFragment);
  }

  @Override
  public void inject(ContactUsFragment contactUsFragment) {
    contactUsFragmentMembersInjector.injectMembers(contactUsFragment);
  }

  @Override
  public void inject(MenuFragment menuFragment) {
    menuFragmentMembersInjector.injectMembers(menuFragment);
  }

  @Override
  public void inject(FilterFragment filterFragment) {
    filterFragmentMembersInjector.injectMembers(filterFragment);
  }

  @Override
  public void inject(LoginFragment loginFragment) {
    loginFragmentMembersInjector.injectMembers(loginFragment);
  }

  @Override
  public void inject(CreateAccountFragment createAccountFragment) {
    createAccountFragmentMembersInjector.injectMembers(createAccountFragment);
  }

  @Override
  public void inject(ProductsFragment productsFragment) {
    productsFragmentMembersInjector.injectMembers(productsFragment);
  }

  @Override
  public void inject(DetailsFragment detailsFragment) {
    detailsFragmentMembersInjector.injectMembers(detailsFragment);
  }

  @Override
  public void inject(CartFragment cartFragment) {
    cartFragmentMembersInjector.injectMembers(cartFragment);
  }

  @Override
  public void inject(ApplicationPresenter applicationPresenter) {
    // Last inject overload. Unlike DaggerActivityComponent, this graph offers no
    // ApplicationActivity injection.
    applicationPresenterMembersInjector.injectMembers(applicationPresenter);
  }

  /**
   * Holds the module that every provider in the built component reads from.
   */
  public static final class Builder {
    private ApplicationModule applicationModule;

    private Builder() {}

    public AppComponent build() {
      // Fails with IllegalStateException naming ApplicationModule if applicationModule(...) was
      // never called.
      if (applicationModule == null) {
        throw new IllegalStateException(
            ApplicationModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerAppComponent(this);
    }

    public Builder applicationModule(ApplicationModule applicationModule) {
      // Null is rejected here with NullPointerException, so the check in build only catches a
      // skipped call.
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }

    /** @deprecated This module is declared, but an instance is not used in the component. */
    @Deprecated
    public Builder apiModule(ApiModule apiModule) {
      Preconditions.checkNotNull(apiModule);
      return this;
    }
  }
}
