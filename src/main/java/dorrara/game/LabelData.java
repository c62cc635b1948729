/*
 * Plain data holder: a label's text, a byte kind and a short x, all public and mutable with no
 * logic attached.
 */
package dorrara.game;

public final class LabelData {
    public String text;
    public byte kind;
    public short x;

    private static int switchValueH(int i) {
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
