/*
 * Lets a user pick a province, city and area in a three-level picker and submit them to
 * createCityAgent with the stored uid and a signed timestamp. The region data is read once from
 * the province.json asset through Gson. It is then split into three parallel lists that the picker
 * and its callback both address by index. A "0" result code shows a toast and closes the screen;
 * any other code, or a failed request, shows the message in a snackbar on the button.
 */
package com.norveren.lstea.views.mine;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.norveren.lstea.R;
import com.norveren.lstea.base.BaseActivity;
import com.norveren.lstea.service.HttpServiceClientJava;
import com.norveren.lstea.service.pojo.JsonBean;
import com.norveren.lstea.service.pojo.Result;
import com.norveren.lstea.utils.GetJsonDataUtil;
import com.norveren.lstea.utils.HelpUtils;
import com.norveren.lstea.utils.UserInfoUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 申请城市代理: the user picks a region with the sign-up screen's region picker and applies through
 * createCityAgent, which makes a city agent with the user's phone and passwords.
 */
public class ApplyNginxActivity extends BaseActivity {
    private TextView address;
    private Button btnOk;
    /**
     * Index i of cities and areas belongs to the province at index i of provinces, so all three
     * lists must be filled in the same order.
     */
    private final List<JsonBean> provinces = new ArrayList<>();
    private final List<List<String>> cities = new ArrayList<>();
    private final List<List<List<String>>> areas = new ArrayList<>();
    /**
     * An empty string means nothing is picked yet; the picker callback sets all three values
     * together.
     */
    private String province = "";
    private String city = "";
    private String area = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_apply_nginx);
        setTitle("申请城市代理");
        setContent_color(Color.parseColor("#ffffff"));
        getLeftMenu().setOnClickListener(v -> finish());
        address = findViewById(R.id.address);
        btnOk = findViewById(R.id.btn_ok);
        address.setOnClickListener(v -> showPickerView());
        btnOk.setOnClickListener(v -> apply());
    }

    @SuppressWarnings("unchecked")
    private void showPickerView() {
        // Parsing runs only on the first open. Without this check, every open would append another
        // full copy of the regions to all three lists.
        if (provinces.isEmpty()) {
            provinces.addAll(new Gson().<List<JsonBean>>fromJson(new GetJsonDataUtil().getJson(this, "province.json"),
                    new TypeToken<List<JsonBean>>() { }.getType()));
            for (JsonBean p : provinces) {
                List<String> names = new ArrayList<>();
                List<List<String>> cityAreas = new ArrayList<>();
                for (JsonBean.CityBean c : p.getCityList()) {
                    names.add(c.getName());
                    cityAreas.add(c.getArea());
                }
                cities.add(names);
                areas.add(cityAreas);
            }
        }
        // The three option indices pick a province, a city inside it and an area inside that city.
        // The label joins the names without separators, so 浙江省, 宁波市 and 鄞州区 show as 浙江省宁波市鄞州区.
        OptionsPickerView picker = new OptionsPickerBuilder(this, (options1, options2, options3, v) -> {
            province = provinces.get(options1).getPickerViewText();
            city = cities.get(options1).get(options2);
            area = areas.get(options1).get(options2).get(options3);
            address.setText(province + city + area);
        }).setTitleText("城市选择").build();
        picker.setPicker(provinces, cities, areas);
        picker.show();
    }

    private void apply() {
        // Checking only province is enough, because the callback never sets it without also
        // setting city and area.
        if ("".equals(province)) {
            sna(btnOk, "请选择地区");
            return;
        }
        // The signature is computed from this same timestamp, so the two values must come from one
        // call and be sent as a pair.
        long time = HelpUtils.getCurrentTime();
        HttpServiceClientJava.getInstance().createCityAgent(time, HelpUtils.sign(time), UserInfoUtil.getUid(this), province, city, area)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<Result>() {
                    @Override
                    public void onNext(Result result) {
                        // Success is the code string "0". Any other code, for example a second
                        // application by the same user, shows the server's message instead.
                        if ("0".equals(result.getCode())) {
                            Toast.makeText(ApplyNginxActivity.this, "申请成功", Toast.LENGTH_SHORT).show();
                            finish();
                        } else {
                            sna(btnOk, result.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        sna(btnOk, e.getMessage());
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
