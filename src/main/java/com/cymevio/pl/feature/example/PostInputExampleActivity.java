/*
 * Wires a PostInputLayout to an EditText. The activity registers itself as the bar's emoji
 * listener and keyboard listener, appends picked emoji characters and @-mentions to the text, and
 * keeps the ids of the latest mention.
 */
package com.cymevio.pl.feature.example;

import android.os.Bundle;
import android.widget.EditText;

import com.cymevio.emoji.EmojiParser;
import com.cymevio.pl.R;
import com.cymevio.pl.lib_core.base.BaseActivity;
import com.cymevio.pl.lib_core.widget.PostInputLayout;

/**
 * Example host of PostInputLayout: the chosen emoji and @-users go into the text above it.
 */
public class PostInputExampleActivity extends BaseActivity implements PostInputLayout.EmojiListener {
    EditText etPost;
    PostInputLayout postInput;
    /** The ids of the @-users, as the bar builds them for the server. */
    String atTag;

    @Override
    protected int setLayoutResId() {
        return R.layout.activity_post_input_example;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        etPost = findViewById(R.id.etPost);
        postInput = findViewById(R.id.postInput);
        postInput.setEmojiListener(this);
        postInput.setKeyboardVisibilityEventListener(this);
    }

    @Override
    public void onEmojiClick(EmojiParser.EmojiItem emoji) {
        etPost.append(emoji.emoji);
    }

    /**
     * Each selection appends its text but replaces atTag, so only the last selection's ids are
     * kept.
     */
    @Override
    public void onUserSelect(String atContent, String atTag) {
        etPost.append(atContent);
        this.atTag = atTag;
    }

    @Override
    public void softKeyboardVisible(boolean isOpen) {
    }

    /**
     * Opens the keyboard through the bar, then gives the text field focus so typing goes there.
     */
    @Override
    public void showKeyboard() {
        postInput.showKeyboard();
        etPost.requestFocus();
    }

    @Override
    public void startSelectPhoto() {
        // Photo picking only shows a toast here.
        toast("选择图片");
    }
}
