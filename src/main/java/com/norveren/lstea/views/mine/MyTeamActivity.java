/*
 * Shows team figures and a paged list of team members, loading both from HttpServiceClientJava
 * when the screen is created. initData fills the four counters once. initInvaldData fetches one
 * page at the offset in pageIndex and either replaces or extends listData, which the RecyclerView
 * adapter shows. Pull-to-refresh resets pageIndex to 0 before fetching and load-more first
 * advances it by pageSize, so pageIndex is state shared between those callbacks and each response,
 * and a failed page rolls the offset back. Each request is added to disposables and delivers its
 * result on the main thread.
 */
package com.norveren.lstea.views.mine;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.norveren.lstea.R;
import com.norveren.lstea.adapter.IInvaldAdapter;
import com.norveren.lstea.base.BaseActivity;
import com.norveren.lstea.custom.FullyLinearLayoutManager;
import com.norveren.lstea.custom.Round90ImageView;
import com.norveren.lstea.service.HttpServiceClientJava;
import com.norveren.lstea.service.pojo.getMyTeams;
import com.norveren.lstea.service.pojo.getTeamPoint;
import com.norveren.lstea.utils.HelpUtils;
import com.norveren.lstea.utils.UserInfoUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class MyTeamActivity extends BaseActivity {

    @BindView(R.id.parm1)
    TextView parm1;
    @BindView(R.id.parm2)
    TextView parm2;
    @BindView(R.id.parm3)
    TextView parm3;
    @BindView(R.id.parm4)
    TextView parm4;
    @BindView(R.id.img)
    Round90ImageView img;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.live)
    TextView live;
    @BindView(R.id.id_code)
    TextView idCode;
    @BindView(R.id.time)
    TextView time;
    @BindView(R.id.listview)
    RecyclerView listview;
    @BindView(R.id.user_layout)
    LinearLayout userLayout;
    /**
     * Built in initView around listData, and it must exist before any page response calls
     * notifyDataSetChanged.
     */
    IInvaldAdapter iInvaldAdapter;

    List<getMyTeams.DataBean.MyteamsBean> listData = new ArrayList<>();
    /**
     * This is an item offset, not a page number: it moves 0, 10, 20 in steps of pageSize.
     */
    int pageIndex = 0;
    int pageSize = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_my_team);
        ButterKnife.bind(this);
        initTitle();
        initView();
        // These are two independent requests, and since each updates its own views, their
        // responses may arrive in either order.
        initData();
        initInvaldData();

    }

    private void initInvaldData() {
        // Records the offset this request asked for; the failure paths compare it with pageIndex
        // to see whether a later refresh or load-more has moved it.
        final int start = pageIndex;
        long timeAPP = HelpUtils.getCurrentTime();
        String sign = HelpUtils.sign(timeAPP);
        String uid = UserInfoUtil.getUid(this);
        // The request carries the current time, the value HelpUtils.sign derives from it and the
        // stored uid, along with the offset and page size. Work runs on the io scheduler, and
        // results come back on the main thread so the views can be touched.
        disposables.add(HttpServiceClientJava.getInstance().getMyTeams(timeAPP, sign, uid, pageIndex, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<getMyTeams>() {
                    @Override
                    public void onNext(getMyTeams myTeams) {
                        if ("0".equals(myTeams.getCode())) {
                            // With no user object the header row is hidden, but the member list
                            // below is still filled.
                            if (myTeams.getData().getUser() == null) {
                                userLayout.setVisibility(View.GONE);
                            } else {
                                name.setText(myTeams.getData().getUser().getNickname());
                                String level = myTeams.getData().getUser().getLevel();
                                time.setText("上次活跃时间：" + myTeams.getData().getUser().getActivityTimeStr());
                                // A missing level shows as Lv0, and a level of "3" shows as Lv3.
                                if (level == null) {
                                    live.setText("Lv0");
                                } else {
                                    live.setText("Lv" + level);
                                }
                                // Any exception from the image load is printed, and the rest of
                                // the header is still set.
                                try {
                                    if (MyTeamActivity.this != null) {
                                        Glide.with(MyTeamActivity.this).load(myTeams.getData().getUser().getAvatar()).into(img);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                idCode.setText("ID：" + myTeams.getData().getUser().getUserSysId());
                            }
                            // Offset 0 means a first load or a refresh, so the old rows are
                            // dropped. Any other offset appends, so rows 10 to 19 follow rows 0 to
                            // 9.
                            if (pageIndex == 0) {
                                listData.clear();
                            }
                            for (int i = 0; i < myTeams.getData().getMyteams().size(); i++) {
                                listData.add(myTeams.getData().getMyteams().get(i));
                            }
                            iInvaldAdapter.notifyDataSetChanged();

                        } else {
                            // Any code but "0" shows the server message and leaves the list
                            // untouched; the next load-more asks for the same page again.
                            if (start == pageIndex && start > 0) pageIndex -= pageSize;
                            Toast.makeText(MyTeamActivity.this, myTeams.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Rolls back only when no later call has moved pageIndex and this was not
                        // the first page. For example, a failed load at offset 20 puts pageIndex
                        // back to 10, so the next load-more asks for 20 again.
                        if (start == pageIndex && start > 0) pageIndex -= pageSize;
                        Toast.makeText(MyTeamActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    private void initView() {
        listview.setLayoutManager(new FullyLinearLayoutManager(this));
        iInvaldAdapter = new IInvaldAdapter(MyTeamActivity.this, listData);
        listview.setAdapter(iInvaldAdapter);


        // Looked up by id rather than bound, and captured by both callbacks below.
        PullToRefreshLayout pullToRefreshLayout = findViewById(R.id.activity_scrollview);
        pullToRefreshLayout.finishRefresh();
        pullToRefreshLayout.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                //下拉刷新
                new Handler().postDelayed(() -> {
                    // After a 300 ms delay on this thread's looper, the offset resets to 0, and
                    // the spinner stops right after the request is sent, not when the response
                    // arrives.
                    pageIndex = 0;
                    initInvaldData();
                    pullToRefreshLayout.finishRefresh();
                }, 300);
            }

            @Override
            public void loadMore() {
                //上拉加载
                pageIndex += pageSize;
                initInvaldData();
                new Handler().postDelayed(() -> pullToRefreshLayout.finishLoadMore(), 1000);
            }
        });
    }

    private void initData() {
        long timeAPP = HelpUtils.getCurrentTime();
        String sign = HelpUtils.sign(timeAPP);
        String uid = UserInfoUtil.getUid(this);
        disposables.add(HttpServiceClientJava.getInstance().getTeamPoint(timeAPP, sign, uid)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<getTeamPoint>() {
                    @Override
                    public void onNext(getTeamPoint teamPoint) {
                        // Only code "0" fills the counters; any other code, or an error, passes
                        // the message to sna together with the name view.
                        if ("0".equals(teamPoint.getCode())) {
                            parm1.setText(teamPoint.getData().getCount());
                            String param1 = teamPoint.getData().getParam1();
                            // A value of "0.0" is shown as "0", and other strings such as "12.5"
                            // are shown unchanged. The count is shown as it arrives.
                            if ("0.0".equals(param1)) {
                                param1 = "0";
                            }
                            parm2.setText(param1);
                            String param2 = teamPoint.getData().getParam2();
                            if ("0.0".equals(param2)) {
                                param2 = "0";
                            }
                            parm3.setText(param2);
                            String param3 = teamPoint.getData().getParam3();
                            if ("0.0".equals(param3)) {
                                param3 = "0";
                            }
                            parm4.setText(param3);
                        } else {
                            sna(name, teamPoint.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        sna(name, e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    private void initTitle() {
        setTitle("我的团队");
        setContent_color(Color.parseColor("#ffffff"));
        getLeftMenu().setOnClickListener(v -> finish());
    }
}
