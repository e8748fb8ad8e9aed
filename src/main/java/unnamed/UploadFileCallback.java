/*
 * Reports the file-upload result through sendResult. A failure sends the error text with what -1.
 * A body containing "ret":"0" sends the full body with what 1, and any other body sends it with
 * what 0. No upload-specific fields are read here, so the receiver must parse them from the body.
 */
package unnamed;

import android.os.Handler;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class UploadFileCallback extends RequestCallBack<String> {
    final SkiddingHttpImp manager;
    private final Handler handler;

    UploadFileCallback(SkiddingHttpImp manager, Handler handler) {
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
            manager.sendResult(handler, result, 1);
        } else {
            manager.sendResult(handler, result, 0);
        }
    }
}
