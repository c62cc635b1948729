/*
 * Spawns Projectile4 particles into EffectList.background around actors on a fixed tick cadence.
 * The static block registers the class and fills the string table before any instance exists, so
 * the constructor can load its image through ResourceArchive. Each resetEffect call on a visible
 * effect advances that effect's tick counter. On every third tick it scatters six particles around
 * each Actor2 in the list set by setEffectList or clearEffectList, or around the effect's owner
 * when that list is empty.
 */
package game.dorrara4;

import e.Static;

import java.util.Vector;

import javax.microedition.lcdui.Image;

public final class ParticleSpawner extends EffectAnimator {
    public Image image;
    private Vector items = new Vector();

    static {
        Static.regClass(266);
        cinitclone();
    }

    /**
     * The effectType argument is not read; strings[0] goes to ResourceArchive.open, strings[1]
     * names the image loaded from it, and release follows the load.
     */
    public ParticleSpawner(int effectType) {
        ResourceArchive.open(strings[1060 - 649 - (931 - 520)]);
        this.image = ResourceArchive.loadImage(strings[1466 - 916 - (1507 - 958)]);
        ResourceArchive.release();
    }

    public final void setEffectList(Vector items) {
        this.items = items;
    }

    /**
     * Assigns the given Vector exactly as setEffectList does; it does not empty any list.
     */
    public final void clearEffectList(Vector items) {
        this.items = items;
    }

    public final void attachEffect(Monster state) {
    }

    public final void resetEffect(Actor effect) {
        super.resetEffect(effect);
        // Hidden effects return before the tick counter advances, so time spent invisible does not
        // count toward the spawn cadence.
        if (effect.visibility == 0) {
            return;
        }
        EffectAnimator.updateFlashEffect(effect);
        // 0x106 ^ 0x105 is 3, so particles spawn only when the counter is a multiple of 3.
        if (effect.elapsedTicks % (0x106 ^ 0x105) == 0) {
            if (this.items.size() > 0) {
                for (int j = 975 - 496 ^ 0x1df; j < this.items.size(); j++) {
                    Actor2 q = (Actor2) this.items.elementAt(j);
                    for (int i = 550 - 91 ^ 0x1cb; i < 282 - 276; i++) {
                        // Six particles per listed actor (i runs 0 to 5), each placed at the
                        // actor's idX and idY shifted by -25 plus nextRandom(50) on each axis.
                        Projectile4 particle = new Projectile4(this, (q.idX - (756 - 487 ^ 0x114)) + GameResources.nextRandom(0xe5 ^ 0xd7), (q.idY - (0x234 ^ 0x22d)) + GameResources.nextRandom(615 - 565));
                        EffectList.background.addElement(particle);
                    }
                }
            } else {
                // With no listed actors, the same six-particle scatter with the same offsets is
                // placed around the effect's owner instead.
                for (int i2 = 0x7c ^ 0x7c; i2 < (0x34 ^ 0x32); i2++) {
                    Projectile4 particle2 = new Projectile4(this, (effect.owner.idX - (80 - 55)) + GameResources.nextRandom(551 - 136 ^ 0x1ad), (effect.owner.idY - (496 - 471)) + GameResources.nextRandom(887 - 837));
                    EffectList.background.addElement(particle2);
                }
            }
        }
        effect.elapsedTicks += 19 - 18;
    }

    /**
     * Maps 1 through 5 to themselves and any other value to 0.
     */
    private static int codeFor(int i) {
        int i2;
        switch (i) {
            case 1:
                i2 = 523 - 522;
                break;
            case 2:
                i2 = 748 - 444 ^ 0x132;
                break;
            case 3:
                i2 = 0x33e ^ 0x33d;
                break;
            case 4:
                i2 = 556 - 255 ^ 0x129;
                break;
            case 5:
                i2 = 350 - 345;
                break;
            default:
                i2 = 0x26a ^ 0x26a;
                break;
        }
        return i2;
    }

    // XOR-decodes a block of length-prefixed strings into target, starting at startIndex
    private static void decodeStrings(String encoded, int key, String[] target, int startIndex) {
        char[] chars = encoded.toCharArray();
        for (int i = 510 - 510; i < chars.length; i++) {
            int mask = 0;
            // Position modulo 7 picks one of seven masks, each combined with key before XORing the
            // char, so the whole buffer is decoded before any length is read.
            switch (i % (755 - 748)) {
                case 0:
                    mask = 6455 - 323;
                    break;
                case 1:
                    mask = 46267 - 94 ^ 0x1be;
                    break;
                case 2:
                    mask = 38885 - 531;
                    break;
                case 3:
                    mask = 42174 - 548;
                    break;
                case 4:
                    mask = 0xd1 ^ 0xaba9;
                    break;
                case 5:
                    mask = 64245 - 71 ^ 0x1c1;
                    break;
                default:
                    mask = 27263 - 474;
                    break;
            }
            chars[i] = (char) (chars[i] ^ (key ^ mask));
        }
        int cursor = 0x64 ^ 0x64;
        int index = startIndex;
        // Each entry is a length char followed by that many chars, interned; a length running past
        // the buffer's end makes the String constructor throw IndexOutOfBoundsException.
        while (cursor < chars.length) {
            char len = chars[cursor];
            cursor++;
            target[index] = new String(chars, cursor, len).intern();
            cursor += len;
            index++;
        }
    }

    private static String[] strings;

    public static void cinitclone() {
        // The table has two slots, filled from index 0, matching the constructor's reads of
        // strings[0] and strings[1].
        strings = new String[((864 - 329 ^ 0x22) - (120 - 48 ^ 0x9b)) ^ (885 - 533)];
        decodeStrings("", (698 - 392 ^ 0x149) ^ (0x5a9e), strings, (1669 - 926 ^ 1058 - 315));
        "".toCharArray()[255 - 244] ^= 4414 - 972;
        int packed = ((17642 - 195) ^ 0x122) << (881 - 453 ^ 0x1bc) | 29212 - 138;
    }

    public static void clears() {
    }
}
