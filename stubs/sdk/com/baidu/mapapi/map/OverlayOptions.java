// Stand-in for Baidu's map SDK OverlayOptions: the common type of what BaiduMap.addOverlay takes;
// each kind draws itself plainly on the map.
package com.baidu.mapapi.map;

import android.graphics.Canvas;

public abstract class OverlayOptions {
    abstract void draw(Canvas canvas, BaiduMap map);
}
