/*
 * Declares a callback that asks whether a given list position is selected.
 */
package com.tortelin.goodeasy.pressent;

public interface OnInitSelectedPosition {

	boolean isSelectedPosition(int position);
}
