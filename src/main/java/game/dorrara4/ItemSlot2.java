/*
 * Plain data holder for a slot's type, label, priority and flags, stamped on creation with the
 * current time in whole seconds since the epoch, cast to int.
 */
package game.dorrara4;

public final class ItemSlot2 {
    public short type;
    public String label;
    public int timestamp = (int)(System.currentTimeMillis()/1000);
    public byte priority, flags;

private static int codeForCase(int i) {
    switch (i) {
        case 1: return 1;
        case 2: return 2;
        case 3: return 3;
        case 4: return 4;
        case 5: return 5;
        default: return 0;
    }
}
}
