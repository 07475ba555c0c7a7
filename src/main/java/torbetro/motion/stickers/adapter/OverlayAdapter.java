/*
 * Adapter that shows overlay images from one asset folder and marks one cell as selected. The
 * owner sets the folder with setpath and the file names with addList. It then moves the highlight
 * with setSel or changes its look with setDrawableId; each of these refreshes the view except
 * setpath. getView builds an assets URI for each row, loads it with the shared ImageLoader, and
 * shows the highlight drawable only on the row whose index matches the stored selection.
 */
package torbetro.motion.stickers.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

import torbetro.motion.stickers.R;
import torbetro.motion.stickers.constants.Constants;

public class OverlayAdapter extends BaseAdapter {

    private List<String> items;
    private ImageLoader imageLoader;
    private LayoutInflater inflater;
    String path;
    DisplayImageOptions options = Constants.optionsadapter;
    Context context;
    /**
     * Selected index; it starts at 0, so the first item is highlighted until setSel is called.
     */
    int pos = 0;
    /**
     * Drawable drawn over the selected cell; the constructor sets a default and setDrawableId
     * swaps it.
     */
    int drawableId;
    /**
     * items stays null here, so addList must run before the adapter is attached, because getCount
     * reads items without a null check.
     */
    public OverlayAdapter(Context context) {
        this.context = context;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        imageLoader = ImageLoader.getInstance();
        drawableId = R.drawable.btn_square_back_selec_indigo;

    }

    @Override
    public int getCount() {
        return items.size();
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
        // Inflates only when no recycled view is passed in; the holder kept as the view's tag
        // avoids repeated findViewById calls on reuse.
        if (view == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.item_overlay_editor, null);
            holder.image = view.findViewById(R.id.iv_back_item);
            holder.select = view.findViewById(R.id.iv_back_select);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
         imageLoader.displayImage("assets://"+path+"/" + items.get(pos), holder.image, options);
        // getItem returns null, so the file name is kept on the image view itself, where code
        // holding the view can read it.
        holder.image.setTag(items.get(pos));

        // The parameter pos shadows the field, so this.pos is the stored selection; the else
        // branch clears the drawable because a recycled view may still show an earlier highlight.
        if (this.pos == pos) {
            holder.select.setImageDrawable(ContextCompat.getDrawable(context, drawableId));
        }else {
            holder.select.setImageDrawable(null);
        }
        return view;
    }


    /**
     * Empties the list in place without notifying, so the grid only changes on the next
     * notifyDataSetChanged.
     */
    public void clear() {
        if (items != null && items.size() > 0) {
            items.clear();
        }
    }

    public List<String> getList() {
        return items;
    }

    public void setDrawableId(int drawableId) {
        this.drawableId = drawableId;
        notifyDataSetChanged();
    }

    /**
     * Reuses a non-empty list after clearing it, otherwise creates a fresh ArrayList; entries are
     * copied with addAll, so later changes to the caller's list are not seen here.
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
     * Does not refresh the view; set the folder before addList or setSel so the refresh those
     * trigger uses it.
     */
    public void setpath(String path) {
        this.path = path;
    }

    public void setSel(int pos){
        this.pos = pos;
        notifyDataSetChanged();
    }

    static class ViewHolder {
        public ImageView image;
        public ImageView select;
    }

}
