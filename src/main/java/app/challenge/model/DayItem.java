/*
 * List entry of view type 4 carrying a count, caption, hint and span; the constructor overwrites
 * every field initialiser, span included, with its arguments.
 */
package app.challenge.model;

public class DayItem extends BaseItem {

    public int span = 1;
    public String caption = "";
    public String hint = "";
    public int count;

    public DayItem(int position, int count, String caption, String hint, int span) {
        super(position);
        this.count = count;
        this.caption = caption;
        this.hint = hint;
        this.span = span;
    }

    @Override
    public int getViewType() {
        return 4;
    }
}
