/*
 * Queue job named by the literal "LogoutJob": it needs a network, runs alone in its group, drops a
 * duplicate queued behind a waiting one, and its run and cancel steps do nothing.
 */
package app.restaurant.jobs;

import android.support.annotation.Nullable;

import app.restaurant.jobs.base.BaseJob;

import com.birbit.android.jobqueue.Params;
import com.birbit.android.jobqueue.RetryConstraint;

public class LogoutJob extends BaseJob {

    public LogoutJob(int priority) {
        super(new Params(priority).requireNetwork().groupBy("LogoutJob").singleInstanceBy("LogoutJob"));
    }

    @Override
    public void onAdded() {

    }

    @Override
    public void onRun() throws Throwable {

    }

    @Override
    protected void onCancel(int cancelReason, @Nullable Throwable throwable) {

    }

    @Override
    protected int getRetryLimit() {
        // Gives up after 3 runs, with delays doubling from 1000 ms.
        return 3;
    }

    @Override
    protected RetryConstraint shouldReRunOnThrowable(Throwable throwable, int runCount, int maxRunCount) {
        return shouldRetry(throwable) ? RetryConstraint.createExponentialBackoff(runCount, 1000)
                : RetryConstraint.CANCEL;
    }
}
