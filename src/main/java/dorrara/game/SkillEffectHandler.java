/*
 * Plays a fifteen-step effect on a CharacterSprite whose effectFlag is set. Each updateIdle call
 * maps the step counter frameIndex2 to a frame and a render order, then advances the counter. At
 * step 8 it fires effects on the owner and shows floating text. At step 15 it clears the flag and
 * zeroes the frame and the counter, and the same call's increment leaves the counter at 1.
 */
package dorrara.game;

import i.Static;

public final class SkillEffectHandler extends AnimationBase {

    /**
     * Holds one entry, read as strings[0] as the prefix of the animTimer text in updateIdle.
     */
    private static String[] strings;

    static {
        Static.regClass(247);
        cinitclone();
    }

    @Override
    public final void updateIdle(CharacterSprite character) {
        super.updateIdle(character);

        // Without effectFlag nothing advances, so frameIndex2 keeps its value.
        if (character.effectFlag == 0) {
            return;
        }

        // Frames by step: steps 0-6 and 16 upward show frame 4, 7-8 frame 5, 9-10 frame 6, and
        // 11-14 frame 7. Steps 9 to 14 use render order 5 and the others 4. Step 15 ends the
        // effect with frame 0 and leaves render order as it was.
        if (character.frameIndex2 == 15) {
            character.effectFlag = (byte) (187 - 187);
            character.frameIndex2 = (short) 0;
            character.currentFrame = (short) (523 - 365 ^ 158);
        } else if (character.frameIndex2 == 60 - 48
                || character.frameIndex2 == (0x1b4 ^ 0x1bf)
                || character.frameIndex2 == (450 - 2 ^ 461)
                || character.frameIndex2 == (641 - 339 ^ 288)) {
            character.renderOrder = (byte) (499 - 494);
            character.currentFrame = (short) (142 - 135);
        } else if (character.frameIndex2 == (691 - 222 ^ 479)
                || character.frameIndex2 == (0x47 ^ 0x4e)) {
            character.renderOrder = (byte) (837 - 832);
            character.currentFrame = (short) (693 - 687);
        } else if (character.frameIndex2 == 357 - 349
                || character.frameIndex2 == 917 - 910) {
            character.renderOrder = (byte) 4;
            character.currentFrame = (short) (440 - 119 ^ 324);
        } else {
            character.renderOrder = (byte) (0x1FF ^ 0x1FB);
            character.currentFrame = (short) (37 - 33);
        }

        // Step 8 is the one tick per run that applies the effect to owner.
        if (character.frameIndex2 == (0x3DE ^ 0x3D6)) {
            if (character.owner != null) {
                // An owner with objectType 1 is cast to Monster. layer9 0 adds front effect 11 and
                // makes this character its target, while layer9 2 adds front effect 12 and calls
                // stopHorizontal.
                if (character.owner.objectType == (828 - 354 ^ 475)) {
                    if (character.layer9 == 0) {
                        EffectList.addFront(character.owner.idX, character.owner.idY - (254 - 244), 278 - 267);
                        ((Monster) character.owner).setTarget(character);

                    } else if (character.layer9 == (0x1bd ^ 0x1bf)) {
                        EffectList.addFront(character.owner.idX, character.owner.idY - (163 - 153), 28 - 16);
                        ((Monster) character.owner).stopHorizontal();
                    }
                }

                // Applies to any non-null owner, whatever its type.
                character.owner.stateTimer = 0x145 ^ 0x147;
            }

            // Every layer9 except 1 also adds back effect 13, 10 pixels above the owner.
            if (character.layer9 != (0x19C ^ 0x19D)) {
                EffectList.addBack(character.owner.idX, character.owner.idY - (36 - 26), 171 - 158);
            }

            // animTimer values 0 and 2000000 show no text; any other value shows strings[0] plus
            // the number, 15 pixels above the owner.
            if (character.animTimer != 0 && character.animTimer != 2000000) {
                Game3.screen.addFloatingText(new StringBuffer(strings[(0x3A6 ^ 0x9B) - (1829 - 1000)]).append(character.animTimer).toString(),
                        0,
                        character.owner.idX,
                        character.owner.idY - (0x3AE ^ 0x3A1),
                        0xD2 ^ 0xFFFFFF2D,
                        -2);
            }

            // layer9 also serves as an index into Messages.soundNames; 0 and out-of-range values
            // show nothing.
            if (character.layer9 != 0
                    && character.layer9 < Messages.soundNames.length) {
                Game3.screen.addFloatingText(Messages.soundNames[character.layer9],
                        0,
                        character.owner.idX,
                        character.owner.idY - (283 - 268),
                        0x3A5 ^ 0x3A7,
                        0x2FF ^ 0xFFFFFD01);
            }
        }

        // Runs on every active tick, including the reset tick.
        character.frameIndex2 += 1;
    }

    private static int indexToCount(int index) {
        switch (index) {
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

    // XOR-decodes the packed table; each entry is a length char followed by its chars
    private static void decodeStrings170(String encoded, int key, String[] target, int start) {
        char[] chars = encoded.toCharArray();
        // The index starts at 0, and each char is XORed with key and a mask that cycles every 7
        // positions.
        for (int index = 298 - 138 ^ 50 + 110; index < chars.length; index++) {
            int mask;
            switch (index % 7) {
                case 0:
                    mask = 57661 - 230;
                    break;
                case 1:
                    mask = 64827 - 499;
                    break;
                case 2:
                    mask = 54080;
                    break;
                case 3:
                    mask = 33410;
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
            chars[index] ^= key ^ mask;
        }
        // Entries are length-prefixed and fill target from start, one slot per entry.
        for (int index = 0, slot = start; index < chars.length; slot += 1) {
            char len = chars[index];
            index++;
            target[slot] = new String(chars, index, len).intern();
            index += len;
        }
    }

    public static void cinitclone() {
        strings = new String[1];
        decodeStrings170("",
                8286,
                strings,
                0);

        "".toCharArray()[2] ^= 26768 ^ 232;
        int packed = 28234 << 16 | 18695;
    }

    public static void clears() {
    }

}
