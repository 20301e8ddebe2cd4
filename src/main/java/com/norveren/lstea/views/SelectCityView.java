/*
 * Reads province.json through GetJsonDataUtil and flattens every province's city list into cities.
 * It sorts that list by PinyinUtils pinyin and backs the full list with it. A second adapter is
 * backed by found, which search rebuilds on each text change. The letter bar jumps within cities,
 * and a tap on either list runs the same pick listener.
 */
package com.norveren.lstea.views;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.norveren.lstea.R;
import com.norveren.lstea.custom.LetterListView;
import com.norveren.lstea.service.pojo.JsonBean;
import com.norveren.lstea.utils.GetJsonDataUtil;
import com.norveren.lstea.utils.PinyinUtils;
import com.norveren.lstea.views.homepage.HomePageActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Picks a city: every city of assets/province.json in pinyin order, with a letter index and a
 * search by name or pinyin. The choice goes to the home page's city label and the screen closes.
 */
public class SelectCityView extends AppCompatActivity {

    @BindView(R.id.tool_bar_fl)
    FrameLayout mToolbar;
    @BindView(R.id.search_locate_content_et)
    EditText searchContentEt;
    @BindView(R.id.total_city_lv)
    ListView totalCityLv;
    @BindView(R.id.total_city_letters_lv)
    LetterListView lettersLv;
    @BindView(R.id.search_city_lv)
    ListView searchCityLv;
    @BindView(R.id.no_search_result_tv)
    TextView noSearchDataTv;
    @BindView(R.id.back)
    RelativeLayout mBack;

    /**
     * cities is filled and sorted once in onCreate, then only read. found is the search adapter's
     * own list, so search changes it in place and calls notifyDataSetChanged.
     */
    private final List<String> cities = new ArrayList<>();
    private final List<String> found = new ArrayList<>();
    private ArrayAdapter<String> searchAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_select_city);
        ButterKnife.bind(this);
        // The asset must hold a JSON array of provinces, each with a city list; the loops below
        // read both without null checks.
        List<JsonBean> provinces = new Gson().fromJson(new GetJsonDataUtil().getJson(this, "province.json"),
                new TypeToken<List<JsonBean>>() {
                }.getType());
        for (JsonBean province : provinces) {
            for (JsonBean.CityBean city : province.getCityList()) {
                cities.add(city.getName());
            }
        }
        // Pinyin is recomputed for both names on every comparison. "北京" becomes "beijing" and
        // sorts before "上海" as "shanghai".
        Collections.sort(cities, (a, b) -> PinyinUtils.getPingYin(a).compareTo(PinyinUtils.getPingYin(b)));
        totalCityLv.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, cities));
        // The adapter holds found itself, which is why search never replaces that list.
        searchAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, found);
        searchCityLv.setAdapter(searchAdapter);
        // One listener serves both lists. getItemAtPosition reads from whichever list was tapped.
        AdapterView.OnItemClickListener pick = (parent, view, position, id) -> {
            // With no live home page, the choice is dropped but the screen still closes.
            if (HomePageActivity.getInstance != null) {
                HomePageActivity.getInstance.tvCity.setText((String) parent.getItemAtPosition(position));
            }
            finish();
        };
        totalCityLv.setOnItemClickListener(pick);
        searchCityLv.setOnItemClickListener(pick);
        lettersLv.setOnTouchingLetterChangedListener(letter -> {
            for (int i = 0; i < cities.size(); i++) {
                // The pinyin is upper-cased to match the letter bar. A scan with no match leaves
                // the list where it was.
                if (PinyinUtils.getPingYin(cities.get(i)).toUpperCase().startsWith(letter)) {
                    totalCityLv.setSelection(i);
                    return;
                }
            }
        });
        searchContentEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Trimming makes text of only spaces behave like an empty box.
                search(s.toString().trim());
            }
        });
    }

    private void search(String key) {
        found.clear();
        for (String city : cities) {
            // "shang" finds "上海" through its pinyin prefix, and "海" finds it through contains. An
            // empty key matches every city, but the visibility lines below hide that list.
            if (city.contains(key) || PinyinUtils.getPingYin(city).startsWith(key.toLowerCase())) {
                found.add(city);
            }
        }
        searchAdapter.notifyDataSetChanged();
        // An empty key hides both views. A key with matches shows the list. A key with no matches
        // shows only the no-result text.
        searchCityLv.setVisibility(key.isEmpty() || found.isEmpty() ? View.GONE : View.VISIBLE);
        noSearchDataTv.setVisibility(!key.isEmpty() && found.isEmpty() ? View.VISIBLE : View.GONE);
    }

    /**
     * Closes the screen for any view passed in.
     */
    public void onClick(View view) {
        finish();
    }
}
