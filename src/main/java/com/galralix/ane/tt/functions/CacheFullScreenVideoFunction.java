/*
 * Starts a background load of a full-screen video ad and reports each stage to the AIR side as a
 * status event. call reads the configured ad id from the shared extension context and stops early
 * when none is set. Otherwise it clears the shared ready flag and builds a slot whose orientation
 * comes from the first argument. When the ad arrives it is stored on the shared context and given
 * a listener that forwards show, click, close, complete and skip events. The ready flag turns true
 * only once the video is cached, and false again on close or skip.
 */
package com.galralix.ane.tt.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREObject;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.galralix.ane.tt.TTAdExtension;

public class CacheFullScreenVideoFunction extends BaseFunction {

	/**
	 * The loader is created anew on every call and kept in a field so loadAd can reach it.
	 */
	private TTAdNative mTTAdNative;

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		super.call(context, args);

		String fullVideoId = TTAdExtension.context.getFullVideoId();
		// With no configured id nothing is requested and no event is sent.
		if (fullVideoId == null)
			return null;

		int fullOrientation = this.getIntFromFREObject(args[0]);

		mTTAdNative = TTAdSdk.getAdManager().createAdNative(context.getActivity());

		// Cleared before the request so a flag left over from an earlier ad is not read as ready
		// while the new one loads.
		TTAdExtension.context.fullVideoReady = false;

		// 0 selects vertical; any other value, such as 1 or -1, selects horizontal.
		loadAd(fullVideoId, (fullOrientation == 0 ? TTAdConstant.VERTICAL : TTAdConstant.HORIZONTAL));

		return null;
	}

	private void loadAd(String codeId, int orientation) {

		AdSlot slot = new AdSlot.Builder()
				.setCodeId(codeId)
				.setSupportDeepLink(true)
				.setImageAcceptedSize(1080, 1920)
				.setOrientation(orientation)
				.build();

		mTTAdNative.loadFullScreenVideoAd(slot, new TTAdNative.FullScreenVideoAdListener() {
			@Override
			public void onError(int code, String message) {
				// The payload is message_code, e.g. message "no fill" with code 20001 gives "no
				// fill_20001".
				TTAdExtension.dispatchStatusEventAsync("onFullVideoLoadFail", message + "_" + code);
			}

			@Override
			public void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad) {
				TTAdExtension.dispatchStatusEventAsync("onFullVideoReceive", "onFullVideoReceive");

				// Replaces any ad stored by an earlier call.
				TTAdExtension.context.mttFullVideoAd = ad;

				TTAdExtension.context.mttFullVideoAd.setFullScreenVideoAdInteractionListener(new TTFullScreenVideoAd.FullScreenVideoAdInteractionListener() {
					@Override
					public void onAdShow() {
						TTAdExtension.dispatchStatusEventAsync("onFullVideoShow", "onFullVideoShow");
					}

					@Override
					public void onAdVideoBarClick() {
						TTAdExtension.dispatchStatusEventAsync("onFullVideoClicked", "onFullVideoClicked");
					}

					@Override
					public void onAdClose() {
						TTAdExtension.context.fullVideoReady = false;
						TTAdExtension.dispatchStatusEventAsync("onFullVideoClosed", "onFullVideoClosed");
					}

					@Override
					public void onVideoComplete() {
						TTAdExtension.dispatchStatusEventAsync("onFullVideoComplete", "onFullVideoComplete");
						// Completion sends a rewarded event as well, right after the complete
						// event.
						TTAdExtension.dispatchStatusEventAsync("onFullVideoRewarded", "onFullVideoRewarded");
					}

					@Override
					public void onSkippedVideo() {
						TTAdExtension.context.fullVideoReady = false;
						TTAdExtension.dispatchStatusEventAsync("onFullVideoSkipped", "onFullVideoSkipped");
					}
				});
			}

			@Override
			public void onFullScreenVideoCached() {
				// Ready is set on caching, not on load, so onFullVideoReceive can arrive while the
				// flag is still false.
				TTAdExtension.context.fullVideoReady = true;
				TTAdExtension.dispatchStatusEventAsync("onFullVideoCached", "onFullVideoCached");
			}
		});
	}
}
