/*
 * Adapter that shows category thumbnails as circular images loaded from one asset folder, with an
 * outline on the selected category. The folder name, file list and a colour are fixed at
 * construction, and setSel moves the outline and refreshes the view. getView builds an assets URI
 * for each row and sets the border to the accent colour for the selected index and to transparent
 * for every other row.
 */
package torbetro.motion.stickers.adapter;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import torbetro.motion.stickers.R;
import torbetro.motion.stickers.constants.Constants;

public class StickerCatAdapter extends BaseAdapter {

    private List<String> list;
    private ImageLoader imageLoader;
    private LayoutInflater inflater;
    String path;
    DisplayImageOptions options = Constants.optionsadapter;
    Context context;
    /**
     * Selected index, 0 by default, so the first category is outlined from the start.
     */
    int pos;
    String[] text;
    String selFolderName ;
    int selectedTextColor;
    /**
     * Keeps the caller's list by reference, so clear() and any outside change act on the same list
     * the grid reads.
     */
    public StickerCatAdapter(Context context, List<String> list, String selFolderName, int selectedTextColor) {
        this.context = context;
        this.list = list;
        this.selFolderName = selFolderName;
        this.selectedTextColor = selectedTextColor;
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        imageLoader = ImageLoader.getInstance();
        text = context.getResources().getStringArray(R.array.stickerText);

    }

    @Override
    public int getCount() {
        return list.size();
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
        if (view == null) {
            holder = new ViewHolder();
            view = inflater.inflate(R.layout.item_stickers_editor, null);
            holder.image = view.findViewById(R.id.iv_back_item);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
         imageLoader.displayImage("assets://"+selFolderName+"/" + list.get(pos), holder.image, options);
        holder.image.setTag(list.get(pos));
        // The border is set in both branches so that a recycled view never keeps the accent
        // outline of another row.
        if (this.pos == pos){
            holder.image.setBorderColor(ContextCompat.getColor(context, R.color.colorAccent));
        }else {
            holder.image.setBorderColor(ContextCompat.getColor(context, android.R.color.transparent));
        }
        return view;
    }


    /**
     * Clears the shared list in place and does not notify, so the grid updates only at the next
     * refresh.
     */
    public void clear() {
        if (list != null && list.size() > 0) {
            list.clear();
        }
    }


    /**
     * Stores the new selection and redraws, which moves the accent border to that row.
     */
    public void setSel(int pos){
        this.pos = pos;
        notifyDataSetChanged();
    }

    static class ViewHolder {
        public CircleImageView image;
    }

}
