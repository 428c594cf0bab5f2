package com.calnelor.evat.common.constant;

import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;

/**
 * Pool of PDF renderer builders: a caller borrows one per rendering and returns it afterwards, so
 * the fonts are registered once per builder rather than once per document.
 */
public class HtmlToPdfRendererFactory {

    private static final Queue<HtmlToPdfRenderBuilder> POOL = new ConcurrentLinkedQueue<>();

    /**
     * An idle builder from the pool, or a new one when none is idle.
     */
    public static HtmlToPdfRenderBuilder getPdfRendererBuilderInstance() {
        HtmlToPdfRenderBuilder builder = POOL.poll();
        return builder != null ? builder : new HtmlToPdfRenderBuilder();
    }

    /**
     * Takes a borrowed builder back; null is ignored.
     */
    public static void returnPdfBoxRenderer(HtmlToPdfRenderBuilder builder) {
        if (builder != null) {
            POOL.offer(builder);
        }
    }
}
