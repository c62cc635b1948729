/*
 * Action that shows a message built from three table strings wrapped around the text given at
 * construction and the local player's name. The static initializer registers the class via
 * Static.regClass and then fills the string table once through cinitclone, so execute can read
 * strings[0] to strings[2] without further setup.
 */
package game.dorrara5;

import f.Static;

public final class ShowTextAction implements Action
{
    private final String s;
    private static String[] strings;

    static {
        Static.regClass(26);
        cinitclone();
    }
    
    public ShowTextAction(final PacketHandler packetHandler, final String s) {
        this.s = s;
    }
    
    public final void execute() {
        // The message order is strings[0], the stored text, strings[1], the player name, then
        // strings[2].
        final StringBuffer sb = new StringBuffer(String.valueOf(strings[0]));
        sb.append(this.s);
        sb.append(strings[1]);
        // The name is read when execute runs, so it reflects the player at that moment rather than
        // at construction.
        sb.append(Game.display.player.getName());
        sb.append(strings[2]);
        Game.showMessage(sb.toString());
    }
    
    private static int pickSlot(final int n) {
    	switch (n) {
        case 1: return 1;
        case 2: return 2;
        case 3: return 3;
        case 4: return 4;
        case 5: return 5;
        default: return 0;
    }

    }

    // Unmasks the packed table and splits it into length-prefixed strings
    private static void decode(final String packed, final int key, final String[] out, final int offset) {
        final char[] chars = packed.toCharArray();
        for (int pos = 0; pos < chars.length; pos++) {
            int mask;
            // Same unmasking scheme with its own seven masks: character pos is XORed with key ^
            // the mask chosen by pos % 7.
            switch (pos % 7) {
            case 0: mask = 0x1E42; break;
            case 1: mask = 0x065E; break;
            case 2: mask = 0x03FE; break;
            case 3: mask = 0x9305; break;
            case 4: mask = 0x8CE5; break;
            case 5: mask = 0x1732; break;
            default: mask = 0x389B; break;
            }
            chars[pos] ^= key ^ mask;
        }
        int pos = 0;
        int slot = offset;
        while (pos < chars.length) {
            // Each record is a length char followed by that many chars, written to consecutive
            // slots starting at offset.
            final char length = chars[pos];
            pos++;
            out[slot] = new String(chars, pos, length).intern();
            pos += length;
            slot++;
        }
    }

    public static void cinitclone() {
        // Three slots, matching the three indices execute reads.
        strings = new String[3];
        decode("", 25549, strings, 0);
        int marker = 0x2E551F9C;
    }

    public static void clears() {}
}
