/*
 * Drives a sign-up screen built from a phone number, a verification code fetched from the server,
 * a password, a fourth text field and a province/city/area chosen in a three-level picker. On
 * create, a Handler message starts a background thread that parses an asset JSON file into three
 * index-aligned lists. When that thread posts success back, the picker is unlocked. The picker
 * writes its choice into static fields on the app's Context class, and the register request later
 * reads them from there. Requesting a code starts a 60-second countdown on the code button, and
 * registering sends the MD5 of the password along with a time-based signature.
 */
package com.norveren.lstea.views;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.google.gson.Gson;
import com.norveren.lstea.Context;
import com.norveren.lstea.R;
import com.norveren.lstea.base.BaseActivity;
import com.norveren.lstea.service.HttpServiceClientJava;
import com.norveren.lstea.service.pojo.JsonBean;
import com.norveren.lstea.service.pojo.Result;
import com.norveren.lstea.service.pojo.getCreateUser;
import com.norveren.lstea.utils.GetJsonDataUtil;
import com.norveren.lstea.utils.HelpUtils;
import com.norveren.lstea.utils.MD5Util;
import com.norveren.lstea.utils.StringUtil;

import es.dmoral.toasty.Toasty;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;

public class RegistActivity extends BaseActivity {
    @BindView(R.id.username)
    TextInputLayout username;
    @BindView(R.id.num)
    TextInputLayout num;
    @BindView(R.id.btn_get_num)
    TextView btnGetNum;
    @BindView(R.id.password)
    TextInputLayout password;
    @BindView(R.id.inval_num)
    TextInputLayout invalNum;
    @BindView(R.id.btn_regist)
    Button btnRegist;
    @BindView(R.id.address)
    TextView address;
    private String phoneStr;
    /**
     * Top level of the picker, one entry per parsed province; options2Items and options3Items are
     * filled in step with it, so index i in all three lists refers to the same province.
     */
    private List<JsonBean> options1Items = new ArrayList<>();
    private ArrayList<ArrayList<String>> options2Items = new ArrayList<>();
    /**
     * options3Items.get(i).get(c) holds the area names of city c in province i, matching the city
     * name at options2Items.get(i).get(c).
     */
    private ArrayList<ArrayList<ArrayList<String>>> options3Items = new ArrayList<>();
    /**
     * Worker thread that runs initJsonData; the handler creates it at most once, guarded by the
     * null check.
     */
    private Thread thread;
    private static final int MSG_LOAD_DATA = 0x0001;
    private static final int MSG_LOAD_SUCCESS = 0x0002;
    private static final int MSG_LOAD_FAILED = 0x0003;

    /**
     * Set only by the handler on the main thread when MSG_LOAD_SUCCESS arrives; until then, taps
     * on the address view do nothing.
     */
    private boolean isLoaded = false;
    /**
     * Kept so that onDestroy can cancel the countdown; each code request replaces it with a new
     * one.
     */
    private GetNumberTimer timer;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_regist);
        ButterKnife.bind(this);
        initTitle();
        // The handler, not this method, creates the parsing thread, so a second MSG_LOAD_DATA
        // would not start another parse.
        mHandler.sendEmptyMessage(MSG_LOAD_DATA);
    }

    private void initTitle() {
        setTitle("注册");
        setContent_color(Color.parseColor("#ffffff"));
        getLeftMenu().setOnClickListener(v -> finish());


    }


    @OnClick({R.id.btn_get_num, R.id.btn_regist})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_get_num:
                phoneStr = username.getEditText().getText().toString().trim();
                // No request is sent and no countdown starts unless the trimmed input passes
                // StringUtil.isPhone.
                if (!StringUtil.isPhone(phoneStr)) {
                    sna(btnGetNum, "请输入正确的手机号");
                    return;
                }
                getNum(phoneStr);
                break;
            case R.id.btn_regist:
                hideSoftKeyboard(this);
                // Checks run in a fixed order (code, then password, then region), and only the
                // first failure is reported; the code and password are not trimmed.
                String numStr = num.getEditText().getText().toString();
                if ("".equals(numStr)) {
                    sna(btnRegist, "请输入验证码");
                    return;
                }
                String pwd = password.getEditText().getText().toString();
                if ("".equals(pwd)) {
                    sna(btnRegist, "请输入密码");
                    return;
                }
                // Context.province is a static value that only the picker in this screen sets, so
                // the user must pick a region before registering.
                if ("".equals(Context.province)) {
                    sna(btnRegist, "请区则地区");
                    return;
                }
                rigst(numStr, pwd);
                break;
        }
    }

    /**
     * 注册
     */
    private void rigst(String verifyCode, String password) {
        // Every request here carries the current time and a signature that HelpUtils derives from
        // that time; getNum follows the same pattern.
        long time = HelpUtils.getCurrentTime();
        String sign = HelpUtils.sign(time);
        // The arguments are, in order: the code, the raw text of the fourth field, the trimmed
        // phone, the three region parts from Context, and the MD5 of the password. The call runs
        // on the io scheduler and delivers on the main thread, so the callbacks can touch views
        // and call finish.
        HttpServiceClientJava.getInstance().getCreateUser(time, sign, verifyCode, invalNum.getEditText().getText().toString(), username.getEditText().getText().toString().trim(), Context.province, Context.city, Context.area, MD5Util.getMD5(password))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<getCreateUser>() {
                    @Override
                    public void onNext(getCreateUser getCreateUser) {
                        // Code "0" closes the screen, "2001" keeps it open so the user can retry
                        // the code, "2004" shows its message and also closes, and any other code
                        // shows the server's message.
                        if ("0".equals(getCreateUser.getCode())) {
                            sna(btnRegist, "注册成功");
                            finish();
                        } else if ("2001".equals(getCreateUser.getCode())) {
                            sna(btnRegist, "验证码错误");
                        } else if ("2004".equals(getCreateUser.getCode())) {
                            sna(btnRegist, "用户已存在");
                            finish();
                        } else {

                            sna(btnRegist, getCreateUser.getMessage());

                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network or parsing failures only show the throwable's message on the
                        // register button.
                        sna(btnRegist, e.getMessage());

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 获取验证码
     *
     * @param username
     */
    private void getNum(String username) {
        // The countdown starts before the request is sent, whatever the outcome: 60 000 ms in
        // total, ticking every 1 000 ms.
        timer = new GetNumberTimer(60 * 1000, 1000);
        timer.start();
        long time = HelpUtils.getCurrentTime();
        String sign = HelpUtils.sign(time);
        HttpServiceClientJava.getInstance().getVerifyCode(time, sign, username)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<Result>() {
                    @Override
                    public void onNext(Result result) {
                        // Only a non-"0" result is reported; a success leaves the screen unchanged
                        // apart from the running countdown.
                        if (!"0".equals(result.getCode())) {
                            Toasty.error(RegistActivity.this, result.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toasty.error(RegistActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Countdown that locks the code button: every tick disables clicks and shows the remaining
     * seconds, and onFinish restores the label and clicks.
     */
    private class GetNumberTimer extends CountDownTimer {


        public GetNumberTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);

        }

        @Override
        public void onTick(long millisUntilFinished) {
            btnGetNum.setClickable(false);
            // Integer division truncates, so 45 300 ms left shows "45s".
            btnGetNum.setText(millisUntilFinished / 1000 + "s");
        }

        @Override
        public void onFinish() {
            btnGetNum.setText("获取验证码");
            btnGetNum.setClickable(true);

        }
    }

    @OnClick(R.id.address)
    public void onViewClicked() {
        // Taps before parsing has finished are ignored without any message.
        if (isLoaded) {
            showPickerView();
        }
    }

    /**
     * 显示地址选择器
     */
    private void showPickerView() {// 弹出选择器
        OptionsPickerView pvOptions = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int options2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = "";
                String tx1 = "";
                String tx2 = "";
                // Each level is read only if its list is non-empty, so a province without cities
                // leaves the city and area text empty.
                if (options1Items.size() > 0) {
                    tx = options1Items.get(options1).getPickerViewText();

                }

                if (options2Items.size() > 0
                        && options2Items.get(options1).size() > 0) {
                    tx1 = options2Items.get(options1).get(options2);

                }

                // The outer size checked here is that of options2Items, which initJsonData grows
                // in step with options3Items.
                if (options2Items.size() > 0
                        && options3Items.get(options1).size() > 0
                        && options3Items.get(options1).get(options2).size() > 0) {
                    tx2 = options3Items.get(options1).get(options2).get(options3);
                }

                // The parts are joined with no separator; for example, "P" + "C" + "A" gives
                // "PCA".
                String add = tx + tx1 + tx2;

                // These static fields carry the choice to rigst, which sends them with the
                // register request.
                Context.province = tx;
                Context.city = tx1;
                Context.area = tx2;
                address.setText(add);
            }
        })

                .setTitleText("城市选择")
                .setDividerColor(Color.BLACK)
                .setTextColorCenter(Color.BLACK) //设置选中项文字颜色
                .setContentTextSize(20)
                .build();

        // The three lists must stay index-aligned, because the picker resolves lower levels by the
        // selected upper index.
        pvOptions.setPicker(options1Items, options2Items, options3Items);//三级选择器
        pvOptions.show();
    }

    /**
     * Runs on the worker thread: it reads province.json from assets, parses it, then builds the
     * city and area lists for each province before posting MSG_LOAD_SUCCESS.
     */
    private void initJsonData() {//解析数据

        String JsonData = new GetJsonDataUtil().getJson(this, "province.json");//获取assets目录下的json文件数据

        ArrayList<JsonBean> jsonBean = parseData(JsonData);//用Gson 转成实体

        /**
         * 添加省份数据
         */
        options1Items = jsonBean;

        for (int i = 0; i < jsonBean.size(); i++) {//遍历省份
            ArrayList<String> CityList = new ArrayList<>();//该省的城市列表（第二级）
            ArrayList<ArrayList<String>> Province_AreaList = new ArrayList<>();//该省的所有地区列表（第三极）

            for (int c = 0; c < jsonBean.get(i).getCityList().size(); c++) {//遍历该省份的所有城市
                String CityName = jsonBean.get(i).getCityList().get(c).getName();
                CityList.add(CityName);//添加城市

                ArrayList<String> City_AreaList = new ArrayList<>();//该城市的所有地区列表

                // The area names are copied into a fresh list for each city.
                City_AreaList.addAll(jsonBean.get(i).getCityList().get(c).getArea());
                Province_AreaList.add(City_AreaList);//添加该省所有地区数据
            }

            /**
             * 添加城市数据
             */
            options2Items.add(CityList);

            /**
             * 添加地区数据
             */
            options3Items.add(Province_AreaList);
        }

        // parseData may already have posted MSG_LOAD_FAILED; this success message still follows,
        // so the picker unlocks with whatever entries were parsed, possibly none.
        mHandler.sendEmptyMessage(MSG_LOAD_SUCCESS);

    }

    /**
     * Parses the text as a JSON array and maps each element to a JsonBean through Gson; on any
     * exception it posts MSG_LOAD_FAILED and returns the entries parsed so far.
     */
    public ArrayList<JsonBean> parseData(String result) {//Gson 解析
        ArrayList<JsonBean> detail = new ArrayList<>();
        try {
            JSONArray data = new JSONArray(result);
            Gson gson = new Gson();
            for (int i = 0; i < data.length(); i++) {
                JsonBean entity = gson.fromJson(data.optJSONObject(i).toString(), JsonBean.class);
                detail.add(entity);
            }
        } catch (Exception e) {
            e.printStackTrace();
            mHandler.sendEmptyMessage(MSG_LOAD_FAILED);
        }
        return detail;
    }

    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_LOAD_DATA:
                    // Ensures a repeated MSG_LOAD_DATA never starts a second parse.
                    if (thread == null) {//如果已创建就不再重新创建子线程了

                        thread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                // 写子线程中的操作,解析省市区数据
                                initJsonData();
                            }
                        });
                        thread.start();
                    }
                    break;

                case MSG_LOAD_SUCCESS:
                    isLoaded = true;
                    break;

                case MSG_LOAD_FAILED:
                    break;
            }
        }
    };

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 清除未处理的消息
        if (mHandler != null) {
            // Drops pending messages so a late MSG_LOAD_SUCCESS is not handled after destroy; the
            // worker thread itself is left to finish.
            mHandler.removeCallbacksAndMessages(null);
        }
        if (timer != null) {
            // Stops the ticks so they no longer update the code button once the screen is gone.
            timer.cancel();
        }
    }
}
