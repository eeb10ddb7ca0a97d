/*
 * Robolectric unit tests for an image view and a text view, each holding a bottom and a top child
 * layer that are looked up by id. Each test builds a view from an attribute set or the plain
 * constructor, calls its setters, then reads back each layer's drawable, text, size, color or
 * alpha. The alpha tests set alpha a on the container and expect the bottom layer at 1 - a and the
 * top layer at a. The last test saves hierarchy state and restores it into a new view to show the
 * fade survives.
 */
package com.lormetro.gradienttabview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Parcelable;
import android.util.SparseArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class GradientViewTest {
    /**
     * One application context serves every test, but each test builds its own fresh views, so no
     * view state carries between tests.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    private static void assertFade(View view, int botId, int topId, float bot, float top) {
        // The 1e-6 tolerance absorbs float rounding, since values such as 1 - 0.7f are not exactly
        // 0.3f.
        assertEquals(bot, view.findViewById(botId).getAlpha(), 1e-6f);
        assertEquals(top, view.findViewById(topId).getAlpha(), 1e-6f);
    }

    private static int resId(View view, int id) {
        // The Robolectric shadow records which resource id a drawable was loaded from, so this
        // only works for resource drawables, not for ColorDrawable instances built in code.
        return shadowOf(((ImageView) view.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    private static void assertText(View view, String text, float size, int bot, int top) {
        TextView botText = view.findViewById(R.id.tv_bot);
        TextView topText = view.findViewById(R.id.tv_top);
        assertEquals(text, botText.getText().toString());
        assertEquals(text, topText.getText().toString());
        // An exact delta of 0 is used because the expected sizes are already in pixels.
        assertEquals(size, botText.getTextSize(), 0f);
        assertEquals(size, topText.getTextSize(), 0f);
        assertEquals(bot, botText.getCurrentTextColor());
        assertEquals(top, topText.getCurrentTextColor());
    }

    @Test
    public void imageAttributesFillEachLayerAndOnlyBottomShows() {
        GradientImageView view = new GradientImageView(context, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.giv_bot_src, "@android:drawable/star_on")
                .addAttribute(R.attr.giv_top_src, "@android:drawable/star_off").build());
        assertEquals(android.R.drawable.star_on, resId(view, R.id.iv_bot));
        assertEquals(android.R.drawable.star_off, resId(view, R.id.iv_top));
        // Right after inflation, only the bottom layer is visible and the top one is fully
        // transparent.
        assertFade(view, R.id.iv_bot, R.id.iv_top, 1f, 0f);

        GradientImageView plain = new GradientImageView(context);
        assertNull(((ImageView) plain.findViewById(R.id.iv_bot)).getDrawable());
        assertNull(((ImageView) plain.findViewById(R.id.iv_top)).getDrawable());
    }

    @Test
    public void imageSettersFillTheirOwnLayer() {
        GradientImageView view = new GradientImageView(context);
        Drawable red = new ColorDrawable(0xFFFF0000);
        Drawable blue = new ColorDrawable(0xFF0000FF);
        view.setBotDrawable(red);
        view.setTopDrawable(blue);
        assertSame(red, ((ImageView) view.findViewById(R.id.iv_bot)).getDrawable());
        assertSame(blue, ((ImageView) view.findViewById(R.id.iv_top)).getDrawable());

        view.setBotResource(android.R.drawable.star_off);
        view.setTopResource(android.R.drawable.star_on);
        assertEquals(android.R.drawable.star_off, resId(view, R.id.iv_bot));
        assertEquals(android.R.drawable.star_on, resId(view, R.id.iv_top));
    }

    @Test
    public void imageAlphaFadesChildrenNotContainer() {
        GradientImageView view = new GradientImageView(context);
        view.setAlpha(0.3f);
        assertFade(view, R.id.iv_bot, R.id.iv_top, 0.7f, 0.3f);
        // The container itself stays opaque, because the alpha is passed on to the children as a
        // cross-fade.
        assertEquals(1f, view.getAlpha(), 0f);
    }

    /**
     * At xhdpi density a dp value would be doubled, so reading back 20 shows the px unit is
     * applied unscaled.
     */
    @Test
    @Config(qualifiers = "xhdpi")
    public void textAttributesStyleBothLayers() {
        GradientTextView view = new GradientTextView(context, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.gtv_text, "Home")
                .addAttribute(R.attr.gtv_text_size, "20px")
                .addAttribute(R.attr.gtv_bot_color, "#FF0000")
                .addAttribute(R.attr.gtv_top_color, "#0000FF").build());
        assertText(view, "Home", 20f, 0xFFFF0000, 0xFF0000FF);
    }

    @Test
    public void missingTextAttributesFallBackToDefaults() {
        int color = context.getColor(R.color.default_text_color);
        // The integer resource is expected back as the raw pixel text size, so no density scaling
        // is applied to the default.
        assertText(new GradientTextView(context), "",
                context.getResources().getInteger(R.integer.default_text_size), color, color);
    }

    @Test
    public void textSettersApplyToTheirLayers() {
        GradientTextView view = new GradientTextView(context);
        view.setText("Feed");
        // The default Robolectric density is mdpi with font scale 1, so 18 reads back as 18.
        view.setTextSize(18f);
        view.setBotTextColor(0xFF00FF00);
        view.setTopTextColor(0xFFFF00FF);
        assertText(view, "Feed", 18f, 0xFF00FF00, 0xFFFF00FF);

        // The resource-id overload resolves the string, and size and colors are expected to stay
        // as they were.
        view.setText(android.R.string.ok);
        assertText(view, context.getString(android.R.string.ok), 18f, 0xFF00FF00, 0xFFFF00FF);
    }

    @Test
    public void textAlphaFadesLayers() {
        GradientTextView view = new GradientTextView(context);
        view.setAlpha(0.25f);
        assertFade(view, R.id.tv_bot, R.id.tv_top, 0.75f, 0.25f);
    }

    @Test
    public void restoredViewShowsSavedFade() {
        GradientTextView saved = new GradientTextView(context);
        // Hierarchy state is keyed by view id, so the saved and restored views must share id 1 for
        // the state to be matched.
        saved.setId(1);
        saved.setAlpha(0.7f);
        SparseArray<Parcelable> state = new SparseArray<>();
        saved.saveHierarchyState(state);

        GradientTextView restored = new GradientTextView(context);
        restored.setId(1);
        restored.restoreHierarchyState(state);
        // A saved alpha of 0.7 gives a bottom of 1 - 0.7 = 0.3 and a top of 0.7, the same as a
        // live setAlpha call.
        assertFade(restored, R.id.tv_bot, R.id.tv_top, 0.3f, 0.7f);
    }
}
