/*
 * newInstance stores isModify in the fragment arguments, so the choice survives the fragment being
 * recreated, and onCreateDialog reads it back. The picked date is formatted once and then goes one
 * of two ways depending on that flag.
 */
package com.cymevio.pl.module_user.user.modify;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.cymevio.pl.lib_core.eventbus.WriteBirthEvent;
import com.cymevio.pl.module_user.login.WriteInfoPresenter;

import org.greenrobot.eventbus.EventBus;

import java.util.Collections;
import java.util.Locale;

/**
 * Picks a birthday. On the info screen it posts WriteBirthEvent (yyyy-MM-dd); on the profile
 * screen (isModify) it saves the day on the account through the screen's presenter.
 */
public class ChooseBirthFragment extends DialogFragment {

    public static ChooseBirthFragment newInstance(boolean isModify) {
        ChooseBirthFragment fragment = new ChooseBirthFragment();
        Bundle args = new Bundle();
        args.putBoolean("isModify", isModify);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        boolean isModify = getArguments().getBoolean("isModify");
        DatePickerDialog dialog = new DatePickerDialog(getActivity(), (view, year, month, day) -> {
            // DatePicker months count from 0, hence month + 1: year 2001, month 2, day 5 becomes
            // 2001-03-05. Locale.US keeps the digits ASCII.
            String birth = String.format(Locale.US, "%04d-%02d-%02d", year, month + 1, day);
            // In modify mode the host must be ModifyDataActivity, because the cast is unchecked.
            if (isModify) {
                ((ModifyDataActivity) getActivity()).presenter.modifyUserInfo(
                        Collections.singletonMap("birthday", WriteInfoPresenter.birthday(birth)));
            } else {
                EventBus.getDefault().post(new WriteBirthEvent(birth));
            }
        }, 1990, 0, 1);
        // The picker cannot go past the current time, so a future birthday cannot be picked.
        dialog.getDatePicker().setMaxDate(System.currentTimeMillis());
        return dialog;
    }
}
