/*
 * Empty final class with no members; DataClientBuilder's constructor takes an instance.
 */
package fitness.internal;

public final class FitnessOptions {
}
