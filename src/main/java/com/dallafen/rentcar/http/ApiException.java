/*
 * Wraps a throwable together with an integer status code, kept in a final field.
 */
package com.dallafen.rentcar.http;

public class ApiException extends Exception {
    private final int code;

    public ApiException(Throwable throwable, int code) {
        super(throwable);
        this.code = code;
    }

}
