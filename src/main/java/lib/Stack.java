package lib;

import java.util.Vector;

/**
 * The base class of every copy's Static: it holds the shared vector of registered class numbers.
 */
public class Stack {

    /**
     * The vector is kept by reference, so every holder of it sees the same registered class
     * numbers.
     */
    public Stack(Vector classes) {
        this.classes = classes;
    }

    protected Vector classes;
}
