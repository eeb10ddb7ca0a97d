/*
 * Fades between two text views that carry the same text and size but separate colours, so moving
 * the fraction from 0 to 1 shifts the visible colour from the bottom colour to the top colour.
 * initAttrs fills both views from the gtv_ attributes with resource defaults. The public setters
 * keep the shared properties in step by writing to both views, and setOppositeAlpha splits the
 * fraction between them.
 */
package com.lormetro.gradienttabview;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.widget.TextView;

public class GradientTextView extends AbstractGradientView {

    private TextView mBotTextView;
    private TextView mTopTextView;

    public GradientTextView(Context context) {
        this(context, null);
    }

    public GradientTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Resolves the string resource and goes through setText(String) so both views get the same
     * text.
     */
    public void setText(int id) {
        setText(getContext().getResources().getString(id));
    }

    public void setText(String text) {
        mBotTextView.setText(text);
        mTopTextView.setText(text);
    }

    /**
     * Size here uses TextView's default unit, scaled pixels, whereas initAttrs sets pixels
     * directly.
     */
    public void setTextSize(float size) {
        mBotTextView.setTextSize(size);
        mTopTextView.setTextSize(size);
    }

    public void setBotTextColor(int color) {
        mBotTextView.setTextColor(color);
    }

    public void setTopTextColor(int color) {
        mTopTextView.setTextColor(color);
    }

    @Override
    protected void findView() {
        LayoutInflater.from(getContext()).inflate(R.layout.gradient_text, this, true);
        mBotTextView = findViewById(R.id.tv_bot);
        mTopTextView = findViewById(R.id.tv_top);
    }

    @Override
    protected void initAttrs(AttributeSet attrs) {
        final Resources res = getContext().getResources();
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.GradientTextView);

        mBotTextView.setText(a.getString(R.styleable.GradientTextView_gtv_text));
        mTopTextView.setText(a.getString(R.styleable.GradientTextView_gtv_text));

        // The default integer is read as sp and converted to pixels; with 14 and a scaled density
        // of 2 this gives 28 px, used only when gtv_text_size is absent.
        final float defaultSize = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                res.getInteger(R.integer.default_text_size), res.getDisplayMetrics());
        mBotTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                a.getDimension(R.styleable.GradientTextView_gtv_text_size, defaultSize));
        mTopTextView.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                a.getDimension(R.styleable.GradientTextView_gtv_text_size, defaultSize));

        // If neither colour attribute is set, both views get the same default colour and the fade
        // causes no visible change.
        mBotTextView.setTextColor(a.getColor(R.styleable.GradientTextView_gtv_bot_color,
                                             res.getColor(R.color.default_text_color)));
        mTopTextView.setTextColor(a.getColor(R.styleable.GradientTextView_gtv_top_color,
                                             res.getColor(R.color.default_text_color)));

        a.recycle();
    }

    @Override
    protected void setOppositeAlpha(float alpha) {
        mTopTextView.setAlpha(alpha);
        mBotTextView.setAlpha(1f - alpha);
    }

}
