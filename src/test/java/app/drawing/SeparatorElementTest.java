/*
 * Checks that a SeparatorElement exposes itself through one chunk and draws a horizontal line over
 * the span it is given, with Robolectric's native graphics so drawn pixels can be read back.
 */
package app.drawing;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.itextpdf.text.Chunk;
import com.itextpdf.text.pdf.PdfContentByte;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class SeparatorElementTest {

    @Test
    public void givesOneSeparatorChunkAndItsType() {
        SeparatorElement element = new SeparatorElement();
        List<?> chunks = element.getChunks();
        assertEquals(1, chunks.size());
        // The chunk's SEPARATOR attribute holds an array whose first entry must be the element
        // itself.
        Object[] separator = (Object[]) ((Chunk) chunks.get(0)).attributes.get("SEPARATOR");
        assertSame(element, separator[0]);
        assertEquals(55, element.type());
    }

    @Test
    public void drawsAHorizontalLineOfTheSpan() {
        Bitmap bitmap = Bitmap.createBitmap(20, 10, Bitmap.Config.ARGB_8888);
        // Drawn from x 4 to 15 at y 5.5; the loop then demands that only row 5, columns 4 through
        // 14, is painted and every other pixel stays fully transparent.
        new SeparatorElement().draw(new PdfContentByte(new Canvas(bitmap)), 4f, 0f, 15f, 0f, 5.5f);
        for (int y = 0; y < 10; y++) {
            for (int x = 0; x < 20; x++) {
                assertEquals(x + "," + y, y == 5 && x >= 4 && x < 15, bitmap.getPixel(x, y) != 0);
            }
        }
    }
}
