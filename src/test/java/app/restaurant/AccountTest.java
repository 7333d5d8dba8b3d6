/*
 * Drives the login, sign-up, account, logout and language screens through the AppRun helpers: it
 * types into fields, clicks ripple buttons and waits for server replies or alerts. Most tests
 * first call signedIn to get a server account, then call deleteAccount to start logged out, and
 * set the language record to English so alert and label texts match. Assertions check the shown
 * screen, its texts, and what DataStorage and AppRecord hold afterwards.
 */
package app.restaurant;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.SwitchCompat;
import android.widget.TextView;

import app.restaurant.api.NetworkService;

import app.restaurant.config.AppRecord;
import app.restaurant.config.DataStorage;
import app.restaurant.models.account.AppAccountResponse;
import app.restaurant.models.account.AppAccountResponseResponse;
import app.restaurant.models.cities.CitiesResponseResponse;
import app.restaurant.ui.fragments.HomeFragment;
import app.restaurant.ui.fragments.LoginFragment;

import cn.pedant.SweetAlert.SweetAlertDialog;

import com.google.gson.Gson;

import io.realm.Realm;

import org.junit.Test;

public class AccountTest extends AppRun {

    /**
     * The username field accepts either a phone or an email, as the tests below use both.
     */
    private void logIn(String user, String password) {
        type(R.id.usernameEditText, user);
        type(R.id.passwordEditText, password);
        click(find(R.id.loginRippleView));
    }

    @Test
    public void logInLandsOnHomeWithTheAccountStored() throws Exception {
        AppAccountResponseResponse account = signedIn("2");
        DataStorage.getInstance().deleteAccount();
        AppRecord.put("language", "en");
        launch();

        logIn(account.getPhone(), "secret");
        // A successful login starts another activity; the test waits for that start and then
        // follows it before checking the screen.
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        follow();

        assertTrue(screen() instanceof HomeFragment);
        assertEquals("Welcome to  Sami", ((TextView) find(R.id.welcomeTextView)).getText().toString());
        assertEquals(account.getAuth_key(), AppRecord.get(AppRecord.TOKEN, ""));
        assertEquals(account.getPhone(), DataStorage.getInstance().getAppAccount().getPhone());
    }

    @Test
    public void logInWarnsOfABlankFieldAndShowsTheServersRefusals() throws Exception {
        AppAccountResponseResponse account = signedIn("2");
        DataStorage.getInstance().deleteAccount();
        AppRecord.put("language", "en");
        launch();

        // A password of a single space counts as blank, and the warning is asserted at once, with
        // no await.
        logIn(account.getPhone(), " ");
        assertEquals("Please enter your password", alertText());

        // An unknown phone and then a wrong password get the server's messages, hence the awaits;
        // none of the three attempts may have started an activity.
        logIn("0900000000", "secret");
        await(() -> "Username is incorrect".equals(alertText()));

        logIn(account.getEmail(), "wrong");
        await(() -> "The password is incorrect".equals(alertText()));
        assertNull(shadowOf(activity).peekNextStartedActivity());
    }

    @Test
    public void createAccountPicksAStoredCityAndLandsOnHome() {
        AppRecord.put("language", "en");
        launch();
        click(find(R.id.createAccountRippleView));
        // Waits until the three cities are saved in Realm before the city picker is opened.
        await(() -> Realm.getDefaultInstance().where(CitiesResponseResponse.class).findAll().size() == 3);

        find(R.id.cityView).performClick();
        pick("Aleppo");
        assertEquals("Aleppo", ((TextView) find(R.id.cityTextView)).getText().toString());
        // nanoTime modulo 1000000 gives a phone that differs from run to run, so repeated runs are
        // unlikely to hit the taken-phone refusal; the username and email are built from it too.
        String phone = "0955" + System.nanoTime() % 1000000;
        type(R.id.usernameEditText, "user" + phone);
        type(R.id.emailEditText, phone + "@mail.example");
        type(R.id.phoneEditText, phone);
        type(R.id.firstNameEditText, "Lina");
        type(R.id.lastNameEditText, "Khoury");
        type(R.id.passwordEditText, "secret");
        type(R.id.confirmPasswordEditText, "secret");
        click(find(R.id.submitRippleView));
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        follow();

        assertTrue(screen() instanceof HomeFragment);
        assertEquals("Lina", DataStorage.getInstance().getAppAccount().getFname());
        // Picking Aleppo stores city id 2 on the account.
        assertEquals("2", DataStorage.getInstance().getAppAccount().getCity());
    }

    @Test
    public void createAccountRefusesMismatchBlanksAndATakenPhone() throws Exception {
        AppAccountResponseResponse taken = signedIn("1");
        DataStorage.getInstance().deleteAccount();
        AppRecord.put("language", "en");
        launch();
        click(find(R.id.createAccountRippleView));

        // Username and passwords are never typed and last name is empty, so the first submit gets
        // the all-fields warning at once.
        type(R.id.phoneEditText, taken.getPhone());
        type(R.id.firstNameEditText, "Lina");
        type(R.id.lastNameEditText, "");
        click(find(R.id.submitRippleView));
        assertEquals("Please enter all fields", alertText());

        // The blanks are now filled, but the confirmation differs, and that warning is also
        // asserted without waiting.
        type(R.id.usernameEditText, "someone-else");
        type(R.id.lastNameEditText, "Khoury");
        type(R.id.passwordEditText, "secret");
        type(R.id.confirmPasswordEditText, "other");
        click(find(R.id.submitRippleView));
        assertEquals("Passwords do not match", alertText());

        // With matching passwords, the submission fails only on the phone already taken by account
        // 1, so no account is stored.
        type(R.id.confirmPasswordEditText, "secret");
        click(find(R.id.submitRippleView));
        await(() -> "This phone is already taken".equals(alertText()));
        assertNull(DataStorage.getInstance().getAppAccount());
    }

    @Test
    public void myAccountShowsAndSavesTheStoredAccount() throws Exception {
        AppAccountResponseResponse account = signedIn("1");
        AppRecord.put("language", "en");
        launch();
        // The cities are awaited first so the account screen can show Damascus for city id 1.
        await(() -> Realm.getDefaultInstance().where(CitiesResponseResponse.class).findAll().size() == 3);
        click(find(R.id.accountRippleView));

        assertEquals("Sami", ((TextView) find(R.id.firstNameEditText)).getText().toString());
        assertEquals("Damascus", ((TextView) find(R.id.cityTextView)).getText().toString());
        assertEquals(account.getEmail(), ((TextView) find(R.id.emailEditText)).getText().toString());

        type(R.id.firstNameEditText, "Samir");
        click(find(R.id.submitRippleView));
        // The success alert must be a SweetAlertDialog with the success text; the city stays 1
        // because only the first name changed.
        await(() -> latestDialog() instanceof SweetAlertDialog
                && "Account successfully modified".equals(alertText()));
        assertEquals("1", DataStorage.getInstance().getAppAccount().getCity());

        find(R.id.cityView).performClick();
        pick("Homs");
        click(find(R.id.submitRippleView));
        // Choosing Homs saves city id 3 and keeps the earlier first-name change.
        await(() -> "3".equals(DataStorage.getInstance().getAppAccount().getCity()));
        assertEquals("Samir", DataStorage.getInstance().getAppAccount().getFname());
        // Logs in again directly through the API and checks that the server's JSON carries the new
        // first name, so the edit reached the server and was not only stored locally.
        AppAccountResponse again = NetworkService.getInstance().getAPI().login(account.getPhone(), "secret").execute().body();
        assertTrue(new Gson().toJson(again.getResponse()).contains("\"fname\":\"Samir\""));
    }

    @Test
    public void logOutFromTheDrawerForgetsTheAccount() throws Exception {
        signedIn("1");
        launch();
        // The logout button lives in the activity's drawer rather than the current fragment, hence
        // activity.findViewById.
        click(activity.findViewById(R.id.logoutRippleView));
        follow();

        assertTrue(screen() instanceof LoginFragment);
        assertNull(DataStorage.getInstance().getAppAccount());
    }

    @Test
    public void switchingLanguageRestartsWithTheOtherLabels() throws Exception {
        signedIn("1");
        launch();
        // Before any switch, the drawer label is the Arabic one.
        assertEquals("الأصناف", ((TextView) activity.findViewById(R.id.categoriesTextView)).getText().toString());

        ((SwitchCompat) activity.findViewById(R.id.switchLanguage)).setChecked(false);
        // Unchecking the switch stores "en" at once; follow then picks up the restarted activity,
        // whose drawer and screen both show English labels.
        assertEquals("en", AppRecord.get("language", ""));
        follow();
        assertEquals("Categories", ((TextView) activity.findViewById(R.id.categoriesTextView)).getText().toString());
        assertEquals("Categories", ((TextView) find(R.id.categoriesTextViewLabel)).getText().toString());

        // With the account deleted, launch opens the login screen, where checking the switch
        // stores "ar" and the restart shows the Arabic login label.
        DataStorage.getInstance().deleteAccount();
        launch();
        ((SwitchCompat) find(R.id.switchLanguage)).setChecked(true);
        assertEquals("ar", AppRecord.get("language", ""));
        follow();
        assertEquals("تسجيل الدخول", ((TextView) find(R.id.loginTextView)).getText().toString());
    }
}
