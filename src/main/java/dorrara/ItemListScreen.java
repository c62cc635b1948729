/*
 * Shows a 10 by 10 grid of 16-pixel cells over the game display, fills the first cells with labels
 * built from bytes read by load, and moves a selection cursor with keys or taps. load replaces
 * entries, and render draws them in index order, row by row. handleInput changes cursor, and
 * render highlights the cell it names. onEnter runs onLoad, which sets originX and originY before
 * render or handleInput use them, and binds the left command that a tap on the grid fires.
 */
package dorrara;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import unnamed.Static;

public final class ItemListScreen extends BaseScreen {

    private static ItemListScreen instance;

    /**
     * Label strings, one per cell in index order; entry i is drawn at column i % 10, row i / 10.
     */
    public Vector entries;

    private static String[] strings;

    /**
     * Cell index from 0 to 99, kept in range by the wrapping and clamping in handleInput.
     */
    public byte cursor;

    /**
     * Left edge of the 160-pixel grid, set by onLoad.
     */
    private int originX;

    private int originY;

    static {
        // Runs once at class load, so strings is filled before load or onLoad index it.
        Static.regClass(121);
        cinitclone();
    }

    public ItemListScreen() {
        entries = new Vector();
    }

    public static ItemListScreen getInstance() {
        if (instance == null) {
            return (instance = new ItemListScreen());
        }
        return instance;
    }

    /**
     * Reads a count byte, then that many level bytes; each level becomes strings[0] plus the
     * number when it is under 10, else the number alone. A read failure is swallowed and keeps the
     * labels read so far, and a negative count yields an empty list.
     */
    public final void load(Packet message) {
        try {
            entries = new Vector();
            byte count = message.getInput().readByte();
            for (int i = 0; i < count; ++i) {
                byte level = message.getInput().readByte();
                entries.addElement(new StringBuffer(String.valueOf(level < 10 ? strings[0] : "")).append(level).toString());
            }
        } catch (Exception ex) {}
    }

    public final void render(Graphics g) {
        Game.display.render(g);
        Game.renderOverlay(g);
        int startX = originX;
        int startY = originY;
        // The 171-pixel panel starts 5 pixels before the grid and covers its 160 pixels plus a
        // margin.
        GameResources.drawTiledPanel(g, startX - 5, startY - 5, 171, 171);
        // The fill is drawn before the cell images so they sit on top of it; a shift by 4
        // multiplies by 16, so cursor 23 lands at offset (48, 32).
        g.setColor(0xFFFFFF);
        // highlight the selected cell of the 10x10 grid
        g.fillRect(startX + (cursor % 10 << 4), startY + (cursor / 10 << 4), 16, 16);
        for (int i = 0; i < 100; ++i) {
            g.drawImage(GameResources.footerImage, startX + (i % 10 << 4), startY + (i / 10 << 4), 0);
        }
        // Labels are inset 3 and 2 pixels inside their cells.
        for (int i = 0; i < entries.size(); ++i) {
            String text = (String) entries.elementAt(i);
            BitmapFont.fontTable[1].drawString(g, text, startX + 3 + (i % 10 << 4), startY + 2 + (i / 10 << 4), 0);
        }
        super.render(g);
    }

    public final void onPause() {
        Game.display.onPause();
        super.onPause();
    }

    public final void handleInput() {
        // Only one direction key is handled per call, and each flag is cleared so a held key steps
        // once. Keys 8 and 2 move by a whole row; leaving the range jumps to 0 or 99 rather than
        // the same column, so 5 minus 10 gives 99.
        if (Game.keys[8]) {
            Game.keys[8] = false;
            // The byte cannot overflow here, since the largest sum is 99 + 10 = 109.
            cursor += 10;
            if (cursor > 99) {
                cursor = (byte) 0;
            }
        } else {
            if (Game.keys[4]) {
                Game.keys[4] = false;
                --cursor;
                if (cursor < 0) {
                    cursor = (byte) 99;
                }
            } else {
                if (Game.keys[6]) {
                    Game.keys[6] = false;
                    cursor += 1;
                    if (cursor > 99) {
                        cursor = (byte) 0;
                    }
                } else {
                    if (Game.keys[2]) {
                        Game.keys[2] = false;
                        cursor -= 10;
                        if (cursor < 0) {
                            cursor = (byte) 99;
                        }
                    }
                }
            }
        }
        // The tap picks the cell under it: 35 pixels right and 50 below the origin gives column 2,
        // row 3, cursor 32. It then runs the left command, the SelectItemTask set in onLoad.
        if (Game.touchedIn(originX, originY, 160, 160) && Game.tapped) {
            int x = (Game.lastTapX - originX) / 16;
            int y = Game.lastTapY - originY;
            cursor = (byte) (x + y / 16 * 10);
            if (cursor <= 0) {
                cursor = (byte) 0;
            }
            if (cursor > 99) {
                cursor = (byte) 99;
            }
            Game.tapped = false;
            if (leftCommand != null) {
                leftCommand.listener.run5();
            }
        }
        super.handleInput();
    }

    public final void onEnter() {
        super.onEnter();
        onLoad();
    }

    public final void onLoad() {
        super.onLoad();
        leftCommand = new Widget(strings[1], new SelectItemTask(this));
        middleCommand = new Widget(strings[2], new MenuResetAction(this));
        // Centres the grid across the width and within the height above a 35-pixel strip, but
        // never nearer the top than 10: a height of 320 gives originY 62, and a height of 200
        // gives 2, which is raised to 10.
        originX = Game.centerX - 80;
        originY = (Game.screenHeight - 35) / 2 - 80;
        if (originY < 10) {
            originY = 10;
        }
    }

    /**
     * Returns n for 1 to 5 and 0 for anything else, so 7 gives 0.
     */
    private static int lookupCode(int n) {
        switch (n) {
            case 1: {
                return 1;
            }
            case 2: {
                return 2;
            }
            case 3: {
                return 3;
            }
            case 4: {
                return 4;
            }
            case 5: {
                return 5;
            }
            default: {
                return 0;
            }
        }
    }

    // XOR-decodes a packed table of length-prefixed strings into destination
    private static void decodeStrings(String s, int seed, String[] destination, int startPos) {
        // Each char is XORed with seed and one of seven masks chosen by index mod 7; the result is
        // read as records, each a length char followed by that many chars, stored from startPos
        // onward.
        char[] chars = s.toCharArray();
        for (int i = 0; i < chars.length; ++i) {
            int mask;
            switch (i % 7) {
                case 0: {
                    mask = 49717;
                    break;
                }
                case 1: {
                    mask = 52817;
                    break;
                }
                case 2: {
                    mask = 40301;
                    break;
                }
                case 3: {
                    mask = 2870;
                    break;
                }
                case 4: {
                    mask = 9871;
                    break;
                }
                case 5: {
                    mask = 58101;
                    break;
                }
                default: {
                    mask = 8960;
                    break;
                }
            }
            chars[i] ^= seed ^ mask;
        }
        int startIndex = 0;
        int targetIndex = startPos;
        while (startIndex < chars.length) {
            final int len = chars[startIndex++];
            destination[targetIndex++] = new String(chars, startIndex, len).intern();
            startIndex += len;
        }
    }

    public static void cinitclone() {
        strings = new String[3];
        decodeStrings("", 33338, strings, 0);
        "".toCharArray()[1] ^= 23082;
        int packed = 7013 << 16 | 8312;
    }

    public static void clears() {
    }

}
