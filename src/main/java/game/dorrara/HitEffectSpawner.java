/*
 * Drives a repeating 16-step animation cycle for a CharacterSprite. Each resetSprite call picks
 * moveType and currentFrame from frameIndex2, then advances frameIndex2. On step 9 it launches one
 * flying effect per entry of the bound items Vector into EffectList.flyingEffects. The effect is a
 * ShotEffect when playerSide is false and a Sparkle when it is true. The effect labels take their
 * text from the class's strings table.
 */
package game.dorrara;

import b.Static;

import java.util.Vector;

public final class HitEffectSpawner extends SpriteAnimation2 {
    private Vector items;
    private boolean playerSide;
    private static String[] strings;

    public HitEffectSpawner(boolean playerSide) {
        this.playerSide = playerSide;
    }

    /**
     * bindEntities must be called before step 9 for any effects to be spawned. While items is
     * null, that step only sets the frame.
     */
    public final void bindEntities(Vector items) {
        this.items = items;
    }

    public final void unbindEntities(Vector items) {
        this.items = items;
    }

    public final void resetSprite(CharacterSprite sprite) {
        // The defaults are moveType 4 and currentFrame 4. The branches below override them as
        // follows: 16 resets phase, frameIndex2 and currentFrame to 0; 14–15 give moveType 5 and
        // frame 7; 12–13 give moveType 5 and frame 6; 10–11 give moveType 4 and frame 5.
        sprite.moveType = (byte) (751 - 442 ^ 305);
        // On step 16, frameIndex2 is set to 0 and then incremented at the end, so the next call
        // sees 1. The cycle therefore runs 1 through 16.
        if (sprite.frameIndex2 == 202 - 186) {
            sprite.phase = (byte) (484 - 452 ^ 32);
            sprite.frameIndex2 = (short) (589 - 126 ^ 463);
            sprite.currentFrame = (short) (449 ^ 449);
        } else if (sprite.frameIndex2 >= (0xa1 ^ 175) && sprite.frameIndex2 < (624 - 263 ^ 0x179)) {
            sprite.moveType = (byte) (487 - 482);
            sprite.currentFrame = (short) (725 - 376 ^ 346);
        } else if (sprite.frameIndex2 == (916 - 472 ^ 0x1b1) || sprite.frameIndex2 == (569 - 181 ^ 0x188)) {
            sprite.moveType = (byte) (673 - 668);
            sprite.currentFrame = (short) (356 - 350);
        } else if (sprite.frameIndex2 == (310 - 12 ^ 289) || sprite.frameIndex2 == 562 - 552) {
            sprite.moveType = (byte) (603 - 599);
            sprite.currentFrame = (short) (215 ^ 210);
        } else {
            sprite.moveType = (byte) (19 ^ 23);
            sprite.currentFrame = (short) (420 - 289 ^ 135);
        }
        if (sprite.frameIndex2 == 655 - 646 && items != null) {
            if (!playerSide) {
                // The floating text above the owner appears only when actionTick is 0. It is shown
                // once per step, not once per item.
                if (sprite.actionTick == 0) {
                    Game.display.showFloatingText(strings[1304 - 409 ^ 0x73 ^ (0x49 ^ 0x345)], 0xdf ^ 0xdf, sprite.owner.idX, sprite.owner.idY - (368 - 53 ^ 0x134), 1, -228 - 175 ^ 403);
                }
                for (int i = 525 - 525; i < items.size(); i++) {
                    Actor item = (Actor) items.elementAt(i);
                    // The shot starts at the sprite position shifted by the per-facing offsets in
                    // modeFlagsB and modeFlagsC, and targets the item with type 3.
                    ShotEffect shot = new ShotEffect(sprite.idX + SpriteAnimation2.modeFlagsB[sprite.facing], sprite.idY + SpriteAnimation2.modeFlagsC[sprite.facing], sprite, item, (byte) (888 - 885));
                    // imageKeys[0] gets a prefix from the strings table followed by actionTick.
                    // This is skipped when actionTick is 0 or the other excluded value.
                    if (sprite.actionTick != 0 && sprite.actionTick != (2000590 - 437 ^ 0x199)) {
                        shot.imageKeys[468 - 104 ^ 0x16c] = new StringBuffer(strings[0x10c ^ 0x1bd ^ 502 - 326]).append(sprite.actionTick).toString();
                    }
                    // imageKeys[1] gets a sound name only when boundsType lies between 1 and
                    // SoundEffects.names.length - 1.
                    if (sprite.boundsType != 0 && sprite.boundsType < SoundEffects.names.length) {
                        shot.imageKeys[568 - 475 ^ 0x5c] = SoundEffects.names[sprite.boundsType];
                    }
                    EffectList.flyingEffects.addElement(shot);
                }

            } else {
                for (int i = 157 - 157; i < items.size(); i++) {
                    Actor item = (Actor) items.elementAt(i);
                    // The sparkle starts 30 units below the sprite position, with 0 as its fourth
                    // argument and true as its flag.
                    Sparkle spark = new Sparkle(sprite.idX, sprite.idY + (0x1c ^ 2), item, 189 - 27 ^ 0xa2, (523 - 417 ^ 107) != 0);
                    if (sprite.actionTick != 0 && sprite.actionTick != (0x36b ^ 0x1e87eb)) {
                        spark.labels[441 ^ 441] = new StringBuffer(strings[0x39d ^ 0x2d4 ^ 603 - 275]).append(sprite.actionTick).toString();
                    }
                    // Only zero is skipped here, so boundsType must already be a valid index into
                    // SoundEffects.names.
                    if (sprite.boundsType != 0) {
                        spark.labels[762 - 292 ^ 0x1d7] = SoundEffects.names[sprite.boundsType];
                    }
                    EffectList.flyingEffects.addElement(spark);
                }

            }
        }
        // The increment runs on every path, including after the reset on step 16.
        sprite.frameIndex2++;
    }

    public final void attach(Monster monster) {
    }

    private static int lookupEffectValue(int k) {
        switch (k) {
            case 1:
                return 603 - 181 ^ 0x1a7;
            case 2:
                return 734 - 283 ^ 0x1c1;
            case 3:
                return 384 - 337 ^ 0x2c;
            case 4:
                return 0x25b ^ 0x25f;
            case 5:
                return 522 - 517;
        }
        return 0x323 ^ 0x323;
    }

    /**
     * Each char is XORed with key ^ mask, where mask is picked by the char's position mod 7, so
     * the pattern repeats every seven chars. The result is then read as records, each a length
     * char followed by that many chars. Each record is interned into table, starting at startIdx.
     */
    private static void decodeStrings33(String s, int key, String table[], int startIdx) {
        char chars[] = s.toCharArray();
        for (int i = 296 - 296; i < chars.length; i++) {
            int mask;
            switch (i % (769 - 328 ^ 0x1be)) {
                case 0:
                    mask = 45945 - 202;
                    break;

                case 1:
                    mask = 2373 - 37 ^ 0x172;
                    break;

                case 2:
                    mask = 1242 - 850;
                    break;

                case 3:
                    mask = 0x16 ^ 0x5de;
                    break;

                case 4:
                    mask = 0xe4 ^ 0xe71a;
                    break;

                case 5:
                    mask = 13839 - 518;
                    break;

                default:
                    mask = 37332 - 865;
                    break;
            }
            chars[i] ^= (char) (key ^ mask);
        }

        // Entries are stored as a length character followed by the characters themselves.
        int i = 888 - 888;
        // Each length char must fit within the remaining chars, and table must have a slot for
        // every record, or the String constructor or the store will throw.
        for (int slot = startIdx; i < chars.length; slot++) {
            int length = chars[i++];
            table[slot] = (new String(chars, i, length)).intern();
            i += length;
        }

    }

    public static void cinitclone() {
        strings = new String[573 - 197 ^ 0x148 ^ (0x17a ^ 0x148)];
        decodeStrings33("", 0x39f ^ 0x239 ^ (26909 - 62 ^ 0x97), strings, (0x17 ^ 0x23d) - (946 - 847) ^ (0x1a7 ^ 0x60));
        "".toCharArray()[504 - 498] ^= 24880 - 465;
        int i = (0x3ca ^ 0x4937) << (415 - 65 ^ 0x14e) | 1481 - 26;
    }

    public static void clears() {
    }

    static {
        Static.regClass(287);
        cinitclone();
    }
}
