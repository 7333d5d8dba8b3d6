/*
 * Shows a two-column grid of menu categories loaded from a server through a background job queue,
 * and routes its header buttons to back navigation, the cart and an external web page. When the
 * view is created, the fragment binds its widgets, registers on the EventBus and calls bindData.
 * With no cached list, bindData calls fetchDataFromServer, which starts the spinner and queues a
 * CategoriesJob. The job's CategoriesResponse arrives on the main thread in onMessageEvent, which
 * stores the list when the code is 200, rebinds it, and always clears the loading indicators. The
 * hosting activity reaches the fragment through the listener hooks only while it is resumed, and
 * onShouldStop cancels queued jobs by tag.
 */
package app.restaurant.ui.fragments;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import app.restaurant.R;
import app.restaurant.config.AppData;
import app.restaurant.entities.HelloWordEntity;
import app.restaurant.events.JobStopRequest;
import app.restaurant.jobs.CategoriesJob;
import app.restaurant.models.categories.CategoriesResponse;
import app.restaurant.models.categories.CategoriesResponseResponse;
import app.restaurant.tools.Device;
import app.restaurant.ui.activities.ApplicationActivity;
import app.restaurant.ui.adapters.CategoriesAdapter;
import app.restaurant.ui.views.RippleView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.baoyz.widget.PullRefreshLayout;
import com.birbit.android.jobqueue.JobManager;
import com.birbit.android.jobqueue.TagConstraint;
import com.victor.loading.rotate.RotateLoading;

import io.realm.RealmResults;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the ripple-completion callback for the three header buttons and as the activity's
 * stop, restart and back hook.
 */
public class MenuFragment extends Fragment implements RippleView.OnRippleCompleteListener, ApplicationActivity.ApplicationListener
{
    /* args */
    public static final String ARG_SEARCH = "search";

    /**
     * Set by injection in onCreate, which must happen before onCreateView, because bindData can
     * queue a job through it.
     */
    @Inject
    JobManager jobManager;
    /* widgets */
    Dialog dialog;
    /**
     * Holds the cached categories; null means not yet loaded, so bindData fetches instead of
     * binding. The list outlives the view while the fragment instance lives, so a recreated view
     * rebinds without a new request.
     */
    List<CategoriesResponseResponse> data;
    /**
     * Bound widgets are non-null only between ButterKnife.bind in onCreateView and unbind in
     * onDestroyView.
     */
    @BindView(R.id.swipeRefreshLayout)
    PullRefreshLayout swipeRefreshLayout;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.backRippleView)
    RippleView backRippleView;
    @BindView(R.id.cartRippleView)
    RippleView cartRippleView;
    @BindView(R.id.logoRippleView)
    RippleView logoRippleView;
    @BindView(R.id.cartIcon)
    ImageView cartIcon;
    @BindView(R.id.progressBar)
    RotateLoading progressBar;
    Unbinder unbinder;
    /**
     * Set to true when a fetch starts and back to false when a response arrives or onShouldStop
     * runs.
     */
    boolean isConnectionWithServer;

    /* constructor */
    public MenuFragment()
    {
        // Required empty public constructor
    }

    /**
     * Always attaches an empty arguments bundle, so getArguments is non-null for instances built
     * here.
     */
    public static MenuFragment newInstance()
    {
        MenuFragment fragment = new MenuFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public void onResume()
    {
        // The listener is registered here and cleared in onPause, so the activity's stop, restart
        // and back calls reach this fragment only while it is resumed.
        super.onResume();
        ((ApplicationActivity) getActivity()).setApplicationListener(this);

        // taking args from bundle
        Bundle args = getArguments();
        if (args != null)
        {
            if (args.containsKey(ARG_SEARCH))
            {
            }
        }
    }


    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onPause()
    {
        super.onPause();
        ((ApplicationActivity) getActivity()).setApplicationListener(null);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // Runs before onCreateView so that jobManager exists when bindData first calls
        // fetchDataFromServer.
        AppData.getInstance().getAppComponent().inject(this);

    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState)
    {
        View view = inflater.inflate(R.layout.menu_fragment, container, false);
        // Must come before any use of the bound fields below, including bindData.
        unbinder = ButterKnife.bind(this, view);
        // Paired with unregister in onDestroyView; EventBus throws if the same subscriber is
        // registered twice without unregistering.
        EventBus.getDefault().register(this);
        /* initialize views */
        bindData();
        backRippleView.setOnRippleCompleteListener(this);
        ((ApplicationActivity)getActivity()).initBadge(cartIcon);
        logoRippleView.setOnRippleCompleteListener(this);
        cartRippleView.setOnRippleCompleteListener(this);
        // A fresh progress dialog is built on each view creation and replaces any earlier one.
        dialog = Device.getProgressDialog(getActivity());
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener()
        {
            @Override
            public void onCancel(DialogInterface dialogInterface)
            {

            }
        });
        swipeRefreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener()
        {
            @Override
            public void onRefresh()
            {
                fetchDataFromServer();
            }
        });
        // The second argument sets the grid to two columns.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(),2));

        // Status bar colouring needs API 21 or higher; drawing system bar backgrounds requires
        // translucent status to be cleared first.
        if (Build.VERSION.SDK_INT >= 21)
        {
            Window window = getActivity().getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(R.color.state2));
        }
        return view;
    }

    public void showProgress()
    {
        if (dialog != null && !dialog.isShowing())
        {
            dialog.show();
        }
    }

    /**
     * Delivered on the main thread so the widgets can be touched. Only code 200 replaces the list;
     * any other code keeps the previous data but still stops the refresh and spinner indicators.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CategoriesResponse event)
    {
        if (event.getCode() == 200)
        {
            data = event.getResponse();
            bindData();
        }
        isConnectionWithServer = false;
        swipeRefreshLayout.setRefreshing(false);
        progressBar.stop();
    }


    /**
     * Has three outcomes: a cached list gets a new adapter, a null list triggers a fetch, and an
     * exception while building the adapter also triggers a fetch.
     */
    public void bindData()
    {
        try
        {
            if (data != null)
            {
                recyclerView.setAdapter(new CategoriesAdapter(null, data));
            } else
            {
                fetchDataFromServer();
            }
        } catch (Exception e)
        {
            fetchDataFromServer();
        }
    }

    /**
     * Each call queues a new job, so pulling to refresh during a pending request queues another
     * one.
     */
    public void fetchDataFromServer()
    {
        isConnectionWithServer = true;
        progressBar.start();
        // The job's priority comes from the activity's shared setting.
        jobManager.addJobInBackground(new CategoriesJob(ApplicationActivity.getPriority()));
    }


    @Override
    public void onDestroy()
    {
        super.onDestroy();
        // This runs after onDestroyView, so it touches no bound widgets; it only cancels jobs and
        // posts the stop event.
        onShouldStop();
        stopProgresses();
    }

    @Override
    public void onComplete(RippleView rippleView)
    {
        // Dispatches on the id of the ripple view that finished its animation.
        switch (rippleView.getId())
        {
            case R.id.cartRippleView:
                ((ApplicationActivity) getActivity()).openCartFragment();
                break;
            case R.id.backRippleView:
                getActivity().onBackPressed();
                break;
            case R.id.logoRippleView:
                startActivity(new Intent(Intent.ACTION_VIEW,
                        Uri.parse("http://menu-vendor.example/")));
                break;
        }
    }

    @Override
    public void onStart()
    {
        super.onStart();
    }

    @Override
    public void onDestroyView()
    {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    @Override
    public void onBackPressed()
    {
        ((ApplicationActivity) getActivity()).setApplicationListener(null);
        // The listener is cleared first, then the activity's own back handling runs.
        getActivity().onBackPressed();

    }

    public void stopProgresses()
    {
        // Uses cancel rather than dismiss, which also fires the dialog's cancel listener.
        if (dialog != null && dialog.isShowing())
        {
            dialog.cancel();
        }
    }

    @Override
    public void onShouldStop()
    {
        try
        {
            isConnectionWithServer = false;
            // Cancels every queued job carrying the categories tag, and the posted JobStopRequest
            // lets a job that is already running see the stop.
            jobManager.cancelJobsInBackground(null, TagConstraint.ANY, CategoriesJob.TAG);
            EventBus.getDefault().post(new JobStopRequest(CategoriesJob.TAG));

        } catch (Exception e)
        {
        }
    }

    @Override
    public void onShouldRestart()
    {
        // A restart queues a new categories request whether or not data is cached.
        fetchDataFromServer();
    }

    public void fillData(RealmResults<HelloWordEntity> data)
    {

    }
}
