/*
 * Holds one inventory item's state and turns it into display text, list selections and an icon
 * drawing. When the class loads, an XOR pass over packed text fills a pool of 107 strings, and the
 * static lookup tables are built from pool entries; every text method indexes these tables. The
 * text builders look up the item's SkillDef through GameResources.lookupTemplate(templateId), add
 * fragments and wrap lines through joinLines, with the bagType string used as each line's tag.
 * Static list helpers scan ItemStore.items and return new Vectors filtered by bagType, quality,
 * lock, timers and template category. drawIcon keeps a per-item animation phase that advances on
 * each draw.
 */
package dorrara.game;

import i.Static;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class InventoryItem
{
  /**
   * Visibility grid for the ten attributes, with one row for each template sizeX (0..19) and one
   * column for each attrNames entry; getShortInfo prints attrs[i] only where the flag is true.
   */
  private static boolean[][] attrFlags;
  private static String[] attrNames;
  /**
   * Indexed by qualityIndex (0..5); entry 0 is empty, so quality 0 adds only the separator.
   */
  private static String[] colorNames;
  /**
   * Chooses how getShortInfo splits attribute 1: 0 moves the raw value into slot 6 and divides
   * slot 1 by ten, and any other value keeps slot 1 and puts a tenth of it into slot 6.
   */
  public static byte displayMode;
  /**
   * Rows are indexed by template sizeX (0..12); each row holds two name parts, and row 8 holds
   * four so the unbound sizeX 8 branch can read columns 2 and 3.
   */
  private static String[][] nameTable;
  /**
   * Indexed by rankIndex (0..4) in the bonus lines of getDescription.
   */
  private static String[][] rankTable;
  private static String[] rankNames;
  /**
   * Indexed by sizeX - 14, so its five rows match consumable ids 14..18 (14 maps to row 0 and 18
   * to row 4).
   */
  private static String[][] setTable;
  private static String[] styleNames;
  /**
   * Indexed by tierIndex; it has six entries, the last of which is empty.
   */
  private static String[] tierNames;
  /**
   * When non-empty, added to the descriptions: lowercased in getDescription and uppercased in
   * getTooltip.
   */
  public String filter;
  public String name;
  public String ownerName;
  /**
   * Holds TileRef entries; each one adds its own wrapped line to getDescription and getTooltip.
   */
  public Vector effects;
  public boolean equipped;
  public boolean showPrice;
  public byte[] bodyBytes;
  /**
   * Lifetime in minutes measured from startTime; 0 means no countdown and makes the item eligible
   * for listUsable and listEquippable.
   */
  public int expireMinutes;
  public byte rankIndex;
  public byte colorIndex;
  public byte qualityIndex;
  public short level;
  public short stackLimit;
  public short price;
  public short weight;
  public short templateId;
  public short amount;
  public short[] attrValues;
  public short durability;
  public short maxDurability;
  public byte category;
  public byte subCategory;
  /**
   * Serves as the filter key for the list helpers, and its decimal form becomes the tag that
   * joinLines puts before each wrapped title line.
   */
  public byte bagType;
  public byte tier;
  public byte equipSlot;
  public byte styleIndex;
  public byte tierIndex;
  public byte bindFlag;
  public byte kind;
  public byte flags;
  public long startTime;
  /**
   * Absolute deadline in milliseconds; any positive value adds the name, note, enchant, owner and
   * remaining-time block to getDescription.
   */
  public long expireAt;
  public int goldValue;
  public int enchantLevel;
  public int locked;
  public short[] extraAttrs;
  public byte[] footerBytes;
  public String note;
  public boolean dirty;
  public byte[] headerBytes;
  public short[] extraValues;
  /**
   * Animation phase used by drawIcon; it is advanced by 3 per draw and reset to 0 once it passes
   * 68.
   */
  private int animFrame;
  /**
   * Panel colours indexed by amount - 13, so only amounts 13, 14 and 15 have an entry.
   */
  private static int[] spriteFrames;
  /**
   * Filled by fillStringPool; the indices used across the class run from 0 to 106, which matches
   * the size of 107.
   */
  private static String[] stringPool;
  
  static
  {
    Static.regClass(175);
    // Runs at class load, so all tables exist before any instance or static helper reads them.
    InventoryItem.cinitclone();
  }
  
  public static void cinitclone()
  {
    // Must be allocated before fillStringPool writes into it from slot 0 onward.
    InventoryItem.stringPool = new String[107];
    fillStringPool("", 49319, InventoryItem.stringPool, 0);
    "".toCharArray()[2] ^= 28949;
    int mask = 0x10ba2822;
    // Built after the pool is filled because every cell reads a pool entry; a later reordering
    // would store nulls.
    InventoryItem.nameTable = new String[][] { { InventoryItem.stringPool[0], InventoryItem.stringPool[1] }, { InventoryItem.stringPool[2], InventoryItem.stringPool[3] }, { InventoryItem.stringPool[4], InventoryItem.stringPool[5] }, { InventoryItem.stringPool[4], InventoryItem.stringPool[5] }, { InventoryItem.stringPool[4], InventoryItem.stringPool[5] }, { InventoryItem.stringPool[4], InventoryItem.stringPool[5] }, { InventoryItem.stringPool[4], InventoryItem.stringPool[5] }, { InventoryItem.stringPool[4], InventoryItem.stringPool[5] }, { InventoryItem.stringPool[6], InventoryItem.stringPool[7], InventoryItem.stringPool[8], InventoryItem.stringPool[3] }, { InventoryItem.stringPool[1], InventoryItem.stringPool[0] }, { InventoryItem.stringPool[6], InventoryItem.stringPool[7] }, { InventoryItem.stringPool[9], InventoryItem.stringPool[10] }, { InventoryItem.stringPool[9], InventoryItem.stringPool[10] } };
    InventoryItem.rankTable = new String[][] { { InventoryItem.stringPool[11] }, { InventoryItem.stringPool[12] }, { InventoryItem.stringPool[13] }, { InventoryItem.stringPool[14] }, { InventoryItem.stringPool[15] } };
    InventoryItem.setTable = new String[][] { { InventoryItem.stringPool[6] }, { InventoryItem.stringPool[16] }, { InventoryItem.stringPool[17] }, { InventoryItem.stringPool[18] }, { InventoryItem.stringPool[19] } };
    InventoryItem.attrNames = new String[] { InventoryItem.stringPool[20], InventoryItem.stringPool[21], InventoryItem.stringPool[22], InventoryItem.stringPool[23], InventoryItem.stringPool[24], InventoryItem.stringPool[25], InventoryItem.stringPool[26], InventoryItem.stringPool[27], InventoryItem.stringPool[28], InventoryItem.stringPool[29] };
    // Twenty rows, in the same order as template sizeX values 0..19; any sizeX outside that range
    // makes getShortInfo throw, and its catch then returns the partial text.
    InventoryItem.attrFlags = new boolean[][] {
      { false, true, true, true, false, false, true, false, false, false },
      { false, true, true, true, false, false, true, false, false, false },
      { false, true, true, true, false, false, true, false, false, false },
      { true, false, false, true, true, false, false, false, false, false },
      { true, false, false, true, true, false, false, false, false, false },
      { true, false, false, true, true, false, false, false, false, false },
      { true, false, false, true, true, false, false, false, false, false },
      { true, false, false, true, true, false, false, false, false, false },
      { true, false, false, true, false, false, false, false, false, false },
      { true, false, false, false, true, false, false, false, false, false },
      { false, true, true, false, false, false, true, false, false, false },
      { false, true, false, true, true, false, true, false, false, false },
      { false, false, false, true, true, true, false, false, false, false },
      { true, false, false, false, false, false, false, false, false, false },
      { false, true, false, false, false, false, true, false, false, false },
      { true, false, false, true, false, false, false, false, false, false },
      { false, true, false, false, false, false, true, false, false, false },
      { true, false, false, false, true, false, false, false, false, false },
      { false, true, false, false, false, false, true, false, false, false },
      { false, true, false, false, false, false, true, false, false, false } };
    InventoryItem.tierNames = new String[] { InventoryItem.stringPool[30], InventoryItem.stringPool[31], InventoryItem.stringPool[32], InventoryItem.stringPool[31], InventoryItem.stringPool[30], "" };
    // built but never stored
    final String[] shadeNames = new String[] { InventoryItem.stringPool[33], InventoryItem.stringPool[34], InventoryItem.stringPool[35], InventoryItem.stringPool[36], InventoryItem.stringPool[37], InventoryItem.stringPool[38], InventoryItem.stringPool[39] };
    InventoryItem.colorNames = new String[] { "", InventoryItem.stringPool[40], InventoryItem.stringPool[41], InventoryItem.stringPool[42], InventoryItem.stringPool[43], InventoryItem.stringPool[44] };
    InventoryItem.rankNames = new String[] { InventoryItem.stringPool[45], InventoryItem.stringPool[46], InventoryItem.stringPool[47], InventoryItem.stringPool[48], InventoryItem.stringPool[49] };
    InventoryItem.styleNames = new String[] { InventoryItem.stringPool[50], InventoryItem.stringPool[51], "" };
    // A value of 2 is nonzero, so getShortInfo takes the branch that keeps attribute 1 and stores
    // a tenth of it in slot 6.
    InventoryItem.displayMode = 2;
    InventoryItem.spriteFrames = new int[] { 0x74FEF3, 0x32E200, 0xFEE600 };
  }
  
  /**
   * Callers pass template.data[9]; a value of 1 sends the item down the short path of
   * getDescription and keeps it out of listUsable and listVisible.
   */
  public static boolean isStackable(final int id)
  {
    return id == 1;
  }
  
  public final boolean isDefaultName()
  {
    // Throws NullPointerException if name was never assigned, because the constructor leaves it
    // null.
    return name.equals(Game.display.currentMenu.name);
  }
  
  /**
   * Covers the five ids 14..18, which are the ids that setTable rows serve through sizeX - 14.
   */
  public static boolean isConsumable(final int id)
  {
    return id >= 14 && id <= 18;
  }
  
  private static boolean isEquipment(final int id)
  {
    // True for every id below 13, negatives included.
    return id < 13;
  }
  
  public InventoryItem()
  {
    headerBytes = new byte[10];
    bodyBytes = new byte[15];
    footerBytes = new byte[3];
    filter = "";
    // kind 3 is the value that getDetailLines, getDescription and getShortInfo need before they
    // build template text.
    kind = 3;
    flags = 0;
    // -1 marks the rank, quality, level and tier indices as absent; the text builders check for >
    // -1 or != -1 before indexing.
    rankIndex = -1;
    colorIndex = 0;
    qualityIndex = -1;
    // Index 2 selects the empty styleNames entry.
    styleIndex = 2;
    attrValues = new short[10];
    level = -1;
    showPrice = false;
    equipped = false;
    goldValue = 0;
    locked = 0;
    tierIndex = -1;
    extraAttrs = null;
    dirty = false;
    note = "";
    effects = new Vector();
    // Starting phase comes from GameResources.nextRandom(68); drawIcon advances it from there.
    animFrame = GameResources.nextRandom(68);
  }
  
  public final SkillDef getTemplate()
  {
    return GameResources.lookupTemplate(templateId);
  }
  
  /**
   * All three entries stay empty unless kind is 3. For kind 3, entry 0 is the bagType digits, then
   * the template name, then pool[52] and the amount when amount is positive; entries 1 and 2 wrap
   * goldValue and enchantLevel between pool text.
   */
  public final String[] getDetailLines()
  {
    final String[] lines = new String[3];
    lines[0] = "";
    lines[1] = "";
    lines[2] = "";
    final String[] result = lines;
    if (kind == 3)
    {
      final SkillDef template = GameResources.lookupTemplate(templateId);
      String title = "";
      if (amount > 0)
      {
        title = new StringBuffer(String.valueOf(title)).append(InventoryItem.stringPool[52]).append(amount).toString();
      }
      title = new StringBuffer(String.valueOf(title)).append(InventoryItem.stringPool[53]).append(InventoryItem.styleNames[styleIndex]).toString();
      // Example: bagType 2 and amount 5 give "2", then the template name, pool[52] and "5"; with
      // amount 0 the suffix is left out.
      result[0] = new StringBuffer(String.valueOf(bagType)).append(template.name).append((amount > 0) ? new StringBuffer(InventoryItem.stringPool[52]).append(amount).toString() : "").toString();
      result[1] = new StringBuffer(InventoryItem.stringPool[54]).append(goldValue).append(InventoryItem.stringPool[55]).toString();
      result[2] = new StringBuffer(InventoryItem.stringPool[56]).append(enchantLevel).append(InventoryItem.stringPool[55]).toString();
    }
    return result;
  }
  
  /**
   * Builds the full multi-line description for kind 3 items; every other kind gets an empty
   * string. Items whose template data[9] is 1 get only the name, filter and effect lines. All
   * others also get style, quality and rank, lock, tier, affix, price, level, durability, effects
   * and bonus lines. Both paths then add the countdown and deadline blocks.
   */
  public final String getDescription(final boolean compact)
  {
    String s = "";
    if (kind == 3)
    {
      String attr = "";
      final SkillDef template = GameResources.lookupTemplate(templateId);
      if (!isStackable(template.data[9]))
      {
        if (amount > 0)
        {
          attr = new StringBuffer(String.valueOf(attr)).append(InventoryItem.stringPool[52]).append(amount).toString();
        }
        
        attr = new StringBuffer(String.valueOf(attr)).append(InventoryItem.stringPool[53]).append(InventoryItem.styleNames[styleIndex]).toString();
        if (qualityIndex > -1)
        {
          attr = new StringBuffer(String.valueOf(attr)).append(InventoryItem.stringPool[53]).append(InventoryItem.colorNames[qualityIndex]).toString();
        }
        if (rankIndex > -1)
        {
          attr = new StringBuffer(String.valueOf(attr)).append(InventoryItem.stringPool[53]).append(InventoryItem.rankNames[rankIndex]).toString();
        }
        s = new StringBuffer(String.valueOf(s)).append(joinLines(new StringBuffer(String.valueOf(template.name)).append(attr).toString(), new StringBuffer().append(bagType).toString())).toString();
        if (!filter.equals(""))
        {
          // pool[59] is appended only when the filter does not already contain pool[58].
          s = new StringBuffer(String.valueOf(s)).append(InventoryItem.stringPool[57]).append(filter.toLowerCase()).append((filter.indexOf(InventoryItem.stringPool[58]) > -1) ? "" : InventoryItem.stringPool[59]).toString();
        }
        if (locked == 1)
        {
          s = new StringBuffer(String.valueOf(s)).append(InventoryItem.stringPool[60]).toString();
        }
        // Applies to sizeX values below 3 and needs tierIndex in 0..5. This sits outside the try
        // block, so an index error here reaches the caller.
        if (template.sizeX < 3 && template.sizeX != 13 && !isConsumable(template.sizeX))
        {
          s = new StringBuffer(String.valueOf(s)).append(InventoryItem.stringPool[61]).append(InventoryItem.tierNames[tierIndex]).toString();
        }
        if (tierIndex != -1 && template.sizeX != 13 && template.sizeX != 19 && !isConsumable(template.sizeX))
        {
          s = new StringBuffer(String.valueOf(s)).append(InventoryItem.stringPool[61]).append(GameResources.affixNames[tierIndex]).toString();
        }
        // showPrice takes precedence, and compact has an effect only when showPrice is false.
        if (showPrice)
        {
          s = new StringBuffer(String.valueOf(s)).append(InventoryItem.stringPool[62]).append(Game.formatNumber(goldValue)).append(InventoryItem.stringPool[63]).toString();
        }
        else if (compact)
        {
          // Example: template.index 500 and amount 2 give 500 / 5 + 2 * 1000 = 2100, which is then
          // formatted by Game.formatNumber.
          s = new StringBuffer(String.valueOf(s)).append(InventoryItem.stringPool[64]).append(Game.formatNumber(template.index / 5 + amount * 1000)).append(InventoryItem.stringPool[63]).toString();
        }
        if (template.offsetY != -1)
        {
          s = new StringBuffer(String.valueOf(s)).append(InventoryItem.stringPool[65]).append(level).toString();
        }
        
        s = new StringBuffer(String.valueOf(s)).append(InventoryItem.stringPool[66]).append(durability).toString();
        for (int j = 0; j < effects.size(); j = (byte) (j + 1))
        {
          final TileRef et = (TileRef)effects.elementAt(j);
          final String a = new StringBuffer(String.valueOf(et.getName(tierIndex))).append(et.getCountText()).append(et.isSolid() ? InventoryItem.stringPool[67] : "").toString();
          // When colorIndex is 1, each effect's tag comes from getKind(true).
          s = new StringBuffer(String.valueOf(s)).append(joinLines(a, new StringBuffer(String.valueOf(et.getKind(colorIndex == 1))).toString())).toString();
        }
        // Each append evaluates fully before s is reassigned, so a failed lookup (rankIndex -1,
        // for example) leaves s as it was, and the catch drops only the bonus line.
        try
        {
          // Applies only to qualities 1..4 and sizeX values below 13. sizeX 8 chooses columns by
          // bindFlag: bound items use columns 0 and 1 with pool[73], and unbound items use columns
          // 2 and 3 with pool[74].
          if (qualityIndex > 0 && qualityIndex < 5 && template.sizeX != 13 && template.sizeX < 13)
          {
            if (template.sizeX != 8)
            {
              s = new StringBuffer(String.valueOf(s)).append(joinLines(new StringBuffer(InventoryItem.stringPool[68]).append(InventoryItem.nameTable[template.sizeX][0]).append(InventoryItem.stringPool[69]).append(InventoryItem.nameTable[template.sizeX][1]).append(InventoryItem.stringPool[70]).append(InventoryItem.rankTable[rankIndex][0]).append(InventoryItem.stringPool[71]).toString(), InventoryItem.stringPool[72])).toString();
            }
            else if (bindFlag == 1)
            {
              s = new StringBuffer(String.valueOf(s)).append(joinLines(new StringBuffer(InventoryItem.stringPool[73]).append(InventoryItem.nameTable[template.sizeX][0]).append(InventoryItem.stringPool[69]).append(InventoryItem.nameTable[template.sizeX][1]).append(InventoryItem.stringPool[70]).append(InventoryItem.rankTable[rankIndex][0]).append(InventoryItem.stringPool[71]).toString(), InventoryItem.stringPool[72])).toString();
            }
            else
            {
              s = new StringBuffer(String.valueOf(s)).append(joinLines(new StringBuffer(InventoryItem.stringPool[74]).append(InventoryItem.nameTable[template.sizeX][2]).append(InventoryItem.stringPool[69]).append(InventoryItem.nameTable[template.sizeX][3]).append(InventoryItem.stringPool[70]).append(InventoryItem.rankTable[rankIndex][0]).append(InventoryItem.stringPool[71]).toString(), InventoryItem.stringPool[72])).toString();
            }
          }
          // Consumables (sizeX 14..18) take their name from setTable row sizeX - 14 instead of
          // nameTable.
          if (qualityIndex > 0 && qualityIndex < 5 && isConsumable(template.sizeX))
          {
            s = new StringBuffer(String.valueOf(s)).append(joinLines(new StringBuffer(InventoryItem.stringPool[68]).append(InventoryItem.setTable[template.sizeX - 14][0]).append(InventoryItem.stringPool[70]).append(InventoryItem.rankTable[rankIndex][0]).append(InventoryItem.stringPool[71]).toString(), InventoryItem.stringPool[72])).toString();
          }
        }
        catch (Exception ex) {}
      }
      else
      {
        s = new StringBuffer(String.valueOf(s)).append(template.name).toString();
        if (!filter.equals(""))
        {
          s = new StringBuffer(String.valueOf(s)).append(InventoryItem.stringPool[57]).append(filter.toLowerCase()).append((filter.indexOf(InventoryItem.stringPool[58]) > -1) ? "" : InventoryItem.stringPool[59]).toString();
        }
        for (int j = 0; j < effects.size(); j = (byte) (j + 1))
        {
          final TileRef et = (TileRef)effects.elementAt(j);
          final String a = new StringBuffer(String.valueOf(et.getName(tierIndex))).append(et.getCountText()).append(et.isSolid() ? InventoryItem.stringPool[67] : "").toString();
          s = new StringBuffer(String.valueOf(s)).append(joinLines(a, new StringBuffer(String.valueOf(et.getKind(colorIndex == 1))).toString())).toString();
        }
      }
      if (expireMinutes != 0)
      {
        // Remaining minutes equal the lifetime minus the whole minutes elapsed since startTime.
        // Example: 150 - 25 = 125, which prints as 125 / 60 = 2 with pool[76] followed by 125 % 60
        // = 5 with pool[77].
        long lmin = expireMinutes - (System.currentTimeMillis() - startTime) / 60000L;
        if (lmin < 0L)
        {
          // A negative remainder is shown as 1 minute; an exact 0 leaves both the hour and minute
          // parts empty.
          lmin = 1L;
        }
        s = new StringBuffer(String.valueOf(s)).append(joinLines(new StringBuffer(InventoryItem.stringPool[75]).append((lmin / 60L > 0L) ? new StringBuffer(String.valueOf(lmin / 60L)).append(InventoryItem.stringPool[76]).toString() : "").append((lmin % 60L > 0L) ? new StringBuffer(String.valueOf(lmin % 60L)).append(InventoryItem.stringPool[77]).toString() : "").toString(), InventoryItem.stringPool[72])).toString();
      }
      if (expireAt > 0L)
      {
        s = new StringBuffer(String.valueOf(s)).append(joinLines(name, InventoryItem.stringPool[72])).toString();
        s = new StringBuffer(String.valueOf(s)).append(joinLines(note, InventoryItem.stringPool[72])).toString();
        s = new StringBuffer(String.valueOf(s)).append(joinLines(new StringBuffer(InventoryItem.stringPool[78]).append(enchantLevel).append(InventoryItem.stringPool[55]).toString(), InventoryItem.stringPool[72])).toString();
        // Requires a non-null ownerName; an empty one is replaced by pool[81 - 2], the fixed
        // pool[79] text.
        s = new StringBuffer(String.valueOf(s)).append(joinLines(ownerName.equals("") ? InventoryItem.stringPool[79] : new StringBuffer(String.valueOf(ownerName)).append(InventoryItem.stringPool[80]).toString(), InventoryItem.stringPool[72])).toString();
        final long dt2 = expireAt - System.currentTimeMillis();
        // Three cases: dt2 <= 0 gives pool[81], under one minute gives whole seconds (45000 ms
        // gives 45), and anything longer gives truncated minutes (150000 ms gives 2).
        s = new StringBuffer(String.valueOf(s)).append(joinLines((dt2 <= 0L) ? InventoryItem.stringPool[81] : ((dt2 > 0L && dt2 / 60000L == 0L) ? ((dt2 > 0L) ? new StringBuffer(InventoryItem.stringPool[82]).append(dt2 / 1000L).append(InventoryItem.stringPool[83]).toString() : "") : ((dt2 > 0L) ? new StringBuffer(InventoryItem.stringPool[82]).append(dt2 / 60000L).append(InventoryItem.stringPool[84]).toString() : "")), InventoryItem.stringPool[72])).toString();
      }
    }
    return s;
  }
  
  /**
   * Wraps text to 95 pixels with BitmapFont.fontMedium, then puts pool[61] and the tag before each
   * wrapped line. Two lines give pool[61]+tag+L1+pool[61]+tag+L2; if wrapText returns no lines,
   * the result is an empty string.
   */
  public static String joinLines(final String text, final String tag)
  {
    String result = "";
    final String[] lines = BitmapFont.fontMedium.wrapText(text, 95);
    for (int i = 0; i < lines.length; ++i)
    {
      result = new StringBuffer(String.valueOf(result)).append(InventoryItem.stringPool[61]).append(tag).append(lines[i]).toString();
    }
    return result;
  }
  
  /**
   * Builds compact stat text. The whole body runs inside a try, so any exception returns the text
   * assigned so far. Kind 3 gives template stats, and kind 4 with equipped set replaces everything
   * with the equip-slot summary and returns early.
   */
  public final String getShortInfo()
  {
    String result = "";
    try
    {
      // The same five names as the first five tierNames entries, so tierIndex must be 0..4 here.
      final String[] grades = { InventoryItem.stringPool[30], InventoryItem.stringPool[31], InventoryItem.stringPool[32], InventoryItem.stringPool[31], InventoryItem.stringPool[30] };
      if (kind == 3)
      {
        String attr = "";
        final SkillDef template = GameResources.lookupTemplate(templateId);
        // Template ids 264..267 skip the normal block and list template.data[0..3] instead.
        if (templateId < 264 || templateId > 267)
        {
          if (amount > 0)
          {
            attr = new StringBuffer(String.valueOf(attr)).append(InventoryItem.stringPool[85]).append(amount).toString();
          }
          result = new StringBuffer(String.valueOf(result)).append(InventoryItem.stringPool[61]).append(template.name).toString();
          result = new StringBuffer(String.valueOf(result)).append(InventoryItem.stringPool[53]).append(attr).toString();
          // The grade is added only for consumable sizeX values whose template count lies outside
          // 79..137.
          if ((template.count < 79 || template.count > 137) && template.sizeX != 13 && isConsumable(template.sizeX))
          {
            result = new StringBuffer(String.valueOf(result)).append(InventoryItem.stringPool[61]).append(grades[tierIndex]).toString();
          }
          // The affix name is added for template counts 114..137.
          if (template.count > 113 && template.count <= 137 && template.sizeX != 13)
          {
            result = new StringBuffer(String.valueOf(result)).append(InventoryItem.stringPool[61]).append(GameResources.affixNames[tierIndex]).toString();
          }
          if (template.flags == 0)
          {
            // Unlike getDescription, the index is not divided here: index 300 and amount 2 with
            // flags 0 give 300 + 2000 = 2300.
            result = new StringBuffer(String.valueOf(result)).append(InventoryItem.stringPool[86]).append(Game.formatNumber(template.index + amount * 1000)).append(InventoryItem.stringPool[53]).append(InventoryItem.stringPool[87]).toString();
          }
          else
          {
            // With non-zero flags the amount is added directly, so index 300 and amount 2 give 302
            // with pool[88].
            result = new StringBuffer(String.valueOf(result)).append(InventoryItem.stringPool[86]).append(Game.formatNumber(template.index + amount)).append(InventoryItem.stringPool[88]).toString();
          }
          if (level != -1)
          {
            result = new StringBuffer(String.valueOf(result)).append(InventoryItem.stringPool[65]).append(level).toString();
          }
          result = new StringBuffer(String.valueOf(result)).append(InventoryItem.stringPool[66]).append(durability).toString();
          if (template.kind != -1 && template.sizeX != 13)
          {
            result = new StringBuffer(String.valueOf(result)).append(InventoryItem.stringPool[89]).append(ItemTable.rows[tierIndex][ItemTable.selectedIndex].label).toString();
          }
          // The returned array must have at least ten entries, because the loop below reads
          // indices 0..9.
          final int[] attrs = GameResources.computeAttributes(tier, templateId, template.sizeX);
          // Example with attrs[1] = 250: mode 0 leaves slot 1 at 25 and slot 6 at 250, while any
          // other mode leaves slot 1 at 250 and slot 6 at 25.
          if (template.sizeX < 2 || template.sizeX == 10 || template.sizeX == 11 || isConsumable(template.sizeX))
          {
            if (InventoryItem.displayMode == 0)
            {
              attrs[6] = attrs[1];
              final int[] array = attrs;
              final int n = 1;
              array[n] /= 10;
            }
            else
            {
              attrs[6] = attrs[1] / 10;
            }
          }
          for (int i = 0; i < 10; ++i)
          {
            if (InventoryItem.attrFlags[template.sizeX][i])
            {
              result = new StringBuffer(String.valueOf(result)).append(InventoryItem.stringPool[61]).append(InventoryItem.attrNames[i]).append(InventoryItem.stringPool[90]).append(attrs[i]).toString();
            }
          }
        }
        else
        {
          result = new StringBuffer(String.valueOf(result)).append(template.name).toString();
          result = new StringBuffer(String.valueOf(result)).append(InventoryItem.stringPool[91]).append(template.data[0]).append(InventoryItem.stringPool[67]).toString();
          result = new StringBuffer(String.valueOf(result)).append(InventoryItem.stringPool[92]).append(template.data[1]).append(InventoryItem.stringPool[67]).toString();
          result = new StringBuffer(String.valueOf(result)).append(InventoryItem.stringPool[93]).append(template.data[2]).toString();
          result = new StringBuffer(String.valueOf(result)).append(InventoryItem.stringPool[94]).append(template.data[3]).toString();
        }
        if (template.flags > 0)
        {
          result = new StringBuffer(String.valueOf(result)).append(joinLines(new StringBuffer(InventoryItem.stringPool[95]).append(template.flags).append(InventoryItem.stringPool[96]).toString(), InventoryItem.stringPool[72])).toString();
        }
      }
      if (kind == 4 && equipped)
      {
        // A new StringBuffer discards the kind 3 text, although kind 3 and kind 4 cannot both
        // hold.
        result = new StringBuffer().append(CharacterSprite.entries[equipSlot].name).toString();
        result = new StringBuffer(String.valueOf(result)).append(InventoryItem.stringPool[86]).append(Game.formatNumber(GameResources.listViews[equipSlot].label)).append(InventoryItem.stringPool[97]).toString();
        // A count of 80 or more shows the count with the entry's originX; 0 and -1 each map to
        // their own fixed pool text.
        if (GameResources.listViews[equipSlot].count >= 80)
        {
          result = new StringBuffer(String.valueOf(result)).append(InventoryItem.stringPool[98]).append(GameResources.listViews[equipSlot].count).append(InventoryItem.stringPool[53]).append(CharacterSprite.entries[equipSlot].originX).toString();
        }
        else if (GameResources.listViews[equipSlot].count == 0)
        {
          result = new StringBuffer(String.valueOf(result)).append(InventoryItem.stringPool[99]).toString();
        }
        else if (GameResources.listViews[equipSlot].count == -1)
        {
          result = new StringBuffer(String.valueOf(result)).append(InventoryItem.stringPool[100]).toString();
        }
        final int skill = Game.display.currentMenu.mapData[equipSlot];
        int eff = 0;
        // If several world effects share this equipSlot, the last one wins because each match
        // overwrites eff.
        for (int j = 0; j < GameScreen3.getWorld().effects2.size(); ++j)
        {
          final InventoryItem e = (InventoryItem)GameScreen3.getWorld().effects2.elementAt(j);
          if (e.equipSlot == equipSlot)
          {
            eff = e.price;
          }
        }
        if (eff == 0)
        {
          result = new StringBuffer(String.valueOf(result)).append(InventoryItem.stringPool[101]).append(skill).append(InventoryItem.stringPool[102]).toString();
        }
        else
        {
          result = new StringBuffer(String.valueOf(result)).append(InventoryItem.stringPool[101]).append(skill).append(InventoryItem.stringPool[85]).append(eff).append(InventoryItem.stringPool[102]).toString();
        }
        // The extra text appears once the base value plus the bonus reaches 999; for example 990 +
        // 9 qualifies.
        if (skill + eff >= 999)
        {
          result = new StringBuffer(String.valueOf(result)).append(InventoryItem.stringPool[103]).toString();
        }
        return result;
      }
    }
    catch (Exception ex) {}
    return result;
  }
  
  /**
   * Builds the tooltip from the same title pieces as getDescription, but it has no try block, so a
   * bad index here reaches the caller. The filter is uppercased and always followed by pool[59].
   * Effect tags always use getKind(false), whatever colorIndex holds.
   */
  public final String getTooltip()
  {
    String result = "";
    String attr = "";
    final SkillDef template = GameResources.lookupTemplate(templateId);
    if (amount > 0)
    {
      attr = new StringBuffer(String.valueOf(attr)).append(InventoryItem.stringPool[52]).append(amount).toString();
    }
    attr = new StringBuffer(String.valueOf(attr)).append(InventoryItem.stringPool[53]).append(InventoryItem.styleNames[styleIndex]).toString();
    if (qualityIndex > -1)
    {
      attr = new StringBuffer(String.valueOf(attr)).append(InventoryItem.stringPool[53]).append(InventoryItem.colorNames[qualityIndex]).toString();
    }
    if (rankIndex > -1)
    {
      attr = new StringBuffer(String.valueOf(attr)).append(InventoryItem.stringPool[53]).append(InventoryItem.rankNames[rankIndex]).toString();
    }
    result = new StringBuffer(String.valueOf(result)).append(joinLines(new StringBuffer(String.valueOf(template.name)).append(attr).toString(), new StringBuffer().append(bagType).toString())).toString();
    if (!filter.equals(""))
    {
      result = new StringBuffer(String.valueOf(result)).append(InventoryItem.stringPool[57]).append(filter.toUpperCase()).append(InventoryItem.stringPool[59]).toString();
    }
    if (level != -1)
    {
      result = new StringBuffer(String.valueOf(result)).append(InventoryItem.stringPool[65]).append(level).toString();
    }
    result = new StringBuffer(String.valueOf(result)).append(InventoryItem.stringPool[66]).append(durability).toString();
    if (tierIndex != -1)
    {
      // Any tierIndex other than -1 must be a valid row of ItemTable.rows.
      result = new StringBuffer(String.valueOf(result)).append(InventoryItem.stringPool[104]).append(ItemTable.rows[tierIndex][ItemTable.selectedIndex].label).toString();
    }
    for (int j = 0; j < effects.size(); j = (byte) (j + 1))
    {
      final TileRef et = (TileRef)effects.elementAt(j);
      final String a = new StringBuffer(String.valueOf(et.getName(tierIndex))).append(et.getCountText()).append(et.isSolid() ? InventoryItem.stringPool[67] : "").toString();
      result = new StringBuffer(String.valueOf(result)).append(joinLines(a, new StringBuffer(String.valueOf(et.getKind(false))).toString())).toString();
    }
    if (goldValue > 0)
    {
      result = new StringBuffer(String.valueOf(result)).append(InventoryItem.stringPool[105]).append(Game.formatNumber(goldValue)).toString();
      new StringBuffer(String.valueOf(goldValue)).append(InventoryItem.stringPool[106]).append(Game.formatNumber(goldValue)).toString();
    }
    return result;
  }
  
  /**
   * Each list helper returns a new Vector holding references to the matching ItemStore.items
   * entries, in store order; an empty store gives an empty Vector.
   */
  public static Vector listByKind(final int kind)
  {
    final Vector result = new Vector();
    for (int i = 0; i < ItemStore.items.size(); ++i)
    {
      final InventoryItem it = (InventoryItem)ItemStore.items.elementAt(i);
      if (it.bagType == kind)
      {
        result.addElement(it);
      }
    }
    return result;
  }
  
  public static Vector listByKinds(final int k1, final int k2)
  {
    final Vector result = new Vector();
    for (int i = 0; i < ItemStore.items.size(); ++i)
    {
      final InventoryItem it = (InventoryItem)ItemStore.items.elementAt(i);
      if (it.bagType == k1 || it.bagType == k2)
      {
        result.addElement(it);
      }
    }
    return result;
  }
  
  public static Vector listOtherKinds(final int kind)
  {
    final Vector result = new Vector();
    for (int i = 0; i < ItemStore.items.size(); ++i)
    {
      final InventoryItem it = (InventoryItem)ItemStore.items.elementAt(i);
      // Keeps items outside the given bag whose template sizeX is an equipment id (below 13).
      if (it.bagType != kind && isEquipment(GameResources.lookupTemplate(it.templateId).sizeX))
      {
        result.addElement(it);
      }
    }
    return result;
  }
  
  public static Vector listCraftable(final int kind1, final int kind2)
  {
    final Vector result = new Vector();
    for (int i = 0; i < ItemStore.items.size(); ++i)
    {
      final InventoryItem it = (InventoryItem)ItemStore.items.elementAt(i);
      // Needs all three conditions at once: the bag matches kind1, the quality index is exactly 1,
      // and the template is a consumable (14..18).
      if (it.bagType == kind1 && it.qualityIndex == 1 && isConsumable(GameResources.lookupTemplate(it.templateId).sizeX))
      {
        result.addElement(it);
      }
    }
    return result;
  }
  
  public static Vector listUsable()
  {
    final Vector result = new Vector();
    for (int i = 0; i < ItemStore.items.size(); ++i)
    {
      final InventoryItem it = (InventoryItem)ItemStore.items.elementAt(i);
      final SkillDef template = GameResources.lookupTemplate(it.templateId);
      // Excludes template data[9] of 1, locked items, and any item with a running minute
      // countdown.
      if (!isStackable(template.data[9]) && it.locked == 0 && it.expireMinutes == 0)
      {
        result.addElement(it);
      }
    }
    return result;
  }
  
  public static Vector listEquippable()
  {
    final Vector result = new Vector();
    for (int i = 0; i < ItemStore.items.size(); ++i)
    {
      final InventoryItem it = (InventoryItem)ItemStore.items.elementAt(i);
      if (isEquipment(GameResources.lookupTemplate(it.templateId).sizeX) && it.expireMinutes == 0)
      {
        // Items in bag 0 qualify only when flags is 1; items in any other bag qualify whatever
        // their flags.
        if (it.flags == 1 || it.bagType != 0)
        {
          result.addElement(it);
        }
      }
    }
    return result;
  }
  
  public static Vector listVisible()
  {
    final Vector result = new Vector();
    for (int i = 0; i < ItemStore.items.size(); ++i)
    {
      final InventoryItem it = (InventoryItem)ItemStore.items.elementAt(i);
      final SkillDef template = GameResources.lookupTemplate(it.templateId);
      if (!isStackable(template.data[9]))
      {
        result.addElement(it);
      }
    }
    return result;
  }
  
  /**
   * Always draws the template's frameCount sprite at (x, y). For amounts above 12 it also draws a
   * 17x17 panel starting 9 pixels up and to the left, using the current phase before advancing it.
   */
  public final void drawIcon(final Graphics g, final int x, final int y)
  {
    final SkillDef template = GameResources.lookupTemplate(templateId);
    SpriteCache.drawSprite(g, template.frameCount, x, y);
    if (amount > 12)
    {
      // amount - 13 must be 0..2, so this overlay only supports amounts 13..15.
      GameResources.drawAnimatedPanel(g, x - 9, y - 9, 17, 17, animFrame, InventoryItem.spriteFrames[amount - 13], 0xFC0511);
      animFrame += 3;
      // Example: phase 66 becomes 69, which is above 68, so it resets to 0.
      if (animFrame > 68)
      {
        animFrame = 0;
      }
    }
  }
  
  /**
   * Returns 1..5 unchanged and maps every other input to 0.
   */
  private static int decodeGrade(int r_gr)
  {
	  switch (r_gr)
	  {
	  case 0x01:
		  r_gr = 0x01;
		  break;
	  case 0x02:
		  r_gr = 0x02;
		  break;
	  case 0x03:
		  r_gr = 0x03;
		  break;
	  case 0x04:
		  r_gr = 0x04;
		  break;
	  case 0x05:
		  r_gr = 0x05;
		  break;
	  default:
		  r_gr = 0x00;
		  break;
	  }
	  return r_gr;
  }
  
  /**
   * XORs each char with key ^ k2, where k2 cycles through seven constants by position (k % 7). It
   * then splits the result into interned strings, stored from pool[start] onward. The target array
   * must have room for every entry the text produces.
   */
  private static void fillStringPool(String s, int key, String[] pool, int start)
  {
		int i2 = 0;
		char[] ca = s.toCharArray();

			int k = 0;
			for (; k < ca.length; k++) {
				i2 = k % 7;
				int k2;
				switch (i2) {
				case 0:
					k2 = 0x2aa2;
					break;
				case 1:
					k2 = 62461;
					break;
				case 2:
					k2 = 54077;
					break;
				case 3:
					k2 = 41296;
					break;
				case 4:
					k2 = 11906;
					break;
				case 5:
					k2 = 0x4c86;
					break;
				default:
					k2 = 37698;
					break;
				}
				// Because the mask depends on position, the same input char can give a different
				// output at each index.
				ca[k] ^= key ^ k2;
			}

		// each entry is a length char followed by that many chars
		int i3=0, i4 = start;

		for (; i3 < ca.length; i4++) {
			int i5 = ca[i3++];
			// Interning makes equal entries share one String instance.
			pool[i4] = new String(ca, i3, i5).intern();
			i3 += i5;
		}
  }
	
  /**
   * Does nothing; the static tables built at class load stay in place.
   */
  public static void clears()
  {
  }
}
