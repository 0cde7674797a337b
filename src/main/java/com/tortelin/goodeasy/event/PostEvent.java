package com.tortelin.goodeasy.event;

/**
 * An event carrying one string, distinguished from the other single-message events only by its
 * class.
 */
public class PostEvent {

    private static final String TAG = "AsyncEvent";
    public String msg;


    public PostEvent(String msg) {
        this.msg = msg;
    }
}
