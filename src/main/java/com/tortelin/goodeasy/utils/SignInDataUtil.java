/*
 * Keeps a 6 by 7 grid of selected days behind a lazily created shared instance. Callers toggle,
 * set or clear cells and read the whole grid back. The grid is static, so calling the public
 * constructor again also clears the grid the shared instance returns.
 */
package com.tortelin.goodeasy.utils;

public class SignInDataUtil {

    private static boolean[][] daysSelected; // 保存已选择的日期
    private static SignInDataUtil instance = null;

    public SignInDataUtil() {
        daysSelected = new boolean[6][7];
        for (int i = 0; i < 6; i++) {
            for (int j = 0; j < 7; j++) {
                daysSelected[i][j] = false;
            }
        }
    }

    public static SignInDataUtil getInstance() {
        if (instance == null) {
            instance = new SignInDataUtil();
        }
        return instance;
    }

    public boolean[][] getDataSelected() {

        return daysSelected;
    }

    /**
     * Toggles a cell, so calling twice on (2,3) leaves it false again. Indices outside 0–5 and 0–6
     * throw ArrayIndexOutOfBoundsException.
     */
    public void setDataSelected(int i, int j) {
        if (daysSelected[i][j] == false) {
            daysSelected[i][j] = true;
        } else {
            daysSelected[i][j] = false;
        }
    }

    public void setDataTrue(int i, int j) {
            daysSelected[i][j] = true;

    }

    /**
     * Resets every cell to false without replacing the array, so references from getDataSelected
     * see the change.
     */
    public void setDataSelectedNull() {
        for (int i = 0; i < 6; i++) {
            for (int j = 0; j < 7; j++) {
                daysSelected[i][j] = false;
            }
        }
    }

}
