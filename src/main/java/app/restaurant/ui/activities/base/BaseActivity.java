/*
 * Every subclass gets a Calligraphy-wrapped context and one setup order in onCreate: layout, view
 * binding, then language. getComponent layers an ActivityComponent over the app-wide component
 * that AppData holds.
 */
package app.restaurant.ui.activities.base;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import app.restaurant.config.AppData;
import app.restaurant.config.AppFactory;
import app.restaurant.config.AppLanguage;
import app.restaurant.config.AppRecord;
import app.restaurant.injection.componentes.ActivityComponent;
import app.restaurant.injection.componentes.DaggerActivityComponent;
import app.restaurant.jobs.base.BaseJob;

import butterknife.ButterKnife;

import uk.co.chrisjenx.calligraphy.CalligraphyContextWrapper;

/**
 * Sets the subclass's layout, binds its views, then applies the stored language through the
 * AppLanguage callbacks that the subclass implements.
 */
public abstract class BaseActivity extends AppCompatActivity implements AppLanguage {

    /**
     * The job priority that AppData stores at start.
     */
    public static int getPriority() {
        // With no stored value, the priority falls back to BaseJob.UI_HIGH.
        return AppRecord.getInt(AppRecord.PRIORITY, BaseJob.UI_HIGH);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Wrapping before super makes the wrapper the context through which the activity inflates
        // its views.
        super.attachBaseContext(CalligraphyContextWrapper.wrap(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, which finds views in it, and binding
        // must finish before the language callbacks touch those views.
        setContentView(getContentViewId());
        ButterKnife.bind(this);
        AppFactory.determineAppLanguage(this);
    }

    protected abstract int getContentViewId();

    /**
     * Builds a new component on every call; nothing is cached, so two calls give two components.
     */
    public ActivityComponent getComponent() {
        return DaggerActivityComponent.builder()
                .appComponent(AppData.getInstance().getAppComponent())
                .build();
    }
}
