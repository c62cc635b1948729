/*
 * Models one inventory item and turns it into display text for menus. Each item keeps its own
 * numbers, such as enhancement, durability, element, cooldown and expiry. It reads shared data
 * from a template that GameAssets.findFrameByMark looks up by templateId. The static initializer
 * calls cinitclone, which unpacks a string table and builds the lookup tables that every describe
 * method indexes. Those tables must be filled before any text is built. Static filter methods scan
 * BattleUnit.animations and return new Vectors of matching items. draw paints the template sprite
 * and adds an animated glow for high enhancement.
 */
package game.dorrara6;

import g.Static;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class Item
{
	/**
	 * The constructor fixes these array sizes at 10, 15 and 3 entries.
	 */
	public byte[] flags;
	public byte[] slots;

	public byte[] levels;

	public String suffix;
	public String name;
	public String title;

	/**
	 * The describe methods build text only when this is 3, which is the constructor default.
	 * describeShort also has a branch for 4 combined with isLocked.
	 */
	public byte type;
	public byte colorId;
	public short amount;
	public short price;
	public short stats;

	/**
	 * Used as an index into Mobile.sprites, GameAssets.npcSlots and currentMenu.rewardIds, and
	 * matched against the owner of items in effects2.
	 */
	public byte owner;
	public byte level;
	public byte grade;
	public byte quality;
	public byte tier;
	public byte rank;

	/**
	 * The key passed to GameAssets.findFrameByMark. describeShort gives ids 264 to 267 a separate
	 * raw-data layout.
	 */
	public short templateId;
	/**
	 * Appended to names when above 0 and added to prices (1000 per level in most formulas). Above
	 * 12 it turns on the glow in draw, which indexes glowColors with enhanceLevel - 13.
	 */
	public short enhanceLevel;

	public short[] values;

	public short durability;
	public short maxDurability;
	/**
	 * A count of minutes measured from startTime, a millisecond timestamp. describe shows the
	 * minutes left.
	 */
	public int cooldown;
	public long startTime;

	public short weight;

	public boolean isEquipped;

	public boolean isLocked;
	public int bonus;

	public int timeLeft;
	/**
	 * -1 means no element. Otherwise it indexes elementNames, GameAssets.hintLabels and
	 * GameScreen2.entries.
	 */
	public byte elementIndex;

	public short[] bonuses;

	public boolean hasBonus;
	public short[] counts;

	/**
	 * Holds CodeEntry objects, and each one becomes one wrapped line in the descriptions.
	 */
	public Vector effects = new Vector();
	public byte sockets;
	public byte sockets2;

	public byte category;
	public byte extra;

	public int slot;
	/**
	 * An absolute millisecond time. A value above 0 adds the owner, note, slot, title and
	 * countdown block to describe.
	 */
	public long expiry;
	public String note;

	/**
	 * Passes 175 to Static.regClass, then fills the static text tables so they exist before any
	 * Item is used.
	 */
	static
	{
		Static.regClass(175);
		cinitclone();
	}

	/**
	 * grade, tier, elementIndex and weight start at -1, which the describe methods read as absent.
	 * rank 2 selects the empty entry of rankNames. name and title are left unset here.
	 */
	public Item()
	{
		this.flags = new byte[10];
		this.slots = new byte[15];
		this.levels = new byte[3];
		this.suffix = "";
		this.type = 3;
		this.colorId = 0;
		this.amount = 0;
		this.price = 0;
		this.stats = 0;
		this.owner = 0;
		this.level = 0;
		this.grade = -1;
		this.quality = 0;
		this.tier = -1;
		this.rank = 2;
		this.enhanceLevel = 0;
		this.values = new short[10];
		this.durability = 0;
		this.maxDurability = 0;
		this.cooldown = 0;

		this.weight = -1;
		this.isEquipped = false;
		this.isLocked = false;
		this.bonus = 0;
		this.timeLeft = 0;
		this.elementIndex = -1;
		this.bonuses = null;
		this.hasBonus = false;
		this.note = "";
	}

	/**
	 * Used on template.data[9] to choose the short description branch and to leave items out of
	 * unequippedItems and unlockedItems.
	 */
	public static boolean isKindOne(int kind)
	{
		if(kind == 1)
			return true;
		return false;
	}

	/**
	 * name must be assigned before this is called, because the constructor leaves it null.
	 */
	public final boolean isNamed()
	{
		return this.name.equals(Game.display.currentMenu.fontSize);
	}

	/**
	 * Covers template widths 14 to 18 inclusive, which line up with specialKindTexts rows 0 to 4
	 * through width - 14.
	 */
	public static boolean isTierA(int kind)
	{
		if(kind >= 14 && kind <= 18)
			return true;
		return false;
	}

	/**
	 * Accepts every width below 13, including negative ones.
	 */
	private static boolean isTierB(int kind)
	{
		if(kind < 13)
			return true;
		return false;
	}

	public final ResourceTable getTemplate()
	{
		return GameAssets.findFrameByMark(this.templateId);
	}

	/**
	 * Returns three lines, all empty unless type is 3. For example, category 2, label L and
	 * enhanceLevel 5 give "2" + L + strings[52] + "5" as the first line.
	 */
	public final String[] getInfoLines()
	{
		String result[] = new String[] {"", "", ""};
		if(this.type != 3)
			return result;
		ResourceTable template = GameAssets.findFrameByMark(this.templateId);
		String str1 = "";
		if(this.enhanceLevel > 0)
			str1 += strings[52] + this.enhanceLevel;
		str1 += strings[53] + rankNames[this.rank];
		result[0] = String.valueOf(category) + template.label + (this.enhanceLevel > 0 ? (new StringBuffer(strings[52])).append(this.enhanceLevel).toString(): "");
		result[1] = (new StringBuffer(strings[54])).append(this.bonus).append(strings[55]).toString();
		result[2] = (new StringBuffer(strings[56])).append(this.slot).append(strings[55]).toString();
		return result;
	}

	/**
	 * Builds multi-line text by appending joinLines chunks. Templates whose data[9] is 1 get only
	 * the label, suffix and effects. Both branches then share the cooldown and expiry blocks.
	 */
	public final String describe(boolean withPrice)
	{
		String result = "";
		if(this.type != 3)
			return result;
		String str2 = "";
		ResourceTable template = GameAssets.findFrameByMark(this.templateId);
		if(!isKindOne(template.data[9]))
		{
			if(this.enhanceLevel > 0)
				str2 += strings[52] + this.enhanceLevel;
			str2 += strings[53] + rankNames[this.rank];
			if(this.tier > -1)
				str2 += strings[53] + tierNames[this.tier];
			if(this.grade > -1)
				str2 += strings[53] + gradeNames[this.grade];
			// The category number is used as the prefix of every wrapped name line.
			result += joinLines(template.label + str2, String.valueOf(this.category));
			if(!suffix.equals(""))
				result += strings[57] + suffix.toLowerCase() + (suffix.indexOf(strings[58]) > -1 ? "" : strings[59]);
			if(timeLeft == 1)
				result += strings[60];
			if(template.width < 3 && template.width != 13 && !isTierA(template.width))
				result += strings[61] + elementNames[this.elementIndex];
			if(this.elementIndex != -1 && template.width != 13 && template.width != 19 && !isTierA(template.width))
				result += strings[61] + GameAssets.hintLabels[this.elementIndex];
			// An equipped item shows its bonus instead of a price. Otherwise, with withPrice set,
			// the price is template.price / 5 + enhanceLevel * 1000. For example, 5000 and level 3
			// give 1000 + 3000 = 4000.
			if(isEquipped)
				result += strings[62] + Game.formatNumber((long) this.bonus) + strings[63];
			else if(withPrice)
				result += strings[64] + Game.formatNumber((long) (template.price / 5 + this.enhanceLevel * 1000)) + strings[63];
			if(template.weightIndex != -1)
				result += strings[65] + this.weight;
			result += strings[66] + this.durability;
			for(int i = 0; i < effects.size(); i = (byte) (i + 1))
			{
				CodeEntry entry = (CodeEntry) effects.elementAt(i);
				// Each effect line is the label for this elementIndex, then the value text, then
				// strings[67] when the entry has a suffix. The prefix depends on whether quality
				// is 1.
				String str3 = (new StringBuffer(String.valueOf(entry.getLabel(this.elementIndex)))).append(entry.getValueText()).append(entry.hasSuffix() ? strings[67] : "").toString();
				result += joinLines(str3, String.valueOf(entry.getPrefix(this.quality == 1)));
			}
			// Any exception in this set-text section, such as a width outside kindTexts or a grade
			// outside gradeSuffixes, is swallowed. The failed line is then not appended, and the
			// text built so far is kept.
			try
			{
				// Applies to tiers 1 to 4 with width below 13. Width 8 has a four-entry row: extra
				// == 1 uses strings[73] with entries 0 and 1, and other values use strings[74]
				// with entries 2 and 3.
				if(this.tier > 0 && this.tier < 5 && template.width != 13 && template.width < 13)
				{
					if(template.width != 8)
						result += joinLines((new StringBuffer(strings[68])).append(kindTexts[template.width][0]).append(strings[69]).append(kindTexts[template.width][1]).append(strings[70]).append(gradeSuffixes[this.grade][0]).append(strings[71]).toString(), strings[72]);
					else if(this.extra == 1)
						result += joinLines((new StringBuffer(strings[73])).append(kindTexts[template.width][0]).append(strings[69]).append(kindTexts[template.width][1]).append(strings[70]).append(gradeSuffixes[this.grade][0]).append(strings[71]).toString(), strings[72]);
					else
						result += joinLines((new StringBuffer(strings[74])).append(kindTexts[template.width][2]).append(strings[69]).append(kindTexts[template.width][3]).append(strings[70]).append(gradeSuffixes[this.grade][0]).append(strings[71]).toString(), strings[72]);
				}
				// Special widths read their row at width - 14, so width 16 uses
				// specialKindTexts[2].
				if(this.tier > 0 && this.tier < 5 && isTierA(template.width))
					result += joinLines((new StringBuffer(strings[68])).append(specialKindTexts[template.width - 14][0]).append(strings[70]).append(gradeSuffixes[this.grade][0]).append(strings[71]).toString(), strings[72]);
			}
			catch (Exception e) {}
		}
		else
		{
			result += template.label;
			if(!suffix.equals(""))
				result += strings[57] + suffix.toLowerCase() + (suffix.indexOf(strings[58]) > -1 ? "" : strings[59]);
			for(int i = 0; i < effects.size(); i = (byte) (i + 1))
			{
				CodeEntry entry = (CodeEntry) effects.elementAt(i);
				String str3 = (new StringBuffer(String.valueOf(entry.getLabel(this.elementIndex)))).append(entry.getValueText()).append(entry.hasSuffix() ? strings[67] : "").toString();
				result += joinLines(str3, String.valueOf(entry.getPrefix(this.quality == 1)));
			}
		}
		if(this.cooldown != 0)
		{
			// Minutes left = cooldown minus elapsed whole minutes, and a negative result is
			// clamped to 1. For example, 90 minutes with 15 elapsed gives 75, shown as 1 hour part
			// and 15 minute part. Exactly 0 gives an empty time text.
			long l = this.cooldown - (System.currentTimeMillis() - this.startTime) / 60000L;
			if(l < 0L)
				l = 1L;
			String str3 = (l / 60L > 0L ? new StringBuffer(String.valueOf(l / 60L)).append(strings[76]).toString() : "") + (l % 60L > 0L ? new StringBuffer(String.valueOf(l % 60L)).append(strings[77]).toString() : "");
			result += joinLines(strings[75] + str3, strings[72]);
		}
		if(this.expiry > 0L)
		{
			String str4;
			result += joinLines(this.name, strings[72]);
			result += joinLines(this.note, strings[72]);
			result += joinLines((new StringBuffer(strings[78])).append(this.slot).append(strings[55]).toString(), strings[72]);
			result += joinLines(this.title.equals("") ? strings[79] : (new StringBuffer(String.valueOf(this.title))).append(strings[80]).toString(), strings[72]);
			// Remaining milliseconds pick the format. Expired shows strings[81], under a minute
			// shows seconds, and otherwise whole minutes by integer division, so 90,000 ms shows
			// as 1.
			long l = this.expiry - System.currentTimeMillis();
			if(l <= 0L)
				str4 = strings[81];
			else if(l > 0L && l / 60000L == 0L)
				str4 = l > 0L ? (new StringBuffer(strings[82])).append(l / 1000L).append(strings[83]).toString() : "";
			else
				str4 = l > 0L ? (new StringBuffer(strings[82])).append(l / 60000L).append(strings[84]).toString() : "";
			result += joinLines(str4, strings[72]);
		}

		return result;
	}

	/**
	 * Wraps text to width 95 with the menu font. Each wrapped line is emitted as strings[61] +
	 * prefix + line, so an empty wrap result yields "".
	 */
	public static String joinLines(String text, String prefix)
	{
		String result = "";
		String[] lines = BitmapFont.menuFont.wrapText(text, 95);
		for(int i = 0; i < lines.length; i++)
			result += strings[61] + prefix + lines[i];
		return result;
	}

	/**
	 * The whole body is inside a try, so an exception returns whatever text was built before it.
	 */
	public final String describeShort()
	{
		String result = "";
		try
		{
			// A local copy of the first five elementNames entries, indexed by elementIndex.
			String[] elementLabels = new String[5];

			elementLabels[0] = strings[30];
			elementLabels[1] = strings[31];
			elementLabels[2] = strings[32];
			elementLabels[3] = strings[31];
			elementLabels[4] = strings[30];
			if(this.type == 3)
			{
				String str2 = "";
				ResourceTable template;
				template = GameAssets.findFrameByMark(this.templateId);
				// Template ids 264 to 267 show four raw template.data values instead of stats.
				if(this.templateId < 264 || this.templateId > 267)
				{
					if(this.enhanceLevel > 0)
						str2 += strings[85] + this.enhanceLevel;
					result += strings[61] + template.label;
					result += strings[53] + str2;
					if((template.length < 79 || template.length > 137) && template.width != 13 && isTierA(template.width))
						result += strings[61] + elementLabels[this.elementIndex];
					if(template.length > 113 && template.length <= 137 && template.width != 13)
						result += strings[61] + GameAssets.hintLabels[this.elementIndex];
					// When template.flags is 0, the price adds 1000 per enhancement level.
					// Otherwise it adds enhanceLevel directly.
					if(template.flags == 0)
						result += strings[86] + Game.formatNumber((long) (template.price + this.enhanceLevel * 1000)) + strings[53] + strings[87];
					else
						result += strings[86] + Game.formatNumber((long) (template.price + this.enhanceLevel)) + strings[88];
					if(this.weight != -1)
						result += strings[65] + this.weight;
					result += strings[66] + this.durability;
					if(template.elementType != -1 && template.width != 13)
						result += strings[89] + GameScreen2.entries[this.elementIndex][GameScreen2.column].text;

					// For the listed widths, slot 6 is derived from slot 1. For example, with
					// statValues[1] = 250, displayMode 0 gives [6] = 250 and [1] = 25, while other
					// modes give [6] = 25 and keep [1] = 250.
					int[] statValues = GameAssets.copyFrameData(this.level, this.templateId, template.width);
					if(template.width < 2 || template.width == 10 || template.width == 11 || isTierA(template.width))
					{
						if(displayMode == 0)
						{
							statValues[6] = statValues[1];
							statValues[1] /= 10;
						}
						else
							statValues[6] = statValues[1] / 10;
					}
					// statVisible picks which of the ten statNames columns appear for this width.
					// It has rows for widths 0 to 19.
					for(int j = 0; j < 10; j++)
						if(statVisible[template.width][j])
							result += strings[61] + statNames[j] + strings[90] + statValues[j];
				}
				else
				{
					result += template.label;
					result += strings[91] + template.data[0] + strings[67];
					result += strings[92] + template.data[1] + strings[67];
					result += strings[93] + template.data[2];
					result += strings[94] + template.data[3];
				}
				if(template.flags > 0)
					result += joinLines((new StringBuffer(strings[95])).append(template.flags).append(strings[96]).toString(), strings[72]);
			}
			// This branch replaces result rather than appending to it. Progress of 80 or more
			// shows the value, 0 and -1 show fixed texts, and 1 to 79 shows nothing.
			if(this.type == 4 && this.isLocked)
			{
				result = new StringBuffer().append(Mobile.sprites[this.owner].title).toString();
				result += strings[86] + Game.formatNumber((long) GameAssets.npcSlots[this.owner].price) + strings[97];

				if(GameAssets.npcSlots[this.owner].progress >= 80)
					result += strings[98] + GameAssets.npcSlots[this.owner].progress + strings[53] + Mobile.sprites[this.owner].unit;
				else if(GameAssets.npcSlots[this.owner].progress == 0)
					result += strings[99];
				else if(GameAssets.npcSlots[this.owner].progress == -1)
					result += strings[100];
				int i = Game.display.currentMenu.rewardIds[this.owner];
				int j = 0;
				// The loop does not break, so when several effects2 items share this owner, the
				// price of the last one wins.
				for(int k = 0; k < GameScreen3.getInstance().effects2.size(); k++)
				{
					Item item = (Item) GameScreen3.getInstance().effects2.elementAt(k);
					if(item.owner == this.owner)
						j = item.price;
				}
				if(j == 0)
					result += strings[101] + i + strings[102];
				else
					result += strings[101] + i + strings[85] + j + strings[102];
				// A combined count of 999 or more adds strings[103].
				if(i + j >= 999)
					result += strings[103];
				return result;
			}

		}
		catch(Exception e) {}
		return result;
	}

	/**
	 * Similar to describe but has no type check, no price and no set text. The suffix is
	 * upper-cased and always followed by strings[59]. Effect prefixes always use false.
	 */
	public final String describeFull()
	{
		String result = "";
		String str1 = "";
		ResourceTable template = GameAssets.findFrameByMark(this.templateId);

		if(this.enhanceLevel > 0)
			str1 += strings[52] + this.enhanceLevel;
		str1 += strings[53] + rankNames[this.rank];
		if(this.tier > -1)
			str1 += strings[53] + tierNames[this.tier];
		if(this.grade > -1)
			str1 += strings[53] + gradeNames[this.grade];
		StringBuffer sb = new StringBuffer(result);
		result = sb.append(joinLines(new StringBuffer(String.valueOf(template.label)).append(str1).toString(), new StringBuffer().append(this.category).toString())).toString();
		if(!this.suffix.equals(""))
			result += strings[57] + this.suffix.toUpperCase() + strings[59];
		if(this.weight != -1)
			result += strings[65] + this.weight;
		result += strings[66] + this.durability;
		if(this.elementIndex != -1)
			result += strings[104] + GameScreen2.entries[this.elementIndex][GameScreen2.column].text;
		for(int i = 0; i < effects.size(); i = (byte) (i + 1))
		{
			CodeEntry entry = (CodeEntry) effects.elementAt(i);
			String str2 = (new StringBuffer(String.valueOf(entry.getLabel(this.elementIndex)))).append(entry.getValueText()).append(entry.hasSuffix() ? strings[67] : "").toString();
			result += joinLines(str2, String.valueOf(entry.getPrefix(false)));
		}
		if(this.bonus > 0)
		{
			result += strings[105] + Game.formatNumber((long) this.bonus);
			str1 = new StringBuffer(String.valueOf(this.bonus)).append(strings[106]).append(Game.formatNumber((long) this.bonus)).toString();
		}
		return result;
	}

	/**
	 * Every element of BattleUnit.animations is cast to Item, so that Vector must hold only Items.
	 * This applies to all the filters below.
	 */
	public static Vector itemsOfKind(int kind)
	{
		Vector result = new Vector();
		for(int i = 0; i < BattleUnit.animations.size(); i++)
		{
			Item item;
			if((item = (Item) BattleUnit.animations.elementAt(i)).category == kind)
				result.addElement(item);
		}
		return result;
	}

	public static Vector itemsOfKinds(int kind1, int kind2)
	{
		Vector result = new Vector();
		for(int i = 0; i < BattleUnit.animations.size(); i++)
		{
			Item item;
			if((item = (Item) BattleUnit.animations.elementAt(i)).category == kind1 || item.category == kind2)
				result.addElement(item);
		}
		return result;
	}

	/**
	 * Keeps items whose category differs from kind and whose template width is below 13.
	 */
	public static Vector itemsOfOtherKinds(int kind)
	{
		Vector result = new Vector();
		for(int i = 0; i < BattleUnit.animations.size(); i++)
			if(((Item) BattleUnit.animations.elementAt(i)).category != kind)
			{
				Item item = (Item) BattleUnit.animations.elementAt(i);
				ResourceTable template = GameAssets.findFrameByMark(item.templateId);
				if(isTierB(template.width))
					result.addElement(item);
			}
		return result;
	}

	/**
	 * Requires a matching category, tier exactly 1 and a template width from 14 to 18.
	 */
	public static Vector itemsOfKindInTier(int kind, int mode)
	{
		Vector result = new Vector();
		for(int i = 0; i < BattleUnit.animations.size(); i++)
		{
			Item item;
			if((item = (Item) BattleUnit.animations.elementAt(i)).category == kind && item.tier == 1)
			{
				ResourceTable template = GameAssets.findFrameByMark(item.templateId);
				if(isTierA(template.width))
					result.addElement(item);
			}
		}
		return result;
	}

	/**
	 * Keeps items whose template data[9] is not 1, with timeLeft 0 and no cooldown.
	 */
	public static Vector unequippedItems()
	{
		Vector result = new Vector();
		for(int i = 0; i < BattleUnit.animations.size(); i++)
		{
			Item item;
			ResourceTable template = GameAssets.findFrameByMark((item = (Item) BattleUnit.animations.elementAt(i)).templateId);
			if(!isKindOne(template.data[9]) && item.timeLeft == 0 && item.cooldown == 0)
				result.addElement(item);
		}
		return result;
	}

	/**
	 * Requires width below 13, no cooldown, and either colorId 1 or a nonzero category.
	 */
	public static Vector equippableItems()
	{
		Vector result = new Vector();
		for(int i = 0; i < BattleUnit.animations.size(); i++)
		{
			Item item;
			ResourceTable template = GameAssets.findFrameByMark((item = (Item) BattleUnit.animations.elementAt(i)).templateId);
			if(isTierB(template.width) && item.cooldown == 0 && (item.colorId == 1 || item.category != 0))
				result.addElement(item);
		}
		return result;
	}

	public static Vector unlockedItems()
	{
		Vector result = new Vector();
		for(int i = 0; i < BattleUnit.animations.size(); i++)
		{
			Item item;
			ResourceTable template = GameAssets.findFrameByMark((item = (Item) BattleUnit.animations.elementAt(i)).templateId);
			if(!isKindOne(template.data[9]))
				result.addElement(item);
		}
		return result;
	}

	/**
	 * The sprite id comes from template.height. Above enhancement 12, a bar is drawn over a 17 by
	 * 17 box centred on x, y. frame advances by 3 per call and resets to 0 once it passes 68, so
	 * from 0 it runs 0, 3, up to 66, then 0.
	 */
	public final void draw(Graphics graphics, int x, int y)
	{
		ResourceTable template = GameAssets.findFrameByMark(this.templateId);
		SpriteCache.drawSprite(graphics, template.height, x, y);
		if(this.enhanceLevel > 12)
		{
			GameAssets.drawProgressBar(graphics, x - 9, y - 9, 17, 17, this.frame, glowColors[this.enhanceLevel - 13], 16516369);
			this.frame += 3;
			if(this.frame > 68)
				this.frame = 0;
		}
	}

	/**
	 * Returns 1 to 5 unchanged and 0 for any other value.
	 */
	private static int mapLevel(int value)
	{
		switch(value)
		{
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

	// Unpacks the string table: each entry is a length char followed by that many chars.
	private static void decodeStringTable(String s, int key, String[] out, int offset)
	{
		// Unmasks each char in place with key XOR a mask chosen by position modulo 7, before the
		// length-prefixed split.
		char[] chars = s.toCharArray();
		for(int idx = 0; idx < chars.length; idx++) {
			int mask;
			switch(idx % 7) {
			case 0: mask = 10914; break;
			case 1: mask = 62461; break;
			case 2: mask = 54077; break;
			case 3: mask = 41296; break;
			case 4: mask = 11906; break;
			case 5: mask = 19590; break;
			default: mask = 37698; break;
			}
			chars[idx] ^= key ^ mask;
		}
		int pos = 0;
		int i = offset;
		while(pos < chars.length) {
			char len = chars[pos];
			pos++;
			// out needs a slot for every entry from offset onward. An empty input produces no
			// entries.
			out[i] = new String(chars, pos, len).intern();
			pos += len;
			i++;
		}
	}

	/**
	 * Three glow colours, used for enhancement levels 13, 14 and 15.
	 */
	private static int[] glowColors;

	// Which stat lines are shown for each item kind.
	private static boolean[][] statVisible;

	/**
	 * Rows are indexed by template width 0 to 12. Row 8 alone has four entries, for its two set
	 * variants.
	 */
	private static String[][] kindTexts;

	/**
	 * One row per grade 0 to 4. describe reads only column 0.
	 */
	private static String[][] gradeSuffixes;

	private static String[][] specialKindTexts;

	private static String[] statNames;

	private static String elementNames[];

	private static String tierNames[];

	private static String gradeNames[];

	private static String rankNames[];

	private static String[] strings;

	public static byte displayMode;
	/**
	 * Each item starts its glow at its own value from GameAssets.randomInt(68).
	 */
	private int frame = GameAssets.randomInt(68);

/**
 * Builds every static table from strings. It runs once from the static block and must finish
 * before any describe method is called.
 */
public static void cinitclone()
{
	// Sized for indices 0 to 106, the highest index the methods read being 106.
	strings = new String[107];
	decodeStringTable("", 49319, strings, 0);

	"".toCharArray()[2] ^= 28949;
	int mixed = 0x10BA2822;

	kindTexts = new String[][] {
	{ strings[0], strings[1] },
	{ strings[2], strings[3] },
	{ strings[4], strings[5] },
	{ strings[4], strings[5] },
	{ strings[4], strings[5] },
	{ strings[4], strings[5] },
	{ strings[4], strings[5] },
	{ strings[4], strings[5] },
	{ strings[6], strings[7], strings[8], strings[3] },
	{ strings[1], strings[0] },
	{ strings[6], strings[7] },
	{ strings[9], strings[10] },
	{ strings[9], strings[10] } };

	gradeSuffixes = new String[][] {
	                  { strings[11] },
	                  { strings[12] },
	                  { strings[13] },
	                  { strings[14] },
	                  { strings[15] } };

	specialKindTexts = new String[][] {
	       { strings[6] },
	       { strings[16] },
	       { strings[17] },
	       { strings[18] },
	       { strings[19] } };

	statNames = new String[] { strings[20], strings[21],
	        strings[22], strings[23],
	        strings[24], strings[25],
	        strings[26], strings[27],
	        strings[28], strings[29] };

	statVisible = new boolean[][] {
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

	// Six entries. Indices 0 to 4 mirror the local labels in describeShort, and the last is empty.
	elementNames = new String[] {
	        strings[30],
	        strings[31],
	        strings[32],
	        strings[31],
	        strings[30],
	        "" };

	String[] spareLabels = new String[] {
	        strings[33],
	        strings[34],
	        strings[35],
	        strings[36],
	        strings[37],
	        strings[38],
	        strings[39] };

	// Entry 0 is empty, so tier 0 adds only the strings[53] separator.
	tierNames = new String[] {
	        "",
	        strings[40],
	        strings[41],
	        strings[42],
	        strings[43],
	        strings[44] };

	gradeNames = new String[] {
	        strings[45],
	        strings[46],
	        strings[47],
	        strings[48],
	        strings[49] };

	// Index 2 is empty and matches the constructor default rank.
	rankNames = new String[] {
	        strings[50],
	        strings[51],
	        "" };

	// Any value other than 0 selects the second branch of the slot 6 calculation in describeShort.
	displayMode = 2;

	glowColors = new int[] {
	                 7667443,
	                 3334656,
	                 16705024};
}

	/**
	 * Has an empty body and changes no state.
	 */
	public static void clears() {}
}
