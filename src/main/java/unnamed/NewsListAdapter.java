/*
 * Binds a list of news entries to list rows, each showing an icon loaded through ImageLoader, a
 * title, content text and a creation date. Each row view is inflated once, and its child views are
 * cached in a NewsViewHolder stored as the view's tag, so recycled rows skip the findViewById
 * lookups.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalriro.skidding.R;
import com.zalriro.skidding.beans.NewsBean.NewsBeanNewData.newsListData;

import java.util.List;

public class NewsListAdapter extends BaseAdapter {
    private List<newsListData> newsList;

    public NewsListAdapter(List<newsListData> newsList) {
        this.newsList = newsList;
    }

    @Override
    public int getCount() {
        // A null list given to the constructor makes this throw.
        return this.newsList.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position itself, not the news entry.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        NewsViewHolder holder;
        if (convertView == null) {
            convertView = AppContext.inflate(R.layout.item_news);
            holder = new NewsViewHolder(this);
            holder.icon = (ImageView) convertView.findViewById(R.id.news_icon);
            holder.title = (TextView) convertView.findViewById(R.id.news_title);
            holder.content = (TextView) convertView.findViewById(R.id.news_content);
            holder.time = (TextView) convertView.findViewById(R.id.news_time);
            convertView.setTag(holder);
        } else {
            holder = (NewsViewHolder) convertView.getTag();
        }
        // All four fields are rebound on every call, because a recycled row still shows the
        // previous entry's values.
        ImageLoader.getInstance().displayImage(this.newsList.get(position).NewsIcon, holder.icon);
        holder.title.setText(this.newsList.get(position).Title);
        holder.content.setText(this.newsList.get(position).Content);
        // Show only the date part of the timestamp.
        holder.time.setText(this.newsList.get(position).CreateTime.split(" ")[0]);
        return convertView;
    }
}
