/*
 * Sets up process-wide services once at start: image loading, the default font, the
 * dependency-injection component, the local Realm database, a background service, shared
 * preferences and a few stored values. The constructor publishes the instance to a static field,
 * so code without a Context can reach it through getInstance. onCreate runs these steps in a fixed
 * order, and the AppRecord writes come after preferences are built.
 */
package app.restaurant.config;

import android.app.Application;
import android.os.StrictMode;
import android.support.annotation.VisibleForTesting;

import app.restaurant.R;
import app.restaurant.injection.componentes.AppComponent;
import app.restaurant.injection.componentes.DaggerAppComponent;
import app.restaurant.injection.modules.ApplicationModule;
import app.restaurant.jobs.base.BaseJob;
import app.restaurant.services.AppIntentService;
import app.restaurant.tools.Device;

import com.facebook.drawee.backends.pipeline.Fresco;
import com.pixplicity.easyprefs.library.Prefs;

import io.realm.DynamicRealm;
import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmMigration;

import java.util.UUID;

import me.leolin.shortcutbadger.ShortcutBadger;

import uk.co.chrisjenx.calligraphy.CalligraphyConfig;

public class AppData extends Application {

    /**
     * Set in the constructor, before onCreate runs, so it is non-null once the framework has
     * created the application.
     */
    public static AppData instance;
    private Realm realm;
    private AppComponent appComponent;

    public AppData() {
        instance = this;
    }

    public static AppData getInstance() {
        return instance;
    }

    public AppComponent getAppComponent() {
        return appComponent;
    }

    @VisibleForTesting
    public void setAppComponent(AppComponent appComponent) {
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Fresco must be initialized before any of its image views are inflated, so it runs first.
        Fresco.initialize(this);

        CalligraphyConfig.initDefault(new CalligraphyConfig.Builder()
            .setDefaultFontPath("fonts/HacenTunisia.ttf")
            .setFontAttrId(R.attr.fontPath)
            .build()
        );

        appComponent = DaggerAppComponent.builder()
            .applicationModule(new ApplicationModule(this))
            .build();
        initRealm();
        AppIntentService.run(getApplicationContext());

        //Initialize shared preferences
        initializePrefs();
        // Clears the launcher badge on each start, and the stored BADGECOUNT is then set to 1.
        ShortcutBadger.applyCount(getApplicationContext(), 0);
        AppRecord.putInt(AppRecord.BADGECOUNT, 1);
        // Instance UUID
        if (AppRecord.get(AppRecord.INSTANCE_UUID, "").equals("")) {
            // Created only when no UUID is stored yet, so the same value is kept on later
            // launches.
            AppRecord.put(AppRecord.INSTANCE_UUID, UUID.randomUUID().toString());
        }
        AppRecord.putInt(AppRecord.PRIORITY, BaseJob.UI_HIGH);
        AppRecord.put(AppRecord.DEVICE_ID, Device.getDeviceId(this));
    }

    public void initRealm() {
        RealmMigration migration = new RealmMigration() {
            @Override
            public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
                realm.getSchema();
            }
        };
        Realm.init(this);
        Realm.removeDefaultConfiguration();
        // Because of deleteRealmIfMigrationNeeded, a stored schema that differs from version 2 is
        // deleted and recreated instead of passed to the migration, and its data is lost.
        RealmConfiguration realmConfiguration = new RealmConfiguration.Builder()
                .deleteRealmIfMigrationNeeded()
                .migration(migration)
                .schemaVersion(2)
                .build();
        Realm.setDefaultConfiguration(realmConfiguration);
        // Opening and closing the default instance here applies the configuration at startup
        // without keeping a Realm open afterwards.
        realm = Realm.getDefaultInstance();

        realm.close();
    }

    /**
     * Stores preferences under the package name in private mode and also makes them the default
     * shared preferences.
     */
    public void initializePrefs() {
        new Prefs.Builder()
                .setContext(this)
                .setMode(MODE_PRIVATE)
                .setPrefsName(getPackageName())
                .setUseDefaultSharedPreference(true)
                .build();
    }

    private void enabledStrictMode() {
        StrictMode.setThreadPolicy(new StrictMode.ThreadPolicy.Builder()
                .detectAll()
                .penaltyLog()
                .penaltyDeath()
                .build());
    }
}
