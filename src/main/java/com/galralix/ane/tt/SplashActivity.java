/*
 * onCreate makes an empty FrameLayout the whole content view, asks the ad manager for a splash ad
 * sized to the screen, and adds the loaded ad's view to that layout. Each listener callback
 * reports to ActionScript through TTAdExtension's static context, so that context must exist
 * before this activity starts. The four ending callbacks (load error, load timeout, skip and time
 * over) also finish the activity, while show and click only report.
 */
package com.galralix.ane.tt;

import android.app.Activity;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;

import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.bytedance.sdk.openadsdk.TTSplashAd;

/**
 * Shows the splash ad whose id comes in the "splashID" extra full screen, and finishes when the ad is
 * skipped, times out or fails to load.
 */
public class SplashActivity extends Activity {
	/**
	 * Passed as loadSplashAd's timeout; when the load outlasts it, onTimeout reports
	 * onSplashLoadTimeout and closes the activity.
	 */
	private static final int AD_TIME_OUT = 3000;

	/**
	 * The ad's view is added here once loaded; being the whole content view, it lets the ad cover
	 * the screen.
	 */
	private FrameLayout mSplashContainer;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		mSplashContainer = new FrameLayout(this);
		setContentView(mSplashContainer);

		DisplayMetrics dm = getResources().getDisplayMetrics();
		// A missing splashID extra gives a null code id; the request is still sent, and the SDK's
		// answer picks which callback runs. The accepted image size is the screen's full pixel
		// size.
		AdSlot slot = new AdSlot.Builder()
				.setCodeId(getIntent().getStringExtra("splashID"))
				.setSupportDeepLink(true)
				.setImageAcceptedSize(dm.widthPixels, dm.heightPixels)
				.build();

		TTAdSdk.getAdManager().createAdNative(this).loadSplashAd(slot, new TTAdNative.SplashAdListener() {
			@Override
			public void onError(int code, String message) {
				// The level joins the SDK's message and code with an underscore, e.g. message "app
				// id not set" and code 4000 give "app id not set_4000".
				TTAdExtension.dispatchStatusEventAsync("onSplashLoadFail", message + "_" + code);
				finish();
			}

			@Override
			public void onTimeout() {
				TTAdExtension.dispatchStatusEventAsync("onSplashLoadTimeout", "onSplashLoadTimeout");
				finish();
			}

			@Override
			public void onSplashAdLoad(TTSplashAd ad) {
				ad.setSplashInteractionListener(new TTSplashAd.AdInteractionListener() {
					@Override
					public void onAdClicked(View view, int type) {
						TTAdExtension.dispatchStatusEventAsync("onSplashClicked", "onSplashClicked");
					}

					@Override
					public void onAdShow(View view, int type) {
						TTAdExtension.dispatchStatusEventAsync("onSplashShow", "onSplashShow");
					}

					@Override
					public void onAdSkip() {
						TTAdExtension.dispatchStatusEventAsync("onSplashSkip", "onSplashSkip");
						finish();
					}

					@Override
					public void onAdTimeOver() {
						TTAdExtension.dispatchStatusEventAsync("onSplashTimeOver", "onSplashTimeOver");
						finish();
					}
				});
				// MATCH_PARENT both ways, so the splash view fills the container and with it the
				// screen.
				mSplashContainer.addView(ad.getSplashView(), new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
			}
		}, AD_TIME_OUT);
	}
}
