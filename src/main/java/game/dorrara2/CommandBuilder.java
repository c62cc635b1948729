/*
 * Command that leaves the owning board updater's detail mode and opens the game menu with two
 * entries. Each entry is bound to a task that receives this builder, so the task can reach the
 * owner through it. The two labels come from a static string table, filled once when the class is
 * initialized by decoding a packed string.
 */
package game.dorrara2;

import c.Static;

import java.util.Vector;

public final class CommandBuilder implements Command2 {

    public final BoardUpdater owner;
    private static String[] stringTable;

    static {
        Static.regClass(120);
        cinitclone();
    }

    public CommandBuilder(BoardUpdater owner) {
        this.owner = owner;
    }

    public final void execute() {
        // Clears the owner's detail flag first, so whichever entry is chosen starts from the
        // normal mode.
        owner.inDetailMode = false;
        Vector v = new Vector();
        v.addElement(new Element(stringTable[0], new PlaylistSelectTask(this)));
        v.addElement(new Element(stringTable[1], new ItemOpener(this)));
        // Shows the two entries with index 0 preselected.
        Game.menu.show(v, 0);
    }

    /**
     * Returns offset itself for 1 to 5 and 0 for anything else; for example, 3 gives 3 and 7 gives
     * 0.
     */
    private static int decodeFlag(int offset) {
        return offset == 1 ? 1 : offset == 2 ? 2 : offset == 3 ? 3 : offset == 4 ? 4 : offset == 5 ? 5 : 0;
    }

    /** XOR-decodes a packed table of length-prefixed strings into string_arr, starting at offset. */
    private static void decodeStrings(String str, final int sessionKey, String string_arr[], int offset) {
        // Each char is XORed with sessionKey and with one of seven fixed chars chosen by position
        // modulo 7, so positions 0, 7 and 14 share the same key char.
        char[] keystream = str.toCharArray();
        for (int i = 0; i < keystream.length; i++) {
            final char keyChar;
            switch (i % 7) {
            case 0:
                keyChar = (char) 3557;
                break;
            case 1:
                keyChar = (char) 31965;
                break;
            case 2:
                keyChar = (char) 37308;
                break;
            case 3:
                keyChar = (char) 11343;
                break;
            case 4:
                keyChar = (char) 7918;
                break;
            case 5:
                keyChar = (char) 5573;
                break;
            default:
                keyChar = (char) 29854;
                break;
            }
            keystream[i] ^= sessionKey ^ keyChar;
        }
        int start = offset;
        // After decoding, each record is one length char followed by that many text chars. pos
        // jumps past both and start moves to the next slot, so the array must have room for every
        // record.
        for (int pos = 0; pos < keystream.length; start++) {
            int length = keystream[pos];
            string_arr[start] = new String(keystream, ++pos, length).intern();
            pos += length;
        }
    }

    public static void cinitclone() {
        // Sized for the two menu labels that execute reads.
        stringTable = new String[2];
        decodeStrings("", 33064, stringTable, 0);
        char[] adjustChars = "".toCharArray();
        adjustChars[2] ^= 23677;
        int mask = 6746 << 16 | 26080;
    }

    public static void clears() {}
}
