package unnamed;

/**
 * Receives the values picked in PersonalInfoEditDialog: one value and two empty strings, or year,
 * month and day.
 */
public interface ThreeStringCallback {
	void onDatePicked(String first, String second, String third);
}
