/*
 * Checks a verification code for the signed-in user before opening the change-password screen.
 * onCreate shows the username with its middle masked. The get-code button asks the server to send
 * a code and starts a 60 s countdown that keeps the button unclickable. The OK button checks the
 * typed code with the server and, on success, moves to ChangePwdActivity. Both requests use the
 * unmasked username from UserInfoUtil, not the displayed text.
 */
package com.norveren.lstea.views.mine;

import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.design.widget.TextInputLayout;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norveren.lstea.R;
import com.norveren.lstea.base.BaseActivity;
import com.norveren.lstea.service.HttpServiceClientJava;
import com.norveren.lstea.service.pojo.Result;
import com.norveren.lstea.utils.HelpUtils;
import com.norveren.lstea.utils.UserInfoUtil;

import es.dmoral.toasty.Toasty;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

public class VarChangePwdActivity extends BaseActivity {
    @BindView(R.id.phone)
    TextView tvPhone;
    @BindView(R.id.var_code)
    TextInputLayout varCode;
    @BindView(R.id.btn_get_num)
    TextView btnGetNum;
    /**
     * Recreated on each get-code request. It is cancelled in onDestroy so its callbacks stop
     * touching views once the activity is gone.
     */
    private GetNumberTimer timer;
    @BindView(R.id.btn_ok)
    Button btnOk;

    /**
     * Display copy only; after onCreate it holds the masked form.
     */
    String phoneStr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_var_change_pwd);
        ButterKnife.bind(this);


        initTitle();

        phoneStr = UserInfoUtil.getUserName(this);
        // Keeps the first three and last three characters with five asterisks between, so an
        // 11-character name shows as 3 + 5 + 3 characters.
        phoneStr = phoneStr.substring(0, 3) + "*****" + phoneStr.substring(phoneStr.length() - 3);
        tvPhone.setText(phoneStr);

    }

    private void initTitle() {
        setTitle("修改密码");
        setContent_color(Color.parseColor("#ffffff"));
        getLeftMenu().setOnClickListener(view -> {
            finish();
        });

    }

    @OnClick({R.id.btn_get_num, R.id.btn_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_get_num:
                getNum(UserInfoUtil.getUserName(this));
                break;
            case R.id.btn_ok:
                hideSoftKeyboard(this);
                String code = varCode.getEditText().getText().toString();
                // An empty code sends no request: the hint is shown and the handler returns.
                if ("".equals(code)) {
                    sna(btnOk, "请输入验证码");
                    return;
                }
                send(code);
                break;
        }
    }

    private void send(String code) {
        long timeMillis = HelpUtils.getCurrentTime();
        // The request carries the current time, its signature, the unmasked username and the typed
        // code.
        HttpServiceClientJava.getInstance().checkVCode(timeMillis, HelpUtils.sign(timeMillis), UserInfoUtil.getUserName(this), code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<Result>() {
                    @Override
                    public void onNext(Result result) {
                        if ("0".equals(result.getCode())) {

                            // Only a code of "0" counts as verified, and then
                            // HelpUtils.startActivityFinsh opens ChangePwdActivity.
                            HelpUtils.startActivityFinsh(VarChangePwdActivity.this, ChangePwdActivity.class);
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

    private class GetNumberTimer extends CountDownTimer {
        public GetNumberTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Each tick keeps the button unclickable and shows the whole seconds left; for
            // example, 59980 ms shows "59s".
            btnGetNum.setClickable(false);
            btnGetNum.setText(millisUntilFinished / 1000 + "s");
        }

        @Override
        public void onFinish() {
            // When the 60 s run out, the label is restored and the button accepts clicks again.
            btnGetNum.setText("获取验证码");
            btnGetNum.setClickable(true);
        }
    }
    private void getNum(String phone) {
        // Runs 60000 ms with a tick every 1000 ms. It starts before the request returns, so a
        // failed request still locks the button for the full time.
        timer = new GetNumberTimer(60000, 1000);
        timer.start();
        long timeMillis = HelpUtils.getCurrentTime();
        HttpServiceClientJava.getInstance().getVerifyCode(timeMillis, HelpUtils.sign(timeMillis), phone)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<Result>() {
                    @Override
                    public void onNext(Result result) {
                        // A successful send shows nothing; only a non-"0" code or a stream error
                        // shows a message.
                        if (!"0".equals(result.getCode())) {
                            Toasty.error(VarChangePwdActivity.this, result.getMessage()).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toasty.error(VarChangePwdActivity.this, e.getMessage()).show();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (timer != null) {
            timer.cancel();
        }
    }
}
