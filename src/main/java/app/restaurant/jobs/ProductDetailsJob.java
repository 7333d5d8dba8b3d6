/*
 * Loads one product's details by id in a queued background job and posts the result on the
 * EventBus. Success posts the body with code 200 set, another HTTP status posts a
 * ProductDetailsResponse holding that status, and a cancel posts one holding -1. The
 * single-instance key includes the id, while stop requests match the plain TAG.
 */
package app.restaurant.jobs;

import android.support.annotation.Nullable;
import android.util.Log;

import app.restaurant.api.NetworkService;
import app.restaurant.events.JobStopRequest;
import app.restaurant.jobs.base.BaseJob;
import app.restaurant.models.products.ProductDetailsResponse;

import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Response;

public class ProductDetailsJob extends BaseJob {
    public static final String TAG = "ProductDetailsJob";
    volatile Call<ProductDetailsResponse> request;
    /**
     * The product id is passed to products() and appended to the single-instance key: id "12"
     * gives the key "ProductDetailsJob12".
     */
    String id;

    public ProductDetailsJob(int priority, String id) {
        // One waiting instance per product: a request for another product is queued as well.
        super(new Params(priority).requireNetwork().groupBy(TAG).singleInstanceBy(TAG + id).addTags(TAG));
        this.id = id;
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
            // No token is sent with this request. The call is stored before execute so stopRequest
            // can cancel it.
            Call<ProductDetailsResponse> call = request = NetworkService.getInstance().getAPI().products(id);
            // Outside the try, so a failure or cancel here throws to shouldReRunOnThrowable.
            Response<ProductDetailsResponse> response = call.execute();
            try {
                if (response.code() == 200) {
                    response.body().setCode(200);
                    EventBus.getDefault().post(response.body());
                } else {
                    EventBus.getDefault().post(new ProductDetailsResponse(response.code()));
                }
            } catch (Exception w) {
                Log.d(getClass().getSimpleName(), w.getMessage());
            }
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void stopRequest(JobStopRequest stopRequest) {
        Log.d(getClass().getName(), stopRequest.getJobTag());
        // The compared tag carries no id, so a stop request tagged ProductDetailsJob cancels
        // whichever product request is registered.
        if (stopRequest.getJobTag().equals(TAG)) {
            try {
            EventBus.getDefault().unregister(this);
            } catch (Exception x) {

            }
            if (request != null) {
                request.cancel();
                // Cleared so a repeated stop request finds nothing to cancel.
                request = null;
            }
        }
    }

    @Override
    protected void onCancel(int cancelReason, @Nullable Throwable throwable) {
        // A run that threw never reached its unregister line.
        if (EventBus.getDefault().isRegistered(this)) { EventBus.getDefault().unregister(this); }
        // -1 marks a cancel, set apart from real HTTP statuses.
        EventBus.getDefault().post(new ProductDetailsResponse(-1));
    }

    @Override
    protected int getRetryLimit() {
        return 4;
    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        // Retried with a backoff that grows exponentially from 1000 ms when BaseJob's shouldRetry
        // accepts the throwable, up to four runs; otherwise the job is cancelled.
        return shouldRetry(throwable) ? RetryConstraint.createExponentialBackoff(runCount, 1000L) : RetryConstraint.CANCEL;
    }
}
