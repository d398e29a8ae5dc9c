/*
 * A plain data holder with public fields and only Java's default constructor; id starts at 0.
 */
package entity;

/**
 * A row of the Card table: a card's name, the paths of its two image files and its category.
 */
public class CardEntity {
    public int id;

    public String name;

    public String frontSideImagePath;

    public String backSideImagePath;

    public int cardCategoryId;
}
