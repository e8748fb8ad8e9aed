package unnamed;

/**
 * Receives the province and the city picked in PersonalInfoDialog.
 */
public interface TwoStringCallback {
	void onValueSet(String province, String city);
}
