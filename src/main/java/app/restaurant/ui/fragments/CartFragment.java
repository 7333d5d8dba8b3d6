/*
 * Shows the shopping cart kept in Realm as HelloWordEntity rows, with a running total, and turns
 * it into an order request. onCreateView binds the views, registers on EventBus and opens a Realm
 * instance whose live results redraw the list through fillItems on every change; onDestroyView
 * undoes these steps. Editing, deleting and clearing write to Realm, and the change listener
 * updates the list. Submitting runs validation, which fills the `data` form map; sendToServer then
 * queues an OrderJob with that map and shows a progress dialog. The result arrives as a
 * BaseResponse event, and both outcomes close the dialog.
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
import app.restaurant.tools.Device;
import app.restaurant.ui.activities.ApplicationActivity;
import app.restaurant.ui.adapters.CartAdapter;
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
import io.realm.RealmChangeListener;
import io.realm.RealmResults;

import java.math.BigDecimal;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements three listener interfaces: RippleView completion for the four buttons,
 * ApplicationActivity back and stop requests, and CartAdapter row actions.
 */
public class CartFragment extends Fragment implements RippleView.OnRippleCompleteListener, ApplicationActivity.ApplicationListener, CartAdapter.AdapterListener
{
    /**
     * Key that onResume looks for in the arguments bundle; newInstance passes an empty bundle, so
     * fragments made there never carry it.
     */
    public static final String ARG_SEARCH = "search";
    /**
     * Holds the ButterKnife binding made in onCreateView; onDestroyView releases it as its last
     * step, after the Realm listener is gone.
     */
    Unbinder unbinder;

    @BindView(R.id.orderView)
    PercentRelativeLayout orderView;

    @BindView(R.id.headerView)
    CardView headerView;

    @BindView(R.id.backRippleView)
    RippleView backRippleView;

    @BindView(R.id.clearRippleView)
    RippleView clearRippleView;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.emptyTextView)
    TextView emptyTextView;

    /**
     * Progress dialog from Device.getProgressDialog; showProgress and stopProgresses each check
     * isShowing first, so calling either twice has no further effect.
     */
    Dialog dialog;

    /**
     * Form fields for the order request, keyed by parameter name; the same map object is handed to
     * OrderJob by sendToServer.
     */
    Map<String, String> data = new HashMap<>();


    @BindView(R.id.mobileEditText)
    EditText mobileEditText;

    @BindView(R.id.valueTextView)
    TextView valueTextView;

    @BindView(R.id.footer)
    PercentLinearLayout footer;

    @BindView(R.id.emptyView)
    PercentLinearLayout emptyView;


    @BindView(R.id.submiteRippleView)
    RippleView submiteRippleView;


    @BindView(R.id.notesEditText)
    EditText notesEditText;

    @BindView(R.id.addressEditText)
    EditText addressEditText;

    @BindView(R.id.completeRippleView)
    RippleView completeRippleView;

    @BindView(R.id.sendTextView)
    TextView sendTextView;

    @BindView(R.id.totalTextView)
    TextView totalTextView;

    @BindView(R.id.titleTextView)
    TextView titleTextView;


    /**
     * Realm instance opened in onCreateView and closed in onDestroyView; it backs `items`, so it
     * must stay open while the change listener is attached.
     */
    Realm realm;
    /**
     * Live results of every cart row; Realm updates them after each committed write, and the
     * attached listener then calls fillItems.
     */
    RealmResults<HelloWordEntity> items;
    /**
     * Button captions for the quantity dialog; they stay null until onItemEditClick runs its
     * language callback for the first time.
     */
    String saveLabel;
    String cancelLabel;

    Location location;

    @Inject
    JobManager jobManager;
    boolean isConnectionWithServer;

    /**
     * Builds the fragment with an empty arguments bundle.
     */
    public static CartFragment newInstance()
    {
        CartFragment fragment = new CartFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Registers this fragment as the activity's listener only while it is resumed, so back presses
     * and stop requests reach it only then; the cast fails if the host is not an
     * ApplicationActivity.
     */
    @Override
    public void onResume() {
        super.onResume();
        ((ApplicationActivity) getActivity()).setApplicationListener(this);

        Bundle args = getArguments();
        if (args != null && args.containsKey(ARG_SEARCH))
        {

        }

    }

    @Override
    public void onSaveInstanceState(Bundle outState)
    {
        super.onSaveInstanceState(outState);
    }



    /**
     * Clears the activity listener set in onResume so a paused fragment receives no more back or
     * stop calls.
     */
    @Override
    public void onPause() {
        super.onPause();
        ((ApplicationActivity) getActivity()).setApplicationListener(null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // jobManager must be injected before sendToServer or onShouldStop uses it.
        AppData.getInstance().getAppComponent().inject(this);
    }


    @Override
    public void onItemClick(HelloWordEntity item) {
    }


    /**
     * Opens a dialog that cannot be cancelled, in which the user types a new quantity for one row.
     * It opens its own Realm instance on the main thread; both buttons close that instance, and
     * the dialog can only be dismissed through them.
     */
    @Override
    public void onItemEditClick(final HelloWordEntity item) {
        final Realm realm = Realm.getDefaultInstance();
        View mView = LayoutInflater.from(getActivity()).inflate(R.layout.user_input_dialog_box, null);
        android.support.v7.app.AlertDialog.Builder alertDialogBuilderUserInput = new android.support.v7.app.AlertDialog.Builder(getActivity());
        alertDialogBuilderUserInput.setView(mView);

        final EditText userInputDialogEditText = mView.findViewById(R.id.userInputDialog);
        final TextView dialogTitle = mView.findViewById(R.id.dialogTitle);


        AppFactory.determineAppLanguage(new AppLanguage() {
            @Override
            public void onArabic() {
                userInputDialogEditText.setHint(getResources().getString(R.string.ar_20));
                dialogTitle.setText(getResources().getString(R.string.ar_19));
                saveLabel = "حفظ";
                cancelLabel  ="الغاء";



            }

            @Override
            public void onEnglish() {
                saveLabel = "Save";
                cancelLabel  ="Cancel";
                userInputDialogEditText.setHint(getResources().getString(R.string.en_20));
                dialogTitle.setText(getResources().getString(R.string.en_19));
            }

            @Override
            public void onKurdish() {
                saveLabel = "پاشەکەوتکردن";
                cancelLabel  ="هەڵوەشاندنەوە";
                userInputDialogEditText.setHint(getResources().getString(R.string.ku_20));
                dialogTitle.setText(getResources().getString(R.string.ku_19));
            }
        });


        if (item != null) {
            // A whole quantity such as 2.0 is shown as "2", while 2.5 stays "2.5"; with no item
            // the field starts at "1".
            userInputDialogEditText.setText(("" + item.getQuantity()).endsWith(".0") ? ("" + item.getQuantity()).replace(".0", "") : "" + item.getQuantity());
        } else {
            userInputDialogEditText.setText("1");
        }

        // The builder reads saveLabel and cancelLabel at this point, so the language callback above
        // must run first.
        alertDialogBuilderUserInput.setCancelable(false).setPositiveButton(saveLabel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogBox, int id) {
                realm.executeTransaction(new Realm.Transaction() {
                    @Override
                    public void execute(Realm realm) {
                        // Blank input changes nothing. A positive number, fractional or with
                        // surrounding spaces too, sets the quantity. Zero or a negative number
                        // removes the item from the cart.
                        if (userInputDialogEditText.getText().toString().trim().length() > 0) {
                            if (Double.valueOf(userInputDialogEditText.getText().toString()) > 0) {
                                item.setQuantity(Double.valueOf(userInputDialogEditText.getText().toString()));
                                // setTotal runs after setQuantity, so the stored total is based on
                                // the new quantity; the fragment's change listener then re-sums
                                // all totals in fillItems.
                                item.setTotal();
                                realm.copyToRealmOrUpdate(item);
                            } else {
                                item.deleteFromRealm();
                            }
                        }


                    }
                });
                // Closes only this handler's instance; the fragment's own `realm` field is a
                // separate instance and stays open.
                realm.close();

            }
        }).setNegativeButton(cancelLabel, new DialogInterface.OnClickListener() {
            // Cancel closes the dialog's Realm instance without writing anything.
            public void onClick(DialogInterface dialogBox, int id) {
                realm.close();
                dialogBox.cancel();
            }
        });

        android.support.v7.app.AlertDialog alertDialogAndroid = alertDialogBuilderUserInput.create();
        alertDialogAndroid.show();
    }

    @Override
    public void onItemDeleteClick(final HelloWordEntity item) {
        // Deletes the row in a short-lived instance of the same default Realm; after the commit,
        // the listener on `items` redraws the list and the total.
        Realm realm = Realm.getDefaultInstance();
        realm.executeTransaction(new Realm.Transaction() {
            @Override
            public void execute(Realm realm) {
                item.deleteFromRealm();
            }
        });
        realm.close();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.cart_fragment, container, false);
        // Binding must come first, because every following step uses the bound view fields.
        unbinder = ButterKnife.bind(this, view);
        // Registered here and unregistered in onDestroyView, so onMessageEvent, which touches
        // views, only runs while the views exist.
        EventBus.getDefault().register(this);
        // Prefills address and phone from the stored account; if that lookup throws, the exception
        // is printed and the field stays empty.
        try {
            addressEditText.setText(DataStorage.getInstance().getAppAccount().getAddress());
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            mobileEditText.setText(DataStorage.getInstance().getAppAccount().getPhone());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Each watcher removes the field's compound drawables as soon as it holds text, which
        // clears the error icon that validation puts on a blank phone field.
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

        // Pressing Next on the phone keyboard runs the full validation, which can queue the order
        // just like the submit button; returning true consumes the action, so focus does not move
        // on.
        mobileEditText.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {
                boolean handled = false;
                if (actionId == EditorInfo.IME_ACTION_NEXT) {
                        validation();
                    handled = true;
                }
                return handled;
            }
        });

        // All four buttons report to onComplete, which tells them apart by view id.
        submiteRippleView.setOnRippleCompleteListener(this);
        backRippleView.setOnRippleCompleteListener(this);
        clearRippleView.setOnRippleCompleteListener(this);
        completeRippleView.setOnRippleCompleteListener(this);
        // The order form starts hidden; the complete button shows it, and a back press hides it
        // again.
        orderView.setVisibility(View.GONE);

        // The cancel listener is empty, so dismissing the progress dialog leaves any queued
        // OrderJob running.
        dialog = Device.getProgressDialog(getActivity());
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {

            }
        });

        AppFactory.determineAppLanguage(new AppLanguage() {
            @Override
            public void onArabic() {
                emptyTextView.setText("سلة المشتريات لديكم فارغة حاليا");
                titleTextView.setText(getResources().getString(R.string.ar_7));
                sendTextView.setText(getResources().getString(R.string.ar_5));
                totalTextView.setText(getResources().getString(R.string.ar_6));
                notesEditText.setHint(getResources().getString(R.string.ar_2));
                addressEditText.setHint(getResources().getString(R.string.ar_3));
                mobileEditText.setHint(getResources().getString(R.string.ar_4));
            }

            @Override
            public void onEnglish() {
                emptyTextView.setText("Your cart is currently empty");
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

        // The layout manager is set before fillItems installs the first adapter.
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        realm = Realm.getDefaultInstance();

        // Kept in fields: the listener lives only as long as these results are referenced, and
        // onDestroyView removes it and closes the instance.
        items = realm.where(HelloWordEntity.class).findAll();
        // The first fill happens here because the listener only reports later changes, not the
        // current contents.
        fillItems(items);
        items.addChangeListener(new RealmChangeListener<RealmResults<HelloWordEntity>>() {
            @Override
            public void onChange(RealmResults<HelloWordEntity> element) {
                fillItems(element);
            }
        });

        return view;
    }


    /**
     * Installs a new CartAdapter for the given results and sums each non-null row total with
     * BigDecimal. For example, totals 2.5 and 3.75 give 6.25, shown as "6.25 " followed by the
     * currency text from AppRecord. With no rows, the total is 0.0, the empty view is shown, and
     * the header and footer are hidden. Any exception is printed, and the views it had not reached
     * yet stay as they were.
     */
    public void fillItems(RealmResults<HelloWordEntity> element) {
        try {
            recyclerView.setAdapter(new CartAdapter(element, CartFragment.this));
            BigDecimal total = BigDecimal.ZERO;
            for (HelloWordEntity o : element) {
                if (o.getTotal() != null) {
                    total = total.add(new BigDecimal(o.getTotal()));
                }
            }
            valueTextView.setText(total.doubleValue() + " " + AppRecord.get(AppRecord.CURRENCY, AppConfig.CURRENCY));

            if (element.size() > 0) {
                emptyView.setVisibility(View.GONE);
                footer.setVisibility(View.VISIBLE);
                headerView.setVisibility(View.VISIBLE);
            } else {
                emptyView.setVisibility(View.VISIBLE);
                footer.setVisibility(View.GONE);
                headerView.setVisibility(View.GONE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void fillData(RealmResults<HelloWordEntity> data)
    {
        
    }

    /**
     * Shows the progress dialog only if it exists and is not already showing.
     */
    public void showProgress() {
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * Returns true only when the order has been queued. A blank or all-space phone focuses the
     * field, shows the error icon and returns false. Otherwise it builds a fresh map from the
     * notes, the phone, one entry per cart row and the account city. It then shows a warning or
     * calls sendToServer.
     */
    public boolean validation() {
        boolean result = false;


        if (mobileEditText.getText().toString().trim().length() == 0) {
            mobileEditText.requestFocus();
            Drawable dr = getResources().getDrawable(R.drawable.error);
            dr.setBounds(0, 0, dr.getIntrinsicWidth(), dr.getIntrinsicHeight());
            mobileEditText.setCompoundDrawables(null, null, dr, null);
        } else {
            // Each attempt fills a new map, so no products[k] or city_id of an earlier attempt is
            // sent again, and a job still holding the earlier map keeps it as it was.
            data = new HashMap<>();
            data.put("notes", notesEditText.getText().toString());
            data.put("phone", mobileEditText.getText().toString());

            if (location != null) {
            }


            // Reads the rows through a short-lived instance that is closed once the loop has
            // finished reading them.
            Realm realm = Realm.getDefaultInstance();
            int index = 0;
            List<HelloWordEntity> items = realm.where(HelloWordEntity.class).findAll();
            for(HelloWordEntity item:items)
            {
                JSONObject jsonObject = new JSONObject();
                try
                {
                    jsonObject.put("product_id", "" +item.getId());
                    jsonObject.put("count", "" +item.getQuantity());
                    // Rows become numbered keys in iteration order. For example, ids 7 and 9 with
                    // quantities 2.0 and 1.0 give products[0] = {"product_id":"7","count":"2.0"}
                    // and products[1] = {"product_id":"9","count":"1.0"}; a row whose JSON fails
                    // is skipped without using up an index.
                    data.put("products[" +index +"]", jsonObject.toString());
                    index = index +1;
                }
                catch (JSONException e)
                {
                    e.printStackTrace();
                }
            }
            realm.close();



            try
            {
                // A city counts only when it is non-null, non-empty and not "0"; "0" or an
                // exception while reading the account leaves city_id out of the map.
                if(DataStorage.getInstance().getAppAccount().getCity() !=null && DataStorage.getInstance().getAppAccount().getCity().length() >0 && !DataStorage.getInstance().getAppAccount().getCity().equals("0"))
                {
                    data.put("city_id", "" +DataStorage.getInstance().getAppAccount().getCity());
                }
            }
            catch (Exception e)
            {
                e.printStackTrace();
            }

            // Without city_id no job is queued and the result stays false; a warning tells the
            // user to choose a city in the account screen.
            if(data.get("city_id") == null)
            {
                AppFactory.determineAppLanguage(new AppLanguage() {
                    @Override
                    public void onArabic() {

                        new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
                                .setTitleText("")
                                .setContentText("يجب اختيار المدينة اولا من واجهه حسابي")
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

                    @Override
                    public void onEnglish() {

                        new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
                                .setTitleText("")
                                .setContentText("You must select the city first from my account interface")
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

                    @Override
                    public void onKurdish() {

                    }
                });

            }
            else
            {
                // sendToServer reads the `data` field, so it has to run after the map is complete.
                sendToServer();
                result = true;
            }

        }
        return result;
    }


    /**
     * Runs on the main thread for any BaseResponse posted on the default EventBus while the view
     * is registered. Code 200 counts as success: it hides the order form, deletes every cart row
     * and shows a success alert. Any other code shows an error alert and keeps the cart. Both
     * paths end in stopProgresses.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(BaseResponse event) {
        if (event.getCode() == 200) {
            emptyView.setVisibility(View.VISIBLE);
            orderView.setVisibility(View.GONE);

            //clearing the realm database after success creating order
            Realm realm = Realm.getDefaultInstance();
            realm.executeTransaction(new Realm.Transaction() {
                @Override
                public void execute(Realm realm) {
                 // Deleting the rows also fires the `items` listener, which calls fillItems again
                 // with the now-empty results.
                 realm.delete(HelloWordEntity.class);
                }
            });
            realm.close();

            footer.setVisibility(View.GONE);
            headerView.setVisibility(View.GONE);
            // Empties the list at once instead of waiting for the listener to install a new
            // adapter.
            recyclerView.setAdapter(null);
            AppFactory.determineAppLanguage(new AppLanguage() {
                @Override
                public void onArabic() {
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
                }

                @Override
                public void onEnglish() {
                    new SweetAlertDialog(getActivity(), SweetAlertDialog.SUCCESS_TYPE)
                            .setTitleText("")
                            .setContentText("Order successfully created")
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

                @Override
                public void onKurdish() {

                }
            });
        } else {
            AppFactory.determineAppLanguage(new AppLanguage() {
                @Override
                public void onArabic() {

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

                @Override
                public void onEnglish() {

                    new SweetAlertDialog(getActivity(), SweetAlertDialog.ERROR_TYPE)
                            .setTitleText("")
                            .setContentText("Something went wrong, please try again later")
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

                @Override
                public void onKurdish() {

                }
            });
        }
        stopProgresses();
    }


    /**
     * Shows the progress dialog, then queues an OrderJob in the background with the priority from
     * ApplicationActivity.getPriority and the current map. The dialog is closed by onMessageEvent
     * or onDestroy.
     */
    public void sendToServer() {
        isConnectionWithServer = true;
        showProgress();
        jobManager.addJobInBackground(new OrderJob(ApplicationActivity.getPriority(), data));
    }


    /**
     * Cancels any OrderJob still queued or running and closes the progress dialog when the
     * fragment is destroyed.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        onShouldStop();
        stopProgresses();
    }


    @Override
    public void onComplete(RippleView rippleView) {
        switch (rippleView.getId()) {
            case R.id.backRippleView:
                // Passes the back press to the activity, which may route it to this fragment's
                // onBackPressed while the fragment is resumed.
                getActivity().onBackPressed();
                break;
            case R.id.submiteRippleView:
                // The return value is not needed here, because validation itself shows the error
                // icon or the warning.
                validation();
                break;
            case R.id.completeRippleView:
                orderView.setVisibility(View.VISIBLE);
                break;
            case R.id.clearRippleView:
                // Asks for confirmation before clearing; on confirm it deletes every cart row, and
                // the same alert switches to the success style with its confirm listener removed.
                new SweetAlertDialog(getActivity(), SweetAlertDialog.WARNING_TYPE)
                        .setTitleText(LanguageDictionary.getInstance().sure(getActivity()))
                        .setContentText(LanguageDictionary.getInstance().recovryMessage(getActivity()))
                        .setConfirmText(LanguageDictionary.getInstance().yesDelete(getActivity()))
                        .setConfirmClickListener(new SweetAlertDialog.OnSweetClickListener() {
                            @Override
                            public void onClick(SweetAlertDialog sDialog) {
                                // deleting all cart items on the main thread
                                Realm realm = Realm.getDefaultInstance();
                                realm.executeTransaction(new Realm.Transaction() {
                                    @Override
                                    public void execute(Realm realm) {
                                        realm.delete(HelloWordEntity.class);
                                    }
                                });
                                realm.close();

                                sDialog.setTitleText(LanguageDictionary.getInstance().deleted(getActivity()))
                                        .setContentText(LanguageDictionary.getInstance().deletedMessage(getActivity()))
                                        .setConfirmText(LanguageDictionary.getInstance().getDone(getActivity()))
                                        .setConfirmClickListener(null)
                                        .changeAlertType(SweetAlertDialog.SUCCESS_TYPE);
                            }
                        })
                        .show();
                break;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    /**
     * Mirrors onCreateView: it stops events first so that none touch views being released,
     * detaches the listener before closing the Realm that backs `items`, and unbinds the views
     * last.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        items.removeAllChangeListeners();
        realm.close();
        unbinder.unbind();
    }

    /**
     * The first back press closes the open order form; with the form hidden, it clears the
     * activity listener before calling the activity's onBackPressed, so that call cannot be routed
     * back to this method.
     */
    @Override
    public void onBackPressed() {

        if (orderView.getVisibility() == View.VISIBLE) {
            orderView.setVisibility(View.GONE);
        } else {
            ((ApplicationActivity) getActivity()).setApplicationListener(null);
            getActivity().onBackPressed();
        }
    }

    /**
     * Cancels the progress dialog only if it exists and is showing.
     */
    public void stopProgresses() {
        if (dialog != null && dialog.isShowing()) {
            dialog.cancel();
        }
    }

    /**
     * Cancels in the background every job tagged OrderJob.TAG and posts a JobStopRequest with the
     * same tag; any exception is swallowed, so the method cannot throw during onDestroy.
     */
    @Override
    public void onShouldStop() {
        try {
            isConnectionWithServer = false;
            jobManager.cancelJobsInBackground(null, TagConstraint.ANY, OrderJob.TAG);
            EventBus.getDefault().post(new JobStopRequest(OrderJob.TAG));
        } catch (Exception e) {
        }
    }

    /**
     * Nothing is restarted here; a cancelled order is only sent again through a new validation.
     */
    @Override
    public void onShouldRestart() {
    }

}
