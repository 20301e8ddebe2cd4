/*
 * Shows the gift-income screen: it sets the layout, binds annotated views with ButterKnife, and
 * gives the title bar a white content colour and a left menu that finishes the activity.
 */
package com.norveren.lstea.views.mine;

import android.graphics.Color;
import android.os.Bundle;

import butterknife.ButterKnife;

import com.norveren.lstea.R;
import com.norveren.lstea.base.BaseActivity;

public class GiftDetailsActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_gift_details);
        ButterKnife.bind(this);
        initTitle();
    }

    private void initTitle() {
        setTitle("礼物收入");
        setContent_color(Color.parseColor("#ffffff"));
        getLeftMenu().setOnClickListener(v -> finish());
    }


}
