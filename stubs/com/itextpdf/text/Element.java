// Stand-in for iText Element: a piece of a document.
package com.itextpdf.text;

import java.util.List;

public interface Element {
    List getChunks();

    boolean process(ElementListener listener);

    int type();

    boolean isContent();

    boolean isNestable();
}
