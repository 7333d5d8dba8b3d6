/*
 * Runs the app's home screen: a grid of ripple buttons that, once their ripple animation ends,
 * either ask the host ApplicationActivity to open the cart, menu or contact screen, or launch
 * external links for Instagram, Facebook, YouTube and the logo. Views are bound with ButterKnife
 * in onCreateView and released in onDestroyView, while the JobManager is injected in onCreate
 * before any job can be cancelled. Labels are filled for the current language through an
 * AppLanguage callback. The fragment is the activity's ApplicationListener only between onResume
 * and onPause, and on destroy it cancels background jobs tagged with BasicJob.TAG and cancels its
 * progress dialog.
 */
package app.restaurant.ui.fragments;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import app.restaurant.R;
import app.restaurant.config.AppData;
import app.restaurant.config.AppFactory;
import app.restaurant.config.AppLanguage;
import app.restaurant.config.AppRecord;
import app.restaurant.entities.HelloWordEntity;
import app.restaurant.events.JobStopRequest;
import app.restaurant.jobs.BasicJob;
import app.restaurant.tools.Device;
import app.restaurant.ui.activities.ApplicationActivity;
import app.restaurant.ui.views.RippleView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.birbit.android.jobqueue.JobManager;
import com.birbit.android.jobqueue.TagConstraint;

import io.realm.RealmResults;

import java.util.List;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;

public class MainFragment extends Fragment implements RippleView.OnRippleCompleteListener, ApplicationActivity.ApplicationListener {


    Unbinder unbinder;
    public static final String ARG_SEARCH = "search";
    @BindView(R.id.cartRippleView)
    RippleView cartRippleView;
    @BindView(R.id.offersRippleView)
    RippleView offersRippleView;
    @BindView(R.id.menuRippleView)
    RippleView menuRippleView;
    @BindView(R.id.contactUsRippleView)
    RippleView contactUsRippleView;
    @BindView(R.id.gallaryRippleView)
    RippleView gallaryRippleView;
    @BindView(R.id.giftsRippleView)
    RippleView giftsRippleView;
    @BindView(R.id.mapRippleView)
    RippleView mapRippleView;
    @BindView(R.id.instgramRippleView)
    RippleView instgramRippleView;
    @BindView(R.id.facebookRippleView)
    RippleView facebookRippleView;
    @BindView(R.id.youtubeRippleView)
    RippleView youtubeRippleView;
    @BindView(R.id.logoRippleView)
    RippleView logoRippleView;
    /**
     * Progress dialog rebuilt in each onCreateView; it is null until the first view is created,
     * which is why showProgress and stopProgresses check for null.
     */
    Dialog dialog;

    @BindView(R.id.cartIcon)
    ImageView cartIcon;

    /**
     * Injected in onCreate and used by onShouldStop to cancel queued jobs.
     */
    @Inject
    JobManager jobManager;
    /**
     * Set to true by fetchDataFromServer and to false by onShouldStop.
     */
    boolean isConnectionWithServer;

    @BindView(R.id.offersLabelTextView)
    TextView offersLabelTextView;
    @BindView(R.id.menuLabelTextView)
    TextView menuLabelTextView;
    @BindView(R.id.contactUsLabelTextView)
    TextView contactUsLabelTextView;
    @BindView(R.id.gallaryLabelTextView)
    TextView gallaryLabelTextView;
    @BindView(R.id.giftsLabelTextView)
    TextView giftsLabelTextView;
    @BindView(R.id.mapLabelTextView)
    TextView mapLabelTextView;
    @BindView(R.id.instagramLabelTextView)
    TextView instagramLabelTextView;
    @BindView(R.id.facebookLabelTextView)
    TextView facebookLabelTextView;
    @BindView(R.id.youtubeLabelTextView)
    TextView youtubeLabelTextView;


    /**
     * Attaches an empty argument Bundle, so getArguments in onResume is non-null but holds
     * ARG_SEARCH only if a caller adds it.
     */
    public static MainFragment newInstance() {
        MainFragment fragment = new MainFragment();

        Bundle args = new Bundle();


        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The cast requires the host to be an ApplicationActivity, or it throws ClassCastException;
     * onPause clears the listener set here, so the activity holds this fragment only while it is
     * resumed.
     */
    @Override
    public void onResume() {
        super.onResume();
        ((ApplicationActivity) getActivity()).setApplicationListener(this);
        Bundle args = getArguments();
        if (args != null) {
            if (args.containsKey(ARG_SEARCH)) {
            }
        }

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
        // Injection must run before any job cancellation, since onShouldStop reads jobManager.
        AppData.getInstance().getAppComponent().inject(this);

        fetchDataFromServer();


    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.main_fragment, container, false);
        // Binding must come before the listener calls below, because the ripple fields stay null
        // until ButterKnife fills them from the inflated view.
        unbinder = ButterKnife.bind(this, view);
        // All eleven ripple views report to onComplete, which decides the action by view id.
        mapRippleView.setOnRippleCompleteListener(MainFragment.this);
        ((ApplicationActivity) getActivity()).initBadge(cartIcon);
        facebookRippleView.setOnRippleCompleteListener(MainFragment.this);
        instgramRippleView.setOnRippleCompleteListener(MainFragment.this);
        youtubeRippleView.setOnRippleCompleteListener(MainFragment.this);
        logoRippleView.setOnRippleCompleteListener(MainFragment.this);
        cartRippleView.setOnRippleCompleteListener(MainFragment.this);
        menuRippleView.setOnRippleCompleteListener(MainFragment.this);
        contactUsRippleView.setOnRippleCompleteListener(MainFragment.this);
        offersRippleView.setOnRippleCompleteListener(MainFragment.this);
        gallaryRippleView.setOnRippleCompleteListener(MainFragment.this);
        giftsRippleView.setOnRippleCompleteListener(MainFragment.this);
        // A new dialog replaces any earlier one each time the view is recreated.
        dialog = Device.getProgressDialog(getActivity());
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {
            }
        });
        // setStatusBarColor exists from API 21, and the color takes effect only when the window
        // draws system bar backgrounds and the status bar is not translucent, hence the two flag
        // changes before it.
        if (Build.VERSION.SDK_INT >= 21) {
            Window window = getActivity().getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.setStatusBarColor(getResources().getColor(R.color.state2));
        }


        // Each callback sets the same nine labels, and the cart has none; a label uses the same
        // numeric suffix in every language, e.g. offers reads ar_12, en_12 or ku_12.
        AppFactory.determineAppLanguage(new AppLanguage() {
            @Override
            public void onArabic() {
                offersLabelTextView.setText(getResources().getString(R.string.ar_12));
                menuLabelTextView.setText(getResources().getString(R.string.ar_13));
                contactUsLabelTextView.setText(getResources().getString(R.string.ar_14));
                gallaryLabelTextView.setText(getResources().getString(R.string.ar_9));
                giftsLabelTextView.setText(getResources().getString(R.string.ar_10));
                mapLabelTextView.setText(getResources().getString(R.string.ar_15));
                instagramLabelTextView.setText(getResources().getString(R.string.ar_16));
                facebookLabelTextView.setText(getResources().getString(R.string.ar_17));
                youtubeLabelTextView.setText(getResources().getString(R.string.ar_18));
            }

            @Override
            public void onEnglish() {
                offersLabelTextView.setText(getResources().getString(R.string.en_12));
                menuLabelTextView.setText(getResources().getString(R.string.en_13));
                contactUsLabelTextView.setText(getResources().getString(R.string.en_14));
                gallaryLabelTextView.setText(getResources().getString(R.string.en_9));
                giftsLabelTextView.setText(getResources().getString(R.string.en_10));
                mapLabelTextView.setText(getResources().getString(R.string.en_15));
                instagramLabelTextView.setText(getResources().getString(R.string.en_16));
                facebookLabelTextView.setText(getResources().getString(R.string.en_17));
                youtubeLabelTextView.setText(getResources().getString(R.string.en_18));
            }

            @Override
            public void onKurdish() {
                offersLabelTextView.setText(getResources().getString(R.string.ku_12));
                menuLabelTextView.setText(getResources().getString(R.string.ku_13));
                contactUsLabelTextView.setText(getResources().getString(R.string.ku_14));
                gallaryLabelTextView.setText(getResources().getString(R.string.ku_9));
                giftsLabelTextView.setText(getResources().getString(R.string.ku_10));
                mapLabelTextView.setText(getResources().getString(R.string.ku_15));
                instagramLabelTextView.setText(getResources().getString(R.string.ku_16));
                facebookLabelTextView.setText(getResources().getString(R.string.ku_17));
                youtubeLabelTextView.setText(getResources().getString(R.string.ku_18));
            }
        });

        return view;
    }


    /**
     * Shows the dialog only if it exists and is not already visible, so repeated calls do not
     * stack.
     */
    public void showProgress() {
        if (dialog != null && !dialog.isShowing())
            dialog.show();
    }

    /**
     * Only raises the connection flag; onShouldRestart also comes through here.
     */
    public void fetchDataFromServer() {

        isConnectionWithServer = true;

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // cancel all the pending jobs of nature "BasicJob" in the background
        onShouldStop();
        // Cancels the dialog only if it exists and is showing.
        stopProgresses();
    }


    /**
     * Dispatches on the id of the view whose ripple finished; ids with no case, such as
     * offersRippleView or mapRippleView, fall through with no action.
     */
    @Override
    public void onComplete(RippleView rippleView) {
        switch (rippleView.getId()) {
            case R.id.cartRippleView:
                ((ApplicationActivity) getActivity()).openCartFragment();
                break;
            case R.id.menuRippleView:
                ((ApplicationActivity) getActivity()).openMenuFragment();
                break;
            case R.id.contactUsRippleView:
                ((ApplicationActivity) getActivity()).openContactUsFragment();
                break;
            case R.id.instgramRippleView:
                // The Instagram link comes from AppRecord, with an empty string as the default
                // when none is stored.
                Uri uri = Uri.parse(AppRecord.get(AppRecord.INSTAGRAM, ""));
                Intent insta = new Intent(Intent.ACTION_VIEW, uri);
                // Restricting the intent to the Instagram package makes the link open in that app.
                insta.setPackage("com.instagram.android");
                // If no activity in that package can handle the intent, the fallback opens a fixed
                // web address in whatever app handles it.
                if (isIntentAvailable(getActivity(), insta)) {
                    startActivity(insta);
                } else {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://instagram.com/xxx")));
                }
                break;
            case R.id.facebookRippleView:
                // newFacebookIntent chooses between the app deep link and the plain URL.
                startActivity(newFacebookIntent(getActivity().getPackageManager(), AppRecord.get(AppRecord.FACEBOOK, "")));
                break;
            case R.id.youtubeRippleView:
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(AppRecord.get(AppRecord.YOUTUBE, ""))));

                break;
            case R.id.logoRippleView:
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://developer.example/")));
                break;
        }
    }


    /**
     * Returns true when at least one activity resolves the intent; MATCH_DEFAULT_ONLY limits the
     * query to activities that accept CATEGORY_DEFAULT, which are the ones an implicit
     * startActivity can reach.
     */
    private boolean isIntentAvailable (Context ctx, Intent intent) {
        final PackageManager packageManager = ctx.getPackageManager();
        List<ResolveInfo> list = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        return list.size() > 0;
    }

    //checking if fb app is installed
    public static Intent newFacebookIntent(PackageManager pm, String url) {
        // Defaults to the plain URL, which a browser can open.
        Uri uri = Uri.parse(url);
        try {
            // getApplicationInfo throws NameNotFoundException when the Facebook app is not
            // installed, and the empty catch then keeps the plain URL.
            ApplicationInfo applicationInfo = pm.getApplicationInfo("com.facebook.katana", 0);
            if (applicationInfo.enabled) {
                uri = Uri.parse("fb://facewebmodal/f?href=" + url);
            }
        } catch (PackageManager.NameNotFoundException ignored) {
        }
        return new Intent(Intent.ACTION_VIEW, uri);
    }


    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Nulls every bound view; a second unbind would throw IllegalStateException, and any label
        // or ripple access after this point sees null.
        unbinder.unbind();
    }


    public void fillData(RealmResults<HelloWordEntity> results) {

    }


    /**
     * Finishes the whole host activity instead of popping a back stack.
     */
    @Override
    public void onBackPressed() {
        getActivity().finish();
    }

    /**
     * Uses cancel rather than dismiss, so the dialog's OnCancelListener runs.
     */
    public void stopProgresses() {
        if (dialog != null && dialog.isShowing()) {
            dialog.cancel();
        }
    }


    @Override
    public void onShouldStop() {
        try {
            isConnectionWithServer = false;
            // A null callback means no result is reported for the cancel; TagConstraint.ANY with a
            // single tag matches every job carrying BasicJob.TAG.
            jobManager.cancelJobsInBackground(null, TagConstraint.ANY, BasicJob.TAG);
            // Posts a JobStopRequest for the same tag on the default EventBus so subscribers can
            // react; any exception in this block is swallowed.
            EventBus.getDefault().post(new JobStopRequest(BasicJob.TAG));
        } catch (Exception e) {
        }
    }


    /**
     * Goes back through fetchDataFromServer, which raises the connection flag again.
     */
    @Override
    public void onShouldRestart() {
        fetchDataFromServer();
    }
}
