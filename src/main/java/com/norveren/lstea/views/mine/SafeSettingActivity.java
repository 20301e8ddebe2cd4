/*
 * Shows the security settings screen. Its one row opens BindUnBindActivity, and the row's label is
 * picked once at creation from whether UserInfoUtil reports a bound device.
 */
package com.norveren.lstea.views.mine;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norveren.lstea.R;
import com.norveren.lstea.base.BaseActivity;
import com.norveren.lstea.utils.HelpUtils;
import com.norveren.lstea.utils.UserInfoUtil;

public class SafeSettingActivity extends BaseActivity {

    @BindView(R.id.btn_bind_unbind)
    LinearLayout btnBindUnbind;
    @BindView(R.id.text)
    TextView text;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_safe_setting);
        // Binding has to come after setContentLayout, because the views must already be inflated
        // for btnBindUnbind and text to be found.
        ButterKnife.bind(this);
        initTitle();

        // The label is set only here, so it is not refreshed if the binding state changes while
        // this screen stays open.
        if (UserInfoUtil.isBindMac(this)){
            text.setText("解绑设备");
        }else{
            text.setText("绑定设备");
        }
    }

    //初始化标题栏
    private void initTitle() {
        setTitle("安全设置");
        setContent_color(Color.parseColor("#ffffff"));
        getLeftMenu().setOnClickListener(v -> finish());
    }

    @OnClick(R.id.btn_bind_unbind)
    public void onViewClicked() {
        HelpUtils.startActivityFinsh(this, BindUnBindActivity.class);
    }
}
