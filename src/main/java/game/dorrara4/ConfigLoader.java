/*
 * Marks the game as started and saves a one-byte flag when run as an action. The key for that flag
 * is the first entry of a string table, which the static initializer builds once after registering
 * the class. Because execute reads that table, class loading must have finished before any
 * instance runs.
 */
package game.dorrara4;

import e.Static;

public final class ConfigLoader implements Action
{

    private static String strings[];

    public final void execute()
    {
        Game.started = true;
        // Saves the value 1 under the decoded key in strings[0].
        RecordStoreUtil.writeByte(strings[0], 1);
    }

    /**
     * The mask is used in a cycle by character position, so character i is XOR-ed with key and m[i
     * % 7]; for example, character 8 uses m[1].
     */
    private static final int m[] = new int[] {
        3032, 13968, 50038, 19, 35329, 87, 57578
    };

    static 
    {
        Static.regClass(112);
        cinitclone();
    }

    /**
     * Returns 1 to 5 unchanged and 0 for any other value.
     */
    private static int pickValue(int value) {
        switch(value) {
            case 1: return 1;
            case 2: return 2;
            case 3: return 3;
            case 4: return 4;
            case 5: return 5;
            default: return 0;
        }
    }

    // Strings are stored as length-prefixed runs XOR-ed with the key and the mask table
    private static void decodeStrings(String enc, int key, String out[], int outOff)
    {
        char ca[] = enc.toCharArray();
        for(int i = 0; i < ca.length; i++)
            ca[i] ^= key ^ m[i % m.length]; //XOR

        // j counts the strings decoded so far, so out needs one slot per run, starting at outOff.
        for(int i = 0, j = 0; i < ca.length; j++) {
            int len = ca[i++];
            out[outOff + j] = new String(ca, i, len).intern();
            i += len;
        }
    }

    /**
     * The argument is ignored.
     */
    public ConfigLoader(BuildMenuAction buildmenuaction)
    {
    }

    public static void cinitclone()
    {
        strings = new String[1];
        decodeStrings("", 16259, strings, 0);
        "".toCharArray()[9] ^= 29081;
        int i = 0x3B116B54;
    }
    
    public static void clears()
    {
    }
}
