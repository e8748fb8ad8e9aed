/*
 * Shows one picker chosen by type, seeded from the constructor's strings, and on confirm sends its
 * value to the callback and closes. The views exist only after onCreate, which hides the other
 * picker; onClick reads from the same one.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.DatePicker;
import android.widget.NumberPicker;

import com.zalriro.skidding.R;

/**
 * Picks the height (type 0, cm), the weight (type 1, kg) or the birthday (type 2) and hands it to
 * the callback: the value and two empty strings, or year, month (1-12) and day.
 */
public class PersonalInfoEditDialog extends Dialog implements View.OnClickListener {

	private final int type;
	private final ThreeStringCallback callback;
	private final String first;
	private final String second;
	private final String third;
	private NumberPicker valuePicker;
	private DatePicker datePicker;

	public PersonalInfoEditDialog(Context context, int type, ThreeStringCallback callback, String first,
			String second, String third) {
		super(context);
		this.type = type;
		this.callback = callback;
		this.first = first;
		this.second = second;
		this.third = third;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_roll_selector);
		valuePicker = (NumberPicker) findViewById(R.id.value_picker);
		datePicker = (DatePicker) findViewById(R.id.date_picker);
		findViewById(R.id.dialog_confirm).setOnClickListener(this);
		if (type == 2) {
			valuePicker.setVisibility(View.GONE);
			// DatePicker months run 0-11, so the 1-12 month is lowered by one; a non-numeric
			// string makes parseInt throw here.
			datePicker.updateDate(Integer.parseInt(first), Integer.parseInt(second) - 1, Integer.parseInt(third));
		} else {
			datePicker.setVisibility(View.GONE);
			// Any type other than 0 or 2 gets the weight range.
			valuePicker.setMinValue(type == 0 ? 100 : 30);
			valuePicker.setMaxValue(type == 0 ? 250 : 150);
			// Keeps the leading digits and drops everything from the first non-digit on, so
			// "175cm" becomes 175; null, or a value starting with a non-digit, leaves an empty
			// string and the minimum is shown.
			String digits = first == null ? "" : first.replaceAll("\\D.*", "");
			valuePicker.setValue(digits.isEmpty() ? valuePicker.getMinValue() : Integer.parseInt(digits));
		}
	}

	@Override
	public void onClick(View v) {
		if (type == 2) {
			// getMonth is 0-based, so one is added to hand back the same 1-12 month that onCreate
			// accepted.
			callback.onDatePicked(String.valueOf(datePicker.getYear()), String.valueOf(datePicker.getMonth() + 1),
					String.valueOf(datePicker.getDayOfMonth()));
		} else {
			callback.onDatePicked(String.valueOf(valuePicker.getValue()), "", "");
		}
		dismiss();
	}
}
