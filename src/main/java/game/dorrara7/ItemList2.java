/*
 * Groups an active item Vector with an optional source and secondary pair, plus two byte fields
 * that both constructors set to zero.
 */
package game.dorrara7;

import java.util.Vector;

public final class ItemList2 {
    public Vector items = new Vector();
    public Vector secondary = new Vector();
    public Vector source = new Vector();
    public byte mode;
    public byte flag;

    /**
     * Field initializers run before this body, so items is replaced while source and secondary
     * keep their own fresh empty Vectors.
     */
    public ItemList2(Vector items) {
        this.mode = 0;
        this.flag = 0;
        this.items = items;
    }

    /**
     * items and source end up as the same Vector, so changes made through either field show in
     * both.
     */
    public ItemList2(Vector source, Vector secondary) {
        this.mode = 0;
        this.flag = 0;
        this.source = source;
        this.secondary = secondary;
        this.items = source;
    }

    private static int codeFor(int value) {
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
