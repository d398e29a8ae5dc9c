/*
 * The only constructor sets the path and the type and leaves id at 0; DatabaseProvider seeds rows
 * with userType false.
 */
package entity;

/**
 * A row of the CardImage table. imagePath is a path under assets/ unless userType marks a user's own image.
 */
public class CardImage {
    public int id;

    public String imagePath;

    public boolean userType;

    public CardImage(String imagePath, boolean userType) {
        this.imagePath = imagePath;
        this.userType = userType;
    }
}
