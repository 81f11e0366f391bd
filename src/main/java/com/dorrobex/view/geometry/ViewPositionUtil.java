/*
 * Helpers that keep a string on a view under a fixed tag key, and that report a view's visible
 * size and window position as a ValueMap of converted values.
 */
package com.dorrobex.view.geometry;

import android.graphics.Rect;
import android.view.View;

import com.dorrobex.core.display.DensityUtil;
import com.dorrobex.core.view.data.ValueMap;
import com.fuboinc.ay.R;

public class ViewPositionUtil {

    public static final String getTagText(View view){

        // The resource id serves only as the tag key, and a non-String stored under it makes this
        // cast throw ClassCastException.
        return (String) view.getTag(R.color.gray_text);
    }

    public static final void setTagText(View view,String tagText){

        view.setTag(R.color.gray_text,tagText);
    }


    // Visible size and window position of the view, each converted through DensityUtil.
    public static Object getViewRect(View view) {
        Rect rect = new Rect();
        view.getLocalVisibleRect(rect);
        int realWidth = DensityUtil.pxToDp(rect.width());
        int realHeight = DensityUtil.pxToDp(rect.height());
        int[] location = new int[2];
        view.getLocationInWindow(location);
        int realStartX = DensityUtil.pxToDp(location[0]);
        int realStartY = DensityUtil.pxToDp(location[1]);
        ValueMap root = new ValueMap();
        root.put("x", realStartX);
        root.put("y", realStartY);
        root.put("left", realStartX);
        root.put("top", realStartY);
        // right and bottom add the converted size to the converted start, so x 10 and width 50
        // give right 60.
        root.put("right", realStartX + realWidth);
        root.put("bottom", realStartY + realHeight);
        root.put("width", realWidth);
        root.put("height", realHeight);
        return root;
    }

}
