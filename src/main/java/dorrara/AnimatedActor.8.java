/*
 * Extends SpriteObject with per-actor stats, a list of carried items and timed effects. reset4
 * prepares the actor from its configured fields: it copies the position into the target, measures
 * the name, syncs currentMenu to dirty, looks up kind and spawns pending effects through
 * spawnItems. Items are handled by the category of the template found with
 * GameResources.findMonsterById; categories 3 to 7 and 0 to 2 count down in separate update
 * methods, and getWeight and getFirstUnit split on the same 3 to 7 set. The names that
 * applyAttribute compares against come from a static table filled by decodeStrings.
 */
package dorrara;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public class AnimatedActor extends SpriteObject {
    private byte mode;
    public String name;
    private byte direction3;
    public byte kind;
    public short targetX2;
    public short targetY2;
    public short idle;
    public short cooldown;
    public short maxValue;
    public byte colorIndex;
    public Vector items;
    /**
     * Starts at -1. paintItems adds getBaseX() to the draw y only while anchorX is exactly -1, and
     * getDrawOffset needs it at or below -1.
     */
    public short anchorX = (short)(131 - 132);
    /**
     * This and each of the following XOR or subtraction defaults work out to -1 until setOffset,
     * setRange or setSize overwrite them.
     */
    private short frameIndex2 = (short)(613 - 614);
    private short bobOffset = (short)(0x1f5 ^ 0xfffffe0a);
    private short drawMode = (short)(224 - 234 ^ 9);
    private short scaleZ = (short)(308 - 309);
    private short[] colorIndices;
    private byte[] byteArray;
    private short animPhase = (short)(0x7c ^ 0xffffff83);
    public short frameOffset = (short)(0x1ba ^ 0xfffffe45);
    public short depth = (short)(291 - 418 ^ 0x7e);
    /**
     * Sized from frameDelay when the actor is constructed; setData with slot 0 replaces the array
     * outright.
     */
    public int[] dataIds = new int[frameDelay];
    public long dataKey;
    public static Vector cacheA;
    public static Vector activeItems;
    public int attributeValue;
    public byte[] pendingEffects;
    public short[] gaugeValues;
    public static byte[] kindTable;
    public byte drawFlag;
    public static byte[][] fontData;
    private byte sequenceFrame;
    public static byte[] baseEffects;
    private static String[] stringTable;

    /**
     * slot picks what is replaced: 0 sets dataIds and dataKey, 1 empties the current static cacheA
     * and then points it at newCache, and 2 does the same for activeItems; other slots change
     * nothing. Because both vectors are static, slots 1 and 2 affect every actor, and any other
     * holder of the old vector sees it emptied.
     */
    public final void setData(long key, int[] ids, Vector newCache, Vector newActiveItems, int slot) {
        if(slot == 0)
            {
                dataIds = ids;
                dataKey = key;
            }
        if(slot == (0x36c ^ 0x36d))
            {
                cacheA.removeAllElements();
                cacheA = newCache;
            }
        if(slot == (0x35b ^ 0x359))
            {
                activeItems.removeAllElements();
                activeItems = newActiveItems;
            }
    }

    public final int getBaseValue() {
        // The added term is 0 / 100, so the result is just combo.
        return combo + (0xf0 ^ 0xf0) / (628 - 528);
    }

    /**
     * The checks are separate ifs, not else-ifs, and a name that matches no entry changes nothing.
     * The first match writes the value to both dirty and currentMenu; cooldown and maxValue
     * truncate it to short.
     */
    public final void applyAttribute(NamedValue namedValue) {
        if(namedValue.name.equals(stringTable[757 - 629 - (0x1be ^ 0x1fd) ^ 349 - 292]))
            {
                dirty = currentMenu = namedValue.value;
            }
        if(namedValue.name.equals(stringTable[(0x30e ^ 0xc4) - (0x2d9 ^ 0x11c)]))
            {
                attributeValue = namedValue.value;
            }
        if(namedValue.name.equals(stringTable[(0xa6 ^ 0x72) - (0x356 ^ 0x398)]))
            {
                cooldown = (short)namedValue.value;
            }
        if(namedValue.name.equals(stringTable[0x357 ^ 0x59 ^ (0xaf ^ 0x3a6)]))
            {
                maxValue = (short)namedValue.value;
            }
    }

    /**
     * Walks ids by index. A value of 0 or less removes baseEffects[i] if present, while a positive
     * one adds a TimedAnimation at idX/idY lasting durations[i] unless that id is already active.
     * durations and baseEffects must be at least as long as ids, or the indexing throws.
     */
    public final void spawnItems(byte ids[], short durations[]) {
        for(int i = 0x1b1 ^ 0x1b1; i < ids.length; i++)
            if(ids[i] <= 0) {
                if(hasEffect(baseEffects[i])) {
                    removeEffect(baseEffects[i]);
                }
            } else
            if(!hasEffect(ids[i])) {
                TimedAnimation timedAnimation = new TimedAnimation(idX, idY, ids[i]);
                timedAnimation.setDuration(durations[i]);
                effects.addElement(timedAnimation);
            }

    }

    /**
     * currentMenu is copied from dirty before dirty is tested, and pending effects are spawned
     * even when dirty is 0 or less; in that case state is set to 3 at the end.
     */
    public final void reset4() {
        targetX2 = idX;
        targetY2 = idY;
        idle = (short)BitmapFont.symbolFont.measureWidth(name);
        currentMenu = dirty;
        // colorIndex must be a valid index into the static kindTable.
        kind = kindTable[colorIndex];
        spawnItems(pendingEffects, gaugeValues);
        if(hudLabels > 0) {
            labelsVisible = true;
        }
        if(dirty <= 0) {
            state = (byte)(0x30d ^ 0x30e);
            return;
        }
    }

    public final boolean isBlocked(int i) {
        return false;
    }

    public final boolean isHidden(int i) {
        return false;
    }

    // 0: weight of items outside categories 3..7, 1: weight of items in them, otherwise both
    public final int getWeight(int i) {
        int weightA = 304 - 53 ^ 0xfb;
        int weightB = 0x33d ^ 0x33d;
        int weightC = 0xad ^ 0xad;
        for(int index = 0x3b5 ^ 0x3b5; index < items.size(); index++) {
            Item item;
            ItemTemplate monster;
            // Categories 3 to 7 go to weightB and all others to weightA. Each item's weight is
            // divided by 10 before it is added, so truncation happens per item: weights 25 and 37
            // in categories 0 and 4 give weightA 2 and weightB 3.
            if((monster = GameResources.findMonsterById((item = (Item)items.elementAt(index)).monsterId)).category != 705 - 702 && monster.category != (0x199 ^ 0x19d) && monster.category != 550 - 545 && monster.category != (0x10d ^ 0x10b) && monster.category != (0x1f3 ^ 0x1f4)) {
                weightA += monster.weight / (206 - 117 ^ 0x53);
            } else {
                weightB += monster.weight / (354 - 211 ^ 0x85);
            }
        }

        return i != 0 ? i != (543 - 542) ? weightA + weightB : weightB : weightA;
    }

    public final void updateEffects9() {
        for(int dir = 3 - 3; dir < items.size(); dir++) {
            Item item;
            ItemTemplate monster;
            // For items in categories 3 to 7 with ticks left, each call lowers ticks by 1 and
            // lowers units by 1 whenever ticks lands on a multiple of 10. From ticks 21, the first
            // call leaves 20 and takes a unit, and ten more calls take the next unit at 10.
            if(((monster = GameResources.findMonsterById((item = (Item)items.elementAt(dir)).monsterId)).category == (0x3d6 ^ 0x3d5) || monster.category == (0x2a5 ^ 0x2a1) || monster.category == 497 - 492 || monster.category == (0x1c0 ^ 0x1c6) || monster.category == 361 - 354) && item.ticks > 0) {
                item.ticks -= 249 - 248;
                if(item.ticks % (111 - 101) == 0) {
                    item.units -= 0x193 ^ 0x192;
                }
            }
        }

    }

    public final void updateDecay() {
        for(int dir = 421 - 221 ^ 0xc8; dir < items.size(); dir++) {
            Item item;
            ItemTemplate monster;
            // Same countdown as updateEffects9 but for categories 0, 1 and 2: one tick per call,
            // and one unit lost each time ticks lands on a multiple of 10, including 0.
            if(((monster = GameResources.findMonsterById((item = (Item)items.elementAt(dir)).monsterId)).category == 0 || monster.category == (262 - 4 ^ 0x103) || monster.category == 238 - 236) && item.ticks > 0) {
                item.ticks -= 373 - 371 ^ 3;
                if(item.ticks % (446 - 192 ^ 0xf4) == 0) {
                    item.units -= 0xfd ^ 0xfc;
                }
            }
        }

    }

    /**
     * i selects the layer: 0 draws each sequence under the sprite and any other value over it. A
     * null or empty colorIndices draws nothing, and indices for which getOrCreateEntry returns
     * null are skipped.
     */
    private void paintItems(Graphics g, int i) {
        if(colorIndices == null || colorIndices.length <= 0) {
            return;
        }
        for(int index = 511 - 291 ^ 0xdc; index < colorIndices.length; index++) {
            SpriteSequence sequence;
            if((sequence = getOrCreateEntry(colorIndices[index])) != null) {
                if(i == 0) {
                    // getBaseX() is added only while anchorX is still -1; otherwise 0 is added
                    // before getFrameYOffset().
                    sequence.drawUnder(g, idX, idY + (anchorX != (140 - 307 ^ 0xa6) ? 0x13c ^ 0x13c : getBaseX()) + getFrameYOffset(), sequenceFrame, 0x1de ^ 0x1de);
                } else {
                    sequence.drawOver(g, idX, idY + (anchorX != (0x27b ^ 0xfffffd84) ? 802 - 802 : getBaseX()) + getFrameYOffset(), sequenceFrame, 582 - 243 ^ 0x153);
                }
            }
        }

    }

    public final int getCurrentValue() {
        return dirty;
    }

    public final void setState(int i) {
        // The argument is not read; state becomes 3, the same value reset4 sets when dirty is 0 or
        // less.
        state = (byte)(183 - 180);
    }

    public final int getMaxValue() {
        return currentMenu;
    }

    public final boolean hasSpecial() {
        // An active of -1 means no special. Any other value counts, and getPower then returns it
        // in place of the inherited power.
        if(active != (224 - 318 ^ 0x5d)) {
            return true;
        } else {
            return false;
        }
    }

    public final boolean isSpecialActive() {
        return hasSpecial();
    }

    public final boolean isEnabled() {
        return true;
    }

    public final int getPower() {
        if(hasSpecial()) {
            return active;
        } else {
            return super.getPower();
        }
    }

    public final void setOffset(int anchor, int frame) {
        anchorX = (short)anchor;
        frameIndex2 = (short)frame;
    }

    public final void setSize(int phase, int offset, int newDepth) {
        animPhase = (short)phase;
        frameOffset = (short)offset;
        depth = (short)newDepth;
    }

    public final void setRange(short bob, short newDrawMode, short scale) {
        bobOffset = bob;
        drawMode = newDrawMode;
        scaleZ = scale;
    }

    public final void setFrames(short[] indices, byte[] bytes) {
        colorIndices = indices;
        byteArray = bytes;
    }

    public final short getDrawOffset() {
		// Returns 0 only when drawFlag is -1 and anchorX is -1 or lower; otherwise it returns 35.
		if(drawFlag == 83 - 84 && anchorX <= (0x12d ^ 0xfffffed2)) {
			return (short)(0x1d7 ^ 0x1d7);
        } else {
            return (short)(47 - 12);
        }
	}

    public final int getFirstUnit() {
        for(int i = 0x17 ^ 0x17; i < items.size(); i++) {
            Item item;
            ItemTemplate monster;
            // Returns the units of the first item, in list order, whose template category is 3 to
            // 7. The 0 returned when there is none cannot be told apart from such an item holding
            // 0 units.
            if((monster = GameResources.findMonsterById((item = (Item)items.elementAt(i)).monsterId)).category == (297 - 294) || monster.category == (0x29 ^ 0x2d) || monster.category == (0x278 ^ 0x27d) || monster.category == (339 - 316 ^ 0x11) || monster.category == (741 - 372 ^ 0x176)) {
                return item.units;
            }
        }
        return 981 - 981;
    }

    private static int mapIndex(int index) {
        // Maps 1 to 5 to themselves and every other input to 0.
        switch(index) {
        default:
            return 444 - 324 ^ 0x78;

        case 1:
            return 0x2d3 ^ 0x2d2;

        case 2:
            return 0x22e ^ 0x22c;

        case 3:
            return 185 - 182;

        case 4:
            return 619 - 326 ^ 0x121;

        case 5:
            return 0x1d8 ^ 0x1dd;
        }
    }

    // Unmasks the encoded text, then splits it into length-prefixed strings stored from offset on.
    private static void decodeStrings(String encoded, int key, String table[], int offset) {
        char chars[] = encoded.toCharArray();
        for(int k = 402 - 402; k < chars.length; k++) {
            int mask;
            // The masks repeat every 7 positions and are each combined with key, so the same
            // encoded text decodes differently under a different key.
            switch(k % (187 - 69 ^ 0x71)) {
            default:
                mask = 60053 - 444 ^ 0xc1;
                break;

            case 5:
                mask = 46766 - 209 ^ 0x138;
                break;

            case 0:
                mask = 7677 - 421 ^ 0x60;
                break;

            case 1:
                mask = 0x5f ^ 0x6226;
                break;

            case 2:
                mask = 54658 - 357 ^ 0x176;
                break;

            case 3:
                mask = 59968 - 446 ^ 0x18d;
                break;

            case 4:
                mask = 0x395 ^ 0x8e4e;
                break;
            }
            chars[k] ^= key ^ mask;
        }

        int k = 402 - 402;
        int slot = offset;
        // Each string is stored as one char holding its length, followed by that many chars, and
        // slot rises by one per string. The table needs room from offset for every string, and a
        // length past the end of the data makes the String constructor throw.
        for(int pos = k; pos < chars.length; slot++) {
            char length = chars[pos];
            pos++;
            table[slot] = (new String(chars, pos, length)).intern();
            pos += length;
        }

    }

    public static void clears() {
    }
}
