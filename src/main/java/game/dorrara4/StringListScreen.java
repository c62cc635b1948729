/*
 * Grid picker of 100 cells. readItems fills items from a packet, and onShow, which activate also
 * runs, sets the soft-key commands and the grid origin. update moves the cursor by key or touch.
 * paint draws a framed 10x10 grid, highlights the cursor cell and writes each item string in
 * reading order. cursor is a byte from 0 to 99: its column is cursor%10, its row is cursor/10, and
 * each cell is 16 px square.
 */
package game.dorrara4;

import e.Static;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class StringListScreen extends BaseScreen {
    public Vector items = new Vector();
    public byte cursor;
    private int originX;
    private int originY;
    private static StringListScreen instance;
    private static String[] strings;

    static {
        Static.regClass(121);
        cinitclone();
    }

    public static StringListScreen getInstance() {
        if (StringListScreen.instance == null) {
            return StringListScreen.instance = new StringListScreen();
        }
        return StringListScreen.instance;
    }

    /**
     * Replaces items with as many strings as the count byte says, reading each value as a signed
     * byte. Values under 10, negative ones included, get a table prefix before the number. Any
     * exception ends reading silently and keeps the entries read so far. A count of 0 or below
     * leaves the list empty.
     */
    public final void readItems(PacketBuffer packet) {
        try {
            this.items = new Vector();
            final int byte1 = packet.input().readByte();
            for (int i = 624-624; i < byte1; ++i) {
                final int byte2 = packet.input().readByte();
                this.items.addElement(new StringBuffer().append((byte2 < (0x28d ^ 0x287)) ? StringListScreen.strings[750 - 335 ^ 0xe0 ^ (0x1a ^ 0x165)] : "").append(byte2).toString());
            }
        }
        catch (Exception ex) {}
    }

    public final void paint(final Graphics graphics) {
        Game.display.paint(graphics);
        Game.paintBackdrop(graphics);
        final int originX = this.originX;
        final int originY = this.originY;
        // The tiled frame is 171 px square and starts 5 px before the 160 px grid, so it leaves a
        // border on every side.
        Resources.drawTiledArea(graphics, originX - (0x209 ^ 0x20c), originY - (0x3c2 ^ 0x3c7), 325-154, 707 - 342 ^ 0x1c6);
        // The white 0xFFFFFF fill marks the cursor cell; cursor 37, for example, is column 7, row
        // 3, drawn at originX+112, originY+48.
        graphics.setColor(16777167-129^177);
        // 10 x 10 grid of 16 px cells
        graphics.fillRect(originX + (this.cursor % (527 - 401 ^ 116) << (0x46 ^ 0x42)), originY + (this.cursor / (322-312) << 664 - 660), 0x2be ^ 686, 825-809);
        for (int i = 678-678; i < 752-652; ++i) {
            // The cell image is drawn at all 100 positions with anchor 0, after the highlight has
            // been filled.
            graphics.drawImage(Resources.splashImage, originX + (i % (475-465) << (0x12f ^ 0x12b)), originY + (i / (897-887) << (323-173^146)), 408-308^100);
        }
        for (int j = 609-344^265; j < this.items.size(); ++j) {
            final String str = (String) this.items.elementAt(j);
            // Item j is drawn in cell j with font 1, inset 3 px right and 2 px down.
            BitmapFont.fonts[0x1b5 ^ 0x1b4].drawString(graphics, str, originX + (516 - 238 ^ 0x115) + (j % (384-374) << (0x35f ^ 859)), originY + (0x21a ^ 0x218) + (j / (0x3d1 ^ 0x3db) << (218-181^33)), 797-408^389);
        }
        super.paint(graphics);
    }

    public final void onHide() {
        Game.display.update();
        super.onHide();
    }

    /**
     * Keys 8 and 2 move by a row (+10 and -10); keys 6 and 4 move by one cell. Each branch clears
     * its keyStates entry, so one press moves the cursor once, and only the first pressed key in
     * this order is handled. Going above 99 resets to 0 and going below 0 resets to 99: cursor 5
     * with key 2 gives -5, then 99.
     */
    public final void update() {
        if (Game.keyStates[297-76^213]) {
            Game.keyStates[393-230^171] = ((0x264 ^ 612) != 0);
            this.cursor += (byte)(779-453^332);
            if (this.cursor > (0x12e ^ 333)) {
                this.cursor = (byte)(319-275^44);
            }
        }
        else if (Game.keyStates[530-526]) {
            Game.keyStates[267-146^125] = ((317-154^163) != 0);
            this.cursor -= (byte)(943-942);
            if (this.cursor < 0) {
                this.cursor = (byte)(310-211);
            }
        }
        else if (Game.keyStates[0xec ^ 234]) {
            Game.keyStates[0x151 ^ 0x157] = ((770 - 486 ^ 0x11c) != 0);
            this.cursor += (byte)(475-329^147);
            if (this.cursor > (0x232 ^ 0x251)) {
                this.cursor = (byte)(691-691);
            }
        }
        else if (Game.keyStates[864-862]) {
            Game.keyStates[0x165 ^ 359] = ((529-157^372) != 0);
            this.cursor -= (byte)(308-298);
            if (this.cursor < 0) {
                this.cursor = (byte)(905 - 445 ^ 0x1af);
            }
        }
        // A press inside the 160x160 grid selects the cell under the pointer and then runs the
        // left command. For example, 37 px right and 50 px down gives column 2, row 3, cursor 32.
        // pointerPressed is cleared so the same press is not handled again.
        if (Game.isPointerInside(this.originX, this.originY, 571-217^450, 296 - 151 ^ 0x31) && Game.pointerPressed) {
            int column = (Game.pointerX - this.originX) / (0x92 ^ 0x82);
            this.cursor = (byte)((Game.pointerY - this.originY) / (0x10 ^ 0) * (0x29d ^ 0x297) + column);
            if (this.cursor <= 0) {
                this.cursor = (byte)(0x135 ^ 0x135);
            }
            if (this.cursor > (0x1dc ^ 0x1bf)) {
                this.cursor = (byte)(293-194);
            }
            Game.pointerPressed = (372-372!=0);
            if (this.leftCommand != null) {
                this.leftCommand.listener.execute();
            }
        }
        super.update();
    }

    /**
     * Running onShow here rebuilds the commands and recomputes the origin on every activation.
     */
    public final void activate() {
        super.activate();
        this.onShow();
    }

    public final void onShow() {
        super.onShow();
        this.leftCommand = new MenuItem(StringListScreen.strings[(328 - 268 ^ 0x1df) - (858 - 459) ^ (505 - 217 ^ 0x175)], new LevelSelectAction(this));
        this.rightCommand = new MenuItem(StringListScreen.strings[0x1b1 ^ 0xab ^ (165 - 47 ^ 0x16e)], new ClearAction2(this));
        // The 160 px grid is centred horizontally. Vertically it sits against the screen height
        // less 35 px, never above y 10. Height 320 gives 285/2-80 = 62, and height 180 gives -8,
        // which is raised to 10.
        this.originX = Game.centerX - (0x354 ^ 0x304);
        this.originY = (Game.screenHeight - (488-453)) / (0x326 ^ 0x324) - (644 - 259 ^ 0x1d1);
        if (this.originY < (769-316^463)) {
            this.originY = 795 - 458 ^ 347;
        }
    }

    /**
     * Returns 1 to 5 unchanged and 0 otherwise.
     */
    private static int mapIndex(int value) {
        switch (value) {
            case 1: return 1;
            case 2: return 0x7b ^ 121;
            case 3: return 0x2f1 ^ 754;
            case 4: return 0x293 ^ 0x297;
            case 5: return 633 - 493 ^ 0x89;
        }
        return 0x2d3 ^ 0x2d3;
    }

    // Unmasks the packed table: each entry is a length char followed by that many chars.
    private static void decodeStrings70(String encodedData, int key, final String[] strings, int startIndex) {
        // The key is folded into each of the seven cycling masks before the XOR. The
        // length-prefixed entries are then interned from startIndex.
        final char[] data = encodedData.toCharArray();
        for (int i = 467-224^243; i < data.length; ++i) {
            int mask;
            switch (i % (443-436)) {
                case 0: mask = 50525-808; break;
                case 1: mask = 0x190 ^ 0xcfc1; break;
                case 2: mask = 40641-342^6; break;
                case 3: mask = 3171 - 301; break;
                case 4: mask = 10536-395^274; break;
                case 5: mask = 58754-653; break;
                default: mask = 9323-283^80; break;
            }
            mask ^= key;
            data[i] ^= (char)mask;
        }
        int pos = 508 - 508;
        int result = startIndex;
        while (pos < data.length) {
            int len = data[pos];
            pos++;
            strings[result] = new String(data, pos, len).intern();
            pos += len;
            result++;
        }
    }

    /**
     * Allocates a three-entry table and fills it from index 0 during class initialization.
     */
    public static void cinitclone() {
        StringListScreen.strings = new String[(0x321 ^ 280) - (0x294 ^ 596) ^ 427-49];
        StringListScreen.decodeStrings70("", (0x19d ^ 33822) - (1518-677), StringListScreen.strings, (246-88^203) - (847-360^434));
        "".toCharArray()[0x387 ^ 0x386] ^= 23433 - 351;
        int key = (0x31d ^ 0x1878) << (541 - 129 ^ 0x18c) | 8418 - 51 ^ 0xd7;
    }

    public static void clears() {}
}
