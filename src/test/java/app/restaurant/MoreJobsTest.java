/*
 * Drives the about, main, menu and contact-us screens, then runs the background services by hand
 * and checks what they leave: notifications, the stored notification mark and badge count, the
 * language the backend records, and the connection broadcast. AppRecord carries state both ways:
 * tests seed it before launching and read it back afterwards.
 */
package app.restaurant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import app.restaurant.config.AppRecord;
import app.restaurant.services.AppIntentService;
import app.restaurant.services.PingService;
import app.restaurant.ui.activities.ApplicationActivity;
import app.restaurant.ui.fragments.ContactUsFragment;
import app.restaurant.ui.fragments.MainFragment;
import app.restaurant.ui.fragments.MenuFragment;

import java.net.InetSocketAddress;
import java.net.Socket;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;

public class MoreJobsTest extends AppRun {

    private String text(int id) {
        return ((TextView) find(id)).getText().toString();
    }

    private RecyclerView list() {
        return find(R.id.recyclerView);
    }

    @Test
    public void connectWithUsShowsTheAboutTextInTheChosenLanguage() throws Exception {
        signedIn("1");
        AppRecord.put("language", "en");
        launch();
        click(activity.findViewById(R.id.aboutRippleView));
        // The about text is not there right after the click, so the test waits on this condition,
        // and the title is read only once it matches.
        await(() -> text(R.id.contentTextView).equals(
                "A family restaurant serving grills and oriental sweets. We are glad to hear from you."));
        assertEquals("Connect With Us", text(R.id.titleTextView));
    }

    @Test
    public void mainScreenLabelsMenuGridAndContacts() throws Exception {
        signedIn("1");
        AppRecord.put("language", "en");
        launch();
        // The commit takes effect only when the main looper runs, hence the idle that follows.
        activity.getSupportFragmentManager().beginTransaction()
                .replace(R.id.contentPlaceholder, MainFragment.newInstance()).addToBackStack(null).commit();
        idle();
        assertEquals("Menu", text(R.id.menuLabelTextView));
        assertEquals("Contact Us", text(R.id.contactUsLabelTextView));
        assertEquals("YouTube", text(R.id.youtubeLabelTextView));

        click(find(R.id.menuRippleView));
        assertTrue(screen() instanceof MenuFragment);
        await(() -> list().getChildCount() == 4);
        // Back plus idle brings the main screen's views back, so the Contact Us tap below can find
        // them.
        activity.onBackPressed();
        idle();

        click(find(R.id.contactUsRippleView));
        assertTrue(screen() instanceof ContactUsFragment);
        await(() -> list().getChildCount() == 3);
        assertEquals("Delivery", ((TextView) list().getChildAt(1).findViewById(R.id.nameTextView)).getText().toString());
        assertEquals("+963 11 000 0002", ((TextView) list().getChildAt(1).findViewById(R.id.phoneTextView)).getText().toString());
        assertEquals("https://facebook.example/restaurant", AppRecord.get(AppRecord.FACEBOOK, ""));
        assertEquals("https://youtube.example/restaurant", AppRecord.get(AppRecord.YOUTUBE, ""));
        assertEquals("33.5138", AppRecord.get(AppRecord.LAT, ""));
        assertEquals("36.2765", AppRecord.get(AppRecord.LONG, ""));
        assertEquals("SYP", AppRecord.get(AppRecord.CURRENCY, ""));
    }

    /** Runs the service that AppData asked for at start, as Android would. */
    private void runStartedService() {
        // Robolectric records started services without running them; this takes the next recorded
        // intent, checks that it targets AppIntentService, and runs that service's create and
        // start command itself.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(AppIntentService.class.getName(), started.getComponent().getClassName());
        Robolectric.buildService(AppIntentService.class, started).create().startCommand(0, 1);
    }

    private NotificationManager notifications() {
        return (NotificationManager) RuntimeEnvironment.getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
    }

    @Test
    public void backgroundJobsRaiseNewNotificationsAndSendTheLanguage() throws Exception {
        signedIn("1");
        AppRecord.put("language", "en");
        runStartedService();

        // Waits until the mark reaches 5 and the backend holds "en" for this install's
        // INSTANCE_UUID, so the counts below are read after the jobs finish.
        await(() -> AppRecord.getInt(AppRecord.LAST_NOTIFICATION_ID, -1) == 5
                && "en".equals(backend.language(AppRecord.get(AppRecord.INSTANCE_UUID, ""))));
        assertEquals(3, shadowOf(notifications()).getAllNotifications().size());
        assertEquals(4, AppRecord.getInt(AppRecord.BADGECOUNT, 0));
        // Unwraps the first notification's PendingIntent to its saved Intent to check that a tap
        // opens ApplicationActivity.
        Intent tap = shadowOf(shadowOf(notifications()).getAllNotifications().get(0).contentIntent).getSavedIntent();
        assertEquals(ApplicationActivity.class.getName(), tap.getComponent().getClassName());
    }

    @Test
    public void onlyNotificationsAboveTheMarkInListOrderAreRaised() throws Exception {
        signedIn("1");
        // Seeding the mark at 2 instead of leaving it unset cuts the raised notifications from
        // three, as in the test above, to one.
        AppRecord.putInt(AppRecord.LAST_NOTIFICATION_ID, 2);
        runStartedService();

        await(() -> AppRecord.getInt(AppRecord.LAST_NOTIFICATION_ID, -1) == 5);
        // Extra idling lets any later notification post before the count, so one raised too many
        // would be seen.
        idleFor(500);
        assertEquals(1, shadowOf(notifications()).getAllNotifications().size());
        assertEquals("Kunafa is half price this weekend.", shadowOf(shadowOf(notifications())
                .getAllNotifications().get(0)).getContentText().toString());
    }

    @Test
    public void pingServiceBroadcastsTheConnectionState() {
        ServiceController<PingService> service = Robolectric.buildService(PingService.class).create().startCommand(0, 1);
        String action = "networkevents.intent.action.INTERNET_CONNECTION_STATE_CHANGED";
        // The broadcast is not there at once, so the test waits for one with this action before
        // destroying the service and reading it.
        await(() -> shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .anyMatch(intent -> action.equals(intent.getAction())));
        service.destroy();
        Intent state = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents().stream()
                .filter(intent -> action.equals(intent.getAction())).findFirst().get();
        assertTrue(state.hasExtra("networkevents.intent.extra.CONNECTED_TO_INTERNET"));
        // The default here is true, which is why the extra's presence is asserted first; its value
        // must equal this machine's own reachability check.
        assertEquals(reachable(), state.getBooleanExtra("networkevents.intent.extra.CONNECTED_TO_INTERNET", true));
    }

    private static boolean reachable() {
        // Opens a TCP connection to port 80 with a 2000 ms timeout; any exception counts as
        // unreachable.
        try (Socket socket = new Socket()) {
            socket.connect(new InetSocketAddress("www.google.com", 80), 2000);
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
