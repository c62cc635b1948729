/*
 * Sprite animation step that runs the parent reset and then fires a one-time event when a sprite's
 * frame counter reaches 3. Depending on the owner's phase and the sprite's boundsType, the event
 * may spawn a flying effect through EffectList and reset the owning Monster. It also sets the
 * owner's hud value and pushes floating labels onto Game.display. The static initializer calls
 * Static.regClass(44) and fills the string table before any resetSprite call can read it.
 */
package game.dorrara;

import b.Static;

/**
 * The type Grid touch handler.
 */
public final class GridTouchHandler extends SpriteAnimation2 {
    /**
     * Filled by cinitclone through decode; resetSprite reads entry 0 as the prefix of the
     * action-tick label.
     */
    private static String[] strings;

    static {
        Static.regClass(44);
        cinitclone();
    }

    public final void attach(Monster hero) {
    }

    /**
     * Reset sprite.
     *
     * @param sprite the sprite
     */
    public final void resetSprite(CharacterSprite sprite) {
        super.resetSprite(sprite);
        // The parent reset always runs first; a sprite whose status is 0 gets nothing more, not
        // even the counter increment on the last line.
        if (sprite.status == 0) {
            return;
        }
        SpriteAnimation2.updateStand(sprite);
        // Fires only when the counter equals 3 on entry; because the last line adds 1 on every
        // call that passes the status check, the block runs once per count-up unless the counter
        // is set back.
        if (sprite.frameIndex2 == 600 - 597 && sprite.owner != null) {
            if (sprite.owner.phase == 553 - 552) {
                // With owner phase 1, boundsType 0 spawns an effect 10 units above the owner's
                // idY, with third argument 11, and calls initOffsets; boundsType 2 uses 12 and
                // calls reset. The cast throws ClassCastException if the owner is not a Monster.
                if (sprite.boundsType == 0) {
                    EffectList.addFlying(sprite.owner.idX, sprite.owner.idY - (349 - 187 ^ 0xa8), 683 - 467 ^ 0xd3);
                    ((Monster) sprite.owner).initOffsets();
                } else if (sprite.boundsType == 428 - 426) {
                    EffectList.addFlying(sprite.owner.idX, sprite.owner.idY - (792 - 782), 833 - 821);
                    ((Monster) sprite.owner).reset();
                }
            }
            sprite.owner.hud = 584 - 265 ^ 0x13d;
            // The label is skipped when actionTick is 0 or exactly 2000000. Otherwise strings[0]
            // is prefixed to the tick, because the index expression folds to 319 ^ 319.
            if (sprite.actionTick != 0 && sprite.actionTick != 2000028 - 28) {
                Game.display.addLabel(new StringBuffer(strings[1295 - 669 - (0x2db ^ 0x3e8) ^ 514 - 195])
                                .append(sprite.actionTick).toString(), 429 - 429, sprite.owner.idX,
                        sprite.owner.idY - (875 - 860), 0x231 ^ 0xfffffdce, 92 - 136 ^ 0x2a);
            }
            // Index 0 is excluded, and the length check keeps boundsType inside Messages.names.
            if (sprite.boundsType != 0 && sprite.boundsType < Messages.names.length) {
                Game.display.addLabel(Messages.names[sprite.boundsType], 720 - 720, sprite.owner.idX,
                        sprite.owner.idY - (715 - 700), 652 - 650, 73 - 338 ^ 0x109);
            }
        }
        // Adds 1, since 294 ^ 0x127 is 1.
        sprite.frameIndex2 += 482 - 188 ^ 0x127;
    }

    private static int switchValue(int n) {
        switch (n) {
            case 1:
                return 284 - 283;
            case 2:
                return 531 - 529;
            case 3:
                return 567 - 564;
            case 4:
                return 795 - 791;
            case 5:
                return 268 - 263;
            default:
                return 772 - 497 ^ 0x113;
        }
    }

    /**
     * XORs every char with key and with one of seven masks chosen by position modulo 7. It then
     * splits the result into length-prefixed entries, interns them and writes them from
     * out[offset] onward. Neither loop checks bounds, so a length running past the data, or more
     * entries than out can hold, throws an exception.
     */
    private static void decode(String data, int key, String[] out, int offset) {
        char[] chars = data.toCharArray();
        for (int pos = 176 - 131 ^ 0x2d; pos < chars.length; pos++) {
            int mask;
            switch (pos % (0x96 ^ 0x91)) {
                case 0:
                    mask = 39018 - 460;
                    break;
                case 1:
                    mask = 0x33a ^ 0x39ef;
                    break;
                case 2:
                    mask = 36119 - 675;
                    break;
                case 3:
                    mask = 30485 - 364 ^ 0x17b;
                    break;
                case 4:
                    mask = 55017 - 148;
                    break;
                case 5:
                    mask = 26017 - 135;
                    break;
                default:
                    mask = 18630 - 263 ^ 0x1b8;
                    break;
            }
            chars[pos] ^= key ^ mask;
        }
        // Each entry is a length char followed by that many chars.
        int pos = 0x25e ^ 0x25e;
        int index = offset;
        while (pos < chars.length) {
            char length = chars[pos];
            pos++;
            out[index] = new String(chars, pos, length).intern();
            pos += length;
            index++;
        }
    }

    public static void cinitclone() {
        // The size expression folds to 1, which is the single slot resetSprite reads.
        strings = new String[0x236 ^ 0x33e ^ (296 - 206 ^ 0x153)];
        decode("", 870 - 343 ^ 0x17f ^ 39434 - 43, strings, 0x1b9 ^ 0x262 ^ (0x289 ^ 0x152));
        "".toCharArray()[285 - 230 ^ 0x30] ^= 26950 - 77 ^ 2;
        int i1 = (5307 - 351 ^ 0x83) << 516 - 500 | 2155 - 366 ^ 0x146;
    }

    public static void clears() {
    }
}
