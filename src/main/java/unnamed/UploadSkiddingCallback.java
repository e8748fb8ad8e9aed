/*
 * Handles the response to a skidding upload. The whole body is logged, then passed through
 * sendResult as 1 when it contains "ret":"0" and as 0 otherwise. A failed request sends the
 * exception text as -1.
 */
package unnamed;

import android.os.Handler;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

/**
 * skiddingDate请求的回调
 * 
 */
class UploadSkiddingCallback extends RequestCallBack<String>{
	private final Handler handler; 
	final SkiddingHttpImp owner;
	
	UploadSkiddingCallback(SkiddingHttpImp owner, Handler handler){
		super();
		this.owner = owner;
		this.handler = handler;
	}

	@Override
	public void onFailure(HttpException error, String msg) {
		this.owner.sendResult(handler, error.toString(), -1);
	}

	@Override
	public void onSuccess(ResponseInfo<String> responseInfo) {
		String result = responseInfo.result;
		Logger.log("SkiddingHttpImp", "skiddingDate------result="+result);
		
		// A plain substring check on the raw text. The body is forwarded unchanged whatever the
		// outcome.
		if(result.contains("\"ret\":\"0\"")){
			this.owner.sendResult(handler, result, 1);
		}else{
			this.owner.sendResult(handler, result, 0);
		}
	}

}
