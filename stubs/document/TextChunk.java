// Stand-in for iText Chunk: named attributes (the text and style are not kept).
package document;

import java.util.HashMap;
import java.util.Map;

public class TextChunk {
    public final Map<String, Object> attributes = new HashMap<>();
    public Object role;

    public TextChunk(String content, TextStyle style) {
    }

    public void setAttribute(String name, Object value) {
        attributes.put(name, value);
    }
}
