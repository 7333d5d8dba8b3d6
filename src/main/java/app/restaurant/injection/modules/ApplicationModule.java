/*
 * Dagger module that hands out the Application as the app Context, plus a JobManager and an
 * ApplicationPresenter. Each provider is marked @Singleton, so a scoped component keeps one
 * instance of each. The Application passed to the constructor backs both the Context and the
 * JobManager's Configuration.
 */
package app.restaurant.injection.modules;

import android.app.Application;
import android.content.Context;

import app.restaurant.mvp.presenter.ApplicationPresenter;

import com.birbit.android.jobqueue.JobManager;
import com.birbit.android.jobqueue.config.Configuration;

import dagger.Module;
import dagger.Provides;

import javax.inject.Singleton;

@Module
public class ApplicationModule {

    private final Application application;

    public ApplicationModule(Application application) {
        this.application = application;
    }

    @Provides @Singleton
    public Context appContext() {
        return application;
    }

    @Provides @Singleton
    public JobManager jobManager() {
        // The JobManager uses the default Configuration built on the Application.
        return new JobManager(new Configuration.Builder(application).build());
    }

    @Provides @Singleton
    public ApplicationPresenter servicesPresenter() {
        return new ApplicationPresenter();
    }
}
