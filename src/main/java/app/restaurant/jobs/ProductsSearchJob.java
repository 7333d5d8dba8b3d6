/*
 * Asks the server for search parameters in a queued background job and posts the reply on the
 * EventBus. The constructor builds the form from an optional id and the stored language, and onRun
 * sends it without a token. An HTTP error and a cancel both post an empty SearchResponse, and
 * stopRequest can cancel the in-flight call from the main thread.
 */
package app.restaurant.jobs;

import android.support.annotation.Nullable;
import android.util.Log;

import app.restaurant.api.NetworkService;
import app.restaurant.config.AppRecord;
import app.restaurant.events.JobStopRequest;
import app.restaurant.jobs.base.BaseJob;
import app.restaurant.models.search.SearchResponse;

import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Response;

public class ProductsSearchJob extends BaseJob {
    public static final String TAG = "ProductsSearchJob";
    /**
     * Written on the job thread and cleared on the main thread in stopRequest, hence volatile.
     */
    volatile Call<SearchResponse> request;
    /**
     * Holds "lang" in every instance, and "id" only when one was given.
     */
    Map<String, String> data = new HashMap<>();

    public ProductsSearchJob(int priority, String id) {
        super(new Params(priority).requireNetwork().groupBy(TAG).singleInstanceBy(TAG).addTags(TAG));
        // A null id is left out, so the request is sent without an id field.
        if (id != null) {
            data.put("id", id);
        }
        // The language falls back to "ar" when none is stored.
        data.put("lang", AppRecord.get(AppRecord.LANGUAGE, "ar"));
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
            // Stored before execute so stopRequest can cancel it. A failure in execute escapes the
            // try and is judged by shouldReRunOnThrowable.
            Call<SearchResponse> call = request = NetworkService.getInstance().getAPI().advancedSearchParameters(data);
            Response<SearchResponse> response = call.execute();
            try {
                if (response.code() == 200) {
                    response.body().setCode(200);
                    EventBus.getDefault().post(response.body());
                } else {
                    // An HTTP error posts a newly built SearchResponse without the 200 code that
                    // the success path sets, and onCancel posts the same kind.
                    EventBus.getDefault().post(new SearchResponse());
                }
            } catch (Exception w) {
                Log.d(getClass().getSimpleName(), w.getMessage());
            }
            // A run that throws earlier skips this line and leaves the registration to the next
            // run's guard or to onCancel.
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void stopRequest(JobStopRequest stopRequest) {
        Log.d(getClass().getName(), stopRequest.getJobTag());
        // Only a stop request tagged ProductsSearchJob acts; other tags are ignored.
        if (stopRequest.getJobTag().equals(TAG)) {
            try {
            EventBus.getDefault().unregister(this);
            } catch (Exception x) {

            }
            // Cancelling makes the blocking execute throw. The null check covers a stop with no
            // call in flight.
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
        EventBus.getDefault().post(new SearchResponse());
    }

    @Override
    protected int getRetryLimit() {
        // Four runs at most before the queue cancels the job.
        return 4;
    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        return shouldRetry(throwable) ? RetryConstraint.createExponentialBackoff(runCount, 1000L) : RetryConstraint.CANCEL;
    }
}
