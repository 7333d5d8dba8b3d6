package app.restaurant.tools;

import android.os.Handler;
import android.support.annotation.NonNull;

/**
 * doWork is empty, so this handler does no work when run.
 */
public class TestHandler extends RepeatingHandlerRunnable {

    /**
     * TestHandler constructor.
     *
     * @param callbackHandler handler for the runnable.
     */
    public TestHandler(@NonNull Handler callbackHandler) {
        super(callbackHandler);
    }

    @Override
    public void doWork() {

    }
}
