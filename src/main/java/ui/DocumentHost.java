package ui;

/** The screen hosting a page grid; the long-click listener casts it to DocumentActivity. */
public interface DocumentHost {
}
