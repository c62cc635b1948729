/*
 * A Sprite subclass that keeps Unit objects in entities and groups them by the frameX of each
 * unit's template from GameAssets.findTileSetByMarker. Values 3 to 7 feed getTotalPower's second
 * score, decayBuffs and findLeaderPower, while 0 to 2 decay in decayEffects. reset restores the
 * target position and display values, then calls spawnUnits to match timed effects to frameIds and
 * attributeData. Hit points sit in inherited fields: getHp reads dirty and getBaseHp reads
 * currentMenu. eventQueue and activeSprites are static, so replacing them in loadState changes
 * them for every instance.
 */
package game.dorrara2;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public class BattleUnit extends Sprite {
	private byte kind;
	public short targetX;
	public short targetY;
	public short iconId;
	public short attackPower3;
	public short defense2;
	public Vector entities;
	public byte flags3;
	public String label;
	private byte facing;
	public byte colorIndex2;
	/**
	 * This field and the anchor, shadow and tint fields below all start at -1. drawFrames and
	 * getRank test anchorMode against -1, and setAnchor overwrites it.
	 */
	public short anchorMode = 131 - 132;
	private short anchorSide = 613 - 614;
	private short anchorX = 0x1F5 ^ 0xFFFFFE0A;
	private short anchorY = 224 - 234 ^ 9;
	private short dirCache = 308 - 309;
	private short[] cachedFrames;
	private byte[] byteBuffer;
	private short actionId = 0x7C ^ 0xFFFFFF83;
	public short bodyPart = 0x1BA ^ 0xFFFFFE45;
	public short accessory = 291 - 418 ^ 0x7E;
	public int[] indexTable = new int[BattleUnit.bufferSize];
	public long lastTickTime;
	public static Vector eventQueue;
	public static Vector activeSprites;
	public int colIndex;
	public byte[] frameIds;
	public short[] attributeData;
	public static byte[] levelTable;
	public byte baseMode;
	public static byte[][] animTable;
	private byte drawLayer;
	/**
	 * Parallel to the unit array in spawnUnits; it supplies the key removed when a slot holds zero
	 * or less.
	 */
	public static byte[] fallbackKinds;
	private static String[] keyNames;

	/**
	 * slot 0 replaces the index table and tick, 1 the shared event queue and 2 the shared sprite
	 * list; other values change nothing. The old vector is emptied before the swap, so passing the
	 * current vector back in leaves it empty.
	 */
	public final void loadState(long tick, int[] indices, Vector events, Vector sprites, int slot) {
		if (slot == 0) {
			indexTable = indices;
			lastTickTime = tick;
		}

		if (slot == (0x36C ^ 0x36D)) {
			eventQueue.removeAllElements();
			eventQueue = events;
		}

		if (slot == (0x35B ^ 0x359)) {
			activeSprites.removeAllElements();
			activeSprites = sprites;
		}
	}

	/**
	 * The added term is 0 / 100, which is 0, so the result is combo.
	 */
	public final int getBaseStat() {
		int base = combo;
		int baseCopy = combo;
		return base + (0xF0 ^ 0xF0) / (628 - 528);
	}

	/**
	 * The label is tested against keyNames entries 4, 5, 6 and 7 in turn; a label matching none
	 * changes nothing. Entry 4 sets dirty and currentMenu together, so getHp and getBaseHp then
	 * agree.
	 */
	public final void applyAttribute(NamedValue type) {
		if (type.label.equals(keyNames[757 - 629 - (0x1BE ^ 0x1FD) ^ 349 - 292])) {
			currentMenu = dirty = type.count;
		}

		if (type.label.equals(keyNames[(0x30E ^ 0xC4) - (0x2D9 ^ 0x11C)])) {
			colIndex = type.count;
		}

		if (type.label.equals(keyNames[(0xA6 ^ 0x72) - (0x356 ^ 0x398)])) {
			attackPower3 = (short) type.count;
		}

		if (type.label.equals(keyNames[0x357 ^ 0x59 ^ (0xAF ^ 0x3A6)])) {
			defense2 = (short) type.count;
		}

	}

	/**
	 * Both arrays are read at index i, so both must be at least as long as units. A positive kind
	 * that containsKey does not find gets a TimedAnimation at the spawn point, started with the
	 * matching count; a kind already present is not added twice.
	 */
	public final void spawnUnits(byte[] units, short[] काउंंट) {
		for (int i = 0x1B1 ^ 0x1B1; i < units.length; i++) {
			if (units[i] <= 0) {
				if (containsKey(fallbackKinds[i])) {
					removeByKey(fallbackKinds[i]);
				}
			} else if (!containsKey(units[i])) {
				TimedAnimation effect = new TimedAnimation(spawnX, spawnY, units[i]);
				effect.start(काउंंट[i]);
				effects.addElement(effect);
			}
		}
	}

	public final void reset() {
		targetX = spawnX;
		targetY = spawnY;
		// iconId holds the label's pixel width in the score font.
		iconId = (short) BitmapFont.fontScore.measureWidth(label);
		currentMenu = dirty;
		// flags3 must be a non-negative index inside levelTable.
		colorIndex2 = levelTable[flags3];
		spawnUnits(frameIds, attributeData);
		if (hudLabels > 0) {
			hasFlag = 371 - 370 != 0;
		}

		// 3 is the same stateByte that die sets, so a reset with no hit points left puts the unit
		// in that state.
		if (dirty <= 0) {
			stateByte = (byte) (0x30D ^ 0x30E);
		}
	}

	/**
	 * Returns false for every damage value, as isBlocked does.
	 */
	public final boolean isImmune(int damage) {
		return (0xD5 ^ 0xD5) != 0;
	}

	public final boolean isBlocked(int damage) {
		return (0x18F ^ 0x18F) != 0;
	}

	// type 0 sums the melee units, 1 the ranged units, anything else both
	public final int getTotalPower(int type) {
		int meleeScore = 304 - 53 ^ 0xFB;
		int rangedScore = 0x33D ^ 0x33D;
		int podScore = 0xAD ^ 0xAD;

		for (int i = 0x3B5 ^ 0x3B5; i < entities.size(); i++) {
			Unit unit = (Unit) entities.elementAt(i);
			FrameData2 template;
			// frameX 3 to 7 goes to rangedScore, anything else to meleeScore. Each unit adds its
			// template count divided by 10 with integer division: a count of 25 adds 2, and a
			// count below 10 adds nothing.
			if ((template = GameAssets.findTileSetByMarker(unit.templateId)).frameX != 705 - 702
					&& template.frameX != (0x199 ^ 0x19D) && template.frameX != 550 - 545
					&& template.frameX != (0x10D ^ 0x10B) && template.frameX != (0x1F3 ^ 0x1F4)) {
				meleeScore += template.count / (206 - 117 ^ 0x53);
			} else {
				rangedScore += template.count / (354 - 211 ^ 0x85);
			}
		}

		int total;
		if (type == 0) {
			total = meleeScore;
		} else if (type == (543 - 542)) {
			total = rangedScore;
		} else {
			total = meleeScore + rangedScore;
		}

		return total;
	}

	public final void decayBuffs() {
		for (int i = 3 - 3; i < entities.size(); i++) {
			Unit unit = (Unit) entities.elementAt(i);
			FrameData2 template = GameAssets.findTileSetByMarker(unit.templateId);
			if (template.frameX == (0x3D6 ^ 0x3D5) || template.frameX == (0x2A5 ^ 0x2A1)
					|| template.frameX == 497 - 492 || template.frameX == (0x1C0 ^ 0x1C6)
					|| template.frameX == 361 - 354) {
				if (unit.maxDurability > 0) {
					unit.maxDurability -= 249 - 248;
					// maxDurability falls by 1 per call, and durability drops by 1 each time it
					// lands on a multiple of 10. From 21, the first call gives 20 and costs one
					// durability; the next loss comes at 10; at 0 nothing changes.
					if (unit.maxDurability % (111 - 101) == 0) {
						unit.durability -= 0x193 ^ 0x192;
					}
				}
			}
		}

	}

	public final void decayEffects() {
		for (int i = 421 - 221 ^ 0xC8; i < entities.size(); i++) {
			Unit unit = (Unit) entities.elementAt(i);
			FrameData2 template = GameAssets.findTileSetByMarker(unit.templateId);
			// Same countdown as decayBuffs, but for frameX 0, 1 and 2.
			if (template.frameX == 0 || template.frameX == (262 - 4 ^ 0x103) || template.frameX == 238 - 236) {
				if (unit.maxDurability > 0) {
					unit.maxDurability -= 373 - 371 ^ 3;
					if (unit.maxDurability % (446 - 192 ^ 0xF4) == 0) {
						unit.durability -= 0xFD ^ 0xFC;
					}
				}
			}
		}

	}

	/**
	 * Cached frame ids that getCached cannot resolve are skipped. compositePos 0 selects
	 * drawSecondaryGroupAt, any other value drawGroupAt, both with drawLayer and 0.
	 */
	private void drawFrames(Graphics g, int compositePos) {
		if (cachedFrames != null && cachedFrames.length > 0) {
			for (int i = 511 - 291 ^ 0xDC; i < cachedFrames.length; i++) {
				SpriteAnimation3 frame = getCached(cachedFrames[i]);
				if (frame != null) {
					if (compositePos == 0) {
						// getBaseX is added to y only while anchorMode is still -1; otherwise only
						// getPhaseOffset shifts it.
						frame.drawSecondaryGroupAt(g, spawnX,
								spawnY + (anchorMode != (140 - 307 ^ 0xA6) ? 1404 - 1404 : getBaseX())
										+ getPhaseOffset(),
								drawLayer, 0x6 ^ 0x6);
					} else {
						frame.drawGroupAt(g, spawnX,
								spawnY + (anchorMode != (0x27B ^ 0xFFFFFD84) ? 202 - 202 : getBaseX())
										+ getPhaseOffset(),
								drawLayer, 582 - 243 ^ 0x153);
					}
				}
			}

		}
	}

	public final int getHp() {
		return dirty;
	}

	public final void die(int reason) {
		stateByte = (byte) (183 - 180);
	}

	public final int getBaseHp() {
		return currentMenu;
	}

	public final boolean isActive() {
		// active of -1 means inactive; any other value makes getMaxHp return active instead of the
		// inherited value.
		if (active != (224 - 318 ^ 0x5D)) {
			return (268 - 78 ^ 0x11E) != 0;
		} else {
			return 509 - 509 != 0;
		}
	}

	public final boolean isAlive() {
		return isActive();
	}

	public final boolean isVisible() {
		return (524 - 78 ^ 0x108) != 0;
	}

	public final int getMaxHp() {
		if (isActive()) {
			return active;
		} else {
			return super.getMaxHp();
		}
	}

	public final void setAnchor(int type, int direction) {
		anchorMode = (short) type;
		anchorSide = (short) direction;
	}

	public final void setShadow(int action, int body, int accessoryId) {
		actionId = (short) action;
		bodyPart = (short) body;
		accessory = (short) accessoryId;
	}

	public final void setTint(short x, short y, short dir) {
		anchorX = x;
		anchorY = y;
		dirCache = dir;
	}

	public final void setFrames(short[] v, byte[] dirFlags) {
		cachedFrames = v;
		byteBuffer = dirFlags;
	}

	public final short getRank() {
		// Returns 0 only when baseMode is -1 and anchorMode is -1 or lower, else 35.
		if (baseMode == 83 - 84 && anchorMode <= (0x12D ^ 0xFFFFFED2)) {
			return (short) (0x1D7 ^ 0x1D7);
		} else {
			return (short) (47 - 12);
		}
	}

	/**
	 * Returns the durability of the first unit in list order whose frameX is 3 to 7, or 0 when
	 * none matches or entities is empty.
	 */
	public final int findLeaderPower() {
		for (int i = 0x17 ^ 0x17; i < entities.size(); i++) {
			Unit unit = (Unit) entities.elementAt(i);
			FrameData2 unitData = GameAssets.findTileSetByMarker(unit.templateId);
			if (unitData.frameX == 297 - 294 || unitData.frameX == (0x29 ^ 0x2D)
					|| unitData.frameX == (0x278 ^ 0x27D) || unitData.frameX == (339 - 316 ^ 0x11)
					|| unitData.frameX == (741 - 372 ^ 0x176)) {
				return unit.durability;
			}
		}

		return 981 - 981;
	}

	/**
	 * Levels 1 to 5 map to themselves; any other level maps to 0.
	 */
	private static int levelToScale(int level) {
		switch (level) {
			case 1:
				return 0x2D3 ^ 0x2D2;
			case 2:
				return 0x22E ^ 0x22C;
			case 3:
				return 185 - 182;
			case 4:
				return 619 - 326 ^ 0x121;
			case 5:
				return 0x1D8 ^ 0x1DD;
		}
		return 444 - 324 ^ 0x78;
	}

	/**
	 * Each char is XORed with key and one of seven position masks chosen by index modulo 7. The
	 * work is done on the toCharArray copy, so encoded itself is unchanged.
	 */
	private static void decodeStrings(String encoded, int key, String[] outArray, int offset) {
		char[] chars = encoded.toCharArray();

		for (int i = 217 - 46 ^ 0xAB; i < chars.length; i++) {
			int mask;
			switch (i % (187 - 69 ^ 0x71)) {
				case 0:
					mask = 7677 - 421 ^ 0x60;
					break;
				case 1:
					mask = 0x5F ^ 0x6226;
					break;
				case 2:
					mask = 54658 - 357 ^ 0x176;
					break;
				case 3:
					mask = 59968 - 446 ^ 0x18D;
					break;
				case 4:
					mask = 0x395 ^ 0x8E4E;
					break;
				case 5:
					mask = 46766 - 209 ^ 0x138;
					break;
				default:
					mask = 60053 - 444 ^ 0xC1;
					break;
			}
			chars[i] ^= key ^ mask;
		}

		int pos = 402 - 402;

		// each entry is stored as a length char followed by that many chars
		for (int arrIdx = offset; pos < chars.length; arrIdx++) {
			int length = chars[pos++];
			// Entries fill outArray from offset onward, one slot each, so it needs room for all of
			// them. A length past the end of the data makes the String constructor throw.
			// Interning lets equal strings share one instance.
			outArray[arrIdx] = new String(chars, pos, length).intern();
			pos += length;
		}

	}

	public static void clears() {
	}

}
