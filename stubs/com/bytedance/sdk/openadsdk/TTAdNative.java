// Stand-in for the TT ad SDK's ad loader, with no network. Each load answers through its listener on
// the caller's thread: onError when the SDK has no app id yet or the slot's code id is empty, else
// with the stand-in's plain ads.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class TTAdNative {
	private final Context context;

	TTAdNative(Context context) {
		this.context = context;
	}

	public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
		if (refused(slot, listener))
			return;
		listener.onRewardVideoAdLoad(new TTRewardVideoAd());
		listener.onRewardVideoCached();
	}

	public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener listener) {
		if (refused(slot, listener))
			return;
		listener.onFullScreenVideoAdLoad(new TTFullScreenVideoAd());
		listener.onFullScreenVideoCached();
	}

	public void loadInteractionExpressAd(AdSlot slot, NativeExpressAdListener listener) {
		loadExpressAds(slot, listener);
	}

	public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) {
		loadExpressAds(slot, listener);
	}

	/** The stand-in answers at once, so it never reaches the timeout. */
	public void loadSplashAd(AdSlot slot, SplashAdListener listener, int timeout) {
		if (refused(slot, listener))
			return;
		listener.onSplashAdLoad(new TTSplashAd(context));
	}

	private void loadExpressAds(AdSlot slot, NativeExpressAdListener listener) {
		if (refused(slot, listener))
			return;
		List<TTNativeExpressAd> ads = new ArrayList<>();
		for (int i = 0; i < slot.adCount; i++) {
			ads.add(new TTNativeExpressAd(context, slot.expressWidth, slot.expressHeight));
		}
		listener.onNativeExpressAdLoad(ads);
	}

	private static boolean refused(AdSlot slot, CommonListener listener) {
		if (TTAdSdk.config == null || TTAdSdk.config.appId == null || TTAdSdk.config.appId.isEmpty()) {
			listener.onError(4000, "app id not set");
			return true;
		}
		if (slot.codeId == null || slot.codeId.isEmpty()) {
			listener.onError(40006, "code id empty");
			return true;
		}
		return false;
	}

	public interface CommonListener {
		void onError(int code, String message);
	}

	public interface RewardVideoAdListener extends CommonListener {
		void onRewardVideoAdLoad(TTRewardVideoAd ad);

		void onRewardVideoCached();
	}

	public interface FullScreenVideoAdListener extends CommonListener {
		void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

		void onFullScreenVideoCached();
	}

	public interface NativeExpressAdListener extends CommonListener {
		void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
	}

	public interface SplashAdListener extends CommonListener {
		void onTimeout();

		void onSplashAdLoad(TTSplashAd ad);
	}
}
