// Stand-in for iText ElementListener: receives document elements.
package document;

public interface ElementListener {
    boolean add(DocumentElement element) throws DocumentException;
}
