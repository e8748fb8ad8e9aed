/*
 * Builds one center-cropped ImageView per URL up front, starts each image's download through
 * ImageLoader, and gives the list to a ViewPager that fills this frame. The adapter does not
 * create views. instantiateItem attaches a stored page and returns that view as the page's key,
 * and destroyItem detaches it again.
 */
package com.zalriro.skidding.view;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.util.ArrayList;
import java.util.List;

import unnamed.ImageLoader;

/**
 * Banner: one page per image URL, swiped sideways.
 */
public class Kanner extends FrameLayout {
    private final ViewPager pager;

    public Kanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager);
    }

    public void setImagesUrl(String[] urls) {
        final List<ImageView> pages = new ArrayList<ImageView>();
        for (String url : urls) {
            ImageView page = new ImageView(getContext());
            page.setScaleType(ImageView.ScaleType.CENTER_CROP);
            ImageLoader.getInstance().displayImage(url, page);
            pages.add(page);
        }
        // Each call installs a new adapter over freshly built views. An empty array gives a pager
        // with no pages.
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // An identity test is enough because instantiateItem returns the page view itself
                // as its key.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                container.addView(pages.get(position));
                return pages.get(position);
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
    }
}
