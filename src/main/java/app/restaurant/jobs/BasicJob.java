/*
 * Background job that loads the app's basic settings and keeps part of them in AppRecord before
 * telling listeners over the default EventBus. On HTTP 200 it stores the social links, the
 * coordinates and the currency, then posts the body marked 200. Any other status posts a
 * BasicsResponse with that status. A failure while reading the body or storing the values posts
 * BasicsResponse(-1), as does onCancel. A JobStopRequest tagged BasicJob cancels the in-flight
 * call, and throws out of onRun are retried with a doubling delay.
 */
package app.restaurant.jobs;

import android.support.annotation.Nullable;
import android.util.Log;

import app.restaurant.api.NetworkService;
import app.restaurant.config.AppRecord;
import app.restaurant.events.JobStopRequest;
import app.restaurant.jobs.base.BaseJob;
import app.restaurant.models.basics.BasicsResponse;

import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Response;

public class BasicJob extends BaseJob {

    public static final String TAG = "BasicJob";

    /**
     * Shared with stopRequest on the main thread so it can cancel the request; cleared once
     * cancelled.
     */
    volatile Call<BasicsResponse> request;

    public BasicJob(int priority) {
        // Grouped and deduplicated by TAG, so at most one of these jobs waits or runs at a time.
        super(new Params(priority).requireNetwork().groupBy(TAG).singleInstanceBy(TAG)
                .addTags(TAG));
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        if(!isCancelled()){
            if(!EventBus.getDefault().isRegistered(this)){
                EventBus.getDefault().register(this);
            }
            Call<BasicsResponse> call = request = NetworkService.getInstance()
                    .getAPI().basic();
            Response<BasicsResponse> response = call.execute();
            try {
                if(response.code() == 200){
                    response.body().setCode(200);

                    // Each value is read through getAbout_app(), so an absent section throws here
                    // and lands in the catch below.
                    AppRecord.put(AppRecord.FACEBOOK, response.body().getAbout_app().getSocials().getFacebook());
                    AppRecord.put(AppRecord.INSTAGRAM, response.body().getAbout_app().getSocials().getInstagram());
                    AppRecord.put(AppRecord.YOUTUBE, response.body().getAbout_app().getSocials().getYoutupe());

                    // Appending "" stores the coordinates as text, e.g. a latitude of 40.5 becomes
                    // "40.5".
                    AppRecord.put(AppRecord.LAT, response.body().getAbout_app().getCoordinates().getLatitude()+"");
                    AppRecord.put(AppRecord.LONG, response.body().getAbout_app().getCoordinates().getLongitude()+"");

                    AppRecord.put(AppRecord.CURRENCY, response.body().getCurrency());

                    // The AppRecord values are written before this post, so a subscriber can read
                    // them as soon as the event arrives.
                    EventBus.getDefault().post(response.body());
                }else {
                    EventBus.getDefault().post(new BasicsResponse(response.code()));
                }
            }catch (Exception e){
                Log.d(BasicJob.this.getClass().getSimpleName(), e.getMessage());
                // A reply missing a section still ends the wait, as a failure.
                EventBus.getDefault().post(new BasicsResponse(-1));
            }
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN) public void stopRequest(JobStopRequest event){
        Log.d(BasicJob.this.getClass().getName(), event.getJobTag());
        if(event.getJobTag().equals(TAG)){
            try { EventBus.getDefault().unregister(this);
            }catch (Exception e){}
            if(request != null){
                request.cancel();
                request = null;
            }
        }
    }

    @Override
    protected void onCancel(int cancelReason, @Nullable Throwable throwable) {
        // A run that threw never reached its unregister line.
        if (EventBus.getDefault().isRegistered(this)) { EventBus.getDefault().unregister(this); }
        // Screens waiting on this event see a failure code instead of waiting forever.
        EventBus.getDefault().post(new BasicsResponse(-1));
    }

    @Override
    protected int getRetryLimit() {
        return 4;
    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        // Retries back off from 1000 ms and double each run, within the limit of 4.
        return shouldRetry(throwable) ? RetryConstraint.createExponentialBackoff(runCount, 1000)
                : RetryConstraint.CANCEL;
    }
}
