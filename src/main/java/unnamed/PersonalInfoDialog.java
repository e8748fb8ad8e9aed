/*
 * The province list comes from firstCity's keys, sorted by each province's first-city index so it
 * follows the order of cities. Picking a province refills the city picker with that province's
 * slice of cities. Confirming passes the chosen province and city to the callback and closes the
 * dialog. The pickers are found in onCreate, so showCities and onClick rely on the dialog having
 * been shown.
 */
package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.NumberPicker;

import com.zalriro.skidding.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

/**
 * Picks a province and one of its cities. cities lists every city, province after province;
 * firstCity gives each province the position of its first city.
 */
public class PersonalInfoDialog extends Dialog implements View.OnClickListener,
		NumberPicker.OnValueChangeListener {

	private final List<String> provinces;
	private final HashMap<String, Integer> firstCity;
	private final List<String> cities;
	private final TwoStringCallback callback;
	private NumberPicker provincePicker;
	private NumberPicker cityPicker;

	public PersonalInfoDialog(Context context, HashMap<String, Integer> firstCity, List<String> cities,
			TwoStringCallback callback) {
		super(context);
		this.firstCity = firstCity;
		this.cities = cities;
		this.callback = callback;
		provinces = new ArrayList<String>(firstCity.keySet());
		Collections.sort(provinces, new Comparator<String>() {
			@Override
			public int compare(String a, String b) {
				// Orders provinces by the position of their first city: starts of 30, 0 and 12
				// sort as the second, third and first keys respectively.
				return PersonalInfoDialog.this.firstCity.get(a) - PersonalInfoDialog.this.firstCity.get(b);
			}
		});
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.dialog_select_address);
		provincePicker = (NumberPicker) findViewById(R.id.province_picker);
		cityPicker = (NumberPicker) findViewById(R.id.city_picker);
		findViewById(R.id.address_confirm).setOnClickListener(this);
		// With no provinces the pickers get no range and no listener, and confirming only
		// dismisses.
		if (!provinces.isEmpty()) {
			provincePicker.setMinValue(0);
			provincePicker.setMaxValue(provinces.size() - 1);
			provincePicker.setDisplayedValues(provinces.toArray(new String[0]));
			provincePicker.setOnValueChangedListener(this);
			showCities(0);
		}
	}

	private List<String> citiesOf(int province) {
		// A province's cities run from its own first city up to the next province's first city, or
		// to the end of the list for the last province. With starts 0 and 12 and 20 cities,
		// province 0 gets positions 0 to 11 and province 1 gets 12 to 19.
		int end = province + 1 < provinces.size() ? firstCity.get(provinces.get(province + 1)) : cities.size();
		return cities.subList(firstCity.get(provinces.get(province)), end);
	}

	private void showCities(int province) {
		List<String> shown = citiesOf(province);
		// Clears the displayed values before the range changes, so the old array is never paired
		// with a range of a different length while min and max are reset.
		cityPicker.setDisplayedValues(null);
		cityPicker.setMinValue(0);
		cityPicker.setMaxValue(shown.size() - 1);
		cityPicker.setDisplayedValues(shown.toArray(new String[0]));
		// Resets to the first city so the value lies inside the new list.
		cityPicker.setValue(0);
	}

	@Override
	public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
		showCities(newVal);
	}

	@Override
	public void onClick(View v) {
		if (!provinces.isEmpty()) {
			int province = provincePicker.getValue();
			// Recomputes the slice from the picker's current province, so the city index refers to
			// the list now on screen.
			callback.onValueSet(provinces.get(province), citiesOf(province).get(cityPicker.getValue()));
		}
		dismiss();
	}
}
