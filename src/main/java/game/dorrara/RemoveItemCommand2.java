/*
 * An Action that drops an item. On execute it sends the item's subId with the byte 1, then posts a
 * message from a one-entry string table. Last, it removes the entry at the stored index from the
 * world's pickups Vector. The static initializer builds that table through cinitclone before any
 * instance exists.
 */
package game.dorrara;

import b.Static;

public final class RemoveItemCommand2 implements Action {
    private GameState world;
    private final ItemTemplate item;
    private final int index;
    
    static {
    	Static.regClass(95);
    	cinitclone();
    }
    
    public RemoveItemCommand2(final GameState world, final ItemTemplate item, final int index) {
        this.world = world;
        this.item = item;
        this.index = index;
    }
    
    public final void execute() {
        // This is sent before the local removal, so the packet goes out even if removeElementAt
        // then throws.
        PacketSender.getInstance().sendShortByteD(this.item.subId, (byte) (0x182 ^ 0x183));
        // The index reduces to 47 ^ 47 = 0, and the flag is 1 != 0, that is, true.
        Game.postMessage(decodedStrings[(614 - 142 ^ 0x91) - (0xc8 ^ 0x1d2) ^ 445 - 398], 964 - 963 != 0);
        // The index was captured at construction. If pickups has changed since, this removes
        // whatever now sits there, and an index past the end throws
        // ArrayIndexOutOfBoundsException.
        this.world.pickups.removeElementAt(this.index);
    }
    
    private static int selectValue(int i) {
    	switch(i) {
    		case 1: { return 797 - 796; }
    		case 2: { return 512 - 470 ^ 0x28; }
    		case 3: { return 354 - 254 ^ 0x67; }
    		case 4: { return 0x306 ^ 0x302; }
    		case 5: { return 820 - 815; }
    	}
    	return 708 - 279 ^ 0x1ad;
    }


    private static String[] decodedStrings;

    // XORs the characters with a rotating key, then splits them into length-prefixed strings
    private static void decodeStrings(String s, int key, String[] out, int off) {
        char[] ac = s.toCharArray();
        int i = 0;
        for (int k = 704 - 384 ^ 0x140; k < ac.length; k++) {
            switch (k % (671 - 405 ^ 0x10d)) {
                case 0:
                    i = 0xde ^ 0xa727;
                    break;
    
                case 1:
                    i = 26548 - 5 ^ 0x96;
                    break;
    
                case 2:
                    i = 60658 - 134 ^ 0xb0;
                    break;
    
                case 3:
                    i = 3974 - 381 ^ 0x5c;
                    break;
    
                case 4:
                    i = 41690 - 507;
                    break;
    
                case 5:
                    i = 21306 - 330;
                    break;
    
                default:
                    i = 62824 - 40 ^ 0x1ef;
                    break;
            }
            // Each char is XORed with one of seven per-position constants, picked by k % 7,
            // together with key.
            ac[k] ^= i ^ key;
        }
    
        i = 530 - 530;
        for (int j = off; i < ac.length; j++) {
            int l = ac[i++];
            out[j] = new String(ac, i, l).intern();
            i += l;
        }
    
    }
    
    public static void cinitclone() {
    	// One slot (877 - 876), filled from offset 0 (0x1A5 ^ 0x1A5).
    	decodedStrings = new String[(0xc5 ^ 0x3a8) - (996 - 50 ^ 0xde)];
    	decodeStrings("", 0xd3 ^ 0x3cf ^ 995 - 565, decodedStrings, 0x117 ^ 0xb2 ^ (360 - 97 ^ 0xa2));
    	"".toCharArray()[651 - 411 ^ 0xf8] ^= 3908 - 159 ^ 0x2a;
    	int _tmp = (29777 - 261 ^ 0x38) << (0x37 ^ 0x27) | 0x8e ^ 0x2f96;
	}
    
    public static void clears() {
    }
}
