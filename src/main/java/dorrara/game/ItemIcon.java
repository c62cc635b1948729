/*
 * Paints one slot icon in either of two modes, each topped by a cooldown overlay that shrinks as
 * time passes. show() selects kind mode, which draws an atlas frame, setIndex() selects index
 * mode, which draws an entity picture with a count, and stop() hides the icon; paint() dispatches
 * on the resulting state. The overlay image is a single static Image shared by every instance and
 * loaded by loadIcon(), while the timing values come from arrays on Game3.display.player indexed
 * by kind or index.
 */
package dorrara.game;

import i.Static;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ItemIcon
{
    
    /**
     * -1 paints nothing, 1 paints by kind, and any other value, such as the 2 set by setIndex,
     * paints by index.
     */
    public int state;
    private byte kind;
    private int index;
    /**
     * Null until loadIcon runs; both branches of paint draw their overlay from it.
     */
    private static Image icon;
    public boolean visible;
    private static String[] strings;
    
    static
    {
        Static.regClass(163);
        cinitclone();
    }
    
    public ItemIcon()
    {
        this.state = -1;
        this.visible = false;
    }
    
    public static void cinitclone()
    {
        ItemIcon.strings = new String[2];
        decodeStrings("", 62625, ItemIcon.strings, 0);
        "".toCharArray()[2] ^= 0x37a ^ 0x1b69;
        int mask = (0x183 ^ 0x15a7) << 16 | 0x2e3 ^ 0x5acf;
        byte[] pattern = new byte[10];
        pattern[1] = (byte) 1;
        pattern[2] = (byte) 2;
        pattern[3] = (byte) 3;
        pattern[4] = (byte) 4;
        pattern[6] = (byte) 1;
        pattern[7] = (byte) 2;
        pattern[8] = (byte) 3;
        pattern[9] = (byte) 4;
        ItemIcon.icon = null;
    }
    
    public static void loadIcon()
    {
        ItemIcon.icon = ImageLoader.loadImage(ItemIcon.strings[0]);
    }
    
    public final void show(final int kind, final boolean visible)
    {
        this.state = 1;
        this.kind = (byte) kind;
        this.visible = visible;
    }
    
    public final void paint(final Graphics g, final int x, final int y)
    {
        // An exception while painting, such as a kind or index outside its arrays, is caught below
        // and only ends painting of this icon.
        try
        {
            if (this.state == -1) return;
            if (this.state == 1)
            {
                if (SpriteCache.atlas != null) SpriteCache.atlas.drawFrame(this.kind, x - 2, y - 1, 0, 0, g);
                // chatHistory[kind] serves as the start time in milliseconds and bonusB[kind] as
                // the length of the run.
                final long elapsed = System.currentTimeMillis() - Game3.display.player.chatHistory[this.kind];
                if (elapsed < Game3.display.player.bonusB[this.kind])
                {
                    // The overlay shrinks from the top as the elapsed time approaches the duration.
                    final int offset = (int) (elapsed * 20L / Game3.display.player.bonusB[this.kind]);
                    // With a duration of 1000 and 250 ms elapsed, offset is 5, so rows 5 to 19 of
                    // the 20-pixel icon are drawn at y + 3; anchor 20 is Graphics.TOP |
                    // Graphics.LEFT.
                    g.drawRegion(
                            ItemIcon.icon,
                            0,
                            offset,
                            20,
                            20 - offset,
                            0,
                            x - 2,
                            y - 2 + offset,
                            20);
                }
            }
            else
            {
                // Index mode draws the entity image at the slot corner and the number from
                // player.flashing[index] in digit font 3, 16 right and 9 down.
                Resources.drawImage(g, MapCanvas.entities[this.index].image, x, y, 0);
                BitmapFont.digitFonts[3].drawString(
                        g,
                        new StringBuffer(String.valueOf(Game3.display.player.flashing[this.index])).toString(),
                        x + 16,
                        y + 9,
                        1);
                // Same overlay as kind mode, timed by baseY[index] and the entity's own duration.
                final long elapsed = System.currentTimeMillis() - Game3.display.player.baseY[this.index];
                if (elapsed < MapCanvas.entities[this.index].duration)
                {
                    final int offset = (int) (elapsed * 20L / MapCanvas.entities[this.index].duration);
                    g.drawRegion(
                            ItemIcon.icon,
                            0,
                            offset,
                            20,
                            20 - offset,
                            0,
                            x - 2,
                            y - 2 + offset,
                            20);
                }
            }
        }
        catch (Exception ex)
        {
            new StringBuffer(ItemIcon.strings[1]).append(ex.toString()).toString();
        }
    }
    
    // Unused helper: maps 1..5 to itself and anything else to 0.
    private static int switchValue(int selector)
    {
        switch (selector)
        {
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
    
    // Unmasks the packed string and splits it into length-prefixed entries.
    private static void decodeStrings(final String string, final int xorInit, final String[] outputArray, final int outputOffset)
    {
        final char[] chars = string.toCharArray();
        // Position i is masked with xorInit XOR the key for i modulo 7; the seven keys differ from
        // those in AddItemTask.
        for (int i = 0; i < chars.length; i++)
        {
            int key;
            switch (i % 7)
            {
                case 0:
                    key = 47905;
                    break;
                case 1:
                    key = 39205;
                    break;
                case 2:
                    key = 8604;
                    break;
                case 3:
                    key = 54183;
                    break;
                case 4:
                    key = 29247;
                    break;
                case 5:
                    key = 62003;
                    break;
                default:
                    key = 2372;
                    break;
            }
            final char[] target = chars;
            final int index = i;
            target[index] ^= (char) (xorInit ^ key);
        }
        int offset = 0;
        int slot = outputOffset;
        while (offset < chars.length)
        {
            // Each entry is a length char then that many chars, so two entries fill outputOffset
            // and outputOffset + 1.
            final int length = chars[offset++];
            outputArray[slot] = new String(chars, offset, length).intern();
            offset += length;
            ++slot;
        }
    }
    
    public final byte getKind()
    {
        return this.kind;
    }
    
    public final int getIndex()
    {
        return this.index;
    }
    
    public final void setIndex(final int index)
    {
        // kind keeps its old value, but index mode never reads it.
        this.state = 2;
        this.index = index;
    }
    
    public final void stop()
    {
        this.state = -1;
    }
    
    public static void clears()
    {
    }
}
