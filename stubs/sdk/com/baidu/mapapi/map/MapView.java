// Stand-in for Baidu's map SDK MapView: a FrameLayout whose children are the map surface, a logo
// image, zoom controls and a scale bar (the app trims some of them); getMap() gives its BaiduMap.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ZoomControls;

public class MapView extends FrameLayout {
    private final BaiduMap map = new BaiduMap(this);
    private final View surface;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        surface = new View(context) {
            @Override
            protected void onDraw(Canvas canvas) {
                map.draw(canvas);
            }
        };
        addView(surface);
        addView(new ImageView(context));
        addView(new ZoomControls(context));
        addView(new View(context));
    }

    public BaiduMap getMap() {
        return map;
    }

    void refresh() {
        surface.invalidate();
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }
}
