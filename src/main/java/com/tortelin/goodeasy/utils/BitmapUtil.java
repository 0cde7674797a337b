/*
 * Prepares photos for upload. compressBitmap decodes an image file scaled down so its longer side
 * is at most MAX_SIDE, and bitmapToBase64 turns a bitmap into single-line Base64 JPEG text.
 */
package com.tortelin.goodeasy.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

import java.io.ByteArrayOutputStream;

/**
 * 上传照片用：按尺寸压缩读入，转成 Base64（不带 "data:" 前缀，调用者自己加）。
 */
public class BitmapUtil {
    private static final int MAX_SIDE = 1024;

    public static Bitmap compressBitmap(String filePath) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        // This first pass only reads the size into outWidth and outHeight and allocates no pixels.
        BitmapFactory.decodeFile(filePath, options);
        int sample = 1;
        // Doubles the sample size until the longer side fits. For 4000x3000 the longer side goes
        // 4000, 2000, then 1000, so sample is 4 and the result is about 1000x750. For an
        // unreadable file the size is -1, so sample stays 1.
        while (Math.max(options.outWidth, options.outHeight) / sample > MAX_SIDE) {
            sample *= 2;
        }
        options.inJustDecodeBounds = false;
        options.inSampleSize = sample;
        return BitmapFactory.decodeFile(filePath, options);
    }

    public static String bitmapToBase64(Bitmap bitmap) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // JPEG at quality 80, written into memory before encoding.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP);
    }
}
