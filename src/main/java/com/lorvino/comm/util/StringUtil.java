/*
 * Treats null and zero-length strings as empty; whitespace is not.
 */
package com.lorvino.comm.util;

public class StringUtil {

    public static boolean isEmpty(String str) {
        return str == null || str.isEmpty();
    }
}
