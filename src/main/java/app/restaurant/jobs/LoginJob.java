/*
 * Background job that logs in with a username and password, keeps the session and posts the reply
 * on the default EventBus. When both the HTTP status and the body's own code are 200, it converts
 * the body's response into an AppAccountResponseResponse, stores its auth key as TOKEN and saves
 * the account in DataStorage, then posts the body. Other HTTP statuses post an AppAccountResponse
 * with that status. There is no try block, so any error goes to the retry logic, which allows at
 * most 2 runs. onCancel posts nothing.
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

public class LoginJob extends BaseJob {

    public static final String TAG = "LoginJob";

    /**
     * Held for stopRequest, which runs on the main thread, to cancel.
     */
    volatile Call<AppAccountResponse> request;

    String username;
    /**
     * The credentials stay in the job for its whole life, across retries.
     */
    String password;

    public LoginJob(int priority,String username, String password) {
        // Unlike the other jobs this one adds no tag; a second login queued while one waits is
        // dropped.
        super(new Params(priority).requireNetwork().groupBy(TAG).singleInstanceBy(TAG));
        this.password = password;
        this.username = username;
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
            Call<AppAccountResponse> call = request = NetworkService.getInstance()
                    .getAPI().login(username, password);
            Response<AppAccountResponse> response = call.execute();
                if(response.code() == 200){
                    // An HTTP 200 can still carry a failure code in the body; such a body is
                    // posted as is and nothing is stored.
                    if(response.body().getCode() == 200){
                        Gson gson = new Gson();
                        // The response object is turned into a JSON tree and parsed again, so its
                        // fields land in the typed account class.
                        AppAccountResponseResponse account = gson.fromJson(gson.toJsonTree(response.body().getResponse()).getAsJsonObject(), AppAccountResponseResponse.class);
                        // The token is stored before the event is posted, so subscribers can use
                        // it right away.
                        AppRecord.put(AppRecord.TOKEN, account.getAuth_key());
                        DataStorage.getInstance().saveAppAccount(account);
                    }
                    EventBus.getDefault().post(response.body());
                }else {
                    EventBus.getDefault().post(new AppAccountResponse(response.code()));
                }
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN) public void stopRequest(JobStopRequest event){
        Log.d(LoginJob.this.getClass().getName(), event.getJobTag());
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

    }

    @Override
    protected int getRetryLimit() {
        // Two runs at most: the first try and one retry, 1000 ms later.
        return 2;
    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        return shouldRetry(throwable) ? RetryConstraint.createExponentialBackoff(runCount, 1000)
                : RetryConstraint.CANCEL;
    }
}
