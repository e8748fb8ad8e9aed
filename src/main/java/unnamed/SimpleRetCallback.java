/*
 * Maps an HTTP response to a code for the owner's sendResult. It sends 1 when the body contains
 * "ret":"0" and 0 for any other body. A request failure sends the exception text with -1.
 */
package unnamed;

import android.os.Handler;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

class SimpleRetCallback extends RequestCallBack<String>{
	private final Handler handler; 
	final SkiddingHttpImp owner;
	
	SimpleRetCallback(SkiddingHttpImp owner, Handler handler){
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
		// The whole body is passed on in both branches, so the handler can read the server's own
		// error text.
		if(result.contains("\"ret\":\"0\"")){
			this.owner.sendResult(handler, result, 1);
		}else{
			this.owner.sendResult(handler, result, 0);
		}
	}

}
