/*
 * Declares one callback that starts the camera to take a photo.
 */
package com.tortelin.goodeasy.pressent;

public interface PhotoPressent {


    /**
     * 拍照
     */
    void startCamera();

}
