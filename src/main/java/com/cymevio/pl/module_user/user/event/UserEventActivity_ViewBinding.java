/*
 * Fills UserEventActivity's view fields from a source view by id and attaches a debounced click on
 * the back button that calls goBack. unbind nulls those fields and removes the listener. The
 * one-argument constructor searches the window's decor view, so the activity's content must
 * already be set. A second call to unbind throws IllegalStateException, because the first call
 * clears target.
 */
package com.cymevio.pl.module_user.user.event;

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

public class UserEventActivity_ViewBinding implements Unbinder {
  private UserEventActivity target;

  private View view2131493041;

  @UiThread
  public UserEventActivity_ViewBinding(UserEventActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UserEventActivity_ViewBinding(final UserEventActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails if the id is missing or the view has another class, and the
    // quoted text names the field in that error.
    target.tool = Utils.findRequiredViewAsType(source, R.id.rlHead, "field 'tool'", RelativeLayout.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.ptrLayout = Utils.findRequiredViewAsType(source, R.id.ptrLayout, "field 'ptrLayout'", NsgPtrLayout.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'goBack'");
    // The view is kept so that unbind can remove its click listener.
    view2131493041 = view;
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
    UserEventActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tool = null;
    target.title = null;
    target.recyclerView = null;
    target.ptrLayout = null;

    view2131493041.setOnClickListener(null);
    view2131493041 = null;
  }
}
