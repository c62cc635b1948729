/*
 * Game actor that adds stats, an item list and timed effect animations on top of Actor. Stat
 * events and initState fill the stats, and spawnEffects adds or removes TimedAnimation entries in
 * effectList from an id row. The item methods look up each GameItem's template with
 * GameAssets.findSpriteByMark and split items by the template's x value: 3 to 7 in one group,
 * everything else in the other. Several short fields use -1 to mean unset, and items and listB are
 * static, so setCaches changes them for every instance.
 */
package game.dorrara8;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public class SpriteActor extends Actor
{

	private byte stateFlag;
	public String displayName2;
	private byte flagB;
	public byte palette;
	public short atkValue;
	public short homeX;
	public short nameId;
	public short luckValue;
	public short critValue;
	public byte subtypeId;
	public Vector itemList;
	/**
	 * -1 means unset; while it stays -1, drawEffects adds getRangeX() to the draw y, and
	 * getSkipOffset can return 0.
	 */
	public short baseFrame = (short) -1;
	private short attackCooldown = (short) -1;
	private short auxD = (short) -1;
	private short armorIndex = (short) -1;
	private short colorB = (short) -1;
	private short[] effectIds;
	private byte[] colBuffer;
	private short auxI = (short) -1;
	public short auxV = (short) -1;
	public short auxW = (short) -1;
	/**
	 * One array per instance, sized by the inherited arraySize; setCaches mode 0 replaces it
	 * outright with the caller's array.
	 */
	public int[] counts = new int[SpriteActor.arraySize];
	public long startTime;
	public static Vector items;
	public static Vector listB;
	public int frameLimit;
	public byte[] byteRowA;
	public short[] effectValues;
	public static byte[] headerBytes;
	public byte classId;
	public static byte[][] animationTable;
	private byte effectLayer;
	public static byte[] dataBytes;
	private static String[] decodedStrings;

	/**
	 * Only mode 0, 1 or 2 does anything; other modes change nothing. For modes 1 and 2, the old
	 * shared vector is emptied before the reference is swapped, so any other holder of that vector
	 * also sees it empty.
	 */
	public final void setCaches(long time, int[] newCounts, Vector newItems,
			Vector newListB, int mode)
	{
		if (mode == 0)
		{
			counts = newCounts;
			startTime = time;
		}
		if (mode == 1)
		{
			items.removeAllElements();
			items = newItems;
		}
		if (mode == 2)
		{
			listB.removeAllElements();
			listB = newListB;
		}
	}

	public final int getLevelBonus ()
	{
		return combo;
	}

	/**
	 * The label is checked against entries 4 to 7 of decodedStrings. Each check is independent, so
	 * a label that matches none of them is ignored.
	 */
	public final void applyStatEvent(NamedValue delta)
	{
		if (delta.label.equals(decodedStrings[4]))
		{
			// Sets both the value getHp returns and the value getMaxHp returns, so the actor
			// starts at its full amount.
			currentMenu = dirty = delta.count;
		}
		if (delta.label.equals(decodedStrings[5]))
		{
			frameLimit = delta.count;
		}
		if (delta.label.equals(decodedStrings[6]))
		{
			luckValue = (short) delta.count;
		}
		if (delta.label.equals(decodedStrings[7]))
		{
			critValue = (short) delta.count;
		}
	}

	/**
	 * Reads ids, durations and dataBytes at the same index j, so durations and dataBytes must be
	 * at least as long as ids. A non-positive id removes the dataBytes[j] entry. A positive id
	 * adds a new animation only when hasItemById does not already report it.
	 */
	public final void spawnEffects (byte[] ids, short[] durations)
	{
		for (int j = 0; j < ids.length; j++)
		{
			if (ids[j] <= 0)
			{
				if (hasItemById(dataBytes[j]))
				{
					removeItemById(dataBytes[j]);
				}
				continue;
			}
			else
			{
				if (!(hasItemById(ids[j])))
				{
					TimedAnimation animation = new TimedAnimation (idX, idY, ids[j]);
					animation.setDuration(durations[j]);
					effectList.addElement(animation);
				}
			}
		}
	}

	public final void initState()
	{
		// The starting x position is kept in both atkValue and homeX.
		atkValue = homeX = idX;
		this.nameId = (short) BitmapFont.fontNumeric.measureWidth(this
				.displayName2);
		// Makes the getMaxHp value equal the getHp value at this point, in case no stat event has
		// set it.
		this.currentMenu = dirty;
		this.palette = headerBytes[this.subtypeId];
		spawnEffects(byteRowA, effectValues);
		if (hudLabels > 0)
		{
			showHud = true;
		}
		// An actor that starts with zero or less hp is put in action state 3, the same state
		// resetIdle sets.
		if (dirty <= 0)
		{
			actionState = 3;
		}
	}

	public final boolean isBlocked(int value)
	{
		return false;
	}

	public final boolean isFlying(int value)
	{
		return false;
	}

	// Sums item timers / 10 in two groups: categories 3..7 and all others.
	// Mode 0 returns the other group, mode 1 the 3..7 group, any other mode both.
	public final int sumWeight (int mode)
	{
		ItemInfo4 info;
		int j = 0;
		int l = 0;
		GameItem item;
		for (int i = 0; i < itemList.size(); i++)
		{
			item = (GameItem) itemList.elementAt(i);
			info = GameAssets.findSpriteByMark(item.templateId);
			if (info.x == 3 || info.x == 4 || info.x == 5 || info.x == 6 || info.x == 7)
			{
				l += info.timer / 10;
			}
			else
			{
				j += info.timer / 10;
			}
		}
		// For example, with a 3-to-7 group sum of 4 and an other-group sum of 2: mode 0 gives 2,
		// mode 1 gives 4, and mode 5 gives 6.
		return ((mode != 0) ? ((mode != 1) ? (j + l) : l) : j);
	}

	// For powered items of categories 3..7: decrement power, and every
	// 10 power-ticks drop durability by one.
	public final void decayTimers ()
	{
		ItemInfo4 info;
		GameItem item;

		for (int i = 0; i < this.itemList.size(); i++)
		{
			item = (GameItem) this.itemList.elementAt(i);
			info = GameAssets.findSpriteByMark(item.templateId);
			
			if (info.x == 3 || info.x == 4 || info.x == 5 || info.x == 6
					|| info.x == 7)
			{
				if (item.power > 0)
				{
					item.power--;
					// The check runs after the decrement. Counting power down from 25 to 0 takes
					// 25 calls and lowers durability 3 times, at 20, 10 and 0.
					if (item.power % 10 == 0)
					{
						item.durability -= 1;
					}
				}	
			}
		}
	}

	// Same as decayTimers, but for items of categories 0..2.
	public final void decayBuffs ()
	{
		for (int i = 0; i < this.itemList.size(); i++)
		{
			ItemInfo4 info;
			GameItem item;
			item = (GameItem) this.itemList.elementAt(i);
			info = GameAssets.findSpriteByMark(item.templateId);
			
			if (info.x == 1 || info.x == 0 || info.x == 2)
			{
				if (item.power > 0)
				{
					item.power -= 1;
					if (item.power % 10 == 0)
					{
						item.durability -= 1;
					}
				}
			}

		}
	}

	/**
	 * Layer 0 draws through drawFrameOverlay, and any other layer through drawFrame. Effect ids
	 * with no cached animation are skipped.
	 */
	private void drawEffects (Graphics graphics, int layer)
	{
		if (effectIds != null && effectIds.length > 0)
		{
			for (int i = 0; i < effectIds.length; i++)
			{
				SpriteAnimation3 animation = cachedFor(effectIds[i]);
				if (animation != null)
				{
					if (layer == 0)
					{
						animation.drawFrameOverlay(graphics,
								idX,
								idY
										+ ((baseFrame != -1) ? 0 : getRangeX())
										+ getFrameIndex(),
								effectLayer,
								0);
					}
					else
					{
						animation.drawFrame(
								graphics,
								idX,
								idY
										+ ((baseFrame != -1) ? 0 : getRangeX())
										+ getFrameIndex(),
								effectLayer,
								0);
					}
				}
			}
		}
	}

	public final int getHp()
	{
		return this.dirty;
	}

	public final void resetIdle (int value)
	{
		this.actionState = 3;
	}

	public final int getMaxHp()
	{
		return this.currentMenu;
	}

	public final boolean hasOverrideSprite()
	{
		return this.active != -1;
	}

	public final boolean isOverrideSprite()
	{
		return hasOverrideSprite();
	}

	public final boolean isActive()
	{
		return true;
	}

	/**
	 * A sprite set in active overrides the inherited sprite id. The value -1 means no override.
	 */
	public final int getSpriteId()
	{
		if (hasOverrideSprite())
		{
			return this.active;
		}
		return super.getSpriteId();
	}

	public final void setMargins (int activeY, int scanStep)
	{
		baseFrame = (short) activeY;
		attackCooldown = (short) scanStep;
	}

	public final void setShadow (int auxI2, int auxV2, int auxW2)
	{
		auxI = (short) auxI2;
		auxV = (short) auxV2;
		auxW = (short) auxW2;
	}

	public final void setColor (short lengthScale, short shadowDY,
			short armorIndex2)
	{
		auxD = lengthScale;
		armorIndex = shadowDY;
		colorB = armorIndex2;
	}

	public final void setFrames (short[] ids, byte[] buffer)
	{
		effectIds = ids;
		colBuffer = buffer;
	}

	/**
	 * Returns 0 only when classId is -1 and baseFrame is unset (-1 or less). For example, classId
	 * -1 with baseFrame 4 still gives 35.
	 */
	public final short getSkipOffset()
	{
		short s;
		s = 35;
		
		if (this.classId == -1)
		{
			if (this.baseFrame <= -1)
			{
				s = 0;
			}
		}
		
		return s;
	}

	/**
	 * Returns the durability of the first item whose template x is 3 to 7. It also returns 0 when
	 * there is no such item, so 0 cannot tell an empty slot from a worn-out item.
	 */
	public final int getFirstUnitValue()
	{
		ItemInfo4 info;
		int i;
		for (i = 0; i < itemList.size(); i++)
		{
			GameItem l = (GameItem) itemList.elementAt(i);
			info = GameAssets.findSpriteByMark(l.templateId);
			if ((info.x == 3 || info.x == 4 || info.x == 5 || info.x == 6 || info.x == 7))
			{
				return l.durability;
			}
		}
		return 0;
	}

	/**
	 * Passes 1 to 5 through unchanged and maps every other value to 0.
	 */
	private static int frameScale(int value)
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

	// XOR-decodes a block of length-prefixed strings into the target array.
	private static void decodeStrings (String encoded, int n,
			String[] outTarget, int startIdx)
	{
		char[] chars = encoded.toCharArray();
		for (int i = 0; i < chars.length; i++)
		{
			int key;
			switch (i % 7)
			{
				case 0:
					key = 7224;
					break;
				case 1:
					key = 25209;
					break;
				case 2:
					key = 54635;
					break;
				case 3:
					key = 59663;
					break;
				case 4:
					key = 36315;
					break;
				case 5:
					key = 46309;
					break;
				default:
					key = 59416;
					break;
			}
			// Each key is also XORed with n, so the same encoded text decodes differently for a
			// different n.
			chars[i] ^= (n ^ key);
		}
		int outer = 0;
		int idx = startIdx;
		while (outer < chars.length)
		{
			// After XOR, each entry is one length char followed by that many chars. A length that
			// runs past the end makes the String constructor throw IndexOutOfBoundsException.
			int len = chars[outer++];
			String s = new String(chars, outer, len);
			outTarget[idx] = s.intern();
			outer += len;
			idx++;
		}
	}

	public static void clears()
	{
	}
}
