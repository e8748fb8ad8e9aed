package unnamed;

import android.app.Activity;

import com.zalriro.skidding.beans.RobotUser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The app's chat helper: the robot (service) users by id and the chat screens that are showing.
 */
public class AppChatManager extends ChatManager {

	private final Map<String, RobotUser> robotUsers = new HashMap<String, RobotUser>();

	private final List<Activity> activities = new ArrayList<Activity>();

	public Map<String, RobotUser> getRobotUsers() {
		return robotUsers;
	}

	public void pushActivity(Activity activity) {
		if (!activities.contains(activity))
			activities.add(0, activity);
	}

	public void popActivity(Activity activity) {
		activities.remove(activity);
	}
}
