/*
 * Loads a page into a PlWebView. The header shows the given title or, if none is given, the page's
 * own title. A progress bar hides once loading is complete, and an error text appears when the
 * main page fails to load. Back first steps through the web history before closing.
 */
package com.cymevio.pl.feature.news;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.cymevio.pl.R;
import com.cymevio.pl.R2;
import com.cymevio.pl.lib_core.base.BaseActivity;
import com.cymevio.pl.lib_core.widget.PlWebView;
import com.tencent.sonic.sdk.SonicSession;

/**
 * Shows the page of the "url" extra under the "title" extra (or the page's own title when none is given).
 */
@Route(path = "/news/detail")
public class NewsDetailActivity extends BaseActivity {
    @BindView(R2.id.rlHead)
    RelativeLayout tool;
    @BindView(R2.id.tvTitle)
    TextView tvTitle;
    @BindView(R2.id.pbWeb)
    ProgressBar pbWeb;
    @BindView(R2.id.webView)
    PlWebView webView;
    @BindView(R2.id.tvError)
    TextView tvError;

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_news_detail;
    }

    /**
     * Marks this as a simple screen per BaseActivity, one standing alone rather than in a pager.
     */
    @Override
    protected boolean setIsSimpleActivity() {
        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The status bar is made translucent first, then the header is padded by its height so it
        // is not covered.
        setTranslucentStatus();
        enableTranslucentStatusBar(tool);
        String title = getIntent().getStringExtra("title");
        String url = getIntent().getStringExtra("url");
        tvTitle.setText(title);
        webView.setWebViewListener(new PlWebView.WebViewListener() {
            @Override
            public void onProgressChanged(int progress) {
                pbWeb.setProgress(progress);
                // Visible while progress is below 100, hidden at 100.
                pbWeb.setVisibility(progress < 100 ? View.VISIBLE : View.GONE);
            }

            @Override
            public void onRecieveTitile(String pageTitle) {
                // title is captured from the intent, so a given title is never replaced by the
                // page's own.
                if (TextUtils.isEmpty(title)) {
                    tvTitle.setText(pageTitle);
                }
            }

            @Override
            public void onPageStart() {
                // Each new page load hides any error left by an earlier one.
                tvError.setVisibility(View.GONE);
            }

            @Override
            public void onPageErrorV1(WebView view, String failingUrl) {
                tvError.setVisibility(View.VISIBLE);
            }

            @Override
            public void onPageErrorV21(WebView view, WebResourceRequest request, WebResourceError error) {
                // Failures of images or other sub-resources are ignored; only the main document
                // shows the error.
                if (request.isForMainFrame()) {
                    tvError.setVisibility(View.VISIBLE);
                }
            }
        });
        webView.setSonicSession(new SonicSession(url));
        webView.loadUrl(url);
    }

    @OnClick(R2.id.ivBack)
    void goBack() {
        finish();
    }

    @Override
    public void onBackPressed() {
        if (webView.canGoBack()) {
            webView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        webView.destroy();
        super.onDestroy();
    }
}
