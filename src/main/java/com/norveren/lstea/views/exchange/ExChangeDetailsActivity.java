/*
 * Shows one exchangeable item with its name, price ("tea") and a detail image from Intent extras,
 * plus a banner that cycles every 3 seconds through the image URLs in the "banner" extra. Pressing
 * the exchange button passes the id, name, price text and first banner image to
 * ConfirmExchangeActivity. BannerViewHolder supplies one image view per banner page and loads each
 * URL into it with Glide.
 */
package com.norveren.lstea.views.exchange;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.norveren.lstea.R;
import com.norveren.lstea.base.BaseActivity;
import com.zhouwei.mzbanner.MZBannerView;
import com.zhouwei.mzbanner.holder.MZViewHolder;

import java.util.ArrayList;

/**
 * @describe : 兑换详情
 */
public class ExChangeDetailsActivity extends BaseActivity {
    @BindView(R.id.btn_ex)
    TextView btnEx;
    @BindView(R.id.banner)
    MZBannerView banner;
    @BindView(R.id.tea)
    TextView tea;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.img)
    ImageView img;

    /**
     * Replaced in onCreate by the "banner" extra, which is empty for an item with no pictures.
     */
    ArrayList<String> imgData = new ArrayList<>();
    String nameStr;
    String id;
    String teaStr;
    /**
     * URL of the detail image shown in img, from the "deta" extra.
     */
    String deta;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_good_details2);
        ButterKnife.bind(this);
        nameStr = getIntent().getStringExtra("name");
        id = getIntent().getStringExtra("id");
        teaStr = getIntent().getStringExtra("tea");
        deta = getIntent().getStringExtra("deta");
        imgData = getIntent().getStringArrayListExtra("banner");
        initTitle();


        name.setText(nameStr);
        tea.setText(teaStr);
        Glide.with(this).load(deta).into(img);

        // Pages advance every 3000 ms.
        banner.setDelayedTime(3000);
        banner.setBannerPageClickListener((view, position) -> {

        });
        // The factory builds a fresh holder each time the banner asks for one.
        banner.setPages(imgData, () -> new BannerViewHolder<String>());


    }

    private void initTitle() {
        setTitle("宝贝详情");
        setContent_color(Color.parseColor("#ffffff"));
        getLeftMenu().setOnClickListener(v -> finish());
    }

    @OnClick(R.id.btn_ex)
    public void onViewClicked() {
        Intent intent = new Intent(ExChangeDetailsActivity.this, ConfirmExchangeActivity.class);
        intent.putExtra("tea", teaStr);
        // The first banner image, if any, becomes the thumbnail on the confirm screen. "tea" is
        // passed as text and parsed as an int there.
        intent.putExtra("img", imgData.isEmpty() ? null : imgData.get(0));
        intent.putExtra("id", id);
        intent.putExtra("name", nameStr);
        startActivity(intent);
    }

    /**
     * Each holder owns the single ImageView it inflates in createView and fills it again in
     * onBind.
     */
    public class BannerViewHolder<T> implements MZViewHolder<T> {
        private ImageView mImageView;

        @Override
        public View createView(Context context) {
            // 返回页面布局
            View view = LayoutInflater.from(context).inflate(R.layout.banner_item, null);
            // The layout is inflated with a null root, so it is not attached here; the returned
            // view is handed to the banner.
            mImageView = view.findViewById(R.id.banner_image);
            return view;
        }

        /**
         * data is the page's entry from imgData; Glide.with the activity ties the load to the
         * activity's lifecycle rather than the passed context.
         */
        @Override
        public void onBind(Context context, int position, T data) {
            // 数据绑定
            Glide.with(ExChangeDetailsActivity.this).load(data).into(mImageView);
        }
    }
}
