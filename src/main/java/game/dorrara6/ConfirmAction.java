/*
 * Shows a confirmation dialog whose text is two decoded pieces wrapped around
 * MenuScreen6.defaultLabel. The static initializer registers the class and fills the strings array
 * before any instance exists, so run2 can index it directly. Game.showDialog receives a SaveAction
 * and a StateResetter, and each is given this instance, through which the public owner screen can
 * be reached.
 */
package game.dorrara6;

import g.Static;

public final class ConfirmAction implements Action {
    
	 /**
	  * Public, so code holding this action, such as the two dialog actions built in run2, can
	  * reach the menu screen.
	  */
	 public final MenuScreen6 owner;
    private static String[] strings;

    static {
        // Registers with Static under 70 first, then cinitclone fills strings, which run2 reads by
        // index.
        Static.regClass(70);
        cinitclone();
    }
	
	public ConfirmAction(final MenuScreen6 owner) {
        super();
        this.owner = owner;
    }
    
    @Override
	public final void run2() {
        // Message is strings[0], then the default label, then strings[1], joined in one
        // StringBuffer.
        Game.showDialog(new StringBuffer(strings[0]).append(MenuScreen6.defaultLabel).append(strings[1]).toString(), new SaveAction(this), new StateResetter(this));
    }

    private static int indexOrZero(int i) {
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

    // Each entry of the decoded data is a length char followed by that many chars.
    private static void decodeStrings(String s, int key, String[] ss, int start) {
        char[] cs = s.toCharArray();
        // Each char is XORed with the key and a constant picked by index mod 7, so the constants
        // repeat every seven chars; for example index 9 gives 9 % 7 = 2 and uses 57309.
        for (int i2 = 0; i2 < cs.length; i2++) {
            int i3;
            switch (i2 % 7) {
                case 0:
                    i3 = 0x7D44;
                    break;
                case 1:
                    i3 = 26057;
                    break;
                case 2:
                    i3 = 57309;
                    break;
                case 3:
                    i3 = 21640;
                    break;
                case 4:
                    i3 = 2846;
                    break;
                case 5:
                    i3 = 0x6969;
                    break;
                default:
                    i3 = 60272;
                    break;
            }
            cs[i2] ^= key ^ i3;
        }
        int i2 = 0;
        int i3 = start;
        // Entries are stored one after another from start, so ss needs a free slot for every entry
        // in the data.
        while (i2 < cs.length) {
            char c = cs[i2];
            i2++;
            ss[i3] = new String(cs, i2, c).intern();
            i2 += c;
            i3++;
        }
    }
    
    public static void cinitclone() {
        // Two slots, matching the strings[0] and strings[1] read by run2.
        strings = new String[2];
        decodeStrings("", 6097, strings, 0);
        "".toCharArray()[11] ^= 0x3cdd;
        int i = 15804 << 16 | 14313;
    }
    
    public static void clears() {
    	
    }
}
