/*
 * Holds one scripted conversation and its counters for a numbered slot, and steps through it once
 * per input. advanceWith starts a run by showing the first line, option or title as a speech
 * bubble. Each later advance call, gated by Game.flags[5], moves cursor forward until the run
 * ends, either in a confirm prompt or in a packet that reports slot and flags and closes the
 * dialog. The describe methods raise the counter or progress arrays for the current kind and
 * return text built from the str table, and describeState summarises them. mode and kind pick the
 * branches, and the static initializer must fill str before any text is built.
 */
package game.dorrara;

import b.Static;

import java.util.Vector;

public final class DialogPlayer {
    /**
     * kind picks which counters apply: 0 for typed counters, 2 for progress per code, 4 for
     * ceiling-limited counters, and 3 ends in a bubble instead of a confirm. mode picks the
     * source: 0 for lines, 1 for options, 2 for the title; it becomes 3 once a run has finished
     * and is -1 at construction.
     */
    public byte kind, mode;
    /**
     * busy is true from advanceWith until a run ends or is cancelled; cursor is the index of the
     * entry last shown.
     */
    public boolean busy;
    public byte flags, cursor;
    /**
     * lowLimit and highLimit are compared with the second event's level in modes 0 and 1, and a
     * mismatch cancels the step.
     */
    public short slot, lowLimit, highLimit, ceiling;
    /**
     * Parallel arrays: counters[j] counts toward limits[j] for the entity code typeCodes[j]; kind
     * 4 uses counters and limits without the codes.
     */
    public short[] typeCodes, counters, limits;
    /**
     * Parallel arrays for kind 2: progress[j] counts toward goals[j] for the code kindCodes[j],
     * which also indexes LabelItem.texts.
     */
    public short[] kindCodes, progress, goals;
    /**
     * lines are shown in mode 0 and options in mode 1; each entry's prefix picks which event the
     * bubble attaches to, and its first character is dropped before display.
     */
    public Vector lines, options;
    /**
     * emptyText goes into the completion message once a counter reaches its limit; title and
     * suffix feed the bubbles and describeState.
     */
    public String title, emptyText, suffix;

    /**
     * Limits start at 32000 and mode at -1, which matches none of the branches in advance. The
     * code and counter arrays stay null and must be set before a describe method runs for a
     * matching kind.
     */
    public DialogPlayer(int i) {
        kind = (byte)0;
        slot = (short)0;
        lowLimit = (short)32000;
        highLimit = (short)32000;
        ceiling = (short)0;
        flags = (byte)0;
        lines = new Vector();
        options = new Vector();
        title = "";
        emptyText = "";
        suffix = "";
        busy = false;
        cursor = (byte)0;
        mode = (byte)-1;
        slot = (short)i;
    }

    public final void advance(InputEvent inputevent, InputEvent inputevent1) {
        // Does nothing unless Game.flags[5] is set, and clears it so each raised flag moves the
        // run by at most one step.
        if (!Game.flags[5])
            return;
        Game.flags[5] = false;
        if (inputevent1 != null) {
            // A level that no longer matches the mode's limit ends the run: busy drops and cursor
            // resets, and no packet is sent.
            if (inputevent1.getLevel() != lowLimit && mode == 0 || inputevent1.getLevel() != highLimit && mode == 1) {
                busy = false;
                cursor = (byte)0;
                return;
            }
        }
        // The step moves forward before the bounds checks, so the checks below test the entry
        // about to be shown.
        cursor++;
        if (mode == 0) {
            // Reaching the last line finishes here only for kind 3: the bubble shows that line,
            // mode becomes 3 and the packet (1, slot, flags) is sent. For other kinds nothing
            // happens.
            if (cursor >= lines.size() - 1) {
                if (kind == 3) {
                    GameScene.showBubble(inputevent1, (String)lines.elementAt(cursor), 100);
                    mode = 3;
                    PacketSender.getInstance().sendByteShortByte(1, slot, flags);
                    busy = false;
                    cursor = (byte)0;
                    return;
                }
            } else {
                String s;
                // A line that starts with str[0] is shown over the second event and any other line
                // over the first; substring(1) drops the first character either way.
                if ((s = (String)lines.elementAt(cursor)).startsWith(str[0]))
                    GameScene.showBubble(inputevent1, s.substring(1), 100);
                else
                    GameScene.showBubble(inputevent, s.substring(1), 100);
                if (kind != 3 && cursor >= lines.size() - 2) {
                    cursor++;
                    Game.showConfirm((String)lines.elementAt(cursor), new ResultHandlerPlaceholder(this), new ResetStateAction2(this));
                    return;
                }
            }
        } else if (mode == 1) {
            // Options have run out: report slot and flags, mark the run finished and close the
            // dialog.
            if (cursor >= options.size() - 1) {
                PacketSender.getInstance().sendByteShortByte(1, slot, flags);
                busy = false;
                mode = 3;
                Game.closeDialog();
                return;
            }
            String s1;
            if ((s1 = (String)options.elementAt(cursor)).startsWith(str[0]))
                GameScene.showBubble(inputevent1, s1.substring(1), 100);
            else
                GameScene.showBubble(inputevent, s1.substring(1), 100);
            // The finish happens on the call that shows the second-to-last option; with three
            // options, the call that shows options[1] also sends the packet and closes the dialog.
            if (cursor >= options.size() - 2) {
                cursor++;
                PacketSender.getInstance().sendByteShortByte(1, slot, flags);
                busy = false;
                mode = 3;
                Game.closeDialog();
                return;
            }
        } else if (mode == 2) {
            // Mode 2 only repeats the title and resets, without moving through any list.
            GameScene.showBubble(inputevent1, title, 100);
            busy = false;
            cursor = 0;
        }
    }

    /**
     * i selects the source of the first bubble: 0 for the first line, 1 for the first option, 2
     * for the title, which returns at once and leaves busy unchanged. Unlike advance, this ignores
     * Game.flags[5] and the level limits.
     */
    public final void advanceWith(InputEvent inputevent, InputEvent eventB, int i) {
        cursor = 0;
        String s = "";
        if (i == 0)
            s = (String)lines.elementAt(cursor);
        else if (i == 2) {
            GameScene.showBubble(eventB, title, 100);
            return;
        }
        else if (i == 1)
            s = (String)options.elementAt(cursor);
        if (s.startsWith(str[0]))
            GameScene.showBubble(eventB, s.substring(1), 100);
        else
            GameScene.showBubble(inputevent, s.substring(1), 100);
        busy = true;
        // A list of at most two entries has nothing between its first entry and the end. In mode 0
        // the confirm prompt for lines[1] appears straight away; in mode 1 the run finishes at
        // once with the same packet and close as in advance.
        if (mode == 0 && kind != 3 && lines.size() <= 2) {
            cursor++;
            Game.showConfirm((String)lines.elementAt(cursor), new StartResultHandler(this), new StartResetAction(this));
            return;
        }
        if (mode == 1 && kind != 3 && options.size() <= 2) {
            cursor++;
            PacketSender.getInstance().sendByteShortByte(1, slot, flags);
            busy = false;
            mode = 3;
            Game.closeDialog();
        }
    }

    /**
     * For kind 2, raises the first entry whose code equals i and that is still below its goal.
     * Example: with goal 5, progress 3 becomes 4 and the text shows 4 and 5 with
     * LabelItem.texts[i]; from 4 it becomes 5 and the completion text with emptyText is returned
     * instead. No match, a goal already met or another kind gives an empty string.
     */
    public final String describeProgress(int i) {
        if (kind == 2) {
            for (int j = 0; j < kindCodes.length; j++) {
                if (kindCodes[j] != i || progress[j] >= goals[j])
                    continue;
                progress[j]++;
                if (progress[j] < goals[j])
                    return (new StringBuffer(str[1])).append(progress[j]).append(str[2]).append(goals[j]).append(str[3]).append(LabelItem.texts[i]).toString();
                return (new StringBuffer(str[4])).append(emptyText).append(str[5]).toString();
            }
            return "";
        } else {
            return "";
        }
    }

    /**
     * Counts like describeProgress, but over typeCodes, counters and limits for kind 0, with the
     * item name supplied by the caller as s. Entries already at their limit are skipped, so a
     * duplicate code lets a second entry take later counts.
     */
    public final String describeCounter(int i, String s) {
        if (kind == 0) {
            for (int j = 0; j < typeCodes.length; j++) {
                if (typeCodes[j] != i || counters[j] >= limits[j])
                    continue;
                counters[j]++;
                if (counters[j] < limits[j])
                    return (new StringBuffer(str[6])).append(counters[j]).append(str[2]).append(limits[j]).append(str[3]).append(s).toString();
                return (new StringBuffer(str[4])).append(emptyText).append(str[5]).toString();
            }
            return "";
        } else {
            return "";
        }
    }

    /**
     * For kind 4, when i is at most ceiling, raises the first counter still below its limit,
     * whatever its position. Any i above ceiling changes nothing and yields an empty string.
     */
    public final String describeLimited(int i) {
        if (kind == 4 && i <= ceiling) {
            for (int j = 0; j < counters.length; j++) {
                if (counters[j] >= limits[j])
                    continue;
                counters[j]++;
                if (counters[j] < limits[j])
                    return (new StringBuffer(str[6])).append(counters[j]).append(str[2]).append(limits[j]).append(str[3]).toString();
                return (new StringBuffer(str[4])).append(emptyText).append(str[5]).toString();
            }
            return "";
        } else {
            return "";
        }
    }

    /**
     * Mode 1 gives title and suffix joined by str[7]. Mode 2 lists counters as name, current value
     * and limit, each joined by str[7] and ending with suffix; kind 4 lists only the first
     * counter, without a name. Other modes or kinds give an empty string, and kinds 0 and 2 need
     * at least one entry in their arrays.
     */
    public final String describeState() {
        String s = "";
        if (mode == 1)
            s = (new StringBuffer()).append(title).append(str[7]).append(suffix).toString();
        else if (mode == 2) {
            switch (kind) {
            case 4: // '\004'
                // Kind 0 takes names from Resources.entityTable by typeCodes and kind 2 from
                // LabelItem.texts by kindCodes.
                s = (new StringBuffer(str[9])).append(counters[0]).append(str[2]).append(limits[0]).toString();
                s = (new StringBuffer()).append(s).append(str[7]).append(suffix).toString();
                break;

            case 0: // '\0'
                s = (new StringBuffer()).append(Resources.entityTable[typeCodes[0]].name).append(str[8]).append(counters[0]).append(str[2]).append(limits[0]).toString();
                for (int i = 1; i < typeCodes.length; i++)
                    s = (new StringBuffer()).append(s).append(str[7]).append(Resources.entityTable[typeCodes[i]].name).append(str[8]).append(counters[i]).append(str[2]).append(limits[i]).toString();

                s = (new StringBuffer()).append(s).append(str[7]).append(suffix).toString();
                break;

            case 2: // '\002'
                s = (new StringBuffer()).append(LabelItem.texts[kindCodes[0]]).append(str[8]).append(progress[0]).append(str[2]).append(goals[0]).toString();
                for (int j = 1; j < kindCodes.length; j++)
                    s = (new StringBuffer()).append(s).append(str[7]).append(LabelItem.texts[kindCodes[j]]).append(str[8]).append(progress[j]).append(str[2]).append(goals[j]).toString();

                s = (new StringBuffer()).append(s).append(str[7]).append(suffix).toString();
                break;
            }
        }
        return s;
    }

    public final boolean isSingle() {
        if (kind == 0)
            return true;
        else
            return false;
    }

    public final boolean isAlternate() {
        if (kind == 4)
            return true;
        else
            return false;
    }

    public final boolean isWaiting() {
        if (mode == 2)
            return true;
        else
            return false;
    }

    /**
     * Filled once by cinitclone at class load; indices 0 to 9 are read by the bubble, progress and
     * state texts.
     */
    private static String str[];

    /**
     * Returns 1 to 5 unchanged and 0 for any other value.
     */
    private static int mapSlot(int i) {
        switch (i) {
        case 1: // '\001'
            return 1;

        case 2: // '\002'
            return 2;

        case 3: // '\003'
            return 3;

        case 4: // '\004'
            return 4;

        case 5: // '\005'
            return 5;
        }
        return 0;
    }

    // Decodes the packed text and stores its length-prefixed strings into out, beginning at index start.
    private static void unpackStrings(String packed, int seed, String[] out, int start) {
        char in[];
        int inLen = (in = packed.toCharArray()).length;
        for (int inIdx = 0; inIdx < inLen; inIdx++) {
            char mask;
            // Each character is XORed with one of seven masks, chosen by its position mod 7, and
            // then with seed.
            switch (inIdx % 7) {
            case 0: // '\0'
                mask = 1900;
                break;

            case 1: // '\001'
                mask = 59512;
                break;

            case 2: // '\002'
                mask = 59511;
                break;

            case 3: // '\003'
                mask = 159;
                break;

            case 4: // '\004'
                mask = 30978;
                break;

            case 5: // '\005'
                mask = 17387;
                break;

            default:
                mask = 52004;
                break;
            }
            in[inIdx] ^= mask;
            in[inIdx] ^= seed;
        }

        int offset = 0;
        int outIdx = start;
        // Each record is one char holding a length followed by that many chars. Example: decoded
        // chars 2, a, b, 1, c give out[start] = "ab" and out[start + 1] = "c". A length that runs
        // past the end, or more records than out can hold, throws.
        while (offset < in.length) {
            char strLen = in[offset];
            offset++;
            out[outIdx] = new String(in, offset, strLen).intern();
            offset += strLen;
            outIdx++;
        }
    }

    public static void cinitclone() {
        // The ten slots match the str indices read by the methods above.
        str = new String[10];
        unpackStrings("", 9742, str, 0);
        "".toCharArray()[2] ^= 21860;
        int key = 0x3f48 << 16 | 18327;
    }

    public static void clears() {
    }

    static {
        // The static block runs cinitclone once when the class loads, so str is ready before any
        // instance method builds text.
        Static.regClass(3);
        cinitclone();
    }
}
