/*
 * Robolectric tests that start EditorActivity and check each grid by the file names its images are
 * tagged with, with a star marking the selected one. The expected strings depend on the asset
 * files the run sees. The static helpers startEditor, waitForImages, tap and describe have package
 * access, so Start reuses them. Because onCreate initialises the ImageLoader singleton, each test
 * destroys it afterwards.
 */
package torbetro.motion.stickers.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import torbetro.motion.stickers.R;

@RunWith(RobolectricTestRunner.class)
public class EditorActivityTest {

    @After
    public void tearDown() {
        // ImageLoader is a process-wide singleton that outlives each activity. Destroying it lets
        // the next test's onCreate initialise it against a fresh setup.
        ImageLoader.getInstance().destroy();
    }

    @Test
    public void tappingAnOverlayMovesTheSingleMarkerToIt() {
        EditorActivity activity = startEditor();
        GridView overlays = activity.findViewById(R.id.gv_overlay);
        // Before any tap the first overlay carries the marker, so tapping position 2 must move the
        // marker rather than add a second one.
        assertEquals("[dusk.png*, sea.png, sun.png]", describe(overlays, R.id.iv_back_item));

        tap(overlays, 2);
        assertEquals("[dusk.png, sea.png, sun.png*]", describe(overlays, R.id.iv_back_item));
    }

    @Test
    public void tappingTheSecondCategoryMovesTheBorderAndRefillsTheStickers() {
        EditorActivity activity = startEditor();
        GridView categories = activity.findViewById(R.id.gv_sticker_cat);
        GridView stickers = activity.findViewById(R.id.gv_sticker);
        assertEquals("[love.png*, star.png]", describe(categories, R.id.iv_back_item));
        assertEquals("[heart.png, kiss.png]", describe(stickers, R.id.ivSticker));

        tap(categories, 1);
        // tap idles the main looper only once, but the new category's sticker bitmaps arrive from
        // loader threads, so this waits for them again.
        waitForImages(activity);
        assertEquals("[love.png, star.png*]", describe(categories, R.id.iv_back_item));
        assertEquals("[comet.png, gold.png, silver.png]", describe(stickers, R.id.ivSticker));
    }

    @Test
    public void tappingDoneOpensTheSaveScreenWhenTheAdCloses() {
        EditorActivity activity = startEditor();
        // The stub InterstitialAd reports the close as soon as show runs, so SaveActivity is
        // already started when the click returns.
        activity.findViewById(R.id.btn_done).performClick();
        assertEquals(SaveActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    static EditorActivity startEditor() {
        // setup() creates, starts, resumes and makes the activity visible, so the grids lay out
        // their child views before the wait.
        EditorActivity activity = Robolectric.buildActivity(EditorActivity.class).setup().get();
        waitForImages(activity);
        return activity;
    }

    /** Universal Image Loader decodes on its own threads and shows the bitmaps on the main one. */
    static void waitForImages(EditorActivity activity) {
        int[][] grids = {{R.id.gv_overlay, R.id.iv_back_item}, {R.id.gv_sticker_cat, R.id.iv_back_item},
                {R.id.gv_sticker, R.id.ivSticker}};
        // Polls up to 500 times with 10 ms sleeps, which is roughly five seconds plus the idle
        // time, then fails the test.
        for (int tries = 0; tries < 500; tries++) {
            // Runs tasks posted to the main thread, which is where the loader delivers finished
            // bitmaps.
            shadowOf(Looper.getMainLooper()).idle();
            boolean shown = true;
            for (int[] grid : grids) {
                GridView view = activity.findViewById(grid[0]);
                // Every adapter item must have a laid-out child view. A grid too small to show all
                // of its items would never pass this check.
                shown &= view.getChildCount() == view.getCount();
                for (int i = 0; i < view.getChildCount(); i++) {
                    ImageView image = view.getChildAt(i).findViewById(grid[1]);
                    // An image's drawable stays null until the loader has delivered its bitmap.
                    shown &= image.getDrawable() != null;
                }
            }
            if (shown) {
                return;
            }
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        throw new AssertionError("the grids' images were not shown");
    }

    static void tap(GridView grid, int position) {
        // Child index equals adapter position here because waitForImages has already checked that
        // every item has a child view. Idling afterwards runs any redraw the click posted.
        grid.performItemClick(grid.getChildAt(position), position, 0);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The file names a grid shows, a star behind the one marked or bordered as selected. */
    static String describe(GridView grid, int imageId) {
        // The category grid's images are CircleImageViews whose border takes this accent colour
        // when selected, the same colour EditorActivity passes to StickerCatAdapter. The other
        // grids instead mark the selected item with a drawable on iv_back_select.
        int accent = ContextCompat.getColor(grid.getContext(), R.color.colorAccent);
        List<String> items = new ArrayList<>();
        for (int i = 0; i < grid.getChildCount(); i++) {
            View item = grid.getChildAt(i);
            ImageView image = item.findViewById(imageId);
            assertNotNull(image.getDrawable());
            ImageView marker = item.findViewById(R.id.iv_back_select);
            boolean selected = image instanceof CircleImageView
                    ? ((CircleImageView) image).getBorderColor() == accent
                    : marker != null && marker.getDrawable() != null;
            // Relies on each image's tag being its file name, giving e.g. "[love.png*, star.png]".
            items.add(image.getTag() + (selected ? "*" : ""));
        }
        return items.toString();
    }
}
