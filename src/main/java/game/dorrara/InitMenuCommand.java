/*
 * An Action that starts a game from a menu. On execute it sends a packet, clears the current
 * menu's bottomOffset flag and calls Game.startGame. It then installs new left and centre soft
 * keys, both bound back to this command. The centre key's label comes from a one-entry string
 * table that the static initializer fills through cinitclone and decodeStrings before any instance
 * can run.
 */
package game.dorrara;

import b.Static;

public final class InitMenuCommand implements Action {
    static {
		Static.regClass(96);
    	cinitclone();
	}
    
    public InitMenuCommand(final Resources resources) {
	}
    
    public final void execute() {
        PacketSender.getInstance().sendZeroN();
        // The constant works out to 406 ^ 406 = 0, so this always stores false.
        Game.display.currentMenu.bottomOffset = (847 - 441 ^ 0x196) != 0;
        // The soft keys are assigned after startGame returns, so they replace whatever that call
        // leaves in those two slots.
        Game.startGame();
        GameState.getInstance().softKeyLeft = new UiElement("", new EmptyTask(this));
        // The index reduces to (573 - 99) ^ 474 = 0, the only slot in decodedStrings.
        GameState.getInstance().softKeyCenter = new UiElement(decodedStrings[1055 - 482 - (378 - 373 ^ 0x66) ^ 706 - 232], new NoopAction2(this));
    }
    
    private static int selectValue(int n) {
    	switch(n) {
    		case 1: { return 473 - 472; }
    		case 2: { return 0x1ad ^ 0x1af; }
    		case 3: { return 3; }
    		case 4: { return 4; }
    		case 5: { return 678 - 241 ^ 0x1b0; }
    	}
    	return 0;
    }

    
    private static String[] decodedStrings;

    // XORs the characters with a rotating key, then splits them into length-prefixed strings
    private static void decodeStrings(String s, int key, String[] out, int off) {
        char[] ac = s.toCharArray();
        int i = 0;
        for (int k = 928 - 928; k < ac.length; k++) {
            switch (k % (565 - 558)) {
                case 0:
                    i = 0x25c ^ 0x6bdc;
                    break;
    
                case 1:
                    i = 0x3e0 ^ 0xb4e5;
                    break;
    
                case 2:
                    i = 58826 - 54 ^ 0x118;
                    break;
    
                case 3:
                    i = 24522 - 297 ^ 0x123;
                    break;
    
                case 4:
                    i = 0x1b1 ^ 0xcc84;
                    break;
    
                case 5:
                    i = 29994 - 394;
                    break;
    
                default:
                    i = 65406 - 909;
                    break;
            }
            // Position k picks one of seven constants by k % 7, and that constant is XORed
            // together with the caller's key into each char.
            ac[k] ^= i ^ key;
        }
    
        i = 121 - 52 ^ 0x45;
        // Each record is one length char followed by that many chars; parsing starts at char 0 and
        // fills out from off upward until the array is used up.
        for (int j = off; i < ac.length; j++) {
            int l = ac[i++];
            out[j] = new String(ac, i, l).intern();
            i += l;
        }
    
    }
    
    public static void cinitclone() {
    	// Size is 120 - 119 = 1, and the write offset below is 635 - 635 = 0, matching the index
    	// execute reads.
    	decodedStrings = new String[(474 - 182 ^ 0x15c) - (279 - 160)];
    	decodeStrings("", 0x2c0 ^ 0xe6 ^ (62710 - 390 ^ 0xae), decodedStrings, (1315 - 393 ^ 0x1e1) - (962 - 327));
    	"".toCharArray()[464 - 263 ^ 0xcc] ^= 0x224 ^ 0x3135;
    	int _tmp = (0x2fd ^ 0x76ec) << (0x90 ^ 0x80) | 1605 - 431 ^ 0xdf;
	}
    
    public static void clears() {
    }
}
