/*
 * Keeps two process-wide static values shared by every caller: an int starting at 9 and a mutable
 * list of Activity instances.
 */
package com.evderex.sunshinepovertyalleviation.photo.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class PublicWay {
	public static int num = 9;
	public static List<Activity> activityList = new ArrayList<Activity>();
}
