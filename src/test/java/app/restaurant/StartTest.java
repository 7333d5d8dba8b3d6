/*
 * Checks the first screen after launch: login when no account is signed in, and home once
 * signedIn("1") has run before a second launch.
 */
package app.restaurant;

import static org.junit.Assert.assertTrue;

import app.restaurant.ui.fragments.HomeFragment;
import app.restaurant.ui.fragments.LoginFragment;

import org.junit.Test;

public class StartTest extends AppRun {

    @Test
    public void comesUpOnLoginWithoutAccountAndOnHomeWithOne() throws Exception {
        launch();
        assertTrue(screen() instanceof LoginFragment);

        signedIn("1");
        launch();
        assertTrue(screen() instanceof HomeFragment);
    }
}
