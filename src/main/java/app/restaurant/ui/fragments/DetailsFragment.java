/*
 * Shows one product's details: its name, description and price, a swipeable image gallery, and
 * actions to share a screenshot, open the cart or add a quantity to the local cart. The product
 * arrives through setItem or the saved state. onCreateView fills the texts from it at once and
 * queues a ProductDetailsJob on the injected JobManager; the job's ProductDetailsResponse comes
 * back over EventBus to onMessageEvent, which rebuilds the gallery. Touches on the gallery feed a
 * GestureDetector whose fling handler flips images. Adding to the cart writes a HelloWordEntity in
 * a Realm transaction, and the fragment acts as the activity's ApplicationListener only while
 * resumed.
 */
package app.restaurant.ui.fragments;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.GestureDetector;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.restaurant.R;
import app.restaurant.config.AppData;
import app.restaurant.config.AppFactory;
import app.restaurant.config.AppLanguage;
import app.restaurant.entities.HelloWordEntity;
import app.restaurant.events.JobStopRequest;
import app.restaurant.jobs.ProductDetailsJob;
import app.restaurant.models.categories.Image;
import app.restaurant.models.products.ProductDetailsResponse;
import app.restaurant.models.products.ProductsResponseResponse;
import app.restaurant.tools.Device;
import app.restaurant.ui.activities.ApplicationActivity;
import app.restaurant.ui.views.RippleView;
import app.restaurant.ui.views.ViewFlipperIndicator;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.birbit.android.jobqueue.JobManager;
import com.birbit.android.jobqueue.TagConstraint;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.victor.loading.rotate.RotateLoading;
import com.zhy.android.percent.support.PercentLinearLayout;
import com.zhy.android.percent.support.PercentRelativeLayout;

import github.nisrulz.screenshott.ScreenShott;

import io.realm.Realm;
import io.realm.RealmResults;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Taps on its RippleViews arrive through onComplete, and back or stop requests from
 * ApplicationActivity arrive through the listener methods.
 */
public class DetailsFragment extends Fragment implements RippleView.OnRippleCompleteListener, ApplicationActivity.ApplicationListener {
    public static final String ARG_SEARCH = "search";
    /**
     * Filled by the app component in onCreate; fetchDataFromServer and onShouldStop both depend on
     * it.
     */
    @Inject
    JobManager jobManager;
    /**
     * Button texts for the add-to-cart dialog, set for the current language just before that
     * dialog is built.
     */
    String cancelLabel, saveLabel;
    /**
     * Held from onCreateView until onDestroyView, where it releases the bound views.
     */
    Unbinder unbinder;
    @BindView(R.id.rootView)
    PercentRelativeLayout rootView;
    @BindView(R.id.backRippleView)
    RippleView backRippleView;
    @BindView(R.id.priceTextView)
    TextView priceTextView;
    @BindView(R.id.descriptionTextView)
    TextView descriptionTextView;
    @BindView(R.id.titleTextView)
    TextView titleTextView;
    @BindView(R.id.imageContainer)
    PercentRelativeLayout imageContainer;
    @BindView(R.id.cartControlView)
    PercentLinearLayout cartControlView;
    @BindView(R.id.shareRippleView)
    RippleView shareRippleView;
    @BindView(R.id.cartRippleView)
    RippleView cartRippleView;
    @BindView(R.id.viewFlipper)
    ViewFlipperIndicator viewFlipper;
    @BindView(R.id.progressBar)
    RotateLoading progressBar;
    @BindView(R.id.addToCartRippleView)
    RippleView addToCartRippleView;
    /**
     * Progress dialog created in onCreateView; showProgress and stopProgresses check for null, so
     * calls made before the view exists do nothing.
     */
    Dialog dialog;
    GestureDetector mGestureDetector;
    /**
     * Set to true when the details request is queued and to false in onShouldStop.
     */
    boolean isConnectionWithServer;
    float lastX;
    @BindView(R.id.cartIcon)
    ImageView cartIcon;
    /**
     * The product being shown. It is saved with putSerializable and read back in onCreate.
     */
    private ProductsResponseResponse item;

    /**
     * The product is kept in a field and in the saved state, not in the arguments Bundle.
     * onCreateView reads item directly, so item must be set before the view is created.
     */
    public static DetailsFragment newInstance(ProductsResponseResponse item) {
        DetailsFragment fragment = new DetailsFragment();
        Bundle args = new Bundle();
        fragment.setItem(item);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Leaves item null; it stays null unless setItem is called or a saved state restores it.
     */
    public static DetailsFragment newInstance() {
        DetailsFragment fragment = new DetailsFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onResume() {
        // Registers for the activity's back and stop callbacks only while resumed, and onPause
        // removes the registration. The cast assumes the host is an ApplicationActivity.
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
        // Stored under the key "item", the same key onCreate reads back.
        outState.putSerializable("item", item);
    }

    @Override
    public void onPause() {
        super.onPause();
        ((ApplicationActivity) getActivity()).setApplicationListener(null);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection must happen before onCreateView, where fetchDataFromServer uses jobManager.
        AppData.getInstance().getAppComponent().inject(this);
        if (savedInstanceState != null) {
            // A fragment that the system recreates gets its product back from the saved state.
            item = (ProductsResponseResponse) savedInstanceState.getSerializable("item");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.details_fragment, container, false);
        // Binding must come before any use of the @BindView fields below.
        unbinder = ButterKnife.bind(this, view);
        // Registered once per view and unregistered in onDestroyView, so responses reach
        // onMessageEvent only while the views exist and a recreated view does not register twice.
        EventBus.getDefault().register(this);
        backRippleView.setOnRippleCompleteListener(this);
        shareRippleView.setOnRippleCompleteListener(this);
        cartRippleView.setOnRippleCompleteListener(this);
        addToCartRippleView.setOnRippleCompleteListener(this);
        dialog = Device.getProgressDialog(getActivity());
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialogInterface) {

            }
        });

        // Sets the header and the price with a currency suffix for the language; for example, a
        // price of 1500 shows as "1500 SYP" in English. The header set here is replaced by the
        // product name a few lines below.
        AppFactory.determineAppLanguage(new AppLanguage() {
            @Override
            public void onArabic() {
                titleTextView.setText("التفاصيل");
                priceTextView.setText(item.getPrice()+" ل.س");

            }

            @Override
            public void onEnglish() {
                titleTextView.setText("Details");
                priceTextView.setText(item.getPrice()+" SYP");

            }

            @Override
            public void onKurdish() {

            }
        });
        // The spinner keeps turning until the first gallery bitmap finishes loading in
        // onMessageEvent.
        progressBar.start();
        descriptionTextView.setText(item.getDescription());
        titleTextView.setText(item.getName());
        // Queued even though the texts are already filled from item, because only the server
        // response carries the image list.
        fetchDataFromServer();
        ((ApplicationActivity) getActivity()).initBadge(cartIcon);
        // Each touch on the flipper goes to the gesture detector and is consumed by returning
        // true. mGestureDetector is created later in this same call, before any touch can be
        // delivered.
        viewFlipper.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                DetailsFragment.this.onTouchEvent(motionEvent);
                return true;
            }
        });
        CustomGestureDetector customGestureDetector = new CustomGestureDetector();
        mGestureDetector = new GestureDetector(getActivity(), customGestureDetector);


        return view;
    }

    /**
     * Feeds raw touch events from the flipper and its image views into mGestureDetector, which
     * calls CustomGestureDetector.onFling when it sees a swipe.
     */
    public void onTouchEvent(MotionEvent event) {

        mGestureDetector.onTouchEvent(event);

    }

    public void fetchDataFromServer() {
        isConnectionWithServer = true;
        progressBar.start();
        // The product id becomes a String by concatenation; for example, id 42 becomes "42". The
        // job runs in the background, and its result comes back as a ProductDetailsResponse event.
        jobManager.addJobInBackground(new ProductDetailsJob(ApplicationActivity.getPriority(), item.getId() + "" ));
    }

    /**
     * Shows the dialog only when it is not already showing, so repeated calls do not stack.
     */
    public void showProgress() {
        if (dialog != null && !dialog.isShowing()) {
            dialog.show();
        }
    }

    /**
     * Runs on the main thread because it changes views. It empties the flipper and then adds the
     * main image view ahead of one view per gallery image.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(ProductDetailsResponse event) {

        try{
            viewFlipper.removeAllViews();

            // The container is hidden only when the gallery list is empty and the main image is
            // null or empty. With no gallery images and a main image of "", it is hidden; one
            // gallery image keeps it visible. The main image view is still added below in both
            // cases.
            if(  event.getResponse().getImage().size()==0&& (event.getResponse().getMain_image()==null||event.getResponse().getMain_image().length()==0)){
                imageContainer.setVisibility(View.GONE);
            }
            // This inner try keeps a failure on the main image from skipping the gallery loop.
            try{
                final ImageView imageView = new ImageView(getActivity());
                // Loaded as a Bitmap into a SimpleTarget so the bitmap can be set by hand on the
                // new view. DiskCacheStrategy.ALL caches both the source and the transformed
                // image.
                Glide.with(getActivity()).load(event.getResponse().getMain_image()).asBitmap()
                        .placeholder(R.drawable.default_image)
                        .diskCacheStrategy(DiskCacheStrategy.ALL)
                        .into(new SimpleTarget<Bitmap>() {

                            @Override
                            public void onResourceReady(Bitmap resource, GlideAnimation
                                    glideAnimation) {
                                try {
                                    imageView.setImageBitmap(resource);
                                    // The spinner stops on whichever bitmap arrives first.
                                    progressBar.stop();
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                // Each image view forwards its touches to the same gesture detector and consumes
                // them, so a swipe on an image flips the gallery.
                imageView.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View view, MotionEvent motionEvent) {

                        DetailsFragment.this.onTouchEvent(motionEvent);
                        return true;
                    }
                });
                viewFlipper.addView(imageView);
            }catch (Exception e){

            }

            // One view per gallery image, loaded from its absolute URL, in the order the response
            // lists them.
            for (Image image : event.getResponse().getImage()){


                    final ImageView imageView = new ImageView(getActivity());
                    Glide.with(getActivity()).load(image.getImageAbsoluteUrl()).asBitmap()
                            .placeholder(R.drawable.default_image)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(new SimpleTarget<Bitmap>() {
                                @Override
                                public void onResourceReady(Bitmap resource, GlideAnimation
                                        glideAnimation) {
                                    try {
                                        imageView.setImageBitmap(resource);
                                        progressBar.stop();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                            });
                    viewFlipper.addView(imageView);

            }
        }catch (Exception e){

        }

        // Set after the try, so the texts refresh from the server response even if building the
        // gallery threw.
        descriptionTextView.setText(event.getResponse().getDescription());
        titleTextView.setText(event.getResponse().getName());


        // The indicator is restyled on every response, after the image views are added.
        Paint paint = new Paint();
        paint.setColor(getResources().getColor(R.color.colorPrimary)); // Set current tab color
        viewFlipper.setPaintCurrent(paint); // Add current tab paint object
        Paint paint1 = new Paint();
        paint1.setColor(getResources().getColor(R.color.gray_btn_bg_color)); // Set other tab color
        viewFlipper.setPaintNormal(paint1); // Add other tab paint object
        viewFlipper.setRadius(10); // Set the circle indicator radius
        viewFlipper.setMargin(10);

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels the details job and then closes the progress dialog; because onShouldStop
        // catches its own errors, stopProgresses still runs after it.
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
            case R.id.shareRippleView:
                // The screenshot covers rootView, the whole fragment layout, and is written to the
                // shared media store, so each share adds one more image there.
                Bitmap bitmap_rootview = ScreenShott.getInstance().takeScreenShotOfRootView(rootView);

                String bitmapPath = MediaStore.Images.Media.insertImage(getActivity().getContentResolver(),
                        bitmap_rootview, "title", null);
                // insertImage gives null when the image cannot be stored, for example without
                // storage permission; then there is nothing to share.
                if (bitmapPath == null) {
                    break;
                }

                Uri bitmapUri = Uri.parse(bitmapPath);

                // ACTION_SEND carries the stored image's content URI as EXTRA_STREAM; the chooser
                // lets the user pick the receiving app.
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType("image/png");
                intent.putExtra(Intent.EXTRA_STREAM, bitmapUri);
                startActivity(Intent.createChooser(intent, "Share"));




                break;
            case R.id.addToCartRippleView:
                // The quantity dialog is built fresh from user_input_dialog_box on every tap.
                LayoutInflater layoutInflaterAndroid = LayoutInflater.from(getActivity());
                View mView = layoutInflaterAndroid.inflate(R.layout.user_input_dialog_box, null);
                AlertDialog.Builder alertDialogBuilderUserInput = new AlertDialog.Builder(getActivity());
                alertDialogBuilderUserInput.setView(mView);

                final EditText userInputDialogEditText = mView.findViewById(R.id.userInputDialog);
                final TextView dialogTitle = mView.findViewById(R.id.dialogTitle);


                // saveLabel and cancelLabel are read by the builder below, so they must be set
                // before it runs.
                AppFactory.determineAppLanguage(new AppLanguage() {
                    @Override
                    public void onArabic() {
                        userInputDialogEditText.setHint(getResources().getString(R.string.ar_20));
                        dialogTitle.setText(getResources().getString(R.string.ar_19));
                        saveLabel = "حفظ";
                        cancelLabel = "الغاء";

                    }

                    @Override
                    public void onEnglish() {
                        saveLabel = "Save";
                        cancelLabel = "Cancel";
 userInputDialogEditText.setHint(getResources().getString(R.string.en_20));
                        dialogTitle.setText(getResources().getString(R.string.en_19));

                    }

                    @Override
                    public void onKurdish() {
                        saveLabel = "پاشەکەوتکردن";
                        cancelLabel = "هەڵوەشاندنەوە";
                        userInputDialogEditText.setHint(getResources().getString(R.string.ku_20));
                        dialogTitle.setText(getResources().getString(R.string.ku_19));
                    }
                });
                // The default quantity is 1, so saving without editing adds one unit.
                userInputDialogEditText.setText("1");

                // Not cancelable by the back key or an outside touch; only the two buttons close
                // it.
                alertDialogBuilderUserInput
                        .setCancelable(false)
                        .setPositiveButton(saveLabel, new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialogBox, int id) {
                                // Each save opens its own Realm instance and closes it after the
                                // transaction returns, so no instance outlives the click.
                                Realm realm = Realm.getDefaultInstance();
                                realm.executeTransaction(new Realm.Transaction() {
                                    @Override
                                    public void execute(Realm realm) {


                                        // Only blank or whitespace-only input is skipped, and then
                                        // nothing is written; any other text is parsed with
                                        // Double.valueOf.
                                        if (userInputDialogEditText.getText().toString().trim().length() > 0) {
                                            // The local named item hides the field, so the product
                                            // is reached as DetailsFragment.this.item. Looking the
                                            // product up by id first means a product already in
                                            // the cart is updated rather than added a second time.
                                            HelloWordEntity item = realm.where(HelloWordEntity.class).equalTo("id", DetailsFragment.this.item.getId()).findFirst();

                                            if (item == null) {
                                                item = new HelloWordEntity();
                                                item.setId(DetailsFragment.this.item.getId());
                                            }
                                            item.setImage(DetailsFragment.this.item.getMain_image());
                                            item.setName(DetailsFragment.this.item.getName());
                                            item.setAr_name(DetailsFragment.this.item.getAr_name());
                                            item.setEn_name(DetailsFragment.this.item.getEn_name());

                                            item.setPrice(DetailsFragment.this.item.getPrice() + "");
                                            // Adds to the stored quantity instead of replacing it:
                                            // a stored 2.0 plus an entry of 3 gives 5.0.
                                            item.setQuantity(item.getQuantity() + Double.valueOf(userInputDialogEditText.getText().toString()));
                                            // Called only after the price and the quantity are set
                                            // on the entity.
                                            item.setTotal();

                                            // copyToRealmOrUpdate matches on the primary key, so
                                            // an existing cart row with this id is overwritten in
                                            // place.
                                            realm.copyToRealmOrUpdate(item);
                                            ((ApplicationActivity) getActivity()).updateBadge();
                                            AppFactory.determineAppLanguage(new AppLanguage() {
                                                @Override
                                                public void onArabic() {
                                                    new SweetAlertDialog(getActivity(), SweetAlertDialog.SUCCESS_TYPE)
                                                            .setContentText("يرجى مراجعة سلة المشتريات لتأكيد الطلب")
                                                            .setTitleText("")
                                                            .setConfirmText("موافق")
                                                            .show();
                                                }

                                                @Override
                                                public void onEnglish() {
                                                    new SweetAlertDialog(getActivity(), SweetAlertDialog.SUCCESS_TYPE)
                                                            .setTitleText("")
                                                            .setContentText("Please check your cart to confirm your order")
                                                            .setConfirmText("Ok")
                                                            .show();
                                                }

                                                @Override
                                                public void onKurdish() {

                                                }

                                            });
                                        }
                                    }
                                });
                                realm.close();
                            }
                        })

                        .setNegativeButton(cancelLabel,
                                new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialogBox, int id) {
                                        // cancel closes the dialog without writing anything.
                                        dialogBox.cancel();
                                    }
                                });

                AlertDialog alertDialogAndroid = alertDialogBuilderUserInput.create();
                alertDialogAndroid.show();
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
        // Paired with the register call in onCreateView.
        EventBus.getDefault().unregister(this);
        unbinder.unbind();// Remove the now obsolete reference to avoid leaking the instance
    }

    public void fillData(final RealmResults<HelloWordEntity> data) {

    }

    /**
     * Drops its listener registration first, then hands the back press to the activity.
     */
    @Override
    public void onBackPressed() {

        ((ApplicationActivity) getActivity()).setApplicationListener(null);
        getActivity().onBackPressed();

    }



    /**
     * Cancels the dialog only if it exists and is showing, so it does nothing when no view was
     * ever created.
     */
    public void stopProgresses() {
        if (dialog != null && dialog.isShowing()) {
            dialog.cancel();
        }
    }

    @Override
    public void onShouldStop() {
        // Exceptions are swallowed so that onDestroy never fails here. It cancels the product
        // details jobs and also posts a stop request for that tag.
        try {
            isConnectionWithServer = false;
            // With a null callback, every queued or running job tagged ProductDetailsJob.TAG is
            // cancelled without a result being reported back.
            jobManager.cancelJobsInBackground(null, TagConstraint.ANY, ProductDetailsJob.TAG);
            EventBus.getDefault().post(new JobStopRequest(ProductDetailsJob.TAG));
        } catch (Exception e) {

        }

    }

    @Override
    public void onShouldRestart() {
    }

    /**
     * Must be called before onCreateView; newInstance(item) does this.
     */
    public void setItem(ProductsResponseResponse item) {
        this.item = item;
    }

    class CustomGestureDetector extends GestureDetector.SimpleOnGestureListener {
        // a horizontal swipe flips to the next or previous image
        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {


            // Only the x positions of the start and end points decide the direction. A swipe from
            // 300 to 100 moves left and shows the next image, the reverse shows the previous one,
            // and equal x values do nothing.
            if (e1.getX() > e2.getX()) {
                viewFlipper.showNext();
            }

            if (e1.getX() < e2.getX()) {
                viewFlipper.showPrevious();
            }

            // SimpleOnGestureListener returns false here, so the fling is not reported as
            // consumed.
            return super.onFling(e1, e2, velocityX, velocityY);
        }
    }


}
