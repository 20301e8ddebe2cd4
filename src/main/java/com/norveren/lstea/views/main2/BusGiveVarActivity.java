/*
 * Runs the second step of a gift. It shows the logged-in user name masked, asks for the
 * phone-state permission and closes the screen if that is refused, requests a verification code
 * for the full user name, and submits the entered code with a device identifier to
 * transactionTeaStep2. The device identifier comes from the telephony service, or from
 * DeviceUuidFactory when that value is blank or the call throws. A "0" reply closes the screen;
 * other codes are shown with the code appended. A 60-second countdown on the code button,
 * cancelled in onDestroy, limits repeat requests.
 */
package com.norveren.lstea.views.main2;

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

public class BusGiveVarActivity extends BaseActivity {

    //放在用户名输入控件里
    @BindView(R.id.phone)
    TextView tvPhone;
    //放在验证码输入控件里
    @BindView(R.id.var_code)
    TextInputLayout varCode;
    //获取验证码按钮
    @BindView(R.id.btn_get_num)
    TextView btnGetNum;
    /**
     * Latest countdown from getNum, kept so onDestroy can cancel it.
     */
    private GetNumberTimer timer;
    //提交，下一步按钮
    @BindView(R.id.btn_ok)
    Button btnOk;

    String pwd;
    String phoneStr;
    String idcard;
    String num;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_bus_give_var);
        ButterKnife.bind(this);
        initTitle();
        // After the next line, phoneStr holds masked text for display only; requests reread the
        // full name from UserInfoUtil.
        phoneStr = UserInfoUtil.getUserName(this);
        // Keeps the first and last three characters, e.g. "12345678901" becomes "123*****901";
        // names shorter than three characters make substring throw, and lengths 3 to 5 repeat
        // characters, e.g. "abcd" gives "abc*****bcd".
        phoneStr = phoneStr.substring(0, 3) + "*****" + phoneStr.substring(phoneStr.length() - 3);
        tvPhone.setText(phoneStr);
        // Requested up front because send() reads the device ID through the telephony service.
        cheakPermission();
    }

    private void cheakPermission() {
        // Below API 23 permissions are granted at install, so no runtime request is made.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
                // Request code 1 must match the case handled in onRequestPermissionsResult.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE}, 1);  //自定义的code
            }
        }
    }

    private void initTitle() {
        setTitle("赠送");
        setContent_color(Color.parseColor("#ffffff"));
        getLeftMenu().setOnClickListener(view -> {
            finish();
        });

    }

    @OnClick({R.id.btn_get_num, R.id.btn_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_get_num:
                // The unmasked user name is sent, because phoneStr now holds the masked display
                // text.
                getNum(UserInfoUtil.getUserName(this));
                break;
            case R.id.btn_ok:
                hideSoftKeyboard(this);
                String code = varCode.getEditText().getText().toString();
                // Only an empty code is rejected before sending.
                if ("".equals(code)) {
                    sna(btnOk, "请输入验证码");
                    return;
                }
                send(code);
                break;
            default:
                break;

        }
    }

    /**
     * Device identifier recomputed by send() on each submit and sent with the transaction.
     */
    String DEVICE_ID;

    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1: {
                    /* If request is cancelled, the result arrays are empty.
                     */
                if (!(grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    finish();
                }

                return;
            }
        }
    }

    /**
     * The lint permission warning is suppressed here; if getDeviceId throws anyway, the catch
     * below supplies a fallback.
     */
    @SuppressLint("MissingPermission")
    private void send(String code) {
        long curMillis = HelpUtils.getCurrentTime();

        try {
            //取设备ID，取不到时改用生成的UUID
            TelephonyManager TelephonyMgr = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
            DEVICE_ID = TelephonyMgr.getDeviceId();
            // When StringUtil.isBlank reports the telephony ID blank, DeviceUuidFactory's UUID
            // string is used instead.
            if (StringUtil.isBlank(DEVICE_ID)) {
                final DeviceUuidFactory deviceUuidFactory = new DeviceUuidFactory(this);
                DEVICE_ID = deviceUuidFactory.getDeviceUuid().toString();
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Any exception also falls back to the UUID, so DEVICE_ID is set before the request is
            // built.
            DEVICE_ID = new DeviceUuidFactory(this).getDeviceUuid().toString();
        }
        // The same curMillis is both sent and signed, keeping timestamp and signature consistent.
        HttpServiceClientJava.getInstance().transactionTeaStep2(curMillis, HelpUtils.sign(curMillis), UserInfoUtil.getUserName(this), code,DEVICE_ID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<Result>() {
                    @Override
                    public void onNext(Result result) {
                        if ("0".equals(result.getCode())) {
                            Toast.makeText(BusGiveVarActivity.this, "赠送成功", Toast.LENGTH_SHORT).show();
                            finish();
                        } else {
                            // The server code is appended to its message, e.g. "...(errorCode:5)",
                            // so failures with similar text can be told apart.
                            sna(btnOk, result.getMessage() + "(errorCode:" + result.getCode() + ")");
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

    private void getNum(String phone) {
        //发送获取验证码请求
        timer = new GetNumberTimer(60000, 1000);
        timer.start();

        //通过网络请求获取验证码
        long curMillis = HelpUtils.getCurrentTime();
        HttpServiceClientJava.getInstance().getVerifyCode(curMillis, HelpUtils.sign(curMillis), phone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<Result>() {
                    @Override
                    public void onNext(Result result) {
                        // Only non-"0" replies are shown; success leaves the countdown running.
                        if (!"0".equals(result.getCode())) {
                            Toasty.error(BusGiveVarActivity.this, result.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toasty.error(BusGiveVarActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Locks the code button and shows the whole seconds left on each tick, then restores the label
     * and clickability on finish.
     */
    private class GetNumberTimer extends CountDownTimer {


        public GetNumberTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            btnGetNum.setClickable(false);
            // Truncating division: 59400 ms left shows "59s".
            btnGetNum.setText(((millisUntilFinished / 1000) + "s"));
        }

        @Override
        public void onFinish() {
            btnGetNum.setText("获取验证码");
            btnGetNum.setClickable(true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Stops ticks from touching the button after destruction; timer is null if no code was
        // requested.
        if (timer != null) {
            timer.cancel();
        }
    }
}
