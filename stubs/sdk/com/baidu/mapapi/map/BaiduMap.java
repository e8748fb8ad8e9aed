// Stand-in for Baidu's map SDK BaiduMap: keeps the overlays added, the map status (centre, zoom) and
// the my-location data, and draws them plainly on its MapView (Web Mercator scale around the
// centre, no tiles); snapshot hands back a bitmap of the view.
package com.baidu.mapapi.map;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike Baidu's map, addOverlay returns no Overlay to remove or update later, and
 * animateMapStatus sets the new centre and zoom at once with no animation.
 */
public class BaiduMap {
    public final List<OverlayOptions> overlays = new ArrayList<OverlayOptions>();
    public MyLocationData myLocationData;
    public boolean myLocationEnabled = true;
    public LatLng target;
    public float zoom = 12f;
    final MapView view;

    BaiduMap(MapView view) {
        this.view = view;
    }

    public interface SnapshotReadyCallback {
        void onSnapshotReady(Bitmap bitmap);
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
        view.refresh();
    }

    public void setMyLocationData(MyLocationData data) {
        myLocationData = data;
        view.refresh();
    }

    public void animateMapStatus(MapStatusUpdate update) {
        target = update.target;
        zoom = update.zoom;
        view.refresh();
    }

    public void addOverlay(OverlayOptions options) {
        overlays.add(options);
        view.refresh();
    }

    public void clear() {
        overlays.clear();
        view.refresh();
    }

    public void snapshot(final SnapshotReadyCallback callback) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                Bitmap bitmap = Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()),
                        Bitmap.Config.ARGB_8888);
                view.draw(new Canvas(bitmap));
                callback.onSnapshotReady(bitmap);
            }
        });
    }

    private LatLng centre() {
        if (target != null) {
            return target;
        }
        return myLocationData == null ? null : new LatLng(myLocationData.latitude, myLocationData.longitude);
    }

    double metresPerPixel() {
        LatLng c = centre();
        double lat = c == null ? 0 : c.latitude;
        return 156543.03392 * Math.cos(Math.toRadians(lat)) / Math.pow(2, zoom)
                / view.getResources().getDisplayMetrics().density;
    }

    PointF toScreen(LatLng point) {
        LatLng c = centre();
        if (c == null || point == null) {
            return null;
        }
        double mpp = metresPerPixel();
        double dx = Math.toRadians(point.longitude - c.longitude) * 6378137 * Math.cos(Math.toRadians(c.latitude));
        double dy = Math.toRadians(point.latitude - c.latitude) * 6378137;
        return new PointF((float) (view.getWidth() / 2.0 + dx / mpp), (float) (view.getHeight() / 2.0 - dy / mpp));
    }

    void draw(Canvas canvas) {
        canvas.drawColor(Color.rgb(0xEE, 0xEA, 0xE0));
        for (OverlayOptions overlay : overlays) {
            overlay.draw(canvas, this);
        }
        if (myLocationEnabled && myLocationData != null) {
            Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
            paint.setColor(Color.BLUE);
            PointF p = toScreen(new LatLng(myLocationData.latitude, myLocationData.longitude));
            canvas.drawCircle(p.x, p.y, 8 * view.getResources().getDisplayMetrics().density, paint);
        }
    }
}
