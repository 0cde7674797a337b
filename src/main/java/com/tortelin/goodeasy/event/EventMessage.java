/*
 * Groups a message, a type and five int slots; each constructor fills only its own subset and
 * leaves the rest at null or 0.
 */
package com.tortelin.goodeasy.event;

public class EventMessage {
    public String msg;
    public String type;
    public int action;
    public int num;
    public int position;
    public int goodnum;
    public int replyunm;

    public EventMessage(int action,String msg) {
        this.action = action;
        this.msg = msg;
    }
    public EventMessage(String msg) {

        this.msg = msg;
    }
    /**
     * For example, EventMessage("refresh", 3) sets type and num, while msg stays null and action
     * stays 0.
     */
    public EventMessage(String type, int num) {
        this.type = type;
        this.num = num;
    }
    public EventMessage(String type, String msg) {

        this.type = type;
        this.msg = msg;
    }
    public EventMessage(String type, String msg, int position, int goodnum, int replyunm) {
        this.type = type;
        this.msg = msg;
        this.position = position;
        this.goodnum = goodnum;
        this.replyunm = replyunm;


    }
}
