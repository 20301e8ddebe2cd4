/*
 * Shows the current user's own blog posts in a paged list with pull-to-refresh and load-more, plus
 * two links to the gift and tea-ticket screens. onCreate binds the views, sets up the title, list
 * and refresh listener, shows a loading indicator and requests the first page. initData fetches
 * the page at offset pageIndex and merges it into listData, which the adapter displays. pageIndex
 * is an item offset shared by the refresh and load-more callbacks and the reply handler, which
 * uses it to discard stale replies and to step back after a failed page.
 */
package com.norveren.lstea.views.mine;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.norveren.lstea.R;
import com.norveren.lstea.adapter.MyDynamicAdapter;
import com.norveren.lstea.base.BaseActivity;
import com.norveren.lstea.service.HttpServiceClientJava;
import com.norveren.lstea.service.pojo.getAllBlogs;
import com.norveren.lstea.utils.HelpUtils;
import com.norveren.lstea.utils.UserInfoUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class MyDynameicActivity extends BaseActivity {

    @BindView(R.id.listview)
    RecyclerView listview;
    MyDynamicAdapter dynamicAdapter;
    @BindView(R.id.no_data)
    ImageView noData;
    @BindView(R.id.my_tea)
    TextView myTea;
    @BindView(R.id.my_lw)
    TextView myLw;
    private List<getAllBlogs.DataBean> listData = new ArrayList<>();
    /**
     * Offset of the first item to request, moved in steps of pageSize: 0, 10, 20 and so on.
     */
    int pageIndex = 0;
    int pageSize = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_my_dynameic);
        ButterKnife.bind(this);
        initTitle();
        initView();
        HelpUtils.loading(this);
        initData();
    }

    private void initData() {
        // The offset this request was made for, compared with pageIndex when the reply arrives,
        // because the refresh and load-more callbacks may have moved pageIndex in the meantime.
        final int start = pageIndex;
        long timestamp = HelpUtils.getCurrentTime();
        // The request carries a timestamp, its signature and the user id; it runs on the io
        // scheduler and delivers on the main thread so the handlers can update views, and the
        // subscription is added to the inherited disposables.
        disposables.add(HttpServiceClientJava.getInstance().getMyBlogs(timestamp, HelpUtils.sign(timestamp), UserInfoUtil.getUid(this), pageIndex, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<getAllBlogs>() {
                    @Override
                    public void onNext(getAllBlogs result) {
                        // A later page asked for before a refresh is dropped.
                        if (start > pageIndex) return;
                        if ("0".equals(result.getCode())) {
                            // A reply for offset 0 replaces the list instead of appending to it,
                            // which is how a refresh drops the pages loaded before it.
                            if (start == 0) {
                                listData.clear();
                            }
                            // An empty later page leaves the no-data image as it was; only an
                            // empty first page shows it, and any non-empty page hides it.
                            if (result.getData().size() == 0 && start == 0) {
                                noData.setVisibility(View.VISIBLE);
                            } else if (result.getData().size() > 0) {
                                noData.setVisibility(View.GONE);
                            }
                            for (int i = 0; i < result.getData().size(); i++) {
                                listData.add(result.getData().get(i));
                            }
                            dynamicAdapter.notifyDataSetChanged();
                            HelpUtils.closeLoading();
                        } else {
                            // On a code other than "0" the list is left unchanged, the next
                            // load-more asks for the same page again, and the loading indicator is
                            // closed.
                            if (start == pageIndex && start > 0) pageIndex -= pageSize;
                            HelpUtils.closeLoading();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Same rollback as for a failed code: if load-more moved pageIndex from 10
                        // to 20 for this request and it errors, pageIndex returns to 10, unless a
                        // refresh or a newer load-more has already changed it.
                        if (start == pageIndex && start > 0) pageIndex -= pageSize;
                        HelpUtils.closeLoading();
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    private void initTitle() {
        setTitle("我的动态");
        setContent_color(Color.parseColor("#ffffff"));
        getLeftMenu().setOnClickListener(v -> {
            finish();
        });
    }

    private void initView() {
        listview.setLayoutManager(new LinearLayoutManager(this));
        dynamicAdapter = new MyDynamicAdapter(this, listData);
        listview.setAdapter(dynamicAdapter);
        PullToRefreshLayout refreshLayout = findViewById(R.id.activity_scrollview);
        refreshLayout.finishRefresh();
        refreshLayout.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                // Waits 300 ms, then restarts from offset 0; finishRefresh runs right after the
                // request starts, not when its reply arrives.
                new Handler().postDelayed(() -> {
                    pageIndex=0;
                    initData();
                    refreshLayout.finishRefresh();
                }, 300);
            }

            @Override
            public void loadMore() {
                // The offset moves before the request is sent, and initData's rollback relies on
                // this value; the load-more indicator closes after a fixed 1000 ms whatever the
                // reply.
                pageIndex += pageSize;
                initData();
                new Handler().postDelayed(() -> refreshLayout.finishLoadMore(), 1000);
            }
        });

    }

    /**
     * Opens the gift screen for the my_lw label and the tea-ticket screen for the my_tea label.
     */
    @OnClick({R.id.my_lw, R.id.my_tea})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.my_lw:
                HelpUtils.startActivityNoFinsh(this, MyGiftActivity.class);
                break;
            case R.id.my_tea:
                HelpUtils.startActivityNoFinsh(this, MyTeaTicketActivity.class);
                break;
        }
    }
}
