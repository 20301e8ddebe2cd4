/*
 * Shows a security settings screen with one row that opens BusBindUnBindActivity and forwards the
 * "phone" extra this screen was started with. The row's label reads unbind or bind, depending on
 * UserInfoUtil.isBindMac.
 */
package com.norveren.lstea.views.main2;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norveren.lstea.R;
import com.norveren.lstea.base.BaseActivity;
import com.norveren.lstea.utils.UserInfoUtil;

public class BusSafeSettingActivity extends BaseActivity {


    @BindView(R.id.btn_bind_unbind)
    LinearLayout btnBindUnbind;

    /**
     * Copied from the launching intent's "phone" extra and passed on unchanged; null if the extra
     * was absent.
     */
    String phone;
    @BindView(R.id.text)
    TextView text;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_bus_safe_setting);
        ButterKnife.bind(this);
        initTitle();
        phone = getIntent().getStringExtra("phone");
        // The label is chosen once in onCreate, so a change made on the bind screen shows only
        // when this activity is created again.
        if (UserInfoUtil.isBindMac(this)) {
            text.setText("解绑设备");
        } else {
            text.setText("绑定设备");

        }
    }

    private void initTitle() {
        setTitle("安全设置");
        setContent_color(Color.parseColor("#ffffff"));
        getLeftMenu().setOnClickListener(view -> {
            finish();
        });

    }

    @OnClick(R.id.btn_bind_unbind)
    public void onViewClicked() {
        Intent intent = new Intent(this, BusBindUnBindActivity.class);
        intent.putExtra("phone", phone);
        startActivity(intent);
    }
}
