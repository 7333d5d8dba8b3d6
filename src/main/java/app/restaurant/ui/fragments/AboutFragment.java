/*
 * Shows the About content, fetched by a background job, as HTML text in the app's current
 * language. onCreate injects the JobManager. onCreateView binds the views, subscribes to the
 * EventBus, then queues an AboutJob. The job's About result comes back as an event handled on the
 * main thread, which stops the spinner and fills the content view. While resumed, the fragment is
 * the activity's ApplicationListener, so the activity can stop the job through onShouldStop or
 * start it again through onShouldRestart; onDestroyView unsubscribes and unbinds, and onDestroy
 * cancels pending jobs.
 */
package app.restaurant.ui.fragments;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.restaurant.R;
import app.restaurant.config.AppData;
import app.restaurant.config.AppFactory;
import app.restaurant.config.AppLanguage;
import app.restaurant.entities.HelloWordEntity;
import app.restaurant.events.JobStopRequest;
import app.restaurant.jobs.AboutJob;
import app.restaurant.models.about.About;
import app.restaurant.tools.Device;
import app.restaurant.ui.activities.ApplicationActivity;
import app.restaurant.ui.views.RippleView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.birbit.android.jobqueue.JobManager;
import com.birbit.android.jobqueue.TagConstraint;
import com.victor.loading.rotate.RotateLoading;

import io.realm.RealmResults;

import javax.inject.Inject;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AboutFragment extends Fragment implements RippleView.OnRippleCompleteListener,
    ApplicationActivity.ApplicationListener {

  public static final String ARG_SEARCH = "search";
  boolean isConnectionWithServer;
  Unbinder unbinder;
  @Inject
  JobManager jobManager;
  @BindView(R.id.progressBar)
  RotateLoading progressBar;
  @BindView(R.id.backRippleView)
  RippleView backRippleView;
  @BindView(R.id.titleTextView)
  TextView titleTextView;
  @BindView(R.id.contentTextView)
  TextView contentTextView;
  Dialog dialog;

  public static AboutFragment newInstance() {
    AboutFragment fragment = new AboutFragment();
    Bundle args = new Bundle();
    // Arguments start as an empty Bundle, so ARG_SEARCH is present only if a caller adds it.
    fragment.setArguments(args);
    return fragment;
  }

  /**
   * The fragment registers as the activity's listener only between onResume and onPause, so stop
   * and restart requests reach it only while it is resumed.
   */
  @Override
  public void onResume() {
    super.onResume();
    ((ApplicationActivity) getActivity()).setApplicationListener(this);
    Bundle args = getArguments();
    if (args != null && args.containsKey(ARG_SEARCH)) {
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
    // Injection has to happen here, before onCreateView, because fetchDataFromServer there uses
    // jobManager.
    AppData.getInstance().getAppComponent().inject(this);
  }

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    View view = inflater.inflate(R.layout.about_fragment, container, false);
    unbinder = ButterKnife.bind(this, view);
    // Subscribing before the job is queued means the About result cannot be posted before this
    // fragment is listening.
    EventBus.getDefault().register(this);
    fetchDataFromServer();
    progressBar.start();
    backRippleView.setOnRippleCompleteListener(this);
    AppFactory.determineAppLanguage(new AppLanguage() {
      @Override
      public void onArabic() {
        titleTextView.setText("تواصل معنا");
      }

      @Override
      public void onEnglish() {
        titleTextView.setText("Connect With Us");
      }

      @Override
      public void onKurdish() {

      }
    });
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
   * Delivered on the main thread because the handler touches views.
   */
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onMessageEvent(final About event) {
    // Failures while stopping the spinner or filling the text are printed and swallowed, so one
    // failure does not stop the other step.
    try {
      progressBar.stop();
    } catch (Exception e) {
      e.printStackTrace();
    }
    try {
      AppFactory.determineAppLanguage(new AppLanguage() {
        @Override
        public void onArabic() {
          // The content arrives as HTML markup, so Html.fromHtml turns it into styled text before
          // display.
          contentTextView.setText(Html.fromHtml(event.getResponse().getAr_content()));
        }

        @Override
        public void onEnglish() {
          contentTextView.setText(Html.fromHtml(event.getResponse().getEn_content()));
        }

        @Override
        public void onKurdish() {

        }
      });
    } catch (Exception e) {
      e.printStackTrace();
    }
  }

  public void fetchDataFromServer() {
    isConnectionWithServer = true;
    progressBar.start();
    // The job runs off the main thread with the priority the activity supplies, and its result
    // returns through onMessageEvent.
    jobManager.addJobInBackground(new AboutJob(ApplicationActivity.getPriority()));
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    onShouldStop();
    stopProgresses();
  }

  @Override
  public void onComplete(RippleView rippleView) {
    switch (rippleView.getId()) {
      case R.id.cartRippleView: {
        ((ApplicationActivity) getActivity()).openCartFragment();
        break;
      }
      case R.id.backRippleView: {
        getActivity().onBackPressed();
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
    // Unsubscribing before unbinding keeps a late About event from reaching the handler after the
    // views are cleared.
    EventBus.getDefault().unregister(this);
    unbinder.unbind();
  }

  /**
   * The listener is cleared first so the activity stops routing requests here while the back
   * navigation runs.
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
      // Pending AboutJob instances are cancelled by tag, and a JobStopRequest carrying the same
      // tag is posted on the EventBus; any exception here is ignored.
      jobManager.cancelJobsInBackground(null, TagConstraint.ANY, AboutJob.TAG);
      EventBus.getDefault().post(new JobStopRequest(AboutJob.TAG));
    } catch (Exception e) {

    }
  }

  @Override
  public void onShouldRestart() {
    fetchDataFromServer();
  }

  public void fillData(RealmResults<HelloWordEntity> data) {

  }
}
