/*
 * Adds delta units of one item to a list of PlayerStats entries held by the owning purchase
 * action's panel, then charges the player. execute matches entries by their gold field. It either
 * grows a matching entry's maxHitPoints or appends a new entry, then subtracts the cost from one
 * of two player values chosen by price.rank and shows a message. The two message texts are loaded
 * into strings once, when the class initialises.
 */
package game.dorrara3;

import d.Static;

public final class AddStackCommand implements Action {
    private final int delta;
    private final int maxCount;
    /**
     * Cost source: experience is the amount charged per unit, and rank picks which player value
     * pays.
     */
    private final PlayerStats price;

    private final PlayerStats item;

    private static String[] strings;

    private PurchaseAction2 owner;

    static {
        // Registers the class with Static before strings is filled; execute reads strings[0] and
        // strings[1], so both must exist by then.
        Static.regClass(276);
        cinitclone();
    }

    public AddStackCommand(PurchaseAction2 owner, PlayerStats item, int maxCount, int delta, PlayerStats price) {
        this.owner = owner;
        this.item = item;
        this.maxCount = maxCount;
        this.delta = delta;
        this.price = price;
    }

    public final void execute() {
        int found = 0;
        int size = this.owner.clickAction.panel.items.size();
        int index = 0;
        while (index < size) {
            PlayerStats stats;
            // Entries are matched on gold, so gold works as the item's key; entries that don't
            // match are skipped.
            if ((stats = (PlayerStats) this.owner.clickAction.panel.items.elementAt(index)).gold != this.item.gold) {
                index++;
                continue;
            }
            // Caps the stack. With maxCount 10, an entry at 280 and delta 15, the sum is 305, so
            // the add is refused and nothing is charged. With delta 10 the sum is exactly 300,
            // which is accepted and leaves the entry at 290.
            if (this.maxCount + stats.maxHitPoints + this.delta > 300) {
                Game2.showMessage(strings[0]);
                return;
            }

            stats.maxHitPoints += this.delta;
            found = 1;
            break;
        }

        // No entry matched, so a new one is appended with delta as its count.
        if (found == 0) {
            PlayerStats stats;
            (stats = new PlayerStats()).gold = this.item.gold;
            stats.maxHitPoints = (short) this.delta;
            this.owner.clickAction.panel.items.addElement(stats);
        }

        // The charge is experience times delta, e.g. 50 per unit times 3 units is 150. Rank 0
        // takes it from baseX as a long; any other rank takes it from gridOffsetX.
        if (this.price.rank == 0) {
            Game2.display.player.baseX -= (long) (this.price.experience * this.delta);
        } else {
            Game2.display.player.gridOffsetX -= this.price.experience * this.delta;
        }

        Game2.showMessage(strings[1]);
    }

    private static int clampOrdinal(int value) {
        switch (value) {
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

    // Unmasks the data and splits it into length-prefixed strings, stored from offset on.
    private static void decode(String data, int key, String[] target, int offset) {
        char[] chars = data.toCharArray();
        for (int pos = 0; pos < chars.length; pos++) {
            int mask;
            switch (pos % 7) {
                case 0:
                    mask = 57262;
                    break;
                case 1:
                    mask = 1879;
                    break;
                case 2:
                    mask = 44235;
                    break;
                case 3:
                    mask = 11043;
                    break;
                case 4:
                    mask = 6258;
                    break;
                case 5:
                    mask = 52936;
                    break;
                default:
                    mask = 23131;
                    break;
            }
            chars[pos] ^= key ^ mask;
        }
        int pos = 0;
        int index = offset;
        while (pos < chars.length) {
            // Each string is stored as one char giving its length, followed by that many chars.
            char length = chars[pos];
            pos++;
            target[index] = new String(chars, pos, length).intern();
            pos += length;
            index++;
        }
    }

    public static void cinitclone() {
        strings = new String[2];
        decode("", 3257, strings, 0);
        "".toCharArray()[5] ^= 30491;
        int value = 20268 << 16 | 17651;
    }

    public static void clears() {}

}
