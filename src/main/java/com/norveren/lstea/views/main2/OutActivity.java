/*
 * Shows a paged, searchable list of history records fetched with getMyHistories using the type
 * argument "2". onCreate binds the views, then initView connects the adapter to listData and the
 * pull-to-refresh gestures, and then initData requests the first rows. Search, refresh and
 * load-more all share the row offset pageIndex. Each reply compares its own start offset with
 * pageIndex, so late pages are ignored and failed pages get retried. Replies arrive on the main
 * thread, which is the only place listData and the adapter change.
 */
package com.norveren.lstea.views.main2;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.norveren.lstea.R;
import com.norveren.lstea.adapter.OutAdapter;
import com.norveren.lstea.base.BaseActivity;
import com.norveren.lstea.service.HttpServiceClientJava;
import com.norveren.lstea.service.pojo.getMyHistories;
import com.norveren.lstea.utils.HelpUtils;
import com.norveren.lstea.utils.UserInfoUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class OutActivity extends BaseActivity {


    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.btn_search)
    Button btnSearch;
    @BindView(R.id.listview)
    RecyclerView listview;

    OutAdapter outAdapter;

    /**
     * Row offset, not a page number: it steps by pageSize, so after two load-mores it is 40 and
     * the next request covers rows 40–59.
     */
    int pageIndex = 0;
    int pageSize = 20;

    /**
     * Given to OutAdapter at construction, then only cleared or appended in place and followed by
     * notifyDataSetChanged; it is never replaced.
     */
    List<getMyHistories.DataBean> listData = new ArrayList<>();
    String key="";
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_out);
        ButterKnife.bind(this);
        initTitle();
        initView();
        initData();
    }

    private void initView() {
        listview.setLayoutManager(new LinearLayoutManager(this));
        outAdapter = new OutAdapter(this, listData);
        listview.setAdapter(outAdapter);

        //初始化控件
        PullToRefreshLayout refreshLayout = findViewById(R.id.activity_scrollview);
        refreshLayout.finishRefresh();
        //设置监听器
        refreshLayout.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                //刷新时产生的回调，在这里写刷新的逻辑
                new Handler().postDelayed(() -> {
                    pageIndex = 0;
                    initData();
                    //结束刷新
                    refreshLayout.finishRefresh();
                }, 300);

            }

            @Override
            public void loadMore() {
                //加载时产生的回调，在这里写加载的逻辑
                pageIndex = pageIndex + pageSize;
                initData();
                // The indicator closes after one second regardless of whether the reply came back.
                new Handler().postDelayed(() -> //结束加载
                        refreshLayout.finishLoadMore(), 1000);
            }
        });
    }

    private void initData() {
        // Remembers the offset this request was sent with. If a search resets pageIndex to 0 while
        // the page at 20 is loading, that reply sees 20 > 0 and is dropped.
        final int start = pageIndex;
        long timeStamp = HelpUtils.getCurrentTime();
        // Sends a timestamp with its HelpUtils signature, the user id, the key, type "2", the
        // offset and pageSize; the subscription is added to the inherited disposables.
        disposables.add(HttpServiceClientJava.getInstance().getMyHistories(timeStamp, HelpUtils.sign(timeStamp), UserInfoUtil.getUid(this),key,"2",pageIndex,pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<getMyHistories>() {
                    @Override
                    public void onNext(getMyHistories value) {
                        // A later page asked for before a search or refresh is dropped.
                        if (start > pageIndex) return;
                        // Only code "0" changes the list, and only a reply for offset 0 replaces
                        // it; any other code or a failed request leaves the rows as they were and
                        // the next load-more asks for the same page again.
                        if("0".equals(value.getCode())){
                            if(start==0){
                                listData.clear();
                            }
                           for(int i=0;i<value.getData().size();i++){
                               listData.add(value.getData().get(i));
                            }
                            outAdapter.notifyDataSetChanged();
                        } else if (start == pageIndex && start > 0) {
                            // Example: a load-more at 60 gets a non-"0" code, pageIndex goes back
                            // to 40, and the next pull asks for 60 again.
                            pageIndex -= pageSize;
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        if (start == pageIndex && start > 0) pageIndex -= pageSize;
                        Toast.makeText(OutActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {

                    }
                }));


    }

    private void initTitle() {
        setTitle("转出记录");
        setContent_color(Color.parseColor("#ffffff"));
        getLeftMenu().setOnClickListener(v -> finish());
    }




    @OnClick(R.id.btn_search)
    public void onViewClicked() {
        // The trimmed input becomes the key, and the offset resets to 0 so the reply clears the
        // old rows before adding the new ones.
        key=etSearch.getText().toString().trim();
        pageIndex=0;
        initData();
    }
}
