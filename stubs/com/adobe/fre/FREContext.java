// Stand-in for the AIR runtime's FREContext. The runtime is not here, so the host side hands the
// context the app's Activity, and the context keeps the status events it is given, in order, and
// prints each on a line: code, then level.
package com.adobe.fre;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public abstract class FREContext {
	private Activity activity;
	private final List<String[]> statusEvents = new ArrayList<>();

	public abstract Map<String, FREFunction> getFunctions();

	public abstract void dispose();

	/**
	 * Null until the host calls setActivity; in AIR the runtime supplies the app's activity.
	 */
	public Activity getActivity() {
		return activity;
	}

	/** Host side: the Activity that the AIR app runs in. */
	public void setActivity(Activity activity) {
		this.activity = activity;
	}

	public void dispatchStatusEventAsync(String code, String level) {
		statusEvents.add(new String[]{code, level});
		System.out.println(code + " " + level);
	}

	/** Host side: each event sent so far as {code, level}. */
	public List<String[]> getStatusEvents() {
		return statusEvents;
	}
}
