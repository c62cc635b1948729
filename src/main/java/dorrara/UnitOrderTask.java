/*
 * Handles a board unit's artifact choice with checks and a confirmation. run5 refreshes the unit,
 * stops if it is busy and finds the artifact the same way BuildOrderTask does. It then refuses
 * with a message at the selected cell when bag space is full or money is below the item's time
 * value. Otherwise it builds a prompt from the item name and time value and passes a
 * TimedQueueAction to the confirm dialog; the static block at the top fills the seven prompt and
 * message strings before any run5 call.
 */
package dorrara;

import unnamed.Static;

public final class UnitOrderTask implements Action {
    private static String[] strings;
    /**
     * -1 means selectedIndex indexes the whole artifact list; any other value counts only
     * artifacts of that width.
     */
    private final int order;
    public final Board unit;

    static {
        // Runs at class initialization, before the first constructor call.
        Static.regClass(115);
        cinitclone();
    }

    public UnitOrderTask(Board unit, int order) {
        this.unit = unit;
        this.order = order;
    }

    /**
     * Returns 1 through 5 unchanged and 0 for any other input.
     */
    private static int decodeCase(int i) {
        switch (i) {
            case 1:
                return 1133 - 1132;
            case 2:
                return 2;
            case 3:
                return 151 - 148;
            case 4:
                return 394 - 390;
            case 5:
                return 5;
            default:
                return 0;
        }
    }

    public final void run5() {
        this.unit.refresh();
        if (Board.isBusy(this.unit)) {
            return;
        }
        Artifact item = null;
        int i = 0;
        if (this.order != -1) {
            int size = Game.display.artifacts.size();
            // Pick the n-th artifact of the requested kind, n being the unit's selection
            for (int i2 = 0; i2 < size; i2++) {
                Artifact item2 = (Artifact) Game.display.artifacts.elementAt(i2);
                ItemInfo4 itemInfo = GameResources.findMonsterById(item2.infoId);
                if (itemInfo.width == this.order) {
                    if (i == this.unit.selectedIndex) {
                        item = item2;
                        break;
                    }
                    i++;
                }
            }
        } else {
            item = (Artifact) Game.display.artifacts.elementAt(this.unit.selectedIndex);
        }
        Artifact item3 = item;
        // Capacity is 42 slots per bag: with 2 bags, 84 used slots already block the choice.
        if (Game.display.player.usedSlots() >= 42 * Game.display.player.bags) {
            // The message is placed at the selected cell on an 18-pixel grid: with 5 columns and
            // selectedIndex 7 it lands at x 36, y 18.
            Board.showMessage(this.unit, strings[0], this.unit.selectedIndex % this.unit.columns * 18,
                    this.unit.selectedIndex / this.unit.columns * 18);
            return;
        }
        ItemInfo4 itemInfo2 = GameResources.findMonsterById(item.infoId);
        // A time value equal to the money passes; only a larger one is refused.
        if (itemInfo2.time > Game.display.player.money) {
            Board.showMessage(this.unit, strings[1], this.unit.selectedIndex % this.unit.columns * 18,
                    this.unit.selectedIndex / this.unit.columns * 18);
            return;
        }
        // frame 0 picks strings[2] and strings[4] around the name and time, any other value
        // strings[5] and strings[6]; strings[3] sits between name and time in both.
        Game.showConfirm((itemInfo2.frame == 0 ? new StringBuffer(strings[2]).append(itemInfo2.name).append(strings[3]).append(itemInfo2.time).append(strings[4]) : new StringBuffer(strings[5]).append(itemInfo2.name).append(strings[3]).append(itemInfo2.time).append(strings[6])).toString(), new TimedQueueAction(this, itemInfo2, item3));
    }

    public static void clears() {
    }

    public static void cinitclone() {
        strings = new String[7];
        decodeStrings("", 2879 - 296 - (0x14a ^ 0x12c), strings, 0);
        "".toCharArray()[9] ^= 0x277 ^ 0x4474;
        int i = 28451 - 71 << 928 - 912 | 0x18f ^ 0xda3;
    }

    // Unmasks the packed table; each entry is a length char followed by that many chars
    private static void decodeStrings(String str, int key, String[] strArr, int start) {
        char[] charArray = str.toCharArray();
        for (int i = 0; i < charArray.length; i++) {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 0x1af ^ 0xa520;
                    break;
                case 1:
                    mask = 39615 - 348 ^ 0xbd;
                    break;
                case 2:
                    mask = 0x4a ^ 0xb39c;
                    break;
                case 3:
                    mask = 62573 - 29 ^ 0x9d;
                    break;
                case 4:
                    mask = 18332 - 462 ^ 0x182;
                    break;
                case 5:
                    mask = 36781 - 397 ^ 0x74;
                    break;
                default:
                    mask = 55316 - 879;
                    break;
            }
            // The mask cycles every seven chars and is combined with the key.
            charArray[i] ^= key ^ mask;
        }
        int pos = 0;
        int index = start;
        while (pos < charArray.length) {
            char length = charArray[pos];
            pos++;
            strArr[index] = new String(charArray, pos, length).intern();
            pos += length;
            index++;
        }
    }
}
