/*
 * Pairs one colour with the list of model names offered under it; it is built in code through the
 * setters, and the list is kept as the same object that was passed in.
 */
package com.tortelin.goodeasy.bean;

import java.util.List;

/**
 * 一个颜色及该颜色下可选的型号（界面用，不来自 JSON）。
 */
public class TypeColorBean {
    private String color;
    private List<String> type;

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public List<String> getType() {
        return type;
    }

    public void setType(List<String> type) {
        this.type = type;
    }
}
