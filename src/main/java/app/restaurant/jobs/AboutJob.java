/*
 * Background job that fetches the about data and hands the result to screens through the default
 * EventBus. onRun registers the job on the bus, executes the call synchronously, then posts either
 * the body marked with code 200 or a new About carrying the HTTP status. onCancel posts About(-1).
 * While the job is registered, a JobStopRequest naming this tag cancels the stored call. Anything
 * thrown out of onRun goes to shouldReRunOnThrowable, which retries with a doubling delay until
 * the limit is reached.
 */
package app.restaurant.jobs;

import android.support.annotation.Nullable;
import android.util.Log;

import app.restaurant.api.NetworkService;
import app.restaurant.events.JobStopRequest;
import app.restaurant.jobs.base.BaseJob;
import app.restaurant.models.about.About;

import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Response;

public class AboutJob extends BaseJob {

    public static final String TAG = "AboutJob";

    /**
     * Holds the call in flight so that stopRequest, which runs on the main thread, can cancel it;
     * volatile makes the write from onRun visible there.
     */
    volatile Call<About> request;

    public AboutJob(int priority) {
        // Needs a network; one group runs these jobs one at a time, and a second AboutJob queued
        // while one is waiting is dropped.
        super(new Params(priority).requireNetwork().groupBy(TAG).singleInstanceBy(TAG)
                .addTags(TAG));
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        if(!isCancelled()){
            // The job is registered only during a run, so a stop request reaches only a running
            // job.
            if(!EventBus.getDefault().isRegistered(this)){
                EventBus.getDefault().register(this);
            }
            Call<About> call = request = NetworkService.getInstance()
                    .getAPI().about();
            // A cancelled call makes execute throw, and the throw escapes the try below to the
            // retry logic.
            Response<About> response = call.execute();
            try {
                // Subscribers tell the outcomes apart by code: 200 here, the HTTP status
                // otherwise, and -1 from onCancel.
                if(response.code() == 200){
                    response.body().setCode(200);
                    EventBus.getDefault().post(response.body());
                }else {
                    EventBus.getDefault().post(new About(response.code()));
                }
            }catch (Exception e){
                Log.d(AboutJob.this.getClass().getSimpleName(), e.getMessage());
            }
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN) public void stopRequest(JobStopRequest event){
        Log.d(AboutJob.this.getClass().getName(), event.getJobTag());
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
        EventBus.getDefault().post(new About(-1));
    }

    @Override
    protected int getRetryLimit() {
        return 4;
    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        // The delay starts at 1000 ms and doubles on each run: 1000, 2000, 4000 ms.
        return shouldRetry(throwable) ? RetryConstraint.createExponentialBackoff(runCount, 1000)
                : RetryConstraint.CANCEL;
    }
}
