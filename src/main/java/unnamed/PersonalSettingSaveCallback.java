package unnamed;

import com.zalriro.skidding.ui.PersonalSettingActivity;

/**
 * Receives the city and area chosen in the personal info dialog.
 */
class PersonalSettingSaveCallback implements TwoStringCallback {
    final PersonalSettingLoadTask task;

    PersonalSettingSaveCallback(PersonalSettingLoadTask task) {
        this.task = task;
    }

    @Override
    public void onValueSet(String city, String area) {
        // Stored as a plain concatenation, with no separator between city and area.
        PersonalSettingActivity.setAddress(task.activity, city + area);
        PersonalSettingActivity.getInfoAdapter(task.activity).updateValues(PersonalSettingActivity.getSex(task.activity), PersonalSettingActivity.getHeight(task.activity), PersonalSettingActivity.getWeight(task.activity), PersonalSettingActivity.getBirthday(task.activity), PersonalSettingActivity.getAddress(task.activity));
    }
}
