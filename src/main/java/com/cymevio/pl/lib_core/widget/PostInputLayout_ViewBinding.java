/*
 * Binds PostInputLayout's views by id and wires its four clickable views to its methods. The
 * constructor fills the target's fields and keeps each clicked view, so unbind can clear its
 * listener. unbind may run once only.
 */
package com.cymevio.pl.lib_core.widget;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cymevio.emoji.EmojiLayout;
import com.cymevio.pl.lib_core.R;

public class PostInputLayout_ViewBinding implements Unbinder {
  private PostInputLayout target;

  /**
   * Kept only so unbind can remove its click listener; the same holds for the three fields below.
   */
  private View atView;

  private View doneView;

  private View emojiView;

  private View imageView;

  @UiThread
  public PostInputLayout_ViewBinding(PostInputLayout target) {
    // Searches the layout's own view hierarchy.
    this(target, target);
  }

  @UiThread
  public PostInputLayout_ViewBinding(final PostInputLayout target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws IllegalStateException naming the field when the id is missing
    // or the view has the wrong type, so a layout change fails at bind time.
    target.vImage = Utils.findRequiredView(source, R.id.vImage, "field 'vImage'");
    target.etContent = Utils.findRequiredViewAsType(source, R.id.etContent, "field 'etContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tvAt, "field 'tvAt' and method 'selectUser'");
    target.tvAt = Utils.castView(view, R.id.tvAt, "field 'tvAt'", ImageView.class);
    atView = view;
    // The debouncing listener drops a tap that arrives while an earlier one is still pending, so a
    // quick double tap runs selectUser once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.selectUser();
      }
    });
    view = Utils.findRequiredView(source, R.id.tvDone, "field 'tvDone' and method 'sendContent'");
    target.tvDone = Utils.castView(view, R.id.tvDone, "field 'tvDone'", TextView.class);
    doneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.sendContent();
      }
    });
    target.tvImage = Utils.findRequiredViewAsType(source, R.id.tvImage, "field 'tvImage'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ivEmoji, "field 'ivEmoji' and method 'toggleEmojiLayout'");
    target.ivEmoji = Utils.castView(view, R.id.ivEmoji, "field 'ivEmoji'", ImageView.class);
    emojiView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toggleEmojiLayout();
      }
    });
    view = Utils.findRequiredView(source, R.id.ivImage, "field 'ivImage' and method 'toggleImageLayout'");
    target.ivImage = Utils.castView(view, R.id.ivImage, "field 'ivImage'", ImageView.class);
    imageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.toggleImageLayout();
      }
    });
    target.emojiLayout = Utils.findRequiredViewAsType(source, R.id.emojiLayout, "field 'emojiLayout'", EmojiLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PostInputLayout target = this.target;
    // A second unbind throws, because target is null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vImage = null;
    target.etContent = null;
    target.tvAt = null;
    target.tvDone = null;
    target.tvImage = null;
    target.ivEmoji = null;
    target.ivImage = null;
    target.emojiLayout = null;

    // Clearing the listeners releases the anonymous classes that hold target.
    atView.setOnClickListener(null);
    atView = null;
    doneView.setOnClickListener(null);
    doneView = null;
    emojiView.setOnClickListener(null);
    emojiView = null;
    imageView.setOnClickListener(null);
    imageView = null;
  }
}
