/*
 * Opens NewsDetailActivity through the /news/detail route with a title and a StubServer page url,
 * then drives its web view through the shadow's WebViewClient and WebChromeClient. The single test
 * runs in order: title and font, the first load, the intercepted page, progress, the script load
 * after the page finishes, the error view, the image-click prompt and the video prompt dialog.
 * Later steps depend on earlier ones. For example, the second intercept of the page url must
 * return null only because the page was already served once.
 */
package com.cymevio.pl.feature.news;

import android.support.v4.content.res.ResourcesCompat;
import android.view.View;
import android.webkit.JsPromptResult;
import android.webkit.WebResourceResponse;
import android.webkit.WebViewClient;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cymevio.pl.R;
import com.cymevio.pl.TestSupport;
import com.cymevio.pl.lib_core.widget.PlWebView;
import com.cymevio.pl.stub.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class NewsDetailActivityTest {

    @Test
    public void showsTheUrlUnderTheTitleThroughSonicAndHooksThePage() throws Exception {
        StubServer server = TestSupport.startServer();
        String url = server.url("/page?name=about");
        NewsDetailActivity activity = TestSupport.open(ARouter.getInstance().build("/news/detail").withString("title", "关于我们").withString("url", url)
                .greenChannel(), NewsDetailActivity.class).get();
        PlWebView web = activity.webView;
        ShadowWebView shadow = shadowOf(web);

        assertEquals("关于我们", activity.tvTitle.getText().toString());
        // The font is compared with assertSame, so the title must use the very Typeface instance
        // that ResourcesCompat returns for pl_regular.
        assertSame(ResourcesCompat.getFont(activity, R.font.pl_regular), activity.tvTitle.getTypeface());
        assertEquals(url, shadow.getLastLoadedUrl());

        // the page itself comes through the Sonic session, from the stand-in
        WebViewClient client = shadow.getWebViewClient();
        // The first intercept of the page url must return HTML whose body holds the page's
        // heading.
        WebResourceResponse page = client.shouldInterceptRequest(web, url);
        assertEquals("text/html", page.getMimeType());
        assertTrue(read(page.getData()).contains("<h1>about</h1>"));

        shadow.getWebChromeClient().onProgressChanged(web, 40);
        assertEquals(40, activity.pbWeb.getProgress());
        client.onPageFinished(web, url);
        // After the page finishes, the last load must be a javascript: url that mentions
        // imageClicked, which hooks image taps in the page.
        assertTrue(shadow.getLastLoadedUrl().startsWith("javascript:") && shadow.getLastLoadedUrl().contains("imageClicked"));
        assertNull(client.shouldInterceptRequest(web, url));
        // A host-lookup error for the page url must make tvError visible.
        client.onReceivedError(web, WebViewClient.ERROR_HOST_LOOKUP, "no host", url);
        assertEquals(View.VISIBLE, activity.tvError.getVisibility());

        String[][] images = new String[1][];
        int[] index = new int[1];
        // One-element arrays let the anonymous listener store the urls and position, which the
        // test reads afterwards.
        web.setWebViewListener(new PlWebView.WebViewListener() {
            @Override
            public void onImageClicked(String[] urls, int position) {
                images[0] = urls;
                index[0] = position;
            }
        });
        JsPromptResult result = new JsPromptResult(r -> { });
        // The prompt message names the action, and the default value carries comma-separated urls.
        // The listener must get them in order with the duplicate dropped, so "a.png,b.png,b.png"
        // gives a.png and b.png, at position 1.
        assertTrue(shadow.getWebChromeClient().onJsPrompt(web, url, "imageClicked", "a.png,b.png,b.png", result));
        assertArrayEquals(new String[]{"a.png", "b.png"}, images[0]);
        assertEquals(1, index[0]);

        // on mobile data a video asks first; closing the dialog with back answers the page with no play
        JsPromptResult play = new JsPromptResult(r -> { });
        // The handled prompt returns true and opens a dialog. Cancelling that dialog must cancel
        // the JsPromptResult, which the shadow then reports.
        assertTrue(shadow.getWebChromeClient().onJsPrompt(web, url, "playVideo", "", play));
        ShadowDialog.getLatestDialog().cancel();
        TestSupport.idle();
        assertTrue(shadowOf(play).wasCancelled());
    }

    /**
     * Copies the stream in 4096-byte chunks until read returns -1, then decodes the collected
     * bytes as UTF-8.
     */
    private static String read(InputStream in) throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        return out.toString("UTF-8");
    }
}
