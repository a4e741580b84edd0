/*
 * Connects the section screen's layout to a SectionActivity. The constructor finds each required
 * view by id and stores it in the matching activity field. It also sends debounced taps on the
 * back icon to goBack, the only listener attached here; SectionActivity wires its own click
 * handlers for the post and follow icons. unbind nulls every field and detaches that listener, and
 * may succeed only once.
 */
package com.cymevio.pl.module_circle.feather.section;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cymevio.pl.lib_core.widget.ptr.NsgPtrLayout;
import com.cymevio.pl.module_circle.R;

public class SectionActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which then treats a repeat call as an error.
   */
  private SectionActivity target;

  /**
   * Held only so unbind can clear the back icon's listener.
   */
  private View backView;

  @UiThread
  public SectionActivity_ViewBinding(SectionActivity target) {
    // Searches the whole window from its decor view, so the layout must be in place before this
    // runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SectionActivity_ViewBinding(final SectionActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view has another type; the quoted text names
    // the field in that error.
    target.tool = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'tool'", Toolbar.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.appBarLayout, "field 'appBarLayout'", AppBarLayout.class);
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rlTop, "field 'rlTop'", RelativeLayout.class);
    // The back icon is looked up once and serves both its field and its click method.
    view = Utils.findRequiredView(source, R.id.ivBack, "field 'back' and method 'goBack'");
    target.back = Utils.castView(view, R.id.ivBack, "field 'back'", ImageView.class);
    backView = view;
    // The debouncing listener ignores further clicks until it re-enables itself, so a quick double
    // tap calls goBack once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack();
      }
    });
    target.ivCircleBackground = Utils.findRequiredViewAsType(source, R.id.ivCircleBackground, "field 'ivCircleBackground'", ImageView.class);
    target.ivSectionLogo = Utils.findRequiredViewAsType(source, R.id.ivSectionLogo, "field 'ivSectionLogo'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.ptrLayout = Utils.findRequiredViewAsType(source, R.id.ptrLayout, "field 'ptrLayout'", NsgPtrLayout.class);
    target.tvSectionNameTop = Utils.findRequiredViewAsType(source, R.id.tvSectionNameTop, "field 'tvSectionNameTop'", TextView.class);
    target.tvSectionName = Utils.findRequiredViewAsType(source, R.id.tvSectionName, "field 'tvSectionName'", TextView.class);
    target.ivPostTop = Utils.findRequiredViewAsType(source, R.id.ivPostTop, "field 'ivPostTop'", ImageView.class);
    target.ivPost = Utils.findRequiredViewAsType(source, R.id.ivPost, "field 'ivPost'", ImageView.class);
    target.ivFollow = Utils.findRequiredViewAsType(source, R.id.ivFollow, "field 'ivFollow'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SectionActivity target = this.target;
    // Prevents clearing the bindings twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tool = null;
    target.appBarLayout = null;
    target.rlTop = null;
    target.back = null;
    target.ivCircleBackground = null;
    target.ivSectionLogo = null;
    target.recyclerView = null;
    target.ptrLayout = null;
    target.tvSectionNameTop = null;
    target.tvSectionName = null;
    target.ivPostTop = null;
    target.ivPost = null;
    target.ivFollow = null;

    // Removing the listener releases the anonymous class that captured the activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}
