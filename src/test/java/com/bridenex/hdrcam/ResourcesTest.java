/*
 * Robolectric tests of the packaged resources and assets. One checks that a colour, a drawable,
 * strings, a layout and a view inside it resolve from literal numeric ids. The other draws the
 * bottle view over a bottom image and an empty cap decoded from assets, then compares its pixels
 * with the source image.
 */
package com.bridenex.hdrcam;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.view.ContextThemeWrapper;
import org.robolectric.RuntimeEnvironment;

import com.camera.hdrcam.widget.MaskBottleView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ResourcesTest {
    private final Context context = RuntimeEnvironment.getApplication();

    @Test
    public void literalIdsOfEachTypeResolve() {
        assertEquals(0xFF000000, context.getResources().getColor(2131034142));
        assertNotNull(context.getResources().getDrawable(2131165279));
        assertEquals("path", context.getString(2131558463));
        assertEquals("", context.getString(2131558466));
        // The context is wrapped in the app theme so theme attributes used by the layout resolve
        // during inflation.
        View main = View.inflate(new ContextThemeWrapper(context, R.style.AppTheme), 2131427358, null);
        assertNotNull(main.findViewById(2131230958));
    }

    /** PIP: the bottle view shows the bottom image where it is opaque and the (empty) cap elsewhere. */
    @Test
    public void bottleViewComposesAssetImages() throws Exception {
        Bitmap ring = BitmapFactory.decodeStream(context.getAssets().open("pip_dpz_wuq/bottom_kwc_zjy/00.png"));
        Bitmap cap = BitmapFactory.decodeStream(context.getAssets().open("empty_img_vbj_yim.png"));
        MaskBottleView view = new MaskBottleView(context);
        FrameLayout parent = new FrameLayout(context);
        // A parent with an exact 320x320 measure and layout gives the view its size before the
        // bitmaps are set and it is drawn.
        parent.addView(view, new ViewGroup.LayoutParams(320, 320));
        parent.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY));
        parent.layout(0, 0, 320, 320);
        view.setBottleBitmaps(ring, ring);
        view.setCapBitmap(cap);
        Bitmap shot = Bitmap.createBitmap(320, 320, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(shot));
        // The ring at the view's left edge, halfway down, must match the bottom image's sample
        // pixel. The centre shows neither the ring nor the empty cap, so it stays transparent.
        assertEquals(ring.getPixel(2, 60), shot.getPixel(4, 160));
        assertEquals(Color.TRANSPARENT, shot.getPixel(160, 160));
    }
}
