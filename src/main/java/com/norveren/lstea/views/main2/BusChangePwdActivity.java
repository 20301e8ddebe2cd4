/*
 * Lets a user reset a password in two steps. The code button reads the phone field, starts a
 * 60-second countdown on that button and requests a verification code for the number. The send
 * button then checks that the code, ID card and new password fields are non-empty and submits them
 * with the phone number kept from the first step. Both network calls run on the io scheduler and
 * report back on the main thread, where a result code of "0" counts as success and anything else,
 * or an error, is shown to the user. The countdown timer is shared between getNum and onDestroy,
 * which cancels it.
 */
package com.norveren.lstea.views.main2;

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
import com.norveren.lstea.utils.MD5Util;

import es.dmoral.toasty.Toasty;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

public class BusChangePwdActivity extends BaseActivity {
    /**
     * Phone number captured when a code is requested; change() sends this value, not the field's
     * text at submit time, and it is still null if the code button was never pressed.
     */
    String phoneStr;

    @BindView(R.id.phone)
    TextInputLayout phone;
    @BindView(R.id.var_code)
    TextInputLayout varCode;
    @BindView(R.id.btn_get_num)
    TextView btnGetNum;
    /**
     * Latest countdown created by getNum, kept so onDestroy can cancel it.
     */
    private GetNumberTimer timer;
    @BindView(R.id.pdw)
    TextInputLayout pdw;
    @BindView(R.id.idcard)
    TextInputLayout idcard;
    @BindView(R.id.btn_send)
    Button btnSend;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_bus_change_pwd);
        ButterKnife.bind(this);
        initTitle();
    }

    private void initTitle() {
        setTitle("修改密码");
        setContent_color(Color.parseColor("#ffffff"));
        getLeftMenu().setOnClickListener(view -> finish());

    }

    @OnClick({R.id.btn_get_num, R.id.btn_send})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_get_num:
                phoneStr = phone.getEditText().getText().toString();
                // Only an empty string is rejected here; whitespace or a malformed number goes to
                // the server as typed.
                if ("".equals(phoneStr)) {
                    sna(btnGetNum, "请输入手机号");
                    return;
                }
                getNum(phoneStr);
                break;
            case R.id.btn_send:
                hideSoftKeyboard(this);
                String code = varCode.getEditText().getText().toString();
                // Fields are checked in the order code, ID card, new password; the first empty one
                // shows its prompt and returns, so at most one message appears per tap.
                if ("".equals(code)) {
                    sna(btnSend, "请输入验证码");
                    return;
                }
                String cardid = idcard.getEditText().getText().toString();
                if ("".equals(cardid)) {
                    sna(btnSend, "请输入身份证后6位");
                    return;
                }
                String newpwd = pdw.getEditText().getText().toString();
                if ("".equals(newpwd)) {
                    sna(btnSend, "请输入新密码");
                    return;
                }
                // The typed password is replaced by the result of MD5Util.getMD5, and only that
                // value reaches change().
                newpwd = MD5Util.getMD5(newpwd);
                change(newpwd, code, cardid);
                break;
            default:
                break;
        }
    }

    private void change(String newpwd, String code, String cardid) {
        // One timestamp feeds both the request and HelpUtils.sign, so the signature is computed
        // over the exact time that is sent.
        long curMillis = HelpUtils.getCurrentTime();
        // The observer returned by subscribeWith is added to the inherited disposables container,
        // so this request is tracked with the activity's other subscriptions.
        disposables.add(HttpServiceClientJava.getInstance().forgetPwd(curMillis, HelpUtils.sign(curMillis), phoneStr, code, cardid, newpwd)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Result>() {
                    @Override
                    public void onNext(Result result) {
                        // Result code "0" means success: a toast is shown and the screen closes;
                        // any other code shows the server's message through sna, anchored to the
                        // send button.
                        if ("0".equals(result.getCode())) {
                            Toast.makeText(BusChangePwdActivity.this, "操作成功", Toast.LENGTH_SHORT).show();
                            finish();
                        } else {
                            sna(btnSend, result.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures reach the user only as the exception's message text.
                        sna(btnSend, e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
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
                        // Only failures are reported here; a "0" reply leaves the countdown
                        // running silently.
                        if (!"0".equals(result.getCode())) {
                            Toasty.error(BusChangePwdActivity.this, result.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toasty.error(BusChangePwdActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Drives the code button: on each tick the button is made unclickable and shows the whole
     * seconds left, and on finish its label and clickability are restored.
     */
    private class GetNumberTimer extends CountDownTimer {


        public GetNumberTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            btnGetNum.setClickable(false);
            // Integer division truncates, so 59400 ms left shows "59s".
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
        // Cancelling stops further onTick and onFinish calls from writing to the button after
        // destruction; timer is null when no code was ever requested.
        if (timer != null) {
            timer.cancel();
        }
    }
}
