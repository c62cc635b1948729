/*
 * A single shared screen that shows a 10 by 10 grid of 16 px cells with one cell selected. load
 * fills the cell texts from a packet, and paintSoftKeys draws the grid at the origin that onShow
 * computes. updateInput moves the selection with keys or a tap, and a tap also runs the left
 * command. onEnter runs onShow, so commands and origin are set whenever the screen is entered.
 */
package game.dorrara8;

import j.Static;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class TextListScreen extends BaseScreen {

    public Vector items;
    /**
     * Cell index, kept in 0 to 99; the row is selected / 10 and the column selected % 10.
     */
    public byte selected;
    /**
     * Top-left corner of the grid, set in onShow.
     */
    private int cursorX;
    private int cursorY;
    private static TextListScreen instance;
    static {
        Static.regClass(121);
        cinitclone();
    }
    private static String[] strings;
    /**
     * Returns its argument for 1 through 5 and 0 for anything else.
     */
    private static int mapValue(int i) {
        switch (i) {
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

    // Unpacks the string table: each entry is a length char followed by that many chars.
    private static void decodeStrings192(String s, int key2, String[] strings, int baseOffset) {
        char[] data = s.toCharArray();
        for (int i = 0; i < data.length; i++) {
            int keyChar;
            switch (i % 7) {
                case 0:
                    keyChar = 49717;
                    break;
                case 1:
                    keyChar = 52817;
                    break;
                case 2:
                    keyChar = 40301;
                    break;
                case 3:
                    keyChar = 2870;
                    break;
                case 4:
                    keyChar = 9871;
                    break;
                case 5:
                    keyChar = 58101;
                    break;
                default:
                    keyChar = 8960;
                    break;
            }
            data[i] ^= (key2 ^ keyChar);
        }
        int offset = 0;
        int index = baseOffset;
        while (offset < data.length) {
            int length = data[offset++];
            strings[index] = new String(data, offset, length).intern();
            offset += length;
            index++;
        }
    }

    public static TextListScreen getInstance() {
        if (instance == null) {
            return instance = new TextListScreen();
        }
        return instance;
    }

    public TextListScreen() {
        items = new Vector();
    }

    /**
     * Reads a count byte, then that many id bytes: id 7 becomes strings[0] followed by 7, while 12
     * becomes just 12. A read error is swallowed, leaving the entries read so far, and a zero or
     * negative count leaves the list empty.
     */
    public final void load(PacketBuffer level) {
        try {
            this.items = new Vector();
            byte itemCount = level.getDataInput().readByte();
            for (int i = 0; i < itemCount; i++) {
                byte id = level.getDataInput().readByte();
                this.items.addElement(new StringBuffer(String.valueOf(id < 10 ? strings[0] : "")).append(id).toString());
            }
        } catch (Exception e) {
        }
    }

    public final void paintSoftKeys(Graphics g) {
        GameCanvas.display.paintSoftKeys(g);
        GameCanvas.paintOverlay(g);
        int x = cursorX;
        int y = cursorY;
        GameAssets.drawFrame(g, x - 5, y - 5, 171, 171);
        g.setColor(0xFFFFFF);
        // Shifting by 4 multiplies by 16, so selected 23 lights the cell at x + 48, y + 32,
        // beneath the cell images drawn next.
        g.fillRect(x + (selected % 10 << 4), y + (selected / 10 << 4), 16, 16);
        // 10 x 10 grid of 16 px cells
        for (int cell = 0; cell < 100; cell++) {
            g.drawImage(GameAssets.titleImage, x + (cell % 10 << 4), y + (cell / 10 << 4), 0);
        }
        for (int index = 0; index < items.size(); index++) {
            String s = (String) items.elementAt(index);
            // Entry i is drawn 3 px right and 2 px down inside cell i, in row-major order.
            BitmapFont.fonts[1].drawString(g, s, x + 3 + (index % 10 << 4), y + 2 + (index / 10 << 4), 0);
        }

        super.paintSoftKeys(g);
    }

    public final void onHide() {
        GameCanvas.display.onHide();
        super.onHide();
    }

    public final void updateInput() {
        // Each key flag is cleared once read, so one flag moves the selection one step, and the
        // else-if chain applies at most one direction per call.
        if (GameCanvas.keyStates[8]) {
            GameCanvas.keyStates[8] = false;
            // Moving down past the last row jumps to cell 0, so 95 goes to 0, not to column 5.
            selected += 10;
            if (selected > 99) {
                selected = (byte) 0;
            }
        } else if (GameCanvas.keyStates[4]) {
            GameCanvas.keyStates[4] = false;
            selected -= 1;
            if (selected < 0) {
                selected = (byte) 99;
            }
        } else if (GameCanvas.keyStates[6]) {
            GameCanvas.keyStates[6] = false;
            selected += 1;
            if (selected > 99) {
                selected = (byte) 0;
            }
        } else if (GameCanvas.keyStates[2]) {
            GameCanvas.keyStates[2] = false;
            // Moving up from the first row jumps to 99, so 3 goes to 99.
            selected -= 10;
            if (selected < 0) {
                selected = (byte) 99;
            }
        }
        if (GameCanvas.isPointerInRect(cursorX, cursorY, 160, 160) && GameCanvas.pointerPressed) {
            // A tap 40 px right and 70 px down from the origin gives column 2, row 4 and cell 42;
            // the pressed flag is then cleared so the tap is handled once.
            int topX = (GameCanvas.touchX - cursorX) / 16;
            selected = (byte) ((GameCanvas.touchY - cursorY) / 16 * 10 + topX);
            if (selected <= 0) {
                selected = (byte) 0;
            }
            if (selected > 99) {
                selected = (byte) 99;
            }
            GameCanvas.pointerPressed = false;
            // The tap also confirms, running the left command right after selecting.
            if (leftCommand != null) {
                leftCommand.action.run();
            }
        }
        super.updateInput();
    }

    public final void onEnter() {
        super.onEnter();
        onShow();
    }

    public final void onShow() {
        super.onShow();
        leftCommand = new LabeledItem(strings[1], new ConfirmAction3(this));
        rightCommand = new LabeledItem(strings[2], new ListResetCommand(this));
        // The 160 px grid is centred on GameCanvas.enemies; vertically, screenHeight 320 gives 285
        // / 2 - 80 = 62, and any result below 10 is raised to 10.
        cursorX = GameCanvas.enemies - 80;
        cursorY = (GameCanvas.screenHeight - 35) / 2 - 80;
        if (cursorY < 10) {
            cursorY = 10;
        }
    }

    public static void cinitclone() {
        // Three slots: a prefix for one-digit ids and the two command labels.
        strings = new String[3];
        decodeStrings192("", 33338, strings, 0);
        "".toCharArray()[1] ^= 23082;
        int i = 7013 << 16 | 8312;
    }

    public static void clears() {}


}
