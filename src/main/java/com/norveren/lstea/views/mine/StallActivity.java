/*
 * Shows the stall screen with three option rows. Tapping any row shows the same "not yet open"
 * message with the tapped row as the view argument, and nothing is opened. The back arrow in the
 * title bar finishes the screen.
 */
package com.norveren.lstea.views.mine;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norveren.lstea.R;
import com.norveren.lstea.base.BaseActivity;

public class StallActivity extends BaseActivity {
    @BindView(R.id.btn_chapiaoshichang)
    LinearLayout btnChapiaoshichang;
    @BindView(R.id.btn_chaqingshichang)
    LinearLayout btnChaqingshichang;
    @BindView(R.id.btn_shenqingtanwei)
    LinearLayout btnShenqingtanwei;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_stall);
        ButterKnife.bind(this);

        initTitle();
    }

    private void initTitle() {
        setTitle("摆摊");
        setContent_color(Color.parseColor("#ffffff"));
        getLeftMenu().setOnClickListener(v -> {
            finish();

        });
    }

    /**
     * One handler serves all three ids and switches on the tapped view's id. Each branch passes
     * its own row to sna, so only that argument differs between them.
     */
    @OnClick({R.id.btn_chapiaoshichang, R.id.btn_chaqingshichang, R.id.btn_shenqingtanwei})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_chapiaoshichang:
                sna( btnChapiaoshichang,"暂未开放，敬请期待");
                break;
            case R.id.btn_chaqingshichang:
                sna( btnChaqingshichang,"暂未开放，敬请期待");
                break;
            case R.id.btn_shenqingtanwei:
                sna( btnShenqingtanwei,"暂未开放，敬请期待");
                break;
        }
    }
}
