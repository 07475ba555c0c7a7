/*
 * Builds the editor screen from three asset folders: overlay images, sticker category icons, and
 * the stickers of one chosen category, each shown in its own grid. onCreate first initialises the
 * shared ImageLoader, because the grids' thumbnails are loaded through it, and counts one app
 * start for the rate-dialog timer. Category taps go through showCategory, which both marks the
 * category and refills the sticker grid, so the two grids always agree. The done button hands
 * SaveActivity's class to Ads, which opens the save screen around an interstitial.
 */
package torbetro.motion.stickers.activity;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.widget.GridView;

import com.androidsx.rateme.RateMeDialogTimer;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import torbetro.motion.stickers.R;
import torbetro.motion.stickers.adapter.OverlayAdapter;
import torbetro.motion.stickers.adapter.StickerCatAdapter;
import torbetro.motion.stickers.adapter.stickerItemsAdapter;
import torbetro.motion.stickers.app.Ads;

/**
 * The launcher: the overlay grid, the sticker categories and the stickers of the chosen category.
 */
public class EditorActivity extends Activity {

    /**
     * File names listed under assets/sticker_cat; a position in the category grid indexes this
     * list in showCategory.
     */
    private List<String> categories;
    private StickerCatAdapter catAdapter;
    private stickerItemsAdapter stickerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_editor);
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(this));
        // Counts this app start for the rate-me timer that SaveActivity later asks about.
        RateMeDialogTimer.onStart(this);
        Ads ads = new Ads(this);

        OverlayAdapter overlayAdapter = new OverlayAdapter(this);
        overlayAdapter.setpath("overlay");
        overlayAdapter.addList(assetList("overlay"));
        GridView gvOverlay = findViewById(R.id.gv_overlay);
        gvOverlay.setAdapter(overlayAdapter);
        // A tap on an overlay only moves the adapter's selection; nothing else on the screen
        // changes.
        gvOverlay.setOnItemClickListener((parent, view, position, id) -> overlayAdapter.setSel(position));

        stickerAdapter = new stickerItemsAdapter(this);
        GridView gvSticker = findViewById(R.id.gv_sticker);
        gvSticker.setAdapter(stickerAdapter);
        gvSticker.setOnItemClickListener((parent, view, position, id) -> stickerAdapter.setSel(position));

        categories = assetList("sticker_cat");
        catAdapter = new StickerCatAdapter(this, categories, "sticker_cat",
                ContextCompat.getColor(this, R.color.colorAccent));
        GridView gvCat = findViewById(R.id.gv_sticker_cat);
        gvCat.setAdapter(catAdapter);
        gvCat.setOnItemClickListener((parent, view, position, id) -> showCategory(position));
        // Shows the first category at start, so the category folder must not be empty: with no
        // entries, categories.get(0) throws IndexOutOfBoundsException.
        showCategory(0);

        findViewById(R.id.btn_done).setOnClickListener(v -> ads.showInterstitial(SaveActivity.class));
    }

    private void showCategory(int position) {
        catAdapter.setSel(position);
        // The category icon's file name gives the sticker folder, e.g. "love.png" becomes
        // "sticker/love"; every ".png" in the name is removed, not only a trailing one.
        String folder = "sticker/" + categories.get(position).replace(".png", "");
        stickerAdapter.setpath(folder);
        // EditorActivityTest checks that afterwards the grid shows only this folder's stickers, so
        // the old category's items do not remain.
        stickerAdapter.addList(assetList(folder));
    }

    private List<String> assetList(String folder) {
        try {
            // AssetManager.list gives the folder's entry names; wrapping them in an ArrayList
            // gives the adapters a list they can change.
            return new ArrayList<>(Arrays.asList(getAssets().list(folder)));
        } catch (IOException e) {
            // A failure to read the assets is rethrown unchecked, so it crashes the activity
            // rather than showing empty grids.
            throw new IllegalStateException(e);
        }
    }
}
