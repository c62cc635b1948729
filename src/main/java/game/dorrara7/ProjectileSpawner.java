/*
 * Animation controller that loads one image at construction and spawns bursts of HomingProjectile
 * effects into EffectList.backEffects while a sprite has active frames. The target list is the
 * Vector last passed to setOrders or processOrders. resetAttackState reads that list on each call
 * and spawns around every target or, when the list is empty, around the sprite's owner. Each
 * projectile is created with this spawner as its first argument.
 */
package game.dorrara7;

import h.Static;

import java.util.Vector;

import javax.microedition.lcdui.Image;

/**
 * Every third frame spawns six effects around each target, or around the owner when there are no targets.
 */
public final class ProjectileSpawner extends MobAnimator {

    static {
        Static.regClass(0x10a);
        cinitclone();
    }

    public Image image;
    private Vector items = new Vector();

    public ProjectileSpawner(int damage) {
        super();
        // Open, load and reset run in this order; the damage argument is not stored.
        ImageLoader.open(strings[0]);
        this.image = ImageLoader.loadImage(strings[1]);
        ImageLoader.reset();
    }

    public final void setOrders(Vector orders) {
        // Keeps the caller's Vector itself, so later changes the caller makes to it show up in the
        // next burst.
        this.items = orders;
    }

    public final void processOrders(Vector orders) {
        this.items = orders;
    }

    public final void attachTarget(Event target) {
    }

    public final void resetAttackState(CharacterSprite sprite) {
        // The super call runs on every call; the rest acts only while activeFrames is non-zero.
        super.resetAttackState(sprite);
        if (sprite.activeFrames != 0) {
            MobAnimator.updateIdleFrame(sprite);
            // frameIndex2 is tested before it is increased, so bursts fire when it is 0, 3, 6 and
            // so on, that is, on one call in three.
            if (sprite.frameIndex2 % 3 == 0) {
                int i;
                if (this.items.size() > 0) {
                    for (i = 0; i < this.items.size(); i++) {
                        // Every element must be a Unit, or the cast throws ClassCastException.
                        Unit target = (Unit) this.items.elementAt(i);
                        int count = 0;
                        while (count < 6) {
                            // Each projectile gets idX - 25 + randomBelow(50) and idY - 25 +
                            // randomBelow(50). There are six per target, so two targets give 12
                            // per burst.
                            HomingProjectile proj = new HomingProjectile(this, (target.idX - 25) + Resources.randomBelow(50), (target.idY - 25) + Resources.randomBelow(50));
                            EffectList.backEffects.addElement(proj);
                            count++;
                        }
                    }
                } else {
                    for (i = 0x0; i < 6; i++) {
                        // With an empty list, the same six-projectile burst is placed around the
                        // sprite's owner instead.
                        HomingProjectile proj2 = new HomingProjectile(this, (sprite.owner.idX - 25) + Resources.randomBelow(50), (sprite.owner.idY - 25) + Resources.randomBelow(50));
                        EffectList.backEffects.addElement(proj2);
                    }
                }
            }
            sprite.frameIndex2++;
        }
    }

    private static int constantFor(int id) {
        switch (id) {
            case 1:
                return 0x1;
            case 2:
                return 0x2;
            case 3:
                return 0x3;
            case 4:
                return 0x4;
            case 5:
                return 0x5;
            default:
                return 0x0;
        }
    }

    // Unmasks rawData with mask and a 7-step key cycle, then splits it into length-prefixed strings.
    private static void decodeStrings144(String rawData, int mask, String[] table, int baseIndex) {
        char[] chars = rawData.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int rot;
            switch ((i % 7)) {
                case 0: rot = 0x17f4; break;
                case 1: rot = 0xb5e3; break;
                case 2: rot = 0x95d2; break;
                case 3: rot = 0xa29a; break;
                case 4: rot = 0xab78; break;
                case 5: rot = 0xfb6f; break;
                default: rot = 0x68a5; break;
            }
            chars[i] = (char) (chars[i] ^ mask ^ rot);
        }
        int offset = 0;
        int tableIndex = baseIndex;
        while (offset < chars.length) {
            char len = chars[offset];
            offset++;
            table[tableIndex] = new String(chars, offset, len).intern();
            tableIndex++;
            offset += len;
        }
    }

    private static String[] strings;

    public static void cinitclone() {
        strings = new String[2];
        decodeStrings144("", 0x5ae5, strings, 0);
        "".toCharArray()[11] ^= 0xd72;
        int scratch2 = 0x45057192;
    }

    public static void clears() {
    }
}
