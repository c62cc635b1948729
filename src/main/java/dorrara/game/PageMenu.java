/*
 * Drives a two-speaker text sequence and its progress counters. selectItem shows the first line of
 * the list picked by idx, then each advance call that finds Game.flags[5] set shows the next line
 * above one of two sprites: phase 0 walks items, phase 1 walks altItems and phase 2 only repeats
 * the title. Finishing a sequence sends (1, menuId, level) through the packet sender and sets
 * phase 3. The describe methods separately bump per-entry counts toward their limits for the
 * current stage and return progress text.
 */
package dorrara.game;

import i.Static;

import java.util.Vector;

public final class PageMenu {
    /**
     * Selects the live counter set: 0 uses ids/counts/limits, 2 the slot arrays, 4 counts/limits
     * gated by maxIndex; 3 makes phase 0 end by showing its last line instead of asking for
     * confirmation.
     */
    public byte stage = 0;
    public short menuId;
    /**
     * Compared with sprite b's kind, startCode in phase 0 and endCode in phase 1; a mismatch
     * aborts the step.
     */
    public short startCode = 32000;
    public short endCode = 32000;
    public byte level = 0;
    /**
     * Each line's first char marks the speaker and is dropped before display.
     */
    public Vector items = new Vector();
    public Vector altItems = new Vector();
    public String title = "";
    public String subtitle = "";
    public short[] ids;
    public short[] counts;
    public short[] limits;
    /**
     * The constructor sets -1, for which no phase branch of advance runs; 3 means the sequence has
     * finished.
     */
    public byte phase = 0;
    public short[] slotIds;
    public short[] slotCounts;
    public short[] slotLimits;
    public String suffix = "";
    /**
     * selectItem sets it; aborts, finishes and phase-2 steps clear it.
     */
    public boolean dirty = false;
    public short maxIndex = 0;
    public byte cursor = 0;

    static {
        // Runs at class load, filling the ten-entry table that the display and describe methods
        // index into.
        Static.regClass(3);
        cinitclone();
    }

    public PageMenu(int menuId) {
        this.cursor = (byte) 0;
        this.phase = (byte) -1;
        this.menuId = (short) menuId;
    }

    /**
     * Steps at most once per raised Game.flags[5]; the flag is cleared first, so even an aborted
     * step consumes it.
     */
    public final void advance(Sprite2 a, Sprite2 b) {
        if (Game.flags[5]) {
            Game.flags[5] = false;
            if (b != null && ((b.getKind() != this.startCode && this.phase == 0) || (b.getKind() != this.endCode && this.phase == 1))) {
                this.dirty = false;
                this.cursor = (byte) 0;
                return;
            }
            this.cursor = (byte) (this.cursor + 1);
            if (this.phase == 0) {
                if (this.cursor >= this.items.size() - 1) {
                    if (this.stage == 3) {
                        String text = (String) this.items.elementAt(this.cursor);
                        GameScreen2.showFloatingText(b, text, 100);
                        this.phase = (byte) 3;
                        PacketSender.getInstance().sendByteShortByte(1, this.menuId, this.level);
                        this.dirty = false;
                        this.cursor = (byte) 0;
                        return;
                    }
                } else {
                    String text2 = (String) this.items.elementAt(this.cursor);
                    // The first char is dropped either way; a line starting with strings[0] goes
                    // above b, any other above a.
                    if (text2.startsWith(strings[0])) {
                        text2 = text2.substring(1);
                        GameScreen2.showFloatingText(b, text2, 100);
                    } else {
                        GameScreen2.showFloatingText(a, text2.substring(1), 100);
                    }
                    // Line size-1 is the prompt, so the cursor moves onto it before the prompt is
                    // shown.
                    if (this.stage != 3 && this.cursor >= this.items.size() - 2) {
                        this.cursor = (byte) (this.cursor + 1);
                        Game.showConfirm((String) this.items.elementAt(this.cursor),
                                new ResetAction2(this),
                                new ResetFlagsAltAction(this));
                        return;
                    }
                }
            } else if (this.phase == 1) {
                if (this.cursor >= this.altItems.size() - 1) {
                    PacketSender.getInstance().sendByteShortByte(1, this.menuId, this.level);
                    this.dirty = false;
                    this.phase = (byte) 3;
                    Game.refreshScreen();
                    return;
                }
                String text2 = (String) this.altItems.elementAt(this.cursor);
                if (text2.startsWith(strings[0])) {
                    text2 = text2.substring(1);
                    GameScreen2.showFloatingText(b, text2, 100);
                } else {
                    GameScreen2.showFloatingText(a, text2.substring(1), 100);
                }
                if (this.cursor >= this.altItems.size() - 2) {
                    this.cursor = (byte) (this.cursor + 1);
                    PacketSender.getInstance().sendByteShortByte(1, this.menuId, this.level);
                    this.dirty = false;
                    this.phase = (byte) 3;
                    Game.refreshScreen();
                    return;
                }
            } else if (this.phase == 2) {
                // Phase 2 only repeats the title above b and rewinds.
                GameScreen2.showFloatingText(b, this.title, 100);
                this.dirty = false;
                this.cursor = (byte) 0;
            }
        }
    }

    /**
     * idx picks the list regardless of phase: 0 items, 1 altItems, while 2 only shows the title
     * and returns without setting dirty.
     */
    public final void selectItem(Sprite2 a, Sprite2 b, int idx) {
        this.cursor = (byte) 0;
        String choice = "";
        if (idx == 0) {
            choice = (String) this.items.elementAt(this.cursor);
        } else if (idx == 2) {
            GameScreen2.showFloatingText(b, this.title, 100);
            return;
        } else if (idx == 1) {
            choice = (String) this.altItems.elementAt(this.cursor);
        }
        if (choice.startsWith(strings[0])) {
            choice = choice.substring(1);
            GameScreen2.showFloatingText(b, choice, 100);
        } else {
            GameScreen2.showFloatingText(a, choice.substring(1), 100);
        }
        this.dirty = true;
        if (this.phase == 0 && this.stage != 3 && this.items.size() <= 2) {
            this.cursor = (byte) (this.cursor + 1);
            Game.showConfirm((String) this.items.elementAt(this.cursor),
                    new ConnectCommand(this),
                    new ResetStateAction(this));
        } else if (this.phase == 1 && this.stage != 3 && this.altItems.size() <= 2) {
            this.cursor = (byte) (this.cursor + 1);
            PacketSender.getInstance().sendByteShortByte(1, this.menuId, this.level);
            this.dirty = false;
            this.phase = (byte) 3;
            Game.refreshScreen();
        }
    }

    /**
     * Counts one use of id in stage 2: the first matching slot below its limit is incremented, and
     * a full slot is passed over so a later duplicate id can take the count. Example: count 1,
     * limit 3 becomes 2 and returns progress text with 2, 3 and the item name; count 2 becomes 3
     * and returns the completion text around subtitle. Returns "" when nothing matched.
     */
    public final String describeSlot(int id) {
        if (this.stage != 2) {
            return "";
        }
        for (int j = 0; j < this.slotIds.length; j++) {
            if (this.slotIds[j] != id) {
                continue;
            }
            if (this.slotCounts[j] < this.slotLimits[j]) {
                this.slotCounts[j] = (short) (this.slotCounts[j] + 1);
                if (this.slotCounts[j] < this.slotLimits[j]) {
                    return strings[1]
                            + this.slotCounts[j]
                            + strings[2]
                            + this.slotLimits[j]
                            + strings[3]
                            + LabelItem.names[id];
                }
                return strings[4] + this.subtitle + strings[5];
            }
        }
        return "";
    }

    /**
     * Same counting as describeSlot, but for stage 0 over ids, counts and limits, with the
     * caller's label in place of a looked-up name.
     */
    public final String describeTrial(int id, String label) {
        if (this.stage != 0) {
            return "";
        }
        for (int j = 0; j < this.ids.length; j++) {
            if (this.ids[j] != id) {
                continue;
            }
            if (this.counts[j] < this.limits[j]) {
                this.counts[j] = (short) (this.counts[j] + 1);
                if (this.counts[j] < this.limits[j]) {
                    return strings[6]
                            + this.counts[j]
                            + strings[2]
                            + this.limits[j]
                            + strings[3]
                            + label;
                }
                return strings[4] + this.subtitle + strings[5];
            }
        }
        return "";
    }

    /**
     * In stage 4, for any idx up to maxIndex, increments the first counter still below its limit
     * whatever idx is; no id is matched.
     */
    public final String describeLimited(int idx) {
        if (this.stage != 4 || idx > this.maxIndex) {
            return "";
        }
        for (int j = 0; j < this.counts.length; j++) {
            if (this.counts[j] < this.limits[j]) {
                this.counts[j] = (short) (this.counts[j] + 1);
                if (this.counts[j] < this.limits[j]) {
                    return strings[6]
                            + this.counts[j]
                            + strings[2]
                            + this.limits[j]
                            + strings[3];
                }
                return strings[4] + this.subtitle + strings[5];
            }
        }
        return "";
    }

    /**
     * Phase 1 gives title and suffix; phase 2 lists, for the live stage, each tracked entry with
     * count and limit separated by strings[7], ending with suffix. Stage 4 reports only counter 0;
     * any other phase or stage gives "".
     */
    public final String describeState() {
        String s = "";
        if (this.phase == 1) {
            s = this.title + strings[7] + this.suffix;
        } else if (this.phase == 2) {
            switch (this.stage) {
                case 4:
                    s = strings[9]
                            + this.counts[0]
                            + strings[2]
                            + this.limits[0];
                    s = s + strings[7] + this.suffix;
                    break;
                case 0:
                    // Stages 0 and 2 need their id arrays to hold at least one entry, since
                    // element 0 is read unconditionally.
                    s = String.valueOf(GameResources.sessionSlots[this.ids[0]].limit)
                            + strings[8]
                            + this.counts[0]
                            + strings[2]
                            + this.limits[0];
                    for (int i = 1; i < this.ids.length; i++) {
                        s = s + strings[7] + GameResources.sessionSlots[this.ids[i]] + strings[8] + this.counts[i] + strings[2] + this.limits[i];
                    }
                    s = s + strings[7] + this.suffix;
                    break;
                case 2:
                    s = String.valueOf(LabelItem.names[this.slotIds[0]])
                            + strings[8]
                            + this.slotCounts[0]
                            + strings[2]
                            + this.slotLimits[0];
                    for (int i = 1; i < this.slotIds.length; i++) {
                        s = s + strings[7] + LabelItem.names[this.slotIds[i]] + strings[8] + this.slotCounts[i] + strings[2] + this.slotLimits[i];
                    }
                    s = s + strings[7] + this.suffix;
                    break;
                default:
                    break;
            }
        }
        return s;
    }

    public final boolean isFirstStage() {
        return this.stage == 0;
    }

    public final boolean isLastStage() {
        return this.stage == 4;
    }

    /**
     * Phase 2 is the state in which advance only repeats the title.
     */
    public final boolean isReady() {
        return this.phase == 2;
    }

    /**
     * Maps 1 to 5 onto themselves; any other index gives 0.
     */
    private static int mapCode(int index) {
        switch (index) {
            case 0x01:
                return 1;
            case 0x02:
                return 2;
            case 0x03:
                return 3;
            case 0x04:
                return 4;
            case 0x05:
                return 5;
            default:
                return 0;
        }
    }

    // Unmasks the buffer with a position-dependent key, then splits it into length-prefixed strings.
    private static void decodeInto(String encoded, int key, String[] out, int startIdx) {
        char[] buf = encoded.toCharArray();
        for (int i = 0; i < buf.length; i++) {
            int xorKey;
            // Position i is unmasked with key XOR the constant picked by i % 7, then the buffer is
            // read as length-prefixed strings.
            switch (i % 0x07) {
                case 0: xorKey = 0x076C; break;
                case 1: xorKey = 0xE878; break;
                case 2: xorKey = 0xE877; break;
                case 3: xorKey = 0x009F; break;
                case 4: xorKey = 0x7902; break;
                case 5: xorKey = 0x43EB; break;
                default: xorKey = 0xCB24; break;
            }
            buf[i] = (char) (buf[i] ^ (key ^ xorKey));
        }
        int offset = 0;
        for (int idx = startIdx; offset < buf.length; idx++) {
            int len = buf[offset++];
            out[idx] = new String(buf, offset, len).intern();
            offset += len;
        }
    }

    public static void cinitclone() {
        strings = new String[10];
        decodeInto("",
                9742,
                strings, 0);
        "".toCharArray()[2] ^= 0x5564;
        int seed = (0x3F48 << 16) | 18327;
    }

    public static void clears() {}

    private static String[] strings;
}
