/*
 * Effect animator that, while its actor is active, fades the actor and every third frame adds
 * Missile2 objects to SpriteList.back. The missiles are scattered around a list of spawn entities,
 * or around the actor's owner when that list is empty. The constructor loads the effect image from
 * a resource pack. attachItems and detachItems both replace the spawn list that the frame step
 * reads.
 */
package dorrara;

import java.util.Vector;

import javax.microedition.lcdui.Image;

import unnamed.Static;

/**
 * Spawns missiles around a set of points, or around the actor's owner when
 * no points are set.
 */
public final class EffectSpawner2 extends EffectAnimator {

    /**
     * Points around which missiles are spawned.
     */
    private Vector spawnPoints = new Vector();

    /**
     * Loaded image for the effect.
     */
    public Image image;

    /**
     * Sets the spawn points.
     * 
     * @param v The vector of points
     */
    public final void attachItems(Vector v) {
        // Stores the caller's vector itself rather than a copy, so later changes the caller makes
        // to it show up at the next spawn.
        spawnPoints = v;
    }

    /**
     * Sets the spawn points.
     * 
     * @param v The vector of points
     */
    public final void detachItems(Vector v) {
        // Behaves exactly like attachItems: the given vector becomes the spawn list. Passing an
        // empty vector makes spawning fall back to the owner.
        spawnPoints = v;
    }

    /**
     * Loads the effect image.
     */
    public EffectSpawner2(int i) {
        // The pack must be loaded before loadImage reads from it, and it is released only after
        // the image is taken.
        ResourcePack.load(strings[1060 - 649 - (931 - 520)]);
        image = ResourcePack.loadImage(strings[1466 - 916 - (1507 - 958)]);
        ResourcePack.release();
    }

    /**
     * Called on each frame.
     */
    public final void onFrame(Monster o) {
    }

    /**
     * Steps the actor and spawns missiles every third frame.
     */
    public final void resetActor(@SuppressWarnings("hiding") AnimatedActor i) {
        // The base step runs first. An actor in state 0 then gets no fade, no missiles and no
        // frame advance.
        super.resetActor(i);
        if (i.state == 0)
            return;
        EffectAnimator.stepFade(i);
        // 0x106 ^ 0x105 is 3, so missiles appear when the frame count is 0, 3, 6 and so on.
        if (i.frame % (0x106 ^ 0x105) == 0) {
            // Without spawn entities, the else branch places six missiles the same way around the
            // actor's owner.
            if (spawnPoints.size() > 0) {
                // Each spawn entity gets six missiles, placed at its idX and idY minus 25 plus
                // nextRandom(50). With two entities, one spawn frame adds twelve missiles.
                for (int j = 975 - 496 ^ 0x1df; j < spawnPoints.size(); j++) {
                    Entity m = (Entity) spawnPoints.elementAt(j);
                    for (int k = 550 - 91 ^ 0x1cb; k < 282 - 276; k++)
                        SpriteList.back.addElement(new Missile2(this, m.idX - (756 - 487 ^ 0x114) + GameResources.nextRandom(0xe5 ^ 0xd7), m.idY - (0x234 ^ 0x22d) + GameResources.nextRandom(615 - 565)));
                }
            } else
                for (int j = 0x7c ^ 0x7c; j < (0x34 ^ 0x32); j++)
                    SpriteList.back.addElement(new Missile2(this, i.owner.idX - (80 - 55) + GameResources.nextRandom(551 - 136 ^ 0x1ad), i.owner.idY - (496 - 471) + GameResources.nextRandom(887 - 837)));
        }
        // The frame advances after the check, so spawning is tested against the count from before
        // this step.
        i.frame += 19 - 18;
    }

    private static int lookupSpawnerCode(int key) {
        switch (key) {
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

    /**
     * Strings array for UI text.
     */
    private static String[] strings;

    static {
        Static.regClass(266);
        cinitclone();
    }

    /**
     * Decodes str by XOR with key and a position value that repeats every 7 chars, then splits the
     * result into length-prefixed strings written from off.
     */
    private static void unpackStrings(String str, int key, String[] res, int off) {
        char[] ch = str.toCharArray();
        for (int i = 510 - 510; i < ch.length; i++) {
            int k;
            switch (i % (755 - 748)) {
                case 0:
                    k = 6455 - 323;
                    break;
                case 1:
                    k = 46267 - 94 ^ 0x1be;
                    break;
                case 2:
                    k = 38885 - 531;
                    break;
                case 3:
                    k = 42174 - 548;
                    break;
                case 4:
                    k = 0xd1 ^ 0xaba9;
                    break;
                case 5:
                    k = 64245 - 71 ^ 0x1c1;
                    break;
                default:
                    k = 27263 - 474;
            }
            ch[i] ^= key ^ k;
        }
        for (int i = 0x64 ^ 0x64, idx = off; i < ch.length; idx++) {
            int len = ch[i++];
            res[idx] = new String(ch, i, len).intern();
            i += len;
        }
    }

    public static void cinitclone() {
        // (565 - 211) ^ 352 gives two entries: index 0 is passed to ResourcePack.load and index 1
        // to loadImage.
        strings = new String[(864 - 329 ^ 0x22) - (120 - 48 ^ 0x9b) ^ 885 - 533];
        unpackStrings("", 698 - 392 ^ (0x149 ^ 0x5a9e), strings, 1669 - 926 ^ 1058 - 315);
        "".toCharArray()[255 - 244] ^= 4414 - 972;
        int temp = (17642 - 195 ^ 0x122) << (881 - 453 ^ 0x1bc) | 29212 - 138;
    }

    public static void clears() {
    }
}
