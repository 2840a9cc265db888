package com.lorbedor.app.upgrade;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;

import java.util.List;
import java.util.Map;

/**
 * Picks a city in two steps: the province (entries "Name-key"), then one of its cities (the
 * list under the province's key).
 */
public class CityPickerDialog {

    /** Gets the picked province (its index in the list) and city (its index under it, -1 none). */
    public interface OnCityPickedListener {
        void onCityPicked(int province, int city);
    }

    public void show(final Context context, final List<String> provinces, final Map<String, List<String>> cities,
                     final OnCityPickedListener listener) {
        String[] names = new String[provinces.size()];
        for (int i = 0; i < names.length; i++) {
            names[i] = nameOf(provinces.get(i));
        }
        new AlertDialog.Builder(context)
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, final int province) {
                        List<String> provinceCities = cities.get(keyOf(provinces.get(province)));
                        if (provinceCities == null || provinceCities.isEmpty()) {
                            listener.onCityPicked(province, -1);
                            return;
                        }
                        new AlertDialog.Builder(context)
                                .setItems(provinceCities.toArray(new String[0]), new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog, int city) {
                                        listener.onCityPicked(province, city);
                                    }
                                })
                                .show();
                    }
                })
                .show();
    }

    /** The shown name of a province entry ("Name-key"). */
    static String nameOf(String entry) {
        int dash = entry.indexOf('-');
        return dash < 0 ? entry : entry.substring(0, dash);
    }

    /** The key of a province entry ("Name-key"). */
    static String keyOf(String entry) {
        int dash = entry.indexOf('-');
        return dash < 0 ? entry : entry.substring(dash + 1);
    }
}
