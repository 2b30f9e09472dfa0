/*
 * Subclasses override call and read their arguments with these helpers, which never throw: a null
 * argument or a value of another type gives the type's default. The base call does nothing and
 * returns null.
 */
package com.galralix.ane.tt.functions;

import com.adobe.fre.FREContext;
import com.adobe.fre.FREFunction;
import com.adobe.fre.FREObject;

/**
 * Base of the extension's functions. The getters read one ActionScript argument and give null, 0 or
 * false when it is missing or of another type.
 */
public class BaseFunction implements FREFunction {
	@Override
	public FREObject call(FREContext context, FREObject[] args) {
		return null;
	}

	protected String getStringFromFREObject(FREObject object) {
		try {
			return object == null ? null : object.getAsString();
		} catch (Exception e) {
			return null;
		}
	}

	/**
	 * E.g. a banner width passed as the String "wide" throws a type mismatch inside and comes back
	 * as 0, which the tests show showBanner taking as the screen's width.
	 */
	protected int getIntFromFREObject(FREObject object) {
		try {
			return object == null ? 0 : object.getAsInt();
		} catch (Exception e) {
			return 0;
		}
	}

	protected boolean getBooleanFromFREObject(FREObject object) {
		try {
			return object != null && object.getAsBool();
		} catch (Exception e) {
			return false;
		}
	}
}
