/*
 * Passes an HTTP response to the owner's sendResult. A body containing "ret":"0" sends 1 and any
 * other body sends 0. A failed request sends the exception text with -1.
 */
package unnamed;

import android.os.Handler;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class SimpleResultCallback extends RequestCallBack<String>{
	private final Handler handler; 
	final SkiddingHttpImp owner;
	
	SimpleResultCallback(SkiddingHttpImp owner, Handler handler){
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
		// This matches on the raw text only. The body is never parsed as JSON.
		if(result.contains("\"ret\":\"0\"")){
			this.owner.sendResult(handler, result, 1);
		}else{
			this.owner.sendResult(handler, result, 0);
		}
	}

}
