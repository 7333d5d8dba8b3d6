/*
 * Dagger scope annotation, kept at runtime, under which scoped bindings share one instance per
 * component.
 */
package app.restaurant.injection.scope;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import javax.inject.Scope;

@Scope
@Retention(RetentionPolicy.RUNTIME)
public @interface ActivityScope { }
