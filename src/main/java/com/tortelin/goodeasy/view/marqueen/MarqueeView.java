/*
 * Shows a list of notices one line at a time in a ViewFlipper. Each notice becomes its own
 * TextView child. When there is more than one, the flipper moves to the next line every 3000 ms:
 * the new line slides up from below while the old one slides out at the top. startWithList
 * replaces the whole set each time it is called. A click reports the notice's index in that list,
 * together with its TextView, to the listener set at that moment.
 */
package com.tortelin.goodeasy.view.marqueen;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;
import android.widget.ViewFlipper;

import com.tortelin.goodeasy.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 公告滚动条：每次显示一条，超过一条时每 3 秒向上滚到下一条；点击回调当前条的位置。
 */
public class MarqueeView extends ViewFlipper {

    public interface OnItemClickListener {
        void onItemClick(int position, TextView textView);
    }

    /**
     * Keeps its own copy of the notices. Changing the caller's list after startWithList leaves the
     * shown lines as they were.
     */
    private final List<String> mNotices = new ArrayList<>();
    private OnItemClickListener mOnItemClickListener;

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(3000);
        // The in-animation moves from one parent height below (Y 1 to 0), and the out-animation
        // moves from 0 to one height above (-1). Each takes 500 ms, well within the 3000 ms
        // between flips.
        Animation in = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0,
                Animation.RELATIVE_TO_PARENT, 1, Animation.RELATIVE_TO_PARENT, 0);
        in.setDuration(500);
        Animation out = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, 0,
                Animation.RELATIVE_TO_PARENT, 0, Animation.RELATIVE_TO_PARENT, -1);
        out.setDuration(500);
        setInAnimation(in);
        setOutAnimation(out);
    }

    /** 换成这些公告并开始滚动 */
    public void startWithList(List<String> notices) {
        // Flipping is stopped before the children are replaced, because it is started again only
        // for more than one notice. Without this, a list of one or zero would keep the old flip
        // cycle running.
        stopFlipping();
        removeAllViews();
        mNotices.clear();
        // A null list is taken as empty, which leaves no children and no flipping.
        if (notices != null) {
            mNotices.addAll(notices);
        }
        for (int i = 0; i < mNotices.size(); i++) {
            addView(createTextView(mNotices.get(i), i));
        }
        // With one notice there is no other line to move to, so the flipper stays still.
        if (mNotices.size() > 1) {
            startFlipping();
        }
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    /**
     * The position is captured when the view is built. startWithList rebuilds every view, so each
     * index always matches mNotices.
     */
    private TextView createTextView(String text, final int position) {
        final TextView textView = new TextView(getContext());
        textView.setGravity(Gravity.CENTER_VERTICAL | Gravity.START);
        textView.setSingleLine(true);
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setTextColor(ContextCompat.getColor(getContext(), R.color.marquee_text));
        textView.setText(text);
        textView.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener is read at click time, so one set after startWithList still
                // receives the clicks.
                if (mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(position, textView);
                }
            }
        });
        return textView;
    }
}
