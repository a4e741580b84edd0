/*
 * Input bar that inflates layout_input into itself, binds its controls and switches between the
 * soft keyboard and an emoji panel. Most actions go out through one EmojiListener: emoji taps,
 * keyboard visibility, photo selection and the users picked for mentions. Picking users is a round
 * trip. The @ button registers this layout with the default EventBus and opens the '/circle/at'
 * route. The first AtUsersEvent that arrives is turned into display text and a comma-separated id
 * tag, and then the layout unregisters.
 */
package com.cymevio.pl.lib_core.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.cymevio.emoji.EmojiLayout;
import com.cymevio.emoji.EmojiParser;
import com.cymevio.pl.lib_core.R;
import com.cymevio.pl.lib_core.R2;
import com.cymevio.pl.lib_core.entity.user.UserWrapper;
import com.cymevio.pl.lib_core.eventbus.circle.AtUsersEvent;

import java.util.ArrayList;
import java.util.List;

import net.yslibrary.android.keyboardvisibilityevent.KeyboardVisibilityEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class PostInputLayout extends RelativeLayout {
    @BindView(R2.id.vImage)
    View vImage;
    @BindView(R2.id.etContent)
    EditText etContent;
    @BindView(R2.id.tvAt)
    ImageView tvAt;
    @BindView(R2.id.tvDone)
    TextView tvDone;
    @BindView(R2.id.tvImage)
    TextView tvImage;
    @BindView(R2.id.ivEmoji)
    ImageView ivEmoji;
    @BindView(R2.id.ivImage)
    ImageView ivImage;
    @BindView(R2.id.emojiLayout)
    EmojiLayout emojiLayout;

    private InputMethodManager inputMethodManager;
    private String contentToShow;
    private String mUserAtTag; //传到后台的@标签
    private List<UserWrapper> mAtUserList = new ArrayList<>();
    private List<String> mAtUserIDList = new ArrayList<>();
    private EmojiListener emojiListener;

    public PostInputLayout(Context context) {
        this(context, null);
    }

    public PostInputLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PostInputLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        inputMethodManager = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        inflate(getContext(), R.layout.layout_input, this);
        ButterKnife.bind(this);
        etContent.setVisibility(GONE);
        // Emoji taps are forwarded only while a listener is set; otherwise they are dropped.
        emojiLayout.setOnEmojiItemClickListener(emoji -> {
            if (emojiListener != null) {
                emojiListener.onEmojiClick(emoji);
            }
        });
    }

    //被依附的Activity必须接受键盘事件的回调
    public void setKeyboardVisibilityEventListener(Activity activity) {
        // Opening the keyboard closes the emoji panel so the two are never shown together. The
        // listener hears both openings and closings.
        KeyboardVisibilityEvent.setEventListener(activity, isOpen -> {
            if (isOpen) {
                hideEmojiLayout();
            }
            if (emojiListener != null) {
                emojiListener.softKeyboardVisible(isOpen);
            }
        });
    }

    public void setEmojiListener(EmojiListener emojiListener) {
        this.emojiListener = emojiListener;
    }

    @OnClick(R2.id.tvAt)
    void selectUser() {
        // Registers before navigating so the AtUsersEvent posted by the picker can reach onEvent.
        // The check avoids a second registration, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        ARouter.getInstance()
                .build("/circle/at")
                .navigation();
    }

    @OnClick(R2.id.tvDone)
    void sendContent() {
        hideKeyboard();
        hideEmojiLayout();
        // Hides the whole input bar; showKeyboard makes it visible again.
        setVisibility(View.GONE);
    }

    @OnClick(R2.id.ivImage)
    void toggleImageLayout() {
        hideKeyboard();
        hideEmojiLayout();
        if (emojiListener != null) {
            emojiListener.startSelectPhoto();
        }
    }

    @OnClick(R2.id.ivEmoji)
    void toggleEmojiLayout() {
        hideKeyboard();
        // If the panel is open, it is closed and typing resumes, through the listener if one is
        // set or else by showing this layout. If the panel is closed, it opens with the keyboard
        // already hidden.
        if (emojiLayout.getVisibility() == View.VISIBLE) {
            hideEmojiLayout();
            if (emojiListener != null) {
                emojiListener.showKeyboard();
            } else {
                showKeyboard();
            }
        } else {
            showEmojiLayout();
        }
    }

    private void showEmojiLayout() {
        emojiLayout.setVisibility(View.VISIBLE);
        ivEmoji.setImageResource(R.drawable.ic_input_keyboard);
    }

    public void hideEmojiLayout() {
        emojiLayout.setVisibility(View.GONE);
        ivEmoji.setImageResource(R.drawable.ic_input_emoji);
    }

    public void showKeyboard() {
        // Only makes this layout visible; the soft keyboard itself is not requested here.
        setVisibility(View.VISIBLE);
    }

    public void hideKeyboard() {
        inputMethodManager.hideSoftInputFromWindow(getWindowToken(), 0);
    }

    public void setNextText(String text) {
        tvDone.setText(text);
    }

    @Subscribe
    public void onEvent(AtUsersEvent event) {
        // A new event replaces the earlier selection. Example: users A (id 1) and B (id 2) give
        // '@A @B ' as display text and ids [1, 2]. Null users are skipped.
        if (event != null && event.atUserList != null) {
            mAtUserList = event.atUserList;
            mAtUserIDList.clear();
            contentToShow = "";
            for (UserWrapper user : mAtUserList) {
                if (user != null) {
                    String nickName = "@" + user.nickName + " ";
                    mAtUserIDList.add(user.userId);
                    contentToShow = contentToShow.concat(nickName);
                }
            }
        }
        // Unregistering after one event means each @ tap yields one selection.
        // onDetachedFromWindow also unregisters if no event ever arrived.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (emojiListener != null) {
            // Also called for a null event or null list, in which case it passes the display text
            // and tag left from before.
            emojiListener.onUserSelect(contentToShow, getUserAtTag());
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Joins the ids with commas and drops the last comma, so [1, 2] gives '1,2,' and then '1,2'.
     * With no ids it returns the tag built last time, or null if none was ever built.
     */
    private String getUserAtTag() {
        StringBuilder userId = new StringBuilder();
        if (mAtUserIDList.size() > 0) {
            for (String id : mAtUserIDList) {
                userId.append(id).append(",");
            }
            if (userId.length() > 1) {
                mUserAtTag = userId.deleteCharAt(userId.length() - 1).toString();
            }
        }
        return mUserAtTag;
    }

    public void updatePhotoCount(int size) {
        // A count of zero hides the number but keeps its space, because an INVISIBLE view still
        // takes part in layout.
        tvImage.setVisibility(size == 0 ? INVISIBLE : VISIBLE);
        tvImage.setText(String.valueOf(size));
    }

    /**
     * Every method is abstract, so a listener must implement all five.
     */
    public interface EmojiListener {
        //用户选择了表情
        void onEmojiClick(EmojiParser.EmojiItem emoji);

        //用户选择了@用户
        void onUserSelect(String atContent, String atTag);

        void softKeyboardVisible(boolean isOpen);

        void showKeyboard();

        void startSelectPhoto();
    }
}
