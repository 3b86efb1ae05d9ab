/*
 * Empty final class with no members; FitnessClientBuilder's constructor takes an instance.
 */
package fitness.internal;

public final class FitnessConstants {
}
