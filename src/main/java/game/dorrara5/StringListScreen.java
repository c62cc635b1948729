package game.dorrara5;

import f.Static;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * Shared 10 x 10 grid of 16-pixel cells. cursorIndex runs 0..99, row-major.
 */
public final class StringListScreen extends BaseScreen {
    public Vector items = new Vector();
    public byte cursorIndex;
    private int originX;
    private int originY;
    private static StringListScreen instance;
    private static String[] stringTable;

    /**
     * Lazily created on first use; later calls return the same screen and its state.
     */
    public static StringListScreen getInstance() {
        if (instance == null) {
            return instance = new StringListScreen();
        }
        return instance;
    }

    public final void loadItems(DataBuffer in) {
        try {
            // The list is replaced before reading. A read failure leaves the entries read so far,
            // and the exception is discarded.
            items = new Vector();
            int n = in.getInput().readByte();
            for (int i = 0; i < n; i++) {
                byte v = in.getInput().readByte();
                // readByte is signed, so every value below 10, negatives included, gets
                // stringTable[0] prepended.
                items.addElement(new StringBuffer(String.valueOf(v < 10 ? stringTable[0] : "")).append(v).toString());
            }
        } catch (Exception e) {
        }
    }

    public final void paint(Graphics g) {
        Game.display.paint(g);
        Game.resetClip(g);
        int x = originX;
        int y = originY;
        // A 171-pixel square starting 5 pixels up-left gives a 5-pixel margin around the 160-pixel
        // grid.
        Resources.drawTiledBackground(g, x - 5, y - 5,
                171, 171);
        g.setColor(0xffffff);
        // Column and row are times 16 via the shift. For example, cursor 37 highlights (x + 112, y
        // + 48).
        g.fillRect(x + (cursorIndex % 10 << 4), y + (cursorIndex / 10 << 4), 16,
                16);
        // 10 x 10 grid of 16-pixel cells
        for (int i = 0; i < 100; i++) {
            g.drawImage(Resources.frameImage, x + (i % 10 << 4),
                    y + (i / 10 << 4),
                    0);
        }
        // Item i goes in cell i. Items beyond 100 are drawn below the grid.
        for (int i = 0; i < items.size(); i++) {
            String content = (String) items.elementAt(i);
            BitmapFont.fontVariants[1].drawString(g,
                    content, x + 3 + (i % 10 << 4),
                    y + 2 + (i / 10 << 4),
                    0);
        }
        super.paint(g);
    }

    public final void onExit() {
        Game.display.onExit();
        super.onExit();
    }

    public final void update() {
        // Each key flag is cleared when handled, so one press moves one step. Only the first
        // pressed key in this order counts per update.
        if (Game.keys[8]) {
            Game.keys[8] = false;
            cursorIndex += 10;
            // Moving down from the last row jumps to 0 rather than to the same column (95 + 10 =
            // 105 -> 0). The largest sum, 109, still fits in a byte.
            if (cursorIndex > 99) {
                cursorIndex = (byte) 0;
            }
        } else if (Game.keys[4]) {
            Game.keys[4] = false;
            cursorIndex -= 1;
            if (cursorIndex < 0) {
                cursorIndex = (byte) 99;
            }
        } else if (Game.keys[6]) {
            Game.keys[6] = false;
            cursorIndex += 1;
            if (cursorIndex > 99) {
                cursorIndex = (byte) 0;
            }
        } else if (Game.keys[2]) {
            Game.keys[2] = false;
            cursorIndex -= 10;
            if (cursorIndex < 0) {
                cursorIndex = (byte) 99;
            }
        }
        if (Game.isPointerIn(originX, originY, 160, 160)
                && Game.pointerReleased) {
            int col = (Game.pointerX - originX) / 16;
            // Example: a tap 40 px right and 35 px down gives column 2, row 2, cursor 22. The
            // clamps keep edge taps in 0..99.
            cursorIndex = (byte) ((Game.pointerY - originY) / 16 * 10 + col);
            if (cursorIndex <= 0) {
                cursorIndex = (byte) 0;
            }
            if (cursorIndex > 99) {
                cursorIndex = (byte) 99;
            }
            Game.pointerReleased = false;
            // A tap both selects the cell and runs the left item's handler at once.
            if (leftItem != null) {
                leftItem.handler.execute();
            }
        }
        super.update();
    }

    public final void show() {
        super.show();
        onEnter();
    }

    public final void onEnter() {
        super.onEnter();
        leftItem = new MenuItem(stringTable[1],
                new ChatPanel(this));
        rightItem = new MenuItem(stringTable[2], new ClearAction(this));
        originX = Game.centerX
                - 80;
        // Centres the 160-pixel grid horizontally and in the screen height less 35 pixels, at
        // least 10 from the top. For example, height 320 gives (285 / 2) - 80 = 62.
        originY = (Game.screenHeight - 35) / 2
                - 80;
        if (originY < 10) {
            originY = 10;
        }
    }

    /**
     * Returns n for 1..5; the default evaluates to 0.
     */
    private static int indexConstant(int n) {
        switch (n) {
            case 1:
                return 1 ^ (0xdf ^ 0xdf);
            case 2:
                return 2;
            case 3:
                return 3;
            case 4:
                return 4;
            case 5:
                return 5;
            default:
                return 0x2d6 ^ 0x2d0 ^ 0x6;
        }
    }

    // Unmasks the packed data and splits it into length-prefixed strings
    private static void fillStringTable(String data, int key, String[] table, int base) {
        char[] chars = data.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 49717;
                    break;
                case 1:
                    mask = 52817;
                    break;
                case 2:
                    mask = 40301;
                    break;
                case 3:
                    mask = 2870;
                    break;
                case 4:
                    mask = 9871;
                    break;
                case 5:
                    mask = 58101;
                    break;
                default:
                    mask = 8960;
                    break;
            }
            chars[i] ^= key ^ mask;
        }
        int p = 0;
        int idx = base;
        while (p < chars.length) {
            int len = chars[p];
            p++;
            table[idx] = new String(chars, p, len).intern();
            p += len;
            idx++;
        }
    }

    static {
        Static.regClass(121);
        cinitclone();
    }

    public static void cinitclone() {
        stringTable = new String[3];
        fillStringTable("", 33338,
                stringTable, 0);
        int i = 7013 << 16 | 8312;
    }

    public static void clears() {
    }
}
