/*
 * Shows a paged, pull-to-refresh list of exchangeable cargo items and opens a details screen for
 * the tapped item. onCreate binds views, then initView wires the RecyclerView, item clicks and
 * refresh gestures, and then initData requests one page. Each request is signed with the current
 * time, runs on an IO thread and delivers on the main thread, where successful rows go into
 * listData. Refresh resets pageIndex to 0 so the next response replaces the list, while load-more
 * advances it by pageSize so the response is appended.
 */
package com.norveren.lstea.views.exchange;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.jwenfeng.library.pulltorefresh.BaseRefreshListener;
import com.jwenfeng.library.pulltorefresh.PullToRefreshLayout;
import com.norveren.lstea.R;
import com.norveren.lstea.adapter.ExChangeAdapter;
import com.norveren.lstea.service.HttpServiceClientJava;
import com.norveren.lstea.service.pojo.getAllCargoList;
import com.norveren.lstea.utils.HelpUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class ExchangeActivity extends AppCompatActivity {

    /**
     * Created in initView, and onNext calls notifyDataSetChanged on it, so initView must run
     * before initData's response can arrive.
     */
    ExChangeAdapter exChangeAdapter;

    @BindView(R.id.listview)
    RecyclerView listview;

    /**
     * loadMore advances this by pageSize, so it runs 0, 10, 20 and so on. Only the value 0 makes
     * the next response clear the list first.
     */
    int pageIndex = 0;
    int pageSize = 10;
    List<getAllCargoList.DataBean> listData = new ArrayList<>();
    /**
     * Reused on every click: it is cleared, refilled with the tapped row's non-null image URLs,
     * and sent as an extra. The cast in putStringArrayListExtra works because this list is created
     * as an ArrayList.
     */
    List<String> imgData = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_exchange);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initData() {
        long time = HelpUtils.getCurrentTime();
        String sign = HelpUtils.sign(time);
        HttpServiceClientJava.getInstance().getAllCargoList(time, sign, pageIndex, pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<getAllCargoList>() {
                    @Override
                    public void onNext(getAllCargoList value) {
                        if ("0".equals(value.getCode())) {
                            // With pageIndex 0 (first load or refresh), the old rows are dropped.
                            // For a later page, the new rows go after the existing ones.
                            if (pageIndex == 0) listData.clear();
                            for (int i = 0; i < value.getData().size(); i++) {
                                listData.add(value.getData().get(i));
                            }
                            exChangeAdapter.notifyDataSetChanged();
                        } else {
                            // A code other than "0" leaves the list unchanged and shows the
                            // message joined to the code with a dot.
                            Toast.makeText(ExchangeActivity.this, value.getMessage() + "." + value.getCode(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(ExchangeActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void initView() {
        listview.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is given listData itself. onNext only clears and adds to that list and never
        // replaces it.
        exChangeAdapter = new ExChangeAdapter(this, listData);
        listview.setAdapter(exChangeAdapter);
        exChangeAdapter.setOnClickListener(new ExChangeAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // Up to four URLs are collected in order 1 to 4, skipping nulls. For example, with
                // only the first and third set, the banner list holds two entries.
                imgData.clear();
                if (listData.get(position).getIcon_url1() != null)
                    imgData.add(listData.get(position).getIcon_url1());
                if (listData.get(position).getIcon_url2() != null)
                    imgData.add(listData.get(position).getIcon_url2());
                if (listData.get(position).getIcon_url3() != null)
                    imgData.add(listData.get(position).getIcon_url3());
                if (listData.get(position).getIcon_url4() != null)
                    imgData.add(listData.get(position).getIcon_url4());
                Intent intent = new Intent(ExchangeActivity.this, ExChangeDetailsActivity.class);
                // The id is sent as a String, built by concatenating it with an empty string.
                intent.putExtra("id", "" + listData.get(position).getId());
                intent.putStringArrayListExtra("banner", (ArrayList<String>) imgData);
                intent.putExtra("tea", listData.get(position).getPrice());
                intent.putExtra("deta", listData.get(position).getDetails_url());
                intent.putExtra("name", listData.get(position).getName());
                startActivity(intent);
            }
        });
        PullToRefreshLayout refreshLayout = findViewById(R.id.activity_scrollview);
        refreshLayout.finishRefresh();
        refreshLayout.setRefreshListener(new BaseRefreshListener() {
            @Override
            public void refresh() {
                // After a 300 ms delay the page resets and a request starts. finishRefresh is
                // called straight away, not when the response arrives.
                new Handler().postDelayed(() -> {
                    pageIndex = 0;
                    initData();
                    refreshLayout.finishRefresh();
                }, 300);
            }

            @Override
            public void loadMore() {
                // Moves to the next offset, so 10 becomes 20 and the response is appended. The
                // load-more indicator closes after a fixed 1000 ms, whatever the request's
                // outcome.
                pageIndex = pageIndex + pageSize;
                initData();
                new Handler().postDelayed(() -> refreshLayout.finishLoadMore(), 1000);
            }
        });
    }
}
