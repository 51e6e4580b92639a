package com.viterbi.common.entitys;

/**
 * Stands in for the in-house base library's request failure.
 */
public class APIException extends Exception {

    public APIException(Throwable cause) {
        super(cause.getMessage(), cause);
    }
}
