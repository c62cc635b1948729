/*
 * Represents a tile-placed map object whose type index selects a display name, a file code for its
 * two frame images and a per-code drawing offset, all from static tables built when the class
 * loads. The constructor loads both frames from the resource archive. paint draws the base frame,
 * a gently bobbing overlay frame and an optional icon above the object. update advances that bob
 * and a cooldown counter that runs only while the cursor tile is near.
 */
package e.dorrara;

import e.Static;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class BaseSprite2 extends Actor2 {

    private static byte[] fileCodes;
    private static byte[] offsetX;
    private static byte[] offsetY;
    private static String[] names;
    private Image[] frames;
    private int cooldown;
    private int animTick;
    public int typeId;
    public int spawnTick;
    public String label;
    public byte layer;
    private static String[] lookupStrings;

    public BaseSprite2() {
        layer = (byte) 0;
        cooldown = 0;
        animTick = 0;
    }

    public BaseSprite2(int tileX, int tileY, int typeId, ResourceArchive imageLoader) {
        layer = (byte) 0;
        cooldown = 0;
        animTick = 0;
        this.frameIndex2 = 2;
        // Tile coordinates become the pixel centre of a 16-pixel tile: tile (3, 5) gives idX
        // 3*16+8 = 56 and idY 5*16+8 = 88.
        this.idX = (short)((tileX << 4) + 8);
        this.idY = (short)((tileY << 4) + 8);
        this.eventQueue = 30;
        this.deferredQueue = 40;
        this.typeId = typeId;
        this.frames = new Image[2];
        // Both file names share prefix slot 32, the type's file code and suffix slot 34, and
        // differ only in the middle part (33 for frame 0, 35 for frame 1).
        this.frames[0] = imageLoader.readImage(new StringBuffer(lookupStrings[32]).append(fileCodes[typeId]).append(lookupStrings[33]).append(lookupStrings[34]).toString());
        this.frames[1] = imageLoader.readImage(new StringBuffer(lookupStrings[32]).append(fileCodes[typeId]).append(lookupStrings[35]).append(lookupStrings[34]).toString());
        // Type 4 increments the shared counter TileMapLoader.mapState and keeps the new value, so
        // each such object gets the next number in creation order.
        if (typeId == 4) {
            TileMapLoader.mapState++;
            this.spawnTick = TileMapLoader.mapState;
        }
    }

    public final String getName() {
        // A label set on the instance takes precedence over the type's table name.
        return label != null ? label : names[typeId];
    }

    public void paint(Graphics g) {
        g.drawImage(frames[1], idX, idY, 33);
        if (frames[0] != null) {
            // animTick runs 0..9, so animTick / 5 shifts the overlay down 0 px for five ticks and
            // 1 px for the next five.
            g.drawImage(frames[0], idX + offsetX[fileCodes[typeId]], idY + offsetY[fileCodes[typeId]] + animTick / 5, 33);
        }
        Image iconImg;
        // GameResources.panelImage serves as the no-icon result; only a different image is drawn,
        // raised eventQueue + 5 px above the base point.
        if (!(iconImg = GameWorld.getIconFor(typeId)).equals(GameResources.panelImage)) {
            g.drawImage(iconImg, idX, idY - eventQueue - 5, 33);
        }
    }

    public void paintClipped(Graphics g, int x, int y) {
        // Anchor 17 is HCENTER|TOP, so the 20-by-22 clip box is centred on x and the frame's top
        // edge sits at the clip's top.
        g.setClip(x - 10, 32 - eventQueue, 20, 22);
        if (frames[0] != null) {
            g.drawImage(frames[0], x, 32 - eventQueue, 17);
        } else if (frames[1] != null) {
            g.drawImage(frames[1], x, 32 - eventQueue, 17);
        }
    }

    public void setPosition(short x, short y) {
        this.idX = x;
        this.idY = y;
    }

    public void update() {
        super.update();
        // The db reference is kept only while this object is the display's selected unit.
        if (db != null && this != Game.display.selectedUnit) {
            db = null;
        }
        if (frames[0] != null) {
            animTick += 1;
            if (animTick > 9) {
                animTick = 0;
            }
        }
        // Near means within one tile on each axis after dividing pixel positions by 16.
        if (Game.display.cursorTile != null
                && MathUtil.abs(idX / 16 - Game.display.cursorTile.label / 16) <= 1
                && MathUtil.abs(idY / 16 - Game.display.cursorTile.posX / 16) <= 1) {
            // While near, cooldown steps 0, -1, -2, then resets to 0, a three-tick cycle.
            if (cooldown > -2) {
                cooldown -= 1;
            } else {
                cooldown = 0;
            }
        }
    }

    public boolean isActive() {
        return true;
    }

    public int getLayer() {
        return layer;
    }

    public final int getTypeId() {
        return typeId;
    }

    private static int lookupValue(int id) {
        // Ids 1 through 5 map to themselves; any other id yields 0.
        switch (id) {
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

    // Each char is XOR-masked with the key and a position-dependent value; the result is
    // a sequence of length-prefixed strings written into output starting at outOffset.
    private static void decodeStrings(String encoded, int key, String[] output, int outOffset) {
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int xorVal;
            switch (i % 7) {
                case 0: xorVal = 38935; break;
                case 1: xorVal = 616; break;
                case 2: xorVal = 27449; break;
                case 3: xorVal = 60774; break;
                case 4: xorVal = 13931; break;
                case 5: xorVal = 48265; break;
                default: xorVal = 41048; break;
            }
            chars[i] ^= key ^ xorVal;
        }
        int pos = 0;
        int idx = outOffset;
        while (pos < chars.length) {
            int segLen = chars[pos++];
            // For example, unmasked chars {3,'a','b','c'} yield one entry "abc" in the next output
            // slot.
            output[idx++] = new String(chars, pos, segLen).intern();
            pos += segLen;
        }
    }

    static {
        Static.regClass(297);
        cinitclone();
    }

    public static void cinitclone() {
        // Slots 0-31 become the type names and slots 32-35 the image file-name parts used by the
        // constructor.
        lookupStrings = new String[36];
        decodeStrings("",
                49225, lookupStrings, 0);
        "".toCharArray()[4] ^= 24456;
        int i = 4329 << 16 | 16883;
        names = new String[]{lookupStrings[0], lookupStrings[1], lookupStrings[2], lookupStrings[3], lookupStrings[4],
            lookupStrings[5], lookupStrings[6], lookupStrings[7], lookupStrings[8], lookupStrings[9],
            lookupStrings[10], lookupStrings[11], lookupStrings[12], lookupStrings[13], lookupStrings[14],
            lookupStrings[15], lookupStrings[16], lookupStrings[17], lookupStrings[18], lookupStrings[19],
            lookupStrings[20], lookupStrings[21], lookupStrings[22], lookupStrings[23], lookupStrings[24],
            lookupStrings[25], lookupStrings[26], lookupStrings[27], lookupStrings[28], lookupStrings[29],
            lookupStrings[30], lookupStrings[31]};

        // Indexed by typeId (32 types, matching names); each code indexes offsetX and offsetY,
        // which have 18 entries, enough for the highest code, 17.
        fileCodes = new byte[]{0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 11, 11, 11, 11, 12, 12, 12, 12, 12, 14, 13, 15, 16, 17, 1, 3, 2, 6, 9, 13};

        offsetX = new byte[]{0, 0, 2, 0, 1, 0, 0, 2, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};

        offsetY = new byte[]{-7, -4, -5, -5, -5, -9, -9, -10, -7, 0, -11, -10, -9, -10, 0, -5, -9, -5};
    }

    public static void clears() {
    }
}
