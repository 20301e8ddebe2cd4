package com.norveren.lstea.views.mine;

import android.graphics.Color;
import android.os.Bundle;

import com.norveren.lstea.R;
import com.norveren.lstea.base.BaseActivity;

/**
 * Binding an Alipay account is not open yet: the screen says so.
 */
public class BindAliPayActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_bind_ali_pay);
        setTitle("绑定支付宝");
        setContent_color(Color.parseColor("#ffffff"));
        getLeftMenu().setOnClickListener(view -> finish());
    }
}
