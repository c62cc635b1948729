/*
 * Game character sprite that keeps hit points, level, movement values and an inventory list.
 * Inventory items are sorted by their catalog category into two groups: categories 3 to 7, and
 * categories 0 to 2. Those groups drive the weight totals, the per-tick durability wear and the
 * first-item lookup. reset3 prepares the sprite from its position and label, then uses spawnDrops
 * to queue timed effects from the frame id and delay arrays. setOffsets, setBoxes, setRanges and
 * setSlots store layout data, and drawParts reads that data when it paints the layered animations.
 */
package game.dorrara7;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public class CharacterSprite extends Sprite {
    private byte mode;
    public String label;
    private byte kind;
    public byte facing;
    public short speed;
    public short gravity;
    public short maxFallSpeed;
    public short currentHp;
    public short maxHp;
    public byte frameIndex;
    public Vector itemList;
    public short cursorX = (short) -1;
    private short animBase = (short) -1;
    private short animTop = (short) -1;
    private short effectMode = (short) -1;
    private short lastState = (short) -1;
    private short[] pathIds;
    private byte[] frameData;
    private short actionKey = (short) -1;
    public short boxY = (short) -1;
    public short boxZ = (short) -1;
    public int[] elementBonus = new int[CharacterSprite.arraySize];
    public long lastUpdateTime;
    public static Vector activeItems;
    public static Vector eventQueue;
    public int level;
    public byte[] frameIds;
    public short[] frameDelays;
    public static byte[] colorTableD;
    public byte difficulty;
    public static byte[][] frameTables;
    private byte drawFlags;
    public static byte[] byteBuffer;
    private static String[] keyNames;

    /**
     * The kind argument picks what is replaced: 0 swaps the bonus array and timestamp, 1 the
     * shared active list, 2 the shared event list. For 1 and 2 the old static vector is emptied
     * before its reference is replaced, so any code still holding the old vector sees it empty.
     */
    public final void setBuffers(long time, int[] counts, Vector active, Vector events, int kind) {
        if (kind == 0) {
            elementBonus = counts;
            lastUpdateTime = time;
        }
        if (kind == 1) {
            CharacterSprite.activeItems.removeAllElements();
            CharacterSprite.activeItems = active;
        }
        if (kind == 2) {
            CharacterSprite.eventQueue.removeAllElements();
            CharacterSprite.eventQueue = events;
        }
    }

    public final int getBaseK() {
        int base = combo;
        int copy = combo;
        return base;
    }


    /**
     * The event label is compared against entries 4 to 7 of keyNames, and each comparison runs on
     * its own. Hit point counts are cast to short, so a value of 40000 wraps to -25536.
     */
    public final void applyProperty(NamedValue event) {
        if (event.label.equals(keyNames[4])) {
            dirty = event.count;
            currentMenu = dirty;
        }
        if (event.label.equals(keyNames[5])) level = event.count;
        if (event.label.equals(keyNames[6])) currentHp = (short) event.count;
        if (event.label.equals(keyNames[7])) maxHp = (short) event.count;
    }

    /**
     * A positive id creates a timed effect at the sprite position with the delay at the same
     * index, but only when no slot with that id exists yet. A zero or negative id instead removes
     * the slot whose id sits at that index of byteBuffer. delays must be at least as long as ids.
     */
    public final void spawnDrops(byte[] ids, short[] delays) {
        for (int index = 0; index < ids.length; index++) {
            if (ids[index] <= 0) {
                if (hasSlotById(byteBuffer[index])) {
                    removeSlotById(byteBuffer[index]);
                }
                continue;
            }
            if (!hasSlotById(ids[index])) {
                TimedEffect2 effect = new TimedEffect2(idX, idY, ids[index]);
                effect.setDelay(delays[index]);
                effects.addElement(effect);
            }
        }
    }

    /**
     * Speed and gravity both start from idX, and maxFallSpeed is the pixel width of the label in
     * the digit font. The state becomes 3 when dirty is zero or below.
     */
    public final void reset3() {
        speed = idX;
        gravity = idX;
        maxFallSpeed = (short) BitmapFont.fontDigits.measureWidth(label);
        currentMenu = dirty;
        facing = colorTableD[frameIndex];
        spawnDrops(frameIds, frameDelays);
        if (hudLabels > 0) {
            hudVisible = true;
        }
        if (dirty <= 0) {
            state = (byte) 3;
        }
    }

    public final boolean isBlockedA(int index) {
        return false;
    }

    public final boolean isBlockedB(int index) {
        return false;
    }

    /**
     * Each item's catalog weight is divided by ten and truncated before it is added, so weights of
     * 25 and 37 in category 4 give weightB = 2 + 3 = 5. Mode 0 returns the categories outside 3 to
     * 7, mode 1 returns categories 3 to 7, and any other mode returns both added together.
     */
    public final int sumWeights(int mode) {
        int weightA = 0, weightB = 0, weightC = 0;
        for (int index = 0; index < itemList.size(); index++) {
            ItemInfo5 item = (ItemInfo5) itemList.elementAt(index);
            ItemCatalog catalog = GameAssets.findMapLayer(item.templateId);
            if (catalog.category == 3 || catalog.category == 4
                    || catalog.category == 5 || catalog.category == 6
                    || catalog.category == 7) {
                weightB += catalog.weight / 10;
                continue;
            }
            weightA += catalog.weight / 10;
        }
        return (mode == 0 ? weightA : (mode == 1 ? weightB : (weightA + weightB)));
    }

    /**
     * For items in categories 3 to 7 with maxDurability above zero, maxDurability counts down by
     * one each call. Durability drops only when the new count is a multiple of ten: 21 becomes 20
     * and costs one durability, while 20 becomes 19 and costs none.
     */
    public final void tickTimersA() {
        for (int index = 0; index < itemList.size(); index++) {
            ItemInfo5 item = (ItemInfo5) itemList.elementAt(index);
            ItemCatalog catalog = GameAssets.findMapLayer(item.templateId);
            if (catalog.category == 3 || catalog.category == 4
                    || catalog.category == 5 || catalog.category == 6
                    || catalog.category == 7) {
                if (item.maxDurability > 0) {
                    item.maxDurability--;
                    if (item.maxDurability % 10 == 0) {
                        item.durability--;
                    }
                }
            }
        }
    }

    /**
     * Applies the same countdown as tickTimersA, but to items in categories 0 to 2.
     */
    public final void tickTimersB() {
        for (int index = 200 - 200; index < itemList.size(); index++) {
            ItemInfo5 item = (ItemInfo5) itemList.elementAt(index);
            ItemCatalog catalog = GameAssets.findMapLayer(item.templateId);
            if (catalog.category == 0 || catalog.category == 1
                    || catalog.category == 2) {
                if (item.maxDurability > 0) {
                    item.maxDurability--;
                    if (item.maxDurability % 10 == 0) {
                        item.durability--;
                    }
                }
            }
        }
    }

    /**
     * Nothing is drawn when pathIds is null or empty, and ids whose animation cannot be obtained
     * are skipped. The vertical position adds getFrameX only while cursorX is still -1. Mode 0
     * uses the secondary flipped draw, and every other mode uses the plain flipped draw.
     */
    private void drawParts(Graphics g, int mode) {
        if (pathIds == null) return;
        if (pathIds.length > 0) {
            for (int index = 0; index < pathIds.length; index++) {
                SpriteAnimation2 anim = getOrCreate(pathIds[index]);
                if (anim == null) continue;
                if (mode == 0) {
                    anim.drawSecondaryFlipped(g, idX, idY + (cursorX != -1 ? 0 : getFrameX()) + getAnimAnimFrame(), drawFlags, 0);
                } else {
                    anim.drawFlipped(g, idX, idY + (cursorX != -1 ? 0 : getFrameX()) + getAnimAnimFrame(), drawFlags, 0);
                }
            }
        }
    }

    public final int getV() {
        return dirty;
    }

    public final void setCW(int value) {
        state = (byte) 3;
    }

    public final int getT() {
        return currentMenu;
    }

    public final boolean isQActive() {
        if (active != -1) {
            return true;
        }
        return false;
    }

    public final boolean isQ() {
        return isQActive();
    }

    public final boolean isFlagged() {
        return true;
    }

    /**
     * While active holds a value other than -1, that value is reported as the level instead of the
     * inherited one.
     */
    public final int getLevel() {
        if (isQActive()) return active;
        return super.getLevel();
    }

    /**
     * A cursorX other than -1 removes the getFrameX term from the draw position in drawParts, and
     * it also makes getFrameCode return 35.
     */
    public final void setOffsets(int offsetX, int offsetY) {
        cursorX = (short) offsetX;
        animBase = (short) offsetY;
    }

    public final void setBoxes(int key, int y, int z) {
        actionKey = (short) key;
        boxY = (short) y;
        boxZ = (short) z;
    }

    public final void setRanges(short top, short effect, short last) {
        animTop = top;
        effectMode = effect;
        lastState = last;
    }

    public final void setSlots(short[] pathIds, byte[] frameData) {
        this.pathIds = pathIds;
        this.frameData = frameData;
    }

    /**
     * Returns 0 only when difficulty is -1 and cursorX is -1 or below, which holds for the field
     * defaults. Every other combination returns 35.
     */
    public final short getFrameCode() {
        if (difficulty == -1 && cursorX <= -1) {
            return (short) 0;
        }
        return (short) 35;
    }

    /**
     * Returns the durability of the first item in categories 3 to 7, scanning in list order. It
     * returns 0 when the list is empty or holds no such item.
     */
    public final int findFirstU() {
        for (int index = 0; index < itemList.size(); index++) {
            ItemInfo5 item = (ItemInfo5) itemList.elementAt(index);
            ItemCatalog catalog = GameAssets.findMapLayer(item.templateId);
            if (catalog.category == 3 || catalog.category == 4
                    || catalog.category == 5 || catalog.category == 6
                    || catalog.category == 7) {
                return item.durability;
            }
        }
        return 0;
    }

    /**
     * Kinds 1 to 5 map to themselves, and everything else falls to 0, so 7 and -2 both give 0.
     */
    private static int mapIndex(int kind) {
        switch (kind) {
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

    // Unmasks the packed text with a 7-step key, then splits it into length-prefixed strings.
    private static void decodeStrings(String text, int key, String[] out, int offset) {
        char[] chars = text.toCharArray();
        for (int index = 0; index < chars.length; index++) {
            int code;
            switch (index % 7) {
                case 0:
                    code = 7224;
                    break;
                case 1:
                    code = 25209;
                    break;
                case 2:
                    code = 54635;
                    break;
                case 3:
                    code = 59663;
                    break;
                case 4:
                    code = 36315;
                    break;
                case 5:
                    code = 46309;
                    break;
                default:
                    code = 59416;
                    break;
            }
            chars[index] ^= key ^ code;
        }
        // After unmasking, each record starts with one char giving its length, followed by that
        // many chars. out must have room for every record from offset onward, and each string is
        // interned.
        int pos = 0;
        int outIndex = offset;
        while (pos < chars.length) {
            char length = chars[pos++];
            out[outIndex++] = new String(chars, pos, length).intern();
            pos += length;
        }
    }

    public static void clears() {}
}
