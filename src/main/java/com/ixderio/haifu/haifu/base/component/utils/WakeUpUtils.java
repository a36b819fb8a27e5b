/*
 * Turns the screen on if it is off by taking a bright-screen wake lock that forces wake-up; any
 * exception is swallowed.
 */
package com.ixderio.haifu.haifu.base.component.utils;

import android.content.Context;
import android.os.PowerManager;

public class WakeUpUtils {
	
	public static void wakeUpAndUnlock(Context context) {
		try {
			// 获取电源管理器对象
			PowerManager pm = (PowerManager) context.getSystemService(Context.POWER_SERVICE);
			if (!pm.isScreenOn()) {
				@SuppressWarnings("deprecation")
				PowerManager.WakeLock wl = pm.newWakeLock(PowerManager.ACQUIRE_CAUSES_WAKEUP | PowerManager.SCREEN_BRIGHT_WAKE_LOCK, "bright");
				// The lock has a one-second timeout and is released at once.
				wl.acquire(1000);
				wl.release();
			}
		} catch (Exception e) {
		}
	}
}
