/*
 * Scans the game's entry list in a background thread for inventory items whose skill-definition
 * name contains one of a set of keywords, then sends one int per matching item through the packet
 * sender. The keyword list is built once in the static initializer by decoding a packed character
 * table into strings and copying those into keywords. perform and launch share the volatile
 * running flag to avoid starting a second scan while one is active. run clears the flag when the
 * scan ends, including when it throws.
 */
package dorrara.game;

import i.Static;

import java.util.Vector;

public final class BackgroundScanner implements MenuAction, Runnable {

    /**
     * Built by initKeywords; joinKeywords and matchesKeyword skip null or blank entries, so empty
     * slots are harmless.
     */
    public static String[] keywords;

	/**
	 * Set before a thread is started and cleared in run's finally block, or at once if starting
	 * the thread throws, so a failed start doesn't block later scans.
	 */
	private static volatile boolean running;

    /**
     * Decoded table of 76 entries; keywords refers to it by index.
     */
    private static String[] strings;
static {
Static.regClass(25);
		// Runs at class load, so keywords is filled before any matching or joining can use it.
		initKeywords();
	}

	/**
	 * Menu entry point that runs this same instance on a new thread; a call made while a scan is
	 * active returns without effect.
	 */
	public final void perform() {
        if (running) {
            return;
        }
        running = true;

        try {
            Thread th = new Thread(this);
            th.start();
        } catch (Exception ignore) {
            running = false;
        }
    }
	
	/**
	 * The finally block resets running even if scanAndDispatch throws, which lets a later perform
	 * or launch start again.
	 */
	public final void run() {
        try {
            scanAndDispatch();
        } finally {
            running = false;
        }
            }

	/**
	 * Interruptions and other exceptions are swallowed, so the pause can end early without any
	 * signal to the caller.
	 */
	private static void sleep(long ms) {
        try {
			Thread.sleep(ms);
        } catch (Exception ignore) {
        }
    }
	/**
	 * Works in two passes: it first collects every qualifying item, then sends for each one with a
	 * pause between sends. Any failure is printed and ends the scan.
	 */
	public static void scanAndDispatch() {
        try {
            if (Game.display == null) return;
            if (Game.display.currentScreen == null) return;
            if (CharacterSprite.entries == null) return;

            final int size = CharacterSprite.entries.size();
            // size serves only this empty check; the loop below reads the live size on each pass.
            if (size == 0) return;

            Vector deletable = new Vector();
            for (int i = 0; i < CharacterSprite.entries.size(); i++) {
                Object o = CharacterSprite.entries.elementAt(i);
                if (o instanceof InventoryItem) {
                    InventoryItem it = (InventoryItem) o;
                    if (it != null) {
                        String text = resolveText(it);
                        if (text != null && text.length() != 0) {
                            // An item qualifies only if its name contains a keyword and its
                            // qualityIndex is -1; any other qualityIndex excludes it.
                            if (!matchesKeyword(text)) continue;
                            if (it.qualityIndex != -1) continue;
                            deletable.addElement(it);
                        }
                    }
                }
            }

            for (int i = 0; i < deletable.size(); i++) {
                InventoryItem it = (InventoryItem) deletable.elementAt(i);
                if (it != null) {
                    try {
                        // Each selected item produces one int, its stackLimit. A send that throws
                        // is skipped and the loop goes on to the next item.
                        PacketSender.getInstance().sendInt(it.stackLimit);
                        // Pauses 300 ms after each send, so 10 selected items take about 3
                        // seconds.
                        sleep(700 - 400);
                    } catch (Exception ignore) {
                    }
                }
            }
        } catch (Exception t) {
			t.printStackTrace();
		}
    }
	/**
	 * Same guard as perform, but runs a fresh instance, so it can be called without a menu object.
	 */
	public static void launch() {
        if (running) return;
        running = true;
        try {
            Thread th = new Thread(new BackgroundScanner());
            th.start();
        } catch (Exception ignore) {
            running = false;
        }
    }
	public static String getKeywordText() {
        return joinKeywords();
    }

    /**
     * Trims each entry, drops null or empty ones and joins the rest with ':'. For example, {" a",
     * null, "b "} gives "a:b".
     */
    public static String joinKeywords() {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < keywords.length; i++) {
            String k = keywords[i];
            if (k == null) continue;
            k = k.trim();
            if (k.length() == 0) continue;
            if (sb.length() > 0) sb.append(':');
            sb.append(k);
        }
        return sb.toString();
    }

    /**
     * Case-insensitive substring test after trimming both sides. For example, the text "Iron
     * Sword" matches the keyword "sword". Null or blank text never matches.
     */
    public static boolean matchesKeyword(String text) {
        if (text == null) return false;
        String t = text.trim().toLowerCase();
        if (t.length() == 0) return false;

        for (int i = 0; i < keywords.length; i++) {
            String k = keywords[i];
            if (k == null) continue;
            k = k.trim().toLowerCase();
            if (k.length() == 0) continue;
            if (t.indexOf(k) != -1) return true;
        }
        return false;
    }

    /**
     * Looks the item's templateId up as a skill definition and returns that definition's name. A
     * missing definition, a null name or any exception gives null, which the scan treats as no
     * match.
     */
    private static String resolveText(InventoryItem inventoryItem) {
        try {
            if (inventoryItem == null) return null;
            SkillDef def = GameResources.findSkillDef(inventoryItem.templateId);
            if (def == null) return null;
        
            String s;
            if (def.name != null) s = def.name;
            else return null;
        
            return s;
        } catch (Exception t) {
            return null;
        }
    }

    public static void clears() {
		
	}

    /**
     * Fills the 81 keyword slots from the 76 decoded entries; slots 30 to 33 and 61 repeat entries
     * 1, 2, 4, 0 and 3. It then clears running.
     */
    public static void initKeywords() {
        final String KEYWORD_CIPHER = "";

        strings = new String[76];
        decodeStrings(KEYWORD_CIPHER, 0x13A6, strings, 0);
        KEYWORD_CIPHER.toCharArray()[8] ^= 19172;
        final int seed = (16194 << 16) | 7084;

        // The decoded table is shared, so some keywords reuse the same entry
        keywords = new String[81];
        keywords[0] = strings[0];
        keywords[1] = strings[1];
        keywords[2] = strings[2];
        keywords[3] = strings[3];
        keywords[4] = strings[4];
        keywords[5] = strings[5];
        keywords[6] = strings[6];
        keywords[7] = strings[7];
        keywords[8] = strings[8];
        keywords[9] = strings[9];
        keywords[10] = strings[10];
        keywords[11] = strings[11];
        keywords[12] = strings[12];
        keywords[13] = strings[13];
        keywords[14] = strings[14];
        keywords[15] = strings[15];
        keywords[16] = strings[16];
        keywords[17] = strings[17];
        keywords[18] = strings[18];
        keywords[19] = strings[19];
        keywords[20] = strings[20];
        keywords[21] = strings[21];
        keywords[22] = strings[22];
        keywords[23] = strings[23];
        keywords[24] = strings[24];
        keywords[25] = strings[25];
        keywords[26] = strings[26];
        keywords[27] = strings[27];
        keywords[28] = strings[28];
        keywords[29] = strings[29];
        keywords[30] = strings[1];
        keywords[31] = strings[2];
        keywords[32] = strings[4];
        keywords[33] = strings[0];
        keywords[34] = strings[30];
        keywords[35] = strings[31];
        keywords[36] = strings[32];
        keywords[37] = strings[33];
        keywords[38] = strings[34];
        keywords[39] = strings[35];
        keywords[40] = strings[36];
        keywords[41] = strings[37];
        keywords[42] = strings[38];
        keywords[43] = strings[39];
        keywords[44] = strings[40];
        keywords[45] = strings[41];
        keywords[46] = strings[42];
        keywords[47] = strings[43];
        keywords[48] = strings[44];
        keywords[49] = strings[45];
        keywords[50] = strings[46];
        keywords[51] = strings[47];
        keywords[52] = strings[48];
        keywords[53] = strings[49];
        keywords[54] = strings[50];
        keywords[55] = strings[51];
        keywords[56] = strings[52];
        keywords[57] = strings[53];
        keywords[58] = strings[54];
        keywords[59] = strings[55];
        keywords[60] = strings[56];
        keywords[61] = strings[3];
        keywords[62] = strings[57];
        keywords[63] = strings[58];
        keywords[64] = strings[59];
        keywords[65] = strings[60];
        keywords[66] = strings[61];
        keywords[67] = strings[62];
        keywords[68] = strings[63];
        keywords[69] = strings[64];
        keywords[70] = strings[65];
        keywords[71] = strings[66];
        keywords[72] = strings[67];
        keywords[73] = strings[68];
        keywords[74] = strings[69];
        keywords[75] = strings[70];
        keywords[76] = strings[71];
        keywords[77] = strings[72];
        keywords[78] = strings[73];
        keywords[79] = strings[74];
        keywords[80] = strings[75];
        running = false;
    }

    // Maps selectors 1..5 to themselves, anything else to 0
    private static int smallIndex(int value) {
        switch (value) {
            case 1: return 1;
            case 2: return 2;
            case 3: return 3;
            case 4: return 4;
            case 5: return 5;
            default: return 0;
        }
    }
    
    /**
     * Step one XORs each char with key ^ getByteMask(i % 7), so the masks repeat every 7
     * positions. Step two reads entries made of one length char n followed by n chars, stores each
     * as an interned string and moves p forward by n + 1.
     */
    private static void decodeStrings(String cipher, int key, String[] destArray, int startIndex) {
        char[] data = cipher.toCharArray();

        // 1. Decrypt
        for (int i = 0; i < data.length; i++) {
            int mask = getByteMask(i % 7);
            data[i] ^= (char) (key ^ mask);
        }

        // 2. Parse length-prefixed entries
        int p = 0;
        int count = startIndex;
        while (p < data.length) {
            // The length comes from the decoded char itself, so each entry can be at most 65535
            // chars long.
            int len = data[p];
            int start = p + 1;
            destArray[count++] = new String(data, start, len).intern();
            p = start + len;
        }
    }

    /**
     * Callers pass i % 7, so cases 0 to 5 cover positions 0 to 5 and the default covers position
     * 6.
     */
    private static int getByteMask(int type) {
        switch (type) {
            case 0: return 0x0947;
            case 1: return 0x1482;
            case 2: return 0x2733;
            case 3: return 0x9C68;
            case 4: return 0xFF82;
            case 5: return 0xDE68;
            default: return 0xD292;
        }
    }
}
