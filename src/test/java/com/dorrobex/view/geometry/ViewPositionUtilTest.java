/*
 * Checks ViewPositionUtil's tag text and rectangle against views laid out in real Robolectric
 * Activities. The xhdpi qualifier sets the density to 2, so each expected dp value is the pixel
 * value halved.
 */
package com.dorrobex.view.geometry;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.dorrobex.core.view.data.ValueMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "xhdpi")
public class ViewPositionUtilTest {

    /** Lays out a view of the given pixel size and place inside a 300 by 300 pixel frame. */
    private static View layOut(int x, int y, int width, int height) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout frame = new FrameLayout(activity);
        // The frame is fixed at 300 by 300 px, so a view placed near its edge is clipped to a
        // known size.
        activity.setContentView(frame, new FrameLayout.LayoutParams(300, 300));
        View view = new View(activity);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
        params.leftMargin = x;
        params.topMargin = y;
        frame.addView(view, params);
        // Running the main looper's pending work performs layout, so the view has its size and
        // position before it is measured.
        shadowOf(Looper.getMainLooper()).idle();
        return view;
    }

    @Test
    public void tagTextIsReadBackAndNullWhenUnset() {
        View view = layOut(0, 0, 10, 10);
        // No tag has been set yet, so null is expected.
        assertNull(ViewPositionUtil.getTagText(view));
        ViewPositionUtil.setTagText(view, "pay");
        assertEquals("pay", ViewPositionUtil.getTagText(view));
    }

    @Test
    public void viewRectIsInDp() {
        int[] frameAt = new int[2];
        View view = layOut(40, 61, 100, 50);
        ((View) view.getParent()).getLocationInWindow(frameAt);
        ValueMap rect = (ValueMap) ViewPositionUtil.getViewRect(view);
        // x and y are window positions, found as the frame's window offset plus the margin, halved
        // and rounded. A frame at 0,0 gives y = Math.round(61 / 2f) = Math.round(30.5) = 31.
        int x = Math.round((frameAt[0] + 40) / 2f);
        int y = Math.round((frameAt[1] + 61) / 2f);
        assertEquals(x, rect.get("x"));
        assertEquals(y, rect.get("top"));
        assertEquals(50, rect.get("width"));
        assertEquals(25, rect.get("height"));
        // right and bottom are the rounded x and y plus the dp size, so a frame at 0,0 gives
        // bottom 31 + 25 = 56.
        assertEquals(x + 50, rect.get("right"));
        assertEquals(y + 25, rect.get("bottom"));
    }

    @Test
    public void viewRectCoversOnlyTheVisiblePart() {
        // The 200 by 100 px view at 200,250 runs past the 300 px frame, so only 100 by 50 px
        // shows, which is 50 by 25 dp.
        ValueMap rect = (ValueMap) ViewPositionUtil.getViewRect(layOut(200, 250, 200, 100));
        assertEquals(50, rect.get("width"));
        assertEquals(25, rect.get("height"));
    }
}
