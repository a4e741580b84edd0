/*
 * A two-row dialog for choosing where a new avatar comes from; the tapped row's index goes
 * straight to the host activity.
 */
package com.cymevio.pl.module_user.user.modify;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

/**
 * Asks where the new avatar comes from and tells the host: 0 camera, 1 gallery.
 */
public class ChooseAvatarFragment extends DialogFragment {

    public interface PortraitSelectListener {
        void onPortraitSelected(int operate);
    }

    public static ChooseAvatarFragment newInstance() {
        return new ChooseAvatarFragment();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // The host activity must implement PortraitSelectListener, because the cast runs unchecked
        // when a row is tapped.
        return new AlertDialog.Builder(getActivity())
                .setTitle("更换头像")
                .setItems(new String[]{"拍照", "从相册选择"}, (dialog, which) ->
                        ((PortraitSelectListener) getActivity()).onPortraitSelected(which))
                .create();
    }
}
