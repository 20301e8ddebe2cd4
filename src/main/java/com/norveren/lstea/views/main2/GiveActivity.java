/*
 * Transfers a quantity from the current user to another user, identified by phone number and ID.
 * onCreate shows the count passed in by the caller, then getTea replaces it with the server value.
 * The send button trims and checks the inputs in order, and give() posts them with an MD5 hash of
 * the payment password. On success the flow moves to BusGiveVarActivity and this screen closes.
 */
package com.norveren.lstea.views.main2;

import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TextInputLayout;
import android.util.Log;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norveren.lstea.R;
import com.norveren.lstea.base.BaseActivity;
import com.norveren.lstea.service.HttpServiceClientJava;
import com.norveren.lstea.service.pojo.Result;
import com.norveren.lstea.service.pojo.getTaskParams;
import com.norveren.lstea.utils.HelpUtils;
import com.norveren.lstea.utils.MD5Util;
import com.norveren.lstea.utils.UserInfoUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

public class GiveActivity extends BaseActivity {
    @BindView(R.id.give_id)
    TextInputLayout giveId;
    @BindView(R.id.idcard)
    TextInputLayout idcard;
    @BindView(R.id.give_phone)
    TextInputLayout givePhone;
    @BindView(R.id.give_num)
    TextInputLayout giveNum;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.pay_pwd)
    TextInputLayout payPwd;
    @BindView(R.id.btn_send)
    Button btnSend;
    /**
     * Count passed in as the "count" extra; it is only used for the first display.
     */
    String count;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_give);
        ButterKnife.bind(this);
        // If the extra is missing, getStringExtra returns null and the label shows "null" until
        // getTea answers.
        count = getIntent().getStringExtra("count");
        tvNum.setText("拥有数量：" + count);
        initTitle();
        // Called after the label is set, so the intent value shows at once and the server value
        // overwrites it later.
        getTea();
    }

    private void getTea() {
        long time = HelpUtils.getCurrentTime();
        String sign = HelpUtils.sign(time);
        HttpServiceClientJava.PSApiInterface instence = HttpServiceClientJava.getInstance();
        // Queried by uid, while the transfer in give() identifies the sender by username.
        Observable<getTaskParams> teaValueByBUserId = instence.getTeaValueByBUserId(time, sign, UserInfoUtil.getUid(this));
        disposables.add(teaValueByBUserId.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<getTaskParams>() {
                    @Override
                    public void onNext(getTaskParams getTaskParams) {
                        if ("0".equals(getTaskParams.getCode())) {
                            // Only a "0" code updates the label, using param1 of the response
                            // data; otherwise the server message is shown as a toast.
                            tvNum.setText("拥有数量：" + getTaskParams.getData().getParam1());
                            Log.e("GiveActivity", "param1:" + getTaskParams.getData().getParam1());
                        } else {
                            Toast.makeText(GiveActivity.this, getTaskParams.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(GiveActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    private void initTitle() {
        setTitle("赠送");
        setContent_color(Color.parseColor("#ffffff"));
        getLeftMenu().setOnClickListener(v -> finish());
    }

    /**
     * Every field is trimmed, and the checks stop at the first failure: recipient phone, recipient
     * ID, quantity, payment password, then ID digits.
     */
    @OnClick(R.id.btn_send)
    public void onViewClicked() {
        hideSoftKeyboard(this);
        String phone = givePhone.getEditText().getText().toString().trim();
        // The phone must pass HelpUtils.isMobileNO, not just be non-empty. The other fields are
        // only checked for emptiness, so the quantity is not checked for being numeric or within
        // the owned count.
        if (!HelpUtils.isMobileNO(phone)) {
            Snackbar.make(btnSend, "请输入正确的手机号", Snackbar.LENGTH_LONG).show();
            return;
        }

        String id = giveId.getEditText().getText().toString().trim();
        if ("".equals(id)) {
            Snackbar.make(btnSend, "请填写ID", Snackbar.LENGTH_LONG).show();
            return;
        }
        String num = giveNum.getEditText().getText().toString().trim();
        if ("".equals(num)) {
            Snackbar.make(btnSend, "请填写赠送数量", Snackbar.LENGTH_LONG).show();
            return;
        }
        String pwd = payPwd.getEditText().getText().toString().trim();
        if ("".equals(pwd)) {
            Snackbar.make(btnSend, "请填写支付密码", Snackbar.LENGTH_LONG).show();
            return;
        }
        String idc = idcard.getEditText().getText().toString().trim();
        if ("".equals(idc)) {
            Snackbar.make(btnSend, "请填写身份证后6位", Snackbar.LENGTH_LONG).show();
            return;
        }
        // Arguments are passed in a different order from the one read above, so they must match
        // give()'s parameter order.
        give(idc, phone, id, num, pwd);
    }

    /**
     * The sender is the stored username; the recipient phone and ID come from the form.
     */
    private void give(String idc, String phone, String id, String num, String pwd) {
        long time = HelpUtils.getCurrentTime();
        String sign = HelpUtils.sign(time);
        HttpServiceClientJava.PSApiInterface instence = HttpServiceClientJava.getInstance();
        String myPhone = UserInfoUtil.getUserName(this);
        // The service call's argument order differs from this method's: sender, recipient phone,
        // recipient ID, hashed password, quantity, ID digits. Reordering either list would send
        // values in the wrong slots.
        disposables.add(instence.transactionTea(time, sign, myPhone, phone, id, MD5Util.getMD5(pwd), num, idc)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<Result>() {
                    @Override
                    public void onNext(Result result) {
                        // Code "0" moves to the result screen and finishes this one; any other
                        // code keeps the form and shows the server message.
                        if ("0".equals(result.getCode())) {
                            HelpUtils.startActivityFinsh(GiveActivity.this, BusGiveVarActivity.class);
                        } else {
                            sna(btnSend, result.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Failures are shown with the same sna call as server errors, so both look
                        // the same to the user.
                        sna(btnSend, e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

}
