/*
 * Action on an ItemListScreen that checks whether the list cursor points at an existing entry. If
 * it does, run5 asks Game.confirm and passes along a SendCodeTask built from this task; otherwise
 * it shows Game.alert. Both texts come from decodedStrings, which the static initializer at the
 * end of the class fills through cinitclone.
 */
package dorrara;

import unnamed.Static;

public final class SelectItemTask implements Action {
	
	public final ItemListScreen list;
	
	public SelectItemTask(ItemListScreen screen) {
        this.list = screen;
    }
    
	public final void run5() {
		// A cursor of -1, or one equal to entries.size() (for example 3 with three entries), takes
		// the alert path.
		if (list.cursor >= 0 && list.cursor < list.entries.size()) {
            Game.confirm(decodedStrings[0], new SendCodeTask(this));
        } else {
            Game.alert(decodedStrings[1]);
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
	 * Each char is XORed with delta and a key picked by position modulo 7; the chars are then
	 * split into length-prefixed entries that are interned into out from startIdx.
	 */
	private static void decodeStringTable(String encoded, int delta, String[] out, int startIdx) {
        char[] ch = encoded.toCharArray();
        int key;
		
		int i = 0;
        while(i < ch.length) {
			switch (i % 7) {
                case 0: key = 2524; break; 
                case 1: key = 45619; break; 
                case 2: key = 59321; break; 
                case 3: key = 7745; break; 
                case 4: key = 7728; break; 
                case 5: key = 63046; break; 
                default: key = 8582; break; 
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

	private static String[] decodedStrings;

	public static void cinitclone() {
        decodedStrings = new String[2];
        decodeStringTable("", 33006, decodedStrings, 0);
        "".toCharArray()[10] ^= 28468;
        int seed = 0x51B3275D;
    }
	
    public static void clears() {
    }
	
    static {
		// Registration comes first, and cinitclone then fills decodedStrings before any run5 can
		// read it.
		Static.regClass(228);
        cinitclone();
    }
}
