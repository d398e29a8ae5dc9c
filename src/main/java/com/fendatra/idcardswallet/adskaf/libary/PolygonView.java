/*
 * Draggable four-corner crop outline drawn over an image. setPoints copies corners in from a
 * caller such as the image display step, and getPoints hands out copies. onTouchEvent moves one
 * corner at a time between a down and an up, redrawing as it goes.
 */
package com.fendatra.idcardswallet.adskaf.libary;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import java.util.HashMap;
import java.util.Map;

/** A crop quadrilateral over an image, with four corner handles to drag. */
public class PolygonView extends FrameLayout {
    /**
     * Handle radius in pixels; a touch within twice this distance of a corner can grab it.
     */
    private static final float HANDLE_RADIUS = 24;
    /** Corners in this view's coordinates: 0 top-left, 1 top-right, 2 bottom-left, 3 bottom-right. */
    private final PointF[] corners = {new PointF(), new PointF(), new PointF(), new PointF()};
    private final Paint line = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint handle = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Index of the corner being dragged, or -1 when there is none.
     */
    private int dragged = -1;

    public PolygonView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A FrameLayout skips onDraw by default; this turns drawing back on so the outline and
        // handles appear.
        setWillNotDraw(false);
        line.setColor(Color.CYAN);
        line.setStrokeWidth(4);
        handle.setColor(Color.CYAN);
        handle.setAlpha(160);
    }

    /** The four corners, keys 0..3 = top-left, top-right, bottom-left, bottom-right. */
    public Map<Integer, PointF> getPoints() {
        // New PointF objects, so callers can change them without moving the drawn corners.
        Map<Integer, PointF> points = new HashMap<>();
        for (int i = 0; i < 4; i++) {
            points.put(i, new PointF(corners[i].x, corners[i].y));
        }
        return points;
    }

    public void setPoints(Map<Integer, PointF> points) {
        for (int i = 0; i < 4; i++) {
            // Values are copied into the existing corners, and keys 0 to 3 must all be present.
            corners[i].set(points.get(i));
        }
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Around the quadrilateral: TL, TR, BR, BL
        int[] order = {0, 1, 3, 2};
        // Visiting index 3 before 2 walks around the shape, so the lines form the quadrilateral
        // instead of crossing. Each step also draws the handle at its start corner, so all four
        // handles are drawn.
        for (int i = 0; i < 4; i++) {
            PointF a = corners[order[i]], b = corners[order[(i + 1) % 4]];
            canvas.drawLine(a.x, a.y, b.x, b.y, line);
            canvas.drawCircle(a.x, a.y, HANDLE_RADIUS, handle);
        }
    }

    /** A touch near a handle drags that corner, kept inside this view. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // On down, the nearest corner closer than 2 × 24 = 48 px wins. For example,
                // corners 30 px and 40 px away pick the first, and a touch 60 px from every corner
                // grabs nothing.
                dragged = -1;
                float nearest = 2 * HANDLE_RADIUS;
                for (int i = 0; i < 4; i++) {
                    float d = (float) Math.hypot(corners[i].x - event.getX(), corners[i].y - event.getY());
                    if (d < nearest) {
                        nearest = d;
                        dragged = i;
                    }
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (dragged >= 0) {
                    // Clamped to 0..width and 0..height, so dragging past an edge pins the corner
                    // on the border.
                    corners[dragged].set(Math.max(0, Math.min(getWidth(), event.getX())),
                            Math.max(0, Math.min(getHeight(), event.getY())));
                    invalidate();
                }
                break;
            default:
                // Up, cancel and any other action end the drag.
                dragged = -1;
        }
        // Returning false for a missed down lets the touch pass to the views behind; returning
        // true keeps the move events coming.
        return dragged >= 0;
    }
}
