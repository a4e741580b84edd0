/*
 * Shows an update prompt with version, size and release notes, and reports the user's choice to
 * one listener. The chained setters store values in fields that onCreateView reads when the dialog
 * is built, so call them before showing it.
 */
package com.cymevio.pl.lib_core.widget;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cymevio.pl.lib_core.R;

/**
 * Offers a newer version: its number, size and what is new. A forced update can't be dismissed.
 */
public class AppUpdateDialog extends DialogFragment {
    public interface OnActionClickListener {
        void onPositiveClick();

        void onNegativeClick();
    }

    /**
     * Plain fields rather than fragment arguments, filled by the setters below.
     */
    private String content;
    private boolean forceToUpdate;
    private String size;
    private String version;
    private OnActionClickListener listener;

    public static AppUpdateDialog newInstance() {
        return new AppUpdateDialog();
    }

    public AppUpdateDialog setContent(String content) {
        this.content = content;
        return this;
    }

    public AppUpdateDialog setForceToUpdate(boolean forceToUpdate) {
        this.forceToUpdate = forceToUpdate;
        return this;
    }

    public AppUpdateDialog setSize(String size) {
        this.size = size;
        return this;
    }

    public AppUpdateDialog setVersion(String version) {
        this.version = version;
        return this;
    }

    public AppUpdateDialog setOnActionClickListener(OnActionClickListener listener) {
        this.listener = listener;
        return this;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // A forced update blocks back presses and outside taps, but the two buttons below still
        // dismiss it.
        setCancelable(!forceToUpdate);
        View view = inflater.inflate(R.layout.dialog_app_update, container, false);
        ((TextView) view.findViewById(R.id.tvUpdateVersion)).setText(getString(R.string.core_update_version, version));
        ((TextView) view.findViewById(R.id.tvUpdateSize)).setText(getString(R.string.core_update_size, size));
        ((TextView) view.findViewById(R.id.tvUpdateContent)).setText(content);
        // Both buttons dismiss before calling back. With no listener set, a tap just closes the
        // dialog.
        view.findViewById(R.id.tvUpdateOk).setOnClickListener(v -> {
            dismiss();
            if (listener != null) listener.onPositiveClick();
        });
        view.findViewById(R.id.tvUpdateCancel).setOnClickListener(v -> {
            dismiss();
            if (listener != null) listener.onNegativeClick();
        });
        return view;
    }
}
