/*
 * Stand-in for ScreenShott (github.nisrulz), which no registry here serves: draws a view's root
 * into a bitmap.
 */
package github.nisrulz.screenshott;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

public class ScreenShott {

    private static final ScreenShott instance = new ScreenShott();

    public static ScreenShott getInstance() {
        return instance;
    }

    public Bitmap takeScreenShotOfRootView(View view) {
        View root = view.getRootView();
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, root.getWidth()), Math.max(1, root.getHeight()),
                Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        return bitmap;
    }
}
