/*
 * Submits an order form together with the stored token as a queued background job and reports the
 * outcome on the EventBus. onRun posts the server's body marked with code 200 on success, or a
 * BaseResponse holding the HTTP status otherwise. onCancel posts a BaseResponse holding -1. While
 * a run is in flight, stopRequest can cancel the call from the main thread.
 */
package app.restaurant.jobs;

import android.support.annotation.Nullable;
import android.util.Log;

import app.restaurant.api.NetworkService;
import app.restaurant.config.AppRecord;
import app.restaurant.events.JobStopRequest;
import app.restaurant.jobs.base.BaseJob;
import app.restaurant.models.BaseResponse;

import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Response;

public class OrderJob extends BaseJob {
    public static final String TAG = "OrderJob";
    volatile Call<BaseResponse> request;
     /**
      * The caller's map is kept by reference, not copied, so changes made before the run reach the
      * request.
      */
     Map<String, String> data;
    public OrderJob(int priority, Map<String, String> data) {
        super(new Params(priority).requireNetwork().groupBy(TAG).singleInstanceBy(TAG).addTags(TAG));
        this.data = data;
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {
        if (!isCancelled()) {

            if (!EventBus.getDefault().isRegistered(this)) {
                EventBus.getDefault().register(this);
            }
            // Stored in request before execute so stopRequest can cancel it. A failure in execute
            // escapes the try and goes to shouldReRunOnThrowable.
            Call<BaseResponse> call = request = NetworkService.getInstance().getAPI().orders(AppRecord.get(AppRecord.TOKEN, ""), data);
            Response<BaseResponse> response = call.execute();
            try {
                if (response.code() == 200) {
                    // All three outcomes reach subscribers as BaseResponse, told apart by code:
                    // 200 here, the HTTP status below, and -1 from onCancel.
                    response.body().setCode(200);
                    EventBus.getDefault().post(response.body());
                } else {
                    EventBus.getDefault().post(new BaseResponse(response.code()));
                }
            } catch (Exception w) {
                Log.d(getClass().getSimpleName(), w.getMessage());
            }
            // A run that throws earlier skips this line and stays registered until onCancel.
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void stopRequest(JobStopRequest stopRequest) {
        Log.d(getClass().getName(), stopRequest.getJobTag());
        // Only a stop request tagged OrderJob acts here; other tags are ignored.
        if (stopRequest.getJobTag().equals(TAG)) {
            try {
            EventBus.getDefault().unregister(this);
            } catch (Exception x) {

            }
            if (request != null) {
                request.cancel();
                request = null;
            }
        }
    }

    @Override
    protected void onCancel(int cancelReason, @Nullable Throwable throwable) {
        // A run that threw never reached its unregister line.
        if (EventBus.getDefault().isRegistered(this)) { EventBus.getDefault().unregister(this); }
        // Posted when the queue drops the job, for example when the single run fails or when
        // another OrderJob is still waiting.
        EventBus.getDefault().post(new BaseResponse(-1));
    }

    @Override
    protected int getRetryLimit() {
        // One run only: a failed order is cancelled instead of retried, which posts the -1
        // response.
        return 1;
    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        return shouldRetry(throwable) ? RetryConstraint.createExponentialBackoff(runCount, 1000L) : RetryConstraint.CANCEL;
    }
}
