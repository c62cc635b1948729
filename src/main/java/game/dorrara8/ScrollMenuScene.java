/*
 * A singleton screen that lists items in a vertically scrolling, clipped panel over the tile map,
 * with a highlighted selection moved by keys, pointer drags and taps. updateInput turns input into
 * selectedIndex and a clamped targetScroll; onHide eases currentScroll toward targetScroll and
 * sways the camera via updateOffsets; paintSoftKeys draws the world, the panel, the highlight bar
 * and the rows shifted by currentScroll. Scroll state lives in static fields shared by every
 * instance, and initTables rebuilds items, title and the small data arrays and resets
 * selectedIndex each time it runs. A settled tap on a row runs the right soft key's action.
 */
package game.dorrara8;

import j.Static;

import javax.microedition.lcdui.Graphics;

public final class ScrollMenuScene extends BaseScreen {
    private static ScrollMenuScene instance;
    private int scrollPhase;
    private int offsetX;
    private int offsetY;
    /**
     * Radius of the camera sway; the cos and sin products are shifted right by ten bits before
     * use.
     */
    private int amplitude = 271 - 126 ^ 0x59;
    /**
     * Clip size of the list area in pixels; viewHeight minus 10, which is 81, is the visible span
     * used for scroll limits and centring.
     */
    private int viewWidth = 0x18c ^ 0x10b;
    private int viewHeight = 217 - 126;
    private static int targetScroll;
    private static int currentScroll;
    /**
     * Carries the low four bits left over from each easing step, so fractional movement
     * accumulates across ticks.
     */
    private static int scrollVelocity;
    private static int scrollDelta;
    private static int maxScroll;
    /**
     * Index of the highlighted row, or -1 while a drag scrolls the list with no highlight.
     */
    public static int selectedIndex;
    public static String[] items;
    public static String[] title;
    public static short[] shortData;
    public static byte[] byteData;
    private boolean dragging;
    /**
     * currentScroll at the start of a drag; drag distances are added to it.
     */
    private int dragStartY;

    static {
        // Builds the string table and data tables before any getInstance call, since the
        // constructor reads strings.
        Static.regClass(68);
        cinitclone();
    }

    /**
     * Lazily creates the shared instance; clearInstance drops it so the next call builds a fresh
     * one.
     */
    public static ScrollMenuScene getInstance() {
        if (instance == null) {
            instance = new ScrollMenuScene();
        }
        return instance;
    }

    public final void onEnter() {
        // updateOffsets runs before onShow so the camera position that onShow copies into cameraX2
        // and cameraY3 is the newly swayed one.
        initTables();
        super.onEnter();
        GameCanvas.display.reset();
        updateOffsets();
        onShow();
    }

    public ScrollMenuScene() {
        initTables();
        // The left soft key carries strings[0] and an ExitTask; the right carries strings[1] and a
        // StateChangeAction, which a settled tap also triggers.
        this.leftItem = new LabeledItem(strings[(1070 - 339 ^ 0x3e) - (1213 - 795) ^ 1056 - 733], new ExitTask(this));
        this.rightItem = new LabeledItem(strings[(545 - 484 ^ 0x141) - (771 - 485) ^ (807 - 489 ^ 0x161)], new StateChangeAction(this));
    }

    public final void onShow() {
        initTables();
        // renderWorld draws with cameraX2 and cameraY3, so the world view follows the swaying
        // camera only when this copy runs.
        GameScreen2.cameraX2 = GameScreen2.cameraX;
        GameScreen2.cameraY3 = GameScreen2.cameraY2;
        targetScroll = 0x36a ^ 0x36a;
        currentScroll = 0x15a ^ 0x15a;
        scrollVelocity = 0x28f ^ 0x28f;
        scrollDelta = 0xe0 ^ 0xe0;
        selectedIndex = 851 - 353 ^ 0x1f2;
        // Rows are 16 pixels tall: with 10 items maxScroll is 160 - 81 = 79, while the single item
        // from initTables gives a negative value, clamped to 0.
        maxScroll = (items.length << (699 - 449 ^ 0xfe)) - (viewHeight - (292 - 282));
        if (maxScroll < 0) {
            maxScroll = 76 - 76;
        }
    }

    public final void restoreState() {
        initTables();
        onShow();
    }

    public final void onHide() {
        if (currentScroll != targetScroll) {
            // Easing: delta is four times the remaining distance, added to velocity, and velocity
            // over 16 moves the scroll, so each tick covers about a quarter of the gap; masking
            // with 15 keeps only the remainder. From 0 toward 32, velocity 128 moves 8, then 96
            // moves 6.
            scrollDelta = targetScroll - currentScroll << 244 - 242;
            currentScroll += (scrollVelocity += scrollDelta) >> (0x3d5 ^ 0x3d1);
            scrollVelocity &= 45 - 30;
        }
        updateOffsets();
    }

    public final void updateInput() {
        // Set only when a key changes the selection, so targetScroll is recentred only then.
        int changed = 469 - 413 ^ 0x38;
        // Key 2 moves the selection back one row, wrapping from 0 to the last item; key 8 moves it
        // forward, wrapping past the end to 0.
        if (GameCanvas.isKeyDown(0x375 ^ 0x377)) {
            if ((selectedIndex -= 506 - 68 ^ 0x1b7) < 0) {
                selectedIndex = items.length - (272 - 271);
            }
            changed = 341 - 340;
        } else if (GameCanvas.isKeyDown(753 - 391 ^ 0x162)) {
            if ((selectedIndex += 478 - 477) >= items.length) {
                selectedIndex = 918 - 918;
            }
            changed = 0x3a2 ^ 0x3a3;
        }
        if (changed != 0) {
            // Centres the selected row: row times 16 minus 40. Row 5 gives 80 - 40 = 40, then the
            // result is clamped into 0..maxScroll.
            targetScroll = (selectedIndex << 569 - 565) - (viewHeight - (84 - 74)) / (644 - 642);
            if (targetScroll < 0) {
                targetScroll = 579 - 269 ^ 0x136;
            }
            if (targetScroll > maxScroll) {
                targetScroll = maxScroll;
            }
        }
        super.updateInput();
        // Pointer held while isPointInRegion accepts cursorX - 61, cursorY - 19, 120 and 100, the
        // same box the tap test below checks explicitly.
        if (GameCanvas.pointerPressed && GameCanvas.isPointInRegion(GameCanvas.cursorX - (0x105 ^ 0x138), GameCanvas.cursorY - (0x111 ^ 0x102), 0xf7 ^ 0x8f, 0x220 ^ 0x244)) {
            if (!this.dragging) {
                this.dragStartY = currentScroll;
                this.dragging = (0xe3 ^ 0xe2) != 0;
            }
            int row;
            // Content y is targetScroll plus the pointer's offset from cursorY - 20, divided by
            // the 16-pixel row height, then clamped to the item range.
            if ((row = (targetScroll + GameCanvas.pointerY - (GameCanvas.cursorY - (0x3ba ^ 0x3ae))) / (108 - 54 ^ 0x26)) < 0) {
                row = 476 - 476;
            }
            if (row > items.length - (315 - 314)) {
                row = items.length - (495 - 286 ^ 0xd0);
            }
            selectedIndex = row;
            // Any vertical movement since the press makes the gesture a drag: the list scrolls by
            // the distance moved from dragStartY, clamped to 0..maxScroll, and the highlight is
            // cleared with -1.
            if (Math.abs(GameCanvas.pointerDownY - GameCanvas.pointerY) != 0) {
                targetScroll = this.dragStartY + (GameCanvas.pointerDownY - GameCanvas.pointerY);
                if (targetScroll < 0) {
                    targetScroll = 287 - 287;
                }
                if (targetScroll > maxScroll) {
                    targetScroll = maxScroll;
                }
                selectedIndex = 239 - 356 ^ 0x74;
            }
        }
        if (GameCanvas.tapped) {
            // A release ends the drag and consumes the tap flag so it is handled once.
            this.dragging = (487 - 103 ^ 0x180) != 0;
            GameCanvas.tapped = (790 - 360 ^ 0x1ae) != 0;
            int top = GameCanvas.cursorY - (155 - 136);
            int left = GameCanvas.cursorX - (775 - 407 ^ 0x14d);
            if (GameCanvas.pointerX >= left && GameCanvas.pointerX <= left + (459 - 339) && GameCanvas.pointerY >= top && GameCanvas.pointerY <= top + (825 - 725)) {
                int tappedRow;
                if ((tappedRow = (targetScroll + GameCanvas.pointerY - (GameCanvas.cursorY - (0x10 ^ 4))) / (0x1f4 ^ 0x1e4)) < 0) {
                    tappedRow = 112 - 23 ^ 0x59;
                }
                if (tappedRow > items.length - (0x235 ^ 0x234)) {
                    tappedRow = items.length - (469 - 241 ^ 0xe5);
                }
                // A tap selects only if the pointer moved fewer than 10 pixels since it went down,
                // and fires the right soft key action only once scrolling has settled and the
                // selection is not -1.
                if (Math.abs(GameCanvas.pointerDownY - GameCanvas.pointerY) < (714 - 325 ^ 0x18f)) {
                    selectedIndex = tappedRow;
                    if (currentScroll == targetScroll && selectedIndex != 689 - 690 && this.rightItem != null) {
                        this.rightItem.action.run4();
                    }
                }
            }
        }
    }

    private void updateOffsets() {
        this.scrollPhase += 0x6e ^ 0x6f;
        // The phase counts up to 360 and restarts at 0, so the camera repeats the same loop around
        // (380, 380).
        if (this.scrollPhase > (0x328 ^ 0x240)) {
            this.scrollPhase = 478 - 167 ^ 0x137;
        }
        this.offsetX = MathUtils.cos(this.scrollPhase) * this.amplitude >> (0x28d ^ 0x287);
        this.offsetY = MathUtils.sin(this.scrollPhase) * this.amplitude >> (0x18d ^ 0x187);
        GameScreen2.cameraX = this.offsetX + (257 - 145 ^ 0x10c);
        GameScreen2.cameraY2 = this.offsetY + (905 - 477 ^ 0xd0);
        GameCanvas.display.update();
    }

    public static void renderWorld(Graphics graphics) {
        GameCanvas.renderScene(graphics);
        // Shifts the origin by the camera copy so tiles and cells are drawn in world coordinates.
        graphics.translate(-GameScreen2.cameraX2, -GameScreen2.cameraY3);
        TileMap.drawTiles(graphics);
        TileMap.drawCells(graphics);

    }

    public final void paintSoftKeys(Graphics graphics) {
        renderWorld(graphics);
        GameCanvas.renderScene(graphics);
        PixelBanner.drawBanner(graphics);
        graphics.drawImage(GameCanvas.getBuffer(), GameCanvas.cursorX, GameCanvas.cursorY - (310 - 242 ^ 2), 850 - 847);
        GameAssets.drawPanel(graphics, GameCanvas.cursorX - (560 - 490), GameCanvas.cursorY - (0x3bf ^ 0x3a1), 0x28e ^ 0x202, 929 - 829);
        // The clip is set before the scroll translation, so it stays fixed on screen while the
        // rows move up by currentScroll.
        graphics.setClip(GameCanvas.cursorX - (347 - 278), GameCanvas.cursorY - (958 - 930), this.viewWidth, this.viewHeight);
        graphics.translate(117 - 117, -currentScroll);
        // Highlight bar: a 122 by 18 rectangle in the first colour with a 120 by 16 rectangle one
        // pixel inside it, placed at the selected row's 16-pixel slot.
        if (selectedIndex != (78 - 257 ^ 0xb2)) {
            graphics.setColor(11909057 - 267);
            graphics.fillRect(GameCanvas.cursorX - (0x8b ^ 0xb6), GameCanvas.cursorY - (689 - 668) + (selectedIndex << (170 - 115 ^ 0x33)), 82 - 24 ^ 0x40, 0x339 ^ 0x32b);
            graphics.setColor(35575 - 384 ^ 0x1f2);
            graphics.fillRect(GameCanvas.cursorX - (542 - 405 ^ 0xb5), GameCanvas.cursorY - (399 - 379) + (selectedIndex << (413 - 157 ^ 0x104)), 951 - 831, 204 - 76 ^ 0x90);
        }
        for (int row = 866 - 866; row < items.length; row++) {
            // Each row is drawn 16 pixels below the previous one, starting 19 above cursorY, with
            // the first glyph font.
            BitmapFont.glyphFonts[0x3b8 ^ 0x3b8].drawString(graphics, items[row], GameCanvas.cursorX, GameCanvas.cursorY - (265 - 261 ^ 0x17) + (row << 875 - 871), 448 - 11 ^ 0x1b7);
        }
        super.paintSoftKeys(graphics);
    }

    public static void clearInstance() {
        instance = null;
    }

    private static void initTables() {
        // Rebuilt on every call: items becomes the single entry strings[2] and selectedIndex
        // returns to 0.
        items = new String[175 - 174];
        items[0x158 ^ 0x158] = strings[1379 - 652 - (0x221 ^ 0x33c) ^ (0x266 ^ 0x3de)];

        // The title is built from XOR-masked bytes.
        byte[] bytes = new byte[317 - 97 ^ 0xd3];
        bytes[0x383 ^ 0x383] = (byte) (772 - 337 ^ 0x19a);
        bytes[896 - 406 ^ 0x1eb] = (byte) (240 - 74 ^ 0x99);
        bytes[360 - 231 ^ 0x83] = (byte) (0x37d ^ 0x351);
        bytes[399 - 396] = (byte) (437 - 204 ^ 0xd6);
        bytes[0x14e ^ 0x14a] = (byte) (262 - 222);
        bytes[67 - 62] = (byte) (423 - 370 ^ 0x41);
        bytes[56 - 17 ^ 0x21] = (byte) (41 - 1 ^ 0x1c);
        bytes[444 - 326 ^ 0x71] = (byte) (0x101 ^ 0x13c);
        bytes[993 - 985] = (byte) (0x25 ^ 0xa);
        bytes[0x234 ^ 0x23d] = (byte) (0x357 ^ 0x369);
        bytes[603 - 457 ^ 0x98] = (byte) (366 - 303);
        bytes[0x2fa ^ 0x2f1] = (byte) (177 - 94 ^ 0x27);
        bytes[1009 - 997] = (byte) (523 - 477);
        bytes[0x2b6 ^ 0x2bb] = (byte) (0xed ^ 0xd8);
        bytes[115 - 95 ^ 0x1a] = (byte) (0x175 ^ 0x15f);
        // Each of the 15 chars takes the byte at its own index, masked with 255 to undo sign
        // extension, then XORed with a constant.
        char[] chars = new char[476 - 391 ^ 0x5a];
        chars[578 - 303 ^ 0x113] = (char) (bytes[480 - 480] & 984 - 729 ^ 578 - 488);
        chars[757 - 432 ^ 0x144] = (char) (bytes[773 - 385 ^ 0x185] & (742 - 353 ^ 0x17a) ^ (0x3a6 ^ 0x3fc));
        chars[306 - 304] = (char) (bytes[655 - 259 ^ 0x18e] & (772 - 277 ^ 0x110) ^ (770 - 331 ^ 0x1ed));
        chars[755 - 752] = (char) (bytes[578 - 175 ^ 0x190] & (387 - 385 ^ 0xfd) ^ (0xc2 ^ 0x98));
        chars[0x37c ^ 0x378] = (char) (bytes[0x2b1 ^ 0x2b5] & 748 - 493 ^ 1055 - 965);
        chars[0x22 ^ 0x27] = (char) (bytes[689 - 496 ^ 0xc4] & (0x20 ^ 0xdf) ^ (0x123 ^ 0x179));
        chars[0x1d8 ^ 0x1de] = (char) (bytes[605 - 599] & (610 - 223 ^ 0x17c) ^ 626 - 536);
        chars[0x174 ^ 0x173] = (char) (bytes[0x149 ^ 0x14e] & (0x1fb ^ 0x104) ^ 106 - 16);
        chars[691 - 482 ^ 0xd9] = (char) (bytes[117 - 109] & 689 - 434 ^ (0x3da ^ 0x380));
        chars[908 - 421 ^ 0x1ee] = (char) (bytes[260 - 57 ^ 0xc2] & (562 - 447 ^ 0x8c) ^ 394 - 304);
        chars[0x1ab ^ 0x1a1] = (char) (bytes[541 - 264 ^ 0x11f] & (0xa1 ^ 0x5e) ^ 833 - 743);
        chars[501 - 490] = (char) (bytes[591 - 354 ^ 0xe6] & (0x313 ^ 0x3ec) ^ (691 - 410 ^ 0x143));
        chars[112 - 100] = (char) (bytes[477 - 465] & 1063 - 808 ^ (431 - 88 ^ 0x10d));
        chars[708 - 494 ^ 0xdb] = (char) (bytes[860 - 847] & 619 - 364 ^ (632 - 488 ^ 0xca));
        chars[208 - 145 ^ 0x31] = (char) (bytes[440 - 346 ^ 0x50] & (95 - 57 ^ 0xd9) ^ (0x170 ^ 0x12a));

        title = new String[336 - 335];
        title[0x386 ^ 0x386] = new String(chars);
        shortData = new short[0x229 ^ 0x228];
        shortData[32 - 32] = (short) (19141 - 194 ^ 0xba);
        byteData = new byte[374 - 240 ^ 0x87];
        byteData[0x22a ^ 0x22a] = (byte) (636 - 259 ^ 0x179);
        selectedIndex = 0x233 ^ 0x233;
    }

    private static String[] strings;

    /**
     * Decodes the string table and resets the scroll state.
     */
    public static void cinitclone() {
        // Three slots filled from offset 0; decoding has to come before initTables, which reads
        // strings[2].
        strings = new String[(185 - 8 ^ 0x1ea) - (549 - 298 ^ 0x47) ^ 867 - 711];
        decodeStrings("", (0x33f ^ 0x2ca9) - (1275 - 379 ^ 0xe0), strings, (586 - 455 ^ 0x32) - (476 - 249 ^ 0x52));
        "".toCharArray()[0x191 ^ 0x199] ^= 0x1ae ^ 0x1378;
        int marker = 30193 - 129 << (0x379 ^ 0x369) | 25170 - 52 ^ 0x1ec;
        initTables();
        // Scroll state starts at rest, with target, current, velocity, delta and maxScroll all 0.
        selectedIndex = 0x280 ^ 0x280;
        targetScroll = 579 - 214 ^ 0x16d;
        currentScroll = 667 - 242 ^ 0x1a9;
        scrollVelocity = 0x9e ^ 0x9e;
        scrollDelta = 0xd1 ^ 0xd1;
        maxScroll = 292 - 137 ^ 0x9b;
    }

    /**
     * Decodes obfuscated string buffer into the string table.
     * Each entry is a length char followed by that many chars.
     */
    private static void decodeStrings(String encoded, int key, String[] target, int offset) {
        // XORs each char with key and one of seven masks chosen by position modulo 7, then writes
        // length-prefixed entries from offset; a length past the buffer end throws.
        char[] chars = encoded.toCharArray();
        for (int i = 0x179 ^ 0x179; i < chars.length; i++) {
            int mask;
            switch (i % (0x9b ^ 0x9c)) {
                case 0:
                    mask = 0x117 ^ 0xc8d9;
                    break;
                case 1:
                    mask = 58752 - 13 ^ 0x1d7;
                    break;
                case 2:
                    mask = 0x1ed ^ 0xd489;
                    break;
                case 3:
                    mask = 22295 - 316 ^ 0x136;
                    break;
                case 4:
                    mask = 56620 - 199;
                    break;
                case 5:
                    mask = 57785 - 23;
                    break;
                default:
                    mask = 22040 - 164;
                    break;
            }
            chars[i] ^= key ^ mask;
        }
        int pos = 626 - 483 ^ 0x8f;
        int index = offset;
        while (pos < chars.length) {
            char length = chars[pos];
            pos++;
            target[index] = new String(chars, pos, length).intern();
            pos += length;
            index++;
        }
    }

    /**
     * Returns its argument for 1 through 5 and 0 for anything else.
     */
    private static int pickValue(int input) {
        switch (input) {
            case 1:
                return 553 - 383 ^ 0xab;
            case 2:
                return 896 - 414 ^ 0x1e0;
            case 3:
                return 412 - 409;
            case 4:
                return 733 - 729;
            case 5:
                return 524 - 428 ^ 0x65;
            default:
                return 0x3d8 ^ 0x3d8;
        }
    }

    public static void clears() {
    }
}
