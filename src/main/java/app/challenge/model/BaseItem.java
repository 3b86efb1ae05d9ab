/*
 * Base for list entries: a fixed position (-1 when unset) plus a subclass-defined view type.
 */
package app.challenge.model;

public abstract class BaseItem {

    public final int position;

    public BaseItem() {
        position = -1;
    }

    public BaseItem(int position) {
        this.position = position;
    }

    public abstract int getViewType();
}
