/*
 * Sprite effect that, while a unit has hit points, fills EffectList.backList with bursts of
 * ArrowProjectile effects aimed near stored points, or near the unit's owner when there are none.
 * loadEntities and saveEntities both replace the whole point list. The constructor loads an icon
 * image named by entries of a string table decoded at class load.
 */
package game.dorrara2;

import c.Static;

import java.util.Vector;

import javax.microedition.lcdui.Image;

public final class SpawnPointLayer extends SpriteEffects {

    public Image icon;

    private Vector items;

    private static String[] stringTable4;

    static {
        Static.regClass(266);
        cinitclone();
    }

    public SpawnPointLayer(int folder) {
        this.items = new Vector();
        // loadFile, loadImage and release run in this order, so the icon is read between opening
        // and releasing the file named by the first table entry.
        ImageLoader.loadFile(stringTable4[0]);
        this.icon = ImageLoader.loadImage(stringTable4[1]);
        ImageLoader.release();
    }

    public final void loadEntities(Vector list) {
        // Keeps the caller's Vector itself rather than a copy, so later changes to that list
        // change the spawn points.
        this.items = list;
    }

    public final void saveEntities(Vector list) {
        // Same as loadEntities: the given Vector replaces the current list by reference.
        this.items = list;
    }

    public final void visitActor(EnemySprite enemy) {
    }

    public final void resetState(BattleUnit unit) {
        // The base-class reset always runs first. A unit at zero hp then returns before animTick
        // advances, so bursts stop for it.
        super.resetState(unit);
        if (unit.hp == 0) {
            return;
        }
        updateIdle(unit);
        // Every third tick, spawn six projectiles around each point (or around the owner when there are none)
        if (unit.animTick % 3 == 0) {
            if (this.items.size() > 0) {
                for (int i = 0; i < this.items.size(); i++) {
                    Sprite2 basePos = (Sprite2) this.items.elementAt(i);
                    for (int j = 0; j < 6; j++) {
                        // Each coordinate is the point's idX or idY minus 25 plus randomBelow(50),
                        // which scatters projectiles in a square about 50 pixels wide around the
                        // point.
                        ArrowProjectile d = new ArrowProjectile(this, basePos.idX - 25 + GameAssets.randomBelow(50), basePos.idY - 25 + GameAssets.randomBelow(50));
                        EffectList.backList.addElement(d);
                    }
                }
            } else {
                for (int li = 0; li < 6; li++) {
                    // The fallback uses the owner's idX and idY with the same random spread.
                    ArrowProjectile d = new ArrowProjectile(this, unit.owner.idX - 25 + GameAssets.randomBelow(50), unit.owner.idY - 25 + GameAssets.randomBelow(50));
                    EffectList.backList.addElement(d);
                }
            }
        }
        // Incremented after the burst check, so the tick that fires is the one read on entry.
        unit.animTick += 1;
    }

    private static int lookupCode(int code) {
        switch (code) {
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

    // Unpacks length-prefixed strings from an XOR-encoded buffer into the table
    private static void decodeStrings(String encoded, int key, String[] array, int startIndex) {
        char[] data = encoded.toCharArray();
        for (int i = 0; i < data.length; i++) {
            int k = key;
            switch (i % 7) {
                case 0:
                    k ^= 6132;
                    break;
                case 1:
                    k ^= 0xB5E3;
                    break;
                case 2:
                    k ^= 38354;
                    break;
                case 3:
                    k ^= 41626;
                    break;
                case 4:
                    k ^= 0xAB78;
                    break;
                case 5:
                    k ^= 0xFB6F;
                    break;
                default:
                    k ^= 26789;
                    break;
            }
            data[i] ^= k;
        }
        int pos = 0;
        int idx = startIndex;
        while (pos < data.length) {
            int length = data[pos++];
            array[idx] = new String(data, pos, length).intern();
            pos += length;
            idx++;
        }
    }

    public static void cinitclone() {
        // Two slots: the file name and the image name read by the constructor.
        stringTable4 = new String[2];
        decodeStrings("", 0x5AE5, stringTable4, 0);
        "".toCharArray()[11] ^= 3442;
        int mask = 0x45057192;
    }

    public static void clears() {
    }
}
