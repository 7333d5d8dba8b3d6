package app.restaurant.injection.componentes;

import app.restaurant.injection.scope.ActivityScope;
import app.restaurant.ui.activities.ApplicationActivity;

import dagger.Component;

/**
 * Component that lives in the {@link ApplicationActivity} activity.
 *
 * Depends on {@link AppComponent} and exposes its bindings under the activity scope.
 */
@ActivityScope
@Component(dependencies = AppComponent.class)
public interface ActivityComponent extends AppComponent {
    /**
     * Fills ApplicationActivity's injected members; AppComponent itself has no inject method for
     * the activity.
     */
    void inject(ApplicationActivity applicationActivity);
}
