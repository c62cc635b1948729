/*
 * Shows a 10 by 10 grid of 16 px cells over the game display, with a white cursor cell and one
 * text label per message code read from a packet. readMessages fills the messages vector, and
 * render places entry i in cell i, row by row. update moves the cursor with keys or touch, and a
 * touch also runs the center command. onShow, which onEnter also calls, builds the two soft-key
 * commands and computes the grid origin that render and update share.
 */
package game.dorrara6;

import g.Static;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class StringListScreen extends BaseScreen {

    /**
     * Labels are kept in packet order, and entry i is drawn in column i % 10, row i / 10.
     */
    public Vector messages = new Vector();
    private static StringListScreen instance;
    /**
     * The cell index runs 0..99, with column cursor % 10 and row cursor / 10, so 37 is row 3,
     * column 7.
     */
    public byte cursor;
    private int originX;
    private int originY;

    public static StringListScreen getInstance() {
        if (instance == null) {
            instance = new StringListScreen();
            return instance;
        }
        return instance;
    }

    public final void readMessages(Packet packet) {
        try {
            this.messages = new Vector();
            // The format is one signed count byte followed by one byte per code. A count of zero
            // or less leaves the list empty.
            byte count = packet.input().readByte();
            for (int i = 0; i < count; i++) {
                byte code = packet.input().readByte();
                // Codes below 10, including negative ones, get strings[0] placed in front of the
                // number. Code 42 becomes just "42".
                this.messages.addElement(new StringBuffer(String.valueOf(code < 10 ? strings[0] : "")).append(code).toString());
            }
        } catch (Exception ex) {
        }
    }

    @Override
    public final void render(Graphics graphics) {
        Game3.display.render(graphics);
        Game3.render(graphics);
        int originX = this.originX;
        int originY = this.originY;
        // The 171 px panel starts 5 px before the 160 px grid, covering it with 5 px on the left
        // and 6 px on the right.
        Resources.drawTiledPanel(graphics, originX - 5, originY - 5, 171, 171);
        graphics.setColor(0xffffff);
        // The highlight is filled before the cell images, so the images are drawn over it.
        // Shifting left by 4 multiplies by the 16 px cell size.
        graphics.fillRect(originX + ((this.cursor % 10) << 4), originY + ((this.cursor / 10) << 4), 16, 16);
        for (int i = 0; i < 100; i++) {
            graphics.drawImage(Resources.menuImage, originX + ((i % 10) << 4), originY + ((i / 10) << 4), 0);
        }
        for (int i = 0; i < this.messages.size(); i++) {
            String text = (String) this.messages.elementAt(i);
            // Text is offset 3 px right and 2 px down inside its cell.
            BitmapFont.glyphFonts[1].drawString(graphics, text, originX + 3 + ((i % 10) << 4), originY + 2 + ((i / 10) << 4), 0);
        }
        super.render(graphics);
    }

    @Override
    public final void onHide() {
        Game3.display.onHide();
        super.onHide();
    }

    @Override
    public final void update() {
        // Only one key is handled per update, in the order 8, 4, 6, 2. The handled flag is cleared
        // so that it is not acted on again until it is set again.
        if (Game3.keys[8]) {
            Game3.keys[8] = false;
            // Moving down past the last row resets to cell 0, not to the same column: cursor 95
            // plus 10 is 105, which becomes 0.
            this.cursor = (byte) ((this.cursor + 10) & 0xff);
            if (this.cursor > 99) {
                this.cursor = (byte) 0;
            }
        } else if (Game3.keys[4]) {
            Game3.keys[4] = false;
            // Stepping left from 0 gives -1, which wraps to 99.
            this.cursor--;
            if (this.cursor < 0) {
                this.cursor = (byte) 99;
            }
        } else if (Game3.keys[6]) {
            Game3.keys[6] = false;
            this.cursor = (byte) ((this.cursor + 1) & 0xff);
            if (this.cursor > 99) {
                this.cursor = (byte) 0;
            }
        } else if (Game3.keys[2]) {
            Game3.keys[2] = false;
            // Moving up from the first row goes to 99: cursor 5 minus 10 is -5, which becomes 99.
            this.cursor -= 10;
            if (this.cursor < 0) {
                this.cursor = (byte) 99;
            }
        }
        if (Game3.isInside(this.originX, this.originY, 160, 160) && Game3.touchPressed) {
            // A touch maps to a cell by dividing by 16. A touch at originX+50, originY+35 gives
            // column 3, row 2, which is cell 23. The result is then clamped to 0..99.
            int mouseX = (Game3.touchX - this.originX) / 16;
            this.cursor = (byte) (((Game3.touchY - this.originY) / 16) * 10 + mouseX);
            if (this.cursor <= 0) {
                this.cursor = (byte) 0;
            }
            if (this.cursor > 99) {
                this.cursor = (byte) 99;
            }
            // The touch flag is cleared before the callback, so a single tap both selects a cell
            // and runs the center command once.
            Game3.touchPressed = false;
            if (this.centerButton != null) {
                this.centerButton.callback.run2();
            }
        }
        super.update();
    }

    @Override
    public final void onEnter() {
        super.onEnter();
        // The commands and the origin are rebuilt every time the screen is entered.
        onShow();
    }

    @Override
    public final void onShow() {
        super.onShow();
        this.centerButton = new BaseItem(strings[1], new ListAction(this));
        this.rightButton = new BaseItem(strings[2], new ResetAction3(this));
        // The grid is centred on posX (160 / 2 = 80) and vertically within screenHeight minus 35.
        // A height of 320 gives 285 / 2 - 80 = 62, while 180 gives -8, which is raised to 10.
        this.originX = Game3.posX - 80;
        this.originY = (Game3.screenHeight - 35) / 2 - 80;
        if (this.originY < 10) {
            this.originY = 10;
        }
    }

    private static int clampIndex(int i) {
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

    // Each char is XORed with the key and a position-dependent mask; the result holds length-prefixed strings.
    private static void decodeStrings(String data, int key, String[] out, int offset) {
        char[] chars = data.toCharArray();
        for (int pos = 0; pos < chars.length; pos++) {
            int mask;
            switch (pos % 7) {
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
            chars[pos] ^= key ^ mask;
        }
        int pos = 0;
        int slot = offset;
        while (pos < chars.length) {
            char length = chars[pos];
            pos++;
            out[slot] = new String(chars, pos, length).intern();
            pos += length;
            slot++;
        }
    }

    public static void cinitclone() {
        // Three labels, indexed 0..2 by readMessages and onShow.
        strings = new String[3];
        decodeStrings("", 33338, strings, 0);
        "".toCharArray()[1] ^= 23082;
        int i = 7013 << 16 | 8312;
    }

    public static void clears() {}

    // ── Decoded String Table ─────────────────────────────────────────────────
    private static String[] strings;
    static{
        // Class registration with id 121 runs before the label table is filled.
        Static.regClass(121);
        cinitclone();
    }
}
