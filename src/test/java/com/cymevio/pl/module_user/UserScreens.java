package com.cymevio.pl.module_user;

import android.app.AlertDialog;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AppCompatActivity;

import com.cymevio.pl.TestSupport;


import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import static org.junit.Assert.assertNotNull;

/**
 * Test helpers for the user screens: the choosers' dialogs, and a clock for the countdowns and the tap throttles (which run on RxJava's computation scheduler).
 */
public final class UserScreens {
    private static TestScheduler clock;

    private UserScreens() {
    }

    /** From now on the computation scheduler is a clock that only tick() moves. */
    public static void useTestClock() {
        clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
    }

    /** Moves the clock by the given seconds and runs what that posts to the main thread. */
    public static void tick(long seconds) {
        clock.advanceTimeBy(seconds, TimeUnit.SECONDS);
        TestSupport.idle();
    }

    /** The dialog of the chooser shown under the tag. */
    public static <D> D dialog(AppCompatActivity activity, String tag) {
        TestSupport.idle();
        DialogFragment fragment = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag(tag);
        assertNotNull("no dialog " + tag, fragment);
        @SuppressWarnings("unchecked")
        D dialog = (D) fragment.getDialog();
        return dialog;
    }

    /** Taps a list item of a chooser dialog. */
    public static void pick(AlertDialog dialog, int item) {
        dialog.getListView().performItemClick(null, item, item);
        TestSupport.idle();
    }
}
