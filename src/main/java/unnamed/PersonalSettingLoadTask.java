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
        ProfileRepository repository = new ProfileRepository(activity);
        PersonalSettingActivity.setItemList(activity, repository.loadItemList());
        PersonalSettingActivity.setIndexMap(activity, repository.loadIndexMap("0"));
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        // Runs on the UI thread. Nulls are replaced with empty collections, so the dialog always
        // gets non-null data.
        if (PersonalSettingActivity.getIndexMap(activity) == null) PersonalSettingActivity.setIndexMap(activity, new HashMap<>());
        if (PersonalSettingActivity.getItemList(activity) == null) PersonalSettingActivity.setItemList(activity, new ArrayList<>());
        PersonalInfoDialog dialog = new PersonalInfoDialog(activity, PersonalSettingActivity.getIndexMap(activity), PersonalSettingActivity.getItemList(activity),
                new PersonalSettingSaveCallback(this));
        dialog.show();
    }
}
