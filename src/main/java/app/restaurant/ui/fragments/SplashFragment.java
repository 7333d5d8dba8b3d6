/*
 * newInstance stores the empty flag in the arguments. onCreateView reads the flag and either
 * returns a bare ImageView, or sets the icon and posts a delayed navigation on a Handler whose
 * target depends on DataStorage.
 */
package app.restaurant.ui.fragments;

import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import app.restaurant.R;
import app.restaurant.config.DataStorage;
import app.restaurant.ui.activities.ApplicationActivity;

/**
 * The full splash shows the logo for SPLASH_TIME ms, then opens Home when an account is stored,
 * else Login. The empty splash shows nothing and opens nothing: its caller opens the screen.
 */
public class SplashFragment extends Fragment {

    public static final long SPLASH_TIME = 1500;
    private static final String ARG_EMPTY = "empty";

    /**
     * A Handler built with no arguments attaches to the looper of the thread that creates the
     * fragment, and the delayed Runnable runs there.
     */
    private final Handler handler = new Handler();

    public static SplashFragment newInstance(boolean emptySplash) {
        SplashFragment fragment = new SplashFragment();
        Bundle args = new Bundle();
        args.putBoolean(ARG_EMPTY, emptySplash);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ImageView logo = new ImageView(getActivity());
        // onCreateView needs the arguments bundle, so the fragment must come from newInstance;
        // getArguments() returns null otherwise and this line would throw.
        if (getArguments().getBoolean(ARG_EMPTY)) {
            return logo;
        }
        logo.setImageResource(R.mipmap.ic_launcher);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // After 1500 ms the fragment may be paused or removed; this check keeps it from
                // navigating then, including when it is no longer attached to an activity.
                if (!isResumed()) {
                    return;
                }
                // The host must be an ApplicationActivity, or this cast throws.
                ApplicationActivity activity = (ApplicationActivity) getActivity();
                if (DataStorage.getInstance().getAppAccount() != null) {
                    activity.openHomeFragment();
                } else {
                    activity.openLoginFragment();
                }
            }
        }, SPLASH_TIME);
        return logo;
    }
}
