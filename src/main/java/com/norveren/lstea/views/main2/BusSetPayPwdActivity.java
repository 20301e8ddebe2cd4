/*
 * Lets a logged-in user set a payment password after confirming a verification code sent to the
 * stored username, plus the last six digits of an ID card. onCreate shows the username masked. The
 * get-code button starts a 60-second countdown that locks it, then requests the code. The send
 * button checks the inputs in order and hands them to set(), which posts an MD5 hash of the
 * password and closes the screen when the server reports success. The timer and both requests
 * share the bound views, and onDestroy stops the countdown.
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
import com.norveren.lstea.utils.UserInfoUtil;
import com.norveren.lstea.views.mine.ForgetPwdActivity;

import es.dmoral.toasty.Toasty;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

public class BusSetPayPwdActivity extends BaseActivity {


    /**
     * Holds only the masked display form after onCreate; requests read the username again instead
     * of using this field.
     */
    private String phoneStr;
    @BindView(R.id.idcard)
    TextInputLayout idcard;
    @BindView(R.id.phone)
    TextView tvPhone;
    @BindView(R.id.var_code)
    TextInputLayout varCode;
    @BindView(R.id.btn_get_num)
    TextView btnGetNum;
    /**
     * Replaced by each get-code tap and kept only so onDestroy can cancel the latest countdown.
     */
    private GetNumberTimer timer;
    @BindView(R.id.pwd)
    TextInputLayout pwd;
    @BindView(R.id.pwd2)
    TextInputLayout pwd2;
    @BindView(R.id.btn_send)
    Button btnSend;
    @BindView(R.id.btn_forget_pwd)
    TextView btnForgetPwd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_bus_set_pay_pwd);
        ButterKnife.bind(this);
        initTitle();
        phoneStr = UserInfoUtil.getUserName(this);
        // Keeps the first three and last three characters and puts five asterisks between them,
        // whatever the length, so "12345678901" becomes "123*****901".
        phoneStr = phoneStr.substring(0, 3) + "*****" + phoneStr.substring(phoneStr.length() - 3);
        tvPhone.setText(phoneStr);
    }


    private void initTitle() {
        setTitle("设置支付密码");
        setContent_color(Color.parseColor("#ffffff"));
        getLeftMenu().setOnClickListener(v -> finish());
    }


    /**
     * The ButterKnife binder routes all three views here; the view id picks the action.
     */
    @OnClick({R.id.btn_forget_pwd, R.id.btn_get_num, R.id.btn_send})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_forget_pwd:
                HelpUtils.startActivityNoFinsh(this, ForgetPwdActivity.class);
                break;
            case R.id.btn_get_num:
                // Sends the unmasked stored username, not the masked text in phoneStr.
                String phone = UserInfoUtil.getUserName(this);
                getNum(phone);
                break;
            case R.id.btn_send:
                // Checks run in a fixed order and stop at the first failure: code, password,
                // matching second password, then ID digits. Only the first problem is shown.
                hideSoftKeyboard(this);
                String var = varCode.getEditText().getText().toString();
                if ("".equals(var)) {
                    sna(btnSend, "请输入验证码");
                    return;
                }

                String password = pwd.getEditText().getText().toString();

                if ("".equals(password)) {
                    sna(btnSend, "请输入密码");
                    return;
                }

                String password2 = pwd2.getEditText().getText().toString();
                // An empty second entry fails here whenever the first password is non-empty.
                // Values are compared without trimming, so a trailing space counts as a mismatch.
                if (!password2.equals(password)) {
                    sna(btnSend, "两次密码不一致");
                    return;
                }

                String idcardstr = idcard.getEditText().getText().toString();
                if ("".equals(idcardstr)) {
                    sna(btnSend, "请输入身份证后6位");
                    return;
                }

                set(var, password, idcardstr);
                break;
        }
    }

    /**
     * Signs the request with the current time and sends username, code, ID digits and the MD5 of
     * the password. The subscription is added to the inherited disposables, and the result comes
     * back on the main thread.
     */
    private void set(String var, String password, String idcardstr) {

        long time = HelpUtils.getCurrentTime();
        String sign = HelpUtils.sign(time);
        HttpServiceClientJava.PSApiInterface instence = HttpServiceClientJava.getInstance();
        String username = UserInfoUtil.getUserName(this);
        disposables.add(instence.updatePaypwd(time, sign, username, var, idcardstr, MD5Util.getMD5(password))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Result>() {
                    @Override
                    public void onNext(Result result) {
                        // Only code "0" counts as success. That shows a toast and finishes the
                        // activity; any other code leaves the screen open and shows the server
                        // message.
                        if ("0".equals(result.getCode())) {
                            Toast.makeText(BusSetPayPwdActivity.this, "支付密码设置成功", Toast.LENGTH_SHORT).show();
                            finish();
                        } else {
                            sna(btnSend, result.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network or parsing failures show the exception message in the same place
                        // as server errors.
                        sna(btnSend, e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    /**
     * The countdown starts before the request is sent and runs to the end even if the request
     * fails, so the button stays locked for the full minute either way.
     */
    private void getNum(String username) {
        // 60000 ms total with a tick every 1000 ms gives about sixty updates of the button label.
        timer = new GetNumberTimer(60000, 1000);
        timer.start();

        long time = HelpUtils.getCurrentTime();
        String sign = HelpUtils.sign(time);
        HttpServiceClientJava.PSApiInterface instence = HttpServiceClientJava.getInstance();
        disposables.add(instence.getVerifyCode(time, sign, username)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Result>() {
                    @Override
                    public void onNext(Result result) {
                        // Success is silent because the running countdown already gives feedback;
                        // only a non-"0" code is reported.
                        if (!"0".equals(result.getCode())) {
                            Toasty.error(BusSetPayPwdActivity.this, result.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toasty.error(BusSetPayPwdActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {

                    }
                }));

    }

    /**
     * Inner class so its callbacks can reach btnGetNum directly on the main thread.
     */
    private class GetNumberTimer extends CountDownTimer {
        /**
         * @param millisInFuture    总时长
         * @param countDownInterval 时间间隔
         */
        public GetNumberTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // The button is locked on each tick rather than at start, so it becomes unclickable at
            // the first tick.
            btnGetNum.setClickable(false);
            // Integer division truncates, so 45500 ms left shows "45s".
            btnGetNum.setText(millisUntilFinished / 1000 + "s");
        }

        @Override
        public void onFinish() {
            // Restores the label and unlocks the button for another request.
            btnGetNum.setText("获取验证码");
            btnGetNum.setClickable(true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // timer stays null if no code was ever requested, so it is checked before cancel.
        if (timer != null) {
            timer.cancel();
        }
    }
}
