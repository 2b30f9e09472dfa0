/*
 * Loads one express interstitial ad, renders it, and keeps it on the shared extension context for
 * later display. call needs a configured interstitial id and takes width and height from the first
 * two arguments. It destroys any ad still held from an earlier call, then requests a new one. The
 * loaded ad is stored, bound to a listener and rendered. The shared ready flag turns true only
 * after a successful render and is cleared when the ad is dismissed. Download-type ads also get a
 * download listener that only records whether a download has started.
 */
package com.galralix.ane.tt.functions;

import android.app.Activity;
import android.view.View;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREObject;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.galralix.ane.tt.TTAdExtension;

import java.util.List;

public class CacheInterstitialFunction extends BaseFunction {

	private Activity activity;
	private TTAdNative mTTAdNative;
	/**
	 * Set by the first download progress callback; nothing in this class sets it back to false.
	 */
	private boolean mHasShowDownloadActive = false;

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		super.call(context, args);

		String interstitialId = TTAdExtension.context.getInterstitialId();
		if (interstitialId == null)
			return null;

		activity = context.getActivity();
		mTTAdNative = TTAdSdk.getAdManager().createAdNative(activity);

		// Integer arguments are widened to float for the express view size. A width of 0 or less
		// falls back to 350, while height is passed through as given, so a height of 0 stays 0.
		float width = this.getIntFromFREObject(args[0]);
		float height = this.getIntFromFREObject(args[1]);
		width = width > 0 ? width : 350;

		// Releasing the earlier ad first keeps only one interstitial held at a time, so the ready
		// flag never refers to a destroyed ad.
		if (TTAdExtension.context.interstitalTTAd != null) {
			TTAdExtension.context.interstitalTTAd.destroy();
			TTAdExtension.context.interstitalTTAd = null;
			TTAdExtension.context.interstitialReady = false;
		}

		loadExpressAd(interstitialId, width, height);

		return null;
	}

	private void loadExpressAd(String codeId, float width, float height) {
		AdSlot slot = new AdSlot.Builder()
				.setCodeId(codeId)
				.setSupportDeepLink(true)
				.setAdCount(1)
				.setExpressViewAcceptedSize(width, height) //期望模板广告view的size
				.setImageAcceptedSize(640, 320)
				.build();

		mTTAdNative.loadInteractionExpressAd(slot, new TTAdNative.NativeExpressAdListener() {
			@Override
			public void onError(int code, String message) {
				TTAdExtension.dispatchStatusEventAsync("onInterstitialFailedReceive", message + "_" + code);
			}

			@Override
			public void onNativeExpressAdLoad(List<TTNativeExpressAd> ads) {
				// A null or empty result returns without any event, so the AIR side receives
				// neither a receive nor a failure.
				if (ads == null || ads.size() == 0)
					return;

				TTAdExtension.context.interstitalTTAd = ads.get(0);
				// The listener is attached before render() is called so it is in place for the
				// render outcome.
				bindAdListener(TTAdExtension.context.interstitalTTAd);
				TTAdExtension.context.interstitalTTAd.render();

				// Sent right after rendering starts; readiness follows later in onRenderSuccess.
				TTAdExtension.dispatchStatusEventAsync("onInterstitialReceive", "onInterstitialReceive");
			}
		});

	}

	private void bindAdListener(TTNativeExpressAd ad) {
		ad.setExpressInteractionListener(new TTNativeExpressAd.AdInteractionListener() {
			@Override
			public void onAdDismiss() {
				// Dismissal releases the stored ad and clears the flag, so another call is needed
				// before the next showing.
				TTAdExtension.context.interstitalTTAd.destroy();
				TTAdExtension.context.interstitalTTAd = null;
				TTAdExtension.context.interstitialReady = false;

				TTAdExtension.dispatchStatusEventAsync("onInterstitialDismiss", "onInterstitialDismiss");
			}

			@Override
			public void onAdClicked(View view, int type) {
				TTAdExtension.dispatchStatusEventAsync("onInterstitialClicked", "onInterstitialClicked");
			}

			@Override
			public void onAdShow(View view, int type) {
				TTAdExtension.dispatchStatusEventAsync("onInterstitialPresent", "onInterstitialPresent");
			}

			@Override
			public void onRenderFail(View view, String msg, int code) {
				// The payload is msg_code, built the same way as the load error payload.
				TTAdExtension.dispatchStatusEventAsync("onInterstitialFailedRender", msg + "_" + code);
			}

			@Override
			public void onRenderSuccess(View view, float width, float height) {
				TTAdExtension.dispatchStatusEventAsync("onInterstitialRender", "onInterstitialRender");
				// The flag is set after the render event has been dispatched.
				TTAdExtension.context.interstitialReady = true;
			}
		});

		//只有下载类广告才设置下载监听
		if (ad.getInteractionType() != TTAdConstant.INTERACTION_TYPE_DOWNLOAD) {
			// Ads that are not download-type return here without a download listener.
			return;
		}

		ad.setDownloadListener(new TTAppDownloadListener() {
			@Override
			public void onIdle() {
			}

			@Override
			public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
				// Only the first progress callback changes the flag; later ones do nothing.
				if (!mHasShowDownloadActive) {
					mHasShowDownloadActive = true;

				}
			}

			@Override
			public void onDownloadPaused(long totalBytes, long currBytes, String fileName, String appName) {
			}

			@Override
			public void onDownloadFailed(long totalBytes, long currBytes, String fileName, String appName) {
			}

			@Override
			public void onDownloadFinished(long totalBytes, String fileName, String appName) {
			}

			@Override
			public void onInstalled(String fileName, String appName) {
			}
		});
	}
}
