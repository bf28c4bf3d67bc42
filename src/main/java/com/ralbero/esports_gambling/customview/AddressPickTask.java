/*
 * Builds an address picker in two phases. doInBackground copies up to three preselect names and
 * parses the provinces with Gson. onPostExecute then lays out three side-by-side single-choice
 * lists inside an AlertDialog. Each list's content comes from the checked item of the list to its
 * left, so fills and clicks always run province, then city, then county. The confirm button reads
 * the three checked positions back and hands the matching entities to the Callback.
 */
package com.ralbero.esports_gambling.customview;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.AsyncTask;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import cn.qqtheme.framework.entity.Area;
import cn.qqtheme.framework.entity.City;
import cn.qqtheme.framework.entity.County;
import cn.qqtheme.framework.entity.Province;

/** Loads assets/city.json off the main thread, then shows a province/city/county picker; execute(province, city, county) preselects by name. */
public class AddressPickTask extends AsyncTask<String, Void, ArrayList<Province>> {

    public interface Callback {
        void onAddressInitFailed();

        void onAddressPicked(Province province, City city, County county);
    }

    private final Activity activity;
    private Callback callback;
    private boolean hideProvince;
    private boolean hideCounty;
    /**
     * Holds up to three preselect names for province, city and county. Entries left null select
     * the first item.
     */
    private String[] selected = new String[3];

    public AddressPickTask(Activity activity) {
        this.activity = activity;
    }

    public void setHideProvince(boolean hideProvince) {
        this.hideProvince = hideProvince;
    }

    public void setHideCounty(boolean hideCounty) {
        this.hideCounty = hideCounty;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    protected ArrayList<Province> doInBackground(String... params) {
        // Params beyond the third are ignored, and fewer than three leave the rest null.
        for (int i = 0; i < params.length && i < 3; i++) {
            selected[i] = params[i];
        }
        try {
            InputStreamReader reader = new InputStreamReader(activity.getAssets().open("city.json"), "UTF-8");
            ArrayList<Province> data = new Gson().fromJson(reader, new TypeToken<ArrayList<Province>>() {
            }.getType());
            reader.close();
            return data;
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    protected void onPostExecute(final ArrayList<Province> provinces) {
        // Empty or failed data reports failure. A finishing activity gets neither a dialog nor a
        // callback.
        if (provinces == null || provinces.isEmpty()) {
            if (callback != null) {
                callback.onAddressInitFailed();
            }
            return;
        }
        if (activity.isFinishing()) {
            return;
        }
        LinearLayout layout = new LinearLayout(activity);
        final ListView provinceList = list(layout);
        final ListView cityList = list(layout);
        final ListView countyList = list(layout);
        // A hidden province list still holds a checked item, so cities still come from it. A GONE
        // list takes no width, and the lists left visible share the space by weight.
        provinceList.setVisibility(hideProvince ? View.GONE : View.VISIBLE);
        countyList.setVisibility(hideCounty ? View.GONE : View.VISIBLE);
        // Order matters here. cities() and counties() read the checked positions set by the
        // previous fill, so each list must be filled before the one to its right.
        fill(provinceList, provinces, selected[0]);
        fill(cityList, cities(provinceList, provinces), selected[1]);
        fill(countyList, counties(cityList, provinceList, provinces), selected[2]);
        provinceList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Picking a province resets city and county to their first entries instead of
                // keeping the preselect.
                fill(cityList, cities(provinceList, provinces), null);
                fill(countyList, counties(cityList, provinceList, provinces), null);
            }
        });
        cityList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                fill(countyList, counties(cityList, provinceList, provinces), null);
            }
        });
        new AlertDialog.Builder(activity)
                .setView(layout)
                .setNegativeButton("取消", null)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // A province with no cities gives a null city, and then the callback is
                        // skipped entirely. Having no counties, or hideCounty being set, gives a
                        // null county, but the callback still runs.
                        Province province = provinces.get(provinceList.getCheckedItemPosition());
                        List<City> cities = cities(provinceList, provinces);
                        City city = cities.isEmpty() ? null : cities.get(cityList.getCheckedItemPosition());
                        List<County> counties = counties(cityList, provinceList, provinces);
                        County county = hideCounty || counties.isEmpty() ? null : counties.get(countyList.getCheckedItemPosition());
                        if (callback != null && city != null) {
                            callback.onAddressPicked(province, city, county);
                        }
                    }
                })
                .show();
    }

    /**
     * Each list is 600 px high with zero width and weight 1, so the visible lists split the dialog
     * width evenly. Single-choice mode is what lets fill() mark a checked item.
     */
    private ListView list(LinearLayout parent) {
        ListView list = new ListView(activity);
        list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        parent.addView(list, new LinearLayout.LayoutParams(0, 600, 1));
        return list;
    }

    private List<City> cities(ListView provinceList, List<Province> provinces) {
        return provinces.get(provinceList.getCheckedItemPosition()).getCities();
    }

    private List<County> counties(ListView cityList, ListView provinceList, List<Province> provinces) {
        List<City> cities = cities(provinceList, provinces);
        // With no cities there is no city position to read, so an empty county list is returned.
        return cities.isEmpty() ? new ArrayList<County>() : cities.get(cityList.getCheckedItemPosition()).getCounties();
    }

    /**
     * Shows each area's name and checks the last one that starts with preselect. It checks the
     * first when nothing matches or preselect is null. For example, names A1, B1, B2 with
     * preselect "B" check B2 at index 2. An empty list gets no checked item.
     */
    private void fill(ListView list, List<? extends Area> areas, String preselect) {
        List<String> names = new ArrayList<>();
        int checked = 0;
        for (int i = 0; i < areas.size(); i++) {
            names.add(areas.get(i).getAreaName());
            if (preselect != null && areas.get(i).getAreaName().startsWith(preselect)) {
                checked = i;
            }
        }
        list.setAdapter(new ArrayAdapter<>(activity, android.R.layout.simple_list_item_single_choice, names));
        if (!names.isEmpty()) {
            list.setItemChecked(checked, true);
        }
    }
}
