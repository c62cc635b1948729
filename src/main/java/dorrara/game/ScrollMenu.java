/*
 * A single shared menu screen that shows a vertically scrolling list over a map background whose
 * camera drifts in a circle. Keys move the selection with wrap-around, and a press inside the list
 * box either selects the row under the pointer or drags the list. A short tap on a row runs the OK
 * command once scrolling has settled. update eases scrollPos toward scrollTarget, and paint draws
 * the rows shifted by scrollPos. Static scroll and selection state is shared, and initTables
 * rebuilds the item list on construction, open, reset and refresh.
 */
package dorrara.game;

import i.Static;

import javax.microedition.lcdui.Graphics;

public final class ScrollMenu extends BaseScreen {
    /**
     * Created lazily by getInstance and dropped by release, so the next getInstance builds a fresh
     * screen.
     */
    private static ScrollMenu instance;
    private int angle;
    private int offsetX;
    private int offsetY;
    /**
     * Scale of the camera's circular drift in advanceAngle.
     */
    private int speed = 271 - 126 ^ 0x59;
    /**
     * Size of the list's clip box; height also sets maxScroll and the centring offset used by the
     * key handling.
     */
    private int width = 0x18c ^ 0x10b;
    private int height = 217 - 126;
    /**
     * scrollPos is the list's current vertical offset in pixels and is eased toward scrollTarget;
     * scrollVel carries the leftover fraction between updates.
     */
    private static int scrollTarget;
    private static int scrollPos;
    private static int scrollVel;
    private static int scrollAccel;
    private static int maxScroll;
    /**
     * Index of the highlighted row, or -1 while dragging so that no row is highlighted.
     */
    public static int selected;
    public static String[] items;
    public static String[] labels;
    public static short[] shortTable;
    public static byte[] byteTable;
    private boolean dragging;
    /**
     * scrollPos captured when a drag starts; the drag distance is added to it.
     */
    private int dragStartY;

    static {
        Static.regClass(68);
        cinitclone();
    }

    public static ScrollMenu getInstance() {
        if (instance == null) {
            instance = new ScrollMenu();
        }
        return instance;
    }

    public final void open() {
        ScrollMenu.initTables();
        super.open();
        Game.display.clear();
        // advanceAngle runs before reset, so the camera fields that reset copies already hold the
        // first drift position.
        advanceAngle();
        reset();
    }

    public ScrollMenu() {
        ScrollMenu.initTables();
        // The exit command takes string 0 and runs ExitAppAction. The OK command takes string 1
        // and runs ModeChangeAction, which a tap on a settled row also triggers.
        exitCommand = new SceneElement(lookupStrings[(1070 - 339 ^ 0x3e) - (1213 - 795) ^ 1056 - 733], new ExitAppAction(this));
        okCommand = new SceneElement(lookupStrings[(545 - 484 ^ 0x141) - (771 - 485) ^ (807 - 489 ^ 0x161)],
                new ModeChangeAction(this));
    }

    public final void reset() {
        ScrollMenu.initTables();
        // screenWidth and screenHeight hold the camera point last computed by advanceAngle;
        // copying it here sets the offset drawWorld translates by.
        GameScreen2.cameraY2 = GameScreen2.screenWidth;
        GameScreen2.cameraTop = GameScreen2.screenHeight;
        scrollTarget = 0x36a ^ 0x36a;
        scrollPos = 0x15a ^ 0x15a;
        scrollVel = 0x28f ^ 0x28f;
        scrollAccel = 0xe0 ^ 0xe0;
        selected = 851 - 353 ^ 0x1f2;
        // Rows are 16 pixels apart and 81 pixels are visible, so ten items give 160 - 81 = 79. A
        // single item gives a negative result, which is clamped to 0.
        maxScroll = (ScrollMenu.items.length << (699 - 449 ^ 0xfe)) - (height - (292 - 282));
        if (maxScroll < 0) {
            maxScroll = 76 - 76;
        }
    }

    public final void refresh() {
        ScrollMenu.initTables();
        reset();
    }

    public final void update() {
        // Eases the scroll position toward its target.
        if (scrollPos != scrollTarget) {
            // Each update closes about a quarter of the gap: the difference times 4 is added to
            // the velocity, which is shifted down four bits. Masking the velocity with 15 keeps
            // only the low bits as a carried remainder, so gaps under four still close. For
            // example, target 32 from 0 moves pos to 8, then to 14.
            scrollAccel = scrollTarget - scrollPos << 244 - 242;
            scrollPos += (scrollVel += scrollAccel) >> (0x3d5 ^ 0x3d1);
            scrollVel &= 45 - 30;
        }
        advanceAngle();
    }

    public final void handleInput() {
        int changed = 469 - 413 ^ 0x38;
        // Key 2 steps back and key 8 steps forward, each wrapping at the ends of items.
        if (Game.isKeyPressed(0x375 ^ 0x377)) {
            if ((selected -= 506 - 68 ^ 0x1b7) < 0) {
                selected = ScrollMenu.items.length - (272 - 271);
            }
            changed = 341 - 340;
        } else if (Game.isKeyPressed(753 - 391 ^ 0x162)) {
            if ((selected += 478 - 477) >= ScrollMenu.items.length) {
                selected = 918 - 918;
            }
            changed = 0x3a2 ^ 0x3a3;
        }
        if (changed != 0) {
            // Centres the selected row by taking its top minus half of 81. Selected 5 gives 80 -
            // 40 = 40, which is then clamped to 0..maxScroll.
            scrollTarget = (selected << 569 - 565) - (height - (84 - 74)) / (644 - 642);
            if (scrollTarget < 0) {
                scrollTarget = 579 - 269 ^ 0x136;
            }
            if (scrollTarget > maxScroll) {
                scrollTarget = maxScroll;
            }
        }
        super.handleInput();
        // The press box is 120 by 100 pixels, starting 61 left of and 19 above the centre, the
        // same box the release test uses.
        if (Game.pointerDown && Game.isPointerIn(Game.centerX - (0x105 ^ 0x138), Game.centerY - (0x111 ^ 0x102),
                0xf7 ^ 0x8f, 0x220 ^ 0x244)) {
            // The first pressed frame records where the list was, so later movement is applied
            // relative to it.
            if (!dragging) {
                dragStartY = scrollPos;
                dragging = (0xe3 ^ 0xe2) != 0;
            }
            int index;
            // Row under the pointer: scroll offset plus pointer y minus the list top (20 above
            // centre), divided by the 16-pixel row pitch, then clamped to a valid index.
            if ((index = (scrollTarget + Game.pointerY - (Game.centerY - (0x3ba ^ 0x3ae))) / (108 - 54 ^ 0x26)) < 0) {
                index = 476 - 476;
            }
            if (index > ScrollMenu.items.length - (315 - 314)) {
                index = ScrollMenu.items.length - (495 - 286 ^ 0xd0);
            }
            selected = index;
            // Any vertical movement since the press makes this a drag: the list follows the
            // pointer and the selection is cleared to -1.
            if (Math.abs(Game.pressY - Game.pointerY) != 0) {
                scrollTarget = dragStartY + (Game.pressY - Game.pointerY);
                if (scrollTarget < 0) {
                    scrollTarget = 287 - 287;
                }
                if (scrollTarget > maxScroll) {
                    scrollTarget = maxScroll;
                }
                selected = 239 - 356 ^ 0x74;
            }
        }
        // Clearing pointerReleased consumes the release, so it is handled only once.
        if (Game.pointerReleased) {
            dragging = (487 - 103 ^ 0x180) != 0;
            Game.pointerReleased = (790 - 360 ^ 0x1ae) != 0;
            int top = Game.centerY - (155 - 136);
            int left = Game.centerX - (775 - 407 ^ 0x14d);
            if (Game.pointerX >= left && Game.pointerX <= left + (459 - 339) && Game.pointerY >= top
                    && Game.pointerY <= top + (825 - 725)) {
                int index = (scrollTarget + Game.pointerY - (Game.centerY - (0x10 ^ 4))) / (0x1f4 ^ 0x1e4);
                if (index < 0) {
                    index = 112 - 23 ^ 0x59;
                }
                if (index > ScrollMenu.items.length - (0x235 ^ 0x234)) {
                    index = ScrollMenu.items.length - (469 - 241 ^ 0xe5);
                }
                // A release counts as a tap only if the pointer moved less than 10 pixels
                // vertically since the press.
                if (Math.abs(Game.pressY - Game.pointerY) < (714 - 325 ^ 0x18f)) {
                    selected = index;
                    // The OK command fires only after easing has finished, so a tap during
                    // scrolling just selects.
                    if (scrollPos == scrollTarget && selected != 689 - 690 && okCommand != null) {
                        okCommand.listener.perform();
                    }
                }
            }
        }
    }

    private void advanceAngle() {
        // angle counts up by one per call and wraps to 0 after passing 360.
        angle += 0x6e ^ 0x6f;
        if (angle > (0x328 ^ 0x240)) {
            angle = 478 - 167 ^ 0x137;
        }
        // The camera point circles around (380, 380): the trig values times speed are shifted down
        // ten bits, and the display is then refreshed.
        offsetX = GeometryUtil.cos(angle) * speed >> (0x28d ^ 0x287);
        offsetY = GeometryUtil.sin(angle) * speed >> (0x18d ^ 0x187);
        GameScreen2.screenWidth = offsetX + (257 - 145 ^ 0x10c);
        GameScreen2.screenHeight = offsetY + (905 - 477 ^ 0xd0);
        Game.display.refresh();
    }

    public static void drawWorld(Graphics graphics) {
        Game.paintBackground(graphics);
        // Tiles and cells are drawn in world coordinates, shifted by the camera point stored in
        // cameraY2 and cameraTop.
        graphics.translate(-GameScreen2.cameraY2, -GameScreen2.cameraTop);
        MapLoader.drawTiles(graphics);
        MapLoader.drawCells(graphics);
    }

    public final void paint(Graphics graphics) {
        drawWorld(graphics);
        Game.paintBackground(graphics);
        HudText.paint(graphics);
        // Anchor 3 is HCENTER|VCENTER, so the logo is centred 70 pixels above the screen centre.
        graphics.drawImage(Game.getLogo(), Game.centerX, Game.centerY - (310 - 242 ^ 2), 850 - 847);
        GameResources.drawTiledArea(graphics, Game.centerX - (560 - 490), Game.centerY - (0x3bf ^ 0x3a1), 0x28e ^ 0x202,
                929 - 829);
        // Clips to the 135 by 91 list box, then shifts up by scrollPos so the rows scroll inside
        // it.
        graphics.setClip(Game.centerX - (347 - 278), Game.centerY - (958 - 930), width, height);
        graphics.translate(117 - 117, -scrollPos);
        // No highlight while selected is -1. An outer 122x18 fill with a 120x16 fill drawn one
        // pixel inside frames the selected row; the row top is 20 above centre plus 16 per row.
        if (selected != (78 - 257 ^ 0xb2)) {
            graphics.setColor(11909057 - 267);
            graphics.fillRect(Game.centerX - (0x8b ^ 0xb6), Game.centerY - (689 - 668) + (selected << (170 - 115 ^ 0x33)),
                    82 - 24 ^ 0x40, 0x339 ^ 0x32b);
            graphics.setColor(35575 - 384 ^ 0x1f2);
            graphics.fillRect(Game.centerX - (542 - 405 ^ 0xb5),
                    Game.centerY - (399 - 379) + (selected << (413 - 157 ^ 0x104)), 951 - 831, 204 - 76 ^ 0x90);
        }
        // Row i is drawn 19 above centre plus 16 per row, the same pitch the hit tests and
        // maxScroll use.
        for (int i = 866 - 866; i < ScrollMenu.items.length; i++) {
            BitmapFont.extraFonts[0x3b8 ^ 0x3b8]
                    .drawString(graphics, ScrollMenu.items[i], Game.centerX, Game.centerY - (265 - 261 ^ 0x17) + (i << 875 - 871),
                    448 - 11 ^ 0x1b7);
        }
        super.paint(graphics);
    }

    public static void release() {
        instance = null;
    }

    private static void initTables() {
        // One-entry item list taken from decoded string 2.
        String[] itemArray = new String[175 - 174];
        itemArray[0x158 ^ 0x158] = lookupStrings[1379 - 652 - (0x221 ^ 0x33c) ^ (0x266 ^ 0x3de)];
        items = itemArray;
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
        byte[] src = bytes;
        // Each of the 15 bytes is masked to eight bits and xored with a constant to give one
        // character of the single label.
        char[] chars = new char[476 - 391 ^ 0x5a];
        chars[578 - 303 ^ 0x113] = (char) (src[480 - 480] & 984 - 729 ^ 578 - 488);
        chars[757 - 432 ^ 0x144] = (char) (src[773 - 385 ^ 0x185] & (742 - 353 ^ 0x17a) ^ (0x3a6 ^ 0x3fc));
        chars[306 - 304] = (char) (src[655 - 259 ^ 0x18e] & (772 - 277 ^ 0x110) ^ (770 - 331 ^ 0x1ed));
        chars[755 - 752] = (char) (src[578 - 175 ^ 0x190] & (387 - 385 ^ 0xfd) ^ (0xc2 ^ 0x98));
        chars[0x37c ^ 0x378] = (char) (src[0x2b1 ^ 0x2b5] & 748 - 493 ^ 1055 - 965);
        chars[0x22 ^ 0x27] = (char) (src[689 - 496 ^ 0xc4] & (0x20 ^ 0xdf) ^ (0x123 ^ 0x179));
        chars[0x1d8 ^ 0x1de] = (char) (src[605 - 599] & (610 - 223 ^ 0x17c) ^ 626 - 536);
        chars[0x174 ^ 0x173] = (char) (src[0x149 ^ 0x14e] & (0x1fb ^ 0x104) ^ 106 - 16);
        chars[691 - 482 ^ 0xd9] = (char) (src[117 - 109] & 689 - 434 ^ (0x3da ^ 0x380));
        chars[908 - 421 ^ 0x1ee] = (char) (src[260 - 57 ^ 0xc2] & (562 - 447 ^ 0x8c) ^ 394 - 304);
        chars[0x1ab ^ 0x1a1] = (char) (src[541 - 264 ^ 0x11f] & (0xa1 ^ 0x5e) ^ 833 - 743);
        chars[501 - 490] = (char) (src[591 - 354 ^ 0xe6] & (0x313 ^ 0x3ec) ^ (691 - 410 ^ 0x143));
        chars[112 - 100] = (char) (src[477 - 465] & 1063 - 808 ^ (431 - 88 ^ 0x10d));
        chars[708 - 494 ^ 0xdb] = (char) (src[860 - 847] & 619 - 364 ^ (632 - 488 ^ 0xca));
        chars[208 - 145 ^ 0x31] = (char) (src[440 - 346 ^ 0x50] & (95 - 57 ^ 0xd9) ^ (0x170 ^ 0x12a));
        String text = new String(chars);
        String[] textArray = new String[336 - 335];
        textArray[0x386 ^ 0x386] = text;
        labels = textArray;
        short[] shortArr = new short[0x229 ^ 0x228];
        shortArr[32 - 32] = (short) (19141 - 194 ^ 0xba);
        shortTable = shortArr;
        byte[] byteArr = new byte[374 - 240 ^ 0x87];
        byteArr[0x22a ^ 0x22a] = (byte) (636 - 259 ^ 0x179);
        byteTable = byteArr;
        // Every rebuild also resets the selection to the first row.
        selected = 433 - 375 ^ 0x3a;
    }

    private static String[] lookupStrings;

    public static void cinitclone() {
        // Three-slot table filled from index 0: slots 0 and 1 name the exit and OK commands, and
        // slot 2 holds the menu item.
        ScrollMenu.lookupStrings = new String[(185 - 8 ^ 0x1ea) - (549 - 298 ^ 0x47) ^ 867 - 711];
        ScrollMenu.decodeStrings("",
                (0x33f ^ 0x2ca9) - (1275 - 379 ^ 0xe0),
                ScrollMenu.lookupStrings,
                (586 - 455 ^ 0x32) - (476 - 249 ^ 0x52));
        "".toCharArray()[0x191 ^ 0x199] ^= 0x1ae
                ^ 0x1378;
        int seed = 30193 - 129 << (0x379 ^ 0x369) | 25170 - 52 ^ 0x1ec;
        // The tables are built and all scroll state is zeroed at class load, before any instance
        // exists.
        ScrollMenu.initTables();
        selected = 0x367 ^ 0x367;
        scrollTarget = 579 - 214 ^ 0x16d;
        scrollPos = 667 - 242 ^ 0x1a9;
        scrollVel = 0x9e ^ 0x9e;
        scrollAccel = 0xd1 ^ 0xd1;
        maxScroll = 292 - 137 ^ 0x9b;
    }

    private static int constantFor(int index) {
        switch (index) {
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

    // Unmasks the packed text, then splits it into entries that each start with their length.
    private static void decodeStrings(String text, int key, String[] out, int start) {
        char[] chars = text.toCharArray();
        // Same scheme as the other decoder: each character's mask depends on its position modulo 7
        // and is combined with the key.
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
        int outIndex = start;
        // Each entry starts with its length character and is stored in consecutive slots from
        // start.
        while (pos < chars.length) {
            char len = chars[pos];
            pos++;
            out[outIndex] = new String(chars, pos, len).intern();
            pos += len;
            outIndex++;
        }
    }

    public static void clears() {}
}
