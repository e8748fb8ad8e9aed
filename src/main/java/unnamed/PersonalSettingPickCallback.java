package unnamed;

import com.zalriro.skidding.ui.PersonalSettingActivity;

/**
 * Receives the values picked in the shared edit dialog and stores them on the activity according
 * to pickerType. It then pushes all five profile values to the list adapter, so the row that
 * changed is redrawn.
 */
public class PersonalSettingPickCallback implements ThreeStringCallback {
    final PersonalSettingActivity activity;
    private final int pickerType;   //0,1,2 significant 身高 体重 生日

    public PersonalSettingPickCallback(PersonalSettingActivity activity, int pickerType) {
        this.activity = activity;
        this.pickerType = pickerType;
    }

    @Override
    public void onDatePicked(String first, String second, String third) {
        // Only the first value is used for height and weight.
        if (pickerType == 0) {
            PersonalSettingActivity.setHeight(activity, first);
        } else if (pickerType == 1) {
            PersonalSettingActivity.setWeight(activity, first);
        } else {
            // The month and day are padded to two digits, so "3" becomes "03" while "12" stays the
            // same. The year is not padded.
            if (second.length() < 2) second = "0" + second;
            if (third.length() < 2) third = "0" + third;
            try {
                PersonalSettingActivity.setBirthday(activity, new StringBuilder(String.valueOf(first)).append("-").append(second).append("-").append(third).toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The adapter always receives the full set of five values, including the ones that did not
        // change.
        PersonalSettingActivity.getInfoAdapter(activity).updateValues(PersonalSettingActivity.getSex(activity), PersonalSettingActivity.getHeight(activity), PersonalSettingActivity.getWeight(activity), PersonalSettingActivity.getBirthday(activity), PersonalSettingActivity.getAddress(activity));
    }
}
