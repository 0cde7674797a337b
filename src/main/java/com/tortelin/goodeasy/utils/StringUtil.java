/*
 * Reports whether a string is null or has length zero; whitespace counts as content.
 */
package com.tortelin.goodeasy.utils;

public class StringUtil {

    public static boolean isEmpty(String text) {
        return text == null || text.length() == 0;
    }
}
