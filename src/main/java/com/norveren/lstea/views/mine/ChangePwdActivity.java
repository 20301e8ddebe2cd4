/*
 * Changes the signed-in user's password. On a click of the change button it hides the keyboard and
 * checks that the old and new passwords are non-empty. It then checks that the confirmation
 * matches the new password exactly, and after that sends both passwords. The request carries a
 * signed timestamp, the stored user id and MD5 digests of both passwords. It runs on the io
 * scheduler and reports on the main thread; code "0" shows a toast and closes the screen, and
 * anything else goes to sna.
 */
package com.norveren.lstea.views.mine;

import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.widget.Button;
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

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

public class ChangePwdActivity extends BaseActivity {


    @BindView(R.id.old_pwd)
    TextInputLayout oldPwd;
    @BindView(R.id.new_pwd)
    TextInputLayout newPwd;
    @BindView(R.id.cofim_pwd)
    TextInputLayout cofimPwd;
    @BindView(R.id.btn_change)
    Button btnChange;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_change_pwd);
        // Binding needs the content set above; until it runs, the TextInputLayout fields are null.
        ButterKnife.bind(this);
        initTitle();
    }

    private void initTitle() {
        setTitle("修改密码");
        setContent_color(Color.parseColor("#ffffff"));
        getLeftMenu().setOnClickListener(view -> finish());
    }

    @OnClick(R.id.btn_change)
    public void onViewClicked() {
        // The keyboard is hidden before any check, so it closes even when validation then fails.
        hideSoftKeyboard(this);
        String old = oldPwd.getEditText().getText().toString();
        if ("".equals(old)){
            sna(btnChange,"请输入老密码");
            return;
        }
        String newss = newPwd.getEditText().getText().toString();
        if ("".equals(newss)){
            sna(btnChange,"请输入新密码");
            return;
        }
        String cofim =cofimPwd.getEditText().getText().toString();
        // The confirmation is not checked for emptiness on its own. An empty confirmation fails
        // here only because the new password is already known to be non-empty.
        if (!newss.equals(cofim)){
            sna(btnChange,"两次密码不一致");
            return;
        }
        change(old,newss);
    }

    private void change(String old, String newss) {
        long timestamp = HelpUtils.getCurrentTime();
        // Only MD5 digests of the raw, untrimmed passwords leave the device, sent with the uid
        // read from UserInfoUtil.
        disposables.add(HttpServiceClientJava.getInstance()
                .updatePwd(timestamp, HelpUtils.sign(timestamp),UserInfoUtil.getUid(ChangePwdActivity.this), MD5Util.getMD5(old),MD5Util.getMD5(newss))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Result>() {
                    @Override
                    public void onNext(Result result) {
                        if ("0".equals(result.getCode())){
                            Toast.makeText(ChangePwdActivity.this, "操作成功", Toast.LENGTH_SHORT).show();
                            // The screen closes only on code "0"; a failure keeps the entered
                            // values for another try.
                            finish();
                        }else{
                            sna(btnChange,result.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        sna(btnChange,e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }
}
