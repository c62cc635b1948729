/*
 * Places a map object at the centre of a 16-pixel tile, loads its two images by a file name built
 * from its type, and draws them with a bobbing overlay and an optional icon above. The static
 * initializer fills the shared tables once: a display name and an image number for each type, plus
 * overlay offsets for each image number. The constructor reads these tables, so they must be
 * filled before any instance is built. update advances the overlay frame that paint reads, and
 * getName falls back to the per-type name when no name is set.
 */
package game.dorrara6;

import g.Static;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class SpriteActor extends Sprite2 {
    public int type;
    /**
     * Set only for type 4, from a shared counter that each new type-4 actor increments, so every
     * such actor gets a larger number than the one before.
     */
    public int stamp;
    private Image[] images;
    public String name;
    public byte direction = 0;
    private static String[] strings;
    /**
     * Maps a type from 0 to 31 to an image number that goes into the image file name and indexes
     * offsetX and offsetY; types share numbers, so types 11 to 15 all give 11.
     */
    private static byte[] offsets;
    private int cooldown = 0;
    /**
     * Cycles from 0 to 9 in update; paint adds frame / 5, so the overlay sits 0 pixels lower for
     * five updates, then 1 pixel lower for five.
     */
    private int frame = 0;
    /**
     * Indexed by an image number from offsets, whose values run from 0 to 17 and so fit these 18
     * entries.
     */
    private static byte[] offsetX;
    private static byte[] offsetY;
    private static String[] stringPool;

    static {
        Static.regClass(297);
        cinitclone();
    }

    public static void cinitclone() {
        // Of these 36 entries, the first 32 become the per-type names and the last four are pieces
        // of image file names.
        stringPool = new String[36];
        decodeStrings("", 49225, stringPool, 0);
        "".toCharArray()[4] ^= 24456;
        int packed = 4329 << 16 | 16883;
        String[] array = new String[32];
        array[0] = stringPool[0];
        array[1] = stringPool[1];
        array[2] = stringPool[2];
        array[3] = stringPool[3];
        array[4] = stringPool[4];
        array[5] = stringPool[5];
        array[6] = stringPool[6];
        array[7] = stringPool[7];
        array[8] = stringPool[8];
        array[9] = stringPool[9];
        array[10] = stringPool[10];
        array[11] = stringPool[11];
        array[12] = stringPool[12];
        array[13] = stringPool[13];
        array[14] = stringPool[14];
        array[15] = stringPool[15];
        array[16] = stringPool[16];
        array[17] = stringPool[17];
        array[18] = stringPool[18];
        array[19] = stringPool[19];
        array[20] = stringPool[20];
        array[21] = stringPool[21];
        array[22] = stringPool[22];
        array[23] = stringPool[23];
        array[24] = stringPool[24];
        array[25] = stringPool[25];
        array[26] = stringPool[26];
        array[27] = stringPool[27];
        array[28] = stringPool[28];
        array[29] = stringPool[29];
        array[30] = stringPool[30];
        array[31] = stringPool[31];
        strings = array;
        byte[] PretzelDEC = new byte[32];
        PretzelDEC[1] = 1;
        PretzelDEC[2] = 2;
        PretzelDEC[3] = 3;
        PretzelDEC[4] = 4;
        PretzelDEC[5] = 5;
        PretzelDEC[6] = 6;
        PretzelDEC[7] = 7;
        PretzelDEC[8] = 8;
        PretzelDEC[9] = 9;
        PretzelDEC[10] = 10;
        PretzelDEC[11] = 11;
        PretzelDEC[12] = 11;
        PretzelDEC[13] = 11;
        PretzelDEC[14] = 11;
        PretzelDEC[15] = 11;
        PretzelDEC[16] = 12;
        PretzelDEC[17] = 12;
        PretzelDEC[18] = 12;
        PretzelDEC[19] = 12;
        PretzelDEC[20] = 12;
        PretzelDEC[21] = 14;
        PretzelDEC[22] = 13;
        PretzelDEC[23] = 15;
        PretzelDEC[24] = 16;
        PretzelDEC[25] = 17;
        PretzelDEC[26] = 1;
        PretzelDEC[27] = 3;
        PretzelDEC[28] = 2;
        PretzelDEC[29] = 6;
        PretzelDEC[30] = 9;
        PretzelDEC[31] = 13;
        offsets = PretzelDEC;
        byte[] PretzelOFFSX = new byte[18];
        PretzelOFFSX[2] = 2;
        PretzelOFFSX[4] = 1;
        PretzelOFFSX[7] = 2;
        offsetX = PretzelOFFSX;
        byte[] PretzelOFFSY = new byte[18];
        PretzelOFFSY[0] = -7;
        PretzelOFFSY[1] = -4;
        PretzelOFFSY[2] = -5;
        PretzelOFFSY[3] = -5;
        PretzelOFFSY[4] = -5;
        PretzelOFFSY[5] = -9;
        PretzelOFFSY[6] = -9;
        PretzelOFFSY[7] = -10;
        PretzelOFFSY[8] = -7;
        PretzelOFFSY[10] = -11;
        PretzelOFFSY[11] = -10;
        PretzelOFFSY[12] = -9;
        PretzelOFFSY[13] = -10;
        PretzelOFFSY[15] = -5;
        PretzelOFFSY[16] = -9;
        PretzelOFFSY[17] = -5;
        offsetY = PretzelOFFSY;
    }

    public SpriteActor(int x, int y, int type, ImageLoader loader) {
        direction = 0;
        cooldown = 0;
        frame = 0;
        frameIndex2 = 2;
        // Turns a tile coordinate into the pixel centre of that tile: tile 3 gives 3 * 16 + 8 =
        // 56.
        idX = (short) ((x << 4) + 8);
        idY = (short) ((y << 4) + 8);
        eventQueue = (short) 30;
        deferredQueue = (short) 40;
        this.type = type;
        images = new Image[2];
        // The name is a prefix, the image number, a part that differs between the two images, and
        // a shared suffix; a type outside 0 to 31 throws here.
        images[0] = loader.getImage(new StringBuffer(stringPool[32]).append(offsets[type]).append(stringPool[33]).append(stringPool[34]).toString());
        images[1] = loader.getImage(new StringBuffer(stringPool[32]).append(offsets[type]).append(stringPool[35]).append(stringPool[34]).toString());
        // The counter is raised before it is stored, so the first type-4 actor gets the old value
        // plus one.
        if (type == 4) {
        	TileMap.frame += 1;
        	stamp = TileMap.frame;
        }
    }
	/**
	 * A name set from outside takes priority over the per-type default.
	 */
	public final String getName() {
        if (name != null) {
            return name;
        }
        return strings[type];
    }
    public void paint(Graphics g) {
    	// Anchor 33 is bottom plus horizontal centre, so the image stands on the actor's point.
    	g.drawImage(images[1], idX, idY, 33);
        if(images[0] != null){
        	// overlay bobs with the animation frame
        	g.drawImage(images[0], idX + offsetX[offsets[type]], idY + offsetY[offsets[type]] + frame / 5, 33);
        }
         Image icon;
         // No icon is drawn when MapScreen returns Resources.buttonUpImage for this type.
         if(!(icon = MapScreen.getIconFor(type)).equals(Resources.buttonUpImage))
         {
         g.drawImage(icon, idX, idY - eventQueue - 5, 33);
         }
    }
    public void paintClipped(Graphics g, int drawX, int drawY){
        // The 20 by 22 clip is centred on drawX; the first image wins, and the second is drawn
        // only when the first is absent.
        g.setClip(drawX - 10, 32 - eventQueue, 20, 22);
    	if(images[0] != null){
    		g.drawImage(images[0], drawX, 32 - eventQueue, 17);
            return;
        }
        if(images[1] != null){
            g.drawImage(images[1], drawX, 32 - eventQueue, 17);
        }
    }
    public SpriteActor(){
    }
	/**
	 * Takes pixel coordinates directly, unlike the constructor, which takes tile coordinates.
	 */
	public void setPosition(short x, short y){
        idX = x;
        idY = y;
    }

    public void update() {
        super.update();
        // db is kept only while this actor is the display's target.
        if (db != null && this != Game.display.target) {
            db = null;
        }
        if(images[0] != null)
        {
            frame += 1;
            if(frame > 9){
                frame = 0;
            }
        }
        // Tiles are compared by dividing pixels by 16; near the cursor, cooldown steps 0, -1, -2,
        // and on the third near update it resets to 0.
        if (Game.display.cursor != null && GeometryUtil.abs(idX / 16 - Game.display.cursor.label / 16) <= 1 && GeometryUtil.abs(idY / 16 - Game.display.cursor.posX / 16) <= 1) {
            if (cooldown > -2) {
                cooldown -= 1;
                return;
            } else {
                cooldown = 0;
            }
        }

    }
    public boolean isVisible() {
        return true;
    }
    public int getDirection() {
        return direction;
    }
    /**
     * Returns idx itself for 1 to 5 and 0 for any other value.
     */
    private static int lookupFrameStep(int idx) {
        switch (idx) {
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

    public final int getType() {
        return type;
    }

    // XORs each char with the key and a 7-step mask, then splits length-prefixed entries into dest
    private static void decodeStrings(String encoded, int key, String[] dest, int destIdx) {
        char[] chars = encoded.toCharArray();
        for(int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 38935;
                    break;
                case 1:
                    mask = 616;
                    break;
                case 2:
                    mask = 27449;
                    break;
                case 3:
                    mask = 60774;
                    break;
                case 4:
                    mask = 13931;
                    break;
                case 5:
                    mask = 48265;
                    break;
                default:
                    mask = 41048;
                    break;
            }
            chars[i] ^= key ^ mask;
        }
        // Each entry is a length char followed by that many chars; more entries than dest holds
        // from destIdx throws.
        for(int i = 0; i < chars.length;) {
            int len = chars[i++];
            dest[destIdx++] = new String(chars, i, len).intern();
            i += len;
        }
    }
    public static void clears() { }
}
