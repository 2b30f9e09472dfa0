// Stand-in for the TT ad SDK's ad manager: hands out the stand-in's ad loader.
package com.bytedance.sdk.openadsdk;

import android.content.Context;

public class TTAdManager {
	public TTAdNative createAdNative(Context context) {
		return new TTAdNative(context);
	}
}
