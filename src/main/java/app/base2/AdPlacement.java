package app.base2;

/**
 * Takes one item from its owner: a loaded ad view to place, or a clicked position.
 */
public interface AdPlacement<T> {

    /**
     * Called once for each item the owner hands over.
     */
    void accept(T item);
}
