package unnamed;

import android.os.Handler;

import com.zalriro.skidding.beans.SkiddingBean;

import java.io.File;

/**
 * Every method returns void. Results come back only through the Handler passed in.
 */
public interface SkiddingHttp {
	/**
	 * Checks the saved login cookies with the server once a day, else loads them as they are.
	 * @param handler
	 */
	public void refreshLogin(Handler handler);
	
	public void fetchSportHistory(String userId, Handler handler);
	
	public void fetchSkiddingDetailById(String skiddingId, Handler handler);
	
	/**
	 * Fetches the signed-in user's profile.
	 * @param handler
	 */
	public void fetchUserProfile(Handler handler);
	
	public void uploadSkidding(SkiddingBean skidding, Handler handler);
	public void addFeedback(String remark, Handler handler);
	
	/**
	 * 检查是否有新版本
	 * @param handler
	 */
	public void fetchLastVersion(Handler handler);
	
	// 用户相关
	public void login(String phone, String code, Handler handler);
	public void fetchNews(Handler handler);
	public void fetchRanking(Handler handler);
	
	public void fetchStatistics(Handler handler);
	
	/**
	 * Every profile field is a string, including height, weight and icon, and they are passed in
	 * this fixed positional order.
	 */
	public void updateUserProfile(String userName,
			String headIcon,String sex,
			String birthday, String height,
			String weight, String signature, 
			String address, String hand, String brand,
			String sportAge, Handler handler);
	
	/**
	 * Unlike updateUserProfile, this takes a File object rather than a string.
	 */
	public void uploadFile(File file, Handler handler);
}
