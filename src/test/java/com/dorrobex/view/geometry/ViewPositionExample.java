package com.dorrobex.view.geometry;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Lays out a view of -Dwidth by -Dheight pixels at -Dx, -Dy in an Activity, tags it with -Dtag
 * and prints the tag read back and the view's rectangle in dp.
 */
@RunWith(RobolectricTestRunner.class)
public class ViewPositionExample {

    @Test
    public void run() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        FrameLayout frame = new FrameLayout(activity);
        activity.setContentView(frame);
        View view = new View(activity);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                Integer.getInteger("width", 100), Integer.getInteger("height", 100));
        params.leftMargin = Integer.getInteger("x", 0);
        params.topMargin = Integer.getInteger("y", 0);
        frame.addView(view, params);
        ViewPositionUtil.setTagText(view, System.getProperty("tag", "example"));
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("tag: " + ViewPositionUtil.getTagText(view));
        System.out.println("rect: " + ViewPositionUtil.getViewRect(view));
    }
}
