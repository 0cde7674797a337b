/*
 * Turns image paths into full URLs on the app.example host and loads them into image views with
 * Glide. Each method applies the same rule. A null path becomes empty, and any path that does not
 * contain the host prefix gets it prepended. The display methods differ only in the fallback image
 * shown on error and, for tab icons, in hiding the view when the path is null.
 */
package com.tortelin.goodeasy.utils;

import android.view.View;
import android.widget.ImageView;

import com.tortelin.goodeasy.R;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

public class ImageLoaderUtil {

    public static void displayImage(String imgUrl, ImageView imageView) {
        if (imgUrl == null) {
            imgUrl = "";
        }
        if (!imgUrl.contains("http://app.example")){
            imgUrl = "http://app.example" + imgUrl;
        }
        Glide.with(imageView.getContext())
                .load(imgUrl)
                .apply(new RequestOptions().error(R.mipmap.ic_launcher))
                .into(imageView);
    }
    /**
     * Returns the same URL the display methods would load, without loading anything; null yields
     * the bare host.
     */
    public static String imageUrl(String imgUrl) {
        if (imgUrl == null) {
            imgUrl = "";
        }
        if (!imgUrl.contains("http://app.example")){
            imgUrl = "http://app.example" + imgUrl;
        }
        return imgUrl;
    }

    public static void displayBGImage(String imgUrl, ImageView iv) {
        if (imgUrl == null) {
            imgUrl = "";
        }
        if (!imgUrl.contains("http://app.example")){
            imgUrl = "http://app.example" + imgUrl;
        }
        Glide.with(iv.getContext())
                .load(imgUrl)
                .into(iv);
    }

    public static void displayBGImage1(String imgUrl, ImageView iv) {
        if (imgUrl == null) {
            imgUrl = "";
        }
        if (!imgUrl.contains("http://app.example")){
            imgUrl = "http://app.example" + imgUrl;
        }
        Glide.with(iv.getContext())
                .load(imgUrl)
                .apply(new RequestOptions().error(R.mipmap.ic_adv_def))
                .into(iv);
    }

    public static void displayTabImage(String imgUrl, ImageView iv) {
        if (imgUrl == null) {
            // A null path hides the view, but the bare host URL is still requested for it.
            iv.setVisibility(View.GONE);
            imgUrl = "";
        }else {
            iv.setVisibility(View.VISIBLE);
        }
        if (!imgUrl.contains("http://app.example")){
            imgUrl = "http://app.example" + imgUrl;
        }
        Glide.with(iv.getContext())
                .load(imgUrl)
                .into(iv);
    }

}
