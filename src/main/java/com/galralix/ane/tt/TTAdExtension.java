/*
 * Creates the TTAdContext that AIR asks for and keeps it in a static field, so code with no
 * context at hand, such as SplashActivity's ad callbacks, can send status events through
 * dispatchStatusEventAsync.
 */
package com.galralix.ane.tt;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREExtension;

/**
 * The class that AIR loads. It keeps the one context it creates, which the functions share, and
 * sends status events through it.
 */
public class TTAdExtension implements FREExtension {
	public static TTAdContext context;

	@Override
	public void initialize() {
	}

	@Override
	public FREContext createContext(String contextType) {
		context = new TTAdContext();
		return context;
	}

	@Override
	public void dispose() {
	}

	/**
	 * Each createContext replaces the field, so events go to the latest context; this needs
	 * createContext to have run first.
	 */
	public static void dispatchStatusEventAsync(String code, String level) {
		context.dispatchStatusEventAsync(code, level);
	}
}
