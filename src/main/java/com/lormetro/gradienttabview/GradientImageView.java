/*
 * Shows two stacked images and fades between them: setOppositeAlpha gives the top image the
 * fraction and the bottom image its complement, so at 0 only the bottom one shows. Drawables come
 * from the giv_bot_src and giv_top_src attributes and can be replaced later through the setters.
 */
package com.lormetro.gradienttabview;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;

public class GradientImageView extends AbstractGradientView {

    private ImageView mBotImageView;
    private ImageView mTopImageView;

    public GradientImageView(Context context) {
        this(context, null);
    }

    public GradientImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setBotDrawable(Drawable drawable) {
        mBotImageView.setImageDrawable(drawable);
    }

    public void setTopDrawable(Drawable drawable) {
        mTopImageView.setImageDrawable(drawable);
    }

    public void setBotResource(int id) {
        mBotImageView.setImageResource(id);
    }

    public void setTopResource(int id) {
        mTopImageView.setImageResource(id);
    }

    @Override
    protected void findView() {
        // Attaching to this view makes the inflated children findable at once, which initAttrs and
        // setOppositeAlpha need during construction.
        LayoutInflater.from(getContext()).inflate(R.layout.gradient_image, this, true);
        mBotImageView = findViewById(R.id.iv_bot);
        mTopImageView = findViewById(R.id.iv_top);
    }

    @Override
    protected void initAttrs(AttributeSet attrs) {
        TypedArray a = getContext().obtainStyledAttributes(attrs, R.styleable.GradientImageView);

        mBotImageView.setImageDrawable(a.getDrawable(R.styleable.GradientImageView_giv_bot_src));
        mTopImageView.setImageDrawable(a.getDrawable(R.styleable.GradientImageView_giv_top_src));

        a.recycle();
    }

    @Override
    protected void setOppositeAlpha(float alpha) {
        // For 0.3 the bottom image gets 0.7 and the top 0.3, so the two opacities always add up to
        // 1.
        mBotImageView.setAlpha(1f - alpha);
        mTopImageView.setAlpha(alpha);
    }

}
