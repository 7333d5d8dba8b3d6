/*
 * Background job that asks the server to delete an order, sending the stored auth token and the
 * caller's form data. A 200 reply posts the body marked 200, any other status posts a BaseResponse
 * with that status, and onCancel posts BaseResponse(-1). While running, the job listens for a
 * JobStopRequest carrying its tag and cancels the in-flight call. Thrown errors are retried with a
 * doubling delay.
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

public class DeleteOrderJob extends BaseJob {

    public static final String TAG = "DeleteOrderJob";

    /**
     * Kept so stopRequest can cancel the request; volatile because it is written and read on
     * different threads.
     */
    volatile Call<BaseResponse> request;


    /**
     * Request fields sent as given; the "id" entry also sets the job's single-instance id.
     */
    Map<String, String> data;

    public DeleteOrderJob(int priority, Map<String, String> data) {
        // All delete jobs share one group, so they run one after another. Only a second delete of
        // the same order waiting in the queue is dropped.
        super(new Params(priority).requireNetwork().groupBy(TAG).singleInstanceBy(TAG + data.get("id"))
                .addTags(TAG));
        // For example, id "17" gives the single id "DeleteOrderJob17"; a map without "id" gives
        // "DeleteOrderJobnull", so such jobs deduplicate only against each other.
        this.data = data;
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

            // If no token is stored, "" is sent and the server decides the outcome.
            Call<BaseResponse> call = request = NetworkService.getInstance()
                    .getAPI().ordersDelete(AppRecord.get(AppRecord.TOKEN, ""), data);

            Response<BaseResponse> response = call.execute();
            try {
                if(response.code() == 200){
                    response.body().setCode(200);
                    EventBus.getDefault().post(response.body());
                }else {
                    EventBus.getDefault().post(new BaseResponse(response.code()));
                }
            }catch (Exception e){
                Log.d(DeleteOrderJob.this.getClass().getSimpleName(), e.getMessage());
            }
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN) public void stopRequest(JobStopRequest event){
        Log.d(DeleteOrderJob.this.getClass().getName(), event.getJobTag());
        // The tag check matches TAG, not the order id, so one stop request cancels whichever
        // delete is running.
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
        // Reports -1 so a screen waiting on the delete stops waiting.
        EventBus.getDefault().post(new BaseResponse(-1));
    }

    @Override
    protected int getRetryLimit() {
        return 4;
    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        return shouldRetry(throwable) ? RetryConstraint.createExponentialBackoff(runCount, 1000)
                : RetryConstraint.CANCEL;
    }
}
