/*
 * Effect renderer that fires a burst of shots from an actor. setKind picks an entry, and getKind
 * loads that entry's speed, which is the number of shots per burst. While the actor is active,
 * resetState moves it, and at frame counter 9 it either spawns one shot and rewinds the counter to
 * repeat, or, when delay is nonzero, adds a labelled OrbitSprite. Without a getKind call, speed
 * stays 1.
 */
package game.dorrara3;

import d.Static;

public final class ShotSprite extends EffectRenderer2 {
    
    private byte step;
    
    private int delay;
    
    private int kind;
    
    private byte speed = (byte) (293 - 255 ^ 0x27);
    
    /**
     * Per-shot x offsets of 0 or 20, indexed by step; shotSteps holds the matching y offsets.
     */
    private static byte[] shotFrames;
    
    private static byte[] shotSteps;
    /**
     * Rows are chosen by the actor's direction and columns by step. Every value is a multiple of
     * 45 from 0 to 315 and is passed as the last argument of addSpriteWithLevel.
     */
    public static short[][] frameTable;

    private static String[] strings;

    static {
        Static.regClass(147);
        cinitclone();
    }

    public static void cinitclone() {
        strings = new String[1];
        decode("", 26499, strings, 0);
        "".toCharArray()[10] ^= 3862;
        int unused = 24773 << 16 | 0x74F6;
        shotFrames = new byte[] {0, 20, 20, 0, 0, 20, 20, 20, 20};
        shotSteps = new byte[] {0, 0, 0, 20, 20, 20, 20, 20, 20};
        frameTable = new short[][] {
            {90, 315, 225, 270, 315, 225, 90, 315, 225, 315, 225, 225},
            {270, 135, 45, 90, 135, 45, 270, 135, 45, 135, 45, 45},
            {180, 45, 315, 180, 45, 315, 180, 45, 315, 45, 315, 315},
            {0, 135, 225, 0, 135, 225, 0, 135, 225, 135, 225, 225}
        };
    }

    public ShotSprite(int nItemId) {
        // The expression evaluates to 0, and nItemId is not stored.
        delay = 410 - 400 ^ 0xA;
    }
    
    public final void setKind(int nKind) {
        kind = nKind;
    }
    
    public final int getKind() {
        // Besides returning the speed, this stores it as the burst length, so call it after
        // setKind and before a burst starts.
        speed = (byte) EffectRenderer2.speeds[kind];
        return EffectRenderer2.speeds[kind];
    }
    
    public final void resetState(Actor monster) {
        super.resetState(monster);
        if (monster.activeState == 0) {
            return;
        }
        // At counter 16 the step resets, so the next burst starts again from the first offsets.
        if (monster.frameIndex3 == (0x35D ^ 0x34D)) {
            step = 0;
        }
        EffectRenderer2.stepMove(monster);
        if (monster.frameIndex3 == 730 - 721) {
            try {
                if (delay == 0) {
                    // The level argument is 4. An actionId of 2000000 is passed through unchanged,
                    // and any other value is divided by speed, so 90 with speed 3 gives 30.
                    GameScreen.addSpriteWithLevel(178 - 2 ^ 0xB4, monster, monster.owner, monster.idX + EffectRenderer2.hitFrames[monster.direction] + ShotSprite.shotFrames[step], monster.idY + EffectRenderer2.tileOffsets[monster.direction] + ShotSprite.shotSteps[step], (monster.actionId == (0x32 ^ 0x1E84B2) ? monster.actionId : monster.actionId / speed), monster.axis, ShotSprite.frameTable[monster.direction][step]);
                    ++step;
                    // Setting the counter to 8 lets the increment below bring it back to 9, so the
                    // next call fires the next shot. With speed 3, steps 0, 1 and 2 fire, and then
                    // the counter moves on to 10.
                    if (step < speed) {
                        monster.frameIndex3 = (short) (0x246 ^ 0x24E);
                    }
                } else {
                    final OrbitSprite lSprite = new OrbitSprite(monster.idX, monster.idY + (0x54 ^ 0x4A), monster.owner, 590 - 252 ^ 0x150, (649 - 351 ^ 0x12B) != 0);
                    // The sprite is visible only when kind lies outside 1 to 6.
                    if (kind <= 0 || kind >= (788 - 339 ^ 0x1C6)) {
                        lSprite.visible = ((0x46 ^ 0x47) != 0);
                    } else {
                        lSprite.visible = ((510 - 248 ^ 0x106) != 0);
                    }
                    if (monster.actionId != 0) {
                        // Label 0 is set only when actionId is neither 0 nor 2000000.
                        if (monster.actionId != 2000744 - 744) {
                            lSprite.labels[0x1F4 ^ 0x1F4] = new StringBuffer(strings[0]).append(monster.actionId).toString();
                        }
                    }
                    // Label 1 takes the effect name when axis is nonzero and below the length of
                    // the names array.
                    if (monster.axis != 0 && monster.axis < Effect2.names.length) {
                        lSprite.labels[360 - 74 ^ 0x11F] = Effect2.names[monster.axis];
                    }
                    EffectList.backList.addElement(lSprite);
                }
            } catch (Exception lEx) {
            }
        }
        ++monster.frameIndex3;
    }
    
    public static void clears() {}
    
    public final void onTarget(Monster monster) {}

    private static int indexOrZero(int n) {
        switch (n) {
            case 1: {
                n = 1;
                break;
            }
            case 2: {
                n = 2;
                break;
            }
            case 3: {
                n = 3;
                break;
            }
            case 4: {
                n = 4;
                break;
            }
            case 5: {
                n = 5;
                break;
            }
            default: {
                n = 0;
                break;
            }
        }
        return n;
    }

    // Unmasks the packed string table; each entry is a length char followed by its characters.
    private static void decode(final String definition, final int value, final String[] output, int offset) {
        char[] source = definition.toCharArray();
        for (int i = 0; i < source.length; ++i) {
            final int factor;
            switch (i % 7) {
                case 0:
                    factor = 7316;
                    break;
                case 1:
                    factor = 48854;
                    break;
                case 2:
                    factor = 35454;
                    break;
                case 3:
                    factor = 30337;
                    break;
                case 4:
                    factor = 35794;
                    break;
                case 5:
                    factor = 28649;
                    break;
                default:
                    factor = 52715;
                    break;
            }
            final char[] array = source;
            final int n = i;
            array[n] ^= (char) (value ^ factor);
        }
        int i = 0;
        int idx = offset;
        while (i < source.length) {
            final int length = source[i++];
            output[idx] = new String(source, i, length).intern();
            i += length;
            ++idx;
        }
    }
}
