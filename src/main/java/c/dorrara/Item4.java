/*
 * Represents one item instance and turns its state into display text. Each text builder looks up
 * the item's template through Resources.findTileSetByMarker(templateId) and combines the
 * template's fields with this instance's indexes and counters. The shared string table and lookup
 * arrays are built once in the static initializer, and every text method indexes them, so
 * cinitclone must finish before any text is built. The static list methods filter the shared
 * BattleUnit.eventQueue by owner, category and lock or time state. draw paints the template icon
 * and, for high counts, an animated overlay whose frame lives in each instance.
 */
package c.dorrara;

import c.Static;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * Instance fields hold one item's state; the static tables filled by cinitclone are shared by all
 * instances and only read afterwards.
 */
public final class Item4 {

    /**
     * True only for the value 1. Callers pass template attributes[9], and describe, listFree and
     * listUnkeyed use the result to pick their branch or filter.
     */
    public static boolean isPrimary(int tier) {
        return tier == 1;
    }

    /**
     * Inclusive range 14 to 18, so 14 and 18 pass while 13 and 19 do not. describe subtracts 14 to
     * index stageDesc, whose five rows match these five categories.
     */
    public static boolean isRanged(int category) {
        return category >= 14 && category <= 18;
    }

    /**
     * Anything below 13 counts, negatives included, so category 13 is neither melee here nor
     * ranged in isRanged.
     */
    private static boolean isMelee(int category) {
        return category < 13;
    }

    /**
     * Absolute time in milliseconds, compared with System.currentTimeMillis; any positive value
     * turns on the expiry block at the end of describe.
     */
    public long expireAt;
    public String key;
    /**
     * Defaults to empty so that describe can append it through join without a null check.
     */
    public String label = "";
    /**
     * Defaults to empty so that the equals("") tests in describe and getSummary skip the suffix
     * unless one was set.
     */
    public String suffix = "";
    /**
     * Has no default; describe calls extra.equals whenever expireAt is positive, so it must be set
     * before then.
     */
    public String extra;
    /**
     * Defaults to 3, the only kind for which describe and getInfoLines produce text; getDetails
     * also handles kind 4 when active is set.
     */
    public byte kind = 3;
    public byte group = 0;
    public short index;
    /**
     * getDetails reads this field from matching effect entries as the discount shown next to the
     * base value.
     */
    public short cost;
    /**
     * Key for the template lookup; getDetails gives values 264 to 267 a separate layout with four
     * raw attributes.
     */
    public short templateId;
    /**
     * Appended after strings[52] in several builders and added to prices (times 1000 or as is).
     * draw shows the overlay only when it is above 12.
     */
    public short count;
    public short bonus;
    public short[] costTable = new short[10];
    /**
     * Passed to Resources.scaleTileValues with the template id and category to compute the stat
     * values that getDetails lists.
     */
    public byte tier;
    public short durability;
    public short maxDurability;
    /**
     * Allowed minutes, counted from startTime; describe shows the time left, and listFree and
     * listMelee exclude any item where it is nonzero.
     */
    public int timeLimit;
    public long startTime;
    /**
     * -1 means no coin value, and getDetails and getSummary then omit the strings[65] entry.
     */
    public short coinValue = -1;
    /**
     * When set, describe shows duration where it would otherwise show the derived cost.
     */
    public boolean flagged = false;
    public boolean active = false;
    public int duration = 0;
    /**
     * Value 1 adds strings[60] in describe; listFree keeps only items where it is 0.
     */
    public int locked = 0;
    public short[] extraCosts = null;
    public boolean hasExtra = false;
    /**
     * Index shared by GameCanvas.spriteTypes, Resources.widgets and the current menu's indexTable
     * in the kind 4 branch of getDetails; effect entries match on it too.
     */
    public byte slotA;
    public byte slotB;
    public short[] levels;
    public byte slotC;
    /**
     * For category 8 only, value 1 selects skillNames row 8 entries [0] and [1]; any other value
     * selects [2] and [3].
     */
    public byte variant;
    public int amount;

    public byte[] slotBytes = new byte[10];
    public byte[] flagBytes = new byte[15];
    public byte[] levelBytes = new byte[3];
    /**
     * -1 means none; otherwise it indexes levelNames and modTable, which both have five entries.
     */
    public byte modIndex = -1;
    /**
     * describe passes (modMode == 1) to each modifier's getFlag, while getSummary always passes
     * false.
     */
    public byte modMode = 0;
    /**
     * Compared as a number by the list methods; describe and getSummary also turn it into the
     * delimiter string given to join.
     */
    public byte owner;
    /**
     * -1 means none; it indexes modNames, whose entry 0 is empty. Values 1 to 4 also add the skill
     * lines in describe.
     */
    public byte subIndex = -1;
    /**
     * Defaults to 2, which selects the empty quality[2], so a default item appends only
     * strings[53] for quality.
     */
    public byte dataIndex = 2;
    /**
     * -1 means none; otherwise it indexes typeNames, Resources.labels3, MapScreen.cells rows and
     * the local labels in getDetails.
     */
    public byte typeIndex = -1;
    /**
     * Holds EntryRef objects; every text builder casts each element and renders label, count text,
     * active mark and flag.
     */
    public Vector modifiers = new Vector();
    /**
     * Starting offset of the overlay animation in draw, which advances it by 3 per call and wraps
     * it back to 0 once it passes 68.
     */
    private int frame = Resources.randomBelow(68);

    static {
        Static.regClass(175);
        // Runs inside the static initializer so the string table and lookup arrays exist before
        // any instance method reads them.
        cinitclone();
    }

    /**
     * Compares key with the current menu's fontSize, so key must be non-null or equals throws a
     * NullPointerException.
     */
    public final boolean isKeyed() { return this.key.equals(Game.display.currentMenu.fontSize);
    }

    /**
     * Same lookup the text builders do inline, keyed by templateId.
     */
    public final FrameData2 getTemplate() { return Resources.findTileSetByMarker(this.templateId);
    }

    /**
     * Maps 1 to 5 to themselves and every other value to 0; for example 7 gives 0 and -1 gives 0.
     */
    private static int tierFor(int index) {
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
     * One row per ranged category, indexed by category minus 14, for example 16 gives row 2.
     */
    private static String[][] stageDesc;
    /**
     * One row per category 0 to 12, holding the two names put into describe's skill line; row 8
     * has four names to serve both variant cases.
     */
    private static String[][] skillNames;
    /**
     * Indexed by modIndex; describe reads column 0 of the selected row.
     */
    private static String[][] modTable;
    /**
     * Ten stat labels, positionally matched to the itemFlags columns and the first ten scaled
     * values.
     */
    private static String[] itemNames;

    private static String[] typeNames;
    private static String[] modNames;
    private static String[] levelNames;
    /**
     * Indexed by dataIndex; entry 2 is empty, so the default dataIndex adds no quality word.
     */
    private static String[] quality;
    /**
     * getDetails tests it against 0 to decide which of the two scaled values gets divided by 10.
     */
    public static byte difficulty;
    /**
     * Three RGB colours given to drawRegionClipped, picked by count minus 13 in draw.
     */
    private static int[] frameIcons;

    /**
     * Fills the string table first and then builds every lookup table from its slots, so the
     * tables depend on the slot numbering of the packed data.
     */
    public static void cinitclone() {
        // 107 slots, enough for the highest index any builder reads, strings[106].
        strings = new String[107];
        unpackStrings("", 49319, strings, 0);
        "".toCharArray()[2] ^= 28949;
        int seed = 0x10BA2822;

        // Thirteen rows, one per category 0 to 12, indexed directly by def.category in describe's
        // skill line.
        skillNames = new String[][]{
            new String[]{
                strings[0],
                strings[1]
            },
            new String[]{
                strings[2],
                strings[3]
            },
            new String[]{
                strings[4],
                strings[5]
            },
            new String[]{
                strings[4],
                strings[5]
            },
            new String[]{
                strings[4],
                strings[5]
            },
            new String[]{
                strings[4],
                strings[5]
            },
            new String[]{
                strings[4],
                strings[5]
            },
            new String[]{
                strings[4],
                strings[5]
            },
            new String[]{
                strings[6],
                strings[7],
                strings[8],
                strings[3]
            },
            new String[]{
                strings[1],
                strings[0]
            },
            new String[]{
                strings[6],
                strings[7]
            },
            new String[]{
                strings[9],
                strings[10]
            },
            new String[]{
                strings[9],
                strings[10]
            }
        };

        // Five single-entry rows, matching the five values modIndex may take.
        modTable = new String[][]{
            new String[]{
                strings[11]
            },
            new String[]{
                strings[12]
            },
            new String[]{
                strings[13]
            },
            new String[]{
                strings[14]
            },
            new String[]{
                strings[15]
            }
        };

        // Five rows for categories 14 to 18.
        stageDesc = new String[][]{
            new String[]{
                strings[6]
            },
            new String[]{
                strings[16]
            },
            new String[]{
                strings[17]
            },
            new String[]{
                strings[18]
            },
            new String[]{
                strings[19]
            }
        };

        // Labels for the ten stat columns that getDetails prints next to the scaled values.
        itemNames = new String[]{
            strings[20],
            strings[21],
            strings[22],
            strings[23],
            strings[24],
            strings[25],
            strings[26],
            strings[27],
            strings[28],
            strings[29]
        };

        // Twenty rows indexed by template category 0 to 19 and ten columns; a true cell makes
        // getDetails print that column's label and value, for example row 13 shows only column 0.
        itemFlags = new boolean[][]{
            new boolean[]{false, true, true, true, false, false, true, false, false, false},
            new boolean[]{false, true, true, true, false, false, true, false, false, false},
            new boolean[]{false, true, true, true, false, false, true, false, false, false},
            new boolean[]{true, false, false, true, true, false, false, false, false, false},
            new boolean[]{true, false, false, true, true, false, false, false, false, false},
            new boolean[]{true, false, false, true, true, false, false, false, false, false},
            new boolean[]{true, false, false, true, true, false, false, false, false, false},
            new boolean[]{true, false, false, true, true, false, false, false, false, false},
            new boolean[]{true, false, false, true, false, false, false, false, false, false},
            new boolean[]{true, false, false, false, true, false, false, false, false, false},
            new boolean[]{false, true, true, false, false, false, true, false, false, false},
            new boolean[]{false, true, false, true, true, false, true, false, false, false},
            new boolean[]{false, false, false, true, true, true, false, false, false, false},
            new boolean[]{true, false, false, false, false, false, false, false, false, false},
            new boolean[]{false, true, false, false, false, false, true, false, false, false},
            new boolean[]{true, false, false, true, false, false, false, false, false, false},
            new boolean[]{false, true, false, false, false, false, true, false, false, false},
            new boolean[]{true, false, false, false, true, false, false, false, false, false},
            new boolean[]{false, true, false, false, false, false, true, false, false, false},
            new boolean[]{false, true, false, false, false, false, true, false, false, false}
        };

        // Six entries for typeIndex 0 to 5; the last is empty.
        typeNames = new String[]{
            strings[30],
            strings[31],
            strings[32],
            strings[31],
            strings[30],
            ""
        };

        String[] unusedNames = new String[]{
            strings[33],
            strings[34],
            strings[35],
            strings[36],
            strings[37],
            strings[38],
            strings[39]
        };

        // Entry 0 is empty, so subIndex 0 appends only the separator.
        modNames = new String[]{
            "",
            strings[40],
            strings[41],
            strings[42],
            strings[43],
            strings[44]
        };

        // Five names indexed by modIndex.
        levelNames = new String[]{
            strings[45],
            strings[46],
            strings[47],
            strings[48],
            strings[49]
        };

        quality = new String[]{
            strings[50],
            strings[51],
            ""
        };

        // Anything other than 0 takes the else branch of getDetails' value adjustment.
        difficulty = 2;

        // Three colours, so only counts 13, 14 and 15 have a matching entry in draw.
        frameIcons = new int[]{
            0x74FEF3,
            0x32E200,
            0xFEE600
        };
    }

    /**
     * Indexed [category][column]; filled in cinitclone before any getDetails call.
     */
    private static boolean[][] itemFlags;

    public static void clears() {
    }

    /**
     * Shared table filled by unpackStrings and read by index everywhere else in the class.
     */
    private static String[] strings;

    // Decodes the packed table: each entry is a length char followed by that many chars.
    private static void unpackStrings(String packed, int key, String[] out, int start) {
        char[] chars = packed.toCharArray();
        // Each char is XORed with the key and one of seven masks, chosen by its position modulo 7,
        // so for example positions 1 and 8 share a mask; applying the same XOR again restores the
        // input.
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 10914;
                    break;
                case 1:
                    mask = 62461;
                    break;
                case 2:
                    mask = 54077;
                    break;
                case 3:
                    mask = 41296;
                    break;
                case 4:
                    mask = 11906;
                    break;
                case 5:
                    mask = 19590;
                    break;
                default:
                    mask = 37698;
                    break;
            }
            chars[i] ^= key ^ mask;
        }
        // Walks the decoded chars entry by entry, writing to out from start onward, so out needs
        // one slot per entry after start.
        int pos = 0;
        int slot = start;
        while (pos < chars.length) {
            char length = chars[pos];
            pos++;
            // new String throws if the length char exceeds the chars left; intern makes equal
            // entries share one instance.
            out[slot] = new String(chars, pos, length).intern();
            pos += length;
            slot++;
        }
    }

    /**
     * Returns three lines that stay empty unless kind is 3: owner and name with any count, then
     * duration, then amount, each wrapped in table strings.
     */
    public final String[] getInfoLines() {
        String[] out = new String[3];
        out[0] = "";
        out[1] = "";
        out[2] = "";

        if (this.kind == 3) {
            FrameData2 t = Resources.findTileSetByMarker(this.templateId);
            String s1 = "";
            if (this.count > 0) {
                s1 = new StringBuffer(String.valueOf(s1))
                    .append(strings[52]).append(this.count).toString();
            }
            new StringBuffer(String.valueOf(s1))
                .append(strings[53]).append(quality[this.dataIndex]).toString();
            // owner is a byte, so String.valueOf writes its number before the template name.
            out[0] = new StringBuffer(String.valueOf(this.owner))
                .append(t.name)
                .append(this.count > 0
                    ? new StringBuffer(strings[52]).append(this.count).toString() : "")
                .toString();
            out[1] = new StringBuffer(strings[54]).append(this.duration).append(strings[55]).toString();
            out[2] = new StringBuffer(strings[56]).append(this.amount).append(strings[55]).toString();
        }
        return out;
    }

    /**
     * Builds the full description by repeated appending. Non-primary templates get name, options,
     * suffix, lock, type, price or duration, coin, durability, modifiers and skill lines, while
     * primary ones get name, suffix and modifiers. Both then get the time-limit and expiry lines.
     */
    public final String describe(boolean includeCost) {
        String str = "";
        if (this.kind == 3) {
            String n = "";
            FrameData2 def = Resources.findTileSetByMarker(this.templateId);
            if (!isPrimary(def.attributes[9])) {
                if (this.count > 0) {
                    n = new StringBuffer(String.valueOf(n))
                        .append(strings[52]).append(this.count).toString();
                }
                // Quality is appended in every non-primary case, even when it is the empty default
                // entry.
                n = new StringBuffer(String.valueOf(n))
                    .append(strings[53]).append(quality[this.dataIndex]).toString();
                if (this.subIndex > -1) {
                    n = new StringBuffer(String.valueOf(n))
                        .append(strings[53]).append(modNames[this.subIndex]).toString();
                }
                if (this.modIndex > -1) {
                    n = new StringBuffer(String.valueOf(n))
                        .append(strings[53]).append(levelNames[this.modIndex]).toString();
                }
                // Name plus options is wrapped by join, with the owner's digits as the per-line
                // delimiter.
                String joined = new StringBuffer(String.valueOf(def.name))
                    .append(n).toString();
                str = new StringBuffer(String.valueOf(str))
                    .append(join(joined, new StringBuffer().append(this.owner).toString()))
                    .toString();
                // The suffix is lowercased, and strings[59] follows it unless the suffix already
                // contains strings[58].
                if (!this.suffix.equals("")) {
                    str = new StringBuffer(String.valueOf(str))
                        .append(strings[57]).append(this.suffix.toLowerCase())
                        .append(this.suffix.indexOf(strings[58]) > -1 ? "" : strings[59])
                        .toString();
                }
                if (this.locked == 1) {
                    str = new StringBuffer(String.valueOf(str))
                        .append(strings[60]).toString();
                }
                // Only categories below 3 pass, since the first test already rules out 13 and the
                // ranged range.
                if (def.category < 3 && def.category != 13 && !isRanged(def.category)) {
                    str = new StringBuffer(String.valueOf(str))
                        .append(strings[61]).append(typeNames[this.typeIndex]).toString();
                }
                // Needs a set typeIndex, and categories 13, 19 and 14 to 18 are left out.
                if (this.typeIndex != -1 && def.category != 13
                    && def.category != 19 && !isRanged(def.category)) {
                    str = new StringBuffer(String.valueOf(str))
                        .append(strings[61]).append(Resources.labels3[this.typeIndex]).toString();
                }
                // A flagged item shows its duration. Otherwise, with includeCost, it shows price/5
                // plus count*1000; for example price 5000 and count 2 give 1000 + 2000 = 3000.
                if (this.flagged) {
                    str = new StringBuffer(String.valueOf(str))
                        .append(strings[62]).append(Game.formatNumber((long) this.duration)).append(strings[63]).toString();
                } else if (includeCost) {
                    str = new StringBuffer(String.valueOf(str))
                        .append(strings[64]).append(Game.formatNumber((long) (def.price / 5 + this.count * 1000))).append(strings[63]).toString();
                }
                // Coin value is shown whenever the template has a coin type, even if coinValue is
                // still -1.
                if (def.coinType != -1) {
                    str = new StringBuffer(String.valueOf(str))
                        .append(strings[65]).append(this.coinValue).toString();
                }
                str = new StringBuffer(String.valueOf(str)).append(strings[66]).append(this.durability).toString();
                // Each modifier becomes label, count text and, if active, strings[67], wrapped by
                // join with its flag string as the delimiter.
                for (byte i = 0; i < this.modifiers.size(); i++) {
                    EntryRef e = (EntryRef) this.modifiers.elementAt(i);
                    String t1 = new StringBuffer(String.valueOf(e.getLabel(this.typeIndex)))
                        .append(e.getCountText()).append(e.isActive() ? strings[67] : "").toString();
                    str = new StringBuffer(String.valueOf(str))
                        .append(join(t1, new StringBuffer(String.valueOf(e.getFlag(this.modMode == 1))).toString())).toString();
                }
                // Index errors inside the skill lines, for example modIndex -1 in modTable, are
                // caught and dropped, keeping whatever text was already built.
                try {
                    // Requires subIndex 1 to 4 and a category 0 to 12; category 13 fails both
                    // tests.
                    if (this.subIndex > 0 && this.subIndex < 5 && def.category != 13 && def.category < 13) {
                        if (def.category != 8) {
                            str = new StringBuffer(String.valueOf(str))
                                .append(join(new StringBuffer(strings[68]).append(skillNames[def.category][0]).append(strings[69])
                                    .append(skillNames[def.category][1]).append(strings[70]).append(modTable[this.modIndex][0]).append(strings[71]).toString(),
                                    strings[72])).toString();
                        } else if (this.variant == 1) {
                            str = new StringBuffer(String.valueOf(str))
                                .append(join(new StringBuffer(strings[73]).append(skillNames[def.category][0]).append(strings[69])
                                    .append(skillNames[def.category][1]).append(strings[70]).append(modTable[this.modIndex][0]).append(strings[71]).toString(),
                                    strings[72])).toString();
                        } else {
                            str = new StringBuffer(String.valueOf(str))
                                .append(join(new StringBuffer(strings[74]).append(skillNames[def.category][2]).append(strings[69])
                                    .append(skillNames[def.category][3]).append(strings[70]).append(modTable[this.modIndex][0]).append(strings[71]).toString(),
                                    strings[72])).toString();
                        }
                    }
                    // Ranged items use stageDesc instead of skillNames, indexed by category minus
                    // 14.
                    if (this.subIndex > 0 && this.subIndex < 5 && isRanged(def.category)) {
                        str = new StringBuffer(String.valueOf(str))
                            .append(join(new StringBuffer(strings[68])
                                .append(stageDesc[def.category - 14][0]).append(strings[70]).append(modTable[this.modIndex][0])
                                .append(strings[71]).toString(), strings[72])).toString();
                    }
                } catch (Exception ignored) {
                }
            } else {
                // Primary templates skip options, price and stats; only name, suffix and modifiers
                // are added.
                str = new StringBuffer(String.valueOf(str)).append(def.name).toString();
                if (!this.suffix.equals("")) {
                    str = new StringBuffer(String.valueOf(str)).append(strings[57]).append(this.suffix.toLowerCase())
                        .append(this.suffix.indexOf(strings[58]) > -1 ? "" : strings[59]).toString();
                }
                for (byte j = 0; j < this.modifiers.size(); j++) {
                    EntryRef e2 = (EntryRef) this.modifiers.elementAt(j);
                    String t2 = new StringBuffer(String.valueOf(e2.getLabel(this.typeIndex))).append(e2.getCountText())
                        .append(e2.isActive() ? strings[67] : "").toString();
                    str = new StringBuffer(String.valueOf(str))
                        .append(join(t2, new StringBuffer(String.valueOf(e2.getFlag(this.modMode == 1))).toString())).toString();
                }
            }
            if (this.timeLimit != 0) {
                // Minutes left = timeLimit minus the whole minutes since startTime. A negative
                // result is shown as 1.
                long left = (long) this.timeLimit
                    - (System.currentTimeMillis() - this.startTime) / 60000L;
                if (left < 0L) {
                    left = 1L;
                }
                // For example, 150 minutes with 30 elapsed leaves 120, giving "2" plus strings[76]
                // and no minutes part; a result of exactly 0 shows only strings[75].
                String chunk = new StringBuffer(strings[75])
                    .append(left / 60L > 0L ? new StringBuffer(String.valueOf(left / 60L)).append(strings[76]).toString() : "")
                    .append(left % 60L > 0L ? new StringBuffer(String.valueOf(left % 60L)).append(strings[77]).toString() : "")
                    .toString();
                str = new StringBuffer(String.valueOf(str)).append(join(chunk, strings[72])).toString();
            }
            // The expiry block lists key, label, amount, extra (or strings[79] if empty) and the
            // time until expireAt.
            if (this.expireAt > 0L) {
                str = new StringBuffer(String.valueOf(str)).append(join(this.key, strings[72])).toString();
                str = new StringBuffer(String.valueOf(str)).append(join(this.label, strings[72])).toString();
                str = new StringBuffer(String.valueOf(str))
                    .append(join(new StringBuffer(strings[78]).append(this.amount).append(strings[55]).toString(), strings[72])).toString();
                str = new StringBuffer(String.valueOf(str)).append(join(this.extra.equals("") ? strings[79] : new StringBuffer(String.valueOf(this.extra)).append(strings[80]).toString(), strings[72])).toString();
                // Milliseconds left: zero or less gives strings[81], under one minute gives
                // seconds, otherwise whole minutes; for example 45000 gives 45 seconds and 125000
                // gives 2 minutes.
                long d = this.expireAt - System.currentTimeMillis();
                String exp;
                if (d <= 0L) {
                    exp = strings[81];
                } else if (d > 0L && d / 60000L == 0L) {
                    exp = d > 0L ? new StringBuffer(strings[82]).append(d / 1000L).append(strings[83]).toString() : "";
                } else {
                    exp = d > 0L ? new StringBuffer(strings[82]).append(d / 60000L).append(strings[84]).toString() : "";
                }
                str = new StringBuffer(String.valueOf(str)).append(join(exp, strings[72])).toString();
            }
        }
        return str;
    }

    /**
     * Wraps src with the small font at width 95 and starts each wrapped line with strings[61]
     * followed by delim; if the wrap yields no lines the result is empty.
     */
    public static String join(String src, String delim) {
        String out = "";
        String[] lines = BitmapFont.fontSmall.wrapText(src, 95);
        for (int idx = 0; idx < lines.length; idx++) {
            out = new StringBuffer(String.valueOf(out))
                .append(strings[61]).append(delim).append(lines[idx]).toString();
        }
        return out;
    }

    /**
     * Stats text for kind 3 or the offer text for an active kind 4; any exception ends building
     * and returns the text collected so far.
     */
    public final String getDetails() {
        String out = "";
        try {
            // Same five labels as the first five typeNames entries, indexed by typeIndex.
            String[] labels = new String[5];
            labels[0] = strings[30];
            labels[1] = strings[31];
            labels[2] = strings[32];
            labels[3] = strings[31];
            labels[4] = strings[30];

            if (this.kind == 3) {
                String line = "";
                FrameData2 def = Resources.findTileSetByMarker(this.templateId);
                // Templates outside 264 to 267 get the full stat layout; those four get name and
                // four raw attributes.
                if (this.templateId < 264 || this.templateId > 267) {
                    if (this.count > 0) {
                        line = new StringBuffer(String.valueOf(line)).append(strings[85]).append(this.count).toString();
                    }
                    out = new StringBuffer(String.valueOf(out)).append(strings[61]).append(def.name).toString();
                    out = new StringBuffer(String.valueOf(out)).append(strings[53]).append(line).toString();
                    // Requires a ranged category whose modelId lies outside 79 to 137.
                    if ((def.modelId < 79 || def.modelId > 137) && def.category != 13 && isRanged(def.category)) {
                        out = new StringBuffer(String.valueOf(out)).append(strings[61]).append(labels[this.typeIndex]).toString();
                    }
                    // modelId 114 to 137, category not 13, adds the Resources.labels3 name.
                    if (def.modelId > 113 && def.modelId <= 137 && def.category != 13) {
                        out = new StringBuffer(String.valueOf(out)).append(strings[61]).append(Resources.labels3[this.typeIndex]).toString();
                    }
                    // With no level requirement the price adds count*1000; otherwise it adds count
                    // as is. For example, price 400 and count 3 give 3400 or 403.
                    if (def.requiredLevel == 0) {
                        out = new StringBuffer(String.valueOf(out))
                            .append(strings[86]).append(Game.formatNumber((long) (def.price + this.count * 1000))).append(strings[53]).append(strings[87]).toString();
                    } else {
                        out = new StringBuffer(String.valueOf(out))
                            .append(strings[86]).append(Game.formatNumber((long) (def.price + this.count))).append(strings[88]).toString();
                    }
                    if (this.coinValue != -1) {
                        out = new StringBuffer(String.valueOf(out)).append(strings[65]).append(this.coinValue).toString();
                    }
                    out = new StringBuffer(String.valueOf(out)).append(strings[66]).append(this.durability).toString();
                    if (def.element != -1 && def.category != 13) {
                        out = new StringBuffer(String.valueOf(out)).append(strings[89])
                            .append(MapScreen.cells[this.typeIndex][MapScreen.column].name).toString();
                    }
                    // Scaled values whose first ten entries line up with the itemNames columns.
                    int[] sv = Resources.scaleTileValues(this.tier, this.templateId, def.category);
                    // For these categories sv[6] comes from sv[1]. With difficulty 0, sv[1] = 250
                    // gives sv[6] = 250 and sv[1] = 25; otherwise sv[6] = 25 and sv[1] stays 250.
                    if (def.category < 2 || def.category == 10 || def.category == 11 || isRanged(def.category)) {
                        if (difficulty == 0) {
                            sv[6] = sv[1];
                            sv[1] /= 10;
                        } else {
                            sv[6] = sv[1] / 10;
                        }
                    }
                    // Prints column i only where itemFlags for the template's category is true.
                    for (int i = 0; i < 10; i++) {
                        if (itemFlags[def.category][i]) {
                            out = new StringBuffer(String.valueOf(out))
                                .append(strings[61]).append(itemNames[i]).append(strings[90]).append(sv[i]).toString();
                        }
                    }
                } else {
                    out = new StringBuffer(String.valueOf(out)).append(def.name).toString();
                    out = new StringBuffer(String.valueOf(out)).append(strings[91]).append(def.attributes[0]).append(strings[67]).toString();
                    out = new StringBuffer(String.valueOf(out)).append(strings[92]).append(def.attributes[1]).append(strings[67]).toString();
                    out = new StringBuffer(String.valueOf(out)).append(strings[93]).append(def.attributes[2]).toString();
                    out = new StringBuffer(String.valueOf(out)).append(strings[94]).append(def.attributes[3]).toString();
                }
                // Added after either layout for any template with a level requirement.
                if (def.requiredLevel > 0) {
                    out = new StringBuffer(String.valueOf(out)).append(join(new StringBuffer(strings[95]).append(def.requiredLevel).append(strings[96]).toString(), strings[72])).toString();
                }
            }
            // Replaces any text built so far with the widget's title, price and stock details.
            if (this.kind == 4 && this.active) {
                out = new StringBuffer().append(GameCanvas.spriteTypes[this.slotA].title).toString();
                out = new StringBuffer(String.valueOf(out)).append(strings[86]).append(Game.formatNumber((long) Resources.widgets[this.slotA].price)).append(strings[97]).toString();
                // Quantity 80 or more shows the amount and unit; 0 and -1 each have their own
                // message; 1 to 79 adds nothing.
                if (Resources.widgets[this.slotA].quantity >= 80) {
                    out = new StringBuffer(String.valueOf(out)).append(strings[98]).append(Resources.widgets[this.slotA].quantity).append(strings[53]).append(GameCanvas.spriteTypes[this.slotA].unitName).toString();
                } else if (Resources.widgets[this.slotA].quantity == 0) {
                    out = new StringBuffer(String.valueOf(out)).append(strings[99]).toString();
                } else if (Resources.widgets[this.slotA].quantity == -1) {
                    out = new StringBuffer(String.valueOf(out)).append(strings[100]).toString();
                }
                int base = Game.display.currentMenu.indexTable[this.slotA];
                int discount = 0;
                // Scans the shared effects list; if several entries match slotA, the last one's
                // cost is used.
                for (int s = 0; s < GameState3.getInstance().effects2.size(); s++) {
                    Item4 fx = (Item4) GameState3.getInstance().effects2.elementAt(s);
                    if (fx.slotA == this.slotA) {
                        discount = fx.cost;
                    }
                }
                if (discount == 0) {
                    out = new StringBuffer(String.valueOf(out)).append(strings[101]).append(base).append(strings[102]).toString();
                } else {
                    out = new StringBuffer(String.valueOf(out)).append(strings[101]).append(base).append(strings[85]).append(discount).append(strings[102]).toString();
                }
                // An extra notice is added once base plus discount reaches 999.
                if (base + discount >= 999) {
                    out = new StringBuffer(String.valueOf(out)).append(strings[103]).toString();
                }
                return out;
            }
        } catch (Exception e2) {
        }
        return out;
    }

    /**
     * Like describe's non-primary text, but there is no kind check and the suffix is uppercased
     * with strings[59] always added. The type name comes from MapScreen.cells, and modifier flags
     * are fetched with false.
     */
    public final String getSummary() {
        String summary = "";
        String opt = "";
        FrameData2 def = Resources.findTileSetByMarker(this.templateId);
        if (this.count > 0) {
            opt = new StringBuffer(String.valueOf(opt)).append(strings[52]).append(this.count).toString();
        }
        opt = new StringBuffer(String.valueOf(opt)).append(strings[53]).append(quality[this.dataIndex]).toString();
        if (this.subIndex > -1) {
            opt = new StringBuffer(String.valueOf(opt)).append(strings[53]).append(modNames[this.subIndex]).toString();
        }
        if (this.modIndex > -1) {
            opt = new StringBuffer(String.valueOf(opt)).append(strings[53]).append(levelNames[this.modIndex]).toString();
        }
        String result = new StringBuffer(String.valueOf(summary))
            .append(join(new StringBuffer(String.valueOf(def.name)).append(opt).toString(), new StringBuffer().append(this.owner).toString())).toString();
        if (!this.suffix.equals("")) {
            result = new StringBuffer(String.valueOf(result)).append(strings[57])
                .append(this.suffix.toUpperCase()).append(strings[59]).toString();
        }
        if (this.coinValue != -1) {
            result = new StringBuffer(String.valueOf(result)).append(strings[65]).append(this.coinValue).toString();
        }
        result = new StringBuffer(String.valueOf(result)).append(strings[66]).append(this.durability).toString();
        // The cell row comes from typeIndex and the column from the shared MapScreen.column.
        if (this.typeIndex != -1) {
            result = new StringBuffer(String.valueOf(result)).append(strings[104]).append(MapScreen.cells[this.typeIndex][MapScreen.column].name).toString();
        }
        for (byte i = 0; i < this.modifiers.size(); i++) {
            EntryRef e = (EntryRef) this.modifiers.elementAt(i);
            String k = new StringBuffer(String.valueOf(e.getLabel(this.typeIndex))).append(e.getCountText())
                .append(e.isActive() ? strings[67] : "").toString();
            result = new StringBuffer(String.valueOf(result)).append(join(k, new StringBuffer(String.valueOf(e.getFlag(false))).toString())).toString();
        }
        // Duration is only listed when positive.
        if (this.duration > 0) {
            result = new StringBuffer(String.valueOf(result)).append(strings[105]).append(Game.formatNumber((long) this.duration)).toString();
            new StringBuffer(String.valueOf(this.duration)).append(strings[106]).append(Game.formatNumber((long) this.duration)).toString();
        }
        return result;
    }

    /**
     * Returns a new Vector holding the matching queue entries themselves; every queue element must
     * be an Item4 or the cast throws.
     */
    public static Vector listByOwner(int ownerId) {
        Vector list = new Vector();
        for (int i = 0; i < BattleUnit.eventQueue.size(); i++) {
            Item4 item = (Item4) BattleUnit.eventQueue.elementAt(i);
            if (item.owner == ownerId) {
                list.addElement(item);
            }
        }
        return list;
    }

    /**
     * Keeps items owned by either of the two ids.
     */
    public static Vector listByOwners(int ownerA, int ownerB) {
        Vector list = new Vector();
        for (int i = 0; i < BattleUnit.eventQueue.size(); i++) {
            Item4 item = (Item4) BattleUnit.eventQueue.elementAt(i);
            if (item.owner == ownerA || item.owner == ownerB) {
                list.addElement(item);
            }
        }
        return list;
    }

    /**
     * Keeps items from any other owner whose template category is melee.
     */
    public static Vector listOthers(int ownerId) {
        Vector list = new Vector();
        for (int i = 0; i < BattleUnit.eventQueue.size(); i++) {
            Item4 item = (Item4) BattleUnit.eventQueue.elementAt(i);
            if (item.owner != ownerId) {
                FrameData2 def = Resources.findTileSetByMarker(item.templateId);
                if (isMelee(def.category)) {
                    list.addElement(item);
                }
            }
        }
        return list;
    }

    /**
     * Keeps items of this owner with subIndex 1 and a ranged category.
     */
    public static Vector listRangedByOwner(int ownerId, int flag) {
        Vector list = new Vector();
        for (int i = 0; i < BattleUnit.eventQueue.size(); i++) {
            Item4 item = (Item4) BattleUnit.eventQueue.elementAt(i);
            if (item.owner == ownerId && item.subIndex == 1) {
                FrameData2 def = Resources.findTileSetByMarker(item.templateId);
                if (isRanged(def.category)) {
                    list.addElement(item);
                }
            }
        }
        return list;
    }

    /**
     * Keeps non-primary items that are unlocked and have no time limit.
     */
    public static Vector listFree() {
        Vector list = new Vector();
        for (int i = 0; i < BattleUnit.eventQueue.size(); i++) {
            Item4 item = (Item4) BattleUnit.eventQueue.elementAt(i);
            FrameData2 def = Resources.findTileSetByMarker(item.templateId);
            if (!isPrimary(def.attributes[9])
                && item.locked == 0
                && item.timeLimit == 0) {
                list.addElement(item);
            }
        }
        return list;
    }

    /**
     * Keeps melee items with no time limit that are in group 1 or have a nonzero owner.
     */
    public static Vector listMelee() {
        Vector list = new Vector();
        for (int i = 0; i < BattleUnit.eventQueue.size(); i++) {
            Item4 item = (Item4) BattleUnit.eventQueue.elementAt(i);
            FrameData2 def = Resources.findTileSetByMarker(item.templateId);
            if (isMelee(def.category)
                && item.timeLimit == 0
                && (item.group == 1 || item.owner != 0)) {
                list.addElement(item);
            }
        }
        return list;
    }

    /**
     * Keeps every item whose template attributes[9] is not 1.
     */
    public static Vector listUnkeyed() {
        Vector list = new Vector();
        for (int i = 0; i < BattleUnit.eventQueue.size(); i++) {
            Item4 item = (Item4) BattleUnit.eventQueue.elementAt(i);
            FrameData2 def = Resources.findTileSetByMarker(item.templateId);
            if (!isPrimary(def.attributes[9])) {
                list.addElement(item);
            }
        }
        return list;
    }

    /**
     * Draws the template icon at x, y. For count above 12 it adds a 17 by 17 overlay starting 9
     * pixels up and left, coloured by frameIcons[count - 13].
     */
    public final void draw(Graphics g, int x, int y) {
        SpriteManager.drawSprite(g, Resources.findTileSetByMarker(this.templateId).iconId, x, y);
        if (this.count > 12) {
            Resources.drawRegionClipped(g, x - 9, y - 9, 17, 17, this.frame, frameIcons[this.count - 13], 0xFC0511);
            // Each call advances the frame by 3; for example 66 becomes 69, which passes 68 and
            // resets to 0.
            this.frame += 3;
            if (this.frame > 68) {
                this.frame = 0;
            }
        }
    }
}
