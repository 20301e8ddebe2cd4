/*
 * Shows the confirm-exchange screen for one item, whose id, image, unit price and name arrive as
 * Intent extras, and places the order once the user has chosen an address, a quantity, a
 * verification code and a payment password. On start it asks the server for a first address and
 * fills the address card, or shows the empty-address prompt when the reply code is not "0".
 * Picking an address in AddressManagerActivity replaces that card through onActivityResult. The
 * quantity buttons keep num, the shown count and the shown total in step, and create() sends the
 * shown count and total. Each request runs on the io scheduler and reports back on the main
 * thread.
 */
package com.norveren.lstea.views.exchange;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.design.widget.TextInputLayout;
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
import com.norveren.lstea.service.pojo.Result;
import com.norveren.lstea.service.pojo.getAddressFirst;
import com.norveren.lstea.utils.HelpUtils;
import com.norveren.lstea.utils.MD5Util;
import com.norveren.lstea.utils.UserInfoUtil;
import com.norveren.lstea.views.mine.AddressManagerActivity;

import es.dmoral.toasty.Toasty;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * @describe : 确认兑换
 */
public class ConfirmExchangeActivity extends BaseActivity {

    @BindView(R.id.nothing_address_layout)
    LinearLayout nothingAddressLayout;
    @BindView(R.id.address_manager_layout)
    LinearLayout addressManagerLayout;
    @BindView(R.id.btn_sub)
    TextView btnSub;
    @BindView(R.id.btn_add)
    TextView btnAdd;
    @BindView(R.id.btn_ok)
    Button btnOk;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.phone)
    TextView phone;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.img)
    Round10ImageView ivImg;
    @BindView(R.id.tv_tea)
    TextView tvTea;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_all_tea)
    TextView tvAllTea;
    @BindView(R.id.goodname)
    TextView goodname;
    @BindView(R.id.var_code)
    TextInputLayout varCode;
    @BindView(R.id.btn_get_num)
    TextView btnGetNum;
    /**
     * Countdown for the code button; a new one is created on each code request, and the last one
     * is cancelled in onDestroy.
     */
    private GetNumberTimer timer;
    @BindView(R.id.pay_pwd)
    TextInputLayout payPwd;
    String nameStr;

    /**
     * Id of the chosen address as text; it stays empty until the first-address reply or an
     * AddressManagerActivity result sets it, and create() sends it either way.
     */
    private String addressId = "";
    String tea;
    String img;
    String id;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_confirm_exchange);
        ButterKnife.bind(this);
        id = getIntent().getStringExtra("id");
        img = getIntent().getStringExtra("img");
        tea = getIntent().getStringExtra("tea");
        nameStr = getIntent().getStringExtra("name");
        initTitle();
        Glide.with(this).load(img).into(ivImg);
        // Integer.valueOf throws NumberFormatException if the tea extra is not a whole number, and
        // a missing (null) extra fails the same way.
        oncePrice = Integer.valueOf(tea);
        tvTea.setText(tea);
        // The total starts equal to the unit price because num starts at 1.
        tvAllTea.setText(tea);
        goodname.setText(nameStr);
        initAddress();

    }

    private void initAddress() {
        // Each request pairs one reading of the clock with the value HelpUtils.sign derives from
        // that same reading.
        final long TimeStamp = HelpUtils.getCurrentTime();
        HttpServiceClientJava.getInstance().getAddressFirst(
                TimeStamp,
                HelpUtils.sign(TimeStamp),
                UserInfoUtil.getUid(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<getAddressFirst>() {
                    @Override
                    public void onNext(getAddressFirst result) {
                        // Code "0" means an address exists, and its id is kept as text for the
                        // order; any other code swaps in the empty-address layout.
                        if ("0".equals(result.getCode())) {
                            addressManagerLayout.setVisibility(View.VISIBLE);
                            nothingAddressLayout.setVisibility(View.GONE);
                            name.setText(result.getData().getName());
                            phone.setText(result.getData().getPhone());
                            address.setText(result.getData().getAddress());
                            addressId = "" + result.getData().getId();
                        } else {
                            addressManagerLayout.setVisibility(View.GONE);
                            nothingAddressLayout.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A network failure only shows a toast; both address layouts keep their
                        // current visibility.
                        Toast.makeText(ConfirmExchangeActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void initTitle() {
        setTitle("确认兑换");
        setContent_color(Color.parseColor("#ffffff"));
        getLeftMenu().setOnClickListener(v -> finish());
    }

    /**
     * Quantity to order; it starts at 1 and only the +/- buttons change it, and they rewrite tvNum
     * and tvAllTea from it.
     */
    int num = 1;

    /**
     * Unit price parsed from the tea extra; the shown total is always num * oncePrice.
     */
    int oncePrice;

    @OnClick({R.id.nothing_address_layout, R.id.btn_sub, R.id.btn_add, R.id.address_manager_layout,
            R.id.btn_get_num, R.id.btn_ok
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.nothing_address_layout:
            case R.id.address_manager_layout:
                // Both address layouts open the address manager with request code 1000, which
                // onActivityResult checks for.
                startActivityForResult(
                        new Intent(ConfirmExchangeActivity.this,
                                AddressManagerActivity.class),
                        1000);
                break;
            case R.id.btn_sub:
                // The guard reads the shown count, not num, and stops at 0. From 1, one press
                // gives num 0 and total 0, and the next press returns early; the order button
                // refuses a count of 0.
                if (Integer.valueOf(tvNum.getText().toString()) == 0) {
                    return;
                }
                num--;
                tvNum.setText("" + num);
                // Example: unit price 30 and num 2 give a shown total of 60.
                tvAllTea.setText("" + num * oncePrice);
                break;
            case R.id.btn_add:
                num++;
                tvNum.setText("" + num);
                tvAllTea.setText("" + num * oncePrice);
                break;
            // Checks run in the order code, password, count; the first empty or zero value shows
            // its message and skips the order.
            case R.id.btn_ok:
                //  下单
                if ("".equals(varCode.getEditText().getText().toString())) {
                    sna(btnOk, "请输入验证码");
                    break;
                }
                if ("".equals(payPwd.getEditText().getText().toString())) {
                    sna(btnOk, "请输入支付密码");
                    break;
                }

                if ("0".equals(tvNum.getText().toString())) {
                    sna(btnOk, "兑换数量不能为0");
                    break;
                }
                // Only reached when all three checks pass.
                create();
                break;
            case R.id.btn_get_num:
                getNum();
                break;
        }
    }

    private void create() {
        // Sends the text currently shown in tvNum and tvAllTea, so the server gets the count and
        // total the user saw. The password goes through MD5Util.getMD5 and the code is sent as
        // typed.
        final long TimeStamp = HelpUtils.getCurrentTime();
        HttpServiceClientJava.getInstance().createOrder(
                TimeStamp,
                HelpUtils.sign(TimeStamp),
                addressId,
                id,
                UserInfoUtil.getUid(this),
                tvNum.getText().toString(),
                tvAllTea.getText().toString(),
                MD5Util.getMD5(payPwd.getEditText().getText().toString()),
                varCode.getEditText().getText().toString()
        )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<Result>() {
                    @Override
                    public void onNext(Result result) {
                        // Code "0" moves on to ExchangeSuccessActivity via
                        // HelpUtils.startActivityFinsh. Otherwise the server message and code are
                        // shown joined by a dot, e.g. message "fail" and code "3" give "fail.3".
                        if ("0".equals(result.getCode())) {
                            HelpUtils.startActivityFinsh(
                                    ConfirmExchangeActivity.this,
                                    ExchangeSuccessActivity.class);
                        } else {
                            sna(btnOk, result.getMessage() + "." + result.getCode());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        sna(btnOk, e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    private void getNum() {
        // The 60 s countdown starts before the request, so the button is locked while the request
        // is in flight and even if it fails.
        timer = new GetNumberTimer(60 * 1000, 1000);
        timer.start();
        long TimeStamp = HelpUtils.getCurrentTime();
        // The code is requested for the stored user name, not for the uid the other calls send.
        HttpServiceClientJava.getInstance()
                .getVerifyCode(TimeStamp,
                        HelpUtils.sign(TimeStamp),
                        UserInfoUtil.getUserName(ConfirmExchangeActivity.this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<Result>() {
                    @Override
                    public void onNext(Result result) {
                        // A success reply shows nothing; only a non-"0" code produces an error
                        // toast.
                        if (!"0".equals(result.getCode())) {
                            Toasty.error(ConfirmExchangeActivity.this, result.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toasty.error(ConfirmExchangeActivity.this, e.getMessage(), Toast
                                .LENGTH_SHORT)
                                .show();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Locks btnGetNum while counting and restores its label when done; it is created in getNum on
     * the main thread, so its callbacks may touch views.
     */
    private class GetNumberTimer extends CountDownTimer {

        public GetNumberTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            btnGetNum.setClickable(false);
            // Whole seconds left by integer division, e.g. 59400 ms left shows "59s".
            btnGetNum.setText((millisUntilFinished / 1000) + "s");
        }

        @Override
        public void onFinish() {
            btnGetNum.setText("获取验证码");
            btnGetNum.setClickable(true);
        }
    }

    @Override
    public void onActivityResult(int requestCode,
                                 int resultCode,
                                 Intent data) {
        // Only a RESULT_OK reply to request 1000 counts. The result Intent must then carry id,
        // name, phone and address extras, and the address card is made visible.
        if (requestCode == 1000 && resultCode == RESULT_OK) {
            addressId = data.getStringExtra("id");
            name.setText(data.getStringExtra("name"));
            phone.setText(data.getStringExtra("phone"));
            address.setText(data.getStringExtra("address"));
            addressManagerLayout.setVisibility(View.VISIBLE);
            nothingAddressLayout.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling stops later ticks from touching the views of a destroyed activity; timer is
        // null if no code was ever requested.
        if (timer != null) {
            timer.cancel();
        }
    }
}
