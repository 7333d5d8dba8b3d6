/*
 * Shows a list of orders loaded through a background job queue, lets the user open an order's
 * products or delete a new order, and offers back and cart buttons. onCreateView binds the views
 * and registers on EventBus, then bindData either sets an adapter from the cached list or queues
 * an OrdersJob. The job's OrdersResponse arrives on the main thread, replaces the list and
 * rebinds. A delete queues a DeleteOrderJob behind a progress dialog, and the next BaseResponse
 * closes that dialog and reloads the list. While resumed, the hosting ApplicationActivity can stop
 * or restart loading through this fragment.
 */
package app.restaurant.ui.fragments;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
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
import app.restaurant.config.LanguageDictionary;
import app.restaurant.entities.HelloWordEntity;
import app.restaurant.events.JobStopRequest;
import app.restaurant.jobs.DeleteOrderJob;
import app.restaurant.jobs.OrdersJob;
import app.restaurant.models.BaseResponse;
import app.restaurant.models.orders.OrdersResponse;
import app.restaurant.models.orders.OrdersResponseResponse;
import app.restaurant.tools.Device;
import app.restaurant.ui.activities.ApplicationActivity;
import app.restaurant.ui.activities.base.BaseActivity;
import app.restaurant.ui.adapters.OrdersAdapter;
import app.restaurant.ui.views.RippleView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.baoyz.widget.PullRefreshLayout;
import com.birbit.android.jobqueue.JobManager;
import com.birbit.android.jobqueue.TagConstraint;
import com.victor.loading.rotate.RotateLoading;
import com.zhy.android.percent.support.PercentLinearLayout;

import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Handles three kinds of callback: ripple clicks for the back and cart buttons, stop and restart
 * calls from the activity while resumed, and item and delete clicks from the adapter.
 */
public class OrdersFragment extends Fragment implements RippleView.OnRippleCompleteListener, ApplicationActivity.ApplicationListener, OrdersAdapter.AdapterListener {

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
    /**
     * Set true when a fetch is queued, and false when an OrdersResponse arrives or loading is
     * stopped.
     */
    boolean isConnectionWithServer;
    Unbinder unbinder;
    @BindView(R.id.cartIcon)
    ImageView cartIcon;
    @BindView(R.id.cartRippleView)
    RippleView cartRippleView;
    @BindView(R.id.titleTextView)
    TextView titleTextView;
    @BindView(R.id.emptyTextView)
    TextView emptyTextView;
    @BindView(R.id.emptyView)
    PercentLinearLayout emptyView;

    /**
     * Blocking progress dialog built in onCreateView. It is shown during a delete and cancelled by
     * the BaseResponse handler or in onDestroy.
     */
    Dialog dialog;

    /**
     * Last list from a successful response, in server order. It is null until the first one
     * arrives, and while it is null bindData fetches instead of binding.
     */
    List<OrdersResponseResponse> data;

    /**
     * Arguments stay an empty Bundle; the order list is loaded from the server once the view
     * exists.
     */
    public static OrdersFragment newInstance() {
        OrdersFragment fragment = new OrdersFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        // The fragment registers as the activity's listener here and clears it in onPause, so only
        // a resumed fragment gets onShouldStop and onShouldRestart.
        super.onResume();
        ((ApplicationActivity) getActivity()).setApplicationListener(this);
        Bundle args = getArguments();
        if (args != null && args.containsKey(ARG_SEARCH)) {

        }
    }

    @Override
    public void onItemClick(OrdersResponseResponse item) {
        // Opens the detail screen only when the order has at least one product; a null or empty
        // product list shows a short Arabic toast instead.
        if (item.getProducts() != null && item.getProducts().size() > 0) {
            ((ApplicationActivity) getActivity()).openOrderDetailsFragment(item.getProducts());
        } else {
            Toast.makeText(getActivity(), "القائمة فارغة", Toast.LENGTH_SHORT).show();
        }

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
        // Injection has to happen here, before onCreateView, because bindData there may call
        // fetchDataFromServer, which uses jobManager.
        AppData.getInstance().getAppComponent().inject(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.list_fragment, container, false);
        // Binding must come before bindData and the listener setup below, since all of them touch
        // bound views.
        unbinder = ButterKnife.bind(this, view);
        // Paired with the unregister in onDestroyView, so responses posted after the view is gone
        // are not delivered to this fragment.
        EventBus.getDefault().register(this);

        // On first creation data is null, so this queues an OrdersJob and starts the spinner. If
        // the view is recreated on the same instance, the kept list is rebound without a request.
        bindData();

        backRippleView.setOnRippleCompleteListener(this);
        ((ApplicationActivity) getActivity()).initBadge(cartIcon);
        // Arabic and English set both the title and the empty-state text; Kurdish sets only the
        // title, from a string resource, leaving the empty text as laid out.
        AppFactory.determineAppLanguage(new AppLanguage() {
            @Override
            public void onArabic() {
                emptyTextView.setText("لايوجد لديكم طلبات حاليا");
                titleTextView.setText("طلباتي");
            }

            @Override
            public void onEnglish() {
                titleTextView.setText("My Orders");
                emptyTextView.setText("Your Orders List is currently empty");

            }

            @Override
            public void onKurdish() {
                titleTextView.setText(getResources().getString(R.string.ku_12));

            }
        });
        cartRippleView.setOnRippleCompleteListener(this);
        dialog = Device.getProgressDialog(getActivity());
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {

            }
        });
        // Pull-to-refresh always refetches; the refresh indicator is cleared in the OrdersResponse
        // handler.
        swipeRefreshLayout.setOnRefreshListener(new PullRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                fetchDataFromServer();
            }
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        return view;
    }

    @Override
    public void onDeleteClick(OrdersResponseResponse item) {
        // Only an order whose status equals "new" ignoring case, for example "NEW", can be deleted
        // after confirmation; any other status shows a long toast instead.
        if (item.getStatus().equalsIgnoreCase("new")) {
            new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
                    .setTitleText(LanguageDictionary.getInstance().sure(getActivity()))
                    .setContentText(LanguageDictionary.getInstance().recovryMessage(getActivity()))
                    .setConfirmText(LanguageDictionary.getInstance().yesDelete(getActivity()))
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            Map<String, String> data = new HashMap<>();
                            // The id is sent as text, so an id of 42 becomes "42".
                            data.put("id", item.getId() + "");
                            // The dialog blocks the screen until the BaseResponse handler cancels
                            // it.
                            dialog.show();
                            jobManager.addJobInBackground(new DeleteOrderJob(BaseActivity.getPriority(), data));
                            sDialog.dismiss();
                        }
                    })
                    .show();
        } else {
            Toast.makeText(getActivity(), "لايمكن حذف الطلب", Toast.LENGTH_LONG).show();
        }

    }

    public void showProgress() {
        // Shows the dialog only if it exists and is not already showing, so repeated calls do
        // nothing extra.
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BaseResponse event) {
        // A BaseResponse closes the delete progress dialog and reloads the list, so the shown
        // orders reflect the server after the change.
        if (dialog != null && dialog.isShowing()) {
            dialog.cancel();
        }
        fetchDataFromServer();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(OrdersResponse event) {
        // Only code 200 replaces the list. On any other code the previous list and adapter stay,
        // but the spinner and refresh indicator below are still stopped.
        if (event.getCode() == 200) {
            data = event.getResponse();
            // With a list of size 0 the empty view is shown, and bindData still sets an adapter
            // with no rows. A list of 3 hides it.
            if (data.size() == 0) {
                emptyView.setVisibility(View.VISIBLE);
            } else {
                emptyView.setVisibility(View.GONE);
            }
            bindData();
        }

        isConnectionWithServer = false;
        swipeRefreshLayout.setRefreshing(false);
        progressBar.stop();
    }

    public void bindData() {
        // A null list leads to a fetch, and any exception while building the adapter also falls
        // back to a fetch.
        try {
            if (data != null) {
                // A reversed copy goes to the adapter, so data keeps the server's order and every
                // bind shows the newest first.
                List<OrdersResponseResponse> shown = new ArrayList<>(data);
                Collections.reverse(shown);
                recyclerView.setAdapter(new OrdersAdapter(this, shown));
            } else {
                fetchDataFromServer();
            }

        } catch (Exception e) {
            fetchDataFromServer();
        }

    }


    /**
     * Orders are loaded by queuing an OrdersJob. The spinner runs until an OrdersResponse event
     * stops it.
     */
    public void fetchDataFromServer() {
        isConnectionWithServer = true;
        progressBar.start();
        jobManager.addJobInBackground(new OrdersJob(ApplicationActivity.getPriority()));

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels pending order jobs and then closes any open progress dialog.
        onShouldStop();
        stopProgresses();

    }

    @Override
    public void onComplete(RippleView rippleView) {
        // Dispatches on the ripple's view id: cart opens the cart screen, back goes to the
        // activity's back handling, and other ids are ignored.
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
        // Matches the single register in onCreateView, so each view lifetime registers and
        // unregisters exactly once.
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    /**
     * Clears itself as the activity's listener before handing the back press to the activity.
     */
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
            // Cancels jobs tagged "OrdersJob" and posts a stop request under the same name. Any
            // exception here is swallowed.
            jobManager.cancelJobsInBackground(null, TagConstraint.ANY, OrdersJob.TAG);
            EventBus.getDefault().post(new JobStopRequest(OrdersJob.TAG));
        } catch (Exception e) {

        }
    }

    @Override
    public void onShouldRestart() {
        // The activity's restart request simply queues a new OrdersJob with the spinner running.
        fetchDataFromServer();
    }

}
