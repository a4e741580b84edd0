/*
 * Connects SystemMessageActivity to its layout by finding the header, title, list and
 * pull-to-refresh views for the activity's fields and routing back-button clicks to goBack through
 * a debouncing listener. unbind clears those fields and the listener, and it throws if called a
 * second time.
 */
package com.cymevio.pl.module_user.user.systemmessage;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cymevio.pl.lib_core.widget.ptr.NsgPtrLayout;
import com.cymevio.pl.module_user.R;

public class SystemMessageActivity_ViewBinding implements Unbinder {
  private SystemMessageActivity target;

  /**
   * Only the back button is kept, since it is the one view given a listener here.
   */
  private View view7f0c00b1;

  @UiThread
  public SystemMessageActivity_ViewBinding(SystemMessageActivity target) {
    // Views are searched in the decor view of the activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SystemMessageActivity_ViewBinding(final SystemMessageActivity target, View source) {
    this.target = target;

    View view;
    // A missing or mistyped view makes the lookup throw, so the failure happens at bind time.
    target.tool = Utils.findRequiredViewAsType(source, R.id.rlHead, "field 'tool'", RelativeLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.ptrLayout = Utils.findRequiredViewAsType(source, R.id.ptrLayout, "field 'ptrLayout'", NsgPtrLayout.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'goBack'");
    view7f0c00b1 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.goBack();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SystemMessageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind throw.
    this.target = null;

    target.tool = null;
    target.title = null;
    target.recyclerView = null;
    target.ptrLayout = null;

    view7f0c00b1.setOnClickListener(null);
    view7f0c00b1 = null;
  }
}
