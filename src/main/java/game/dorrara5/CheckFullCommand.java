/*
 * Guards a menu action: when executed it either shows a notice, if the menu holds fewer than three
 * records, or asks for confirmation with the menu's formatted buffStartTimes value, handing a
 * ClearQueueTask built on this command to the dialog as the follow-up. The static initializer
 * registers the class under id 154 and then fills the three message strings by decoding packed
 * data.
 */
package game.dorrara5;

import f.Static;

public final class CheckFullCommand implements Action {
    
    public final Board2 menu;
    
    public CheckFullCommand(Board2 menu) {
        this.menu = menu;
    }
    
    /**
     * With records.size() of 0, 1 or 2 only the message is shown and the method returns. At 3 or
     * more the confirmation text is strings[1], the formatted number and strings[2] joined in that
     * order, and the ClearQueueTask is passed to the dialog rather than run here.
     */
    public final void execute() {
        if (this.menu.records.size() < 3) {
            Game.showMessage(strings[0]);
            return;
        }
        Game.showConfirm(strings[1] + Game.formatNumber((long)this.menu.buffStartTimes) + strings[2], new ClearQueueTask(this));
    }
    private static String[] strings;
    static {
        Static.regClass(154);
        cinitclone();
    }

    // maps 1..5 to itself, anything else to 0
    private static int slotOrZero(int i) {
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

    /**
     * Unscrambles each char by XORing it with key and one of seven masks picked by the char's
     * position modulo 7, so positions 0, 7 and 14 share the first mask and position 8 uses the
     * second. The result is then split into entries written to output from slot index onward and
     * interned.
     */
    private static void decodeStrings(String data, int key, String[] output, int index) {
        char[] dataArray = data.toCharArray();
        for (int offset = 0; offset < dataArray.length; offset++) {
            int mask;
            switch (offset % 7) {
                case 0:
                    mask = 0xF9BB;
                    break;
                case 1:
                    mask = 0x8ADC;
                    break;
                case 2:
                    mask = 0x453F;
                    break;
                case 3:
                    mask = 0x9F3B;
                    break;
                case 4:
                    mask = 0x6543;
                    break;
                case 5:
                    mask = 0x55CD;
                    break;
                default:
                    mask = 0x67A4;
                    break;
            }
            dataArray[offset] ^= key ^ mask;
        }
        // entries are stored as a length char followed by that many chars
        int offset = 0;
        int slot = index;
        while (offset < dataArray.length) {
            char length = dataArray[offset];
            offset++;
            output[slot] = new String(dataArray, offset, length).intern();
            offset += length;
            slot++;
        }
    }
    
    public static void cinitclone() {
        // The array is sized to the three slots execute reads, strings[0] through strings[2].
        strings = new String[3];
        CheckFullCommand.decodeStrings("", 9281, strings, 0);
        int i = 24038 << 16 | 31362;
    }
    
    public static void clears() {
    }
}
