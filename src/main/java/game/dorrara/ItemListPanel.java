/*
 * Sprite animation that, while its sprite is visible, spawns bursts of Projectile4 effects into
 * EffectList.flyingEffects. Each burst adds six per target in the bound vector, or six around the
 * sprite's owner when the vector is empty. The constructor loads one image from a resource pack
 * named in stringTable. bindEntities and unbindEntities both replace the target vector, whose
 * elements are read as InputEvent positions on each burst.
 */
package game.dorrara;

import b.Static;

import java.util.Vector;

import javax.microedition.lcdui.Image;

public final class ItemListPanel extends SpriteAnimation2 {
    
    private Vector items;
    public Image image;
    public ItemListPanel(int ejectTime) {
        // Starts with an empty vector, so bursts fall back to the owner until targets are bound.
        // The ejectTime argument is not used.
        this.items = new Vector();
        ResourcePack.open(stringTable[0]);
        this.image = ResourcePack.loadImage(stringTable[1]);
        // Open, load, release: the image is read while the pack named by stringTable[0] is open.
        ResourcePack.release();
    }

    public final void bindEntities(Vector items) {
        // Keeps the caller's vector itself, so later changes to it show up in the next burst.
        this.items = items;
    }

    public final void unbindEntities(Vector items) {
        this.items = items;
    }

    public final void attach(Event event) {

    }

    public final void resetSprite(CharacterSprite sprite) {
        super.resetSprite(sprite);
        if (sprite.visibleCount == 0) {
            return;
        }
        SpriteAnimation2.updateWalk(sprite);
        // every third frame spawn six effects around each target, or around the owner when there are none
        if (sprite.frameIndex2 % 3 == 0) {
            // Bursts fire when frameIndex2 is 0, 3, 6 and so on. With two targets, a burst adds 12
            // projectiles.
            if (this.items.size() > 0) {
                for (int i = 0; i < this.items.size(); i++) {
                    InputEvent vx = (InputEvent) this.items.elementAt(i);
                    for (int j = 0; j < 6; j++) {
                        // Each position is the target's idX/idY shifted by nextRandom(50) - 25 on
                        // each axis.
                        Projectile4 fly = new Projectile4(this, vx.idX - 25 + Resources.nextRandom(50), vx.idY - 25 + Resources.nextRandom(50));
                        EffectList.flyingEffects.addElement(fly);
                    }
                }
            } else {
                for (int i = 0; i < 6; i++) {
                    Projectile4 fly = new Projectile4(this, sprite.owner.idX - 25 + Resources.nextRandom(50), sprite.owner.idY - 25 + Resources.nextRandom(50));
                    EffectList.flyingEffects.addElement(fly);
                }
            }
        }
        // The counter advances only while visibleCount is non-zero, because the early return skips
        // this line.
        sprite.frameIndex2 += 1;
    }
    private static String[] stringTable;
    private static int codeFor(int i) {
        switch (i) {
            case 1 : return 1;
            case 2 : return 2;
            case 3 : return 3;
            case 4 : return 4;
            case 5 : return 5;
        }
        return 0;
    }

    // XOR-decodes a packed table: each entry is a length char followed by that many chars
    private static void decodeStringTable(String src, int seed, String[] dest, int offset) {
        char[] sre = src.toCharArray();
        for (int i = 0; i < sre.length; i++) {
            int temp;
            switch (i % 7) {
                case 0: temp = 6132; break;
                case 1: temp = 46563; break;
                case 2: temp = 38354; break;
                case 3: temp = 41626; break;
                case 4: temp = 43896; break;
                case 5: temp = 64367; break;
                default: temp = 26789; break;
            }
            sre[i] = (char) (sre[i] ^ (seed ^ temp));
        }
        int i = 0;
        int strPos = offset;
        while (i < sre.length) {
            int len = sre[i];
            dest[strPos] = new String(sre, i + 1, len).intern();
            i += len + 1;
            strPos = strPos + 1;
        }
    }

    static {
        Static.regClass(266);
        cinitclone();
    }

    public static void cinitclone() {
        stringTable = new String[2];
        decodeStringTable("", 23269, stringTable, 0);
        "".toCharArray()[11] ^= 3442;
        int mask = 17669 << 16 | 29074;
    }

    public static void clears() {}

}
