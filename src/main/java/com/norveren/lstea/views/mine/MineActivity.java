/*
 * Shows the user's profile hub. The header shows the avatar, nickname, id, level and star level
 * from values read through UserInfoUtil, and a set of entries opens the other profile screens.
 * onCreate binds the views, publishes this instance in the static getInstance field, fills the
 * header and requests task parameters. onResume fills the header again, so changes made on other
 * screens show when the user returns. The real-name entry first asks the server for the user's
 * verification status, and the answer decides whether it opens the details screen or the form.
 */
package com.norveren.lstea.views.mine;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.norveren.lstea.R;
import com.norveren.lstea.custom.Round90ImageView;
import com.norveren.lstea.service.HttpServiceClientJava;
import com.norveren.lstea.service.pojo.getTaskParams;
import com.norveren.lstea.service.pojo.getVerifyStatus;
import com.norveren.lstea.utils.HelpUtils;
import com.norveren.lstea.utils.UserInfoUtil;
import com.norveren.lstea.views.WebClientActivity;
import com.norveren.lstea.views.citynginx.CityNginxActivity;
import com.norveren.lstea.views.recommend.RecommendActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

public class MineActivity extends AppCompatActivity {

    @BindView(R.id.icon)
    public Round90ImageView icon;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.userid)
    TextView userid;
    /**
     * Points at the most recently created instance until it is destroyed. It is set in onCreate
     * once views are bound.
     */
    public static MineActivity getInstance;
    @BindView(R.id.live)
    TextView live;
    @BindView(R.id.live2)
    TextView live2;
    @BindView(R.id.btn_rel_name)
    LinearLayout btnRelName;
    @BindView(R.id.btn_mydynamic)
    LinearLayout btnMydynamic;
    @BindView(R.id.btn_setting)
    LinearLayout btnSetting;
    @BindView(R.id.btn_recommend)
    LinearLayout btnRecommend;
    @BindView(R.id.btn_tag_center)
    LinearLayout btnTagCenter;
    @BindView(R.id.btn_citidaili)
    LinearLayout btnCitidaili;
    @BindView(R.id.btn_citidaili_list)
    LinearLayout btnCitidailiList;
    @BindView(R.id.btn_my_tea)
    LinearLayout btn_my_tea;
    @BindView(R.id.btn_tea_garden)
    LinearLayout btnTeaGarden;
    @BindView(R.id.btn_stall)
    LinearLayout btnStall;
    @BindView(R.id.btn_team)
    LinearLayout btnTeam;
    @BindView(R.id.btn_order)
    LinearLayout btnOrder;
    @BindView(R.id.btn_about_us)
    LinearLayout btnAboutUs;
    @BindView(R.id.btn_task)
    LinearLayout btnTask;
    /**
     * Holds param1 from the last successful getTaskParams response; it stays null until that
     * response arrives.
     */
    private String param1Str;
    @BindView(R.id.btn_xieyi1)
    LinearLayout btnXieyi1;
    @BindView(R.id.btn_xieyi2)
    LinearLayout btnXieyi2;
    @BindView(R.id.toSetting)
    RelativeLayout toSetting;

    @Override
    protected void onResume() {
        super.onResume();
        //视图已绑定时刷新用户信息
        if (live != null) {
            setData();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static reference only if it still points here, so destroying an older
        // instance does not wipe out a newer one that was created first.
        if (getInstance == this) {
            getInstance = null;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mine);
        ButterKnife.bind(this);
        // This is set after ButterKnife.bind, so anything reading getInstance finds the views
        // already bound.
        getInstance = this;
        setData();
        // initTea runs only in onCreate, not on resume, so param1Str is fetched once per instance.
        initTea();
    }

    private void initTea() {
        long currentTime = HelpUtils.getCurrentTime();
        HttpServiceClientJava
                .getInstance()
                .getTaskParams(
                        currentTime,
                        HelpUtils.sign(currentTime),
                        UserInfoUtil.getUserName(this)
                )
                .subscribeOn(Schedulers.io())                                           //在子线程中进行 Http 访问
                .observeOn(AndroidSchedulers.mainThread())                              //UI 线程处理返回接口
                .subscribe(new DisposableObserver<getTaskParams>() {
                               @Override
                               public void onNext(getTaskParams result) {
                                   // On code "0" only param1 is kept. Any other code shows the
                                   // server's message and leaves param1Str unchanged.
                                   if ("0".equals(result.getCode())) {
                                       param1Str = result.getData().getParam1();
                                   } else {
                                       Toast.makeText(MineActivity.this, result.getMessage(), Toast.LENGTH_SHORT).show();
                                   }
                               }

                               @Override
                               public void onError(Throwable e) {
                                   Toast.makeText(MineActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                               }

                               @Override
                               public void onComplete() {

                               }
                           }
                );
    }

    private void rel() {
        // The status is looked up by uid, while the task-parameter request in this class sends the
        // user name.
        long currentTime = HelpUtils.getCurrentTime();
        HttpServiceClientJava
                .getInstance()
                .getVerifyStatus(
                        currentTime,
                        HelpUtils.sign(currentTime),
                        UserInfoUtil.getUid(this)
                )
                .subscribeOn(Schedulers.io())                                           //在子线程中进行 Http 访问
                .observeOn(AndroidSchedulers.mainThread())                              //UI 线程处理返回接口
                .subscribe(new DisposableObserver<getVerifyStatus>() {
                               @Override
                               public void onNext(getVerifyStatus result) {
                                   if ("0".equals(result.getCode())) {
                                       // Status "1" opens ShowRelNameActivity with the name and
                                       // idcard from the response as extras; any other status
                                       // opens the RelNameActivity form. The check runs on every
                                       // tap, so the user's current status decides which screen
                                       // opens.
                                       if ("1".equals(result.getData().getStatus())) {
                                           Intent intent = new Intent(MineActivity.this, ShowRelNameActivity.class);
                                           intent.putExtra("name", result.getData().getName());
                                           intent.putExtra("idcard", result.getData().getIdcard());
                                           startActivity(intent);
                                       } else {
                                           HelpUtils.startActivityNoFinsh(MineActivity.this, RelNameActivity.class);
                                       }
                                   } else {
                                       // A refused request is shown as a long Snackbar anchored to
                                       // the real-name entry.
                                       Snackbar.make(btnRelName, result.getMessage(), Snackbar.LENGTH_LONG).show();
                                   }
                               }

                               @Override
                               public void onError(Throwable e) {
                                   Toast.makeText(MineActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                               }

                               @Override
                               public void onComplete() {

                               }
                           }
                );
    }

    private void setData() {
        Log.e("MineActivity", UserInfoUtil.getHeader(this));
        // The header URL is loaded only if it is not null, not empty and not the literal text
        // "null"; otherwise the avatar keeps whatever image it already had.
        if (!"null".equals(UserInfoUtil.getHeader(this)) && !"".equals(UserInfoUtil.getHeader(this)) && UserInfoUtil.getHeader(this) != null) {
            Glide.with(this).load(UserInfoUtil.getHeader(this)).into(icon);
        }
        // The same checks guard the nickname, and if any of them fails the placeholder text is
        // shown instead of an old name.
        if (!"null".equals(UserInfoUtil.getNickName(this)) && !"".equals(UserInfoUtil.getNickName(this)) && UserInfoUtil.getNickName(this) != null && !UserInfoUtil.getNickName(this).isEmpty()) {
            name.setText(UserInfoUtil.getNickName(this) + "");
        } else {
            name.setText("暂未设置昵称");
        }
        userid.setText("ID:" + UserInfoUtil.getUserid(this));
        // An empty or null level shows as Lv0, so the level line always ends in a value.
        if (!"".equals(UserInfoUtil.getLive(this)) && UserInfoUtil.getLive(this) != null) {
            live.setText("等级：Lv" + UserInfoUtil.getLive(this));
        } else {
            live.setText("等级：Lv0");
        }
        // Any exception in this block, including one from the Log.d call, is printed and skips the
        // star-level text. live2 then keeps its previous value while the rest of the header is
        // still filled.
        try {
            Log.d("MineActivity", UserInfoUtil.getTeamLive(this));
            if (!"".equals(UserInfoUtil.getTeamLive(this)) && UserInfoUtil.getTeamLive(this) != null) {
                live2.setText("星级：Lv" + UserInfoUtil.getTeamLive(this));
            } else {
                live2.setText("星级：Lv0");
            }
        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Every entry except btn_task goes through this handler, which dispatches on the view id;
     * btn_task has its own no-argument handler below.
     */
    @OnClick({R.id.btn_xieyi1, R.id.btn_xieyi2, R.id.btn_my_tea, R.id.btn_rel_name, R.id.btn_order, R.id.btn_team, R.id.btn_stall, R.id.btn_tea_garden, R.id.btn_tag_center, R.id.btn_recommend, R.id.btn_setting, R.id.btn_mydynamic, R.id.btn_citidaili, R.id.btn_citidaili_list, R.id.btn_about_us, R.id.toSetting})
    public void onViewClicked(View view) {
        // Ids not listed as cases are ignored, since the switch has no default branch.
        switch (view.getId()) {
            case R.id.btn_rel_name:                                                         //实名认证
                rel();
                break;
            case R.id.btn_mydynamic:
                HelpUtils.startActivityNoFinsh(this, MyDynameicActivity.class);        //我的动态
                break;
            case R.id.btn_setting:
            // The settings row and the toSetting area open the same screen.
            case R.id.toSetting:   //设置
                HelpUtils.startActivityNoFinsh(this, SettingActivity.class);
                break;
            case R.id.btn_recommend:                                                        //活动推荐
                HelpUtils.startActivityNoFinsh(this, RecommendActivity.class);
                break;
            case R.id.btn_tag_center:                                                       //标签中心
                HelpUtils.startActivityNoFinsh(this, TagCenterActivity.class);
                break;
            case R.id.btn_citidaili:                                                        //申请城市代理
                HelpUtils.startActivityNoFinsh(this, ApplyNginxActivity.class);
                break;
            case R.id.btn_xieyi1:                                                           //用户协议

                // The agreement and privacy entries both open WebClientActivity, which receives
                // the page title and url as extras.
                Intent intent = new Intent(this, WebClientActivity.class);
                intent.putExtra("title", "用户协议");
                intent.putExtra("url", "http://shop.example:18080/index/11.html");
                startActivity(intent);
                break;
            case R.id.btn_xieyi2:
                Intent intent2 = new Intent(this, WebClientActivity.class);
                intent2.putExtra("title", "隐私政策");
                intent2.putExtra("url", "http://shop.example:18080/index/22.html");
                startActivity(intent2);                                               //隐私政策
                break;
            case R.id.btn_citidaili_list:                                                   //城市代理列表
                HelpUtils.startActivityNoFinsh(this, CityNginxActivity.class);
                break;
            case R.id.btn_my_tea:                                                           //我的茶
                HelpUtils.startActivityNoFinsh(this, MyTeaActivity.class);
                break;
            case R.id.btn_tea_garden:                                                       //我的茶园
                HelpUtils.startActivityNoFinsh(this, MyTeaGardenActivity.class);
                break;
            case R.id.btn_stall:                                                            //店铺装修
                HelpUtils.startActivityNoFinsh(this, StallActivity.class);
                break;
            case R.id.btn_order:                                                            //订单管理
                HelpUtils.startActivityNoFinsh(this, OrderActivity.class);
                break;
            case R.id.btn_team:                                                             //我的团队
                HelpUtils.startActivityNoFinsh(this, MyTeamActivity.class);
                break;
            case R.id.btn_about_us:                                                         //关于我们
                HelpUtils.startActivityNoFinsh(this, AboutActivity.class);
                break;
        }
    }

    //每日任务
    @OnClick(R.id.btn_task)
    public void onViewClicked() {
        // The task entry needs no view id, so ButterKnife can call this overload without
        // arguments.
        HelpUtils.startActivityNoFinsh(this, TaskActivity.class);
    }
}
