/*
 * Action that writes its stored code as a short through the PacketSender singleton without
 * flushing; the screen argument is not stored.
 */
package dorrara;

public final class SetCodeAction implements Action {
    private final int code;

    public SetCodeAction(GameScreen gamescreen, int c) {
        code = c;
    }

    public final void run5() {
        // The cast keeps only the low 16 bits, so code 70000 is sent as 4464.
        PacketSender.getInstance().sendShortNoFlush((short)code);
    }

    private static int pickIndex(int key) {
        switch(key) {
        case 1: // '\001'
            return 1;
        case 2: // '\002'
            return 2;
        case 3: // '\003'
            return 3;
        case 4: // '\004'
            return 4;
        case 5: // '\005'
            return 5;
        }
        return 0;
    }
}
