/*
 * Draws one slot icon in one of two modes and lays a shrinking overlay over it while a cooldown
 * runs. reset switches to a sprite frame timed by the current menu's halfHeight start times and
 * random durations. setIndex switches to an action icon with a count, timed by itemUseTimes and
 * that action's cooldown, and hide stops all drawing. The overlay image is shared by every
 * instance and comes from loadIcon, which must run before any overlay can appear.
 */
package game.dorrara4;

import e.Static;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class CooldownIcon
{
    // -1 hidden, 1 shows a frame with its cooldown, any other value shows an item with its count
    public int alpha;
    public boolean visible;
    private byte frame;
    private int index;
    /**
     * Shared by all instances; null until loadIcon runs, and cinitclone sets it back to null.
     */
    private static Image icon;
    private static String strings[];

    /**
     * Fills the two-entry string table read by loadIcon and by the error path of draw, and drops
     * any loaded overlay image.
     */
    public static void cinitclone()
    {
        strings = new String[2];
        decodeStrings("", 62625, strings, 0);
        ""
            .toCharArray()[2] ^= 6163;
        int i = 0x1424582c;
        byte table[] = new byte[10];
        table[1] = 1;
        table[2] = 2;
        table[3] = 3;
        table[4] = 4;
        table[6] = 1;
        table[7] = 2;
        table[8] = 3;
        table[9] = 4;
        icon = null;
    }

    public static void loadIcon()
    {
        // strings[0] is the name passed to ResourceArchive.loadImage; calling this again replaces
        // the overlay for every instance at once.
        icon = ResourceArchive.loadImage(strings[0]);
    }

    // XOR-decodes a packed table of length-prefixed strings into table, starting at index start
    private static void decodeStrings(String packed, int key, String table[], int start)
    {
        char chars[] = packed.toCharArray();
        for(int k = 0; k < chars.length; k++)
        {
            int mask;
            switch(k % 7)
            {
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
            chars[k] ^= key ^ mask;
        }

        int pos = 0;
        for(int l = start; pos < chars.length; l++)
        {
            char length = chars[pos++];
            table[l] = (new String(chars, pos, length)).intern();
            pos += length;
        }

    }

    public CooldownIcon()
    {
        visible = false;
        alpha = -1;
    }

    /**
     * Enters frame mode; i is cast to byte, so values outside -128..127 wrap, and the frame
     * indexes both the sprite set and the menu timing tables. visible is only stored here; draw
     * does not read it.
     */
    public final void reset(int i, boolean visible)
    {
        alpha = 1;
        frame = (byte)i;
        this.visible = visible;
    }

    public final void draw(Graphics g, int i, int j)
    {
        try
        {
            // Hidden, as set by the constructor and by hide.
            if(alpha == -1)
                return;
            if(alpha == 1)
            {
                // The frame is skipped when no sprite set is loaded, but the timing overlay below
                // still runs.
                if(SpriteStore.frameSet != null)
                    SpriteStore.frameSet.drawFrame(frame, i - 2, j - 1, 0, 0, g);
                long elapsed;
                // halfHeight[frame] holds the start time in milliseconds and random[frame] the
                // duration; once elapsed reaches the duration nothing more is drawn.
                if((elapsed = System.currentTimeMillis() - (long)Game.session.currentMenu.halfHeight[frame]) < (long)Game.session.currentMenu.random[frame])
                {
                    // offset grows from 0 to 20 over the cooldown, so the overlay is cut from row
                    // offset down and shrinks from the top. For 250 ms elapsed of 1000, offset is
                    // 5 and the bottom 15 rows are drawn at j + 3. Anchor 20 is Graphics.TOP |
                    // LEFT.
                    int offset = (int)((elapsed * 20L) / (long)Game.session.currentMenu.random[frame]);
                    g.drawRegion(icon, 0, offset, 20, 20 - offset, 0, i - 2, j - 2 + offset, 20);
                }
                return;
            }
            // Item mode: icon and count both come from entry index, the count taken from the
            // menu's gameOverFlag table and drawn with font bank 3 to the lower right of the icon.
            GameResources.drawSpriteWide(g, WalkingCharacter.actions[index].icon, i, j, 0);
            BitmapFont.bankFonts[3].drawString(g, (new StringBuffer(String.valueOf(Game.session.currentMenu.gameOverFlag[index]))).toString(), i + 16, j + 9, 1);
            long elapsed;
            // Same overlay rule as frame mode, timed from itemUseTimes[index] against the action's
            // cooldown.
            if((elapsed = System.currentTimeMillis() - (long)Game.session.currentMenu.itemUseTimes[index]) >= WalkingCharacter.actions[index].cooldown)
                return;
            int offset = (int)((elapsed * 20L) / WalkingCharacter.actions[index].cooldown);
            g.drawRegion(icon, 0, offset, 20, 20 - offset, 0, i - 2, j - 2 + offset, 20);
            return;
        }
        catch(Exception exception)
        {
            (new StringBuffer(strings[1])).append(exception.toString()).toString();
        }
    }

    public final byte getFrame()
    {
        return frame;
    }

    public final int getIndex()
    {
        return index;
    }

    public final void setIndex(int i)
    {
        // Enters item mode; draw treats any value other than -1 and 1 as this mode, and 2 is the
        // one used here.
        alpha = 2;
        index = i;
    }

    public final void hide()
    {
        alpha = -1;
    }

    /**
     * Returns i for 1 to 5 and 0 for anything else.
     */
    private static int selectIndex(int i)
    {
        switch(i)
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

    public static void clears()
    {
    }

    static 
    {
        // Registers class id 163 and then builds the string table, so strings exist before any
        // instance is drawn.
        Static.regClass(163);
        cinitclone();
    }
}
