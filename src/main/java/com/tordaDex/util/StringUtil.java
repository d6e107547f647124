/*
 * Parses a string to an int; null or invalid text such as "12a" gives 0.
 */
package com.tordaDex.util;

public class StringUtil {

    // 将String转换为Int类型
    public static int String2Int(String text) {
        int result = 0;
        try {
            result = Integer.valueOf(text);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }
}
