/*
 * Shows a list of ImageItem rows, each with an image loaded from a URL, a badge and a label. Rows
 * are recycled through an ImageItemHolder kept in the view tag.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalriro.skidding.R;

import java.util.List;

public class ImageItemAdapter extends BaseAdapter {
    private Context context;

    private List<ImageItem> items;

    public ImageItemAdapter(Context context, List<ImageItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        // A null list counts as empty.
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ImageItemHolder holder;
        View row = convertView;
        if (row == null) {
            row = View.inflate(context, R.layout.image_item, null);
            holder = new ImageItemHolder();
            holder.image = (ImageView) row.findViewById(R.id.image);
            holder.badge = (ImageView) row.findViewById(R.id.badge);
            holder.label = (TextView) row.findViewById(R.id.label);
            row.setTag(holder);
        } else {
            holder = (ImageItemHolder) row.getTag();
        }

        ImageItem item = items.get(position);


        // The placeholder is set first, so a recycled row does not show the previous item's image
        // while ImageLoader fetches the new one.
        holder.image.setImageResource(item.placeholder);
        ImageLoader.getInstance().displayImage(item.imageUrl, holder.image);

        // The badge is cleared and hidden on every bind, so no recycled row keeps an earlier
        // badge.
        holder.badge.setImageDrawable(null);
        holder.badge.setVisibility(View.GONE);

        // Every row gets the same label background.
        holder.label.setBackgroundResource(R.drawable.relation);

        return row;
    }
}
