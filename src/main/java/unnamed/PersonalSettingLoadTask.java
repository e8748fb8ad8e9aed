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
        activity.setItemList(repository.loadItemList());
        activity.setIndexMap(repository.loadIndexMap("0"));
        return null;
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        // Runs on the UI thread. Nulls are replaced with empty collections, so the dialog always
        // gets non-null data.
        if (activity.getIndexMap() == null) activity.setIndexMap(new HashMap<>());
        if (activity.getItemList() == null) activity.setItemList(new ArrayList<>());
        PersonalInfoDialog dialog = new PersonalInfoDialog(activity, activity.getIndexMap(), activity.getItemList(),
                new PersonalSettingSaveCallback(this));
        dialog.show();
    }
}
