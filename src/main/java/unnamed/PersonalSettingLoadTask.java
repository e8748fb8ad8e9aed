/*
 * Loads the city data off the main thread and then opens the personal info dialog. doInBackground
 * stores the city list and the first-city map on the activity. onPostExecute, which runs on the UI
 * thread, replaces either value with an empty collection if it is null. It then shows
 * PersonalInfoDialog with a PersonalSettingSaveCallback that writes the chosen province and city
 * back to the activity.
 */
package unnamed;

import android.os.AsyncTask;

import com.zalriro.skidding.ui.PersonalSettingActivity;

import java.util.ArrayList;
import java.util.HashMap;

public class PersonalSettingLoadTask extends AsyncTask<Void, Void, Void> {
    final PersonalSettingActivity activity;

    public PersonalSettingLoadTask(PersonalSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    protected Void doInBackground(Void... params) {
        // A new repository is created on each run of the task, using the activity as its
        // constructor argument.
        ProfileRepository repository = new ProfileRepository(activity);
        PersonalSettingActivity.setCities(activity, repository.loadCities());
        PersonalSettingActivity.setFirstCity(activity, repository.loadFirstCity("0"));
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        // The null checks guarantee that the dialog always receives non-null collections, even
        // when loading returned nothing.
        if (PersonalSettingActivity.getFirstCity(activity) == null) PersonalSettingActivity.setFirstCity(activity, new HashMap<>());
        if (PersonalSettingActivity.getCities(activity) == null) PersonalSettingActivity.setCities(activity, new ArrayList<>());
        PersonalInfoDialog dialog = new PersonalInfoDialog(activity, PersonalSettingActivity.getFirstCity(activity), PersonalSettingActivity.getCities(activity),
                new PersonalSettingSaveCallback(this));
        dialog.show();
    }
}
