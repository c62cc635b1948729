/*
 * Represents one item instance and turns its fields, together with the ItemDef that
 * GameAssets.findTileSet returns for its templateId, into display text, a drawn sprite and
 * filtered lists. The static initializer registers the class and fills the shared lookup tables
 * from the strings array before any instance can exist. The text builders then index those tables
 * with the instance's labelIndex, prefixIndex, suffixIndex and typeIndex and with the template's
 * offsetX. getLines and buildInfoText produce content only when state is 3, getDetailText handles
 * state 3 and an enabled state 4, and getSummaryText runs for any state. Wrapped lines go through
 * joinWithSeparator, and the static filters scan Actor.itemCache and return new Vectors of
 * matching instances.
 */
package game.dorrara;

import d.Static;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class Item4 {
    /**
     * Holds 107 entries filled by decodeStrings from index 0; every other table and every text
     * builder refers to entries by fixed index, so reordering the decoded data shifts all of them.
     */
    private static String[] strings;
    /**
     * Thirteen rows indexed by the template's offsetX, reached only when offsetX is below 13. Row
     * 8 has four entries because the offsetX 8 branch of buildInfoText reads columns 2 and 3 when
     * health is not 1.
     */
    private static String[][] itemNames;
    /**
     * Five rows indexed by suffixIndex; buildInfoText reads column 0.
     */
    private static String[][] suffixRows;
    /**
     * Five rows indexed by offsetX minus 14, so the special kinds 14 to 18 map to rows 0 to 4.
     */
    private static String[][] descRows;
    /**
     * Ten names, one for each column of attributeFlags and each of data[0] to data[9] in
     * getDetailText.
     */
    private static String[] attrNames;
    /**
     * Twenty rows indexed by the template's offsetX with ten columns each; a true cell makes
     * getDetailText print attrNames[k] with data[k]. For example, row 9 prints only columns 0 and
     * 4.
     */
    private static boolean[][] attributeFlags;
    /**
     * Indexed by typeIndex; the sixth entry is empty.
     */
    private static String[] typeNames;
    /**
     * Indexed by prefixIndex; index 0 is empty, so prefix 0 appends only the separator.
     */
    private static String[] prefixNames;
    private static String[] suffixNames;
    /**
     * Indexed by labelIndex, whose default of 2 picks the empty entry.
     */
    private static String[] labelNames;
    /**
     * Read by getDetailText: when 0, data[1] moves into data[6] and data[1] is divided by 10; for
     * any other value data[6] gets data[1] divided by 10 and data[1] is kept. The initializer sets
     * it to 2.
     */
    public static byte priceMode;
    /**
     * Bar colours for drawItem indexed by upgradeLevel minus 13, so the three entries cover
     * upgradeLevels 13 to 15.
     */
    private static int[] pitchTable;

    public byte[] skillFlags;
    public byte[] itemTypeFlags;
    public byte[] statFlags;
    public String name;
    public String description;
    public String extraInfo;
    public byte state;
    public byte kind;
    public short level;
    public short price;
    public short count;
    public byte tier;
    public byte rarity;
    public byte suffixIndex;
    public byte modeFlag;
    public byte prefixIndex;
    public byte labelIndex;
    public short templateId;
    public short upgradeLevel;
    /**
     * Holds instances of ItemInfo3 (each element is cast on read); every text builder prints one
     * wrapped line per entry.
     */
    public short[] slotIndexes;
    public short bonusValue;
    public short spare;
    /**
     * Minutes counted from startTime; zero means no countdown, and nonzero values also exclude the
     * item from filterUnlocked and filterEquippable.
     */
    public int remainingMinutes;
    /**
     * Milliseconds from System.currentTimeMillis, the reference point for remainingMinutes.
     */
    public long startTime;
    public short weight;
    public boolean hasBonus;
    public boolean enabled;
    public int goldAmount;
    public int lockedFlag;
    public byte typeIndex;
    public short[] extraSlots;
    public boolean dirtyFlag;
    public short[] extraList;
    public Vector subItems;
    public byte isBoss;
    public byte hero;
    public byte combo;
    public byte health;
    /**
     * Phase passed to GameAssets.drawBar; advanced by drawItem.
     */
    private int flashTimer;
    public int ammo;
    /**
     * Absolute time in milliseconds; a positive value makes buildInfoText add the owner, ammo,
     * extra info and time-left lines.
     */
    public long expireTime;
    public String ownerName;

    static {
        // Registration comes first, then cinitclone fills every static table, so the text methods
        // can index them from the first instance onward.
        Static.regClass(175);
        cinitclone();
    }

    /**
     * Fresh instances start in state 3, the only state the info builders render, with prefixIndex,
     * suffixIndex and typeIndex at -1 so their optional parts are skipped. description and
     * extraInfo get no value here, so isMarked and the expireTime part of buildInfoText need them
     * assigned first.
     */
    public Item4() {
        this.skillFlags = new byte[10];
        this.itemTypeFlags = new byte[15];
        this.statFlags = new byte[3];
        this.name = "";
        // State 3 enables the text output of getLines, buildInfoText and the main branch of
        // getDetailText.
        this.state = (byte) (3);
        this.kind = (byte) (0);
        this.suffixIndex = (byte) (-1);
        this.modeFlag = (byte) (0);
        this.prefixIndex = (byte) (-1);
        this.labelIndex = (byte) (2);
        this.slotIndexes = new short[10];
        // A weight of -1 hides the weight line in getDetailText and getSummaryText.
        this.weight = (short) (-1);
        this.hasBonus = false;
        this.enabled = false;
        this.goldAmount = 0;
        this.lockedFlag = 0;
        this.typeIndex = (byte) (-1);
        this.extraSlots = null;
        this.dirtyFlag = false;
        this.subItems = new Vector();
        // The flash phase starts at a value from GameAssets.nextRandom(68) instead of zero.
        this.flashTimer = GameAssets.nextRandom(68);
        this.ownerName = "";
    }

    /**
     * Rebuilds every static table; it fills strings first because all later tables copy entries
     * from it.
     */
    public static void cinitclone() {
        strings = new String[107];
        // Decodes into strings starting at slot 0; the 107-slot array must hold every record the
        // data yields.
        decodeStrings("", 49319, strings, 0);
        "".toCharArray()[2] ^= 28949;
        itemNames = new String[][]{
                {strings[0], strings[1]},
                {strings[2], strings[3]},
                {strings[4], strings[5]},
                {strings[4], strings[5]},
                {strings[4], strings[5]},
                {strings[4], strings[5]},
                {strings[4], strings[5]},
                {strings[4], strings[5]},
                {strings[6], strings[7], strings[8], strings[3]},
                {strings[1], strings[0]},
                {strings[6], strings[7]},
                {strings[9], strings[10]},
                {strings[9], strings[10]}};
        suffixRows = new String[][]{{strings[11]}, {strings[12]}, {strings[13]}, {strings[14]}, {strings[15]}};
        descRows = new String[][]{{strings[6]}, {strings[16]}, {strings[17]}, {strings[18]}, {strings[19]}};
        attrNames = new String[]{strings[20], strings[21], strings[22], strings[23], strings[24], strings[25],
                strings[26], strings[27], strings[28], strings[29]};
        attributeFlags = new boolean[][]{
                {false, true, true, true, false, false, true, false, false, false},
                {false, true, true, true, false, false, true, false, false, false},
                {false, true, true, true, false, false, true, false, false, false},
                {true, false, false, true, true, false, false, false, false, false},
                {true, false, false, true, true, false, false, false, false, false},
                {true, false, false, true, true, false, false, false, false, false},
                {true, false, false, true, true, false, false, false, false, false},
                {true, false, false, true, true, false, false, false, false, false},
                {true, false, false, true, false, false, false, false, false, false},
                {true, false, false, false, true, false, false, false, false, false},
                {false, true, true, false, false, false, true, false, false, false},
                {false, true, false, true, true, false, true, false, false, false},
                {false, false, false, true, true, true, false, false, false, false},
                {true, false, false, false, false, false, false, false, false, false},
                {false, true, false, false, false, false, true, false, false, false},
                {true, false, false, true, false, false, false, false, false, false},
                {false, true, false, false, false, false, true, false, false, false},
                {true, false, false, false, true, false, false, false, false, false},
                {false, true, false, false, false, false, true, false, false, false},
                {false, true, false, false, false, false, true, false, false, false}};
        typeNames = new String[]{
                strings[30], strings[31], strings[32], strings[31], strings[30], ""
        };
        prefixNames = new String[]{
                "", strings[40], strings[41], strings[42], strings[43], strings[44]
        };
        suffixNames = new String[]{
                strings[45], strings[46], strings[47], strings[48], strings[49]
        };
        labelNames = new String[]{
                strings[50], strings[51], ""
        };
        priceMode = (byte) (2);
        // The 12 to 15 range of upgradeLevels is reached through upgradeLevel minus 13 in
        // drawItem.
        pitchTable = new int[]{7667443, 3334656, 16705024};
    }

    /**
     * True only for 1; callers pass a template's slots[9] to choose between the full and the short
     * item text.
     */
    public static boolean isValidCategory(int category) {
        if (category == 1) {
            return true;
        }
        return false;
    }

    /**
     * Compares this item's description with the title of the menu currently shown by
     * Game2.display; description must be non-null.
     */
    public final boolean isMarked() {
        return this.description.equals(Game2.display.currentMenu.title);
    }

    /**
     * Inclusive range 14 to 18; these kinds use descRows instead of itemNames and get the reduced
     * price split in getDetailText.
     */
    public static boolean isSpecialKind(int kind) {
        if (kind >= 14 && kind <= 18) {
            return true;
        }
        return false;
    }

    /**
     * Any kind below 13 passes, including negative values.
     */
    private static boolean isEquippableKind(int kind) {
        if (kind < 13) {
            return true;
        }
        return false;
    }

    public final ItemDef getTemplate() {
        return GameAssets.findTileSet(this.templateId);
    }

    /**
     * Always returns three strings; they stay empty unless state is 3.
     */
    public final String[] getLines() {
        String[] res = new String[3];
        res[0] = "";
        res[1] = "";
        res[2] = "";
        if (this.state == 3) {
            ItemDef t = GameAssets.findTileSet(this.templateId);
            String info = "";
            if (this.upgradeLevel > 0) {
                info = new StringBuffer(String.valueOf(info))
                        .append(strings[52]).append(this.upgradeLevel).toString();
            }
            new StringBuffer(String.valueOf(info))
                    .append(strings[53]).append(labelNames[this.labelIndex]).toString();
            res[0] = new StringBuffer(String.valueOf(this.combo)).append(t.label)
                    .append((this.upgradeLevel > 0)
                            ? new StringBuffer(strings[52])
                            .append(this.upgradeLevel).toString()
                            : "").toString();
            res[1] = new StringBuffer(strings[54]).append(this.goldAmount)
                    .append(strings[55]).toString();
            res[2] = new StringBuffer(strings[56]).append(this.ammo)
                    .append(strings[55]).toString();
        }
        return res;
    }

    /**
     * Builds the item's tooltip text; for a template whose slots[9] is not 1 it gives the full
     * listing, otherwise only the label, name and sub-item lines. The countdown and expiry lines
     * follow in both cases.
     */
    public final String buildInfoText(boolean includePrice) {
        String text = "";
        if (this.state == 3) {
            String info = "";
            ItemDef t = GameAssets.findTileSet(this.templateId);
            if (!isValidCategory(t.slots[9])) {
                if (this.upgradeLevel > 0) {
                    info = new StringBuffer(String.valueOf(info))
                            .append(strings[52]).append(this.upgradeLevel).toString();
                }
                // The label, prefix and suffix pieces are each preceded by strings[53]; a prefix
                // or suffix of -1 is left out.
                String line = new StringBuffer(String.valueOf(info))
                        .append(strings[53]).append(labelNames[this.labelIndex]).toString();
                if (this.prefixIndex > -1) {
                    line = new StringBuffer(String.valueOf(line))
                            .append(strings[53]).append(prefixNames[this.prefixIndex]).toString();
                }
                if (this.suffixIndex > -1) {
                    line = new StringBuffer(String.valueOf(line))
                            .append(strings[53]).append(suffixNames[this.suffixIndex]).toString();
                }
                // combo's decimal digits serve as the separator passed to joinWithSeparator, so
                // each wrapped piece of the heading starts with strings[61] followed by those
                // digits.
                String line2 = new StringBuffer(String.valueOf(text))
                        .append(joinWithSeparator(
                                new StringBuffer(String.valueOf(t.label)).append(line).toString(),
                                new StringBuffer().append(this.combo).toString())).toString();
                // The name is lowercased, and strings[59] is added only when the name does not
                // already contain strings[58].
                if (!this.name.equals("")) {
                    line2 = new StringBuffer(String.valueOf(line2)).append(strings[57])
                            .append(this.name.toLowerCase())
                            .append(this.name.indexOf(strings[58]) > -1 ? "" : strings[59]).toString();
                }
                if (this.lockedFlag == 1) {
                    line2 = new StringBuffer(String.valueOf(line2)).append(strings[60]).toString();
                }
                // Only templates whose offsetX is below 3 print typeNames[typeIndex], so typeIndex
                // must be valid for those items.
                if (t.offsetX < 3 && t.offsetX != 13 && !isSpecialKind(t.offsetX)) {
                    line2 = new StringBuffer(String.valueOf(line2))
                            .append(strings[61]).append(typeNames[this.typeIndex]).toString();
                }
                // A typeIndex of -1 skips the footer text, as do templates of kind 13, 19 and the
                // special kinds 14 to 18.
                if (this.typeIndex != -1 && t.offsetX != 13 && t.offsetX != 19 && !isSpecialKind(t.offsetX)) {
                    line2 = new StringBuffer(String.valueOf(line2))
                            .append(strings[61]).append(GameAssets.footerTexts[this.typeIndex]).toString();
                }
                // hasBonus wins over includePrice. The shown price is t.price divided by 5 with
                // integer division plus 1000 per upgrade level; for price 12000 and upgradeLevel 3
                // that is 2400 + 3000 = 5400.
                if (this.hasBonus) {
                    line2 = new StringBuffer(String.valueOf(line2))
                            .append(strings[62]).append(Game2.formatNumber((long) this.goldAmount))
                            .append(strings[63]).toString();
                } else if (includePrice) {
                    line2 = new StringBuffer(String.valueOf(line2))
                            .append(strings[64])
                            .append(Game2.formatNumber((long) (t.price / 5 + this.upgradeLevel * 1000)))
                            .append(strings[63]).toString();
                }
                // The weight line here depends on the template's offsetY, not on this.weight as in
                // the other builders.
                if (t.offsetY != -1) {
                    line2 = new StringBuffer(String.valueOf(line2))
                            .append(strings[65]).append(this.weight).toString();
                }
                text = new StringBuffer(String.valueOf(line2))
                        .append(strings[66]).append(this.bonusValue).toString();
                // Each sub-item line joins the entry's name for typeIndex, its value text and
                // strings[67] when hasSuffix is true; the entry colour, chosen by whether modeFlag
                // is 1, is the separator.
                for (int k = 0; k < this.subItems.size(); k = (byte) (k + 1)) {
                    ItemInfo3 entry = (ItemInfo3) this.subItems.elementAt(k);
                    String entryLine = new StringBuffer(String.valueOf(entry.getName(this.typeIndex)))
                            .append(entry.getValueText())
                            .append(entry.hasSuffix() ? strings[67] : "").toString();
                    text = new StringBuffer(String.valueOf(text))
                            .append(joinWithSeparator(entryLine,
                                    new StringBuffer(String.valueOf(entry.getColor(this.modeFlag == 1 ? true : false)))
                                            .toString())).toString();
                }
                // Any exception in this block is dropped; text is reassigned only after a whole
                // expression succeeds, so it keeps everything appended before the failing
                // statement.
                try {
                    // Only prefixIndex values 1 to 4 on templates with offsetX below 13 add this
                    // line, built from the kind's itemNames row and suffixRows[suffixIndex].
                    if (this.prefixIndex > 0 && this.prefixIndex < 5 && t.offsetX != 13 && t.offsetX < 13) {
                        // Kind 8 switches on health: 1 uses strings[73] with columns 0 and 1, and
                        // any other value uses strings[74] with columns 2 and 3 of row 8.
                        if (t.offsetX != 8) {
                            text = new StringBuffer(String.valueOf(text))
                                    .append(joinWithSeparator(new StringBuffer(strings[68])
                                            .append(itemNames[t.offsetX][0])
                                            .append(strings[69])
                                            .append(itemNames[t.offsetX][1])
                                            .append(strings[70]).append(suffixRows[this.suffixIndex][0])
                                            .append(strings[71]).toString(),
                                            strings[72])).toString();
                        } else if (this.health == 1) {
                            text = new StringBuffer(String.valueOf(text))
                                    .append(joinWithSeparator(new StringBuffer(strings[73])
                                            .append(itemNames[t.offsetX][0])
                                            .append(strings[69])
                                            .append(itemNames[t.offsetX][1])
                                            .append(strings[70]).append(suffixRows[this.suffixIndex][0])
                                            .append(strings[71]).toString(),
                                            strings[72])).toString();
                        } else {
                            text = new StringBuffer(String.valueOf(text))
                                    .append(joinWithSeparator(new StringBuffer(strings[74])
                                            .append(itemNames[t.offsetX][2])
                                            .append(strings[69])
                                            .append(itemNames[t.offsetX][3])
                                            .append(strings[70]).append(suffixRows[this.suffixIndex][0])
                                            .append(strings[71]).toString(),
                                            strings[72])).toString();
                        }
                    }
                    // Special kinds take their name from descRows; for example offsetX 16 reads
                    // descRows[2].
                    if (this.prefixIndex > 0 && this.prefixIndex < 5 && isSpecialKind(t.offsetX)) {
                        text = new StringBuffer(String.valueOf(text))
                                .append(joinWithSeparator(new StringBuffer(strings[68])
                                        .append(descRows[t.offsetX - 14][0])
                                        .append(strings[70])
                                        .append(suffixRows[this.suffixIndex][0]).append(strings[71])
                                        .toString(), strings[72]))
                                .toString();
                    }
                } catch (Exception e2) {
                }
            } else {
                text = new StringBuffer(String.valueOf(text)).append(t.label).toString();
                if (!this.name.equals("")) {
                    text = new StringBuffer(String.valueOf(text)).append(strings[57])
                            .append(this.name.toLowerCase())
                            .append(this.name.indexOf(strings[58]) > -1 ? "" : strings[59]).toString();
                }
                for (int k = 0; k < this.subItems.size(); k = (byte) (k + 1)) {
                    ItemInfo3 entry = (ItemInfo3) this.subItems.elementAt(k);
                    String entryLine = new StringBuffer(String.valueOf(entry.getName(this.typeIndex)))
                            .append(entry.getValueText())
                            .append(entry.hasSuffix() ? strings[67] : "").toString();
                    text = new StringBuffer(String.valueOf(text))
                            .append(joinWithSeparator(entryLine,
                                    new StringBuffer(String.valueOf(entry.getColor(this.modeFlag == 1 ? true : false)))
                                            .toString())).toString();
                }
            }
            if (this.remainingMinutes != 0) {
                // Elapsed time is cut to whole minutes and subtracted; with remainingMinutes 150
                // and 25 minutes elapsed, min is 125, shown as 2 with strings[76] and 5 with
                // strings[77].
                long min = this.remainingMinutes - (System.currentTimeMillis() - this.startTime) / 60000L;
                // A negative result shows as 1 minute. An exact zero leaves both parts empty, and
                // an exact 60 shows only the hour part.
                if (min < 0L) {
                    min = 1L;
                }
                text = new StringBuffer(String.valueOf(text))
                        .append(joinWithSeparator(new StringBuffer(strings[75])
                                .append((min / 60L > 0L)
                                        ? new StringBuffer(String.valueOf(min / 60L)).append(strings[76]).toString()
                                        : "")
                                .append((min % 60L > 0L)
                                        ? new StringBuffer(String.valueOf(min % 60L)).append(strings[77]).toString()
                                        : "")
                                .toString(), strings[72])).toString();
            }
            // The expiry block appends description, ownerName, ammo and either strings[79] or
            // extraInfo with strings[80], each wrapped with strings[72] as the separator;
            // extraInfo must be non-null here.
            if (this.expireTime > 0L) {
                String line2 = new StringBuffer(String.valueOf(text))
                        .append(joinWithSeparator(this.description, strings[72])).toString();
                String line3 = new StringBuffer(String.valueOf(line2))
                        .append(joinWithSeparator(this.ownerName, strings[72])).toString();
                String line4 = new StringBuffer(String.valueOf(line3))
                        .append(joinWithSeparator(new StringBuffer(strings[78]).append(this.ammo)
                                .append(strings[55]).toString(), strings[72])).toString();
                String line5 = new StringBuffer(String.valueOf(line4))
                        .append(joinWithSeparator(this.extraInfo.equals("")
                                ? strings[79]
                                : new StringBuffer(String.valueOf(this.extraInfo)).append(strings[80]).toString(),
                                strings[72])).toString();
                // left of zero or less shows strings[81]; under one minute shows seconds, so 45000
                // ms gives 45 with strings[83]; otherwise whole minutes, so 150000 ms gives 2 with
                // strings[84].
                long left = this.expireTime - System.currentTimeMillis();
                text = new StringBuffer(String.valueOf(line5))
                        .append(joinWithSeparator(left <= 0L
                                ? strings[81]
                                : (left > 0L && left / 60000L == 0L)
                                ? (left > 0L)
                                ? new StringBuffer(strings[82]).append(left / 1000L).append(strings[83]).toString()
                                : ""
                                : (left > 0L)
                                ? new StringBuffer(strings[82]).append(left / 60000L).append(strings[84]).toString()
                                : "",
                                strings[72])).toString();
            }
        }
        return text;
    }

    /**
     * Wraps line to width 95 with FontManager.fontLarge and puts strings[61] and sep before every
     * piece, the first included, so callers append the result straight onto their text. If
     * wrapText returns no pieces, the result is empty.
     */
    public static String joinWithSeparator(String line, String sep) {
        String result = "";
        String[] lines = FontManager.fontLarge.wrapText(line, 95);
        for (int i = 0; i < lines.length; i++) {
            result = new StringBuffer(String.valueOf(result)).append(strings[61]).append(sep)
                    .append(lines[i]).toString();
        }
        return result;
    }

    /**
     * Builds the detailed description. Any exception ends the build and returns the text gathered
     * so far; states other than 3, and state 4 with enabled false, return an empty string.
     */
    public final String getDetailText() {
        String text = "";
        try {
            // Same as the first five entries of typeNames, indexed by typeIndex 0 to 4.
            String[] binderNames = {strings[30], strings[31], strings[32], strings[31], strings[30]};
            if (this.state == 3) {
                String info = "";
                ItemDef t = GameAssets.findTileSet(this.templateId);
                // Template ids 264 to 267 inclusive take the short branch, which lists slots[0] to
                // slots[3] instead of price and attributes.
                if (this.templateId < 264 || this.templateId > 267) {
                    if (this.upgradeLevel > 0) {
                        info = new StringBuffer(String.valueOf(info))
                                .append(strings[85]).append(this.upgradeLevel)
                                .toString();
                    }
                    text = new StringBuffer(String.valueOf(text)).append(strings[61])
                            .append(t.label).toString();
                    text = new StringBuffer(String.valueOf(text)).append(strings[53])
                            .append(info).toString();
                    // Special kinds whose radius lies outside 79 to 137 add
                    // binderNames[typeIndex].
                    if ((t.radius < 79 || t.radius > 137) && t.offsetX != 13 && isSpecialKind(t.offsetX)) {
                        text = new StringBuffer(String.valueOf(text))
                                .append(strings[61]).append(binderNames[this.typeIndex])
                                .toString();
                    }
                    // Radius 114 to 137 inclusive adds the footer text for typeIndex.
                    if (t.radius > 113 && t.radius <= 137 && t.offsetX != 13) {
                        text = new StringBuffer(String.valueOf(text))
                                .append(strings[61])
                                .append(GameAssets.footerTexts[this.typeIndex]).toString();
                    }
                    // phase 0 adds 1000 per upgrade level to the price, while other phases add the
                    // level itself; for price 5000 and upgradeLevel 2 that gives 7000 or 5002.
                    if (t.phase == 0) {
                        text = new StringBuffer(String.valueOf(text))
                                .append(strings[86])
                                .append(Game2.formatNumber((long) (t.price + this.upgradeLevel * 1000)))
                                .append(strings[53])
                                .append(strings[87]).toString();
                    } else {
                        text = new StringBuffer(String.valueOf(text))
                                .append(strings[86])
                                .append(Game2.formatNumber((long) (t.price + this.upgradeLevel)))
                                .append(strings[88]).toString();
                    }
                    if (this.weight != -1) {
                        text = new StringBuffer(String.valueOf(text))
                                .append(strings[65]).append(this.weight).toString();
                    }
                    text = new StringBuffer(String.valueOf(text))
                            .append(strings[66]).append(this.bonusValue)
                            .toString();
                    // The tile name comes from GameScreen2.tiles at typeIndex and the current
                    // GameScreen2.column, so typeIndex must be a valid row whenever sizeW is not
                    // -1.
                    if (t.sizeW != -1 && t.offsetX != 13) {
                        text = new StringBuffer(String.valueOf(text))
                                .append(strings[89])
                                .append(GameScreen2.tiles[this.typeIndex][GameScreen2.column].name).toString();
                    }
                    // data holds the attribute values for this rarity, template and kind; indexes
                    // 0 to 9 can be read below, and data[1] and data[6] may be rewritten.
                    int[] data = GameAssets.copyTileData(this.rarity, this.templateId, t.offsetX);
                    // Kinds below 2, 10, 11 and 14 to 18 split data[1] according to priceMode;
                    // with data[1] = 250, mode 0 gives data[6] = 250 and data[1] = 25, any other
                    // mode gives data[6] = 25 and keeps 250.
                    if (t.offsetX < 2 || t.offsetX == 10 || t.offsetX == 11 || isSpecialKind(t.offsetX)) {
                        if (priceMode == 0) {
                            data[6] = data[1];
                            data[1] /= 10;
                        } else {
                            data[6] = data[1] / 10;
                        }
                    }
                    // Prints each attribute whose flag is set in the row for offsetX, as
                    // attrNames[k], strings[90] and data[k].
                    for (int k = 0; k < 10; k++) {
                        if (attributeFlags[t.offsetX][k]) {
                            text = new StringBuffer(String.valueOf(text))
                                    .append(strings[61]).append(attrNames[k])
                                    .append(strings[90])
                                    .append(data[k]).toString();
                        }
                    }
                } else {
                    text = new StringBuffer(String.valueOf(text)).append(t.label).toString();
                    text = new StringBuffer(String.valueOf(text))
                            .append(strings[91]).append(t.slots[0]).append(strings[67]).toString();
                    text = new StringBuffer(String.valueOf(text))
                            .append(strings[92]).append(t.slots[1]).append(strings[67]).toString();
                    text = new StringBuffer(String.valueOf(text))
                            .append(strings[93]).append(t.slots[2]).toString();
                    text = new StringBuffer(String.valueOf(text))
                            .append(strings[94]).append(t.slots[3]).toString();
                }
                // A positive phase adds a wrapped line with its value between strings[95] and
                // strings[96].
                if (t.phase > 0) {
                    text = new StringBuffer(String.valueOf(text))
                            .append(joinWithSeparator(new StringBuffer(strings[95]).append(t.phase)
                                    .append(strings[96]).toString(), strings[72])).toString();
                }
            }
            // State 4 starts from fresh text built from ItemAttr.entries and GameAssets.regions at
            // index tier.
            if (this.state == 4 && this.enabled) {
                text = new StringBuffer().append(ItemAttr.entries[this.tier].title).toString();
                text = new StringBuffer(String.valueOf(text))
                        .append(strings[86]).append(Game2.formatNumber((long) GameAssets.regions[this.tier].price))
                        .append(strings[97]).toString();
                // Region levels of 80 or more show the level and unit, 0 shows strings[99], -1
                // shows strings[100], and levels from 1 to 79 add nothing.
                if (GameAssets.regions[this.tier].level >= 80) {
                    text = new StringBuffer(String.valueOf(text))
                            .append(strings[98]).append(GameAssets.regions[this.tier].level)
                            .append(strings[53]).append(ItemAttr.entries[this.tier].unit)
                            .toString();
                } else if (GameAssets.regions[this.tier].level == 0) {
                    text = new StringBuffer(String.valueOf(text))
                            .append(strings[99]).toString();
                } else if (GameAssets.regions[this.tier].level == -1) {
                    text = new StringBuffer(String.valueOf(text))
                            .append(strings[100]).toString();
                }
                // value1 is the count at tier in the current menu; value2 is the price of the last
                // item in Board2's list with the same tier, since later matches overwrite earlier
                // ones.
                int value1 = Game2.display.currentMenu.counts[this.tier];
                int value2 = 0;
                for (int k = 0; k < Board2.getInstance().items.size(); k++) {
                    Item4 other = (Item4) Board2.getInstance().items.elementAt(k);
                    if (other.tier == this.tier) {
                        value2 = other.price;
                    }
                }
                // When no matching Board2 item is found, or its price is 0, only value1 is shown;
                // otherwise both are shown, joined by strings[85].
                if (value2 == 0) {
                    text = new StringBuffer(String.valueOf(text))
                            .append(strings[101]).append(value1)
                            .append(strings[102]).toString();
                } else {
                    text = new StringBuffer(String.valueOf(text))
                            .append(strings[101]).append(value1)
                            .append(strings[85]).append(value2)
                            .append(strings[102]).toString();
                }
                // The sum is compared with 999, so value1 600 and value2 400 add strings[103].
                if (value1 + value2 >= 999) {
                    text = new StringBuffer(String.valueOf(text))
                            .append(strings[103]).toString();
                }
                return text;
            }
        } catch (Exception ex) {
        }
        return text;
    }

    /**
     * Builds the text without checking state; unlike buildInfoText, the name is uppercased and
     * strings[59] is always appended.
     */
    public final String getSummaryText() {
        String text = "";
        String info = "";
        ItemDef t = GameAssets.findTileSet(this.templateId);
        if (this.upgradeLevel > 0) {
            info = new StringBuffer(String.valueOf(info))
                    .append(strings[52]).append(this.upgradeLevel).toString();
        }
        info = new StringBuffer(String.valueOf(info))
                .append(strings[53]).append(labelNames[this.labelIndex]).toString();
        if (this.prefixIndex > -1) {
            info = new StringBuffer(String.valueOf(info))
                    .append(strings[53]).append(prefixNames[this.prefixIndex]).toString();
        }
        if (this.suffixIndex > -1) {
            info = new StringBuffer(String.valueOf(info))
                    .append(strings[53]).append(suffixNames[this.suffixIndex]).toString();
        }
        // combo's digits again act as the separator for the wrapped heading.
        String line2 = new StringBuffer(String.valueOf(text))
                .append(joinWithSeparator(new StringBuffer(String.valueOf(t.label)).append(info).toString(),
                        new StringBuffer().append(this.combo).toString())).toString();
        if (!this.name.equals("")) {
            line2 = new StringBuffer(String.valueOf(line2))
                    .append(strings[57]).append(this.name.toUpperCase()).append(strings[59]).toString();
        }
        if (this.weight != -1) {
            line2 = new StringBuffer(String.valueOf(line2))
                    .append(strings[65]).append(this.weight).toString();
        }
        line2 = new StringBuffer(String.valueOf(line2))
                .append(strings[66]).append(this.bonusValue).toString();
        // A typeIndex other than -1 adds the tile name from GameScreen2.tiles at the current
        // column.
        if (this.typeIndex != -1) {
            line2 = new StringBuffer(String.valueOf(line2))
                    .append(strings[104]).append(GameScreen2.tiles[this.typeIndex][GameScreen2.column].name).toString();
        }
        // Sub-item colours here always come from getColor(false), whatever modeFlag is.
        for (int k = 0; k < this.subItems.size(); k = (byte) (k + 1)) {
            ItemInfo3 entry = (ItemInfo3) this.subItems.elementAt(k);
            String line = new StringBuffer(String.valueOf(entry.getName(this.typeIndex))).append(entry.getValueText())
                    .append(entry.hasSuffix() ? strings[67] : "").toString();
            line2 = new StringBuffer(String.valueOf(line2))
                    .append(joinWithSeparator(line, new StringBuffer(String.valueOf(entry.getColor(false)))
                            .toString())).toString();
        }
        // Only a positive goldAmount adds the formatted amount after strings[105].
        if (this.goldAmount > 0) {
            line2 = new StringBuffer(String.valueOf(line2)).append(strings[105])
                    .append(Game2.formatNumber((long) this.goldAmount)).toString();
            new StringBuffer(String.valueOf(this.goldAmount)).append(strings[106])
                    .append(Game2.formatNumber((long) this.goldAmount)).toString();
        }
        return line2;
    }

    /**
     * Keeps Actor.itemCache order and adds the same instances, not copies; an empty cache gives an
     * empty Vector.
     */
    public static Vector filterByKind(int kind) {
        Vector r2 = new Vector();
        for (int i = 0; i < Actor.itemCache.size(); i++) {
            Item4 r = (Item4) Actor.itemCache.elementAt(i);
            if (r.combo == kind) {
                r2.addElement(r);
            }
        }
        return r2;
    }

    /**
     * Each cached item is added at most once even when k1 equals k2.
     */
    public static Vector filterByKinds(int k1, int k2) {
        Vector r2 = new Vector();
        for (int i = 0; i < Actor.itemCache.size(); i++) {
            Item4 r = (Item4) Actor.itemCache.elementAt(i);
            if (r.combo == k1 || r.combo == k2) {
                r2.addElement(r);
            }
        }
        return r2;
    }

    /**
     * Keeps items whose combo differs from kind and whose template offsetX is below 13.
     */
    public static Vector filterOtherKind(int kind) {
        Vector r2 = new Vector();
        for (int i = 0; i < Actor.itemCache.size(); i++) {
            Item4 r;
            if ((r = (Item4) Actor.itemCache.elementAt(i)).combo != kind && isEquippableKind(GameAssets.findTileSet(r.templateId).offsetX)) {
                r2.addElement(r);
            }
        }
        return r2;
    }

    /**
     * Requires combo equal to k1, prefixIndex exactly 1 and a template of kind 14 to 18.
     */
    public static Vector filterSpecialByKind(int k1, int k2) {
        Vector r = new Vector();
        for (int i = 0; i < Actor.itemCache.size(); i++) {
            Item4 it = (Item4) Actor.itemCache.elementAt(i);
            if (it.combo == k1 && it.prefixIndex == 1
                    && isSpecialKind(GameAssets.findTileSet(it.templateId).offsetX)) {
                r.addElement(it);
            }
        }
        return r;
    }

    /**
     * Keeps items whose template slots[9] is not 1, that are not locked and that have no running
     * countdown.
     */
    public static Vector filterUnlocked() {
        Vector r2 = new Vector();
        for (int i = 0; i < Actor.itemCache.size(); i++) {
            Item4 r;
            ItemDef t;
            if (!isValidCategory((t = GameAssets.findTileSet((r = (Item4) Actor.itemCache.elementAt(i)).templateId)).slots[9])
                    && r.lockedFlag == 0 && r.remainingMinutes == 0) {
                r2.addElement(r);
            }
        }
        return r2;
    }

    /**
     * Keeps kinds below 13 without a countdown, and among those only items with kind 1 or a
     * nonzero combo.
     */
    public static Vector filterEquippable() {
        Vector r2 = new Vector();
        for (int i = 0; i < Actor.itemCache.size(); i++) {
            Item4 r;
            ItemDef t;
            if (isEquippableKind((t = GameAssets.findTileSet((r = (Item4) Actor.itemCache.elementAt(i)).templateId)).offsetX)
                    && r.remainingMinutes == 0 && (r.kind == 1 || r.combo != 0)) {
                r2.addElement(r);
            }
        }
        return r2;
    }

    /**
     * Filters on the template category alone; locks and countdowns are not checked.
     */
    public static Vector filterUnmarked() {
        Vector r2 = new Vector();
        for (int i = 0; i < Actor.itemCache.size(); i++) {
            Item4 r;
            ItemDef t;
            if (!isValidCategory((t = GameAssets.findTileSet((r = (Item4) Actor.itemCache.elementAt(i)).templateId)).slots[9])) {
                r2.addElement(r);
            }
        }
        return r2;
    }

    /**
     * Draws the template's sprite at x, y; for upgradeLevel above 12 it also draws a 17 by 17 bar
     * centred on that point, using pitchTable[upgradeLevel - 13] and the current flashTimer.
     */
    public final void drawItem(Graphics g, int x, int y) {
        SpriteCache.drawSprite(g, GameAssets.findTileSet(this.templateId).kind, x, y);
        if (this.upgradeLevel > 12) {
            GameAssets.drawBar(g, x - 9, y - 9, 17, 17, this.flashTimer, pitchTable[this.upgradeLevel - 13], 16516369);
            // animation frame, wraps around after 68
            this.flashTimer += 3;
            // drawBar always receives the value from before the step, so after a reset the phase
            // runs 0, 3, 6 up to 66, then 69 resets to 0.
            if (this.flashTimer > 68) {
                this.flashTimer = 0;
            }
        }
    }

    private static int levelToValue(int lvl) {
        switch (lvl) {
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

    // Unpacks length-prefixed strings from s into out, beginning at index start.
    private static void decodeStrings(String s, int lenKey, String[] out, int start) {
        // Each char is XORed with lenKey and one of seven fixed keys picked by its position mod 7,
        // so the same lenKey must be given to get the same output.
        char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int key;
            switch (i % 7) {
                case 0:
                    key = 10914;
                    break;
                case 1:
                    key = 62461;
                    break;
                case 2:
                    key = 54077;
                    break;
                case 3:
                    key = 41296;
                    break;
                case 4:
                    key = 11906;
                    break;
                case 5:
                    key = 19590;
                    break;
                default:
                    key = 37698;
                    break;
            }
            chars[i] ^= lenKey ^ key;
        }
        // Each record is one length char n followed by n chars; for example a leading 3 yields a
        // three-char string and moves the read position forward by four. Every string is interned,
        // and out is filled at consecutive slots from start.
        int count2 = 0;
        int pos = start;
        while (count2 < chars.length) {
            char n = chars[count2];
            count2++;
            out[pos] = new String(chars, count2, n).intern();
            count2 += n;
            pos++;
        }
    }

    public static void clears() {
    }
}
