/*
 * Declares the singleton graph built from ApplicationModule and ApiModule. Its three provision
 * methods hand out the Context, JobManager and ApplicationPresenter. Its inject overloads fill the
 * injected members of the presenter, an intent service and the UI fragments. ActivityComponent
 * both extends and depends on this interface, so these provision methods are all the activity
 * graph can read from it.
 */
package app.restaurant.injection.componentes;

import android.content.Context;

import app.restaurant.injection.modules.ApiModule;
import app.restaurant.injection.modules.ApplicationModule;
import app.restaurant.mvp.presenter.ApplicationPresenter;
import app.restaurant.services.AppIntentService;
import app.restaurant.ui.fragments.AboutFragment;
import app.restaurant.ui.fragments.CartFragment;
import app.restaurant.ui.fragments.CategoriesFragment;
import app.restaurant.ui.fragments.ContactUsFragment;
import app.restaurant.ui.fragments.CreateAccountFragment;
import app.restaurant.ui.fragments.DetailsFragment;
import app.restaurant.ui.fragments.FilterFragment;
import app.restaurant.ui.fragments.HomeFragment;
import app.restaurant.ui.fragments.LoginFragment;
import app.restaurant.ui.fragments.MainFragment;
import app.restaurant.ui.fragments.MenuFragment;
import app.restaurant.ui.fragments.OrderDetailsFragment;
import app.restaurant.ui.fragments.OrdersFragment;
import app.restaurant.ui.fragments.ProductsFragment;
import app.restaurant.ui.fragments.SubCategoriesFragment;

import com.birbit.android.jobqueue.JobManager;

import dagger.Component;

import javax.inject.Singleton;

/**
 * Application-wide singleton component.
 */
@Singleton
@Component(modules = {ApplicationModule.class, ApiModule.class})
public interface AppComponent {


    // Provision method. DaggerActivityComponent reads the context through this call, not through
    // the module.
    Context appContext();

    // Shared job queue. In DaggerAppComponent every call returns the same instance, and all
    // members injectors there receive it.
    JobManager jobManager();

    // Named app here, but DaggerAppComponent backs it with the module's servicesPresenter binding.
    ApplicationPresenter app();

    // Separate from app(): this fills members on a presenter the caller already holds rather than
    // supplying one.
    void inject(ApplicationPresenter applicationPresenter);


    void inject(HomeFragment homeFragment);

    void inject(CategoriesFragment categoriesFragment);

    void inject(SubCategoriesFragment subCategoriesFragment);

    void inject(OrderDetailsFragment orderDetailsFragment);

    void inject(AboutFragment aboutFragment);

    void inject(AppIntentService appIntentService);

    void inject(MainFragment mainFragment);

    void inject(OrdersFragment ordersFragment);

    void inject(ContactUsFragment contactUsFragment);

    void inject(MenuFragment menuFragment);

    void inject(FilterFragment filterFragment);

    void inject(LoginFragment loginFragment);

    void inject(CreateAccountFragment createAccountFragment);

    void inject(ProductsFragment productsFragment);

    void inject(DetailsFragment detailsFragment);

    void inject(CartFragment cartFragment);



}
