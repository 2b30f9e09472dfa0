// Stand-in for the TT ad SDK's full-screen video ad. The extension does not show it, so the stand-in
// plays nothing and calls none of the listeners it is given.
package com.bytedance.sdk.openadsdk;

public class TTFullScreenVideoAd {
	public void setFullScreenVideoAdInteractionListener(FullScreenVideoAdInteractionListener listener) {
	}

	public interface FullScreenVideoAdInteractionListener {
		void onAdShow();

		void onAdVideoBarClick();

		void onAdClose();

		void onVideoComplete();

		void onSkippedVideo();
	}
}
