/*
 * Shows the current user's nickname, ID and tea balance, and four tappable areas that open further
 * screens. On creation it binds views through ButterKnife, fills them from locally stored user
 * data and asks the server for the latest app version. If the server's version number is higher
 * than the installed one, a version-checker dialog offers the download. Each time the screen
 * resumes it refetches the tea balance from the server and shows that value instead. Both network
 * calls run on an I/O thread, deliver on the main thread and are held in one CompositeDisposable
 * that is disposed when the activity is destroyed.
 */
package com.norveren.lstea.views;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.allenliu.versionchecklib.v2.AllenVersionChecker;
import com.allenliu.versionchecklib.v2.builder.DownloadBuilder;
import com.allenliu.versionchecklib.v2.builder.UIData;
import com.allenliu.versionchecklib.v2.callback.CustomVersionDialogListener;
import com.allenliu.versionchecklib.v2.callback.RequestVersionListener;
import com.norveren.lstea.R;
import com.norveren.lstea.custom.BaseDialog;
import com.norveren.lstea.custom.Round90ImageView;
import com.norveren.lstea.service.HttpServiceClientJava;
import com.norveren.lstea.service.pojo.getAppVersion;
import com.norveren.lstea.service.pojo.getTaskParams;
import com.norveren.lstea.utils.HelpUtils;
import com.norveren.lstea.utils.StringUtil;
import com.norveren.lstea.utils.UserInfoUtil;
import com.norveren.lstea.views.main2.BusSettingActivity;
import com.norveren.lstea.views.main2.GiveActivity;
import com.norveren.lstea.views.main2.InActivity;
import com.norveren.lstea.views.main2.OutActivity;

import es.dmoral.toasty.Toasty;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

/**
 * The view fields below are filled by ButterKnife.bind in onCreate from the activity_main2 layout
 * and stay null before that call.
 */
public class Main2Activity extends AppCompatActivity {

    @BindView(R.id.icon)
    Round90ImageView icon;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.userid)
    TextView userid;
    @BindView(R.id.toSetting)
    RelativeLayout toSetting;
    @BindView(R.id.tea_value)
    TextView teaValue;
    @BindView(R.id.btn_give)
    TextView btnGive;
    @BindView(R.id.btn_in)
    LinearLayout btnIn;
    @BindView(R.id.btn_out)
    LinearLayout btnOut;
    @BindView(R.id.btn_setting)
    LinearLayout btnSetting;

    /**
     * Holds the download request built once a newer version is found; it is set only inside the
     * version response handler, then given its dialog style and started.
     */
    private DownloadBuilder builder;
    /**
     * Collects the subscriptions of getTea and getMyAPK so both can be cancelled together in
     * onDestroy, keeping a late response from writing into views of a finished activity.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing cancels pending server responses so no onNext runs after destruction, and
        // anything added to the composite afterwards is disposed at once.
        disposables.dispose();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // btnOut is non-null only after ButterKnife.bind has run in onCreate, so the balance is
        // fetched only once teaValue exists; since onResume follows onCreate, this runs on first
        // start and on every return to the screen.
        if (btnOut != null) {
            getTea();
        }
    }

    /**
     * Asks the server for the tea balance of the current user, sending the current time, its
     * signature from HelpUtils.sign and the user id from UserInfoUtil, and shows param1 of the
     * reply's data in teaValue.
     */
    private void getTea() {
        long currentTime = HelpUtils.getCurrentTime();
        disposables.add(HttpServiceClientJava.getInstance().getTeaValueByBUserId(currentTime, HelpUtils.sign(currentTime), UserInfoUtil.getUid(this))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<getTaskParams>() {
                    @Override
                    public void onNext(getTaskParams params) {
                        // Only a reply whose code is the string "0" updates the text; any other
                        // code, and any network error, leaves the value already shown, which at
                        // start is the locally stored one.
                        if ("0".equals(params.getCode())) {
                            teaValue.setText(params.getData().getParam1());
                        }
                    }
                    @Override
                    public void onError(Throwable e) {
                    }
                    @Override
                    public void onComplete() {
                    }
                }));
    }


    /**
     * Makes the layout draw under a transparent status bar, binds views and fills them from stored
     * user data, then starts the version check.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Window window = getWindow();
            /*lay the content out behind the status bar */
        window.getDecorView()
                .setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);

            /*draw a transparent status bar background*/
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(Color.TRANSPARENT);
        }
        // setContentView must come before ButterKnife.bind, since binding looks the views up in
        // the content just set; the setText calls after it need both.
        setContentView(R.layout.activity_main2);
        ButterKnife.bind(this);
        name.setText(UserInfoUtil.getNickName(this));
        userid.setText("ID：" + UserInfoUtil.getUserid(this));
        // Shows the locally stored balance at once; onResume replaces it with the server's value
        // when that arrives.
        teaValue.setText(UserInfoUtil.getTea(this));

        getMyAPK();
    }

    /**
     * ButterKnife routes clicks on four views here. Three open their screens through
     * HelpUtils.startActivityNoFinsh, while the settings area is started with a plain Intent;
     * btnSetting is bound but not in this list.
     */
    @OnClick({R.id.btn_give, R.id.btn_in, R.id.btn_out, R.id.toSetting})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.btn_give:
                HelpUtils.startActivityNoFinsh(this, GiveActivity.class);
                break;
            case R.id.btn_in:
                HelpUtils.startActivityNoFinsh(this, InActivity.class);
                break;
            case R.id.btn_out:
                HelpUtils.startActivityNoFinsh(this, OutActivity.class);
                break;
            case R.id.toSetting:
                startActivity(new Intent(this, BusSettingActivity.class));
                break;
        }
    }

    /**
     * Fetches the latest app version and, when it is newer than the installed one, starts a
     * download dialog whose style depends on the reply's status field.
     */
    private void getMyAPK() {

        long currentTime = HelpUtils.getCurrentTime();
        disposables.add(HttpServiceClientJava.getInstance().getAppVersion(currentTime, HelpUtils.sign(currentTime))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())

                .subscribeWith(new DisposableObserver<getAppVersion>() {
                    @Override
                    public void onNext(getAppVersion apkModel) {
                        if ("0".equals(apkModel.getCode())) {
                            try {
                                // Returns when StringUtil reports the version string empty; a null
                                // data object throws inside the try and also ends the handler
                                // after printing the stack trace.
                                if (StringUtil.isEmpty(apkModel.getData().getApp_version())) return;
                            } catch (Exception e) {
                                e.printStackTrace();
                                return;
                            }
                            Log.d("MainActivity", "" + apkModel.getData().getDownUrl());
                            // Both versions are parsed as decimal numbers, so server "2.1" against
                            // installed "2.0" gives 2.1 > 2.0 and starts the update flow; an equal
                            // or lower value does nothing.
                            if (Double.valueOf(apkModel.getData().getApp_version()) > Double.valueOf(HelpUtils.getVerName(Main2Activity.this))) {
                                // The version-checker library still performs its own request to
                                // the fixed URL; its response body is ignored, and
                                // onRequestVersionSuccess builds the dialog data from the reply
                                // already held in apkModel.
                                builder = AllenVersionChecker
                                        .getInstance()
                                        .requestVersion()
                                        .setRequestUrl("https://www.baidu.com")
                                        .request(new RequestVersionListener() {
                                            @Nullable
                                            @Override
                                            public UIData onRequestVersionSuccess(String result) {
                                                Log.e("MainView", apkModel.getData().getApp_version());
                                                // Title and content are fixed strings; only the
                                                // download URL comes from the server.
                                                return crateUIData("版本更新",
                                                        "修复了一些BUG",
                                                        apkModel.getData().getDownUrl()
                                                );
                                            }

                                            @Override
                                            public void onRequestVersionFailure(String message) {
                                                Toasty.warning(Main2Activity.this, message, Toast.LENGTH_SHORT, true).show();
                                            }

                                        });
                                // Status 1 selects the dialog that cannot be dismissed by back or
                                // an outside touch; any other status uses the dialog that closes
                                // on an outside touch.
                                if (1 == apkModel.getData().getStatus()) {
                                    builder.setCustomVersionDialogListener(createCustomDialogThree());

                                } else {
                                    builder.setCustomVersionDialogListener(createCustomDialogTwo());
                                }
                                builder.setForceRedownload(true);
                                // Runs only after the dialog listener is set, so the chosen dialog
                                // style applies to this check.
                                builder.executeMission(Main2Activity.this);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                }));

    }


    /**
     * Builds the dialog from custom_dialog_two_layout, filling tv_title and tv_msg from the title
     * and content set in crateUIData, and lets an outside touch close it.
     */
    private CustomVersionDialogListener createCustomDialogTwo() {
        return (context, versionBundle) -> {
            BaseDialog baseDialog = new BaseDialog(context, R.style.BaseDialog, R.layout.custom_dialog_two_layout);
            TextView textView = baseDialog.findViewById(R.id.tv_msg);
            TextView textView2 = baseDialog.findViewById(R.id.tv_title);
            textView2.setText(versionBundle.getTitle());
            textView.setText(versionBundle.getContent());
            baseDialog.setCanceledOnTouchOutside(true);
            return baseDialog;
        };
    }

    /**
     * Same as createCustomDialogTwo but uses custom_dialog_two_layout1 and turns off both back-key
     * and outside-touch cancelling.
     */
    private CustomVersionDialogListener createCustomDialogThree() {
        return (context, versionBundle) -> {
            BaseDialog baseDialog = new BaseDialog(context, R.style.BaseDialog, R.layout.custom_dialog_two_layout1);
            TextView textView = baseDialog.findViewById(R.id.tv_msg);
            TextView textView2 = baseDialog.findViewById(R.id.tv_title);
            textView2.setText(versionBundle.getTitle());
            textView.setText(versionBundle.getContent());
            baseDialog.setCancelable(false);
            baseDialog.setCanceledOnTouchOutside(false);
            return baseDialog;
        };
    }

    /**
     * Packs title, content and download URL into the UIData that the version library hands to the
     * dialog listeners as versionBundle.
     */
    private UIData crateUIData(String title, String content, String downloadUrl) {
        UIData uiData = UIData.create();
        uiData.setTitle(title);
        uiData.setDownloadUrl(downloadUrl);
        uiData.setContent(content);
        return uiData;
    }


}
