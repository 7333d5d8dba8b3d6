/*
 * Presenter for the application view that receives its job manager from the app component when
 * constructed and, on init, tells the attached view that the application has started.
 */
package app.restaurant.mvp.presenter;

import app.restaurant.config.AppData;
import app.restaurant.mvp.views.ApplicationView;

import com.birbit.android.jobqueue.JobManager;

import javax.inject.Inject;

public class ApplicationPresenter extends BasePresenter<ApplicationView> {

    @Inject
    JobManager jobManager;

    public ApplicationPresenter() {
        AppData.getInstance().getAppComponent().inject(this);
    }

    /**
     * Call only after attachView, because the view returned by getMvpView is used without a null
     * check.
     */
    public void init(){
        ApplicationView applicationView = getMvpView();
        applicationView.onStartApplication();
    }

    @Override
    public void attachView(ApplicationView mvpView) {
        super.attachView(mvpView);
    }

    @Override
    public void detachView() {
        super.detachView();
    }
}
