/*
 * Holds a message string plus many optional payload fields; each constructor sets the message
 * along with one payload, and every other field stays null or 0.
 */
package com.tortelin.goodeasy.event;

import android.graphics.Bitmap;

import com.tortelin.goodeasy.bean.OrderListBean;
import com.tortelin.goodeasy.bean.OrderListNewBean;

import java.util.ArrayList;

public class MainEvent {

    private static final String TAG = "MainEvent";
    public String msg;
    public Object value;
    public String cityId;
    public String city;
    public ArrayList<Bitmap> photos;
    public int index;
    public ArrayList<String> photoUrls;
    public OrderListNewBean.ListEntity data;
    public OrderListBean.ContentEntity data1;
    public int sortType;
    public int position;


    public MainEvent(String msg, String cityId, String city) {
        this.msg = msg;
        this.cityId = cityId;
        this.city = city;

    }

    /**
     * Java overload resolution picks the most specific match, so an ArrayList<String> argument
     * goes to photoUrls and an int goes to index, not to value.
     */
    public MainEvent(String msg, Object value) {
        this.msg = msg;
        this.value = value;
    }

    /**
     * photos and index are passed together here, and index is not checked against the list size.
     */
    public MainEvent(String msg, ArrayList<Bitmap> photos,int index) {
        this.msg = msg;
        this.photos = photos;
        this.index = index;
    }

    public MainEvent(String msg, ArrayList<String> photoUrls) {
        this.msg = msg;
        this.photoUrls = photoUrls;
    }

    public MainEvent(String msg, OrderListNewBean.ListEntity data) {
        this.msg = msg;
        this.data = data;
    }

    public MainEvent(String msg, OrderListBean.ContentEntity data1) {
        this.msg = msg;
        this.data1 = data1;
    }


    public MainEvent(String msg) {
        this.msg = msg;
    }

    /**
     * Only index and sortType are set here, so msg stays null.
     */
    public MainEvent(int index, int sortType) {
        this.index = index;
        this.sortType = sortType;
    }

    public MainEvent(String msg, int index) {
        this.msg = msg;
        this.index = index;
    }
}
