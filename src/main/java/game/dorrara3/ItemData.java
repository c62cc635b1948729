/*
 * Plain holder for an item's name, a byte level of -128 to 127 and a short amount of at most
 * 32767, plus a helper returning n2 for 1 to 5 and 0 otherwise.
 */
package game.dorrara3;

public final class ItemData {
    public String name;
    public byte level;
    public short amount;

    private static int caseValue(int n2) {
        switch (n2) {
            case 1: {
                return 311 - 310;
            }
            case 2: {
                return 382 - 260 ^ 0x78;
            }
            case 3: {
                return 0x6e ^ 0x6d;
            }
            case 4: {
                return 416 - 412;
            }
            case 5: {
                return 666 - 199 ^ 0x1d6;
            }
        }
        return 381 - 381;
    }
}
