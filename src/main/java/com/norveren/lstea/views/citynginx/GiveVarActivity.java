/*
 * Lets the signed-in user confirm a transfer with a verification code. onCreate shows the user
 * name masked and asks for READ_PHONE_STATE, and the screen closes if that is refused. The
 * get-code button requests a code for the full user name and starts a 60-second countdown that
 * locks the button. The OK button sends the typed code and a device identifier to doTrade, and the
 * screen closes when the result code is "0". Requests run on the io scheduler and their results
 * come back on the main thread, where the views are changed. onDestroy cancels the countdown that
 * getNum keeps in the timer field.
 */
package com.norveren.lstea.views.citynginx;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norveren.lstea.R;
import com.norveren.lstea.base.BaseActivity;
import com.norveren.lstea.service.HttpServiceClientJava;
import com.norveren.lstea.service.pojo.Result;
import com.norveren.lstea.utils.DeviceUuidFactory;
import com.norveren.lstea.utils.HelpUtils;
import com.norveren.lstea.utils.StringUtil;
import com.norveren.lstea.utils.UserInfoUtil;

import es.dmoral.toasty.Toasty;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.UUID;

public class GiveVarActivity extends BaseActivity {
    @BindView(R.id.phone)
    TextView tvPhone;
    @BindView(R.id.var_code)
    TextInputLayout varCode;
    @BindView(R.id.btn_get_num)
    TextView btnGetNum;
    /**
     * Holds the countdown most recently started by getNum, so onDestroy can cancel it.
     */
    private GetNumberTimer timer;
    @BindView(R.id.btn_ok)
    Button btnOk;
    String idcard;
    String num;
    /**
     * Filled by send just before each trade request, either from telephony or from
     * DeviceUuidFactory.
     */
    String DEVICE_ID;


    String pwd;
    /**
     * After onCreate this holds only the masked text shown on screen, so requests read the name
     * again from UserInfoUtil.
     */
    String phoneStr;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_give_var);
        ButterKnife.bind(this);
        initTitle();
        phoneStr = UserInfoUtil.getUserName(GiveVarActivity.this);
        // Keeps the first three and last three characters around five fixed stars, so
        // "13800001111" becomes "138*****111". A name shorter than three characters makes
        // substring throw here.
        phoneStr = phoneStr.substring(0, 3) + "*****" + phoneStr.substring(phoneStr.length() - 3);
        tvPhone.setText(phoneStr);
        // Runs after the views are bound. A denial is handled in onRequestPermissionsResult, which
        // closes the screen.
        cheakPermission();

    }


    private void cheakPermission() {
        // Below API 23 permissions are granted at install time, so there is no runtime request.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ActivityCompat.checkSelfPermission(GiveVarActivity.this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                // Request code 1 is the value onRequestPermissionsResult checks for.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE}, 1);
            }
        }
    }

    private void initTitle() {
        setTitle("赠送");
        setContent_color(Color.parseColor("#ffffff"));
        getLeftMenu().setOnClickListener((v) -> {
            finish();
        });


    }

    @OnClick({R.id.btn_get_num, R.id.btn_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_get_num:
                // Passes the stored, unmasked user name, not phoneStr.
                getNum(UserInfoUtil.getUserName(this));
                break;
            case R.id.btn_ok:
                hideSoftKeyboard(GiveVarActivity.this);
                String var_code = varCode.getEditText().getText().toString();
                // Only an exactly empty string is rejected. Text made only of spaces still goes to
                // send.
                if ("".equals(var_code)) {
                    sna(btnOk, "请输入验证码");
                    return;
                }
                send(var_code);
                break;

        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // permission denied
        if (requestCode == 1 && (grantResults.length <= 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED)) {
            // An empty grantResults array, as when the request is interrupted, counts as a denial,
            // so the screen closes in that case too.
            finish();
        }
    }


    /**
     * Sends the code together with a device identifier. That is the telephony ID, or a UUID from
     * DeviceUuidFactory when the ID is blank or cannot be read.
     */
    @SuppressLint("MissingPermission")
    private void send(String var_code) {
        // The same timestamp goes into the request and into HelpUtils.sign, so the signature
        // matches the time sent with it.
        long t = HelpUtils.getCurrentTime();
        try {
            TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
            // Reading the ID can throw, for example without the phone-state permission. The catch
            // below then falls back to the generated UUID, so DEVICE_ID is set either way.
            DEVICE_ID = tm.getDeviceId();
            if (StringUtil.isBlank(DEVICE_ID)) {
                DeviceUuidFactory uuidFactory = new DeviceUuidFactory(this);
                UUID uuid = uuidFactory.getDeviceUuid();
                DEVICE_ID = uuid.toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
            DEVICE_ID = new DeviceUuidFactory(this).getDeviceUuid().toString();
        }
        HttpServiceClientJava.getInstance().doTrade(t, HelpUtils.sign(t), UserInfoUtil.getUserName(this), var_code, DEVICE_ID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<Result>() {

                    @Override
                    public void onNext(Result result) {
                        // Only code "0" counts as success. Any other code leaves the screen open
                        // and shows the server's message on btnOk through sna.
                        if ("0".equals(result.getCode())) {
                            Toast.makeText(GiveVarActivity.this, "赠送成功", Toast.LENGTH_SHORT).show();
                            finish();
                        } else {
                            sna(btnOk, result.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Transport or parsing failures show the throwable's message in the same
                        // place.
                        sna(btnOk, e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void getNum(String phone) {
        // 60000 ms in total with a tick every 1000 ms. The timer starts before the request, so the
        // button stays locked even if the request fails.
        timer = new GetNumberTimer(60000, 1000);
        timer.start();
        long timestamp = HelpUtils.getCurrentTime();
        HttpServiceClientJava.getInstance().getVerifyCode(timestamp, HelpUtils.sign(timestamp), phone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<Result>() {
                    @Override
                    public void onNext(Result result) {
                        // A successful request gives no message, only the running countdown. Only
                        // a non-"0" code or an error shows a toast.
                        if (!"0".equals(result.getCode())) {
                            Toasty.error(GiveVarActivity.this, result.getMessage(), Toast.LENGTH_SHORT).show();

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toasty.error(GiveVarActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * A non-static inner class, so it can reach btnGetNum on the activity.
     */
    private class GetNumberTimer extends CountDownTimer {


        public GetNumberTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Every tick sets the button unclickable again. Integer division gives the label, so
            // 59400 ms left shows "59s".
            btnGetNum.setClickable(false);
            btnGetNum.setText(millisUntilFinished / 1000 + "s");
        }

        @Override
        public void onFinish() {
            // Puts back the label and lets the user request a code again.
            btnGetNum.setText("获取验证码");
            btnGetNum.setClickable(true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // timer is null if no code was ever requested. Cancelling stops ticks from touching views
        // after the activity is destroyed.
        if (timer != null) {
            timer.cancel();
        }
    }
}
