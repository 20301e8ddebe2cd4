/*
 * Loads the signed-in user's tea history page by page into a list, along with a total value shown
 * in a counter. onCreate binds the views, sets the title, builds the adapter over the shared
 * listData and requests the first page. Pull-to-refresh resets the offset to 0 and reloads.
 * Load-more advances the offset by one page before it requests. Each reply is checked against the
 * offset it was requested for, so only current pages change the rows.
 */
package com.norveren.lstea.views.mine;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.norveren.lstea.R;
import com.norveren.lstea.adapter.MyTeaAdapter;
import com.norveren.lstea.base.BaseActivity;
import com.norveren.lstea.service.HttpServiceClientJava;
import com.norveren.lstea.service.pojo.getUserTeaHistoryList;
import com.norveren.lstea.utils.HelpUtils;
import com.norveren.lstea.utils.UserInfoUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class MyTeaActivity extends BaseActivity {

    @BindView(R.id.tv_tea_num)
    TextView tvTeaNum;
    @BindView(R.id.listview)
    RecyclerView listview;
    MyTeaAdapter myTeaAdapter;
    /**
     * Row offset, not a page number: it takes the values 0, 10, 20 as load-more adds pageSize, and
     * refresh sets it back to 0.
     */
    int pageIndex = 0;
    int pageSize = 10;
    /**
     * The adapter holds this same instance, so rows are changed in place and the adapter is then
     * notified; assigning a new list would leave the adapter showing the old one.
     */
    List<getUserTeaHistoryList.DataBean.TeaHistoryListBean> listData = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_my_tea);
        ButterKnife.bind(this);
        initTitle();
        initView();
        initData();
    }

    private void initData() {
        // The offset is captured now because refresh or load-more can change pageIndex before the
        // reply arrives, and the reply must be judged by the offset it was asked for.
        final int start = pageIndex;
        long time = HelpUtils.getCurrentTime();
        // The request runs on the io scheduler and the reply is handled on the main thread, where
        // the views are touched; the subscription is kept in the inherited disposables.
        disposables.add(HttpServiceClientJava.getInstance().getUserTeaHistoryList(time, HelpUtils.sign(time), UserInfoUtil.getUid(this), pageIndex, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<getUserTeaHistoryList>() {
                    @Override
                    public void onNext(getUserTeaHistoryList getUserTeaHistoryList) {
                        // A later page asked for before a refresh is dropped.
                        if (start > pageIndex) return;
                        if ("0".equals(getUserTeaHistoryList.getCode())) {
                            // The offset the request was made for decides: offset 0 replaces the
                            // rows and any later offset appends.
                            if (0 == start) {
                                listData.clear();
                            }
                            tvTeaNum.setText(getUserTeaHistoryList.getData().getTeaValue());
                            for (int i = 0; i < getUserTeaHistoryList.getData().getTeaHistoryList().size(); i++) {
                                listData.add(getUserTeaHistoryList.getData().getTeaHistoryList().get(i));
                            }
                            myTeaAdapter.notifyDataSetChanged();
                        } else {
                            // Any code other than "0" leaves the list and the counter unchanged,
                            // and the next load-more asks for the same page again.
                            if (start == pageIndex && start > 0) pageIndex -= pageSize;
                            Toast.makeText(MyTeaActivity.this, getUserTeaHistoryList.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failed load rolls back only if it is still the latest one: pageIndex
                        // 20 with start 20 returns to 10, while a failed first page at 0 stays 0.
                        if (start == pageIndex && start > 0) pageIndex -= pageSize;
                        Toast.makeText(MyTeaActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {
                    }
                }));
    }

    private void initView() {
        listview.setLayoutManager(new LinearLayoutManager(MyTeaActivity.this));
        myTeaAdapter = new MyTeaAdapter(MyTeaActivity.this, listData);
        listview.setAdapter(myTeaAdapter);
        PullToRefreshLayout laout = findViewById(R.id.activity_scrollview);
        laout.finishRefresh();
        laout.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                // After 300 ms the offset resets and the first page is requested; the refresh
                // indicator closes right away, before that reply arrives.
                new Handler().postDelayed(() -> {
                    pageIndex = 0;
                    initData();
                    laout.finishRefresh();
                }, 300);

            }

            @Override
            public void loadMore() {
                // Advanced before the request so that it asks for the next rows, for example
                // moving from 10 to 20; a failed reply moves it back.
                pageIndex += pageSize;
                initData();
                // The indicator closes after a fixed 1000 ms, whether or not the page has come
                // back.
                new Handler().postDelayed(() -> laout.finishLoadMore(), 1000);
            }
        });
    }

    private void initTitle() {
        setTitle("我的茶青");
        setContent_color(Color.parseColor("#ffffff"));
        getLeftMenu().setOnClickListener(view -> finish());
    }
}
