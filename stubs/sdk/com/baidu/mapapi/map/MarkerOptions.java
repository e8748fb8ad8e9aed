// Stand-in for Baidu's map SDK MarkerOptions: an icon at a point, drawn with its foot on the point.
package com.baidu.mapapi.map;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;

import com.baidu.mapapi.model.LatLng;

/**
 * zIndex and draggable are kept but unused: markers draw in the order added and cannot be dragged,
 * unlike Baidu's.
 */
public class MarkerOptions extends OverlayOptions {
    public LatLng position;
    public BitmapDescriptor icon;
    public int zIndex;
    public boolean draggable;

    public MarkerOptions position(LatLng position) {
        this.position = position;
        return this;
    }

    public MarkerOptions icon(BitmapDescriptor icon) {
        this.icon = icon;
        return this;
    }

    public MarkerOptions zIndex(int zIndex) {
        this.zIndex = zIndex;
        return this;
    }

    public MarkerOptions draggable(boolean draggable) {
        this.draggable = draggable;
        return this;
    }

    @Override
    void draw(Canvas canvas, BaiduMap map) {
        PointF p = map.toScreen(position);
        Bitmap bitmap = icon == null ? null : icon.getBitmap(map.view.getContext());
        if (p != null && bitmap != null) {
            canvas.drawBitmap(bitmap, p.x - bitmap.getWidth() / 2f, p.y - bitmap.getHeight(), null);
        }
    }
}
