/*
 * Holds one scripted conversation with its progress counters. showLine opens a sequence at cursor
 * 0 and marks it pending. Each advance call is gated by Game2.flags[5] and moves the cursor one
 * line, showing bubbles for the npc or the player. When a sequence ends, advance either asks a
 * yes/no question or reports the slot and closes the dialog. The format methods bump one counter
 * chosen by kind and return a progress or completion string, and describe summarizes all counters
 * for the current phase, so kind, phase and cursor are the state every method shares.
 */
package game.dorrara3;

import d.Static;

import java.util.Vector;

public final class DialogScript {
    /**
     * Selects which counter set applies: 0 uses indices/progress/totals, 2 uses
     * keys/values/maxValues, and 4 uses progress/totals gated by threshold. 3 makes a phase 0
     * sequence end on a plain npc line instead of a yes/no question.
     */
    public byte kind = 0x0;
    public short slot = 0;
    /**
     * minLevel and maxLevel are compared with the npc's template id in advance, during phase 0 and
     * phase 1 respectively; a mismatch aborts the step.
     */
    public short minLevel = 32000;
    public short maxLevel = 32000;
    public byte delay = 0;
    public Vector lines = new Vector();
    public Vector altLines = new Vector();
    public String text = "";
    public String label = "";
    public short[] indices;
    public short[] progress;
    public short[] totals;
    /**
     * Set to -1 by the constructor. 0 plays lines, 1 plays altLines and 2 repeats text, and
     * advance and showLine set 3 once a sequence completes.
     */
    public byte phase = 0x0;
    public short[] keys;
    public short[] values;
    public short[] maxValues;
    public String suffix = "";
    public boolean pending = false;
    public short threshold = 0;
    /**
     * Index into lines or altLines of the entry shown last; reset to 0 whenever a sequence starts,
     * aborts or finishes.
     */
    public byte cursor = 0;
    private static String[] strings;

    public DialogScript(int index) {
        this.cursor = 0x0;
        this.phase = (byte) -1;
        this.slot = (short) index;
    }

    public final void advance(GameObject player, GameObject npc) {
        // Reading and clearing the flag together makes each raising of flags[5] produce exactly
        // one step.
        if (!Game2.flags[5]) return;
        Game2.flags[5] = false;
        // With a null npc this check is skipped and the step proceeds.
        if (npc != null && (npc.getTemplateId() != this.minLevel && this.phase == 0x0 ||
                npc.getTemplateId() != this.maxLevel && this.phase == 0x1)) {
            this.pending = false;
            this.cursor = 0x0;
            return;
        }
        this.cursor++;
        if (this.phase == 0x0) {
            if (this.cursor < this.lines.size() - 0x1) {
                String line = (String) this.lines.elementAt(this.cursor);
                // An entry starting with strings[0] is spoken by the npc, and any other entry by
                // the player; in both cases the first char is dropped.
                if (line.startsWith(strings[0])) {
                    GameScreen.showBubble(npc, line.substring(1), 100);
                } else {
                    GameScreen.showBubble(player, line.substring(1), 100);
                }
                if (this.kind != 0x3 && this.cursor >= this.lines.size() - 0x2) {
                    this.cursor++;
                    Game2.showYesNo((String) this.lines.elementAt(this.cursor),
                            new CancelAction(this), new ResetStateAction2(this));
                }
            } else {
                // Only kind 3 reaches the final entry here; it is shown whole, without dropping a
                // char, and the slot is reported as finished.
                if (this.kind == 0x3) {
                    GameScreen.showBubble(npc, (String) this.lines.elementAt(this.cursor), 100);
                    this.phase = 0x3;
                    PacketSender2.getInstance().sendByteShortByte(0x1, this.slot, this.delay);
                    this.pending = false;
                    this.cursor = 0x0;
                }
            }
        } else {
            if (this.phase == 0x1) {
                if (this.cursor < this.altLines.size() - 0x1) {
                    String line = (String) this.altLines.elementAt(this.cursor);
                    if (line.startsWith(strings[0])) {
                        GameScreen.showBubble(npc, line.substring(1), 100);
                    } else {
                        GameScreen.showBubble(player, line.substring(1), 100);
                    }
                    // The second-to-last alt line is shown and completion is reported in the same
                    // step, so the dialog closes right after it appears.
                    if (this.cursor >= this.altLines.size() - 0x2) {
                        this.cursor++;
                        PacketSender2.getInstance().sendByteShortByte(0x1, this.slot, this.delay);
                        this.pending = false;
                        this.phase = 0x3;
                        Game2.closeDialog();
                    }
                } else {
                    PacketSender2.getInstance().sendByteShortByte(0x1, this.slot, this.delay);
                    this.pending = false;
                    this.phase = 0x3;
                    Game2.closeDialog();
                }
            } else {
                if (this.phase == 0x2) {
                    // Phase 2 only repeats text and never changes phase.
                    GameScreen.showBubble(npc, this.text, 100);
                    this.pending = false;
                    this.cursor = 0x0;
                }
            }
        }
    }

    public final void showLine(GameObject player, GameObject npc, int i) {
        this.cursor = 0x0;
        String text = "";
        // The i argument only selects the first line, while the short-script checks further down
        // depend on phase and kind.
        switch (i) {
            case 0x0:
                text = (String) this.lines.elementAt(this.cursor);
                break;
            case 0x2:
                // This path returns before pending is set, so it does not start a sequence.
                GameScreen.showBubble(npc, this.text, 0x64);
                return;
            case 0x1:
                text = (String) this.altLines.elementAt(this.cursor);
                break;
        }
        if (text.startsWith(strings[0])) {
            GameScreen.showBubble(npc, text.substring(1), 100);
        } else {
            GameScreen.showBubble(player, text.substring(1), 100);
        }
        this.pending = true;
        // A two-entry script has no middle lines, so the yes/no question using lines[1] is shown
        // at once instead of waiting for advance.
        if (this.phase == 0x0 && this.kind != 0x3 && this.lines.size() <= 0x2) {
            this.cursor++;
            Game2.showYesNo((String) this.lines.elementAt(this.cursor),
                    new ResetStateAction4(this), new ResetStateAction3(this));
        } else if (this.phase == 0x1 && this.kind != 0x3 && this.altLines.size() <= 0x2) {
            // An altLines sequence of at most two entries finishes here without any advance call.
            this.cursor++;
            PacketSender2.getInstance().sendByteShortByte(0x1, this.slot, this.delay);
            this.pending = false;
            this.phase = 0x3;
            Game2.closeDialog();
        }
    }

    /**
     * Only kind 2 acts. It finds the first key equal to index whose value is still below its
     * maximum, adds one, and returns a progress text naming MenuItem.texts[index], or a completion
     * text with label once the maximum is reached. With value 0 and maximum 3 it returns progress
     * 1 of 3, with value 2 it returns completion, and with no match it returns an empty string.
     */
    public final String formatEntry(int index) {
        if (this.kind == 0x2) {
            for (int i = 0x0; i < this.keys.length; i++) {
                if (this.keys[i] == index && this.values[i] < this.maxValues[i]) {
                    this.values[i] = (short) (this.values[i] + 0x1);
                    if (this.values[i] < this.maxValues[i]) {
                        return new StringBuffer(strings[1]).append(this.values[i])
                                .append(strings[2]).append(this.maxValues[i])
                                .append(strings[3]).append(MenuItem.texts[index]).toString();
                    }
                    return new StringBuffer(strings[4]).append(this.label)
                            .append(strings[5]).toString();
                }
            }
            return "";
        }
        return "";
    }

    /**
     * Same counting as formatEntry, but for kind 0 over indices/progress/totals, and the progress
     * text ends with the given unitName.
     */
    public final String formatRecord(int index, String unitName) {
        if (this.kind == 0x0) {
            for (int i = 0x0; i < this.indices.length; i++) {
                if (this.indices[i] == index && this.progress[i] < this.totals[i]) {
                    this.progress[i] = (short) (this.progress[i] + 0x1);
                    if (this.progress[i] < this.totals[i]) {
                        return new StringBuffer(strings[6]).append(this.progress[i])
                                .append(strings[2]).append(this.totals[i])
                                .append(strings[3]).append(unitName).toString();
                    }
                    return new StringBuffer(strings[4]).append(this.label)
                            .append(strings[5]).toString();
                }
            }
            return "";
        }
        return "";
    }

    public final String formatChoice(int index) {
        // Kind 4 ignores which entry index names. Any index at or below threshold bumps the first
        // counter that is still short of its total, so with progress {3,0} and totals {3,2} the
        // second entry goes to 1.
        if (this.kind == 0x4 && index <= this.threshold) {
            for (int i = 0x0; i < this.progress.length; i++) {
                if (this.progress[i] < this.totals[i]) {
                    this.progress[i] = (short) (this.progress[i] + 0x1);
                    if (this.progress[i] < this.totals[i]) {
                        return new StringBuffer(strings[6]).append(this.progress[i])
                                .append(strings[2]).append(this.totals[i])
                                .append(strings[3]).toString();
                    }
                    return new StringBuffer(strings[4]).append(this.label)
                            .append(strings[5]).toString();
                }
            }
            return "";
        }
        return "";
    }

    public final String describe() {
        String text = "";
        // Phase 1 gives text followed by strings[7] and suffix, while phase 2 lists counters by
        // kind. Any other phase, or kind 3 in phase 2, yields an empty string.
        if (this.phase == 0x1) {
            text = new StringBuffer(String.valueOf(this.text)).append(strings[7]).append(this.suffix).toString();
        } else {
            if (this.phase == 0x2) {
                switch (this.kind) {
                    case 0x0:
                        // Entry 0 is written first and the loop begins at 1, so each later entry
                        // is preceded by the strings[7] separator.
                        text = new StringBuffer(String.valueOf(GameAssets.unitTable[this.indices[0x0]].name)).append(strings[8]).append(this.progress[0x0])
                                .append(strings[2]).append(this.totals[0x0]).toString();
                        for (int i = 0x1; i < this.indices.length; i++) {
                            text = new StringBuffer(text).append(strings[7])
                                    .append(GameAssets.unitTable[this.indices[i]].name)
                                    .append(strings[8]).append(this.progress[i])
                                    .append(strings[2]).append(this.totals[i]).toString();
                        }
                        text = new StringBuffer(text).append(strings[7]).append(this.suffix).toString();
                        break;
                    case 0x2:
                        text = new StringBuffer(String.valueOf(MenuItem.texts[this.keys[0x0]])).append(strings[8]).append(this.values[0x0])
                                .append(strings[2]).append(this.maxValues[0x0]).toString();
                        for (int i = 0x1; i < this.keys.length; i++) {
                            text = new StringBuffer(text).append(strings[7])
                                    .append(MenuItem.texts[this.keys[i]])
                                    .append(strings[8]).append(this.values[i])
                                    .append(strings[2]).append(this.maxValues[i]).toString();
                        }
                        text = new StringBuffer(text).append(strings[7]).append(this.suffix).toString();
                        break;
                    case 0x4:
                        // Kind 4 reports only the first counter pair, even though formatChoice may
                        // advance later ones.
                        text = new StringBuffer(strings[9]).append(this.progress[0x0]).append(strings[2])
                                .append(this.totals[0x0]).toString();
                        text = new StringBuffer(text).append(strings[7]).append(this.suffix).toString();
                        break;
                }
            }
        }
        return text;
    }

    public static void clears() {
    }

    public final boolean onEnter() {
        // True only for kind 0.
        if (this.kind == 0x0) {
            return true;
        }
        return false;
    }

    public final boolean isWaiting() {
        // True only for kind 4.
        if (this.kind == 0x4) {
            return true;
        }
        return false;
    }

    public final boolean isSelected() {
        // True only in phase 2.
        if (this.phase == 0x2) {
            return true;
        }
        return false;
    }

    static {
        // Registers the class with Static before filling the string table, so the table is ready
        // before any instance method reads it.
        Static.regClass(3);
        cinitclone();
    }

    /**
     * Returns 1 through 5 unchanged and 0 for anything else.
     */
    private static int mapIndex(int index) {
        switch (index) {
            case 1:
                return 0x1;
            case 2:
                return 0x2;
            case 3:
                return 0x3;
            case 4:
                return 0x4;
            case 5:
                return 0x5;
            default:
                return 0x0;
        }
    }

    // Unmasks the packed string table: each entry is a length char followed by its chars.
    private static void decryptStrings(String encoded, int key, String[] out, int offset) {
        // Each char is XORed with key and one of seven masks chosen by its position modulo 7, so
        // positions 0 and 7 share a mask. The unmasked chars are then split into interned entries
        // stored from offset onward; a length char of 3 takes the next three chars as one entry.
        char[] buf = encoded.toCharArray(); int pos = 0;
        while (pos < buf.length) {
            int mask;
            switch (pos % 0x7) {
                case 0x0: mask = 0x076c; break;
                case 0x1: mask = 0xe878; break;
                case 0x2: mask = 0xe877; break;
                case 0x3: mask = 0x009f; break;
                case 0x4: mask = 0x7902; break;
                case 0x5: mask = 0x43eb; break;
                default: mask = 0xcb24;
            }
            buf[pos++] ^= key ^ mask;
        }
        int i = 0, idx = offset;
        while (i < buf.length) {
            int len = buf[i++];
            out[idx++] = new String(buf, i, len).intern();
            i += len;
        }
    }

    public static void cinitclone() {
        // The methods above read strings[0] through strings[9], so ten slots are needed, filled
        // from index 0.
        strings = new String[10];
        decryptStrings("", 0x260E, strings, 0);
        char[] scratch = "".toCharArray();
        scratch[2] ^= 0x5564;
        int mixed = 0x3F484797;
    }
}
