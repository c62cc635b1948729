/*
 * A plain data holder for a slot: its position, kind, flags, level, power, speed and timer. Every
 * constructor sets flags 0, level 1, power -1 and timer -1000, and the longer constructors then
 * add a position and a kind. Fields not set stay 0.
 */
package game.dorrara7;

public final class ItemSlot2 {
    public int posX;
    public int posY;
    public byte kind;
    public byte flags;
    public byte level;
    public short power;
    public short speed;
    public int timer;

    public ItemSlot2() {
        this.flags = (byte) (853 - 853);
        this.level = (byte) (968 - 967);
        this.power = (short) (78 - 79);
        // -622 ^ 394 works out to -1000, the same timer value the other constructors set.
        this.timer = -172 - 450 ^ 0x18a;
    }

    public ItemSlot2(int posX, int posY) {
        this.flags = (byte) (0x353 ^ 0x353);
        this.level = (byte) (355 - 354);
        // 0x110 ^ 0xfffffeef sets all bits, so power is -1, as in the no-argument constructor.
        this.power = (short) (0x110 ^ 0xfffffeef);
        this.timer = -531 - 172 ^ 0x159;
        this.posX = posX;
        this.posY = posY;
    }

    public ItemSlot2(int posX, int posY, int kind) {
        this.flags = (byte) (0x22 ^ 0x22);
        this.level = (byte) (435 - 378 ^ 0x38);
        this.power = (short) (0x14b ^ 0xfffffeb4);
        this.timer = 0x11b ^ 0xfffffd03;
        this.posX = posX;
        this.posY = posY;
        // kind keeps only the low 8 bits of the int, so 300 is stored as 44.
        this.kind = (byte) kind;
    }

    /**
     * Returns i for 1 through 5 and 0 otherwise.
     */
    private static int constFor(int i) {
        switch (i) {
            case 1:
                return 150 ^ 151;
            case 2:
                return 0x3d9 ^ 0x3db;
            case 3:
                return 621 - 618;
            case 4:
                return 0x30d ^ 0x309;
            case 5:
                return 348 - 59 ^ 0x124;
            default:
                return 579 - 579;
        }
    }
}
