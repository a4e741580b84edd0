/*
 * Finds a topic row's tvTop and rlTop views inside the given root and stores them on the
 * ViewHolder. Each lookup throws, with the field name in the message, when the id is missing or
 * the view has another type. unbind clears both references and drops the holder. Because unbind
 * sets target to null first, a second call throws.
 */
package com.cymevio.pl.module_circle.feather.section;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.cymevio.emoji.EmojiTextView;
import com.cymevio.pl.module_circle.R;

public class TopTopicModel$ViewHolder_ViewBinding implements Unbinder {
  private TopTopicModel.ViewHolder target;

  @UiThread
  public TopTopicModel$ViewHolder_ViewBinding(TopTopicModel.ViewHolder target, View source) {
    this.target = target;

    target.tvTop = Utils.findRequiredViewAsType(source, R.id.tvTop, "field 'tvTop'", EmojiTextView.class);
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rlTop, "field 'rlTop'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TopTopicModel.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTop = null;
    target.rlTop = null;
  }
}
