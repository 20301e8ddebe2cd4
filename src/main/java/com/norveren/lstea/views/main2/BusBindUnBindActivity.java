/*
 * Binds or unbinds this device for the phone number passed in the "phone" extra. It masks that
 * number for display and requests READ_PHONE_STATE on API 23+, closing the screen if it is denied.
 * btn_get_num starts a 60 s countdown and asks the server for an SMS code. btn_ok checks that both
 * input fields are nonempty, resolves a device id and sends type 1 or 2 depending on
 * UserInfoUtil.isBindMac. On success it stores bindStatus under "userinfo" and finishes; each
 * request is added to the inherited disposables.
 */
package com.norveren.lstea.views.main2;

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
import android.util.Log;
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

/**
 * 设备绑定解绑页面
 */
public class BusBindUnBindActivity extends BaseActivity {


    @BindView(R.id.phone)
    TextView tvPhone;
    @BindView(R.id.var_code)
    TextInputLayout varCode;
    @BindView(R.id.btn_get_num)
    TextView btnGetNum;
    private GetNumberTimer timer;
    @BindView(R.id.et_vcode_six)
    TextInputLayout etVcodeSix;
    @BindView(R.id.btn_ok)
    Button btnOk;



    /**
     * Masked copy used only for display; phone keeps the raw number for requests.
     */
    private String phoneStr;
    String DEVICE_ID;




    private String phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_bus_bind_un_bind);
        ButterKnife.bind(this);

        initTitle();

        phone = getIntent().getStringExtra("phone");
        phoneStr = phone;

        try{
            // Example: "13800001234" becomes "138*****234". A null extra or a number shorter than
            // three characters throws here, and the catch shows the fallback text.
            phoneStr = phoneStr.substring(0,3)+"*****"+phoneStr.substring(phoneStr.length()-3);

            tvPhone.setText(phoneStr);
        }catch (Exception e){

            e.printStackTrace();
            tvPhone.setText("暂未获取到您的手机号，请稍后重试");


        }


        cheakPermission();
    }


    private void cheakPermission(){
        // Below API 23 permissions are granted at install time, so no runtime request is made.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ActivityCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE)
                    != PackageManager.PERMISSION_GRANTED) {
                // Request code 1 is the case handled in onRequestPermissionsResult.
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE},1);
            }
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode){
            case 1:
                // An empty result array, which happens when the request is cancelled, counts as a
                // denial and closes the screen.
                if (grantResults.length > 0 && grantResults[0]
                        == PackageManager.PERMISSION_GRANTED) {
                    //同意权限
                } else {
                    //退出页面
                    finish();
                }
                break;
            default:
                break;
        }
    }


    /**
     * 初始化标题栏
     */
    private void initTitle() {

        // The title follows the current bind state, matching the type chosen later in
        // onViewClicked.
        if (UserInfoUtil.isBindMac(this))
            setTitle("解绑设备");
        else
            setTitle("绑定设备");
        setContent_color(Color.parseColor("#ffffff"));
        getLeftMenu().setOnClickListener(view -> finish());

    }


    /**
     * Lint's permission check is suppressed for getDeviceId. If the permission is absent the call
     * throws a SecurityException, and the catch turns that into the UUID fallback.
     */
    @SuppressLint("MissingPermission")
    @OnClick({R.id.btn_get_num, R.id.btn_ok})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.btn_get_num:
                getNum(phone);
                break;
            case R.id.btn_ok:
                hideSoftKeyboard(this);
                String num = varCode.getEditText().getText().toString();
                // Only an empty string is rejected; whitespace-only input is sent as typed.
                if ("".equals(num)) {
                    sna(btnOk, "请输入验证码");
                    return;
                }

                String six = etVcodeSix.getEditText().getText().toString();
                if ("".equals(six)) {
                    sna(btnOk, "请输入身份证后6位");
                    return;
                }

                try {
                    // A blank or unreadable device id falls back to DeviceUuidFactory.
                    TelephonyManager telephonyManager = (TelephonyManager)
                            getSystemService(Service.TELEPHONY_SERVICE);
                    DEVICE_ID = telephonyManager.getDeviceId();
                    if (StringUtil.isBlank(DEVICE_ID)) {
                        DEVICE_ID = new DeviceUuidFactory(this).getDeviceUuid().toString();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    DEVICE_ID = new DeviceUuidFactory(this).getDeviceUuid().toString();
                }
                Log.d("BindUnBindActivity",DEVICE_ID);


                // An already bound device sends type 2 (unbind), otherwise type 1 (bind).
                if (UserInfoUtil.isBindMac(this))
                    bindunbind(2,num,six);
                else
                    bindunbind(1,num,six);

                break;
        }
    }

    //绑定或解绑
    private void bindunbind(final int type, String code, String six){
        final long times = HelpUtils.getCurrentTime();

        disposables.add(HttpServiceClientJava.getInstance().busBindDevice(times
                , HelpUtils.sign(times)
                , phone
                , DEVICE_ID
                , six
                , code
                , type+""
                )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Result>() {

                    @Override
                    public void onNext(Result result) {
                        if ("0".equals(result.getCode()))
                        {
                            Toast.makeText(BusBindUnBindActivity.this,"操作成功",Toast.LENGTH_SHORT).show();
                            // The stored bindStatus mirrors the completed action, so isBindMac can
                            // read the new state on later screens.
                            if (type == 1){
                                //绑定
                                HelpUtils.setValue("userinfo", "bindStatus", "1", BusBindUnBindActivity.this);
                            }else {
                                //解绑
                                HelpUtils.setValue("userinfo", "bindStatus", "0", BusBindUnBindActivity.this);
                            }


                            finish();

                        }else {
                            // Shows the server message with the code appended, for example
                            // "message.102".
                            sna(btnOk,result.getMessage()+"."+result.getCode());
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        sna(btnOk,e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    //发送短信
    private void getNum(String phone){

        // The countdown starts before the request, so the button stays locked for 60 s even if
        // sending fails.
        timer = new GetNumberTimer(60000, 1000);
        timer.start();

        final long times = HelpUtils.getCurrentTime();

        disposables.add(HttpServiceClientJava.getInstance().getVerifyCode(times, HelpUtils.sign(times),phone  )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Result>() {

                    @Override
                    public void onNext(Result result) {

                        if (!"0".equals(result.getCode()))
                            Toasty.error(BusBindUnBindActivity.this,result.getMessage(),Toast.LENGTH_SHORT).show();

                    }

                    @Override
                    public void onError(Throwable e) {
                        Toasty.error(BusBindUnBindActivity.this,e.getMessage(),Toast.LENGTH_SHORT).show();

                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }



    /**
     * Non-static so the ticks can update btnGetNum directly.
     */
    private class GetNumberTimer extends CountDownTimer {


        public GetNumberTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);

        }

        @Override
        public void onTick(long millisUntilFinished) {
            btnGetNum.setClickable(false);

            // Integer division floors, so 59400 ms remaining shows "59s".
            btnGetNum.setText(millisUntilFinished / 1000 + "s");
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
        // Cancelling stops further ticks from touching btnGetNum after the activity is destroyed.
        if (timer != null) {
            timer.cancel();
        }
    }
}
