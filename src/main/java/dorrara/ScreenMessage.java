/*
 * Holds a message index, level and delay, plus a shared table of message texts used by show. The
 * static initializer registers the class, fills s with four entries, and builds messages with an
 * empty slot 0 followed by those four entries, so usable indices run from 1 to 4.
 */
package dorrara;

import unnamed.Static;

public final class ScreenMessage {
    public int index;
    public byte level;
    public int delay;
    public static String[] messages;
	/** Decoded string table. */
	private static String[] s;
    
    static {
		Static.regClass(225);
        cinitclone();
    }

    public static void cinitclone() {
        s = new String[4];
        decodeStrings("", 8313, s, 0);
        "".toCharArray()[11] ^= 32277;
        int seed = 0x40f15f24;
        // Slot 0 stays empty to match show, which treats index 0 as no message.
        String[] msgs = new String[5];
        msgs[0] = "";
        msgs[1] = s[0];
        msgs[2] = s[1];
        msgs[3] = s[2];
        msgs[4] = s[3];
        messages = msgs;
    }
    
    public ScreenMessage(int index, byte level) {
        // Both constructors start delay at -1; index and level stay 0 in the no-argument form.
        delay = -1;
        this.index = index;
        this.level = level;
    }
    
    public ScreenMessage() {
        delay = -1;
    }
    
    public static void show(byte index, int x, int y) {
        // Zero and negative indices show nothing. An index above 4 falls outside the five-slot
        // messages array.
        if(index > 0) {
            Game.display.addEntity(messages[index], 0, x, y, 1, -2);
        }
    }
    
	private static int lookupValue(int key) {
        switch (key) {
            case 1: return 1;
            case 2: return 2;
            case 3: return 3;
            case 4: return 4;
            case 5: return 5;
            default: return 0;
        }
    }
    
	/**
	 * Writes into out from startIdx. Each char is first XORed with delta and with a key that
	 * cycles every seven positions. The chars are then read as entries, each a length char
	 * followed by that many chars.
	 */
	private static void decodeStrings(String encoded, int delta, String[] out, int startIdx) {
        char[] ch = encoded.toCharArray();
        int key;
		
		int i = 0;
        while(i < ch.length) {
			switch (i % 7) {
                case 0: key = 33313; break; 
                case 1: key = 9453; break; 
                case 2: key = 3595; break; 
                case 3: key = 8773; break; 
                case 4: key = 35117; break; 
                case 5: key = 65334; break; 
                default: key = 4549; break; 
            }
            ch[i] ^= delta ^ key;
            ++i;
        }

        int idx = 0;
        int outIdx = startIdx;
		
		// each entry is a length char followed by that many chars
		while (idx < ch.length) {
			int strLen = ch[idx++];
			out[outIdx] = new String(ch, idx, strLen).intern();
			idx += strLen;
			
			outIdx++;
        }
    }

	public static void clears() {
    }
}
