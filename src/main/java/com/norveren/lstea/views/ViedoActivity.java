/*
 * Shows a video content fragment from the OSET SDK and rewards watch time. Once the fragment
 * loads, a 60-second countdown runs in num, and when it finishes, getLevelValueByAd is called with
 * type 1. The countdown restarts after a "0" response or a network error. Pausing cancels the
 * countdown, and resuming restarts it from a full minute. Reward requests are held in a
 * CompositeDisposable that is disposed on destroy.
 */
package com.norveren.lstea.views;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.kc.openset.OSETVideoContent;
import com.kc.openset.OSETVideoContentListener;
import com.norveren.lstea.Context;
import com.norveren.lstea.R;
import com.norveren.lstea.service.HttpServiceClientJava;
import com.norveren.lstea.service.pojo.getLevelValueByAd;
import com.norveren.lstea.utils.HelpUtils;
import com.norveren.lstea.utils.UserInfoUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

public class ViedoActivity extends FragmentActivity {
    @BindView(R.id.num)
    TextView num;
    GetNumberTimer myCountDownTimer;
    FragmentTransaction transaction;
    /**
     * True only between onPause and the next onResume, so the first onResume after create does not
     * start a timer.
     */
    boolean paused = false;
    private final CompositeDisposable disposables = new CompositeDisposable();

    @Override
    protected void onPause() {
        super.onPause();
        paused = true;
        // The countdown exists only once the video content has loaded.
        if (myCountDownTimer != null) {
            // A countdown cancelled here does not award anything for the time already elapsed.
            myCountDownTimer.cancel();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (paused) {
            paused = false;
            if (myCountDownTimer != null) {
                // start() begins again from the full 60 000 ms, not from the time that was left.
                myCountDownTimer.start();
            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposes any reward request still in flight so its callbacks never run after destroy;
        // the countdown was already cancelled in onPause.
        disposables.dispose();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_viedo);
        ButterKnife.bind(this);
        // Begun once here and committed in loadSucess; a FragmentTransaction can be committed only
        // once.
        transaction = getSupportFragmentManager().beginTransaction();
        initView();
    }

    private void initView() {
        // Configures the SDK singleton before the content is requested below.
        OSETVideoContent.getInstance().setVerify(true) //设置是否显示奖励页
                .setDownTime(30) //设置奖励页时长
                .setDesc("。。。");//设置广告语
        OSETVideoContent.getInstance().showVideoContentForFragment(this, Context.POS_ID_VIDEOCONTENT, new OSETVideoContentListener() {
            @Override
            public void onError(String code, String message) {
                Log.e("openseterror", code + ":" + message);
            }

            @Override
            public void onTimeOver(String posId) {
                Log.e("openseterror", "sadsadsadsa");
                super.onTimeOver(posId);

            }

            @Override
            public void loadSucess(Fragment fragment) {
                super.loadSucess(fragment);
                // Places the SDK fragment into R.id.content and starts counting only after it has
                // been added.
                transaction.add(R.id.content, fragment).commit();

                startTime();

            }
        });
    }

    private void startTime() {
        // Each call replaces the reference, so onPause and onResume act on the latest countdown.
        myCountDownTimer = new GetNumberTimer(60 * 1000, 1000);
        myCountDownTimer.start();
    }

    private class GetNumberTimer extends CountDownTimer {

        public GetNumberTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Shows whole seconds left, truncated; for example, 30 900 ms shows "30".
            num.setText(millisUntilFinished / 1000 + "");
        }

        @Override
        public void onFinish() {
            // One finished minute reports a type 1 reward.
            add(1);
        }
    }

    /**
     * 广告加量
     */
    private void add(int type) {
        long time = HelpUtils.getCurrentTime();
        String sign = HelpUtils.sign(time);
        // Sends time, signature, the stored uid, the type as text and an empty last argument, and
        // registers the observer for disposal.
        disposables.add(HttpServiceClientJava.getInstance().getLevelValueByAd(time, sign, UserInfoUtil.getUid(this), type + "", "")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<getLevelValueByAd>() {
                    @Override
                    public void onNext(getLevelValueByAd getLevelValueByAd) {
                        // A non-"0" code leaves the countdown stopped until the activity is paused
                        // and resumed.
                        if ("0".equals(getLevelValueByAd.getCode())) {
                            startTime();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The next minute still counts: the countdown starts again.
                        Toast.makeText(ViedoActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                        startTime();
                    }

                    @Override
                    public void onComplete() {

                    }
                }));

    }
}
