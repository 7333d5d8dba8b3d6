/*
 * getMvpView returns null before attachView and after detachView, so callers must check it;
 * attaching again replaces the earlier view.
 */
package app.restaurant.mvp.presenter;

import app.restaurant.mvp.views.View;

/**
 * Holds the attached view until detachView.
 */
public class BasePresenter<V extends View> implements Presenter<V> {

    private V mvpView;

    @Override
    public void attachView(V mvpView) {
        this.mvpView = mvpView;
    }

    @Override
    public void detachView() {
        mvpView = null;
    }

    public V getMvpView() {
        return mvpView;
    }
}
