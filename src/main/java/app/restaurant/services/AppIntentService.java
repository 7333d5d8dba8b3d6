package app.restaurant.services;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import app.restaurant.config.AppData;
import app.restaurant.jobs.NotificationsJob;
import app.restaurant.jobs.UpdateLanguageJob;
import app.restaurant.jobs.base.BaseJob;

import com.birbit.android.jobqueue.JobManager;

import javax.inject.Inject;

/**
 * Started once when the app starts; it queues the background jobs that poll the notifications and
 * send the chosen language.
 */
public class AppIntentService extends IntentService {

    @Inject
    JobManager jobManager;

    public AppIntentService() {
        super("AppIntentService");
    }

    public static void run(Context context) {
        context.startService(new Intent(context, AppIntentService.class));
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        AppData.getInstance().getAppComponent().inject(this);
        jobManager.addJobInBackground(new NotificationsJob(BaseJob.BACKGROUND));
        jobManager.addJobInBackground(new UpdateLanguageJob(BaseJob.BACKGROUND));
    }
}
