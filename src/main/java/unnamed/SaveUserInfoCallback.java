/*
 * Handles the profile-save response. A "ret":"0" body is parsed to extract errDesc.firstSave,
 * which is sent with what 1. A parse error or any other body sends the full body with what 0, and
 * a transport failure sends the error text with what -1.
 */
package unnamed;

import android.os.Handler;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONException;
import org.json.JSONObject;

class SaveUserInfoCallback extends RequestCallBack<String> {
    final SkiddingHttpImp manager;
    private final Handler handler;

    SaveUserInfoCallback(SkiddingHttpImp manager, Handler handler) {
        this.manager = manager;
        this.handler = handler;
    }

    @Override
    public void onFailure(HttpException error, String msg) {
        manager.sendResult(handler, msg, -1);
    }

    @Override
    public void onSuccess(ResponseInfo<String> responseInfo) {
        String result = responseInfo.result;
        // 成功
        if (responseInfo.result.contains("\"ret\":\"0\"")) {

            try {
                JSONObject jsonObject = new JSONObject(result);
                // errDesc is read as a string and parsed a second time. This works whether the
                // server sends it as a nested object or as a JSON-encoded string.
                String errDesc = jsonObject.getString("errDesc");

                jsonObject = new JSONObject(errDesc);
                String firstSave = jsonObject.getString("firstSave");

                manager.sendResult(handler, firstSave, 1);

            } catch (JSONException e) {
                e.printStackTrace();
                manager.sendResult(handler, result, 0);
            }

        } else {
            manager.sendResult(handler, result, 0);
        }

    }
}
