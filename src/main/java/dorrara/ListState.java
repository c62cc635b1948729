/*
 * Plain holder of public fields: a host SpriteObject, three separately created Vectors named
 * entries, options and history, and two int positions, top and selected, both starting at 0.
 */
package dorrara;

import java.util.Vector;

public final class ListState {
    public SpriteObject host;
    public Vector entries = new Vector();
    public Vector options = new Vector();
    public Vector history = new Vector();
    public int top;
    public int selected;

    private static int smallIndex(int value) {
        switch (value) {
            case 1:
                return 1;
            case 2:
                return 2;
            case 3:
                return 3;
            case 4:
                return 4;
            case 5:
                return 5;
            default:
                return 0;
        }
    }
}
