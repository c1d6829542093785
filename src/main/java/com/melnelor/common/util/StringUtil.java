/*
 * Treats null and a zero-length string alike; text made only of whitespace is not empty.
 */
package com.melnelor.common.util;

public class StringUtil {

    public static boolean isEmpty(String value) {
        return value == null || value.isEmpty();
    }
}
