/*
 * Implements ActivityComponent by forwarding every binding to a parent AppComponent passed to the
 * Builder. initialize wraps the parent's three provision methods in Factory providers, then builds
 * one members injector per injectable type from those providers. Each inject call hands its target
 * to the matching injector. The providers keep no cache, so any single-instance behaviour comes
 * from the parent. The Builder must receive a non-null parent before build, and
 * ApplicationActivity is the one type this component can inject that the parent cannot.
 */
package app.restaurant.injection.componentes;

import android.content.Context;

import app.restaurant.mvp.presenter.ApplicationPresenter;
import app.restaurant.mvp.presenter.ApplicationPresenter_MembersInjector;
import app.restaurant.services.AppIntentService;
import app.restaurant.services.AppIntentService_MembersInjector;
import app.restaurant.ui.activities.ApplicationActivity;
import app.restaurant.ui.activities.ApplicationActivity_MembersInjector;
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
import dagger.internal.Factory;
import dagger.internal.MembersInjectors;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Fields are assigned once in initialize and only read after that, by the provision and inject
 * methods.
 */
public final class DaggerActivityComponent implements ActivityComponent {
  /**
   * Pass-through provider over the parent's jobManager(). Every members injector in this class
   * receives it.
   */
  private Provider<JobManager> jobManagerProvider;

  /**
   * Read only by appContext(). No injector in this class receives it.
   */
  private Provider<Context> appContextProvider;

  /**
   * Passed only to the ApplicationActivity injector, alongside jobManagerProvider.
   */
  private Provider<ApplicationPresenter> appProvider;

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

  private MembersInjector<ApplicationPresenter> applicationPresenterMembersInjector;

  /**
   * The one injector built from two providers, and the one target the parent component cannot
   * inject.
   */
  private MembersInjector<ApplicationActivity> applicationActivityMembersInjector;

  /**
   * Private, so instances come only from Builder.build, which has already checked that the parent
   * is set. The assert runs only when assertions are enabled.
   */
  private DaggerActivityComponent(Builder builder) {
    assert builder != null;
    initialize(builder);
  }

  /**
   * Call appComponent(...) on the returned Builder, then build().
   */
  public static Builder builder() {
    return new Builder();
  }

  /**
   * The three providers must be assigned first. Each injector create call receives the provider
   * field's current value, so moving an injector above its provider would pass it null.
   */
  private void initialize(final Builder builder) {
    this.jobManagerProvider =
        new Factory<JobManager>() {
          // Captures the parent when initialize runs. Later changes to the builder do not change
          // which parent this component reads.
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public JobManager get() {
            // Calls the parent on every get and caches nothing here. If the parent returns null,
            // this throws NullPointerException with this message instead of injecting null.
            return Preconditions.checkNotNull(
                appComponent.jobManager(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    this.appContextProvider =
        new Factory<Context>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public Context get() {
            // Same pass-through and null check as the JobManager factory, applied to the parent's
            // appContext().
            return Preconditions.checkNotNull(
                appComponent.appContext(),
                "Cannot return null from a non-@Nullable component method");
          }
        };
    this.appProvider =
        new Factory<ApplicationPresenter>() {
          private final AppComponent appComponent = builder.appComponent;

          @Override
          public ApplicationPresenter get() {
            // A null presenter from the parent fails the same way, before it can reach the
            // activity injector.
            return Preconditions.checkNotNull(
                appComponent.app(), "Cannot return null from a non-@Nullable component method");
          }
        };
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
    // The only create call given two providers. The argument order must match that injector's
    // create signature.
    this.applicationActivityMembersInjector =
        ApplicationActivity_MembersInjector.create(
            jobManagerProvider, appProvider);
  }

  @Override
  public JobManager jobManager() {
    // Each call goes through the factory to the parent, so it returns whatever instance the parent
    // hands out.
    return jobManagerProvider.get();
  }

  @Override
  public Context appContext() {
    return appContextProvider.get();
  }

  @Override
  public ApplicationPresenter app() {
    return appProvider.get();
  }

  @Override
  public void inject(HomeFragment homeFragment) {
    // Uses a shared no-op injector, so no provider is kept for HomeFragment and this call leaves
    // the fragment unchanged.
    MembersInjectors.<HomeFragment>noOp().injectMembers(homeFragment);
  }

  @Override
  public void inject(CategoriesFragment categoriesFragment) {
    // Every inject overload below follows this pattern: it delegates to the injector built for
    // that type in initialize.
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
    applicationPresenterMembersInjector.injectMembers(applicationPresenter);
  }

  @Override
  public void inject(ApplicationActivity applicationActivity) {
    // The only inject method declared by ActivityComponent itself. The rest are inherited from
    // AppComponent.
    applicationActivityMembersInjector.injectMembers(applicationActivity);
  }

  /**
   * Collects the one required dependency. Each build call creates a new component that reads
   * whichever parent was set at that moment.
   */
  public static final class Builder {
    private AppComponent appComponent;

    private Builder() {}

    public ActivityComponent build() {
      // Fails fast with IllegalStateException naming AppComponent when appComponent(...) was never
      // called.
      if (appComponent == null) {
        throw new IllegalStateException(AppComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerActivityComponent(this);
    }

    public Builder appComponent(AppComponent appComponent) {
      // Rejects null at once with NullPointerException, so build only sees a missing parent when
      // the setter was skipped.
      this.appComponent = Preconditions.checkNotNull(appComponent);
      return this;
    }
  }
}
