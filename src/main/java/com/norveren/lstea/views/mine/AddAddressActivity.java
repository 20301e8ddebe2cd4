/*
 * Form for creating or editing an address with name, phone and address fields. onCreate reads the
 * intent extras, and initTitle fills the fields from them when state is "edit". The submit button
 * checks the fields and then sends either updateAddress with the given id or createAddress with
 * the user id. On success a toast is shown and the screen finishes; on failure the message goes to
 * sna with the submit button.
 */
package com.norveren.lstea.views.mine;

import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.widget.Button;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norveren.lstea.R;
import com.norveren.lstea.base.BaseActivity;
import com.norveren.lstea.service.HttpServiceClientJava;
import com.norveren.lstea.service.pojo.Result;
import com.norveren.lstea.utils.HelpUtils;
import com.norveren.lstea.utils.UserInfoUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

public class AddAddressActivity extends BaseActivity {
    @BindView(R.id.name)
    TextInputLayout name;
    @BindView(R.id.phone)
    TextInputLayout phone;
    @BindView(R.id.address)
    TextInputLayout address;
    @BindView(R.id.btn_sub)
    Button btnSub;

    /**
     * All of these come from intent extras and stay null when absent; id is used only for updates,
     * and the three texts only to prefill edit mode.
     */
    String id, state, nameStr, addressStr, phoneStr;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_add_address);
        ButterKnife.bind(this);
        id = getIntent().getStringExtra("id");
        state = getIntent().getStringExtra("state");
        nameStr = getIntent().getStringExtra("name");
        phoneStr = getIntent().getStringExtra("phone");
        addressStr = getIntent().getStringExtra("address");
        initTitle();
    }

    private void initTitle() {
        // Any state other than "edit", null included, means create mode, with empty fields and the
        // other title.
        if ("edit".equals(state)) {
            setTitle("编辑收货地址");
            name.getEditText().setText(nameStr);
            phone.getEditText().setText(phoneStr);
            address.getEditText().setText(addressStr);
        } else {
            setTitle("新增收货地址");
        }

        setContent_color(Color.parseColor("#ffffff"));
        getLeftMenu().setOnClickListener(v -> finish());
    }


    @OnClick(R.id.btn_sub)
    public void onViewClicked() {
        // Checks run in the order name, phone, address and stop at the first empty one. The text
        // is not trimmed, so spaces count as filled.
        if (name.getEditText().getText().toString().isEmpty()) {
            sna(btnSub, "请输入收货人姓名");
        } else if (phone.getEditText().getText().toString().isEmpty()) {
            sna(btnSub, "请输入联系电话");
        } else if (address.getEditText().getText().toString().isEmpty()) {
            sna(btnSub, "请输入详细地址");
        } else {
            // Mode is decided again from state: edit sends an update keyed by id, anything else
            // sends a create for the current user id.
            if ("edit".equals(state)) {
                long timeStamp = HelpUtils.getCurrentTime();
                // The service takes address, phone and name in that order, the reverse of the
                // checks above.
                HttpServiceClientJava.getInstance().updateAddress(timeStamp, HelpUtils.sign(timeStamp), id,
                        address.getEditText().getText().toString(),
                        phone.getEditText().getText().toString(),
                        name.getEditText().getText().toString())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new DisposableObserver<Result>() {
                            @Override
                            public void onNext(Result value) {
                                // Only code "0" counts as saved. Finishing returns to the previous
                                // screen, and AddressManagerActivity reloads its list in onResume.
                                if ("0".equals(value.getCode())) {
                                    Toast.makeText(AddAddressActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
                                    finish();
                                } else {
                                    // A server failure shows its message and code joined by a dot,
                                    // so message "x" with code "3" gives "x.3"; the form stays
                                    // open for another try.
                                    sna(btnSub, value.getMessage() + "." + value.getCode());
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                sna(btnSub, e.getMessage());
                            }

                            @Override
                            public void onComplete() {

                            }
                        });
            } else {
                long timeStamp = HelpUtils.getCurrentTime();
                HttpServiceClientJava.getInstance().createAddress(timeStamp, HelpUtils.sign(timeStamp), UserInfoUtil.getUid(this),
                        address.getEditText().getText().toString(),
                        phone.getEditText().getText().toString(),
                        name.getEditText().getText().toString())
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new DisposableObserver<Result>() {
                            @Override
                            public void onNext(Result value) {
                                if ("0".equals(value.getCode())) {
                                    Toast.makeText(AddAddressActivity.this, "新增成功", Toast.LENGTH_SHORT).show();
                                    finish();
                                } else {
                                    sna(btnSub, value.getMessage() + "." + value.getCode());
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                sna(btnSub, e.getMessage());
                            }

                            @Override
                            public void onComplete() {

                            }
                        });


            }
        }

    }
}
