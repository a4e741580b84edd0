package com.cymevio.pl.lib_core.utils;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * Keeps a screen's content above the soft keyboard by padding its root view by the keyboard's height.
 */
public class KeyboardUtil {
    private final Activity activity;
    private final View root;

    public KeyboardUtil(Activity activity, View root) {
        this.activity = activity;
        this.root = root;
    }

    public void enableResize() {
        final View decor = activity.getWindow().getDecorView();
        decor.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
            Rect visible = new Rect();
            decor.getWindowVisibleDisplayFrame(visible);
            int height = decor.getRootView().getHeight();
            int covered = height - visible.bottom;
            // Less than a quarter of the screen is the navigation bar, not a keyboard.
            int padding = covered > height / 4 ? covered : 0;
            if (root.getPaddingBottom() != padding) {
                root.setPadding(root.getPaddingLeft(), root.getPaddingTop(), root.getPaddingRight(), padding);
            }
        });
    }

    public static void hideKeyboard(View view) {
        InputMethodManager imm = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }
}
