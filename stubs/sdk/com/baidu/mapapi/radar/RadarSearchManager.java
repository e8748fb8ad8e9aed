// Stand-in for Baidu's radar SDK RadarSearchManager and its server: keeps each user's last uploaded
// position in memory and answers a nearby search with the other users inside the radius, nearest
// first, with real distances; answers reach the listeners on the main thread.
package com.baidu.mapapi.radar;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.utils.DistanceUtil;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The static uploads map stands in for Baidu's server, so a search finds only ids uploaded in this
 * app process, never other devices, and it outlives destroy(); no network, key or quota error is
 * ever reported, only success or a parameter error.
 */
public class RadarSearchManager {
    private static final Map<String, RadarUploadInfo> uploads = new LinkedHashMap<String, RadarUploadInfo>();
    private static RadarSearchManager instance;
    private final List<RadarSearchListener> listeners = new ArrayList<RadarSearchListener>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private String userID = "";
    private Runnable autoUpload;

    public static RadarSearchManager getInstance() {
        if (instance == null) {
            instance = new RadarSearchManager();
        }
        return instance;
    }

    public void addNearbyInfoListener(RadarSearchListener listener) {
        listeners.add(listener);
    }

    public void removeNearbyInfoListener(RadarSearchListener listener) {
        listeners.remove(listener);
    }

    public void setUserID(String userID) {
        this.userID = userID;
    }

    public void startUploadAuto(final RadarUploadInfoCallback callback, final int interval) {
        handler.removeCallbacks(autoUpload);
        autoUpload = new Runnable() {
            @Override
            public void run() {
                RadarUploadInfo info = callback.OnUploadInfoCallback();
                if (info != null && info.pt != null) {
                    uploads.put(userID, info);
                }
                handler.postDelayed(this, interval);
            }
        };
        handler.post(autoUpload);
    }

    /** One upload under the current user id, reported through onGetUploadState. */
    public void uploadInfoRequest(RadarUploadInfo info) {
        final boolean stored = info.pt != null;
        if (stored) {
            uploads.put(userID, info);
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (RadarSearchListener l : new ArrayList<RadarSearchListener>(listeners)) {
                    l.onGetUploadState(stored ? RadarSearchError.RADAR_NO_ERROR : RadarSearchError.RADAR_PARAM_ERROR);
                }
            }
        });
    }

    public void nearbyInfoRequest(RadarNearbySearchOption option) {
        final RadarNearbyResult result = option.centerPt == null ? null : new RadarNearbyResult();
        if (result != null) {
            List<RadarNearbyInfo> found = new ArrayList<RadarNearbyInfo>();
            for (Map.Entry<String, RadarUploadInfo> e : uploads.entrySet()) {
                double d = DistanceUtil.getDistance(option.centerPt, e.getValue().pt);
                if (!e.getKey().equals(userID) && d <= option.radius) {
                    RadarNearbyInfo info = new RadarNearbyInfo();
                    info.userID = e.getKey();
                    info.comments = e.getValue().comments;
                    info.pt = e.getValue().pt;
                    info.distance = (int) Math.round(d);
                    found.add(info);
                }
            }
            Collections.sort(found, new Comparator<RadarNearbyInfo>() {
                @Override
                public int compare(RadarNearbyInfo a, RadarNearbyInfo b) {
                    return a.distance - b.distance;
                }
            });
            int from = Math.min(found.size(), option.pageNum * option.pageCapacity);
            result.infoList.addAll(found.subList(from, Math.min(found.size(), from + option.pageCapacity)));
            result.pageNum = option.pageNum;
            result.totalNum = found.size();
        }
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (RadarSearchListener l : new ArrayList<RadarSearchListener>(listeners)) {
                    l.onGetNearbyInfoList(result,
                            result == null ? RadarSearchError.RADAR_PARAM_ERROR : RadarSearchError.RADAR_NO_ERROR);
                }
            }
        });
    }

    public void clearUserInfo() {
        uploads.remove(userID);
        handler.post(new Runnable() {
            @Override
            public void run() {
                for (RadarSearchListener l : new ArrayList<RadarSearchListener>(listeners)) {
                    l.onGetClearInfoState(RadarSearchError.RADAR_NO_ERROR);
                }
            }
        });
    }

    public void destroy() {
        handler.removeCallbacks(autoUpload);
        listeners.clear();
        instance = null;
    }
}
