/*
 * Shows a notice list that pages through the server in steps of pageSize. Pull-to-refresh reloads
 * from the start, and load-more fetches the next step. The adapter is built over listData itself,
 * so initData changes that list in place and calls notifyDataSetChanged to redraw. pageIndex is an
 * item offset rather than a page number: load-more raises it before the request, and a failed
 * request lowers it again.
 */
package com.norveren.lstea.views.mine;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.norveren.lstea.R;
import com.norveren.lstea.adapter.TagCenterAdapter;
import com.norveren.lstea.base.BaseActivity;
import com.norveren.lstea.custom.FullyLinearLayoutManager;
import com.norveren.lstea.service.HttpServiceClientJava;
import com.norveren.lstea.service.pojo.getAllNoticeList;
import com.norveren.lstea.utils.HelpUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class TagCenterActivity extends BaseActivity {
    @BindView(R.id.listview)
    RecyclerView listview;
    TagCenterAdapter tagCenterAdapter;
    /**
     * Handed to the adapter once in initView; results are added to this same list rather than
     * assigned as a new one.
     */
    List<getAllNoticeList.DataBean> listData = new ArrayList<>();
    /**
     * Item offset of the next request, moving in steps of pageSize: 0, 20, 40 and so on.
     */
    int pageIndex = 0;
    int pageSize = 20;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_tag_center);
        ButterKnife.bind(this);


        initTitle();
        initView();
        initData();
    }

    private void initData() {
        // start records the offset this request was sent with, so a rollback happens only if no
        // later refresh or load-more has moved pageIndex since.
        final int start = pageIndex;
        long timeMillis = HelpUtils.getCurrentTime();
        HttpServiceClientJava.getInstance().getAllNoticeList(timeMillis, HelpUtils.sign(timeMillis), pageIndex, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<getAllNoticeList>() {
                    @Override
                    public void onNext(getAllNoticeList result) {
                        // Any code other than "0" leaves the list unchanged, and the next
                        // load-more asks for the same page again.
                        if ("0".equals(result.getCode())){
                            // Reads the offset at response time. Only a reply that arrives while
                            // it is still 0 (a refresh or the first load) replaces the list; every
                            // other success appends.
                            if (pageIndex == 0){
                                listData.clear();
                            }
                            for (int i = 0; i < result.getData().size(); i++) {
                                listData.add(result.getData().get(i));
                            }
                            tagCenterAdapter.notifyDataSetChanged();
                        } else if (start == pageIndex && start > 0) {
                            // Example: a rejected reply for offset 40, while pageIndex is still
                            // 40, sets it back to 20.
                            pageIndex -= pageSize;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A stream error gets the same rollback as a rejected reply, then shows
                        // the exception message.
                        if (start == pageIndex && start > 0) pageIndex -= pageSize;
                        Toast.makeText(TagCenterActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void initView() {
        listview.setLayoutManager(new FullyLinearLayoutManager(this));
        tagCenterAdapter = new TagCenterAdapter(this, listData);
        listview.setAdapter(tagCenterAdapter);
        final PullToRefreshLayout pullToRefreshLayout = findViewById(R.id.activity_scrollview);
        pullToRefreshLayout.finishRefresh();
        pullToRefreshLayout.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                // After 300 ms the offset resets to 0 and the first page is requested. The refresh
                // indicator closes as soon as the request starts, not when it returns.
                new Handler().postDelayed(() -> {
                    //结束刷新
                    pageIndex = 0;
                    initData();
                    pullToRefreshLayout.finishRefresh();
                }, 300);
            }

            @Override
            public void loadMore() {
                // Raised before initData so the request asks for the next offset. The indicator
                // then closes after a fixed 1 s, whatever the response.
                pageIndex += pageSize;
                initData();
                new Handler().postDelayed(() -> {
                    //结束加载更多
                    pullToRefreshLayout.finishLoadMore();
                }, 1000);

            }
        });

    }

    private void initTitle() {
        setTitle("公告中心");
        setContent_color(Color.parseColor("#ffffff"));
        getLeftMenu().setOnClickListener(view -> {
            finish();
        });

    }
}
