package app.restaurant.tools;

import android.os.Handler;
import android.support.annotation.NonNull;

/**
 * Each run calls doWork and then posts this runnable again on the handler it was given.
 */
public abstract class RepeatingHandlerRunnable implements Runnable {

    private final Handler callbackHandler;

    public RepeatingHandlerRunnable(@NonNull Handler callbackHandler) {
        this.callbackHandler = callbackHandler;
    }

    @Override
    public void run() {
        doWork();
        callbackHandler.post(this);
    }

    public abstract void doWork();
}
