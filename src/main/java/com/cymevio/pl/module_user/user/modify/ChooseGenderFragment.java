/*
 * A dialog of three gender rows; the tapped index picks the code from SEX, which is then saved
 * through the host ModifyDataActivity's presenter.
 */
package com.cymevio.pl.module_user.user.modify;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import java.util.Collections;

/**
 * Picks 男, 女 or 保密 and saves it on the account as sex "1", "2" or "0".
 */
public class ChooseGenderFragment extends DialogFragment {
    /**
     * Indexed by row, so it must keep the order of the labels: row 2 (保密) sends "0".
     */
    private static final String[] SEX = {"1", "2", "0"};

    public static ChooseGenderFragment newInstance() {
        return new ChooseGenderFragment();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new AlertDialog.Builder(getActivity())
                .setTitle("性别")
                .setItems(new String[]{"男", "女", "保密"}, (dialog, which) ->
                        ((ModifyDataActivity) getActivity()).presenter.modifyUserInfo(Collections.singletonMap("sex", SEX[which])))
                .create();
    }
}
