/*
 * Declares only a JobManager field marked for injection, and no methods.
 */
package app.restaurant.services;

import com.birbit.android.jobqueue.JobManager;

import javax.inject.Inject;

public class SyncService {

    @Inject
    JobManager jobManager;
}
