/*
 * Runs the settings screen: taps on the rows open account sub-screens, the exit row logs out, and
 * the avatar row starts a change-avatar flow. That flow checks permissions, shows a bottom menu,
 * and then either picks from the gallery or captures with the camera into a time-named jpg under
 * mFilepath. onActivityResult passes the image Uri to uCrop for cropping. The cropped file is
 * decoded, shown in icon, base64-encoded and uploaded by change(), and a success response rewrites
 * the stored "userinfo" values. mUri and mProviderUri carry the capture target from takeCamera to
 * onActivityResult and are saved across recreation.
 */
package com.norveren.lstea.views.mine;

import android.Manifest;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.FileProvider;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.norveren.lstea.R;
import com.norveren.lstea.base.BaseActivity;
import com.norveren.lstea.custom.BottomMenuFragment;
import com.norveren.lstea.custom.MenuItemOnClickListener;
import com.norveren.lstea.custom.Round10ImageView;
import com.norveren.lstea.service.HttpServiceClientJava;
import com.norveren.lstea.service.pojo.MenuItem;
import com.norveren.lstea.service.pojo.lastLogin;
import com.norveren.lstea.utils.Base64BitmapUtil;
import com.norveren.lstea.utils.HelpUtils;
import com.norveren.lstea.utils.ImageUtils;
import com.norveren.lstea.utils.SDCardUtils;
import com.norveren.lstea.utils.UserInfoUtil;
import com.norveren.lstea.views.LoginActivity;
import com.norveren.lstea.views.MainActivity;
import com.yalantis.ucrop.UCrop;
import com.yalantis.ucrop.UCropActivity;

import es.dmoral.toasty.Toasty;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

public class SettingActivity extends BaseActivity {

    /**
     * Directory for both camera captures and crop outputs. It is read once, when the activity
     * object is constructed.
     */
    private String mFilepath = SDCardUtils.getSDCardPath();


    @BindView(R.id.btn_change_head)
    LinearLayout btnChangeHead;

    @BindView(R.id.btn_change_nickname)
    LinearLayout btnChangeNickname;
    @BindView(R.id.btn_change_pwd)
    LinearLayout btnChangePwd;
    @BindView(R.id.btn_set_pay_pwd)
    LinearLayout btnSetPayPwd;
    @BindView(R.id.btn_bind_zfb)
    LinearLayout btnBindZfb;
    @BindView(R.id.btn_change_phone)
    LinearLayout btnChangePhone;
    @BindView(R.id.btn_address_manager)
    LinearLayout btnAddressManager;
    @BindView(R.id.btn_exit)
    Button btnExit;

    /**
     * Filled from the "userType" intent extra and is null if the extra is absent. The "1".equals
     * check below handles null and leaves every row visible in that case.
     */
    String userType="";

    /**
     * Assigned in onCreate to the instance being created, so a later creation overwrites it.
     */
    public static SettingActivity getInstance;

    @BindView(R.id.icon)
    Round10ImageView icon;
    @BindView(R.id.btn_safe_setting)
    LinearLayout btnSafeSetting;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_setting);
        // Must follow setContentLayout, because binding looks the ids up in the already inflated
        // window views.
        ButterKnife.bind(this);
        getInstance=this;
        // A capture's output Uri outlives this screen when the system recreates it for the result.
        if (savedInstanceState != null) {
            mUri = savedInstanceState.getParcelable("mUri");
            mProviderUri = savedInstanceState.getParcelable("mProviderUri");
        }
        userType=getIntent().getStringExtra("userType");
        initTitle();
        // For userType "1", the address, btnBindZfb and phone rows are removed from the layout
        // with GONE, so they take no space and cannot be tapped.
        if("1".equals(userType)){
            btnAddressManager.setVisibility(View.GONE);
            btnBindZfb.setVisibility(View.GONE);
            btnChangePhone.setVisibility(View.GONE);
        }
        // Skips the load for null, for the empty string and for the literal text "null". The
        // literal-first equals calls cannot throw on null: with a null header both negations are
        // true and the final != null test is what stops it.
        if(!"null".equals(UserInfoUtil.getHeader(this))&&!"".equals(UserInfoUtil.getHeader(this))&&UserInfoUtil.getHeader(this)!=null){
            Glide.with(this).load(UserInfoUtil.getHeader(this)).into(icon);
        }
    }


    private void initTitle() {
        setTitle("设置");
        setContent_color(Color.parseColor("#ffffff"));
        // The title bar's left menu closes this screen.
        getLeftMenu().setOnClickListener(v -> {
            finish();

        });
    }

    /**
     * Dispatches on the tapped view's id. Every navigation branch uses startActivityNoFinsh, so
     * this screen stays underneath the opened one.
     */
    @OnClick({R.id.btn_change_head, R.id.btn_change_nickname, R.id.btn_change_pwd, R.id.btn_set_pay_pwd, R.id.btn_bind_zfb, R.id.btn_change_phone, R.id.btn_exit, R.id.btn_address_manager,R.id.btn_safe_setting})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_safe_setting:
                HelpUtils.startActivityNoFinsh(this, SafeSettingActivity.class);
                break;
            case R.id.btn_address_manager:
                HelpUtils.startActivityNoFinsh(this, AddressManagerActivity.class);
                break;
            case R.id.btn_change_head:
                cheakPermission();
                break;
            case R.id.btn_change_nickname:
                HelpUtils.startActivityNoFinsh(this, ChangeNickNameActivity.class);
                break;
            case R.id.btn_change_pwd:
                HelpUtils.startActivityNoFinsh(this, VarChangePwdActivity.class);
                break;
            case R.id.btn_set_pay_pwd:
                HelpUtils.startActivityNoFinsh(this, SetPayPwdActivity.class);
                break;
            case R.id.btn_bind_zfb:
                HelpUtils.startActivityNoFinsh(this, BindAliPayActivity.class);
                break;
            case R.id.btn_change_phone:
                HelpUtils.startActivityNoFinsh(this, ChangePhoneActivity.class);
                break;
            // Logout blanks eight "userinfo" keys to the empty string, opens LoginActivity while
            // finishing this screen, and also finishes MainActivity through its static instance.
            case R.id.btn_exit:
                HelpUtils.setValue("userinfo", "nickname", "", SettingActivity.this);
                HelpUtils.setValue("userinfo", "username", "", SettingActivity.this);
                HelpUtils.setValue("userinfo", "islogin", "", SettingActivity.this);
                HelpUtils.setValue("userinfo", "id", "", SettingActivity.this);
                HelpUtils.setValue("userinfo", "qrcode", "", SettingActivity.this);
                HelpUtils.setValue("userinfo", "userid", "", SettingActivity.this);
                HelpUtils.setValue("userinfo", "bindStatus", "", SettingActivity.this);
                HelpUtils.setValue("userinfo", "live", "", SettingActivity.this);
                HelpUtils.startActivityFinsh(this, LoginActivity.class);
                MainActivity.getInstence.finish();
                break;
        }
    }


    //安卓权限
    private void cheakPermission() {
        // Before API 23 these permissions are granted at install time, so the menu opens directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // CAMERA and writing to the card are tested, and all three permissions are requested
            // together under request code 1. This path returns without opening the menu.
            if (
                    ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                            != PackageManager.PERMISSION_GRANTED
                    || ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                            != PackageManager.PERMISSION_GRANTED
                    ) {
                ActivityCompat.requestPermissions(this, new String[]{
                        Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
                return;
            }

            selectPhoto();
        } else {
            selectPhoto();
        }

    }

    /**
     * Builds a two-item bottom menu and shows it. The first item opens the gallery picker through
     * takePhoto, and the second opens the camera through takeCamera. Only the first item gets an
     * explicit COMMON style.
     */
    private void selectPhoto() {
        BottomMenuFragment fragment = new BottomMenuFragment();
        List<MenuItem> menuItems = new ArrayList<>();
        MenuItem btn1 = new MenuItem();
        btn1.setText("相册");
        btn1.setStyle(MenuItem.MenuItemStyle.COMMON);

        MenuItem btn2 = new MenuItem();
        btn2.setText("拍照");

        btn1.setMenuItemOnClickListener(new MenuItemOnClickListener(fragment,btn1) {
            @Override
            public void onClickMenuItem(View v, MenuItem menuItem) {
                takePhoto();
            }
        });

        btn2.setMenuItemOnClickListener(new MenuItemOnClickListener(fragment,btn2) {
            @Override
            public void onClickMenuItem(View v, MenuItem menuItem) {
                takeCamera();
            }
        });
        menuItems.add(btn1);
        menuItems.add(btn2);
        fragment.setMenuItems(menuItems);
        fragment.show(getFragmentManager(), "BottomMenuFragment");
    }

    /***
     * 拍照获取头像
     */
    private void takeCamera() {
        Intent intent = null;
        try {
            // The file name is the current time in milliseconds, so each capture gets a new file,
            // for example 1234567890123.jpg.
            File outputImage = new File(mFilepath, System.currentTimeMillis() + ".jpg");
            if (!outputImage.getParentFile().exists()) {
                outputImage.getParentFile().mkdirs();
            }
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                mProviderUri = FileProvider.getUriForFile(this, "com.norveren.lstea.FileProvider", outputImage);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, mProviderUri);//指定拍照存储位置
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            } else {
                // On older versions a plain file Uri is passed and kept in mUri instead, so only
                // one of the two Uri fields is set per capture.
                mUri = Uri.fromFile(outputImage);
                intent.putExtra(MediaStore.EXTRA_OUTPUT, mUri);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            // ActivityNotFoundException means no app handles image capture; it is answered with an
            // error toast instead of a crash.
            startActivityForResult(intent, RESULT_CODE_1);
        } catch (ActivityNotFoundException e) {
            Toasty.error(this, "摄像头未准备好！", Toast.LENGTH_SHORT).show();
        }
    }
    /***
     * 从相册选择照片
     */
    private void takePhoto() {
        // The picker returns the chosen image's content Uri in the result Intent's data, which the
        // RESULT_CODE_2 branch reads.
        startActivityForResult(new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI),RESULT_CODE_2);
    }

    public static final int REQUEST_CODE_CHOOSE = 203;
    public static final int REQUEST_CODE_CARGODETAILS = 204;
    /**
     * Despite their names, RESULT_CODE_1 and RESULT_CODE_2 are used as request codes for the
     * camera and gallery launches. They must stay different from each other and from
     * UCrop.REQUEST_CROP, or onActivityResult would route results to the wrong branch.
     */
    public static final int RESULT_CODE_1 = 201;
    public static final int RESULT_CODE_2 = 202;


    /**
     * Capture target on pre-API-24 devices; mProviderUri is the capture target from API 24 on.
     * onActivityResult reads whichever one matches the running version.
     */
    private Uri mUri;
    private Uri mProviderUri;

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Both are stored even when null, and onCreate reads them back under the same keys.
        outState.putParcelable("mUri", mUri);
        outState.putParcelable("mProviderUri", mProviderUri);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK, such as a cancelled capture, pick or crop, is ignored.
        if (resultCode == RESULT_OK) {
            switch (requestCode) {
                case RESULT_CODE_1:
                    // The camera writes to the EXTRA_OUTPUT target, so the saved Uri is cropped
                    // rather than anything in data.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                        cropRawPhoto(mProviderUri);
                    } else {
                        cropRawPhoto(mUri);
                    }
                    break;
                case RESULT_CODE_2:
                    cropRawPhoto(data.getData());
                    break;
                case UCrop.REQUEST_CROP:
                    final Uri resultUri = UCrop.getOutput(data);
                    try {
                        file = new File(new URI(resultUri.toString()));
                    } catch (URISyntaxException e) {
                        e.printStackTrace();
                    }

                    // The cropped image is decoded, shown immediately, base64-encoded, logged and
                    // sent to the server; the icon updates before the upload result arrives.
                    headBitmap = ImageUtils.getBitmapFromUri(resultUri, this);
                    Glide.with(this).load(headBitmap).into(icon);
                    String base64 = Base64BitmapUtil.bitmapToBase64(headBitmap);
                    Log.d("MineActivity", base64);
                    change(base64);
                    break;
            }
        }
    }

    Bitmap headBitmap;
    String imgBase64;

    File file;
    /**
     * Uploads the avatar with the current time, a signature that HelpUtils.sign derives from that
     * time, the stored user name and the base64 image. The request runs on the io scheduler and
     * its callbacks run on the main thread, and the subscription is added to the base class's
     * disposables.
     */
    private void change(String value){
        long time = HelpUtils.getCurrentTime();
        disposables.add(HttpServiceClientJava.getInstance().uploadAvatar(time, HelpUtils.sign(time), UserInfoUtil.getUserName(this), value)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<lastLogin>() {
                    @Override
                    public void onNext(lastLogin value) {
                        // Only a response code of "0" counts as success, and a null code falls to
                        // the else branch. If storing the fields throws, the error is logged and
                        // the success message is still shown.
                        if ("0".equals(value.getCode())) {
                            try {
                                HelpUtils.setValue("userinfo", "islogin", "1", SettingActivity.this);
                                HelpUtils.setValue("userinfo", "id", value.getData().getId() + "", SettingActivity.this);
                                HelpUtils.setValue("userinfo", "qrcode", value.getData().getInvitation_code(), SettingActivity.this);
                                HelpUtils.setValue("userinfo", "userid", value.getData().getUserSysId(), SettingActivity.this);
                                HelpUtils.setValue("userinfo", "live", value.getData().getLevel()+"", SettingActivity.this);
                                HelpUtils.setValue("userinfo", "teamlive", value.getData().getTeam_level()+"", SettingActivity.this);
                                // The returned avatar address is stored with the fixed suffix
                                // "?imageView2/1/w/300/h/300" appended.
                                HelpUtils.setValue("userinfo", "head", value.getData().getAvatar()+"?imageView2/1/w/300/h/300", SettingActivity.this);
                                // A null nickname leaves the previously stored nickname in place.
                                if (value.getData().getNickname() != null) {
                                    HelpUtils.setValue("userinfo", "nickname", value.getData().getNickname(), SettingActivity.this);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                                Log.e("MainActivity", e.getMessage());
                            }

                            sna(btnChangeHead,"修改成功");

                        } else {

                            // Failure codes show the server's own message, and transport errors
                            // below show the exception message, both with btnChangeHead as the
                            // view argument.
                            sna( btnChangeHead, value.getMessage());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        sna(btnChangeHead,e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }
    /***
     * 设置图片剪切bitmap的大小
     * @param uri
     */
    private void cropRawPhoto(Uri uri) {

        // Starts uCrop on the source Uri and writes the result to a new time-named jpg in
        // mFilepath. The 1:1 ratio is only the starting frame, because free-style crop lets the
        // user resize it. start(this) launches with UCrop.REQUEST_CROP, which comes back to the
        // UCrop.REQUEST_CROP branch of onActivityResult.
        UCrop.Options options = new UCrop.Options();
        options.setAllowedGestures(UCropActivity.SCALE, UCropActivity.ROTATE, UCropActivity.ALL);
        options.setToolbarColor(ActivityCompat.getColor(this, R.color.theme));
        options.setStatusBarColor(ActivityCompat.getColor(this, R.color.theme));
          options.setFreeStyleCropEnabled(true);
        UCrop.of(uri, Uri.fromFile(new File(mFilepath, System.currentTimeMillis() + ".jpg")))
                .withAspectRatio(1, 1)
                .withOptions(options)
                .start(this);
    }
}
