/*
 * Defines the crop window limits and the anchors, each a bit set of the edges it moves: left 1,
 * top 2, right 4, bottom 8, with corners as their sums.
 */
package me.alnerix.imaging.core.clip;

import android.graphics.RectF;

/**
 * Crop window sizes and the anchors (edges and corners) by which the window is dragged.
 */
public interface IMGClip {

    /**
     * How near (px) a touch must be to an edge to grab it.
     */
    float CLIP_CORNER_SIZE = 48f;

    /**
     * Smallest side of the crop window (px).
     */
    float CLIP_FRAME_MIN = 80f;

    /**
     * For example RIGHT_BOTTOM is 4 | 8 = 12, so move changes both right and bottom.
     */
    enum Anchor {
        LEFT(1), TOP(2), RIGHT(4), BOTTOM(8),
        LEFT_TOP(3), RIGHT_TOP(6), LEFT_BOTTOM(9), RIGHT_BOTTOM(12);

        private final int v;

        Anchor(int v) {
            this.v = v;
        }

        /**
         * Anchor of the given edge bits, null when no edge is hit.
         */
        public static Anchor valueOf(int v) {
            // Bit value 0, a touch away from every edge, matches no anchor and yields null.
            for (Anchor anchor : values()) {
                if (anchor.v == v) {
                    return anchor;
                }
            }
            return null;
        }

        /**
         * Moves this anchor's edges of frame by dx/dy, kept inside bounds and no smaller than
         * CLIP_FRAME_MIN.
         */
        public void move(RectF frame, RectF bounds, float dx, float dy) {
            if ((v & 1) != 0) {
                // Clamped twice: with left 100, right 300 and bounds.left 0, dx -150 puts left at
                // 0, while dx +250 stops it at right - CLIP_FRAME_MIN = 220.
                frame.left = Math.max(bounds.left, Math.min(frame.left + dx, frame.right - CLIP_FRAME_MIN));
            }
            if ((v & 2) != 0) {
                frame.top = Math.max(bounds.top, Math.min(frame.top + dy, frame.bottom - CLIP_FRAME_MIN));
            }
            if ((v & 4) != 0) {
                frame.right = Math.min(bounds.right, Math.max(frame.right + dx, frame.left + CLIP_FRAME_MIN));
            }
            if ((v & 8) != 0) {
                frame.bottom = Math.min(bounds.bottom, Math.max(frame.bottom + dy, frame.top + CLIP_FRAME_MIN));
            }
        }
    }
}
