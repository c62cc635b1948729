package game.dorrara3;

import d.Static;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class TextListScreen extends BaseScreen {
    public Vector lines = new Vector();
    public byte cursor;
    private int originX;
    private int originY;
    private static TextListScreen instance;
    private static String[] stringTable;

    public static TextListScreen getInstance() {
        if (instance == null) {
            return instance = new TextListScreen();
        }
        return instance;
    }

    public final void loadLines(Message in) {
        try {
            lines = new Vector();
            int n = in.reader().readByte();
            for (int i = 0; i < n; i++) {
                byte v = in.reader().readByte();
                lines.addElement(new StringBuffer(String.valueOf(v < 10 ? stringTable[0] : "")).append(v).toString());
            }
        } catch (Exception e) {
        }
    }

    public final void paint(Graphics g) {
        Game2.display.paint(g);
        Game2.paintHud(g);
        int x = originX;
        int y = originY;
        Resources.drawTiledPanel(g, x - 5, y - 5,
                171, 171);
        g.setColor(0xffffff);
        g.fillRect(x + (cursor % 10 << 4), y + (cursor / 10 << 4), 16,
                16);
        // 10 x 10 grid of 16-pixel cells
        for (int i = 0; i < 100; i++) {
            g.drawImage(Resources.gridCell, x + (i % 10 << 4),
                    y + (i / 10 << 4),
                    0);
        }
        for (int i = 0; i < lines.size(); i++) {
            String content = (String) lines.elementAt(i);
            BitmapFont.fonts[1].drawText(g,
                    content, x + 3 + (i % 10 << 4),
                    y + 2 + (i / 10 << 4),
                    0);
        }
        super.paint(g);
    }

    public final void hide() {
        Game2.display.hide();
        super.hide();
    }

    public final void update() {
        if (Game2.keys[8]) {
            Game2.keys[8] = false;
            cursor += 10;
            if (cursor > 99) {
                cursor = (byte) 0;
            }
        } else if (Game2.keys[4]) {
            Game2.keys[4] = false;
            cursor -= 1;
            if (cursor < 0) {
                cursor = (byte) 99;
            }
        } else if (Game2.keys[6]) {
            Game2.keys[6] = false;
            cursor += 1;
            if (cursor > 99) {
                cursor = (byte) 0;
            }
        } else if (Game2.keys[2]) {
            Game2.keys[2] = false;
            cursor -= 10;
            if (cursor < 0) {
                cursor = (byte) 99;
            }
        }
        if (Game2.pointerInRect(originX, originY, 160, 160)
                && Game2.released) {
            int col = (Game2.releaseX - originX) / 16;
            cursor = (byte) ((Game2.releaseY - originY) / 16 * 10 + col);
            if (cursor <= 0) {
                cursor = (byte) 0;
            }
            if (cursor > 99) {
                cursor = (byte) 99;
            }
            Game2.released = false;
            if (softLeft != null) {
                softLeft.action.execute();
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
        softLeft = new UiElement(stringTable[1],
                new SelectAction6(this));
        softRight = new UiElement(stringTable[2], new ResetCommand4(this));
        originX = Game2.pointerX
                - 80;
        originY = (Game2.screenHeight - 35) / 2
                - 80;
        if (originY < 10) {
            originY = 10;
        }
    }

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
        "".toCharArray()[1] ^= 23082;
        int i = 7013 << 16 | 8312;
    }

    public static void clears() {
    }
}
