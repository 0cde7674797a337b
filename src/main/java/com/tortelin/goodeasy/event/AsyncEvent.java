/*
 * Wraps a single public message string, given once at construction.
 */
package com.tortelin.goodeasy.event;

public class AsyncEvent {

    private static final String TAG = "AsyncEvent";
    public String msg;


    public AsyncEvent(String msg) {
        this.msg = msg;
    }
}
