/*
 * Builds a multi-choice dialog listing the teams of the first cached league season, with the host
 * activity's current choice pre-checked. On confirm it gathers the checked teams and posts them on
 * EventBus. The host must be a WriteInfoActivity.
 */
package com.cymevio.pl.module_user.login;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

import com.cymevio.pl.lib_core.entity.PlTeam;
import com.cymevio.pl.lib_core.eventbus.WriteEmailEvent;
import com.cymevio.pl.lib_core.eventbus.WritePushEvent;
import com.cymevio.pl.lib_core.utils.PlCacheManager;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Picks the teams of the cached league for email news (type 0) or pushed news (type 1), starting
 * from the host's current choice, and posts WriteEmailEvent or WritePushEvent.
 */
public class ChooseFragment extends DialogFragment {

    /**
     * The type goes into the arguments rather than a field, so it is still there when the
     * framework re-creates the fragment.
     */
    public static ChooseFragment newInstance(int type) {
        ChooseFragment fragment = new ChooseFragment();
        Bundle args = new Bundle();
        args.putInt("type", type);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        int type = getArguments().getInt("type");
        // This cast throws ClassCastException if the fragment is shown from any other activity.
        WriteInfoActivity host = (WriteInfoActivity) getActivity();
        List<PlTeam> chosen = type == 0 ? host.getEmailTeams() : host.getPushTeams();
        List<PlTeam> teams = new ArrayList<>();
        try {
            // This is the first league and its first season. A missing cache or an empty list
            // leaves teams empty, and the dialog then shows no items.
            teams.addAll(PlCacheManager.getInstance().getCachePlLeague().get(0).PLSeason.get(0).teams);
        } catch (NullPointerException | IndexOutOfBoundsException e) {
            // no league loaded: nothing to choose from
        }
        String[] names = new String[teams.size()];
        boolean[] checked = new boolean[teams.size()];
        for (int i = 0; i < teams.size(); i++) {
            names[i] = teams.get(i).name_cn;
            for (PlTeam team : chosen) {
                // Matching is by id, so a chosen team that is a different object with the same id
                // still checks the row. For example, chosen ids {3, 7} check the rows of teams 3
                // and 7.
                checked[i] |= team.id == teams.get(i).id;
            }
        }
        return new AlertDialog.Builder(getActivity())
                .setTitle(type == 0 ? "选择邮件订阅的球队" : "选择推送消息的球队")
                .setMultiChoiceItems(names, checked, (dialog, which, isChecked) -> checked[which] = isChecked)
                .setPositiveButton("确定", (dialog, which) -> {
                    List<PlTeam> result = new ArrayList<>();
                    for (int i = 0; i < teams.size(); i++) {
                        if (checked[i]) {
                            result.add(teams.get(i));
                        }
                    }
                    // The lists are built fresh on each confirm. Cancel posts nothing, and the
                    // host's lists stay as they were.
                    EventBus.getDefault().post(type == 0 ? new WriteEmailEvent(result) : new WritePushEvent(result));
                })
                .setNegativeButton("取消", null)
                .create();
    }
}
