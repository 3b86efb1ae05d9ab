/*
 * Mutable pair of an int value and a text label, constructed from the value.
 */
package app.exercise.model;

public class IndexedLabel {
    public  int value;
    public  String label;

    public IndexedLabel(int i) {
        this.label = label;
        this.value = i;
    }
}
