/*
 * Shows the user's tea garden: counters at the top and three tabbed task lists, each backed by its
 * own RecyclerView and adapter. onCreate lays the window out behind a transparent status bar and
 * builds the tabs and adapters. It then fires the counter request and all three list requests at
 * once, with no order among their replies. Switching tabs through visibleorgone records the shown
 * list in showType and repositions the single pageIndex shared by the second and third lists;
 * pull-to-refresh and load-more act only on the list that showType names. The counters are cached
 * in the param fields, which the detail buttons and the send check pass on to other screens.
 */
package com.norveren.lstea.views.mine;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.norveren.lstea.R;
import com.norveren.lstea.adapter.EdAdapter;
import com.norveren.lstea.adapter.IngAdapter;
import com.norveren.lstea.adapter.ReceiveAdapter;
import com.norveren.lstea.service.HttpServiceClientJava;
import com.norveren.lstea.service.pojo.Result;
import com.norveren.lstea.service.pojo.TabEntity;
import com.norveren.lstea.service.pojo.getMyTasks;
import com.norveren.lstea.service.pojo.getTaskDetailsList;
import com.norveren.lstea.service.pojo.getTaskParams;
import com.norveren.lstea.utils.HelpUtils;
import com.norveren.lstea.utils.UserInfoUtil;
import com.norveren.lstea.views.main2.GiveActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class MyTeaGardenActivity extends AppCompatActivity {

    @BindView(R.id.back)
    RelativeLayout back;
    @BindView(R.id.tl_6)
    CommonTabLayout tl6;
    @BindView(R.id.btn_send)
    Button btnSend;
    @BindView(R.id.btn_chaqing_details)
    LinearLayout btnChaqingDetails;
    @BindView(R.id.param1)
    TextView param1;
    @BindView(R.id.param2)
    TextView param2;
    @BindView(R.id.param3)
    TextView param3;
    @BindView(R.id.param4)
    TextView param4;
    @BindView(R.id.btn_jingyanzhi_details)
    LinearLayout btnJingyanzhiDetails;
    @BindView(R.id.btn_shengyujiangli)
    LinearLayout btn_shengyujiangli;
    @BindView(R.id.btn_huoyuedu_details)
    LinearLayout btnHuoyueduDetails;
    @BindView(R.id.listview1)
    RecyclerView listview1;
    @BindView(R.id.listview2)
    RecyclerView listview2;
    @BindView(R.id.listview3)
    RecyclerView listview3;

    /**
     * Filled once from mTitles in initView; its order sets the tab positions 0, 1 and 2, which
     * onTabSelect maps to showType.
     */
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
    private final String[] mTitles = {"领取", "进行中", "已完成"};
    /**
     * Counter strings kept from the last successful initTopData reply; they stay null until one
     * arrives, and the click handlers pass them on as they are.
     */
    String param1Str;
    String param2Str;
    String param3Str;
    /**
     * Which list is shown: 0 for listview1, 1 for listview2, 2 for listview3. Only visibleorgone
     * sets it, and refresh and load-more read it.
     */
    int showType = 0;
    ReceiveAdapter receiveAdapter;
    IngAdapter ingAdapter;
    EdAdapter edAdapter;
    /**
     * Each list is the same instance its adapter was built with in initView, so replies change it
     * in place and then notify that adapter.
     */
    List<getMyTasks.DataBean> listData1 = new ArrayList<>();
    List<getTaskDetailsList.DataBean> listData2 = new ArrayList<>();
    List<getTaskDetailsList.DataBean> listData3 = new ArrayList<>();
    /**
     * listview2 and listview3 share this offset. It advances by pageSize per load (0, 10, 20...),
     * and a tab switch sets it one page short of the rows the shown list has (at least 0).
     */
    int pageIndex = 0;
    int pageSize = 10;

    @Override
    protected void onResume() {
        super.onResume();
        // onCreate binds the views before any onResume, so this reloads the counters whenever the
        // screen comes back to the front; on first open it repeats the request onCreate already
        // made.
        if (null != param1) {
            initTopData();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // lay the content out behind a transparent status bar
        Window window = getWindow();
        View decorView = window.getDecorView();
        // Lets the layout extend under the status bar while keeping its insets stable.
        int options = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        decorView.setSystemUiVisibility(options);
        // Colouring the status bar needs API 21, and the flag to draw system bar backgrounds must
        // be set for that colour to apply.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        setContentView(R.layout.activity_my_tea_garden);
        ButterKnife.bind(this);
        initView();
        // These four requests run in parallel; the two paged lists both ask for offset 0 because
        // pageIndex has not moved yet.
        initTopData();
        initData1();
        initData2();
        initData3();
    }

    private void initTopData() {
        long time = HelpUtils.getCurrentTime();
        // The request is signed with the current time and identifies the user by name; the reply
        // updates the fields and texts on the main thread.
        HttpServiceClientJava.getInstance().getTaskParams(time, HelpUtils.sign(time), UserInfoUtil.getUserName(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<getTaskParams>() {
                    @Override
                    public void onNext(getTaskParams getTaskParams) {
                        // Only code "0" updates the fields and texts; any other code keeps the
                        // previous values and shows the server message.
                        if ("0".equals(getTaskParams.getCode())) {
                            param1Str = getTaskParams.getData().getParam1();
                            param1.setText(param1Str);
                            param2Str = getTaskParams.getData().getParam2();
                            param2.setText(param2Str);
                            param3Str = getTaskParams.getData().getParam3();
                            param3.setText(param3Str);
                            param4.setText(param3Str);

                        } else {
                            Toast.makeText(MyTeaGardenActivity.this, getTaskParams.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(MyTeaGardenActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private void initData1() {
        long time = HelpUtils.getCurrentTime();
        HttpServiceClientJava.getInstance().getMyTasks(time, HelpUtils.sign(time), UserInfoUtil.getUserName(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<getMyTasks>() {
                    @Override
                    public void onNext(getMyTasks getMyTasks) {
                        if ("0".equals(getMyTasks.getCode())) {
                            // The receive list is not paged: each successful reply replaces all of
                            // its rows.
                            listData1.clear();
                            for (int i = 0; i < getMyTasks.getData().size(); i++) {
                                listData1.add(getMyTasks.getData().get(i));
                            }
                            receiveAdapter.notifyDataSetChanged();
                        } else {
                            Toast.makeText(MyTeaGardenActivity.this, getMyTasks.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(MyTeaGardenActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private void initData2() {
        long time = HelpUtils.getCurrentTime();
        // This request differs from the one in initData3 only in the fourth argument, 1 here and 0
        // there; its rows go to listData2, shown on the second tab, at the shared pageIndex
        // offset.
        HttpServiceClientJava.getInstance().getTaskDetailsList(time, HelpUtils.sign(time), UserInfoUtil.getUserName(this), 1, pageIndex, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<getTaskDetailsList>() {
                    @Override
                    public void onNext(getTaskDetailsList getTaskDetailsList) {
                        if ("0".equals(getTaskDetailsList.getCode())) {
                            // Whether to clear is decided by pageIndex when the reply arrives, not
                            // when the request was sent: a reply that lands after refresh has set
                            // it to 0 replaces the rows, and any other reply is appended.
                            if (pageIndex == 0) {
                                listData2.clear();
                            }
                            for (int i = 0; i < getTaskDetailsList.getData().size(); i++) {
                                listData2.add(getTaskDetailsList.getData().get(i));
                            }
                            ingAdapter.notifyDataSetChanged();
                        } else {
                            Toast.makeText(MyTeaGardenActivity.this, getTaskDetailsList.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Errors only show a message; the offset that load-more advanced stays as
                        // it is.
                        Toast.makeText(MyTeaGardenActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private void initData3() {
        long time = HelpUtils.getCurrentTime();
        HttpServiceClientJava.getInstance().getTaskDetailsList(time, HelpUtils.sign(time), UserInfoUtil.getUserName(this), 0, pageIndex, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<getTaskDetailsList>() {
                    @Override
                    public void onNext(getTaskDetailsList getTaskDetailsList) {
                        if ("0".equals(getTaskDetailsList.getCode())) {
                            // Same rule as in initData2, applied to listData3 and the third tab.
                            if (pageIndex == 0) {
                                listData3.clear();
                            }
                            for (int i = 0; i < getTaskDetailsList.getData().size(); i++) {
                                listData3.add(getTaskDetailsList.getData().get(i));
                            }
                            edAdapter.notifyDataSetChanged();
                        } else {
                            Toast.makeText(MyTeaGardenActivity.this, getTaskDetailsList.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(MyTeaGardenActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private void initView() {
        // The guard keeps the tab entries from being added twice if the list already holds them.
        if (mTabEntities.size() <= 0) {
            for (int i = 0; i < mTitles.length; i++) {
                mTabEntities.add(new TabEntity(mTitles[i], 0, 0));
            }
        }
        // A failure while setting up the tabs is only printed; the lists and the refresh listener
        // below are still set up.
        try {
            tl6.setTabData(mTabEntities);
            tl6.setOnTabSelectListener(new OnTabSelectListener() {
                @Override
                public void onTabSelect(int position) {
                    // Positions 0, 1 and 2 map to the same showType values, and only the matching
                    // list is made visible; other positions do nothing.
                    switch (position) {
                        case 0:
                            visibleorgone(0, View.VISIBLE, View.GONE, View.GONE);
                            break;
                        case 1:
                            visibleorgone(1, View.GONE, View.VISIBLE, View.GONE);
                            break;
                        case 2:
                            visibleorgone(2, View.GONE, View.GONE, View.VISIBLE);
                            break;
                    }
                }

                @Override
                public void onTabReselect(int position) {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Each adapter gets the list field that its request method fills, so those methods only
        // need to notify it.
        listview1.setLayoutManager(new LinearLayoutManager(MyTeaGardenActivity.this));
        receiveAdapter = new ReceiveAdapter(MyTeaGardenActivity.this, listData1);
        listview1.setAdapter(receiveAdapter);
        listview2.setLayoutManager(new LinearLayoutManager(MyTeaGardenActivity.this));
        ingAdapter = new IngAdapter(MyTeaGardenActivity.this, listData2);
        listview2.setAdapter(ingAdapter);
        listview3.setLayoutManager(new LinearLayoutManager(MyTeaGardenActivity.this));
        edAdapter = new EdAdapter(MyTeaGardenActivity.this, listData3);
        listview3.setAdapter(edAdapter);
        PullToRefreshLayout laout = findViewById(R.id.activity_scrollview);
        laout.finishRefresh();
        laout.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                // After 300 ms the offset resets and the shown paged list reloads from 0. On the
                // first tab nothing is requested, so that list changes only in onCreate. The
                // indicator closes before the reply arrives.
                new Handler().postDelayed(() -> {
                    pageIndex = 0;
                    if (1 == showType) {
                        initData2();
                    } else if (2 == showType) {
                        initData3();
                    }
                    laout.finishRefresh();
                }, 300);
            }

            @Override
            public void loadMore() {
                // The offset advances even on tab 0, where nothing is fetched. Switching tabs
                // sets it anew.
                pageIndex += pageSize;
                if (1 == showType) {
                    initData2();
                } else if (2 == showType) {
                    initData3();
                }
                // The load-more indicator closes after a fixed 1000 ms, independent of the reply.
                new Handler().postDelayed(() -> laout.finishLoadMore(), 1000);
            }
        });
    }

    /**
     * Points paging at the newly shown list and records it in showType. The lists keep their rows
     * and nothing is refetched here, so the next load-more asks for the rows after the ones shown.
     */
    private void visibleorgone(int showTypes, int visibility1, int visibility2, int visibility3) {
        // pageSize is set back to 10 on every switch, and the offset below is computed with that
        // value.
        pageSize = 10;
        // Rows are counted on the list being shown; the first tab counts as 0 because it is not
        // paged.
        int rows = 1 == showTypes ? listData2.size() : 2 == showTypes ? listData3.size() : 0;
        // Example: if listData3 holds 25 rows, pageIndex becomes 15 and the next load-more asks
        // from 25; with 5 rows it becomes 0 and the next load-more asks from 10.
        pageIndex = Math.max(0, rows - pageSize);
        showType = showTypes;
        listview1.setVisibility(visibility1);
        listview2.setVisibility(visibility2);
        listview3.setVisibility(visibility3);
    }


    /**
     * ButterKnife calls this for all six listed ids, and the view's id picks the action.
     */
    @OnClick({R.id.btn_send, R.id.btn_chaqing_details, R.id.btn_jingyanzhi_details, R.id.btn_huoyuedu_details, R.id.btn_shengyujiangli, R.id.back})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_send:
                isSend();
                break;
            case R.id.btn_chaqing_details:
                // The four detail buttons open the same screen with a label and one cached counter
                // string; before the counters load, that value is null.
                Intent intent1 = new Intent(MyTeaGardenActivity.this, GoodDetailsActivity.class);
                intent1.putExtra("name", "当前茶青");
                intent1.putExtra("value", param1Str);
                startActivity(intent1);
                break;
            case R.id.btn_jingyanzhi_details:
                Intent intent2 = new Intent(MyTeaGardenActivity.this, GoodDetailsActivity.class);
                intent2.putExtra("name", "当前经验值");
                intent2.putExtra("value", param3Str);
                startActivity(intent2);
                break;
            case R.id.btn_shengyujiangli:
                Intent intent3 = new Intent(MyTeaGardenActivity.this, GoodDetailsActivity.class);
                intent3.putExtra("name", "当前剩余奖励");
                intent3.putExtra("value", param3Str);
                startActivity(intent3);
                break;
            case R.id.btn_huoyuedu_details:
                Intent intent4 = new Intent(MyTeaGardenActivity.this, GoodDetailsActivity.class);
                intent4.putExtra("name", "当前活跃度");
                intent4.putExtra("value", param2Str);
                startActivity(intent4);
                break;
            case R.id.back:
                finish();
                break;
        }
    }

    private void isSend() {
        long time = HelpUtils.getCurrentTime();
        // Asks the server, with the user id and a signed timestamp, whether sending is allowed
        // before opening GiveActivity.
        HttpServiceClientJava.getInstance().getTimemils(time, HelpUtils.sign(time), UserInfoUtil.getUid(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<Result>() {
                    @Override
                    public void onNext(Result result) {
                        if ("0".equals(result.getCode())) {
                            Intent intent = new Intent(MyTeaGardenActivity.this, GiveActivity.class);
                            // The cached first counter, param1Str, is passed as "count".
                            intent.putExtra("count", param1Str);
                            startActivity(intent);
                        } else if ("-1".equals(result.getCode())) {
                            // Code "-1" shows a fixed message saying the account was registered
                            // less than seven days ago; every other code shows the server's own
                            // message.
                            Snackbar.make(btnSend, "您注册未满7天，暂时无法使用该功能哦！", Snackbar.LENGTH_LONG).show();
                        } else {
                            Snackbar.make(btnSend, result.getMessage(), Snackbar.LENGTH_LONG).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network or parsing failures show the exception message on the same
                        // Snackbar anchor as the replies.
                        Snackbar.make(btnSend, e.getMessage(), Snackbar.LENGTH_LONG).show();
                    }

                    @Override
                    public void onComplete() {
                    }
                });

    }
}
