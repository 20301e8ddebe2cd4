/*
 * Shows a read-only real-name record: the name and the ID card number arrive as the "name" and
 * "idcard" intent extras and are copied into two text views. The title bar's back arrow and the
 * back button both just finish the screen.
 */
package com.norveren.lstea.views.mine;

import android.graphics.Color;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norveren.lstea.R;
import com.norveren.lstea.base.BaseActivity;

public class ShowRelNameActivity extends BaseActivity {
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.idcard)
    TextView idcard;
    @BindView(R.id.back)
    Button back;
    String nameStr;
    String idcardStr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_show_rel_name);
        ButterKnife.bind(this);
        initTitle();
        // A missing extra yields null, and TextView.setText(null) shows empty text rather than
        // failing.
        nameStr=getIntent().getStringExtra("name");
        idcardStr=getIntent().getStringExtra("idcard");
        name.setText(nameStr);
        idcard.setText(idcardStr);
    }

    private void initTitle() {
        setTitle("实名认证");
        setContent_color(Color.parseColor("#ffffff"));
        getLeftMenu().setOnClickListener(v -> {
            finish();

        });
    }

    @OnClick(R.id.back)
    public void onViewClicked() {
        finish();
    }
}
