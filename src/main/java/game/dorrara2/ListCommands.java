/*
 * Builds the context menu for a BoardUpdater host from the host's current state and shows it
 * through Game.menu in mode 0. The current list is BoardUpdater.menus at index currentIndex(host).
 * When that list is usable and a row is selected, a non-keyed Unit at that row gets unit entries.
 * Further entries depend on canBack, pendingState, list size and the per-index keyCodes and
 * keyStates counters. Every entry's command is built from this object.
 */
package game.dorrara2;

import c.Static;

import java.util.Vector;

public final class ListCommands implements Command2 {
    public final BoardUpdater host;
    /**
     * Eight entry labels filled during class initialization; slots 0 to 7 are used in the order
     * execute tests its conditions.
     */
    private static String[] strings;

    static {
        Static.regClass(9);
        cinitclone();
    }

    public ListCommands(BoardUpdater host) {
        this.host = host;
    }

    public final void execute() {
        // 0 != 0 is false, so detail mode is switched off each time the menu is built.
        this.host.inDetailMode = 0 != 0;
        Vector entries = new Vector();
        // All three must hold: the host not disabled, the current list not empty, selectedIndex at
        // least 0. Otherwise the unit entries are skipped but the later entries are still
        // considered.
        if (!BoardUpdater.isDisabled(this.host) && ((Vector) BoardUpdater.menus.elementAt(BoardUpdater.currentIndex(this.host))).size() > 0 && this.host.selectedIndex > -1) {
            if (this.host.selectedIndex < 0) {
                return;
            }
            Unit unit;
            // A keyed unit gets no unit entries. A non-keyed one always gets the strings[0] entry,
            // and the strings[1] entry only when canSelect is true.
            if (!(unit = (Unit) ((Vector) BoardUpdater.menus.elementAt(BoardUpdater.currentIndex(this.host))).elementAt(this.host.selectedIndex)).isKeyed()) {
                entries.addElement(new Element(strings[0], new ShowInfoAction(this, unit)));
                if (this.host.canSelect()) {
                    entries.addElement(new Element(strings[1], new DialogAction2(this, unit)));
                }
            }
        }
        if (BoardUpdater.canBack(this.host)) {
            entries.addElement(new Element(strings[2], new MenuHider(this)));
        }
        // pendingState 0 hides the strings[3] entry and 1 hides strings[4]; any other value shows
        // both.
        if (BoardUpdater.pendingState(this.host) != 0) {
            entries.addElement(new Element(strings[3], new DelayedTask(this)));
        }
        if (BoardUpdater.pendingState(this.host) != 1) {
            entries.addElement(new Element(strings[4], new FinishAction(this)));
        }
        // Depends only on the list being non-empty, not on a selection.
        if (((Vector) BoardUpdater.menus.elementAt(BoardUpdater.currentIndex(this.host))).size() > 0) {
            entries.addElement(new Element(strings[5], new RestartTask(this)));
        }
        // The two counter entries are considered only when the current keyCodes value is positive.
        if (BoardUpdater.keyCodes[BoardUpdater.currentIndex(this.host)] > 0) {
            // 0x6b ^ 0x6a is 1, so keyStates must stay below keyCodes - 1. With a keyCodes value
            // of 3, state 1 shows both counter entries, state 0 shows only strings[6], and state 2
            // shows only strings[7].
            if (BoardUpdater.keyStates[BoardUpdater.currentIndex(this.host)] < BoardUpdater.keyCodes[BoardUpdater.currentIndex(this.host)] - (0x6b ^ 0x6a)) {
                entries.addElement(new Element(strings[6], new ScoreTicker(this)));
            }
            if (BoardUpdater.keyStates[BoardUpdater.currentIndex(this.host)] > 0) {
                entries.addElement(new Element(strings[7], new CounterDecrement(this)));
            }
        }
        // Called even when no condition matched, in which case the entry list is empty.
        Game.menu.showMenu(entries, 0);
    }

    private static int pickValue(int index) {
        switch (index) {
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
     * Uses the same position-mod-7 mask cycle and length-prefixed layout as
     * CommandMenu.decodeStrings, with its own seven masks; position 7 wraps back to mask 17289.
     */
    private static void decodeStrings(String encoded, int key, String[] out, int outStart) {
        char[] chars = encoded.toCharArray();
        for (int pos = 0; pos < chars.length; pos++) {
            int mask;
            switch (pos % 7) {
                case 0:
                    mask = 17289;
                    break;
                case 1:
                    mask = 4230;
                    break;
                case 2:
                    mask = 49220;
                    break;
                case 3:
                    mask = 27412;
                    break;
                case 4:
                    mask = 18147;
                    break;
                case 5:
                    mask = 26766;
                    break;
                default:
                    mask = 50747;
                    break;
            }
            chars[pos] ^= key ^ mask;
        }
        // Each entry is a length char followed by that many chars.
        int pos = 0;
        int outIndex = outStart;
        while (pos < chars.length) {
            char length = chars[pos];
            pos++;
            out[outIndex] = new String(chars, pos, length).intern();
            pos += length;
            outIndex++;
        }
    }

    public static void cinitclone() {
        strings = new String[8];
        // Fills all eight slots starting at index 0, using key 22585.
        decodeStrings("", 22585, strings, 0);
        "".toCharArray()[5] ^= 7559;
        int marker = 22847 << 16 | 32397;
    }

    public static void clears() {
    }
}
