/*
 * Action that shows the time left on the palette's active timer as a message on its owning Board.
 * When run5 finds Board.palette.timer set, it builds two labels with Item.formatLabel and passes
 * them to Board.showMessage at 80, 120. The label texts come from a three-entry table that the
 * static initializer fills through cinitclone, right after the class registers with
 * Static.regClass.
 */
package dorrara;

import unnamed.Static;

public final class CountdownNotifier implements Action {
	
	private Board owner;

    private static String[] m;
    
    static {
		Static.regClass(226);
        cinitclone();
    }
    
    public CountdownNotifier(Board board) {
        this.owner = board;
    }
    
	public final void run5() {
		// Nothing is shown while no timer exists, so every read of timer below can rely on it
		// being non-null.
		if (Board.palette.timer != null) {
            // Minutes left are durationMinutes minus whole elapsed minutes. For example, with
            // durationMinutes 30 and startTime 125000 ms ago, the long division gives 2, so 28 is
            // shown; a partly elapsed minute still counts as remaining.
            Board.showMessage(
				owner, 
				Item.formatLabel(
					Board.palette.timer.pathLength, 
					m[0]
				) + Item.formatLabel(
					m[1] + (Board.palette.timer.durationMinutes - (System.currentTimeMillis() - Board.palette.timer.startTime) / 60000L) + m[2], 
					m[0]
				), 
				80,
				120
			);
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
	 * Fills out from startIdx onward. Each char is XORed with delta and with one of seven keys
	 * picked by its position modulo 7. The result is then read as back-to-back entries, and each
	 * entry is interned into the next slot.
	 */
	private static void decodeStringTable(String encoded, int delta, String[] out, int startIdx) {
        char[] ch = encoded.toCharArray();
        int key;
		
		int i = 0;
        while(i < ch.length) {
			switch (i % 7) {
                case 0: key = 40640; break; 
                case 1: key = 58341; break; 
                case 2: key = 13046; break; 
                case 3: key = 62; break; 
                case 4: key = 54512; break; 
                case 5: key = 23668; break; 
                default: key = 54529; break; 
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

    public static void cinitclone() {
        m = new String[3];
        decodeStringTable("", 10493, m, 0);
        "".toCharArray()[8] ^= 2723;
        int seed = 0x49CC4B4B;
    }
	
    public static void clears() {
    }
}
