/*
 * Robolectric tests of PushUtil against JPushInterface, whose static fields expose what PushUtil
 * sent: alias and tags, the notification builder, quiet hours and the notification limit. They
 * also check the settings PushUtil stores, their defaults, tag formatting and the string checks.
 * Each test gets a fresh application, so stored settings start unset.
 */
package com.miremex.common.util.push;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.Notification;
import android.content.Context;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.miremex.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

@RunWith(RobolectricTestRunner.class)
public class PushUtilTest {
    /**
     * A new PushUtil is built for each test over that test's application.
     */
    private final Application app = RuntimeEnvironment.getApplication();
    private final PushUtil pushUtil = new PushUtil(app);

    /**
     * LinkedHashSet keeps the given order, so comparisons through list() check the order of tags
     * and not just which tags are present.
     */
    private static Set<String> set(String... tags) {
        return new LinkedHashSet<String>(Arrays.asList(tags));
    }

    private static List<String> list(Set<String> tags) {
        return new ArrayList<String>(tags);
    }

    /**
     * Reads the newest log entry under the PushUtil tag as its numeric priority, a space and the
     * message, for example "4 Set tag..." for an info log.
     */
    private String lastLog() {
        List<ShadowLog.LogItem> logs = ShadowLog.getLogsForTag("PushUtil");
        ShadowLog.LogItem item = logs.get(logs.size() - 1);
        return item.type + " " + item.msg;
    }

    @Test
    public void initTagSendsSavedTagsAndUserAlias() {
        // Stores user ID 7 where UserDataUtil reads it, so initTag builds the alias miremex_7.
        app.getSharedPreferences("userData", Context.MODE_PRIVATE).edit().putString("userID", "7").commit();
        pushUtil.applyPushTag(set("跑步"));
        // The switch is turned off first, so the assertion below shows that a successful send
        // turns it back on.
        pushUtil.setPushSwitchState(false);
        // Cleared so that the final assertion proves initTag itself set a builder.
        JPushInterface.builder = null;

        pushUtil.initTag();

        assertEquals("miremex_7", JPushInterface.alias);
        // Saved tags get the 海淘_ prefix and come first; 今日头条 and 运动户外 are then added with the
        // prefix, and 全体 is added without it.
        assertEquals(Arrays.asList("海淘_跑步", "海淘_今日头条", "海淘_运动户外", "全体"), list(JPushInterface.tags));
        assertTrue(pushUtil.getPushSwitchState());
        assertTrue(lastLog().startsWith(Log.INFO + " Set tag and alias onSuccess, alias = miremex_7; tags = [海淘_跑步"));
        assertEquals(R.drawable.icon_pushstatus, JPushInterface.builder.statusBarDrawable);
    }

    @Test
    public void initTagWithoutUserAndRefusedTag() {
        // With no signed-in user the alias is the empty string, which JPushInterface's pattern
        // accepts.
        pushUtil.initTag();
        assertEquals("", JPushInterface.alias);

        // The space fails JPushInterface's pattern, so the send is refused with 6005, the switch
        // stays off and an error is logged.
        pushUtil.applyPushTag(set("a b"));
        pushUtil.setPushSwitchState(false);
        pushUtil.initTag();

        assertFalse(pushUtil.getPushSwitchState());
        assertTrue(lastLog().startsWith(Log.ERROR + " Failed with errorCode = 6005 alias = ; tags = [海淘_a b"));
    }

    @Test
    public void styleFollowsSwitchesAndQuietHours() {
        // Each row sets the sound and vibration switches and expects the matching defaults; with
        // both off, only lights remain.
        boolean[][] switches = { { true, true }, { true, false }, { false, true }, { false, false } };
        int[] defaults = { Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE, Notification.DEFAULT_SOUND,
                Notification.DEFAULT_VIBRATE, Notification.DEFAULT_LIGHTS };
        // Quiet hours from 22 to 6 cross midnight and reach JPushInterface as whole hours with
        // minute 0.
        pushUtil.setQuietStartTime(22);
        pushUtil.setQuietEndTime(6);
        for (int i = 0; i < switches.length; i++) {
            pushUtil.setPushSoundState(switches[i][0]);
            pushUtil.setPushVirbrationState(switches[i][1]);
            pushUtil.setStyleBasic(app);
            assertEquals(defaults[i], JPushInterface.builder.notificationDefaults);
        }
        assertEquals(R.drawable.icon_pushstatus, JPushInterface.builder.statusBarDrawable);
        assertEquals(Notification.FLAG_AUTO_CANCEL, JPushInterface.builder.notificationFlags);
        assertArrayEquals(new int[] { 22, 0, 6, 0 }, JPushInterface.silenceTime);
        // setStyleBasic limits the shown notifications to 2.
        assertEquals(2, JPushInterface.latestNotificationNumber);

        // With the quiet-time switch off, all four silence values are zero.
        pushUtil.setPushQuietTimeSwitchState(false);
        pushUtil.setStyleBasic(app);
        assertArrayEquals(new int[] { 0, 0, 0, 0 }, JPushInterface.silenceTime);
    }

    @Test
    public void tagsAreStoredInOrder() {
        // A fresh application holds no saved tags, and the set comes back empty rather than null.
        assertTrue(pushUtil.getPushTagSet().isEmpty());
        pushUtil.applyPushTag(set("b", "a", "c"));
        // A second PushUtil reads back the same order, so the order survives storage and is not
        // just held by one instance.
        assertEquals(Arrays.asList("b", "a", "c"), list(new PushUtil(app).getPushTagSet()));
        // Applying an empty set clears the stored tags.
        pushUtil.applyPushTag(set());
        assertTrue(pushUtil.getPushTagSet().isEmpty());
    }

    @Test
    public void settingsKeepTheirDefaultsUntilSet() {
        assertTrue(pushUtil.isFirstTime());
        // Unset quiet hours default to 23 through 8, and every switch defaults to on.
        assertEquals(23, pushUtil.getQuietStartTime());
        assertEquals(8, pushUtil.getQuietEndTime());
        assertTrue(pushUtil.getPushQuietTimeSwitchState());
        assertTrue(pushUtil.getPushSwitchState());
        assertTrue(pushUtil.getPushSoundState());
        assertTrue(pushUtil.getPushVirbrationState());

        pushUtil.setIsFirstTime(false);
        pushUtil.setPushQuietTimeSwitchState(false);
        pushUtil.setPushSwitchState(false);
        pushUtil.setPushSoundState(false);
        pushUtil.setPushVirbrationState(false);
        // A new instance over the same application must read back each stored false value.
        PushUtil reopened = new PushUtil(app);
        assertFalse(reopened.isFirstTime());
        assertFalse(reopened.getPushQuietTimeSwitchState());
        assertFalse(reopened.getPushSwitchState());
        assertFalse(reopened.getPushSoundState());
        assertFalse(reopened.getPushVirbrationState());
    }

    @Test
    public void formatPushTagPrefixesAndAddsDefaults() {
        Set<String> tags = set("A");
        assertEquals(Arrays.asList("海淘_A", "海淘_今日头条", "海淘_运动户外", "全体"), list(pushUtil.formatPushTag(tags)));
        // The caller's set is left unchanged, because formatting returns a new set.
        assertEquals(set("A"), tags);
        // A tag equal to a default is not repeated.
        assertEquals(Arrays.asList("海淘_今日头条", "海淘_运动户外", "全体"), list(pushUtil.formatPushTag(set("今日头条"))));
        try {
            // A null set throws NullPointerException instead of being treated as empty.
            pushUtil.formatPushTag(null);
            throw new AssertionError("null set accepted");
        } catch (NullPointerException expected) {
        }
    }

    @Test
    public void tagAndAliasCheckAndEmptyString() {
        // The empty string passes the tag check; spaces and commas fail, while Chinese, digits, _
        // and - pass.
        assertTrue(PushUtil.isValidTagAndAlias(""));
        assertTrue(PushUtil.isValidTagAndAlias("运动_a-1"));
        assertFalse(PushUtil.isValidTagAndAlias("a b"));
        assertFalse(PushUtil.isValidTagAndAlias("a,b"));
        // isEmpty treats null and whitespace-only text as empty, but text with content between
        // spaces is not empty.
        assertTrue(PushUtil.isEmpty(null));
        assertTrue(PushUtil.isEmpty(""));
        assertTrue(PushUtil.isEmpty(" "));
        assertFalse(PushUtil.isEmpty(" a "));
    }

    @Test
    public void versionComesFromManifest() {
        // Expects 1.0.0, the version declared by the manifest under test.
        assertEquals("1.0.0", PushUtil.GetVersion(app));
    }
}
