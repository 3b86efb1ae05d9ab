package app.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import app.exercise.model.NameCountPair;

/**
 * The frames of one exercise animation: each frame's image uri and how long it shows (ms).
 */
public class ItemList implements Serializable {
    public List<Frame> items = new ArrayList<>();

    public ItemList(ArrayList<NameCountPair> uris) {
        for (NameCountPair pair : uris) {
            // Frames keep the order of the pairs; a pair's count becomes the frame's delay in
            // milliseconds.
            items.add(new Frame(pair.name, pair.count));
        }
    }

    public Frame get(int index) {
        // Throws IndexOutOfBoundsException outside 0 to size - 1.
        return items.get(index);
    }

    public static class Frame implements Serializable {
        public final String imagePath;
        public final int delay;

        public Frame(String imagePath, int delay) {
            this.imagePath = imagePath;
            this.delay = delay;
        }
    }
}
