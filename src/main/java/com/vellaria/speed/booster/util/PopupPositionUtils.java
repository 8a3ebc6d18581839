/*
 * Computes screen coordinates for a popup placed beside an anchor view. It uses the anchor's
 * on-screen position and padding, the screen size from DimensionUtils, and the content view's own
 * measured size. Both methods return {x, y}.
 */
package com.vellaria.speed.booster.util;

import android.view.View;

import com.vellaria.speed.booster.App;

public class PopupPositionUtils {

    /**
     * Chooses the vertical side first, then puts the popup to the right of the anchor if it fits
     * there, otherwise to the left, with a 20 dp gap either way.
     */
    public static int[] calculatePopupLocation(final View anchorView, final View contentView) {
        int[] targetImagePos = new int[2];
        anchorView.getLocationOnScreen(targetImagePos);

        final int targetImageHeight = anchorView.getHeight();
        final int targetImageWidth = anchorView.getWidth();
        final int targetImagePaddingTop = anchorView.getPaddingTop();
        final int targetImagePaddingLeft = anchorView.getPaddingLeft();

        final int screenHeight = DimensionUtils.getScreenHeight(App.getInstance());
        final int screenWidth = DimensionUtils.getScreenWidth(App.getInstance());

        // Zero specs mean UNSPECIFIED, so the content reports its own preferred size.
        contentView.measure(0, 0);
        final int tooltipHeight = contentView.getMeasuredHeight();
        final int tooltipWidth = contentView.getMeasuredWidth();

        int finalX;
        int finalY;

        final int topViewOverY = targetImagePos[1] + targetImageHeight;
        // Example: screen height 2000 and an anchor at y 1800 that is 100 high leave 2000 - 1900 =
        // 100 px below. A 300-high popup therefore goes on top, at y = 1800 - 300 + 100 -
        // paddingTop.
        final boolean overTop = screenHeight - topViewOverY < tooltipHeight;

        if (overTop) { // top
            // This x is replaced below by the left or right choice.
            finalX = screenWidth - tooltipWidth;
            finalY = targetImagePos[1] - tooltipHeight + targetImageHeight - targetImagePaddingTop;
        } else { // bottom
            finalX = screenWidth - tooltipWidth;
            // The height terms cancel, leaving the anchor's top plus its top padding.
            finalY = targetImagePos[1] + targetImageHeight - targetImageHeight + targetImagePaddingTop;
        }

        // Calculate left/right
        final boolean overRight = screenWidth - targetImagePos[0] - targetImageWidth > tooltipWidth;

        // Calculate horizontal margin
        int screenMargin = DimensionUtils.dpToPx(App.getInstance(), 20);

        // Example: screen width 1080 and an anchor at x 100 that is 200 wide leave 780 px on the
        // right. A 500-wide popup goes right, at 300 + paddingLeft + margin.
        if (overRight) {
            finalX = targetImagePos[0] + targetImageWidth + targetImagePaddingLeft + screenMargin;
        } else {
            finalX = targetImagePos[0] - tooltipWidth - targetImagePaddingLeft - screenMargin;
        }

        return new int[]{finalX, finalY};
    }

    /**
     * Same vertical placement as calculatePopupLocation with an offset of 0. Here x stays at
     * screen width minus content width, so the popup's right edge meets the screen's right edge.
     */
    public static int[] calculateVerticalLocation(final View anchorView, final View contentView) {
        int[] targetImagePos = new int[2];
        anchorView.getLocationOnScreen(targetImagePos);

        final int targetImageHeight = anchorView.getHeight();
        final int targetImagePaddingTop = anchorView.getPaddingTop();

        final int screenHeight = DimensionUtils.getScreenHeight(App.getInstance());
        final int screenWidth = DimensionUtils.getScreenWidth(App.getInstance());

        contentView.measure(0, 0);
        final int tooltipHeight = contentView.getMeasuredHeight();
        final int tooltipWidth = contentView.getMeasuredWidth();

        int finalX;
        int finalY;

        // Calculate offset
        int offset = 0;

        final int topViewOverY = targetImagePos[1] + targetImageHeight + offset;
        final boolean overTop = screenHeight - topViewOverY < tooltipHeight;

        if (overTop) { // top
            finalX = screenWidth - tooltipWidth;
            finalY = targetImagePos[1] - tooltipHeight + targetImageHeight - targetImagePaddingTop - offset;
        } else { // bottom
            finalX = screenWidth - tooltipWidth;
            finalY = targetImagePos[1] + targetImageHeight - targetImageHeight + targetImagePaddingTop + offset;
        }

        return new int[]{finalX, finalY};
    }

}
