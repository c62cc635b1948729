/*
 * Builds a map sprite whose look and name come from static tables indexed by its type: cinitclone
 * fills those tables once, when the class is initialised. The constructor puts the sprite at the
 * centre of a 16-pixel tile and loads two images, a base and an optional overlay, from paths built
 * from the type's image id. draw paints the base, the overlay with per-image offsets and a
 * one-pixel bob, and an item icon above. update advances the bob counter and keeps a short
 * countdown while the display cursor is near.
 */
package h.dorrara;

import h.Static;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class BaseSprite2 extends Sprite2 {

    public int type;
    private Image[] images;
    private int animFrame;
    public int serial;
    public byte direction;
    public String customName;
    private int cooldown;

    private static byte[] imageIds;
    private static byte[] offsetX;
    private static byte[] offsetY;
    private static String[] stringTable;
    private static String[] nameTable;

    static {
        Static.regClass(297);
        cinitclone();
    }

    public static void cinitclone() {
        // Entries 0 to 31 become nameTable, indexed by type; entries 32 to 35 are the pieces
        // joined into image paths in the constructor.
        stringTable = new String[36];
        decodeStrings("",
                49225, stringTable, 0);
        ""
                .toCharArray()[4] ^= 24456;
        int i = 4329 << 16 | 16883;
        String[] names = new String[32];
        names[0] = stringTable[0];
        names[1] = stringTable[1];
        names[2] = stringTable[2];
        names[3] = stringTable[3];
        names[4] = stringTable[4];
        names[5] = stringTable[5];
        names[6] = stringTable[6];
        names[7] = stringTable[7];
        names[8] = stringTable[8];
        names[9] = stringTable[9];
        names[10] = stringTable[10];
        names[11] = stringTable[11];
        names[12] = stringTable[12];
        names[13] = stringTable[13];
        names[14] = stringTable[14];
        names[15] = stringTable[15];
        names[16] = stringTable[16];
        names[17] = stringTable[17];
        names[18] = stringTable[18];
        names[19] = stringTable[19];
        names[20] = stringTable[20];
        names[21] = stringTable[21];
        names[22] = stringTable[22];
        names[23] = stringTable[23];
        names[24] = stringTable[24];
        names[25] = stringTable[25];
        names[26] = stringTable[26];
        names[27] = stringTable[27];
        names[28] = stringTable[28];
        names[29] = stringTable[29];
        names[30] = stringTable[30];
        names[31] = stringTable[31];
        nameTable = names;
        // Maps each of the 32 types to an image id from 0 to 17. Types 11 to 15 share id 11, types
        // 16 to 20 share id 12, and types 26 to 31 reuse earlier ids, so several types draw alike.
        byte[] ids = new byte[32];
        ids[1] = (byte) 1;
        ids[2] = (byte) 2;
        ids[3] = (byte) 3;
        ids[4] = (byte) 4;
        ids[5] = (byte) 5;
        ids[6] = (byte) 6;
        ids[7] = (byte) 7;
        ids[8] = (byte) 8;
        ids[9] = (byte) 9;
        ids[10] = (byte) 10;
        ids[11] = (byte) 11;
        ids[12] = (byte) 11;
        ids[13] = (byte) 11;
        ids[14] = (byte) 11;
        ids[15] = (byte) 11;
        ids[16] = (byte) 12;
        ids[17] = (byte) 12;
        ids[18] = (byte) 12;
        ids[19] = (byte) 12;
        ids[20] = (byte) 12;
        ids[21] = (byte) 14;
        ids[22] = (byte) 13;
        ids[23] = (byte) 15;
        ids[24] = (byte) 16;
        ids[25] = (byte) 17;
        ids[26] = (byte) 1;
        ids[27] = (byte) 3;
        ids[28] = (byte) 2;
        ids[29] = (byte) 6;
        ids[30] = (byte) 9;
        ids[31] = (byte) 13;
        imageIds = ids;
        // Indexed by image id, not by type, so both offset arrays have 18 entries, one per id 0 to
        // 17; entries not set stay 0.
        byte[] offX = new byte[18];
        offX[2] = (byte) 2;
        offX[4] = (byte) 1;
        offX[7] = (byte) 2;
        offsetX = offX;
        byte[] offY = new byte[18];
        offY[0] = (byte) -7;
        offY[1] = (byte) -4;
        offY[2] = (byte) -5;
        offY[3] = (byte) -5;
        offY[4] = (byte) -5;
        offY[5] = (byte) -9;
        offY[6] = (byte) -9;
        offY[7] = (byte) -10;
        offY[8] = (byte) -7;
        offY[10] = (byte) -11;
        offY[11] = (byte) -10;
        offY[12] = (byte) -9;
        offY[13] = (byte) -10;
        offY[15] = (byte) -5;
        offY[16] = (byte) -9;
        offY[17] = (byte) -5;
        offsetY = offY;
    }

    /**
     * Sets only the counters; images and type are left unset.
     */
    public BaseSprite2() {
        direction = (byte) 0;
        cooldown = 0;
        animFrame = 0;
    }

    public BaseSprite2(int column, int row, int type, ImageLoader loader) {
        direction = (byte) 0;
        cooldown = 0;
        animFrame = 0;
        frameIndex2 = (byte) 2;
        // Tile to pixel centre: column 3 gives (3 << 4) + 8 = 56, the middle of pixels 48 to 63.
        idX = (short)((column << 4) + 8);
        idY = (short)((row << 4) + 8);
        eventQueue = (short) 30;
        deferredQueue = (short) 40;

        this.type = type;
        images = new Image[2];
        // The overlay path joins stringTable[32], the image id, stringTable[33] and
        // stringTable[34]; the base image below uses stringTable[35] in place of [33].
        images[0] =
            loader.getImage(new StringBuffer(stringTable[32])
                .append(imageIds[type]).append(stringTable[33]).append(stringTable[34])
                .toString());
        images[1] =
            loader.getImage(new StringBuffer(stringTable[32])
                .append(imageIds[type]).append(stringTable[35]).append(stringTable[34])
                .toString());
        // Each type 4 sprite bumps the shared MapData.scrollOffset and keeps the new value, so
        // such sprites get increasing serials in creation order.
        if (type == 4) {
            MapData.scrollOffset += 1;
            serial = MapData.scrollOffset;
        }
    }

    public final String getName() {
        // A customName, when set, takes precedence over the type's table name.
        if (customName != null) {
            return customName;
        }
        return nameTable[type];
    }

    public void draw(Graphics g) {
        // Anchor 33 is Graphics.HCENTER | Graphics.BOTTOM, so (idX, idY) is the bottom centre of
        // the image.
        g.drawImage(images[1], idX, idY, 33);
        if (images[0] != null) {
            // animFrame / 5 is 0 for frames 0 to 4 and 1 for frames 5 to 9, so the overlay moves
            // down one pixel for half of each ten-update cycle.
            g.drawImage(images[0],
                idX + offsetX[imageIds[type]],
                idY + offsetY[imageIds[type]] + animFrame / 5,
                33);
        }
        Image img;
        // The icon is skipped when getItemIcon returns Resources.imgButtonBack; otherwise it is
        // drawn eventQueue + 5 pixels above the sprite's base.
        if (!(img = GameWorld.getItemIcon(type)).equals(Resources.imgButtonBack)) {
            g.drawImage(img, idX, idY - eventQueue - 5, 33);
        }
    }

    public void drawAt(Graphics g, int x, int y) {
        // Clips to a 20 by 22 box centred on x; anchor 17 is HCENTER | TOP, so the image's top
        // edge sits at the clip's top edge.
        g.setClip(x - 10, 32 - eventQueue, 20, 22);
        if (images[0] != null) {
            g.drawImage(images[0], x, 32 - eventQueue, 17);
        } else if (images[1] != null) {
            g.drawImage(images[1], x, 32 - eventQueue, 17);
        }
    }

    public void setPosition(short idX, short idY) {
        this.idX = idX;
        this.idY = idY;
    }

    public void update() {
        super.update();
        // db is kept only while this sprite is the display's target.
        if (db != null && this != GameState.display.target) {
            db = null;
        }
        // The counter runs only when an overlay exists, cycling 0 to 9 for draw's bob.
        if (images[0] != null) {
            animFrame += 1;
            if (animFrame > 9) {
                animFrame = 0;
            }
        }
        // cursor within one tile of this sprite
        if (GameState.display.cursorPoint != null
            && GeometryUtil.abs(idX / 16 - GameState.display.cursorPoint.label / 16) <= 1
            && GeometryUtil.abs(idY / 16 - GameState.display.cursorPoint.posX / 16) <= 1) {
            // While the cursor stays near, cooldown runs 0 to -1 to -2, returning early each time,
            // then resets to 0 on the third update, a three-update cycle.
            if (cooldown > -2) {
                cooldown -= 1;
                return;
            }
            cooldown = 0;
        }
    }

    public boolean isActive() {
        return true;
    }

    public int getDirection() {
        return direction;
    }

    public final int getType() {
        return type;
    }

    /**
     * Returns 1 to 5 unchanged and 0 for any other input.
     */
    private static int lookupScale(int i) {
        switch (i) {
            case 1: return 1;
            case 2: return 2;
            case 3: return 3;
            case 4: return 4;
            case 5: return 5;
            default: return 0;
        }
    }

    // Decodes length-prefixed strings packed into one text into out, starting at offset
    private static void decodeStrings(String text, int key, String[] out, int offset) {
        char[] chars = text.toCharArray();
        for (int index = 0; index < chars.length; index++) {
            int mask;
            switch (index % 7) {
                case 0: mask = 38935; break;
                case 1: mask = 616; break;
                case 2: mask = 27449; break;
                case 3: mask = 60774; break;
                case 4: mask = 13931; break;
                case 5: mask = 48265; break;
                default: mask = 41048; break;
            }
            // Each char is XORed with key ^ mask, the mask cycling through seven constants by
            // index % 7.
            chars[index] ^= key ^ mask;
        }
        int index = 0;
        int outIndex = offset;
        while (index < chars.length) {
            // Each record is one length char followed by that many chars; the loop reads records
            // until the text runs out, filling out from offset upward.
            char len = chars[index];
            index++;
            out[outIndex] = new String(chars, index, len).intern();
            index += len;
            outIndex++;
        }
    }

    public static void clears() {
    }
}
