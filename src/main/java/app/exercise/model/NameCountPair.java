/*
 * Immutable name and count pair, Serializable so instances can pass through Java object
 * serialization.
 */
package app.exercise.model;

import java.io.Serializable;

public class NameCountPair implements Serializable {
    public  final String name;
    public  final int count;

    public NameCountPair(String name, int count) {
        this.name = name;
        this.count = count;
    }
}
