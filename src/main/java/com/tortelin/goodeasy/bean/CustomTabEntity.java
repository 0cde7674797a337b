/*
 * Declares the three text values a tab supplies: its title, selected icon and unselected icon.
 */
package com.tortelin.goodeasy.bean;

public interface CustomTabEntity {

    String getTabTitle();

    String getTabSelectedIcon();

    String getTabUnselectedIcon();
}
