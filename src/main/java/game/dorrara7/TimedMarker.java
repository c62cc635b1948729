package game.dorrara7;

import h.Static;

import javax.microedition.lcdui.Graphics;

public final class TimedMarker extends Unit {
    public ItemSprite marker;
    private String label;
    /**
     * Whole minutes left. update lowers it each time a minute runs out, so after the last minute
     * it reaches -1 and the label stops being built or drawn.
     */
    private int remaining;
    /**
     * Despite its name, this holds the seconds left in the current minute, worked out in update
     * from seconds and the time since lastTick.
     */
    private byte minutesLeft;
    private int seconds;
    public boolean active;
    private byte colorIndex;
    private long lastTick;
    private static String[] labelStrings;

    public TimedMarker(int id, int spriteType, int x, int y, String name, int tileType, int totalSeconds, boolean active, byte spriteOffsetY, byte colorIndex) {
        this.label = "";
        this.remaining = 0;
        this.lastTick = 0L;
        this.id = (short)id;
        this.idX = (short)x;
        this.idY = (short)y;
        this.kind = 10;
        this.name = name;
        // For example, 125 seconds gives remaining 2 and seconds 5.
        this.remaining = totalSeconds / 60;
        this.seconds = totalSeconds % 60;
        this.marker = null;
        this.active = active;
        this.lastTick = System.currentTimeMillis();
        this.colorIndex = colorIndex;
        if (spriteType > -1) {
            // The sprite sits 16 pixels right of the unit and 16 plus spriteOffsetY pixels below
            // it. A negative spriteType means the unit has no sprite.
            this.marker = new ItemSprite(spriteType, x + 16, y + 16 + spriteOffsetY, tileType);
            Game3.display.sprites.addElement(this.marker);
        }

    }

    public final void reset(int id, int spriteType, int x, int y, String name, int tileType, int totalSeconds, boolean active, byte spriteOffsetY, byte colorIndex) {
        this.id = (short)id;
        this.idX = (short)x;
        this.idY = (short)y;
        this.kind = 10;
        this.name = name;
        this.remaining = totalSeconds / 60;
        this.seconds = totalSeconds % 60;
        this.active = active;
        this.lastTick = System.currentTimeMillis();
        this.colorIndex = colorIndex;
        if (spriteType > -1) {
            if (this.marker != null) {
                this.marker.height = 1;
                this.marker.typeId = (short)spriteType;
                this.marker.tileType = (byte)tileType;
                this.marker.idX = (short)(x + 16);
                this.marker.idY = (short)(y + 16 + spriteOffsetY);
            } else {
                this.marker = new ItemSprite(spriteType, x + 16, y + 16 + spriteOffsetY, tileType);
                Game3.display.sprites.addElement(this.marker);
            }
        } else if (this.marker != null) {
            // With no sprite type, the old sprite leaves the display list and the reference is
            // dropped, so paint and update treat the unit as having no sprite.
            Game3.display.sprites.removeElement(this.marker);
            this.marker = null;
        }

    }

    public final void paint(Graphics g) {
        if (GameAssets.imgTileSet != null) {
            // An inactive unit uses tile 1. An active unit uses tile 2 with a sprite or tile 0
            // without one. Nothing is drawn until the tile set is loaded.
            if (this.active) {
                if (this.marker == null) {
                    g.drawImage(GameAssets.imgTileSet[0], this.idX, this.idY, 0);
                } else {
                    g.drawImage(GameAssets.imgTileSet[2], this.idX, this.idY, 0);
                }
            } else {
                g.drawImage(GameAssets.imgTileSet[1], this.idX, this.idY, 0);
            }
        }

        if (this.selected) {
            if (this.remaining > -1 && this.marker != null) {
                int textWidth = BitmapFont.fontsByKind[this.colorIndex].measureWidth(this.label);
                g.setColor(1593912);
                // The box is centred on x+16. For example, a text width of 40 puts the left edge
                // at x+16-20-3 = x-7 with a width of 45, and the box is 14 pixels tall with its
                // top sprite height + 15 above y.
                g.fillRect(this.idX + 16 - textWidth / 2 - 3, this.idY - (this.marker == null ? 8 : this.marker.height + 15), textWidth + 5, 14);
                g.setColor(16772608);
                g.drawRect(this.idX + 16 - textWidth / 2 - 3, this.idY - (this.marker == null ? 8 : this.marker.height + 15), textWidth + 5, 14);
                BitmapFont.fontsByKind[this.colorIndex].drawText(g, this.label, this.idX + 16, this.idY - (this.marker == null ? 8 : this.marker.height + 15), 2);
            }

            if (TextLabel.indicator != null) {
                // The indicator moves down by tickCount % 8, which is 0 to 7 pixels and repeats
                // every eight ticks.
                TextLabel.indicator.draw(0, this.idX + 16, this.idY - (this.marker == null ? 8 : this.marker.height) + Game3.tickCount % 8, 0, 33, g);
            }
        }

    }

    public final void update() {
        // Whole seconds elapsed are subtracted from seconds. For example, 5 seconds left and 5200
        // ms passed gives 5-5 = 0. That uses up the minute: remaining drops by one, the clock
        // restarts, and the next minute counts from 59.
        this.minutesLeft = (byte)((int)((long)this.seconds - (System.currentTimeMillis() - this.lastTick) / 1000L));
        if (this.minutesLeft <= 0) {
            --this.remaining;
            this.lastTick = System.currentTimeMillis();
            this.seconds = 59;
        }

        if (this.selected && this.remaining > -1 && this.marker != null) {
            // The label is minutes, then labelStrings[1], then seconds. Each number below 10 is
            // prefixed with labelStrings[0].
            this.label = (new StringBuffer(String.valueOf(this.remaining < 10 ? (new StringBuffer(labelStrings[0])).append(this.remaining).toString() : (new StringBuffer(String.valueOf(this.remaining))).toString()))).append(labelStrings[1]).append(this.minutesLeft < 10 ? (new StringBuffer(labelStrings[0])).append(this.minutesLeft).toString() : (new StringBuffer(String.valueOf(this.minutesLeft))).toString()).toString();
        }

        super.update();
    }

    /**
     * The body is empty, so move requests do nothing and only the constructor or reset place the
     * unit.
     */
    public final void moveTo(short x, short y) {
    }

    // Returns the value for 1..5, otherwise 0.
    private static int indexOrZero(int value) {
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

    // Unmasks the packed strings and stores them, length-prefixed, into target from offset on.
    private static void decodeStrings(String encoded, int key, String[] target, int offset) {
        char[] chars = encoded.toCharArray();
        for (int pos = 0; pos < chars.length; pos++) {
            int mask;
            switch (pos % 7) {
                case 0:
                    mask = 17600;
                    break;
                case 1:
                    mask = 49491;
                    break;
                case 2:
                    mask = 29169;
                    break;
                case 3:
                    mask = 10015;
                    break;
                case 4:
                    mask = 7963;
                    break;
                case 5:
                    mask = 36694;
                    break;
                default:
                    mask = 35989;
                    break;
            }
            chars[pos] ^= key ^ mask;
        }
        int pos = 0;
        int index = offset;
        while (pos < chars.length) {
            char length = chars[pos];
            pos++;
            target[index] = new String(chars, pos, length).intern();
            pos += length;
            index++;
        }
    }

    static {
        Static.regClass(57);
        cinitclone();
    }

    public static void clears() {
    }

    public static void cinitclone() {
        // There are two entries: update uses index 0 as the prefix for values below 10 and index 1
        // between minutes and seconds.
        labelStrings = new String[2];
        decodeStrings("", 18425, labelStrings, 0);
        "".toCharArray()[18] ^= 8963;
        int i = 1134576009;
    }
}
