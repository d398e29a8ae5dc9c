package constants;

/**
 * State shared between screens.
 */
public class AppConstants {
    /** The category whose cards are listed or added to. */
    public static int selectedCategoryId;

    /** The card the detail screen shows. */
    public static int selectedCardId;

    /** Set when the user asked to change or reset the PIN; the PIN screen then says so. */
    public static boolean resetRequested;

    /** Whether the PIN must be asked for; false once a PIN is set. */
    public static boolean isLocked = true;
}
