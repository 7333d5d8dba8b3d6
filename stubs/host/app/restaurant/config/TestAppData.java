/*
 * Part of the host stand-in: Robolectric, which plays the device, starts this in place of AppData
 * (it looks for "Test" before the application's class name). A device gives every app a
 * native-library folder, which Fresco's SoLoader reads at start; Robolectric gives none, so this
 * gives an empty one and then runs AppData as it is.
 */
package app.restaurant.config;

import java.io.File;

public class TestAppData extends AppData {

    @Override
    public void onCreate() {
        File nativeLibraries = new File(getCacheDir(), "lib");
        nativeLibraries.mkdirs();
        getApplicationInfo().nativeLibraryDir = nativeLibraries.getPath();
        super.onCreate();
    }
}
