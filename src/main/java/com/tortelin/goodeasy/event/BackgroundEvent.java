/*
 * Wraps one public message string set by its only constructor.
 */
package com.tortelin.goodeasy.event;

public class BackgroundEvent {

    private static final String TAG = "AsyncEvent";
    public String msg;


    public BackgroundEvent(String msg) {
        this.msg = msg;
    }
}
