// Stand-in for the TT ad SDK's reward video ad. The extension does not show it, so the stand-in plays
// nothing; it keeps the interaction listener, which the host (here a test) may call as a played ad would.
package com.bytedance.sdk.openadsdk;

public class TTRewardVideoAd {
	public RewardAdInteractionListener interactionListener;

	public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
		interactionListener = listener;
	}

	/**
	 * The listener is ignored, so no download callbacks arrive, unlike the SDK's download
	 * reporting.
	 */
	public void setDownloadListener(TTAppDownloadListener listener) {
	}

	public interface RewardAdInteractionListener {
		void onAdShow();

		void onAdVideoBarClick();

		void onAdClose();

		void onVideoComplete();

		void onVideoError();

		void onRewardVerify(boolean rewardVerify, int rewardAmount, String rewardName);

		void onSkippedVideo();
	}
}
