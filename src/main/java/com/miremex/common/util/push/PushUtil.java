/*
 * Keeps push-notification preferences in a private SharedPreferences file named "pushUtil" and
 * applies them to JPush. When a key is absent, the getters fall back to defaults: every switch on
 * and a quiet window from hour 23 to hour 8. initTag sends the stored tags and the user alias to
 * JPush, then builds the notification style from the sound and vibration switches and the silence
 * window. applyPushTag stores tags as one comma-joined string, and getPushTagSet reads that string
 * back.
 */
package com.miremex.common.util.push;

import android.app.Notification;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.text.TextUtils;

import cn.jpush.android.api.BasicPushNotificationBuilder;
import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.miremex.R;
import com.miremex.common.bean.usercenter.UserInfoModel;
import com.miremex.common.util.ChildAppUtil;
import com.miremex.common.util.UserDataUtil;
import com.miremex.library.DebugUtil;

import java.util.LinkedHashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class PushUtil {
	private Set<String> tempPushTagSet;
	private static final String TAG = "PushUtil";
	private final String PUSHUTIL = "pushUtil";
	private final String PUSHTAGKEY = "pushTagString";
	private final String PUSHQUIETSTARTTIMEKEY = "pushQuietStartTime";
	private final String PUSHQUIETENDTIMEKEY = "pushQuietEndTime";
	private final String PUSHSWITCHKEY = "pushSwitch";
	private final String PUSHQUIETSWITCHKEY = "pushQuietSwitch";
	private final String PUSHSOUNDSWITCHKEY = "pushSoundSwitch";
	private final String PUSHVIRBRATIONSWITCHKEY = "pushVirbrationSwitch";
	private final String ISFIRSTTIME = "isFirstTime";

	private SharedPreferences sp;
	/**
	 * Each setter replaces this shared editor and commits at once, so instances should not be used
	 * from several threads at the same time.
	 */
	private SharedPreferences.Editor editor;
	private Context context;

	public PushUtil(Context context) {
		sp = context.getSharedPreferences(PUSHUTIL, Context.MODE_PRIVATE);
		this.context = context;
	}

	/**
	 * 获得是否第一次启动
	 * @return
	 */
	public boolean isFirstTime() {
		return sp.getBoolean(ISFIRSTTIME, true);
	}

	/**
	 * 设置今后是否第一次启动
	 * @param value
	 */
	public void setIsFirstTime(boolean value) {
		editor = sp.edit();
		editor.putBoolean(ISFIRSTTIME, value);
		editor.commit();
	}

	/**
	 * 设置安静开始时间
	 * @param startTime
	 */
	public void setQuietStartTime(int startTime) {
		editor = sp.edit();
		editor.putInt(PUSHQUIETSTARTTIMEKEY, startTime);
		editor.commit();
	}

	/**
	 * 设置安静结束时间
	 * @param endTime
	 */
	public void setQuietEndTime(int endTime) {
		editor = sp.edit();
		editor.putInt(PUSHQUIETENDTIMEKEY, endTime);
		editor.commit();
	}

	/**
	 * 获得安静开始时间
	 * @return
	 */
	public int getQuietStartTime() {
		// The value is an hour of the day, passed as the start hour to setSilenceTime; the default
		// gives 23:00.
		return sp.getInt(PUSHQUIETSTARTTIMEKEY, 23);
	}

	/**
	 * 获得安静结束时间
	 * @return
	 */
	public int getQuietEndTime() {
		// The value is the end hour; with the default start this gives a window from 23:00 to
		// 08:00.
		return sp.getInt(PUSHQUIETENDTIMEKEY, 8);
	}

	/**
	 * 设置是否安静模式
	 * @param state
	 */
	public void setPushQuietTimeSwitchState(boolean state) {
		editor = sp.edit();
		editor.putBoolean(PUSHQUIETSWITCHKEY, state);
		editor.commit();
	}

	/**
	 * 获得静默模式是否开启
	 * @return
	 */
	public boolean getPushQuietTimeSwitchState() {
		return sp.getBoolean(PUSHQUIETSWITCHKEY, true);
	}

	/**
	 * 设置推送是否开启
	 * @param state
	 */
	public void setPushSwitchState(boolean state) {
		editor = sp.edit();
		editor.putBoolean(PUSHSWITCHKEY, state);
		editor.commit();
	}

	/**
	 * 获得是否开启推送
	 * @return
	 */
	public boolean getPushSwitchState() {
		return sp.getBoolean(PUSHSWITCHKEY, true);
	}

	/**
	 * 设置声音开关状态
	 * @param state
	 */
	public void setPushSoundState(boolean state) {
		editor = sp.edit();
		editor.putBoolean(PUSHSOUNDSWITCHKEY, state);
		editor.commit();
	}

	/**
	 * 获得声音开关状态
	 * @return
	 */
	public boolean getPushSoundState() {
		return sp.getBoolean(PUSHSOUNDSWITCHKEY, true);
	}

	/**
	 * 设置震动开关状态
	 * @param state
	 */
	public void setPushVirbrationState(boolean state) {
		editor = sp.edit();
		editor.putBoolean(PUSHVIRBRATIONSWITCHKEY, state);
		editor.commit();
	}

	/**
	 * 获得震动开关状态
	 * @return
	 */
	public boolean getPushVirbrationState() {
		return sp.getBoolean(PUSHVIRBRATIONSWITCHKEY, true);
	}


	/**
	 * 格式化推送标签
	 * @param pushTagSet
	 * @return
	 */
	public Set<String> formatPushTag(Set<String> pushTagSet) {
		// The input set is copied, so the caller's set is never changed, and a null input throws
		// at addAll. Example: {"鞋"} becomes {"海淘_鞋", "海淘_今日头条", "海淘_运动户外", "全体"}, and duplicates
		// collapse because these are sets.
		final Set<String> temppushTagSet = new LinkedHashSet<String>();
		temppushTagSet.addAll(pushTagSet);
		final Set<String> tempSet = new LinkedHashSet<String>();
		//向客户端所有设备默认推送“今日头条”
		temppushTagSet.add("今日头条");
		//向客户端所有设备默认推送当前app名称
		temppushTagSet.add(ChildAppUtil.Cat.Name);
		//推送标签加上项目前缀
		if (temppushTagSet != null && temppushTagSet.size() > 0) {
			for (String pushtag : temppushTagSet) {
					tempSet.add("海淘_" + pushtag);
			}
		}
		// "全体" is added after the prefix loop, so it is the only tag sent without the "海淘_"
		// prefix.
		tempSet.add("全体");

		return tempSet;


	}

	/**
	 * 设置推送标签
	 * @param context
	 * @param pushTagSet
     */
	public void setTag(Context context, Set<String> pushTagSet) {
		// The stored tags are raw; the prefix is added only here through formatPushTag, so tags
		// saved already prefixed would be doubled.
		UserInfoModel userInfoModel = UserDataUtil.getInstance(context).getUserInfo();
		// Without a logged-in user the alias stays empty. Otherwise it is "miremex_" plus the user
		// ID.
		String alias = "";
		if (userInfoModel != null) {
			alias = "miremex_" + userInfoModel.getUserID();
		}

		JPushInterface.setAliasAndTags(context, alias, formatPushTag(pushTagSet), new TagAliasCallback() {

			@Override
			public void gotResult(int code, String alias, Set<String> tags) {
				String logs;
				switch (code) {
					case 0:
						logs = "Set tag and alias onSuccess" + ", alias = " + alias + "; tags = " + tags;
						DebugUtil.i(TAG, logs);

						// Only a successful registration (code 0) turns the push switch on; any
						// other code is logged and leaves every stored setting unchanged.
						setPushSwitchState(true);
						break;
					default:
						logs = "Failed with errorCode = " + code + " alias = " + alias + "; tags = " + tags;
						DebugUtil.e(TAG, logs);
						break;
				}
			}
		});
	}


	/**
	 * 获得标签集合
	 * @return
	 */
	public Set<String> getPushTagSet() {
		// An absent or empty string gives an empty set, never null.
		String pushTagString = sp.getString(PUSHTAGKEY, "");
		Set<String> pushTagSet = new LinkedHashSet<String>();
		if (TextUtils.isEmpty(pushTagString)) {
			return pushTagSet;
		} else {
			// Splitting on commas means a tag that contains a comma comes back as several tags.
			String[] pushTagStringArray = pushTagString.split(",");
			for (String pushtag : pushTagStringArray) {
				pushTagSet.add(pushtag);
			}
			return pushTagSet;
		}
	}

	/**
	 * 应用推送标签
	 * @param pushTagSet
	 */
	public void applyPushTag(Set<String> pushTagSet) {
		// Iteration order is kept, so {"a", "b"} is stored as "a,b", and an empty set is stored as
		// "".
		String[] pushTagStringArray = pushTagSet.toArray(new String[pushTagSet.size()]);
		editor = sp.edit();
		StringBuffer sb = new StringBuffer();
		for (int i = 0; i < pushTagStringArray.length; i++) {
			if (i != pushTagStringArray.length - 1) {
				sb.append(pushTagStringArray[i] + ",");
			} else {
				sb.append(pushTagStringArray[i]);
			}
		}

		editor.putString(PUSHTAGKEY, sb.toString());

		// apply writes asynchronously, unlike the commit used by the other setters, so a read
		// right after still sees the new value in memory.
		editor.apply();
	}

	/**
	 * This returns true for null, for "", and for strings of only whitespace such as "  ".
	 */
	public static boolean isEmpty(String s) {
		if (null == s)
			return true;
		if (s.length() == 0)
			return true;
		if (s.trim().length() == 0)
			return true;
		return false;
	}

	// 校验Tag Alias 只能是数字,英文字母,中文,下划线和连字符
	public static boolean isValidTagAndAlias(String s) {
		// The pattern allows the CJK unified ideograph range, digits, ASCII letters, underscore
		// and hyphen; with {0,} the empty string also matches.
		Pattern p = Pattern.compile("^[一-龥0-9a-zA-Z_-]{0,}$");
		Matcher m = p.matcher(s);
		return m.matches();
	}

	// 取得版本号
	public static String GetVersion(Context context) {
		try {
			// If the package lookup fails, the method returns "Unknown" instead of throwing.
			PackageInfo packageInfo = context.getPackageManager().getPackageInfo(
					context.getPackageName(), 0);
			return packageInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return "Unknown";
		}
	}

	/** 自定义通知栏提示内容 **/
	public void setStyleBasic(Context context) {
		BasicPushNotificationBuilder builder = new BasicPushNotificationBuilder(context);
		// Devices below Lollipop use the launcher icon; newer ones use the dedicated status-bar
		// icon.
		if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
			builder.statusBarDrawable = R.drawable.ic_launcher;
		} else {
			builder.statusBarDrawable = R.drawable.icon_pushstatus;
		}

		builder.notificationFlags = Notification.FLAG_AUTO_CANCEL; //设置为点击后自动消失
		boolean issounds = getPushSoundState();
		boolean isvibrate = getPushVirbrationState();
		// Sound and vibration map to the four combinations; with both off, the defaults fall back
		// to lights only.
		if (issounds && isvibrate) {
			builder.notificationDefaults = Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE; //设置为铃声与震动都要
		} else if (issounds) {
			builder.notificationDefaults = Notification.DEFAULT_SOUND; //设置为铃声
		} else if (isvibrate) {
			builder.notificationDefaults = Notification.DEFAULT_VIBRATE; //设置为震动
		}else {
			builder.notificationDefaults = Notification.DEFAULT_LIGHTS; //设置为震动与铃声都不要
		}

		JPushInterface.setDefaultPushNotificationBuilder(builder);
		// Silence time is applied only while the quiet switch is on; an empty span clears it.
		if (getPushQuietTimeSwitchState()) {
			// The quiet window uses whole hours, with the minutes fixed at 0; turning it off sends
			// an all-zero window.
			JPushInterface.setSilenceTime(context, getQuietStartTime(), 0, getQuietEndTime(), 0);
		} else {
			JPushInterface.setSilenceTime(context, 0, 0, 0, 0);
		}
		// JPush keeps at most the two latest notifications in the tray.
		JPushInterface.setLatestNotificationNumber(context, 2);
	}

	/**
	 * 初始化推送标签
	 */
	public void initTag() {
		// The tags are sent first, and then the notification builder and silence time are set from
		// the stored switches.
		setTag(context, getPushTagSet());
		setStyleBasic(context);
	}
}
