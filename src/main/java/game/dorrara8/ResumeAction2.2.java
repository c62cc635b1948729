/*
 * Action run from an item menu that applies the selected entry. It records the selected index in
 * ConnectionMonitor.attempts, shows a message and sends the selected item's id with 1 through
 * PacketSender. It then copies three layout fields from the matching itemList entry onto the
 * player and enters ParticleTrail. Finally it drops the menu's item list and static instance and
 * sets ConnectionMonitor.active. The message text comes from lookupStrings, which the static
 * initializer sets up through decodeStrings after registering the class.
 */
package game.dorrara8;

import j.Static;

public final class ResumeAction2 implements Action {

    private ItemMenuScreen owner;
    private static String[] lookupStrings;

    public ResumeAction2(ItemMenuScreen owner) {
        this.owner = owner;
    }

    public final void run4() {
        ConnectionMonitor.attempts = this.owner.selectedIndex;

        GameCanvas.showMessage(lookupStrings[0], true);

        PacketSender.getInstance().sendIntAndByte(this.owner.items[this.owner.selectedIndex].itemId, 1);

        // These reads must come before itemList is set to null below, or they would throw a
        // NullPointerException.
        GameCanvas.display.player.baseTiles = this.owner.itemList[this.owner.selectedIndex].baseTiles;
        GameCanvas.display.player.leftPanel = this.owner.itemList[this.owner.selectedIndex].leftPanel;
        GameCanvas.display.player.rightPanel = this.owner.itemList[this.owner.selectedIndex].rightPanel;

        ParticleTrail.getInstance().onEnter();

        // Clearing the list and the static instance ends the menu; owner.items is left as it is.
        this.owner.itemList = null;
        ItemMenuScreen.instance = null;

        ConnectionMonitor.active = true;
    }

    // maps 1..5 to itself, anything else to 0
    private static int decodeSlot(int code) {
        switch (code) {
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

    /**
     * Works in place. Each char is XORed with keyBase XOR a key chosen by its position modulo 7,
     * so position 7 reuses the position-0 key. The buffer is then split into records, each a
     * length char followed by that many chars, and the records are interned into out from startIdx
     * onward.
     */
    private static void decodeStrings(String data, int keyBase, String[] out, int startIdx) {
        char[] buf = data.toCharArray();
        for (int iterator = 0; iterator < buf.length; iterator++) {
            int key;
            switch (iterator % 7) {
                case 0:
                    key = 40463;
                    break;
                case 1:
                    key = 17724;
                    break;
                case 2:
                    key = 21860;
                    break;
                case 3:
                    key = 50337;
                    break;
                case 4:
                    key = 60605;
                    break;
                case 5:
                    key = 53197;
                    break;
                default:
                    key = 34884;
                    break;
            }
            buf[iterator] ^= keyBase ^ key;
        }
        int idx = 0;
        int slot = startIdx;
        // out needs a slot for every record, and a length reaching past the buffer end makes the
        // String constructor throw.
        while (idx < buf.length) {
            int len = buf[idx];
            idx++;
            out[slot] = new String(buf, idx, len).intern();
            idx += len;
            slot++;
        }
    }

    /**
     * Allocates the one-slot lookupStrings that run4 reads from and passes it to decodeStrings.
     */
    public static void cinitclone() {
        lookupStrings = new String[1];
        decodeStrings("", 9530, lookupStrings, 0);
        "".toCharArray()[6] ^= 4480;
        int fingerprint = (11550 << 16) | 6337;
    }

    static {
        // Runs when the class is first initialized, so lookupStrings is allocated before any run4
        // call.
        Static.regClass(301);
        cinitclone();
    }

    public static void clears() {
    }
}
