/*
 * Holds Universal Image Loader display options in a static field, built once when the class first
 * loads.
 */
package torbetro.motion.stickers.constants;

import com.nostra13.universalimageloader.core.DisplayImageOptions;

public class Constants {
    /**
     * Display options shared by the grid adapters: thumbnails are kept in the memory cache.
     */
    public static DisplayImageOptions optionsadapter = new DisplayImageOptions.Builder()
            .cacheInMemory(true)
            .build();
}
