/*
 * Runs one task dialog and tracks its progress. Two text lists are stepped through by
 * handleSelectAt, which shows entry 0, and then by handleSelect on each key press. The state byte
 * picks the phase: 0 walks firstItems, 1 walks secondItems, 2 repeats hintText. When a phase
 * finishes, it sends (1, id, flag) through MessageSender and sets state to 3. The mode byte picks
 * which progress arrays nextHint, addKill and addLevelProgress advance and describe reports.
 */
package game.dorrara5;

import f.Static;

import java.util.Vector;

public final class OptionMenu {
    static {
        // Static.regClass(3) runs first, then cinitclone fills stringTable, all at class load.
        Static.regClass(3);
        cinitclone();
    }
    /**
     * Lines for state 0. Each entry that is displayed loses its first character, which is matched
     * against stringTable[0] to choose the speaker.
     */
    public Vector firstItems = new Vector();
    public Vector secondItems = new Vector();
    public String hintText = "";
    public String statusText = "";
    static final int MODE_SINGLE = 0;
    static final int MODE_LIST = 2;
    static final int MODE_DOUBLE = 4;
    static final int STATE_IDLE = 0;
    public byte state = 0;
    public byte mode = 0;
    public short id;
    public byte flag = 0;
    public short[] idList;
    public short[] currentList;
    public short[] limitList;
    public short[] itemIds;
    public short[] itemCurrent;
    public short[] itemLimit;
    public String suffixText = "";
    public boolean busy = false;
    /**
     * handleSelect compares the target's id with minIndex in state 0 and with maxIndex in state 1;
     * both start at 32000.
     */
    public short minIndex = (short)32000;
    public short maxIndex = (short)32000;
    /**
     * addLevelProgress ignores any step greater than this.
     */
    public short maxStep = (short)0;
    /**
     * Cursor into the active list; it is reset to 0 when a dialog is cancelled or when the mode 3
     * or state 2 ending runs.
     */
    public byte index = (byte)0;
    private static String[] stringTable;

    public OptionMenu(int optionId) {
        index = 0;
        // -1 matches none of the phase branches in handleSelect or describe, so describe returns
        // an empty string until state is set to 0, 1 or 2.
        state = -1;
        id = (short)optionId;
    }

    public final void handleSelect(Sprite3 source, Sprite3 target) {
        // Acts only when key slot 5 (0x1F7 ^ 0x1F2) is down, and clears that slot so one press
        // advances one step.
        if (!Game.keys[0x1F7 ^ 0x1F2])
            return;
        Game.keys[5] = false;
        // A target whose id differs from minIndex in state 0, or from maxIndex in state 1, cancels
        // the dialog; a null target skips this check.
        if (target != null && (target.getId() != minIndex && state == STATE_IDLE
                || target.getId() != maxIndex && state == 1)) {
            busy = false;
            index = 0;
            return;
        }
        // Entry 0 was already shown by handleSelectAt, so the first press shows entry 1.
        index++;
        if (state == STATE_IDLE) {
            // The limit is size() - 1, so the last entry is kept back for the confirm prompt or
            // the mode 3 ending; with 4 entries, indexes 1 and 2 are shown here.
            if (index < firstItems.size() - (0x384 ^ 0x385)) {
                String optionText = (String)firstItems.elementAt(index);
                // Entries that start with stringTable[0] appear over the target and all others
                // over the source; both drop their first character.
                if (optionText.startsWith(stringTable[0])) {
                    String initialText = optionText.substring(1);
                    GameWorld.showFloatingText(target, initialText, 100);
                } else {
                    String initialText = optionText.substring(1);
                    GameWorld.showFloatingText(source, initialText, 100);
                }
                // Reaching size() - 2 moves to the last entry and opens a confirm with
                // ApplyFlagsAction and ResetAction. With 4 entries, after index 2 is shown, entry
                // 3 becomes the prompt.
                if (mode != 3 && index >= firstItems.size() - 2) {
                    index++;
                    optionText = (String)firstItems.elementAt(index);
                    Game.showConfirm(optionText, new ApplyFlagsAction(this), new ResetAction(this));
                    return;
                }
            } else {
                // In mode 3 the last entry is shown over the target with no confirm, and the task
                // is reported as finished.
                if (mode == 3) {
                    String title = (String)firstItems.elementAt(index);
                    GameWorld.showFloatingText(target, title, 100);
                    state = 3;
                    MessageSender.getInstance().sendByteShortByte(1, id, flag);
                    busy = false;
                    index = 0;
                    return;
                }
            }
        } else {
            if (state == 1) {
                // Walks secondItems the same way, except that the end sends the report and closes
                // the menu directly; with 3 entries, showing index 1 finishes at once.
                if (index < secondItems.size() - (0x106B ^ 0x106A)) {
                    String optionText = (String)secondItems.elementAt(index);
                    if (optionText.startsWith(stringTable[0])) {
                        String initialText = optionText.substring(1);
                        GameWorld.showFloatingText(target, initialText, 100);
                    } else {
                        String initialText = optionText.substring(1);
                        GameWorld.showFloatingText(source, initialText, 100);
                    }
                    if (index >= secondItems.size() - 2) {
                        index++;
                        MessageSender.getInstance().sendByteShortByte(1, id, flag);
                        busy = false;
                        state = 3;
                        Game.closeMenu();
                        return;
                    }
                    return;
                }
                // Reached when index is already at or past size() - 1; for example, a 2-entry list
                // finishes on the first press.
                MessageSender.getInstance().sendByteShortByte(1, id, flag);
                busy = false;
                state = 3;
                Game.closeMenu();
                return;
            }
            if (state == 2) {
                // State 2 only repeats hintText over the target and ends the dialog.
                GameWorld.showFloatingText(target, hintText, 100);
                busy = false;
                index = 0;
            }
        }
    }

    public final void handleSelectAt(Sprite3 source, Sprite3 target, int option) {
        // Opens a dialog at entry 0 of the list chosen by option: 0 picks firstItems and 1 picks
        // secondItems. Option 2 (0x1367 ^ 0x1365) only shows hintText and returns without setting
        // busy.
        index = 0;
        String value = "";
        if (option == 0) {
            value = (String)firstItems.elementAt(index);
        } else {
            if (option == (0x1367 ^ 0x1365)) {
                value = hintText;
                GameWorld.showFloatingText(target, value, 100);
                return;
            }
            if (option == 1) {
                value = (String)secondItems.elementAt(index);
            }
        }
        if (value.startsWith(String.valueOf(stringTable[0]))) {
            String displayValue = value.substring(1);
            GameWorld.showFloatingText(target, displayValue, 100);
        } else {
            String displayValue = value.substring(1);
            GameWorld.showFloatingText(source, displayValue, 100);
        }
        // busy marks an open dialog, and handleSelect clears it when the dialog is cancelled or
        // finishes.
        busy = true;
        // A list of at most two entries has no middle lines. In state 0 it goes straight to a
        // confirm showing entry 1 with ReconnectCommand and ResetStateCommand; in state 1 it
        // finishes at once.
        if (state == STATE_IDLE &&
            mode != 3 &&
            firstItems.size() <= 2) {
            index++;
            value = (String)firstItems.elementAt(index);
            Game.showConfirm(value, new ReconnectCommand(this), new ResetStateCommand(this));
        } else if (state == 1 &&
                   mode != 3 &&
                   secondItems.size() <= 2) {
            index++;
            MessageSender.getInstance().sendByteShortByte(1, id, flag);
            busy = false;
            state = 3;
            Game.closeMenu();
        }
    }

    /**
     * In mode 2, advances the first itemIds slot that equals the argument and is still below its
     * limit. It returns a count line with the new count, the limit and LabelItem.texts for that
     * id; once the count reaches the limit it returns a completion line with statusText instead,
     * so 2/3 becomes 3/3 and gives the completion line. If no slot matches, it returns an empty
     * string.
     */
    public final String nextHint(int index) {
        if (mode != MODE_LIST) return "";
        for (int i = (0x1A5 ^ 0x1A5); i < itemIds.length; i++) {
            // Slots already at their limit are skipped, so when an id appears twice the later slot
            // can still take the increment.
            if (itemIds[i] == index && itemCurrent[i] < itemLimit[i]) {
                itemCurrent[i]++;
                return itemCurrent[i] < itemLimit[i] ?
                    new StringBuffer().append(stringTable[1]).append(itemCurrent[i]).append(stringTable[2]).append(itemLimit[i]).append(stringTable[3]).append(LabelItem.texts[index]).toString() :
                    new StringBuffer().append(stringTable[4]).append(statusText).append(stringTable[5]).toString();
            }
        }
        return "";
    }

    /**
     * Works like nextHint but in mode 0 over idList, currentList and limitList, with the caller's
     * suffix in place of the label text.
     */
    public final String addKill(int index, String suffix) {
        if (mode != MODE_SINGLE) return "";
        // The start expression evaluates to 0.
        for (int i = (0x1 ^ 0x193) ^ 0x192; i < idList.length; i++) {
            if (idList[i] == index && currentList[i] < limitList[i]) {
                currentList[i]++;
                return currentList[i] < limitList[i] ?
                    new StringBuffer().append(stringTable[6]).append(currentList[i]).append(stringTable[2]).append(limitList[i]).append(stringTable[3]).append(suffix).toString() :
                    new StringBuffer().append(stringTable[4]).append(statusText).append(stringTable[5]).toString();
            }
        }
        return "";
    }

    /**
     * Mode 4 ignores which id advanced: any step up to maxStep increments the first unfinished
     * counter. With maxStep 10, step 12 returns an empty string.
     */
    public final String addLevelProgress(int step) {
        if (mode != MODE_DOUBLE || step > maxStep) return "";
        for (int i = 0; i < currentList.length; i++) {
            if (currentList[i] < limitList[i]) {
                currentList[i] += 1;
                return currentList[i] < limitList[i] ?
                    new StringBuffer().append(stringTable[6]).append(currentList[i]).append(stringTable[2]).append(limitList[i]).append(stringTable[3]).toString() :
                    new StringBuffer().append(stringTable[4]).append(statusText).append(stringTable[5]).toString();
            }
        }
        return "";
    }

    /**
     * State 1 gives hintText plus suffixText. State 2 lists each tracked entry as its name,
     * current count and limit, separated by stringTable[7], with suffixText at the end. Any other
     * state gives an empty string.
     */
    public final String describe() {
        String result = "";
        if (state == 1) {
            result = new StringBuffer().append(hintText).append(stringTable[7]).append(suffixText).toString();
        } else {
            if (state == (0x42A ^ 0x428)) {
                switch (mode) {
                case 0:
                    // Names come from Resources.channels indexed by idList. Index 0 is read
                    // without a check, so the three arrays must be non-empty and of equal length.
                    result = new StringBuffer().append(Resources.channels[idList[0]].label).append(stringTable[8]).append(currentList[0]).append(stringTable[2]).append(limitList[0]).toString();
                    for (int i = 1; i < idList.length; i++) {
                        result = new StringBuffer().append(result).append(stringTable[7]).append(Resources.channels[idList[i]].label).append(stringTable[8]).append(currentList[i]).append(stringTable[2]).append(limitList[i]).toString();
                    }
                    result = new StringBuffer().append(result).append(stringTable[7]).append(suffixText).toString();
                    break;
                case 2:
                    // Mode 2 uses the same layout, with names from LabelItem.texts indexed by
                    // itemIds.
                    result = new StringBuffer().append(LabelItem.texts[itemIds[0]]).append(stringTable[8]).append(itemCurrent[0]).append(stringTable[2]).append(itemLimit[0]).toString();
                    for (int i = 1; i < itemIds.length; i++) {
                        result = new StringBuffer().append(result).append(stringTable[7]).append(LabelItem.texts[itemIds[i]]).append(stringTable[8]).append(itemCurrent[i]).append(stringTable[2]).append(itemLimit[i]).toString();
                    }
                    result = new StringBuffer().append(result).append(stringTable[7]).append(suffixText).toString();
                    break;
                case 4:
                    // Mode 4 reports only the first counter.
                    result = new StringBuffer().append(stringTable[9]).append(currentList[0]).append(stringTable[2]).append(limitList[0]).toString();
                    result = new StringBuffer().append(result).append(stringTable[7]).append(suffixText).toString();
                    break;
                // Any other mode in state 2, such as 3, leaves the result empty.
                default:
                    break;
                }
            }
        }
        return result;
    }

    public final boolean isKillTask() {
        return mode == MODE_SINGLE;
    }

    public final boolean isLevelTask() {
        return mode == MODE_DOUBLE;
    }

    public final boolean isMenuLevel() {
        // True only for state 2, the phase in which handleSelect repeats hintText and describe
        // lists progress.
        return state == 2;
    }

    public static void clears() {}

    /**
     * Returns 1 through 5 unchanged and 0 for any other value.
     */
    private static int mapChoice(int choice) {
        switch (choice) {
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

    // Unmasks the packed table: each entry is a length char followed by that many chars.
    private static void fillStringTable(String obfuscated, int startIdx, String[] dest, int destIdx) {
        char[] chars = obfuscated.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int mask;
            // Uses the same scheme as the list action's table, but with its own seven masks and
            // with startIdx 9742 XORed into every character.
            switch (i % 7) {
                case 0:
                    mask = 0x76C;
                    break;
                case 1:
                    mask = 0xE878;
                    break;
                case 2:
                    mask = 0xE877;
                    break;
                case 3:
                    mask = 0x9F;
                    break;
                case 4:
                    mask = 0x7902;
                    break;
                case 5:
                    mask = 0x43EB;
                    break;
                default:
                    mask = 52004;
            }
            chars[i] ^= startIdx ^ mask;
        }
        int pos = 0;
        int idx = destIdx;
        while (pos < chars.length) {
            int len = chars[pos++];
            dest[idx++] = new String(chars, pos, len).intern();
            pos += len;
        }
    }

    public static void cinitclone() {
        // Ten slots, matching stringTable[0] to [9] read by the handlers and describe.
        stringTable = new String[10];
        fillStringTable("", 9742,
                stringTable, 0);
        int regVar = 0x3F48 << 16 | 18327;
    }
}
