/*
 * Main screen. A ViewPager holds the tab pages, and a RadioGroup tab bar mirrors it. Each side
 * moves the other, by child index to page index. Opening the screen fetches the user profile.
 * Selecting the ranking page calls the registered RefreshCallback, if any.
 */
package com.zalriro.skidding.ui;

import android.support.v4.view.ViewPager;
import android.widget.RadioGroup;

import com.zalriro.skidding.R;
import com.google.gson.Gson;
import com.lidroid.xutils.ViewUtils;
import com.lidroid.xutils.view.annotation.ViewInject;

import unnamed.MainPagerAdapter;
import unnamed.RefreshCallback;
import unnamed.SkiddingHttpImp;
import unnamed.UserInfoHandler;

/**
 * The main screen: five tabs (statistics, news, sport, ranking, person) in a pager with a tab bar.
 */
public class MainActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener,
        ViewPager.OnPageChangeListener {

    /**
     * Page index of the ranking tab, counting from 0.
     */
    private static final int RANKING_TAB = 3;

    @ViewInject(R.id.main_pager)
    private ViewPager pager;
    @ViewInject(R.id.main_tabs)
    private RadioGroup tabs;

    private RefreshCallback tabRefresher;

    @Override
    public void initView() {
        setContentView(R.layout.activity_main);
        ViewUtils.inject(this);
        // All five tabs stay attached, so a tab's late answer never reaches a detached fragment.
        pager.setOffscreenPageLimit(4);
        pager.setAdapter(new MainPagerAdapter(this, getSupportFragmentManager()));
        pager.addOnPageChangeListener(this);
        tabs.setOnCheckedChangeListener(this);

        // UserInfoHandler gets this activity and its own Gson parser.
        new SkiddingHttpImp().fetchUserProfile(new UserInfoHandler(this, new Gson()));
    }

    /**
     * Null until outside code registers a refresher, and the ranking page checks for null.
     */
    public void setTabRefresher(RefreshCallback tabRefresher) {
        this.tabRefresher = tabRefresher;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Assumes the radio buttons are in the same order as the pages. Passing false switches
        // pages without animation.
        pager.setCurrentItem(group.indexOfChild(group.findViewById(checkedId)), false);
    }

    @Override
    public void onPageSelected(int position) {
        // No loop arises: check on the already-checked id does not fire onCheckedChanged, and
        // setCurrentItem on the current page selects nothing new.
        tabs.check(tabs.getChildAt(position).getId());
        if (position == RANKING_TAB && tabRefresher != null) {
            tabRefresher.refresh();
        }
    }

    @Override
    public void onPageScrolled(int position, float offset, int offsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
