// Stand-in for iText Element: a piece of a document.
package document;

import java.util.List;

public interface DocumentElement {
    List getChunks();

    boolean process(ElementListener listener);

    int type();

    boolean isContent();

    boolean isNestable();
}
