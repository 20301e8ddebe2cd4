/*
 * Lets the user watch a rewarded video ad and reports the reward to the server. A click disables
 * the button and shows a loading indicator. showRewardVideo then loads the ad for the slot at
 * position and shows it once loaded. The listener re-enables the button and dismisses loading when
 * playback starts or loading fails. When the SDK reports a reward, add sends it with level-value
 * type 3, and the server's reply sets position, which chooses the slot for the next video.
 */
package com.norveren.lstea.views.mine;

import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.kc.openset.OSETRewardVideo;
import com.kc.openset.OSETVideoListener;
import com.norveren.lstea.R;
import com.norveren.lstea.base.BaseActivity;
import com.norveren.lstea.service.HttpServiceClientJava;
import com.norveren.lstea.service.pojo.getLevelValueByAd;
import com.norveren.lstea.utils.HelpUtils;
import com.norveren.lstea.utils.UserInfoUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

public class TaskActivity extends BaseActivity {
    /**
     * Index into key. The server's reply in add decides it, and showRewardVideo resets any value
     * above 4 to 0.
     */
    int position = 0;
    @BindView(R.id.btn_see)
    TextView btnSee;

    /**
     * Five ad slot ids, indexed 0 to 4 by position.
     */
    String[] key = {
            "YOUR_REWARD_VIDEO_AD_ID_1",
            "YOUR_REWARD_VIDEO_AD_ID_2",
            "YOUR_REWARD_VIDEO_AD_ID_3",
            "YOUR_REWARD_VIDEO_AD_ID_4",
            "YOUR_REWARD_VIDEO_AD_ID_5"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_task);
        ButterKnife.bind(this);


        initTitle();
    }

    private void initTitle() {
        setTitle("每日任务");
        setContent_color(Color.parseColor("#ffffff"));
        getLeftMenu().setOnClickListener(view -> {
            finish();
        });

    }

    @OnClick(R.id.btn_see)
    public void onViewClicked() {
        // Stays disabled until a listener callback re-enables it, so a second tap cannot start
        // another load while one is pending.
        btnSee.setEnabled(false);
        HelpUtils.loading(this);
        showRewardVideo();
    }

    private void showRewardVideo() {
        // Wraps the index for the five slots: if the server returned 5, the next video uses
        // key[0].
        if (position > 4) {
            position = 0;
        }
        OSETRewardVideo.getInstance().setVerify(true);
        Log.d("TaskActivity", key[position]);
        OSETRewardVideo.getInstance().load(this, key[position], new OSETVideoListener() {
            @Override
            public void onLoad() {
                // The ad is shown only after loading finishes, and on this activity.
                OSETRewardVideo.getInstance().showRewardAd(TaskActivity.this);
            }

            @Override
            public void onVideoStart() {
                btnSee.setEnabled(true);
                HelpUtils.closeLoading();
            }

            @Override
            public void onReward(String rewardInfo) {
                Log.d("TaskActivity", "播放完毕");
                // The reward info from the SDK goes to the server unchanged, together with type 3.
                add(3, rewardInfo);
            }

            @Override
            public void onShow() {
                btnSee.setEnabled(true);
            }

            @Override
            public void onError(String code, String message) {
                // A load failure closes the indicator and re-enables the button so the user can
                // try again.
                HelpUtils.closeLoading();
                btnSee.setEnabled(true);
                Log.e("openseterror", code + ":" + message);
            }

            @Override
            public void onClick() {
                btnSee.setEnabled(true);
            }

            @Override
            public void onClose(String rewardInfo) {
                Log.e("reward", "---------close------");
            }

            @Override
            public void onVideoEnd(String rewardInfo) {
                btnSee.setEnabled(true);
            }
        });

    }

    /**
     * Sends the reward with the current time, its signature and the user id. levelValueType is
     * sent as text, so 3 becomes "3".
     */
    private void add(int levelValueType, String rewardInfo) {

        long timeMillis = HelpUtils.getCurrentTime();
        HttpServiceClientJava.getInstance()
                .getLevelValueByAd(timeMillis, HelpUtils.sign(timeMillis), UserInfoUtil.getUid(this), levelValueType + "", rewardInfo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<getLevelValueByAd>() {
                    @Override
                    public void onNext(getLevelValueByAd result) {
                        if ("0".equals(result.getCode())) {
                            Log.d("TaskActivity", "success");
                            // data is parsed as an integer and becomes the slot index for the next
                            // video.
                            position = Integer.valueOf(result.getData());

                        } else {
                            Toast.makeText(TaskActivity.this, result.getMessage(), Toast.LENGTH_SHORT).show();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(TaskActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
