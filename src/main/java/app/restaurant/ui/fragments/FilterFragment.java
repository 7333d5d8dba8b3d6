/*
 * Screen for choosing search filters: a main category, a sub-category, a price range and a search
 * word. onCreateView binds the views, registers with EventBus, and queues jobs that load the
 * categories and the overall price range. Their results come back on the main thread as
 * CategoriesResponse, SubCategoriesResponse and SearchResponse events, which stop the spinners and
 * store the data. The two pick dialogs fill the shared options and ids arrays, and their listeners
 * read those arrays by position to record the chosen id and queue fresh price and sub-category
 * lookups. Submit checks the price fields, writes the choices into the filters map and hands it to
 * the activity to open the product list.
 */
package app.restaurant.ui.fragments;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import app.restaurant.R;
import app.restaurant.config.AppData;
import app.restaurant.config.AppFactory;
import app.restaurant.config.AppLanguage;
import app.restaurant.entities.HelloWordEntity;
import app.restaurant.events.JobStopRequest;
import app.restaurant.jobs.CategoriesJob;
import app.restaurant.jobs.ProductsSearchJob;
import app.restaurant.jobs.ViewCategoriesJob;
import app.restaurant.models.categories.CategoriesResponse;
import app.restaurant.models.categories.CategoriesResponseResponse;
import app.restaurant.models.categories.SubCategoriesResponse;
import app.restaurant.models.search.SearchResponse;
import app.restaurant.tools.Device;
import app.restaurant.ui.activities.ApplicationActivity;
import app.restaurant.ui.views.RippleView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.birbit.android.jobqueue.JobManager;
import com.birbit.android.jobqueue.TagConstraint;
import com.victor.loading.rotate.RotateLoading;

import io.realm.RealmResults;

import java.util.HashMap;
import java.util.Map;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * As a ripple listener it handles the back and submit buttons. As the activity's
 * ApplicationListener it is registered only from onResume to onPause, or until onBackPressed, so
 * the activity can ask it to stop its jobs.
 */
public class FilterFragment extends Fragment implements RippleView.OnRippleCompleteListener
        , ApplicationActivity.ApplicationListener {

    Unbinder unbinder;
    /**
     * Filled in onCreate through the app component, before onCreateView uses it to queue jobs.
     */
    @Inject
    JobManager jobManager;
    /**
     * Last successful categories result, with a blank entry added at index 0; null until one
     * arrives, and then the category dialog shows a toast instead.
     */
    CategoriesResponse categoriesResponse;


    /**
     * Current choice. mainCategoryId is set by the category dialog, and subCategoryId by the
     * sub-category dialog. Picking any main category resets subCategoryId to null. On submit the
     * sub-category id wins over the main one.
     */
    String mainCategoryId;
    String subCategoryId;

    /**
     * Runs while a ProductsSearchJob is waiting for its SearchResponse.
     */
    @BindView(R.id.progressBarPrice)
    RotateLoading progressBarPrice;

    /**
     * Runs while categories or sub-categories are loading.
     */
    @BindView(R.id.progressBarCategory)
    RotateLoading progressBarCategory;

    /**
     * Progress dialog built in onCreateView; showProgress shows it and stopProgresses cancels it.
     */
    Dialog dialog;

    public static final String ARG_SEARCH = "search";

    @BindView(R.id.backRippleView)
    RippleView backRippleView;

    /**
     * Price range from the latest SearchResponse, which is also written into the two price fields.
     */
    double maxPrice = 0;
    double minPrice = 0;

    @BindView(R.id.minPrcieEditText)
    EditText minPrcieEditText;

    @BindView(R.id.maxPrcieEditText)
    EditText maxPrcieEditText;

    @BindView(R.id.submitTextView)
    TextView submitTextView;

    @BindView(R.id.searchEditText)
    EditText searchEditText;

    @BindView(R.id.titleTextView)
    TextView titleTextView;

    boolean isConnectionWithServer;
    /**
     * Kept across submits, but each submit puts or removes all four keys it uses, so no value from
     * an earlier submit survives.
     */
    private Map<String, String> filters = new HashMap<>();

    public static FilterFragment newInstance() {
        FilterFragment fragment = new FilterFragment();
        // The bundle is empty, so getArguments is non-null but holds no ARG_SEARCH key.
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        super.onResume();
        ((ApplicationActivity) getActivity()).setApplicationListener(this);
        if (getArguments() != null && getArguments().containsKey(ARG_SEARCH)) {
        }
    }

    /**
     * Sub-categories of the chosen main category, with a blank first entry. It is reset to null
     * whenever a main category is picked, and stays null until ViewCategoriesJob's answer arrives.
     */
    SubCategoriesResponse subCategoriesResponse;

    @OnClick(R.id.subCategoryTextView)
    public void onViewSubClicked() {
        try {
            if (subCategoriesResponse != null) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                AppFactory.determineAppLanguage(new AppLanguage() {
                    @Override
                    public void onArabic() {
                        builder.setTitle("اختر الصنف الفرعي");
                        builder.setNegativeButton("الغاء", null);
                    }

                    @Override
                    public void onEnglish() {
                        builder.setTitle("Select Sub Main Category");
                        builder.setNegativeButton("Cancel", null);
                    }

                    @Override
                    public void onKurdish() {

                    }
                });

                // options and ids are parallel: row i shows options[i] and sends ids[i]. A null
                // name becomes an empty row, which is how the blank entry at index 0 appears.
                options = new String[subCategoriesResponse.getResponse().getSub_categories().size()];
                ids = new String[subCategoriesResponse.getResponse().getSub_categories().size()];
                int index = 0;
                for (CategoriesResponseResponse item : subCategoriesResponse.getResponse().getSub_categories()) {
                    if (item.getName() != null) {
                        options[index] = item.getName();
                    } else {
                        options[index] = "";
                    }
                    ids[index] = "" + item.getId();
                    index++;
                }

                // The listener reads options and ids when a row is tapped, so these arrays must
                // still belong to this dialog then; opening the other dialog overwrites them.
                builder.setItems(options, subCategoryActionListener);
                actions = builder.create();
                actions.show();
            } else {
                AppFactory.determineAppLanguage(new AppLanguage() {
                    @Override
                    public void onArabic() {
                        Toast.makeText(getContext(), "الرجاء اختيار صنف رئيسي اولا", Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onEnglish() {
                        Toast.makeText(getContext(), "Please wait a bit and check for an internet connection", Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onKurdish() {

                    }

                });
            }
        } catch (Exception e) {
            // Any failure while building the dialog is printed and otherwise ignored.
            e.printStackTrace();
        }
    }

    @OnClick(R.id.categoryTextView)
    public void onViewClicked() {
        try {
            if (categoriesResponse != null) {
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                AppFactory.determineAppLanguage(new AppLanguage() {
                    @Override
                    public void onArabic() {
                        builder.setTitle("اختر الصنف الرئيسي");
                        builder.setNegativeButton("الغاء", null);
                    }

                    @Override
                    public void onEnglish() {
                        builder.setTitle("Select Main Category");
                        builder.setNegativeButton("Cancel", null);
                    }

                    @Override
                    public void onKurdish() {

                    }
                });

                // For example, two categories from the server plus the blank entry give arrays of
                // length 3, with the blank row at index 0.
                options = new String[categoriesResponse.getResponse().size()];
                ids = new String[categoriesResponse.getResponse().size()];

                int index = 0;

                for (CategoriesResponseResponse item : categoriesResponse.getResponse()) {
                    if (item.getName() != null) {
                        options[index] = item.getName();
                    } else {
                        options[index] = "";
                    }

                    ids[index] = "" + item.getId();
                    index++;
                }

                builder.setItems(options, categoryActionListener);
                actions = builder.create();
                actions.show();
            } else {

                AppFactory.determineAppLanguage(new AppLanguage() {
                    @Override
                    public void onArabic() {
                        Toast.makeText(getContext(), "الرجاء الانتظار قليلا والتحقق من وجود اتصال انترنت", Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onEnglish() {
                        Toast.makeText(getContext(), "Please wait a bit and check for an internet connection", Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void onKurdish() {

                    }
                });

            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    String options[];
    String ids[];

    AlertDialog actions;
    @BindView(R.id.submitRippleView)
    RippleView submitRippleView;
    @BindView(R.id.categoryTextView)
    TextView categoryTextView;
    @BindView(R.id.subCategoryTextView)
    TextView subCategoryTextView;


    /**
     * which is the tapped row. Row 0, the blank one, clears the sub-category and searches prices
     * again for the main category alone. Any other row records its id and searches prices for that
     * sub-category.
     */
    DialogInterface.OnClickListener subCategoryActionListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            try {
                // Text and tag are set before the row check, so even the blank row replaces the
                // shown text, here with an empty string.
                subCategoryTextView.setText(options[which]);
                subCategoryTextView.setTag(ids[which]);
                if (which <= 0) {
                    subCategoryId = null;
                    // mainCategoryId may itself be null, and then the price search covers all
                    // products.
                    jobManager.addJobInBackground(new ProductsSearchJob(ApplicationActivity.getPriority(), mainCategoryId));
                    progressBarPrice.setVisibility(View.VISIBLE);
                    progressBarPrice.start();
                    return;
                }
            } catch (Exception e) {
                e.printStackTrace();
                return;
            }

            try {
                // Reached only for rows above 0; errors here are swallowed without printing.
                subCategoryId = ids[which];
                progressBarPrice.setVisibility(View.VISIBLE);
                progressBarPrice.start();
                jobManager.addJobInBackground(new ProductsSearchJob(ApplicationActivity.getPriority(), ids[which]));
            } catch (Exception e) {

            }
        }
    };

    /**
     * Picking any row resets the sub-category's text, tag and id. Row 0 clears the main category
     * and searches prices over all products. Any other row records its id, then queues a price
     * search for it and a ViewCategoriesJob for its sub-categories, with both spinners running
     * until the answers arrive.
     */
    DialogInterface.OnClickListener categoryActionListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            try {
                categoryTextView.setText(options[which]);
                subCategoryTextView.setTag(null);
                subCategoryTextView.setText(null);
                categoryTextView.setTag(ids[which]);
                subCategoryId = null;
                if (which > 0) {
                    // The previous category's sub-categories are not offered while this one's load.
                    subCategoriesResponse = null;
                    mainCategoryId = ids[which];
                    jobManager.addJobInBackground(new ProductsSearchJob(ApplicationActivity.getPriority(), ids[which]));
                    progressBarPrice.setVisibility(View.VISIBLE);
                    progressBarCategory.setVisibility(View.VISIBLE);
                    progressBarPrice.start();
                    progressBarCategory.start();
                    jobManager.addJobInBackground(new ViewCategoriesJob(ApplicationActivity.getPriority(), ids[which]));
                } else {
                    subCategoriesResponse = null;
                    mainCategoryId = null;
                    progressBarPrice.setVisibility(View.VISIBLE);
                    progressBarPrice.start();
                    jobManager.addJobInBackground(new ProductsSearchJob(ApplicationActivity.getPriority(), null));

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    };

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before onCreateView, which uses jobManager.
        AppData.getInstance().getAppComponent().inject(this);
    }

    @Override
    public void onPause() {
        super.onPause();
        ((ApplicationActivity) getActivity()).setApplicationListener(null);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.filter_fragment, container, false);
        // Fills the @BindView fields from this view; they are used right below, so binding must
        // come first.
        unbinder = ButterKnife.bind(this, view);
        // Registered before any job is queued, so the responses can reach the three onMessageEvent
        // handlers; onDestroyView undoes this.
        EventBus.getDefault().register(this);
        backRippleView.setOnRippleCompleteListener(this);
        // Both spinners start because a categories load and a price search are both queued just
        // below.
        progressBarPrice.setVisibility(View.VISIBLE);
        progressBarCategory.setVisibility(View.VISIBLE);
        progressBarPrice.start();
        progressBarCategory.start();
        submitRippleView.setOnRippleCompleteListener(this);
        jobManager.addJobInBackground(new CategoriesJob(ApplicationActivity.getPriority()));
        // A null category asks for the price range over all products.
        jobManager.addJobInBackground(new ProductsSearchJob(ApplicationActivity.getPriority(), null));
        // Only Arabic and English set labels and hints; in Kurdish the layout's own text stays.
        AppFactory.determineAppLanguage(new AppLanguage() {
            @Override
            public void onArabic() {
                titleTextView.setText("بحث");
                searchEditText.setHint("اكتب كلمة للبحث");
                minPrcieEditText.setHint("السعر الأدنى");
                maxPrcieEditText.setHint("السعر الأعلى");
                submitTextView.setText("بحث");
                categoryTextView.setHint("اختر الصنف الرئيسي");
                subCategoryTextView.setHint("اختر الصنف الفرعي");
            }

            @Override
            public void onEnglish() {
                titleTextView.setText("Search");
                searchEditText.setHint("Type a word to search");
                minPrcieEditText.setHint("Min Price");
                maxPrcieEditText.setHint("Max Price");
                submitTextView.setText("Search");
                categoryTextView.setHint("Select Main Category");
                subCategoryTextView.setHint("Select Sub Main Category");
            }

            @Override
            public void onKurdish() {

            }
        });
        // Created here but not shown; showProgress shows it later.
        dialog = Device.getProgressDialog(getActivity());
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {

            }
        });
        return view;
    }

    public void showProgress() {
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * A handler for each response type keeps the screen in step with the background jobs.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(CategoriesResponse event) {
        // The spinner stops whatever the result. Only code 200 replaces categoriesResponse, so a
        // failed load leaves the previous list, or null.
        progressBarCategory.setVisibility(View.GONE);
        progressBarCategory.stop();
        if (event.getCode() == 200) {
            categoriesResponse = event;
            // Empty first entry lets the user clear the category selection
            categoriesResponse.getResponse().add(0, new CategoriesResponseResponse());
        }
    }


    @Override
    public void onComplete(RippleView rippleView) {
        switch (rippleView.getId()) {
            case R.id.backRippleView:
                getActivity().onBackPressed();
                break;
            case R.id.submitRippleView:
                // Submitting needs both price fields filled and max strictly above min. For
                // example, min 5 and max 5 is rejected, and so is text that is not a number.
                if (minPrcieEditText.getText().toString().length() > 0
                        && maxPrcieEditText.getText().toString().length() > 0
                        && price(maxPrcieEditText) >
                        price(minPrcieEditText)) {

                    // Inside the accepted branch, a price of zero or below is left out. For
                    // example, min 0 and max 50 pass the check above, but only max_price is sent.
                    if (minPrcieEditText.getText().toString().length() > 0
                            && price(minPrcieEditText) > 0) {
                        filters.put("min_price", minPrcieEditText.getText().toString());
                    } else {
                        filters.remove("min_price");
                    }

                    if (maxPrcieEditText.getText().toString().length() > 0
                            && price(maxPrcieEditText) > 0) {
                        filters.put("max_price", maxPrcieEditText.getText().toString());
                    } else {
                        filters.remove("max_price");
                    }

                    // sub_cat_id carries the sub-category id if one is chosen and the main
                    // category id otherwise; with neither chosen, the key is removed.
                    if (subCategoryId != null || mainCategoryId != null) {

                        if (subCategoryId != null) {
                            filters.put("sub_cat_id", subCategoryId);
                        } else {
                            filters.put("sub_cat_id", mainCategoryId);
                        }

                    } else {
                        filters.remove("sub_cat_id");
                    }

                    // An empty search field removes the key instead of sending an empty word.
                    if (searchEditText.getText().toString().length() > 0) {
                        filters.put("search", searchEditText.getText().toString());
                    } else {
                        filters.remove("search");
                    }
                    ((ApplicationActivity) getActivity()).openProductsFragment(filters);
                } else {
                    // Shown whenever the check above fails, including when a field is empty, in the
                    // app's language; Kurdish keeps the Arabic text.
                    AppFactory.determineAppLanguage(new AppLanguage() {
                        @Override
                        public void onArabic() {
                            Toast.makeText(getActivity(), "يجب أن يكون السعر الأدنى اصغر من السعر الأعلى", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onEnglish() {
                            Toast.makeText(getActivity(), "The minimum price must be less than the maximum price", Toast.LENGTH_SHORT).show();
                        }

                        @Override
                        public void onKurdish() {
                            onArabic();
                        }
                    });
                }
                break;
        }
    }

    /** The price typed in a field, or NaN when it is not a number, so that every check on it fails. */
    private static float price(EditText field) {
        try {
            // Float.valueOf trims surrounding spaces and also accepts forms such as 1e2, so those
            // pass the checks. It is the raw field text, not this number, that goes into filters.
            return Float.valueOf(field.getText().toString());
        } catch (NumberFormatException e) {
            return Float.NaN;
        }
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistered before unbinding, so no event reaches a handler once its view fields are
        // cleared.
        EventBus.getDefault().unregister(this);
        unbinder.unbind();
    }

    @Override
    public void onBackPressed() {
        ((ApplicationActivity) getActivity()).setApplicationListener(null);
        getActivity().onBackPressed();
    }

    public void stopProgresses() {
        // Called when sub-categories arrive, to close the dialog if it is open.
        if (dialog != null && dialog.isShowing())
            dialog.cancel();
    }

    @Override
    public void onShouldStop() {
        try {
            isConnectionWithServer = false;
            // Cancels the category, sub-category and price jobs that this screen starts and posts
            // stop requests so running ones can react. Any exception is swallowed.
            jobManager.cancelJobsInBackground(null, TagConstraint.ANY, CategoriesJob.TAG, ProductsSearchJob.TAG);
            EventBus.getDefault().post(new JobStopRequest(CategoriesJob.TAG));
            EventBus.getDefault().post(new JobStopRequest(ProductsSearchJob.TAG));
        } catch (Exception e) {

        }

    }

    @Override
    public void onShouldRestart() {

    }

    public void fillData(RealmResults<HelloWordEntity> data) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SubCategoriesResponse event) {
        stopProgresses();
        progressBarCategory.setVisibility(View.GONE);
        progressBarCategory.stop();
        if (event.getCode() == 200) {
            subCategoriesResponse = event;
            // Empty first entry lets the user clear the sub category selection
            subCategoriesResponse.getResponse().getSub_categories().add(0, new CategoriesResponseResponse());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(SearchResponse event) {
        try {
            // The spinner is stopped first, so it stops even when reading the response body fails
            // below.
            progressBarPrice.setVisibility(View.GONE);
            progressBarPrice.stop();
            minPrice = event.getResponse().getMin_price();
            maxPrice = event.getResponse().getMax_price();
            // Overwrites anything the user typed. A double is concatenated, so a maximum of 40
            // shows as 40.0.
            minPrcieEditText.setText("" + minPrice);
            maxPrcieEditText.setText("" + maxPrice);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


}
