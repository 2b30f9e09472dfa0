// Stand-in for the TT ad SDK's dislike types: the callback of the SDK's own dislike dialog.
package com.bytedance.sdk.openadsdk;

public interface TTAdDislike {
	interface DislikeInteractionCallback {
		void onSelected(int position, String value);

		void onCancel();

		void onRefuse();
	}
}
