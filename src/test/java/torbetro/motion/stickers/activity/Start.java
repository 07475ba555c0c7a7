/*
 * Runs as a single test that reuses EditorActivityTest's helpers. startEditor waits until every
 * grid image is drawn, so the printed lists and the screenshot show loaded thumbnails. NATIVE
 * graphics mode makes drawing produce real pixels for the PNG.
 */
package torbetro.motion.stickers.activity;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.IOException;

import torbetro.motion.stickers.R;

/**
 * Starts the app as Android would, inside Robolectric: `mvn -B test -Dtest=Start`. Prints what
 * each grid shows (a star marks the selected item) and saves a screenshot to target/editor.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

    @Test
    public void start() throws IOException {
        EditorActivity activity = EditorActivityTest.startEditor();
        System.out.println("overlays:   " + EditorActivityTest.describe(activity.findViewById(R.id.gv_overlay), R.id.iv_back_item));
        System.out.println("categories: " + EditorActivityTest.describe(activity.findViewById(R.id.gv_sticker_cat), R.id.iv_back_item));
        System.out.println("stickers:   " + EditorActivityTest.describe(activity.findViewById(R.id.gv_sticker), R.id.ivSticker));
        View screen = activity.getWindow().getDecorView();
        // Uses the decor view's laid-out size; a width or height of 0 would make createBitmap
        // throw IllegalArgumentException.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        screen.draw(new Canvas(bitmap));
        // The path is relative to the working directory, and FileOutputStream fails if the target
        // folder does not exist.
        try (FileOutputStream out = new FileOutputStream("target/editor.png")) {
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("screenshot: target/editor.png");
        // This class has no @After, so the singleton loader is destroyed here before the next test
        // class runs.
        ImageLoader.getInstance().destroy();
    }
}
