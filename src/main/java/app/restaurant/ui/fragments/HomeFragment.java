/*
 * Runs the home screen. It inflates and binds the layout, wires each tap target so that a
 * completed ripple asks the hosting ApplicationActivity to open a screen or the drawer, and fills
 * the labels for whichever language the app reports. While its view exists it is registered on the
 * default EventBus, and it refreshes the cart badge through the activity whenever an UpdateBadge
 * event arrives. Separately, apply() parses an embedded SVG and renders it onto an off-screen
 * canvas that records the drawn paths, then returns those paths with two scale factors in a
 * PathInfo. Every call that reaches the activity casts getActivity(), so the host must be an
 * ApplicationActivity.
 */
package app.restaurant.ui.fragments;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import app.restaurant.R;
import app.restaurant.config.AppFactory;
import app.restaurant.config.AppLanguage;
import app.restaurant.config.DataStorage;
import app.restaurant.models.UpdateBadge;
import app.restaurant.ui.PathInfo;
import app.restaurant.ui.activities.ApplicationActivity;
import app.restaurant.ui.views.RippleView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.caverock.androidsvg.SVG;
import com.caverock.androidsvg.SVGParseException;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as the shared ripple listener for six of the seven bound ripple views; the navigation
 * ripple gets its own anonymous listener instead.
 */
public class HomeFragment extends Fragment implements RippleView.OnRippleCompleteListener{

    /**
     * ButterKnife injects these fields in onCreateView, and they are only valid from that bind
     * until unbind in onDestroyView.
     */
    @BindView(R.id.logo) ImageView logo;
    @BindView(R.id.navRippleView) RippleView navRippleView;
    @BindView(R.id.filterRippleView) RippleView filterRippleView;
    @BindView(R.id.cartIcon) ImageView cartIcon;

    @BindView(R.id.productsRippleView) RippleView productsRippleView;
    @BindView(R.id.categoriesRippleView) RippleView categoriesRippleView;
    @BindView(R.id.accountRippleView) RippleView accountRippleView;
    @BindView(R.id.ordersRippleView) RippleView ordersRippleView;
    @BindView(R.id.cartRippleView) RippleView cartRippleView;

    @BindView(R.id.welcomeTextView) TextView welcomeTextView;
    @BindView(R.id.productsTextViewLabel) TextView productsTextViewLabel;
    @BindView(R.id.categoriesTextViewLabel) TextView categoriesTextViewLabel;
    @BindView(R.id.accountTextViewLabel) TextView accountTextViewLabel;
    @BindView(R.id.ordersTextViewLabel) TextView ordersTextViewLabel;
    /**
     * Handle returned by ButterKnife.bind; calling unbind in onDestroyView releases the view
     * references, so the bound fields must not be used after that.
     */
    Unbinder unbinder;

    public HomeFragment() {
    }

    /**
     * Factory that attaches an empty argument bundle at construction, before the fragment can be
     * added, which is when setArguments is allowed.
     */
    public static HomeFragment newInstance() {
        HomeFragment fragment = new HomeFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * MAIN thread mode delivers the event on the Android main thread whatever thread posted it, so
     * the activity may touch the badge view. Events arrive only while this fragment is registered,
     * which is between onCreateView and onDestroyView.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(UpdateBadge event) {
        ((ApplicationActivity)getActivity()).updateBadge();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    // Canvas that remembers every path drawn on it, used to pull the outlines out of a rendered SVG.
    private static class PathConverterCanvas extends Canvas {
        /**
         * A set, so a path equal to one already recorded is kept once, and iteration order does
         * not follow drawing order.
         */
        Set<Path> pathList = new HashSet<>();

        public PathConverterCanvas(@NonNull Bitmap bitmap) {
            super(bitmap);
        }


        @Override
        public void drawPath(@NonNull Path path, @NonNull Paint paint) {
            // The super call comes first so the bitmap still receives the pixels; recording the
            // path is an addition to normal drawing.
            super.drawPath(path, paint);
            pathList.add(path);
        }
    }

    /**
     * Renders the embedded document once per call, allocating a fresh bitmap each time, and
     * returns the recorded paths with x and y scale factors. Both a parse failure and an
     * undeterminable width surface as IllegalArgumentException.
     */
    public PathInfo apply() {
        try {
            // Parses the markup in memory; malformed input raises SVGParseException, which the
            // catch below converts.
            SVG svgFile = SVG.getFromString("<?xml version=\"1.0\" encoding=\"UTF-8\"?> <!DOCTYPE svg PUBLIC \"-//W3C//DTD SVG 1.1//EN\" \"http://www.w3.org/Graphics/SVG/1.1/DTD/svg11.dtd\"> <!-- Creator: CorelDRAW 2019 (64-Bit Evaluation Version) --> <svg xmlns=\"http://www.w3.org/2000/svg\" xml:space=\"preserve\" width=\"215.9mm\" height=\"279.4mm\" version=\"1.1\" style=\"shape-rendering:geometricPrecision; text-rendering:geometricPrecision; image-rendering:optimizeQuality; fill-rule:evenodd; clip-rule:evenodd\" viewBox=\"0 0 21590 27940\" xmlns:xlink=\"http://www.w3.org/1999/xlink\" xmlns:xodm=\"http://www.corel.com/coreldraw/odm/2003\"> <defs> <style type=\"text/css\"> <![CDATA[ .str0 {stroke:#373435;stroke-width:7.62;stroke-miterlimit:10} .fil0 {fill:none;fill-rule:nonzero} ]]> </style> </defs> <g id=\"__x0023_Layer_x0020_1\"> <metadata id=\"CorelCorpID_0Corel-Layer\"/> <path class=\"fil0 str0\" d=\"M8527.31 8918.67c-572.17,50.71 -770.6,425.54 -833.55,780.16 -2.09,11.85 -3.8,48.04 -3.8,48.04 -3.12,25.36 -4.72,67.34 -92.55,67.34\"/> <line class=\"fil0 str0\" x1=\"7597.41\" y1=\"9814.21\" x2=\"7012.03\" y2= \"9814.21\" /> <path class=\"fil0 str0\" d=\"M7012.03 9814.21c-43.89,0 -43.89,49.31 -43.89,49.31\"/> <line class=\"fil0 str0\" x1=\"6968.14\" y1=\"9863.52\" x2=\"6968.14\" y2= \"11920.95\" /> <path class=\"fil0 str0\" d=\"M6968.14 11920.95c0,45.72 43.89,50.26 43.89,50.26\"/> <line class=\"fil0 str0\" x1=\"7012.03\" y1=\"11971.21\" x2=\"7247.56\" y2= \"11971.49\" /> <path class=\"fil0 str0\" d=\"M7247.56 11971.49c173.18,0 174.87,139.66 174.87,139.66\"/> <line class=\"fil0 str0\" x1=\"7422.43\" y1=\"12111.15\" x2=\"7422.43\" y2= \"13557.3\" /> <path class=\"fil0 str0\" d=\"M7422.43 13557.3c0,131.28 -118.87,183.18 -136.68,183.18 -17.82,0 -269.93,0 -269.93,0 -49.47,0 -47.07,47.07 -47.07,47.07\"/> <line class=\"fil0 str0\" x1=\"6968.75\" y1=\"13787.55\" x2=\"6968.75\" y2= \"14980.65\" /> <path class=\"fil0 str0\" d=\"M6968.75 14980.65c0,31.76 24.61,54.88 45.42,55.88 23.62,1.13 226.34,0 226.34,0 139.65,0 153.62,132.7 153.62,132.7\"/> <line class=\"fil0 str0\" x1=\"7394.13\" y1=\"15169.23\" x2=\"7394.13\" y2= \"16507.14\" /> <path class=\"fil0 str0\" d=\"M7394.13 16507.14c9.9,151.96 -118.03,191.2 -146.11,191.2 -28.07,0 -229.39,-2.59 -229.39,-2.59 -51.32,0 -61.08,30.87 -61.08,47.58 0,16.71 0,5149.8 0,5149.8 0,29.01 19.62,52.26 48.37,52.26 28.75,0 574.04,2.62 574.04,2.62 80.65,-0.28 91.88,24.77 88.74,83.1 -3.56,66.49 36.12,686.26 791.43,808.63 0,0 -2.1,0.31 28.57,3.51 52.92,5.55 78.88,36.21 75.04,64.57 -4.65,34.31 -38.34,55.39 -84.92,55.39 -46.87,0 -1512.16,-9.16 -1512.16,-9.16 -67.3,0 -70.21,58.56 -70.21,58.56 -5.8,35.01 -7.46,103.36 -7.46,103.36\"/> <line class=\"fil0 str0\" x1=\"6888.99\" y1=\"23115.97\" x2=\"6895.41\" y2= \"23340.86\" /> <path class=\"fil0 str0\" d=\"M6895.41 23340.86c0,38.04 2.88,161.68 2.88,161.68 0,39.14 31.58,68.38 62.25,68.18 14.65,-0.1 3491.76,-0.21 3491.76,-0.21 47.55,0 67.29,-50.5 67.29,-80.47\"/> <line class=\"fil0 str0\" x1=\"10519.59\" y1=\"23490.04\" x2=\"10519.59\" y2= \"23304.07\" /> <path class=\"fil0 str0\" d=\"M10519.59 23304.07c0,-116.89 50.76,-196.03 210.05,-196.03\"/> <line class=\"fil0 str0\" x1=\"10729.64\" y1=\"23108.04\" x2=\"11247.03\" y2= \"23108.04\" /> <path class=\"fil0 str0\" d=\"M11247.03 23108.04c154.51,0 213.28,79.14 213.28,196.03\"/> <line class=\"fil0 str0\" x1=\"11460.31\" y1=\"23304.07\" x2=\"11460.31\" y2= \"23492.03\" /> <path class=\"fil0 str0\" d=\"M11460.31 23492.03c0,26.36 14.75,79.04 67.46,78.48\"/> <line class=\"fil0 str0\" x1=\"11527.77\" y1=\"23570.51\" x2=\"14985.37\" y2= \"23570.51\" /> <path class=\"fil0 str0\" d=\"M14985.37 23570.51c85.26,3.83 82.3,-46.16 82.3,-46.16 0,0 6.24,-130.78 6.24,-149.35 0,-18.56 7.3,-245.84 7.3,-245.84 -1.76,-45.99 -12.68,-129.29 -14.57,-142.9 -3.48,-25.05 -28.94,-47.44 -57.02,-45.48 -27.52,1.93 -1515.5,0 -1515.5,0 -70.55,0.28 -68.35,-48.23 -68.35,-48.23 0,-30.86 11.65,-57.18 53.3,-57.88 445.17,-9.44 817.73,-375.03 833.75,-835.67 0.07,-34.66 24.22,-58.43 43.51,-58.43\"/> <line class=\"fil0 str0\" x1=\"14356.33\" y1=\"21940.57\" x2=\"14979.82\" y2= \"21940.57\" /> <path class=\"fil0 str0\" d=\"M14979.82 21940.57c53.54,0 52.3,-64.74 52.3,-64.74\"/> <line class=\"fil0 str0\" x1=\"15032.12\" y1=\"21875.83\" x2=\"15033.29\" y2= \"14127.02\" /> <path class=\"fil0 str0\" d=\"M15033.29 14127.02c0,0 0,50.72 0,0 0,-50.71 -53.54,-45.88 -53.54,-45.88\"/> <line class=\"fil0 str0\" x1=\"14979.75\" y1=\"14081.14\" x2=\"14780.87\" y2= \"14081.14\" /> <path class=\"fil0 str0\" d=\"M14780.87 14081.14c-168.33,0 -183.62,-111.13 -183.62,-138.52 0,-27.39 0,-2141.23 0,-2141.23 0,-122.41 95.7,-175.95 122.91,-175.95 27.22,0 240.47,0 240.47,0 45.89,0 84.24,-13.53 84.24,-69.76 0,-49.04 0,-1687.82 0,-1687.82 0,0 0,54.54 0,0 0,-54.53 -37.48,-59.53 -53.47,-59.53 -15.99,0 -620.39,0 -620.39,0 -33.6,-2.88 -29.74,-36.57 -35.56,-58.98 -22.39,-463.78 -384.57,-818.19 -843.87,-830.58 -26.15,-3.46 -50.4,-31.5 -46.89,-61.27 3.51,-29.76 28.83,-44.22 99.39,-43.92 0,0 1482.7,-0.59 1492.38,0 23.91,1.44 51.09,-20.74 56.4,-45.5 0.82,-3.87 5.71,-126.91 8.64,-158.83 2.93,-31.92 -2.27,-198.06 -2.27,-216.61 0,-18.55 -6.79,-127.87 -6.79,-127.87 0,0 2.97,-49.97 -82.3,-46.14 0,0 -8002.72,-12.22 -8018.71,-10.01 -15.98,2.2 -58.98,20.65 -58.98,59.79 0,0 -3.31,116.31 -3.31,154.34\"/> <line class=\"fil0 str0\" x1=\"6929.14\" y1=\"8422.75\" x2=\"6929.14\" y2= \"8647.64\" /> <path class=\"fil0 str0\" d=\"M6929.14 8647.64c0,0 1.66,68.35 7.46,103.38 0,0 2.91,58.52 70.21,58.52 0,0 1469.94,-1.29 1516.72,1.64 46.79,2.93 72.2,27.65 71.1,53.01 -0.97,22.16 -23.85,51.5 -67.32,54.48\"/> <path class=\"fil0 str0\" d=\"M9985.88 23302.52c0,-63.32 -51.34,-114.66 -114.66,-114.66\"/> <line class=\"fil0 str0\" x1=\"9871.22\" y1=\"23187.86\" x2=\"8745.28\" y2= \"23187.86\" /> <path class=\"fil0 str0\" d=\"M8745.28 23187.86c-63.32,0 -114.65,51.34 -114.65,114.66\"/> <path class=\"fil0 str0\" d=\"M8630.63 23302.52c0,63.32 51.33,114.65 114.65,114.65\"/> <line class=\"fil0 str0\" x1=\"8745.28\" y1=\"23417.17\" x2=\"9871.22\" y2= \"23417.17\" /> <path class=\"fil0 str0\" d=\"M9871.22 23417.17c63.32,0 114.66,-51.33 114.66,-114.65\"/> <path class=\"fil0 str0\" d=\"M9247.43 9909.57c0,-326.84 -262.34,-591.82 -585.94,-591.82\"/> <path class=\"fil0 str0\" d=\"M8661.49 9317.75c-323.63,0 -585.97,264.98 -585.97,591.82\"/> <line class=\"fil0 str0\" x1=\"8075.52\" y1=\"9909.57\" x2=\"8075.52\" y2= \"11239.46\" /> <path class=\"fil0 str0\" d=\"M8075.52 11239.46c0,326.85 262.34,591.83 585.97,591.83\"/> <path class=\"fil0 str0\" d=\"M8661.49 11831.29c323.6,0 585.94,-264.98 585.94,-591.83\"/> <line class=\"fil0 str0\" x1=\"9247.43\" y1=\"11239.46\" x2=\"9247.43\" y2= \"9909.57\" /> <path class=\"fil0 str0\" d=\"M9153.45 9949.74c0,-278.44 -216.35,-504.11 -483.26,-504.11\"/> <path class=\"fil0 str0\" d=\"M8670.19 9445.63c-266.93,0 -483.29,225.67 -483.29,504.11\"/> <line class=\"fil0 str0\" x1=\"8186.9\" y1=\"9949.74\" x2=\"8186.9\" y2= \"11220.35\" /> <path class=\"fil0 str0\" d=\"M8186.9 11220.35c0,278.4 216.36,504.07 483.29,504.07\"/> <path class=\"fil0 str0\" d=\"M8670.19 11724.42c266.91,0 483.26,-225.67 483.26,-504.07\"/> <line class=\"fil0 str0\" x1=\"9153.45\" y1=\"11220.35\" x2=\"9153.45\" y2= \"9949.74\" /> <path class=\"fil0 str0\" d=\"M8928.87 9928.91c0,142.88 -115.83,258.71 -258.69,258.71 -142.89,0 -258.73,-115.83 -258.73,-258.71 0,-142.89 115.84,-258.71 258.73,-258.71 142.86,0 258.69,115.82 258.69,258.71z\"/> <path class=\"fil0 str0\" d=\"M8875.95 10595.31c0,113.64 -92.14,205.78 -205.77,205.78 -113.66,0 -205.8,-92.14 -205.8,-205.78 0,-113.65 92.14,-205.79 205.8,-205.79 113.63,0 205.77,92.14 205.77,205.79z\"/> <path class=\"fil0 str0\" d=\"M8917.1 11267.31c0,136.39 -110.55,246.95 -246.94,246.95 -136.39,0 -246.95,-110.56 -246.95,-246.95 0,-136.39 110.56,-246.94 246.95,-246.94 136.39,0 246.94,110.55 246.94,246.94z\"/> <path class=\"fil0 str0\" d=\"M9008.62 10896.62c0,36.64 -29.7,66.33 -66.34,66.33 -36.63,0 -66.33,-29.69 -66.33,-66.33 0,-36.64 29.7,-66.34 66.33,-66.34 36.64,0 66.34,29.7 66.34,66.34z\"/> <path class=\"fil0 str0\" d=\"M14939.76 11162.84c0,38.96 -31.59,70.56 -70.56,70.56\"/> <line class=\"fil0 str0\" x1=\"14869.2\" y1=\"11233.4\" x2=\"14710.42\" y2= \"11233.4\" /> <path class=\"fil0 str0\" d=\"M14710.42 11233.4c-38.97,0 -70.56,-31.6 -70.56,-70.56\"/> <line class=\"fil0 str0\" x1=\"14639.86\" y1=\"11162.84\" x2=\"14639.86\" y2= \"10694\" /> <path class=\"fil0 str0\" d=\"M14639.86 10694c0,-38.97 31.59,-70.56 70.56,-70.56\"/> <line class=\"fil0 str0\" x1=\"14710.42\" y1=\"10623.44\" x2=\"14869.2\" y2= \"10623.44\" /> <path class=\"fil0 str0\" d=\"M14869.2 10623.44c38.97,0 70.56,31.59 70.56,70.56\"/> <line class=\"fil0 str0\" x1=\"14939.76\" y1=\"10694\" x2=\"14939.76\" y2= \"11162.84\" /> <path class=\"fil0 str0\" d=\"M12692.66 23296.94c0,-59.98 -49.99,-108.59 -111.69,-108.59\"/> <line class=\"fil0 str0\" x1=\"12580.97\" y1=\"23188.35\" x2=\"12112.99\" y2= \"23188.35\" /> <path class=\"fil0 str0\" d=\"M12112.99 23188.35c-61.71,0 -111.69,48.61 -111.69,108.59\"/> <path class=\"fil0 str0\" d=\"M12001.3 23296.94c0,59.98 49.98,108.55 111.69,108.55\"/> <line class=\"fil0 str0\" x1=\"12112.99\" y1=\"23405.49\" x2=\"12580.97\" y2= \"23405.49\" /> <path class=\"fil0 str0\" d=\"M12580.97 23405.49c61.7,0 111.69,-48.57 111.69,-108.55\"/> </g> </svg>");

            // The library reports -1 when the document width cannot be determined, and this check
            // stops before that value is used to size the bitmap.
            if (svgFile.getDocumentWidth() == -1) {
                throw new IllegalArgumentException("Invalid svg file. Document width returned -1.");
            }

            // Math.ceil rounds fractional sizes up so the whole document fits; for example, a
            // width of 812.3 gives 813 columns. ARGB_8888 takes four bytes per pixel, so memory
            // grows with the document's area.
            Bitmap newBM = Bitmap.createBitmap(
                    ((int) Math.ceil(svgFile.getDocumentWidth())),
                    ((int) Math.ceil(svgFile.getDocumentHeight())),
                    Bitmap.Config.ARGB_8888);

            // The view box's right and bottom edges, in the document's own units, are the divisors
            // for the scale factors returned below.
            RectF documentViewBox = svgFile.getDocumentViewBox();
            PathConverterCanvas bmcanvas = new PathConverterCanvas(newBM);
            // The white fill goes through drawRGB rather than drawPath, so it never enters
            // pathList.
            bmcanvas.drawRGB(255, 255, 255);
            // Drawing goes through bmcanvas, so every shape the renderer emits with drawPath
            // passes the override and is collected in pathList.
            svgFile.renderToCanvas(bmcanvas);

            // Copies the set into a list whose order follows HashSet iteration, not document
            // order. The factors are 3800 and 2300 divided by the view box right and bottom. With
            // a view box of 0 0 21590 27940, x = 3800 / 21590 ≈ 0.176 and y = 2300 / 27940 ≈
            // 0.0823. A zero edge gives an infinite float rather than an exception.
            return new PathInfo(new ArrayList<Path>(bmcanvas.pathList),
                    3800f / documentViewBox.right,
                    2300f / documentViewBox.bottom);
        } catch (SVGParseException e) {
            // Rewraps the checked parse error as an unchecked exception and keeps the cause, so
            // callers handle a single exception type for both failure cases.
            throw new IllegalArgumentException("Invalid svg file.", e);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container, Bundle savedInstanceState) {

        // attachToRoot is false because the container only supplies layout parameters; the
        // fragment manager adds the returned view itself.
        View view = inflater.inflate(R.layout.home_fragment, container, false);
        // Binding must happen before any bound field is touched below, and the returned Unbinder
        // is kept for onDestroyView.
        unbinder = ButterKnife.bind(this, view);

        // The drawer button is handled inline, which is why its id has no case in onComplete.
        navRippleView.setOnRippleCompleteListener(new RippleView.OnRippleCompleteListener() {
            @Override
            public void onComplete(RippleView rippleView) {
                ((ApplicationActivity)getActivity()).openDrawer();

            }
        });
        // These six views share onComplete, which tells them apart by view id.
        filterRippleView.setOnRippleCompleteListener(this);
        categoriesRippleView.setOnRippleCompleteListener(this);
        productsRippleView.setOnRippleCompleteListener(this);
        accountRippleView.setOnRippleCompleteListener(this);
        cartRippleView.setOnRippleCompleteListener(this);
        ordersRippleView.setOnRippleCompleteListener(this);


        // Registers once per created view and pairs with the unregister in onDestroyView. EventBus
        // rejects registering the same subscriber twice, so a recreated view can register again
        // only because of that pairing.
        EventBus.getDefault().register(this);
        ((ApplicationActivity)getActivity()).initBadge(cartIcon);

        // AppFactory decides which callback runs; only the chosen branch sets texts, and this
        // happens each time the view is created.
        AppFactory.determineAppLanguage(new AppLanguage() {
            @Override
            public void onEnglish() {
                // Builds the greeting from a fixed prefix and the first name of the account held
                // in DataStorage, read fresh on every view creation.
                welcomeTextView.setText("Welcome to  "+ DataStorage.getInstance().getAppAccount().getFname());
                productsTextViewLabel.setText("Products");
                categoriesTextViewLabel.setText("Categories");
                accountTextViewLabel.setText("My Account");
                ordersTextViewLabel.setText("My Orders");

            }

            @Override
            public void onArabic() {
                // Mirrors the English branch with Arabic strings, setting the same five views.
                welcomeTextView.setText("مرحبا بك "+ DataStorage.getInstance().getAppAccount().getFname());
                productsTextViewLabel.setText("أحدث المنتجات");
                categoriesTextViewLabel.setText("الأصناف");
                accountTextViewLabel.setText("حسابي");
                ordersTextViewLabel.setText("طلباتي");
            }

            @Override
            public void onKurdish() {

            }

        });


        return view;
    }

    @Override
    public void onStart() {
        super.onStart();

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregistering here ends event delivery together with the view, matching the register
        // call in onCreateView.
        EventBus.getDefault().unregister(this);
        // Clears the ButterKnife references; any later access to the bound fields would see
        // released views.
        unbinder.unbind();
    }

    @Override
    public void onComplete(RippleView rippleView) {
        // Dispatches on the id of the ripple that finished animating; an id with no case falls
        // through with no action.
        switch (rippleView.getId()){

            // Cart and filter taps open their screens directly, without touching the drawer.
            case R.id.cartRippleView:
                ((ApplicationActivity)getActivity()).openCartFragment();
                break;
            case R.id.filterRippleView:
                ((ApplicationActivity)getActivity()).openFilterFragment();
                break;
            // The products and account cases close the drawer before opening their screen; the
            // other cases leave the drawer as it is.
            case R.id.productsRippleView:
                ((ApplicationActivity)getActivity()).closeDrawer();
                ((ApplicationActivity)getActivity()).openProductsFragment();
                break;
            case R.id.categoriesRippleView:
                ((ApplicationActivity)getActivity()).openCategoriesFragment();
                break;
            case R.id.accountRippleView:
                ((ApplicationActivity)getActivity()).closeDrawer();
                ((ApplicationActivity)getActivity()).openCreateAccountFragment();

                break;
            // Orders opens its screen without closing the drawer, like the cart, filter and
            // categories cases.
            case R.id.ordersRippleView:
                ((ApplicationActivity)getActivity()).openOrdersFragment();

                break;
        }
    }
}
