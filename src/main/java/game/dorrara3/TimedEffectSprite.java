/*
 * Draws one cooldown slot in one of two modes: setKind shows an animation frame for a timed
 * effect, setIndex shows a sprite with its count, and hide stops drawing. In both modes a strip of
 * effectImage is laid over the slot and shrinks from the top as elapsed time nears the duration.
 * Because cinitclone resets effectImage to null, loadResources must run before the overlay can be
 * drawn.
 */
package game.dorrara3;

import d.Static;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class TimedEffectSprite {

    private byte kind = 0;
    private int index = 0;
    /**
     * Selects the draw mode: -1 draws nothing, 1 draws by kind, 2 draws by index.
     */
    public int visible;
    /**
     * Shared overlay; draw reads a 20 by 20 region from its top-left corner.
     */
    private static Image effectImage;
    public boolean enabled;
    private static String[] strings;

    public TimedEffectSprite() {
        this.visible = -1;
        this.enabled = false;
    }

    static {
        Static.regClass(163);
        cinitclone();
    }

    public static void cinitclone() {
        // strings[0] is the name passed to loadImage and strings[1] prefixes the exception text in
        // draw.
        strings = new String[2];
        decodeStrings("", 62625, strings, 0);
        "".toCharArray()[2] ^= 6163;
        int seed = 0x1424582C;
        byte[] bytes = new byte[10];
        bytes[1] = (byte) 1;
        bytes[2] = (byte) 2;
        bytes[3] = (byte) 3;
        bytes[4] = (byte) 4;
        bytes[6] = (byte) 1;
        bytes[7] = (byte) 2;
        bytes[8] = (byte) 3;
        bytes[9] = (byte) 4;
        TimedEffectSprite.effectImage = null;
    }

    public static void loadResources() {
        TimedEffectSprite.effectImage = Resources.loadImage(strings[0]);
    }

    public final void setKind(final int kind, final boolean enabled) {
        // Switches to kind mode.
        this.visible = 1;
        this.kind = (byte) kind;
        this.enabled = enabled;
    }

    /**
     * n and n2 are the slot's top-left; the frame is drawn 2 left and 1 up, the overlay 2 left and
     * 2 up.
     */
    public final void draw(final Graphics graphics, final int n, final int n2) {
        try {
            if (this.visible == -1) {
                return;
            }
            if (this.visible == 1) {
                // Without a loaded animation the frame is skipped, but the overlay still draws.
                if (SpriteCache.animation != null) {
                    SpriteCache.animation.drawFrame(this.kind, n - 2, n2 - 1, 0, 0, graphics);
                }
                final long n3;
                // Elapsed time since the kind's start in scores; the overlay appears only while it
                // stays below times for that kind.
                if ((n3 = System.currentTimeMillis() - Game2.display.player.scores[this.kind]) < Game2.display.player.times[this.kind]) {
                    // Maps elapsed time to a 0..19 pixel offset: 500 ms of a 2000 ms duration
                    // gives 500*20/2000 = 5, so rows 5..19 are drawn 5 pixels lower and the top of
                    // the overlay clears as time passes.
                    final int n4 = (int)(n3 * 20L / Game2.display.player.times[this.kind]);
                    graphics.drawRegion(TimedEffectSprite.effectImage, 0, n4, 20, 20 - n4, 0, n - 2, n2 - 2 + n4, 20);
                }
            }
            else {
                // Index mode draws the slot's sprite and its count, with the count offset 16 right
                // and 9 down.
                SpriteRenderer.drawSpriteA(graphics, Sprite.slots[this.index].image, n, n2, 0);
                BitmapFont.extraFonts[3].drawString(graphics, new StringBuffer().append(Game2.display.player.counts[this.index]).toString(), n + 16, n2 + 9, 1);
                final long n5;
                // Once the slot's cooldown since timeTable has passed, no overlay is drawn;
                // otherwise the same shrinking strip is computed from the cooldown.
                if ((n5 = System.currentTimeMillis() - Game2.display.player.timeTable[this.index]) >= Sprite.slots[this.index].cooldown) {
                    return;
                }
                final int n6 = (int)(n5 * 20L / Sprite.slots[this.index].cooldown);
                graphics.drawRegion(TimedEffectSprite.effectImage, 0, n6, 20, 20 - n6, 0, n - 2, n2 - 2 + n6, 20);
            }
        }
        catch (Exception ex) {
            // Exceptions thrown while drawing, such as a bad index or a null image, are caught
            // here so they do not leave draw.
            new StringBuffer(strings[1]).append(ex.toString()).toString();
        }
    }

    public final byte getKind() {
        return this.kind;
    }

    public final int getIndex() {
        return this.index;
    }

    public final void setIndex(final int index) {
        // Switches to index mode.
        this.visible = 2;
        this.index = index;
    }

    public final void hide() {
        this.visible = -1;
    }

    // Unmasks the packed string table: each entry is a length char followed by its chars.
    private static void decodeStrings(String data, int key, String[] out, int offset) {
        char[] chars = data.toCharArray();
        // Same position-mod-7 XOR scheme as the other string table, with its own masks and key.
        for (int pos = 0; pos < chars.length; pos++) {
            int mask;
            switch (pos % 7) {
                case 0:
                    mask = 47905;
                    break;
                case 1:
                    mask = 39205;
                    break;
                case 2:
                    mask = 8604;
                    break;
                case 3:
                    mask = 54183;
                    break;
                case 4:
                    mask = 29247;
                    break;
                case 5:
                    mask = 62003;
                    break;
                default:
                    mask = 2372;
                    break;
            }
            chars[pos] ^= key ^ mask;
        }
        int pos = 0;
        int slot = offset;
        // Each record's first char is its length, and slots fill in order from offset.
        while (pos < chars.length) {
            char length = chars[pos];
            pos++;
            out[slot] = new String(chars, pos, length).intern();
            pos += length;
            slot++;
        }
    }

    public static void clears() {}
}
