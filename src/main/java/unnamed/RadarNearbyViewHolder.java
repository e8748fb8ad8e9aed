/*
 * Holds a radar row's index, avatar, name, status icon and status text views, cached as the row's
 * tag by RadarNearbyAdapter.
 */
package unnamed;

import android.widget.ImageView;
import android.widget.TextView;

public class RadarNearbyViewHolder {
    public TextView indexText;
    public ImageView avatarView;
    public TextView nameText;
    public TextView statusText;
    public ImageView statusIcon;
    final RadarNearbyAdapter adapter;

    public RadarNearbyViewHolder(RadarNearbyAdapter adapter) {
        this.adapter = adapter;
    }
}
