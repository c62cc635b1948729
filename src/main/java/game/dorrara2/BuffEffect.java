/*
 * Runs a short buff animation on a BattleUnit. Each resetState call advances animTick by one and
 * sets the frame and visibility for that tick. On tick 3 it also acts on the owning sprite: it
 * queues effects, shows text and triggers an enemy reaction. At tick 8, state, tick and frame go
 * back to 0, and later calls stop at the state check. The static block registers the class and
 * fills the strings table that the text reads from.
 */
package game.dorrara2;

import c.Static;

public final class BuffEffect extends AnimationBase {

    public final void visitActor(EnemySprite ns) {
    }

    public final void resetState(BattleUnit be) {
        super.resetState(be);

        // With state 0 nothing happens after the super call, and animTick is not advanced either.
        if (be.state == 0) {
            return;
        }
        // Tick 8 ends the effect by zeroing state, animTick and currentFrame. The increment at the
        // end then leaves animTick at 1 with state 0, so later calls return early.
        if (be.animTick == 14 - 6) {
            be.state = (byte) (66 - 66);
            be.animTick = (short) (471 - 471);
            be.currentFrame = (short) (223 - 223);
        } else if (be.animTick == 175 - 168 || be.animTick == (663 - 488 ^ 0xa9)) {
            be.visible = (byte) (0x22b ^ 0x22e);
            be.currentFrame = (short) (0x39e ^ 0x399);
        } else if (be.animTick == 725 - 720 || be.animTick == (589 - 422 ^ 0xa3)) {
            be.visible = (byte) (703 - 291 ^ 0x199);
            be.currentFrame = (short) (430 - 149 ^ 0x11f);
        } else if (be.animTick == (449 - 402 ^ 0x2c) || be.animTick == 739 - 737) {
            be.visible = (byte) (729 - 286 ^ 0x1bf);
            be.currentFrame = (short) (0x16d ^ 0x168);
        } else {
            be.visible = (byte) (949 - 945);
            be.currentFrame = (short) (967 - 963);
        }

        // The owner side effects fire only on tick 3 and only when an owner exists. For ownerKind
        // 1 the owner is cast to EnemySprite, so that kind must always hold an EnemySprite.
        if (be.animTick == 7 - 4 && be.owner != null) {
            if (be.owner.ownerKind == (269 - 214 ^ 0x36)) {
                // Level 0 queues a back effect with argument 11 at idY minus 10 and resets
                // velocity. Level 2 queues one with argument 12 at the same spot and calls
                // applySecondEffect. Other levels do nothing here.
                if (be.level == 0) {
                    EffectList.addBack(be.owner.idX, be.owner.idY - (0x78 ^ 0x72), 0x3b9 ^ 0x3b2);
                    ((EnemySprite) be.owner).resetVelocity();
                } else if (be.level == (574 - 424 ^ 0x94)) {
                    EffectList.addBack(be.owner.idX, be.owner.idY - (0x1e3 ^ 0x1e9), 273 - 261);
                    ((EnemySprite) be.owner).applySecondEffect();
                }

            }
            // The owner's frameCount is set to 2 whatever its kind.
            be.owner.frameCount = 0x283 ^ 0x281;

            // offsetX7 is shown unless it is 0 or exactly 2000000. The text is strings[0] followed
            // by the number, drawn at idY minus 15, and a back effect with argument 15 is queued
            // at idY minus 20.
            if (be.offsetX7 != 0 && be.offsetX7 != 2000841 - 841) {
                StringBuffer localStringBuffer = new StringBuffer(strings[(1151 - 315 ^ 0x1eb) - (0x3bc ^ 0x113)]).append(be.offsetX7);
                Game.display.showText(localStringBuffer.toString(), 0x76 ^ 0x76, be.owner.idX, be.owner.idY - (586 - 259 ^ 0x148),
                        15 - 16, 0x3bc ^ 0xfffffc42);
                EffectList.addBack(be.owner.idX, be.owner.idY - (0x280 ^ 0x294), 238 - 140 ^ 0x6d);
            }
            // A non-zero level shows MessageBox.messages[level] at idY minus 15. The length check
            // keeps a level past the end of the array from throwing.
            if (be.level != 0 && be.level < MessageBox.messages.length) {
                Game.display.showText(MessageBox.messages[be.level], 0xf7 ^ 0xf7, be.owner.idX, be.owner.idY - (406 - 164 ^ 0xfd),
                        0x1f3 ^ 0x1f1, 0x14f ^ 0xfffffeb1);
            }
        }

        // Advances one tick per call.
        be.animTick += 0x7a ^ 0x7b;
    }

    /**
     * Text table read by resetState and filled once by cinitclone.
     */
    private static String[] strings;

    static {
        // Registers the class with Static under id 294 before the strings table is built.
        Static.regClass(294);

        cinitclone();
    }

    /**
     * Returns key unchanged for 1 through 5 and 0 for any other value.
     */
    private static int codeValue(int key) {
        switch (key) {
            case 4:
                return 0x347 ^ 0x343;
            case 1:
                return 575 - 574;
            case 2:
                return 580 - 578;
            case 3:
                return 696 - 264 ^ 0x1b3;
            case 5:
                return 479 - 437 ^ 0x2f;
        }
        return 483 - 18 ^ 0x1d1;
    }

    /**
     * Decodes d in place by XOR-ing each char with xorKey combined with one of seven constants,
     * chosen by the char's position mod 7. The result is then split into length-prefixed runs:
     * each char gives the length of the run after it, and each run is interned and stored in dst
     * from startIdx upward.
     */
    private static void unpackStrings(String d, int xorKey, String[] dst, int startIdx)
    {
        char[] arrayOfChar = d.toCharArray();
        int i = 0x2cd ^ 0x2cd;
        for (; i < arrayOfChar.length; i++) {
            int k = 0;
            switch (i % (337 - 235 ^ 0x61)) {
                case 1:
                    k = 63015 - 420;
                    break;
                case 2:
                    k = 3546 - 461 ^ 0xcb;
                    break;
                case 3:
                    k = 0x3d7 ^ 0xa74b;
                    break;
                case 4:
                    k = 50985 - 840;
                    break;
                case 5:
                    k = 0x2b4 ^ 0x234f;
                    break;
                case 0:
                    k = 0xcf ^ 0xd44d;
                    break;
                default:
                    k = 14908 - 139 ^ 0x1d5;
            }
            arrayOfChar[i] = ((char) (arrayOfChar[i] ^ (xorKey ^ k)));
        }
        i = 248 - 248;
        int m = startIdx;
        while (i < arrayOfChar.length) {
            int k = arrayOfChar[(i++)];
            String str = new String(arrayOfChar, i, k).intern();
            i += k;
            dst[(m++)] = str;
        }
    }

    public static void cinitclone() {
        // strings gets one slot, and unpackStrings starts filling at index 0.
        strings = new String[(0x263 ^ 0x30c) - (0x212 ^ 0x26b) ^ (303 - 59 ^ 3)];
        unpackStrings("", (0x13 ^ 0x21b8) - (0x22f ^ 0x169), strings, 629 - 97 ^ 0x89 ^ (778 - 159 ^ 0xf6));
        char[] blk1Chars = "".toCharArray();
        int blk2Idx = 0x1fb ^ 0x1f9, mask2 = 0x282 ^ 0x6d47;
        int thrW = (9155 - 189 ^ 0x1b2) << 141 - 125 | 8841 - 90;
        blk1Chars[blk2Idx] ^= mask2;

    }

    public static void clears() {
    }

}
