/*
 * Confirmation screen after an exchange: it sets its title and content color, its left menu closes
 * the screen, and its button calls HelpUtils.startActivityFinsh with OrderActivity.
 */
package com.norveren.lstea.views.exchange;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norveren.lstea.R;
import com.norveren.lstea.base.BaseActivity;
import com.norveren.lstea.utils.HelpUtils;
import com.norveren.lstea.views.mine.OrderActivity;

public class ExchangeSuccessActivity extends BaseActivity {

    @BindView(R.id.btn_to_order)
    Button btnToOrder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_exchange_success);
        ButterKnife.bind(this);

        initTitle();

    }

    /**
     * The left menu only finishes this screen and does nothing else.
     */
    private void initTitle() {
        setTitle("兑换成功");
        setContent_color(Color.parseColor("#ffffff"));
        getLeftMenu().setOnClickListener(view -> {
            finish();
        });
    }

    /**
     * Called by the ExchangeSuccessActivity_ViewBinding class through a debouncing click listener,
     * after ButterKnife.bind in onCreate.
     */
    @OnClick(R.id.btn_to_order)
    public void onViewClicked() {
        HelpUtils.startActivityFinsh(this, OrderActivity.class);
    }
}
