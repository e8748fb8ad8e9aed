/*
 * Links a RefreshCallback to the ranking fragment, so each refresh request reloads the rankings
 * through loadData.
 */
package unnamed;

import com.zalriro.skidding.fragment.RankingFragment;

public class RankingRefreshCallback implements RefreshCallback {

    final RankingFragment fragment;

    public RankingRefreshCallback(RankingFragment rankingFragment) {
        this.fragment = rankingFragment;
    }

    @Override
    public void refresh() {
        fragment.loadData();
    }

}
