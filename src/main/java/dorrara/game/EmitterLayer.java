/*
 * Unit animator that loads one icon at construction and, while its sprite is drawn, scatters
 * Projectile4 particles into EffectList.backEffects. The particles go around each element of a
 * list set from outside, or around the sprite's owner when that list is empty. The two archive
 * names it reads come from a static table that is filled when the class is initialised.
 */
package dorrara.game;

import i.Static;

import java.util.Vector;

import javax.microedition.lcdui.Image;

public final class EmitterLayer extends UnitAnimator {

    /**
     * Starts empty, so particles gather around the owner until a list is set.
     */
    private Vector items = new Vector();
    public Image icon;

    /**
     * The int argument is not read. The archive is opened before loadImage and released after it.
     */
    public EmitterLayer(int i) {
        ResourceArchive.open(stringTable28[0]);
        this.icon = ResourceArchive.loadImage(stringTable28[1]);
        ResourceArchive.releaseInstance();
    }

    /**
     * Both setters keep the caller's Vector by reference, so later changes to it affect spawning.
     */
    public final void setTargets(Vector list) {
        this.items = list;
    }

    public final void setItems(Vector list) {
        this.items = list;
    }

    public final void onAttach(Monster m) {
        // no-op
    }

    public final void updateIdle(CharacterSprite sp) {
        super.updateIdle(sp);
        // 3 ^ 3 is 0. A sprite with drawState 0 stops here, and the death update, the spawning and
        // the counter all stay unchanged.
        if (sp.drawState == (3 ^ 3)) {
            return;
        }
        UnitAnimator.updateDeath(sp);

        // Every third frame spawn six particles around each target, or around the owner when there are none
        if (sp.frameIndex2 % 3 == 0) {
            if (items.size() > 0) {
                for (int i = 0; i < items.size(); i++) {
                    Sprite2 item = (Sprite2) items.elementAt(i);
                    for (int j = 0; j < 6; j++) {
                        Projectile4 p = new Projectile4(this,
                                item.idX - 25 + GameResources.nextRandom(50),
                                item.idY - 25 + GameResources.nextRandom(50));
                        EffectList.backEffects.addElement(p);
                    }
                }
            } else {
                for (int i = 0; i < 6; i++) {
                    Projectile4 p = new Projectile4(this,
                            sp.owner.idX - 25 + GameResources.nextRandom(50),
                            sp.owner.idY - 25 + GameResources.nextRandom(50));
                    EffectList.backEffects.addElement(p);
                }
            }
        }
        // The counter is advanced after the check, so particles spawn at counts 0, 3, 6 and so on.
        sp.frameIndex2 += 1;
    }

    private static int mapIndex(int i) {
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

    private static String[] stringTable28;

    static {
        Static.regClass(266);
        cinitclone();
    }

    // XOR-unmasks the blob, then splits it into length-prefixed strings stored from offset on
    private static void decodeStrings174(String enc, int key, String[] target, int offset) {
        char[] chars = enc.toCharArray();
        int mask, idx, len;
        for (idx = 0; idx < chars.length; idx++) {
            switch (idx % 7) {
                case 0:
                    mask = 6132;
                    break;
                case 1:
                    mask = 46563;
                    break;
                case 2:
                    mask = 38354;
                    break;
                case 3:
                    mask = 41626;
                    break;
                case 4:
                    mask = 43896;
                    break;
                case 5:
                    mask = 64367;
                    break;
                default:
                    mask = 26789;
            }
            chars[idx] ^= key ^ mask;
        }

        idx = 0;
        int outIdx = offset;
        while (idx < chars.length) {
            // Each unmasked char gives a length: for example, 3 takes the next three chars as one
            // interned string in the next slot.
            len = chars[idx++];
            target[outIdx++] = new String(chars, idx, len).intern();
            idx += len;
        }
    }

    public static void cinitclone() {
        // The size works out to 2: 535 ^ 34 is 565, 72 ^ 155 is 211, and 354 ^ 352 is 2.
        stringTable28 = new String[(864 - 329 ^ 0x22) - (120 - 48 ^ 0x9B) ^ 885 - 533];
        decodeStrings174("", 23269, stringTable28, 0);
        char[] cipher = "".toCharArray();
        cipher[11] ^= 3442;
        int seed = (0x4505 << 16) | 0x7192;
    }

    public static void clears() {}
}
