package com.calnelor.evat.common.exception;

/**
 * The project's own business exception; alerters do not report it.
 */
public class RRException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    public RRException(String msg) {
        super(msg);
    }
}
