/*
 * Lists the restaurant's contact entries. As soon as its view exists, and on each pull to refresh,
 * it queues a BasicJob on the injected JobManager. Each BasicsResponse with code 200 posted to the
 * default EventBus then becomes a new ContactUsAdapter over getAbout_app().getContacts(). No copy
 * of the list is kept, so each time the view is rebuilt the data is fetched again. Between
 * onResume and onPause the fragment is the activity's ApplicationListener, so the activity can
 * cancel or requeue the job.
 */
package app.restaurant.ui.fragments;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import app.restaurant.R;
import app.restaurant.config.AppData;
import app.restaurant.entities.HelloWordEntity;
import app.restaurant.events.JobStopRequest;
import app.restaurant.jobs.BasicJob;
import app.restaurant.models.basics.BasicsResponse;
import app.restaurant.tools.Device;
import app.restaurant.ui.activities.ApplicationActivity;
import app.restaurant.ui.adapters.ContactUsAdapter;
import app.restaurant.ui.views.RippleView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.baoyz.widget.PullRefreshLayout;
import com.birbit.android.jobqueue.JobManager;
import com.birbit.android.jobqueue.TagConstraint;
import com.victor.loading.rotate.RotateLoading;

import io.realm.RealmResults;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ContactUsFragment extends Fragment implements RippleView.OnRippleCompleteListener, ApplicationActivity.ApplicationListener, ContactUsAdapter.AdapterListener {

    @Inject
    JobManager jobManager;
    Unbinder unbinder;
    @BindView(R.id.swipeRefreshLayout)
    PullRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.backRippleView)
    RippleView backRippleView;
    @BindView(R.id.progressBar)
    RotateLoading progressBar;

    Dialog dialog;

    public static final String ARG_SEARCH = "search";
    boolean isConnectionWithServer;

    public static ContactUsFragment newInstance() {
        ContactUsFragment fragment = new ContactUsFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Listener only while resumed; onPause clears it, so the activity's stop and restart requests
     * reach this fragment only in between.
     */
    @Override
    public void onResume() {
        super.onResume();
        ((ApplicationActivity) getActivity()).setApplicationListener(this);

        Bundle args = getArguments();
        if (args != null && args.containsKey(ARG_SEARCH)) {
        }
    }

    /**
     * Required by ContactUsAdapter.AdapterListener; a delete here changes nothing.
     */
    @Override
    public void onItemDelete() {

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onPause() {
        super.onPause();
        ((ApplicationActivity) getActivity()).setApplicationListener(null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must precede onCreateView, whose fetch uses jobManager.
        AppData.getInstance().getAppComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.contact_us_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);
        // The spinner is started here and not in fetchDataFromServer, so a pull to refresh or a
        // restart does not start it again; onMessageEvent stops it.
        progressBar.start();
        backRippleView.setOnRippleCompleteListener(this);
        EventBus.getDefault().register(this);
        // Fetched once registered: a reply that came before would reach no one.
        fetchDataFromServer();

        // The dialog appears only through showProgress; its cancel listener is empty, so
        // cancelling just closes it.
        dialog = Device.getProgressDialog(getActivity());
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
            }
        });
        swipeRefreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                fetchDataFromServer();

            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // On Lollipop and later the activity's status bar is tinted with state3. Translucency is
        // cleared and system bar drawing enabled first, because setStatusBarColor takes effect
        // only with FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS set and FLAG_TRANSLUCENT_STATUS off. The
        // change applies to the activity's window, and nothing here restores it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            Window window = getActivity().getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(R.color.state3));
        }
        return view;
    }

    public void showProgress() {
        if (dialog != null && !dialog.isShowing())
            dialog.show();
    }

    public void fillData(RealmResults<HelloWordEntity> data) {
    }


    /**
     * Any BasicsResponse posted to the bus is handled here, on the main thread. A code other than
     * 200 keeps the current adapter but still stops both indicators.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BasicsResponse event) {
        if (event.getCode() == 200) {
            recyclerView.setAdapter(new ContactUsAdapter(this, event.getAbout_app().getContacts()));
        }

        swipeRefreshLayout.setRefreshing(false);
        progressBar.stop();
    }


    /**
     * Queues the job and returns; the result arrives only through onMessageEvent.
     */
    public void fetchDataFromServer() {
        isConnectionWithServer = true;
        jobManager.addJobInBackground(new BasicJob(ApplicationActivity.getPriority()));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Asks the JobManager to cancel the pending BasicJob and closes the progress dialog if it
        // is showing.
        onShouldStop();
        stopProgresses();
    }

    @Override
    public void onComplete(RippleView rippleView) {
        switch (rippleView.getId()) {
            case R.id.backRippleView:
                getActivity().onBackPressed();
                break;

        }
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();

        // Unregistered along with the view binding, because after unbind the view fields are null
        // and a late BasicsResponse would reach setRefreshing on a null reference.
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    @Override
    public void onBackPressed() {
        ((ApplicationActivity) getActivity()).setApplicationListener(null);
        // The listener is detached first, so the activity stops routing its calls here during back
        // navigation.
        getActivity().onBackPressed();
    }

    public void stopProgresses() {
        if (dialog != null)
            if (dialog.isShowing())
                dialog.cancel();
    }

    @Override
    public void onShouldStop() {
        try {
            isConnectionWithServer = false;
            // TagConstraint.ANY with BasicJob.TAG matches every job carrying that tag; the null
            // callback leaves the result unreported. The empty catch keeps a failure here from
            // breaking onDestroy.
            jobManager.cancelJobsInBackground(null, TagConstraint.ANY, BasicJob.TAG);
            EventBus.getDefault().post(new JobStopRequest(BasicJob.TAG));
        } catch (Exception ex) {
        }

    }

    @Override
    public void onShouldRestart() {
        fetchDataFromServer();
    }


}
