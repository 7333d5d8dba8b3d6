/*
 * Empty marker type that bounds the view type parameter of presenters.
 */
package app.restaurant.mvp.views;

public interface View {
}
