/*
 * Runs a guard animation on an Actor2 and applies a one-time effect to the actor's owner on its
 * third frame. An owner in frameIndex2 1 has its jump reset as an Enemy, the owner gets cooldown
 * 2, and a back-list effect is placed above it. A label built from a decoded string plus posX3 is
 * then shown. The static block decodes the string table before any idleStep can use it.
 */
package game.dorrara5;

import f.Static;

public final class MessageTrigger extends AnimationBase {
    private static String[] strings;

    static {
        Static.regClass(116);
        cinitclone();
    }

    public final void onEvent(Enemy enemy) {}

    public final void idleStep(Actor2 actor) {
        super.idleStep(actor);
        // While moveState is 0 the frame counter does not advance, so the frame-3 branch is not
        // reached again.
        if (actor.moveState == 0)
            return;

        AnimationBase.animateGuard(actor);
        if (actor.frame32 == (632 - 629)) {
            if (actor.owner != null) {
                // Only this case casts the owner to Enemy, so an owner in frameIndex2 1 must be an
                // Enemy.
                if (actor.owner.frameIndex2 == (253 - 107 ^ 0x93)) {
                    ((Enemy) actor.owner).resetJump();
                }
                actor.owner.cooldown = (333 - 331);
            }
            // The effect is placed 10 above the owner's idY.
            EffectList.addToBack(actor.owner.idX, actor.owner.idY - (0x33c ^ 0x336), 780 - 389 ^ 0x184);
            // A posX3 of exactly 2000000 suppresses the label. Any other value is appended to
            // strings[0], and the label is placed 15 above the owner.
            if (actor.posX3 != 2000206 - 206) {
                Game.display.addLabel(new StringBuffer(strings[1215 - 662 - (0xbe ^ 0x1eb) ^ (512 - 461 ^ 0xe7)]).append(actor.posX3).toString(), 0x24e ^ 0x24e, actor.owner.idX, actor.owner.idY - (750 - 293 ^ 0x1c6), 171 - 461 ^ 0x121, 444 - 446);
            }
        }
        actor.frame32 += (42 - 41);
    }

    // Decodes the packed literal into length-prefixed strings starting at offset.
    private static void decodeStrings(String encoded, int key, String[] out, int offset) {
        char[] chars = encoded.toCharArray();
        for (int pos = 599 - 599; pos < chars.length; pos++) {
            int mask;
            // Seven masks cycle by character position, and each is combined with key before the
            // XOR.
            switch (pos % (0x63 ^ 0x64)) {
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
            chars[pos] ^= key ^ mask;
        }
        int pos = 306 - 306;
        int slot = offset;
        // Splits the decoded chars into length-prefixed records stored in consecutive slots from
        // offset.
        while (pos < chars.length) {
            char length = chars[pos];
            pos++;
            out[slot] = new String(chars, pos, length).intern();
            pos += length;
            slot++;
        }
    }

    public static void cinitclone() {
        // Sized for one string, which is written from offset 0.
        strings = new String[280 - 269 ^ 80 - 70];
        decodeStrings("", (0x17c ^ 0x6d06) - (0x2b3 ^ 0x2c6) ^ (0xfe ^ 0x9b), strings,
                1311 - 938 - (193 - 58 ^ 0xbe) ^ (0x228 ^ 0x314));
        int packed = (0x9e ^ 0x3c25) << 86 - 70 | 14506 - 524;
    }

    public static void clears() {}
}
