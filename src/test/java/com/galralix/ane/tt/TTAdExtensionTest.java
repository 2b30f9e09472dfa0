/*
 * Each test builds a fresh activity and context, drives the functions through the same name lookup
 * AIR uses, and checks three things: the status events the context records, joined as "code level"
 * strings, the fields the functions set on TTAdContext, and the views in its container. Loads
 * answer before the call returns in these runs, so events are in place at once; only the splash
 * countdown needs the main looper advanced.
 */
package com.galralix.ane.tt;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.adobe.fre.FREObject;
import com.bytedance.sdk.openadsdk.FilterWord;
import com.galralix.ane.tt.dialog.DislikeDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** Calls the extension's functions by name through its context, as AIR does. */
@RunWith(RobolectricTestRunner.class)
public class TTAdExtensionTest {
	private Activity activity;
	private TTAdContext context;

	@Before
	public void setUp() {
		activity = Robolectric.buildActivity(Activity.class).setup().get();
		// createContext also points TTAdExtension's static context at this one, so
		// SplashActivity's events land in this test's list.
		context = (TTAdContext) new TTAdExtension().createContext(null);
		// Set before any call, since init places its container over this activity's content.
		context.setActivity(activity);
	}

	private void call(String name, FREObject... args) {
		context.getFunctions().get(name).call(context, args);
	}

	/**
	 * appId is the only argument that varies; passing "" makes every later load fail with code
	 * 4000.
	 */
	private void init(String appId) {
		call("init", FREObject.newObject("game"), FREObject.newObject(appId), FREObject.newObject("reward"),
				FREObject.newObject("splash"), FREObject.newObject("banner"), FREObject.newObject("interstitial"),
				FREObject.newObject("full"), FREObject.newObject(true));
	}

	/**
	 * The fourth and fifth arguments are always 0 here; width is an FREObject so that a test can
	 * pass a value that is not an int.
	 */
	private void showBanner(FREObject width, int w, int h, int position) {
		call("showBanner", width, FREObject.newObject(w), FREObject.newObject(h), FREObject.newObject(0),
				FREObject.newObject(0), FREObject.newObject(position));
	}

	/**
	 * Joins code and level with a space and keeps the order sent, e.g. {"onSplashShow",
	 * "onSplashShow"} becomes "onSplashShow onSplashShow".
	 */
	private List<String> events() {
		List<String> events = new ArrayList<>();
		for (String[] event : context.getStatusEvents()) {
			events.add(event[0] + " " + event[1]);
		}
		return events;
	}

	@Test
	public void initStoresTheIdsAndLaysTheContainerOverTheActivity() {
		init("5001");

		assertEquals("reward", context.getRewardVideoId());
		assertEquals("splash", context.getSplashId());
		assertEquals("banner", context.getBannerId());
		assertEquals("interstitial", context.getInterstitialId());
		assertEquals("full", context.getFullVideoId());
		// The container's parent must be the activity's content view, so the banner is drawn over
		// the app.
		assertSame(activity.findViewById(android.R.id.content), context.TTContainer.getParent());
		assertEquals(ViewGroup.LayoutParams.MATCH_PARENT, context.TTContainer.getLayoutParams().height);
		// init itself reports nothing.
		assertTrue(events().isEmpty());
	}

	@Test
	public void cacheRewardVideoKeepsTheCachedAd() {
		init("5001");
		call("cacheRewardVideo", FREObject.newObject(0), FREObject.newObject("coin"), FREObject.newObject(10));

		// A load reports receive before cached, and sets both the ad and its ready flag.
		assertEquals(Arrays.asList("onRewardVideoReceive onRewardVideoReceive", "onRewardVideoCached onRewardVideoCached"), events());
		assertNotNull(context.mttRewardVideoAd);
		assertTrue(context.rewardVideoReady);

		// An unverified reward sends no event; a verified one sends the reward name and amount
		// joined as "coin_10".
		context.mttRewardVideoAd.interactionListener.onRewardVerify(false, 10, "coin");
		assertEquals(2, events().size());
		context.mttRewardVideoAd.interactionListener.onRewardVerify(true, 10, "coin");
		assertEquals("onRewardVideoRewarded coin_10", events().get(2));
	}

	@Test
	public void cacheFullScreenVideoKeepsTheCachedAd() {
		init("5001");
		call("cacheFullScreenVideo", FREObject.newObject(1));

		assertEquals(Arrays.asList("onFullVideoReceive onFullVideoReceive", "onFullVideoCached onFullVideoCached"), events());
		assertNotNull(context.mttFullVideoAd);
		assertTrue(context.fullVideoReady);
	}

	/**
	 * Each call renders and then receives, giving two events per call; width 0 still loads, and
	 * the second ad replaces the first instead of adding to it.
	 */
	@Test
	public void cacheInterstitialRendersOneAdAndReplacesTheEarlier() {
		init("5001");
		call("cacheInterstitial", FREObject.newObject(300), FREObject.newObject(200));
		Object first = context.interstitalTTAd;
		call("cacheInterstitial", FREObject.newObject(0), FREObject.newObject(200));

		assertEquals(Arrays.asList("onInterstitialRender onInterstitialRender", "onInterstitialReceive onInterstitialReceive",
				"onInterstitialRender onInterstitialRender", "onInterstitialReceive onInterstitialReceive"), events());
		assertNotNull(context.interstitalTTAd);
		assertFalse(first == context.interstitalTTAd);
		assertTrue(context.interstitialReady);
	}

	@Test
	public void showBannerPlacesTheRenderedBannerInTheContainer() {
		init("5001");
		// Width 300 with a 640:100 ratio gives height 100 × 300 / 640 = 46.875, cut to 46 by int
		// division; position 5 is bottom centre.
		showBanner(FREObject.newObject(300), 640, 100, 5);

		assertEquals(Arrays.asList("onBannerReceive 成功接收横幅广告"), events());
		assertEquals(1, context.TTContainer.getChildCount());
		assertSame(context.bannerView, context.TTContainer.getChildAt(0));
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) context.bannerView.getLayoutParams();
		assertEquals(300, lp.width);
		assertEquals(46, lp.height);
		assertEquals(RelativeLayout.TRUE, lp.getRule(RelativeLayout.ALIGN_PARENT_BOTTOM));
		assertEquals(RelativeLayout.TRUE, lp.getRule(RelativeLayout.CENTER_HORIZONTAL));
	}

	/**
	 * splash starts SplashActivity with the stored splash id as its splashID extra. The ad shows
	 * as soon as the activity is set up, and after three seconds of looper time onSplashTimeOver
	 * is sent and the activity finishes.
	 */
	@Test
	public void splashShowsTheAdInSplashActivityUntilItsTimeIsOver() {
		init("5001");
		call("splash");

		Intent intent = Shadows.shadowOf(activity).getNextStartedActivity();
		assertEquals(SplashActivity.class.getName(), intent.getComponent().getClassName());
		assertEquals("splash", intent.getStringExtra("splashID"));
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, intent).setup().get();
		assertEquals(Arrays.asList("onSplashShow onSplashShow"), events());
		assertFalse(splash.isFinishing());

		Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
		assertEquals(Arrays.asList("onSplashShow onSplashShow", "onSplashTimeOver onSplashTimeOver"), events());
		assertTrue(splash.isFinishing());
	}

	/**
	 * On a context that has had no init, no function sends an event, splash starts no activity and
	 * showBanner leaves bannerIsInit false.
	 */
	@Test
	public void functionsCalledBeforeInitDoNothing() {
		call("cacheRewardVideo", FREObject.newObject(0), FREObject.newObject("coin"), FREObject.newObject(10));
		call("cacheFullScreenVideo", FREObject.newObject(0));
		call("cacheInterstitial", FREObject.newObject(300), FREObject.newObject(200));
		showBanner(FREObject.newObject(300), 640, 100, 1);
		call("splash");

		assertTrue(events().isEmpty());
		assertNull(Shadows.shadowOf(activity).getNextStartedActivity());
		assertFalse(context.bannerIsInit);
	}

	/**
	 * An empty app id makes every load fail with code 4000 and message "app id not set", giving
	 * levels such as "app id not set_4000" in call order. splash still starts SplashActivity,
	 * which finishes on the error, and no ready flag or banner view is left behind.
	 */
	@Test
	public void loadsRefusedByTheSdkSendTheirFailureEvents() {
		init("");
		call("cacheRewardVideo", FREObject.newObject(0), FREObject.newObject("coin"), FREObject.newObject(10));
		call("cacheFullScreenVideo", FREObject.newObject(0));
		call("cacheInterstitial", FREObject.newObject(300), FREObject.newObject(200));
		showBanner(FREObject.newObject(300), 640, 100, 1);
		call("splash");
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class,
				Shadows.shadowOf(activity).getNextStartedActivity()).setup().get();

		assertEquals(Arrays.asList("onRewardVideoLoadFail app id not set_4000", "onFullVideoLoadFail app id not set_4000",
				"onInterstitialFailedReceive app id not set_4000", "onBannerFailedReceive app id not set_4000",
				"onSplashLoadFail app id not set_4000"), events());
		assertFalse(context.rewardVideoReady || context.fullVideoReady || context.interstitialReady);
		assertEquals(0, context.TTContainer.getChildCount());
		assertTrue(splash.isFinishing());
	}

	/**
	 * The first width, a String, reads as 0 and takes the screen width, so the height is 100 ×
	 * screenWidth / 640; position 6 is bottom right.
	 */
	@Test
	public void bannerSizeFollowsTheScreenAndTheRatioAndANewBannerReplacesTheShownOne() {
		init("5001");
		// A width that is not an int reads as 0, which takes the screen's width.
		showBanner(FREObject.newObject("wide"), 640, 100, 6);
		int screenWidth = activity.getResources().getDisplayMetrics().widthPixels;
		RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) context.bannerView.getLayoutParams();
		assertEquals(screenWidth, lp.width);
		assertEquals(100 * screenWidth / 640, lp.height);
		assertEquals(RelativeLayout.TRUE, lp.getRule(RelativeLayout.ALIGN_PARENT_BOTTOM));
		assertEquals(RelativeLayout.TRUE, lp.getRule(RelativeLayout.ALIGN_PARENT_RIGHT));

		// A ratio width of 0 leaves the height WRAP_CONTENT, and position 2 centres horizontally
		// without aligning to the bottom; the container still holds one child, so the new banner
		// replaced the shown one.
		showBanner(FREObject.newObject(300), 0, 100, 2);
		lp = (RelativeLayout.LayoutParams) context.bannerView.getLayoutParams();
		assertEquals(RelativeLayout.LayoutParams.WRAP_CONTENT, lp.height);
		assertEquals(RelativeLayout.TRUE, lp.getRule(RelativeLayout.CENTER_HORIZONTAL));
		assertEquals(0, lp.getRule(RelativeLayout.ALIGN_PARENT_BOTTOM));
		assertEquals(1, context.TTContainer.getChildCount());
		assertSame(context.bannerView, context.TTContainer.getChildAt(0));
	}

	/**
	 * The dialog's content view holds the ListView as its first child; clicking row 1 must hand
	 * over the second FilterWord itself and close the dialog.
	 */
	@Test
	public void dislikeDialogHandsOnTheClickedWordAndCloses() {
		List<FilterWord> words = Arrays.asList(new FilterWord("boring"), new FilterWord("seen it"));
		List<FilterWord> clicked = new ArrayList<>();
		DislikeDialog dialog = new DislikeDialog(activity, words);
		dialog.setOnDislikeItemClick(clicked::add);
		dialog.show();

		ListView list = (ListView) ((ViewGroup) dialog.findViewById(android.R.id.content)).getChildAt(0);
		assertEquals("seen it", list.getAdapter().getItem(1));
		list.performItemClick(null, 1, 1);
		assertEquals(Arrays.asList(words.get(1)), clicked);
		assertFalse(dialog.isShowing());
	}
}
