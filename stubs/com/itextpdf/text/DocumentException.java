// Stand-in for iText DocumentException.
package com.itextpdf.text;

public class DocumentException extends Exception {
}
