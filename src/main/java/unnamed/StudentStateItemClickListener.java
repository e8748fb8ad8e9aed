package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.zalriro.skidding.ui.StudentStateActivity;

/**
 * An item click listener for the student state list. Its handler takes no action for any position.
 */
public class StudentStateItemClickListener implements AdapterView.OnItemClickListener {
    final StudentStateActivity activity;

    public StudentStateItemClickListener(StudentStateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }
}
