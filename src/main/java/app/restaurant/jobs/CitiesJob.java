/*
 * Background job that refreshes the locally stored city list instead of posting it. On HTTP 200 it
 * opens the default Realm and, in a single transaction, deletes every CitiesResponseResponse row
 * and writes the fresh list. Other statuses change nothing and post nothing, and onCancel posts
 * nothing either, so readers only ever see the Realm contents. The job registers on the EventBus
 * only to receive JobStopRequest, which cancels the call.
 */
package app.restaurant.jobs;

import android.support.annotation.Nullable;
import android.util.Log;

import app.restaurant.api.NetworkService;
import app.restaurant.events.JobStopRequest;
import app.restaurant.jobs.base.BaseJob;
import app.restaurant.models.cities.CitiesResponse;
import app.restaurant.models.cities.CitiesResponseResponse;

import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;

import io.realm.Realm;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Response;

public class CitiesJob extends BaseJob {

    public static final String TAG = "CitiesJob";

    /**
     * Shared with stopRequest so a stop request can cancel the running request.
     */
    volatile Call<CitiesResponse> request;

    public CitiesJob(int priority) {
        // Needs a network; a second CitiesJob queued while one is waiting is dropped.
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
            Call<CitiesResponse> call = request = NetworkService.getInstance()
                    .getAPI().cites();
            Response<CitiesResponse> response = call.execute();
            try {
                if(response.code() == 200){
                    // A Realm instance taken here belongs to the job's thread and must be closed
                    // on that thread, as done below.
                    Realm realm = Realm.getDefaultInstance();
                    // replace the stored cities with the fresh list
                    realm.executeTransaction(new Realm.Transaction() {
                        @Override
                        public void execute(Realm realm) {
                            // The delete and the insert are one transaction, so a reader never
                            // sees an empty or half-filled list; if the insert fails, the delete
                            // is rolled back too.
                            realm.delete(CitiesResponseResponse.class);
                            // copyToRealmOrUpdate keys rows by primary key, so duplicate ids in
                            // the reply end up as one row.
                            realm.copyToRealmOrUpdate(response.body().getResponse());
                        }
                    });
                    // Releases this thread's Realm reference.
                    realm.close();

                }
            }catch (Exception e){
                Log.d(CitiesJob.this.getClass().getSimpleName(), e.getMessage());
            }
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN) public void stopRequest(JobStopRequest event){
        Log.d(CitiesJob.this.getClass().getName(), event.getJobTag());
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
        return 4;
    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        // The backoff doubles from 1000 ms per run, up to 4 runs.
        return shouldRetry(throwable) ? RetryConstraint.createExponentialBackoff(runCount, 1000)
                : RetryConstraint.CANCEL;
    }
}
