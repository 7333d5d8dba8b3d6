/*
 * Registers a new account from form values in a queued background job and posts the server's reply
 * on the EventBus. When both the HTTP status and the body's code are 200, the payload is mapped to
 * an account, its auth key is stored as the token that the other jobs send, and the account is
 * saved through DataStorage. A non-200 reply and a cancel both post an empty AppAccountResponse,
 * and stopRequest can cancel the in-flight call.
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

public class RegistrationsJob extends BaseJob {
    public static final String TAG = "RegistrationsJob";
    /**
     * Written on the job thread and cleared on the main thread in stopRequest, hence volatile.
     */
    volatile Call<AppAccountResponse> request;
    /**
     * Form values from the constructor. onRun passes them to registrations() in a different order
     * than the constructor takes them: password comes third there.
     */
    String username, email, phone, firstName, lastName, password, city;

    public RegistrationsJob(int priority, String username, String email, String phone, String firstName, String lastName, String password, String city) {
        super(new Params(priority).requireNetwork().groupBy(TAG).singleInstanceBy(TAG).addTags(TAG));
        this.username = username;
        this.email = email;
        this.phone = phone;
        this.firstName = firstName;
        this.city = city;
        this.lastName = lastName;
        this.password = password;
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
            // The call is stored before execute so stopRequest can cancel it mid-flight.
            Call<AppAccountResponse> call = request = NetworkService.getInstance().getAPI().registrations(username, email, password, phone, firstName, lastName, city);
            // No try block here: a failure in execute, or in reading the reply such as a missing
            // body, throws out of onRun to shouldReRunOnThrowable.
            Response<AppAccountResponse> response = call.execute();
            if (response.code() == 200) {
                // Saving needs the body's own code to be 200 as well. A 200 reply with another
                // body code is still posted below, but nothing is saved.
                if (response.body().getCode() == 200) {
                    Gson gson = new Gson();
                    // The payload is written to a Gson JSON tree and read back as
                    // AppAccountResponseResponse. getAsJsonObject throws if the payload is not a
                    // JSON object.
                    AppAccountResponseResponse accountResponse = gson.fromJson(gson.toJsonTree(response.body().getResponse()).getAsJsonObject(), AppAccountResponseResponse.class);
                    // The account's country is the city from the form, not from the server reply.
                    accountResponse.setCountry(city);
                    // The auth key becomes the token that the other jobs send. It is saved before
                    // the event is posted, so subscribers already find it.
                    AppRecord.put(AppRecord.TOKEN, accountResponse.getAuth_key());
                    DataStorage.getInstance().saveAppAccount(accountResponse);
                }

                EventBus.getDefault().post(response.body());
            } else {
                // A non-200 status posts an empty AppAccountResponse, the same kind that onCancel
                // posts.
                EventBus.getDefault().post(new AppAccountResponse());
            }

            // A run that throws above skips this unregister, and the registration is handled by
            // the next run's guard or by onCancel.
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void stopRequest(JobStopRequest stopRequest) {
        Log.d(getClass().getName(), stopRequest.getJobTag());
        // Only a stop request tagged RegistrationsJob cancels the call.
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
        EventBus.getDefault().post(new AppAccountResponse());
    }

    @Override
    protected int getRetryLimit() {
        // Four runs at most before the queue cancels the job and onCancel posts the empty
        // response.
        return 4;
    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        return shouldRetry(throwable) ? RetryConstraint.createExponentialBackoff(runCount, 1000L) : RetryConstraint.CANCEL;
    }
}
