// Stand-in for iText Chunk: named attributes (the text and style are not kept).
package com.itextpdf.text;

import java.util.HashMap;
import java.util.Map;

public class Chunk {
    public final Map<String, Object> attributes = new HashMap<>();
    public Object role;

    public Chunk(String content, Font style) {
    }

    public void setAttribute(String name, Object value) {
        attributes.put(name, value);
    }
}
