/*
 * Shows a screen with a white content area and a title whose left menu button closes it; apart
 * from binding the layout's views, it loads no data.
 */
package com.norveren.lstea.views.mine;

import android.graphics.Color;
import android.os.Bundle;

import butterknife.ButterKnife;

import com.norveren.lstea.R;
import com.norveren.lstea.base.BaseActivity;

public class MyTeaDetailsActivity extends BaseActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_my_tea_details);
        ButterKnife.bind(this);
        initTitle();
    }

    private void initTitle() {
        setTitle("茶票明细");
        setContent_color(Color.parseColor("#ffffff"));
        getLeftMenu().setOnClickListener(view -> finish());

    }
}
