// Stand-in for the TT ad SDK's reward video ad. The extension does not show it, so the stand-in plays
// nothing and calls none of the listeners it is given.
package com.bytedance.sdk.openadsdk;

public class TTRewardVideoAd {
	public void setRewardAdInteractionListener(RewardAdInteractionListener listener) {
	}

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
