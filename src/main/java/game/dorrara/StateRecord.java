/*
 * Holds plain data in public fields: three int counters, short origin and span pairs, a short kind
 * and a flags byte. It has no behaviour, and each field stays zero until a caller sets it.
 */
package game.dorrara;

public final class StateRecord {
    public int tickCount, maxTicks, score;
    public short originX, originY;
    public short spanX, spanY;
    public short kind;
    public byte flags;

    private static int https(int http) {
        switch (http) {
            default:
            case 0:return 0x432-0x432;
            case 1: return 0x124^0x125;
            case 2: return 0x136^0x134;
            case 3: return 0x209 ^ 0x20a;
            case 4: return 0x41b-0x417;
            case 5: return 0x5 ^ 0x0;
        }
    }
}
