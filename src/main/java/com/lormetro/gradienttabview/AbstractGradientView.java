/*
 * Cross-fades two child views owned by a subclass using one fraction kept in mAlpha. Construction
 * calls findView, then initAttrs, then sets the fraction to 0. setAlpha passes each value to
 * setOppositeAlpha and then records it, and saved state carries the fraction in a Bundle beside
 * the superclass state.
 */
package com.lormetro.gradienttabview;

import android.content.Context;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public abstract class AbstractGradientView extends FrameLayout {
    private static final String KEY_INSTANCE = "instance";
    private static final String KEY_ALPHA = "alpha";
    private static final float DEFAULT_ALPHA = 0f;

    private float mAlpha;

    public AbstractGradientView(Context context) {
        this(context, null);
    }

    public AbstractGradientView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(attrs);
    }

    /**
     * Overrides View.setAlpha without calling super, so the container's own opacity is left alone
     * and only the two children fade.
     */
    public void setAlpha(float alpha) {
        setOppositeAlpha(alpha);
        mAlpha = alpha;
    }

    protected abstract void findView();

    protected abstract void setOppositeAlpha(float alpha);

    protected abstract void initAttrs(AttributeSet attrs);

    @Override
    protected Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        bundle.putParcelable(KEY_INSTANCE, super.onSaveInstanceState());
        bundle.putFloat(KEY_ALPHA, mAlpha);

        return bundle;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        if (state instanceof Bundle) {
            Bundle bundle = (Bundle) state;
            setAlpha(bundle.getFloat(KEY_ALPHA));
            super.onRestoreInstanceState(bundle.getParcelable(KEY_INSTANCE));
        } else {
            super.onRestoreInstanceState(state);
        }
    }

    /**
     * Runs inside the superclass constructor, before subclass field initializers, so subclass view
     * fields must stay declared without initializers or these assignments would be overwritten
     * afterwards.
     */
    private void init(AttributeSet attrs) {
        findView();
        initAttrs(attrs);
        initAlpha();
    }

    private void initAlpha() {
        mAlpha = DEFAULT_ALPHA;
        setAlpha(mAlpha);
    }

}
