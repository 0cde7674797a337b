/*
 * Declares a callback with no arguments and no return value.
 */
package com.tortelin.goodeasy.pressent;

public interface PopValue {
    void setValue();
}
