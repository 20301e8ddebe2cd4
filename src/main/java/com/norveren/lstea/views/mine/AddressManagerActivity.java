/*
 * Lists the user's saved addresses, lets the user pick one, and offers an add action. onCreate
 * binds the views, records itself in getInstance, sets up the title bar, builds the adapter over
 * listData and loads the list; onResume loads it again each time the screen returns. Tapping a row
 * hands that address back to the caller with RESULT_OK and closes the screen.
 */
package com.norveren.lstea.views.mine;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norveren.lstea.R;
import com.norveren.lstea.adapter.AddressAdapter;
import com.norveren.lstea.base.BaseActivity;
import com.norveren.lstea.service.HttpServiceClientJava;
import com.norveren.lstea.service.pojo.getAllAddressList;
import com.norveren.lstea.utils.HelpUtils;
import com.norveren.lstea.utils.UserInfoUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class AddressManagerActivity extends BaseActivity {

    @BindView(R.id.listview)
    RecyclerView listview;

    AddressAdapter addressAdapter;

    /**
     * Handed to AddressAdapter at construction, then refreshed by clearing and refilling it in
     * place.
     */
    List<getAllAddressList.DataBean> listData = new ArrayList<>();

    /**
     * onCreate sets this to the most recently created instance; it is cleared when that one is
     * destroyed.
     */
    public static AddressManagerActivity getInstance;

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the whole list whenever the screen comes back to the foreground, for example
        // after AddAddressActivity saves and finishes.
        if(addressAdapter!=null){
            initData();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_address_manager);
        ButterKnife.bind(this);
        getInstance = this;
        initTitle();
        initView();
        initData();
    }

    /**
     * Each call fetches the full list for the current user. A "0" reply replaces listData
     * entirely, while any other code or an error only shows a toast and keeps the old rows.
     */
    public void initData() {
        long timeStamp = HelpUtils.getCurrentTime();
        disposables.add(HttpServiceClientJava.getInstance().getAllAddressList(timeStamp, HelpUtils.sign(timeStamp), UserInfoUtil.getUid(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<getAllAddressList>() {
                    @Override
                    public void onNext(getAllAddressList value) {
                        if ("0".equals(value.getCode())) {
                            listData.clear();
                            for (int i = 0; i < value.getData().size(); i++) {
                                listData.add(value.getData().get(i));
                            }
                            addressAdapter.notifyDataSetChanged();
                        }else {
                            Toast.makeText(AddressManagerActivity.this, value.getMessage()+"."+value.getCode(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(AddressManagerActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();

                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    private void initView() {
        listview.setLayoutManager(new LinearLayoutManager(this));
        addressAdapter = new AddressAdapter(this, listData);
        listview.setAdapter(addressAdapter);
        addressAdapter.setOnItemClickListener((view, position) -> {
            Intent intent = new Intent();
            // Each value is turned into a string with "" +, so a null field arrives as the text
            // "null"; id is sent as a string too.
            intent.putExtra("name","" + listData.get(position).getName());
            intent.putExtra("phone","" + listData.get(position).getPhone());
            intent.putExtra("address","" + listData.get(position).getAddress());
            intent.putExtra("id","" + listData.get(position).getId());
            // The caller receives these four extras with RESULT_OK and this screen closes; a
            // caller that did not start it for a result gets nothing back.
            setResult(RESULT_OK, intent);
            finish();
        });

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Only the instance that last registered clears the field, so destroying an older instance
        // does not wipe a newer one's reference.
        if (getInstance == this) {
            getInstance = null;
        }
    }

    private void initTitle() {
        setTitle("地址管理");
        setContent_color(Color.parseColor("#ffffff"));
        getLeftMenu().setOnClickListener(v -> finish());
        // Turns the right menu into a small text button in the theme color that opens
        // AddAddressActivity; setTextSize(12) is in sp.
        getRightMenu().setText("新增");
        getRightMenu().setTextColor(getResources().getColor(R.color.theme));
        getRightMenu().setTextSize(12);
        getRightMenu().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                HelpUtils.startActivityNoFinsh(AddressManagerActivity.this, AddAddressActivity.class);
            }
        });
    }
}
