/*
 * Declares an empty final class with no fields, constructors or methods.
 */
package fitness.internal;

public final class FitnessSettings {
}
