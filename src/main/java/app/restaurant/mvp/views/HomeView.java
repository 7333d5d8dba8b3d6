/*
 * Home screen contract: receives response data and hears when a request is cancelled or finished.
 */
package app.restaurant.mvp.views;

import app.restaurant.entities.HelloWordEntityResponse;

public interface HomeView extends View {

    void onDataAvailable(HelloWordEntityResponse helloWordEntityResponse);

    void onRequestCancel();

    void onRequestFinished();

}
