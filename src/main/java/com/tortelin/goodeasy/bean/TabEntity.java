/*
 * Tab description handed to the tab layout through the CustomTabEntity interface; the three
 * strings are stored as given and returned unchanged by the matching getters.
 */
package com.tortelin.goodeasy.bean;

/**
 * CommonTabLayout 的一个标签：标题和选中/未选中图标的地址。
 */
public class TabEntity implements CustomTabEntity {
    private String title;
    private String selectedIcon;
    private String unSelectedIcon;

    /**
     * No value is checked, so a null title or icon passes straight through to the tab layout.
     */
    public TabEntity(String title, String selectedIcon, String unSelectedIcon) {
        this.title = title;
        this.selectedIcon = selectedIcon;
        this.unSelectedIcon = unSelectedIcon;
    }

    @Override
    public String getTabTitle() {
        return title;
    }

    @Override
    public String getTabSelectedIcon() {
        return selectedIcon;
    }

    @Override
    public String getTabUnselectedIcon() {
        return unSelectedIcon;
    }
}
