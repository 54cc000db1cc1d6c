/*
 * Placeholder lookup where init does nothing and getCountry ignores its address, returning one
 * fixed string.
 */
package com.velbedor;

public final class IPUtil {

	public static void init() {
	}


	public static String getCountry(String ipAddress) throws Exception {
		return "上海";
	}

}
