package app.model;

/**
 * A height (cm) and weight (kg) recorded on a day.
 */
public class Measurement {
    public double height;
    public double weight;
    /**
     * In milliseconds; the weight chart puts it on the start of its day.
     */
    public long date;

    public Measurement(double height, double weight, long date) {
        this.height = height;
        this.weight = weight;
        this.date = date;
    }
}
