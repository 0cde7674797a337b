/*
 * Plain event object with two public mutable strings, set by the constructor and read directly.
 */
package com.tortelin.goodeasy.event;

/**
 * 切换业务员模式时通知主界面：msg 为空隐藏底部标签栏，否则显示。
 */
public class MessageEvent {
    public String msg;
    public String value;

    public MessageEvent(String msg, String value) {
        this.msg = msg;
        this.value = value;
    }
}
