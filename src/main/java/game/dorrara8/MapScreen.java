/*
 * An editor screen for the cell of a fixed 5×2 table of ItemInfo entries. Two keys move a cursor
 * through five lines, and two other keys change the value on the current line: row, column, a gap
 * value or a two-way selection. The static initializer builds the strings, the table and the name
 * lists before any instance exists. The tables, column and selection are static and shared, while
 * row and step belong to the instance. Each change copies the chosen cell onto the MapWalker, and
 * a row or gap change also sends the walker's values through GameService.
 */
package game.dorrara8;

import j.Static;

import javax.microedition.lcdui.Graphics;

/**
 * A single instance is cached in instance, and getInstance is the way to obtain it.
 */
public final class MapScreen
extends BaseScreen {
    public static MapScreen instance;
    /**
     * Five rows of two entries each, indexed [row][column]. The gap fields are edited in place by
     * canSkip, so the changes persist for every later reader.
     */
    public static ItemInfo[][] tiles;
    /**
     * Either 0 or 1 once any key has changed it. It is static, so the chosen column stays the same
     * for the whole class.
     */
    public static int column;
    /**
     * Either 0 or 1 after an edit. It indexes GameScreen2.labels when painting.
     */
    public static int selection;
    /**
     * The current line of the editor, from 0 to 4. At 0 the text menu has focus and receives keys.
     */
    private int step;
    public MapWalker player;
    /**
     * The current table row, from 0 to 4. It wraps at both ends.
     */
    public int row;
    public TextEditor menu;
    private static String[] itemNames;
    private static String[] mapNames;
    private static String[] strings;

    static {
        Static.regClass(89);
        // This runs during class initialization, so tiles, itemNames and mapNames are filled
        // before the constructor reads tiles[row][column].
        MapScreen.cinitclone();
    }

    public static void cinitclone() {
        // The expression evaluates to 35 entries. Every later lookup indexes into this array.
        MapScreen.strings = new String[(466 - 371 ^ 0xa5) - (536 - 266 ^ 0x1d9)];
        // The decoded entries are written into strings starting at index 0.
        MapScreen.decodeStrings189("",
                (0x3c ^ 0xa66a) - (0x22e ^ 0x7d), MapScreen.strings,
                1002 - 421 - (305 - 178 ^ 0x1a4) ^ (663 - 380 ^ 0x171));
        "".toCharArray()[1007 - 997] ^= 0x3cf
                ^ 0xad5;
        int scratch = (0x304 ^ 0x3595) << (0x304 ^ 0x314) | 0x2e ^ 0xc3;
        // The table has 5 rows, and each row below gets two ItemInfo entries.
        ItemInfo[][] table = new ItemInfo[579 - 157 ^ 0x1a3][];
        ItemInfo[] row0 = new ItemInfo[460 - 458];
        // The first argument of each entry equals its row index (0 to 4). The two trailing ints
        // are 3 and 0 here, and rows 1 to 4 use 4, 5, 6 and 7 with 0.
        row0[605 - 605] = new ItemInfo((byte) (228 - 228),
                MapScreen.strings[589 - 457 ^ 0x163 ^ (268 - 14 ^ 0x119)],
                MapScreen.strings[966 - 245 ^ 7 ^ 1502 - 775], MapScreen.strings[910 - 832 ^ 540 - 464],
                MapScreen.strings[0x1c4 ^ 0x39b ^ (0xa1 ^ 0x2fd)], MapScreen.strings[1040 - 567 - (1190 - 721)],
                305 - 137 ^ 0xab, 917 - 430 ^ 0x1e7);
        row0[569 - 84 ^ 0x1e4] = new ItemInfo((byte) (235 - 77 ^ 0x9e),
                MapScreen.strings[(0x39b ^ 0x196) - (985 - 460)],
                MapScreen.strings[(1350 - 494 ^ 0x146) - (529 - 26 ^ 0x6b) ^ 971 - 836],
                MapScreen.strings[583 - 345 - (0x1a0 ^ 0x1b2) ^ (852 - 370 ^ 0x13c)],
                MapScreen.strings[(1168 - 373 ^ 0x1af) - (550 - 116 ^ 0x8f) ^ (360 - 117 ^ 0x187)],
                MapScreen.strings[(0x145 ^ 0x3b6) - (1264 - 389 ^ 0x184)], 0x3e7 ^ 0x3e4, 399 - 316 ^ 0x53);
        table[750 - 750] = row0;
        ItemInfo[] row1 = new ItemInfo[0x9b ^ 0x99];
        row1[266 - 127 ^ 0x8b] = new ItemInfo((byte) (520 - 76 ^ 0x1bd),
                MapScreen.strings[1387 - 757 - (457 - 349 ^ 0xa1) ^ (0x3e6 ^ 0x249)],
                MapScreen.strings[(1055 - 85 ^ 0xda) - (1391 - 608)], MapScreen.strings[1074 - 284 ^ (0x14b ^ 0x25a)],
                MapScreen.strings[819 - 250 ^ (0x27d ^ 0x47)],
                MapScreen.strings[(1027 - 84 ^ 0x1bb) - (462 - 187 ^ 0x1c8) ^ (658 - 235 ^ 0x96)], 161 - 67 ^ 0x5a,
                394 - 394);
        row1[449 - 448] = new ItemInfo((byte) (808 - 410 ^ 0x18f),
                MapScreen.strings[458 - 105 - (653 - 401) ^ (0x1ab ^ 0x1c8)],
                MapScreen.strings[(0x302 ^ 0x3ea) - (288 - 235 ^ 0x9f) ^ (755 - 400 ^ 0x158)],
                MapScreen.strings[999 - 215 ^ 0x14b ^ 639 - 35], MapScreen.strings[(0x1c4 ^ 1) - (494 - 44)],
                MapScreen.strings[(824 - 360 ^ 0xa3) - (0x2d5 ^ 0x281) ^ (782 - 404 ^ 0x6d)], 0xf4 ^ 0xf0,
                0x221 ^ 0x221);
        table[306 - 305] = row1;
        ItemInfo[] row2 = new ItemInfo[845 - 843];
        row2[10 - 10] = new ItemInfo((byte) (203 - 137 ^ 0x40), MapScreen.strings[553 - 54 - (0x3af ^ 0x245)],
                MapScreen.strings[874 - 277 - (820 - 338 ^ 0xe) ^ (867 - 442 ^ 0x1c1)],
                MapScreen.strings[268 - 101 ^ 852 - 679], MapScreen.strings[1288 - 351 ^ 0x197 ^ (9 ^ 0x23c)],
                MapScreen.strings[0x3af ^ 0x248 ^ (0x3e3 ^ 0x208)], 0xe ^ 0xb, 0x357 ^ 0x357);
        row2[0x296 ^ 0x297] = new ItemInfo((byte) (778 - 362 ^ 0x1a2),
                MapScreen.strings[191 - 104 ^ (0x2c7 ^ 0x299)],
                MapScreen.strings[878 - 469 ^ 0x133 ^ (490 - 158 ^ 0x1e3)],
                MapScreen.strings[(664 - 275 ^ 0xf) - (587 - 503) ^ 812 - 496],
                MapScreen.strings[(203 - 14 ^ 0xc3) - (0x258 ^ 0x22b)],
                MapScreen.strings[(0x1b7 ^ 0x30e) - (0x3f ^ 0x1b0) ^ (848 - 364 ^ 0xc2)], 0x33f ^ 0x33a, 0x1a8 ^ 0x1a8);
        table[747 - 376 ^ 0x171] = row2;
        ItemInfo[] row3 = new ItemInfo[228 - 11 ^ 0xdb];
        row3[390 - 72 ^ 0x13e] = new ItemInfo((byte) (475 - 472),
                MapScreen.strings[(0x4f ^ 0x2cf) - (761 - 603) ^ (0x1e2 ^ 0xd)],
                MapScreen.strings[410 - 190 ^ 0xc4 ^ (0x1c7 ^ 0x1de)], MapScreen.strings[(0xdd ^ 0x316) - (1916 - 959)],
                MapScreen.strings[330 - 52 - (912 - 654) ^ (482 - 76 ^ 0x189)],
                MapScreen.strings[870 - 232 ^ (1378 - 356 ^ 0x18f)], 327 - 321, 858 - 858);
        row3[0x265 ^ 0x264] = new ItemInfo((byte) (563 - 318 ^ 0xf6),
                MapScreen.strings[(0x15 ^ 0x122) - (0x23f ^ 0x315)],
                MapScreen.strings[(0x115 ^ 0x258) - (0x3b6 ^ 0xfe)], MapScreen.strings[(0x114 ^ 0x7a) - (891 - 539)],
                MapScreen.strings[(0x7c ^ 0x127) - (765 - 420) ^ (180 - 103 ^ 0x44)],
                MapScreen.strings[0x32a ^ 0xac ^ (0x30c ^ 0x85)], 57 - 26 ^ 0x19, 0x344 ^ 0x344);
        table[279 - 180 ^ 0x60] = row3;
        ItemInfo[] row4 = new ItemInfo[940 - 485 ^ 0x1c5];
        row4[370 - 323 ^ 0x2f] = new ItemInfo((byte) (0x9d ^ 0x99),
                MapScreen.strings[(944 - 253 ^ 0x18f) - (430 - 86) ^ (223 - 137 ^ 0x1a2)],
                MapScreen.strings[363 - 61 ^ 0xe7 ^ (0x24c ^ 0x384)],
                MapScreen.strings[993 - 209 ^ 0x129 ^ (1007 - 69 ^ 0x182)],
                MapScreen.strings[(0x174 ^ 0x3c9) - (0x3da ^ 0x245) ^ (753 - 333 ^ 0xb9)],
                MapScreen.strings[0x14b ^ 0x122 ^ (0x381 ^ 0x3fa)], 229 - 161 ^ 0x43, 470 - 81 ^ 0x185);
        row4[190 - 189] = new ItemInfo((byte) (64 - 16 ^ 0x34),
                MapScreen.strings[(0x301 ^ 0x11f) - (1034 - 940) ^ 1167 - 703],
                MapScreen.strings[665 - 358 - (185 - 14) ^ 1096 - 955],
                MapScreen.strings[(0x395 ^ 0x2d8) - (706 - 494) ^ (511 - 331 ^ 0xdc)],
                MapScreen.strings[506 - 435 ^ 3 ^ (0x2e7 ^ 0x2a0)], MapScreen.strings[584 - 463 ^ 0x19c ^ 1494 - 991],
                485 - 28 ^ 0x1ce, 711 - 711);
        table[669 - 665] = row4;
        // The table is published only after all five rows are filled in.
        MapScreen.tiles = table;
        // The six names are indexed by a tile's gap during painting, and canSkip keeps gap within
        // 0 to 5.
        MapScreen.itemNames = new String[829 - 823];
        MapScreen.itemNames[0x192 ^ 0x192] = MapScreen.strings[(607 - 343 ^ 0x179) - (0x300 ^ 0x35e)];
        MapScreen.itemNames[133 - 132] = MapScreen.strings[157 - 154 ^ 0x163 ^ (0x4b ^ 0x13f)];
        MapScreen.itemNames[283 - 87 ^ 0xc6] = MapScreen.strings[(0xc7 ^ 0x103) - (536 - 313 ^ 0x170)];
        MapScreen.itemNames[673 - 670] = MapScreen.strings[(0xfb ^ 0x3ce) - (0x21a ^ 0x322) ^ 929 - 438];
        MapScreen.itemNames[301 - 297] = MapScreen.strings[(689 - 445 ^ 0x1a1) - (0x55 ^ 0x16b)];
        MapScreen.itemNames[867 - 862] = MapScreen.strings[53 - 23 - (320 - 314)];
        // The two names are indexed by column.
        MapScreen.mapNames = new String[0x2c8 ^ 0x2ca];
        MapScreen.mapNames[890 - 890] = MapScreen.strings[(809 - 470 ^ 0xac) - (0x3cb ^ 0x235)];
        MapScreen.mapNames[0x19d ^ 0x19c] = MapScreen.strings[0x349 ^ 0x1ce ^ (1448 - 452 ^ 0x166)];
        MapScreen.column = 366 - 366;
        MapScreen.selection = 496 - 496;
    }

    /**
     * The screen is created on the first call and cached, and every later call returns that same
     * object.
     */
    public static MapScreen getInstance() {
        if (MapScreen.instance == null) {
            return MapScreen.instance = new MapScreen();
        }
        return MapScreen.instance;
    }

    @Override
    public final void onEnter() {
        // The walker's current values are sent before the base class handles entry.
        this.syncCamera();
        super.onEnter();
    }

    @Override
    public final void onShow() {
        // The menu is placed 28 pixels left of the screen center and 24 pixels above it.
        this.menu.x = GameCanvas.centerX - (567 - 268 ^ 0x137);
        this.menu.y = GameCanvas.centerY - (631 - 607);
    }

    public MapScreen() {
        this.player = new MapWalker();
        this.menu = new TextEditor(this);
        // The menu is 80 pixels wide and two pixels taller than a text line. It starts focused and
        // uses input mode 3.
        this.menu.width = 0x224 ^ 0x274;
        this.menu.height = BaseScreen.lineHeight + (319 - 317);
        this.menu.focused = (0x3da ^ 0x3db) != 0;
        this.menu.setInputMode(235 - 232);
        (this.player).state = (byte) (338 - 147 ^ 0xbf);
        // The row starts at 0. The lines after this copy cell [0][column] onto the walker, the
        // same way loadCell does.
        this.row = 734 - 456 ^ 0x116;
        (this.player).actionId = (short) (349 - 483 ^ 0x85);
        (this.player).gap = MapScreen.tiles[this.row][MapScreen.column].gap;
        (this.player).width = MapScreen.tiles[this.row][MapScreen.column].width;
        (this.player).height = MapScreen.tiles[this.row][MapScreen.column].height;
        (this.player).order = MapScreen.tiles[this.row][MapScreen.column].order;
        (this.player).style = MapScreen.tiles[this.row][MapScreen.column].style;
        // The left soft key runs a LogoutHandler bound to this screen.
        this.leftCommand = new LabeledItem(MapScreen.strings[1192 - 281 ^ (987 - 219 ^ 0x96)],
                new LogoutHandler(this));
        new LabeledItem(MapScreen.strings[
                1404 - 885 - (778 - 441 ^ 0x49) ^ (503 - 7 ^ 0x105)], new PanelTask(this)
        );
        // The right soft key runs a SubmitAction bound to this screen.
        this.rightCommand = new LabeledItem(MapScreen.strings[805 - 707 - (419 - 31 ^ 0x1c3)],
                new SubmitAction(this));
        // The menu position is set here because onShow may not have run yet.
        this.onShow();
    }

    /**
     * Copies gap, width, height, order and style of the current cell onto the walker. It sends
     * nothing, so callers that need the server updated must call syncCamera.
     */
    private void loadCell() {
        (this.player).gap = MapScreen.tiles[this.row][MapScreen.column].gap;
        (this.player).width = MapScreen.tiles[this.row][MapScreen.column].width;
        (this.player).height = MapScreen.tiles[this.row][MapScreen.column].height;
        (this.player).order = MapScreen.tiles[this.row][MapScreen.column].order;
        (this.player).style = MapScreen.tiles[this.row][MapScreen.column].style;
    }

    /**
     * Sends 0 followed by the walker's order, style and palette. Palette is never set in this
     * class, so whatever value the walker already holds is sent.
     */
    private void syncCamera() {
        GameService.getInstance().sendIntPair(893 - 893, (this.player).order,
                (this.player).style,
                (this.player).palette);
    }

    @Override
    public final boolean canSkip(int key) {
        // Set to 1 by row and gap edits, which makes the code at the end copy the cell and send
        // it.
        int dirty = 510 - 226 ^ 0x11c;
        if (this.step == 0) {
            this.menu.keyPressed(key);
        }
        if (key == 976 - 978) {
            this.step += 537 - 401 ^ 0x89;
            if (this.step > (321 - 176 ^ 0x95)) {
                this.step = 0x21c ^ 0x21c;
            }
            if (this.step == 0) {
                this.menu.focused = 359 - 358 != 0;
            } else {
                this.menu.focused = (0xd4 ^ 0xd4) != 0;
            }
        }
        // Key -1 moves the cursor back, wrapping from 0 to 4.
        if (key == (44 - 219 ^ 0xae)) {
            this.step -= 309 - 131 ^ 0xb3;
            if (this.step < 0) {
                this.step = 0x1a6 ^ 0x1a2;
            }
            if (this.step == 0) {
                this.menu.focused = 687 - 686 != 0;
            } else {
                this.menu.focused = (224 - 202 ^ 0x16) != 0;
            }
        }
        // Key -3 edits the current line, where 0xd8 ^ 0xffffff25 evaluates to -3.
        if (key == (0xd8 ^ 0xffffff25)) {
            if (this.step == 433 - 432) {
                ++this.row;
                // The row wraps from 4 to 0, so it always stays a valid index into the five rows
                // of tiles.
                if (this.row >= 793 - 788) {
                    this.row = 581 - 275 ^ 0x132;
                }
                dirty = 0x249 ^ 0x248;
            }
            if (this.step == 661 - 659) {
                // The column flips between 0 and 1. It goes through loadCell without setting
                // dirty, so no send follows.
                MapScreen.column = MapScreen.column == (99 - 45 ^ 0x37) ? 742 - 742
                        : 112 - 111;
                this.loadCell();
            }
            if (this.step == 673 - 670) {
                // Subtracts 2 and adds 4 when the result is negative. For example, 1 becomes -1
                // and then 3, and 2 becomes 0. The parity is kept and gap stays within 0 to 5.
                MapScreen.tiles[this.row][MapScreen.column].gap -= 273 - 81 ^ 0xc2;
                if (MapScreen.tiles[this.row][MapScreen.column].gap < 0) {
                    MapScreen.tiles[this.row][MapScreen.column].gap = (byte) (56 - 52
                            + MapScreen.tiles[this.row][MapScreen.column].gap);
                }
                dirty = 485 - 383 ^ 0x67;
            }
            if (this.step == (812 - 393 ^ 0x1a7)) {
                // Subtracts 1 and wraps -1 to 1, so selection alternates between 0 and 1.
                if ((MapScreen.selection -= 0x2b9 ^ 0x2b8) < 0) {
                    MapScreen.selection = 0x3e4 ^ 0x3e5;
                }
            }
        }
        // Key -4 edits in the other direction, where 0x31b ^ 0xfffffce7 evaluates to -4.
        if (key == (0x31b ^ 0xfffffce7)) {
            if (this.step == (0x228 ^ 0x229)) {
                --this.row;
                if (this.row < 0) {
                    // The row wraps from 0 to 4.
                    this.row = 0x21d ^ 0x219;
                }
                dirty = 404 - 232 ^ 0xad;
            }
            if (this.step == (436 - 127 ^ 0x137)) {
                MapScreen.column = MapScreen.column == 0 ? 92 - 91
                        : 650 - 406 ^ 0xf4;
                this.loadCell();
            }
            if (this.step == (565 - 406 ^ 0x9c)) {
                // Adds 2 and takes the result mod 2 once it passes 5. For example, 4 becomes 6 and
                // then 0, and 5 becomes 7 and then 1. This cycles each parity through its three
                // values.
                MapScreen.tiles[this.row][MapScreen.column].gap += 957 - 955;
                if (MapScreen.tiles[this.row][MapScreen.column].gap > 127 - 122) {
                    MapScreen.tiles[this.row][MapScreen.column].gap = (byte) (MapScreen.tiles[this.row][MapScreen.column].gap % (591 - 322 ^ 0x10f));
                }
                dirty = 404 - 212 ^ 0xc1;
            }
            if (this.step == (0x12e ^ 0x12a)) {
                MapScreen.selection += 336 - 335;
                // Values above 1 reset to 0, so this key also alternates selection between 0 and
                // 1.
                if (MapScreen.selection > (209 - 33 ^ 0xb1)) {
                    MapScreen.selection = 359 - 178 ^ 0xb5;
                }
            }
        }
        // After a row or gap change, the new cell's fields are copied onto the walker and sent.
        if (dirty != 0) {
            (this.player).width = MapScreen.tiles[this.row][MapScreen.column].width;
            (this.player).height = MapScreen.tiles[this.row][MapScreen.column].height;
            (this.player).gap = MapScreen.tiles[this.row][MapScreen.column].gap;
            (this.player).order = MapScreen.tiles[this.row][MapScreen.column].order;
            (this.player).style = MapScreen.tiles[this.row][MapScreen.column].style;
            this.syncCamera();
        }
        // The base class still processes every key, and its answer is returned.
        return super.canSkip(key);
    }

    @Override
    public final void paintSoftKeys(Graphics g) {
        ScrollMenuScene.getInstance();
        ScrollMenuScene.renderWorld(g);
        GameCanvas.paintBackground(g);
        // The text column starts 53 pixels left of the center. The first line is 20 pixels above
        // the center, and each following line is 17 pixels lower.
        final int textX = GameCanvas.centerX - (314 - 169 ^ 0xa4);
        int textY = GameCanvas.centerY - (0x239 ^ 0x22d);
        // The panel is drawn 75 pixels left of the center and 60 pixels above it.
        GameAssets.drawPanel(g, GameCanvas.centerX - (587 - 106 ^ 0x1aa),
                GameCanvas.centerY - (0x2af ^ 0x293));
        // Blinking arrows beside the selected line
        if (GameCanvas.tick % (0x343 ^ 0x357) > 364 - 360) {
            // The arrows are drawn when tick % 20 is greater than 4, so they show for 15 of every
            // 20 ticks. Their y of textY + step * 17 - 1 lines up with the line that step selects.
            BitmapFont.glyphFonts[287 - 287].drawString(g,
                    MapScreen.strings[(0xee ^ 0x1c0) - (844 - 570)],
                    GameCanvas.centerX - (321 - 261), textY + this.step * (90 - 73)
                    - (320 - 319), 468 - 71 ^ 0x18d);
            BitmapFont.glyphFonts[858 - 858].drawString(g,
                    MapScreen.strings[866 - 284 - (1252 - 698)],
                    GameCanvas.centerX + (995 - 938), textY + this.step * (0xc ^ 0x1d) - (0x217 ^ 0x216),
                    214 - 44 ^ 0xaa);
        }
        // This line is in the position the cursor marks at step 0, next to the menu.
        BitmapFont.glyphFonts[0x3ca ^ 0x3ca].drawString(g,
                MapScreen.strings[0xb0 ^ 0x339 ^ 1850 - 934], textX, textY, 98 - 89 ^ 9);
        textY += 17;
        // Step 1: the title of the current row's cell.
        BitmapFont.glyphFonts[0x271 ^ 0x271].drawString(g,
                new StringBuffer(MapScreen.strings[699 - 223 - (0x30e ^ 0x26a)
                        ^ (644 - 326 ^ 0x158)]).append(MapScreen.tiles[this.row][MapScreen.column].title).toString(),
                textX, textY, 822 - 346 ^ 0x1dc);
        textY += 17;
        // Step 2: the name of the current column.
        BitmapFont.glyphFonts[701 - 701].drawString(g, new StringBuffer(
                MapScreen.strings[0xb5 ^ 0xa0 ^ 397 - 387]).append(
                MapScreen.mapNames[MapScreen.column]).toString(),
                textX, textY, 28 - 28);
        textY += 17;
        // Step 3: the name for the cell's gap. The index is in range only because canSkip keeps
        // gap between 0 and 5.
        BitmapFont.glyphFonts[465 - 15 ^ 0x1c2].drawString(g,
                new StringBuffer(
                        MapScreen.strings[377 - 267 ^ 0xa0 ^ (0x292 ^ 0x27c)])
                        .append(MapScreen.itemNames[MapScreen.tiles[this.row][MapScreen.column].gap])
                        .toString(),
                textX, textY, 823 - 340 ^ 0x1e3);
        textY += 17;
        // Step 4: the label for selection, either 0 or 1.
        BitmapFont.glyphFonts[0x10b ^ 0x10b].drawString(g,
                new StringBuffer(MapScreen.strings[(0x2c2 ^ 0x3d6) - (525 - 452 ^ 0x82)
                        ^ (579 - 138 ^ 0x1d1)]).append(GameScreen2.labels[MapScreen.selection]).toString(),
                textX, textY, 811 - 345 ^ 0x1d2);
        textY += 17;
        // The sixth line shows the cell's label. Step never goes past 4, so the arrows never mark
        // this line.
        BitmapFont.glyphFonts[675 - 675].drawString(g,
                new StringBuffer(
                        MapScreen.strings[(1341 - 403 ^ 0x1e4) - (0x1cf ^ 0x3e3)])
                        .append(MapScreen.tiles[this.row][MapScreen.column].label).toString(),
                textX, textY, 421 - 421);
        // The walker is drawn at the center, 30 pixels higher, which is the same origin the
        // overlay uses.
        this.player.paint(g, (short) GameCanvas.centerX,
                (short) (GameCanvas.centerY - (496 - 466)));
        // The overlay is drawn only when order and style are both different from -1 and an overlay
        // image exists.
        if ((this.player).order != (0x353 ^ 0xfffffcac)
                && (this.player).style != 555 - 556
                && (this.player).overlay != null) {
            // On frame 1 the overlay drops one pixel, so it moves together with the walker's
            // animation.
            final int bob = (this.player).frame == (658 - 181 ^ 0x1dc)
                    ? 617 - 236 ^ 0x17c : 488 - 488;
            g.drawImage((this.player).overlay,
                    GameCanvas.centerX + (this.player).overlayX,
                    GameCanvas.centerY - (931 - 901) + (this.player).overlayY + bob,
                    0x1a6 ^ 0x1a6);
        }
        this.menu.paint(g);
        // The clip is reset to the whole screen so the soft keys drawn by the base class are not
        // cut off by a clip left from earlier drawing.
        g.setClip(304 - 304, 0x26d ^ 0x26d, GameCanvas.screenWidth, GameCanvas.screenHeight);
        super.paintSoftKeys(g);
    }

    @Override
    public final void onHide() {
        // The menu and walker are updated first, and then the base class runs.
        this.menu.update();
        this.player.update();
        super.onHide();
    }

    /**
     * Returns n for 1 to 5 and 0 for anything else. For example, 3 gives 3 and 7 gives 0.
     */
    private static int mapIndex(int n) {
        switch (n) {
            case 1: {
                return 0x2f1 ^ 0x2f0;
            }
            case 2: {
                return 547 - 499 ^ 0x32;
            }
            case 3: {
                return 226 - 223;
            }
            case 4: {
                return 291 - 168 ^ 0x7f;
            }
            case 5: {
                return 0x341 ^ 0x344;
            }
            default: {
                return 0x10a ^ 0x10a;
            }
        }
    }

    // Unmasks the packed text, then splits it into length-prefixed entries
    private static void decodeStrings189(String src, int key, String[] out, int offset) {
        char[] chars = src.toCharArray();
        for (int i = 144 - 144; i < chars.length; i++) {
            char mask;
            // The mask used for each position cycles through seven values, since 504 - 320 ^ 0xbf
            // evaluates to 7.
            switch (i % (504 - 320 ^ 0xbf)) {
                case 0: {
                    mask = (char) (0xf4 ^ 0x1e9c);
                    break;
                }
                case 1: {
                    mask = (char) (0x373 ^ 0xe2dd);
                    break;
                }
                case 2: {
                    mask = (char) (63193 - 761);
                    break;
                }
                case 3: {
                    mask = (char) (0x182 ^ 0x6aa6);
                    break;
                }
                case 4: {
                    mask = (char) (11238 - 153 ^ 0xe);
                    break;
                }
                case 5: {
                    mask = (char) (17292 - 302);
                    break;
                }
                default: {
                    mask = (char) (1694 - 62 ^ 0xa);
                    break;
                }
            }
            // Each character is XORed with key XOR the mask, so the same source decodes
            // differently for a different key.
            chars[i] = (char) ((chars[i]) ^ (char) (key ^ mask));
        }
        // Parsing starts at the first decoded character. Each entry is one length character
        // followed by that many characters.
        int i = 486 - 162 ^ 0x144;
        int idx = offset;
        while (i < chars.length) {
            int len = chars[i++];
            // Each entry is interned and stored in consecutive slots starting at offset. Running
            // past the end of out or chars throws an exception.
            out[idx++] = new String(chars, i, len).intern();
            i += len;
        }
    }

    public static void clears() {}
}
