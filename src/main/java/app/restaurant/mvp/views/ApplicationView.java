/*
 * View contract whose single callback the application presenter calls from init.
 */
package app.restaurant.mvp.views;

public interface ApplicationView extends View {

    void onStartApplication();
}
