// Stand-in for the AIR runtime's FREObject: holds one ActionScript String, int or Boolean, and reading
// it as another type throws, as AIR does.
package com.adobe.fre;

public class FREObject {
	private final Object value;

	private FREObject(Object value) {
		this.value = value;
	}

	public static FREObject newObject(String value) {
		return new FREObject(value);
	}

	public static FREObject newObject(int value) {
		return new FREObject(value);
	}

	public static FREObject newObject(boolean value) {
		return new FREObject(value);
	}

	/**
	 * AIR's getters may also throw FREInvalidObjectException or FREWrongThreadException; this
	 * stub's throw only type mismatches.
	 */
	public String getAsString() throws FRETypeMismatchException {
		return as(String.class);
	}

	public int getAsInt() throws FRETypeMismatchException {
		return as(Integer.class);
	}

	public boolean getAsBool() throws FRETypeMismatchException {
		return as(Boolean.class);
	}

	private <T> T as(Class<T> type) throws FRETypeMismatchException {
		if (!type.isInstance(value)) {
			throw new FRETypeMismatchException(value + " is not a " + type.getSimpleName());
		}
		return type.cast(value);
	}
}
