/*
 * A compose screen for a new feed post. A text watcher shows the current length against 500. The
 * send button rejects empty text, or else posts the content with the user's uid through
 * createBlog. On result code "0" it shows a toast and closes, and the feed reloads when it
 * resumes. Any other code, or an error, shows the message on the button through sna.
 */
package com.norveren.lstea.views.dynamic;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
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
import com.norveren.lstea.utils.UserInfoUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

public class SendDynamicActivity extends BaseActivity {
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.btn_send)
    Button btnSend;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_send_dynamic);
        ButterKnife.bind(this);
        initTitle();
        initListener();
    }

    private void initListener() {
        etContent.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // This only shows the count. Nothing here cuts the text at 500 characters.
                tvNum.setText(s.length() + "/500");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void initTitle() {
        setTitle("发布动态");
        setContent_color(Color.parseColor("#ffffff"));
        getLeftMenu().setOnClickListener((v) -> {
            finish();
        });
    }

    @OnClick(R.id.btn_send)
    public void onViewClicked() {
        //校验
        hideSoftKeyboard(this);
        String content = etContent.getText().toString();
        // Only exactly empty text is rejected. Spaces alone are still sent.
        if ("".equals(content)) {
            sna(btnSend, "请输入发布内容.");
            return;
        }


        // The timestamp and its signature from HelpUtils.sign are sent together.
        long t = HelpUtils.getCurrentTime();
        HttpServiceClientJava.getInstance().createBlog(t, HelpUtils.sign(t), UserInfoUtil.getUid(this), content)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<Result>() {

                    @Override
                    public void onNext(Result result) {
                        // Success closes the screen so the feed underneath can reload. A non-"0"
                        // code keeps the typed text so the user can retry.
                        if ("0".equals(result.getCode())) {
                            Toast.makeText(SendDynamicActivity.this, "发布成功", Toast.LENGTH_SHORT).show();
                            finish();
                        } else {
                            sna(btnSend, result.getMessage());
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network or parsing failures show the throwable's message on the send
                        // button.
                        sna(btnSend, e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
