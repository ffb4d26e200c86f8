/*
 * Callback that receives one result as a string key and a string value.
 */
package com.lordarex.alihb.d;

public interface StringPairCallback {
	void onResult(String key, String value);
}
