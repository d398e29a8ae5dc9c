// Stand-in for iText Chunk: text with named attributes (the style is not kept).
package document;

import java.util.HashMap;
import java.util.Map;

public class TextChunk {
    public final String content;
    public final Map<String, Object> attributes = new HashMap<>();
    public Object role;

    public TextChunk(String content, TextStyle style) {
        this.content = content;
    }

    public void setAttribute(String name, Object value) {
        attributes.put(name, value);
    }
}
