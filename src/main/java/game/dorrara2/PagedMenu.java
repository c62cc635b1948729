/*
 * Tracks one slot's conversation and progress state: two lists of speech lines, two sets of
 * counters, and a phase that decides which list and texts apply. selectItem starts a conversation
 * at cursor 0, and updateSelection advances it one line each time key state 5 is set, showing each
 * line as a bubble over one of two sprites. When a conversation ends, slot and code are sent to
 * the server and phase becomes 3. The progress methods bump counters for matching ids and return
 * status text, and summary joins the counters with suffix for display.
 */
package game.dorrara2;

import c.Static;

import java.util.Vector;

public final class PagedMenu {
    /**
     * Set from the constructor's index and sent with code in every completion packet.
     */
    public short slot;
    /**
     * Selects behavior: 0 and 4 use ids/currents/maxes, 2 uses the second counter set, and 3 ends
     * phase 0 with a packet instead of a confirm prompt.
     */
    public byte kind = 0;
    /**
     * keyMin and keyMax are the ids the other sprite must have in phase 0 and phase 1
     * respectively; a mismatch restarts the conversation.
     */
    public short keyMin = 32000;
    public short keyMax = 32000;
    public byte code = 0;

    /**
     * Lines for phase 0; for kinds other than 3 the last entry is the confirm prompt text, for
     * kind 3 it is the final bubble.
     */
    public Vector firstList = new Vector();
    /**
     * Lines for phase 1; reaching the last entry completes the slot, so that entry is never shown
     * as a bubble.
     */
    public Vector secondList = new Vector();

    public String title = "";
    public String message = "";
    /**
     * Read by index together, ids[i] as a target id, currents[i] as its count, maxes[i] as its
     * goal, so they need matching lengths.
     */
    public short[] ids;
    public short[] currents;
    public short[] maxes;

    /**
     * -1 after construction; 0 and 1 pick firstList or secondList, 2 shows title, 3 marks
     * completion.
     */
    public byte phase = 0;

    /**
     * Second counter set, used only for kind 2; its ids index LabelItem.texts.
     */
    public short[] ids2;
    public short[] currents2;
    public short[] maxes2;

    /**
     * Appended after strings[7] at the end of every non-empty summary.
     */
    public String suffix = "";
    /**
     * Set when selectItem starts a conversation and cleared whenever updateSelection or selectItem
     * ends or resets it.
     */
    public boolean dirty = false;
    /**
     * For kind 4, ids above this value are ignored.
     */
    public short limit = 0;

    /**
     * Index of the line currently shown from firstList or secondList.
     */
    public byte cursor = 0;

    private static String[] strings;

    static {
        Static.regClass(3);
        cinitclone();
    }

    /**
     * The constructor overrides the phase initializer with -1; in phase -1 or 3, updateSelection
     * only consumes the key and advances cursor.
     */
    public PagedMenu(int index) {
        cursor = 0;
        phase = -1;
        slot = (short) index;
    }

    /**
     * Example with kind 0 and a four-entry firstList in phase 0: selectItem shows entry 0; the
     * first press shows entry 1; the second shows entry 2, and since cursor 2 equals size minus 2,
     * it moves to 3 and opens a confirm with entry 3, wired to ResetAction and ResumeAction.
     */
    public final void updateSelection(Sprite2 sprite, Sprite2 other) {
        if (!Game.keyStates[5]) {
            return;
        }

        // Clearing the key state makes one press advance only one line.
        Game.keyStates[5] = false;
        // A null other skips this check; otherwise a sprite that is not the one expected for the
        // current phase resets cursor to 0.
        if (other != null && (other.getId() != this.keyMin && this.phase == 0
                || other.getId() != this.keyMax && this.phase == 1)) {
            this.dirty = false;
            this.cursor = 0;
            return;
        }

        cursor = (byte) (cursor + 1);

        if (phase == 0) {
            // For kinds other than 3, reaching this point does nothing more.
            if (cursor >= firstList.size() - 1) {
                if (kind == 3) {
                    // The kind 3 final line is shown whole, without dropping its first char, then
                    // the slot completes.
                    GameScreen2.showBubble(other, (String) firstList.elementAt(cursor), 100);
                    phase = 3;
                    PacketSender.getInstance().sendByteShortByte(1, slot, code);
                    dirty = false;
                    cursor = 0;
                    return;
                }
            } else {
                String text = (String) firstList.elementAt(cursor);
                // Lines starting with strings[0] appear over other and the rest over sprite;
                // either way the first char is dropped from the shown text.
                if (text.startsWith(strings[0])) {
                    GameScreen2.showBubble(other, text.substring(1), 100);
                } else {
                    GameScreen2.showBubble(sprite, text.substring(1), 100);
                }

                // Continues only for a non-3 kind whose cursor is at the second-to-last line.
                if (kind == 3 || (cursor < firstList.size() - 2)) {
                    return;
                }

                cursor = (byte) (cursor + 1);
                Game.showConfirm((String) firstList.elementAt(cursor), new ResetAction(this), new ResumeAction(this));
                return;
            }
        } else if (phase == 1) {
            // Phase 1 completion sends the packet, sets phase 3 and refreshes the menu.
            if (cursor >= secondList.size() - 1) {
                PacketSender.getInstance().sendByteShortByte(1, slot, code);
                dirty = false;
                phase = 3;
                Game.refreshMenu();
                return;
            }

            String text = (String) secondList.elementAt(cursor);
            if (text.startsWith(strings[0])) {
                GameScreen2.showBubble(other, text.substring(1), 100);
            } else {
                GameScreen2.showBubble(sprite, text.substring(1), 100);
            }

            // Once the second-to-last line is shown, completion happens on the same press.
            if (cursor < secondList.size() - 2) {
                return;
            }

            cursor = (byte) (cursor + 1);
            PacketSender.getInstance().sendByteShortByte(1, slot, code);
            dirty = false;
            phase = 3;
            Game.refreshMenu();
            return;
        } else if (phase == 2) {
            // In phase 2 every press repeats the title over other and resets the cursor.
            GameScreen2.showBubble(other, title, 100);
            dirty = false;
            this.cursor = 0;
            return;
        }
    }

    /**
     * mode 0 starts from firstList, mode 1 from secondList, and mode 2 only shows title; the
     * follow-up below is chosen by phase and kind, not by mode.
     */
    public final void selectItem(Sprite2 sprite, Sprite2 other, int mode) {
        cursor = 0;
        String text = "";

        if (mode == 0) {
            text = (String) firstList.elementAt(cursor);
        } else if (mode == 2) {
            GameScreen2.showBubble(other, title, 100);
            return;
        } else if (mode == 1) {
            text = (String) secondList.elementAt(cursor);
        }

        if (text.startsWith(strings[0])) {
            GameScreen2.showBubble(other, text.substring(1), 100);
        } else {
            GameScreen2.showBubble(sprite, text.substring(1), 100);
        }

        dirty = true;

        // A non-3 phase 0 list of at most two entries has no middle lines, so the confirm with
        // entry 1 opens at once, wired to SaveAction and ResetStateCommand.
        if (phase == 0 && kind != 3 && firstList.size() <= 2) {
            cursor = (byte) (cursor + 1);
            Game.showConfirm((String) firstList.elementAt(cursor), new SaveAction(this), new ResetStateCommand(this));
            return;
        }

        // Likewise, a non-3 phase 1 list of at most two entries completes immediately; anything
        // else waits for updateSelection.
        if (phase != 1 || kind == 3 || secondList.size() > 2) {
            return;
        }

        cursor = (byte) (cursor + 1);
        PacketSender.getInstance().sendByteShortByte(1, slot, code);
        dirty = false;
        phase = 3;
        Game.refreshMenu();
        return;
    }

    /**
     * For kind 2, takes the first unfinished entry whose ids2 value matches id and bumps its
     * count. Example: current 1, max 3 becomes 2 and returns progress text naming
     * LabelItem.texts[id]; from 2 it becomes 3 and returns the message-based finished text.
     * Unmatched or finished entries give an empty string.
     */
    public final String counterText(int id) {
        if (kind != 2) {
            return "";
        }

        for (int index = 0; index < this.ids2.length; index++) {
            if ((this.ids2[index] == id) && (this.currents2[index] < this.maxes2[index])) {
                this.currents2[index] = (short) (this.currents2[index] + 1);
                if (this.currents2[index] < this.maxes2[index]) {
                    return new StringBuffer(strings[1]).append(this.currents2[index]).append(strings[2]).append(this.maxes2[index]).append(strings[3]).append(LabelItem.texts[id]).toString();
                }
                return new StringBuffer(strings[4]).append(this.message).append(strings[5]).toString();
            }
        }

        return "";
    }

    /**
     * Same counting as counterText, but for kind 0 on ids/currents/maxes, with strings[6] as the
     * opening piece and the caller's trailer at the end.
     */
    public final String progressText(int id, String trailer) {
        if (kind != 0) {
            return "";
        }
        for (int index = 0; index < this.ids.length; index++) {
            if ((this.ids[index] == id)
                    && (this.currents[index] < this.maxes[index])) {
                this.currents[index] = (short) (this.currents[index] + 1);
                if (this.currents[index] < this.maxes[index]) {
                    return new StringBuffer(strings[6]).append(this.currents[index]).append(strings[2]).append(this.maxes[index]).append(strings[3]).append(trailer).toString();
                }
                return new StringBuffer(strings[4]).append(this.message).append(strings[5]).toString();
            }
        }
        return "";
    }

    /**
     * For kind 4, any id up to limit bumps the first unfinished counter, whatever its ids value.
     */
    public final String progressTextLimited(int id) {
        if ((kind != 4) || (id > this.limit)) {
            return "";
        }

        for (int index = 0; index < this.currents.length; index++) {
            if (this.currents[index] < this.maxes[index]) {
                this.currents[index] = (short) (this.currents[index] + 1);
                if (this.currents[index] < this.maxes[index]) {
                    return new StringBuffer(strings[6]).append(this.currents[index]).append(strings[2]).append(this.maxes[index]).append(strings[3]).toString();
                }
                return new StringBuffer(strings[4]).append(this.message).append(strings[5]).toString();
            }
        }

        return "";
    }

    /**
     * Phase 1 gives title, strings[7] and suffix. Phase 2 gives, per kind, each counter as name,
     * strings[8], current, strings[2] and max, joined by strings[7] and followed by suffix. Other
     * phases and kinds give an empty string.
     */
    public final String summary() {
        String extraSummary = "";

        if (phase == 1) {
            String heading = this.title;
            extraSummary = new StringBuffer(String.valueOf(heading)).append(strings[7]).append(this.suffix).toString();
            return extraSummary;
        }

        if (phase == 2) {
            switch (kind) {
                case 0: {
                    // The first entry starts the text and the loop places strings[7] before each
                    // later one, so ids needs at least one element; names come from
                    // GameAssets.actorSlots.
                    String segment = new StringBuffer(String.valueOf(GameAssets.actorSlots[this.ids[0]].l)).append(strings[8]).append(this.currents[0]).append(strings[2]).append(this.maxes[0]).toString();
                    for (int index = 1; index < this.ids.length; index++) {
                        segment = new StringBuffer(String.valueOf(segment)).append(strings[7]).append(GameAssets.actorSlots[this.ids[index]].l).append(strings[8]).append(this.currents[index]).append(strings[2]).append(this.maxes[index]).toString();
                    }

                    extraSummary = new StringBuffer(String.valueOf(segment)).append(strings[7]).append(this.suffix).toString();
                    return extraSummary;
                }
                case 2: {
                    String segment = new StringBuffer(String.valueOf(LabelItem.texts[this.ids2[0]])).append(strings[8]).append(this.currents2[0]).append(strings[2]).append(this.maxes2[0]).toString();
                    for (int index = 1; index < this.ids2.length; index++) {
                        segment = new StringBuffer(String.valueOf(segment)).append(strings[7]).append(LabelItem.texts[this.ids2[index]]).append(strings[8]).append(this.currents2[index]).append(strings[2]).append(this.maxes2[index]).toString();
                    }

                    extraSummary = new StringBuffer(String.valueOf(segment)).append(strings[7]).append(this.suffix).toString();
                    return extraSummary;
                }
                case 4: {
                    // Kind 4 reports only the first counter, with strings[9] in place of a name.
                    String segment = new StringBuffer(strings[9]).append(this.currents[0]).append(strings[2]).append(this.maxes[0]).toString();
                    extraSummary = new StringBuffer(String.valueOf(segment)).append(strings[7]).append(this.suffix).toString();
                    return extraSummary;
                }
                default:
                    return extraSummary;
            }
        }
        return extraSummary;
    }

    /**
     * True only for kind 0.
     */
    public final boolean isSingle() {
        if (kind == 0) {
            return true;
        }
        return false;
    }

    /**
     * True only for kind 4.
     */
    public final boolean isDouble() {
        if (kind == 4) {
            return true;
        }
        return false;
    }

    /**
     * True only in phase 2, where presses just repeat the title.
     */
    public final boolean isSelected() {
        if (this.phase == 2) {
            return true;
        }
        return false;
    }
    private static int mapIndex(int key) {
        switch (key) {
            case 1: return 1;
            case 2: return 2;
            case 3: return 3;
            case 4: return 4;
            case 5: return 5;
            default: return 0;
        }
    }

    // XOR-decodes a run of length-prefixed strings into out, starting at offset
    private static void decodeStrings(String encoded, int seed, String[] out, int offset) {
        // Unmasking uses the same seven-position cycle as the item prompt table, but with its own
        // masks.
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 7) {
                case 0: mask = 1900; break;
                case 1: mask = 59512; break;
                case 2: mask = 59511; break;
                case 3: mask = 159; break;
                case 4: mask = 30978; break;
                case 5: mask = 17387; break;
                default: mask = 52004; break;
            }
            chars[i] = (char) (chars[i] ^ (seed ^ mask));
        }

        int i = 0;
        int idx = offset;
        while (i < chars.length) {
            int len = chars[i++];
            out[idx++] = new String(chars, i, len).intern();
            i += len;
        }
    }

    public static void cinitclone() {
        strings = new String[10];
        decodeStrings("", 9742, strings, 0);
        "".toCharArray()[2] ^= 21860;
        int jk = 0x3F48 << 16 | 18327;
    }

    public static void clears() {
    }
}
