/*
 * Drives a timed status effect on a SpriteActor. Each resetFrame call maps the elapsed counter to
 * a phase and display value, hides the actor when elapsed reaches 8, and on step 3 applies the
 * effect to the owner. Applying the effect may spawn back-layer effects, change enemy movement,
 * and show floating text for gold and for a category label. Attaching to an enemy does nothing.
 * The static initializer registers the class and decodes the string table that supplies the gold
 * text prefix.
 */
package game.dorrara8;

import j.Static;

public final class StatusEffect extends SpriteAnimations {
    private static String[] strings;

    static {
        Static.regClass(294);
        cinitclone();
    }

    /**
     * Overrides the parent with an empty body, so attaching this effect to an enemy adds nothing.
     */
    @Override
    public final void attachAnimated(Enemy spec) {}

    @Override
    public final void resetFrame(SpriteActor s) {
        // The parent's reset runs first, and the code below overrides its phase and defValue. An
        // actor with visible 0 gets only the parent's reset, and its counter does not advance.
        super.resetFrame(s);
        if (s.visible == 0) return;
        // Elapsed maps as follows: 0-1 give phase 4, value 4; 2-3 give phase 4, value 5; 4-5 give
        // phase 5, value 6; 6-7 give phase 5, value 7. Values above 8 or below 0 also fall to the
        // last branch. At 8 the actor is hidden, but the increment at the end still runs, leaving
        // elapsed at 1.
        if (s.elapsed == 8) {
            s.visible = (byte) 0;
            s.elapsed = (short) 0;
            s.defValue = (short) 0;
        }
        else if (s.elapsed == 7 || s.elapsed == 6) {
            s.phase = (byte) 5;
            s.defValue = (short) 7;
        }
        else if (s.elapsed == 5 || s.elapsed == 4) {
            s.phase = (byte) 5;
            s.defValue = (short) 6;
        }
        else if (s.elapsed == 3 || s.elapsed == 2) {
            s.phase = (byte) 4;
            s.defValue = (short) 5;
        }
        else {
            s.phase = (byte) 4;
            s.defValue = (short) 4;
        }
        // Runs once per cycle, on the step where elapsed is 3. An owner on layerId 1 is cast to
        // Enemy, so it must be one or the cast throws.
        if (s.elapsed == 3 && s.owner != null) {
            if (s.owner.layerId == 1) {
                if (s.category == 0) {
                    EffectList.addBack(s.owner.idX, s.owner.idY - 10, 11);
                    ((Enemy) s.owner).resetSpeed();
                }
                else if (s.category == 2) {
                    EffectList.addBack(s.owner.idX, s.owner.idY - 10, 12);
                    ((Enemy) s.owner).stopMoving();
                }
            }
            s.owner.animTimer = 2;
            // 2000000 marks an amount that is not shown
            if (s.goldAmount != 0 && s.goldAmount != 2000000) {
                // For an amount of 25, the text is strings[0] followed by 25.
                GameCanvas.display.addFloatingText(new StringBuffer(strings[0]).append(s.goldAmount).toString(), 0,
                        s.owner.idX, s.owner.idY - 15, -1, -2);
                EffectList.addBack(s.owner.idX, s.owner.idY - 20, 15);
            }
            // Category 0 shows no label, and the length check keeps the lookup inside
            // Messages.labels.
            if (s.category != 0 && s.category < Messages.labels.length)
                GameCanvas.display.addFloatingText(Messages.labels[s.category], 0, s.owner.idX, s.owner.idY - 15, 2,
                        -2);
        }
        // Runs on every visible call, including the one that hides the actor.
        s.elapsed += 1;
    }

    private static int caseIndex(int i) {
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

    private static void decodeStrings(String text, int key, String[] out, int offset) {
        char[] chars = text.toCharArray();
        for (int pos = 0; pos < chars.length; pos++) {
            int mask;
            switch (pos % 7) {
                case 0:
                    mask = 0xcf ^ 0xd44d;
                    break;
                case 1:
                    mask = 63015 - 420;
                    break;
                case 2:
                    mask = 3546 - 461 ^ 0xcb;
                    break;
                case 3:
                    mask = 0x3d7 ^ 0xa74b;
                    break;
                case 4:
                    mask = 50985 - 840;
                    break;
                case 5:
                    mask = 0x2b4 ^ 0x234f;
                    break;
                default:
                    mask = 14908 - 139 ^ 0x1d5;
                    break;
            }
            chars[pos] ^= key ^ mask;
        }
        int pos = 0;
        int slot = offset;
        // each entry is a length char followed by that many chars
        while (pos < chars.length) {
            char length = chars[pos];
            pos++;
            out[slot] = new String(chars, pos, length).intern();
            pos += length;
            slot++;
        }
    }

    public static void cinitclone() {
        strings = new String[(0x263 ^ 0x30c) - (0x212 ^ 0x26b) ^ (303 - 59 ^ 3)];
        decodeStrings("", (0x13 ^ 0x21b8) - (0x22f ^ 0x169), strings,
                629 - 97 ^ 0x89 ^ (778 - 159 ^ 0xf6));
        "".toCharArray()[0x1fb ^ 0x1f9] ^= 0x282 ^ 0x6d47;
        int i = (9155 - 189 ^ 0x1b2) << 141 - 125 | 8841 - 90;
    }

    public static void clears() {}
}
