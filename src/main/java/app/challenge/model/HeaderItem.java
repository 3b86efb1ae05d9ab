/*
 * List entry of view type 6 that carries a single header text.
 */
package app.challenge.model;

public class HeaderItem extends BaseItem {
    public String text = "";

    public HeaderItem(int position, String text) {
        this.text = text;
    }

    @Override
    public int getViewType() {
        return 6;
    }
}
