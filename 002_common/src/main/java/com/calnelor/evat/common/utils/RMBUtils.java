/*
 * Converts an amount of money into Chinese capital numerals. getRMBCapitals splits the rounded
 * amount into whole yuan, jiao and fen. integerCapitals writes the yuan in groups of four digits,
 * each written by sectionCapitals with digit units and then given its group unit. Both insert "零"
 * where skipped zero digits lie between written ones.
 */
package com.calnelor.evat.common.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Amounts in Chinese capital numerals, as invoices print them (壹佰贰拾叁元肆角伍分).
 */
public class RMBUtils {

    private static final String[] NUMBERS = {"零", "壹", "贰", "叁", "肆", "伍", "陆", "柒", "捌", "玖"};

    private static final String[] UNITS = {"", "拾", "佰", "仟"};

    private static final String[] SECTIONS = {"", "万", "亿", "万亿"};

    /**
     * The amount rounded to fen: yuan, then jiao and fen, "整" when it ends before fen; a zero
     * jiao between yuan and fen is written "零"; negative amounts start with "负".
     */
    public static String getRMBCapitals(BigDecimal amount) {
        // Rounds half up to two places first, so 1.005 becomes 1.01 and every later step works on
        // whole fen.
        BigDecimal value = amount.setScale(2, RoundingMode.HALF_UP);
        String sign = value.signum() < 0 ? "负" : "";
        value = value.abs();
        long yuan = value.longValue();
        // The fractional part times 100: for 1203.05 this gives 5, so jiao 0 and fen 5.
        int cents = value.subtract(BigDecimal.valueOf(yuan)).movePointRight(2).intValue();
        int jiao = cents / 10;
        int fen = cents % 10;
        if (yuan == 0 && cents == 0) {
            return "零元整";
        }
        StringBuilder sb = new StringBuilder(sign);
        if (yuan > 0) {
            sb.append(integerCapitals(yuan)).append("元");
        }
        if (jiao > 0) {
            sb.append(NUMBERS[jiao]).append("角");
        } else if (yuan > 0 && fen > 0) {
            sb.append("零");
        }
        if (fen > 0) {
            sb.append(NUMBERS[fen]).append("分");
        } else {
            sb.append("整");
        }
        return sb.toString();
    }

    /**
     * Takes four-digit groups from the low end, and the group index picks the group unit, so for
     * 100005000 the groups are 5000, 0 and 1.
     */
    private static String integerCapitals(long number) {
        StringBuilder result = new StringBuilder();
        boolean needZero = false;
        int section = 0;
        while (number > 0) {
            int part = (int) (number % 10000);
            if (part != 0) {
                if (needZero) {
                    result.insert(0, NUMBERS[0]);
                }
                result.insert(0, sectionCapitals(part) + SECTIONS[section]);
                // A group below 1000 has a leading zero, so the next higher group must be followed
                // by "零": 10005 becomes 壹万零伍. An all-zero group between written ones does the
                // same, giving 壹亿零伍仟.
                needZero = part < 1000;
            } else if (result.length() > 0) {
                needZero = true;
            }
            number /= 10000;
            section++;
        }
        return result.toString();
    }

    /**
     * Walks the digits from the lowest; zero starts true so trailing zeros write nothing, and a
     * run of zeros writes one "零": 1203 gives 壹仟贰佰零叁, and 100 gives 壹佰.
     */
    private static String sectionCapitals(int part) {
        StringBuilder result = new StringBuilder();
        boolean zero = true;
        for (int unit = 0; part > 0; unit++, part /= 10) {
            int digit = part % 10;
            if (digit == 0) {
                if (!zero) {
                    result.insert(0, NUMBERS[0]);
                    zero = true;
                }
            } else {
                result.insert(0, NUMBERS[digit] + UNITS[unit]);
                zero = false;
            }
        }
        return result.toString();
    }
}
