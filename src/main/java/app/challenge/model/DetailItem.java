/*
 * List entry of view type 10 holding a sequence number plus title, subtitle and description text;
 * each field initialiser is always overwritten by the constructor arguments.
 */
package app.challenge.model;

public class DetailItem extends BaseItem {

    public int sequence;
    public String title = "";
    public String subtitle = "";
    public String description = "";

    public DetailItem(int position, int sequence, String title, String subtitle, String description) {
        super(position);
        this.sequence = sequence;
        this.title = title;
        this.subtitle = subtitle;
        this.description = description;
    }

    @Override
    public int getViewType() {
        return 10;
    }
}
