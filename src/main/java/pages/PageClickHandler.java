/*
 * position is the tapped page's index in the grid, which DocumentActivity passes on to the viewer.
 */
package pages;

/** Told which page was tapped. */
public interface PageClickHandler extends PageClickCallback {
    void onPageClick(int position);
}
