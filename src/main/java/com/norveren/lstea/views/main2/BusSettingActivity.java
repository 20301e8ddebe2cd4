/*
 * Settings menu for a logged-in user with four entries. Three open other screens: password change,
 * payment password setup, and safety settings, which receives the stored username as the "phone"
 * extra. Logout blanks the saved user fields, opens the login screen and closes this screen and
 * the main screen.
 */
package com.norveren.lstea.views.main2;

import android.content.Intent;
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
import com.norveren.lstea.utils.UserInfoUtil;
import com.norveren.lstea.views.LoginActivity;
import com.norveren.lstea.views.MainActivity;

public class BusSettingActivity extends BaseActivity {

    @BindView(R.id.btn_change_pwd)
    LinearLayout btnChangePwd;
    @BindView(R.id.btn_set_pay_pwd)
    LinearLayout btnSetPayPwd;
    @BindView(R.id.btn_safe_setting)
    LinearLayout btnSafeSetting;
    @BindView(R.id.btn_exit)
    Button btnExit;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_bus_setting);
        ButterKnife.bind(this);
        initTitle();
    }

    private void initTitle() {
        setTitle("设置");
        setContent_color(Color.parseColor("#ffffff"));
        getLeftMenu().setOnClickListener(v -> finish());
    }


    /**
     * One handler for all four rows; the view id picks the action.
     */
    @OnClick({R.id.btn_change_pwd, R.id.btn_set_pay_pwd, R.id.btn_safe_setting, R.id.btn_exit})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_change_pwd:
                HelpUtils.startActivityNoFinsh(this, BusChangePwdActivity.class);

                break;
            case R.id.btn_set_pay_pwd:
                HelpUtils.startActivityNoFinsh(this, BusSetPayPwdActivity.class);

                break;
            case R.id.btn_safe_setting:
                // Built as an explicit Intent because this screen, unlike the other two, needs the
                // username passed as the "phone" extra.
                Intent intent = new Intent(this,BusSafeSettingActivity.class);
                String phone = UserInfoUtil.getUserName(this);
                intent.putExtra("phone",phone);
                startActivity(intent);
                break;
            case R.id.btn_exit:
                // Logout overwrites eight keys in the "userinfo" store with empty strings instead
                // of removing them. Code that reads these keys sees "" afterwards.
                HelpUtils.setValue("userinfo", "nickname", "", BusSettingActivity.this);
                HelpUtils.setValue("userinfo", "username", "", BusSettingActivity.this);
                HelpUtils.setValue("userinfo", "islogin", "", BusSettingActivity.this);
                HelpUtils.setValue("userinfo", "id", "", BusSettingActivity.this);
                HelpUtils.setValue("userinfo", "qrcode", "", BusSettingActivity.this);
                HelpUtils.setValue("userinfo", "userid", "", BusSettingActivity.this);
                HelpUtils.setValue("userinfo", "bindStatus", "", BusSettingActivity.this);
                HelpUtils.setValue("userinfo", "live", "", BusSettingActivity.this);
                // The login screen is started and this activity finished before the main screen is
                // closed.
                HelpUtils.startActivityFinsh(BusSettingActivity.this,LoginActivity.class);

                // MainActivity.getInstence may be null if no main screen instance is set, so it is
                // checked first. Closing it keeps Back from returning to a logged-in screen.
                if (MainActivity.getInstence != null) MainActivity.getInstence.finish();
                break;
        }
    }
}
