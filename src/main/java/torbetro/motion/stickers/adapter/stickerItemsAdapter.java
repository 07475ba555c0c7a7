/*
 * Adapter listing sticker images from an asset folder chosen with setpath and filled by addList.
 * getView builds an assets URI from the folder and file name, logs it, and loads it with the
 * shared ImageLoader through a listener whose callbacks are empty. getCount returns 0 while no
 * list has been set, so this adapter can be attached before addList.
 */
package torbetro.motion.stickers.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

import java.util.ArrayList;
import java.util.List;

import torbetro.motion.stickers.R;
import torbetro.motion.stickers.constants.Constants;

public class stickerItemsAdapter extends BaseAdapter {

    Context context;
    private List<String> items;
    private ImageLoader imageLoader;
    private LayoutInflater inflater;
    String path;
    DisplayImageOptions options = Constants.optionsadapter;
    int pos;
    public stickerItemsAdapter(Context context) {
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        imageLoader = ImageLoader.getInstance();
    }

    @Override
    public int getCount() {
        // The null check makes a fresh adapter report 0 rows until addList assigns items.
        if (items != null)
            return items.size();
        else
            return 0;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int pos, View view, ViewGroup parent) {

        ViewHolder holder;
        // Inflates a new row only when none is recycled, storing the holder as the tag for later
        // reuse.
        if (view == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.sticker_item, null);
            holder.image = view.findViewById(R.id.ivSticker);

            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        // Writes the full URI at error level on every bind, once per visible row each time the
        // grid redraws.
        Log.e("Shape Path", "assets://"+path+"/" + items.get(pos));
        // All four callbacks are empty, so nothing here reacts to the start, failure, completion
        // or cancellation of a load.
        imageLoader.displayImage("assets://"+path+"/" + items.get(pos), holder.image, options, new ImageLoadingListener() {
            @Override
            public void onLoadingStarted(String imageUri, View view) {

            }

            @Override
            public void onLoadingFailed(String imageUri, View view, FailReason failReason) {

            }

            @Override
            public void onLoadingComplete(String imageUri, View view, Bitmap loadedImage) {

            }

            @Override
            public void onLoadingCancelled(String imageUri, View view) {

            }
        });
        // Puts the file name on the image view, since getItem returns null.
        holder.image.setTag(items.get(pos));
        return view;
    }

    /**
     * Clears in place without a refresh.
     */
    public void clear() {
        if (items != null && items.size() > 0) {
            items.clear();
        }
    }

    public List<String> getList() {
        return items;
    }

    /**
     * A non-empty list is cleared and reused, otherwise a new ArrayList is made; the caller's
     * entries are copied in and the grid is refreshed.
     */
    public void addList(List<String> list) {
        if (items != null && items.size() > 0) {
            items.clear();
        } else {
            items = new ArrayList<String>();
        }
        items.addAll(list);
        notifyDataSetChanged();
    }

    public String getPath() {
        return path;
    }

    /**
     * Does not refresh; call before addList so the rows built then use this folder.
     */
    public void setpath(String path) {
        this.path = path;
    }

    /**
     * Stores the index only and triggers no refresh.
     */
    public void setSel(int pos){
       this.pos = pos;
    }

    static class ViewHolder {
        public ImageView image;
    }

}
