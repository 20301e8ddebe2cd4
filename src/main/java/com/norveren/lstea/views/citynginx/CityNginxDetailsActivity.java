/*
 * Shows one city agent's details, passed in as intent extras, shows how much the current user
 * holds, and lets the user submit a quantity to give to that agent. onCreate fills the text views,
 * starts getAllTea and asks for the phone-state permission, and a denial closes the screen. The
 * submit button checks three inputs, obtains a device ID and sends a check request with the hashed
 * password. A success code opens a confirmation dialog showing the fee, the experience deduction
 * and the amount received, while code 1001 offers to open the device-binding screen.
 */
package com.norveren.lstea.views.citynginx;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.TextInputLayout;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.telephony.TelephonyManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norveren.lstea.R;
import com.norveren.lstea.base.BaseActivity;
import com.norveren.lstea.service.HttpServiceClientJava;
import com.norveren.lstea.service.pojo.checkTradeParams;
import com.norveren.lstea.service.pojo.getTaskParams;
import com.norveren.lstea.utils.DeviceUuidFactory;
import com.norveren.lstea.utils.HelpUtils;
import com.norveren.lstea.utils.MD5Util;
import com.norveren.lstea.utils.StringUtil;
import com.norveren.lstea.utils.UserInfoUtil;
import com.norveren.lstea.views.mine.BindUnBindActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

public class CityNginxDetailsActivity extends BaseActivity {

    @BindView(R.id.name)
    TextView tvName;
    @BindView(R.id.phone)
    TextView tvPhone;
    @BindView(R.id.area)
    TextView tvArea;
    @BindView(R.id.address)
    TextView tvAddress;
    @BindView(R.id.rigst_time)
    TextView tvRigstTime;
    @BindView(R.id.et_send_num)
    EditText etSendNum;
    @BindView(R.id.give_num)
    TextInputLayout giveNum;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.et_pwd)
    TextInputLayout etPwd;
    @BindView(R.id.et_vcode_six)
    TextInputLayout etVcodeSix;
    @BindView(R.id.btn_next)
    Button btnNext;
    private String name;
    private String phone;
    private String area;
    private String address;
    private String time;
    /**
     * Agent id taken from the "id" extra and sent as the recipient in checkTradeParams; the other
     * extras are only displayed.
     */
    private String id;
    /**
     * Amount the current user holds, set from param1 of a successful getTaskParams response; it
     * stays null if that call fails or returns another code.
     */
    private String teaNum;
    /**
     * The phone's device ID, or a UUID from DeviceUuidFactory when that ID is blank; it is set
     * once the permission is granted and again on every submit.
     */
    String DEVICE_ID;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_city_nginx_details);
        ButterKnife.bind(this);
        id = getIntent().getStringExtra("id");
        name = getIntent().getStringExtra("name");
        address = getIntent().getStringExtra("address");
        phone = getIntent().getStringExtra("phone");
        time = getIntent().getStringExtra("time");
        area = getIntent().getStringExtra("area");
        tvAddress.setText(address);
        tvArea.setText(area);
        tvName.setText(name);
        tvPhone.setText(phone);
        tvRigstTime.setText(time);
        initTitle();
        getAllTea();
        // Request code 1 must match the case handled in onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_PHONE_STATE) !=
                PackageManager.PERMISSION_GRANTED) {
            //申请READ_PHONE_STATE权限
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_PHONE_STATE},
                    1);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1:
                // An empty result array, as when the request is interrupted, is handled like a
                // denial and closes the screen.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    DEVICE_ID = ((TelephonyManager) getSystemService(TELEPHONY_SERVICE)).getDeviceId();
                    if (StringUtil.isBlank(DEVICE_ID)) {
                        // Fallback for a null or blank getDeviceId result, so a device without a
                        // readable ID still gets a value.
                        DEVICE_ID = new DeviceUuidFactory(this).getDeviceUuid().toString();
                    }
                    Toast.makeText(this,DEVICE_ID,Toast.LENGTH_SHORT).show();
                } else {
                    finish();
                }
                break;
        }
    }

    private void getAllTea() {
        //设置数据
        long startdate = HelpUtils.getCurrentTime();
        String msign = HelpUtils.sign(startdate);
        // Looks up the current user's holdings by user name, and the result updates tvNum.
        disposables.add(HttpServiceClientJava.getInstance()
                .getTaskParams(startdate,msign,UserInfoUtil.getUserName(this))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<getTaskParams>() {
                    @Override
                    public void onNext(getTaskParams data) {
                        // Only code "0" updates the count; other codes show the server's message
                        // and leave tvNum unchanged.
                        if ("0".equals(data.getCode())) {
                            teaNum = data.getData().getParam1();
                            tvNum.setText("拥有数量："+ teaNum);
                        }else {
                            Toast.makeText(CityNginxDetailsActivity.this,data.getMessage(),Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(CityNginxDetailsActivity.this,e.getMessage(),Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    private void initTitle() {
        setTitle("城市代理详情");
        setContent_color(Color.parseColor("#ffffff"));
        getLeftMenu().setOnClickListener(v -> {
            finish();
        });

    }

    /**
     * SuppressLint silences the lint check on getDeviceId, which needs READ_PHONE_STATE. The
     * handler reads the ID again here rather than reusing the value stored at permission time.
     */
    @SuppressLint("MissingPermission")
    @OnClick(R.id.btn_next)
    public void onViewClicked() {
        // Inputs are checked in the order quantity, password, last six ID-card digits; the first
        // empty one shows its prompt through sna and returns, so no request is sent.
        String num = giveNum.getEditText().getText().toString().trim();
        if("".equals(num)){
            sna(btnNext,"请输入茶青数量");
            return;
        }
        String pwd = etPwd.getEditText().getText().toString().trim();
        if("".equals(pwd)){
            sna(btnNext,"请输入支付密码");
            return;
        }
        String realIdNum = etVcodeSix.getEditText().getText().toString().trim();
        if("".equals(realIdNum)){
            sna(btnNext,"请输入身份证后六位");
            return;
        }
        TelephonyManager TelephonyMgr = (TelephonyManager) this.getSystemService(TELEPHONY_SERVICE);
        DEVICE_ID = TelephonyMgr.getDeviceId();
        if (StringUtil.isBlank(DEVICE_ID)) {
            DEVICE_ID = new DeviceUuidFactory(this).getDeviceUuid().toString();
        }
        //设置数据
        long startdate = HelpUtils.getCurrentTime();
        String msign = HelpUtils.sign(startdate);
        // The password goes out only as the MD5Util.getMD5 hash of the trimmed text, together with
        // the agent id, the user's uid and the device ID.
        disposables.add(HttpServiceClientJava.getInstance()
                .checkTradeParams(startdate,msign,id,UserInfoUtil.getUid(this),num, MD5Util.getMD5(pwd),realIdNum,DEVICE_ID)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<checkTradeParams>() {
                    @Override
                    public void onNext(checkTradeParams data) {
                        // On "0" the dialog text comes from the response, with param1 as the fee,
                        // param2 as the experience deducted and param3 as the amount received. For
                        // example, entering 100 shows 100 as the quantity given, followed by those
                        // three values.
                        if ("0".equals(data.getCode())) {
                            AlertDialog.Builder builder = new AlertDialog.Builder(CityNginxDetailsActivity.this);
                            builder.setTitle("提示");
                            builder.setMessage("本次赠送茶青数量  "+num +"\n\n将扣除手续费  "+data.getData().getParam1() +"\n\n扣除经验值  "+data.getData().getParam2() +"\n\n实际到账  "+data.getData().getParam3()+"\n\n确定转出？");
                            // Confirming only moves on to GiveVarActivity through
                            // HelpUtils.startActivityFinsh; this dialog sends no further request
                            // itself.
                            builder.setPositiveButton("确定", (dialog, which) -> {
                                HelpUtils.startActivityFinsh(CityNginxDetailsActivity.this, GiveVarActivity.class);
                                dialog.dismiss();
                            });
                            builder.setNegativeButton("取消", (dialog, which) -> {
                                dialog.dismiss();
                            });
                            builder.create().show();
                        }else if ("1001".equals(data.getCode())){
                            AlertDialog.Builder builder = new AlertDialog.Builder(CityNginxDetailsActivity.this);
                            builder.setTitle("提示");
                            builder.setMessage("暂未绑定设备，请先绑定设备");
                            builder.setPositiveButton("确定", (dialog, which) -> {
                                HelpUtils.startActivityNoFinsh(CityNginxDetailsActivity.this, BindUnBindActivity.class);
                                dialog.dismiss();
                            });
                            builder.setNegativeButton("取消", (dialog, which) -> {
                                dialog.dismiss();
                            });
                            builder.create().show();
                        }else {
                            // Any other code passes the server's message to sna along with the
                            // submit button.
                            sna(btnNext,data.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Network failures are reported the same way, using the exception's
                        // message.
                        sna(btnNext,e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }
}
