/*
 * Runs as a select command that picks the owner's selected entry from the secondary list and asks
 * for confirmation before acting on it. The class's static setup fills two message strings, which
 * execute uses for the locked notice and the confirm prompt. Selection counts only entries that
 * are equipped and match the current attack, so the menu index refers to that filtered list.
 */
package game.dorrara2;

import c.Static;

public final class SelectEntryCommand implements Command2 {

    private GameState3 owner;
    private static String[] messages;

    static {
        Static.regClass(192);
        cinitclone();
    }

    public SelectEntryCommand(final GameState3 owner) {
        this.owner = owner;
    }

    @Override
    public final void execute() {
        // The menu is hidden first, so it is gone on every path, including the early returns.
        this.owner.hideMenu();
        // The full list size is an upper bound on the filtered count, so this rejects out-of-range
        // indexes cheaply.
        if (this.owner.selectedIndex >= GameAssets.secondaryEntries.size()) {
            return;
        }
        // A locked status shows the first message and skips selection entirely.
        if (Game.display.status.isLocked()) {
            Game.showMessage(messages[0]);
            return;
        }
        int activeCount = 0;
        // Counts only the matching entries. For example, with entries matching, unequipped,
        // matching and index 1, the third entry is chosen; if no entry qualifies, nothing is
        // shown.
        for (int i = 0; i < GameAssets.secondaryEntries.size(); ++i) {
            final ItemInfo info;
            if ((info = (ItemInfo) GameAssets.secondaryEntries.elementAt(i)).attack == GameState3.currentAttack && info.equipped) {
                if (activeCount == this.owner.selectedIndex) {
                    final ItemInfo selectedInfo = (ItemInfo) GameAssets.secondaryEntries.elementAt(i);
                    Game.showConfirm(messages[1], new OffsetAction(this, selectedInfo));
                    break;
                }
                ++activeCount;
            }
        }
    }

    private static int lookupSelectCode(final int n) {
        switch (n) {
            case 1: {
                return 1;
            }
            case 2: {
                return 2;
            }
            case 3: {
                return 3;
            }
            case 4: {
                return 4;
            }
            case 5: {
                return 5;
            }
            default: {
                return 0;
            }
        }
    }

    // Unmasks the packed text and splits it into length-prefixed strings stored from offset on.
    private static void decode(String packed, int key, String[] target, int offset) {
        char[] chars = packed.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int mask;
            // The mask choice repeats every seven characters. The compound XOR narrows the int
            // result back to a char.
            switch (i % 7) {
                case 0:
                    mask = 61924;
                    break;
                case 1:
                    mask = 64787;
                    break;
                case 2:
                    mask = 11883;
                    break;
                case 3:
                    mask = 58537;
                    break;
                case 4:
                    mask = 59787;
                    break;
                case 5:
                    mask = 40613;
                    break;
                default:
                    mask = 48071;
                    break;
            }
            chars[i] ^= key ^ mask;
        }
        int pos = 0;
        int index = offset;
        while (pos < chars.length) {
            char length = chars[pos];
            pos++;
            // Each string is preceded by one char holding its length. A length running past the
            // end throws StringIndexOutOfBoundsException, and target needs a slot for every
            // string.
            target[index] = new String(chars, pos, length).intern();
            pos += length;
            index++;
        }
    }

    public static void cinitclone() {
        // Provides exactly two slots: index 0 for the locked notice and index 1 for the confirm
        // prompt.
        messages = new String[2];
        decode("", 18399, messages, 0);
        "".toCharArray()[12] ^= 16508;
        int key = 41826446;
    }

    public static void clears() {}
}
