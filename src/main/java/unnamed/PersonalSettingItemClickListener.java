/*
 * Routes taps on the personal settings list to the matching editor. Sex opens a layout that is
 * already on screen. Height, weight and birthday open the shared edit dialog. Address opens its
 * own dialog.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.zalriro.skidding.ui.PersonalSettingActivity;

public class PersonalSettingItemClickListener implements AdapterView.OnItemClickListener {
    final PersonalSettingActivity activity;

    public PersonalSettingItemClickListener(PersonalSettingActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The fixed list positions are sex, height, weight, birthday and address. The first
        // argument of showEditDialog matches the pickerType in PersonalSettingPickCallback.
        switch (position) {
            case 0:
                // Sex is edited by making a layout visible rather than through showEditDialog.
                // Positions above 4 do nothing.
                PersonalSettingActivity.getSexDialogLayout(activity).setVisibility(View.VISIBLE);
                break;
            case 1:
                // Single-value pickers pass "-1" for the second and third values, which they do
                // not use.
                PersonalSettingActivity.showEditDialog(activity, 0, String.valueOf(PersonalSettingActivity.getHeight(activity)), "-1", "-1");
                break;
            case 2:
                PersonalSettingActivity.showEditDialog(activity, 1, String.valueOf(PersonalSettingActivity.getWeight(activity)), "-1", "-1");
                break;
            case 3:
                // The birthday is split on "-" and needs at least three parts. A value with fewer
                // parts throws ArrayIndexOutOfBoundsException here.
                String[] birthday = PersonalSettingActivity.getBirthday(activity).split("-");
                PersonalSettingActivity.showEditDialog(activity, 2, birthday[0], birthday[1], birthday[2]);
                break;
            case 4:
                PersonalSettingActivity.showAddressDialog(activity);
                break;
        }
    }
}
