/*
 * Shows a news feed fragment next to a one-minute countdown that reports each finished minute to
 * the server and then counts down again. onCreate puts the OSETNews fragment into the fl container
 * and calls startTime. Each GetNumberTimer tick writes the remaining whole seconds into num, and
 * onFinish calls add(2). add sends the request, and a reply with code "0" or a failure calls
 * startTime again, which closes the loop. onPause and onResume cancel and restart whichever timer
 * is current.
 */
package com.norveren.lstea.views;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.kc.openset.OSETNews;
import com.norveren.lstea.Context;
import com.norveren.lstea.R;
import com.norveren.lstea.base.BaseActivity;
import com.norveren.lstea.service.HttpServiceClientJava;
import com.norveren.lstea.service.pojo.getLevelValueByAd;
import com.norveren.lstea.utils.HelpUtils;
import com.norveren.lstea.utils.UserInfoUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

public class InfoActivity extends BaseActivity {

    private FrameLayout fl;
    @BindView(R.id.num)
    TextView num;

    GetNumberTimer myCountDownTimer;
    /**
     * Only onPause sets this, so onResume restarts the timer after a pause but not on the first
     * resume after onCreate, where startTime has already started it.
     */
    boolean paused=false;

    @Override
    protected void onPause() {
        super.onPause();
        paused=true;
        myCountDownTimer.cancel();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(paused){
            paused=false;
            // Calling start() on a cancelled CountDownTimer runs the full 60 seconds again, so
            // time counted before the pause is dropped.
            myCountDownTimer.start();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_info);
        ButterKnife.bind(this);

        fl = findViewById(R.id.fl);
        getSupportFragmentManager().beginTransaction().replace(R.id.fl, OSETNews.getInstance().getNewsFragment(Context.POS_ID_NEWSCONTENT,Context.POS_ID_VIDEOCONTENT, 5)).commit();
        startTime();

    }
    private void startTime() {
         // Replaces the field with a new 60000 ms timer that ticks every 1000 ms. onPause and
         // onResume act on whichever instance was assigned here last.
         myCountDownTimer = new GetNumberTimer(60000, 1000);
        myCountDownTimer.start();
    }

    private void add(final int type) {
        long time = HelpUtils.getCurrentTime();
        disposables.add(HttpServiceClientJava.getInstance().getLevelValueByAd(time,
                HelpUtils.sign(time),
                UserInfoUtil.getUid(InfoActivity.this), type + "","")
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribeWith(new DisposableObserver<getLevelValueByAd>() {
                    @Override
                    public void onNext(getLevelValueByAd data) {
                        // With any other code nothing restarts the timer, and num keeps its last
                        // value until a pause and resume starts it again.
                        if ("0".equals(data.getCode())) {
                           startTime();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The next minute still counts: the countdown starts again.
                        Toast.makeText(InfoActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                        startTime();
                    }

                    @Override
                    public void onComplete() {

                    }
                }));
    }

    private class GetNumberTimer extends CountDownTimer {

        public GetNumberTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Integer division truncates, so 59400 ms left shows "59".
            num.setText("" + (millisUntilFinished / 1000));
        }

        @Override
        public void onFinish() {
            add(2);
        }
    }
}
