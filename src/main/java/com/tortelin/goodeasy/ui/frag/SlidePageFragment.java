/*
 * Shows one picture in a full-screen picture pager, and a tap closes the whole viewer. newInstance
 * stores the picture address in the fragment's argument Bundle, and onCreateView reads it back
 * from there to load the image. Because the address lives in the arguments, it is still there when
 * the system recreates the fragment.
 */
package com.tortelin.goodeasy.ui.frag;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.tortelin.goodeasy.R;
import com.tortelin.goodeasy.utils.ImageLoaderUtil;

/**
 * 全屏看图的一页：显示一张图片，点一下关闭看图界面。
 */
public class SlidePageFragment extends Fragment {

    private static final String ARG_PIC_URL = "picUrl";

    /** ctx 不用（SlidePagerAdapter 传的是 null），图片地址放在参数里，重建时也能拿到 */
    public static Fragment newInstance(String picUrl, Context ctx) {
        SlidePageFragment fragment = new SlidePageFragment();
        Bundle args = new Bundle();
        args.putString(ARG_PIC_URL, picUrl);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_slide_page, container, false);
        ImageView imageView = (ImageView) view.findViewById(R.id.iv_slide_page);
        // The fragment must be created through newInstance, because getArguments() is the only
        // place the address comes from.
        ImageLoaderUtil.displayImage(getArguments().getString(ARG_PIC_URL), imageView);
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Finishes the hosting activity, not just this page, so a tap on any page leaves
                // the viewer.
                getActivity().finish();
            }
        });
        return view;
    }
}
