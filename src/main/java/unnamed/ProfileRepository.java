package unnamed;

import android.content.Context;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The address picker's data, read from the asset regions.txt: one line per province, written
 * "province:city,city,...".
 */
public class ProfileRepository {

	private final List<String> provinces = new ArrayList<String>();

	private final List<String> cities = new ArrayList<String>();

	private final List<Integer> firstCity = new ArrayList<Integer>();

	public ProfileRepository(Context context) {
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(
				context.getAssets().open("regions.txt"), "UTF-8"))) {
			String line;
			while ((line = reader.readLine()) != null) {
				String[] parts = line.trim().split(":");
				if (parts.length == 2) {
					provinces.add(parts[0]);
					firstCity.add(cities.size());
					for (String city : parts[1].split(",")) {
						cities.add(city);
					}
				}
			}
		} catch (IOException e) {
			Logger.log("ProfileRepository", e.toString());
		}
	}

	/**
	 * All cities, province after province, in the file's order.
	 */
	public List<String> loadCities() {
		return cities;
	}

	/**
	 * Maps each province to the position of its first city in loadCities(), counted from start.
	 */
	public HashMap<String, Integer> loadFirstCity(String start) {
		int offset = Integer.parseInt(start);
		HashMap<String, Integer> map = new HashMap<String, Integer>();
		for (int i = 0; i < provinces.size(); i++) {
			map.put(provinces.get(i), firstCity.get(i) + offset);
		}
		return map;
	}
}
