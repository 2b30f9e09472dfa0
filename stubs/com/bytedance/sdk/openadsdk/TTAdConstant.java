// Stand-in for the TT ad SDK's constants that the extension uses.
package com.bytedance.sdk.openadsdk;

public interface TTAdConstant {
	int HORIZONTAL = 2;
	int VERTICAL = 1;
	int INTERACTION_TYPE_BROWSER = 2;
	int INTERACTION_TYPE_DOWNLOAD = 4;
}
