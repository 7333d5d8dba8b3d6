/*
 * Base for the queue jobs. It passes Params to Job, supplies a shared retry test and a no-op
 * inject hook, and defines the priorities accepted by @Priority.
 */
package app.restaurant.jobs.base;

import android.support.annotation.IntDef;

import app.restaurant.injection.componentes.AppComponent;

import com.birbit.android.jobqueue.Job;
import com.birbit.android.jobqueue.Params;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public abstract class BaseJob extends Job {

   public static final int BACKGROUND       = 1;
   public static final int UI_HIGH         = 10;

   public BaseJob(Params params) {
      super(params);
   }

   /**
    * A NetworkException decides for itself. Every other throwable is retried.
    */
   protected boolean shouldRetry(Throwable throwable) {
      if (throwable instanceof NetworkException) {
         NetworkException exception = (NetworkException) throwable;
         return exception.shouldRetry();
      }
      return true;
   }

   public void inject(AppComponent component) {}

   /**
    * Source retention, so only lint checks that priorities are 1 or 10.
    */
   @IntDef({UI_HIGH, BACKGROUND})
   @Retention(RetentionPolicy.SOURCE)
   public @interface Priority {
   }
}
