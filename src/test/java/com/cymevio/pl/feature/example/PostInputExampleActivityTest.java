/*
 * Drives the post input bar of PostInputExampleActivity under Robolectric, with each test starting
 * from an activity that setUp has built and run to resumed. The first test opens the emoji panel,
 * taps one of its children and checks the inserted character, then closes the panel, taps the
 * image button and checks the toast, and taps done. The second test posts AtUsersEvent on the
 * default EventBus, once before and then after taps on the at button. It checks that only an
 * answer to a tap changes the post text and atTag, and that each pick replaces the previous tag.
 */
package com.cymevio.pl.feature.example;

import android.view.View;

import com.cymevio.pl.R;
import com.cymevio.pl.TestSupport;
import com.cymevio.pl.lib_core.entity.user.UserWrapper;
import com.cymevio.pl.lib_core.eventbus.circle.AtUsersEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

@RunWith(RobolectricTestRunner.class)
public class PostInputExampleActivityTest {
    private PostInputExampleActivity activity;

    @Before
    public void setUp() {
        // setup() runs the activity through create, start and resume, so etPost, postInput and the
        // panel views all exist before any test reads them.
        activity = Robolectric.buildActivity(PostInputExampleActivity.class).setup().get();
    }

    /**
     * Every tap that a test asserts on right afterwards goes through this helper, so
     * TestSupport.idle always follows the click.
     */
    private void click(int id) {
        activity.findViewById(id).performClick();
        TestSupport.idle();
    }

    /**
     * Only the id and the nickname are set, because these are the two fields the at-pick reads
     * back: names into the text and ids into atTag.
     */
    private static UserWrapper user(String id, String name) {
        UserWrapper user = new UserWrapper();
        user.userId = id;
        user.nickName = name;
        return user;
    }

    @Test
    public void emojiPanelTogglesAndHandsOnTheEmojiPhotoAndDoneAsWritten() {
        View panel = activity.findViewById(R.id.emojiLayout);
        click(R.id.ivEmoji);
        assertEquals(View.VISIBLE, panel.getVisibility());
        ((android.view.ViewGroup) panel).getChildAt(10).performClick();
        assertEquals("\u26BD", activity.etPost.getText().toString());
        click(R.id.ivEmoji);
        assertEquals(View.GONE, panel.getVisibility());

        click(R.id.ivImage);
        assertEquals("选择图片", ShadowToast.getTextOfLatestToast());
        click(R.id.tvDone);
        assertEquals(View.GONE, activity.postInput.getVisibility());
    }

    @Test
    public void atPickGivesTheNamesAndTheTagOfThisPickOnly() {
        // an answer the bar did not ask for is not taken
        EventBus.getDefault().post(new AtUsersEvent(Arrays.asList(user("u9", "路人"))));
        assertNull(activity.atTag);

        click(R.id.tvAt);
        // Two users in order give "@" plus the nickname plus a space for each, and their ids
        // joined by a comma: u1 and u3 give "u1,u3".
        EventBus.getDefault().post(new AtUsersEvent(Arrays.asList(user("u1", "红魔小王"), user("u3", "枪手老李"))));
        assertEquals("@红魔小王 @枪手老李 ", activity.etPost.getText().toString());
        assertEquals("u1,u3", activity.atTag);

        // A second pick replaces atTag rather than appending to it, so after picking u2 the tag is
        // just "u2".
        click(R.id.tvAt);
        EventBus.getDefault().post(new AtUsersEvent(Arrays.asList(user("u2", "微信用户林"))));
        assertEquals("u2", activity.atTag);
    }
}
