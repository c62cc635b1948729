/*
 * Models one owned entry, mostly a monster of a given template (type 3), and turns it into display
 * text for the game's menus. The static initializer fills a shared string table and then builds
 * lookup tables (hints, stat names, grades, prefixes, qualities, suffixes) that index into it. The
 * describe, describeShort and describeFull methods look up the template via
 * GameData.findMonsterById and join those table entries with the instance fields. The static list
 * methods filter AnimatedActor.cacheA by category and template properties. draw renders the
 * template's sprite and, for high upgrade levels, an animated overlay whose phase lives in each
 * instance.
 */
package dorrara;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import unnamed.Static;

public final class Item
{
	/**
	 * Thirteen rows indexed by template width below 13; row 8 alone has four entries, and describe
	 * uses its third and fourth only for width 8 items whose rarity is not 1.
	 */
	private static String[][] typeHints;
	/**
	 * Indexed by qualityIndex in the hint lines, so valid indices are 0 to 4.
	 */
	private static String[][] qualityHints;
	/**
	 * Indexed by width minus 14, so its five rows line up with the widths 14 to 18 that isInRange
	 * accepts.
	 */
	private static String[][] specialHints;
	public byte[] stats = new byte[10];
	public byte[] bonuses = new byte[15];
	public byte[] gems = new byte[3];
	public String tag = "";
	public String ownerName;
	public String extraText;
	/**
	 * Starts at 3, the only type for which the describe methods build monster text; describeShort
	 * also handles type 4 once ready is set.
	 */
	public byte type = 3;
	public byte state = 0;
	public short slot;
	public short duration;
	public short amount;
	public byte entryIndex;
	public byte level;
	/**
	 * -1 means no quality word is appended to the title.
	 */
	public byte qualityIndex = -1;
	public byte variant = 0;
	/**
	 * -1 means no prefix is appended; values 1 to 4 also enable the hint lines in describe.
	 */
	public byte prefixIndex = -1;
	/**
	 * Defaults to 2, which selects the empty entry of suffixes, so a fresh item's title gets no
	 * suffix word.
	 */
	public byte suffixIndex = 2;
	public short templateId;
	public short upgrade;
	public short[] effects = new short[10];
	public short weight;
	public short counter;
	public int timeLeft;
	public long startTime;
	public short debugCode = -1;
	public boolean showPrice = false;
	public boolean ready = false;
	public int price = 0;
	public int locked = 0;
	/**
	 * Selects grade names, tips and stage labels; -1 suppresses the tip in describe and the stage
	 * label in describeFull.
	 */
	public byte iconIndex = -1;
	private static String[] statNames;
	public short[] rewards = null;
	public boolean pending = false;
	public short[] extraSlots;
	public Vector children = new Vector();
	public byte group;
	public byte returnTile;
	public byte category;
	public byte rarity;
	private static boolean[][] statVisible;
	private static String[] gradeNames;
	private static String[] prefixes;
	private static String[] qualities;
	private static String[] suffixes;
	/**
	 * Controls how describeShort splits stat 1 into stat 6; cinitclone sets it to 2, which takes
	 * the non-zero branch.
	 */
	public static byte mode;
	/**
	 * Per-instance phase of the glow overlay, advanced by draw, so items starting at different
	 * values animate out of step.
	 */
	private int animTick = GameData.nextRandom(68);
	public int count;
	public long expiresAt;
	public String note = "";
	/**
	 * Indexed by upgrade minus 13 in draw, so upgrades 13, 14 and 15 pick the first, second and
	 * third colour.
	 */
	private static int[] glowColors;
	private static String[] strings;

	/**
	 * strings must be filled before any table is built, because every table stores references
	 * taken from it.
	 */
	static
	{
		Static.regClass(175);
		cinitclone();
	}

	/**
	 * Reassigns every static table, so calling it again also resets mode to 2.
	 */
	public static void cinitclone()
	{
		// Holds 107 entries, enough for the highest index read in this class, 106.
		strings = new String[107];
		strDes("", 49319, strings, 0);
		"".toCharArray()[2] ^= 28949;
		int mask = 0x10BA2822;

		// Each row holds the two (or, for width 8, four) words that the type hint in describe
		// places around strings[69].
		typeHints = new String[][]
		{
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
			{strings[9], strings[10]},
		};

		qualityHints = new String[][]
		{
			{strings[11]},
			{strings[12]},
			{strings[13]},
			{strings[14]},
			{strings[15]},
		};

		specialHints = new String[][]
		{
			{strings[6]},
			{strings[16]},
			{strings[17]},
			{strings[18]},
			{strings[19]},
		};

		// Ten names, one per position in the stat array from GameData.scaleStats, printed only
		// where statVisible allows.
		statNames = new String[]
		{
			strings[20],
			strings[21],
			strings[22],
			strings[23],
			strings[24],
			strings[25],
			strings[26],
			strings[27],
			strings[28],
			strings[29],
		};

		// Which of the ten stats are shown for each template width.
		statVisible = new boolean[][]
		{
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
			{false, true, false, false, false, false, true, false, false, false},
		};

		// Indexed by iconIndex; the sixth, empty entry lets index 5 add nothing after its
		// separator.
		gradeNames = new String[]
		{
			strings[30],
			strings[31],
			strings[32],
			strings[31],
			strings[30],
			"",
		};

		String[] names = new String[]
		{
			strings[33],
			strings[34],
			strings[35],
			strings[36],
			strings[37],
			strings[38],
			strings[39],
		};

		// Index 0 is empty, so prefixIndex 0 still adds the strings[53] separator but no word.
		prefixes = new String[]
		{
			"",
			strings[40],
			strings[41],
			strings[42],
			strings[43],
			strings[44],
		};

		qualities = new String[]
		{
			strings[45],
			strings[46],
			strings[47],
			strings[48],
			strings[49],
		};

		suffixes = new String[]
		{
			strings[50],
			strings[51],
			"",
		};

		// Any value other than 0 makes describeShort keep stat 1 and store a tenth of it as stat
		// 6.
		mode = 2;

		glowColors = new int[] {0x74FEF3, 0x32E200, 0xFEE600};
	}

	/**
	 * True only for exactly 1; the callers pass the template's animation[9] value to split off
	 * items that get the short text or are left out of listAvailable and listNotOwned.
	 */
	public static boolean isFlagged(int flag)
	{
		if (flag == 1) return true;
		return false;
	}

	/**
	 * ownerName must be non-null here, since equals is called on it.
	 */
	public final boolean isPlayerUnit()
	{
		return ownerName.equals(Game.display.currentMenu.name);
	}

	/**
	 * Inclusive on both ends, so 14, 15, 16, 17 and 18 qualify; these are the widths with
	 * specialHints rows.
	 */
	public static boolean isInRange(int value)
	{
		if (value >= 14 && value <= 18)
			return true;
		return false;
	}

	/**
	 * Any width below 13 counts, negatives included, matching the rows of typeHints.
	 */
	private static boolean isSpecial(int value)
	{
		if (value < 13)
			return true;
		return false;
	}

	public final MonsterInfo getInfo()
	{
		return GameData.findMonsterById(templateId);
	}

	/**
	 * Always returns three strings; for any type other than 3 all three stay empty.
	 */
	public final String[] getDetails()
	{
		String[] label = new String[3];

		label[0] = "";
		label[1] = "";
		label[2] = "";

		if (type == 3)
		{
			MonsterInfo info = GameData.findMonsterById(templateId);

			String upgradeText = "";

			if (this.upgrade > 0)
				upgradeText += strings[52] + this.upgrade;

			// Built but never used.
			new StringBuffer(String.valueOf(upgradeText)).append(strings[53]).append(suffixes[suffixIndex]).toString();

			// category is a byte, so adding it to the String concatenates its decimal value;
			// category 2 gives "2" followed by the name.
			label[0] = category +
					info.name +
					(this.upgrade > 0 ? strings[52] + this.upgrade : "");

			label[1] = strings[54] + price
					+ strings[55];

			label[2] = strings[56] + count
					+ strings[55];
		}

		return label;
	}

	/**
	 * Flagged templates get only name, tag and child lines; all others get the full title, price,
	 * weight, hints and timers.
	 */
	public final String describe(boolean includePrice)
	{
		String text = "";
		if (type == 3)
		{
			String upgradeText = "";
			MonsterInfo info = GameData.findMonsterById(templateId);
			// Title order is upgrade text, then suffix, prefix and quality, each preceded by
			// strings[53].
			if (!isFlagged(info.animation[9]))
			{
				if (this.upgrade > 0)
				{
					upgradeText = new StringBuffer(String.valueOf(upgradeText)).append(strings[52])
					.append(this.upgrade).toString();
				}
				String title = new StringBuffer(String.valueOf(upgradeText)).append(strings[53])
				.append(suffixes[suffixIndex]).toString();
				if (prefixIndex > -1)
				{
					title = new StringBuffer(String.valueOf(title)).append(strings[53])
					.append(prefixes[prefixIndex]).toString();
				}
				if (qualityIndex > -1)
				{
					title = new StringBuffer(String.valueOf(title)).append(strings[53])
					.append(qualities[qualityIndex]).toString();
				}

				// The category value serves as the marker before every wrapped line of the name.
				String body = new StringBuffer(String.valueOf(text)).append(joinWith(new StringBuffer(String.valueOf(info.name)).append(title)
				.toString(), new StringBuffer().append(category).toString())).toString();

				// strings[59] is appended only when the tag does not already contain strings[58].
				if (!tag.equals(""))
				{
					body = new StringBuffer(String.valueOf(body)).append(strings[57])
					.append(tag.toLowerCase())
					.append(tag.indexOf(strings[58]) > -1 ? "" : strings[59]).toString();
				}
				if (locked == 1)
				{
					body = new StringBuffer(String.valueOf(body)).append(strings[60]).toString();
				}
				if (info.width < 3 && info.width != 13 && !isInRange(info.width))
				{
					body = new StringBuffer(String.valueOf(body)).append(strings[61])
					.append(gradeNames[iconIndex]).toString();
				}
				if (iconIndex != -1 && info.width != 13 && info.width != 19 && !isInRange(info.width))
				{
					body = new StringBuffer(String.valueOf(body)).append(strings[61])
					.append(GameData.tipList[iconIndex]).toString();
				}
				// A stored price takes precedence; includePrice only matters when showPrice is
				// false.
				if (this.showPrice)
				{
					body = new StringBuffer(String.valueOf(body)).append(strings[62])
					.append(Game.formatNumber((long) price))
					.append(strings[63]).toString();
				}
				else if (includePrice)
				{
					// Integer maths: duration 5000 and upgrade 2 give 5000 / 5 + 2 * 1000 = 3000,
					// and duration 4999 would give 999 for the first term.
					body = new StringBuffer(String.valueOf(body)).append(strings[64])
					.append(Game.formatNumber((long) (info.duration / 5 + this.upgrade * 1000)))
					.append(strings[63]).toString();
				}
				// The check is on the template's linkedId but the number shown is this item's
				// debugCode.
				if (info.linkedId != -1)
				{
					body = new StringBuffer(String.valueOf(body)).append(strings[65])
					.append(debugCode).toString();
				}

				text = new StringBuffer(String.valueOf(body)).append(strings[66])
				.append(weight).toString();

				// Each child TileInfo adds one wrapped line built from its describe and getLabel
				// text, plus strings[67] when solid, with getFlag(variant == 1) as the marker.
				for (int i = 0; i < children.size(); i = (byte) (i + 1))
				{
					TileInfo child = (TileInfo) children.elementAt(i);
					String line = new StringBuffer(String.valueOf(child.describe(iconIndex))).append(child.getLabel())
					.append(child.isSolid() ? strings[67] : "").toString();
					text = new StringBuffer(String.valueOf(text)).append(joinWith(line,
					new StringBuffer(String.valueOf(child.getFlag(variant == 1))).toString())).toString();
				}

				// Any exception in the hint lines, for example qualityHints[-1] when qualityIndex
				// is -1, is absorbed, so only that hint is lost and the text built so far is kept.
				try
				{
					// Widths 13 and up are excluded here, so typeHints is never indexed past row
					// 12 by this block.
					if (prefixIndex > 0 && prefixIndex < 5 && info.width != 13 && info.width < 13)
					{
						if (info.width != 8)
						{
							text = new StringBuffer(String.valueOf(text)).append(joinWith(new StringBuffer(strings[68])
							.append(typeHints[info.width][0])
							.append(strings[69])
							.append(typeHints[info.width][1])
							.append(strings[70])
							.append(qualityHints[qualityIndex][0])
							.append(strings[71])
							.toString(), strings[72])).toString();
						}
						else if (this.rarity == 1)
						{
							text = new StringBuffer(String.valueOf(text)).append(joinWith(new StringBuffer(strings[73])
							.append(typeHints[info.width][0])
							.append(strings[69])
							.append(typeHints[info.width][1])
							.append(strings[70])
							.append(qualityHints[qualityIndex][0])
							.append(strings[71])
							.toString(), strings[72])).toString();
						}
						else
						{
							text = new StringBuffer(String.valueOf(text)).append(joinWith(new StringBuffer(strings[74])
							.append(typeHints[info.width][2])
							.append(strings[69])
							.append(typeHints[info.width][3])
							.append(strings[70])
							.append(qualityHints[qualityIndex][0])
							.append(strings[71])
							.toString(), strings[72])).toString();
						}
					}

					// Separate from the block above, so a width 14 to 18 item gets this hint
					// instead of the typeHints one.
					if (prefixIndex > 0 && prefixIndex < 5 && isInRange(info.width))
					{
						text = new StringBuffer(String.valueOf(text)).append(joinWith(new StringBuffer(strings[68])
						.append(specialHints[info.width - 14][0])
						.append(strings[70])
						.append(qualityHints[qualityIndex][0])
						.append(strings[71])
						.toString(), strings[72])).toString();
					}
				}
				catch (Exception e) {}
			}
			else
			{
				// Flagged templates skip the title, price, weight and hints but still list the tag
				// and children.
				text = new StringBuffer(String.valueOf(text)).append(info.name).toString();
				if (!tag.equals(""))
				{
					text = new StringBuffer(String.valueOf(text)).append(strings[57])
					.append(tag.toLowerCase())
					.append(tag.indexOf(strings[58]) > -1 ? "" : strings[59]).toString();
				}

				for (int i = 0; i < children.size(); i = (byte) (i + 1))
				{
					TileInfo child = (TileInfo) children.elementAt(i);
					String line = new StringBuffer(String.valueOf(child.describe(iconIndex))).append(child.getLabel())
					.append(child.isSolid() ? strings[67] : "").toString();
					text = new StringBuffer(String.valueOf(text)).append(joinWith(line,
					new StringBuffer(String.valueOf(child.getFlag(variant == 1))).toString())).toString();
				}
			}

			// timeLeft is in minutes, measured from startTime; if the elapsed time has already
			// passed it, the shown value is held at 1.
			if (this.timeLeft != 0)
			{
				long minutes;
				if ((minutes = this.timeLeft - (System.currentTimeMillis() - this.startTime) / 60000L) < 0L)
				{
					minutes = 1L;
				}

				// Example: 75 minutes left prints 1 with strings[76] and 15 with strings[77];
				// exactly 60 omits the minutes part, and 0 prints neither number.
				text = new StringBuffer(String.valueOf(text)).append(joinWith(new StringBuffer(strings[75])
				.append(minutes / 60L > 0L ? new StringBuffer(String.valueOf(minutes / 60L))
				.append(strings[76]).toString() : "")
				.append(minutes % 60L > 0L ? new StringBuffer(String.valueOf(minutes % 60L))
				.append(strings[77]).toString() : "").toString(), strings[72])).toString();
			}

			// extraText must be non-null here; an empty one is replaced by strings[79].
			if (this.expiresAt > 0L)
			{
				text = new StringBuffer(String.valueOf(text)).append(joinWith(this.ownerName, strings[72])).toString();
				text = new StringBuffer(String.valueOf(text)).append(joinWith(this.note, strings[72])).toString();
				text = new StringBuffer(String.valueOf(text)).append(joinWith(new StringBuffer(strings[78])
				.append(this.count)
				.append(strings[55])
				.toString(), strings[72])).toString();
				text = new StringBuffer(String.valueOf(text)).append(joinWith(this.extraText.equals("") ? strings[79] : new StringBuffer(String.valueOf(this.extraText)).append(strings[80])
				.toString(), strings[72])).toString();

				long remaining;
				// Under a minute left shows seconds, so 45000 ms prints 45 with strings[83];
				// 150000 ms prints 2 with strings[84]; zero or less prints strings[81].
				text = new StringBuffer(String.valueOf(text)).append(joinWith((remaining = this.expiresAt - System.currentTimeMillis()) <= 0L ? strings[81] : (remaining > 0L && remaining / 60000L == 0L ? (remaining > 0L ? new StringBuffer(strings[82]).append(remaining / 1000L)
				.append(strings[83]).toString() : "") : (remaining > 0L ? new StringBuffer(strings[82]).append(remaining / 60000L)
				.append(strings[84]).toString() : "")), strings[72])).toString();
			}
		}

		return text;
	}

	// Wraps the text and prefixes every wrapped line with the marker.
	public static String joinWith(String text, String marker)
	{
		String result = "";
		// 95 is the wrap width handed to the bold font; if it returns no lines, the result stays
		// empty.
		String[] lines = BitmapFont.boldFont.wrapText(text, 95);
		for (int i = 0; i < lines.length; i++)
		{
			result = new StringBuffer(String.valueOf(result)).append(strings[61])
			.append(marker)
			.append(lines[i])
			.toString();
		}

		return result;
	}

	/**
	 * Builds the compact card text: template title and stats for type 3, or stock and pending
	 * counts for a ready type 4 entry.
	 */
	public final String describeShort()
	{
		String text = "";
		// Any exception ends the method early with whatever text was built up to that point.
		try
		{
			// Same words as the first five gradeNames entries, indexed by iconIndex.
			String[] grades = {strings[30], strings[31], strings[32], strings[31], strings[30]};
			if (this.type == 3)
			{
				String upgradeText = "";
				MonsterInfo info = GameData.findMonsterById(this.templateId);
				// Templates 264 to 267 inclusive skip the stat block and list animation values 0
				// to 3 instead.
				if (this.templateId < 264 || this.templateId > 267)
				{
					if (this.upgrade > 0)
					{
						upgradeText = new StringBuffer(String.valueOf(upgradeText)).append(strings[85])
						.append(this.upgrade).toString();
					}
					text = new StringBuffer(String.valueOf(text)).append(strings[61])
					.append(info.name).toString();
					text = new StringBuffer(String.valueOf(text)).append(strings[53])
					.append(upgradeText).toString();
					if ((info.moveSpeed < 79 || info.moveSpeed > 137) && info.width != 13 && isInRange(info.width))
					{
						text = new StringBuffer(String.valueOf(text)).append(strings[61])
						.append(grades[this.iconIndex]).toString();
					}

					if (info.moveSpeed > 113 && info.moveSpeed <= 137 && info.width != 13)
					{
						text = new StringBuffer(String.valueOf(text)).append(strings[61])
						.append(GameData.tipList[this.iconIndex]).toString();
					}
					// Tier 0 adds a thousand per upgrade level, while other tiers add just one:
					// duration 2000 with upgrade 3 gives 5000 or 2003.
					if (info.tier == 0)
					{
						text = new StringBuffer(String.valueOf(text)).append(strings[86])
						.append(Game.formatNumber((long) (info.duration + this.upgrade * 1000)))
						.append(strings[53])
						.append(strings[87]).toString();
					}
					else
					{
						text = new StringBuffer(String.valueOf(text)).append(strings[86])
						.append(Game.formatNumber((long) (info.duration + this.upgrade)))
						.append(strings[88]).toString();
					}

					if (this.debugCode != -1)
					{
						text = new StringBuffer(String.valueOf(text)).append(strings[65])
						.append(this.debugCode).toString();
					}
					text = new StringBuffer(String.valueOf(text)).append(strings[66])
					.append(this.weight).toString();
					if (info.stageId != -1 && info.width != 13)
						text = new StringBuffer(String.valueOf(text)).append(strings[89])
						.append(GameScreen2.stages[this.iconIndex][GameScreen2.column].label).toString();
					// values must have at least ten entries, since the loop below reads indices 0
					// to 9.
					int[] values = GameData.scaleStats(this.level, this.templateId, info.width);
					// Applies to widths below 2, to 10 and 11, and to 14 to 18; with value 250 in
					// slot 1, mode 0 leaves 250 in slot 6 and 25 in slot 1, while any other mode
					// leaves 250 in slot 1 and puts 25 in slot 6.
					if (info.width < 2 || info.width == 10 || info.width == 11 || isInRange(info.width))
					{
						if (mode == 0)
						{
							values[6] = values[1];
							values[1] /= 10;
						}
						else
						{
							values[6] = values[1] / 10;
						}
					}
					// Only the stats flagged in the width's statVisible row are printed, each as
					// name, strings[90] and value.
					for (int i = 0; i < 10; i++)
					{
						if (statVisible[info.width][i])
						{
							text = new StringBuffer(String.valueOf(text)).append(strings[61])
							.append(statNames[i]).append(strings[90])
							.append(values[i]).toString();
						}
					}
				}
				else
				{
					text = new StringBuffer(String.valueOf(text)).append(info.name).toString();
					text = new StringBuffer(String.valueOf(text)).append(strings[91])
					.append(info.animation[0])
					.append(strings[67]).toString();

					text = new StringBuffer(String.valueOf(text)).append(strings[92])
					.append(info.animation[1])
					.append(strings[67]).toString();

					text = new StringBuffer(String.valueOf(text)).append(strings[93])
					.append(info.animation[2]).toString();

					text = new StringBuffer(String.valueOf(text)).append(strings[94])
					.append(info.animation[3]).toString();
				}
				// Runs for both the stat path and the 264 to 267 path.
				if (info.tier > 0)
				{
					text = new StringBuffer(String.valueOf(text)).append(joinWith(new StringBuffer(strings[95])
					.append(info.tier)
					.append(strings[96])
					.toString(), strings[72])).toString();
				}
			}
			// This branch starts again from a fresh buffer, so it ignores anything built earlier.
			if (this.type == 4 && this.ready)
			{
				text = new StringBuffer().append(ItemTable2.entries[this.entryIndex].name).toString();
				text = new StringBuffer(String.valueOf(text)).append(strings[86])
				.append(Game.formatNumber((long) GameData.sprites[this.entryIndex].value))
				.append(strings[97]).toString();
				// Deltas from 1 to 79 and below -1 add no line here.
				if (GameData.sprites[this.entryIndex].delta >= 80)
				{
					text = new StringBuffer(String.valueOf(text)).append(strings[98])
					.append(GameData.sprites[this.entryIndex].delta)
					.append(strings[53])
					.append(ItemTable2.entries[this.entryIndex].unit).toString();
				}
				else if (GameData.sprites[this.entryIndex].delta == 0)
				{
					text = new StringBuffer(String.valueOf(text)).append(strings[99])
					.toString();
				}
				else if (GameData.sprites[this.entryIndex].delta == -1)
				{
					text = new StringBuffer(String.valueOf(text)).append(strings[100])
					.toString();
				}
				// The owned count comes from the current menu's dataIds at the same index as the
				// entry.
				int owned = Game.display.currentMenu.dataIds[this.entryIndex];
				int pendingAmount = 0;
				// There is no break, so if several pending items share the entry index, the last
				// one's duration is used.
				for (int i = 0; i < Board2.current().effects2.size(); i++)
				{
					Item other = (Item) Board2.current().effects2.elementAt(i);
					if (other.entryIndex == this.entryIndex)
						pendingAmount = other.duration;
				}

				if (pendingAmount == 0)
				{
					text = new StringBuffer(String.valueOf(text)).append(strings[101])
					.append(owned)
					.append(strings[102]).toString();
				}
				else
				{
					text = new StringBuffer(String.valueOf(text)).append(strings[101])
					.append(owned).append(strings[85])
					.append(pendingAmount)
					.append(strings[102]).toString();
				}
				// Example: 990 owned plus 10 pending gives 1000, which reaches the 999 threshold
				// and appends strings[103].
				if (owned + pendingAmount >= 999)
				{
					text = new StringBuffer(String.valueOf(text)).append(strings[103]).toString();
				}
				return text;
			}
		}
		catch (Exception e) {}
		return text;
	}

	/**
	 * Unlike describe, this never checks type or the animation flag, uppercases the tag and always
	 * adds strings[59], and reads children with getFlag(false).
	 */
	public final String describeFull()
	{
		String text = "";
		String upgradeText = "";
		MonsterInfo info = GameData.findMonsterById(this.templateId);
		if (this.upgrade > 0)
		{
			upgradeText = new StringBuffer(String.valueOf(upgradeText)).append(strings[52])
			.append(this.upgrade).toString();
		}
		String title = new StringBuffer(String.valueOf(upgradeText)).append(strings[53])
		.append(suffixes[this.suffixIndex]).toString();
		if (this.prefixIndex > -1)
		{
			title = new StringBuffer(String.valueOf(title)).append(strings[53])
			.append(prefixes[this.prefixIndex]).toString();
		}
		if (this.qualityIndex > -1)
		{
			title = new StringBuffer(String.valueOf(title)).append(strings[53])
			.append(qualities[this.qualityIndex]).toString();
		}
		text = new StringBuffer(String.valueOf(text)).append(joinWith(new StringBuffer(String.valueOf(info.name)).append(title).toString(), new StringBuffer()
		.append(category).toString())).toString();

		if (!this.tag.equals(""))
		{
			text = new StringBuffer(String.valueOf(text)).append(strings[57])
			.append(this.tag.toUpperCase())
			.append(strings[59]).toString();
		}
		if (this.debugCode != -1)
		{
			text = new StringBuffer(String.valueOf(text)).append(strings[65])
			.append(this.debugCode).toString();
		}

		text = new StringBuffer(String.valueOf(text)).append(strings[66])
		.append(this.weight).toString();

		// The stage label comes from GameScreen2.stages at this item's iconIndex and the current
		// GameScreen2.column.
		if (this.iconIndex != -1)
		{
			text = new StringBuffer(String.valueOf(text)).append(strings[104])
			.append(GameScreen2.stages[this.iconIndex][GameScreen2.column].label).toString();
		}

		for (int i = 0; i < children.size(); i = (byte) (i + 1))
		{
			TileInfo child = (TileInfo) children.elementAt(i);
			String line = new StringBuffer(String.valueOf(child.describe(this.iconIndex))).append(child.getLabel()).append(child.isSolid() ? strings[67] : "").toString();

			text = new StringBuffer(String.valueOf(text)).append(joinWith(line, new StringBuffer(String.valueOf(child.getFlag(false)))
			.toString())).toString();
		}

		// Only a positive price is shown; zero and negative prices print nothing.
		if (this.price > 0)
		{
			text = new StringBuffer(String.valueOf(text)).append(strings[105])
			.append(Game.formatNumber((long) this.price)).toString();
			// Built but never used.
			new StringBuffer(String.valueOf(this.price))
			.append(strings[106])
			.append(Game.formatNumber((long) this.price)).toString();
		}
		return text;
	}

	/**
	 * Each filter walks AnimatedActor.cacheA in order and casts every element to Item, so the
	 * cache must hold only Items; an empty cache yields an empty Vector.
	 */
	public static Vector listByKind(int kind)
	{
		Vector result = new Vector();
		for (int i = 0; i < AnimatedActor.cacheA.size(); i++)
		{
			Item item;
			if ((item = (Item) AnimatedActor.cacheA.elementAt(i)).category == kind)
			{
				result.addElement(item);
			}
		}

		return result;
	}

	public static Vector listByKinds(int kind, int otherKind)
	{
		Vector result = new Vector();
		for (int i = 0; i < AnimatedActor.cacheA.size(); i++)
		{
			Item item;
			if ((item = (Item) AnimatedActor.cacheA.elementAt(i)).category == kind || item.category == otherKind)
			{
				result.addElement(item);
			}
		}

		return result;
	}

	/**
	 * Keeps items outside the given category whose template width is below 13.
	 */
	public static Vector listOthers(int kind)
	{
		Vector result = new Vector();
		for (int i = 0; i < AnimatedActor.cacheA.size(); i++)
		{
			Item item;
			if ((item = (Item) AnimatedActor.cacheA.elementAt(i)).category != kind)
			{
				if (isSpecial(GameData.findMonsterById(item.templateId).width))
				{
					result.addElement(item);
				}
			}
		}

		return result;
	}

	/**
	 * Keeps items in the category that have prefixIndex 1 and a template width from 14 to 18.
	 */
	public static Vector listActive(int kind, int other)
	{
		Vector result = new Vector();
		for (int i = 0; i < AnimatedActor.cacheA.size(); i++)
		{
			Item item;
			if ((item = (Item) AnimatedActor.cacheA.elementAt(i)).category == kind && item.prefixIndex == 1)
			{
				if (isInRange(GameData.findMonsterById(item.templateId).width))
				{
					result.addElement(item);
				}
			}
		}

		return result;
	}

	/**
	 * Keeps items whose template animation[9] is not 1, which are not locked and have no timer
	 * running.
	 */
	public static Vector listAvailable()
	{
		Vector result = new Vector();
		for (int i = 0; i < AnimatedActor.cacheA.size(); i++)
		{
			Item item;
			MonsterInfo info;
			if (!isFlagged((info = GameData.findMonsterById((item = (Item) AnimatedActor.cacheA.elementAt(i)).templateId)).animation[9]) && item.locked == 0 && item.timeLeft == 0)
			{
				result.addElement(item);
			}
		}

		return result;
	}

	/**
	 * Requires a width below 13 and no timer, plus either state 1 or a non-zero category.
	 */
	public static Vector listEnabled()
	{
		Vector result = new Vector();
		for (int i = 0; i < AnimatedActor.cacheA.size(); i++)
		{
			Item item;
			MonsterInfo info;
			if (isSpecial((info = GameData.findMonsterById((item = (Item) AnimatedActor.cacheA.elementAt(i)).templateId)).width)
					&& item.timeLeft == 0 && (item.state == 1 || item.category != 0))
			{
				result.addElement(item);
			}
		}
		return result;
	}

	/**
	 * The only test is that the template's animation[9] is not 1, so this is a superset of
	 * listAvailable.
	 */
	public static Vector listNotOwned()
	{
		Vector result = new Vector();
		for (int i = 0; i < AnimatedActor.cacheA.size(); i++)
		{
			Item item;
			MonsterInfo info;
			if (!isFlagged((info = GameData.findMonsterById((item = (Item) AnimatedActor.cacheA.elementAt(i)).templateId)).animation[9]))
			{
				result.addElement(item);
			}
		}
		return result;
	}

	/**
	 * The sprite is always drawn; the overlay is drawn only from upgrade 13 up, 9 pixels up and
	 * left of the sprite position in a 17 by 17 box.
	 */
	public final void draw(Graphics graphics, int x, int y)
	{
		SpriteManager.drawSprite(graphics, GameData.findMonsterById(this.templateId).frame, x, y);
		if (this.upgrade > 12)
		{
			GameData.drawProgressBar(graphics, x - 9, y - 9, 17, 17, this.animTick, glowColors[this.upgrade - 13], 16516369);
			// Starting from 0, the tick runs 0, 3, …, 66, then 69 exceeds 68 and resets it, giving
			// a cycle of 23 draws.
			this.animTick += 3;
			if (this.animTick > 68)
			{
				this.animTick = 0;
			}
		}
	}

	/**
	 * Values 1 to 5 return themselves; 0, negatives and anything above 5 return 0.
	 */
	private static int levelBonus(int value)
	{
		switch (value)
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

	// Unmasks the data with a rotating key, then reads length-prefixed strings into the table.
	private static void strDes(String data, int key, String[] table, int offset)
	{
		char[] chars = data.toCharArray();
		for (int i = 0; i < chars.length; i++)
		{
			int mask;
			// The mask repeats every seven characters, so characters 0, 7 and 14 share the same
			// mask.
			switch (i % 7)
			{
			case 0:
				mask = 0x2AA2;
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
				mask = 0x4C86;
				break;

			default:
				mask = 0x9342;
				break;
			}
			// XOR with the same combined value reverses itself, so applying this pass twice
			// restores the input.
			chars[i] ^= key ^ mask;
		}

		int pos = 0;
		int index = offset;
		// Each entry starts with one char giving its length; entries are stored at consecutive
		// indices from offset, so table must have room for all of them.
		while (pos < chars.length)
		{
			char length = chars[pos];
			pos++;
			// A length running past the end of the data makes the String constructor throw
			// IndexOutOfBoundsException; interning makes equal entries share one instance.
			table[index] = new String(chars, pos, length).intern();
			pos += length;
			index++;
		}
	}

	public static void clears()
	{
	}
}
