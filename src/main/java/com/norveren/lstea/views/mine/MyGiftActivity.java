/*
 * Shows the gift screen: onCreate sets the layout, binds views and sets up the title bar, whose
 * left menu closes the screen. onViewClicked handles three bound views: one shows a notice and two
 * open detail screens.
 */
package com.norveren.lstea.views.mine;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norveren.lstea.R;
import com.norveren.lstea.base.BaseActivity;
import com.norveren.lstea.utils.HelpUtils;

public class MyGiftActivity extends BaseActivity {

    @BindView(R.id.btn_get)
    Button btnGet;
    @BindView(R.id.gift_details)
    LinearLayout giftDetails;
    @BindView(R.id.get_details)
    LinearLayout getDetails;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_my_gift);
        ButterKnife.bind(this);
        initTitle();
    }

    private void initTitle() {
        setTitle("我的礼物");
        setContent_color(Color.parseColor("#ffffff"));
        getLeftMenu().setOnClickListener(v -> {
            finish();
        });
    }

    /**
     * Bound to all three ids, so the switch on the view id chooses the action, and an id outside
     * these three does nothing.
     */
    @OnClick({R.id.btn_get, R.id.gift_details, R.id.get_details})
    public void onViewClicked(View view) {

        switch (view.getId()) {
            case R.id.btn_get:
                // The button starts nothing; it only passes itself and a fixed message to the
                // inherited sna.
                sna(btnGet, "暂未开放，敬请期待");
                break;
            case R.id.gift_details:
                HelpUtils.startActivityNoFinsh(this, GiftDetailsActivity.class);
                break;
            case R.id.get_details:
                HelpUtils.startActivityNoFinsh(this, GetMoneyActivity.class);
                break;
        }

    }
}
