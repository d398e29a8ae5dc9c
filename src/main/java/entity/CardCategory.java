/*
 * A plain data holder whose fields are public and written directly; the two-argument constructor
 * leaves id at 0.
 */
package entity;

/**
 * A row of the CardCategory table. imageId is the 1-based CardImage id of the category's picture.
 */
public class CardCategory {
    public int id;

    public String name;

    public int imageId;

    public CardCategory() {
    }

    public CardCategory(String name, int imageId) {
        this.name = name;
        this.imageId = imageId;
    }

    public String getName() {
        return name;
    }
}
