/*
 * When executed, an Action sends the target record's kind with byte 1 through MessageSender, shows
 * message s[0], and removes an entry from owner.pickups. The entry is chosen by the index captured
 * at construction. The strings it shows are filled in by initStrings when the class loads.
 */
package game.dorrara5;

import f.Static;

public final class RemoveCommand implements Action {
    private Board2 owner;
    private final ItemRecord target;
    /**
     * Position of target in owner.pickups, fixed at construction.
     */
    private final int index;
    private static String[] s;

    static {
        Static.regClass(95);
        initStrings();
    }

    public RemoveCommand(Board2 owner, ItemRecord target, int index) {
        this.owner = owner;
        this.target = target;
        this.index = index;
    }

    public final void execute() {
        MessageSender.getInstance().sendShortByteFlushD(this.target.kind, (byte)1);
        Game.showMessage(s[0], true);
        // Removal comes after the send and the message. It depends on index still being inside
        // pickups; removeElementAt throws for an index outside the Vector.
        this.owner.pickups.removeElementAt(this.index);
    }

    private static int identityIndex(int i) {
        switch (i) {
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

    /**
     * Same scheme as elsewhere: XOR with key and a seven-step mask, then unpack length-prefixed
     * entries into out.
     */
    private static void decrypt(String data, int key, String[] out, int offset) {
        char[] chars = data.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 43001;
                    break;
                case 1:
                    mask = 26425;
                    break;
                case 2:
                    mask = 60636;
                    break;
                case 3:
                    mask = 3669;
                    break;
                case 4:
                    mask = 41183;
                    break;
                case 5:
                    mask = 20976;
                    break;
                default:
                    mask = 62639;
                    break;
            }
            chars[i] ^= key ^ mask;
        }
        int pos = 0;
        int index = offset;
        // each entry is a length char followed by that many chars
        while (pos < chars.length) {
            char length = chars[pos];
            pos++;
            out[index] = new String(chars, pos, length).intern();
            pos += length;
            index++;
        }
    }

    public static void initStrings() {
        // One slot, the message shown by execute.
        s = new String[1];
        decrypt("", 690, s, 0);
        int packed = 29556 << 16 | 12056;
    }

    public static void clears() {
    }
}
