/*
 * Shows the home screen. It starts two endless sliding animations after a short delay, loads an
 * image into the jiaoshuidonghua view, and asks the server for today's status. Tapping ivJs sends
 * a reward request; on success the button is disabled and its image is swapped. Both requests send
 * the current time, its HelpUtils.sign signature and the stored user name, and deliver results on
 * the main thread. The static getInstance field holds the latest instance, and onDestroy clears
 * it, drops pending handler messages and cancels both animators.
 */
package com.norveren.lstea.views.homepage;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.norveren.lstea.R;
import com.norveren.lstea.custom.WaitLoadingDialog;
import com.norveren.lstea.service.HttpServiceClientJava;
import com.norveren.lstea.service.pojo.Result;
import com.norveren.lstea.utils.HelpUtils;
import com.norveren.lstea.utils.UserInfoUtil;
import com.norveren.lstea.views.SelectCityView;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

public class HomePageActivity extends AppCompatActivity {


    @BindView(R.id.iv_js)
    ImageView ivJs;
    @BindView(R.id.testiv)
    ImageView testiv;
    @BindView(R.id.testiv2)
    ImageView testiv2;
    @BindView(R.id.tv_city)
    public TextView tvCity;
    @BindView(R.id.jiaoshuidonghua)
    ImageView jiaoshuidonghua;
    @BindView(R.id.btn_city)
    LinearLayout btnCity;




    boolean dzState = false;
    /**
     * Set to true when a reward request returns code "0".
     */
    boolean jsState = false;
    boolean lqState = false;




    private Animation myAnim;
    /**
     * Both animators are created inside handler, so they stay null until the delayed message runs;
     * onDestroy null-checks only the first because the two are always assigned together.
     */
    private ObjectAnimator anim_m_ring;
    private ObjectAnimator anim_m_ring2;



    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_page);

        ButterKnife.bind(this);
        // This static field holds the most recently created instance until it is destroyed. It is
        // reassigned on every onCreate.
        getInstance=this;


        // setFillAfter keeps the view at the animation's end position once it finishes instead of
        // snapping back.
        myAnim = AnimationUtils.loadAnimation(this, R.anim.out_to_left);
        myAnim.setFillAfter(true);
        // After 500 ms handleMessage builds and starts the two animators; handleMessage ignores
        // msg.what, so the value 1 only labels the message.
        handler.sendEmptyMessageDelayed(1, 500);

        Glide.with(this).load(R.drawable.jiaoshuidonghua).into(jiaoshuidonghua);

        getState();
    }



    //获取今日状态
    private void getState(){

        // The request carries the timestamp and a signature computed from that same value.
        final long times = HelpUtils.getCurrentTime();

        HttpServiceClientJava.getInstance().getTodayStatus(times
                , HelpUtils.sign(times)
                ,UserInfoUtil.getUserName(this)
                )
                .subscribeOn(Schedulers.io())
                 .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<Result>() {

                    @Override
                    public void onNext(Result result) {
                        // Code "0" changes nothing. Code "-1" disables ivJs and shows homejs2, the
                        // same state a successful claim produces. Any other code only shows the
                        // server message.
                        if (!"0".equals(result.getCode()))
                        {
                            if ("-1".equals(result.getCode())){
                                ivJs.setEnabled(false);
                                Glide.with(HomePageActivity.this).load(R.drawable.homejs2).into(ivJs);
                            }else {
                                Toast.makeText(HomePageActivity.this,result.getMessage(),Toast.LENGTH_SHORT).show();
                            }


                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        Toast.makeText(HomePageActivity.this,e.getMessage(),Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * Created with the no-argument constructor, so it runs on the looper of the thread building
     * the activity, which is the main thread.
     */
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            // Width of the default display in pixels; both slides are sized from it so the images
            // travel fully off screen.
            int dm_width = getWindowManager().getDefaultDisplay().getWidth();

            float[] fs = new float[2];
            fs[0] = 0;
            // Example: width 1080 px and dip2px(100) = 300 px at density 3 give a rightward slide
            // from 0 to 1380 px over 50 s. INFINITE repeats restart from 0 each time.
            fs[1] = dm_width + HelpUtils.dip2px(HomePageActivity.this, 100);
            anim_m_ring = ObjectAnimator.ofFloat(testiv, "translationX", fs);
            anim_m_ring.setRepeatCount(ValueAnimator.INFINITE);
            anim_m_ring.setDuration(50000);
            anim_m_ring.start();

            float[] fs2 = new float[2];
            fs2[0] = 0;
            // Negative target, so testiv2 slides left by the width plus 80 dp over 80 s, moving
            // against testiv.
            fs2[1] = -(dm_width + HelpUtils.dip2px(HomePageActivity.this, 80));
            anim_m_ring2 = ObjectAnimator.ofFloat(testiv2, "translationX", fs2);
            anim_m_ring2.setRepeatCount(ValueAnimator.INFINITE);
            anim_m_ring2.setDuration(80000);
            anim_m_ring2.start();
        }
    };




    public static HomePageActivity getInstance;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A null token removes every pending message, so the delayed start cannot create animators
        // after destruction.
        handler.removeCallbacksAndMessages(null);
        if (anim_m_ring != null) {
            anim_m_ring.cancel();
            anim_m_ring2.cancel();
        }
        // Clears the static field only if it still holds this instance, because a newer instance
        // may already have replaced it in its own onCreate.
        if (getInstance == this) {
            getInstance = null;
        }
    }


    @OnClick({
            R.id.iv_js
    })
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_js:

            get();
            // Hides the animation view 2.5 s after the tap, independent of the network call; a
            // reward success arriving later makes it visible again.
            new Handler().postDelayed(()->{
                jiaoshuidonghua.setVisibility(View.GONE);
            },2500);

                break;
        }
    }

    //领取教穗
    private void get(){

        final long times = HelpUtils.getCurrentTime();

        HttpServiceClientJava.getInstance().getReward(times
                , HelpUtils.sign(times)
                ,UserInfoUtil.getUserName(this)
        )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DisposableObserver<Result>() {

                    // Runs when subscribe is called, on the calling thread, so the loading dialog
                    // appears before the request starts.
                    @Override
                    protected void onStart() {
                        WaitLoadingDialog.show(HomePageActivity.this);
                    }

                    @Override
                    public void onNext(Result result) {
                        // The dialog is dismissed in onNext, onError and onComplete, so it closes
                        // whichever way the request ends.
                        WaitLoadingDialog.dismiss();
                        if ("0".equals(result.getCode())){
                            jsState = true;
                            ivJs.setEnabled(false);
                            Glide.with(HomePageActivity.this).load(R.drawable.homejs2).into(ivJs);
                            jiaoshuidonghua.setVisibility(View.VISIBLE);

                        }else {
                            Snackbar.make(ivJs,result.getMessage(),Snackbar.LENGTH_SHORT).show();
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        WaitLoadingDialog.dismiss();
                        Snackbar.make(ivJs,e.getMessage(),Snackbar.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onComplete() {
                        WaitLoadingDialog.dismiss();

                    }
                });

    }


    @OnClick(R.id.btn_city)
    public void onViewClicked() {
        HelpUtils.startActivityNoFinsh(this, SelectCityView.class);
    }



    /**
     * Inner class so onBind can pass HomePageActivity.this to Glide. createView must run before
     * onBind, because onBind loads the item's data, of any type Glide accepts, into the mImageView
     * that createView stored.
     */
    public class BannerViewHolder<T> implements MZViewHolder<T> {
        private ImageView mImageView;

        @Override
        public View createView(Context context) {
            // 返回页面布局,切记不能return null
            View view = LayoutInflater.from(context).inflate(R.layout.banner_item, null);
            mImageView =  view.findViewById(R.id.banner_image);
            return view;

        }

        @Override
        public void onBind(Context context, int position, T data) {
            // 数据绑定

                Glide.with(HomePageActivity.this).load(data).into(mImageView);



        }
    }



}
