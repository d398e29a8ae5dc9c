/*
 * Horizontal rule for iText documents that acts both as an Element that can be added to a document
 * and as the ElementDrawer that paints it. getChunks packs the element into one chunk tagged with
 * this object, and draw strokes the line on the canvas.
 */
package app.drawing;

import com.itextpdf.text.Chunk;
import com.itextpdf.text.DocumentException;
import com.itextpdf.text.Element;
import com.itextpdf.text.ElementListener;
import com.itextpdf.text.Font;
import com.itextpdf.text.pdf.PdfContentByte;

import java.util.ArrayList;
import java.util.List;

public class SeparatorElement implements ElementDrawer, Element {

    @Override
    public List getChunks() {
        ArrayList<Chunk> list = new ArrayList<Chunk>();
        Font style = new Font();
        Chunk ck = new Chunk("\uFFFC", style);
        ck.setAttribute("SEPARATOR",
                new Object[]{this, Boolean.TRUE});
        ck.role = null;
        list.add(ck);
        return list;
    }

    @Override
    public boolean process(ElementListener listener) {
        try {
            // A DocumentException from the listener is reported as false rather than thrown.
            return listener.add(this);
        } catch (DocumentException de) {
            return false;
        }
    }

    // element type code
    @Override
    public int type() {
        return 55;
    }

    @Override
    public boolean isContent() {
        return false;
    }

    @Override
    public boolean isNestable() {
        return true;
    }

    @Override
    public void draw(PdfContentByte canvas, float xPosition,
                     float yPosition, float maxY, float minY, float height) {
        canvas.saveState();
        // estimate a suitable width
        float FRACTION = 100.0F;
        float AVAILABLE_WIDTH = maxY - xPosition;
        float LINE_WIDTH = 1f;
        // A FRACTION of 100 makes width equal AVAILABLE_WIDTH and remaining zero. With xPosition
        // 36 and maxY 559, the line runs from x 36 to x 559 at y equal to height, with thickness
        // 1.
        float width = (AVAILABLE_WIDTH * FRACTION / 100.0F);
        float remaining = (AVAILABLE_WIDTH - width) / 2.0F;
        float xStart = remaining + xPosition;
        float yStart = height + 0.0F;
        float xEnd = remaining + width + xPosition;
        float yEnd = height + 0.0F;
        float thickness = (LINE_WIDTH == 0.0F ? 0.2F : LINE_WIDTH);
        canvas.setLineWidth(thickness);
        canvas.moveTo(xStart, yStart);
        canvas.lineTo(xEnd, yEnd);
        canvas.stroke();
        canvas.restoreState();
    }
}
