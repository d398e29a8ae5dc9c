// Stand-in for iText Font: a text chunk's style (default style only).
package document;

public class TextStyle {
}
