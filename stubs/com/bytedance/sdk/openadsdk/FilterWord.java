// Stand-in for the TT ad SDK's dislike reason: one word that a user can give for not wanting an ad.
package com.bytedance.sdk.openadsdk;

public class FilterWord {
	private final String name;

	public FilterWord(String name) {
		this.name = name;
	}

	public String getName() {
		return name;
	}
}
