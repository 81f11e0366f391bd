package com.dorrobex.core.display;

import android.content.res.Resources;

/**
 * Converts between pixels and dp by the display density of the system resources.
 */
public class DensityUtil {

    public static int pxToDp(int px) {
        return Math.round(px / Resources.getSystem().getDisplayMetrics().density);
    }

}
