/*
 * Configures a WebView for in-app pages and reports its events to one optional WebViewListener.
 * The constructor installs a WebViewClient and a WebChromeClient and applies settings. When a
 * SonicSession is set, resource requests are answered from it and it is told when a page finishes.
 * After each page load, injected scripts hook every video and every 'swiper-lazy' image so that
 * playing or clicking one calls JavaScript prompt with a fixed action name. The chrome client's
 * onJsPrompt turns these prompts into a Wi-Fi check with an optional confirmation dialog, or into
 * an onImageClicked callback carrying the image list and index.
 */
package com.cymevio.pl.lib_core.widget;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.support.annotation.NonNull;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.cymevio.pl.lib_core.utils.NetworkUtil;
import com.tencent.sonic.sdk.SonicSession;

import java.util.Arrays;
import java.util.List;

public class PlWebView extends WebView {
    /**
     * These action names are the prompt messages the injected scripts send and onJsPrompt matches
     * on, so both sides must stay identical.
     */
    private static final String ACTION_IMAGE_CLICK = "imageClicked";
    private static final String ACTION_PLAY_VIDEO = "playVideo";

    public PlWebView(Context context) {
        this(context, null);
    }

    public PlWebView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.webViewStyle);
    }

    public PlWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // In layout editor previews the clients and settings are not installed.
        if (!isInEditMode()) {
            init();
        }
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public PlWebView(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        if (!isInEditMode()) {
            init();
        }
    }

    /**
     * Null until setSonicSession is called. While it is null, requests go to the network and no
     * page-finish notice is sent.
     */
    private SonicSession sonicSession;

    public void setSonicSession(SonicSession sonicSession) {
        this.sonicSession = sonicSession;
    }

    private void init() {
        setWebViewClient(new PlWebViewClient());
        setWebChromeClient(new PlWebChromeClient());
        setWebViewSettings();
        setHorizontalScrollBarEnabled(false);
        setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);
    }

    /**
     * Runs script by loading a 'javascript:' URL, which is the form the JS_VIDEO and JS_IMAGE
     * strings take.
     */
    public void callJs(String js) {
        super.loadUrl(js);
    }

    private void setWebViewSettings() {
        // The cache and back history are wiped every time a view is constructed, so a new view
        // starts with no cached pages.
        clearCache(true);
        clearHistory();

        requestFocus();
        setFocusable(true);
        setFocusableInTouchMode(true);

        WebSettings webSettings = getSettings();
        // The injected video and image hooks need JavaScript to stay enabled.
        webSettings.setJavaScriptEnabled(true);
        // LOAD_NO_CACHE makes page loads skip the HTTP cache. (The app cache settings are gone
        // from the SDK since API 33.)
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setDomStorageEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setPluginState(WebSettings.PluginState.ON);
        webSettings.setGeolocationEnabled(true);


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Compatibility mode leaves it to the WebView to decide which insecure subresources on
            // a secure page still load.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            webSettings.setMediaPlaybackRequiresUserGesture(false);
        }
    }


    /**
     * A single optional listener. Every client callback checks it for null, so events that arrive
     * before setWebViewListener is called are dropped.
     */
    private WebViewListener webViewListener;

    public void setWebViewListener(@NonNull WebViewListener webViewListener) {
        this.webViewListener = webViewListener;
    }

    private class PlWebViewClient extends WebViewClient {

        @Override
        @TargetApi(Build.VERSION_CODES.LOLLIPOP)
        public WebResourceResponse shouldInterceptRequest(WebView view, WebResourceRequest request) {
            // Newer systems call this overload. It forwards the URL to the string overload so both
            // paths share the Sonic lookup.
            return shouldInterceptRequest(view, request.getUrl().toString());
        }

        @Override
        public WebResourceResponse shouldInterceptRequest(WebView view, String url) {
            if (sonicSession != null) {
                // The Sonic session client may supply the response. A null return, here or below,
                // lets the WebView load the resource itself.
                return (WebResourceResponse) sonicSession.getSessionClient().requestResource(url);
            }
            return null;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            return super.shouldOverrideUrlLoading(view, request);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // The listener only observes the URL; whether the load is overridden is left to the
            // default WebViewClient result.
            if (webViewListener != null) {
                webViewListener.onUrlLoading(url);
            }
            return super.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap bitmap) {
            super.onPageStarted(view, url, bitmap);
            if (webViewListener != null) {
                webViewListener.onPageStart();
            }
        }

        @Override
        public void onPageFinished(WebView webView, String url) {
            super.onPageFinished(webView, url);

            if (sonicSession != null) {
                sonicSession.getSessionClient().pageFinish(url);
            }

            // The page's videos and images get their prompt hooks.
            callJs(JS_VIDEO);
            // The scripts run once the page has finished, so only elements that exist at that
            // moment get hooks; elements added later get none.
            callJs(JS_IMAGE);

            if (webViewListener != null) {
                webViewListener.onPageFinished();
            }
        }


        @Override
        public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
            if (webViewListener != null) {
                // Newer systems report errors through this overload and older ones through the
                // next, and the listener gets a separate callback for each.
                webViewListener.onPageErrorV21(view, request, error);
            }
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            if (webViewListener != null) {
                webViewListener.onPageErrorV1(view, failingUrl);
            }
        }

        @Override
        public void onReceivedSslError(WebView view, @NonNull SslErrorHandler handler, SslError error) {
            // Any certificate error cancels the load, so a page with an SSL error is never shown.
            handler.cancel();
        }

        /**
         * For each video present at injection, the script hides the download control and pauses
         * the video on every play, then asks through prompt. A result other than null or the
         * string 'null' resumes playback and removes the handler, so later plays go through
         * without asking. A cancel leaves the video paused and keeps the handler for the next
         * attempt.
         */
        private static final String JS_VIDEO = "javascript:(function(){" +
                "  var videos = document.getElementsByTagName('video');" +

                "  for (var i=0; i<videos.length; i++) {" +
                "      var video = videos[i];" +

                "      video.setAttribute('controlsList', 'nodownload');" +

                "     video.addEventListener('play', function handler() {" +
                "          this.pause();" +

                "          var play = prompt('" + ACTION_PLAY_VIDEO + "', '');" +
                "          if (play != null && play != 'null') {" +
                "              this.play();" +
                "              this.removeEventListener('play', handler, false);" +
                "          }" +
                "      }, false);" +

                "  }" +
                " }) () ";

        /**
         * Gathers the data-src plus ".gif", or else the src, of each element of class
         * 'swiper-lazy'. On a click it sends "all urls, clicked url" as the prompt default.
         * Example: images with src x and y, clicking y sends "x,y,y".
         */
        private static final String JS_IMAGE = "javascript: (function(){" +
                "  var images = document.getElementsByClassName('swiper-lazy');" +
                "  var urls = '';" +

                "  for (var i=0; i<images.length; i++) {" +
                "      var image = images[i];" +

                "      var imageUrl = image.getAttribute('data-src');" +
                "      if (imageUrl != null) {" +
                "          imageUrl = imageUrl + '.gif';" +
                "      } else {" +
                "          imageUrl = image.getAttribute('src');" +
                "      }" +
                "      urls += imageUrl + ',';" +

                "      image.addEventListener('click', function() {" +
                "          var clickedImage = this.getAttribute('data-src');" +
                "          if (clickedImage != null) {" +
                "             clickedImage = clickedImage + '.gif';" +
                "          } else {" +
                "              clickedImage = this.getAttribute('src');" +
                "          }" +
                "         var defaultValue = urls + clickedImage;" +

                "          prompt('" + ACTION_IMAGE_CLICK + "', defaultValue);" +
                "      }, false);" +

                "  }" +
                " }) () ";
    }

    private class PlWebChromeClient extends WebChromeClient {

        /**
         * Set on each fullscreen entry and handed back on exit; it is not cleared afterwards.
         */
        private View viewShown; // view currently shown in fullscreen

        @Override
        public void onReceivedTitle(WebView webView, String title) {
            super.onReceivedTitle(webView, title);
            if (webViewListener != null) {
                webViewListener.onRecieveTitile(title);
            }
        }

        @Override
        public void onShowCustomView(View view, CustomViewCallback callback) {
            super.onShowCustomView(view, callback);
            viewShown = view;
            if (webViewListener != null) {
                webViewListener.onFullscreen(view, callback);
            }
        }

        @Override
        public void onShowCustomView(View view, int requestedOrientation, CustomViewCallback callback) {
            // The requested orientation is ignored and the call is handled like the two-argument
            // form, so viewShown and the listener are updated on both paths.
            onShowCustomView(view, callback);
        }

        @Override
        public void onHideCustomView() {
            super.onHideCustomView();
            if (webViewListener != null) {
                webViewListener.onQuitFullscreen(viewShown);
            }
        }

        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            super.onProgressChanged(view, newProgress);
            if (webViewListener != null) {
                webViewListener.onProgressChanged(newProgress);
            }
        }

        @Override
        public boolean onJsPrompt(WebView webView, String url, String message, String defaultValue, JsPromptResult result) {


            // An image-click prompt with an empty value is not treated as a click and falls
            // through to the default prompt handling.
            if (TextUtils.equals(message, ACTION_IMAGE_CLICK) && !TextUtils.isEmpty(defaultValue)) {
                handleImageClick(defaultValue);

                // Confirming closes the prompt in the page, and returning true stops the WebView
                // from showing its own prompt dialog.
                result.confirm();
                return true;

            } else if (TextUtils.equals(message, ACTION_PLAY_VIDEO)) {
                // On Wi-Fi the prompt returns 'play' at once and the video resumes; on other
                // networks the user decides in a dialog.
                if (NetworkUtil.isConnectedWifi(getContext())) {
                    result.confirm("play");

                } else {
                    new AlertDialog.Builder(getContext())
                            .setMessage("您当前正在使用移动网络,继续播放将消耗流量")
                            .setPositiveButton("确定", (di, i) -> {
                                di.dismiss();
                                // Confirming makes prompt() in JS_VIDEO return 'play', so the
                                // video plays and its handler is removed.
                                result.confirm("play");
                            })
                            .setNegativeButton("取消", (di, i) -> {
                                di.dismiss();
                                // Cancelling makes prompt() return null, so the video stays paused
                                // and asks again on its next play.
                                result.cancel();
                            })
                            .setOnCancelListener(di -> result.cancel())
                            .show();
                }
                // The result is still pending here until a dialog button confirms or cancels it,
                // or the dialog is closed with back or an outside tap, which cancels it.
                return true;

            } else {
                // Prompts with any other message get the default dialog.
                return super.onJsPrompt(webView, url, message, defaultValue, result);
            }
        }

        /**
         * Splits 'url1,...,urlN,clicked' into the list and the clicked entry, then finds the first
         * position of the clicked entry in the list. Example: 'x,y,y' gives images [x, y, y],
         * length 2, imageUrls [x, y] and index 1. If the clicked URL appears twice, the earlier
         * index is returned. A URL that contains a comma shifts every entry after it.
         */
        private void handleImageClick(@NonNull String clickedData) {
            String[] images = clickedData.split(",");
            int length = images.length - 1;
            String[] imageUrls = Arrays.copyOf(images, length);

            List<String> asList = Arrays.asList(images);
            String clickedImage = images[length];
            int index = asList.indexOf(clickedImage);

            if (webViewListener != null) {
                webViewListener.onImageClicked(imageUrls, index);
            }
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            // Alerts and confirms are only logged, then given default handling.
            Log.e("onJsAlert", "message:" + message + "/n" + "value" + result);
            return super.onJsAlert(view, url, message, result);
        }

        @Override
        public boolean onJsConfirm(WebView view, String url, String message, JsResult result) {
            Log.e("onJsConfirm", "message:" + message + "/n" + "value" + result);
            return super.onJsConfirm(view, url, message, result);
        }
    }


    /**
     * Every callback has an empty body, so a listener overrides only the events it needs. Where
     * the client calls super first, the callback arrives after the WebView's default handling.
     */
    public static abstract class WebViewListener {

        public void onProgressChanged(int progress) {
        }

        public void onRecieveTitile(String title) {

        }

        public void onPageStart() {
        }

        public void onPageFinished() {
        }

        public void onPageErrorV1(WebView webView, String url) {
        }

        public void onPageErrorV21(WebView webView, WebResourceRequest request, WebResourceError error) {
        }

        public void onFullscreen(View view, WebChromeClient.CustomViewCallback callback) {
        }

        public void onQuitFullscreen(View view) {
        }

        /**
         * images leaves out the clicked entry that the page script appends, and position indexes
         * into images.
         */
        public void onImageClicked(String[] images, int position) {
        }

        public void onUrlLoading(String url) {
        }

        public void onJsAlert(String value) {
        }
    }
}
