/*
 * Hosts the app's screens in one activity: an end-side drawer menu, a single contentPlaceholder
 * container that fragments are swapped into, a cart badge and an Arabic/English switch. onCreate
 * injects dependencies, attaches the presenter, wires the drawer entries, queues a CitiesJob and
 * calls presenter.init(). The ApplicationView callbacks onStartApplication, onArabic and onEnglish
 * then pick the first screen and the menu labels. Fragments navigate by calling the public open*
 * methods, each of which pushes one back-stack entry. Logout and language changes restart this
 * same activity, and logout passes a "target" extra that onStartApplication reads to go straight
 * to login.
 */
package app.restaurant.ui.activities;

import android.annotation.TargetApi;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.pm.ApplicationInfo;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.SwitchCompat;
import android.view.Gravity;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import app.restaurant.R;
import app.restaurant.config.AppData;
import app.restaurant.config.AppRecord;
import app.restaurant.config.DataStorage;
import app.restaurant.config.DeviceUtils;
import app.restaurant.entities.HelloWordEntity;
import app.restaurant.jobs.CitiesJob;
import app.restaurant.models.UpdateBadge;
import app.restaurant.models.categories.CategoriesResponseResponse;
import app.restaurant.models.orders.OrdersResponseResponseProducts;
import app.restaurant.models.products.ProductsResponseResponse;
import app.restaurant.mvp.presenter.ApplicationPresenter;
import app.restaurant.mvp.views.ApplicationView;
import app.restaurant.ui.activities.base.BaseActivity;
import app.restaurant.ui.fragments.AboutFragment;
import app.restaurant.ui.fragments.CartFragment;
import app.restaurant.ui.fragments.CategoriesFragment;
import app.restaurant.ui.fragments.ContactUsFragment;
import app.restaurant.ui.fragments.CreateAccountFragment;
import app.restaurant.ui.fragments.DetailsFragment;
import app.restaurant.ui.fragments.FilterFragment;
import app.restaurant.ui.fragments.HomeFragment;
import app.restaurant.ui.fragments.LoginFragment;
import app.restaurant.ui.fragments.MenuFragment;
import app.restaurant.ui.fragments.OrderDetailsFragment;
import app.restaurant.ui.fragments.OrdersFragment;
import app.restaurant.ui.fragments.ProductsFragment;
import app.restaurant.ui.fragments.SplashFragment;
import app.restaurant.ui.fragments.SubCategoriesFragment;
import app.restaurant.ui.views.RippleView;

import butterknife.BindView;

import com.birbit.android.jobqueue.JobManager;
import com.github.pwittchen.networkevents.library.BusWrapper;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.readystatesoftware.viewbadger.BadgeView;

import io.realm.Realm;
import io.realm.RealmChangeListener;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class ApplicationActivity extends BaseActivity implements ApplicationView, RippleView.OnRippleCompleteListener {

    /**
     * Lets another component take over back handling. While one is registered through
     * setApplicationListener, onBackPressed forwards to it and skips the back-stack logic
     * entirely.
     */
    public interface ApplicationListener {
        void onBackPressed();

        void onShouldStop();

        void onShouldRestart();
    }

    /**
     * onCreate requests each entry that is not yet granted, in one call under REQUEST_CODE. When
     * every entry is granted, or the list is empty, no request is made.
     */
    private static final List<String> REQUIRED_DANGEROUS_PERMISSIONS = new ArrayList<>();
    private static final int REQUEST_CODE = 22;
    @Inject
    JobManager jobManager;
    @Inject
    ApplicationPresenter presenter;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.productsMenuRippleView)
    RippleView productsMenuRippleView;
    @BindView(R.id.categoriesMenuRippleView)
    RippleView categoriesMenuRippleView;
    @BindView(R.id.cartsMenuRippleView)
    RippleView cartsMenuRippleView;
    @BindView(R.id.ordersMenuRippleView)
    RippleView ordersMenuRippleView;
    @BindView(R.id.accountMenuRippleView)
    RippleView accountMenuRippleView;
    @BindView(R.id.logoutRippleView)
    RippleView logoutRippleView;
    @BindView(R.id.aboutRippleView)
    RippleView aboutRippleView;
    /**
     * Created by initBadge and used without a null check by updateBadge, so initBadge must run
     * first.
     */
    BadgeView badge;
    /**
     * Holds the live query whose change listener drives badge refreshes; see initBadge.
     */
    RealmResults<HelloWordEntity> cartItems;
    @BindView(R.id.productsTextView)
    TextView productsTextView;
    @BindView(R.id.cartTextView)
    TextView cartTextView;
    @BindView(R.id.ordersTextView)
    TextView ordersTextView;
    @BindView(R.id.accountTextView)
    TextView accountTextView;
    @BindView(R.id.logoutTextView)
    TextView logoutTextView;
    @BindView(R.id.aboutTextView)
    TextView aboutTextView;
    @BindView(R.id.switchLanguage)
    SwitchCompat switchLanguage;
    @BindView(R.id.languageTextView)
    TextView languageTextView;
    @BindView(R.id.categoriesTextView)
    TextView categoriesTextView;
    @BindView(R.id.searchMenuRippleView)
    RippleView searchMenuRippleView;
    @BindView(R.id.searchTextView)
    TextView searchTextView;
    private static final int PLAY_SERVICES_RESOLUTION_REQUEST = 9000;
    /**
     * Null by default. When set, it receives every back press instead of the fragment back stack.
     */
    private ApplicationListener applicationListener;
    int fragmentsNum = 0;

    /**
     * END rather than RIGHT, so the drawer side follows the layout direction and would come from
     * the left under a right-to-left layout.
     */
    public void openDrawer() {
        drawerLayout.openDrawer(Gravity.END);
    }

    public void closeDrawer() {
        drawerLayout.closeDrawer(Gravity.END);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must come before attachView and before any use of jobManager, because both injected
        // fields stay null until this call fills them.
        getComponent().inject(this);
        presenter.attachView(this);

        // Logout clears the stored account, starts a fresh instance with target=LoginFragment and
        // finishes this one. The new instance shows an empty splash followed by login, and the old
        // back stack goes away with this activity.
        logoutRippleView.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                DataStorage.getInstance().deleteAccount();
                Intent intent = new Intent(ApplicationActivity.this, ApplicationActivity.class);
                intent.putExtra("target", LoginFragment.class.getSimpleName());
                startActivity(intent);
                finish();

            }
        });


        // Queued in the background, so onCreate does not wait for the job. Its priority comes from
        // getPriority.
        jobManager.addJobInBackground(new CitiesJob(getPriority()));


        // Every drawer entry except logout shares this activity's onComplete, which dispatches on
        // the view id.
        accountMenuRippleView.setOnRippleCompleteListener(this);
        aboutRippleView.setOnRippleCompleteListener(this);
        searchMenuRippleView.setOnRippleCompleteListener(this);
        productsMenuRippleView.setOnRippleCompleteListener(this);
        categoriesMenuRippleView.setOnRippleCompleteListener(this);
        cartsMenuRippleView.setOnRippleCompleteListener(this);
        ordersMenuRippleView.setOnRippleCompleteListener(this);

        presenter.init();

        // The language defaults to "ar" when nothing is stored, so a first launch shows the switch
        // on. The state is set before the listener is attached; otherwise this setChecked would
        // fire the listener and restart the activity on every launch.
        if (AppRecord.get(AppRecord.LANGUAGE, "ar").equals("ar")) {
            switchLanguage.setChecked(true);
        } else {
            switchLanguage.setChecked(false);
        }

        switchLanguage.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                // Checked means Arabic. The choice is saved before the restart so that the new
                // instance reads it when it sets up the switch.
                if (isChecked) {
                    AppRecord.put(AppRecord.LANGUAGE, "ar");
                } else {
                    AppRecord.put(AppRecord.LANGUAGE, "en");
                }

                // The restart intent has no "target" extra, so the new instance goes through
                // onStartApplication's default branch, openSplashFragment(false).
                startActivity(new Intent(ApplicationActivity.this, ApplicationActivity.class));
                finish();
            }
        });


        // Only permissions that are still missing are collected. For example, with two listed and
        // one already granted, the request array holds just the other one.
        List<String> permissionsToBeRequested = new ArrayList<>();
        for (String permission : REQUIRED_DANGEROUS_PERMISSIONS) {
            if (!DeviceUtils.isPermissionGranted(this, permission)) {
                permissionsToBeRequested.add(permission);
            }
        }
        if (!permissionsToBeRequested.isEmpty()) {
            String[] requestedPermissions = new String[permissionsToBeRequested.size()];
            requestedPermissions = permissionsToBeRequested.toArray(requestedPermissions);

            ActivityCompat.requestPermissions(this, requestedPermissions, REQUEST_CODE);
        }

        createNotificationChannel();
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
    }

    /**
     * Below Android O notification channels do not exist, so nothing is done there. The id comes
     * from R.string.default_notification_channel_id, and notifications must use that id to land in
     * this channel. Running this on every onCreate with the same id does not reset importance,
     * light or vibration settings that Android already keeps for the channel.
     */
    private void createNotificationChannel() {
        // Create channel to show notifications.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            CharSequence name = getString(R.string.app_name);
            String description = getString(R.string.app_name) + " " + "Push Notifications.";
            int importance = NotificationManager.IMPORTANCE_HIGH;
            NotificationManager notificationManager = getSystemService(NotificationManager.class);
            final NotificationChannel adminChannel = new NotificationChannel(getString(R.string.default_notification_channel_id),
                    name, importance);
            adminChannel.setDescription(description);
            adminChannel.enableLights(true);
            adminChannel.setLightColor(Color.RED);
            adminChannel.enableVibration(true);
            if (notificationManager != null) {
                notificationManager.createNotificationChannel(adminChannel);
            }
        }
    }

    /**
     * Attaches a white-on-red badge to the top right of the given image view and keeps it tied to
     * the HelloWordEntity table. Each call creates a new badge and a new query with its own
     * listener, and it replaces both fields.
     */
    public void initBadge(ImageView view) {
        badge = new BadgeView(this, view);
        badge.setBadgePosition(BadgeView.POSITION_TOP_RIGHT);
        badge.setTextColor(Color.WHITE);
        badge.setBadgeBackgroundColor(Color.parseColor("#ed1919"));
        badge.setTextSize(10);

        Realm realm = Realm.getDefaultInstance();
        // Kept in a field: the listener lives only as long as these results are referenced.
        cartItems = realm.where(HelloWordEntity.class).findAll();
        // The listener does not touch the badge. It only posts UpdateBadge on the default
        // EventBus, and any subscriber to that event does the refresh.
        cartItems.addChangeListener(new RealmChangeListener<RealmResults<HelloWordEntity>>() {
            @Override
            public void onChange(RealmResults<HelloWordEntity> helloWordEntities) {
                EventBus.getDefault().post(new UpdateBadge());
            }
        });

        // Sets the count right away instead of waiting for the first change notification.
        updateBadge();
    }

    /**
     * Shows the summed quantity, not the row count: rows with quantities 2 and 3 display "5". With
     * no rows the badge is hidden. badge must already exist from initBadge.
     */
    public void updateBadge() {
        Realm realm = Realm.getDefaultInstance();
        final RealmResults<HelloWordEntity> items = realm.where(HelloWordEntity.class).findAll();

        if (items.size() == 0) {
            badge.hide();
        } else {

            int total = 0;
            for (HelloWordEntity temp : items) {
                total += temp.getQuantity();
            }

            badge.setText(total + "");
            badge.show();
        }
        // Closes the instance opened above. items is backed by it, so it must not be read after
        // this point.
        realm.close();
    }


    @Override
    protected void onResume() {
        super.onResume();
    }


    @Override
    protected void onPause() {
        super.onPause();
    }

    static {
        // Runs once, when the class is first loaded, and applies to every WebView in the process:
        // only a debuggable build lets them be inspected remotely.
        setWebDebugging();
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    private static void setWebDebugging() {
        // The runtime SDK check is what guards the KitKat-only call; @TargetApi only affects lint.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            WebView.setWebContentsDebuggingEnabled((AppData.getInstance().getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0);
        }
    }

    @Override
    public void onKurdish() {

    }

    /**
     * Sets fixed Arabic labels on the nine drawer text views. onEnglish sets the same nine views,
     * so switching language relabels every entry.
     */
    @Override
    public void onArabic() {
        languageTextView.setText("عربي");
        productsTextView.setText("أحدث المنتجات");
        categoriesTextView.setText("الأصناف");
        cartTextView.setText("سلة المشتريات");
        ordersTextView.setText("طلباتي");
        accountTextView.setText("حسابي");
        logoutTextView.setText("تسجيل خروج");
        aboutTextView.setText("تواصل معنا");
        searchTextView.setText("بحث");
    }

    @Override
    public void onEnglish() {

        searchTextView.setText("Search");
        languageTextView.setText("English");
        productsTextView.setText("Products");
        categoriesTextView.setText("Categories");
        cartTextView.setText("Cart");
        ordersTextView.setText("My Orders");
        accountTextView.setText("My Account");
        logoutTextView.setText("Logout");
        aboutTextView.setText("Connect With Us");
    }


    /**
     * Hands the result to every fragment in the manager and skips null entries. That way the
     * fragment that launched the request gets it whatever request code it used.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        for (Fragment temp : getSupportFragmentManager().getFragments()) {
            if (temp != null) {
                temp.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    public void initApp() {
    }

    @Override
    public void onStartApplication() {
        // With target HomeFragment or LoginFragment, it pushes an empty splash (true) and then the
        // target screen, which makes two back-stack entries. Any other case, including a missing
        // intent or extra, shows only the full splash.
        if (getIntent() != null && getIntent().hasExtra("target") && getIntent().getStringExtra("target").equals(HomeFragment.class.getSimpleName())) {
            openSplashFragment(true);
            openHomeFragment();
        } else if (getIntent() != null && getIntent().hasExtra("target") && getIntent().getStringExtra("target").equals(LoginFragment.class.getSimpleName())) {
            openSplashFragment(true);
            openLoginFragment();
        } else {
            openSplashFragment(false);
        }
    }


    @Override
    protected int getContentViewId() {
        return R.layout.application_layout;
    }

    /**
     * Returns true only when Play services report SUCCESS. A user-resolvable error shows the
     * system dialog under PLAY_SERVICES_RESOLUTION_REQUEST, and any other error finishes the
     * activity. Both failure paths return false.
     */
    private boolean checkPlayServices() {
        GoogleApiAvailability googleAPI = GoogleApiAvailability.getInstance();
        int result = googleAPI.isGooglePlayServicesAvailable(this);
        if (result != ConnectionResult.SUCCESS) {
            if (googleAPI.isUserResolvableError(result)) {
                googleAPI.getErrorDialog(this, result, PLAY_SERVICES_RESOLUTION_REQUEST).show();
            } else {
                finish();
            }
            return false;
        }
        return true;
    }

    /**
     * When the stack has two or fewer entries, for example the splash plus home from a target
     * launch, the activity finishes instead of popping back onto the splash. Deeper stacks pop one
     * entry.
     */
    @Override
    public void onBackPressed() {
        if (applicationListener != null) {
            applicationListener.onBackPressed();
        } else {
            if (getSupportFragmentManager().getBackStackEntryCount() <= 2)
                finish();
            else
                super.onBackPressed();
        }
    }

    public void setApplicationListener(ApplicationListener applicationListener) {
        this.applicationListener = applicationListener;
    }

    /**
     * Adapts a greenrobot EventBus to the BusWrapper interface by passing register, unregister and
     * post straight through to the given bus.
     */
    private BusWrapper getEventBusWrapper(final EventBus bus) {
        return new BusWrapper() {
            @Override
            public void register(Object o) {
                bus.register(o);
            }

            @Override
            public void unregister(Object o) {
                bus.unregister(o);
            }

            @Override
            public void post(Object o) {
                bus.post(o);
            }
        };
    }

    /**
     * Each branch closes the drawer before opening its screen. Ids that are not listed, such as
     * logout, which has its own listener, do nothing here.
     */
    @Override
    public void onComplete(RippleView rippleView) {
        switch (rippleView.getId()) {
            case R.id.productsMenuRippleView:
                closeDrawer();
                openProductsFragment();
                break;
            case R.id.categoriesMenuRippleView:
                closeDrawer();
                openCategoriesFragment();
                break;

            case R.id.searchMenuRippleView:
                closeDrawer();
                openFilterFragment();
                break;
            case R.id.cartsMenuRippleView:
                closeDrawer();
                openCartFragment();
                break;
            case R.id.ordersMenuRippleView:
                closeDrawer();
                openOrdersFragment();
                break;
            case R.id.accountMenuRippleView:
                closeDrawer();
                openCreateAccountFragment();
                break;
            case R.id.aboutRippleView:
                closeDrawer();
                openAboutFragment();
                break;

        }
    }

    /**
     * emptySplash goes to SplashFragment unchanged. onStartApplication passes true only when a
     * target screen is pushed right after it.
     */
    public void openSplashFragment(boolean emptySplash) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.contentPlaceholder, SplashFragment.newInstance(emptySplash));
        ft.addToBackStack(null);
        ft.commit();
    }

    /**
     * The replace-based openers remove whatever sits in contentPlaceholder, and the back-stack
     * entry lets the back button restore it.
     */
    public void openContactUsFragment() {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.contentPlaceholder, ContactUsFragment.newInstance());
        ft.addToBackStack(null);
        ft.commit();
    }

    public void openAboutFragment() {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.contentPlaceholder, AboutFragment.newInstance());
        ft.addToBackStack(null);
        ft.commit();
    }

    public void openOrdersFragment() {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.contentPlaceholder, OrdersFragment.newInstance());
        ft.addToBackStack(null);
        ft.commit();
    }


    /**
     * Uses add, not replace, so the filter screen is layered over the current fragment, which
     * stays in the container. Popping the entry removes only the filter.
     */
    public void openFilterFragment() {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.add(R.id.contentPlaceholder, FilterFragment.newInstance());
        ft.addToBackStack(null);
        ft.commit();
    }

    public void openOrderDetailsFragment(List<OrdersResponseResponseProducts> products) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.contentPlaceholder, OrderDetailsFragment.newInstance(products));
        ft.addToBackStack(null);
        ft.commit();
    }


    public void openMenuFragment() {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.contentPlaceholder, MenuFragment.newInstance());
        ft.addToBackStack(null);
        ft.commit();
    }

    public void openLoginFragment() {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.contentPlaceholder, LoginFragment.newInstance());
        ft.addToBackStack(null);
        ft.commit();
    }


    public void openHomeFragment() {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.contentPlaceholder, HomeFragment.newInstance());
        ft.addToBackStack(null);
        ft.commit();
    }

    public void openCreateAccountFragment() {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.contentPlaceholder, CreateAccountFragment.newInstance());
        ft.addToBackStack(null);
        ft.commit();
    }

    /**
     * Added on top like the filter screen, so the list underneath keeps its state while the item's
     * details are shown.
     */
    public void openDetailsFragment(ProductsResponseResponse item) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.add(R.id.contentPlaceholder, DetailsFragment.newInstance(item));
        ft.addToBackStack(null);
        ft.commit();
    }

    /**
     * Also added rather than replaced. Any fragment already in contentPlaceholder stays beneath
     * it.
     */
    public void openCategoriesFragment() {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.add(R.id.contentPlaceholder, CategoriesFragment.newInstance());
        ft.addToBackStack(null);
        ft.commit();
    }


    /**
     * Stacked over the categories screen that calls it, so going back returns to the category list
     * unchanged.
     */
    public void openSubCategoriesFragment(CategoriesResponseResponse item) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.add(R.id.contentPlaceholder, SubCategoriesFragment.newInstance(item));
        ft.addToBackStack(null);
        ft.commit();
    }

    public void openCartFragment() {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.contentPlaceholder, CartFragment.newInstance());
        ft.addToBackStack(null);
        ft.commit();
    }

    public void openProductsFragment() {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.contentPlaceholder, ProductsFragment.newInstance());
        ft.addToBackStack(null);
        ft.commit();
    }

    /**
     * Same screen as the no-argument overload but built from an already loaded product list, still
     * replacing the container.
     */
    public void openProductsFragment(List<ProductsResponseResponse> data) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.replace(R.id.contentPlaceholder, ProductsFragment.newInstance(data));
        ft.addToBackStack(null);
        ft.commit();
    }

    /**
     * Unlike the other two overloads, this one adds the filtered product list over the current
     * fragment, typically the filter screen, instead of replacing it.
     */
    public void openProductsFragment(Map<String, String> filters) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        ft.add(R.id.contentPlaceholder, ProductsFragment.newInstance(filters));
        ft.addToBackStack(null);
        ft.commit();
    }

}
