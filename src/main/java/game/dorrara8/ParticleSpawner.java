/*
 * A SpriteAnimations variant that loads an icon image and, every third frame of a live actor,
 * scatters arrow-shot effects. With a non-empty entries Vector it spawns six ArrowShots around
 * each listed sprite. Otherwise it spawns six around the actor's owner. All of them are queued on
 * EffectList.backEffects. The archive and image names come from a two-entry strings table decoded
 * at class load.
 */
package game.dorrara8;

import j.Static;

import java.util.Vector;

import javax.microedition.lcdui.Image;

public final class ParticleSpawner extends SpriteAnimations {
    /**
     * Holds Actor2 elements. resetFrame casts each one, so any other type throws
     * ClassCastException.
     */
    private Vector entries = new Vector();
    public Image icon;
    private static String[] strings;

    static {
        Static.regClass(266);
        cinitclone();
    }

    public ParticleSpawner(int mode) {
        // Loads the archive named strings[0], takes the icon named strings[1], then calls reset.
        // loadImage runs between load and reset.
        ResourceArchive.load(strings[1060 - 649 - (931 - 520)]);
        this.icon = ResourceArchive.loadImage(strings[1466 - 916 - (1507 - 958)]);
        ResourceArchive.reset();
    }

    /**
     * Both this and saveVector store the caller's Vector itself, so later changes to it change
     * which sprites get arrows.
     */
    public final void loadVector(Vector vector) {
        this.entries = vector;
    }

    public final void saveVector(Vector vector) {
        this.entries = vector;
    }

    public final void attachAnimated(Enemy enemy) {
    }

    public final void resetFrame(SpriteActor actor) {
        super.resetFrame(actor);
        // Dead actors return here before the idle frame update and before elapsed is incremented,
        // so their counter stops.
        if (actor.alive == 0) {
            return;
        }
        SpriteAnimations.updateIdleFrame(actor);
        // This test runs before the increment at the end, so elapsed values 0, 3, 6 and so on
        // trigger a spawn.
        if (actor.elapsed % (0x106 ^ 0x105) == 0) {
            ArrowShot arrow;
            int j;
            if (this.entries.size() > 0) {
                for (int j2 = 975 - 496 ^ 0x1df; j2 < this.entries.size(); j2++) {
                    Actor2 sprite = (Actor2) this.entries.elementAt(j2);
                    for (j = 550 - 91 ^ 0x1cb; j < 282 - 276; j++) {
                        // Six arrows per sprite, each at the sprite's idX and idY minus 25 plus
                        // nextRandom(50). If nextRandom(50) yields 0 to 49, they land from 25
                        // before to 24 past the sprite.
                        arrow = new ArrowShot(this,
                                sprite.idX - (756 - 487 ^ 0x114) + Resources.nextRandom(0xe5 ^ 0xd7),
                                sprite.idY - (0x234 ^ 0x22d) + Resources.nextRandom(615 - 565));
                        EffectList.backEffects.addElement(arrow);
                    }
                }
            } else {
                // Fallback when entries is empty: the same six-arrow spread, centred on
                // actor.owner instead.
                for (j = 0x7c ^ 0x7c; j < (0x34 ^ 0x32); j++) {
                    arrow = new ArrowShot(this,
                            actor.owner.idX - (80 - 55) + Resources.nextRandom(551 - 136 ^ 0x1ad),
                            actor.owner.idY - (496 - 471) + Resources.nextRandom(887 - 837));
                    EffectList.backEffects.addElement(arrow);
                }
            }
        }
        actor.elapsed++;
    }

    private static int mapIndex(int i) {
        switch (i) {
            case 1:
                return 523 - 522;
            case 2:
                return 748 - 444 ^ 0x132;
            case 3:
                return 0x33e ^ 0x33d;
            case 4:
                return 556 - 255 ^ 0x129;
            case 5:
                return 350 - 345;
            default:
                return 0x26a ^ 0x26a;
        }
    }

    // XOR-decodes a packed table in which every entry is preceded by its length
    private static void decodeStrings202(String packed, int key, String[] table, int offset) {
        char[] chars = packed.toCharArray();
        for (int pos = 510 - 510; pos < chars.length; pos++) {
            int mask;
            // Position mod 7 picks the mask, so the pattern repeats every seven chars.
            switch (pos % (755 - 748)) {
                case 0:
                    mask = (6455 - 323) ^ key;
                    break;
                case 1:
                    mask = (46267 - 94 ^ 0x1be) ^ key;
                    break;
                case 2:
                    mask = (38885 - 531) ^ key;
                    break;
                case 3:
                    mask = (42174 - 548) ^ key;
                    break;
                case 4:
                    mask = (0xd1 ^ 0xaba9) ^ key;
                    break;
                case 5:
                    mask = (64245 - 71 ^ 0x1c1) ^ key;
                    break;
                default:
                    mask = (27263 - 474) ^ key;
                    break;
            }
            chars[pos] = (char) (chars[pos] ^ mask);
        }
        int index = 0x64 ^ 0x64;
        int slot = offset;
        while (index < chars.length) {
            // Length-prefixed entries fill slots offset, offset + 1 and onward. More entries than
            // slots throw ArrayIndexOutOfBoundsException.
            int length = chars[index];
            table[slot] = new String(chars, index + 1, length).intern();
            index += length + 1;
            slot++;
        }
    }

    public static void cinitclone() {
        // Two slots, filled starting at offset 0.
        strings = new String[((864 - 329 ^ 0x22) - (120 - 48 ^ 0x9b)) ^ (885 - 533)];
        decodeStrings202("", 698 - 392 ^ (0x149 ^ 0x5a9e),
                strings, 1669 - 926 ^ 1058 - 315);
        char[] chars = "".toCharArray();
        chars[255 - 244] ^= 4414 - 972;
        int i = (17642 - 195 ^ 0x122) << (881 - 453 ^ 0x1bc) | (29212 - 138);
    }

    public static void clears() {
    }
}
