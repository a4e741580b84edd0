/*
 * Fills FeedbackActivity's seven view fields from a source view by id and attaches a debounced
 * click on the back button that calls goBack. unbind nulls those fields and detaches the listener.
 * The one-argument constructor looks views up in the activity's decor view, so the content view
 * must already be in place. A second call to unbind throws IllegalStateException, because the
 * first call clears target.
 */
package com.cymevio.pl.module_user.user.feedback;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cymevio.pl.module_user.R;

public class FeedbackActivity_ViewBinding implements Unbinder {
  private FeedbackActivity target;

  private View view2131493041;

  @UiThread
  public FeedbackActivity_ViewBinding(FeedbackActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public FeedbackActivity_ViewBinding(final FeedbackActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with the quoted description if the id is missing or the view has a
    // different class.
    target.tool = Utils.findRequiredViewAsType(source, R.id.rlHead, "field 'tool'", RelativeLayout.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.rlMain, "field 'root'", RelativeLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    target.rlInput = Utils.findRequiredViewAsType(source, R.id.rlInput, "field 'rlInput'", RelativeLayout.class);
    target.edFeedback = Utils.findRequiredViewAsType(source, R.id.edFeedback, "field 'edFeedback'", EditText.class);
    target.tvSubmit = Utils.findRequiredViewAsType(source, R.id.tvSubmit, "field 'tvSubmit'", TextView.class);
    target.tvShowWordsNum = Utils.findRequiredViewAsType(source, R.id.tvShowWordsNum, "field 'tvShowWordsNum'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivBack, "method 'goBack'");
    // This reference is held only so that unbind can clear the listener.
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
    FeedbackActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes any repeated unbind hit the check above.
    this.target = null;

    target.tool = null;
    target.root = null;
    target.recyclerView = null;
    target.rlInput = null;
    target.edFeedback = null;
    target.tvSubmit = null;
    target.tvShowWordsNum = null;

    view2131493041.setOnClickListener(null);
    view2131493041 = null;
  }
}
