/*
 * Shows the children of one category in a two-column grid, fetching them through a background job
 * and getting the result back on the EventBus. onCreateView binds the views, registers for events
 * and calls bindData; while no list is held, bindData calls fetchDataFromServer, which queues a
 * ViewCategoriesJob for the category's id. onMessageEvent stores the list on a 200 code and binds
 * it again. Tapping an entry opens its products if it has any, or else another fragment of this
 * kind for it. While resumed, the fragment is the activity's listener, so the activity can ask it
 * to stop or restart the fetch.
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

import app.restaurant.R;
import app.restaurant.config.AppData;
import app.restaurant.config.AppFactory;
import app.restaurant.config.AppLanguage;
import app.restaurant.entities.HelloWordEntity;
import app.restaurant.events.JobStopRequest;
import app.restaurant.jobs.ViewCategoriesJob;
import app.restaurant.models.categories.CategoriesResponseResponse;
import app.restaurant.models.categories.SubCategoriesResponse;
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

public class SubCategoriesFragment extends Fragment implements
        RippleView.OnRippleCompleteListener,
        ApplicationActivity.ApplicationListener
        , CategoriesAdapter.AdapterListener {

    public static final String ARG_SEARCH = "search";

    /**
     * Filled by the inject call in onCreate; fetchDataFromServer and onShouldStop use it, so they
     * only work after onCreate has run.
     */
    @Inject
    JobManager jobManager;


    @BindView(R.id.backRippleView)
    RippleView backRippleView;

    @BindView(R.id.cartRippleView)
    RippleView cartRippleView;


    @BindView(R.id.progressBar)
    RotateLoading progressBar;


    @BindView(R.id.titleTextView)
    TextView titleTextView;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.cartIcon)
    ImageView cartIcon;

    @BindView(R.id.swipeRefreshLayout)
    PullRefreshLayout swipeRefreshLayout;


    Unbinder unbinder;


    /**
     * Null until the first successful response. bindData reads null as "fetch first", so a
     * fragment whose view is rebuilt while the instance lives shows the held list without asking
     * the server again.
     */
    List<CategoriesResponseResponse> data;
    /**
     * Must be non-null whenever fetchDataFromServer runs, because its id is read there.
     */
    private CategoriesResponseResponse item;


    public SubCategoriesFragment() {
    }

    /**
     * The category is kept in a field and in the saved state, not in the arguments Bundle. It must
     * be set before the view is created, because fetchDataFromServer reads item.getId().
     */
    public static SubCategoriesFragment newInstance(CategoriesResponseResponse item) {
        SubCategoriesFragment fragment = new SubCategoriesFragment();
        fragment.setItem(item);
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        ((ApplicationActivity) getActivity()).setApplicationListener(this);
        Bundle bundle = getArguments();

        if (bundle != null) {
            if (bundle.containsKey(ARG_SEARCH)) {

            }
        }
    }

    /**
     * A non-empty product list opens the products; a null or empty one goes one level deeper. For
     * example, an entry with 3 products opens those, and one with 0 opens its own sub-categories.
     */
    @Override
    public void onItemClick(CategoriesResponseResponse item) {
        if (item.getProducts() != null && item.getProducts().size() > 0) {
            ((ApplicationActivity) getActivity()).openProductsFragment(item.getProducts());
        } else {
            ((ApplicationActivity) getActivity()).openSubCategoriesFragment(item);
        }
    }

    /**
     * Saved under the same "item" key that onCreate reads back.
     */
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putSerializable("item", item);
    }

    /**
     * Undoes the listener set in onResume, so the activity stops sending stop and restart calls
     * while the fragment is paused.
     */
    @Override
    public void onPause() {
        super.onPause();
        ((ApplicationActivity) getActivity()).setApplicationListener(null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection comes first, so jobManager is set before any fetch can start.
        AppData.getInstance().getAppComponent().inject(this);
        if (savedInstanceState != null) {
            // A fragment that the system recreates gets its category back from the saved state.
            item = (CategoriesResponseResponse) savedInstanceState.getSerializable("item");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.categories_fragment, container, false);

        unbinder = ButterKnife.bind(this, rootView);

        // Paired with the unregister in onDestroyView, so each view holds one registration;
        // EventBus throws if one subscriber is registered twice.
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

        // A pull always fetches again, even when a list is already shown.
        swipeRefreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                fetchDataFromServer();
            }
        });


        cartRippleView.setOnRippleCompleteListener(this);


        // The views are bound above, so if bindData starts a fetch, progressBar already exists.
        bindData();


        // The dialog is created with each view; showProgress and stopProgresses do nothing while
        // it is null.
        dialog = Device.getProgressDialog(getActivity());
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
            }
        });

        ((ApplicationActivity) getActivity()).initBadge(cartIcon);


        // Two columns per row.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));

        return rootView;
    }

    Dialog dialog;

    public void showProgress() {
        if (dialog != null)
            if (!dialog.isShowing())
                dialog.show();
    }


    /**
     * ThreadMode.MAIN runs this on the UI thread, so it can touch the views. It takes any
     * SubCategoriesResponse that is posted. On a code other than 200, data stays as it was, but
     * the spinners stop in every case.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SubCategoriesResponse event) {
        if (event.getCode() == 200) {
            data = event.getResponse().getSub_categories();
            bindData();
        }
        isConnectionWithServer = false;
        swipeRefreshLayout.setRefreshing(false);
        progressBar.stop();
    }


    /**
     * If building the adapter throws, it falls back to a fetch, the same as with no data.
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
     * Set to true when a fetch starts, and back to false on a response or in onShouldStop.
     */
    boolean isConnectionWithServer;

    public void fetchDataFromServer() {
        isConnectionWithServer = true;
        progressBar.start();
        // The id is turned into text by concatenation; for example, id 7 becomes "7".
        jobManager.addJobInBackground(new ViewCategoriesJob(ApplicationActivity.getPriority(), item.getId() + ""));
    }


    /**
     * When the fragment ends, it cancels pending fetches and closes the dialog.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        onShouldStop();
        stopProgresses();
    }

    /**
     * Chooses by view id: the back ripple hands a back press to the activity, and the cart ripple
     * opens the cart.
     */
    @Override
    public void onComplete(RippleView view) {
        switch (view.getId()) {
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


    public void fillData(RealmResults<HelloWordEntity> categoriesItems) {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    /**
     * It removes itself as the listener before passing the press on to the activity.
     */
    @Override
    public void onBackPressed() {
        ((ApplicationActivity) getActivity()).setApplicationListener(null);
        getActivity().onBackPressed();
    }

    /**
     * Cancels only if the dialog is showing; this fires the empty cancel listener set in
     * onCreateView.
     */
    public void stopProgresses() {
        if (dialog != null)
            if (dialog.isShowing())
                dialog.cancel();
    }

    /**
     * Cancels the sub-category jobs and also posts a JobStopRequest, so an already running job
     * can stop itself. Any exception here is ignored.
     */
    @Override
    public void onShouldStop() {
        try {
            isConnectionWithServer = false;
            jobManager.cancelJobsInBackground(null, TagConstraint.ANY, ViewCategoriesJob.TAG);
            EventBus.getDefault().post(new JobStopRequest(ViewCategoriesJob.TAG));

        } catch (Exception e) {
        }
    }

    /**
     * Fetches again for the same category.
     */
    @Override
    public void onShouldRestart() {
        fetchDataFromServer();
    }


    public void setItem(CategoriesResponseResponse item) {
        this.item = item;
    }
}
