package app.model;

import java.io.Serializable;

/**
 * The "data" extra of the exercise details screen when no plan is handed over.
 */
public class EmptyState implements Serializable {
}
