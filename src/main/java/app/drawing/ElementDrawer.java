package app.drawing;

import com.itextpdf.text.pdf.PdfContentByte;

/**
 * Draws an element onto a canvas.
 */
public interface ElementDrawer {

    /**
     * Draw element on the given canvas.
     */
    void draw(PdfContentByte canvas, float writeAt, float pageWidth,
              float baseline, float top, float bottom);
}
