/*
 * Shows products in a two-column grid, either from a list handed in at creation or from a
 * ProductsJob queued on the job manager, optionally with filter parameters. The three factories
 * pick the source. A preloaded list disables pull-to-refresh and is bound without a request, a
 * filter map is passed to each ProductsJob, and the no-argument form sets an Arabic title and
 * loads unfiltered. A ProductsResponse with code 200 replaces the list and rebinds. Tapping a
 * product opens its details through the hosting ApplicationActivity, which can also stop and
 * restart loading while the fragment is resumed.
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
import app.restaurant.jobs.ProductsJob;
import app.restaurant.models.products.ProductsResponse;
import app.restaurant.models.products.ProductsResponseResponse;
import app.restaurant.tools.Device;
import app.restaurant.ui.activities.ApplicationActivity;
import app.restaurant.ui.adapters.ProductsAdapter;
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
import java.util.Map;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ProductsFragment extends Fragment implements RippleView.OnRippleCompleteListener, ApplicationActivity.ApplicationListener, ProductsAdapter.AdapterListener {
    public static final String ARG_SEARCH = "search";

    @BindView(R.id.backRippleView)
    RippleView backRippleView;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipeRefreshLayout)
    PullRefreshLayout swipeRefreshLayout;
    @Inject
    JobManager jobManager;
    @BindView(R.id.progressBar)
    RotateLoading progressBar;
    boolean isConnectionWithServer;
    Unbinder unbinder;
    @BindView(R.id.cartIcon)
    ImageView cartIcon;
    @BindView(R.id.cartRippleView)
    RippleView cartRippleView;
    @BindView(R.id.titleTextView)
    TextView titleTextView;
    /**
     * Set by the list factory or by a successful response. While it is null, bindData fetches
     * instead of binding.
     */
    private List<ProductsResponseResponse> data;
    /**
     * Read only by the Arabic branch of the title setup; when it is null, a fixed Arabic label is
     * used.
     */
    private String title;

    /**
     * Request parameters for ProductsJob; null selects the unfiltered job.
     */
    private Map<String, String> filters;


    Dialog dialog;

    /**
     * The list is kept on the fragment itself, not in the arguments Bundle. Because it is
     * non-null, onCreateView disables refresh and binds without fetching.
     */
    public static ProductsFragment newInstance(List<ProductsResponseResponse> data) {
        ProductsFragment fragment = new ProductsFragment();
        fragment.setData(data);

        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Filters are kept in a field; data stays null, so the view's first bindData queues a filtered
     * ProductsJob.
     */
    public static ProductsFragment newInstance(Map<String, String> filters) {
        ProductsFragment fragment = new ProductsFragment();
        Bundle args = new Bundle();
        fragment.setFilters(filters);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Only this factory sets a title, and it is shown only when the app language is Arabic.
     */
    public static ProductsFragment newInstance() {
        ProductsFragment fragment = new ProductsFragment();
        fragment.setTitle("أحدث المنتجات");
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        ((ApplicationActivity) getActivity()).setApplicationListener(this);
        Bundle args = getArguments();
        if (args != null && args.containsKey(ARG_SEARCH)) {

        }
    }

    @Override
    public void onItemClick(ProductsResponseResponse item, int pos) {

        ((ApplicationActivity) getActivity()).openDetailsFragment(item);

    }

    public void fillData(RealmResults<HelloWordEntity> data) {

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
        // Injected before onCreateView so that the fetch triggered by bindData has a jobManager.
        AppData.getInstance().getAppComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.products_fragment, container, false);
        unbinder = ButterKnife.bind(this, view);
        EventBus.getDefault().register(this);
        backRippleView.setOnRippleCompleteListener(this);
        // English always shows a fixed title, and Kurdish leaves the title as laid out.
        AppFactory.determineAppLanguage(new AppLanguage() {
            @Override
            public void onArabic() {
                if (title != null) {
                    titleTextView.setText(title);
                } else {
                    titleTextView.setText("المنتجات");

                }

            }

            @Override
            public void onEnglish() {
                titleTextView.setText("Products");

            }

            @Override
            public void onKurdish() {

            }
        });
        // A preloaded list has no server source behind it, so refresh is turned off; otherwise
        // each pull queues a new ProductsJob.
        if (data != null) {
            swipeRefreshLayout.setEnabled(false);
        } else {
            swipeRefreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    fetchDataFromServer();
                }
            });
        }
        cartRippleView.setOnRippleCompleteListener(this);
        // Binds the preloaded list right away, or starts the first fetch when there is none.
        bindData();
        dialog = Device.getProgressDialog(getActivity());
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {

            }
        });
        ((ApplicationActivity) getActivity()).initBadge(cartIcon);
        // Two items per row.
        recyclerView.setLayoutManager(new GridLayoutManager(getActivity(), 2));
        return view;
    }

    public void showProgress() {
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ProductsResponse event) {
        // Only code 200 replaces the list; otherwise the old grid stays, while the spinner and
        // refresh indicator are always stopped.
        if (event.getCode() == 200) {
            setData(event.getResponse());
            bindData();
        }

        isConnectionWithServer = false;
        swipeRefreshLayout.setRefreshing(false);
        progressBar.stop();
    }

    public void bindData() {
        try {
            if (data != null) {
                // Unlike the orders screen, products are shown in the order received.
                recyclerView.setAdapter(new ProductsAdapter(this, data));

            } else {
                fetchDataFromServer();
            }
        } catch (Exception e) {
            fetchDataFromServer();
        }

    }


    public void fetchDataFromServer() {
        isConnectionWithServer = true;
        progressBar.start();
        // Chooses the ProductsJob form: no filters gives the plain job, and a map is passed along
        // as is.
        if (filters == null) {
            jobManager.addJobInBackground(new ProductsJob(ApplicationActivity.getPriority()));
        } else {
            jobManager.addJobInBackground(new ProductsJob(ApplicationActivity.getPriority(), this.filters));

        }

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels queued product jobs and closes any open progress dialog.
        onShouldStop();
        stopProgresses();

    }

    @Override
    public void onComplete(RippleView rippleView) {
        switch (rippleView.getId()) {
            case R.id.cartRippleView:
                ((ApplicationActivity) getActivity()).openCartFragment();
                break;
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
        EventBus.getDefault().unregister(this);
        unbinder.unbind();

    }

    @Override
    public void onBackPressed() {
        ((ApplicationActivity) getActivity()).setApplicationListener(null);
        getActivity().onBackPressed();
    }

    public void stopProgresses() {
        if (dialog != null && dialog.isShowing()) {
            dialog.cancel();
        }
    }

    @Override
    public void onShouldStop() {
        try {
            isConnectionWithServer = false;
            // Uses ProductsJob.TAG both to cancel queued jobs and to name the JobStopRequest; any
            // exception is swallowed.
            jobManager.cancelJobsInBackground(null, TagConstraint.ANY, ProductsJob.TAG);
            EventBus.getDefault().post(new JobStopRequest(ProductsJob.TAG));
        } catch (Exception e) {

        }
    }

    @Override
    public void onShouldRestart() {
        // Fetches even when the list was preloaded; a code 200 response then replaces that list.
        fetchDataFromServer();
    }

    /**
     * Stores the reference only; onCreateView and bindData read it later.
     */
    public void setData(List<ProductsResponseResponse> data) {
        this.data = data;
    }

    public void setFilters(Map<String, String> filters) {
        this.filters = filters;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
