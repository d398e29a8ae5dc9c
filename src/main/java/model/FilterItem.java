/*
 * An immutable pair: both fields are final and set only by the constructor.
 */
package model;

/**
 * One entry of the filter list: its label and its ImageFilter type.
 */
public class FilterItem {
    public final String title;

    public final int filterType;

    public FilterItem(String title, int filterType) {
        this.title = title;
        this.filterType = filterType;
    }
}
