package com.ixnevex.cloud.webtv.pengzhou.utils;

import android.content.Context;

import java.util.regex.Pattern;

/**
 * 字符串工具类
 */
public class StringUtils {

    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");
    private static final Pattern ILLEGAL = Pattern.compile("[^\\u4e00-\\u9fa5A-Za-z0-9_]");
    private static final Pattern REAL_NAME = Pattern.compile("^[\\u4e00-\\u9fa5A-Za-z·. ]{2,30}$");

    /**
     * Null, "" and the text "null" count as empty.
     */
    public static boolean isEmpty(String str) {
        return str == null || str.trim().length() == 0 || "null".equals(str);
    }

    public static boolean isNotEmpty(String str) {
        return !isEmpty(str);
    }

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dpToPx(Context context, float dp) {
        return dp2px(context, dp);
    }

    /**
     * 手机号验证
     */
    public static boolean isMobileNO(String mobile) {
        return mobile != null && MOBILE.matcher(mobile).matches();
    }

    public static boolean isEmail(String email) {
        return email != null && EMAIL.matcher(email).matches();
    }

    /**
     * A mobile number shows its middle four digits as ****, e.g. 13812345678 as 138****5678; any
     * other text is returned unchanged.
     */
    public static String encodePhoneNum(String phone) {
        if (isMobileNO(phone)) {
            return phone.substring(0, 3) + "****" + phone.substring(7);
        }
        return phone == null ? "" : phone;
    }

    /**
     * 全角转半角
     */
    public static String fullToHalf(String input) {
        if (input == null) {
            return "";
        }
        char[] c = input.toCharArray();
        for (int i = 0; i < c.length; i++) {
            if (c[i] == '\u3000') {
                c[i] = ' ';
            } else if (c[i] > '\uFF00' && c[i] < '\uFF5F') {
                c[i] = (char) (c[i] - 65248);
            }
        }
        return new String(c);
    }

    /**
     * Counts of ten thousand and more are shown in 万 with one decimal, e.g. "12345" as "1.2万";
     * text that is not a number is returned unchanged.
     */
    public static String transformNum(String num) {
        if (isEmpty(num)) {
            return "0";
        }
        try {
            long n = Long.parseLong(num.trim());
            if (n < 10000) {
                return String.valueOf(n);
            }
            return String.format("%.1f万", n / 10000.0);
        } catch (NumberFormatException e) {
            return num;
        }
    }

    /**
     * Whether the address can be shown as a picture: not empty and an http(s) address.
     */
    public static boolean isPictureSuccess(String url) {
        return isNotEmpty(url) && (url.startsWith("http://") || url.startsWith("https://"));
    }

    /** Whether the text is a non-empty run of digits. */
    public static boolean isNumeric(String str) {
        return isNotEmpty(str) && str.matches("[0-9]+");
    }

    /**
     * Volunteer level 0 to 5 by service duration in seconds: 100, 300, 600, 1000 and 1500 hours.
     */
    public static int getVolunteerLevel(int seconds) {
        int hours = seconds / 3600;
        return hours >= 1500 ? 5 : hours >= 1000 ? 4 : hours >= 600 ? 3 : hours >= 300 ? 2 : hours >= 100 ? 1 : 0;
    }

    public static int getStarLevel(int seconds) {
        return getVolunteerLevel(seconds);
    }

    public static int getVolunteerLevel(String seconds) {
        return isEmpty(seconds) ? 0 : getVolunteerLevel(Integer.parseInt(seconds.trim()));
    }

    public static int getServiceLevel(String seconds) {
        return getVolunteerLevel(seconds);
    }

    public static int toLevel(String seconds) {
        return getVolunteerLevel(seconds);
    }

    /**
     * A nickname may hold only Chinese characters, letters, digits and underscores.
     */
    public static boolean hasIllegalChars(String text) {
        return text != null && ILLEGAL.matcher(text).find();
    }

    /**
     * A real name: 2 to 30 Chinese characters or letters, with · . or spaces between parts.
     */
    public static boolean isValidName(String name) {
        return name != null && REAL_NAME.matcher(name.trim()).matches();
    }
}
