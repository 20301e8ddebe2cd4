/*
 * Shows the activity_about layout under a title bar with a white content color, whose left menu
 * closes the screen.
 */
package com.norveren.lstea.views.mine;

import android.graphics.Color;
import android.os.Bundle;

import butterknife.ButterKnife;

import com.norveren.lstea.R;
import com.norveren.lstea.base.BaseActivity;

public class AboutActivity extends BaseActivity {


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_about);
        ButterKnife.bind(this);
        initTitle();
    }
    private void initTitle() {
        setTitle("关于我们");
        setContent_color(Color.parseColor("#ffffff"));
        getLeftMenu().setOnClickListener(v -> finish());
    }
}
