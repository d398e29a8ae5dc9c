// Stand-in for iText DocumentException.
package document;

public class DocumentException extends Exception {
}
