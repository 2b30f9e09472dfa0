/*
 * One test drives the whole extension as AIR would, with Robolectric supplying the Android
 * activity and main looper. It asserts nothing; its output is each call's name after "> ",
 * interleaved with the status events the context prints as they are sent.
 */
package com.galralix.ane.tt;

import android.app.Activity;
import android.os.Looper;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;
import com.adobe.fre.FREObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.time.Duration;

/**
 * Does the AIR runtime's part: loads the extension, creates its context, calls the six functions by
 * name and prints the status events they send. Run: mvn -B test -Dtest=AirHostExample
 */
@RunWith(RobolectricTestRunner.class)
public class AirHostExample {
	private FREContext context;

	/**
	 * Looks the function up in the map that getFunctions builds anew each time, then calls it with
	 * the context and the arguments; the result is ignored.
	 */
	private void call(String name, FREObject... args) {
		System.out.println("> " + name);
		context.getFunctions().get(name).call(context, args);
	}

	@Test
	public void run() {
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		FREExtension extension = new TTAdExtension();
		extension.initialize();
		// Also sets TTAdExtension's static context, which SplashActivity later sends its events
		// through.
		context = extension.createContext(null);
		// Must come before init, since init lays its container over this activity's content.
		context.setActivity(activity);

		// Arguments: app name, app id, then the reward, splash, banner, interstitial and
		// full-screen video ids in setKey's order, then a flag.
		call("init", FREObject.newObject("My Game"), FREObject.newObject("5001121"), FREObject.newObject("945000001"),
				FREObject.newObject("887000002"), FREObject.newObject("945000003"), FREObject.newObject("945000004"),
				FREObject.newObject("945000005"), FREObject.newObject(false));
		// The tests show "coin" and 10 coming back as the reward event's level "coin_10".
		call("cacheRewardVideo", FREObject.newObject(0), FREObject.newObject("coin"), FREObject.newObject(10));
		call("cacheFullScreenVideo", FREObject.newObject(1));
		call("cacheInterstitial", FREObject.newObject(300), FREObject.newObject(450));
		// Width 0 takes the screen's width, and the 640 by 100 ratio gives a height of 100 ×
		// screen width / 640; position 5 puts it bottom centre.
		call("showBanner", FREObject.newObject(0), FREObject.newObject(640), FREObject.newObject(100),
				FREObject.newObject(0), FREObject.newObject(0), FREObject.newObject(5));
		call("splash");
		// Android starts the activity that splash asked for, and the splash ad counts down.
		Robolectric.buildActivity(SplashActivity.class, Shadows.shadowOf(activity).getNextStartedActivity()).setup();
		// Three seconds of main-looper time let the splash ad reach onSplashTimeOver, which prints
		// its event and finishes SplashActivity.
		Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
	}
}
