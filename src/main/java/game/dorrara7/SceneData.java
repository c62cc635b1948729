/*
 * Holds a sprite, three Vectors and two ints for a scene. Every new instance starts with its own
 * empty lists.
 */
package game.dorrara7;

import java.util.Vector;

public final class SceneData {
    public Sprite sprite;

    public Vector firstList = new Vector();

    public Vector secondList = new Vector();

    public Vector thirdList = new Vector();

    public int firstValue;

    public int secondValue;

    private static int ordinal(int i) {
        switch (i) {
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
