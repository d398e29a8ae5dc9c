package app.drawing;

import graphics.ContentCanvas;

/**
 * Draws an element onto a canvas.
 */
public interface ElementDrawer {

    /**
     * Draw element on the given canvas.
     */
    void draw(ContentCanvas canvas, float writeAt, float pageWidth,
              float baseline, float top, float bottom);
}
