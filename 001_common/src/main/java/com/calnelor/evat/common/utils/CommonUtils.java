/*
 * Static helpers used across the module: Base64-wrapped GZIP packing, a UUID generator,
 * path-traversal stripping, tax-rate and amount formatting, invoice-number extraction, goods-name
 * trimming, lenient decimal parsing and map-to-bean conversion. The methods share no state apart
 * from the logger, so each can be called on its own and in any order. Blank or null input usually
 * yields an empty result (an empty Optional, "" or null) rather than an exception.
 */
package com.calnelor.evat.common.utils;

import cn.hutool.core.codec.Base64Decoder;
import cn.hutool.core.codec.Base64Encoder;

import com.calnelor.evat.common.constant.consist.GlobalConstants;
import com.calnelor.evat.common.exception.RRException;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Map;
import java.util.Objects;
import java.util.Optional;
import java.util.UUID;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import org.apache.commons.lang3.StringUtils;
import org.apache.commons.lang3.math.NumberUtils;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class CommonUtils {

    private static final Logger log = LoggerFactory.getLogger(CommonUtils.class);

    /**
     * Base64-encodes the raw bytes first and hands that text to gzip(String), so what gets
     * compressed is the Base64 text, not the raw bytes. A null array throws NullPointerException
     * here rather than returning "".
     */
    public static String gzip(byte[] file) {
        String base64Str = Base64Encoder.encode(Objects.requireNonNull(file));
        return gzip(base64Str);
    }

    public static String gzip(String fileBase64) {
        GZIPOutputStream gzip = null;
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            gzip = new GZIPOutputStream(out);
            gzip.write(fileBase64.getBytes());
            // The stream must be closed before out is read, because close() flushes the deflater
            // and writes the GZIP trailer; reading earlier would give truncated bytes.
            gzip.close();
            return Base64Encoder.encode(Objects.requireNonNull(out.toByteArray()));
        } catch (Exception e) {
            log.error("字符串压缩异常:", e);
        }
        // Any failure, including a null argument, is logged and becomes an empty string instead of
        // an exception.
        return "";
    }

    public static String uncompress(String gzipBase64) {
        if (StringUtils.isBlank(gzipBase64)) {
            return null;
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Base64-decodes the input and inflates it in 256-byte chunks. The inflated bytes are then
        // Base64-encoded again, so for output of gzip(String) the result is the Base64 encoding of
        // the Base64 text that was compressed.
        ByteArrayInputStream in = new ByteArrayInputStream(Base64Decoder.decode(gzipBase64));
        try (GZIPInputStream ungzip = new GZIPInputStream(in)) {
            byte[] buffer = new byte[256];
            int n;
            while ((n = ungzip.read(buffer)) >= 0) {
                out.write(buffer, 0, n);
            }
        } catch (Exception e) {
            log.error("字符串解压缩异常:", e);
        }
        // If inflating fails midway, the bytes written so far are still encoded and returned, so
        // corrupt input can yield a partial result rather than an error.
        return Base64Encoder.encode(out.toByteArray());
    }

    /**
     * 生产UUID
     *
     * @return
     */
    public static String genUUID() {
        // Strips the four hyphens, leaving 32 hex characters.
        return UUID.randomUUID().toString().replace("-", "");
    }

    /**
     * 安全监测拦截
     *
     * @param str
     * @return
     */
    public static String strSecurityFilter(String str) {
        if (str == null) {
            return str;
        }
        // Asterisks are removed from the whole string, so any legitimate '*' characters are lost
        // as well.
        str = str.replaceAll("\\*", "");
        // Removed until none is left, so "....//" or "..*/" cannot leave a "../" behind.
        while (str.contains("../") || str.contains("..\\")) {
            str = str.replace("../", "").replace("..\\", "");
        }
        return str;
    }

    /**
     * 处理税率
     *
     * @param taxRateStr
     * @return
     */
    public static Optional<BigDecimal> taxRateHandle(String taxRateStr) {
        if (StringUtils.isBlank(taxRateStr)) {
            return Optional.empty();
        }
        try {
            taxRateStr = StringUtils.replace(taxRateStr, "%", "");
            BigDecimal taxRate = new BigDecimal(taxRateStr);
            // The comparison is strict. "13%" becomes 13 and stays 13. "0.13" is below one, so
            // movePointRight gives 13. Exactly "1" stays 1.
            if (BigDecimal.ONE.compareTo(taxRate) > 0) {
                taxRate = taxRate.movePointRight(2);
            }
            return Optional.of(taxRate);
        } catch (Exception e) {
            // Unparseable text is logged and yields an empty Optional.
            log.error("error={}", e.getMessage());
        }
        return Optional.empty();
    }

    public static String amountToStr(BigDecimal bigDecimal) {
        return amountToStr(bigDecimal, 2);
    }

    /**
     * 金额转字符串
     *
     * @param bigDecimal
     * @param newScale
     * @return
     */
    public static String amountToStr(BigDecimal bigDecimal, int newScale) {
        // Rounds half-up to the given scale and prints without an exponent. For example, 1.005 at
        // scale 2 gives "1.01" and 1E+3 gives "1000.00"; null gives an empty string.
        return Optional.ofNullable(bigDecimal)
                .map(s -> bigDecimal.setScale(newScale, RoundingMode.HALF_UP).toPlainString())
                .orElse("");
    }

    /**
     * 判断是全电发票（20位）
     *
     * @param invoiceNo
     * @return
     */
    public static Boolean isQuanDian(String invoiceNo) {
        if (StringUtils.isBlank(invoiceNo)) {
            return false;
        }
        // A 20-character number counts only when its first seven characters differ from
        // HOST_INV_PREFIX. Shorter strings and prefixed ones give false.
        if (invoiceNo.length() == 20 && !StringUtils.equals(invoiceNo.substring(0, 7), GlobalConstants.HOST_INV_PREFIX)) {
            return true;
        }
        return false;
    }

    /**
     * 获取真实发票代码/发票号码
     *
     * @param hostInvNo
     * @return
     */
    public static Optional<String> getHostInvWeb(String hostInvNo) {
        if (StringUtils.isBlank(hostInvNo)) {
            return Optional.empty();
        }
        String prefix = StringUtils.substring(hostInvNo, 0, 7);
        // Needs more than 14 characters and a first-seven-character block other than
        // HOST_INV_PREFIX. It then returns characters 1 to 14, so a 20-character value loses its
        // leading character and its last five.
        if (hostInvNo.length() > 14 && !StringUtils.equals(prefix, GlobalConstants.HOST_INV_PREFIX)) {
            String hostInv = hostInvNo.substring(1, 15);
            log.info("HOST系统发票号码:{} to hostInv:{}", hostInvNo, hostInv);
            return Optional.of(hostInv);
        } else {
            return Optional.empty();
        }
    }

    /**
     * 获取真实发票代码/发票号码
     *
     * @param hostInvNo
     * @return
     */
    public static Optional<String> getHostInv(String hostInvNo) {
        // 为空
        if (StringUtils.isBlank(hostInvNo)) {
            return Optional.empty();
        }
        int length = StringUtils.length(hostInvNo);
        // 长度=20位，并且非0开头
        if (length == 20 && !hostInvNo.startsWith("0")) {
            return Optional.of(hostInvNo);
        }
        // 000000000000开头
        if (hostInvNo.startsWith(GlobalConstants.HOST_INV_PREFIX_12)) {
            return Optional.of(hostInvNo.substring(length - 8, length));
        }
        // 000000开头
        else if (hostInvNo.startsWith(GlobalConstants.HOST_INV_PREFIX_6)) {
            return Optional.of(hostInvNo.substring(length - 14, length));
        }
        // 00000开头
        else if (hostInvNo.startsWith(GlobalConstants.HOST_INV_PREFIX_5)) {
            return Optional.of(hostInvNo.substring(length - 15, length));
        }
        // A value matching neither the 20-character rule nor any prefix gives an empty Optional.
        return Optional.empty();
    }

    /**
     * 获取商品名称
     *
     * @param goodsName
     * @return
     */
    public static String getGoodsName(String goodsName) {
        if (StringUtils.isBlank(goodsName)) {
            return "";
        }
        // Matches "*category*name", where both parts have 1 to 99 characters of any kind,
        // asterisks included. The result is whatever follows the second asterisk, so "*food*apple"
        // gives "apple" and "*a*b*c" gives "b*c"; other input is returned unchanged.
        String regEx = "^\\*[\\s\\S]{1,99}\\*[\\s\\S]{1,99}$";
        Pattern pattern = Pattern.compile(regEx);
        Matcher matcher = pattern.matcher(goodsName);
        if (matcher.matches()) {
            goodsName = goodsName.substring(goodsName.indexOf("*", goodsName.indexOf("*") + 1) + 1);
        }
        return goodsName;
    }

    /**
     * 字符串 -> BigDecimal转换
     *
     * @param str
     * @param defaultValue
     * @return
     */
    public static BigDecimal toBigDecimal(String str, BigDecimal defaultValue) {
        try {
            // Any exception thrown while parsing, for example on "12a", returns defaultValue
            // instead.
            return NumberUtils.createBigDecimal(str);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    /**
     * True for the project's own business exception, which alerters do not report.
     */
    public static boolean isCustomException(Exception e) {
        return e instanceof RRException;
    }

    public static Object mapToObject(Map<String, Object> map, Class<?> beanClass) {
        if (map == null) return null;
        // A new ObjectMapper is built on each call. Unknown map keys are ignored instead of
        // failing, while a value of an incompatible type still makes convertValue throw
        // IllegalArgumentException.
        ObjectMapper objectMapper = new ObjectMapper();
        objectMapper.configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false);
        return objectMapper.convertValue(map, beanClass);
    }
}
