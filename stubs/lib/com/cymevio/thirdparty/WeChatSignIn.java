/*
 * Stand-in for the WeChat sign-in SDK, which can't be had here: it always answers that the WeChat app is
 * not installed, as the SDK does on a device without it.
 */
package com.cymevio.thirdparty;

import android.content.Context;

public final class WeChatSignIn {

    public interface Callback {
        void onFailed(String reason);
    }

    private WeChatSignIn() {
    }

    public static void authorize(Context context, Callback callback) {
        callback.onFailed("未安装微信客户端");
    }
}
