/*
 * Signs a user in as one of two account kinds, chosen by userType, and stores the returned profile
 * locally before opening the matching main screen. onCreate shows a non-cancelable agreement
 * dialog that the user must accept, or the activity finishes. onViewClicked handles every bound
 * view. The two type toggles set userType and store it, and the login button checks the phone and
 * password before login sends them with a timestamp and its signature. login turns the reply code
 * into navigation, a message or a security-setting screen.
 */
package com.norveren.lstea.views;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.support.design.widget.TextInputLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.norveren.lstea.R;
import com.norveren.lstea.base.BaseActivity;
import com.norveren.lstea.service.HttpServiceClientJava;
import com.norveren.lstea.service.pojo.getCreateUser;
import com.norveren.lstea.utils.HelpUtils;
import com.norveren.lstea.utils.MD5Util;
import com.norveren.lstea.utils.UserInfoUtil;
import com.norveren.lstea.views.main2.BusChangePwdActivity;
import com.norveren.lstea.views.main2.BusSafeSettingActivity;
import com.norveren.lstea.views.mine.ForgetPwdActivity;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

public class LoginActivity extends BaseActivity {

    @BindView(R.id.username)
    TextInputLayout username;
    @BindView(R.id.password)
    TextInputLayout password;
    @BindView(R.id.btn_forget_pwd)
    TextView btnForgetPwd;
    @BindView(R.id.btn_login)
    Button btnLogin;
    @BindView(R.id.btn_regist)
    LinearLayout btnRegist;
    @BindView(R.id.btn_changephone)
    LinearLayout btnChangephone;
    @BindView(R.id.ordinary_user)
    TextView ordinaryUser;
    @BindView(R.id.nginx_user)
    TextView nginxUser;
    /**
     * Account kind is 1 for the ordinary_user toggle and 2 for nginx_user. It starts at 1 and
     * changes only through those two clicks. It picks the forgot-password screen, the login
     * request type, which reply fields are stored and which main activity opens.
     */
    int userType = 1;
    @BindView(R.id.xieyi1)
    TextView xieyi1;
    @BindView(R.id.xieyi2)
    TextView xieyi2;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_login);
        ButterKnife.bind(this);
        initTitle();
        initDialog();
    }

    /**
     * Builds and shows the agreement dialog every time this activity is created. With
     * setCancelable(false), back presses and outside taps don't close it, so the user must press
     * ok or no.
     */
    private void initDialog() {
        Dialog dialog = new Dialog(this);
        dialog.setCancelable(false);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_xy, null);
        dialog.setContentView( view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.WRAP_CONTENT));
        TextView yonghu = view.findViewById(R.id.yonghuxieyi);
        TextView  no=view.findViewById(R.id.no);
        TextView  yinsi=view.findViewById(R.id.yinsizhengce);
        TextView  ok=view.findViewById(R.id.ok);
        // A transparent window background lets the inflated layout's own shape show instead of the
        // default window background.
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        ok.setOnClickListener(v->{
           dialog.dismiss();
        });
        no.setOnClickListener(v->{
            // Declining closes the login screen itself. The dialog is also dismissed so its window
            // isn't left attached to the finishing activity.
            finish();
            dialog.dismiss();
        });
        // Both links open WebClientActivity with title and url extras, the same pages that xieyi1
        // and xieyi2 open from the login form.
        yonghu.setOnClickListener(v->{
            Intent intent=new Intent(this,WebClientActivity.class);
            intent.putExtra("title","用户协议");
            intent.putExtra("url","http://app.example:18080/index/11.html");
            startActivity(intent);
        });
        yinsi.setOnClickListener(v->{
            Intent intent=new Intent(this,WebClientActivity.class);
            intent.putExtra("title","隐私政策");
            intent.putExtra("url","http://app.example:18080/index/22.html");
            startActivity(intent);
        });
        dialog.show();
    }

    private void initTitle() {
        hidebtn_left();
        setTitle("登录");
        setContent_color(Color.parseColor("#ffffff"));
    }

    /**
     * Sends the phone and MD5Util's hash of the password, not the raw text, along with the current
     * time and HelpUtils.sign of that time. The request runs on the io scheduler and the reply is
     * handled on the main thread.
     */
    private void login(final String phone, String rawPassword) {
        long time = HelpUtils.getCurrentTime();
        String md5Password=MD5Util.getMD5(rawPassword);
        HttpServiceClientJava.getInstance().getLogin(userType, time,
                HelpUtils.sign(time),
                phone, md5Password)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<getCreateUser>() {
                    @Override
                    public void onNext(getCreateUser data) {
                        // On code "0" the type is stored first, because the next check reads it
                        // back through UserInfoUtil. The profile fields then go under the
                        // "userinfo" group.
                        if ("0".equals(data.getCode())) {
                            if (1 == userType) {
                                HelpUtils.setValue("userinfo", "userType", "1", LoginActivity.this);
                            } else {
                                HelpUtils.setValue("userinfo", "userType", "2", LoginActivity.this);
                            }
                            // Type 1 accounts take nickname and user id from getNickname and
                            // getUserSysId. The other kind takes them from getNameStr and
                            // getSys_user_id.
                            if ("1".equals(UserInfoUtil.getUserType(LoginActivity.this))) {
                                HelpUtils.setValue("userinfo", "nickname", data.getData().getNickname(), LoginActivity.this);
                                HelpUtils.setValue("userinfo", "userid", data.getData().getUserSysId(), LoginActivity.this);
                            } else {
                                HelpUtils.setValue("userinfo", "nickname", data.getData().getNameStr(), LoginActivity.this);
                                HelpUtils.setValue("userinfo", "userid", data.getData().getSys_user_id(), LoginActivity.this);
                            }
                            HelpUtils.setValue("userinfo", "tea", data.getData().getTea_value(), LoginActivity.this);
                            HelpUtils.setValue("userinfo", "username", phone, LoginActivity.this);
                            HelpUtils.setValue("userinfo", "islogin", "1", LoginActivity.this);
                            HelpUtils.setValue("userinfo", "id", data.getData().getId(), LoginActivity.this);
                            HelpUtils.setValue("userinfo", "bindStatus", data.getData().getBindStatus() + "", LoginActivity.this);
                            HelpUtils.setValue("userinfo", "qrcode", data.getData().getInvitation_code(), LoginActivity.this);
                            HelpUtils.setValue("userinfo", "live", data.getData().getLevel(), LoginActivity.this);
                            // A query suffix is appended to the avatar address before it is
                            // stored. A null avatar would be stored as the text "null" followed by
                            // that suffix.
                            HelpUtils.setValue("userinfo", "head",data.getData().getAvatar()+"?imageView2/1/w/300/h/300", LoginActivity.this);
                            if (1 == userType) {
                                HelpUtils.startActivityFinsh(LoginActivity.this, MainActivity.class);
                            } else {
                                HelpUtils.startActivityFinsh(LoginActivity.this, Main2Activity.class);
                            }
                        } else if ("2002".equals(data.getCode())) {
                            sna(btnLogin, "账号或者密码错误");
                        } else if ("2003".equals(data.getCode())) {
                            sna(btnLogin, "账号被冻结");
                        } else if ("6001".equals(data.getCode())) {
                            // Code 6001 opens BusSafeSettingActivity with the phone as an extra
                            // and leaves this screen in place, so the user comes back here
                            // afterwards. Nothing is stored in this case.
                            Intent intent = new Intent(LoginActivity.this, BusSafeSettingActivity.class);
                            intent.putExtra("phone", phone);
                            startActivity(intent);
                        } else {
                            sna(btnLogin, data.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure only shows the exception message in a Toast. Nothing is stored
                        // and no screen opens.
                        Toast.makeText(LoginActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * One handler serves all eight bound views and dispatches on the clicked view's id.
     */
    @OnClick({R.id.btn_forget_pwd, R.id.btn_login, R.id.btn_regist, R.id.btn_changephone, R.id.ordinary_user, R.id.nginx_user,R.id.xieyi1,R.id.xieyi2})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_forget_pwd:
                if (1 == userType) {
                    HelpUtils.startActivityNoFinsh(this,ForgetPwdActivity.class);
                }else{
                    HelpUtils.startActivityNoFinsh(this,BusChangePwdActivity.class);
                }
                break;
            case R.id.btn_login:

                hideSoftKeyboard(LoginActivity.this);
                String phone = username.getEditText().getText().toString();
                // Checks stop at the first failure. A phone that HelpUtils.isMobileNO rejects is
                // reported before the password is read, and only an empty password is refused
                // here, so whitespace passes.
                if (!HelpUtils.isMobileNO(phone)) {
                    Snackbar.make(btnLogin, "请输入正确的手机号", Snackbar.LENGTH_LONG).show();
                    return;
                }
                String pwd = password.getEditText().getText().toString();
                if ("".equals(pwd)) {
                    Snackbar.make(btnLogin, "请输入密码", Snackbar.LENGTH_LONG).show();
                    return;
                }
                login(phone, pwd);
                break;
            case R.id.btn_regist:
                HelpUtils.startActivityNoFinsh(this, RegistActivity.class);

                break;
            case R.id.btn_changephone:

                Snackbar.make(btnChangephone, "暂未开放，敬请期待", Snackbar.LENGTH_LONG).show();
                break;
            case R.id.ordinary_user:
                // Both toggles store the new type at once, and login stores it again on success.
                // Each toggle swaps the green and gray backgrounds so the selected kind is
                // highlighted.
                userType = 1;
                HelpUtils.setValue("userinfo", "userType", "1", LoginActivity.this);
                ordinaryUser.setBackgroundResource(R.drawable.green_5);
                nginxUser.setBackgroundResource(R.drawable.gray_707070_5);
                break;
            case R.id.nginx_user:
                userType = 2;
                HelpUtils.setValue("userinfo", "userType", "2", LoginActivity.this);
                ordinaryUser.setBackgroundResource(R.drawable.gray_707070_5);
                nginxUser.setBackgroundResource(R.drawable.green_5);
                break;
            case R.id.xieyi1:
                Intent intent=new Intent(this,WebClientActivity.class);
                intent.putExtra("title","用户协议");
                intent.putExtra("url","http://app.example:18080/index/11.html");
                startActivity(intent);
                break;
            case R.id.xieyi2:
                Intent intent1=new Intent(this,WebClientActivity.class);
                intent1.putExtra("title","隐私政策");
                intent1.putExtra("url","http://app.example:18080/index/22.html");
                startActivity(intent1);
                break;
        }
    }
}
