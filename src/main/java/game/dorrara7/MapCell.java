/*
 * Plain record for one map cell: kind and state bytes plus width, height and speed shorts, all
 * zero until set.
 */
package game.dorrara7;

public final class MapCell {
    public byte kind;
    public byte state;
    public short width;
    public short height;
    public short speed;

    /**
     * Returns 1 to 5 unchanged and 0 for anything else.
     */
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
