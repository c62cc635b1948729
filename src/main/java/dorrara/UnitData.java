/*
 * A mutable record of a unit's position, level, two state bytes, two timers and hp, with the field
 * defaults applied by every constructor.
 */
package dorrara;

public final class UnitData {

    public int posX;
    public int posY;
    public byte level;
    public byte stateA = 0;
    public byte stateB = 1;
    public short timerA = -1;
    public short timerB;
    /**
     * Every constructor leaves hp at -1000, timerA at -1 and stateB at 1.
     */
    public int hp = -1000;

    public UnitData(int x, int y) {
        this.posX = x;
        this.posY = y;
    }

    public UnitData(int x, int y, int lvl) {
        this.posX = x;
        this.posY = y;
        // lvl is narrowed to byte, so values above 127 wrap; for example, 200 becomes -56.
        this.level = (byte) lvl;
    }

    public UnitData() {
    }

    private static int constantFor(int salt) {
        switch (salt) {
            case 1: return 0x01;
            case 2: return 0x02;
            case 3: return 0x03;
            case 4: return 0x04;
            case 5: return 0x05;
            default: return 0x00;
        }
    }
}
