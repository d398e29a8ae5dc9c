// Stand-in for iText Font: a text chunk's style (default style only).
package com.itextpdf.text;

public class Font {
}
