/*
 * Shows a screen whose title bar's left item closes it, whose details row opens
 * MyTeaDetailsActivity, and whose pay button pops up a bottom dialog. Layout, binding and title
 * are set up in onCreate. Clicks arrive through onViewClicked, which ButterKnife wires from the
 * annotation.
 */
package com.norveren.lstea.views.mine;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norveren.lstea.R;
import com.norveren.lstea.base.BaseActivity;
import com.norveren.lstea.utils.DensityUtil;
import com.norveren.lstea.utils.HelpUtils;

public class MyTeaTicketActivity extends BaseActivity {
    @BindView(R.id.btn_pay)
    Button btnPay;
    @BindView(R.id.tea_details)
    LinearLayout teaDetails;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_my_tea_ticket);
        // Binding must follow setContentLayout, since the bound ids are looked up in content that
        // is already set.
        ButterKnife.bind(this);
        initTitle();
    }

    private void initTitle() {
        setTitle("我的茶票");
        setContent_color(Color.parseColor("#ffffff"));
        getLeftMenu().setOnClickListener(v -> finish());
    }

    @OnClick({R.id.btn_pay, R.id.tea_details})
    public void onViewClicked(View view) {
        // Only these two ids are wired by the annotation, so no other case is needed.
        switch (view.getId()) {
            case R.id.btn_pay:
                showPay();
                break;
            case R.id.tea_details:
                HelpUtils.startActivityNoFinsh(this, MyTeaDetailsActivity.class);
                break;
        }
    }

    private void showPay() {
        final Dialog bottomDialog = new Dialog(this, R.style.BottomDialog);
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_buttom_pay, null);
        bottomDialog.setContentView(contentView);
        // Layout params are read only after setContentView, because a view inflated with a null
        // parent has none until the dialog adds it.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) contentView.getLayoutParams();
        // The width is the screen width minus 16dp. For example, if dip2px returns 48 for 16f, a
        // 1080-pixel screen gives 1032.
        layoutParams.width = getResources().getDisplayMetrics().widthPixels - DensityUtil.dip2px(this, 16f);
        layoutParams.bottomMargin = DensityUtil.dip2px(this, 8f);
        contentView.setLayoutParams(layoutParams);

        TextView pay = contentView.findViewById(R.id.pay);
        pay.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Shows a short toast and dismisses the dialog; the final local lets this listener
                // reach bottomDialog.
                Toast.makeText(MyTeaTicketActivity.this, "充值成功", Toast.LENGTH_SHORT).show();
                bottomDialog.dismiss();
            }
        });
        // Gravity and animation are set before show, so the dialog opens at the bottom with its
        // style's animation.
        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
        bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        bottomDialog.show();
    }
}
