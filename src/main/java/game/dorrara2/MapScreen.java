/*
 * A singleton menu screen where the player moves through five lines and changes values, with a
 * preview character built from a static table of item records. The static initializer fills a
 * shared 5x2 table of ItemData, a six-entry name list and a two-entry label list from a decoded
 * string array. The constructor builds a TextEditor and copies the first record's fields into the
 * GameCanvas preview. handleKey moves the selected line and edits row, column, a record's rows
 * value or index, resending the record when a row or rows value changes. paint draws the world,
 * the menu lines with current values and the preview.
 */
package game.dorrara2;

import c.Static;

import javax.microedition.lcdui.Graphics;

public final class MapScreen extends GameScreen3
{
    /**
     * Created on the first getInstance call and returned by every later call.
     */
    public static MapScreen instance;
    /**
     * Indexed as [row][column], with five rows of two records. Both records in a row share all
     * arguments except the second string, which matches labels[column]. The table is static, so
     * rows edits made in handleKey persist.
     */
    public static ItemData[][] cells;
    /**
     * Indexed by a record's rows value, so handleKey keeps that value within 0..5.
     */
    private static String[] strings1;
    /**
     * Indexed by column (0 or 1) for the third menu line.
     */
    private static String[] labels;
    /**
     * Static and reset to 0 by cinitclone. handleKey flips it between 0 and 1.
     */
    public static int column;
    /**
     * Selects the GameText.toggleLabels entry; handleKey keeps it in 0..1.
     */
    public static int index;

    public TextEditor view;
    public GameCanvas hero = new GameCanvas();
    /**
     * Row of cells, wrapped by handleKey within 0..4.
     */
    public int row;
    private int step2;
    /**
     * Holds 35 decoded strings: slots 0–24 feed the tables, 25–27 the element captions and 28–34
     * the drawn text.
     */
    private static String[] strings0;

    static
    {
        Static.regClass(89);
        cinitclone();
    }

    public static void cinitclone()
    {
        strings0 = new String[35];
        // Must run before the tables are built, since every record and list entry below reads
        // strings0.
        decodeStrings47("", 41987, strings0, 0);
        // scrambles a discarded copy of the encoded data
        "".toCharArray()[10] ^= 0x91a;
        int unusedKey = 0x369100ed;
        // Each of the five rows gets kind 0..4 in order, with the int argument rising from 3 to 7.
        ItemData[][] table = new ItemData[5][];
        ItemData[] pair = new ItemData[2];
        pair[0] = new ItemData((byte)0, strings0[0], strings0[1], strings0[2], strings0[3], strings0[4], 3, 0);
        pair[1] = new ItemData((byte)0, strings0[0], strings0[5], strings0[2], strings0[3], strings0[4], 3, 0);
        table[0] = pair;
        pair = new ItemData[2];
        pair[0] = new ItemData((byte)1, strings0[6], strings0[1], strings0[7], strings0[3], strings0[8], 4, 0);
        pair[1] = new ItemData((byte)1, strings0[6], strings0[5], strings0[7], strings0[3], strings0[8], 4, 0);
        table[1] = pair;
        pair = new ItemData[2];
        pair[0] = new ItemData((byte)2, strings0[9], strings0[1], strings0[10], strings0[11], strings0[12], 5, 0);
        pair[1] = new ItemData((byte)2, strings0[9], strings0[5], strings0[10], strings0[11], strings0[12], 5, 0);
        table[2] = pair;
        pair = new ItemData[2];
        pair[0] = new ItemData((byte)3, strings0[13], strings0[1], strings0[14], strings0[11], strings0[15], 6, 0);
        pair[1] = new ItemData((byte)3, strings0[13], strings0[5], strings0[14], strings0[11], strings0[15], 6, 0);
        table[3] = pair;
        pair = new ItemData[2];
        pair[0] = new ItemData((byte)4, strings0[16], strings0[1], strings0[17], strings0[3], strings0[18], 7, 0);
        pair[1] = new ItemData((byte)4, strings0[16], strings0[5], strings0[17], strings0[3], strings0[18], 7, 0);
        table[4] = pair;
        cells = table;
        String[] names = new String[6];
        names[0] = strings0[19];
        names[1] = strings0[20];
        names[2] = strings0[21];
        names[3] = strings0[22];
        names[4] = strings0[23];
        names[5] = strings0[24];
        strings1 = names;
        String[] pairLabels = new String[2];
        pairLabels[0] = strings0[1];
        pairLabels[1] = strings0[5];
        labels = pairLabels;
        // Both selections restart at their first value whenever the static data is rebuilt.
        column = 0;
        index = 0;
    }

    public static MapScreen getInstance()
    {
        if (instance == null)
            return (instance = new MapScreen());
        else
            return instance;
    }

    public final void onEnter()
    {
        syncCamera();
        super.onEnter();
    }

    public final void onShow()
    {
        view.x = Game.centerX - 28;
        view.y = Game.centerY - 24;
    }

    public MapScreen()
    {
        view = new TextEditor(this);
        view.originX = 80;
        view.mapRows = menuHeight + 2;
        view.active = true;
        view.setInputMode(3);
        hero.state = (byte)0;
        row = 0;
        hero.selectedId = (short)-1;
        // Copies from cells[0][column]; because column is static, this uses whatever column the
        // static state currently holds.
        hero.rowCount = cells[row][column].rows;
        hero.kind = cells[row][column].kind;
        hero.columnCount = cells[row][column].columns;
        hero.count = cells[row][column].count;
        hero.flags = cells[row][column].flags;
        // shutdownItem and startItem are inherited fields that receive actions bound to this
        // screen.
        shutdownItem = new Element(strings0[25], new ShutdownAction(this));
        new Element(strings0[26], new ForwardTask(this));
        startItem = new Element(strings0[27], new StartAction(this));
        // Places the editor 28 pixels left of and 24 above the screen centre.
        onShow();
    }

    private void loadCell()
    {
        // Unlike the changed path in handleKey, this does not call syncCamera, so a column switch
        // is not sent.
        hero.rowCount = cells[row][column].rows;
        hero.kind = cells[row][column].kind;
        hero.columnCount = cells[row][column].columns;
        hero.count = cells[row][column].count;
        hero.flags = cells[row][column].flags;
    }

    private void syncCamera()
    {
        // Sends the preview's count, flags and extra, with 0 as the first argument.
        PacketSender.getInstance().sendIntPair(0, hero.count, hero.flags, hero.extra);
    }

    public final boolean handleKey(int keyCode)
    {
        int changed = 0;
        // the text editor only takes keys while the first line is selected
        if (step2 == 0)
            view.handleKey(keyCode);
        // Key -2 advances the line: from 4, step2 becomes 5 and wraps to 0, reactivating the
        // editor.
        if (keyCode == -2)
        {
            step2 += 1;
            if (step2 > 4)
                step2 = 0;
            if (step2 == 0)
                view.active = true;
            else
                view.active = false;
        }
        if (keyCode == -1)
        {
            // Key -1 goes back: from 0, step2 becomes -1 and wraps to 4.
            step2 -= 1;
            if (step2 < 0)
                step2 = 4;
            if (step2 == 0)
                view.active = true;
            else
                view.active = false;
        }
        if (keyCode == -3)
        {
            if (step2 == 1)
            {
                // Wraps forward: row 4 becomes 5, then 0.
                row += 1;
                if (row >= 5)
                    row = 0;
                changed = 1;
            }
            if (step2 == 2)
            {
                column = column == 1 ? 0 : 1;
                loadCell();
            }
            if (step2 == 3)
            {
                // Steps down by two with a wrap. Rows 1 gives -1, then 4 + -1 = 3; rows 0 gives
                // -2, then 2.
                cells[row][column].rows -= 2;
                if (cells[row][column].rows < 0)
                    cells[row][column].rows = (byte)(4 + cells[row][column].rows);
                changed = 1;
            }
            if (step2 == 4)
            {
                // Wraps backward: index 0 becomes -1, then 1.
                if (--index < 0)
                    index = 1;
            }
        }
        if (keyCode == -4)
        {
            if (step2 == 1)
            {
                row -= 1;
                if (row < 0)
                    row = 4;
                changed = 1;
            }
            if (step2 == 2)
            {
                column = column == 0 ? 1 : 0;
                loadCell();
            }
            if (step2 == 3)
            {
                // Steps up by two; anything past 5 keeps only its parity. Rows 4 gives 6, then 0;
                // rows 5 gives 7, then 1.
                cells[row][column].rows += 2;
                if (cells[row][column].rows > 5)
                    cells[row][column].rows = (byte)(cells[row][column].rows % 2);
                changed = 1;
            }
            // Wraps forward: index 1 becomes 2, then 0.
            if (step2 == 4 && ++index > 1)
                index = 0;
        }
        // Column changes reload through loadCell instead, and index changes touch no record.
        if (changed != 0)
        {
            hero.kind = cells[row][column].kind;
            hero.columnCount = cells[row][column].columns;
            hero.rowCount = cells[row][column].rows;
            hero.count = cells[row][column].count;
            hero.flags = cells[row][column].flags;
            syncCamera();
        }
        return super.handleKey(keyCode);
    }

    public final void paint(Graphics graphics)
    {
        ScrollableListScreen.getInstance();
        ScrollableListScreen.renderWorld(graphics);
        Game.render(graphics);
        // Menu lines are drawn 17 pixels apart from top, matching the marker y of top + step2*17 -
        // 1, so the markers follow the selected line.
        int left = Game.centerX - 53;
        int top = Game.centerY - 20;
        GameAssets.drawPlayerFrame(graphics, Game.centerX - 75, Game.centerY - 60);
        // blinking markers beside the selected line
        if (Game.tick % 20 > 4)
        {
            BitmapFont.fontTable[0].drawString(graphics, strings0[28], Game.centerX - 60,
                    top + step2 * 17 - 1, 0);
            BitmapFont.fontTable[0].drawString(graphics, strings0[28], Game.centerX + 57,
                    top + step2 * 17 - 1, 0);
        }
        BitmapFont.fontTable[0].drawString(graphics, strings0[29], left, top, 0);
        top += 17;
        BitmapFont.fontTable[0].drawString(graphics, new StringBuffer(strings0[30])
                .append(cells[row][column].name).toString(), left, top, 0);
        top += 17;
        BitmapFont.fontTable[0].drawString(graphics,
                new StringBuffer(strings0[31]).append(labels[column]).toString(), left, top, 0);
        top += 17;
        // Safe to index only because handleKey keeps rows within strings1's six entries.
        BitmapFont.fontTable[0].drawString(graphics,
                new StringBuffer(strings0[32]).append(strings1[cells[row][column].rows]).toString(), left, top, 0);
        top += 17;
        BitmapFont.fontTable[0].drawString(graphics,
                new StringBuffer(strings0[33]).append(GameText.toggleLabels[index]).toString(), left, top, 0);
        top += 17;
        BitmapFont.fontTable[0].drawString(graphics,
                new StringBuffer(strings0[34]).append(cells[row][column].caption).toString(), left, top, 0);
        hero.drawAt(graphics, (short)Game.centerX, (short)(Game.centerY - 30));
        // The image is drawn only when count and flags are both set (not -1) and an image exists.
        // Direction 1 shifts it one pixel down.
        if (hero.count != -1 && hero.flags != -1 && hero.image != null)
        {
            int lift = hero.direction == 1 ? 1 : 0;
            graphics.drawImage(hero.image, Game.centerX + hero.offsetX, Game.centerY - 30 + hero.offsetY + lift, 0);
        }
        view.draw(graphics);
        // Restores the full clip so super.paint draws over the whole area, whatever clip view.draw
        // left behind.
        graphics.setClip(0, 0, Game.clipWidth, Game.clipHeight);
        super.paint(graphics);
    }

    public final void onHide()
    {
        // Advances the editor, then the preview, then the superclass, in that order.
        view.tick();
        hero.update();
        super.onHide();
    }

    /**
     * Returns 1..5 unchanged and 0 for any other value.
     */
    private static int lookupValue(int value)
    {
        switch (value)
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

    // XOR-decodes the packed table; each entry is a length char followed by its chars
    private static void decodeStrings47(String encoded, int key, String[] target, int offset)
    {
        // Each char is XORed with key ^ mask, where the mask cycles by position with a period of
        // seven; for example, positions 1 and 8 share a mask.
        char[] chars = encoded.toCharArray();
        for (int pos = 0; pos < chars.length; pos++)
        {
            int mask;
            switch (pos % 7)
            {
            case 0:
                mask = 0x1e68;
                break;

            case 1:
                mask = 0xe1ae;
                break;

            case 2:
                mask = 62432;
                break;

            case 3:
                mask = 0x6b24;
                break;

            case 4:
                mask = 0x2b43;
                break;

            case 5:
                mask = 16990;
                break;

            default:
                mask = 0x66a;
                break;
            }
            chars[pos] ^= key ^ mask;
        }

        int pos = 0;
        int slot = offset;
        while (pos < chars.length)
        {
            // Each entry's first decoded char gives its length. The target needs a free slot from
            // offset onward for every entry, and strings are interned.
            char length = chars[pos];
            pos++;
            target[slot] = new String(chars, pos, length).intern();
            pos += length;
            slot++;
        }
    }

    /**
     * Has an empty body, so calling it changes nothing.
     */
    public static void clears()
    {
    }
}
