/*
 * Singleton screen that draws a 10 by 10 grid of 16-pixel cells over the game view, with number
 * labels read from a packet and one highlighted cursor cell. loadEntries fills the labels. onShow,
 * which open also runs, binds the soft keys and positions the grid. updateInput moves the byte
 * cursor by keys or by pointer and keeps it within 0 to 99. paint draws the panel, then the
 * highlight, then the cells, then the labels, and a pointer press inside the grid also fires the
 * primary key's action.
 */
package dorrara.game;

import i.Static;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class ItemCursorScreen extends BaseScreen {

    public ItemCursorScreen() {
        this.entries = new Vector();
    }

    /**
     * Created on the first call and reused afterwards, so cursor and entries carry over between
     * openings.
     */
    public static ItemCursorScreen getInstance() {
        if (instance == null) {
            instance = new ItemCursorScreen();
        }
        return instance;
    }

    public final void loadEntries(PacketBuffer buffer) {
        try {
            // The vector is replaced before any read, so if a read throws, only the entries read
            // so far remain.
            this.entries = new Vector();
            // The count is a signed byte; a negative count reads no entries.
            int count = buffer.input().readByte();
            for (int i = 624 - 624; i < count; ++i) {
                int val = buffer.input().readByte();
                // Values below 10, negative ones included, get a prefix string from the table
                // before the number; 10 and above appear as the bare number. For example, 12
                // becomes "12".
                this.entries.addElement(new StringBuffer(String.valueOf(
                        val < (0x28d ^ 0x287) ? lookupStrings[750 - 335 ^ 0xe0 ^ (0x1a ^ 0x165)] : ""))
                        .append(val).toString());
            }
        } catch (Exception exception) {
            return;
        }
    }

    @Override
    public final void paint(Graphics g) {
        Game.display.paint(g);
        Game.drawGame(g);
        int startx = this.cursorX;
        int y = this.cursorY;
        // The panel starts 5 pixels left of and above the grid and is 171 pixels square, which
        // frames the 160-pixel grid.
        Resources.drawPanelHelper(g, startx - (0x209 ^ 0x20c), y - (0x3c2 ^ 0x3c7), 325 - 154, 707 - 342 ^ 0x1c6);
        g.setColor(16777167 - 129 ^ 0xb1);
        // Cell n sits at column n % 10 and row n / 10, each shifted left by 4 (that is, times 16);
        // cursor 23 highlights the cell at offset (48, 32).
        g.fillRect(startx + (this.cursor % (527 - 401 ^ 0x74) << (0x46 ^ 0x42)),
                y + (this.cursor / (322 - 312) << 664 - 660), 0x2be ^ 0x2ae, 825 - 809);
        for (int i = 678 - 678; i < 752 - 652; ++i) {
            g.drawImage(Resources.panelImage, startx + (i % (475 - 465) << (0x12f ^ 0x12b)),
                    y + (i / (897 - 887) << (323 - 173 ^ 0x92)), 408 - 308 ^ 0x64);
        }
        // Label i is drawn in cell i, 3 pixels right and 2 pixels down from the cell corner.
        for (int i = 609 - 344 ^ 0x109; i < this.entries.size(); ++i) {
            String text = (String) this.entries.elementAt(i);
            BitmapFont.extraFonts[0x1b5 ^ 0x1b4].drawString(g, text,
                    startx + (516 - 238 ^ 0x115) + (i % (384 - 374) << (0x35f ^ 0x35b)),
                    y + (0x21a ^ 0x218) + (i / (0x3d1 ^ 0x3db) << (218 - 181 ^ 0x21)), 797 - 408 ^ 0x185);
        }
        super.paint(g);
    }

    @Override
    public final void onLeave() {
        Game.display.onLeave();
        super.onLeave();
    }

    @Override
    public final void updateInput() {
        // Key index 8 moves down a row, 4 moves left a cell, 6 moves right a cell and 2 moves up a
        // row; each branch clears its key so one press moves only once.
        if (Game.keys[297 - 76 ^ 0xd5]) {
            Game.keys[393 - 230 ^ 0xab] = (0x264 ^ 0x264) != 0;
            this.cursor += 779 - 453 ^ 0x14c;
            // Moving down from the last row wraps to cell 0, not to the same column: 95 + 10 = 105
            // > 99 gives 0.
            if (this.cursor > (0x12e ^ 0x14d)) {
                this.cursor = (byte) (319 - 275 ^ 0x2c);
            }
        } else if (Game.keys[530 - 526]) {
            Game.keys[267 - 146 ^ 0x7d] = (317 - 154 ^ 0xa3) != 0;
            this.cursor -= 943 - 942;
            // Moving left from 0 wraps to 99, and moving right past 99 wraps to 0.
            if (this.cursor < 0) {
                this.cursor = (byte) (310 - 211);
            }
        } else if (Game.keys[0xec ^ 0xea]) {
            Game.keys[0x151 ^ 0x157] = (770 - 486 ^ 0x11c) != 0;
            this.cursor += 475 - 329 ^ 0x93;
            if (this.cursor > (0x232 ^ 0x251)) {
                this.cursor = (byte) (691 - 691);
            }
        } else if (Game.keys[864 - 862]) {
            Game.keys[0x165 ^ 0x167] = (529 - 157 ^ 0x174) != 0;
            this.cursor -= 308 - 298;
            if (this.cursor < 0) {
                // Moving up from the first row wraps to 99: 3 - 10 = -7 gives 99.
                this.cursor = (byte) (905 - 445 ^ 0x1af);
            }
        }
        // The touch area is the 160 by 160 grid at cursorX, cursorY.
        if (Game.isPointerIn(this.cursorX, this.cursorY, 571 - 217 ^ 0x1c2, 296 - 151 ^ 0x31)
                && Game.pointerPressed) {
            int column = (Game.pressX - this.cursorX) / (0x92 ^ 0x82);
            // Row and column are the press offsets divided by 16. A press 37 right and 50 down
            // gives column 2, row 3, so cursor 32; the clamps below keep the result within 0 to
            // 99.
            this.cursor = (byte) ((Game.pressY - this.cursorY) / (0x10 ^ 0) * (0x29d ^ 0x297) + column);
            if (this.cursor <= 0) {
                this.cursor = (byte) (0x135 ^ 0x135);
            }
            if (this.cursor > (0x1dc ^ 0x1bf)) {
                this.cursor = (byte) (293 - 194);
            }
            // The press is consumed so it acts once, then the primary action runs for the newly
            // chosen cell.
            Game.pointerPressed = 372 - 372 != 0;
            if (this.primaryKey != null) {
                this.primaryKey.listener.perform();
            }
        }
        super.updateInput();
    }

    @Override
    public final void open() {
        super.open();
        // onShow runs after the base open, so the soft keys and position are reset on every open.
        this.onShow();
    }

    @Override
    public final void onShow() {
        super.onShow();
        // Both soft keys are rebuilt on each show, with their actions bound to this screen.
        this.primaryKey = new SceneElement(
                lookupStrings[(328 - 268 ^ 0x1df) - (858 - 459) ^ (505 - 217 ^ 0x175)], new MenuAction2(this));
        this.backKey = new SceneElement(
                lookupStrings[0x1b1 ^ 0xab ^ (165 - 47 ^ 0x16e)],
                new ClearAction3(this));
        // The grid's left edge is 80 pixels left of baseX, so the 160-wide grid is centred on
        // baseX.
        this.cursorX = Game.baseX - (0x354 ^ 0x304);
        // The top edge is (areaHeight - 35) / 2 - 80, but never below 10. With areaHeight 320 it
        // is 142 - 80 = 62; with 150 it is 57 - 80 = -23, which is raised to 10.
        this.cursorY = (Game.areaHeight - (488 - 453)) / (0x326 ^ 0x324) - (644 - 259 ^ 0x1d1);
        if (this.cursorY < (769 - 316 ^ 0x1cf)) {
            this.cursorY = 795 - 458 ^ 0x15b;
        }
    }

    private static int mapIndex(int idx) {
        switch (idx) {
        case 1:
            return 193 - 192;
        case 2:
            return 0x7b ^ 0x79;
        case 3:
            return 0x2f1 ^ 0x2f2;
        case 4:
            return 0x293 ^ 0x297;
        case 5:
            return 633 - 493 ^ 0x89;
        }
        return 0x2d3 ^ 0x2d3;
    }

    // Giải mã bảng chuỗi: mỗi chuỗi có độ dài ở ký tự đầu
    private static void decodeStrings162(String str, int seed, String[] out, int start) {
        char[] data = str.toCharArray();
        // Same scheme as the other tables: XOR each char with seed ^ key, with seven keys cycling
        // by j % 7.
        for (int j = 467 - 224 ^ 0xf3; j < data.length; ++j) {
            int slot = j % (443 - 436);
            int key;
            switch (slot) {
            case 0:
                key = 50525 - 808;
                break;
            case 1:
                key = 0x190 ^ 0xcfc1;
                break;
            case 2:
                key = 40641 - 342 ^ 6;
                break;
            case 3:
                key = 3171 - 301;
                break;
            case 4:
                key = 10536 - 395 ^ 0x112;
                break;
            case 5:
                key = 58754 - 653;
                break;
            default:
                key = 9323 - 283 ^ 0x50;
                break;
            }
            data[j] = (char) (data[j] ^ (seed ^ key));
        }
        int i = 508 - 508;
        int idx = start;
        while (i < data.length) {
            // Each string is read as a length char followed by that many chars, interned and
            // stored from start upward.
            int len = data[i++];
            out[idx] = new String(data, i, len).intern();
            i += len;
            ++idx;
        }
    }

    public static void cinitclone() {
        lookupStrings = new String[(0x321 ^ 0x118) - (0x294 ^ 0x254) ^ 427 - 49];
        String strings = "";
        decodeStrings162(strings, (0x19d ^ 0x841e) - (1518 - 677), lookupStrings,
                (246 - 88 ^ 0xcb) - (847 - 360 ^ 0x1b2));
        strings.toCharArray()[0x387 ^ 0x386] ^= 23433 - 351;
        int x = (0x31d ^ 0x1878) << (541 - 129 ^ 0x18c) | 8418 - 51 ^ 0xd7;
    }

    public static void clears() {
    }

    static {
        // Registration runs before the table is built, once at class initialization.
        Static.regClass(0x79);
        cinitclone();
    }

    public Vector entries;

    public byte cursor;

    private int cursorX;

    private int cursorY;

    private static ItemCursorScreen instance;

    private static String[] lookupStrings;

}
