/*
 * A plain record of public fields: four short coordinates, cost, level, exp, speed and a kind
 * byte; its private helper maps slots 1 to 5 to themselves and others to 0.
 */
package game.dorrara3;

public final class StatBlock {
    public short minX;
    public short minY;
    public short maxX;
    public short maxY;
    public int cost;
    public int level;
    public int exp;
    public short speed;
    public byte kind;

    private static int codeForSlot(int slot) {
        switch (slot) {
            case 1: return 1;
            case 2: return 2;
            case 3: return 3;
            case 4: return 4;
            case 5: return 5;
            default: return 0;
        }
    }
}
