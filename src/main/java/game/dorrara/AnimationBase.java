/*
 * Static per-tick updaters move a CharacterSprite through a timed action by reading its
 * frameIndex2 counter, setting actionState (4 or 5) and currentFrame (4 to 7) for the counter's
 * band, and spawning effects through EffectList at chosen counters. They never advance the counter
 * themselves; the caller must do that each tick. When the counter reaches an updater's end value,
 * animationId, frameIndex2 and currentFrame are all reset to 0. drawEffect wraps updateSprite and
 * adds the hit, damage text and status text at one counter. The offset tables and the label string
 * are filled by cinitclone, which the static initializer runs.
 */
package game.dorrara;

import b.Static;

import java.util.Random;
import java.util.Vector;

/**
 * The instance methods are empty or constant defaults (getFrameCount returns 1), so the behaviour
 * shown here is in the static updaters and drawEffect.
 */
public abstract class AnimationBase
{
    /**
     * Eleven entries set by cinitclone; none of the methods shown read this or the three following
     * tables.
     */
    public static int[] frameIndices;
    public static byte[] frameStarts;
    public static byte[] modeFlagsA;
    public static byte[] modeFlagsB;
    public static byte[] modeFlagsC;
    /**
     * Has four entries indexed by sprite direction in updateBurst, together with shadowOffsetY, so
     * the direction must be 0 to 3.
     */
    private static byte[] shadowOffsetX;
    private static byte[] shadowOffsetY;
    /**
     * Has four entries indexed by direction in updateSprite, together with effectOffsetY, to place
     * the flying effect spawned every third tick.
     */
    private static byte[] effectOffsetX;
    private static byte[] effectOffsetY;
    /**
     * Has eight entries indexed by frameIndex2 in updateSpin. Together with hitOffsetY they trace
     * a ring around the sprite: x runs -30, -15, 0, 15, 30, 15, 0, -15 while y runs 0, 13, 20, 13,
     * 0, -13, -20, -13.
     */
    private static byte[] hitOffsetX;
    private static byte[] hitOffsetY;
    /**
     * Holds one decoded string, used in drawEffect as the prefix of the damage number.
     */
    private static String[] labelStrings;

    public void attach(final Monster monster) {
    }
    
    public void setFrame(final int frame) {
    }
    
    public int getFrameCount() {
        return 1;
    }
    
    /**
     * Counter bands: 8 ends the action; 6 to 7 give state 5, frame 7; 4 to 5 give state 5, frame
     * 6; 2 to 3 give state 4, frame 5. Every other value, including 0, 1 and anything above 8,
     * falls through to state 4, frame 4.
     */
    public static void updateStand(final CharacterSprite characterSprite) {
        if (characterSprite.frameIndex2 == 8) {
            characterSprite.animationId = (byte)0;
            characterSprite.frameIndex2 = (short)0;
            characterSprite.currentFrame = (short)0;
            return;
        }
        if (characterSprite.frameIndex2 >= 6 && characterSprite.frameIndex2 < 8) {
            characterSprite.actionState = (byte)5;
            characterSprite.currentFrame = (short)7;
            return;
        }
        if (characterSprite.frameIndex2 != 5 && characterSprite.frameIndex2 != 4) {
            if (characterSprite.frameIndex2 == 3 || characterSprite.frameIndex2 == 2) {
                characterSprite.actionState = (byte)4;
                characterSprite.currentFrame = (short)5;
                return;
            }
            characterSprite.actionState = (byte)4;
            characterSprite.currentFrame = (short)4;
        }
        else {
            characterSprite.actionState = (byte)5;
            characterSprite.currentFrame = (short)6;
        }
    }
    
    /**
     * Ends at 20. Bands are 16 to 19 for state 5, frame 7; 14 to 15 for state 5, frame 6; 12 to 13
     * for state 4, frame 5. Everything else gets state 4, frame 4, plus effects.
     */
    public static void updateSprite(final CharacterSprite characterSprite, final int mode) {
        if (characterSprite.frameIndex2 == 20) {
            characterSprite.animationId = (byte)0;
            characterSprite.frameIndex2 = (short)0;
            characterSprite.currentFrame = (short)0;
            return;
        }
        if (characterSprite.frameIndex2 != 17 && characterSprite.frameIndex2 != 16 && characterSprite.frameIndex2 != 18
                && characterSprite.frameIndex2 != 19) {
            if (characterSprite.frameIndex2 != 15 && characterSprite.frameIndex2 != 14) {
                if (characterSprite.frameIndex2 != 13 && characterSprite.frameIndex2 != 12) {
                    characterSprite.actionState = (byte)4;
                    characterSprite.currentFrame = (short)4;
                    // For counters below 6, settled effects close in as the counter rises. For
                    // example, counter 2 places them 18 pixels left, right and below the point 4
                    // above the sprite.
                    if (characterSprite.frameIndex2 < 6) {
                        EffectList.addSettled(characterSprite.idX - (20 - characterSprite.frameIndex2), characterSprite.idY - 4, 4);
                        EffectList.addSettled(characterSprite.idX + (20 - characterSprite.frameIndex2), characterSprite.idY - 4, 4);
                        EffectList.addSettled(characterSprite.idX, characterSprite.idY - 4 + (20 - characterSprite.frameIndex2), 4);
                        // Mode 1 also sets the display shake and rings the owner with four
                        // effects, so a non-null owner is required on these ticks.
                        if (mode == 1) {
                            Game.display.shakeTimer = 20;
                            EffectList.addSettled(characterSprite.owner.idX - (20 - characterSprite.frameIndex2), characterSprite.owner.idY - 4, 4);
                            EffectList.addSettled(characterSprite.owner.idX + (20 - characterSprite.frameIndex2), characterSprite.owner.idY - 4, 4);
                            EffectList.addSettled(characterSprite.owner.idX, characterSprite.owner.idY - 4 - (20 - characterSprite.frameIndex2), 4);
                            EffectList.addSettled(characterSprite.owner.idX, characterSprite.owner.idY - 4 + (20 - characterSprite.frameIndex2), 4);
                        }
                    }
                    // Fires at counters 0, 3, 6 and 9 inside this band.
                    if (characterSprite.frameIndex2 % 3 == 0) {
                        EffectList.addFlying(characterSprite.idX + effectOffsetX[characterSprite.direction], characterSprite.idY + effectOffsetY[characterSprite.direction], 11);
                    }
                    return;
                }
                characterSprite.actionState = (byte)4;
                characterSprite.currentFrame = (short)5;
                return;
            }
            characterSprite.actionState = (byte)5;
            characterSprite.currentFrame = (short)6;
            return;
        }
        characterSprite.actionState = (byte)5;
        characterSprite.currentFrame = (short)7;
    }
    
    /**
     * Runs updateSprite first, so the frame is already set when the hit logic runs. The hit logic
     * only runs on counter 13, which falls in updateSprite's state 4, frame 5 band.
     */
    public final void drawEffect(final CharacterSprite characterSprite, final boolean jitter, final int damageScale, final int effectMode) {
        updateSprite(characterSprite, effectMode);
        if (characterSprite.frameIndex2 == 13) {
            // Seeded with the current time. nextInt() % 20 can be negative, so the jitter ranges
            // from -19 to 19.
            final Random random = new Random(System.currentTimeMillis());
            int offsetX = 0;
            int offsetY = 0;
            if (jitter) {
                // Both offsets get the same value, and the branch below keeps only one axis. With
                // jitter, directions 0 and 1 keep x and zero y; all other cases zero x. Without
                // jitter, both offsets were already 0.
                offsetY = (offsetX = random.nextInt() % 20);
            }
            if (characterSprite.direction != 0 && characterSprite.direction != 1 || !jitter) {
                offsetX = 0;
            }
            else {
                offsetY = 0;
            }
            if (characterSprite.owner != null) {
                // Only owners with entityType 1 are cast to Monster. boundsType 0 spawns flying
                // effect 11 and calls initOffsets, boundsType 2 spawns effect 12 and calls
                // applyHitEffect, and other values spawn nothing here.
                if (characterSprite.owner.entityType == 1) {
                    if (characterSprite.boundsType == 0) {
                        EffectList.addFlying(characterSprite.owner.idX + offsetX, characterSprite.owner.idY - 10 + offsetY, 11);
                        ((Monster)characterSprite.owner).initOffsets();
                    }
                    else if (characterSprite.boundsType == 2) {
                        EffectList.addFlying(characterSprite.owner.idX + offsetX, characterSprite.owner.idY - 10 + offsetY, 12);
                        ((Monster)characterSprite.owner).applyHitEffect();
                    }
                }
                characterSprite.owner.hitState = 2;
            }
            // Effect mode 0 adds three settled effects above the owner, at (-10, -25), (10, -25)
            // and (0, -35) before jitter.
            if (effectMode == 0) {
                EffectList.addSettled(characterSprite.owner.idX - 10 + offsetX, characterSprite.owner.idY - 25 + offsetY, 14);
                EffectList.addSettled(characterSprite.owner.idX + 10 + offsetX, characterSprite.owner.idY - 25 + offsetY, 14);
                EffectList.addSettled(characterSprite.owner.idX + offsetX, characterSprite.owner.idY - 25 - 10 + offsetY, 14);
            }
            // Ticks of 0 and 2000000 show no number. Otherwise the value is divided by
            // damageScale, which must be nonzero. For example, 450 with scale 10 shows the label
            // followed by 45.
            if (characterSprite.actionTick != 0 && characterSprite.actionTick != 2000000) {
                Game.display.showText(new StringBuffer(AnimationBase.labelStrings[0]).append(characterSprite.actionTick / damageScale).toString(), 0, characterSprite.owner.idX, characterSprite.owner.idY - 15, -1, -2);
            }
            // The bounds check keeps the lookup inside StatusLabels.names. Value 0 shows nothing.
            if (characterSprite.boundsType != 0 && characterSprite.boundsType < StatusLabels.names.length) {
                Game.display.showText(StatusLabels.names[characterSprite.boundsType], 0, characterSprite.owner.idX, characterSprite.owner.idY - 15, 2, -2);
            }
        }
    }
    
    /**
     * Ends at 15. Bands are 13 to 14 for state 5, frame 7; 11 to 12 for state 5, frame 6; 9 to 10
     * for state 4, frame 5. The rest get state 4, frame 4, plus effects.
     */
    public static void updateBurst(final CharacterSprite characterSprite) {
        if (characterSprite.frameIndex2 == 15) {
            characterSprite.animationId = (byte)0;
            characterSprite.frameIndex2 = (short)0;
            characterSprite.currentFrame = (short)0;
            return;
        }
        if (characterSprite.frameIndex2 != 14 && characterSprite.frameIndex2 != 13) {
            if (characterSprite.frameIndex2 != 12 && characterSprite.frameIndex2 != 11) {
                if (characterSprite.frameIndex2 != 10 && characterSprite.frameIndex2 != 9) {
                    // Within counters 0 to 8, this fires at 0 and 5.
                    if (characterSprite.frameIndex2 % 5 == 0) {
                        EffectList.addFlying(characterSprite.idX + shadowOffsetX[characterSprite.direction], characterSprite.idY + shadowOffsetY[characterSprite.direction], 16);
                    }
                    // Fires at 0 and 7. The four settled effects sit 30 minus the counter away on
                    // each axis, so counter 7 places them 23 pixels out. At counter 0 both effect
                    // blocks fire.
                    if (characterSprite.frameIndex2 % 7 == 0) {
                        EffectList.addSettled(characterSprite.idX + shadowOffsetX[characterSprite.direction] + 30 - characterSprite.frameIndex2, characterSprite.idY + shadowOffsetY[characterSprite.direction], 17);
                        EffectList.addSettled(characterSprite.idX + shadowOffsetX[characterSprite.direction] - 30 + characterSprite.frameIndex2, characterSprite.idY + shadowOffsetY[characterSprite.direction], 17);
                        EffectList.addSettled(characterSprite.idX + shadowOffsetX[characterSprite.direction], characterSprite.idY + shadowOffsetY[characterSprite.direction] + 30 - characterSprite.frameIndex2, 17);
                        EffectList.addSettled(characterSprite.idX + shadowOffsetX[characterSprite.direction], characterSprite.idY + shadowOffsetY[characterSprite.direction] - 30 + characterSprite.frameIndex2, 17);
                    }
                    characterSprite.actionState = (byte)4;
                    characterSprite.currentFrame = (short)4;
                    return;
                }
                characterSprite.actionState = (byte)4;
                characterSprite.currentFrame = (short)5;
                return;
            }
            characterSprite.actionState = (byte)5;
            characterSprite.currentFrame = (short)6;
            return;
        }
        characterSprite.actionState = (byte)5;
        characterSprite.currentFrame = (short)7;
    }
    
    /**
     * Ends at 16. Bands are 14 to 15 for state 5, frame 7; 12 to 13 for state 5, frame 6; 10 to 11
     * for state 4, frame 5. The rest get state 4, frame 4.
     */
    public static void updateSpin(final CharacterSprite characterSprite) {
        if (characterSprite.frameIndex2 == 16) {
            characterSprite.animationId = (byte)0;
            characterSprite.frameIndex2 = (short)0;
            characterSprite.currentFrame = (short)0;
            return;
        }
        if (characterSprite.frameIndex2 >= 14 && characterSprite.frameIndex2 < 16) {
            characterSprite.actionState = (byte)5;
            characterSprite.currentFrame = (short)7;
            return;
        }
        if (characterSprite.frameIndex2 != 13 && characterSprite.frameIndex2 != 12) {
            if (characterSprite.frameIndex2 != 11 && characterSprite.frameIndex2 != 10) {
                // The counter indexes the eight-entry ring directly, so it must not be negative.
                // Counters 0 to 3 spawn flying effects and 4 to 7 spawn settled ones. For example,
                // counter 2 lands at (0, +10) from the sprite. Counters 8 and 9 spawn nothing.
                if (characterSprite.frameIndex2 < 4) {
                    EffectList.addFlying(characterSprite.idX + hitOffsetX[characterSprite.frameIndex2], characterSprite.idY - 10 + hitOffsetY[characterSprite.frameIndex2], 15);
                }
                else if (characterSprite.frameIndex2 < 8) {
                    EffectList.addSettled(characterSprite.idX + hitOffsetX[characterSprite.frameIndex2], characterSprite.idY - 10 + hitOffsetY[characterSprite.frameIndex2], 15);
                }
                characterSprite.actionState = (byte)4;
                characterSprite.currentFrame = (short)4;
                return;
            }
            characterSprite.actionState = (byte)4;
            characterSprite.currentFrame = (short)5;
            return;
        }
        characterSprite.actionState = (byte)5;
        characterSprite.currentFrame = (short)6;
    }
    
    // Unmasks the encoded table and splits it into length-prefixed strings.
    private static void decodeStrings(final String encoded, final int key, final String[] out, final int start) {
        final char[] charArray = encoded.toCharArray();
        for (int i = 0; i < charArray.length; ++i) {
            int mask = 0;
            switch (i % 7) {
                case 0: {
                    mask = 38320;
                    break;
                }
                case 1: {
                    mask = 43941;
                    break;
                }
                case 2: {
                    mask = 25994;
                    break;
                }
                case 3: {
                    mask = 46083;
                    break;
                }
                case 4: {
                    mask = 44006;
                    break;
                }
                case 5: {
                    mask = 13725;
                    break;
                }
                default: {
                    mask = 52792;
                    break;
                }
            }
            charArray[i] ^= (char)(key ^ mask);
        }
        int pos = 0;
        int slot = start;
        while (pos < charArray.length) {
            final int length = charArray[pos++];
            out[slot] = new String(charArray, pos, length).intern();
            pos += length;
            ++slot;
        }
    }
    
    /**
     * Only a sprite without an owner has its animation cleared, with currentFrame set to -1. Every
     * sprite ends in action state 4.
     */
    public void resetSprite(final CharacterSprite characterSprite) {
        if (characterSprite.owner == null) {
            characterSprite.animationId = (byte)0;
            characterSprite.frameIndex2 = (short)0;
            characterSprite.currentFrame = (short)(-1);
        }
        characterSprite.actionState = (byte)4;
    }
    
    public void bindEntities(final Vector vector) {
    }
    
    /**
     * Returns 1 to 5 unchanged and maps every other value to 0.
     */
    private static int pickIndex(final int index) {
        switch (index) {
            case 1: {
                return 1;
            }
            case 2: {
                return 2;
            }
            case 3: {
                return 3;
            }
            case 4: {
                return 4;
            }
            case 5: {
                return 5;
            }
            default: {
                return 0;
            }
        }
    }
    
    public void unbindEntities(final Vector vector) {
    }
    
    /**
     * Uses the same counter-to-frame bands as updateStand, ending at 8, tested in a different
     * order.
     */
    public static void updateWalk(final CharacterSprite characterSprite) {
        if (characterSprite.frameIndex2 == 8) {
            characterSprite.animationId = (byte)0;
            characterSprite.frameIndex2 = (short)0;
            characterSprite.currentFrame = (short)0;
            return;
        }
        if (characterSprite.frameIndex2 != 7 && characterSprite.frameIndex2 != 6) {
            if (characterSprite.frameIndex2 == 5 || characterSprite.frameIndex2 == 4) {
                characterSprite.actionState = (byte)5;
                characterSprite.currentFrame = (short)6;
                return;
            }
            if (characterSprite.frameIndex2 == 3 || characterSprite.frameIndex2 == 2) {
                characterSprite.actionState = (byte)4;
                characterSprite.currentFrame = (short)5;
                return;
            }
            characterSprite.actionState = (byte)4;
            characterSprite.currentFrame = (short)4;
        }
        else {
            characterSprite.actionState = (byte)5;
            characterSprite.currentFrame = (short)7;
        }
    }
    
    static {
        // Runs before cinitclone, so Static.regClass(289) is called before any table is built.
        Static.regClass(289);
        cinitclone();
    }
    
    /**
     * Each call assigns fresh arrays to every table, so references taken earlier keep the old
     * arrays.
     */
    public static void cinitclone() {
        AnimationBase.labelStrings = new String[1];
        // Fills labelStrings[0] from one length-prefixed entry.
        decodeStrings("\u4e5d\u7064", 56300, AnimationBase.labelStrings, 0);
        "\ud0b5\u5dd4\u3912\u2fbd\ud2b4\uc9b7\u782a\ufb21\u6c43\u2141".toCharArray()[4] ^= 0x596E;
        final int packed = 0x7DCE06D7;
        final int[] frames = new int[11];
        frames[0] = 3;
        frames[1] = 3;
        frames[2] = 3;
        frames[3] = 3;
        frames[4] = 4;
        frames[5] = 4;
        frames[6] = 5;
        frames[7] = 6;
        frames[8] = 7;
        frames[9] = 8;
        frames[10] = 8;
        AnimationBase.frameIndices = frames;
        final byte[] array = new byte[4];
        array[0] = (byte)(-2);
        array[1] = (byte)2;
        array[2] = (byte)20;
        array[3] = (byte)(-20);
        AnimationBase.frameStarts = array;
        final byte[] array2 = new byte[4];
        array2[0] = (byte)(-30);
        array2[1] = (byte)(-30);
        array2[2] = (byte)(-30);
        array2[3] = (byte)(-30);
        AnimationBase.modeFlagsA = array2;
        final byte[] array3 = new byte[4];
        array3[0] = (byte)(-2);
        array3[1] = (byte)2;
        array3[2] = (byte)(-8);
        array3[3] = (byte)8;
        AnimationBase.modeFlagsB = array3;
        final byte[] array4 = new byte[4];
        array4[0] = (byte)(-10);
        array4[1] = (byte)(-30);
        array4[2] = (byte)(-10);
        array4[3] = (byte)(-10);
        AnimationBase.modeFlagsC = array4;
        final byte[] array5 = new byte[4];
        array5[0] = (byte)(-2);
        array5[1] = (byte)2;
        array5[2] = (byte)(-14);
        array5[3] = (byte)14;
        AnimationBase.shadowOffsetX = array5;
        final byte[] array6 = new byte[4];
        array6[0] = (byte)(-2);
        array6[1] = (byte)(-28);
        array6[2] = (byte)(-10);
        array6[3] = (byte)(-10);
        AnimationBase.shadowOffsetY = array6;
        final byte[] array7 = new byte[4];
        array7[0] = (byte)(-10);
        array7[1] = (byte)10;
        array7[2] = (byte)10;
        array7[3] = (byte)(-10);
        AnimationBase.effectOffsetX = array7;
        final byte[] array8 = new byte[4];
        array8[0] = (byte)(-30);
        array8[1] = (byte)(-26);
        array8[2] = (byte)(-30);
        array8[3] = (byte)(-30);
        AnimationBase.effectOffsetY = array8;
        // Indices 2 and 6 stay at the default 0, which gives the top and bottom points of the
        // ring.
        final byte[] array9 = new byte[8];
        array9[0] = (byte)(-30);
        array9[1] = (byte)(-15);
        array9[3] = (byte)15;
        array9[4] = (byte)30;
        array9[5] = (byte)15;
        array9[7] = (byte)(-15);
        AnimationBase.hitOffsetX = array9;
        // Indices 0 and 4 stay at 0, which gives the left and right points of the ring.
        final byte[] array10 = new byte[8];
        array10[1] = (byte)13;
        array10[2] = (byte)20;
        array10[3] = (byte)13;
        array10[5] = (byte)(-13);
        array10[6] = (byte)(-20);
        array10[7] = (byte)(-13);
        AnimationBase.hitOffsetY = array10;
    }
    
    public static void clears() {
    }
}
