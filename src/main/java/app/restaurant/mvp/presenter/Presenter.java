package app.restaurant.mvp.presenter;

import app.restaurant.mvp.views.View;

/**
 * Contract for presenters tied to a view of type V. attachView binds the view and detachView
 * releases it.
 */
public interface Presenter<V extends View> {
    /**
     * Set or attach the view to this presenter
     */
    void attachView(V mvpView);

    /**
     * Detaches the view from this presenter.
     */
    void detachView();
}
