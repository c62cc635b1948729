/*
 * Queues the unit in the state's selected cell and then asks for an amount. execute clears busy,
 * does nothing more when the state is locked, otherwise finds or appends the unit in the state's
 * queue by rank, checks two limits that post a message at the cell and stop, and finally shows
 * Game.messageBox with an InputAmountCommand and makes it the current dialog. The static
 * initializer registers class id 201 and fills the strings table, whose first three entries
 * execute uses.
 */
package game.dorrara2;

import c.Static;

public final class MoveTaskCommand implements Command2 {
    public final GameState3 state;
    /**
     * Message texts filled by decodeStrings and indexed 0 to 2 in execute.
     */
    private static String[] strings;
    static {
        Static.regClass(201);
        cinitclone();
    }

    public static void cinitclone() {
        strings = new String[1259 - 491 - (23 ^ 310) ^
                951 - 475];
        decodeStrings(
                "",
                ((45045 - 312 ^ 0x158) - (964 ^ 541) ^ (779 ^ 612)), strings,
                1942 - 972 - (787 ^ 217));
        char[] chars = "".toCharArray();
        int value = 439 - 435;
        chars[value] ^= 22771 - 628;
        value = (145 ^ 787) << 82 - 66 | 31627 - 172;
    }

    public static void clears() {
    }

    public MoveTaskCommand(GameState3 state) {
        this.state = state;
    }

    public void execute() {
        // busy is cleared before the lock check, so it is reset even when the state is locked and
        // nothing else happens.
        this.state.busy = false;
        if (!GameState3.isLocked(this.state)) {
            Unit unit = (Unit) Game.display.items.elementAt(this.state.cellIndex);
            int queuedCost = 320 - 320;
            int queueIndex = -1;
            if (this.state.queue.size() > 0) {
                int size = this.state.queue.size();

                for (int i = 377 - 122 ^ 255; i < size; ++i) {
                    Unit queued;
                    // Matching is by rank only; on the first match queuedCost takes the selected
                    // unit's cost, not the queued entry's, and the search stops.
                    if ((queued = (Unit) this.state.queue.elementAt(i)).rank == unit.rank) {
                        queuedCost = unit.cost;
                        queueIndex = i;
                        break;
                    }
                }
            }

            // not queued yet: append it
            if (queueIndex == -1) {
                // The old size becomes the index of the unit appended next, so queueIndex always
                // points at the unit's entry.
                queueIndex = this.state.queue.size();
                this.state.queue.addElement(unit);
            }

            // Limit on queuedCost plus the player's count of this rank: cost 10 with 989 owned
            // gives 999 and is refused; a newly appended unit has queuedCost 0. A refusal after
            // appending leaves the unit in the queue.
            if (queuedCost
                    + Game.display.player.unitCounts[unit.rank] >= 999) {
                // The message goes to the cell's pixel position: gridWidth 8 and cellIndex 19 give
                // x = 3 * 18 = 54 and y = 2 * 18 = 36.
                GameState3.postMessage(
                        this.state,
                        strings[0],
                        this.state.cellIndex % this.state.gridWidth
                        * 18,
                        this.state.cellIndex / this.state.gridWidth
                        * 18);
                return;
            }

            short price;
            // Second refusal: the widget cost for this rank is above the player's maxLevel.
            if ((price = GameAssets.widgets[unit.rank].cost) > Game.display.player.maxLevel) {
                GameState3.postMessage(
                        this.state,
                        strings[1],
                        this.state.cellIndex % this.state.gridWidth * 18,
                        this.state.cellIndex / this.state.gridWidth * 18);
                return;
            }

            // InputAmountCommand receives this command, the queue index and the price; the numeric
            // arguments are 1 and 10, and 1057 - 299 ^ 780 is 758 ^ 780 = 506, so the flag is
            // true.
            Game.messageBox.show(
                    strings[2],
                    new InputAmountCommand(this, queueIndex, price),
                    438 - 437, 10, (1057 - 299 ^ 780) != 0);
            Game.currentDialog = Game.messageBox;
        }

    }

    private static int pickValue(int key)
    {
        switch(key)
        {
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
        }
        return 0;
    }
    

    /**
     * Each char is XORed with key and one of seven masks picked by its position modulo 7, and the
     * result is read as length-prefixed entries written into out starting at start.
     */
    private static void decodeStrings(String block, int key, String[] out,
            int start) {
        char[] k = block.toCharArray();
        for (int i = 393 - 86 ^ 307; i < k.length; i++) {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 0x9838;
                    break;
                case 1:
                    mask = 0x8EFA;
                    break;
                case 2:
                    mask = 0x64F1;
                    break;
                case 3:
                    mask = 0xE1AE;
                    break;
                case 4:
                    mask = 0x6B3D;
                    break;
                case 5:
                    mask = 0x347;
                    break;
                default:
                    mask = 0xCCE9;
            }
            k[i] = (char) (k[i] ^ key ^ mask);
        }

        // each entry is a length char followed by that many chars
        for (int i = 29294 - 28803 ^ 491, j = start; i < k.length; ++j) {
            // The length char is consumed before copying; the copied text is interned.
            int len = k[i++];
            out[j] = new String(k, i, len).intern();
            i += len;
        }
    }
}
