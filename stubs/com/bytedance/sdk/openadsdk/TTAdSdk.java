// Stand-in for the TT ad SDK's entry point, with no network: init keeps the config, whose app id the
// stand-in's loads ask for.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public final class TTAdSdk {
	static TTAdConfig config;

	public static void init(Context context, TTAdConfig config) {
		TTAdSdk.config = config;
	}

	public static TTAdManager getAdManager() {
		return new TTAdManager();
	}
}
