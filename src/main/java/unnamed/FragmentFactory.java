/*
 * Lazily creates one fragment per tab index and caches it, so repeated lookups for the same tab
 * return the same instance.
 */
package unnamed;

import com.zalriro.skidding.fragment.BaseFragment;
import com.zalriro.skidding.fragment.NewsFragment;
import com.zalriro.skidding.fragment.PersonFragment;
import com.zalriro.skidding.fragment.RankingFragment;
import com.zalriro.skidding.fragment.SportFragment;
import com.zalriro.skidding.fragment.StatisticFragment;

import java.util.HashMap;

public class FragmentFactory {
    /**
     * Static cache keyed by tab id. It lives as long as the class is loaded and nothing here
     * clears it.
     */
    static private HashMap<Integer, BaseFragment> fragments = new HashMap<>();

    static public BaseFragment getFragment(int tabId) {
        BaseFragment frag = fragments.get(tabId);
        if (frag == null) {
            // Indices 0 to 4 map in order to the statistic, news, sport, ranking and person
            // fragments.
            switch (tabId) {
                case 0:
                    frag = new StatisticFragment();
                    break;
                case 1:
                    frag = new NewsFragment();
                    break;
                case 2:
                    frag = new SportFragment();
                    break;
                case 3:
                    frag = new RankingFragment();
                    break;
                case 4:
                    frag = new PersonFragment();
                    break;
            }
            // For an id outside 0 to 4, frag stays null and null is cached and returned. The next
            // call then runs the switch again, because the lookup again yields null.
            fragments.put(tabId, frag);
        }
        return frag;
    }
}
