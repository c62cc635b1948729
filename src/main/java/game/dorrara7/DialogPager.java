/*
 * Drives a paged dialog between an actor unit and a session unit. advanceTo shows the first entry
 * of lines (phase 0) or rows (phase 1), or only the title, and marks the pager busy; after that,
 * each press seen through GameState.keyFlags[5] makes advance show the next entry. Entries appear
 * as floating text over one of the two units. A sequence ends either in a confirm prompt built
 * from the last line or in a completion packet, phase 3 and a closed dialog. Per-step and per-part
 * counters feed the progress labels from buildStepLabel, buildPartLabel and nextLabel, and
 * describe summarises them. All text fragments come from stringTable, which cinitclone fills when
 * the class loads.
 */
package game.dorrara7;

import h.Static;

import java.util.Vector;

/**
 * A multi-page dialog that walks the player through a sequence of steps or
 * rows. Handles server-driven progression and transition states.
 */
public final class DialogPager {

    /**
     * Selects the variant. 0 uses stepIds with asset names, 2 uses partIds with MessageItem texts,
     * 4 advances steps in order through nextLabel, and 3 ends phase 0 with a packet instead of a
     * confirm prompt.
     */
    public byte kind;
    public short slot;
    /**
     * Id the session unit must have for advance to continue in phase 0; altCode plays that role in
     * phase 1. Both start at 32000.
     */
    public short expectedCode;
    public short altCode;
    public byte extra;
    /**
     * Entries shown in phase 0; rows serves phase 1. The first character of an entry only picks
     * the speaker: if it matches stringTable[0] the text goes above the session, otherwise above
     * the actor, and the rest of the entry is what gets shown.
     */
    public Vector lines;
    public Vector rows;
    public String title;
    public String errorText;
    /**
     * Parallel arrays indexed together: stepCurrent[i] counts toward stepTotal[i] for the id
     * stepIds[i]. The part arrays follow the same layout.
     */
    public short[] stepIds;
    public short[] stepCurrent;
    public short[] stepTotal;
    /**
     * -1 after construction; 0 pages lines, 1 pages rows, 2 shows the title, and 3 is set once the
     * completion packet has been sent.
     */
    public byte phase;
    public short[] partIds;
    public short[] partCurrent;
    public short[] partTotal;
    public String footer;
    /**
     * Set by advanceTo when a sequence starts. advance clears it on an id mismatch, on completion
     * and in phase 2; the phase 0 confirm branch leaves it set.
     */
    public boolean busy;
    /**
     * Highest index that nextLabel still accepts.
     */
    public short limit;
    /**
     * Index into lines or rows of the entry last shown.
     */
    public byte cursor;

    public DialogPager(int slot) {
        this.kind = 0;
        this.lines = new Vector();
        this.rows = new Vector();
        this.title = "";
        this.errorText = "";
        this.footer = "";
        this.busy = false;
        this.limit = 0;
        this.expectedCode = 32000;
        this.altCode = 32000;
        this.extra = 0;
        this.cursor = 0;
        this.phase = -1;
        this.slot = (short) slot;
    }

    /**
     * Shows the next entry for the current phase; actor and session are the two units the text can
     * appear over.
     */
    public final void advance(Unit actor, Unit session) {
        // The flag is cleared before anything else, so one press advances at most one entry.
        if (GameState.keyFlags[5]) {
            GameState.keyFlags[5] = false;
            // A session whose id differs from the code for the current phase stops the sequence:
            // busy and cursor reset and no entry is shown. A null session skips this check.
            if ((session != null) && ((((session.getId() != this.expectedCode) && (this.phase == 0))) || ((session.getId() != this.altCode) && (this.phase == 1)))) {
                this.busy = false;
                this.cursor = 0;
                return;
            }
            this.cursor = (byte) (this.cursor + 1);
            if (this.phase == 0) {
                // Past the second-to-last entry, only kind 3 acts: it shows the final line over
                // the session and sends the completion packet.
                if (this.cursor >= this.lines.size() - 1) {
                    if (this.kind == 3) {
                        GameWorld.showFloatingText(session, (String) this.lines.elementAt(this.cursor), 100);
                        this.phase = 3;
                        ServerSender.getInstance().sendByteShortByte(1, this.slot, this.extra);
                        this.busy = false;
                        this.cursor = 0;
                        return;
                    }
                } else {
                    String line = (String) this.lines.elementAt(this.cursor);
                    if (line.startsWith(stringTable[0])) {
                        GameWorld.showFloatingText(session, line.substring(1), 100);
                    } else {
                        GameWorld.showFloatingText(actor, line.substring(1), 100);
                    }
                    // With four lines, cursor 2 satisfies 2 >= 4 - 2, so cursor moves to 3 and
                    // that last line becomes the confirm prompt instead of floating text. Kind 3
                    // never reaches this prompt.
                    if ((this.kind != 3) && (this.cursor >= this.lines.size() - 2)) {
                        this.cursor = (byte) (this.cursor + 1);
                        GameState.showConfirm((String) this.lines.elementAt(this.cursor), new ResetAction(this), new ResumeAction(this));
                        return;
                    }
                }
            } else if (this.phase == 1) {
                // Rows have no prompt: reaching the last row sends the completion packet (1, slot,
                // extra), sets phase 3 and closes the dialog.
                if (this.cursor >= this.rows.size() - 1) {
                    ServerSender.getInstance().sendByteShortByte(1, this.slot, this.extra);
                    this.busy = false;
                    this.phase = 3;
                    GameState.closeDialog();
                    return;
                }
                String row = (String) this.rows.elementAt(this.cursor);
                if (row.startsWith(stringTable[0])) {
                    GameWorld.showFloatingText(session, row.substring(1), 100);
                } else {
                    GameWorld.showFloatingText(actor, row.substring(1), 100);
                }
                // The row at size - 2 is the last one shown. With three rows, showing row 1
                // completes the dialog at once, and row 2 is never displayed.
                if (this.cursor >= this.rows.size() - 2) {
                    this.cursor = (byte) (this.cursor + 1);
                    ServerSender.getInstance().sendByteShortByte(1, this.slot, this.extra);
                    this.busy = false;
                    this.phase = 3;
                    GameState.closeDialog();
                    return;
                }
            } else if (this.phase == 2) {
                // Phase 2 shows only the title and returns the pager to idle.
                GameWorld.showFloatingText(session, this.title, 100);
                this.busy = false;
                this.cursor = 0;
            }
        }
    }

    /**
     * Starts a sequence from the first entry. eventCode 0 uses lines[0], 1 uses rows[0], and 2
     * shows only the title and returns without marking the pager busy.
     */
    public final void advanceTo(Unit actor, Unit session, int eventCode) {
        this.cursor = 0;
        String text = "";
        if (eventCode == 0) {
            text = (String) this.lines.elementAt(this.cursor);
        } else if (eventCode == 2) {
            GameWorld.showFloatingText(session, this.title, 100);
            return;
        } else if (eventCode == 1) {
            text = (String) this.rows.elementAt(this.cursor);
        }
        if (text.startsWith(stringTable[0])) {
            GameWorld.showFloatingText(session, text.substring(1), 100);
        } else {
            GameWorld.showFloatingText(actor, text.substring(1), 100);
        }
        this.busy = true;
        // Dialogs with at most two entries finish here rather than in advance. The branch follows
        // phase, not eventCode. With two lines, lines[0] is shown and lines[1] becomes the prompt
        // straight away; phase 1 sends the completion packet at once.
        if ((this.phase == 0) && (this.kind != 3) && (this.lines.size() <= 2)) {
            this.cursor = (byte) (this.cursor + 1);
            GameState.showConfirm((String) this.lines.elementAt(this.cursor), new SaveCommand(this), new ResetAction2(this));
        } else if ((this.phase == 1) && (this.kind != 3) && (this.rows.size() <= 2)) {
            this.cursor = (byte) (this.cursor + 1);
            ServerSender.getInstance().sendByteShortByte(1, this.slot, this.extra);
            this.busy = false;
            this.phase = 3;
            GameState.closeDialog();
        }
    }

    /**
     * Only for kind 2, advances the first unfinished part whose id equals key. While current stays
     * below total, the label carries current, total and MessageItem.texts[key]; reaching the total
     * returns the completion text with errorText instead. For example, 2 of 3 becomes 3 of 3 and
     * yields the completion text. Finished parts and other kinds give an empty string.
     */
    public final String buildPartLabel(int key) {
        if (this.kind == 2) {
            for (int i = 0; i < this.partIds.length; i++) {
                if ((this.partIds[i] == key) && (this.partCurrent[i] < this.partTotal[i])) {
                    this.partCurrent[i] = (short) (this.partCurrent[i] + 1);
                    if (this.partCurrent[i] < this.partTotal[i]) {
                        return new StringBuffer(stringTable[1]).append(this.partCurrent[i]).append(stringTable[2]).append(this.partTotal[i]).append(stringTable[3]).append(MessageItem.texts[key]).toString();
                    }
                    return new StringBuffer(stringTable[4]).append(this.errorText).append(stringTable[5]).toString();
                }
            }
        }
        return "";
    }

    /**
     * Same counting as buildPartLabel, but for kind 0 steps, with suffix ending the progress
     * label.
     */
    public final String buildStepLabel(int key, String suffix) {
        if (this.kind == 0) {
            for (int i = 0; i < this.stepIds.length; i++) {
                if ((this.stepIds[i] == key) && (this.stepCurrent[i] < this.stepTotal[i])) {
                    this.stepCurrent[i] = (short) (this.stepCurrent[i] + 1);
                    if (this.stepCurrent[i] < this.stepTotal[i]) {
                        return new StringBuffer(stringTable[6]).append(this.stepCurrent[i]).append(stringTable[2]).append(this.stepTotal[i]).append(stringTable[3]).append(suffix).toString();
                    }
                    return new StringBuffer(stringTable[4]).append(this.errorText).append(stringTable[5]).toString();
                }
            }
        }
        return "";
    }

    /**
     * For kind 4 with index no larger than limit, advances the first unfinished step in array
     * order regardless of its id. Otherwise, or when every step is done, it returns an empty
     * string.
     */
    public final String nextLabel(int index) {
        if ((this.kind == 4) && (index <= this.limit)) {
            for (int i = 0; i < this.stepCurrent.length; i++) {
                if (this.stepCurrent[i] < this.stepTotal[i]) {
                    this.stepCurrent[i] = (short) (this.stepCurrent[i] + 1);
                    if (this.stepCurrent[i] < this.stepTotal[i]) {
                        return new StringBuffer(stringTable[6]).append(this.stepCurrent[i]).append(stringTable[2]).append(this.stepTotal[i]).append(stringTable[3]).toString();
                    }
                    return new StringBuffer(stringTable[4]).append(this.errorText).append(stringTable[5]).toString();
                }
            }
            return "";
        }
        return "";
    }

    /**
     * Phase 1 gives title and footer. Phase 2 lists each counter as name, current and total,
     * joined by stringTable[7] and followed by footer; kind 4 reports only its first step. Kinds 2
     * and 0 read index 0 first, so their arrays must hold at least one entry. Other phases and
     * kinds give an empty string.
     */
    public final String describe() {
        String result = "";
        if (this.phase == 1) {
            result = new StringBuffer(String.valueOf(this.title)).append(stringTable[7]).append(this.footer).toString();
        } else if (this.phase == 2) {
            switch (this.kind) {
                case 2: {
                    String text = new StringBuffer(String.valueOf(MessageItem.texts[this.partIds[0]])).append(stringTable[8]).append(this.partCurrent[0]).append(stringTable[2]).append(this.partTotal[0]).toString();
                    for (int i = 1; i < this.partIds.length; i++) {
                        text = new StringBuffer(String.valueOf(text)).append(stringTable[7]).append(MessageItem.texts[this.partIds[i]]).append(stringTable[8]).append(this.partCurrent[i]).append(stringTable[2]).append(this.partTotal[i]).toString();
                    }
                    result = new StringBuffer(String.valueOf(text)).append(stringTable[7]).append(this.footer).toString();
                    break;
                }
                case 4:
                    result = new StringBuffer(stringTable[9]).append(this.stepCurrent[0]).append(stringTable[2]).append(this.stepTotal[0]).toString();
                    result = new StringBuffer(String.valueOf(result)).append(stringTable[7]).append(this.footer).toString();
                    break;
                case 0: {
                    String text = new StringBuffer(String.valueOf(GameAssets.slotArray[this.stepIds[0]].name)).append(stringTable[8]).append(this.stepCurrent[0]).append(stringTable[2]).append(this.stepTotal[0]).toString();
                    for (int i = 1; i < this.stepIds.length; i++) {
                        text = new StringBuffer(String.valueOf(text)).append(stringTable[7]).append(GameAssets.slotArray[this.stepIds[i]].name).append(stringTable[8]).append(this.stepCurrent[i]).append(stringTable[2]).append(this.stepTotal[i]).toString();
                    }
                    result = new StringBuffer(String.valueOf(text)).append(stringTable[7]).append(this.footer).toString();
                    break;
                }
                default:
                    break;
            }
        }
        return result;
    }

    public final boolean canSkip() {
        if (this.kind == 0) {
            return true;
        }
        return false;
    }

    public final boolean hasOptions() {
        if (this.kind == 4) {
            return true;
        }
        return false;
    }

    public final boolean isReady() {
        if (this.phase == 2) {
            return true;
        }
        return false;
    }

    /**
     * Returns the given code for 1 to 5, otherwise 0.
     */
    private static int lookupValue(int code) {
        switch (code) {
            case 0x01 : return 1;
            case 0x02 : return 2;
            case 0x03 : return 3;
            case 0x04 : return 4;
            case 0x05 : return 5;
        }
        return 0;
    }

    /**
     * Decodes a run of length-prefixed strings into target, starting at offset.
     * Each char is first XORed with (key ^ mask[pos % 7]); entries are
     * [length, chars...].
     */
    private static void decodeInto(String encoded, int key, String[] target, int offset) {
        // toCharArray returns a fresh array, so the XOR pass leaves the encoded string itself
        // untouched.
        char[] buffer = encoded.toCharArray();
        for (int i = 0; i < buffer.length; ++i) {
            int pattern;
            switch (i % 7) {
                case 0: pattern = 1900; break;
                case 1: pattern = 59512; break;
                case 2: pattern = 59511; break;
                case 3: pattern = 159; break;
                case 4: pattern = 30978; break;
                case 5: pattern = 17387; break;
                default: pattern = 52004; break;
            }
            buffer[i] = (char)(buffer[i] ^ (key ^ pattern));
        }
        int pos = 0;
        int idx = offset;
        while (pos < buffer.length) {
            int len = (int)buffer[pos++];
            target[idx++] = new String(buffer, pos, len).intern();
            pos += len;
        }
    }

    /** Decoded string constants. */
    private static String[] stringTable;

    static {
        Static.regClass(3);
        // Fills stringTable while the class initialises, before any method can read it.
        cinitclone();
    }

    public static void cinitclone() {
        // Ten slots, matching indexes 0 to 9 read by advance, the label builders and describe.
        stringTable = new String[10];
        String encoded = "";
        int xorKey = 9742;
        decodeInto(encoded, xorKey, stringTable, 0);
        // Masks a char of a throwaway copy of the encoded data; index 2 is past the end of the empty array.
        "".toCharArray()[2] ^= 21860;
        // Unused value computed at load time.
        int sentinel = 0x3F484797;
    }

    public static void clears() {
    }
}
