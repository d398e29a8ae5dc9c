// Stand-in for iText PdfContentByte: strokes paths onto an android.graphics.Canvas, in the canvas's own coordinates.
package com.itextpdf.text.pdf;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import java.util.ArrayDeque;

public class PdfContentByte {
    private final Canvas canvas;
    private final Paint paint = new Paint();
    private final Path path = new Path();
    private final ArrayDeque<Float> widths = new ArrayDeque<>();

    public PdfContentByte(Canvas canvas) {
        this.canvas = canvas;
        paint.setStyle(Paint.Style.STROKE);
    }

    public void saveState() {
        canvas.save();
        // Only the stroke width is kept with the canvas state; a PDF state save also keeps
        // colours, dashes and other settings.
        widths.push(paint.getStrokeWidth());
    }

    public void restoreState() {
        canvas.restore();
        paint.setStrokeWidth(widths.pop());
    }

    public void setLineWidth(float width) {
        paint.setStrokeWidth(width);
    }

    public void moveTo(float x, float y) {
        path.moveTo(x, y);
    }

    public void lineTo(float x, float y) {
        path.lineTo(x, y);
    }

    public void stroke() {
        canvas.drawPath(path, paint);
        path.reset();
    }
}
