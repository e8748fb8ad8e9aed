package unnamed;

import com.zalriro.skidding.ui.PersonalSettingActivity;

/**
 * Receives the province and city chosen in the personal info dialog.
 */
class PersonalSettingSaveCallback implements TwoStringCallback {
    final PersonalSettingLoadTask task;

    PersonalSettingSaveCallback(PersonalSettingLoadTask task) {
        this.task = task;
    }

    @Override
    public void onValueSet(String province, String city) {
        // Stored as a plain concatenation, with no separator between province and city.
        PersonalSettingActivity.setAddress(task.activity, province + city);
        PersonalSettingActivity.getInfoAdapter(task.activity).updateValues(PersonalSettingActivity.getSex(task.activity), PersonalSettingActivity.getHeight(task.activity), PersonalSettingActivity.getWeight(task.activity), PersonalSettingActivity.getBirthday(task.activity), PersonalSettingActivity.getAddress(task.activity));
    }
}
