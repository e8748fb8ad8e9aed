/*
 * Keeps a process-wide stack of activities in the order they were added, so screens can be
 * finished one at a time, by class, or all at once. The single manager is created on the first
 * getInstance call, and every method works on the one static stack.
 */
package unnamed;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Stack;

public class AppActivityManager {

	private static Stack<Activity> activityStack = new Stack<Activity>();
	private static AppActivityManager    instance          = null;

	private AppActivityManager() {

	}

	public static AppActivityManager getInstance() {
		if (null == instance) {
			instance = new AppActivityManager();
		}
		return instance;
	}

	/**
	 * Activity入栈
	 * 
	 * @param activity
	 */
	public void addActivity(Activity activity) {
		if (null == activityStack) {
			activityStack = new Stack<Activity>();
		}
		activityStack.add(activity);
	}

	/**
	 * 关闭指定类的所有Activity
	 * 
	 * @param cls
	 */
	public void finishActivitiesOfClass(Class<?> cls) {
		// 遍历副本，关闭时会从栈中移除
		for (Activity activity : new ArrayList<Activity>(instance.activityStack)) {
			// Matches the exact runtime class only, so subclasses of cls are left running.
			if (activity.getClass().equals(cls)) {
				instance.finishActivity(activity);
			}
		}
	}

	/**
	 * 关闭所有的Activity
	 */
	public void finishAllActivities() {
		for (int i = 0, size = instance.activityStack.size(); i < size; ++i) {
			if (null != instance.activityStack.get(i)) {
				instance.activityStack.get(i).finish();
			}
		}
		// The stack is cleared once after the loop rather than shrunk inside it. Indexes 0..size-1
		// stay valid while each activity is finished.
		instance.activityStack.clear();
	}

	public void finishActivity(Activity activity) {
		if (null != activity) {
			activityStack.remove(activity);
			activity.finish();
		}
	}
}
