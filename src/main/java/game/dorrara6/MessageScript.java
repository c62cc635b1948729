/*
 * Steps a scripted dialog and tracks objective progress for it. begin shows the first bubble for a
 * phase; each later advance, gated by Game.flags[5], moves a cursor through lines or choices and
 * attaches bubbles to the head or current sprite. At the end it shows a confirm dialog or sends a
 * script step through PacketSender and sets phase 3. frameText, counterText and timedText bump
 * parallel counters and return progress or completion text, and describe summarizes progress;
 * their fixed pieces come from a ten-entry string table filled at class load.
 */
package game.dorrara6;

import g.Static;

import java.util.Vector;

public final class MessageScript {
    /**
     * 0 counts targets by id, 2 counts frames, 4 counts without ids, and 3 ends the line phase
     * without a confirm dialog.
     */
    public byte kind = 0;
    public short sceneId;
    /**
     * Code the current sprite must have in phase 0; actorCodeAlt plays the same role in phase 1.
     */
    public short actorCode = 32000;
    public short actorCodeAlt = 32000;
    public byte slot = 0;
    /**
     * A line starting with strings[0] is spoken by current, any other by head, and its first char
     * is cut before display; for kinds other than 3 the last line is the confirm prompt, shown
     * whole.
     */
    public Vector lines = new Vector();
    public Vector choices = new Vector();
    public String title = "";
    public String errorText = "";
    public short[] targetIds;
    public short[] counters;
    public short[] limits;
    /**
     * -1 after construction; 0 shows lines, 1 shows choices, 2 shows the title, 3 once the step
     * has been sent.
     */
    public byte phase = 0;
    public short[] frameIds;
    public short[] frameCounters;
    public short[] frameLimits;
    public String suffix = "";
    public boolean waiting = 0 != 0;
    public short maxIndex = 0;
    /**
     * Index into lines or choices, held in a byte, so it can address at most 127 entries.
     */
    public byte cursor = 0;
    private static String[] strings;

    static {
        Static.regClass(3);
        initStrings();
    }

    public MessageScript(int sceneId) {
        this.cursor = 0;
        this.phase = -1;
        this.sceneId = (short)sceneId;
    }

    /**
     * Does nothing unless Game.flags[5] is set, and clears it, so each setting of the flag moves
     * the dialog one step.
     */
    public final void advance(Sprite2 head, Sprite2 current) {
        if (Game.flags[5]) {
            Game.flags[5] = 248 != 248;
            // A current sprite whose code differs from the phase's expected actor stops waiting
            // and rewinds the cursor; a null current skips the check.
            if (current != null && ((current.getCode() != this.actorCode && this.phase == 0) || (current.getCode() != this.actorCodeAlt && this.phase == 1))) {
                this.waiting = 291 != 291;
                this.cursor = 0;
                return;
            }

            this.cursor = (byte)(this.cursor + 1);
            if (this.phase == 0) {
                if (this.cursor < this.lines.size() - 1) {
                    String line = (String)this.lines.elementAt(this.cursor);
                    if (line.startsWith(strings[0])) {
                        MapScreen.attachTextBubble(current, line.substring(1), 100);
                    } else {
                        MapScreen.attachTextBubble(head, line.substring(1), 100);
                    }

                    if (this.kind != 3 && this.cursor >= this.lines.size() - 2) {
                        this.cursor = (byte)(this.cursor + 1);
                        Game.showConfirm((String)this.lines.elementAt(this.cursor), new RefreshAction(this), new ResumeCommand(this));
                        return;
                    }
                } else if (this.kind == 264 - 261) {
                    MapScreen.attachTextBubble(current, (String)this.lines.elementAt(this.cursor), 100);
                    this.phase = 3;
                    PacketSender.getInstance().sendScriptStep(621 - 620, this.sceneId, this.slot);
                    this.waiting = 275 != 275;
                    this.cursor = 0;
                    return;
                }
            } else if (this.phase == 1) {
                // With four choices, calls show choices 1 and 2, and at 2 (>= size - 2) the step
                // is sent and the dialog closed, so the final choice is never displayed.
                if (this.cursor < this.choices.size() - 1) {
                    String choice = (String)this.choices.elementAt(this.cursor);
                    if (choice.startsWith(strings[0])) {
                        MapScreen.attachTextBubble(current, choice.substring(1), 100);
                    } else {
                        MapScreen.attachTextBubble(head, choice.substring(1), 100);
                    }
                } else {
                    PacketSender.getInstance().sendScriptStep(1, this.sceneId, this.slot);
                    this.waiting = 345 != 345;
                    this.phase = 3;
                    Game.closeDialog();
                    return;
                }

                if (this.cursor >= this.choices.size() - 2) {
                    this.cursor = (byte)(this.cursor + 1);
                    PacketSender.getInstance().sendScriptStep(1, this.sceneId, this.slot);
                    this.waiting = 608 != 608;
                    this.phase = 3;
                    Game.closeDialog();
                    return;
                }
            } else if (this.phase == 2) {
                // Phase 2 repeats the title over current and stops waiting.
                MapScreen.attachTextBubble(current, this.title, 100);
                this.waiting = 421 != 421;
                this.cursor = 0;
            }
        }
    }

    /**
     * The argument only picks the first bubble; the checks below read the phase field, which the
     * caller has to set beforehand.
     */
    public final void begin(Sprite2 head, Sprite2 current, int phase) {
        this.cursor = 0;
        String line = "";
        if (phase == 0) {
            line = (String)this.lines.elementAt(this.cursor);
        } else if (phase == 755 - 753) {
            MapScreen.attachTextBubble(current, this.title, 100);
            return;
        } else if (phase == 1) {
            line = (String)this.choices.elementAt(this.cursor);
        }

        if (line.startsWith(strings[0])) {
            MapScreen.attachTextBubble(current, line.substring(1), 100);
        } else {
            MapScreen.attachTextBubble(head, line.substring(1), 771 - 671);
        }

        this.waiting = true;
        // With at most two lines the confirm prompt is at index 1, so it is shown at once instead
        // of waiting for advance.
        if (this.phase == 0 && this.kind != 3 && this.lines.size() <= 2) {
            ++this.cursor;
            Game.showConfirm((String)this.lines.elementAt(this.cursor), new RecordSaveAction(this), new ResetStateAction2(this));
        } else if (this.phase == 1 && this.kind != 3 && this.choices.size() <= 561 - 559) {
            ++this.cursor;
            PacketSender.getInstance().sendScriptStep(1, this.sceneId, this.slot);
            this.waiting = 83 != 83;
            this.phase = 3;
            Game.closeDialog();
        }
    }

    /**
     * For kind 2, increments the first entry whose id matches and whose counter is below its
     * limit, so a repeated id moves on to its next entry. With limit 3, counter 1 becomes 2 and
     * gives progress text; the next call reaches 3 and gives completion text with errorText.
     * Returns "" otherwise.
     */
    public final String frameText(int frameId) {
        if (this.kind == 2) {
            for (int i = 0; i < this.frameIds.length; ++i) {
                if (this.frameIds[i] == frameId && this.frameCounters[i] < this.frameLimits[i]) {
                    ++this.frameCounters[i];
                    return this.frameCounters[i] < this.frameLimits[i]
                        ? (new StringBuffer(strings[1]))
                            .append(this.frameCounters[i])
                            .append(strings[2])
                            .append(this.frameLimits[i])
                            .append(strings[3])
                            .append(SpriteItem.names[frameId])
                            .toString()
                        : (new StringBuffer(strings[4]))
                            .append(this.errorText)
                            .append(strings[5])
                            .toString();
                }
            }

            return "";
        } else {
            return "";
        }
    }

    /**
     * Same counting as frameText over targetIds, counters and limits for kind 0, with the
     * displayed name given by the caller.
     */
    public final String counterText(int targetCode, String itemName) {
        if (this.kind == 0) {
            for (int i = 0; i < this.targetIds.length; ++i) {
                if (this.targetIds[i] == targetCode && this.counters[i] < this.limits[i]) {
                    ++this.counters[i];
                    return this.counters[i] < this.limits[i]
                        ? (new StringBuffer(strings[6]))
                            .append(this.counters[i])
                            .append(strings[2])
                            .append(this.limits[i])
                            .append(strings[3])
                            .append(itemName)
                            .toString()
                        : (new StringBuffer(strings[4]))
                            .append(this.errorText)
                            .append(strings[5])
                            .toString();
                }
            }

            return "";
        } else {
            return "";
        }
    }

    public final String timedText(int frameIndex) {
        // 0x1af ^ 0x1ab is 4, so this counts only for kind 4 while frameIndex is at most maxIndex,
        // bumping the first counter below its limit with no id match.
        if (this.kind == (0x1af ^ 0x1ab) && frameIndex <= this.maxIndex) {
            for (int i = 0; i < this.counters.length; ++i) {
                if (this.counters[i] < this.limits[i]) {
                    ++this.counters[i];
                    return this.counters[i] < this.limits[i]
                        ? (new StringBuffer(strings[6]))
                            .append(this.counters[i])
                            .append(strings[2])
                            .append(this.limits[i])
                            .append(strings[3])
                            .toString()
                        : (new StringBuffer(strings[4]))
                            .append(this.errorText)
                            .append(strings[5])
                            .toString();
                }
            }

            return "";
        } else {
            return "";
        }
    }

    public final String describe() {
        String summary = "";
        if (this.phase == 1) {
            summary = this.title + strings[7] + this.suffix;
        } else if (this.phase == (0x2ea ^ 0x2e8)) {
            switch (this.kind) {
                case 0:
                    // Needs at least one target id: the first item is written without a separator
                    // and the loop adds the rest.
                    summary = GameAssets.slots[this.targetIds[0]].label
                            + strings[8]
                            + this.counters[0]
                            + strings[2]
                            + this.limits[0];

                    for (int i = 1; i < this.targetIds.length; ++i) {
                        summary = summary
                                + strings[7]
                                + GameAssets.slots[this.targetIds[i]].label
                                + strings[8]
                                + this.counters[i]
                                + strings[2]
                                + this.limits[i];
                    }

                    summary = summary + strings[7] + this.suffix;
                    break;
                case 1:
                case 3:
                default:
                    break;
                case 2:
                    summary = SpriteItem.names[this.frameIds[0]]
                            + strings[8]
                            + this.frameCounters[0]
                            + strings[2]
                            + this.frameLimits[0];

                    for (int i = 979 - 978; i < this.frameIds.length; ++i) {
                        summary = summary
                                + strings[7]
                                + SpriteItem.names[this.frameIds[i]]
                                + strings[8]
                                + this.frameCounters[i]
                                + strings[2]
                                + this.frameLimits[i];
                    }

                    summary = summary + strings[7] + this.suffix;
                    break;
                case 4:
                    summary = strings[9]
                            + this.counters[0]
                            + strings[2]
                            + this.limits[0];
                    summary = summary + strings[7] + this.suffix;
            }
        }

        return summary;
    }

    public final boolean isSingle() {
        return this.kind == 0;
    }

    public final boolean isLooping() {
        return this.kind == 4;
    }

    /**
     * True only in phase 2; phase 3, set after a step is sent, gives false.
     */
    public final boolean isFinished() {
        return this.phase == 2;
    }

    /**
     * Maps 1 to 5 to themselves and any other key, such as 9, to 0.
     */
    private static int lookupConstant(int key) {
        switch (key) {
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

    // Unmasks the packed table; each entry is a length char followed by its characters.
    private static void decodeStrings(String text, int seed, String[] dst, int dstPos) {
        char[] chars = text.toCharArray();

        for (int i = 0; i < chars.length; ++i) {
            int mask;
            // Same unmasking as the list handler's table with its own masks; index 9 uses the case
            // 2 mask since 9 % 7 = 2.
            switch (i % 7) {
                case 0:
                    mask = 1900;
                    break;
                case 1:
                    mask = 59512;
                    break;
                case 2:
                    mask = 59511;
                    break;
                case 3:
                    mask = 159;
                    break;
                case 4:
                    mask = 30978;
                    break;
                case 5:
                    mask = 17387;
                    break;
                default:
                    mask = 52004;
            }

            int xor = mask;
            chars[i] = (char)(chars[i] ^ seed ^ xor);
        }

        int[] offset = new int[]{0};

        for (int i = dstPos; offset[0] < chars.length; ++i) {
            int length = chars[offset[0]++];
            dst[i] = (new String(chars, offset[0], length)).intern();
            offset[0] += length;
        }
    }

    public static void initStrings() {
        // Ten slots cover strings[0] to strings[9] used above; decoding fills from slot 0 with
        // seed 9742.
        strings = new String[10];
        byte length0 = 0;
        int seed0 = 9742;
        decodeStrings("", seed0, strings, length0);
        "".toCharArray()[2] ^= 21860;
        int tFreqs = 0x3F48 << 16 | 18327;
    }

    public static void clearStrings() {
    }
}
