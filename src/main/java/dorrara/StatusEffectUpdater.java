/*
 * Steps an actor's status animation by one frame per resetActor call. After the base reset it
 * picks overlayMode and frameIndex from the current frame. On frame 8 it fires owner effects and
 * floating texts, and at frame 15 it ends the sequence by clearing stateFlag. Actors with
 * stateFlag 0 are left as the base class leaves them.
 */
package dorrara;

import unnamed.Static;

public final class StatusEffectUpdater extends AnimationBase {
    private static String[] messages;
    static {
        Static.regClass(247);
        cinitclone();
    }

    public final void resetActor(Actor2 hmn) {
        super.resetActor(hmn);
        // Inactive actors skip both the frame mapping and the frame increment, so their frame
        // stays where it is.
        if (hmn.stateFlag == 0) return;
        // Frame 15 ends the sequence; the increment below still runs, so frame leaves this call as
        // 1.
        if (hmn.frame == 15) {
            hmn.stateFlag = (177 ^ 177);
            hmn.frame = 0;
            hmn.frameIndex = 0;
        } else if (hmn.frame != 12 && hmn.frame != 11 && hmn.frame != 13 && hmn.frame != 14) {
            if (hmn.frame != 10 && hmn.frame != 9) {
                if (hmn.frame != 8 && hmn.frame != 7) {
                    hmn.overlayMode = (508 ^ 504);
                    hmn.frameIndex = (825 ^ 829);
                } else {
                    hmn.overlayMode = 4;
                    hmn.frameIndex = 5;
                }
            } else {
                hmn.overlayMode = (905 - 900);
                hmn.frameIndex = (699 - 693);
            }
        } else {
            hmn.overlayMode = (258 - 253);
            hmn.frameIndex = (275 - 268);
        }
        // 47 ^ 39 is 8, so these effects and texts fire once as the frame passes 8.
        if (hmn.frame == (47 ^ 39)) {
            if (hmn.owner != null) {
                if (hmn.owner.ownerKind == 1) {
                    // byteB 0 spawns back effect 11 and retargets the owner at this actor; byteB 2
                    // spawns effect 12 and stops the owner.
                    if (hmn.byteB == 0) {
                        EffectList.spawnBack(hmn.owner.idX, hmn.owner.idY - 10, 11);
                        ((Event)hmn.owner).setTarget(hmn);
                    } else if (hmn.byteB == (95 ^ 93)) {
                        EffectList.spawnBack(hmn.owner.idX, hmn.owner.idY - (49 ^ 59), 12);
                        ((Event)hmn.owner).stopMoving();
                    }
                }
                hmn.owner.ownerState = 2;
            }
            if (hmn.byteB != (37 ^ 36)) { EffectList.spawnFront(hmn.owner.idX, hmn.owner.idY - 10, 383 ^ 370); }
            // screenX values of 0 and 2000000 both suppress the number text; any other value is
            // shown after messages[0].
            if (hmn.screenX != 0 && hmn.screenX != 2000000) {
                Game3.display.addFloatingText(new StringBuffer(messages[0]).append(hmn.screenX).toString(),
                     0, hmn.owner.idX, hmn.owner.idY - 15, -1, -2);
            }
            // Any nonzero byteB that indexes Messages.messages also shows that message.
            if (hmn.byteB != 0 && hmn.byteB < Messages.messages.length) {
                Game3.display.addFloatingText(Messages.messages[hmn.byteB], 0, hmn.owner.idX,
                         hmn.owner.idY - 15, 2, -2);
            }
        }
        hmn.frame += 1;
    }

    /**
     * Maps 1 to 5 to themselves and any other value to 0.
     */
    private static int mapCodeToValue(int keyCode) {
        switch (keyCode) {
            case (239 ^ 238) : return 1;
            case 2 : return 2;
            case 3 : return 3;
            case (307 - 303) : return 4;
            case 5 : return 5;
            default: return 0;
        }
    }

    // XOR-decodes a block of length-prefixed strings into table, beginning at index.
    private static void decodeStringTable(String data, int seed, String[] table, int index) {
        char[] work = data.toCharArray();
        for (int i = 0; i < work.length; ++i) {
            int xorByte;
            switch (i % (276 - 269)) {
                case (139 ^ 139) : xorByte = 57431; break;
                case (68 ^ 69) : xorByte = 64328; break;
                case 2 : xorByte = 54080; break;
                case 3 : xorByte = 33410; break;
                case 4 : xorByte = 15899; break;
                case (184 ^ 189) : xorByte = 57160; break;
                default:  xorByte = 50491; break;
            }
            // The mask repeats every seven positions, and each char is XORed with seed ^ xorByte.
            work[i] ^= seed ^ xorByte;
        }
        // Reads length-prefixed entries into table from index onward.
        for (int pos = (258 ^ 258), strIdx = index; pos < work.length; ++strIdx) {
            int len = (int)work[pos++];
            table[strIdx] = new String(work, pos, len).intern();
            pos += len;
        }
    }

    /**
     * Called by the static initializer after regClass, so messages is filled before resetActor
     * builds text from it.
     */
    public static void cinitclone() {
        messages = new String[1];
        decodeStringTable("", 8286, messages, 0);
        "".toCharArray()[2] ^= 26744;
        int seed = 28234 << 16 | 18695;
    }

    public static void clears() {}
}
