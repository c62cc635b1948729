/*
 * Drives a hit effect on an animated actor: each animate call lets the parent animator run, steps
 * the frame and, on frame 3, applies the hit to the owner, spawns an effect above it and may show
 * floating text built from the actor's screenX. The static initializer registers the class and
 * fills the string table that supplies the text prefix, so the table is ready before any animate
 * call.
 */
package dorrara;

import unnamed.Static;

public final class ActionHandler2 extends EffectAnimator {
    private static String[] strings;

    /**
     * Returns 1 through 5 unchanged and 0 for any other input, so 7 or -1 gives 0.
     */
    private static int decodeKind(int i) {
        switch (i) {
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

    public final void onFrame(Monster monster) {
    }

    /**
     * Stops once the parent leaves the actor inactive; otherwise the frame counter goes up by one
     * per call, and the hit work fires on the call where it reads 3.
     */
    public final void animate(AnimatedActor actor) {
        super.animate(actor);
        if (actor.active == 0) {
            return;
        }
        EffectAnimator.stepFrame(actor);
        if (actor.frame == 3) {
            if (actor.owner != null) {
                // type 1 is a monster
                if (actor.owner.frameIndex2 == 1) {
                    ((Monster) actor.owner).takeHit();
                }
                // Status 2 is set for any owner, monster or not.
                actor.owner.status = 2;
            }
            // The effect sits 10 pixels above the owner's idY and the floating text 15 above it.
            SpriteList.addEffect(actor.owner.idX, actor.owner.idY - 10, 3);
            // A screenX of 2000000 suppresses the text; any other value is appended to strings[0],
            // so 25 gives that prefix followed by 25.
            if (actor.screenX != 2000000) {
                Game.display.addFloatingText(new StringBuffer(strings[0]).append(actor.screenX).toString(), 0,
                        actor.owner.idX, actor.owner.idY - 15, -1, -2);
            }
        }
        actor.frame += 1;
    }

    public static void clears() {
    }

    public static void cinitclone() {
        strings = new String[1];
        decodeStrings205("", (0x17c ^ 0x6d06) - (0x2b3 ^ 0x2c6) ^ (0xfe ^ 0x9b), strings, 0);
        "".toCharArray()[2] ^= 32234 - 494 ^ 0x19;
        int i = (0x9e ^ 0x3c25) << 86 - 70 | 14506 - 524;
    }

    // Unmasks the packed table; each entry is a length char followed by that many chars
    private static void decodeStrings205(String str, int key, String[] strArr, int start) {
        char[] charArray = str.toCharArray();
        for (int i = 0; i < charArray.length; i++) {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 30116 - 171 ^ 0x37;
                    break;
                case 1:
                    mask = 15240 - 203;
                    break;
                case 2:
                    mask = 0x1b5 ^ 0xe7c5;
                    break;
                case 3:
                    mask = 0x6c ^ 0xf732;
                    break;
                case 4:
                    mask = 20914 - 768;
                    break;
                case 5:
                    mask = 0x94 ^ 0x392c;
                    break;
                default:
                    mask = 0x36b ^ 0x88ef;
                    break;
            }
            // Each char is XORed with the key and with one of seven masks chosen by its position
            // mod 7, so positions 0, 7 and 14 share a mask.
            charArray[i] ^= key ^ mask;
        }
        int pos = 0;
        int index = start;
        while (pos < charArray.length) {
            char length = charArray[pos];
            pos++;
            // Entries fill strArr from start onward, one slot each; a length char that reaches
            // past the array end makes the String constructor throw.
            strArr[index] = new String(charArray, pos, length).intern();
            pos += length;
            index++;
        }
    }

    static {
        // Registration runs before cinitclone, and both run once when the class is first
        // initialized.
        Static.regClass(116);
        cinitclone();
    }
}
