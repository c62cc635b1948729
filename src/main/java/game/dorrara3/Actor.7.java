/*
 * Holds the state of an on-map character built on MovingSprite: hit points, attack and defense
 * bonuses, timed effects, equipment frames and item drops. applyProperty fills stats from labelled
 * text entries. resetState then copies the position into the targets, sets max hp from current hp
 * and spawns items from dataA and cooldowns. Timed effects in activeEffects are split by the
 * offsetX kind of their ItemDef into kinds 3-7 and the rest, and the tick, weight and timer
 * methods each walk that vector. itemCache and activeSprites are static, so replacing them through
 * setSyncState affects every Actor.
 */
package game.dorrara3;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public class Actor extends MovingSprite {
    private byte mode;
    public String title;
    private byte direction;
    public byte frameIndex2;
    public short targetX;
    public short targetY;
    public short attacking;
    public short attackBonus;
    public short defenseBonus;
    public byte frameSlot;
    /**
     * Holds ItemEntry objects; every effect method casts elements to ItemEntry and looks up its
     * ItemDef by templateId.
     */
    public Vector activeEffects;
    public short heightOffset = -1;
    private short attackDelay = -1;
    private short statValue = -1;
    private short drawBodyFlag = -1;
    private short offsetB = -1;
    private short[] frameBounds;
    private byte[] actionData;
    private short animId = -1;
    public short auraIndex = -1;
    public short auraId = -1;
    /**
     * Sized by arraySize here, but setSyncState kind 0 can replace it with an array of any length.
     */
    public int[] counts = new int[Actor.arraySize];
    public long baseTime;
    public static Vector itemCache;
    public static Vector activeSprites;
    public int sizeY;
    public byte[] dataA;
    public short[] cooldowns;
    public static byte[] colorTable;
    public byte bonus;
    public static byte[][] animTable;
    private byte drawFlag;
    /**
     * Indexed by slot in spawnItems, so it must be at least as long as any itemIds array passed
     * there.
     */
    public static byte[] defaultItemIds;
    /**
     * Filled by decodeStrings; applyProperty reads entries 4 to 7.
     */
    private static String[] labels;

    public final int readCounter() {
        int base = counter;
        return base;
    }

    /**
     * Labels are checked independently, so an entry matching none of them changes nothing. Label 4
     * sets both current hp (dirty) and max hp (currentMenu) to the count. The bonuses narrow the
     * count to short, so values outside -32768..32767 wrap.
     */
    public final void applyProperty(TextEntry entry) {
        if (entry.label.equals(labels[4])) {
            currentMenu = dirty = entry.count;
        }
        if (entry.label.equals(labels[5])) {
            sizeY = entry.count;
        }
        if (entry.label.equals(labels[6])) {
            attackBonus = (short) entry.count;
        }
        if (entry.label.equals(labels[7])) {
            defenseBonus = (short) entry.count;
        }
    }

    public static void clears() {}

    /**
     * kind picks the single piece of state to replace, and any other kind does nothing. Kinds 1
     * and 2 empty the current static vector before swapping in the new one, so other holders of
     * the old vector see it cleared. Passing the vector already stored empties it.
     */
    public final void setSyncState(long callCount, int[] counts, Vector items, Vector sprites, int kind) {
        if (kind == 0) {
            this.counts = counts;
            this.baseTime = callCount;
        }
        if (kind == 1) {
            Actor.itemCache.removeAllElements();
            Actor.itemCache = items;
        }
        if (kind == 2) {
            Actor.activeSprites.removeAllElements();
            Actor.activeSprites = sprites;
        }
    }

    /**
     * itemIds and amounts are parallel arrays. A non-positive id means the slot should be empty,
     * so the default item for that slot is removed if held. A positive id creates an ItemDrop at
     * the actor's position with amounts[index], only when hasItem reports it absent.
     */
    public final void spawnItems(byte[] itemIds, short[] amounts) {
        for (int index = 0; index < itemIds.length; index++) {
            if (itemIds[index] <= 0) {
                if (hasItem(defaultItemIds[index])) {
                    removeItem(defaultItemIds[index]);
                }
            } else if (!hasItem(itemIds[index])) {
                ItemDrop drop = new ItemDrop(idX, idY, itemIds[index]);
                drop.setQuantity(amounts[index]);
                itemDrops.addElement(drop);
            }
        }
    }

    public final void tickBuffs() {
        // Counts down effects of kinds 0-2; every 10 ticks the timer value drops by one.
        for (int skillCounter = 0; skillCounter < activeEffects.size(); skillCounter++) {
            ItemEntry itemEffect = (ItemEntry) activeEffects.elementAt(skillCounter);
            ItemDef itemData = Resources.findTileSet(itemEffect.templateId);
            // Only positive tick counts decrement, so ticks stop at zero. Example: ticks 21
            // becomes 20, 20 % 10 is 0 so timerValue drops; the next tick gives 19 and leaves it.
            if ((itemData.offsetX == 0 || itemData.offsetX == 1 || itemData.offsetX == 2) && itemEffect.ticks > 0) {
                itemEffect.ticks -= 1;
                if ((itemEffect.ticks % 10) == 0) {
                    itemEffect.timerValue -= 1;
                }
            }
        }
    }

    public final void tickEffects2() {
        // Counts down effects of kinds 3-7; every 10 ticks the timer value drops by one.
        for (int skillCounter = 0; skillCounter < activeEffects.size(); skillCounter++) {
            ItemEntry itemEffect = (ItemEntry) activeEffects.elementAt(skillCounter);
            ItemDef itemData = Resources.findTileSet(itemEffect.templateId);
            // An effect whose kind falls outside both ranges, such as 8, is never ticked by this
            // method or tickBuffs.
            if ((itemData.offsetX == 3 || itemData.offsetX == 4 || itemData.offsetX == 5 || itemData.offsetX == 6 || itemData.offsetX == 7) && itemEffect.ticks > 0) {
                itemEffect.ticks -= 1;
                if ((itemEffect.ticks % 10) == 0) {
                    itemEffect.timerValue -= 1;
                }
            }
        }
    }

    public final int sumWeight(int selectedGroup) {
        // Group 0 sums effects outside kinds 3-7, group 1 those of kinds 3-7, any other group both.
        int buffCounter = 0;
        int effectCounter = 0;
        int field;
        for (int skillCounter = 0; skillCounter < activeEffects.size(); skillCounter++) {
            ItemEntry itemEffect = (ItemEntry) activeEffects.elementAt(skillCounter);
            ItemDef itemData = Resources.findTileSet(itemEffect.templateId);
            if (itemData.offsetX != 3 && itemData.offsetX != 4 && itemData.offsetX != 5 && itemData.offsetX != 6 && itemData.offsetX != 7) {
                // Integer division: a count of 25 adds 2 and any count under 10 adds nothing.
                // Kinds above 7 also land in this first group.
                buffCounter += itemData.count / 10;
            } else {
                effectCounter += itemData.count / 10;
            }
        }
        if (selectedGroup == 0) {
            field = buffCounter;
        } else if (selectedGroup == 1) {
            field = effectCounter;
        } else {
            field = buffCounter + effectCounter;
        }
        return field;
    }

    /**
     * Returns the timerValue of the first kind 3-7 effect in vector order, or 0 when none exists;
     * later effects of those kinds are ignored.
     */
    public final int getActiveTimer() {
        for (int index = 0; index < activeEffects.size(); index++) {
            ItemEntry itemEffect = (ItemEntry) activeEffects.elementAt(index);
            ItemDef itemData = Resources.findTileSet(itemEffect.templateId);
            if (itemData.offsetX == 3 || itemData.offsetX == 4 || itemData.offsetX == 5 || itemData.offsetX == 6 || itemData.offsetX == 7) {
                return itemEffect.timerValue;
            }
        }
        return 0;
    }

    /**
     * Passes 1 through 5 through unchanged and maps every other value, including 0 and negatives,
     * to 0.
     */
    private static int normalizeIndex(int value) {
        switch (value) {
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
     * Each char is XORed with key and one of seven fixed masks chosen by position mod 7, so
     * decoding needs the same key used to encode. Entries are written into target from slot start
     * on, and target needs room for all of them.
     */
    private static void decodeStrings(String encoded, int key, String[] target, int start) {
        char[] chars = encoded.toCharArray();
        for (int index = 0; index < chars.length; index++) {
            int mask;
            switch (index % 7) {
            case 0:
                mask = 0x1C38;
                break;
            case 1:
                mask = 0x6279;
                break;
            case 2:
                mask = 0xD56B;
                break;
            case 3:
                mask = 0xE90F;
                break;
            case 4:
                mask = 0x8DDB;
                break;
            case 5:
                mask = 0xB4E5;
                break;
            default:
                mask = 0xE818;
                break;
            }
            chars[index] ^= key ^ mask;
        }
        // Each entry is a length character followed by that many characters.
        int position = 0;
        int slot = start;
        while (position < chars.length) {
            char length = chars[position];
            position++;
            // A length running past the end of the array makes the String constructor throw
            // IndexOutOfBoundsException.
            target[slot] = new String(chars, position, length).intern();
            position += length;
            slot++;
        }
    }

    /**
     * drawEquipment resolves each frl value through lookupEntry; f is stored as actionData.
     */
    public final void setFrames(short[] frl, byte[] f) {
        frameBounds = frl;
        actionData = f;
    }

    public final void setBoxSize(int aref, int anho, int ascreen) {
        animId = (short) aref;
        auraIndex = (short) anho;
        auraId = (short) ascreen;
    }

    /**
     * A heightOffset other than -1 makes drawEquipment drop getFrameX from the vertical position
     * and makes getJumpHeight return 35.
     */
    public final void setOffsets(int offy, int offm) {
        heightOffset = (short) offy;
        attackDelay = (short) offm;
    }

    /**
     * The argument is ignored; stateCode 3 is the value resetState also sets when hp is zero or
     * below.
     */
    public final void destroy(int i) {
        stateCode = 3;
    }

    public final boolean isActive() {
        return true;
    }

    public final boolean isBlocked(int i) {
        return false;
    }

    /**
     * active equal to -1 means no special form; any other value is what getAttack returns.
     */
    public final boolean hasSpecialForm() {
        return active != -1;
    }

    public final short getJumpHeight() {
        // Only when both bonus is -1 and heightOffset is -1 or lower is the height 0; for example,
        // heightOffset 0 alone gives 35.
        if (bonus == -1 && heightOffset <= -1) {
            return 0;
        }
        return 35;
    }

    public final boolean isSpecial() {
        return hasSpecialForm();
    }

    public final boolean isHidden(int i) {
        return false;
    }

    public final int getAttack() {
        return hasSpecialForm() ? active : super.getAttack();
    }

    public final void setTint(short stat, short bodyFlag, short offset) {
        statValue = stat;
        drawBodyFlag = bodyFlag;
        offsetB = offset;
    }

    /**
     * Pass 0 draws each entry's alternate group and any other pass draws its main group. Entries
     * that lookupEntry leaves null are skipped, and a null or empty frameBounds draws nothing.
     */
    private void drawEquipment(Graphics graphics, int pass) {
        if (frameBounds != null && frameBounds.length > 0) {
            for (int index = 0; index < frameBounds.length; index++) {
                Effect2 effect = Actor.lookupEntry(frameBounds[index]);
                if (effect != null) {
                    if (pass == 0) {
                        effect.drawAltGroupAt(graphics, idX, idY + (heightOffset != -1 ? 0 : getFrameX()) + getStanceOffset(), drawFlag, 0);
                    } else {
                        effect.drawGroupAt(graphics, idX, idY + (heightOffset != -1 ? 0 : getFrameX()) + getStanceOffset(), drawFlag, 0);
                    }
                }
            }
        }
    }

    public final int getHp() {
        return dirty;
    }

    public final int getMaxHp() {
        return currentMenu;
    }

    /**
     * Uses title, frameSlot, dataA and cooldowns, so those need to be set first. Setting
     * currentMenu from dirty makes max hp equal the hp loaded by applyProperty.
     */
    public final void resetState() {
        targetX = idX;
        targetY = idY;
        // attacking stores the caption-font pixel width of title.
        attacking = (short) BitmapFont.fontCaption.measureText(title);
        currentMenu = dirty;
        frameIndex2 = colorTable[frameSlot];
        spawnItems(dataA, cooldowns);
        // Only switches hudVisible on; a hudLabels of zero or less leaves it as it was.
        if (hudLabels > 0) {
            hudVisible = true;
        }
        // An actor loaded with zero or negative hp gets stateCode 3 at once, the same state
        // destroy sets.
        if (dirty <= 0) {
            stateCode = 3;
        }
    }
}
