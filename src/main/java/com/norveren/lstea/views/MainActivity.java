/*
 * Gives six bottom-bar views a click handler that opens the matching screen on top of this one. On
 * creation it fires one background lastLogin request, signed with the current time. A reply with
 * code "0" overwrites the userinfo preferences that UserInfoUtil reads. The activity also exposes
 * itself through a static field for other classes.
 */
package com.norveren.lstea.views;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import com.norveren.lstea.R;
import com.norveren.lstea.service.HttpServiceClientJava;
import com.norveren.lstea.service.pojo.lastLogin;
import com.norveren.lstea.utils.HelpUtils;
import com.norveren.lstea.utils.UserInfoUtil;
import com.norveren.lstea.views.dynamic.DynamicActivity;
import com.norveren.lstea.views.exchange.ExchangeActivity;
import com.norveren.lstea.views.homepage.HomePageActivity;
import com.norveren.lstea.views.mine.MineActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * The ordinary user's main screen: a bottom bar whose tabs open the app's sections. On start it
 * refreshes the stored user record from userHandler/lastLogin.
 */
public class MainActivity extends AppCompatActivity implements View.OnClickListener {

    /**
     * Set in onCreate to the newest instance; nothing in this class clears it.
     */
    public static MainActivity getInstence;

    /**
     * Each id must exist in activity_main, or findViewById returns null and the listener loop
     * throws.
     */
    private static final int[] TABS = {R.id.tab_home, R.id.tab_dynamic, R.id.tab_exchange,
            R.id.tab_info, R.id.tab_video, R.id.tab_mine};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        // Published before the request starts, so other code can reach this screen while the reply
        // is pending.
        getInstence = this;
        for (int id : TABS) {
            findViewById(id).setOnClickListener(this);
        }
        // Runs after the listeners are set, so the bar works while the request is in flight.
        lastLogin();
    }

    @Override
    public void onClick(View view) {
        // No case calls finish, so pressing back returns to this screen.
        switch (view.getId()) {
            case R.id.tab_home:
                startActivity(new Intent(this, HomePageActivity.class));
                break;
            case R.id.tab_dynamic:
                startActivity(new Intent(this, DynamicActivity.class));
                break;
            case R.id.tab_exchange:
                startActivity(new Intent(this, ExchangeActivity.class));
                break;
            case R.id.tab_info:
                startActivity(new Intent(this, InfoActivity.class));
                break;
            case R.id.tab_video:
                startActivity(new Intent(this, ViedoActivity.class));
                break;
            case R.id.tab_mine:
                startActivity(new Intent(this, MineActivity.class));
                break;
            default:
                break;
        }
    }

    private void lastLogin() {
        // One time value feeds both the timestamp and its sign, so the two always match. The uid
        // is "" if none was ever stored.
        long time = HelpUtils.getCurrentTime();
        HttpServiceClientJava.getInstance().lastLogin(time, HelpUtils.sign(time), UserInfoUtil.getUid(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<lastLogin>() {
                    @Override
                    public void onNext(lastLogin value) {
                        // Only code "0" updates the store. Any other code, or an error, leaves the
                        // earlier values in place.
                        if ("0".equals(value.getCode())) {
                            // Adding "" turns the numeric id into the text that
                            // UserInfoUtil.getUid returns.
                            HelpUtils.setValue("userinfo", "id", value.getData().getId() + "", MainActivity.this);
                            HelpUtils.setValue("userinfo", "qrcode", value.getData().getInvitation_code(), MainActivity.this);
                            HelpUtils.setValue("userinfo", "userid", value.getData().getUserSysId(), MainActivity.this);
                            HelpUtils.setValue("userinfo", "live", value.getData().getLevel() + "", MainActivity.this);
                            HelpUtils.setValue("userinfo", "teamlive", value.getData().getTeam_level() + "", MainActivity.this);
                            // A fixed query suffix is appended to whatever getAvatar returns, and
                            // the combined text is stored as head.
                            HelpUtils.setValue("userinfo", "head", value.getData().getAvatar() + "?imageView2/1/w/300/h/300", MainActivity.this);
                            // A null nickname leaves the previous stored one in place instead of
                            // clearing it.
                            if (value.getData().getNickname() != null) {
                                HelpUtils.setValue("userinfo", "nickname", value.getData().getNickname(), MainActivity.this);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
