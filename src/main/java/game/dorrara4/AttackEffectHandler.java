/*
 * Advances an actor's hit animation by one tick on each resetEffect call, after the parent's reset
 * has run. The tick counter elapsedTicks chooses the direction and frame. At tick 8 it fires
 * one-time effects, and at tick 15 it clears the counter and pendingSteps. The tick-8 effects
 * depend on the owner's kind and the entity's moveSpeed. Some of them show floating text built
 * from a one-slot string table, which the static initializer fills through cinitclone and
 * decodeStrings.
 */
package game.dorrara4;

import e.Static;

public final class AttackEffectHandler extends EffectAnimator {
    /**
     * Holds one entry, filled at class load; resetEffect puts slot 0 in front of the experience
     * number.
     */
    private static String[] stringTable ;

    static {
        Static.regClass(247);
        // Runs when the class loads, so stringTable exists before resetEffect builds text from it.
        cinitclone();
    }

    public final void resetEffect(Actor entity) {
        super.resetEffect(entity);
        // With no pending steps only the parent's reset runs, and elapsedTicks is left unchanged.
        if (entity.pendingSteps == 0) {
            return;
        }
        // Tick 15 ends the animation by zeroing pendingSteps, elapsedTicks and currentFrame. The
        // increment at the end then leaves elapsedTicks at 1, and the early return above stops any
        // further frame changes.
        if (entity.elapsedTicks == (702 - 352 ^ 0x151)) {
            entity.pendingSteps = (byte) (187 - 187);
            entity.elapsedTicks = (short) (627 - 408 ^ 0xdb);
            entity.currentFrame = (short) (523 - 365 ^ 0x9e);
        } else if (entity.elapsedTicks == 60 - 48
                || entity.elapsedTicks == (0x1b4 ^ 0x1bf
        ) || entity.elapsedTicks == (450 - 2 ^ 0x1cd)
                || entity.elapsedTicks == (641 - 339 ^ 0x120)) {
            // Ticks 11 to 14 give direction 5 and frame 7. Ticks 9 and 10 give frame 6, and ticks
            // 7 and 8 give direction 4 and frame 5. Any other tick, such as 0 to 6, falls to
            // direction 4 and frame 4.
            entity.direction = (byte) (499 - 494);
            entity.currentFrame = (short) (142 - 135);
        } else if (entity.elapsedTicks == (691 - 222 ^ 0x1df)
                || entity.elapsedTicks == (0x47 ^ 0x4e)) {
            entity.direction = (byte) (837 - 832);
            entity.currentFrame = (short) (693 - 687);
        } else if (entity.elapsedTicks == 357 - 349
                || entity.elapsedTicks == 917 - 910) {
            entity.direction = (byte) (451 - 29 ^ 0x1a2);
            entity.currentFrame = (short) (440 - 119 ^ 0x144);
        } else {
            entity.direction = (byte) (0x1ff ^ 0x1fb);
            entity.currentFrame = (short) (37 - 33);
        }
        // One-shot step on tick 8, the same tick that shows frame 5.
        if (entity.elapsedTicks == (0x3de ^ 0x3d6)) {
            if (entity.owner != null) {
                // Only owners of kind 1 are cast to Monster. With moveSpeed 0 the owner gets
                // background effect 11 ten pixels above it and targets the entity. With moveSpeed
                // 2 it gets effect 12 and stops moving.
                if (entity.owner.kind == (828 - 354 ^ 0x1db)) {
                    if (entity.moveSpeed == 0) {
                        EffectList.addBackground(entity.owner.idX,
                                entity.owner.idY - (254 - 244), 278 - 267);
                        ((Monster) entity.owner).setTarget(entity);
                    } else if (entity.moveSpeed == (0x1bd ^ 0x1bf
                    )) {
                        EffectList.addBackground(entity.owner.idX,
                                entity.owner.idY - (163 - 153), 28 - 16);
                        ((Monster) entity.owner).stopMoving();
                    }
                }
                // Any present owner gets frameDelay 2, whatever its kind.
                entity.owner.frameDelay = 0x145 ^ 0x147;
            }
            // Foreground effect 13 is placed ten pixels above the owner for every moveSpeed except
            // 1.
            if (entity.moveSpeed != (0x19c ^ 0x19d
            )) {
                EffectList.addForeground(entity.owner.idX,
                        entity.owner.idY - (36 - 26), 171 - 158
                );
            }
            // An exp of 0 or 2000000 shows nothing. Any other value shows stringTable[0] followed
            // by the number, 15 pixels above the owner.
            if (entity.exp != 0
                    && entity.exp != (0x2c0 ^ 0x1e8640)) {
                Game.display.addFloatingText(new StringBuffer(
                        stringTable[(0x3a6 ^ 0x9b) - (1829 - 1000)]).append(entity.exp).toString(),
                        485 - 85 ^ 0x190,entity.owner.idX,
                        entity.owner.idY - (0x3ae ^ 0x3a1
                        ),0xd2 ^ 0xffffff2d,
                        -87 - 380 ^ 0x1d3
                );
            }
            // moveSpeed also indexes SoundEffects.soundNames, so a value of 0 or one past the end
            // shows no label.
            if (entity.moveSpeed != 0
                    && entity.moveSpeed < SoundEffects.soundNames.length) {
                Game.display.addFloatingText(
                        SoundEffects.soundNames[entity.moveSpeed],
                        55 - 55,entity.owner.idX,
                        entity.owner.idY - (283 - 268
                        ),0x3a5 ^ 0x3a7,
                        0x2ff ^ 0xfffffd01
                );
            }
        }
        // Adds one per call, so the sequence runs from 0 to 15 over sixteen calls.
        entity.elapsedTicks += 800 - 459 ^ 0x154;
    }

    /**
     * Returns the index itself for 1 to 5 and 0 for anything else, so 3 gives 3 and 6 gives 0.
     */
    private static int indexToValue(int index) {
        switch (index) {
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
            default:
                return 0x2aa ^ 0x2aa;
        }
    }

    // XOR-decodes a run of length-prefixed strings into result, starting at index start
    private static void decodeStrings(String encoded, int key, String[] result, int start) {
        char[] chars = encoded.toCharArray();
        // Each char is XORed with the key and one of seven masks picked by its position mod 7, so
        // equal chars at positions 0 and 7 decode alike.
        for (int i = 298 - 138 ^ 0xa0; i < chars.length; i++) {
            int mask;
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
            chars[i] ^= key ^ mask;
        }
        int pos = 382 - 382;
        int slot = start;
        // After decoding, a length char is followed by that many chars, which form one interned
        // string. If result has too few slots, or a length runs past the end, an
        // IndexOutOfBoundsException is thrown.
        while (pos < chars.length) {
            char len = chars[pos];
            pos++;
            result[slot] = new String(chars, pos, len).intern();
            pos += len;
            slot++;
        }
    }

    public static void cinitclone() {
        // One slot, which decodeStrings fills from slot 0.
        stringTable=new String[(0x228 ^ 0x1f) - (628 - 62)];
        decodeStrings("",9108 - 512 - (866 - 514) ^ 803 - 697,stringTable,353 - 173 ^ (411 - 292 ^ 0xc3));
        ""
                .toCharArray()[5 - 3]^=27136 - 368 ^ 0xe8;
        int mixed=(28641 - 390 ^ 0x11) << (0x1ff ^ 0x1ef) | 18826 - 131;
    }

    public static void clears() {
    }
}
