// Stand-in for xUtils 2's PreferencesCookieStore: a cookie store kept in SharedPreferences, so the
// cookies outlive the process.
package com.lidroid.xutils.util;

import android.content.Context;
import android.content.SharedPreferences;

import org.apache.http.client.CookieStore;
import org.apache.http.cookie.Cookie;
import org.apache.http.impl.client.BasicCookieStore;
import org.apache.http.impl.cookie.BasicClientCookie;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.Date;
import java.util.List;

public class PreferencesCookieStore implements CookieStore {

    private final SharedPreferences preferences;
    private final BasicCookieStore cookies = new BasicCookieStore();

    public PreferencesCookieStore(Context context) {
        preferences = context.getSharedPreferences("CookiePrefsFile", Context.MODE_PRIVATE);
        for (Object value : preferences.getAll().values()) {
            try {
                JSONObject json = new JSONObject((String) value);
                BasicClientCookie cookie = new BasicClientCookie(json.getString("name"), json.getString("value"));
                cookie.setDomain(json.optString("domain", null));
                cookie.setPath(json.optString("path", null));
                if (json.has("expiry")) {
                    cookie.setExpiryDate(new Date(json.getLong("expiry")));
                }
                cookies.addCookie(cookie);
            } catch (JSONException e) {
                LogUtils.i("bad cookie " + value);
            }
        }
    }

    @Override
    public void addCookie(Cookie cookie) {
        cookies.addCookie(cookie);
        JSONObject json = new JSONObject();
        try {
            json.put("name", cookie.getName()).put("value", cookie.getValue())
                    .putOpt("domain", cookie.getDomain()).putOpt("path", cookie.getPath());
            if (cookie.getExpiryDate() != null) {
                json.put("expiry", cookie.getExpiryDate().getTime());
            }
        } catch (JSONException e) {
            throw new IllegalArgumentException(e);
        }
        preferences.edit().putString(cookie.getName() + "|" + cookie.getDomain(), json.toString()).commit();
    }

    @Override
    public List<Cookie> getCookies() {
        return cookies.getCookies();
    }

    @Override
    public boolean clearExpired(Date date) {
        return cookies.clearExpired(date);
    }

    @Override
    public void clear() {
        cookies.clear();
        preferences.edit().clear().commit();
    }
}
