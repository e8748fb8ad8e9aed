/*
 * Caches a news row's icon and three text views so recycled rows skip lookups.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

class NewsViewHolder {
    ImageView icon;
    final NewsListAdapter adapter;
    TextView content;
    TextView time;
    TextView title;

    NewsViewHolder(NewsListAdapter adapter) {
        this.adapter = adapter;
    }
}
