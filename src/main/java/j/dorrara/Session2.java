/*
 * Runs a setup screen with two modes chosen by inGame: a left/right carousel over menuLabels with
 * wrapped description text, and a paged menu whose menuPhase shows two numeric editors with two
 * marked rows, a scrolling strip of palette cells, or four marked options. updateInput turns key
 * slots 2, 8, 4, 6 and 5 into row, page, carousel and cursor moves, and swaps the middle and right
 * soft-key items to match. onHide eases the strip's scroll and updates the editors, and
 * paintSoftKeys draws whichever mode is active over the display. The static helpers act on a
 * passed Session2: startGame checks the editor values before offering a choice list,
 * toggleSelected flips option flags, and activateSelected checks the selected cell before offering
 * a level list. selectOption applies a chosen index to GameScreen2 flags and enters the display,
 * and every caption comes from stringTable36, which the static initializer fills once.
 */
package j.dorrara;

import j.Static;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class Session2 extends BaseScreen {
    static {
        Static.regClass(277);
        // Must run before any instance is built, because the constructor and every label lookup
        // read stringTable36; it also resets the static defaults valueA, valueB, timeTicks and
        // title.
        initStringTable();
    }

    /**
     * Numbers last parsed from widthField and heightField; they seed those editors' text in the
     * constructor, start at 80 each from initStringTable, and startGame refuses values above 100.
     */
    public static int valueA;
    public static int valueB;
    /**
     * Set by selectOption to the current time in tenths of a second plus 10; starts at 1.
     */
    public static int timeTicks;
    /**
     * Row cursor inside the current menu page: 0 is the title row, 1 to 4 are the rows of pages 0
     * and 2, and page 1 uses only 0 and 1. Starts at 0 and is reset by onShow.
     */
    private int animTimer = 0xf7 ^ 0xf7;
    /**
     * Menu page index 0, 1 or 2; the key-slot 4 and 6 handling in updateInput wraps it within 0
     * and 1, and toggleSelected and the painter branch on it.
     */
    private int menuPhase;
    /**
     * Selected cell in the page-1 strip, kept within 0 to currentPaletteValue() minus 1 and reset
     * to 0 whenever row 1 of that page is not active.
     */
    private int cursorIndex;
    /**
     * True exactly when the title row is selected; it picks the title bar colour.
     */
    private boolean titleHighlighted;
    /**
     * Set to 5 when the carousel or page moves, then reduced by one per paint, so the arrow images
     * are pushed outward for five frames.
     */
    private int leftArrowOffset, rightArrowOffset;
    /**
     * Caption drawn in the menu frame's title bar, chosen per page in updateInput.
     */
    private static String title;
    /**
     * Editors for valueA and valueB shown on page 0 rows 1 and 2; only the focused one receives
     * keys through canSkip.
     */
    private TextEditor widthField;
    private TextEditor heightField;
    /**
     * Flipped by toggleSelected on page 0 and shown as a mark on row 3.
     */
    public boolean soundOn;
    /**
     * Marks for page 2 rows 1 to 3; optionD on row 4 is kept equal to all three being set.
     */
    private boolean optionA;
    private boolean optionB;
    private boolean optionC;
    private boolean optionD;
    /**
     * Chooses between the carousel and the menu in updateInput, paintSoftKeys and onHide; onEnter
     * clears it.
     */
    public boolean inGame;
    /**
     * Set by selectOption so that only the flag matching the chosen index is true; all are false
     * for indexes other than 0 to 2.
     */
    public boolean panelOne;
    public boolean panelTwo;
    public boolean panelThree;
    /**
     * Reusable middle soft-key items; updateInput switches middleItem among these as the row
     * cursor moves.
     */
    private LabeledItem actionLevel;
    private LabeledItem actionOptions;
    private LabeledItem actionStart;
    private LabeledItem actionExit;
    /**
     * Strip scroll state: scrollOffset eases toward scrollTarget in onHide, scrollVelocity carries
     * the remainder in sixteenths, scrollDelta is the last scaled gap and scrollMax the largest
     * offset allowed.
     */
    private static int scrollTarget;
    private static int scrollOffset;
    private static int scrollVelocity;
    private static int scrollDelta;
    private static int scrollMax;
    /**
     * Shown as a mark on page 0 row 4.
     */
    public static boolean showHint;
    /**
     * Carousel captions and their longer descriptions, five each, both indexed by
     * GameScreen2.mode2, which updateInput keeps within menuLabels.
     */
    private String[] menuLabels;
    private String[] optionLabels;
    /**
     * Lines of the current description, wrapped by buildMenu and drawn one per lineHeight.
     */
    private String[] wrappedLines;
    public byte slot;
    /**
     * Three sprite indices each, drawn in the columns at x offsets -51, -9 and +34 from originX;
     * the constructor fills them with -1, which the painter skips as empty.
     */
    public int[] columnOffsets;
    public int[] rowOffsets;
    /**
     * 39 strings filled by initStringTable; every caption and message on this screen is looked up
     * here.
     */
    private static String[] stringTable36;

    @Override
    public final void onEnter() {
        // Resets positions, page and row cursor first, so the screen opens on the title row of
        // page 0.
        onShow();
        // Labels the item currently in the middle slot, then puts actionStart there.
        middleItem.label = stringTable36[(0xaf ^ 0x270) - (1599 - 864)];
        middleItem = actionStart;
        inGame = false;
        super.onEnter();
    }

    @Override
    public final void onShow() {
        // Both editors share originX; widthField sits 50 pixels above originY and heightField 25
        // above.
        heightField.posX = widthField.posX = GameCanvas.originX;
        widthField.posY = GameCanvas.originY - (205 - 155);
        heightField.posY = GameCanvas.originY - (650 - 265 ^ 0x198);
        animTimer = 111 - 111;
        menuPhase = 573 - 573;
        // Neither editor has focus and the title row is selected, which matches animTimer 0.
        widthField.focused = 71 - 71 != 0;
        heightField.focused = (471 - 224 ^ 0xf7) != 0;
        titleHighlighted = (409 - 65 ^ 0x159) != 0;
    }

    public Session2() {
        // Five carousel captions from stringTable36, so initStringTable must already have run.
        String[] menuNames = new String[721 - 430 ^ 0x126];
        menuNames[638 - 266 ^ 0x174] = stringTable36[1630 - 926 - (926 - 581) ^ 730 - 372];
        menuNames[0x10 ^ 0x11] = stringTable36[(359 - 197 ^ 0x119) - (0x346 ^ 0x2ff)];
        menuNames[0x2be ^ 0x2bc] = stringTable36[(0x2eb ^ 0x183) - (0x2cd ^ 0x32c) ^ (0x2ab ^ 0x32f)];
        menuNames[0x4d ^ 0x4e] = stringTable36[(0x1a6 ^ 0x3bc) - (0x1a6 ^ 0x180) ^ 1327 - 831];
        menuNames[0x20d ^ 0x209] = stringTable36[1542 - 744 - (0x388 ^ 0x91)];
        menuLabels = menuNames;

        // Five descriptions, paired index by index with the captions.
        String[] optionNames = new String[248 - 243];
        optionNames[642 - 312 ^ 0x14a] = stringTable36[1191 - 208 ^ 0xb1 ^ 1371 - 507];
        optionNames[634 - 633] = stringTable36[0x6c ^ 0x138 ^ 1095 - 756];
        optionNames[530 - 257 ^ 0x113] = stringTable36[1482 - 917 - (780 - 223)];
        optionNames[486 - 42 ^ 0x1bf] = stringTable36[0x21f ^ 0x27e ^ (0x2e1 ^ 0x289)];
        optionNames[898 - 894] = stringTable36[0x1fa ^ 0 ^ (0x62 ^ 0x192)];
        optionLabels = optionNames;

        // Every entry is -1, which marks that column as empty for the page-1 painter.
        int[] xOffsets = new int[338 - 251 ^ 0x54];
        xOffsets[495 - 260 ^ 0xeb] = 0x2ae ^ 0xfffffd51;
        xOffsets[395 - 394] = 0x2b6 ^ 0xfffffd49;
        xOffsets[593 - 591] = 0x159 ^ 0xfffffea6;
        columnOffsets = xOffsets;

        int[] yOffsets = new int[0x1a0 ^ 0x1a3];
        yOffsets[0x270 ^ 0x270] = -21 - 38 ^ 0x3a;
        yOffsets[745 - 744] = 365 - 366;
        yOffsets[828 - 826] = 0x5a ^ 0xffffffa5;
        rowOffsets = yOffsets;

        // Both editors get a 30 by 20 margin and input mode 1, start unfocused, and show the
        // current static values as text.
        widthField = new TextEditor();
        widthField.marginX = 0xa ^ 0x14;
        widthField.marginY = 581 - 561;
        widthField.focused = (973 - 500 ^ 0x1d9) != 0;
        widthField.setInputMode(0xa8 ^ 0xa9);
        widthField.setText(String.valueOf(valueA));
        heightField = new TextEditor();
        heightField.marginX = 360 - 330;
        heightField.marginY = 348 - 19 ^ 0x15d;
        heightField.focused = (644 - 168 ^ 0x1dc) != 0;
        heightField.setInputMode(0x12e ^ 0x12f);
        heightField.setText(String.valueOf(valueB));
        // The start item begins in the middle slot; the other items wait until the row cursor
        // reaches their row.
        middleItem = actionStart = new LabeledItem("", new CommandTask(this));
        actionLevel = new LabeledItem("", new ReleaseAction2(this));
        actionOptions = new LabeledItem("", new FlagToggleAction(this));
        actionExit = new LabeledItem("", new RefreshAction2(this));
        leftItem = new LabeledItem(stringTable36[0x2b3 ^ 0x324 ^ 1143 - 731], new PauseTask(this));
        // No right item until an editor row hands over its key handler.
        rightItem = null;
    }

    /**
     * Stores valueA, then valueB; a parse error is swallowed, so a bad width keeps both old values
     * while a bad height still stores the new width.
     */
    public final void parseValues() {
        try {
            valueA = Integer.parseInt(widthField.getText());
            valueB = Integer.parseInt(heightField.getText());
        } catch (Exception e) {
        }
    }

    /**
     * Maps the chosen index to GameScreen2 flags: 0 gives autoEnabled only, 1 fightMode only, 2
     * both, and any other value neither; showGrid follows autoEnabled.
     */
    public final void selectOption(int option) {
        panelOne = 72 - 72 != 0;
        panelThree = (0xe ^ 0xe) != 0;
        panelTwo = (474 - 418 ^ 0x38) != 0;
        if (option == 0) {
            panelOne = (0x15b ^ 0x15a) != 0;
            GameScreen2.autoEnabled = (662 - 389 ^ 0x110) != 0;
            GameScreen2.fightMode = (628 - 423 ^ 0xcd) != 0;
        } else if (option == (0x53 ^ 0x52)) {
            panelTwo = 972 - 971 != 0;
            GameScreen2.autoEnabled = 719 - 719 != 0;
            GameScreen2.fightMode = 179 - 178 != 0;
        } else if (option == 532 - 530) {
            panelThree = (0x2d0 ^ 0x2d1) != 0;
            GameScreen2.autoEnabled = (689 - 403 ^ 0x11f) != 0;
            GameScreen2.fightMode = 459 - 458 != 0;
        } else {
            GameScreen2.autoEnabled = 665 - 665 != 0;
            GameScreen2.fightMode = (617 - 315 ^ 0x12e) != 0;
        }
        GameScreen2.showGrid = GameScreen2.autoEnabled;
        // Unlike parseValues these parses are not guarded, so non-numeric editor text throws out
        // of this method before the display is entered.
        valueA = Integer.parseInt(widthField.getText());
        valueB = Integer.parseInt(heightField.getText());
        // Example: at 123456789 ms, timeTicks becomes 1234567 + 10 = 1234577 and secondsStamp
        // becomes 123456 + 1 = 123457.
        timeTicks = (int) (System.currentTimeMillis() / 100) + (451 - 441);
        GameScreen2.secondsStamp = (int) (System.currentTimeMillis() / 1000) + (755 - 368 ^ 0x182);
        // With autoEnabled, the player position is set to its idX and idY only after the display's
        // onEnter has run.
        GameCanvas.display.onEnter();
        if (GameScreen2.autoEnabled) {
            GameCanvas.display.player.posX = GameCanvas.display.player.idX;
            GameCanvas.display.player.posY = GameCanvas.display.player.idY;
        }
    }

    @Override
    public final void onHide() {
        // Forwards to the display first; only in menu mode does it also ease the strip and update
        // both editors.
        GameCanvas.display.onHide();
        if (!inGame) {
            if (scrollOffset != scrollTarget) {
                // Fixed point with four fractional bits: the gap times 4 is added to
                // scrollVelocity, and that sum divided by 16 moves the offset, so each call closes
                // about a quarter of the gap. Example: offset 0, target 64 and velocity 0 give
                // delta 256, a step of 16 and remainder 0; the next call steps by 12 to 28.
                scrollDelta = scrollTarget - scrollOffset << (0x3a ^ 0x38);
                scrollOffset += (scrollVelocity += scrollDelta) >> 413 - 409;
                // Keeps only the low four bits as the carried remainder.
                scrollVelocity &= 302 - 286 ^ 0x1f;
            }
            // Within 15 pixels of the target while below zero, the target snaps to 0; within 10
            // while beyond scrollMax, it snaps to scrollMax, so overshoot settles inside the
            // range.
            if (Math.abs(scrollTarget - scrollOffset) < (798 - 440 ^ 0x169) && scrollOffset < 0) {
                scrollTarget = 389 - 138 ^ 0xfb;
            }
            if (Math.abs(scrollTarget - scrollOffset) < (0x2e8 ^ 0x2e2) && scrollOffset > scrollMax) {
                scrollTarget = scrollMax;
            }
            widthField.update();
            heightField.update();
        }
        super.onHide();
    }

    @Override
    public final void updateInput() {
        // Carousel mode: two 75 by 30 tap zones, just left and just right of the screen centre and
        // 80 pixels above the middle, stand in for key slots 4 and 6.
        if (inGame) {
            int hitIndex = 0x1c7 ^ 0x1c7;
            int moveIndex = 706 - 706;
            if (GameCanvas.isTapped(GameCanvas.screenWidth / (788 - 786) - (468 - 81 ^ 0x1c8), GameCanvas.screenHeight / (248 - 159 ^ 0x5b) - (370 - 290), 0x2b0 ^ 0x2fb, 506 - 341 ^ 0xbb)) {
                hitIndex = 460 - 176 ^ 0x11d;
            } else if (GameCanvas.isTapped(GameCanvas.screenWidth / (786 - 784), GameCanvas.screenHeight / (0x382 ^ 0x380) - (242 - 162), 0xbf ^ 0xf4, 0x31f ^ 0x301)) {
                moveIndex = 798 - 457 ^ 0x154;
            }
            // A tap is used only while GameCanvas.pending is set, and pending is then cleared, so
            // one tap gives one step.
            if (GameCanvas.pending) {
                if (hitIndex != 0) {
                    GameCanvas.keys[89 - 23 ^ 0x46] = (0x32f ^ 0x32e) != 0;
                    GameCanvas.pending = 87 - 87 != 0;
                } else if (moveIndex != 0) {
                    GameCanvas.keys[0x37e ^ 0x378] = (768 - 366 ^ 0x193) != 0;
                    GameCanvas.pending = (540 - 247 ^ 0x125) != 0;
                }
            }
            // Slot 4 steps mode2 back and wraps from 0 to the last caption; slot 6 steps forward
            // and wraps past the last to 0. Each move rebuilds the description and soft keys and
            // starts the arrow nudge.
            if (GameCanvas.keys[743 - 739]) {
                GameCanvas.keys[0x38e ^ 0x38a] = 877 - 877 != 0;
                if ((GameScreen2.mode2 -= 501 - 329 ^ 0xad) < 0) {
                    GameScreen2.mode2 = (byte) (menuLabels.length - (630 - 629));
                }
                buildMenu();
                leftArrowOffset = 321 - 316;
            } else if (GameCanvas.keys[0x26 ^ 0x20]) {
                GameCanvas.keys[824 - 818] = (0x20a ^ 0x20a) != 0;
                if ((GameScreen2.mode2 += 0x39f ^ 0x39e) > menuLabels.length - (465 - 464)) {
                    GameScreen2.mode2 = (byte) (217 - 170 ^ 0x2f);
                }
                buildMenu();
                rightArrowOffset = 0x26f ^ 0x26a;
            }
        } else {
            // Menu mode: key slots 2 and 8 move animTimer up and down the rows of the page;
            // reaching 0 selects the title and puts actionStart back in the middle slot.
            switch (menuPhase) {
                case 0:
                    title = stringTable36[(0xd7 ^ 0x2c1) - (895 - 496 ^ 0x3c) ^ 876 - 765];

                    // On page 0, moving up stops at 0 and moving down stops at 4.
                    if (GameCanvas.keys[0x2c1 ^ 0x2c3]) {
                        animTimer -= 93 - 92;
                        if (animTimer == 0) {
                            titleHighlighted = 372 - 371 != 0;
                            widthField.focused = (0x3d5 ^ 0x3d5) != 0;
                            heightField.focused = 234 - 234 != 0;
                            middleItem.label = stringTable36[(0x12c ^ 0x142) - (491 - 299 ^ 0xae)];
                            middleItem = actionStart;
                            rightItem = null;
                        }

                        if (animTimer < 0) {
                            animTimer = 581 - 581;
                        }
                    } else if (GameCanvas.keys[0x1b9 ^ 0x1b1]) {
                        titleHighlighted = 750 - 750 != 0;
                        animTimer += 0x74 ^ 0x75;
                        if (animTimer > (0xea ^ 0xee)) {
                            animTimer = 607 - 603;
                        }
                    }

                    // Row 1 focuses widthField and row 2 heightField, each handing its key handler
                    // to the right soft key; rows 3 and 4 drop focus and put actionLevel or
                    // actionOptions in the middle slot.
                    if (animTimer == (512 - 106 ^ 0x197)) {
                        widthField.focused = (826 - 426 ^ 0x191) != 0;
                        heightField.focused = 705 - 705 != 0;
                        rightItem = widthField.keyHandler;
                    } else if (animTimer == 665 - 663) {
                        widthField.focused = (0xda ^ 0xda) != 0;
                        heightField.focused = (0x303 ^ 0x302) != 0;
                        rightItem = heightField.keyHandler;
                        middleItem.label = stringTable36[(0x104 ^ 0x371) - (0x7a ^ 0x163) ^ (0x282 ^ 0x3de)];
                        middleItem = actionStart;
                    } else if (animTimer == 1000 - 997) {
                        widthField.focused = 812 - 812 != 0;
                        heightField.focused = (0x29b ^ 0x29b) != 0;
                        middleItem.label = stringTable36[1419 - 740 - (345 - 321 ^ 0x1a8) ^ (0x38d ^ 0x37a)];
                        middleItem = actionLevel;
                    } else if (animTimer == (0x168 ^ 0x16c)) {
                        widthField.focused = (778 - 397 ^ 0x17d) != 0;
                        heightField.focused = 456 - 456 != 0;
                        middleItem.label = stringTable36[0x1f7 ^ 0x11f ^ 524 - 292];
                        middleItem = actionOptions;
                    }

                    break;
                case 1:
                    title = stringTable36[(1005 - 44 ^ 0x44) - (1762 - 874)];
                    // Cells are 23 pixels wide; scrollMax is the part of the strip beyond a
                    // 114-pixel view, or 0 if the strip fits. Example: 10 entries give 230 - 114 =
                    // 116.
                    scrollMax = GameCanvas.display.player.currentPaletteValue() * (0x1ff ^ 0x1e8) - (0x237 ^ 0x245);
                    if (scrollMax < 0) {
                        scrollMax = 529 - 364 ^ 0xa5;
                    }

                    // Page 1 has only the title row and row 1; entering row 1 puts actionExit in
                    // the middle slot with an empty label.
                    if (GameCanvas.keys[217 - 215]) {
                        animTimer -= 440 - 281 ^ 0x9e;
                        if (animTimer < 0) {
                            animTimer = 90 - 90;
                        }
                        if (animTimer == 0) {
                            titleHighlighted = (633 - 134 ^ 0x1f2) != 0;
                            middleItem = actionStart;
                            middleItem.label = stringTable36[683 - 665 ^ (0x307 ^ 0x315)];
                            middleItem = actionStart;
                        }
                    } else if (GameCanvas.keys[795 - 787]) {
                        animTimer += 832 - 831;
                        titleHighlighted = 598 - 598 != 0;
                        if (animTimer > (598 - 291 ^ 0x132)) {
                            animTimer = 284 - 283;
                        }
                        if (animTimer == (456 - 43 ^ 0x19c)) {
                            middleItem = actionExit;
                            middleItem.label = "";
                        }
                    }

                    // On row 1, key slots 4 and 6 move cursorIndex within the strip and slot 5
                    // runs the middle item's action; only one of these is handled per call.
                    if (animTimer != (396 - 317 ^ 0x4e)) {
                        break;
                    }
                    if (GameCanvas.keys[933 - 929]) {
                        cursorIndex -= 880 - 879;
                        if (cursorIndex < 0) {
                            cursorIndex = 0x248 ^ 0x248;
                        }
                        break;
                    }
                    if (GameCanvas.keys[342 - 183 ^ 0x99]) {
                        cursorIndex += 824 - 395 ^ 0x1ac;
                        if (cursorIndex > GameCanvas.display.player.currentPaletteValue() - (0x29a ^ 0x29b)) {
                            cursorIndex = GameCanvas.display.player.currentPaletteValue() - (945 - 944);
                        }
                        break;
                    }
                    if (GameCanvas.keys[460 - 455]) {
                        middleItem.action.run4();
                    }
                    break;
                case 2:
                    title = stringTable36[(0x1a5 ^ 0x12f) - (488 - 364)];
                    // Page 2 rows run from 0 to 4; the title row's middle label depends on whether
                    // neither autoEnabled nor fightMode is set.
                    if (GameCanvas.keys[600 - 447 ^ 0x9b]) {
                        animTimer -= 0x373 ^ 0x372;
                        if (animTimer == 0) {
                            titleHighlighted = (0x330 ^ 0x331) != 0;
                            middleItem.label = !GameScreen2.autoEnabled && !GameScreen2.fightMode ? stringTable36[1096 - 248 ^ 0x82 ^ (1116 - 106 ^ 0x30)] : stringTable36[(0x2a0 ^ 0x43) - (1183 - 780) ^ (245 - 203 ^ 0x175)];
                            middleItem = actionStart;
                        }
                        if (animTimer < 0) {
                            animTimer = 0x9f ^ 0x9f;
                        }
                    } else if (GameCanvas.keys[0x204 ^ 0x20c]) {
                        titleHighlighted = (382 - 382) != 0;
                        animTimer += 207 - 206;
                        if (animTimer == 109 - 108) {
                            middleItem = actionLevel;
                            middleItem.label = stringTable36[1420 - 884 - (0x240 ^ 0x58)];
                        }
                        if (animTimer > (311 - 254 ^ 0x3d)) {
                            animTimer = 218 - 214;
                        }
                    }
            }

            // Only on the title row do slots 4 and 6 change the page; stepping down from 0 wraps
            // to 1 and stepping up from 1 wraps to 0.
            if (animTimer == 0) {
                if (GameCanvas.keys[635 - 319 ^ 0x138]) {
                    menuPhase -= 0xdc ^ 0xdd;
                    leftArrowOffset = 983 - 978;
                    if (menuPhase < 0) {
                        menuPhase = 665 - 462 ^ 0xca;
                    }
                } else if (GameCanvas.keys[0x2f0 ^ 0x2f6]) {
                    menuPhase += 0x25b ^ 0x25a;
                    rightArrowOffset = 114 - 109;
                    if (menuPhase > (267 - 152 ^ 0x72)) {
                        menuPhase = 0x3cf ^ 0x3cf;
                    }
                }
            }

            // On page 1 row 1 the target places the selected cell 57 pixels into the view, clamped
            // to 0 through scrollMax; cursor 5 gives 5 * 23 - 57 = 58. Anywhere else the strip and
            // cursor snap back to the start.
            if (menuPhase == (731 - 295 ^ 0x1b5) && animTimer == 683 - 682) {
                scrollTarget = cursorIndex % GameCanvas.display.player.currentPaletteValue() * (573 - 438 ^ 0x90) - (609 - 229 ^ 0x145);
                if (scrollTarget < 0) {
                    scrollTarget = 334 - 334;
                }
                if (scrollTarget > scrollMax) {
                    scrollTarget = scrollMax;
                }
            } else {
                scrollTarget = 510 - 510;
                scrollOffset = 0x9e ^ 0x9e;
                cursorIndex = 0x20a ^ 0x20a;
            }
        }
        super.updateInput();
    }

    @Override
    public final boolean canSkip(int key) {
        boolean handled;
        boolean handledAlt;
        // A focused widthField gets the key first, and heightField is asked only when widthField
        // has no focus; a key either editor accepts is reported as handled without reaching the
        // base screen.
        if (widthField.focused ? (handled = widthField.keyPressed(key)) : heightField.focused && (handledAlt = heightField.keyPressed(key))) {
            return 16 - 15 != 0;
        }
        return super.canSkip(key);
    }

    public final void buildMenu() {
        // Wraps the description for the current mode2 to 135 pixels and installs new left, middle
        // and right items, so it has to run after every mode2 change.
        wrappedLines = BitmapFont.glyphFonts[0x27 ^ 0x27].wrapText(optionLabels[GameScreen2.mode2], 851 - 716);
        middleItem = new LabeledItem(stringTable36[0x20c ^ 0x33d ^ (697 - 421 ^ 0x25)], new ClearCommand(this));
        rightItem = new LabeledItem(stringTable36[(0x1fd ^ 0x290) - (0xc0 ^ 0x163) ^ 1270 - 821], new ApplySettingsCommand(this));
        leftItem = new LabeledItem("", new NoOpAction2(this));
    }

    @Override
    public final void paintSoftKeys(Graphics graphics) {
        // The display is painted first and this screen draws on top of it.
        GameCanvas.display.paintSoftKeys(graphics);
        // Counts the arrow nudge down by one per frame.
        if (leftArrowOffset > 0) {
            leftArrowOffset -= 0xe1 ^ 0xe0;
        }
        if (rightArrowOffset > 0) {
            rightArrowOffset -= 0x92 ^ 0x93;
        }
        if (inGame) {
            // Carousel: a 160 by 160 frame centred on the screen, the arrow image on the left and
            // a mirrored 11 by 7 region of it on the right, each pushed outward by its nudge, then
            // the caption and the wrapped lines.
            GameAssets.drawFrame(graphics, GameCanvas.screenWidth / (652 - 221 ^ 0x1ad) - (0xf6 ^ 0xa6), GameCanvas.screenHeight / (286 - 284) - (860 - 497 ^ 0x13b), 495 - 347 ^ 0x34, 0x1c3 ^ 0x163);
            graphics.drawImage(GameAssets.image7, GameCanvas.screenWidth / (755 - 753) - (766 - 701) - leftArrowOffset, GameCanvas.screenHeight / (877 - 875) - (791 - 473 ^ 0x17c), 952 - 949);
            graphics.drawRegion(GameAssets.image7, 398 - 264 ^ 0x86, 854 - 416 ^ 0x1b6, 0x349 ^ 0x342, 408 - 401, 816 - 440 ^ 0x17a, GameCanvas.screenWidth / (204 - 145 ^ 0x39) + (243 - 178) + rightArrowOffset, GameCanvas.screenHeight / (960 - 958) - (670 - 341 ^ 0x10b), 377 - 374);
            BitmapFont.glyphFonts[550 - 550].drawString(graphics, menuLabels[GameScreen2.mode2], GameCanvas.screenWidth / (0x38e ^ 0x38c), GameCanvas.screenHeight / (365 - 143 ^ 0xdc) - (256 - 183), 15 - 13);
            for (int i = 683 - 314 ^ 0x171; i < wrappedLines.length; i++) {
                BitmapFont.glyphFonts[719 - 719].drawString(graphics, wrappedLines[i], GameCanvas.screenWidth / (670 - 668) - (458 - 45 ^ 0x1d5), GameCanvas.screenHeight / (970 - 968) - (0xba ^ 0x88) + i * lineHeight, 0x153 ^ 0x153);
            }
            // Returns early so the menu drawing below is skipped.
            super.paintSoftKeys(graphics);
            return;
        }
        // Moves the drawing origin 70 pixels left of and 80 pixels above (originX, originY), so
        // the frame and title bar use local coordinates.
        graphics.translate(GameCanvas.originX - (796 - 285 ^ 0x1b9), GameCanvas.originY - (723 - 250 ^ 0x189));
        GameAssets.drawFrame(graphics, 694 - 355 ^ 0x151, 135 - 36 ^ 0x61, 520 - 380, 607 - 365 ^ 0x63);
        graphics.drawImage(GameAssets.image7, (556 - 328 ^ 0xe9) - leftArrowOffset, 584 - 568, 561 - 308 ^ 0xfe);
        graphics.drawRegion(GameAssets.image7, 622 - 359 ^ 0x107, 595 - 382 ^ 0xd5, 498 - 487, 122 - 71 ^ 0x34, 531 - 291 ^ 0xf2, 339 - 212 + rightArrowOffset, 1014 - 997, 394 - 391);
        graphics.setColor(7961416 - 150 ^ 0x1cb);
        graphics.fillRect(489 - 337 ^ 0x83, 0x264 ^ 0x26c, 288 - 214 ^ 0x12, 529 - 69 ^ 0x1dc);
        graphics.fillRect(0x1f5 ^ 0x1ef, 323 - 314, 0x3c4 ^ 0x39e, 622 - 270 ^ 0x16e);
        // The title bar colour shows whether the title row is selected.
        graphics.setColor(titleHighlighted ? 31344 - 733 : 2369022 - 180 ^ 0x16e);
        graphics.fillRect(0x16e ^ 0x175, 0x223 ^ 0x22a, 384 - 317 ^ 0x1b, 0xf0 ^ 0xfe);
        BitmapFont.glyphFonts[0x3b4 ^ 0x3b4].drawString(graphics, title, 297 - 133 ^ 0xec, 178 - 169, 0x16a ^ 0x168);
        GameCanvas.paintLayers(graphics);
        // Each page draws its rows: drawBar gets state 1 on the row matching animTimer and 0
        // elsewhere, and state 2 marks a flag that is set.
        switch (menuPhase) {
            case 0:
                BitmapFont.glyphFonts[840 - 840].drawString(graphics, stringTable36[(0x171 ^ 0xe0) - (0x2ac ^ 0x2b1) ^ 958 - 601], GameCanvas.originX - (0x273 ^ 0x24f), GameCanvas.originY - (773 - 728), 0x16f ^ 0x16f);
                BitmapFont.glyphFonts[0x1f8 ^ 0x1f8].drawString(graphics, stringTable36[1188 - 228 ^ 0xd7 ^ (1048 - 428 ^ 0x169)], GameCanvas.originX - (0x2d7 ^ 0x2eb), GameCanvas.originY - (216 - 196), 0x3b9 ^ 0x3b9);
                BitmapFont.glyphFonts[616 - 225 ^ 0x187].drawString(graphics, stringTable36[(0x1dc ^ 0x1e3) - (694 - 650)], GameCanvas.originX + (430 - 347 ^ 0x7e), GameCanvas.originY - (0x396 ^ 0x3bb), 346 - 345);
                BitmapFont.glyphFonts[431 - 332 ^ 0x63].drawString(graphics, stringTable36[(814 - 102 ^ 0x9b) - (675 - 390) ^ 757 - 464], GameCanvas.originX + (676 - 410 ^ 0x127), GameCanvas.originY - (576 - 153 ^ 0x1b3), 824 - 823);
                graphics.setColor(16777431 - 423 ^ 0xcf);
                graphics.fillRect(GameCanvas.originX - (740 - 675), GameCanvas.originY + (222 - 217), 295 - 27 ^ 0x18b, 0x32c ^ 0x32d);
                BitmapFont.glyphFonts[0x3d7 ^ 0x3d7].drawString(graphics, stringTable36[(1208 - 341 ^ 0xa) - (1343 - 490)], GameCanvas.originX - (808 - 748), GameCanvas.originY + (0x17 ^ 0x18), 519 - 486 ^ 0x21);
                GameAssets.greenHealthBar.drawBar(animTimer == (483 - 338 ^ 0x92) ? 744 - 743 : 280 - 280, GameCanvas.originX + (855 - 352 ^ 0x1e9), GameCanvas.originY + (0x2c5 ^ 0x2d2), 516 - 123 ^ 0x189, 0x39e ^ 0x39d, graphics);
                BitmapFont.glyphFonts[294 - 274 ^ 0x14].drawString(graphics, stringTable36[(87 - 57 ^ 0x1f4) - (372 - 124 ^ 0x19b) ^ (760 - 345 ^ 0x10d)], GameCanvas.originX - (306 - 246), GameCanvas.originY + (0x2df ^ 0x2fc), 309 - 309);
                GameAssets.greenHealthBar.drawBar(animTimer == (0x392 ^ 0x396) ? 468 - 467 : 0x317 ^ 0x317, GameCanvas.originX + (294 - 264), GameCanvas.originY + (214 - 37 ^ 0x9a), 211 - 211, 550 - 256 ^ 0x125, graphics);
                // soundOn is marked on row 3 and showHint on row 4.
                if (soundOn) {
                    GameAssets.greenHealthBar.drawBar(0x6a ^ 0x68, GameCanvas.originX + (738 - 316 ^ 0x1b8), GameCanvas.originY + (627 - 604), 0x114 ^ 0x114, 812 - 339 ^ 0x1da, graphics);
                }
                if (showHint) {
                    GameAssets.greenHealthBar.drawBar(0x31 ^ 0x33, GameCanvas.originX + (178 - 25 ^ 0x87), GameCanvas.originY + (812 - 371 ^ 0x192), 317 - 285 ^ 0x20, 0x23c ^ 0x23f, graphics);
                }
                widthField.paint(graphics);
                GameCanvas.paintLayers(graphics);
                heightField.paint(graphics);
                break;
            case 1:
                BitmapFont.glyphFonts[0x3db ^ 0x3db].drawString(graphics, stringTable36[(739 - 464 ^ 0xbe) - (238 - 99 ^ 0xe4) ^ (0x262 ^ 0x34a)], GameCanvas.originX - (831 - 816), GameCanvas.originY - (829 - 398 ^ 0x19d), 470 - 328 ^ 0x8e);
                graphics.setColor(16777047 - 250 ^ 0x1a2);
                graphics.drawRect(GameCanvas.originX - (581 - 531), GameCanvas.originY - (678 - 643), 346 - 114 ^ 0xf9, 898 - 881);
                graphics.drawRect(GameCanvas.originX - (295 - 244 ^ 0x3b), GameCanvas.originY - (161 - 88 ^ 0x6a), 541 - 524, 524 - 210 ^ 0x12b);
                graphics.drawRect(GameCanvas.originX + (0x1ec ^ 0x1cf), GameCanvas.originY - (588 - 273 ^ 0x118), 0x229 ^ 0x238, 0x11a ^ 0x10b);
                BitmapFont.glyphFonts[0xc2 ^ 0xc2].drawString(graphics, stringTable36[882 - 100 - (1654 - 895)], GameCanvas.originX - (0x54 ^ 0x5b), GameCanvas.originY - (461 - 405 ^ 0x30), 0x3cf ^ 0x3cf);
                graphics.setColor(16777469 - 254);
                graphics.drawRect(GameCanvas.originX - (0x1d0 ^ 0x1e2), GameCanvas.originY + (203 - 196), 57 - 40, 178 - 120 ^ 0x2b);
                graphics.drawRect(GameCanvas.originX - (213 - 205), GameCanvas.originY + (874 - 867), 460 - 443, 416 - 253 ^ 0xb2);
                graphics.drawRect(GameCanvas.originX + (411 - 376), GameCanvas.originY + (0x24d ^ 0x24a), 539 - 522, 30 - 13);
                graphics.fillRect(GameCanvas.originX - (818 - 753), GameCanvas.originY + (162 - 129), 0x36e ^ 0x3e9, 411 - 126 ^ 0x11c);
                Graphics graphics1 = graphics;
                Session2 session = this;
                // Clips to a 125 by 26 band and shifts left by scrollOffset, so only the visible
                // part of the strip shows.
                graphics1.setClip(GameCanvas.originX - (0x189 ^ 0x1b5), GameCanvas.originY + (0x6c ^ 0x4f), 708 - 583, 630 - 434 ^ 0xde);
                graphics1.translate(-scrollOffset, 731 - 262 ^ 0x1d5);

                // Each palette entry gets a 23-pixel cell holding its animation, a frame image and
                // its saveBuffer count; a cell's left edge is index * 23 + 11 from originX - 60.
                for (int index = 434 - 434; index < GameCanvas.display.player.currentPaletteValue(); ++index) {
                    SpriteCache.animator.drawAnimation(index, index * (313 - 173 ^ 0x9b) + (0x3da ^ 0x3d1) + GameCanvas.originX - (627 - 567), GameCanvas.originY + (0x23b ^ 0x20b), 0x1b1 ^ 0x1b1, 0x2c7 ^ 0x2c4, graphics1);
                    graphics1.drawImage(GameAssets.image6, index * (0x128 ^ 0x13f) + (644 - 279 ^ 0x166) + GameCanvas.originX - (0x53 ^ 0x6f), GameCanvas.originY + (0x10 ^ 0x20), 596 - 439 ^ 0x9e);
                    BitmapFont.fontSheets[322 - 321].drawString(graphics1, String.valueOf(SpriteActor.saveBuffer[index]), index * (220 - 197) + (279 - 20 ^ 0x114) - (0x10d ^ 0x109) + GameCanvas.originX - (471 - 411), GameCanvas.originY + (480 - 385 ^ 0x6f) + (576 - 261 ^ 0x13e), 888 - 425 ^ 0x1ce);
                }

                // The cursor box blinks: it is drawn on row 1 only when blinkTick mod 10 is 4 to
                // 9, six frames in every ten.
                if (session.animTimer == (0xa9 ^ 0xa8) && GameCanvas.blinkTick % (0x293 ^ 0x299) > (835 - 349 ^ 0x1e5)) {
                    graphics1.setColor(4 ^ 0xfa1115);
                    graphics1.drawRect(session.cursorIndex * (252 - 229) + GameCanvas.originX - (199 - 139), GameCanvas.originY + (0x316 ^ 0x330), 1014 - 993, 0x386 ^ 0x393);
                }

                GameCanvas.paintLayers(graphics1);
                // Shared x positions of the three columns used by rowOffsets and columnOffsets.
                int[] columnX = new int[396 - 227 ^ 0xaa];
                columnX[0xc9 ^ 0xc9] = GameCanvas.originX - (0x260 ^ 0x253);
                columnX[387 - 249 ^ 0x8b] = GameCanvas.originX - (797 - 347 ^ 0x1cb);
                columnX[566 - 153 ^ 0x19f] = GameCanvas.originX + (941 - 907);

                int[] columns = columnX;
                if (session.rowOffsets != null) {
                    for (int index = 493 - 135 ^ 0x166; index < session.rowOffsets.length; ++index) {
                        // Entries of -1 are skipped; rowOffsets draw 36 pixels above originY and
                        // columnOffsets 6 below it.
                        if (session.rowOffsets[index] != 252 - 253) {
                            SpriteCache.animator.drawAnimation(session.rowOffsets[index], columns[index], GameCanvas.originY - (176 - 54 ^ 0x5e), 632 - 334 ^ 0x12a, 321 - 234 ^ 0x57, graphics1);
                        }
                    }
                }
                if (session.columnOffsets == null) {
                    break;
                }
                for (int index = 0x3b0 ^ 0x3b0; index < session.columnOffsets.length; ++index) {
                    if (session.columnOffsets[index] != 189 - 190) {
                        SpriteCache.animator.drawAnimation(session.columnOffsets[index], columns[index], GameCanvas.originY + (694 - 688), 0x259 ^ 0x259, 0x1e9 ^ 0x1e9, graphics1);
                    }
                }
                break;
            case 2:
                // Four rows, each with a selection bar and, when its flag is set, a mark.
                BitmapFont.glyphFonts[67 - 67].drawString(graphics, stringTable36[1015 - 180 ^ 0x1b1 ^ 1106 - 360], GameCanvas.originX - (232 - 172), GameCanvas.originY - (0x1be ^ 0x193), 541 - 541);
                GameAssets.greenHealthBar.drawBar(animTimer == (562 - 293 ^ 0x10c) ? 406 - 231 ^ 0xae : 0x82 ^ 0x82, GameCanvas.originX + (0x123 ^ 0x13d), GameCanvas.originY - (0x16b ^ 0x14d), 722 - 366 ^ 0x164, 0x19 ^ 0x1a, graphics);
                if (optionA) {
                    GameAssets.greenHealthBar.drawBar(0x213 ^ 0x211, GameCanvas.originX + (258 - 228), GameCanvas.originY - (793 - 399 ^ 0x1ac), 364 - 132 ^ 0xe8, 663 - 454 ^ 0xd2, graphics);
                }
                BitmapFont.glyphFonts[445 - 445].drawString(graphics, stringTable36[868 - 266 - (0x3a5 ^ 0x35b) ^ (0x56 ^ 0x113)], GameCanvas.originX - (0x3e2 ^ 0x3de), GameCanvas.originY - (401 - 40 ^ 0x170), 0xe7 ^ 0xe7);
                GameAssets.greenHealthBar.drawBar(animTimer == 10 - 8 ? 319 - 106 ^ 0xd4 : 0x11e ^ 0x11e, GameCanvas.originX + (354 - 324), GameCanvas.originY - (0x170 ^ 0x162), 142 - 67 ^ 0x4b, 0x5e ^ 0x5d, graphics);
                if (optionB) {
                    GameAssets.greenHealthBar.drawBar(0x205 ^ 0x207, GameCanvas.originX + (218 - 115 ^ 0x79), GameCanvas.originY - (295 - 148 ^ 0x81), 371 - 253 ^ 0x76, 224 - 221, graphics);
                }
                BitmapFont.glyphFonts[43 - 43].drawString(graphics, stringTable36[(1424 - 440 ^ 0x33) - (1050 - 73)], GameCanvas.originX - (0x17e ^ 0x142), GameCanvas.originY - (0x40 ^ 0x45), 177 - 43 ^ 0x86);
                GameAssets.greenHealthBar.drawBar(animTimer == 271 - 268 ? 0x1c7 ^ 0x1c6 : 0x19c ^ 0x19c, GameCanvas.originX + (952 - 922), GameCanvas.originY + (302 - 300), 531 - 257 ^ 0x112, 817 - 814, graphics);
                if (optionC) {
                    GameAssets.greenHealthBar.drawBar(0x123 ^ 0x121, GameCanvas.originX + (393 - 270 ^ 0x65), GameCanvas.originY + (0x18 ^ 0x1a), 525 - 47 ^ 0x1de, 177 - 133 ^ 0x2f, graphics);
                }
                BitmapFont.glyphFonts[815 - 815].drawString(graphics, stringTable36[1436 - 453 ^ (1317 - 406 ^ 0x43)], GameCanvas.originX - (520 - 460), GameCanvas.originY + (0x35e ^ 0x351), 0x1df ^ 0x1df);
                GameAssets.greenHealthBar.drawBar(animTimer == (236 - 156 ^ 0x54) ? 0x20b ^ 0x20a : 0x19 ^ 0x19, GameCanvas.originX + (919 - 889), GameCanvas.originY + (208 - 198 ^ 0x1c), 0x395 ^ 0x395, 416 - 357 ^ 0x38, graphics);
                if (!optionD) {
                    break;
                }
                GameAssets.greenHealthBar.drawBar(537 - 181 ^ 0x166, GameCanvas.originX + (922 - 892), GameCanvas.originY + (452 - 77 ^ 0x161), 665 - 665, 85 - 82, graphics);
                break;
        }
        super.paintSoftKeys(graphics);
    }

    // Checks whether the selected slot is listed for the player's current image.
    private boolean isTileAllowed() {
        // One row per image index, so imageIndex must be 0 to 4 or the lookup throws; the row's
        // values are compared with cursorIndex.
        byte[][] table = new byte[0xcb ^ 0xce][];

        byte[] row1 = new byte[282 - 282 ^ 2];
        row1[0x381 ^ 0x381] = (byte) (367 - 56 ^ 0x133);
        row1[0x14c ^ 0x14d] = (byte) (1000 - 995);
        table[594 - 267 ^ 0x147] = row1;

        byte[] row2 = new byte[0x1c6 ^ 0x1c4];
        row2[904 - 904] = (byte) (679 - 675);
        row2[544 - 543] = (byte) (311 - 276 ^ 0x26);
        table[0x2f ^ 0x2e] = row2;

        byte[] row3 = new byte[359 - 17 ^ 0x152];
        row3[548 - 275 ^ 0x111] = (byte) (0x283 ^ 0x287);
        row3[787 - 368 ^ 0x1a2] = (byte) (438 - 409 ^ 0x18);
        row3[618 - 373 ^ 0xf7] = (byte) (0x277 ^ 0x271);
        row3[0x19c ^ 0x19f] = (byte) (269 - 103 ^ 0xa1);
        table[0x3b6 ^ 0x3b4] = row3;

        byte[] row4 = new byte[459 - 397 ^ 0x3c];
        row4[193 - 193] = (byte) (676 - 381 ^ 0x123);
        row4[575 - 79 ^ 0x1f1] = (byte) (0x3ad ^ 0x3a8);
        table[0x16 ^ 0x15] = row4;

        byte[] row5 = new byte[390 - 388];
        row5[448 - 448] = (byte) (0x157 ^ 0x153);
        row5[0x2cc ^ 0x2cd] = (byte) (323 - 318);
        table[946 - 942] = row5;

        byte[][] tbl = table;
        // Linear search that returns true on the first match and false when the row has none.
        for (int i = 234 - 234; i < tbl[GameCanvas.display.player.imageIndex].length; i++) {
            if (cursorIndex == tbl[GameCanvas.display.player.imageIndex][i]) {
                return 913 - 912 != 0;
            }
        }
        return 692 - 692 != 0;
    }

    /**
     * Offers three entries labelled with a string followed by 1, 3 and 5 (1 + 2 * index); each
     * entry hands this screen, the primary flag, its index 0 to 2 and the passed value to a
     * TileWriteTask.
     */
    private void buildLevelList(int value, boolean primary) {
        Vector entries = new Vector();
        for (int index = 0x3df ^ 0x3df; index < (557 - 293 ^ 0x10b); ++index) {
            entries.addElement(new LabeledItem(stringTable36[1484 - 910 - (0x1ab ^ 0x389)] + ((138 - 67 ^ 0x46) + (index << (0x19a ^ 0x19b))), new TileWriteTask(this, primary, index, value)));
        }
        GameCanvas.hud.showList(entries, 152 - 150);
    }

    public static void startGame(Session2 session) {
        try {
            // Empty editor text gives the first message and returns before any parsing.
            if (session.widthField.getText().equals("") || session.heightField.getText().equals("")) {
                GameCanvas.showMessage(stringTable36[806 - 369 - (558 - 343 ^ 0x19c) ^ (499 - 424 ^ 0x3c)]);
                return;
            }
            // A value above 100 in either editor gives the second message; text that is not a
            // number throws NumberFormatException, which the catch turns into the third message.
            if (Integer.parseInt(session.widthField.getText()) > (0xf ^ 0x6b) || Integer.parseInt(session.heightField.getText()) > (596 - 426 ^ 0xce)) {
                GameCanvas.showMessage(stringTable36[801 - 209 - (675 - 442 ^ 0x5c) ^ (685 - 335 ^ 0xdb)]);
                return;
            }
            Vector items = new Vector();
            // Three choices normally and four when autoEnabled or fightMode is set; each
            // IndexedAction gets the position of its entry.
            String[] baseItems = new String[0xf1 ^ 0xf2];
            baseItems[486 - 63 ^ 0x1a7] = stringTable36[(0xdf ^ 0x15) - (785 - 594) ^ 997 - 977];
            baseItems[447 - 61 ^ 0x183] = stringTable36[(1085 - 105 ^ 0x15b) - (510 - 209) ^ (177 - 73 ^ 0x12a)];
            baseItems[819 - 455 ^ 0x16e] = stringTable36[(1317 - 467 ^ 0x153) - (922 - 442)];
            String[] activeItems = baseItems;
            if (GameScreen2.autoEnabled || GameScreen2.fightMode) {
                String[] altItems = new String[0x18d ^ 0x189];
                altItems[774 - 377 ^ 0x18d] = stringTable36[0x15b ^ 0x4c ^ (218 - 87 ^ 0x18b)];
                altItems[0x3c1 ^ 0x3c0] = stringTable36[655 - 76 - (1017 - 605) ^ (0x2f9 ^ 0x27e)];
                altItems[723 - 721] = stringTable36[1216 - 657 - (0x337 ^ 0x3c6) ^ (0x3c1 ^ 0x2de)];
                altItems[704 - 404 ^ 0x12f] = stringTable36[(1201 - 226 ^ 0xcd) - (357 - 234 ^ 0x118) ^ (680 - 355 ^ 0xf8)];
                activeItems = altItems;
            }
            for (int i = 0x33c ^ 0x33c; i < activeItems.length; i++) {
                items.addElement(new LabeledItem(activeItems[i], new IndexedAction(session, i)));
            }
            GameCanvas.hud.showList(items, 253 - 86 ^ 0xa5);
        } catch (Exception e) {
            GameCanvas.showMessage(stringTable36[(0x2c3 ^ 0x1db) - (1419 - 662)]);
        }
    }

    public static void toggleSelected(Session2 session) {
        // On page 0 any row flips soundOn.
        if (session.menuPhase == 0) {
            session.soundOn = !session.soundOn ? (777 - 370 ^ 0x196) != 0 : (623 - 345 ^ 0x116) != 0;
            return;
        }
        if (session.menuPhase == (469 - 406 ^ 0x3d)) {
            // On page 2 the row cursor picks the flag: rows 1 to 3 flip one option each, row 4
            // sets or clears all three together, and the title row changes none.
            switch (session.animTimer) {
                case 1:
                    session.optionA = !session.optionA ? (674 - 276 ^ 0x18f) != 0 : 722 - 722 != 0;
                    break;
                case 2:
                    session.optionB = !session.optionB ? (0x25 ^ 0x24) != 0 : (0x58 ^ 0x58) != 0;
                    break;
                case 3:
                    session.optionC = !session.optionC ? 530 - 529 != 0 : (632 - 205 ^ 0x1ab) != 0;
                    break;
                case 4:
                    int flag = !session.optionD ? 0x157 ^ 0x156 : 0x17d ^ 0x17d;
                    session.optionD = flag != 0;
                    int flagCopy = flag;
                    if (session.optionD) {
                        session.optionA = (0xff ^ 0xfe) != 0;
                        session.optionB = (0x20f ^ 0x20e) != 0;
                        session.optionC = 113 - 112 != 0;
                    } else {
                        session.optionA = (350 - 125 ^ 0xe1) != 0;
                        session.optionB = (0x3a8 ^ 0x3a8) != 0;
                        session.optionC = 30 - 30 != 0;
                    }
                    break;
            }
            // optionD is then recomputed as the AND of the other three, so clearing any one of
            // them also clears it.
            if (session.optionA && session.optionB && session.optionC) {
                session.optionD = 20 - 19 != 0;
            } else {
                session.optionD = 248 - 248 != 0;
            }
        }
    }

    public static void activateSelected(Session2 session) {
        // A saveBuffer entry of -1 for the cell stops here with a message.
        if (SpriteActor.saveBuffer[session.cursorIndex] == (140 - 263 ^ 0x7a)) {
            GameCanvas.showMessage(stringTable36[(571 - 241 ^ 0xaa) - (1372 - 899) ^ 111 - 76]);
            return;
        }
        new Vector();
        int index = 0x231 ^ 0x231;
        // For cells isTileAllowed accepts, a keyBytesC entry of -1 at position cursorIndex - 4
        // sets index to 1, and then nothing else happens.
        boolean allowed = session.isTileAllowed();
        if (allowed) {
            index = LookupTables.keyBytesC[GameCanvas.display.player.imageIndex][session.cursorIndex - (0x191 ^ 0x195)] == (109 - 313 ^ 0xcb) ? 9 - 8 : 0x309 ^ 0x309;
        }
        if (index == 0) {
            // A positive count opens the level list for the cell, except that cell 6 with
            // imageIndex 2 gives a message; a count of 0 or less gives a different message.
            if (SpriteActor.saveBuffer[session.cursorIndex] > 0) {
                if (GameCanvas.display.player.imageIndex != (0xab ^ 0xa9)) {
                    session.buildLevelList(session.cursorIndex, allowed);
                    return;
                }
                if (session.cursorIndex == (414 - 152 ^ 0x100)) {
                    GameCanvas.showMessage(stringTable36[(0x34d ^ 0xd2) - (0x1d5 ^ 0x2af)]);
                    return;
                } else {
                    session.buildLevelList(session.cursorIndex, allowed);
                    return;
                }
            } else {
                GameCanvas.showMessage(stringTable36[1473 - 807 - (964 - 336)]);
            }
        }
    }

    public static void initStringTable() {
        // 39 entries, filled from offset 0 by decodeStrings203.
        stringTable36 = new String[1279 - 445 ^ 0x13b ^ (0x195 ^ 0x3cb)];
        decodeStrings203("", (49193 - 447 ^ 0x42) - (789 - 288 ^ 0x7c), stringTable36, 515 - 158 - (1122 - 765));
        "".toCharArray()[818 - 448 ^ 0x17e] ^= 17630 - 420 ^ 0x11f;

        int b = (0x296 ^ 0x7bd8) << (419 - 326 ^ 0x4d) | (30265 - 89 ^ 0xf9);
        // Defaults: both editor values 80, timeTicks 1 and an empty title.
        valueA = 336 - 263 ^ 0x19;
        valueB = 0xf0 ^ 0xa0;
        timeTicks = 762 - 287 ^ 0x1da;
        title = "";
    }

    /**
     * Returns 1 to 5 unchanged and 0 for any other input.
     */
    private static int mapIndex(int index) {
        switch (index) {
            case 1:
                return 577 - 306 ^ 0x10e;
            case 2:
                return 782 - 780;
            case 3:
                return 497 - 159 ^ 0x151;
            case 4:
                return 435 - 168 ^ 0x10f;
            case 5:
                return 6 - 1;
            default:
                return 196 - 115 ^ 0x51;
        }
    }

    // Unmasks the packed text and splits it into length-prefixed entries.
    private static void decodeStrings203(String text, int key, String[] out, int offset) {
        // Each character is XORed with the key and with one of seven masks picked by its position
        // mod 7.
        char[] chars = text.toCharArray();
        for (int pos = 0x1e ^ 0x1e; pos < chars.length; ++pos) {
            int mask;
            switch (pos % (716 - 349 ^ 0x168)) {
                case 0:
                    mask = 51647 - 110 ^ 0x46;
                    break;
                case 1:
                    mask = 44698 - 169;
                    break;
                case 2:
                    mask = 31215 - 334;
                    break;
                case 3:
                    mask = 0x39b ^ 0x4c79;
                    break;
                case 4:
                    mask = 0x3a1 ^ 0x61d9;
                    break;
                case 5:
                    mask = 0x2b0 ^ 0xf319;
                    break;
                default:
                    mask = 4935 - 762;
                    break;
            }
            chars[pos] ^= key ^ mask;
        }
        // Each entry is a length character followed by that many characters; entries are interned
        // and stored from offset upward, so out must have room for all of them, and a length that
        // runs past the end throws.
        int pos = 0x236 ^ 0x236;
        int outIndex = offset;
        while (pos < chars.length) {
            char length = chars[pos];
            pos++;
            out[outIndex] = new String(chars, pos, length).intern();
            pos += length;
            ++outIndex;
        }
    }

    /**
     * Has an empty body, so calling it does nothing.
     */
    public static void clears() {
    }

}
