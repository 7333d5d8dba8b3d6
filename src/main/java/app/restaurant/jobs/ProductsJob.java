/*
 * Fetches the product list in a queued background job, in one of two modes chosen by whether a
 * filter map was given. onRun sends either the fixed argument "1" or the caller's map to
 * productsLsit. It then posts the body with code 200 set, or a ProductsResponse holding the HTTP
 * status. onCancel posts one holding -1, and stopRequest can cancel the in-flight call from the
 * main thread.
 */
package app.restaurant.jobs;

import android.support.annotation.Nullable;
import android.util.Log;

import app.restaurant.api.NetworkService;
import app.restaurant.events.JobStopRequest;
import app.restaurant.jobs.base.BaseJob;
import app.restaurant.models.products.ProductsResponse;

import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Response;

public class ProductsJob extends BaseJob {
    public static final String TAG = "ProductsJob";
    /**
     * Set on the job thread before execute and cleared by stopRequest on the main thread, hence
     * volatile.
     */
    volatile Call<ProductsResponse> request;
    /**
     * Null when the priority-only constructor was used; onRun tests for that null to pick the
     * request.
     */
    Map<String, String> data;

    public ProductsJob(int priority, Map<String, String> data) {
        super(new Params(priority).requireNetwork().groupBy(TAG).singleInstanceBy(TAG).addTags(TAG));
        // The caller's map is kept by reference, not copied.
        this.data = data;
    }


    /**
     * Leaves data null, so onRun requests the list with the fixed argument "1".
     */
    public ProductsJob(int priority) {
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
            // Both branches handle the reply the same way and differ only in the argument given to
            // productsLsit.
            if (data == null) {
                Call<ProductsResponse> call = request = NetworkService.getInstance().getAPI().productsLsit("1");
                // execute sits outside the try, so network failures and cancels throw out of onRun
                // and are judged by shouldReRunOnThrowable.
                Response<ProductsResponse> response = call.execute();
                try {
                    if (response.code() == 200) {
                        response.body().setCode(200);
                        EventBus.getDefault().post(response.body());
                    } else {
                        EventBus.getDefault().post(new ProductsResponse(response.code()));
                    }
                } catch (Exception w) {
                    Log.d(getClass().getSimpleName(), w.getMessage());
                }
            } else {
                // The caller's map is sent as the request's parameters as it stands.
                Call<ProductsResponse> call = request = NetworkService.getInstance().getAPI().productsLsit(data);
                Response<ProductsResponse> response = call.execute();
                try {
                    if (response.code() == 200) {
                        response.body().setCode(200);
                        EventBus.getDefault().post(response.body());
                    } else {
                        EventBus.getDefault().post(new ProductsResponse(response.code()));
                    }
                } catch (Exception w) {
                    // Errors while handling the reply, such as a missing body, are logged and not
                    // retried, and nothing is posted for them.
                    Log.d(getClass().getSimpleName(), w.getMessage());
                }
            }
            // Reached only when execute did not throw; otherwise onCancel or the next run's guard
            // deals with the registration.
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void stopRequest(JobStopRequest stopRequest) {
        Log.d(getClass().getName(), stopRequest.getJobTag());
        // Only a stop request tagged ProductsJob cancels the call.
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
        // -1 tells subscribers the job was dropped rather than answered.
        EventBus.getDefault().post(new ProductsResponse(-1));
    }

    @Override
    protected int getRetryLimit() {
        // The queue stops after four runs and then calls onCancel.
        return 4;
    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        return shouldRetry(throwable) ? RetryConstraint.createExponentialBackoff(runCount, 1000L) : RetryConstraint.CANCEL;
    }
}
