/*
 * Initializes the ad SDK and sets up the shared state that the cache functions use. The arguments
 * are, in order: app name, app id, five slot ids (reward video, native, banner, interstitial, full
 * video) and a debug flag. The slot ids are stored on the shared extension context before the SDK
 * is initialized. Afterwards a RelativeLayout is added over the activity content and kept on the
 * context.
 */
package com.galralix.ane.tt.functions;

import android.app.Activity;
import android.widget.RelativeLayout;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREObject;
import com.bytedance.sdk.openadsdk.TTAdConfig;
import com.bytedance.sdk.openadsdk.TTAdSdk;
import com.galralix.ane.tt.TTAdExtension;

public class InitFunction extends BaseFunction {
	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		super.call(context, args);

		Activity activity = context.getActivity();

		String appName = this.getStringFromFREObject(args[0]);
		String appId = this.getStringFromFREObject(args[1]);
		String rewardVideoId = this.getStringFromFREObject(args[2]);
		String nativeId = this.getStringFromFREObject(args[3]);
		String bannerId = this.getStringFromFREObject(args[4]);
		String interstitialId = this.getStringFromFREObject(args[5]);
		String fullVideoId = this.getStringFromFREObject(args[6]);
        boolean debugMode=this.getBooleanFromFREObject(args[7]);
		// The cache functions read these ids back through the context getters and skip loading
		// when one is null, so this call has to run before any of them.
		TTAdExtension.context.setKey(rewardVideoId, nativeId, bannerId, interstitialId, fullVideoId);

		TTAdSdk.init(activity, new TTAdConfig.Builder()
				.appId(appId)
				.useTextureView(false)
				.appName(appName)
				.titleBarTheme(1)
				.allowShowNotify(true)
				.allowShowPageWhenScreenLock(true)
				.debug(debugMode)
				.directDownloadNetworkType(4, 3)
				.supportMultiProcess(false)
				.build());


		// The layout is added with MATCH_PARENT in both directions, so it spans the whole activity
		// content area.
		TTAdExtension.context.TTContainer = new RelativeLayout(activity);
		activity.addContentView(TTAdExtension.context.TTContainer, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));

		return null;
	}
}
