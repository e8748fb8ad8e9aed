package unnamed;

import android.os.Handler;

import com.zalriro.skidding.beans.SkiddingBean;

import java.io.File;

/**
 * Every method returns void. Results come back only through the Handler passed in.
 */
public interface SkiddingHttp {
	/**
	 * 请求默认的配置参数
	 * @param handler
	 */
	public void fetchDefaultData(Handler handler);
	
	public void fetchSkiddingDetail(String time, Handler handler);
	
	public void fetchSkiddingList(String courseId, Handler handler);
	
	/**
	 * 检查是否有新版本
	 * @param handler
	 */
	public void checkUpdate(Handler handler);
	
	public void uploadSkidding(SkiddingBean skiddingNetBean, Handler handler);
	public void fetchCourse(String courseId, Handler handler);
	
	// 数据同步
	public void syncData(Handler handler);
	
	// 用户相关
	public void login(String userName, String password, Handler handler);
	public void logout(Handler handler);
	public void fetchUserInfo(Handler handler);
	
	public void fetchRankings(Handler handler);
	
	/**
	 * Every profile field is a string, including height, weight and file, and they are passed in
	 * this fixed positional order.
	 */
	public void updateUserProfile(String nickname,
			String role,String birthday,
			String height, String weight,
			String anything, String company, 
			String sport, String favorite, String file,
			String province, Handler handler);
	
	/**
	 * Unlike updateUserProfile, this takes a File object rather than a string.
	 */
	public void uploadFile(File file, Handler handler);
}
