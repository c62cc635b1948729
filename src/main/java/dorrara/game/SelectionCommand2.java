/*
 * Menu action that checks the screen's list before going on. With fewer than three entries it
 * shows an alert and stops. Otherwise it builds a prompt around the screen's amount and passes a
 * ClearListTask made from this command to Game.showConfirm.
 */
package dorrara.game;

import i.Static;

/**
 * Asks for confirmation before running ClearListTask; needs at least three entries.
 */
public final class SelectionCommand2 implements MenuAction {

    // screen whose entries are checked.
    public final GameScreen3 model;

    public SelectionCommand2(GameScreen3 s) {
        this.model = s;
    }

    public final void execute() {
        // Boundary: two entries give the alert, three go on to the prompt; on the alert path no
        // task is created.
        if (this.model.entries.size() < 3) {
            Game.showAlert(strings[0]);
            return;
        }
        // The prompt is strings[1], then amount widened to long and formatted by Game.formatCount,
        // then strings[2].
        StringBuffer buf = new StringBuffer(strings[1]);
        buf.append(Game.formatCount((long) this.model.amount));
        buf.append(strings[2]);
        // The task receives this command, and through its public model field it reaches the same
        // screen.
        Game.showConfirm(buf.toString(), new ClearListTask(this));
    }
    private static String[] strings;

    static {
        // Class load runs this before any execute, so strings has its three slots when execute
        // reads indices 0 to 2.
        Static.regClass(154);
        cinitclone();
    }

    private static int normalizeIndex(int value) {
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

    // XOR-decodes the packed table; each entry is a length char followed by its characters.
    private static void decodeStrings(String src, int key, String[] out, int outStart) {
        char[] buf = src.toCharArray();
        for (int i = 0; i < buf.length; i++) {
            int mask;
            switch (i % 7) {
                case 0: mask = 0xf9bb; break;
                case 1: mask = 0x8adc; break;
                case 2: mask = 0x453f; break;
                case 3: mask = 0x9f3b; break;
                case 4: mask = 0x6543; break;
                case 5: mask = 0x55cd; break;
                default: mask = 0x67a4; break;
            }
            buf[i] ^= key ^ mask;
        }
        int pos = 0;
        for (int idx = outStart; pos < buf.length; idx++) {
            int len = buf[pos++];
            out[idx] = new String(buf, pos, len).intern();
            pos += len;
        }
    }

    public static void cinitclone() {
        strings = new String[3];
        decodeStrings("", 9281, strings, 0);
        "".toCharArray()[5] ^= 0x290;
        int packed = 24038 << 16 | 31362;
    }

    public static void clears() {
    }

}
