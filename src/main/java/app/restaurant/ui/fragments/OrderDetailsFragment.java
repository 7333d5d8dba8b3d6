/*
 * Shows the products of an order with their total, collects delivery address, phone and notes, and
 * submits the stored cart as an order through a background job. newInstance or the saved state
 * supplies the product list, and onCreateView binds views, fills defaults, sets localized labels
 * and computes the total. The submit ripple or the mobile field's Next action runs validation,
 * which builds the shared data map and calls sendToServer to queue an OrderJob behind a progress
 * dialog. onMessageEvent takes the BaseResponse on the main thread, clears the cart on success and
 * always closes the dialog. EventBus is registered per view and the activity listener per resume.
 */
package app.restaurant.ui.fragments;

import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.widget.CardView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import app.restaurant.R;
import app.restaurant.config.AppData;
import app.restaurant.config.AppConfig;
import app.restaurant.config.AppFactory;
import app.restaurant.config.AppLanguage;
import app.restaurant.config.AppRecord;
import app.restaurant.config.DataStorage;
import app.restaurant.config.LanguageDictionary;
import app.restaurant.entities.HelloWordEntity;
import app.restaurant.events.JobStopRequest;
import app.restaurant.jobs.OrderJob;
import app.restaurant.models.BaseResponse;
import app.restaurant.models.cities.CitiesResponseResponse;
import app.restaurant.models.orders.OrdersResponseResponseProducts;
import app.restaurant.tools.Device;
import app.restaurant.ui.activities.ApplicationActivity;
import app.restaurant.ui.adapters.OrdersDetailsAdapter;
import app.restaurant.ui.views.RippleView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.birbit.android.jobqueue.JobManager;
import com.birbit.android.jobqueue.TagConstraint;
import com.zhy.android.percent.support.PercentLinearLayout;
import com.zhy.android.percent.support.PercentRelativeLayout;

import io.realm.Realm;
import io.realm.RealmResults;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class OrderDetailsFragment extends Fragment implements RippleView.OnRippleCompleteListener, ApplicationActivity.ApplicationListener {
    /**
     * Set true when an order job is queued and false when onShouldStop cancels the jobs.
     */
    boolean isConnectionWithServer;
    /**
     * Progress dialog created in onCreateView; showProgress and stopProgresses check it for null
     * because they can run before a view exists.
     */
    Dialog dialog;
    @Inject
    JobManager jobManager;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    Unbinder unbinder;
    /**
     * Request parameters for OrderJob; the map is never cleared, so a key from an earlier submit
     * stays unless a later one overwrites it, e.g. city_id when the next city lookup finds no
     * match.
     */
    Map<String, String> data = new HashMap<>();
    public static final String ARG_SEARCH = "search";
    Location location;
    @BindView(R.id.backRippleView)
    RippleView backRippleView;
    @BindView(R.id.clearRippleView)
    RippleView clearRippleView;
    @BindView(R.id.completeRippleView)
    RippleView completeRippleView;
    @BindView(R.id.valueTextView)
    TextView valueTextView;
    @BindView(R.id.footer)
    PercentLinearLayout footer;
    @BindView(R.id.headerView)
    CardView headerView;
    @BindView(R.id.notesEditText)
    EditText notesEditText;
    @BindView(R.id.addressEditText)
    EditText addressEditText;
    @BindView(R.id.mobileEditText)
    EditText mobileEditText;
    @BindView(R.id.submiteRippleView)
    RippleView submiteRippleView;
    @BindView(R.id.orderView)
    PercentRelativeLayout orderView;
    @BindView(R.id.sendTextView)
    TextView sendTextView;
    @BindView(R.id.totalTextView)
    TextView totalTextView;
    @BindView(R.id.titleTextView)
    TextView titleTextView;
    private List<OrdersResponseResponseProducts> products;

    /**
     * products is kept in a field and in the saved state, not in the arguments Bundle. It must be
     * set and non-null before onCreateView, which iterates it directly.
     */
    public static OrderDetailsFragment newInstance(List<OrdersResponseResponseProducts> products) {
        OrderDetailsFragment fragment = new OrderDetailsFragment();
        fragment.setProducts(products);
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * A public no-argument constructor lets the system recreate the fragment; products then come
     * back through onCreate's saved state, not through newInstance.
     */
    public OrderDetailsFragment() {

    }

    @Override
    public void onResume() {
        super.onResume();

        ((ApplicationActivity) getActivity()).setApplicationListener(this);
        Bundle arguments = getArguments();
        if (null != arguments) {
            if (arguments.containsKey(ARG_SEARCH)) {

            }
        }

    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Wrapped in an ArrayList because putSerializable needs a Serializable object and a List
        // reference is not one; products must be non-null at this point.
        outState.putSerializable("products", new ArrayList<>(products));
    }

    @Override
    public void onPause() {
        super.onPause();
        ((ApplicationActivity) getActivity()).setApplicationListener(null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must run before any submit or stop path, because sendToServer and
        // onShouldStop use jobManager.
        AppData.getInstance().getAppComponent().inject(this);
        if (savedInstanceState != null) {
            // A fragment that the system recreates gets its products back from the saved state.
            products = (List<OrdersResponseResponseProducts>) savedInstanceState.getSerializable("products");
        }


    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.order_details_fragment, container, false);
        // Must run before any bound field is touched; the returned Unbinder is released in
        // onDestroyView.
        unbinder = ButterKnife.bind(this, view);

        // Registered per view, paired with the unregister in onDestroyView, because onMessageEvent
        // writes to bound views.
        EventBus.getDefault().register(this);
        try {
            // Any exception from the account lookup is caught and just leaves the field empty.
            addressEditText.setText(DataStorage.getInstance().getAppAccount().getAddress());
        } catch (Exception e) {
            e.printStackTrace();
        }

        try {
            mobileEditText.setText(DataStorage.getInstance().getAppAccount().getPhone());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Each of the three watchers removes the error icon that validation puts on its field, as
        // soon as the field holds any text.
        notesEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    notesEditText.setCompoundDrawables(null, null, null, null);

                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


        mobileEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    mobileEditText.setCompoundDrawables(null, null, null, null);

                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        addressEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() > 0) {
                    addressEditText.setCompoundDrawables(null, null, null, null);

                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // The Next key on the mobile field runs full validation, so a complete form is submitted
        // from here just as from the submit button.
        mobileEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                    validation();
                    handled = true;
                }
                return handled;
            }
        });

        // Every ripple reports to onComplete, which dispatches on the view id.
        submiteRippleView.setOnRippleCompleteListener(this);
        backRippleView.setOnRippleCompleteListener(this);
        clearRippleView.setOnRippleCompleteListener(this);
        completeRippleView.setOnRippleCompleteListener(this);
        // The order form starts hidden; completeRippleView shows it and onBackPressed hides it
        // again.
        orderView.setVisibility(View.GONE);


        dialog = Device.getProgressDialog(getActivity());
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
            }
        });


        // Texts come from string resources with a language prefix in their names (ar_, en_, ku_),
        // chosen by the language callback that AppFactory invokes.
        AppFactory.determineAppLanguage(new AppLanguage() {
            @Override
            public void onArabic() {
                titleTextView.setText("تفاصيل الطلب");
                sendTextView.setText(getResources().getString(R.string.ar_5));
                totalTextView.setText(getResources().getString(R.string.ar_6));
                notesEditText.setHint(getResources().getString(R.string.ar_2));
                addressEditText.setHint(getResources().getString(R.string.ar_3));
                mobileEditText.setHint(getResources().getString(R.string.ar_4));
            }

            @Override
            public void onEnglish() {
                titleTextView.setText(getResources().getString(R.string.en_7));
                sendTextView.setText(getResources().getString(R.string.en_5));
                totalTextView.setText(getResources().getString(R.string.en_6));
                notesEditText.setHint(getResources().getString(R.string.en_2));
                addressEditText.setHint(getResources().getString(R.string.en_3));
                mobileEditText.setHint(getResources().getString(R.string.en_4));
            }

            @Override
            public void onKurdish() {
                titleTextView.setText(getResources().getString(R.string.ku_7));
                sendTextView.setText(getResources().getString(R.string.ku_5));
                totalTextView.setText(getResources().getString(R.string.ku_6));
                notesEditText.setHint(getResources().getString(R.string.ku_2));
                addressEditText.setHint(getResources().getString(R.string.ku_3));
                mobileEditText.setHint(getResources().getString(R.string.ku_4));
            }
        });

        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // BigDecimal.valueOf uses the decimal string of each number, so the sum avoids binary
        // drift: counts 2 and 1 at prices 3.5 and 4.0 give 2×3.5 + 1×4.0 = 11.0. An empty list
        // gives 0, and a null list throws here.
        BigDecimal total = BigDecimal.ZERO;
        for (OrdersResponseResponseProducts item : products) {
            total = total.add(BigDecimal.valueOf(item.getCount()).multiply(BigDecimal.valueOf(item.getPrice())));
        }

        // The total is shown as a double followed by a space and the currency text from AppRecord,
        // e.g. "11.0 " plus that text.
        valueTextView.setText(total.doubleValue() + " " + AppRecord.get(AppRecord.CURRENCY, AppConfig.CURRENCY));
        recyclerView.setAdapter(new OrdersDetailsAdapter(products));

        return view;
    }

    /**
     * Shows the dialog only if it exists and is not already visible, so repeated submits do not
     * stack it.
     */
    public void showProgress() {
        if (dialog == null)
            return;
        if (!dialog.isShowing())
            dialog.show();
    }

    public void fillData(RealmResults<HelloWordEntity> data) {


    }

    /**
     * Checks address, mobile and notes in that order after trimming; only the first blank one gets
     * focus and an error icon, and false is returned without sending. With blank address and
     * mobile, only the address is marked. If all are filled, the untrimmed texts, the cart and the
     * city fill data, the order is sent and true is returned.
     */
    public boolean validation() {
        boolean valid = false;
        Drawable drawable;

        if (addressEditText.getText().toString().trim().length() == 0) {
            addressEditText.requestFocus();
            // setCompoundDrawables draws nothing unless the drawable has bounds, so its intrinsic
            // size is set first.
            drawable = getResources().getDrawable(R.drawable.error);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
                    drawable.getIntrinsicHeight());
            addressEditText.setCompoundDrawables(null, null, drawable, null);
        } else if (mobileEditText.getText().toString().trim().length() == 0) {
            mobileEditText.requestFocus();
            drawable = getResources().getDrawable(R.drawable.error);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
                    drawable.getIntrinsicHeight());
            mobileEditText.setCompoundDrawables(null, null, drawable, null);
        } else if (notesEditText.getText().toString().trim().length() == 0) {
            notesEditText.requestFocus();
            drawable = getResources().getDrawable(R.drawable.error);
            drawable.setBounds(0, 0, drawable.getIntrinsicWidth(),
                    drawable.getIntrinsicHeight());
            notesEditText.setCompoundDrawables(null, null, drawable, null);
        } else {

            data.put("notes", notesEditText.getText().toString());
            data.put("phone", mobileEditText.getText().toString());
            data.put("delivery_address", addressEditText.getText().toString());
            if (location != null) {
            }
            // The products sent come from the Realm cart entities, not from the displayed list;
            // each becomes an object with string values, e.g. {"product_id":"5","count":"2"}.
            JSONArray jsonArray = new JSONArray();
            Realm realm = Realm.getDefaultInstance();
            List<HelloWordEntity> items = realm.where(HelloWordEntity.class).findAll();
            for (HelloWordEntity item : items) {
                JSONObject jsonObject = new JSONObject();
                try {
                    jsonObject.put("product_id", "" + item.getId());
                    jsonObject.put("count", "" + item.getQuantity());
                    jsonArray.put(jsonObject);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            data.put("products", jsonArray.toString());
            // The query results are tied to this Realm instance, so the loop must finish before
            // close; a new instance is opened for the city lookup.
            realm.close();
            try {
                realm = Realm.getDefaultInstance();
                // Finds cities whose name equals the account's country and sends the first match's
                // id as city_id; no match adds nothing, and any exception is caught.
                List<CitiesResponseResponse> citires = realm.where(CitiesResponseResponse.class).equalTo("name", DataStorage.getInstance().getAppAccount().getCountry()).findAll();
                if (citires != null && citires.size() > 0) {
                    data.put("city_id", "" + citires.get(0).getId());
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            realm.close();


            // Called only after every key of data has been filled for this submit.
            sendToServer();

            valid = true;
        }
        return valid;
    }

    /**
     * Runs on the main thread because it changes views; while the fragment is registered, every
     * BaseResponse posted to the default EventBus reaches it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BaseResponse event) {

        // Code 200 means success: the form, footer, header and list are hidden or emptied and the
        // cart is deleted. Any other code shows the error dialog and keeps the cart and form so
        // the user can submit again.
        if (event.getCode() == 200) {
            orderView.setVisibility(View.GONE);
            final Realm realm = Realm.getDefaultInstance();
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm db) {
                    // Clear the cart once the order has been created
                    db.delete(HelloWordEntity.class);
                }
            });
            realm.close();
            footer.setVisibility(View.GONE);
            headerView.setVisibility(View.GONE);
            recyclerView.setAdapter(null);
            new SweetAlertDialog(getActivity(), SweetAlertDialog.SUCCESS_TYPE)
                    .setTitleText("")
                    .setContentText("تم انشاء الطلبية بنجاح")
                    .setConfirmText(LanguageDictionary.getInstance().getDone(getActivity()))
                    .showCancelButton(false)
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            sDialog.cancel();

                        }
                    })
                    .show();
        } else {
            new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE)
                    .setTitleText("")
                    .setContentText("حدث خطأ ما الرجاء المحاولة لاحقا")
                    .setConfirmText(LanguageDictionary.getInstance().getDone(getActivity()))
                    .showCancelButton(false)
                    .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                        @Override
                        public void onClick(SweetAlertDialog sDialog) {
                            sDialog.cancel();

                        }
                    })
                    .show();
        }

        // Both branches close the progress dialog opened by sendToServer.
        stopProgresses();
    }


    /**
     * Queues the job in the background with the data map; the progress dialog stays until
     * onMessageEvent, onDestroy or the dialog's own cancel closes it.
     */
    public void sendToServer() {
        isConnectionWithServer = true;
        showProgress();
        jobManager.addJobInBackground(new OrderJob(ApplicationActivity.getPriority(), data));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels pending order jobs and closes the dialog, so no job or dialog outlives the
        // fragment.
        onShouldStop();
        stopProgresses();
    }

    @Override
    public void onComplete(RippleView rippleView) {
        switch (rippleView.getId()) {
            case R.id.submiteRippleView: {
                validation();
                break;
            }

            case R.id.backRippleView: {
                // Back is handed to the activity's own back handling.
                getActivity().onBackPressed();

                break;
            }

            case R.id.completeRippleView: {

                orderView.setVisibility(View.VISIBLE);
                break;
            }

        }
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistered before unbinding, so no response event can reach views that are already
        // null.
        EventBus.getDefault().unregister(this);

        unbinder.unbind();

    }

    @Override
    public void onBackPressed() {
        // A first back press only closes an open order form. Otherwise the listener is cleared
        // before the activity handles back, so this fragment receives no further listener calls.
        if (orderView.getVisibility() == View.VISIBLE) {
            orderView.setVisibility(View.GONE);
        } else {
            ((ApplicationActivity) getActivity()).setApplicationListener(null);
            getActivity().onBackPressed();
        }
    }

    /**
     * Counterpart of showProgress: cancels the dialog only when it exists and is showing.
     */
    public void stopProgresses() {
        if (dialog == null) return;

        if (dialog.isShowing())
            dialog.cancel();
    }

    public void setProducts(List<OrdersResponseResponseProducts> products) {
        this.products = products;
    }

    @Override
    public void onShouldStop() {
        // Cancels every job tagged OrderJob.TAG and posts a JobStopRequest with that tag on
        // EventBus; any exception is ignored.
        try {
            isConnectionWithServer = false;
            jobManager.cancelJobsInBackground(null, TagConstraint.ANY, OrderJob.TAG);
            EventBus.getDefault().post(new JobStopRequest(OrderJob.TAG));
        } catch (Exception e) {
        }

    }

    @Override
    public void onShouldRestart() {

    }

}
