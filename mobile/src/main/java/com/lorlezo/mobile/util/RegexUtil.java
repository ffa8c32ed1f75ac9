package com.lorlezo.mobile.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class RegexUtil {

    /**
     * The first group of the first match, e.g. ("a;package=com.x;b", "package=(.*?);") gives
     * "com.x"; null when nothing matches.
     */
    public static String getFirstSubString(String text, String regex) {
        if (text == null) {
            return null;
        }
        Matcher matcher = Pattern.compile(regex).matcher(text);
        return matcher.find() ? matcher.group(1) : null;
    }
}
