package game.dorrara4;

import e.Static;

public final class EffectSprite extends EffectAnimator {

    private static String[] stringTable;

    /**
     * Does nothing here; all of this effect's work happens in resetEffect.
     */
    @Override
    public final void attachEffect(Monster target) {
    }

    @Override
    public final void resetEffect(Actor actor) {
        super.resetEffect(actor);

        // A disabled actor is left as it is, and its tick count does not advance.
        if (actor.enabled == 0) {
            return;
        }

        // Tick 8 ends the effect and clears the counters so a reused actor starts again at tick 0.
        // Ticks 6-7 show frame 7, ticks 4-5 show frame 6, ticks 2-3 show frame 5, and every other
        // tick shows frame 4.
        if (actor.elapsedTicks == 8) {
            actor.enabled = 0;
            actor.elapsedTicks = 0;
            actor.currentFrame = 0;
        } else if (actor.elapsedTicks == 7 || actor.elapsedTicks == 6) {
            actor.direction = 5;
            actor.currentFrame = 7;
        } else if (actor.elapsedTicks == 5 || actor.elapsedTicks == 4) {
            actor.direction = 5;
            actor.currentFrame = 6;
        } else if (actor.elapsedTicks == 3 || actor.elapsedTicks == 2) {
            actor.direction = 4;
            actor.currentFrame = 5;
        } else {
            actor.direction = 4;
            actor.currentFrame = 4;
        }

        // The impact runs once, at tick 3. For an owner in stateCode 1, moveSpeed 0 adds
        // background 11 and resets motion, and moveSpeed 2 adds background 12 and stops movement.
        // The cast needs that owner to be a Monster.
        if (actor.elapsedTicks == 3 && actor.owner != null) {
            if (actor.owner.stateCode == 1) {
                if (actor.moveSpeed == 0) {
                    EffectList.addBackground(actor.owner.idX, actor.owner.idY - 10, 11);
                    ((Monster) actor.owner).resetMotion();
                } else if (actor.moveSpeed == 2) {
                    EffectList.addBackground(actor.owner.idX, actor.owner.idY - 10, 12);
                    ((Monster) actor.owner).stopMoving();
                }
            }

            actor.owner.frameDelay = 2;

            // An exp of 0 or 2000000 shows no number and no extra background effect.
            if (actor.exp != 0 && actor.exp != 2000000) {
                Game.display.showText(stringTable[0] + actor.exp, 0, actor.owner.idX, actor.owner.idY - 15, -1, -2);
                EffectList.addBackground(actor.owner.idX, actor.owner.idY - 20, 15);
            }

            // moveSpeed also indexes the sound-name table, and the bound check skips out-of-range
            // values. For example, moveSpeed 2 shows soundNames[2] when the table has at least
            // three entries.
            if (actor.moveSpeed != 0 && actor.moveSpeed < SoundEffects.soundNames.length) {
                Game.display.showText(SoundEffects.soundNames[actor.moveSpeed], 0, actor.owner.idX, actor.owner.idY - 15, 2, -2);
            }
        }


        // The increment comes after all checks, so the first enabled call sees tick 0 and the
        // impact happens on the fourth call.
        actor.elapsedTicks++;
    }


    static {
        Static.regClass(294);
        cinitclone();
    }

    private static int selectConstant(int key) {
        switch (key) {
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
        }
        return 0;
    }

    // XOR-decodes the blob and splits it into length-prefixed strings stored from aStart on
    private static void decodeStrings(String s, int key, String[] aStr, int aStart) {
        char[] chars = s.toCharArray();
        for (int index = 0; index < chars.length; index++) {
            char ch = chars[index];
            int mask;
            // The mask cycles with position modulo 7 and is combined with the key. XOR with the
            // same key and mask again gives back the original char.
            switch (index % 7) {
                case 0:
                    mask = 54402;
                    break;
                case 1:
                    mask = 62595;
                    break;
                case 2:
                    mask = 3270;
                    break;
                case 3:
                    mask = 42140;
                    break;
                case 4:
                    mask = 50145;
                    break;
                case 5:
                    mask = 8699;
                    break;
                default:
                    mask = 14436;
            }

            chars[index] = (char) (ch ^ key ^ mask);
        }

        // The decoded chars are runs of one length char followed by that many string chars. For
        // example, a length char of 3 makes the next three chars one string.
        int pos = 0;
        int slot = aStart;

        while (pos < chars.length) {
            int length = chars[pos++];
            aStr[slot++] = new String(chars, pos, length).intern();
            pos += length;
        }
    }

    /**
     * Allocates the one-slot string table and fills it through decodeStrings with key 7781.
     */
    public static void cinitclone() {
        String s = "";
        stringTable = new String[1];
        decodeStrings(s, 7781, stringTable, 0);
        s.toCharArray()[2] ^= 28613;
        int marker = (8628 << 16) | 8751;
    }

    /**
     * Has no work to do.
     */
    public static void clears() {
    }


}
