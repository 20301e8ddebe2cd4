package com.norveren.lstea.views.recommend;

import android.os.Bundle;

import com.norveren.lstea.service.HttpServiceClientJava;
import com.norveren.lstea.views.WebClientActivity;

/**
 * 活动推荐: the recommendation page (HttpServiceClientJava.RECOMMEND) in the app's web page screen.
 */
public class RecommendActivity extends WebClientActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        getIntent().putExtra("title", "活动推荐").putExtra("url", HttpServiceClientJava.RECOMMEND);
        super.onCreate(savedInstanceState);
    }
}
