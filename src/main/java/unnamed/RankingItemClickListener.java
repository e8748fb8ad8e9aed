/*
 * Opens the personal page of the tapped ranking entry, passing that entry's ID to
 * PersonMainActivity.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.zalriro.skidding.fragment.RankingFragment;
import com.zalriro.skidding.ui.PersonMainActivity;

/**
 * 排行榜列表的单击监听
 *
 */
public class RankingItemClickListener implements AdapterView.OnItemClickListener {

    final RankingFragment fragment;

    public RankingItemClickListener(RankingFragment rankingFragment) {
        this.fragment = rankingFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
                            long id) {
        // position indexes the fragment's ranking list, so the adapter must show that list in the
        // same order. A position beyond the list size throws.
        PersonMainActivity.launch(fragment.getActivity(),
                RankingFragment.getRankingList(fragment).get(position).ID);
    }
}
