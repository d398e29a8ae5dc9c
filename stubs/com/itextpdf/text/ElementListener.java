// Stand-in for iText ElementListener: receives document elements.
package com.itextpdf.text;

public interface ElementListener {
    boolean add(Element element) throws DocumentException;
}
