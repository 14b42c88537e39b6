package com.welvanor.party.party_stickerView;

import android.graphics.RectF;

class PartyStickerRectUtils {

    // Fills outRect with the bounds of the given x/y point pairs, each rounded to one decimal place
    static void calculateBounds(RectF outRect, float[] points) {

        // Edges start inverted so the first point replaces each one. With no points the rect stays
        // infinite, and sort() turns it into left/top -inf and right/bottom +inf.
        outRect.set(Float.POSITIVE_INFINITY, Float.POSITIVE_INFINITY, Float.NEGATIVE_INFINITY, Float.NEGATIVE_INFINITY);

        // Stepping by 2 from index 1 ignores an odd trailing value.
        for (int i = 1; i < points.length; i += 2) {
            float x = Math.round(points[i - 1] * 10) / 10f;
            float y = Math.round(points[i] * 10) / 10f;
            outRect.left = x < outRect.left ? x : outRect.left;
            outRect.top = y < outRect.top ? y : outRect.top;
            outRect.right = x > outRect.right ? x : outRect.right;
            outRect.bottom = y > outRect.bottom ? y : outRect.bottom;
        }
        outRect.sort();
    }
}
