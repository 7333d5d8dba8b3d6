/*
 * Sends the user's profile fields to the account update endpoint on a job queue worker, then
 * reports the outcome on the default EventBus. While it runs, the job subscribes itself so that a
 * JobStopRequest carrying its TAG can cancel the in-flight call from the main thread. The request
 * field links that handler to the retry check. Once it is cleared, a failed run is cancelled
 * instead of retried. onCancel then posts an empty AppAccountResponse, so subscribers still get a
 * reply.
 */
package app.restaurant.jobs;

import android.support.annotation.Nullable;
import android.util.Log;

import app.restaurant.api.NetworkService;
import app.restaurant.config.AppRecord;
import app.restaurant.config.DataStorage;
import app.restaurant.events.JobStopRequest;
import app.restaurant.jobs.base.BaseJob;
import app.restaurant.models.account.AppAccountResponse;
import app.restaurant.models.account.AppAccountResponseResponse;

import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;
import com.google.gson.Gson;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Response;

public class UpdateAccountJob extends BaseJob {
   public static final String TAG = "RegistrationsJob";
   /**
    * Volatile because stopRequest writes it on the main thread while onRun and
    * shouldReRunOnThrowable read it on the worker thread.
    */
   volatile Call<AppAccountResponse> request;
   String email, address, gender, birthDate;
   String phone;
   String firstName;
   String lastName;
   String city;

   public UpdateAccountJob(@Priority int priority, String email, String phone, String firstName, String lastName, String city, String address, String gender, String birthDate) {
      // One TAG serves as group, single-instance key and tag, so these jobs run one at a time and
      // only while a network is available.
      super(new Params(priority).requireNetwork().groupBy(TAG).singleInstanceBy(TAG).addTags(TAG));
      this.email     = email;
      this.address   = address;
      this.gender    = gender;
      this.birthDate = birthDate;
      this.phone     = phone;
      this.firstName = firstName;
      this.lastName  = lastName;
      this.city      = city;
   }

   @Override
   public void onAdded() {

   }

   @Override
   public void onRun() throws Throwable {
      if (isCancelled()) return;
      if (!EventBus.getDefault().isRegistered(this)) { EventBus.getDefault().register(this); }
      // The local copy keeps the call usable even if stopRequest sets the field to null
      // mid-request. The token is read from AppRecord and is blank if unset.
      Call<AppAccountResponse> call = request = NetworkService.getInstance().getAPI().updateAccount(AppRecord.get(AppRecord.TOKEN, ""), email, phone, firstName, lastName, city, address, gender, birthDate);
      Response<AppAccountResponse> response = call.execute();
      if (response.code() == 200) {
         if (response.body().getCode() == 200) {
            Gson gson = new Gson();
            // The nested response goes through a Gson tree to become an AppAccountResponseResponse
            // before it is stored.
            DataStorage.getInstance().saveAppAccount(gson.fromJson(gson.toJsonTree(response.body().getResponse()).getAsJsonObject(), AppAccountResponseResponse.class));
         }
         // Posted for any HTTP 200, including bodies whose own code is not 200, so subscribers
         // must check getCode.
         EventBus.getDefault().post(response.body());
      } else {
         // Any other HTTP status yields an empty AppAccountResponse rather than the error body.
         EventBus.getDefault().post(new AppAccountResponse());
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
      // Posted on every cancellation, including after a stop request, so subscribers receive a
      // response even when the update did not finish.
      EventBus.getDefault().post(new AppAccountResponse());
   }

   @Override
   protected int getRetryLimit() {
      // After this many runs the queue gives up and calls onCancel.
      return 4;
   }

   @Override
   protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
      // stopRequest cancelled the call and cleared request: the job stops instead of sending again.
      if (request == null) {
         return RetryConstraint.CANCEL;
      }
      // Otherwise backoff starts at 1000 ms and grows with runCount. A throwable that shouldRetry
      // rejects cancels the job instead.
      return shouldRetry(throwable) ? RetryConstraint.createExponentialBackoff(runCount, 1000) :
            RetryConstraint.CANCEL;
   }
}
