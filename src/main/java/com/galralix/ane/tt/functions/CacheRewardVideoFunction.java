/*
 * Requests a rewarded video ad and forwards its lifecycle to the AIR side as status events. call
 * needs a configured reward video id and reads orientation, reward name and reward amount from the
 * first three arguments. It then clears the shared ready flag and starts the load. On load, the ad
 * is stored on the shared extension context with an interaction listener and a download listener.
 * The ready flag becomes true once the video is cached and false again on load error, close or
 * skip. Reward events are sent only from verified reward callbacks, using the name and amount
 * reported there.
 */
package com.galralix.ane.tt.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREObject;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdConstant;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTAppDownloadListener;
import com.bytedance.sdk.openadsdk.TTRewardVideoAd;
import com.galralix.ane.tt.TTAdExtension;

public class CacheRewardVideoFunction extends BaseFunction {

	private TTAdNative mTTAdNative;
	/**
	 * Becomes true on the first download progress callback and is reset to false by onIdle.
	 */
	private boolean mHasShowDownloadActive = false;

	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		super.call(context, args);

		String rewardVideoId = TTAdExtension.context.getRewardVideoId();
		if (rewardVideoId == null) {
			return null;
		}

		int rewardOrientation = this.getIntFromFREObject(args[0]);
		String rewardName = this.getStringFromFREObject(args[1]);
		int rewardAmount = this.getIntFromFREObject(args[2]);

		mTTAdNative = TTAdSdk.getAdManager().createAdNative(context.getActivity());

		// Cleared before loading so an earlier cached video is not reported as ready during the
		// new request.
		TTAdExtension.context.rewardVideoReady = false;

		// 0 gives vertical; any nonzero value gives horizontal.
		loadAd(rewardVideoId, (rewardOrientation != 0 ? TTAdConstant.HORIZONTAL : TTAdConstant.VERTICAL), rewardName, rewardAmount);

		return null;
	}

	private void loadAd(String codeId, int orientation, String rewardName, int rewardAmount) {

		AdSlot slot = new AdSlot.Builder()
				.setCodeId(codeId)
				.setSupportDeepLink(true)
				.setImageAcceptedSize(1080, 1920)
				.setRewardName(rewardName) //奖励的名称
				.setRewardAmount(rewardAmount)  //奖励的数量
				.setUserID("")//用户id
				.setMediaExtra("media_extra") //附加参数
				.setOrientation(orientation) //期望视频的播放方向：TTAdConstant.HORIZONTAL 或 TTAdConstant.VERTICAL
				.build();

		mTTAdNative.loadRewardVideoAd(slot, new TTAdNative.RewardVideoAdListener() {
			@Override
			public void onError(int code, String message) {
				// Keeps the flag false after a failed request.
				TTAdExtension.context.rewardVideoReady = false;
				TTAdExtension.dispatchStatusEventAsync("onRewardVideoLoadFail", message + "_" + code);
			}

			@Override
			public void onRewardVideoCached() {
				TTAdExtension.context.rewardVideoReady = true;
				TTAdExtension.dispatchStatusEventAsync("onRewardVideoCached", "onRewardVideoCached");
			}

			@Override
			public void onRewardVideoAdLoad(TTRewardVideoAd ad) {
				TTAdExtension.dispatchStatusEventAsync("onRewardVideoReceive", "onRewardVideoReceive");

				// Replaces any rewarded ad stored by an earlier call.
				TTAdExtension.context.mttRewardVideoAd = ad;

				TTAdExtension.context.mttRewardVideoAd.setRewardAdInteractionListener(new TTRewardVideoAd.RewardAdInteractionListener() {
					@Override
					public void onAdShow() {
						TTAdExtension.dispatchStatusEventAsync("onRewardVideoShow", "onRewardVideoShow");
					}

					@Override
					public void onAdVideoBarClick() {
						TTAdExtension.dispatchStatusEventAsync("onRewardVideoClicked", "onRewardVideoClicked");
					}

					@Override
					public void onAdClose() {
						TTAdExtension.context.rewardVideoReady = false;
						TTAdExtension.dispatchStatusEventAsync("onRewardVideoClosed", "onRewardVideoClosed");
					}

					@Override
					public void onVideoComplete() {
						TTAdExtension.dispatchStatusEventAsync("onRewardVideoComplete", "onRewardVideoComplete");
					}

					@Override
					public void onVideoError() {
						// Playback errors reuse the load-fail event name with a fixed payload
						// ending in "_0", so the AIR side sees them as failures with code 0.
						TTAdExtension.dispatchStatusEventAsync("onRewardVideoLoadFail", "rewardVideoAd error_0");
					}

					@Override
					public void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName) {
						// Dispatched only when the reward is verified. The payload is name_amount taken
						// from this callback, e.g. name "coin" and amount 10 give "coin_10".
						if (rewardVerify) {
							TTAdExtension.dispatchStatusEventAsync("onRewardVideoRewarded", rewardName + "_" + rewardAmount);
						}
					}

					@Override
					public void onSkippedVideo() {
						TTAdExtension.context.rewardVideoReady = false;
						// Unlike the error events, the skip payload is fixed text rather than
						// message_code.
						TTAdExtension.dispatchStatusEventAsync("onRewardVideoSkipped", "skip reward video");
					}
				});

				// This download listener is attached to every loaded rewarded ad, whatever its
				// interaction type.
				TTAdExtension.context.mttRewardVideoAd.setDownloadListener(new TTAppDownloadListener() {
					@Override
					public void onIdle() {
						// An idle callback lets the next progress callback set the flag again.
						mHasShowDownloadActive = false;
					}

					@Override
					public void onDownloadActive(long totalBytes, long currBytes, String fileName, String appName) {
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
		});
	}

}
