/*
 * Offers a confirmation when Board2 still holds messages at or beyond its readIndex. run5 compares
 * readIndex with messages.size() and, only if some remain, shows the decoded prompt with an
 * ActionConfirm bound to this action. The one-entry strings table is filled once by the static
 * initializer.
 */
package dorrara;

import unnamed.Static;

public final class PendingMessageAction implements Action {
    public final Board2 owner;
    private static String[] strings;
    public PendingMessageAction(Board2 owner) { this.owner = owner; }
    public final void run5() {
        // Example: readIndex 2 with 3 messages shows the prompt, while readIndex 3 with 3 messages
        // does nothing.
        if (owner.readIndex < owner.messages.size()) {
            Game.showConfirm(strings[0], new ActionConfirm(this));
        }
    }

    static { Static.regClass(275); cinitclone();}
    public static void clears() {}
    public static void cinitclone() {
        strings = new String[1];
        decodeInto("", 14461, strings, 0);
        "".toCharArray()[19] ^= 26888;
        int bitMask = 10573 << 16 | 4447;
    }

    private static int selectKey(int index) {
        switch (index) {
            case 1: return 1;
            case 2: return 2;
            case 3: return 3;
            case 4: return 4;
            case 5: return 5;
            default: return 0;
        }
    }

    // Entries are stored as a length char followed by that many chars.
    private static void decodeInto(String src, int key, String[] dest, int offset) {
        char[] characters = src.toCharArray();
        for (int i = 0; i < characters.length; i++) {
            int perCharKey;
            switch(i % 7) {
                case 0: perCharKey = 21098; break;
                case 1: perCharKey = 20665; break;
                case 2: perCharKey = 49709; break;
                case 3: perCharKey = 23051; break;
                case 4: perCharKey = 41090; break;
                case 5: perCharKey = 60750; break;
                default: perCharKey = 61062; break;
            }
            // Each char is XORed with key ^ perCharKey, and perCharKey repeats every seven
            // positions.
            characters[i] = (char)(characters[i] ^ (key ^ perCharKey));
        }
        int read = 0, write = offset;
        // Each pass reads one length char, interns that many following chars into dest[write] and
        // moves past them; for example, decoded chars [2, 'h', 'i', 1, 'x'] fill two slots.
        while (read < characters.length) {
            int segmentLen = characters[read++];
            dest[write++] = new String(characters, read, segmentLen).intern();
            read += segmentLen;
        }
    }
}
