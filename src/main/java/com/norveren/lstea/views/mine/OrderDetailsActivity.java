/*
 * Loads one order by the id in the "id" extra and fills the recipient, goods and price views from
 * the reply. onCreate reads the id, sets up the title bar and calls initData. A successful reply
 * fills the views, shows or hides the logistics button and stores the tracking number and company
 * in fields. onViewClicked passes those stored values, along with the id, to LogistActivity.
 */
package com.norveren.lstea.views.mine;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.norveren.lstea.R;
import com.norveren.lstea.base.BaseActivity;
import com.norveren.lstea.custom.Round10ImageView;
import com.norveren.lstea.service.HttpServiceClientJava;
import com.norveren.lstea.service.pojo.getOrderDetailsById;
import com.norveren.lstea.utils.HelpUtils;
import com.norveren.lstea.views.exchange.LogistActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

public class OrderDetailsActivity extends BaseActivity {

    @BindView(R.id.btn_logist)
    Button btnLogist;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.tv_address)
    TextView tvAddress;
    @BindView(R.id.address_manager_layout)
    LinearLayout addressManagerLayout;
    @BindView(R.id.img)
    Round10ImageView img;
    @BindView(R.id.tv_tea)
    TextView tvTea;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_all_tea)
    TextView tvAllTea;
    /**
     * Order id placed in the "id" extra by OrderActivity; it is used for the detail request and
     * passed on to LogistActivity.
     */
    String id;

    /**
     * Set only by a successful detail reply, and null until then.
     */
    private String kuaidiNo, kuaidiCompany;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_order_details);
        ButterKnife.bind(this);
        id = getIntent().getStringExtra("id");
        initTitle();
        initData();
    }

    private void initData() {
        final long time = HelpUtils.getCurrentTime();
        HttpServiceClientJava.getInstance().getOrderDetailsById(
                time,
                HelpUtils.sign(time),
                id
        ).subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new DisposableObserver<getOrderDetailsById>() {
                    @Override
                    public void onNext(getOrderDetailsById result) {
                        // "0" is success; any other code shows the message and code in a toast and
                        // leaves the views as they are in the layout.
                        if ("0".equals(result.getCode())) {
                            getOrderDetailsById.DataBean dataBean = result.getData();
                            tvName.setText(dataBean.getName());
                            tvPhone.setText(dataBean.getPhone());
                            tvAddress.setText(dataBean.getAddress());
                            // Glide loads the icon asynchronously, tied to this activity's
                            // lifecycle.
                            Glide.with(OrderDetailsActivity.this).load(dataBean.getIcon()).into(img);
                            tvTea.setText(dataBean.getCargoPrice());
                            tvNum.setText(dataBean.getOrderCount());
                            tvAllTea.setText(dataBean.getOrderPrice());
                            //1代表已发货，显示物流按钮
                            if ("1".equals(dataBean.getStatus())) {
                                btnLogist.setVisibility(View.VISIBLE);
                            } else {
                                // GONE removes the button from the layout, so orders with any
                                // other status leave no empty gap.
                                btnLogist.setVisibility(View.GONE);
                            }
                            kuaidiNo = dataBean.getKuaidiNo();
                            kuaidiCompany = dataBean.getKuaidiCompany();
                        } else {
                            Toast.makeText(OrderDetailsActivity.this, result.getMessage()+"."+result.getCode(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(OrderDetailsActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private void initTitle() {
        setTitle("订单详情");
        setContent_color(Color.parseColor("#ffffff"));
        getLeftMenu().setOnClickListener(v -> finish());
    }

    /**
     * The button becomes visible only after a successful reply, so kuaidiNo and kuaidiCompany hold
     * that reply's values when this runs.
     */
    @OnClick(R.id.btn_logist)
    public void onViewClicked() {
        Intent intent = new Intent(this, LogistActivity.class);
        intent.putExtra("id", id);
        intent.putExtra("kuaidiNo", kuaidiNo);
        intent.putExtra("kuaidiCompany", kuaidiCompany);
        startActivity(intent);
    }
}
