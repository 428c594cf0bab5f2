/*
 * Puts a per-request trace id into the SLF4J MDC under "traceId" so log lines can be correlated.
 * Each id joins the process id, the current time in milliseconds in hex and a random number below
 * 10000 in hex, for example "1234.<hexmillis>.ff" for a random value of 255. Callers set an id at
 * the start of a unit of work and clear it at the end.
 */
package com.calnelor.evat.common.utils;

import java.lang.management.ManagementFactory;
import java.util.Optional;
import java.util.concurrent.ThreadLocalRandom;

import lombok.extern.slf4j.Slf4j;

import org.apache.commons.lang3.StringUtils;
import org.slf4j.MDC;

@Slf4j
public final class TraceUtils {

    public static final String TRACE_ID = "traceId";

    /**
     * The part of the JVM runtime name before the first "@", computed once at class load.
     */
    public final static String PID = ManagementFactory.getRuntimeMXBean().getName().split("@")[0];

    /**
     * 生成TraceId：进程号.时间戳.随机数
     */
    public static String genMdcTraceId() {
        return PID + "." + Long.toHexString(System.currentTimeMillis()) + "." + Long.toHexString(ThreadLocalRandom.current().nextInt(0, 10000));
    }

    public static String getMdcTraceId() {
        Optional<String> mdcTraceId = Optional.ofNullable(MDC.get(TRACE_ID));
        if (mdcTraceId.isPresent()) {

            return mdcTraceId.get();
        } else {

            return "";
        }
    }

    public static boolean setTraceId() {
        return setTraceId("");
    }

    public static boolean setTraceId(String traceId) {
        // A null or blank argument makes a new generated id; a given id is stored unchanged.
        String mdcTraceId = StringUtils.isBlank(traceId) ? genMdcTraceId() : traceId;

        MDC.put(TRACE_ID, mdcTraceId);
        return true;
    }

    public static void clearTraceId() {
        // Clears the entire MDC of the current thread, not only the trace id.
        MDC.clear();
    }
}
