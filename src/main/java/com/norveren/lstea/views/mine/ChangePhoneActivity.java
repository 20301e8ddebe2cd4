/*
 * Changes the account's phone number. The code button reads the old phone field, starts a
 * 60-second countdown on itself and asks the server for a verification code. The send button
 * checks that all five inputs are non-empty, then posts them with a timestamp and its signature.
 * Both requests run on the io scheduler, deliver on the main thread and are stored in the
 * inherited disposables. On result code "0" the send path blanks the stored user info, opens the
 * login screen and finishes the settings and main screens; any other code or error is passed to
 * sna.
 */
package com.norveren.lstea.views.mine;

import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.design.widget.TextInputLayout;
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
import com.norveren.lstea.utils.HelpUtils;
import com.norveren.lstea.views.LoginActivity;
import com.norveren.lstea.views.MainActivity;

import es.dmoral.toasty.Toasty;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

public class ChangePhoneActivity extends BaseActivity {


    @BindView(R.id.old_phone)
    TextInputLayout oldPhone;
    @BindView(R.id.rel_name)
    TextInputLayout relName;
    @BindView(R.id.idcard)
    TextInputLayout idcard;
    @BindView(R.id.new_phone)
    TextInputLayout newPhone;
    @BindView(R.id.var_code)
    TextInputLayout varCode;
    @BindView(R.id.btn_get_num)
    TextView btnGetNum;
    /**
     * Stays null until the first code request, so onDestroy checks it before cancelling.
     */
    private GetNumberTimer timer;
    @BindView(R.id.btn_send)
    Button btnSend;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_change_phone);
        // This must come after setContentLayout, because binding looks the ids up in the inflated
        // layout; until then every @BindView field is null.
        ButterKnife.bind(this);
        initTitle();
    }

    private void initTitle() {
        setTitle("变更手机号");
        setContent_color(Color.parseColor("#ffffff"));
        // The left menu acts as back and closes this screen.
        getLeftMenu().setOnClickListener(view -> finish());
    }

    @OnClick({R.id.btn_get_num, R.id.btn_send})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_get_num:
                // Only this path trims the input, so "  " becomes "" and shows the prompt instead
                // of requesting a code.
                String phoneNumber = oldPhone.getEditText().getText().toString().trim();
                if ("".equals(phoneNumber)){
                    sna(btnGetNum,"请输入手机号");
                    return;
                }
                getNum(phoneNumber);
                break;
            case R.id.btn_send:
                // The checks run in on-screen order and stop at the first empty field. None of
                // them trim, so a field holding only spaces passes.
                if ("".equals(oldPhone.getEditText().getText().toString())){
                    sna(btnSend,"请输入老手机号");
                    return;
                }
                if ("".equals(relName.getEditText().getText().toString())){
                    sna(btnSend,"请输入姓名");
                    return;
                }
                if ("".equals(idcard.getEditText().getText().toString())){
                    sna(btnSend,"请输入身份证号");
                    return;
                }
                if ("".equals(newPhone.getEditText().getText().toString())){
                    sna(btnSend,"请输入新手机号");
                    return;
                }
                if ("".equals(varCode.getEditText().getText().toString())){
                    sna(btnSend,"请输入验证码");
                    return;
                }
                // A single timestamp feeds both the request and HelpUtils.sign, so the value and
                // its signature describe the same moment.
                long timestamp = HelpUtils.getCurrentTime();
                disposables.add(HttpServiceClientJava.getInstance()
                        .changePhone(timestamp,HelpUtils.sign(timestamp),oldPhone.getEditText().getText().toString(),
                                varCode.getEditText().getText().toString(),
                                newPhone.getEditText().getText().toString(),
                                relName.getEditText().getText().toString(),
                                idcard.getEditText().getText().toString()
                                )
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeWith(new DisposableObserver<Result>() {
                            @Override
                            public void onNext(Result result) {
                                // The code is compared as a string, so only exactly "0" counts as
                                // success.
                                if ("0".equals(result.getCode())){
                                    Toast.makeText(ChangePhoneActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
                                    // Every userinfo key below, including islogin, id and userid,
                                    // is overwritten with an empty string before the login screen
                                    // opens.
                                    HelpUtils.setValue("userinfo", "nickname", "", ChangePhoneActivity.this);
                                    HelpUtils.setValue("userinfo", "username", "", ChangePhoneActivity.this);
                                    HelpUtils.setValue("userinfo", "islogin", "", ChangePhoneActivity.this);
                                    HelpUtils.setValue("userinfo", "id", "", ChangePhoneActivity.this);
                                    HelpUtils.setValue("userinfo", "qrcode", "", ChangePhoneActivity.this);
                                    HelpUtils.setValue("userinfo","userid","",ChangePhoneActivity.this);
                                    HelpUtils.setValue("userinfo", "live", "", ChangePhoneActivity.this);
                                    HelpUtils.startActivityFinsh(ChangePhoneActivity.this,LoginActivity.class);
                                    // The settings and main screens are closed through their
                                    // static instance fields, after the login screen has been
                                    // started.
                                    SettingActivity.getInstance.finish();
                                    MainActivity.getInstence.finish();
                                }else{
                                    // A failed change keeps the user here with the server's
                                    // message, so the inputs can be corrected and sent again.
                                    sna(btnSend,result.getMessage());
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                sna(btnSend,e.getMessage());
                            }

                            @Override
                            public void onComplete() {

                            }
                        }));
                break;
        }
    }

    private void getNum(String phoneNumber) {
        // 60000 ms in total with 1000 ms ticks. A tick at 59400 ms remaining shows "59s", because
        // the integer division drops the fraction.
        timer = new GetNumberTimer(60000, 1000);
        // The countdown starts before the request is sent, so it runs whether or not the code
        // request succeeds.
        timer.start();
        long timestamp = HelpUtils.getCurrentTime();
        disposables.add(HttpServiceClientJava.getInstance().getVerifyCode(timestamp,HelpUtils.sign(timestamp),phoneNumber)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Result>() {
                    @Override
                    public void onNext(Result result) {
                        // A success stays silent; only a non-"0" code or a transport error is
                        // shown, as an error toast.
                        if (!"0".equals(result.getCode())){
                            Toasty.error(ChangePhoneActivity.this,result.getMessage(),Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toasty.error(ChangePhoneActivity.this,e.getMessage(),Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    /**
     * Drives the code button's label and clickability from the remaining time.
     */
    private class GetNumberTimer extends CountDownTimer {

        public GetNumberTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }
        @Override
        public void onTick(long millisUntilFinished) {
            // Clickability is turned off on every tick, and the first tick arrives right after
            // start, so the button is locked during the countdown.
            btnGetNum.setClickable(false);
            btnGetNum.setText(millisUntilFinished / 1000 + "s");
        }
        @Override
        public void onFinish() {
            // Puts back the original label and lets the button request a code again.
            btnGetNum.setText("获取验证码");
            btnGetNum.setClickable(true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            // Cancelling stops further ticks from writing to the button after the activity is
            // destroyed.
            timer.cancel();
        }
    }
}
