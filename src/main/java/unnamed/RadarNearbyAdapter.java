/*
 * Lists nearby radar results from the shared MapTracker and numbers the rows from 1. When
 * sourcePage is AddStudentActivity, each row either shows a bound text or a plus icon, depending
 * on whether its userID appears in the tracker's nearbyInfoList. Other pages show a fixed icon.
 * The adapter keeps its own reference to tracker.nearbyInfos, so refreshItems must be called after
 * the tracker assigns a new list.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.mapapi.radar.RadarNearbyInfo;
import com.zalriro.skidding.R;

import java.util.List;

public class RadarNearbyAdapter extends BaseAdapter {
    private MapTracker tracker;
    private List<RadarNearbyInfo> items;
    private String sourcePage;

    public RadarNearbyAdapter(String sourcePage) {
        this.sourcePage = sourcePage;
        this.tracker = MapTracker.getInstance();
        this.items = this.tracker.nearbyInfos;
    }

    public void refreshItems() {
        this.items = this.tracker.nearbyInfos;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list from the tracker counts as empty rather than throwing.
        return this.items == null ? 0 : this.items.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RadarNearbyViewHolder holder;
        if (convertView == null) {
            convertView = AppContext.inflate(R.layout.item_radar_student);
            holder = new RadarNearbyViewHolder(this);
            holder.indexText = (TextView) convertView.findViewById(R.id.student_index);
            holder.avatarView = (ImageView) convertView.findViewById(R.id.student_avatar);
            holder.statusIcon = (ImageView) convertView.findViewById(R.id.student_add_status);
            holder.statusText = (TextView) convertView.findViewById(R.id.tv_bound);
            holder.nameText = (TextView) convertView.findViewById(R.id.tv_stu_name);
            convertView.setTag(holder);
        } else {
            holder = (RadarNearbyViewHolder) convertView.getTag();
        }
        // Positions start at 0, so the first row shows 1.
        holder.indexText.setText(String.valueOf(position + 1));
        if ("AddStudentActivity".equals(this.sourcePage)) {
            holder.statusIcon.setImageResource(R.drawable.add_student_plus);
            boolean bound = false;
            // The row's userID is read from tracker.nearbyInfos at this position. The row counts
            // as bound when any nearbyInfoList entry has an equal userID, and the scan stops at
            // the first match.
            for (int i = 0; i < this.tracker.nearbyInfoList.size(); i++) {
                if (this.tracker.nearbyInfoList.get(i).userID.equals(this.tracker.nearbyInfos.get(position).userID)) {
                    bound = true;
                    break;
                }
            }
            if (bound) {
                // A bound row shows the text instead of the plus icon.
                holder.statusIcon.setVisibility(View.GONE);
                holder.statusText.setVisibility(View.VISIBLE);
            } else {
                holder.statusIcon.setVisibility(View.VISIBLE);
                holder.statusText.setVisibility(View.GONE);
            }
        } else {
            // Other pages replace only the icon image; the visibility of the icon and the bound
            // text is not changed here.
            holder.statusIcon.setImageResource(R.drawable.radar_nearby_rabbit);
        }
        return convertView;
    }
}
