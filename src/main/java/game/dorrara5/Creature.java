/*
 * A map creature placed at the centre of a 16-pixel tile, drawn from two images looked up by its
 * type, with a small vertical bob on the upper image and an optional overlay from GameWorld above
 * it. The constructor loads the images and fixes the position, and update advances the bob and the
 * nearby-player counter each tick. paint and drawAt then draw from that state. Every per-type
 * lookup goes through static tables that cinitclone fills once from the static initializer, so
 * they exist before any instance is built.
 */
package game.dorrara5;

import f.Static;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public class Creature extends Sprite3 {
    /**
     * Set only for type 4, to the value TileMap.phase reaches when this creature is built.
     */
    public int sequence;
    private static byte[] imageIds;
    private static byte[] offsetX;
    private static byte[] offsetY;
    public byte layer = 0;
    /**
     * Cycles 0 to 9 while an upper image exists; paint adds bobTick / 5, so the upper image sits
     * one pixel lower for half of each cycle.
     */
    private int bobTick;
    /**
     * Counts down 0, -1, -2 while the player is within one tile, then resets to 0 on the next
     * tick.
     */
    private int nearbyCounter;
    private Image[] images;
    public String name;
    private static String[] typeNames;
    private static String[] strings;

    static {
        Static.regClass(297);
        cinitclone();
    }

    public Creature() {
        this.layer = 0;
        this.bobTick = 0;
        this.nearbyCounter = 0;
    }

    public Creature(int tileX, int tileY, int type, ImageLoader loader) {
        this.layer = 0;
        this.bobTick = 0;
        this.nearbyCounter = 0;
        this.frameIndex2 = 2;
        // Tile coordinates become the pixel centre of the tile, for example tileX 3 gives 3 * 16 +
        // 8 = 56.
        this.idX = (short) ((tileX << 4) + 8);
        this.idY = (short) ((tileY << 4) + 8);
        this.eventQueue = 30;
        this.deferredQueue = 40;
        this.type = type;
        this.images = new Image[2];
        // Both image keys share strings[32], the type's image id and strings[34], and differ only
        // in the middle part, strings[33] here and strings[35] for images[1].
        this.images[0] = loader.getImage(new StringBuffer(String.valueOf(strings[32])).append(imageIds[type]).append(strings[33]).append(strings[34]).toString());
        this.images[1] = loader.getImage(new StringBuffer(String.valueOf(strings[32])).append(imageIds[type]).append(strings[35]).append(strings[34]).toString());
        // Each type-4 creature takes the next TileMap.phase value, so successive ones are numbered
        // in creation order.
        if (type == 4) {
            TileMap.phase += 1;
            this.sequence = TileMap.phase;
        }
    }

    public final String getName() {
        // An explicit name overrides the per-type name table.
        return this.name != null ? this.name : typeNames[this.type];
    }

    @Override
    public void paint(Graphics graphics) {
        // Anchor 33 is HCENTER | BOTTOM, so idX, idY is the bottom centre of each image.
        graphics.drawImage(this.images[1], this.idX, this.idY, 33);
        if (this.images[0] != null) {
            graphics.drawImage(
                    this.images[0],
                    this.idX + offsetX[imageIds[this.type]],
                    this.idY + offsetY[imageIds[this.type]] + this.bobTick / 5,
                    33
            );
        }

        Image overlay;
        // The overlay is skipped when GameWorld returns Resources.panelImage, and otherwise drawn
        // eventQueue + 5 pixels above the base.
        if (!(overlay = GameWorld.entryImage(this.type)).equals(Resources.panelImage)) {
            graphics.drawImage(overlay, this.idX, this.idY - this.eventQueue - 5, 33);
        }
    }

    public void drawAt(Graphics graphics, int x, int y) {
        // Clips to a 20 by 22 box centred on x, whose top is 32 - eventQueue, which is 2 with the
        // constructor's value of 30.
        graphics.setClip(x - 10, 32 - this.eventQueue, 20, 22);
        if (this.images[0] != null) {
            graphics.drawImage(this.images[0], x, 32 - this.eventQueue, 17);
        } else if (this.images[1] != null) {
            graphics.drawImage(this.images[1], x, 32 - this.eventQueue, 17);
        }
    }

    public void setPosition(short idX, short idY) {
        this.idX = idX;
        this.idY = idY;
    }

    @Override
    public void update() {
        super.update();
        // db is kept only while this creature is the display's target.
        if (this.db != null && this != Game.display.target) {
            this.db = null;
        }

        if (this.images[0] != null) {
            this.bobTick += 1;
            if (this.bobTick > 9) {
                this.bobTick = 0;
            }
        }

        // Dividing by 16 compares tile cells, so "near" means at most one cell away on each axis,
        // diagonals included.
        if (Game.display.player != null
                && GeometryMath.abs(this.idX / 16 - Game.display.player.idX / 16) <= 1
                && GeometryMath.abs(this.idY / 16 - Game.display.player.idY / 16) <= 1) {
            if (this.nearbyCounter > -2) {
                this.nearbyCounter--;
                return;
            }
            this.nearbyCounter = 0;
        }
    }

    @Override
    public boolean isActive() {
        return true;
    }

    public int getLayer() {
        return this.layer;
    }

    public final int getType() {
        return this.type;
    }

    /**
     * Returns 1 to 5 unchanged and 0 for any other value.
     */
    private static int levelFor(int value) {
        switch (value) {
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

    public static void cinitclone() {
        strings = new String[36];
        decodeStrings("", 49225, strings, 0);
        int marker = 283722227;

        // The first 32 decoded strings are the type names, and slots 32 to 35 hold the image key
        // parts.
        String[] names = new String[32];
        for (int index = 0; index < names.length; index++) {
            names[index] = strings[index];
        }
        typeNames = names;

        // One entry per type from 0 to 31; each value from 0 to 17 indexes the 18-entry offsetX
        // and offsetY tables.
        imageIds = new byte[] {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 11, 11, 11, 11, 12, 12, 12, 12, 12, 14, 13, 15, 16, 17, 1, 3, 2, 6, 9, 13};
        offsetX = new byte[] {0, 0, 2, 0, 1, 0, 0, 2, 0, 0, 0, 0, 0, 0, 0, 0, 0, 0};
        offsetY = new byte[] {-7, -4, -5, -5, -5, -9, -9, -10, -7, 0, -11, -10, -9, -10, 0, -5, -9, -5};
    }

    private static void decodeStrings(String data, int key, String[] target, int offset) {
        // XORs each character with a position-dependent key, then splits the result
        // into length-prefixed strings stored into target starting at offset.
        char[] chars = data.toCharArray();

        for (int position = 0; position < chars.length; position++) {
            int mask;
            // The mask repeats every seven characters and is combined with key before each XOR.
            switch (position % 7) {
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
            }

            chars[position] ^= mask ^ key;
        }

        int position = 0;

        // Each decoded character gives the length of the string after it, and target needs a slot
        // for every string.
        for (int slot = offset; position < chars.length; slot++) {
            int length = chars[position++];
            target[slot] = new String(chars, position, length).intern();
            position += length;
        }
    }

    public static void clears() {}
}
