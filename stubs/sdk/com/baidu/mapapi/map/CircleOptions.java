// Stand-in for Baidu's map SDK CircleOptions: a filled circle, radius in metres.
package com.baidu.mapapi.map;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;

import com.baidu.mapapi.model.LatLng;

/**
 * There is no outline here, unlike Baidu's CircleOptions, which can also draw one set by stroke().
 */
public class CircleOptions extends OverlayOptions {
    public LatLng center;
    public int radius;
    public int fillColor = 0x4C000000;

    public CircleOptions center(LatLng center) {
        this.center = center;
        return this;
    }

    public CircleOptions radius(int radius) {
        this.radius = radius;
        return this;
    }

    public CircleOptions fillColor(int fillColor) {
        this.fillColor = fillColor;
        return this;
    }

    @Override
    void draw(Canvas canvas, BaiduMap map) {
        PointF p = map.toScreen(center);
        if (p != null) {
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(fillColor);
            canvas.drawCircle(p.x, p.y, (float) (radius / map.metresPerPixel()), paint);
        }
    }
}
