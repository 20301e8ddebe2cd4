/*
 * Shows a web page whose address and title arrive as intent extras, with a progress bar over the
 * page. An address ending in "uid=" gets the current user's uid appended. Links to the starting
 * page's host load in place, and any other link goes to an external ACTION_VIEW activity. The
 * cache mode is chosen once, from connectivity at setup time.
 */
package com.norveren.lstea.views;

import android.annotation.SuppressLint;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.norveren.lstea.R;
import com.norveren.lstea.base.BaseActivity;
import com.norveren.lstea.utils.UserInfoUtil;

public class WebClientActivity extends BaseActivity {
    @BindView(R.id.webview)
    WebView webview;
    @BindView(R.id.progressBar1)
    ProgressBar pg;
    /**
     * Also read by the WebViewClient, which compares each link's host with this address.
     */
    private String url;
    private String title;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentLayout(R.layout.activity_web_client);
        ButterKnife.bind(this);
        initTitle();

    }

    private void initTitle() {
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        // An empty address returns before the title and WebView are set up, leaving the page
        // blank.
        if ("".equals(url)) {
            return;
        }
        try {
            // The address is checked on its last four characters; anything shorter throws and is
            // caught, so no uid is appended. For example, an address ending in "?uid=" with uid 42
            // becomes "...?uid=42".
            String substring = url.substring(url.length() - 4, url.length());
            if ("uid=".equals(substring)) {
                String uid = UserInfoUtil.getUid(this);
                url += uid;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        setTitle(title);
        setContent_color(Color.parseColor("#FFFFFF"));
        getLeftMenu().setOnClickListener(v -> finish());

        setWebView();


    }

    @SuppressLint("JavascriptInterface")

    private void setWebView() {
        WebSettings webSettings = webview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setRenderPriority(WebSettings.RenderPriority.HIGH);
        //缓存相关
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        // The literal is appended directly to the files-dir path with no separator between them.
        String appCaceDir = this.getFilesDir().getAbsolutePath() + "APP_CACAHE_DIRNAME";
        webSettings.setDatabasePath(appCaceDir);
        webSettings.setAppCachePath(appCaceDir);
        // The app cache is disabled, though its path has been set above.
        webSettings.setAppCacheEnabled(false);
        webSettings.setLoadWithOverviewMode(true);
        // 主要用来控制页面中的 JavaScript代码的执行
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(false);
        // 是否支持画面缩放
        webSettings.setSupportZoom(true);
        // 是否显示缩放按钮，默认false
        webSettings.setBuiltInZoomControls(false);
        // 将图片调整到适合WebView的大小
        webSettings.setUseWideViewPort(true);
        //支持内容重新布局.当页面布局不适宜手机屏时，进行自适应。
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        // 缩放至屏幕的大小
        webSettings.setLoadWithOverviewMode(true);
        // 设置编码
        webSettings.setDefaultTextEncodingName("UTF-8");
        // Connectivity is checked only here, so a later change in network state does not switch
        // the cache mode.
        if (isNetworkAvailable(getApplicationContext())) {
            // 根据 cache(缓存) 的配置来加载网络资源
            webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        } else {
            // 没网，则优先从本地缓存获取
            webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        }
        // 与js交互
        webview.addJavascriptInterface(this, "android");
        webview.loadUrl(url);
        // 本站链接在当前WebView中打开，其他网站的链接交给浏览器
        webview.setWebViewClient(new WebViewClient() {
                                     @Override
                                     public boolean shouldOverrideUrlLoading(WebView view, String url) {
                                         // The parameter url shadows the field, hence
                                         // WebClientActivity.this.url; a link with no host, or
                                         // with a different host, leaves the WebView.
                                         String host = Uri.parse(url).getHost();
                                         if (host != null && host.equals(Uri.parse(WebClientActivity.this.url).getHost())) {
                                             view.loadUrl(url);
                                         } else {
                                             try {
                                                 // If no app can handle the link, the failure is only
                                                 // logged.
                                                 startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
                                             } catch (ActivityNotFoundException e) {
                                                 e.printStackTrace();
                                             }
                                         }
                                         // Returning true in both branches means the WebView never
                                         // navigates on its own; same-host links are loaded
                                         // explicitly above.
                                         return true;
                                     }
                                 }
        );
        //webview 加载的网页对应的进度条
        webview.setWebChromeClient(new WebChromeClient() {

                                       @Override
                                       public void onProgressChanged(WebView view, int newProgress) {

                                           // The bar is shown while loading and hidden only when
                                           // progress reaches exactly 100.
                                           if (newProgress == 100) {
                                               // 网页加载完毕，隐藏进度条

                                               pg.setVisibility(View.GONE);
                                           } else {
                                               // 网页正在加载,显示进度条
                                               pg.setVisibility(View.VISIBLE);
                                               // 进度发生变化
                                               pg.setProgress(newProgress);
                                           }
                                       }
                                   }

        );


    }


    /**
     * Returns true only if an active network exists, reports itself as connected and is in the
     * CONNECTED state; a missing service gives false.
     */
    public static boolean isNetworkAvailable(Context context) {
        ConnectivityManager mgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (mgr != null) {
            NetworkInfo netInfo = mgr.getActiveNetworkInfo();
            if ((netInfo != null) && (netInfo.isConnected()) && (netInfo.getState() == NetworkInfo.State.CONNECTED))
                return true;
        }
        return false;
    }

}
