/*
 * Shows a paged feed of blog entries in a RecyclerView. listData is shared with DynamicAdapter.
 * onCreate binds the views, builds the list and pull-to-refresh handlers, and loads offset 0
 * behind a loading indicator. Refresh and onResume reset the offset to 0, and load-more moves it
 * forward by pageSize. initData requests the current pageIndex and pageSize. Each response
 * compares the offset it was requested for with the current one, and then replaces rows, appends
 * them, drops them or moves the offset back. The list is always changed in place and then
 * notifyDataSetChanged is called.
 */
package com.norveren.lstea.views.dynamic;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.githang.statusbar.StatusBarCompat;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.norveren.lstea.R;
import com.norveren.lstea.adapter.DynamicAdapter;
import com.norveren.lstea.service.HttpServiceClientJava;
import com.norveren.lstea.service.pojo.getAllBlogs;
import com.norveren.lstea.utils.HelpUtils;
import com.norveren.lstea.utils.UserInfoUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class DynamicActivity extends Activity {

    @BindView(R.id.listview)
    RecyclerView listview;
    @BindView(R.id.btn_send)
    TextView btnSend;
    DynamicAdapter dynamicAdapter;



    /**
     * The adapter holds this same instance, so it is only cleared and appended to, never
     * reassigned.
     */
    List<getAllBlogs.DataBean> listData = new ArrayList<>();
    /**
     * A row offset, not a page number: it goes 0, 10, 20 as more is loaded.
     */
    int pageIndex = 0;
    int pageSize = 10;

    @Override
    protected void onResume() {
        super.onResume();
        if(dynamicAdapter!=null){
            // Coming back to the screen, for example after posting, reloads from the first row.
            pageIndex=0;
            pageSize = 10;
            initData();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dynamic);
        StatusBarCompat.setStatusBarColor(this, ContextCompat.getColor(this, R.color.n_bg));
        ButterKnife.bind(this);
        initView();
        HelpUtils.loading(this);
        initData();

    }

    private void initData() {
        // Captured here because pageIndex can change while the request is in flight. The callbacks
        // compare the two.
        final int start = pageIndex;
        long t = HelpUtils.getCurrentTime();
        HttpServiceClientJava.getInstance().getAllBlogs(t, HelpUtils.sign(t), UserInfoUtil.getUid(this), pageIndex, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<getAllBlogs>() {

                    @Override
                    public void onNext(getAllBlogs result) {
                        // A later page asked for before a refresh is dropped.
                        if (start > pageIndex) return;
                        if("0".equals(result.getCode())){
                            // A response for offset 0 replaces the list, and later offsets append
                            // to it. The check reads the offset the request was made for.
                            if(start == 0){
                                listData.clear();
                            }
                            // Each row of the response is appended. For example, with start 10 the
                            // rows go after the first ten.
                            for(int i =0;i<result.getData().size();i++){
                                listData.add(result.getData().get(i));
                            }
                            HelpUtils.closeLoading();
                            dynamicAdapter.notifyDataSetChanged();

                        }else{
                            HelpUtils.closeLoading();
                            // The page did not come: the next load-more asks for it again.
                            if (start == pageIndex && start > 0) pageIndex -= pageSize;
                            Toast.makeText(DynamicActivity.this, result.getMessage(), Toast.LENGTH_SHORT).show();

                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Same rollback for transport errors. If load-more moved the offset from
                        // 10 to 20 and failed, it goes back to 10, and the next load-more asks for
                        // 20 again.
                        if (start == pageIndex && start > 0) pageIndex -= pageSize;
                        Toast.makeText(DynamicActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                        HelpUtils.closeLoading();

                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    private void initView() {

        listview.setLayoutManager(new LinearLayoutManager(DynamicActivity.this));
        // The adapter is given listData itself, so later changes to it only need a notify call.
        dynamicAdapter = new DynamicAdapter(DynamicActivity.this, listData);

        listview.setAdapter(dynamicAdapter);


        final PullToRefreshLayout refreshLayout = findViewById(R.id.activity_scrollview);
        refreshLayout.finishRefresh();
        refreshLayout.setRefreshListener(new BaseRefreshListener() {

            @Override
            public void refresh() {
                // The reset runs after 300 ms. finishRefresh is called right after the request is
                // sent, not when it returns.
                new Handler().postDelayed(() -> {
                    pageIndex = 0;
                    pageSize = 10;
                    initData();
                    refreshLayout.finishRefresh();
                }, 300);
            }

            @Override
            public void loadMore() {
                // The offset advances before the request, and goes back if that page fails. For
                // example, from 10 the next load asks for rows starting at 20.
                pageIndex = pageIndex + pageSize;
                initData();
                // The load-more indicator closes after a fixed second, whether or not the page has
                // arrived.
                new Handler().postDelayed(() -> {
                    refreshLayout.finishLoadMore();
                }, 1000);
            }

        });
    }

    @OnClick(R.id.btn_send)
    public void onViewClicked() {
      // Opens the compose screen. When the user comes back, onResume reloads from offset 0.
      HelpUtils.startActivityNoFinsh(DynamicActivity.this,SendDynamicActivity.class);

    }
}
