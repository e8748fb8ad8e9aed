/*
 * Checks under Robolectric that screens show their titles and finish from their back controls, and
 * that AppActivityManager finishes screens by class or all together. The second test passes only
 * if screens built by setupActivity are already known to the manager.
 */
package com.zalriro.skidding.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.TextView;

import com.zalriro.skidding.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.AppActivityManager;

@RunWith(RobolectricTestRunner.class)
public class BaseActivityTest {

	@Test
	public void screensShowTheirTitleAndCloseWithBack() {
		SportPlanActivity plan = Robolectric.setupActivity(SportPlanActivity.class);
		assertEquals("Skating plan", ((TextView) plan.findViewById(R.id.titleText)).getText().toString());
		assertTrue(((ImageView) plan.findViewById(R.id.backButton)).getDrawable() instanceof BitmapDrawable); // worded Back
		plan.findViewById(R.id.backButton).performClick();
		// isFinishing turns true once finish has been called, which shows the back click reached
		// it.
		assertTrue(plan.isFinishing());

		PersonalActivity personal = Robolectric.setupActivity(PersonalActivity.class);
		assertEquals("Events", ((TextView) personal.findViewById(R.id.sports_date)).getText().toString());
		personal.findViewById(R.id.sports_back_btn).performClick();
		assertTrue(personal.isFinishing());
	}

	@Test
	public void activityManagerFinishesRegisteredScreens() {
		SportPlanActivity plan = Robolectric.setupActivity(SportPlanActivity.class);
		PersonalActivity personal = Robolectric.setupActivity(PersonalActivity.class);
		// Both screens are alive here, so this shows that finishing by class spares the other one.
		AppActivityManager.getInstance().finishActivitiesOfClass(SportPlanActivity.class);
		assertTrue(plan.isFinishing());
		assertFalse(personal.isFinishing());
		AppActivityManager.getInstance().finishAllActivities();
		assertTrue(personal.isFinishing());
	}
}
