/*
 * Shows the withdrawal-record screen, which so far only sets its layout and a white title bar
 * whose left menu closes the activity.
 */
package com.norveren.lstea.views.mine;

import android.graphics.Color;
import android.os.Bundle;

import com.norveren.lstea.R;
import com.norveren.lstea.base.BaseActivity;

/**
 *
 * 提现记录
 *
 */
public class GetMoneyActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_get_money);
        initTitle();
    }

    private void initTitle() {
        setTitle("提现记录");
        setContent_color(Color.parseColor("#ffffff"));
        getLeftMenu().setOnClickListener(view -> finish());
    }


}
