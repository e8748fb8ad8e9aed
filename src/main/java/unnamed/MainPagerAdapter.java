/*
 * Gives the main screen's pager five pages and creates each page's fragment through
 * FragmentFactory from its position.
 */
package unnamed;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.zalriro.skidding.ui.MainActivity;

public class MainPagerAdapter 
	extends FragmentStatePagerAdapter {

	final MainActivity activity;
	
	public MainPagerAdapter(MainActivity activity, FragmentManager fm) {
		super(fm);
		this.activity = activity;
	}

	@Override
	public int getCount() {
		return 5;
	}

	@Override
	public Fragment getItem(int position) {
		// FragmentStatePagerAdapter may drop off-screen fragments and call this again to rebuild
		// them.
		return FragmentFactory.getFragment(position);
	}
}
