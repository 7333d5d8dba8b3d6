/*
 * Fetches the categories for one id and posts the result on the default EventBus as a
 * SubCategoriesResponse. On success that is the body with its code set to 200. On any other HTTP
 * status it is a new response carrying that status, and on cancellation it carries code -1. The
 * job subscribes for JobStopRequest only while running, so a matching tag can cancel the in-flight
 * call.
 */
package app.restaurant.jobs;

import android.support.annotation.Nullable;
import android.util.Log;

import app.restaurant.api.NetworkService;
import app.restaurant.events.JobStopRequest;
import app.restaurant.jobs.base.BaseJob;
import app.restaurant.models.categories.SubCategoriesResponse;

import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Response;

public class ViewCategoriesJob extends BaseJob {
   public static final String TAG = "CategoriesJob";
   /**
    * Volatile because stopRequest clears it on the main thread while onRun uses it on the worker
    * thread.
    */
   volatile Call<SubCategoriesResponse> request;
   private String              id;

   public ViewCategoriesJob(@Priority int priority, String id) {
      super(new Params(priority).requireNetwork().groupBy(TAG).singleInstanceBy(TAG).addTags(TAG));
      this.id = id;
   }

   @Override
   public void onAdded() {
      
   }

   @Override
   public void onRun() throws Throwable {
      // A job cancelled before it starts makes no request.
      if (isCancelled()) { return; }
      if (! EventBus.getDefault().isRegistered(this)) { EventBus.getDefault().register(this); }
      Call<SubCategoriesResponse> call = request = NetworkService.getInstance().getAPI().categories(id);
      Response<SubCategoriesResponse> response = call.execute();
      try {
         if (response.code() == 200) {
            // Setting 200 lets subscribers test getCode the same way for success, HTTP errors and
            // cancellation.
            response.body().setCode(200);
            EventBus.getDefault().post(response.body());
         } else {
            EventBus.getDefault().post(new SubCategoriesResponse(response.code()));
         }
      } catch (Exception e) {
         // Catches failures while building or posting the result, such as a null body, so the
         // unregister below still runs.
         Log.d(getClass().getSimpleName(), e.getMessage());
      }
      EventBus.getDefault().unregister(this);
   }

   @Subscribe(threadMode = ThreadMode.MAIN)
   public void stopRequest(JobStopRequest event) {
      Log.d(getClass().getName(), event.getJobTag());
      if (event.getJobTag().equals(TAG)) {
         try {
            EventBus.getDefault().unregister(this);
         } catch (Exception e) {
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
      EventBus.getDefault().post(new SubCategoriesResponse(- 1));
   }

   @Override
   protected int getRetryLimit() { return 4; }

   @Override
   protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
      // The retry decision rests on shouldRetry alone, with backoff growing from 1000 ms as
      // runCount rises.
      return shouldRetry(throwable) ? RetryConstraint.createExponentialBackoff(runCount, 1000) :
                                      RetryConstraint.CANCEL;
   }

   /**
    * Changes the id used by the next run.
    */
   public void setId(String id) { this.id = id; }
}
