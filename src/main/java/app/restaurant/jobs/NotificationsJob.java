/*
 * Polls the server for notifications in a background queue job and turns entries newer than the
 * last one shown into system notifications. The constructor fixes the form parameters. onRun sends
 * them with the stored token, checks each entry against the stored last id, and calls
 * createNotification for the new ones. createNotification updates the launcher badge and two
 * persisted counters. During a run the job is registered on the EventBus, so stopRequest on the
 * main thread can cancel the blocking call, and onCancel removes a registration that a throwing
 * run left behind.
 */
package app.restaurant.jobs;

import android.annotation.TargetApi;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.os.Build;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;
import android.util.Log;

import app.restaurant.R;
import app.restaurant.api.NetworkService;
import app.restaurant.config.AppRecord;
import app.restaurant.events.JobStopRequest;
import app.restaurant.jobs.base.BaseJob;
import app.restaurant.models.notifications.NotificationsResponse;
import app.restaurant.models.notifications.NotificationsResponseResponse;
import app.restaurant.ui.activities.ApplicationActivity;

import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import me.leolin.shortcutbadger.ShortcutBadger;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Queue parameters: the job waits for a network connection and runs one at a time within its TAG
 * group. The queue cancels a second instance that is added while one with the same TAG is still
 * waiting.
 */
public class NotificationsJob extends BaseJob {
    public static final String TAG = "NotificationsJob";
    /**
     * Written on the job thread in onRun and read and cleared on the main thread in stopRequest;
     * volatile makes the write visible across those threads.
     */
    volatile Call<NotificationsResponse> request;
    /**
     * Form fields sent with the request, filled once in the constructor.
     */
    Map<String, String> data = new HashMap<>();

    public NotificationsJob(int priority) {
        super(new Params(priority).requireNetwork().groupBy(TAG).singleInstanceBy(TAG).addTags(TAG));
        // The date is taken when the job is built, not when it runs. A job queued just before
        // midnight and run after it still sends the earlier day, formatted year-month-day.
        SimpleDateFormat dateFormatter = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        String date = dateFormatter.format(new Date());
        data.put("date", date);
        // The language falls back to "ar" when none is stored.
        data.put("lang", AppRecord.get(AppRecord.LANGUAGE, "ar"));
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        // A job cancelled before it starts skips both the request and the EventBus registration.
        if (!isCancelled()) {

            // A retried run of the same object can still be registered, because a throw from
            // execute skips the unregister at the end, and EventBus rejects a second registration.
            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
            // The call is stored in request before execute so stopRequest can cancel it
            // mid-flight. The token is an empty string when none is stored.
            Call<NotificationsResponse> call = request = NetworkService.getInstance().getAPI().notifications(AppRecord.get(AppRecord.TOKEN, ""), data);
            // execute blocks this thread and sits outside the try. A network failure, or a cancel
            // from stopRequest, therefore throws out of onRun, and shouldReRunOnThrowable decides
            // whether to retry.
            Response<NotificationsResponse> response = call.execute();
            try {
                // A non-200 reply shows nothing and posts nothing; the run just ends.
                if (response.code() == 200) {

                    // Only notify about entries newer than the last one shown
                    for (NotificationsResponseResponse notification : response.body().getResponse()) {
                        // The stored id is read again for each entry, so it rises as entries are
                        // shown. With 5 stored and ids 4, 6, 7, entries 6 and 7 are notified and 7
                        // is stored. With ids 7 then 6, only 7 shows, because 6 is no longer
                        // greater. The default -1 lets a first run show ids of 0 and up.
                        if (notification.getId() > AppRecord.getInt(AppRecord.LAST_NOTIFICATION_ID, -1)) {
                            createNotification(notification);
                            AppRecord.putInt(AppRecord.LAST_NOTIFICATION_ID, notification.getId());
                        }
                    }
                }
            } catch (Exception w) {
                // Failures while handling the reply, such as a missing body, are logged and
                // swallowed, so the run counts as finished and is not retried.
                Log.d(getClass().getSimpleName(), w.getMessage());
            }
            // Ends the subscription taken at the start of this run.
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Shows one system notification for an entry and advances the badge count and the notification
     * number, both kept in AppRecord.
     */
    private void createNotification(NotificationsResponseResponse response) {
        int badgeCount = AppRecord.getInt(AppRecord.BADGECOUNT, 1);
        // The badge shows the stored count, and then the stored value is raised by one. With
        // nothing stored the badge shows 1 and 2 is saved, so the next entry shows 2.
        ShortcutBadger.applyCount(getApplicationContext(), badgeCount);
        badgeCount++;
        AppRecord.putInt(AppRecord.BADGECOUNT, badgeCount);
        int num = AppRecord.getInt(AppRecord.NOTIFICATIONS_NUM, 0);
        // The stored number is both the PendingIntent request code and the notification id, so
        // successive entries get separate ids and do not replace one another. Tapping the
        // notification opens ApplicationActivity.
        PendingIntent pendingIntent = PendingIntent.getActivity(getApplicationContext(), num, new Intent(getApplicationContext(), ApplicationActivity.class), 0);
        // The channel id comes from resources; on Android 8 and later a notification only appears
        // if that channel exists.
        NotificationCompat.Builder mBuilder;
        //Build notification
        mBuilder = new NotificationCompat.Builder(getApplicationContext(), getApplicationContext().getResources().getString(R.string.default_notification_channel_id))
                .setSmallIcon(R.mipmap.ic_launcher)
                .setContentTitle(getApplicationContext().getResources().getString(R.string.app_name))
                .setContentText(response.getMessage());
        mBuilder.setContentIntent(pendingIntent);
        mBuilder.setDefaults(Notification.DEFAULT_SOUND);
        // Auto-cancel removes the notification once it is tapped.
        mBuilder.setAutoCancel(true);
        mBuilder.setSmallIcon(R.mipmap.ic_launcher);
        //NotificationManager
        NotificationManager mNotificationManager = (NotificationManager) getApplicationContext().getSystemService(Context.NOTIFICATION_SERVICE);
        mNotificationManager.notify(num, mBuilder.build());
        // The number is saved one higher after notify: notification 0 is shown and 1 is stored for
        // the next entry.
        AppRecord.putInt(AppRecord.NOTIFICATIONS_NUM, ++num);
        new generatePictureStyleNotification(getApplicationContext(), "", response.getMessage(), "https://homepages.cae.wisc.edu/~ece533/images/airplane.png").execute();
    }

    /**
     * Runs on the main thread for every posted JobStopRequest, but acts only when its tag equals
     * this class's TAG.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void stopRequest(JobStopRequest stopRequest) {
        Log.d(getClass().getName(), stopRequest.getJobTag());
        if (stopRequest.getJobTag().equals(TAG)) {
            try {
                // Unsubscribing first keeps later stop requests from reaching this job.
                EventBus.getDefault().unregister(this);
            } catch (Exception x) {

            }
            // Cancelling makes the blocking execute in onRun throw. The null check covers a stop
            // that arrives before a call exists or after one was already cancelled.
            if (request != null) {
                request.cancel();
                request = null;
            }
        }
    }

    /**
     * Called when the queue drops the job, for example after the retry limit is reached. Here it
     * only clears the EventBus registration and posts no event.
     */
    @Override
    protected void onCancel(int cancelReason, @Nullable Throwable throwable) {
        // A run that threw never reached its unregister line.
        if (EventBus.getDefault().isRegistered(this)) { EventBus.getDefault().unregister(this); }

    }

    @Override
    protected int getRetryLimit() {
        // The queue gives up after four runs and then calls onCancel.
        return 4;
    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        // When BaseJob's shouldRetry accepts the throwable, the job is run again after a delay
        // that grows exponentially from a 1000 ms base with the run count. Otherwise it is
        // cancelled.
        return shouldRetry(throwable) ? RetryConstraint.createExponentialBackoff(runCount, 1000L) : RetryConstraint.CANCEL;
    }

    /**
     * AsyncTask that downloads the image at imageUrl and decodes it into a Bitmap off the main
     * thread.
     */
    class generatePictureStyleNotification extends AsyncTask<String, Void, Bitmap> {

        private Context mContext;
        private String title, message, imageUrl;

        public generatePictureStyleNotification(Context context, String title, String message, String imageUrl) {
            super();
            this.mContext = context;
            this.title = title;
            this.message = message;
            this.imageUrl = imageUrl;
        }

        /**
         * The params argument is ignored because the URL comes from the constructor. A malformed
         * URL or an I/O failure is printed and yields null, and decodeStream also returns null for
         * data it cannot decode.
         */
        @Override
        protected Bitmap doInBackground(String... params) {
            InputStream in;
            try {
                URL url = new URL(this.imageUrl);
                HttpURLConnection connection = (HttpURLConnection) url.openConnection();
                connection.setDoInput(true);
                connection.connect();
                in = connection.getInputStream();
                Bitmap bitmap = BitmapFactory.decodeStream(in);
                in.close();
                connection.disconnect();
                return bitmap;
            } catch (MalformedURLException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }
            return null;
        }

        @TargetApi(Build.VERSION_CODES.JELLY_BEAN)
        @Override
        protected void onPostExecute(Bitmap result) {
            super.onPostExecute(result);
        }
    }
}
