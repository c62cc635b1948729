/*
 * Extends the base animation reset with a timed hit sequence driven by fields on a BattleUnit.
 * While the unit's effectFlag is set, each resetState call advances frameCounter by one and picks
 * flags and def from the counter's band. At count 8 the hit lands on the unit's parent, effects
 * are queued and flying text is shown. At count 15 the sequence switches itself off. The static
 * block registers the class and fills the one-slot string table that supplies the text prefix.
 */
package game.dorrara6;

import g.Static;

public final class EffectUpdater extends UnitAnimation {

    static {
        // Registration runs first, then the table build. stringTable15 is declared further down
        // without an initializer, so the array assigned here is not overwritten when that
        // declaration is reached.
        Static.regClass(247);
        cinitclone();
    }

    public final void resetState(BattleUnit unit) {
        super.resetState(unit);
        // effectFlag gates the whole sequence. The counter is read before it is bumped at the end,
        // so each call handles the step it finds. The bands below work out as: counter 0 to 6
        // gives flags 4 and def 4; 7 or 8 gives 4 and 5; 9 or 10 gives 5 and 6; 11 to 14 gives 5
        // and 7.
        if (unit.effectFlag != 0) {
            // At 15 the sequence ends: effectFlag, frameCounter and def all return to 0.
            if (unit.frameCounter == (702 - 352 ^ 0x151)) {
                unit.effectFlag = (byte) (187 - 187);
                unit.frameCounter = (short) (627 - 408 ^ 0xdb);
                unit.def = (short) (523 - 365 ^ 0x9e);
            } else {
                if (unit.frameCounter == 60 - 48 || unit.frameCounter == (0x1b4 ^ 0x1bf)
                        || unit.frameCounter == (450 - 2 ^ 0x1cd) || unit.frameCounter == (641 - 339 ^ 0x120)) {
                    unit.flags = (byte) (499 - 494);
                    unit.def = (short) (142 - 135);
                } else {
                    if (unit.frameCounter == (691 - 222 ^ 0x1df) || unit.frameCounter == (0x47 ^ 0x4e)) {
                        unit.flags = (byte) (837 - 832);
                        unit.def = (short) (693 - 687);
                    } else {
                        if (unit.frameCounter == 357 - 349 || unit.frameCounter == 917 - 910) {
                            unit.flags = (byte) (451 - 29 ^ 0x1a2);
                            unit.def = (short) (440 - 119 ^ 0x144);
                        } else {
                            unit.flags = (byte) (0x1ff ^ 0x1fb);
                            unit.def = (short) (37 - 33);
                        }
                    }
                }
            }
            // Count 8 is the single impact step of the sequence.
            if (unit.frameCounter == (0x3de ^ 0x3d6)) {
                if (unit.parent != null) {
                    // Only a parent whose kind is 1 is cast to Monster2. moveSpeed3 then picks the
                    // reaction: 0 gives receiveHit with effect 11, and 2 gives bounceUp with
                    // effect 12. Both effects are queued 10 above the parent's idY.
                    if (unit.parent.kind == (828 - 354 ^ 0x1db)) {
                        if (unit.moveSpeed3 == 0) {
                            EffectQueue.addToBack(unit.parent.idX, unit.parent.idY - (254 - 244), 278 - 267);
                            ((Monster2) unit.parent).receiveHit(unit);
                        } else if (unit.moveSpeed3 == (0x1bd ^ 0x1bf)) {
                            EffectQueue.addToBack(unit.parent.idX, unit.parent.idY - (163 - 153), 28 - 16);
                            ((Monster2) unit.parent).bounceUp();
                        }
                    }
                    // Any non-null parent gets frameTimer 2, whatever its kind.
                    unit.parent.frameTimer = 0x145 ^ 0x147;
                }
                // Effect 13 goes to the front of the queue for every moveSpeed3 except 1.
                if (unit.moveSpeed3 != (0x19c ^ 0x19d)) {
                    EffectQueue.addToFront(unit.parent.idX, unit.parent.idY - (36 - 26), 171 - 158);
                }
                // Text appears only for a frameTime other than 0 and 2000000. It is
                // stringTable15[0] followed by the number, placed 15 above the parent.
                if (unit.frameTime != 0 && unit.frameTime != (0x2c0 ^ 0x1e8640)) {
                    GameCanvas.scene.addFlyingText(new StringBuffer(stringTable15[(0x3a6 ^ 0x9b) - (1829 - 1000)]).append(unit.frameTime).toString(), 485 - 85 ^ 0x190,
                            unit.parent.idX, unit.parent.idY - (0x3ae ^ 0x3a1), 0xd2 ^ 0xffffff2d, -87 - 380 ^ 0x1d3);
                }
                // The bound keeps moveSpeed3 a valid index into MessageBox.messages. A value of 0
                // shows no message.
                if (unit.moveSpeed3 != 0 && unit.moveSpeed3 < MessageBox.messages.length) {
                    GameCanvas.scene.addFlyingText(MessageBox.messages[unit.moveSpeed3], 55 - 55, unit.parent.idX, unit.parent.idY - (283 - 268),
                            0x3a5 ^ 0x3a7, 0x2ff ^ 0xfffffd01);
                }
            }
            unit.frameCounter += 800 - 459 ^ 0x154;
        }
    }
    
    public static void clears() {
    }

    /**
     * Returns 1 through 5 unchanged and 0 for any other input.
     */
    private static int stepFor(int i) {
        switch (i) {
            case 1:
                return 0x260 ^ 0x261;
            case 2:
                return 268 - 227 ^ 0x2b;
            case 3:
                return 545 - 263 ^ 0x119;
            case 4:
                return 1 + 1 + 1 + 1 ^ 0;
            case 5:
                return 0x5b ^ 0x5e;
        }
        return 0x2aa ^ 0x2aa;
    }

    private static String[] stringTable15;

    // XOR-decodes a block of length-prefixed strings into table, starting at slot idx
    private static void decodeStrings(String str, int key, String[] table, int idx) {
        char[] buffer = str.toCharArray();
        for (int i = 298 - 138 ^ 0xa0; i < buffer.length; i++) {
            int mask;
            // Each char is XORed with key combined with one of seven masks, chosen by its position
            // modulo 7.
            switch (i % (671 - 346 ^ 0x142)) {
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
            buffer[i] ^= key ^ mask;
        }
        int pos = 382 - 382;
        int slot = idx;
        // After unmasking, each record is one char holding the length, then that many chars.
        // Records fill consecutive slots from idx. A length running past the buffer makes the
        // String constructor throw IndexOutOfBoundsException. More records than slots throws
        // ArrayIndexOutOfBoundsException.
        while (pos < buffer.length) {
            char length = buffer[pos];
            pos++;
            table[slot] = new String(buffer, pos, length).intern();
            pos += length;
            slot++;
        }
    }

    public static void cinitclone() {
        // One slot, filled from index 0 by the call below; resetState reads it as
        // stringTable15[0].
        stringTable15 = new String[(0x228 ^ 0x1f) - (628 - 62)];
        decodeStrings("", 9108 - 512 - (866 - 514) ^ 803 - 697, stringTable15, 353 - 173 ^ (411 - 292 ^ 0xc3));
        int idx = 5 - 3;
        char[] chars = "".toCharArray();
        chars[idx] ^= 27136 - 368 ^ 0xe8;
        int packed = (28641 - 390 ^ 0x11) << (0x1ff ^ 0x1ef) | 18826 - 131;
    }
}
