// Stand-in for PictureSelector 2.x (com.luck.picture.lib.entity.LocalMedia): one picked image.
package com.luck.picture.lib.entity;

public class LocalMedia {
    private final String path;

    public LocalMedia(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
