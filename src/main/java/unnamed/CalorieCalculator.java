package unnamed;

/**
 * Energy burned skating: the resting rate from the Schofield equations (sex "0" is female, by
 * weight and age) times the MET of inline skating, over the hours skated.
 */
public class CalorieCalculator {

	private static final float SKATING_MET = 7.5f;

	public static float calculate(String sex, int age, float weightKg, float hours) {
		boolean female = "0".equals(sex);
		float perDay;
		if (age < 18) {
			perDay = female ? 13.384f * weightKg + 692.6f : 17.686f * weightKg + 658.2f;
		} else if (age < 30) {
			perDay = female ? 14.818f * weightKg + 486.6f : 15.057f * weightKg + 692.2f;
		} else if (age < 60) {
			perDay = female ? 8.126f * weightKg + 845.6f : 11.472f * weightKg + 873.1f;
		} else {
			perDay = female ? 9.082f * weightKg + 658.5f : 11.711f * weightKg + 587.7f;
		}
		return perDay / 24f * SKATING_MET * hours;
	}
}
