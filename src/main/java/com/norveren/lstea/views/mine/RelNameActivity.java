/*
 * Runs a paid identity check: the user enters a name and ID number and confirms a fee; the app
 * then creates an order, pays it, starts identity verification and reports a pass to the server.
 * onViewClicked checks the input and asks for confirmation. createPayOrder sends the details and,
 * depending on the reply code, either goes to sign, which pays on a worker thread and hands the
 * result to mHandler, or goes straight to auth. auth fetches a verify token and starts RPVerify;
 * only a pass reaches notiService, whose reply closes the screen.
 */
package com.norveren.lstea.views.mine;

import android.content.DialogInterface;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.security.realidentity.RPEventListener;
import com.alibaba.security.realidentity.RPResult;
import com.alibaba.security.realidentity.RPVerify;
import com.alipay.sdk.app.PayTask;
import com.norveren.lstea.R;
import com.norveren.lstea.base.BaseActivity;
import com.norveren.lstea.service.HttpServiceClientJava;
import com.norveren.lstea.service.pojo.PayResult;
import com.norveren.lstea.service.pojo.Result;
import com.norveren.lstea.service.pojo.createOrder;
import com.norveren.lstea.service.pojo.getVerifyRZCode;
import com.norveren.lstea.utils.HelpUtils;
import com.norveren.lstea.utils.UserInfoUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

public class RelNameActivity extends BaseActivity {

    @BindView(R.id.et_name)
    EditText etName;
    @BindView(R.id.et_code)
    EditText etCode;
    @BindView(R.id.btn_next)
    Button btnNext;
    private String requestId, verifyToken;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_rel_name);
        ButterKnife.bind(this);
        initTitle();
    }

    private void initTitle() {
        setTitle("实名认证");
        setContent_color(Color.parseColor("#f6f6f6"));
        getLeftMenu().setOnClickListener(v -> finish());
    }

    @OnClick(R.id.btn_next)
    public void onViewClicked() {
        // Checks run in order: an empty name first, then the ID number format via
        // HelpUtils.isIDNumber; the confirm dialog appears only when both pass.
        if ("".equals(etName.getText().toString().trim())) {
            sna(btnNext, "请输入真实姓名");
        } else if (!HelpUtils.isIDNumber(etCode.getText().toString().trim())) {
            sna(btnNext, "请输入正确的身份证号");
        } else {

            final AlertDialog.Builder builder = new AlertDialog.Builder(RelNameActivity.this);
            builder.setTitle("温馨提示");
            builder.setMessage("支付1.5元，有两次实名认证的机会");
            // Confirming sends the trimmed name and ID number to createPayOrder; cancelling only
            // closes the dialog.
            builder.setPositiveButton("确定", (dialog, which) -> {
                createPayOrder(etName.getText().toString().trim(),
                        etCode.getText().toString().trim()
                );
                dialog.dismiss();
            });
            builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {

                public void onClick(DialogInterface dialog,
                                    int which) {
                    dialog.dismiss();

                }
            }).create().show();

        }

    }

    /**
     * Tags the message posted from the payment thread so that handleMessage can tell it apart from
     * other messages.
     */
    private static final int SDK_PAY_FLAG = 8738;

    public void auth() {
        final long time = HelpUtils.getCurrentTime();
        HttpServiceClientJava.getInstance().getVerifyRZCode(
                time,
                HelpUtils.sign(time),
                UserInfoUtil.getUid(this)
        ).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new DisposableObserver<getVerifyRZCode>() {
                    @Override
                    public void onNext(getVerifyRZCode Result) {
                        // Both values are kept in fields, and the same token is passed to
                        // RPVerify.start.
                        verifyToken = Result.getVerifyToken();
                        requestId = Result.getRequestId();
                        RPVerify.start(RelNameActivity.this, Result.getVerifyToken(), new RPEventListener() {
                            @Override
                            public void onFinish(RPResult auditResult, String s, String s1) {
                                // Only AUDIT_PASS goes on to the server update; fail and
                                // not-audited results are logged with their codes, and the screen
                                // stays open.
                                if (auditResult == RPResult.AUDIT_PASS) {
                                    notiService();
                                    Log.d("RelNameActivity", "1");
                                } else if (auditResult == RPResult.AUDIT_FAIL) {
                                    Log.d("RelNameActivity", "2==" + auditResult.code);
                                } else if (auditResult == RPResult.AUDIT_NOT) {
                                    Log.d("RelNameActivity", "3==" + auditResult.code);
                                }
                            }
                        });
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(RelNameActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void createPayOrder(String xm, String sfz) {
        final long time = HelpUtils.getCurrentTime();
        HttpServiceClientJava.getInstance().createOrder(
                time,
                HelpUtils.sign(time),
                UserInfoUtil.getUid(this),
                xm,
                sfz
        ).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new DisposableObserver<createOrder>() {
                    @Override
                    public void onNext(createOrder Result) {
                        // "0" means payment is needed, so payInfo goes to sign; "1" skips payment
                        // and goes straight to auth; "5555" reports that the identity already
                        // exists; any other code has no visible effect.
                        if ("0".equals(Result.getCode())) {
                            //pay

                            sign(Result.getData().getPayInfo());

                        } else if ("1".equals(Result.getCode())) {
                            auth(); //调身份验证
                        } else if ("5555".equals(Result.getCode())) {
                            Toast.makeText(RelNameActivity.this, "身份信息已经存在，无法重复验证", Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    //支付
    private void sign(final String orderInfos) {
        try {
            // PayTask.pay blocks until the payment flow ends, so it runs on a new thread, and its
            // result string is sent back through mHandler to reach the main thread.
            Runnable payRunnable = () -> {
                PayTask alipay = new PayTask(RelNameActivity.this);
                String result = alipay.pay(orderInfos, true);
                Log.e("--", result);
                Message msg = new Message();
                msg.what = SDK_PAY_FLAG;
                msg.obj = result;
                mHandler.sendMessage(msg);
            };
            Thread payThread = new Thread(payRunnable);
            payThread.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Created on the main thread, so handleMessage runs there and can show dialogs and call auth.
     */
    private Handler mHandler = new Handler() {
        @SuppressWarnings("unused")
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case SDK_PAY_FLAG: {
                    // PayResult splits the raw result string into resultStatus and result.
                    PayResult payResult = new PayResult((String) msg.obj);
                    String resultInfo = payResult.getResult();
                    String resultStatus = payResult.getResultStatus();
                    Log.e("resultStatus+支付结果及加签", resultStatus);
                    Log.e("resultStatus+支付结果及加签", resultInfo);
                    // 判断resultStatus 为9000则代表支付成功
                    if (TextUtils.equals(resultStatus, "9000")) {
                        Log.e("--", "支付成功");
                        auth();
                    } else {
                        String str = "支付失败";
                        // “8000”代表支付结果还在等待确认
                        if (TextUtils.equals(resultStatus, "8000")) {
                            Log.e("--", "正在处理中，支付结果未知（有可能已经支付成功），请查询商户订单列表中订单的支付状态");
                            str = "正在处理中";
                        } else {
                            Log.e("--", "支付失败");
                        }

                        // Both buttons close the dialog; cancelling also sets the activity result
                        // to 0 without finishing the activity.
                        new AlertDialog.Builder(RelNameActivity.this)
                                .setTitle("支付结果")
                                .setMessage(str)
                                .setPositiveButton("重新充值"
                                        , (dialog, which) -> {

                                        }
                                )
                                .setNegativeButton("取消充值", (dialog, which) -> {
                                    RelNameActivity.this.setResult(0 );
                                })
                                .create().show();
                    }
                    break;
                }
                default:
                    break;
            }
        }
    };


    /**
     * Tells the server that the check passed. Any reply, whatever its code, finishes the activity,
     * while an error only shows a toast and keeps the screen open.
     */
    private void notiService() {
        final long time = HelpUtils.getCurrentTime();
        HttpServiceClientJava.getInstance().updateVerifyStatus(
                time,
                HelpUtils.sign(time),
                UserInfoUtil.getUid(this)
        ).
                subscribeOn(Schedulers.io()).
                observeOn(AndroidSchedulers.mainThread()).
                subscribe(new DisposableObserver<Result>() {
                    @Override
                    public void onNext(Result Result) {
                        RelNameActivity.this.finish();
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(RelNameActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

}
