/*
 * Shows the restaurant's categories in a two-column grid and sends each tap to subcategories,
 * products or an empty-list toast. Loading is asynchronous: fetchDataFromServer queues a
 * CategoriesJob on the injected JobManager, and onMessageEvent receives CategoriesResponse events
 * posted to the default EventBus on the main thread, caches the list in data and rebuilds the
 * adapter. The fragment is registered on the bus from view creation until view destruction.
 * Between onResume and onPause it is the activity's ApplicationListener, so the activity's stop
 * and restart requests cancel or requeue the job.
 */
package app.restaurant.ui.fragments;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import app.restaurant.R;
import app.restaurant.config.AppData;
import app.restaurant.config.AppFactory;
import app.restaurant.config.AppLanguage;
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

public class CategoriesFragment extends Fragment implements RippleView.OnRippleCompleteListener, ApplicationActivity.ApplicationListener, CategoriesAdapter.AdapterListener {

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
    @BindView(R.id.cartIcon)
    ImageView cartIcon;
    @BindView(R.id.cartRippleView)
    RippleView cartRippleView;
    @BindView(R.id.titleTextView)
    TextView titleTextView;
    /**
     * Last list received with code 200. It lives on the fragment rather than its views, so when
     * the view is rebuilt bindData reuses it without a new fetch.
     */
    List<CategoriesResponseResponse> data;
    Dialog dialog;

    public static final String ARG_SEARCH = "search";
    /**
     * Set true when a fetch is queued and false when a response arrives or onShouldStop runs.
     */
    boolean isConnectionWithServer;

    public static CategoriesFragment newInstance() {
        CategoriesFragment fragment = new CategoriesFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Becomes the activity's listener only while resumed; onPause clears it again, so stop and
     * restart requests reach this fragment only between these two calls.
     */
    @Override
    public void onResume() {
        super.onResume();
        ((ApplicationActivity) getActivity()).setApplicationListener(this);

        Bundle args = getArguments();
        if (args != null && args.containsKey(ARG_SEARCH)) {
        }
    }

    @Override
    public void onItemClick(CategoriesResponseResponse item) {
        // Subcategories win: an item with both non-empty subcategories and products opens the
        // subcategory screen. Only an item with neither reaches the toast, whose text follows the
        // current language; the Kurdish branch shows nothing.
        if (item.getSub_categories() != null && item.getSub_categories().size() > 0)
            ((ApplicationActivity) getActivity()).openSubCategoriesFragment(item);
        else if (item.getProducts() != null && item.getProducts().size() > 0)
            ((ApplicationActivity) getActivity()).openProductsFragment(item.getProducts());
        else
            AppFactory.determineAppLanguage(new AppLanguage() {
                @Override
                public void onEnglish() {
                    Toast.makeText(getActivity(), "Empty", Toast.LENGTH_LONG).show();
                }

                @Override
                public void onArabic() {
                    Toast.makeText(getActivity(), "القائمة فارغة", Toast.LENGTH_LONG).show();
                }

                @Override
                public void onKurdish() {

                }
            });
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
        // Injection has to happen here, before onCreateView, because bindData there can call
        // fetchDataFromServer, which uses jobManager.
        AppData.getInstance().getAppComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.categories_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);

        // Registered before bindData runs below, so a response to the fetch bindData may start has
        // a subscriber.
        EventBus.getDefault().register(this);
        backRippleView.setOnRippleCompleteListener(this);
        AppFactory.determineAppLanguage(new AppLanguage() {
            @Override
            public void onEnglish() {
                titleTextView.setText("Categories");
            }

            @Override
            public void onArabic() {
                titleTextView.setText("الأصناف");
            }

            @Override
            public void onKurdish() {
            }
        });
        // A pull always queues a new job, even with data cached; the refresh indicator is cleared
        // in onMessageEvent.
        swipeRefreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                fetchDataFromServer();

            }
        });
        cartRippleView.setOnRippleCompleteListener(this);
        // With data cached this only sets the adapter; on a first view there is no data yet, so it
        // starts a fetch.
        bindData();
        // The dialog is created here but appears only through showProgress; its cancel listener is
        // empty, so cancelling just closes it.
        dialog = Device.getProgressDialog(getActivity());
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
            }
        });
        ((ApplicationActivity) getActivity()).initBadge(cartIcon);
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        return view;
    }

    public void showProgress() {
        if (dialog != null && !dialog.isShowing())
            dialog.show();
    }

    public void fillData(RealmResults<HelloWordEntity> data) {
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CategoriesResponse event) {
        // A code other than 200 leaves data and the adapter as they were, but the spinner and
        // refresh indicator are still stopped below.
        if (event.getCode() == 200) {
            data = event.getResponse();
            bindData();
        }

        isConnectionWithServer = false;
        swipeRefreshLayout.setRefreshing(false);
        progressBar.stop();
    }

    /**
     * Uses the cached list when present and otherwise fetches. Any exception while the adapter is
     * built also falls back to a fetch; a failed fetch leaves data null, so no loop follows.
     */
    public void bindData() {
        try {
            if (data != null) {
                recyclerView.setAdapter(new CategoriesAdapter(this, data));
            } else {
                fetchDataFromServer();
            }
        } catch (Exception e) {
            fetchDataFromServer();
        }

    }


    /**
     * Starts the inline spinner and queues the job without waiting; the result comes back only
     * through onMessageEvent, which stops the spinner again.
     */
    public void fetchDataFromServer() {
        isConnectionWithServer = true;
        progressBar.start();
        jobManager.addJobInBackground(new CategoriesJob(ApplicationActivity.getPriority()));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Asks the JobManager to cancel the pending CategoriesJob and closes the progress dialog
        // if it is showing.
        onShouldStop();
        stopProgresses();
    }

    @Override
    public void onComplete(RippleView rippleView) {
        // The back and cart ripple views share this listener; any other id is ignored.
        switch (rippleView.getId()) {
            case R.id.backRippleView:
                getActivity().onBackPressed();
                break;
            case R.id.cartRippleView:
                ((ApplicationActivity) getActivity()).openCartFragment();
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
        // and a late CategoriesResponse would reach setRefreshing on a null reference.
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    @Override
    public void onBackPressed() {
        ((ApplicationActivity) getActivity()).setApplicationListener(null);
        // The listener is detached first, so the activity no longer routes its calls here while it
        // performs its normal back navigation.
        getActivity().onBackPressed();
    }

    /**
     * Cancels the dialog only if it exists and is showing; cancel also runs the empty cancel
     * listener set in onCreateView.
     */
    public void stopProgresses() {
        if (dialog != null)
            if (dialog.isShowing())
                dialog.cancel();
    }

    @Override
    public void onShouldStop() {
        try {
            isConnectionWithServer = false;
            // TagConstraint.ANY with the single CategoriesJob.TAG matches every job carrying that
            // tag; the null callback means the outcome is not reported back.
            jobManager.cancelJobsInBackground(null, TagConstraint.ANY, CategoriesJob.TAG);
            // The stop request carries the tag so bus subscribers can tell which job it concerns.
            // The empty catch keeps a failure here from breaking onDestroy or the activity's stop
            // request.
            EventBus.getDefault().post(new JobStopRequest(CategoriesJob.TAG));
        } catch (Exception ex) {
        }

    }

    /**
     * Queues a new fetch whether or not a list is already cached.
     */
    @Override
    public void onShouldRestart() {
        fetchDataFromServer();
    }


}
