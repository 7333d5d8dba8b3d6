/*
 * Part of the host stand-in: Robolectric plays the Android device that the app runs on. This starts
 * the backend stand-in, points the app at it, starts the app (AppData, then the manifest's
 * launcher activity) and the services it asks for, lets the splash finish, prints the texts on
 * the screen and saves the screen as target/screen.png.
 *
 * Run: mvn -q test -Dtest=AppHost
 */
package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Service;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import backend.BackendServer;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp")
public class AppHost {

    @Test
    @SuppressWarnings("unchecked")
    public void run() throws Exception {
        BackendServer backend = BackendServer.start(0);
        System.setProperty("server.url", backend.url());
        Application app = RuntimeEnvironment.getApplication();

        Intent service;
        // A device runs each service started with startService; Robolectric only records the
        // intent, so the ones queued so far are built and started here.
        while ((service = shadowOf(app).getNextStartedService()) != null) {
            Class<? extends Service> type = (Class<? extends Service>) Class.forName(service.getComponent().getClassName());
            Robolectric.buildService(type, service).create().startCommand(0, 1);
        }

        Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(launcher.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(type, launcher).setup().get();
        // A device's main looper runs by itself; here it is moved on by hand, 100 ms of looper
        // time per step, with real sleeps so background threads can answer.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(50);
        }

        View screen = activity.getWindow().getDecorView();
        print(screen);
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        try (OutputStream png = new FileOutputStream("target/screen.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, png);
        }
        System.out.println("Screen saved as target/screen.png");
        backend.stop();
    }

    private static void print(View view) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            TextView text = (TextView) view;
            CharSequence shown = text.getText().length() > 0 ? text.getText() : text.getHint();
            if (shown != null && shown.length() > 0) {
                System.out.println(shown);
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
