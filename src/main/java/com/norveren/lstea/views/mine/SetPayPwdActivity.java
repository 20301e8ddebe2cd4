/*
 * Sets the user's payment password. It shows the account phone masked, requests an SMS code and
 * runs a 60-second countdown on the request button. Before sending, it checks the code and the two
 * password fields on the device, then sends the code and the MD5 of the password, with a timestamp
 * and its signature, to the server. Requests run on the io scheduler and their results come back
 * on the main thread, where success closes the screen. A separate link opens ForgetPwdActivity.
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
import com.norveren.lstea.utils.MD5Util;
import com.norveren.lstea.utils.UserInfoUtil;

import es.dmoral.toasty.Toasty;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

public class SetPayPwdActivity extends BaseActivity {


    @BindView(R.id.phone)
    TextView tvPhone;
    @BindView(R.id.var_code)
    TextInputLayout varCode;
    @BindView(R.id.btn_get_num)
    TextView btnGetNum;
    /**
     * A new timer is created on each code request; onDestroy cancels the last one.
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


    /**
     * After onCreate this holds the masked form, so any request that needs the real number reads
     * UserInfoUtil again.
     */
    private String phoneStr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_set_pay_pwd);
        ButterKnife.bind(this);
        initTitle();
        phoneStr = UserInfoUtil.getUserName(SetPayPwdActivity.this);
        // Keeps the first three and last three characters, e.g. "13812345678" becomes
        // "138*****678". The user name needs at least three characters, or substring throws.
        String p1 = phoneStr.substring(0, 3);
        String p2 = phoneStr.substring(phoneStr.length() - 3);
        phoneStr = p1 + "*****" + p2;
        tvPhone.setText(phoneStr);
    }

    //初始化标题栏
    private void initTitle() {
        setTitle("设置支付密码");
        setContent_color(Color.parseColor("#ffffff"));
        getLeftMenu().setOnClickListener(v -> finish());


    }


    @OnClick({R.id.btn_get_num, R.id.btn_send, R.id.btn_forget_pwd})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_get_num:
                // Passes the unmasked user name, because phoneStr only holds the display form.
                getNum(UserInfoUtil.getUserName(SetPayPwdActivity.this));
                break;
            case R.id.btn_send:
                // 隐藏软键盘
                hideSoftKeyboard(SetPayPwdActivity.this);

                // Checks run in this order: empty code, empty password, then a mismatch with the
                // confirmation. The first one that fails shows its message on btnSend and stops,
                // so set runs only when all three pass.
                String code = varCode.getEditText().getText().toString();
                if ("".equals(code)) {
                    sna(btnSend, "请输入验证码");
                    return;
                }

                String p = pwd.getEditText().getText().toString();
                if ("".equals(p)) {
                    sna(btnSend, "请输入密码");
                    return;
                }

                String p2 = pwd2.getEditText().getText().toString();
                if (!p2.equals(p)) {
                    sna(btnSend, "两次密码不一致");
                    return;
                }
                set(code,p);
                break;


            case R.id.btn_forget_pwd:
                HelpUtils.startActivityNoFinsh(this, ForgetPwdActivity.class);

                break;
        }
    }

    /**
     * Sends the uid, the code and the MD5 hash of the password, never the plain text. A result
     * code of "0" shows a toast and closes the screen; any other code shows the server's message,
     * and a transport error shows the exception message.
     */
    private void set(String code, String pwd) {
        long timestamp = HelpUtils.getCurrentTime();
        HttpServiceClientJava.getInstance()
                .updatePaypwd(timestamp, HelpUtils.sign(timestamp),
                        UserInfoUtil.getUid(SetPayPwdActivity.this),code, MD5Util.getMD5(pwd))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<Result>() {
                    @Override
                    public void onNext(Result result) {
                        if ("0".equals(result.getCode())) {
                            Toast.makeText(SetPayPwdActivity.this, "支付密码设置成功", Toast.LENGTH_SHORT).show();
                            finish();
                        } else {
                            sna(btnSend, result.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        sna(btnSend, e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    //获取验证码
    private void getNum(String phone) {
        // The countdown starts before the request is sent and runs whatever the outcome, so the
        // button stays blocked for the full 60 seconds even if sending fails.
        timer = new GetNumberTimer(60000, 1000);
        timer.start();

        long timestamp = HelpUtils.getCurrentTime();
        HttpServiceClientJava.getInstance()
                .getVerifyCode(timestamp, HelpUtils.sign(timestamp), phone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<Result>() {
                    @Override
                    public void onNext(Result result) {
                        // Only failures are reported; a successful request gives no message beyond
                        // the running countdown.
                        if (!"0".equals(result.getCode())) {
                            Toasty.error(SetPayPwdActivity.this, result.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toasty.error(SetPayPwdActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private class GetNumberTimer extends CountDownTimer {

        public GetNumberTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Each tick keeps the button unclickable, so no second request can start during the
            // countdown.
            btnGetNum.setClickable(false);
            // Integer division shows whole seconds, e.g. 45500 ms left shows "45s".
            btnGetNum.setText(millisUntilFinished / 1000 + "s");
        }

        @Override
        public void onFinish() {
            // Restores the original label and makes the button clickable again, ready for another
            // request.
            btnGetNum.setText("获取验证码");
            btnGetNum.setClickable(true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops ticks from touching views after the activity is destroyed.
        if (timer != null) {
            timer.cancel();
        }
    }
}
