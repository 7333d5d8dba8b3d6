/*
 * Fetches the order list for the stored token in a queued background job and posts the result on
 * the EventBus. Success posts the body with code 200 set. Any other HTTP status posts an
 * OrdersResponse holding that status, and a cancel by the queue posts one holding -1. During a run
 * the job is registered on the EventBus, so stopRequest can cancel the blocking call from the main
 * thread.
 */
package app.restaurant.jobs;

import android.support.annotation.Nullable;
import android.util.Log;

import app.restaurant.api.NetworkService;
import app.restaurant.config.AppRecord;
import app.restaurant.events.JobStopRequest;
import app.restaurant.jobs.base.BaseJob;
import app.restaurant.models.orders.OrdersResponse;

import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Response;

public class OrdersJob extends BaseJob {
    public static final String TAG = "OrdersJob";
    /**
     * Written on the job thread and cleared on the main thread by stopRequest, hence volatile.
     */
    volatile Call<OrdersResponse> request;

    public OrdersJob(int priority) {
        super(new Params(priority).requireNetwork().groupBy(TAG).singleInstanceBy(TAG).addTags(TAG));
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
            // The call is stored before execute so it can be cancelled. The token is an empty
            // string when none is stored.
            Call<OrdersResponse> call = request = NetworkService.getInstance().getAPI().orders(AppRecord.get(AppRecord.TOKEN, ""));
            // Outside the try: a network failure or a cancel throws out of onRun and is judged by
            // shouldReRunOnThrowable.
            Response<OrdersResponse> response = call.execute();
            try {
                if (response.code() == 200) {
                    response.body().setCode(200);
                    EventBus.getDefault().post(response.body());
                } else {
                    EventBus.getDefault().post(new OrdersResponse(response.code()));
                }
            } catch (Exception w) {
                Log.d(getClass().getSimpleName(), w.getMessage());
            }
            // A run that throws earlier skips this line; the guard above or onCancel handles the
            // leftover registration.
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void stopRequest(JobStopRequest stopRequest) {
        Log.d(getClass().getName(), stopRequest.getJobTag());
        if (stopRequest.getJobTag().equals(TAG)) {
            try {
            EventBus.getDefault().unregister(this);
            } catch (Exception x) {

            }
            // Cancelling makes the blocking execute throw. The null check covers a stop before any
            // call exists or after a previous cancel.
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
        // -1 marks a cancel, so subscribers can tell it from a real HTTP status.
        EventBus.getDefault().post(new OrdersResponse(-1));
    }

    @Override
    protected int getRetryLimit() {
        // Four runs at most, after which onCancel posts the -1 response.
        return 4;
    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        return shouldRetry(throwable) ? RetryConstraint.createExponentialBackoff(runCount, 1000L) : RetryConstraint.CANCEL;
    }
}
