/*
 * Sends the stored instance UUID and language from AppRecord to the language update endpoint and
 * discards the reply. While running, the job subscribes for JobStopRequest. A matching tag cancels
 * the call and clears request, after which a failure is not retried. Nothing is posted on success
 * or on cancel.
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

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;

public class UpdateLanguageJob extends BaseJob {
   public static final String TAG = "UpdateLanguageJob";
   volatile Call<BaseResponse> request;
   String language;

   public UpdateLanguageJob(@Priority int priority) {
      super(new Params(priority).requireNetwork().groupBy(TAG).singleInstanceBy(TAG).addTags(TAG));
      this.language = language;
   }

   @Override
   public void onAdded() {

   }

   @Override
   public void onRun() throws Throwable {
      if (isCancelled()) return;
      if (!EventBus.getDefault().isRegistered(this)) { EventBus.getDefault().register(this); }
      // Both values are read from AppRecord at run time, so a retried run sends whatever is stored
      // at that moment. Each is blank if unset.
      Call<BaseResponse> call = request = NetworkService.getInstance().getAPI().updateLanguage(AppRecord.get(AppRecord.INSTANCE_UUID, ""), AppRecord.get(AppRecord.LANGUAGE, ""));
      // The response is neither checked nor posted. Only a thrown exception, such as one from a
      // cancelled call, reaches the retry logic.
      call.execute();
      EventBus.getDefault().unregister(this);
   }

   @Subscribe(threadMode = ThreadMode.MAIN)
   public void stopRequest(JobStopRequest event) {
      Log.d(getClass().getName(), event.getJobTag());
      // Other jobs receive the same event type, so only a matching tag acts.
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
   }

   @Override
   protected int getRetryLimit() {
      return 4;
   }

   @Override
   protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
      // stopRequest cancelled the call and cleared request: the job stops instead of sending again.
      if (request == null) {
         return RetryConstraint.CANCEL;
      }
      // Backoff starts from a 1000 ms base and increases with runCount, unless shouldRetry rejects
      // the throwable.
      return shouldRetry(throwable) ? RetryConstraint.createExponentialBackoff(runCount, 1000) :
            RetryConstraint.CANCEL;
   }
}
