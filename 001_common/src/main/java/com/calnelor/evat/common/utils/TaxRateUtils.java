/*
 * Converts tax-rate strings between percent form (13) and fraction form (0.13), treating any value
 * below one as a fraction.
 */
package com.calnelor.evat.common.utils;

import com.calnelor.evat.common.exception.RRException;

import java.math.BigDecimal;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * 税率工具类
 */
public class TaxRateUtils {

    private static final Logger log = LoggerFactory.getLogger(TaxRateUtils.class);

    private static final BigDecimal ONE = BigDecimal.valueOf(1L);

    private static final BigDecimal ONE_HUNDRED = BigDecimal.valueOf(100L);

    public static String strTaxRateToStr(String taxRate) {
        // Only null or empty text throws. Whitespace reaches BigDecimal, falls into the catch
        // block and returns "0".
        if (StringUtils.isEmpty(taxRate)) {
            throw new RRException("税率不能为空");
        }
        try {
            BigDecimal bigTaxRate = new BigDecimal(taxRate);
            if (isSmallTaxRate(bigTaxRate)) {
                // For example, "0.13" gives 100 × 0.13 = "13.00", keeping the fraction's two
                // decimals, while "13" comes back as "13".
                return ONE_HUNDRED.multiply(bigTaxRate).toString();
            }
            return bigTaxRate.toString();
        } catch (NumberFormatException e) {
            log.error("字符串税率转BigDecimal失败:", e);
            return "0";
        }
    }

    public static String strTaxRateToSmallStr(String taxRate) {
        if (StringUtils.isEmpty(taxRate)) {
            throw new RRException("税率不能为空");
        }
        try {
            BigDecimal bigTaxRate = new BigDecimal(taxRate);
            if (isSmallTaxRate(bigTaxRate)) {
                return bigTaxRate.toString();
            }
            // Division by 100 always terminates, so no rounding mode is needed. "13" gives "0.13",
            // and "1" gives "0.01" because exactly one is not treated as a fraction.
            return bigTaxRate.divide(ONE_HUNDRED).toString();
        } catch (NumberFormatException e) {
            log.error("字符串税率转BigDecimal失败:", e);
            return "0";
        }
    }

    public static boolean isSmallTaxRate(BigDecimal bigTaxRate) {
        // The test is strictly less than one, so negative values count as fractions too.
        return ONE.compareTo(bigTaxRate) > 0;
    }
}
