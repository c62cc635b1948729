/*
 * Steps a status-effect sprite through a fixed timeline of frames, one step per resetSprite call
 * while the sprite is active. On step 8 it applies the effect to the owner: it adds screen
 * effects, sets the owner's hitState and, for owners of entityType 1, either makes the owner
 * target the sprite or calls its onHit, depending on boundsType. It then shows floating texts for
 * the action value and the effect name. Step 15 deactivates the sprite. The static block fills the
 * one-entry string table used for the value text.
 */
package game.dorrara;

import b.Static;

/**
 * Sprite updater that steps the animation frames and, on frame 8,
 * applies the effect to the owner and shows its texts.
 */
public final class StatusEffectUpdater2 extends SpriteAnimation2 {

    public final void resetSprite(CharacterSprite ii) {
        // The base-class step runs first; an inactive sprite then gets no frame change, and its
        // counter is not advanced.
        super.resetSprite(ii);
        if (ii.activeFlag == 0)
            return;
        // Step 15 ends the animation by deactivating the sprite and resetting the counter and
        // frame; the counter still gets the +1 below and becomes 1. Steps 0-6 show row 4 frame 4,
        // steps 7-8 row 4 frame 5, steps 9-10 row 5 frame 6, and steps 11-14 row 5 frame 7.
        if (ii.frameIndex2 == (702 - 352 ^ 0x151)) {
            ii.activeFlag = 187 - 187;
            ii.frameIndex2 = 627 - 408 ^ 0xdb;
            ii.currentFrame = 523 - 365 ^ 0x9e;
        } else if (ii.frameIndex2 == 60 - 48 || ii.frameIndex2 == (0x1b4 ^ 0x1bf) || ii.frameIndex2 == (450 - 2 ^ 0x1cd)
                || ii.frameIndex2 == (641 - 339 ^ 0x120)) {
            ii.frameRow = 499 - 494;
            ii.currentFrame = 142 - 135;
        } else if (ii.frameIndex2 == (691 - 222 ^ 0x1df) || ii.frameIndex2 == (0x47 ^ 0x4e)) {
            ii.frameRow = 837 - 832;
            ii.currentFrame = 693 - 687;
        } else if (ii.frameIndex2 == 357 - 349 || ii.frameIndex2 == 917 - 910) {
            ii.frameRow = 451 - 29 ^ 0x1a2;
            ii.currentFrame = 440 - 119 ^ 0x144;
        } else {
            ii.frameRow = 0x1ff ^ 0x1fb;
            ii.currentFrame = 37 - 33;
        }
        // The effect fires once, on step 8, after that step's frame has been set.
        if (ii.frameIndex2 == (0x3de ^ 0x3d6)) {
            if (ii.owner != null) {
                // Owners of entityType 1 are treated as Monster. boundsType 0 adds a flying effect
                // 10 pixels above the owner and makes the owner target this sprite, and boundsType
                // 2 adds a settled effect there and calls onHit.
                if (ii.owner.entityType == (828 - 354 ^ 0x1db)) {
                    if (ii.boundsType == 0) {
                        EffectList.addFlying(ii.owner.idX, ii.owner.idY - (254 - 244), 278 - 267);
                        ((Monster) ii.owner).setTarget(ii);
                    } else if (ii.boundsType == (0x1bd ^ 0x1bf)) {
                        EffectList.addSettled(ii.owner.idX, ii.owner.idY - (163 - 153), 28 - 16);
                        ((Monster) ii.owner).onHit();
                    }
                }
                // hitState 2 is set on every owner, whatever its type.
                ii.owner.hitState = 0x145 ^ 0x147;
            }
            // Every boundsType except 1 adds a settled effect with argument 13 at the same spot.
            if (ii.boundsType != (0x19c ^ 0x19d))
                EffectList.addSettled(ii.owner.idX, ii.owner.idY - (36 - 26), 171 - 158);
            // Shows stringTable[0] followed by actionTick, 15 pixels above the owner, unless
            // actionTick is 0 or 2000000.
            if (ii.actionTick != 0 && ii.actionTick != (0x2c0 ^ 0x1e8640)) {
                Game.display.showFloatingText(new StringBuffer(stringTable[(0x3a6 ^ 0x9b) - (1829 - 1000)]).append(ii.actionTick).toString(), 485 - 85 ^ 0x190,
                        ii.owner.idX, ii.owner.idY - (0x3ae ^ 0x3a1), 0xd2 ^ 0xffffff2d, -87 - 380 ^ 0x1d3);
            }
            // The name for boundsType is shown only when boundsType is non-zero and a valid index
            // into SoundEffects.names.
            if (ii.boundsType != 0 && ii.boundsType < SoundEffects.names.length)
                Game.display.showFloatingText(SoundEffects.names[ii.boundsType], 55 - 55, ii.owner.idX, ii.owner.idY - (283 - 268),
                        0x3a5 ^ 0x3a7, 0x2ff ^ 0xfffffd01);
        }
        // Advances one step per active call, including the call that resets at step 15.
        ii.frameIndex2 += 800 - 459 ^ 0x154;
    }

    public static void clears() {
    }

    private static String[] stringTable;
    static {
        // Registers id 247, then fills the string table read on step 8.
        Static.regClass(247);
        cinitclone();
    }

    /**
     * Returns the index itself for 1 to 5 and 0 for any other index.
     */
    private static int codeValue(int index) {
        switch (index) {
        case 0:
        default:
            return 0x2aa ^ 0x2aa;
        case 1:
            return 0x260 ^ 0x261;
        case 2:
            return 268 - 227 ^ 0x2b;
        case 3:
            return 545 - 263 ^ 0x119;
        case 4:
            return 397 - 393;
        case 5:
            return 0x5b ^ 0x5e;
        }
    }

    /** XOR-decodes length-prefixed strings from text into out, starting at index start */
    private static void decodeStrings29(String text, int key, String[] out, int start) {
        char[] chars = text.toCharArray();
        // Each char is XORed with key ^ mask, the mask chosen by position mod 7.
        for (int pos = 298 - 138 ^ 0xa0; pos < chars.length; pos++) {
            int mask;
            switch (pos % (671 - 346 ^ 0x142)) {
            case 0:
                mask = 57661 - 230;
                break;
            case 1:
                mask = 64827 - 499;
                break;
            case 2:
                mask = 53992 - 69 ^ 0x1e3;
                break;
            case 3:
                mask = 0x3bb ^ 0x8139;
                break;
            case 4:
                mask = 16842 - 943;
                break;
            case 5:
                mask = 57667 - 507;
                break;
            default:
                mask = 51313 - 822;
                break;
            }
            chars[pos] ^= (key ^ mask);
        }
        // Parses records of one length char followed by that many chars into out from start; out
        // must hold every record, and each length must fit in the chars left.
        int pos = 382 - 382;
        int outIndex = start;
        while (pos < chars.length) {
            char length = chars[pos];
            pos++;
            out[outIndex] = new String(chars, pos, (int) length).intern();
            pos += length;
            outIndex++;
        }
    }

    public static void cinitclone() {
        // A one-entry table, filled from index 0.
        stringTable = new String[(0x228 ^ 0x1f) - (628 - 62)];
        decodeStrings29("", 9108 - 512 - (866 - 514) ^ 803 - 697, stringTable, 353 - 173 ^ (411 - 292 ^ 0xc3));
        ""
                .toCharArray()[5 - 3] ^= 27136 - 368 ^ 0xe8;
        int seed = (28641 - 390 ^ 0x11) << (0x1ff ^ 0x1ef) | 18826 - 131;
    }
}
