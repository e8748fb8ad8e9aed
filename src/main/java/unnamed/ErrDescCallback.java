package unnamed;

import android.os.Handler;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 请求的回调，errDesc为空数组时回传"[]"
 * 
 */
class ErrDescCallback extends RequestCallBack<String>{
	private final Handler handler; 
	final SkiddingHttpImp owner;
	
	ErrDescCallback(SkiddingHttpImp owner, Handler handler){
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
		try {
			JSONObject jsonObject = new JSONObject(result);
			// This must succeed before ret is checked. A non-JSON body, or one without errDesc,
			// ends in the catch, which sends the body as a failure (0).
			String errDesc = jsonObject.getString("errDesc");
			
			if(result.contains("\"ret\":\"0\"")){
				// An empty errDesc array reads back as "[]". Callers then receive that string
				// instead of the whole body.
				if("[]".equals(errDesc)){
					this.owner.sendResult(handler, "[]", 1);
				}else{
					this.owner.sendResult(handler, result, 1);
				}
			}else{
				this.owner.sendResult(handler, result, 0);
			}
			
		} catch (JSONException e) {
			e.printStackTrace();
			this.owner.sendResult(handler, result, 0);
		}
	}

}
