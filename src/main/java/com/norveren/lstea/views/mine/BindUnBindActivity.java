/*
 * Binds this device to the stored user's phone, or unbinds it. The screen masks the phone and asks
 * for READ_PHONE_STATE. On request it sends an SMS code; on confirm it posts the code, the
 * ID-number tail and a device id to bindDevice. Whether it binds or unbinds comes from
 * UserInfoUtil.isBindMac, which is read both for the title and when sending. A success writes the
 * new state to the userinfo bindStatus value before the screen closes. The SMS button runs a
 * 60-second countdown that onDestroy cancels.
 */
package com.norveren.lstea.views.mine;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Service;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.ActivityCompat;
import android.telephony.TelephonyManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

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

/**
 * 设备绑定解绑页面 for the ordinary user: binds this device to the stored user's phone, or
 * unbinds it, with an SMS code and the last six characters of the ID number.
 */
public class BindUnBindActivity extends BaseActivity {

    TextView tvPhone;
    TextInputLayout varCode;
    TextView btnGetNum;
    private CountDownTimer timer;
    TextInputLayout etVcodeSix;
    Button btnOk;

    /**
     * Filled on each confirm, from the telephony device id or, failing that, from
     * DeviceUuidFactory.
     */
    String DEVICE_ID;
    /**
     * Read once in onCreate. It is used for the masked label and as the number for both the SMS
     * code and the bind request.
     */
    private String phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_bus_bind_un_bind);
        tvPhone = findViewById(R.id.phone);
        varCode = findViewById(R.id.var_code);
        btnGetNum = findViewById(R.id.btn_get_num);
        etVcodeSix = findViewById(R.id.et_vcode_six);
        btnOk = findViewById(R.id.btn_ok);
        btnGetNum.setOnClickListener(v -> getNum());
        btnOk.setOnClickListener(v -> onOk());

        // A device that is already bound is offered for unbinding; otherwise the screen offers
        // binding.
        setTitle(UserInfoUtil.isBindMac(this) ? "解绑设备" : "绑定设备");
        setContent_color(Color.parseColor("#ffffff"));
        getLeftMenu().setOnClickListener(view -> finish());

        phone = UserInfoUtil.getUserName(this);
        // Keeps the first and last three characters, so 13812345678 shows as 138*****678. A value
        // of exactly three characters appears on both sides of the stars.
        if (phone.length() >= 3) {
            tvPhone.setText(phone.substring(0, 3) + "*****" + phone.substring(phone.length() - 3));
        } else {
            tvPhone.setText("暂未获取到您的手机号，请稍后重试");
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && ActivityCompat.checkSelfPermission(this,
                Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
            // Request code 1 is the one onRequestPermissionsResult checks below.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE}, 1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // A refusal, or an interrupted request that returns no results, closes the screen.
        if (requestCode == 1 && (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED)) {
            finish();
        }
    }

    /**
     * The device id call needs READ_PHONE_STATE. Without it, the exception lands in the catch
     * below and the UUID fallback is used.
     */
    @SuppressLint("MissingPermission")
    private void onOk() {
        hideSoftKeyboard(this);
        String code = varCode.getEditText().getText().toString();
        // The SMS code is checked before the ID tail, so only the first missing field is reported.
        if ("".equals(code)) {
            sna(btnOk, "请输入验证码");
            return;
        }
        String six = etVcodeSix.getEditText().getText().toString();
        if ("".equals(six)) {
            sna(btnOk, "请输入身份证后6位");
            return;
        }
        try {
            DEVICE_ID = ((TelephonyManager) getSystemService(Service.TELEPHONY_SERVICE)).getDeviceId();
            // A null or blank telephony id also falls back to DeviceUuidFactory, so the request
            // carries a device id in every case.
            if (StringUtil.isBlank(DEVICE_ID)) {
                DEVICE_ID = new DeviceUuidFactory(this).getDeviceUuid().toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
            DEVICE_ID = new DeviceUuidFactory(this).getDeviceUuid().toString();
        }
        // 2 asks the server to unbind and 1 asks it to bind. The value is kept final so the
        // observer can store the matching state: "1" after binding, "0" after unbinding.
        final int type = UserInfoUtil.isBindMac(this) ? 2 : 1;
        long times = HelpUtils.getCurrentTime();
        HttpServiceClientJava.getInstance().bindDevice(times, HelpUtils.sign(times), phone, DEVICE_ID, six, code, type + "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<Result>() {
                    @Override
                    public void onNext(Result result) {
                        if ("0".equals(result.getCode())) {
                            Toast.makeText(BindUnBindActivity.this, "操作成功", Toast.LENGTH_SHORT).show();
                            HelpUtils.setValue("userinfo", "bindStatus", type == 1 ? "1" : "0", BindUnBindActivity.this);
                            finish();
                        } else {
                            // The result code is appended after a dot, so the snackbar reads
                            // message.code.
                            sna(btnOk, result.getMessage() + "." + result.getCode());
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

    //发送短信
    private void getNum() {
        // The countdown starts before the request and does not depend on its result. Each tick
        // shows the remaining whole seconds, so 59000 ms shows as "59s".
        timer = new CountDownTimer(60000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                btnGetNum.setClickable(false);
                btnGetNum.setText(millisUntilFinished / 1000 + "s");
            }

            @Override
            public void onFinish() {
                btnGetNum.setText("获取验证码");
                btnGetNum.setClickable(true);
            }
        }.start();
        long times = HelpUtils.getCurrentTime();
        HttpServiceClientJava.getInstance().getVerifyCode(times, HelpUtils.sign(times), phone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<Result>() {
                    @Override
                    public void onNext(Result result) {
                        // Success is silent; only a non-"0" code or a failed request is shown, as
                        // an error toast.
                        if (!"0".equals(result.getCode()))
                            Toasty.error(BindUnBindActivity.this, result.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toasty.error(BindUnBindActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The timer is null when no code was ever requested. Cancelling it stops ticks from
        // updating the button of a destroyed screen.
        if (timer != null) {
            timer.cancel();
        }
    }
}
