package com.tortelin.goodeasy.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.TextView;

import com.tortelin.goodeasy.R;

/**
 * 标题栏消息数等处的圆形角标：红色圆底，中间白色数字，用 setText(String) 设置。
 */
public class CircleBar extends TextView {

    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CircleBar(Context context) {
        this(context, null);
    }

    public CircleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        circlePaint.setColor(ContextCompat.getColor(context, R.color.circle_bar_bg));
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        // Dropping font padding keeps the number visually centered inside the small circle.
        setIncludeFontPadding(false);
        setSingleLine(true);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // The radius is half the smaller side, e.g. 40x30 gives 15, so a wide view still shows a
        // circle rather than a pill.
        canvas.drawCircle(cx, cy, Math.min(cx, cy), circlePaint);
        // The circle is drawn before super.onDraw so the text lands on top of it.
        super.onDraw(canvas);
    }
}
