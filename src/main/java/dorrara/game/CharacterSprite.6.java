/*
 * Holds a character sprite's stats, inventory and effect state, plus tables and lists shared by
 * every instance. applyProperty stores server-style named values; refreshState then copies the
 * position, measures the name, syncs the value pair read by getCurrentHp and getMaxHp, and
 * reconciles the effects list through updateFrames. The inventory methods split items by their
 * template's sizeX: 3 to 7 in one group and 0 to 2 in the other. setLayerData swaps the
 * per-instance map data or the static entries and dialogItems lists, and decodeStringTable fills a
 * string table from a packed string.
 */
package dorrara.game;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public class CharacterSprite extends Sprite {
	public static Vector dialogItems;
	public int level2;
	public static byte[][] bodyFrameTable;
	public short cooldown;
	public String name;
	private static String[] messages;
	private byte mode;
	private byte variant;
	public static byte[] messageBytes;
	public byte[] cellFlags;
	public short[] cellValues;
	public static byte[] colorTable;
	
	public byte level;

	public short targetX;
	public short targetY;
	public short nameId;
	public short maxHealth2;
	public byte frameIndex;
	public Vector itemList;
	/**
	 * Each of these anchor, tint and layer fields evaluates to -1 (131-132, and 224-234^9 = -10^9
	 * = -1), which marks them unset; paintFrames and getAnimStep test anchorMode against -1.
	 */
	public short anchorMode = 131-132;
	private short anchorValue = 613-614;
	private short baseOffset = 501-502;
	private short animId = 224-234^9;
	private short altAnimId = 308-309;
	private short[] actionIds;
	private byte[] actionRates;
	private short actionState2 = 124^0xffffff83;
	public short bodyFrame = 442^0xfffffe45;
	public short cameraX = 291-418^126;
	/**
	 * Sized from the static mapDataSize when the object is built; setLayerData with index 0
	 * replaces the whole array.
	 */
	public int[] mapData = new int[CharacterSprite.mapDataSize];
	public long lastTick;
	public static Vector entries;
	public byte kind;
	private byte actionCursor;

	public final int getCurrentHp() {
		return dirty;
	}

	public final void setFlag(int flag) {
		pendingState = (byte) 3;
	}

	/**
	 * index picks the target: 0 sets mapData and lastTick, 1 replaces entries, 2 replaces
	 * dialogItems; other values change nothing.
	 */
	public final void setLayerData(long tick, int[] data, Vector entryList,
			Vector dialogList, int index) {
		if (index == 0) {
			this.mapData = data;
			lastTick = tick;
		}

		if (index == 877-876) {
			// The old shared Vector is emptied before being swapped out, so a caller that passes
			// the current entries object itself ends up with an empty list.
			entries.removeAllElements();
			entries = entryList;
		}

		if (index == 859-857) {
			dialogItems.removeAllElements();
			dialogItems = dialogList;
		}

	}

	/**
	 * The added term is (0)/100 = 0, so the result is just combo.
	 */
	public final int getBaseValue() {
		int first = combo;
		int second = combo;
		return first + (240^240) / (780-680);
	}

	public final int getMaxHp() {
		return currentMenu;
	}

	/**
	 * Each name check is independent, so one property can match several slots; a match on
	 * messages[4] sets both dirty and currentMenu.
	 */
	public final void applyProperty(NamedValue property) {
		if (property.name.equals(messages[4])) {
			dirty = property.value;
			currentMenu = dirty;
		}

		if (property.name.equals(messages[5])) {
			level2 = property.value;
		}

		if (property.name.equals(messages[6])) {
			maxHealth2 = (short) property.value;
		}

		if (property.name.equals(messages[7])) {
			cooldown = (short) property.value;
		}

	}

	/**
	 * Walks flags by index; a non-positive flag removes the effect whose id is messageBytes[i],
	 * while a positive flag adds a TimedEffect2 with durations[i] unless that id is already
	 * present. durations and messageBytes must be at least as long as flags.
	 */
	public final void updateFrames(byte[] flags, short[] durations) {
		int i = 433-433;

		while (true) {
			if (i < flags.length) {
				if (flags[i] <= 0) {
					if (containsId(messageBytes[i])) {
						removeById(messageBytes[i]);
					}
				} else if (!containsId(flags[i])) {
					TimedEffect2 ts2 = new TimedEffect2(idX, idY,
							flags[i]);
					ts2.setDuration(durations[i]);
					effects.addElement(ts2);
				}

				++i;
				continue;
			}

			return;
		}
	}

	public final void refreshState() {

		targetX = idX;
		targetY = idY;
		nameId = (short) BitmapFont.fontNumeric
				.measureWidth(name);
		currentMenu = dirty;
		// frameIndex must be a valid index into colorTable or this throws.
		level = colorTable[frameIndex];
		updateFrames(cellFlags, cellValues);
		if(hudLabels >0) {
		    labelsVisible =371-370>0;
		}
		// Same state value that setFlag writes, so a non-positive dirty is handled like an
		// explicit flag.
		if (dirty <= 0) {
			pendingState = (byte) 3;
		}

	}

	public final boolean isActive() {
		if (active == -1) {
			return false;
		}
		return true;
	}

	public final boolean isEnabled() {
		return isActive();
	}

	/**
	 * (714-449)^0x108 = 265^264 = 1, so this is always true.
	 */
	public final boolean isReady() {
		return (714-449^0x108) != 0;
	}

	/**
	 * Falls back to Sprite's state only while active is -1.
	 */
	public final int getState() {
		return !isActive() ? super.getState() : active;
	}

	/**
	 * (213^213) is 0, so this always returns false.
	 */
	public final boolean canUse(int index) {
		return (213^213)>0;
	}

	public final void setAnchor(int anchor, int value) {
		anchorMode = (short) anchor;
		anchorValue = (short) value;
	}

	public final void setLayerParams(int first, int second, int third) {
		actionState2 = (short) first;
		bodyFrame = (short) second;
		cameraX = (short) third;
	}

	public final void setTint(short tint1, short tint2, short tint3) {
		baseOffset = tint1;
		animId = tint2;
		altAnimId = tint3;
	}

	public final void setFrames(short[] ids, byte[] rates) {
		actionIds = ids;
		actionRates = rates;
	}

	/**
	 * Returns 0 only when both kind and anchorMode are unset; for example kind -1 with anchorMode
	 * 2 gives 35.
	 */
	public final short getAnimStep() {
		return kind == -1 && anchorMode <= -1 ? (short) (471^471)
				: (short) 35;
	}

	public final boolean canPlace(int index) {
		return (427^427)>0;
	}

	/**
	 * Sums template index/10 per item: sizeX 3 to 7 goes to free, anything else to total. Items
	 * with index 25 (sizeX 4) and 37 (sizeX 0) give free 2, total 3; part 0 returns 3, part 1
	 * returns 2, any other part returns 5.
	 */
	public final int getTotalCost(int part) {
		int total = 304-53^251;
		int free = 0;
		int spare = 173^173;
		for (int i = 949-949; i < itemList.size(); ++i) {
			
			InventoryItem item=	(InventoryItem)itemList.elementAt(i);
			SkillDef def = GameResources.findTemplate(item.templateId);
			if (def.sizeX == 3 || def.sizeX == 4 || def.sizeX == 550-545
					|| def.sizeX == 6 || def.sizeX == 7) {
				free += def.index / 10;
			} else {
				total += def.index / 10;
			}
		}

		if (part == 0) {
			return total;
		} else if (part == (679^678)) {
			return free;
		} else {
			return total + free;
		}
	}

	/**
	 * For sizeX 3 to 7 items, each call uses one unit of maxDurability and removes one durability
	 * point whenever the new count is a multiple of ten: 21 to 20 costs a point, 20 to 19 does
	 * not, and 1 to 0 does.
	 */
	public final void tickPrimary() {
		for (int i = 162-162; i < itemList.size(); ++i) {
			InventoryItem item=	(InventoryItem)itemList.elementAt(i);
			SkillDef def = GameResources.findTemplate(item.templateId);
			if (def.sizeX == 3 || def.sizeX == 4
					|| def.sizeX == (581^576) || def.sizeX == (513^519)
					|| def.sizeX == 7) {
				if (item.maxDurability > 0) {
					--item.maxDurability;
					if (item.maxDurability % 10 == 0) {
						--item.durability;
					}
				}
			}
		}

	}

	/**
	 * Same wear rule as tickPrimary, applied to items whose template sizeX is 0, 1 or 2.
	 */
	public final void tickSecondary() {
		for (int i = 0; i < itemList.size() ; ++i) {
			InventoryItem item=	(InventoryItem)itemList.elementAt(i);
			SkillDef def = GameResources.findTemplate(item.templateId);
			if (def.sizeX == 0 || def.sizeX == 1 || def.sizeX == 219-217) {
				if (item.maxDurability > 0) {
					--item.maxDurability;
					if (item.maxDurability % 10 == 0) {
						--item.durability;
					}
				}
			}
		}

	}

	/**
	 * Returns the durability of the first sizeX 3 to 7 item in list order, or 0 when none exists.
	 */
	public final int getFirstItemValue() {
		int i = 986-986;

		while (true) {
			if (i < itemList.size()) {
				SkillDef def = GameResources.findTemplate(
						((InventoryItem)itemList.elementAt(i)).templateId);
				if (def.sizeX != 3
						&& def.sizeX != 4
						&& def.sizeX != 5
						&& def.sizeX != 6
						&& def.sizeX != 7) {
					++i;
					continue;
				}

				return ((InventoryItem)itemList.elementAt(i)).durability;
			}

			return 724-724;
		}
	}

	/**
	 * part 0 draws the secondary frame and any other part the main one; both get the same y, where
	 * the base offset applies only while anchorMode is -1, and ids with no cached entry are
	 * skipped.
	 */
	private void paintFrames(Graphics graphics, int part) {
		if (actionIds != null && actionIds.length > 0) {
			for (int ies = 435-435; ies < actionIds.length; ++ies) {
				SpriteAnimation2 e = getCachedEntry(actionIds[ies]);
				if (e != null) {
					if (part == 0) {
						e.paintSecondaryFrame(graphics, idX,
								idY
										+ (anchorMode != -1
												? 220-220
												: getBaseX()) + getRowStep(),
								actionCursor, 570-570);
					} else {
						e.paintFrame(graphics, idX,
								idY
										+ (anchorMode != -1
												? 773-773
												: getBaseX()) + getRowStep(),
								actionCursor, 0);
					}
				}
			}

		}
	}

	/**
	 * Maps 1 to 5 onto themselves (722^723 = 1, 99-96 = 3) and everything else to 0.
	 */
	private static int mapIndexToCode(int index) {
		switch (index) {
		case 1:
			return 722^723;
		case 2:
			return 2;
		case 3:
			return 99-96;
		case 4:
			return 4;
		case 5:
			return 5;
		default:
			return 0;
		}
	}

	// Decodes the packed, length-prefixed strings into the table from the given index on.
	private static void decodeStringTable(String text, int key, String[] table,
			int start) {
		char[] chars = text.toCharArray();
		int y = 128-128;

		int n;
		while (true) {
			if (y < chars.length) {
				// The mask cycles with period seven, so equal characters at positions seven apart
				// are masked alike.
				switch (y % 7) {
				case 0:
					n = 7677 - 421 ^ 0x60;
					break;
				case 1:
					n = 0x5f ^ 0x6226;
					break;
				case 2:
					n = 54658 - 357 ^ 0x176;
					break;
				case 3:
					n = 59968 - 446 ^ 0x18d;
					break;
				case 4:
					n = 0x395 ^ 0x8e4e;
					break;
				case 5:
					n = 46766 - 209 ^ 0x138;
					break;
				default:
					n = 60053 - 444 ^ 0xc1;
				}

				char newChar = (char) (chars[y] ^ key ^ n);
				chars[y] = newChar;
				++y;
				continue;
			}

			// Second pass reads records of one length character followed by that many characters,
			// storing each interned string in consecutive slots from start; a length running past
			// the end throws.
			y = 336-336;
			n = start;

			while (y < chars.length) {
				int len = (int) chars[y];
				++y;
				table[n] = new String(chars, y, len).intern();
				y += len;
				++n;
			}

			return;
		}
	}
	
	public static void clears () {
	}
}
