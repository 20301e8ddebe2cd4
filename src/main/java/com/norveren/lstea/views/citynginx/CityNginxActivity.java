/*
 * Shows a list of city agents fetched from the server, grouped by the first pinyin letter of each
 * agent's name field, with a letter side bar that jumps to each group and a search box that
 * refetches by name. onCreate binds views and only then sets the title, the list layout and
 * decoration, and the side-bar listener, and finally starts the first load; each of these steps
 * uses views that ButterKnife binds. Every successful load replaces listData, builds AZItemEntity
 * items, sorts them and installs a fresh ItemAdapter. Its click handler opens
 * CityNginxDetailsActivity with the chosen agent's fields as extras. Requests run on an io thread
 * and their results arrive on the main thread.
 */
package com.norveren.lstea.views.citynginx;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norveren.lstea.R;
import com.norveren.lstea.adapter.ItemAdapter;
import com.norveren.lstea.base.BaseActivity;
import com.norveren.lstea.custom.azlist.AZItemEntity;
import com.norveren.lstea.custom.azlist.AZTitleDecoration;
import com.norveren.lstea.custom.azlist.AZWaveSideBarView;
import com.norveren.lstea.custom.azlist.LettersComparator;
import com.norveren.lstea.service.HttpServiceClientJava;
import com.norveren.lstea.service.pojo.getBusinessUsersByParam;
import com.norveren.lstea.utils.HelpUtils;
import com.norveren.lstea.utils.PinyinUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CityNginxActivity extends BaseActivity {
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.btn_search)
    Button btnSearch;
    @BindView(R.id.recycler_list)
    RecyclerView mRecyclerView;
    @BindView(R.id.bar_list)
    AZWaveSideBarView mBarList;
    private Context mContext;
    /**
     * Holds the raw agents from the latest successful response; it is cleared before each refill,
     * so a new search replaces the list rather than appending to it.
     */
    private List<getBusinessUsersByParam.DataBean> listData=new ArrayList<>();
    /**
     * Every request asks for page 0 with up to 200 agents; nothing in this screen changes either
     * value.
     */
    private int pageIndex = 0;
    private int pageSize = 200;
    /**
     * Name filter sent with each request; it is empty until the search button stores the trimmed
     * text of etSearch.
     */
    private String name = "";
    /**
     * Null until the first successful load, then replaced on every load.
     */
    private ItemAdapter mAdapter;//RecyclerView的Adapter

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        setContentLayout(R.layout.activity_city_nginx);
        ButterKnife.bind(this);
        initTitle();
        initView();
        initEvent();
        initData();

    }

    private void initTitle() {
        setTitle("城市代理列表");
        setContent_color(Color.parseColor("#ffffff"));
        getLeftMenu().setOnClickListener(v -> {
            finish();
        });

    }

    private void initView() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        //为RecyclerView添加字母分组标题
        AZTitleDecoration titleDecoration = new AZTitleDecoration(
                new AZTitleDecoration.TitleAttributes(mContext));
        mRecyclerView.addItemDecoration(titleDecoration);

    }

    private void initEvent() {
        //字母改变监听事件
        mBarList.setOnLetterChangeListener(letter -> {
            //根据字母滚动到特定位置。
            try {
                // Before the first successful load mAdapter is null, so this throws and the catch
                // below only prints it. A position of -1 means no item carries that letter, and
                // nothing scrolls.
                int position = mAdapter.getSortLettersFirstPosition(letter);
                if (position != -1) {
                    // An offset of 0 puts the group's first item at the top edge, whereas plain
                    // scrollToPosition only scrolls until the item becomes visible.
                    if (mRecyclerView.getLayoutManager() instanceof LinearLayoutManager) {
                        ((LinearLayoutManager) mRecyclerView.getLayoutManager())
                                .scrollToPositionWithOffset(position, 0);
                    } else {
                        mRecyclerView.getLayoutManager().scrollToPosition(position);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        });
    }

    private void initData() {
        //设置数据
        long startdate = HelpUtils.getCurrentTime();
        // The request carries both the timestamp and the signature that HelpUtils.sign computes
        // from that same timestamp.
        String msign = HelpUtils.sign(startdate);
        // The subscription is kept in the disposables container inherited from BaseActivity.
        disposables.add(HttpServiceClientJava.getInstance()
                .getBusinessUsersByParam(startdate,msign,name,pageIndex,pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<getBusinessUsersByParam>() {
                    @Override
                    public void onNext(getBusinessUsersByParam data) {
                        // Only code "0" counts as success; any other code shows the server's
                        // message and leaves the current list as it is.
                        if ("0".equals(data.getCode())) {
                            try {
                                listData.clear();
                                for (int i = 0; i < data.getData().size(); i++){
                                    listData.add(data.getData().get(i));
                                }
                                // The adapter and the click handler below both use this sorted
                                // list, so a position reported by the adapter indexes straight
                                // into it.
                                List<AZItemEntity<getBusinessUsersByParam.DataBean>> list = fillData(listData);
                                //按首字母排序
                                Collections.sort(list, new LettersComparator());
                                // A new layout manager and adapter are installed on every load, so
                                // a search fully replaces what is shown, and the old click
                                // listener goes away with the old adapter.
                                mRecyclerView.setLayoutManager(new LinearLayoutManager(CityNginxActivity.this));
                                mAdapter = new ItemAdapter(CityNginxActivity.this, list);
                                mRecyclerView.setAdapter(mAdapter);
                                //设置adapter点击事件
                                mAdapter.setOnItemClickListener((view,position) -> {
                                    Intent intent = new Intent(CityNginxActivity.this, CityNginxDetailsActivity.class);
                                    // CityNginxDetailsActivity reads these by key; "area" carries
                                    // the agent's name field, while "name" carries its real name.
                                    intent.putExtra("name",list.get(position).getValue().getRealName());
                                    intent.putExtra("area",list.get(position).getValue().getName());
                                    intent.putExtra("address",list.get(position).getValue().getAddress());
                                    intent.putExtra("phone",list.get(position).getValue().getPhone());
                                    intent.putExtra("time",list.get(position).getValue().getCreateTimeStr());
                                    intent.putExtra("id",list.get(position).getValue().getId());
                                    startActivity(intent);
                                });
                            } catch (Exception e) {
                                // A failure while building the list is only printed; if it happens
                                // before setAdapter, the previous adapter stays in place.
                                e.printStackTrace();
                            }
                        }else {
                            Toast.makeText(mContext,data.getMessage(),Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network or parsing errors only show a toast, and the list keeps its
                        // previous contents.
                        Toast.makeText(mContext,e.getMessage(),Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    /**
     * Wraps each agent in an AZItemEntity and takes its group letter from the first character of
     * the pinyin of the agent's name field. For example, pinyin "shanghai" gives "S" and empty
     * pinyin gives "#". Pinyin starting with a digit, such as "3d", gives "3", which fails the A-Z
     * test and also becomes "#". The output keeps the input order, and the caller does the
     * sorting.
     */
    private List<AZItemEntity<getBusinessUsersByParam.DataBean>> fillData(List<getBusinessUsersByParam.DataBean> agents) {
        List<AZItemEntity<getBusinessUsersByParam.DataBean>> mSortList = new ArrayList<>();
        for (getBusinessUsersByParam.DataBean agent : agents) {
            AZItemEntity<getBusinessUsersByParam.DataBean> item = new AZItemEntity<>();
            item.setValue(agent);
            // 汉字转换成拼音
            String pinyin = PinyinUtils.getPingYin(agent.getName());
            String letters = pinyin.isEmpty() ? "#" : pinyin.substring(0, 1).toUpperCase();

            // 正则表达式，判断首字母是否是英文字母
            if (letters.matches("[A-Z]")) {
                item.setSortLetters(letters.toUpperCase());
            } else {
                item.setSortLetters("#");
            }
            mSortList.add(item);
        }
        return mSortList;
    }
    @OnClick(R.id.btn_search)
    public void onViewClicked() {
        // The text is trimmed, so a box holding only spaces sends an empty name, the same as the
        // initial load.
        name = etSearch.getText().toString().trim();
        //按名称重新查询
        initData();
    }
}
