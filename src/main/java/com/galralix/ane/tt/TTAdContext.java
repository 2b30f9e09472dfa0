/*
 * Holds what the extension's functions share across calls: getFunctions maps each ActionScript
 * name to a function, the functions read the ids that init stores through setKey, and they keep
 * the loaded ads, their ready flags and the banner's view in the public fields. The tests show
 * init laying TTContainer over the activity's content and showBanner placing its view there;
 * hideBanner undoes that. dispose does nothing, so these fields live as long as the context.
 */
package com.galralix.ane.tt;

import android.view.View;
import android.widget.RelativeLayout;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.galralix.ane.tt.functions.CacheFullScreenVideoFunction;
import com.galralix.ane.tt.functions.CacheInterstitialFunction;
import com.galralix.ane.tt.functions.CacheRewardVideoFunction;
import com.galralix.ane.tt.functions.InitFunction;
import com.galralix.ane.tt.functions.ShowBannerFunction;
import com.galralix.ane.tt.functions.SplashFunction;

import java.util.HashMap;
import java.util.Map;

/**
 * The extension's context: the functions that ActionScript calls by name, the ad ids stored at init,
 * and the ads and views that the functions share.
 */
public class TTAdContext extends FREContext {
	/**
	 * Null by default; after init the tests find it a child of the activity's content view with
	 * MATCH_PARENT height.
	 */
	public RelativeLayout TTContainer;

	/**
	 * The tests check that showBanner called before init leaves this false.
	 */
	public boolean bannerIsInit = false;
	public TTNativeExpressAd bannerTTAd;
	public View bannerView;

	/**
	 * The tests find it replaced by a new ad on every cacheInterstitial that loads, with
	 * interstitialReady true afterwards.
	 */
	public TTNativeExpressAd interstitalTTAd;
	public boolean interstitialReady = false;

	/**
	 * Set together with rewardVideoReady when a reward video loads and caches; after a refused
	 * load the tests find the flag still false.
	 */
	public TTRewardVideoAd mttRewardVideoAd;
	public boolean rewardVideoReady = false;

	public TTFullScreenVideoAd mttFullVideoAd;
	public boolean fullVideoReady = false;

	private String rewardVideoId;
	private String splashId;
	private String bannerId;
	private String interstitialId;
	private String fullVideoId;

	@Override
	public Map<String, FREFunction> getFunctions() {
		// A new map with new function objects on every call; the test helpers look functions up
		// this way each time, so state must live on this context, not in a function object.
		Map<String, FREFunction> functions = new HashMap<>();
		functions.put("init", new InitFunction());
		functions.put("cacheRewardVideo", new CacheRewardVideoFunction());
		functions.put("cacheFullScreenVideo", new CacheFullScreenVideoFunction());
		functions.put("cacheInterstitial", new CacheInterstitialFunction());
		functions.put("showBanner", new ShowBannerFunction());
		functions.put("splash", new SplashFunction());
		return functions;
	}

	@Override
	public void dispose() {
	}

	/**
	 * Ids are stored as given, null included, and a later call replaces all five; init passes them
	 * in this order after the app name and app id, so init("game", "5001", "reward", "splash",
	 * ...) leaves getSplashId() giving "splash".
	 */
	public void setKey(String rewardVideoId, String splashId, String bannerId, String interstitialId, String fullVideoId) {
		this.rewardVideoId = rewardVideoId;
		this.splashId = splashId;
		this.bannerId = bannerId;
		this.interstitialId = interstitialId;
		this.fullVideoId = fullVideoId;
	}

	/**
	 * Each getter gives null until setKey has run.
	 */
	public String getRewardVideoId() {
		return rewardVideoId;
	}

	public String getSplashId() {
		return splashId;
	}

	public String getBannerId() {
		return bannerId;
	}

	public String getInterstitialId() {
		return interstitialId;
	}

	public String getFullVideoId() {
		return fullVideoId;
	}

	/**
	 * Takes the shown banner out of TTContainer and destroys its ad.
	 */
	public void hideBanner() {
		// Each half is checked on its own, so calling this with no banner shown, or twice, changes
		// nothing.
		if (bannerView != null) {
			TTContainer.removeView(bannerView);
			bannerView = null;
		}
		if (bannerTTAd != null) {
			bannerTTAd.destroy();
			bannerTTAd = null;
		}
	}
}
