/*
 * Shows a paged history list for one item of the user's profile, chosen by the "name" extra. The
 * 茶青 label loads tea history, the 活跃度 label loads activity history, and any other label loads
 * level history. Each loader sends a timestamp-signed request for the current user with pageIndex
 * and pageSize. On the main thread it then fills listData, the list the adapter was built with,
 * and notifies the adapter. Pull-to-refresh resets pageIndex to 0 and reloads, load-more advances
 * it by one page before loading, and failed loads step it back so the same page is asked for
 * again.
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
import com.norveren.lstea.adapter.GoodDetailsAdapter;
import com.norveren.lstea.base.BaseActivity;
import com.norveren.lstea.service.HttpServiceClientJava;
import com.norveren.lstea.service.pojo.getTeaHistoryList;
import com.norveren.lstea.utils.HelpUtils;
import com.norveren.lstea.utils.UserInfoUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class GoodDetailsActivity extends BaseActivity {

    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.listview)
    RecyclerView listview;

    String nameStr;
    String valueStr;
    /**
     * This is the offset of the first row to request, not a page number: it moves in steps of
     * pageSize, so the requests ask for offsets 0, 10, 20 and so on.
     */
    int pageIndex = 0;
    int pageSize = 10;
    GoodDetailsAdapter goodDetailsAdapter;
    /**
     * The loaders change this list in place and never reassign it, since it is the instance passed
     * to the adapter in initView.
     */
    List<getTeaHistoryList.DataBean> listData = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_good_details);
        ButterKnife.bind(this);
        nameStr = getIntent().getStringExtra("name");
        valueStr = getIntent().getStringExtra("value");
        // Shows both extras as "name:value"; a missing extra prints as null through string
        // concatenation.
        name.setText(nameStr + ":" + valueStr);
        initTitle();
        // initView must run before any loader, because every success callback calls
        // notifyDataSetChanged on the adapter that initView creates.
        initView();
        // The label is compared with exact strings, so any other name, including a missing one,
        // falls through to the level history.
        if ("当前茶青".equals(nameStr)) {
            initData1();
        } else if ("当前活跃度".equals(nameStr)) {
            initData2();
        } else {
            initData3();
        }
    }

    //等级
    private void initData3() {
        // start records which offset this request was for, so the callbacks can tell whether
        // pageIndex has moved since. For example, a refresh that sets pageIndex back to 0 while a
        // request for 10 is pending makes start == pageIndex false, which stops that request's
        // failure from stepping pageIndex down to -10.
        final int start = pageIndex;
        // The same timestamp is sent as an argument and passed to HelpUtils.sign, so both values
        // must come from this one call.
        long currentTime = HelpUtils.getCurrentTime();
        HttpServiceClientJava
                .getInstance()
                .getLevelHistoryList(
                        currentTime,
                        HelpUtils.sign(currentTime),
                        UserInfoUtil.getUserName(this),
                        pageIndex,
                        pageSize
                )
                .subscribeOn(Schedulers.io())                                           //在子线程中进行 Http 访问
                .observeOn(AndroidSchedulers.mainThread())                              //UI 线程处理返回接口
                .subscribe(new DisposableObserver<getTeaHistoryList>() {
                               @Override
                               public void onNext(getTeaHistoryList result) {
                                   // Only code "0" counts as success; the code is compared as a
                                   // string, so a null code is handled as a refusal.
                                   if ("0".equals(result.getCode())) {
                                       // Only the first page replaces the list; later pages
                                       // append. A non-"0" code or an error leaves the current
                                       // rows unchanged, and the next load-more asks for the
                                       // same page again.
                                       if (pageIndex == 0) {
                                           listData.clear();
                                       }
                                       // Appends rows in the order the server returns them; an
                                       // empty page leaves the list unchanged but still notifies
                                       // the adapter.
                                       for (int i = 0; i < result.getData().size(); i++) {
                                           listData.add(result.getData().get(i));
                                       }
                                       goodDetailsAdapter.notifyDataSetChanged();
                                   } else if (start == pageIndex && start > 0) {
                                       // Rolls back a load-more that the server refused: if
                                       // pageIndex was advanced from 10 to 20 and the code is not
                                       // "0", it returns to 10. The first page (start 0) is never
                                       // rolled back.
                                       pageIndex -= pageSize;
                                   }
                               }

                               @Override
                               public void onError(Throwable e) {
                                   // An error gets the same rollback as a refused page, and its
                                   // message is then shown as a toast.
                                   if (start == pageIndex && start > 0) pageIndex -= pageSize;
                                   Toast.makeText(GoodDetailsActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                               }

                               @Override
                               public void onComplete() {

                               }
                           }
                );
    }

    //活跃度
    private void initData2() {
        // Same flow as initData3, but it calls getActivityHistoryList; the response has the same
        // getTeaHistoryList type, so the callbacks are identical.
        final int start = pageIndex;
        long currentTime = HelpUtils.getCurrentTime();
        HttpServiceClientJava
                .getInstance()
                .getActivityHistoryList(
                        currentTime,
                        HelpUtils.sign(currentTime),
                        UserInfoUtil.getUserName(this),
                        pageIndex,
                        pageSize
                )
                .subscribeOn(Schedulers.io())                                           //在子线程中进行 Http 访问
                .observeOn(AndroidSchedulers.mainThread())                              //UI 线程处理返回接口
                .subscribe(new DisposableObserver<getTeaHistoryList>() {
                               @Override
                               public void onNext(getTeaHistoryList result) {
                                   if ("0".equals(result.getCode())) {
                                       if (pageIndex == 0) {
                                           listData.clear();
                                       }
                                       for (int i = 0; i < result.getData().size(); i++) {
                                           listData.add(result.getData().get(i));
                                       }
                                       goodDetailsAdapter.notifyDataSetChanged();
                                   } else if (start == pageIndex && start > 0) {
                                       pageIndex -= pageSize;
                                   }
                               }

                               @Override
                               public void onError(Throwable e) {
                                   if (start == pageIndex && start > 0) pageIndex -= pageSize;
                                   Toast.makeText(GoodDetailsActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                               }

                               @Override
                               public void onComplete() {

                               }
                           }
                );
    }

    //茶青
    private void initData1() {
        // Same flow as initData3, but it calls getTeaHistoryList.
        final int start = pageIndex;
        long currentTime = HelpUtils.getCurrentTime();
        HttpServiceClientJava
                .getInstance()
                .getTeaHistoryList(
                        currentTime,
                        HelpUtils.sign(currentTime),
                        UserInfoUtil.getUserName(this),
                        pageIndex,
                        pageSize
                )
                .subscribeOn(Schedulers.io())                                           //在子线程中进行 Http 访问
                .observeOn(AndroidSchedulers.mainThread())                              //UI 线程处理返回接口
                .subscribe(new DisposableObserver<getTeaHistoryList>() {
                               @Override
                               public void onNext(getTeaHistoryList result) {
                                   if ("0".equals(result.getCode())) {
                                       if (pageIndex == 0) {
                                           listData.clear();
                                       }
                                       for (int i = 0; i < result.getData().size(); i++) {
                                           listData.add(result.getData().get(i));
                                       }
                                       goodDetailsAdapter.notifyDataSetChanged();
                                   } else if (start == pageIndex && start > 0) {
                                       pageIndex -= pageSize;
                                   }
                               }

                               @Override
                               public void onError(Throwable e) {
                                   if (start == pageIndex && start > 0) pageIndex -= pageSize;
                                   Toast.makeText(GoodDetailsActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                               }

                               @Override
                               public void onComplete() {

                               }
                           }
                );
    }

    private void initView() {
        listview.setLayoutManager(new LinearLayoutManager(this));
        goodDetailsAdapter = new GoodDetailsAdapter(this, listData);
        listview.setAdapter(goodDetailsAdapter);
        final PullToRefreshLayout pullToRefreshLayout = findViewById(R.id.activity_scrollview);
        pullToRefreshLayout.finishRefresh();
        pullToRefreshLayout.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                // The reload starts after 300 ms. The Handler is created on the main thread, so
                // the lambda runs there and changes pageIndex on the same thread as the response
                // callbacks.
                new Handler().postDelayed(() -> {
                    pageIndex = 0;
                    if ("当前茶青".equals(nameStr)) {
                        initData1();
                    } else if ("当前活跃度".equals(nameStr)) {
                        initData2();
                    } else {
                        initData3();
                    }
                    // finishRefresh runs right after the request is sent, not when its response
                    // arrives, so the spinner can stop before the list changes.
                    pullToRefreshLayout.finishRefresh();
                }, 300);
            }

            @Override
            public void loadMore() {
                // The offset advances before the request, so the loader asks for the next page;
                // for example, 0 becomes 10. If that page fails, the callbacks step the offset
                // back.
                pageIndex += pageSize;
                if ("当前茶青".equals(nameStr)) {
                    initData1();
                } else if ("当前活跃度".equals(nameStr)) {
                    initData2();
                } else {
                    initData3();
                }
                // The load-more indicator is closed after a fixed 1000 ms, whatever the outcome of
                // the request.
                new Handler().postDelayed(() -> pullToRefreshLayout.finishLoadMore(), 1000);
            }
        });
    }

    private void initTitle() {
        setTitle("物品详情");
        setContent_color(Color.parseColor("#ffffff"));
        getLeftMenu().setOnClickListener(view -> finish());
    }
}
