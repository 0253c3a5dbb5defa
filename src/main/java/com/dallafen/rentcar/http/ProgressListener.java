/*
 * Callback receiving cumulative bytes read, total length and an end flag.
 */
package com.dallafen.rentcar.http;

public interface ProgressListener {
    void onProgress(long bytesRead, long contentLength, boolean done);
}
