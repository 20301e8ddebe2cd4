/*
 * Shows the signed-in user's orders in a paged list with three filter tabs, loading each page from
 * the order service and opening an order's details on tap. onCreate binds the views, then initView
 * wires up the adapter, the tabs and pull-to-refresh, and initData loads the first page. The tabs,
 * refresh and load-more all change the shared stutas and pageIndex fields and then call initData.
 * initData reads those fields when it builds the request and again when the reply lands, to decide
 * whether to keep the reply. listData is shared by reference with OrderAdapter, so every change to
 * it is followed by notifyDataSetChanged.
 */
package com.norveren.lstea.views.mine;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.norveren.lstea.R;
import com.norveren.lstea.adapter.OrderAdapter;
import com.norveren.lstea.base.BaseActivity;
import com.norveren.lstea.service.HttpServiceClientJava;
import com.norveren.lstea.service.pojo.TabEntity;
import com.norveren.lstea.service.pojo.getOrderListByStatus;
import com.norveren.lstea.utils.HelpUtils;
import com.norveren.lstea.utils.UserInfoUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class OrderActivity extends BaseActivity {


    /**
     * Filled once in initView from mTitles; the size check there stops duplicate tabs if initView
     * runs again.
     */
    private ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();

    @BindView(R.id.tl_6)
    CommonTabLayout tl6;

    private final String[] mTitles = {
            "全部", "待发货", "已发货"
    };
    @BindView(R.id.listview)
    RecyclerView listview;

    OrderAdapter orderAdapter;

    /**
     * This same list instance is handed to OrderAdapter and is cleared and refilled in place, so
     * the adapter always sees the current rows.
     */
    List<getOrderListByStatus.DataBean> listData = new ArrayList<>();
    /**
     * Status filter sent to the server: 100 for the first tab, 0 for the second and 1 for the
     * third, as mapped in onTabSelect. Its starting value of 100 matches the first tab, which is
     * selected at start.
     */
    int stutas = 100;
    /**
     * Static handle to the most recently created instance, set in onCreate and cleared in
     * onDestroy.
     */
    public static OrderActivity getInstance;
    /**
     * Row offset, not a page number: it moves by pageSize, so successive loads ask for offsets 0,
     * 10, 20.
     */
    public int pageIndex = 0;
    int pageSize = 10;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_order);
        ButterKnife.bind(this);
        getInstance = this;
        initTitle();
        initView();
        initData();
    }

    public void initData() {
        // start and status capture this request's offset and filter, so onNext can compare them
        // with the fields when the reply arrives. Example: offset 10 is requested, then a refresh
        // sets pageIndex to 0; the late reply has start 10 > 0 and is dropped.
        final int start = pageIndex;
        final int status = stutas;
        final long time = HelpUtils.getCurrentTime();
        HttpServiceClientJava.getInstance().getOrderListByStatus(
                time,
                HelpUtils.sign(time),
                UserInfoUtil.getUid(this),
                stutas,
                pageIndex,
                pageSize
        ).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new DisposableObserver<getOrderListByStatus>() {
                    @Override
                    public void onNext(getOrderListByStatus getOrderListByStatus) {
                            // A reply for another tab, or for a later page asked for before a
                            // refresh, is dropped; a reply for offset 0 replaces the list.
                            if (status != stutas || start > pageIndex) return;
                            // Only code "0" counts as success; any other code shows the message
                            // and code in a toast and leaves the list unchanged.
                            if("0".equals(getOrderListByStatus.getCode())){
                                // Offset 0 means a fresh load (first page, tab change or refresh),
                                // so the old rows are removed first; any later offset appends.
                                if(start==0)
                                    listData.clear();
                                for(int i=0; i<getOrderListByStatus.getData().size(); i++){
                                    listData.add(getOrderListByStatus.getData().get(i));
                                }
                                orderAdapter.notifyDataSetChanged();

                            }else {
                                Toast.makeText(OrderActivity.this, getOrderListByStatus.getMessage()+"."+getOrderListByStatus.getCode(), Toast.LENGTH_SHORT).show();
                            }
                    }
                    @Override
                    public void onError(Throwable e) {
                        // A failed request only shows a toast; pageIndex keeps any step that
                        // load-more already added.
                        Toast.makeText(OrderActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                    @Override
                    public void onComplete() {
                    }
                });
    }

    private void initView() {
        listview.setLayoutManager(new LinearLayoutManager(this));
        orderAdapter = new OrderAdapter(this,listData);
        listview.setAdapter(orderAdapter);
        // position indexes listData directly, so rows must appear in the adapter in list order.
        orderAdapter.setOnItemClickListener((view, position) -> {
            Intent intent = new Intent(OrderActivity.this, OrderDetailsActivity.class);
            intent.putExtra("id", listData.get(position).getOrderId());
            startActivity(intent);

        });

        if (mTabEntities.size() <= 0) {
            for (int i = 0; i < mTitles.length; i++) {
                mTabEntities.add(new TabEntity(mTitles[i], 0, 0));
            }
        }

        try {
            tl6.setTabData(mTabEntities);
            tl6.setOnTabSelectListener(new OnTabSelectListener() {
                @Override
                public void onTabSelect(int position) {
                    // Positions follow the order of mTitles; any other position does nothing.
                    switch (position){
                        case 0:
                            getData(100);
                            break;
                        case 1:
                            getData(0);
                            break;
                        case 2:
                            getData(1);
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

        final PullToRefreshLayout refreshLayout = findViewById(R.id.activity_scrollview);
        // Clears any refresh indicator before the listener is attached.
        refreshLayout.finishRefresh();
        refreshLayout.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                // The reset and reload run 300 ms after the gesture, on the main thread.
                new Handler().postDelayed(() -> {
                    pageIndex = 0;
                    initData();
                    refreshLayout.finishRefresh();
                }, 300);
            }

            @Override
            public void loadMore() {
                    // Advances one page before loading: with pageSize 10, offset 0 becomes 10. The
                    // spinner is closed after a fixed 1000 ms, not when the reply arrives.
                    pageIndex+=pageSize;
                    initData();

                new Handler().postDelayed(() -> refreshLayout.finishLoadMore(), 1000);

            }
        });
    }

    /**
     * Resetting to offset 0 makes the reply clear the list instead of appending to rows from the
     * previous filter.
     */
    private void getData(int status) {
        stutas = status;
        pageIndex = 0;
        initData();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Clears the static handle only if it still points here, so destroying an older instance
        // does not wipe a newer one.
        if (getInstance == this) {
            getInstance = null;
        }
    }

    private void initTitle() {
        setTitle("订单信息");
        setContent_color(Color.parseColor("#ffffff"));
        getLeftMenu().setOnClickListener(v -> finish());
    }
}
