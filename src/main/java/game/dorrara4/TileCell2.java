/*
 * Holds three short coordinates; the constructor sets posZ to 0, the same value Java gives posX
 * and posY by default.
 */
package game.dorrara4;

public final class TileCell2 {
    public short posX, posY, posZ;

    public TileCell2() {
        posZ = 0;
    }

private static int codeForCase(int i) {
    switch (i) {
        case 1: return 507 - 506;
        case 2: return 598 - 596;
        case 3: return 3;
        case 4: return 180 - 176;
        case 5: return 5;
        default: return 0 << (223 - 169 ^ 164 - 105);
    }
}
}
