package app.restaurant;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import app.restaurant.api.NetworkService;
import app.restaurant.config.AppRecord;
import app.restaurant.config.DataStorage;
import app.restaurant.models.account.AppAccountResponse;
import app.restaurant.models.account.AppAccountResponseResponse;
import app.restaurant.ui.activities.ApplicationActivity;
import app.restaurant.ui.fragments.SplashFragment;

import backend.BackendServer;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.gson.Gson;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * Runs the app as a user would: ApplicationActivity from its launcher intent against the backend
 * stand-in, which starts once per run on a free loopback port and is named by "server.url".
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppRun {

    static BackendServer backend;

    private final List<ActivityController<ApplicationActivity>> controllers = new ArrayList<>();
    protected ApplicationActivity activity;

    @Before
    public void startBackend() throws IOException {
        if (backend == null) {
            backend = BackendServer.start(0);
            System.setProperty("server.url", backend.url());
        }
    }

    @After
    public void closeActivities() {
        for (ActivityController<ApplicationActivity> controller : controllers) {
            controller.pause().stop().destroy();
        }
        idle();
    }

    /** Starts the app from its launcher and lets the splash finish. */
    protected ApplicationActivity launch() {
        return launch(new Intent(Intent.ACTION_MAIN));
    }

    protected ApplicationActivity launch(Intent intent) {
        intent.setClassName("app.restaurant", ApplicationActivity.class.getName());
        ActivityController<ApplicationActivity> controller =
                Robolectric.buildActivity(ApplicationActivity.class, intent).setup();
        controllers.add(controller);
        activity = controller.get();
        idleFor(SplashFragment.SPLASH_TIME + 100);
        return activity;
    }

    /** Starts the activity that the current one started, as Android would. */
    protected ApplicationActivity follow() {
        Intent next = shadowOf(activity).getNextStartedActivity();
        if (next == null) {
            fail("no activity was started");
        }
        return launch(next);
    }

    /** Recreates the activity as a rotation does: its fragments come back from the saved state. */
    protected void recreate() {
        ActivityController<ApplicationActivity> controller = controllers.get(controllers.size() - 1);
        controller.recreate();
        activity = controller.get();
    }

    protected void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Runs the main looper until the condition holds, while jobs answer on their threads. */
    protected void await(BooleanSupplier condition) {
        long deadline = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < deadline) {
            idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new IllegalStateException(e);
            }
        }
        fail("timed out");
    }

    /** A click on a button as the user's finger ends it: the ripple runs, then its listener. */
    protected void click(View view) {
        view.performClick();
        idleFor(400);
    }

    /** Draws the screen frame by frame for a while, as a display would; drawing moves the drawer. */
    protected void drawFrames(long millis) {
        View screen = activity.getWindow().getDecorView();
        Canvas canvas = new Canvas(Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888));
        for (long frame = 0; frame < millis; frame += 16) {
            screen.draw(canvas);
            idleFor(16);
        }
    }

    protected Fragment screen() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.contentPlaceholder);
    }

    @SuppressWarnings("unchecked")
    protected <T extends View> T find(int id) {
        return (T) screen().getView().findViewById(id);
    }

    protected void type(int id, String text) {
        EditText field = find(id);
        field.setText(text);
    }

    protected Dialog latestDialog() {
        return ShadowDialog.getLatestDialog();
    }

    /** The text of the alert on top, or null while another dialog, such as the progress one, is. */
    protected String alertText() {
        return latestDialog() instanceof SweetAlertDialog ? ((SweetAlertDialog) latestDialog()).getContentText() : null;
    }

    /** Picks an item of the list in the dialog on top. */
    protected void pick(String item) {
        ListView list = ((AlertDialog) latestDialog()).getListView();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (item.equals(list.getAdapter().getItem(i).toString())) {
                list.performItemClick(list.getAdapter().getView(i, null, list), i, i);
                idle();
                return;
            }
        }
        fail("no item " + item);
    }

    /** Registers a new account on the backend through the app's own API and stores it as a login would. */
    protected AppAccountResponseResponse signedIn(String city) throws IOException {
        String phone = "09" + Math.abs(UUID.randomUUID().getLeastSignificantBits() % 100000000L);
        AppAccountResponse reply = NetworkService.getInstance().getAPI().registrations(
                "user" + phone, phone + "@mail.example", "secret", phone, "Sami", "Haddad", city).execute().body();
        Gson gson = new Gson();
        AppAccountResponseResponse account = gson.fromJson(gson.toJsonTree(reply.getResponse()), AppAccountResponseResponse.class);
        AppRecord.put(AppRecord.TOKEN, account.getAuth_key());
        DataStorage.getInstance().saveAppAccount(account);
        return account;
    }
}
