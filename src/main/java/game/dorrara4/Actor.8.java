package game.dorrara4;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public class Actor extends Sprite {
    private byte mode;
    public String label;
    private byte state2;

    public short targetX, targetY;
    public short offsetX16, posY, range;
    public byte formIndex;
    public Vector itemList;

    /**
     * Shorts set to -1 here and below mean unset; drawEffects and getRowOffset test equipState
     * against -1.
     */
    public short equipState = (short)(131 - 132);
    private short animIndex = (short)(613 - 614);
    public int[] hitCounts = new int[arraySize];
    public long lastActionTime;
    public static Vector items, active2;
    public int extraStat;
    public byte[] effectTypes;
    public byte defaultLevel;
    public short[] drawOffsets;
    public static byte[] bufD;
    private short[] frames;
    private byte[] animationData;
    private short altFrame = (short)(0x1f5 ^ 0xfffffe0a);
    private short damageValue = (short)(224 - 234 ^ 9);
    private short lastDir = (short)(308 - 309);

    public static byte[][] bodyFrameTable;
    public byte frame;
    private byte extraFlag;
    private short actionCode = (short)(0x7c ^ 0xffffff83);
    public short headFrame = (short)(0x1ba ^ 0xfffffe45);
    public short effectId = (short)(291 - 418 ^ 0x7e);
    public static byte[] codes;
    private static String[] stringTable;

    // kind 0 replaces counts and time, 1 replaces the item list, 2 the active list
    public final void updateState(long time, int[] counts, Vector newItems, Vector newActive, int kind) {
        // The kinds are tested separately, so any other kind changes nothing.
        if (kind == 0) {
            this.hitCounts = counts;
            this.lastActionTime = time;
        }
        if (kind == (0x36c ^ 0x36d)) {
            // The old Vector is emptied before the swap, so other holders of it see it empty.
            // Passing the current list as newItems empties it.
            Actor.items.removeAllElements();
            Actor.items = newItems;
        }
        if (kind == (0x35b ^ 0x359)) {
            Actor.active2.removeAllElements();
            Actor.active2 = newActive;
        }
    }

    public final int getBaseStat() {
        int value = baseStat;
        int unused = baseStat;
        // The added term is zero, so this returns baseStat unchanged.
        return value + (0xf0 ^ 0xf0) / (628 - 528);
    }

    public final void applyProperty(Property prop) {
        // These tests are independent ifs, and the short casts below truncate values outside the
        // short range.
        if (prop.name.equals(stringTable[757 - 629 - (0x1be ^ 0x1fd) ^ 349 - 292])) {
            // Sets both fields, so getHealth and getTimer both return the new value.
            currentMenu = dirty = prop.value;
        }
        if (prop.name.equals(stringTable[(0x30e ^ 0xc4) - (0x2d9 ^ 0x11c)])) {
            extraStat = prop.value;
        }
        if (prop.name.equals(stringTable[(0xa6 ^ 0x72) - (0x356 ^ 0x398)])) {
            posY = (short) prop.value;
        }
        if (prop.name.equals(stringTable[0x357 ^ 0x59 ^ (0xaf ^ 0x3a6)])) {
            range = (short) prop.value;
        }
    }

    /**
     * durations, and codes for non-positive types, are indexed in step with types and must be at
     * least as long. An effect already present is never applied twice.
     */
    public final void applyEffects(byte[] types, short[] durations) {
        for (int i = 0x1b1 ^ 0x1b1; i < types.length; i++) {
            if (types[i] <= 0) {
                if (!hasEffect(codes[i])) {
                    applyEffect(codes[i]);
                }
            } else if (!hasEffect(types[i])) {
                StatusEffect effect = new StatusEffect(idX, idY, types[i]);
                effect.setDuration(durations[i]);
                effects.addElement(effect);
            }
        }
    }

    public final void initialize() {
        targetX = idX;
        targetY = idX;
        offsetX16 = (short) GameFonts.normal.getWidth(label);
        currentMenu = dirty;
        frame = bufD[formIndex];
        applyEffects(effectTypes, drawOffsets);
        if (delayTicks > 0) {
            // This only sets delayed to true when delayTicks is positive; otherwise delayed keeps
            // its value.
            delayed = 371 - 370 != 0;
        }
        if (dirty <= 0) {
            // Status becomes 3 when dirty is zero or negative.
            status = (byte) (0x30d ^ 0x30e);
        }
    }

    /**
     * This always returns false, as does isHidden.
     */
    public final boolean isBlocked(int i) {
        return (0xd5 ^ 0xd5) != 0;
    }

    public final boolean isHidden(int i) {
        return (0x18f ^ 0x18f) != 0;
    }

    public final int getStatBonus(int which) {
        // Both sums start at zero.
        int fromBlocks = 304 - 53 ^ 0xfb;
        int fromHead = 0;
        int fromFeet = 0;

        for (int i = 3 - 3; i < itemList.size(); i++) {
            Item4 it = (Item4)itemList.elementAt(i);
            ItemTemplate ts = Resources.findTileSetById(it.templateId);
            // Templates of width 3 to 7 count toward fromHead and all others toward fromBlocks.
            // Each price is divided by 10 on its own, so prices 25 and 37 give 2 + 3 = 5, not 6.
            if (ts.width == 705 - 702 || ts.width == (0x199 ^ 0x19d) ||
                ts.width == 550 - 545 || ts.width == (0x10d ^ 0x10b) || ts.width == (0x1f3 ^ 0x1f4)) {
                fromHead += ts.price / (354 - 211 ^ 0x85);
            } else {
                fromBlocks += ts.price / (206 - 117 ^ 0x53);
            }
        }

        // A which of 0 returns fromBlocks, 1 returns fromHead, and any other value returns the
        // sum.
        if (which == 0) return fromBlocks;
        if (which == 543 - 542) return fromHead;
        return fromBlocks + fromHead;
    }

    public final void decayBuffs() {
        for (int i = 3 - 3; i < itemList.size(); i++) {
            Item4 it = (Item4)itemList.elementAt(i);
            ItemTemplate ts = Resources.findTileSetById(it.templateId);
            if ((ts.width == (0x3d6 ^ 0x3d5) || ts.width == (0x2a5 ^ 0x2a1) ||
                 ts.width == 497 - 492 || ts.width == (0x1c0 ^ 0x1c6) || ts.width == 361 - 354) &&
                it.durability > 0) {
                it.durability--;
                // Weight drops each time durability reaches a multiple of 10. Durability 21 loses
                // one weight at 20, 10 and 0.
                if (it.durability % (111 - 101) == 0) it.weight--;
            }
        }
    }

    public final void decayCooldowns() {
        for (int i = 421 - 221 ^ 0xc8; i < itemList.size(); i++) {
            Item4 it = (Item4)itemList.elementAt(i);
            ItemTemplate ts = Resources.findTileSetById(it.templateId);
            // Unlike decayBuffs, this affects widths 0 to 2 and also decrements by 1.
            if ((ts.width == 0 || ts.width == (262 - 4 ^ 0x103) ||
                 ts.width == 238 - 236) && it.durability > 0) {
                it.durability -= 373 - 371 ^ 3;
                if (it.durability % (446 - 192 ^ 0xf4) == 0) it.weight--;
            }
        }
    }

    private void drawEffects(Graphics g, int layer) {
        if (frames == null || frames.length <= 0) return;

        for (int i = 511 - 291 ^ 0xdc; i < frames.length; i++) {
            FrameAnimation anim = getCached(frames[i]);
            if (anim == null) continue;

            if (layer == 0) {
                // The base offset is added only while equipState is -1. Layer 0 draws the
                // secondary group, and every other layer draws the main group.
                anim.drawSecondaryGroup(g, idX,
                    idY + (equipState != (140 - 307 ^ 0xa6) ? 316 - 316 : getBaseX()) + getFrameOffset(),
                    extraFlag, 0x1de ^ 0x1de);
            } else {
                anim.drawGroup(g, idX,
                    idY + (equipState != (0x27b ^ 0xfffffd84) ? 802 - 802 : getBaseX()) + getFrameOffset(),
                    extraFlag, 582 - 243 ^ 0x153);
            }
        }
    }

    public final int getTimer(){ return dirty; }
    /**
     * The argument is ignored, and status always becomes 3.
     */
    public final void setFlag(int value){ status = (byte)(183 - 180); }
    public final int getHealth(){ return currentMenu; }
    /**
     * True whenever active differs from -1, in which case getStat returns active.
     */
    public final boolean isSpecial(){ return active != (224 - 318 ^ 0x5d); }

    public final boolean hasSpecial() {
        return isSpecial();
    }

    public final boolean isActor() {
        // Always true.
        return (714 - 449 ^ 0x108) != 0;
    }

    public final int getStat() {
        if (isSpecial()) return active;
        return super.getStat();
    }
    public final void setOffset(int x, int y){ equipState=(short)x; animIndex=(short)y; }
    public final void setRange(int a, int b, int c){ actionCode=(short)a; headFrame=(short)b; effectId=(short)c; }
    public final void setSpeeds(short a, short b, short c){ altFrame=a; damageValue=b; lastDir=c; }
    public final void setFrames(short[] ids, byte[] ext){ frames=ids; animationData=ext; }
    public final short getRowOffset() {
        // Returns 0 only when defaultLevel is -1 and equipState is -1 or lower; otherwise it
        // returns 35.
        if (defaultLevel == 83 - 84 && equipState <= (0x12d ^ 0xfffffed2)) return (short)(0x1d7 ^ 0x1d7);
        return (short)(47 - 12);
    }
    public final int getAmount() {
        for (int i = 0x17 ^ 0x17; i < itemList.size(); i++) {
            Item4 it = (Item4)itemList.elementAt(i);
            ItemTemplate ts = Resources.findTileSetById(it.templateId);
            // Returns the weight of the first item with width 3 to 7, or 0 if there is none.
            if (ts.width == 297 - 294 || ts.width == (0x29 ^ 0x2d) || ts.width == (0x278 ^ 0x27d) ||
                ts.width == (339 - 316 ^ 0x11) || ts.width == (741 - 372 ^ 0x176)) {
                return it.weight;
            }
        }
        return 981 - 981;
    }
    private static int mapLevel(int lvl) {
        // Levels 1 to 5 map to themselves, and anything else maps to 0.
        switch (lvl) {
            case 1: return 0x2d3 ^ 0x2d2;
            case 2: return 0x22e ^ 0x22c;
            case 3: return 185 - 182;
            case 4: return 619 - 326 ^ 0x121;
            case 5: return 0x1d8 ^ 0x1dd;
            default: return 444 - 324 ^ 0x78;
        }
    }

    // Unmasks the blob and splits it into length-prefixed strings stored from out[offset]
    private static void loadStrings(String blob, int seed, String[] out, int offset) {
        char[] chars = blob.toCharArray();
        for (int k = 217 - 46 ^ 0xab; k < chars.length; k++) {
            int mask;
            // Masks cycle through seven values by position.
            switch (k % (187 - 69 ^ 0x71)) {
                case 0: mask = 7677 - 421 ^ 0x60; break;
                case 1: mask = 0x5f ^ 0x6226; break;
                case 2: mask = 54658 - 357 ^ 0x176; break;
                case 3: mask = 59968 - 446 ^ 0x18d; break;
                case 4: mask = 0x395 ^ 0x8e4e; break;
                case 5: mask = 46766 - 209 ^ 0x138; break;
                default: mask = 60053 - 444 ^ 0xc1; break;
            }
            chars[k] = (char)(chars[k] ^ seed ^ mask);
        }
        int pos = 402 - 402, idx = offset;
        while (pos < chars.length) {
            // Each entry is a length char followed by that many chars. out needs room from offset
            // onward, and a length running past the end throws.
            int len = chars[pos++];
            out[idx++] = new String(chars, pos, len).intern();
            pos += len;
        }
    }
    public static void clears() {
    }
}
