package unnamed;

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
        task.activity.setAddress(city + area);
        task.activity.getInfoAdapter().update(task.activity.getSex(), task.activity.getHeight(), task.activity.getWeight(), task.activity.getBirthday(), task.activity.getAddress());
    }
}
