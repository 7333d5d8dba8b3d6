/*
 * Unit-checks the app's helper classes one by one under Robolectric, without the backend or
 * AppRun. Most tests call a helper directly and assert its result; the device-id test changes
 * shadowed system services step by step, and the dialog tests build a real ApplicationActivity to
 * host the dialog.
 */
package app.restaurant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.support.v7.app.AlertDialog;
import android.telephony.TelephonyManager;

import app.restaurant.config.AppFactory;
import app.restaurant.config.AppLanguage;
import app.restaurant.config.AppRecord;
import app.restaurant.config.DataStorage;
import app.restaurant.config.LanguageDictionary;
import app.restaurant.config.SvgLoader;
import app.restaurant.interfaces.ConfirmListener;
import app.restaurant.models.account.AppAccountResponseResponse;
import app.restaurant.tools.Device;
import app.restaurant.tools.JsonCreator;
import app.restaurant.tools.NetworkUtil;
import app.restaurant.tools.Numbers;
import app.restaurant.tools.TestHandler;
import app.restaurant.ui.PathInfo;
import app.restaurant.ui.activities.ApplicationActivity;
import app.restaurant.ui.fragments.HomeFragment;

import com.google.gson.Gson;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.json.JSONException;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWifiInfo;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {

    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void homeApplyGivesTheDrawingsPathsAndScaleFactors() {
        // The scale factors are asserted as 3800/21590 and 2300/27940, with 21590 matching the
        // drawing's view-box width checked below; the path list must hold more than ten paths.
        PathInfo info = new HomeFragment().apply();
        assertTrue(info.getPathList().size() > 10);
        assertEquals(3800f / 21590, info.getWidth(), 1e-6);
        assertEquals(2300f / 27940, info.getHeight(), 1e-6);
    }

    @Test
    public void svgLoaderParsesItsDrawing() {
        // System.err is captured so the test can assert the parse printed nothing, and it is
        // restored in finally so a failing assertion does not leave it redirected.
        PrintStream err = System.err;
        ByteArrayOutputStream printed = new ByteArrayOutputStream();
        System.setErr(new PrintStream(printed));
        try {
            assertEquals(21590, new SvgLoader().loadSvg().getDocumentViewBox().width(), 0);
        } finally {
            System.setErr(err);
        }
        assertEquals("", printed.toString());
    }

    @Test
    public void numbersParseOrThrowAndRoundSecondsUp() {
        // An Integer and a numeric String both parse; "two", null and a plain Object each must
        // throw ClassCastException, since fail is reached otherwise.
        assertEquals(3.0, Numbers.parseDouble(3), 0);
        assertEquals(2.5, Numbers.parseDouble("2.5"), 0);
        for (Object bad : new Object[]{"two", null, new Object()}) {
            try {
                Numbers.parseDouble(bad);
                fail("parsed " + bad);
            } catch (ClassCastException expected) {
            }
        }
        // Seconds round up: 0 ms gives 0, 1000 ms gives exactly 1, and a single extra millisecond,
        // 1001, gives 2.
        assertEquals(0, Numbers.convertMillisecondsToSecondsRoundedUp(0));
        assertEquals(1, Numbers.convertMillisecondsToSecondsRoundedUp(1000));
        assertEquals(2, Numbers.convertMillisecondsToSecondsRoundedUp(1001));
    }

    @Test
    public void jsonCreatorTakesAnArrayWrapsAnObjectAndRefusesTheRest() throws Exception {
        // An array is kept as it is, an object becomes the only element of a one-element array,
        // and other text throws JSONException.
        assertEquals(2, new JsonCreator("[1, 2]").getJSONArray().length());
        assertEquals(7, new JsonCreator("{\"a\": 7}").getJSONArray().getJSONObject(0).getInt("a"));
        try {
            new JsonCreator("neither").getJSONArray();
            fail("no exception");
        } catch (JSONException expected) {
        }
    }

    @Test
    public void languageFollowsTheStoredChoice() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        StringBuilder called = new StringBuilder();
        AppLanguage language = new AppLanguage() {
            @Override
            public void onArabic() {
                called.append("ar ");
            }

            @Override
            public void onEnglish() {
                called.append("en ");
            }

            @Override
            public void onKurdish() {
                called.append("ku ");
            }
        };
        // Stored codes and expected "Done" texts pair by index. The unknown code "fr" fires no
        // callback and yields an empty string, which is why the callback log ends after "ku ".
        String[] stored = {"ar", "en", "ku", "fr"};
        String[] done = {"تم", "Done", "باشە", ""};
        for (int i = 0; i < stored.length; i++) {
            AppRecord.put(AppRecord.LANGUAGE, stored[i]);
            AppFactory.determineAppLanguage(language);
            assertEquals(done[i], LanguageDictionary.getInstance().getDone(activity));
        }
        assertEquals("ar en ku ", called.toString());
    }

    @Test
    public void deviceIdFallsBackFromPhoneToAndroidIdToWifiAddress() {
        // The permission is granted first, without which the phone's device id cannot be read.
        // Each later step clears one source, so the id falls back to the Android id, then to the
        // Wi-Fi MAC address, and to "non" when all are missing.
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("imei-1");
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "android-1");
        WifiInfo wifi = ShadowWifiInfo.newInstance();
        shadowOf(wifi).setMacAddress("02:00:00:00:00:01");
        shadowOf((WifiManager) app.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(wifi);
        assertEquals("imei-1", Device.getDeviceId(app));

        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId(null);
        assertEquals("android-1", Device.getDeviceId(app));

        // An empty Android id counts as missing, just like a null device id.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "");
        assertEquals("02:00:00:00:00:01", Device.getDeviceId(app));

        shadowOf(wifi).setMacAddress(null);
        assertEquals("non", Device.getDeviceId(app));
    }

    @Test
    public void confirmDialogTellsItsListenerWhichButton() {
        Activity activity = Robolectric.buildActivity(ApplicationActivity.class).setup().get();
        StringBuilder answers = new StringBuilder();
        ConfirmListener listener = new ConfirmListener() {
            @Override
            public void onPositive() {
                answers.append("yes ");
            }

            @Override
            public void onNegative() {
                answers.append("no ");
            }
        };
        int[] buttons = {AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE};
        // Each round shows a fresh dialog and presses one button, so the log reads "yes no " in
        // button order.
        for (int button : buttons) {
            Device.getConfirmDialog(activity, "Sure?", "Yes", "No", listener);
            ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(button).performClick();
            shadowOf(Looper.getMainLooper()).idle();
        }
        // With a null listener, pressing the positive button must neither log anything nor throw.
        Device.getConfirmDialog(activity, "Sure?", "Yes", "No", null);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("yes no ", answers.toString());
    }

    @Test
    public void onlineOnlyWithAConnectedNetwork() {
        // The shadowed connectivity manager starts with a connected active network; clearing it
        // makes isOnline false.
        assertTrue(NetworkUtil.isOnline(app));
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        assertFalse(NetworkUtil.isOnline(app));
    }

    @Test
    public void dataStorageKeepsAndForgetsTheAccount() {
        // Nothing is stored at first; an account parsed from JSON reads back its fields, and
        // deleteAccount returns to null.
        assertNull(DataStorage.getInstance().getAppAccount());
        DataStorage.getInstance().saveAppAccount(new Gson().fromJson(
                "{\"auth_key\": \"k1\", \"fname\": \"Sami\", \"city\": \"2\"}", AppAccountResponseResponse.class));
        assertEquals("Sami", DataStorage.getInstance().getAppAccount().getFname());
        assertEquals("2", DataStorage.getInstance().getAppAccount().getCity());
        DataStorage.getInstance().deleteAccount();
        assertNull(DataStorage.getInstance().getAppAccount());
    }

    @Test
    public void testHandlerPostsItselfAgainAfterEachRun() {
        Handler handler = new Handler(Looper.getMainLooper());
        TestHandler runnable = new TestHandler(handler);
        handler.post(runnable);
        // Each run of the runnable re-posts it on the same handler, so a callback is queued after
        // every one of the three runs.
        for (int run = 0; run < 3; run++) {
            shadowOf(Looper.getMainLooper()).runOneTask();
            assertTrue(handler.hasCallbacks(runnable));
        }
    }
}
