package com.lorbedor.ac.upgrade;

import java.util.List;
import java.util.Map;

/**
 * The city picked for the order form: shown as "province city" and kept in the field's tag as
 * "city-province", as the form sends it.
 */
public class CitySelectListener implements CityPicker.OnCityPickedListener {

	private final OrderFormActivity activity;
	private final List<String> provinces;
	private final Map<String, List<String>> cities;

	public CitySelectListener(OrderFormActivity activity, List<String> provinces, Map<String, List<String>> cities) {
		this.activity = activity;
		this.provinces = provinces;
		this.cities = cities;
	}

	@Override
	public void onCityPicked(int province, int city) {
		String provinceName = CityPicker.nameOf(provinces.get(province));
		List<String> provinceCities = cities.get(CityPicker.keyOf(provinces.get(province)));
		String cityName = city >= 0 && provinceCities != null ? provinceCities.get(city) : provinceName;
		activity.et_city.setText(provinceName.equals(cityName) ? provinceName : provinceName + " " + cityName);
		activity.et_city.setTag(cityName + "-" + provinceName);
	}
}
