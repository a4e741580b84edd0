/*
 * Binds a HistoryTeamViewFragment to its inflated layout. The constructor looks up twenty-two
 * views in source and writes them into the fragment's fields. It then finds ten clickable layouts
 * and gives each a debouncing listener that forwards to one of the fragment's click methods. The
 * clickable views are kept in fields of this binder so that unbind can later detach their
 * listeners. unbind undoes all of this exactly once, nulling the fragment's view fields and this
 * binder's own, so the fragment must not read those fields after unbinding.
 */
package com.cymevio.pl.module_data.history;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cymevio.pl.module_data.R;

public class HistoryTeamViewFragment_ViewBinding implements Unbinder {
    /**
     * Fragment whose fields are filled in; it stays non-null from construction until unbind, and
     * null afterwards marks the binding as already released.
     */
    private HistoryTeamViewFragment target;

    /**
     * Each of these ten fields keeps one clickable layout found in the constructor, so that unbind
     * can remove the listener it was given; the names are used as they stand.
     */
    private View view2131493731;
    private View view2131493727;
    private View view2131493722;
    private View view2131493719;
    private View view2131493716;
    private View view2131493713;
    private View view2131493710;
    private View view2131493734;
    private View view2131493683;
    private View view2131493680;

    @UiThread
    public HistoryTeamViewFragment_ViewBinding(final HistoryTeamViewFragment target, View source) {
        this.target = target;

        // Scratch variable reused for each clickable layout, which is first stored in its own
        // field and then given its listener.
        View view;
        // The quoted description names the fragment field and only appears in the error raised
        // when the view cannot be found or cast.
        target.winsTeamLay = Utils.findRequiredViewAsType(source, R.id.winsTeamLay, "field 'winsTeamLay'", LinearLayout.class);
        target.winsFragmentTeam = Utils.findRequiredViewAsType(source, R.id.winsFragmentTeam, "field 'winsFragmentTeam'", LinearLayout.class);
        target.loseFragmentTeam = Utils.findRequiredViewAsType(source, R.id.loseFragmentTeam, "field 'loseFragmentTeam'", LinearLayout.class);
        target.shootFragmentTeam = Utils.findRequiredViewAsType(source, R.id.shootFragmentTeam, "field 'shootFragmentTeam'", LinearLayout.class);
        target.stealTeamLay = Utils.findRequiredViewAsType(source, R.id.stealTeamLay, "field 'stealTeamLay'", LinearLayout.class);
        target.stealFragmentTeam = Utils.findRequiredViewAsType(source, R.id.stealFragmentTeam, "field 'stealFragmentTeam'", LinearLayout.class);
        target.passFragmentTeam = Utils.findRequiredViewAsType(source, R.id.passFragmentTeam, "field 'passFragmentTeam'", LinearLayout.class);
        target.longPassFragmentTeam = Utils.findRequiredViewAsType(source, R.id.longPassFragmentTeam, "field 'longPassFragmentTeam'", LinearLayout.class);
        // The text views from here down are display-only; the clicks are taken by the separate
        // layouts bound after noDataLay and otherTeamLay.
        target.goalsText = Utils.findRequiredViewAsType(source, R.id.goalsText, "field 'goalsText'", TextView.class);
        target.cleanSheetText = Utils.findRequiredViewAsType(source, R.id.cleanSheetText, "field 'cleanSheetText'", TextView.class);
        target.hitText = Utils.findRequiredViewAsType(source, R.id.hitText, "field 'hitText'", TextView.class);
        target.iboxText = Utils.findRequiredViewAsType(source, R.id.iboxText, "field 'iboxText'", TextView.class);
        target.oboxText = Utils.findRequiredViewAsType(source, R.id.oboxText, "field 'oboxText'", TextView.class);
        target.outfielderText = Utils.findRequiredViewAsType(source, R.id.outfielderText, "field 'outfielderText'", TextView.class);
        target.totalText = Utils.findRequiredViewAsType(source, R.id.totalText, "field 'totalText'", TextView.class);
        target.savesText = Utils.findRequiredViewAsType(source, R.id.savesText, "field 'savesText'", TextView.class);
        target.crossText = Utils.findRequiredViewAsType(source, R.id.crossText, "field 'crossText'", TextView.class);
        target.cornerText = Utils.findRequiredViewAsType(source, R.id.cornerText, "field 'cornerText'", TextView.class);
        target.statsText = Utils.findRequiredViewAsType(source, R.id.statsText, "field 'statsText'", TextView.class);
        target.statsFragmentPlayer = Utils.findRequiredViewAsType(source, R.id.statsFragmentPlayer, "field 'statsFragmentPlayer'", TextView.class);
        target.noDataLay = Utils.findRequiredViewAsType(source, R.id.noDataLay, "field 'noDataLay'", LinearLayout.class);
        target.otherTeamLay = Utils.findRequiredViewAsType(source, R.id.otherTeamLay, "field 'otherTeamLay'", LinearLayout.class);
        // Clickable layouts are found as plain View, with no cast, because only setOnClickListener
        // is needed; the description names the method the click is routed to.
        view = Utils.findRequiredView(source, R.id.goalsLayout, "method 'goalsClick'");
        view2131493731 = view;
        // A debouncing listener drops further clicks on bound views until the main thread has
        // re-enabled it, so a quick double tap normally reaches goalsClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Calls through the final constructor parameter rather than this.target, so the
                // call still goes to the fragment even after this.target is cleared; unbind
                // removes the listener to stop that.
                target.goalsClick();
            }
        });
        // The remaining nine layouts follow the same pattern: find, store in a field, attach a
        // listener that calls exactly one fragment method with no arguments.
        view = Utils.findRequiredView(source, R.id.cleanSheetLayout, "method 'cleanClick'");
        view2131493727 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.cleanClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.hitLayout, "method 'hitClick'");
        view2131493722 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.hitClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.iboxLayout, "method 'iboxClick'");
        view2131493719 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.iboxClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.oboxLayout, "method 'oboxClick'");
        view2131493716 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.oboxClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.outfielderLayout, "method 'outfielderClick'");
        view2131493713 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.outfielderClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.totalLayout, "method 'totalClick'");
        view2131493710 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.totalClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.savesLayout, "method 'savesClick'");
        view2131493734 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.savesClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.crossLayout, "method 'crossClick'");
        view2131493683 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.crossClick();
            }
        });
        view = Utils.findRequiredView(source, R.id.cornerLayout, "method 'cornerClick'");
        view2131493680 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.cornerClick();
            }
        });
    }

    /**
     * Subclasses overriding this must call super so the fragment's fields and listeners are still
     * released.
     */
    @CallSuper
    @Override
    public void unbind() {
        HistoryTeamViewFragment target = this.target;
        // A second call finds target already null and throws, so callers must unbind exactly once
        // per binding.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first so that the throw above fires on any later call.
        this.target = null;

        // Dropping these references lets the old view tree be freed once the fragment's view is
        // destroyed, even while the fragment itself lives on.
        target.winsTeamLay = null;
        target.winsFragmentTeam = null;
        target.loseFragmentTeam = null;
        target.shootFragmentTeam = null;
        target.stealTeamLay = null;
        target.stealFragmentTeam = null;
        target.passFragmentTeam = null;
        target.longPassFragmentTeam = null;
        target.goalsText = null;
        target.cleanSheetText = null;
        target.hitText = null;
        target.iboxText = null;
        target.oboxText = null;
        target.outfielderText = null;
        target.totalText = null;
        target.savesText = null;
        target.crossText = null;
        target.cornerText = null;
        target.statsText = null;
        target.statsFragmentPlayer = null;
        target.noDataLay = null;
        target.otherTeamLay = null;

        // Each listener holds the fragment, so it is removed before the field is cleared;
        // otherwise a retained view would keep the fragment reachable and could still fire click
        // methods.
        view2131493731.setOnClickListener(null);
        view2131493731 = null;
        view2131493727.setOnClickListener(null);
        view2131493727 = null;
        view2131493722.setOnClickListener(null);
        view2131493722 = null;
        view2131493719.setOnClickListener(null);
        view2131493719 = null;
        view2131493716.setOnClickListener(null);
        view2131493716 = null;
        view2131493713.setOnClickListener(null);
        view2131493713 = null;
        view2131493710.setOnClickListener(null);
        view2131493710 = null;
        view2131493734.setOnClickListener(null);
        view2131493734 = null;
        view2131493683.setOnClickListener(null);
        view2131493683 = null;
        view2131493680.setOnClickListener(null);
        view2131493680 = null;
    }
}
