/*
 * Checks the entered nickname and sends it, with the user id and a signed timestamp, to
 * updateNickname. On a "0" code it saves the name under userinfo/nickname, shows a toast and
 * closes. Any other code, or a failed request, shows the message in a snackbar on the button.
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
import com.norveren.lstea.utils.UserInfoUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * Changes the user's nickname through userHandler/updateNickname and stores the new one.
 */
public class ChangeNickNameActivity extends BaseActivity {

    @BindView(R.id.username)
    TextInputLayout username;
    @BindView(R.id.btn_ok)
    Button btnOk;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_change_nick_name);
        // Runs after setContentLayout so the username and btn_ok views can be found; a view
        // missing from the layout makes this call fail.
        ButterKnife.bind(this);
        setTitle("修改昵称");
        setContent_color(Color.parseColor("#ffffff"));
        getLeftMenu().setOnClickListener(view -> finish());
    }

    @OnClick(R.id.btn_ok)
    public void onViewClicked() {
        hideSoftKeyboard(this);
        // Trimming makes input of only spaces count as empty, so it is rejected; " Tea " is sent
        // as "Tea".
        String name = username.getEditText().getText().toString().trim();
        if ("".equals(name)) {
            sna(btnOk, "请输入昵称");
            return;
        }
        long timestamp = HelpUtils.getCurrentTime();
        HttpServiceClientJava.getInstance()
                .updateNickname(timestamp, HelpUtils.sign(timestamp), UserInfoUtil.getUid(this), name)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<Result>() {
                    @Override
                    public void onNext(Result result) {
                        if ("0".equals(result.getCode())) {
                            // The name is stored only after the server accepts it, so a rejected
                            // change leaves the saved nickname as it was.
                            HelpUtils.setValue("userinfo", "nickname", name, ChangeNickNameActivity.this);
                            Toast.makeText(ChangeNickNameActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
                            finish();
                        } else {
                            sna(btnOk, result.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network and parse failures end here with the throwable's message, and
                        // nothing is saved.
                        sna(btnOk, e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
