package unnamed;

import com.zalriro.skidding.ui.PersonalSettingActivity;

public class PersonalSettingPickCallback implements ThreeStringCallback {
    final PersonalSettingActivity activity;
    /**
     * Any value other than 0 or 1 is treated as birthday.
     */
    private final int pickerType;   //0,1,2 significant 身高 体重 生日

    public PersonalSettingPickCallback(PersonalSettingActivity activity, int pickerType) {
        this.activity = activity;
        this.pickerType = pickerType;
    }

    @Override
    public void onDatePicked(String str1, String str2, String str3) {
        if (pickerType == 0) {
            // Height and weight use only the first value.
            PersonalSettingActivity.setHeight(activity, str1);
        } else if (pickerType == 1) {
            PersonalSettingActivity.setWeight(activity, str1);
        } else {
            // Single-digit month and day are zero-padded, so 1990, 3, 7 becomes "1990-03-07".
            if (str2.length() < 2) str2 = "0" + str2;
            if (str3.length() < 2) str3 = "0" + str3;
            try {
                PersonalSettingActivity.setBirthday(activity, new StringBuilder(String.valueOf(str1)).append("-").append(str2).append("-").append(str3).toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // The adapter is refreshed with all five fields after each pick.
        PersonalSettingActivity.getInfoAdapter(activity).updateValues(PersonalSettingActivity.getSex(activity), PersonalSettingActivity.getHeight(activity), PersonalSettingActivity.getWeight(activity), PersonalSettingActivity.getBirthday(activity), PersonalSettingActivity.getAddress(activity));
    }
}
