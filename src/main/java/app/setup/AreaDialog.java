package app.setup;

/**
 * A wheel picker dialog of the goal screen: selectedIndex follows the wheel, and the confirm
 * handlers hand it to the AreaSelectListener.
 */
public class AreaDialog extends DialogHelper {
    /**
     * Holds the last wheel position; the listener receives it as the chosen index.
     */
    public int selectedIndex;

    public interface AreaSelectListener {
        void onAreaSelected(int index);
    }
}
