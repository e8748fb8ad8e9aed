/*
 * Binds each ranking entry to a row; the place shown is the position plus one, so the list must
 * already be in rank order, and setRankings replaces the list and redraws.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalriro.skidding.R;
import com.zalriro.skidding.beans.RankingBean;

import java.util.List;

/**
 * Rows of the week's ranking: place, avatar, name and kilometres.
 */
public class RankingAdapter extends BaseAdapter {
    /**
     * Not final so setRankings can swap it; a null list makes getCount throw.
     */
    private List<RankingBean.RankingInfo.Ranking> rankings;

    public RankingAdapter(List<RankingBean.RankingInfo.Ranking> rankings) {
        this.rankings = rankings;
    }

    public void setRankings(List<RankingBean.RankingInfo.Ranking> rankings) {
        this.rankings = rankings;
        // Without this the list keeps showing the old entries.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return rankings.size();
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
        View row = convertView != null ? convertView : AppContext.inflate(R.layout.item_fragment_ranking);
        RankingBean.RankingInfo.Ranking ranking = rankings.get(position);
        ((TextView) row.findViewById(R.id.rank_place)).setText(String.valueOf(position + 1));
        // Every bind sets the avatar, name and kilometres, so a recycled row keeps nothing of its
        // earlier entry.
        ImageLoader.getInstance().displayImage(ranking.Icon, (ImageView) row.findViewById(R.id.rank_avatar));
        ((TextView) row.findViewById(R.id.rank_name)).setText(ranking.UserName);
        ((TextView) row.findViewById(R.id.rank_km)).setText(ranking.Kilometers + " km");
        return row;
    }
}
