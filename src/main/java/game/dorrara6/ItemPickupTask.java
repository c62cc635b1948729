/*
 * Deducts a ResourceTable's count from the active menu's elapsedTicks, appends an Item to a unit's
 * effects3 vector, and then shows a fixed message. The three values are captured by the
 * constructor and used only by run2. The message text comes from a one-entry string table built in
 * the static initializer by cinitclone through decodeStrings.
 */
package game.dorrara6;

import g.Static;

public final class ItemPickupTask implements Action {

    private UnitTask screen;
    /**
     * Only its count is read, as the amount taken from elapsedTicks.
     */
    private final ResourceTable item;
    private final Item entry;
    

    public ItemPickupTask(UnitTask screen, ResourceTable item, Item entry) {
        this.screen = screen;
        this.item = item;
        this.entry = entry;
    }

    public final void run2() {
        // The count is widened to long before subtracting, so 1000 ticks with a count of 250 leave
        // 750.
        Game.display.currentMenu.elapsedTicks -= (long)this.item.count;
        // The same entry is appended again on every run, so two runs put it in effects3 twice.
        this.screen.unit.effects3.addElement(this.entry);
        Game.showMessage(ItemPickupTask.decodedStrings[0], false);
    }
    
    private static int switchValue(int key) {
        switch (key) {
            case 1: return 1;
            case 2: return 2;
            case 3: return 3;
            case 4: return 4;
            case 5: return 5;
            default: return 0;
        }
    }

    
    static {
        // Registers this class under id 220 before the string table is built.
        Static.regClass(220);
        cinitclone();
    }
    // XOR-decodes the packed, length-prefixed strings into target, starting at index token
    private static void decodeStrings(String encoded, int key, String[] target, int token) {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int k;
            // Seven masks chosen by i % 7, each combined with the key passed from cinitclone.
            switch (i % 7) {
                case 0: k = 0x07D9; break;
                case 1: k = 0x9B3A; break;
                case 2: k = 0xCD79; break;
                case 3: k = 0x2D1B; break;
                case 4: k = 0xA9C3; break;
                case 5: k = 0x84AD; break;
                default: k = 0xB22F; break;
            }
            chars[i] ^= k ^ key;
        }
        int i = 0;
        int strIdx = token;
        // Each record is a length char followed by that many chars, stored in consecutive target
        // slots starting at token.
        while (i < chars.length) {
            int len = chars[i++];
            target[strIdx++] = new String(chars, i, len).intern();
            i += len;
        }
    }

    public static void cinitclone() {
        // Holds exactly the one string run2 passes to showMessage.
        decodedStrings = new String[1];
        decodeStrings("",
            31077,
            decodedStrings, 0);
        "".toCharArray()[12]^= 32423;
        int k = 
            426 
            << 16 
            | 
            30492;
    }

    public static void clears() {
    }
    private static String[] decodedStrings;
}
