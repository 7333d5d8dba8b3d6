/*
 * Background job that fetches the category list and reports it on the default EventBus. A 200
 * reply posts the body with its code set to 200, and any other status posts a CategoriesResponse
 * carrying that status. onCancel posts CategoriesResponse(-1). While running, the job listens for
 * a JobStopRequest with its tag and cancels the call. Exceptions thrown by execute lead to retries
 * whose delay doubles, from 1000 ms up to 4 runs.
 */
package app.restaurant.jobs;

import android.support.annotation.Nullable;
import android.util.Log;

import app.restaurant.api.NetworkService;
import app.restaurant.events.JobStopRequest;
import app.restaurant.jobs.base.BaseJob;
import app.restaurant.models.categories.CategoriesResponse;

import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Response;

public class CategoriesJob extends BaseJob {

    public static final String TAG = "CategoriesJob";

    /**
     * Written in onRun and read by stopRequest on the main thread, hence volatile.
     */
    volatile Call<CategoriesResponse> request;

    public CategoriesJob(int priority) {
        // One shared group and single-instance id mean a duplicate CategoriesJob queued behind a
        // waiting one is discarded.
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
            Call<CategoriesResponse> call = request = NetworkService.getInstance()
                    .getAPI().categories();
            // Runs synchronously on the job's thread; a cancel from stopRequest makes this call
            // throw.
            Response<CategoriesResponse> response = call.execute();
            try {
                if(response.code() == 200){
                    // The code on the body is overwritten to 200 so subscribers check one field
                    // for success.
                    response.body().setCode(200);

                    EventBus.getDefault().post(response.body());
                }else {
                    EventBus.getDefault().post(new CategoriesResponse(response.code()));
                }
            }catch (Exception e){
                Log.d(CategoriesJob.this.getClass().getSimpleName(), e.getMessage());
            }
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN) public void stopRequest(JobStopRequest event){
        Log.d(CategoriesJob.this.getClass().getName(), event.getJobTag());
        // Only stop requests naming this job's tag act; other tags are logged and ignored.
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
        // -1 marks a job the queue gave up on, distinct from any HTTP status.
        EventBus.getDefault().post(new CategoriesResponse(-1));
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
