/*
 * Lists five labelled rows and turns a tap into navigation: each row is tagged with its position,
 * and onClick switches on that tag to start a screen from the activity or, for the last row, to
 * call the listener. The order of LABELS therefore fixes both a row's text and what tapping it
 * does.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.zalriro.skidding.R;
import com.zalriro.skidding.ui.ChatActivity;
import com.zalriro.skidding.ui.HelpFeedbackActivity;
import com.zalriro.skidding.ui.HistroyRecordActivity;
import com.zalriro.skidding.ui.PersonalSettingActivity;
import com.zalriro.skidding.ui.SettingActivity;

/**
 * The settings menu: profile, history, feedback and the service chat open their screens; the last
 * row asks the listener for the share dialog.
 */
public class ProfileMenuAdapter extends BaseAdapter implements View.OnClickListener {

    /**
     * Array index equals the row position and the case number in onClick.
     */
    private static final int[] LABELS = {R.string.personal_setting, R.string.history_record,
            R.string.help_feedback, R.string.setting_service, R.string.setting_share};

    private final SettingActivity activity;
    /**
     * Must be set before the share row is tapped, since onClick calls it directly.
     */
    private ActionListener listener;

    public ProfileMenuAdapter(SettingActivity activity) {
        this.activity = activity;
    }

    public void setListener(ActionListener listener) {
        this.listener = listener;
    }

    @Override
    public int getCount() {
        return LABELS.length;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Recycled rows are reused; the row layout's root must be a TextView for this cast.
        TextView row = (TextView) (convertView != null ? convertView : AppContext.inflate(R.layout.item_setting_listview));
        row.setText(LABELS[position]);
        // Set on every bind, so a recycled row never keeps the position it showed before.
        row.setTag(position);
        row.setOnClickListener(this);
        return row;
    }

    @Override
    public void onClick(View v) {
        switch ((Integer) v.getTag()) {
            case 0:
                PersonalSettingActivity.start(activity);
                break;
            case 1:
                activity.startActivity(new Intent(activity, HistroyRecordActivity.class));
                break;
            case 2:
                activity.startActivity(new Intent(activity, HelpFeedbackActivity.class));
                break;
            case 3:
                activity.startActivity(new Intent(activity, ChatActivity.class));
                break;
            // Position 4, the share row, lands here.
            default:
                listener.onShow();
                break;
        }
    }
}
