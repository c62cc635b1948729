/*
 * Runs a settings screen with a header row and several pages, plus a compact panel that cycles
 * MapScreen.autoMode. Each update reads Game.keys: on a page, the up and down keys move phaseTimer
 * as a row index, and that row decides which of two numeric TextEditors is active, which item is
 * the center command, or whether the left and right keys move a cursor along a scrolling strip of
 * slots. When not compact, onHide eases the strip's scroll offset toward its target and ticks the
 * editors, and render draws whichever page or panel is current. Static callbacks that take a
 * Session2 check the two numbers, toggle options and open follow-up menus through Game.hud. The
 * static initializer must fill the strings table before the constructor reads labels from it.
 */
package g.dorrara;

import g.Static;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class Session2 extends BaseScreen {
    /**
     * Numbers typed into the two editors; both start at 80 from initStatics and seed the editors'
     * text when a screen is built.
     */
    public static int firstValue;
    public static int secondValue;
    /**
     * Time in tenths of a second, set by chooseMode to one second after the choice was made.
     */
    public static int lastTick;
    /**
     * Row index within the current page: 0 is the title row, and higher values pick the lower
     * rows, up to 4 on the first page and 1 on the slot page.
     */
    private int phaseTimer = 0;
    /**
     * Current page: 0 is the two-number page, 1 is the slot strip, and 2 is the four-option page.
     */
    private int phase;
    /**
     * Index of the selected slot in the strip on page 1; it is reset to 0 whenever that page's
     * strip row is not selected.
     */
    private int cursor;
    /**
     * True while the title row is selected, which draws the title box in its lighter color.
     */
    private boolean highlighted;
    /**
     * Frames left to shift the left arrow outward; set to 5 on a move to the left and lowered by
     * one per render.
     */
    private int bounceX;
    /**
     * Same as bounceX but for the right arrow, set on a move to the right.
     */
    private int bounceY;
    private static String title;
    private TextEditor inputA;
    private TextEditor inputB;
    public boolean showHelp;
    private boolean optionUp;
    private boolean optionDown;
    private boolean optionLeft;
    private boolean optionConfirm;
    public boolean compactMode;
    public boolean firstSelected;
    public boolean secondSelected;
    public boolean thirdSelected;
    private BaseItem levelItem;
    private BaseItem exitItem;
    private BaseItem startItem;
    private BaseItem blankItem;
    /**
     * Target scroll position of the slot strip in pixels, derived from the cursor and clamped to
     * 0..scrollMax.
     */
    private static int scrollPos;
    /**
     * Drawn scroll position, which onHide moves toward scrollPos a step at a time.
     */
    private static int scrollOffset;
    /**
     * Carry of the easing step in sixteenths of a pixel; only its low four bits are kept between
     * steps.
     */
    private static int scrollVel;
    private static int scrollDelta;
    /**
     * Largest scroll position: the strip width (23 pixels per slot) minus 114, never below 0.
     */
    private static int scrollMax;
    public static boolean debugGrid;
    /**
     * Titles for the compact panel, indexed by MapScreen.autoMode; their count of 5 sets where
     * autoMode wraps.
     */
    private String[] menuLabels;
    /**
     * Longer texts matching menuLabels, wrapped into wrappedLines for the compact panel.
     */
    private String[] subMenuLabels;
    private String[] wrappedLines;
    public byte mode;
    /**
     * Three frame indices drawn into the lower row of boxes on page 1; -1 leaves a box empty.
     */
    public int[] rowOffsets;
    /**
     * Three frame indices drawn into the upper row of boxes on page 1; -1 leaves a box empty.
     */
    public int[] colOffsets;
    private static String[] strings;

    static {
        // The registration runs first, and initStatics must run before any constructor because the
        // constructor reads labels from strings.
        Static.regClass(277);
        initStatics();
    }

    /**
     * Resets the layout through onShow, then puts the start item back as the center command and
     * leaves compact mode before the base class runs.
     */
    public final void onEnter() {
        onShow();
        centerCommand.name = strings[0];
        centerCommand = startItem;
        compactMode = false;
        super.onEnter();
    }

    /**
     * Centers both editors on the camera, 25 pixels apart vertically, and returns to the first
     * page with the title row selected and both editors inactive.
     */
    public final void onShow() {
        inputB.posX = inputA.posX = Game.cameraX;
        inputA.posY = Game.cameraY - 50;
        inputB.posY = Game.cameraY - 25;
        phaseTimer = 0;
        phase = 0;
        inputA.active = false;
        inputB.active = false;
        highlighted = true;
    }

    /**
     * Builds the label tables, the three-slot offset tables filled with -1, and two editors in
     * input mode 1 whose text comes from the current static values.
     */
    public Session2() {
        String[] labels = new String[5];
        labels[0] = strings[1];
        labels[1] = strings[2];
        labels[2] = strings[3];
        labels[3] = strings[4];
        labels[4] = strings[5];
        menuLabels = labels;
        String[] subLabels = new String[5];
        subLabels[0] = strings[6];
        subLabels[1] = strings[7];
        subLabels[2] = strings[8];
        subLabels[3] = strings[9];
        subLabels[4] = strings[10];
        subMenuLabels = subLabels;
        int[] rowArr = new int[3];
        rowArr[0] = -1;
        rowArr[1] = -1;
        rowArr[2] = -1;
        rowOffsets = rowArr;
        int[] colArr = new int[3];
        colArr[0] = -1;
        colArr[1] = -1;
        colArr[2] = -1;
        colOffsets = colArr;
        inputA = new TextEditor();
        inputA.boxWidth = 30;
        inputA.boxHeight = 20;
        inputA.active = false;
        inputA.setInputMode(1);
        inputA.setText(String.valueOf(firstValue));
        inputB = new TextEditor();
        inputB.boxWidth = 30;
        inputB.boxHeight = 20;
        inputB.active = false;
        inputB.setInputMode(1);
        inputB.setText(String.valueOf(secondValue));
        // Each item starts with an empty name; update gives the current center item its label when
        // a row is picked.
        centerCommand = startItem = new BaseItem("", new CommandTask3(this));
        levelItem = new BaseItem("", new ReloadAction3(this));
        exitItem = new BaseItem("", new ToggleOptionsCommand(this));
        blankItem = new BaseItem("", new CloseAction(this));
        rightCommand = new BaseItem(strings[11], new ActionRunner(this));
        leftCommand = null;
    }

    /**
     * Copies both editors into the static values; if the second number fails to parse, firstValue
     * has already been updated while secondValue keeps its old value.
     */
    public final void parseInputs() {
        try {
            firstValue = Integer.parseInt(inputA.getText());
            secondValue = Integer.parseInt(inputB.getText());
        } catch (Exception ex) {
            return;
        }
    }

    /**
     * Mode 0 turns auto on and combat off, 1 does the reverse, 2 turns both on, and any other
     * index turns both off; the three selection flags record which of the first three was chosen.
     */
    public final void chooseMode(int modeIndex) {
        firstSelected = false;
        thirdSelected = false;
        secondSelected = false;
        if (modeIndex == 0) {
            firstSelected = true;
            MapScreen.autoEnabled = true;
            MapScreen.inCombat = false;
        } else if (modeIndex == 1) {
            secondSelected = true;
            MapScreen.autoEnabled = false;
            MapScreen.inCombat = true;
        } else if (modeIndex == 2) {
            thirdSelected = true;
            MapScreen.autoEnabled = true;
            MapScreen.inCombat = true;
        } else {
            MapScreen.autoEnabled = false;
            MapScreen.inCombat = false;
        }
        MapScreen.autoModeRequested = MapScreen.autoEnabled;
        // Unlike parseInputs, these parses are not wrapped, so non-numeric editor text makes
        // Integer.parseInt throw out of this method.
        firstValue = Integer.parseInt(inputA.getText());
        secondValue = Integer.parseInt(inputB.getText());
        // Divides the millisecond clock by 100 to get tenths of a second and adds 10, so lastTick
        // lies one second ahead; nextAutoTime uses whole seconds plus one.
        lastTick = (int) (System.currentTimeMillis() / 100L) + 10;
        MapScreen.nextAutoTime = (int) (System.currentTimeMillis() / 1000L) + 1;
        Game.display.applySettings();
        // With auto on, the current menu's id coordinates become its home position after the
        // settings have been applied.
        if (MapScreen.autoEnabled) {
            Game.display.currentMenu.homeX = Game.display.currentMenu.idX;
            Game.display.currentMenu.homeY = Game.display.currentMenu.idY;
        }
    }

    /**
     * When not compact, the strip scroll is eased and the editors are ticked before the base class
     * runs.
     */
    public final void onHide() {
        Game.display.update();
        if (!compactMode) {
            if (scrollPos != scrollOffset) {
                // Since the shift binds looser than the subtraction, the gap is multiplied by 4.
                // Example: target 46, offset 0, carry 0 gives delta 184, offset 11 and carry 8;
                // the next step gives delta 140, offset 20 and carry 4, so the offset slows as it
                // nears the target.
                scrollDelta = scrollPos - scrollOffset << 2;
                scrollOffset += (scrollVel += scrollDelta) >> 4;
                scrollVel &= 15;
            }
            // Once the offset is near its target while outside 0..scrollMax, the target is pulled
            // back to the nearest end.
            if (Math.abs(scrollPos - scrollOffset) < 15 && scrollOffset < 0) {
                scrollPos = 0;
            }
            if (Math.abs(scrollPos - scrollOffset) < 10 && scrollOffset > scrollMax) {
                scrollPos = scrollMax;
            }
            inputA.tick();
            inputB.tick();
        }
        super.onHide();
    }

    /**
     * In compact mode, taps and keys step MapScreen.autoMode; otherwise the per-page row logic
     * runs, then left and right change page, and finally the scroll target is derived.
     */
    public final void update() {
        if (compactMode) {
            int hitLeft = 0;
            int hitRight = 0;
            // Two 75 by 30 boxes lie side by side just above the middle of the screen; a pending
            // tap in the left box becomes key 4 and one in the right box becomes key 6.
            if (Game.pointerInRect(Game.screenWidth / 2 - 75, Game.screenHeight / 2 - 80, 75, 30)) {
                hitLeft = 1;
            } else if (Game.pointerInRect(Game.screenWidth / 2, Game.screenHeight / 2 - 80, 75, 30)) {
                hitRight = 1;
            }
            if (Game.keyPending) {
                if (hitLeft != 0) {
                    Game.keys[4] = true;
                    Game.keyPending = false;
                } else if (hitRight != 0) {
                    Game.keys[6] = true;
                    Game.keyPending = false;
                }
            }
            if (Game.keys[4]) {
                Game.keys[4] = false;
                // Steps autoMode down and wraps from -1 to the last label index (4), then rebuilds
                // the panel text and bounces the left arrow.
                if ((MapScreen.autoMode -= 1) < 0) {
                    MapScreen.autoMode = (byte) (menuLabels.length - 1);
                }
                buildSubMenu();
                bounceX = 5;
            } else if (Game.keys[6]) {
                Game.keys[6] = false;
                if ((MapScreen.autoMode += 1) > menuLabels.length - 1) {
                    MapScreen.autoMode = (byte) 0;
                }
                buildSubMenu();
                bounceY = 5;
            }
        } else {
            switch (phase) {
                case 0:
                    title = strings[12];
                    // Key 2 moves up a row and key 8 moves down, clamped to 0..4; returning to row
                    // 0 disables both editors and restores the start command with no left command.
                    if (Game.keys[2]) {
                        phaseTimer -= 1;
                        if (phaseTimer == 0) {
                            highlighted = true;
                            inputA.active = false;
                            inputB.active = false;
                            centerCommand.name = strings[0];
                            centerCommand = startItem;
                            leftCommand = null;
                        }
                        if (phaseTimer < 0) {
                            phaseTimer = 0;
                        }
                    } else if (Game.keys[8]) {
                        highlighted = false;
                        phaseTimer += 1;
                        if (phaseTimer > 4) {
                            phaseTimer = 4;
                        }
                    }
                    // Rows 1 and 2 enable one editor each and expose its ticker as the left
                    // command; rows 3 and 4 disable both editors and swap in levelItem or exitItem
                    // as the center command.
                    if (phaseTimer == 1) {
                        inputA.active = true;
                        inputB.active = false;
                        leftCommand = inputA.ticker;
                    } else if (phaseTimer == 2) {
                        inputA.active = false;
                        inputB.active = true;
                        leftCommand = inputB.ticker;
                        centerCommand.name = strings[0];
                        centerCommand = startItem;
                    } else if (phaseTimer == 3) {
                        inputA.active = false;
                        inputB.active = false;
                        centerCommand.name = strings[0];
                        centerCommand = levelItem;
                    } else if (phaseTimer == 4) {
                        inputA.active = false;
                        inputB.active = false;
                        centerCommand.name = strings[0];
                        centerCommand = exitItem;
                    }
                    break;
                case 1:
                    title = strings[13];
                    // Example: 8 slots give 8 * 23 - 114 = 70 as the scroll limit, while 4 slots
                    // would give a negative value that is clamped to 0.
                    scrollMax = Game.display.currentMenu.slotCount() * 23 - 114;
                    if (scrollMax < 0) {
                        scrollMax = 0;
                    }
                    if (Game.keys[2]) {
                        phaseTimer -= 1;
                        if (phaseTimer < 0) {
                            phaseTimer = 0;
                        }
                        if (phaseTimer == 0) {
                            highlighted = true;
                            centerCommand = startItem;
                            centerCommand.name = strings[0];
                            centerCommand = startItem;
                        }
                    } else if (Game.keys[8]) {
                        phaseTimer += 1;
                        highlighted = false;
                        if (phaseTimer > 1) {
                            phaseTimer = 1;
                        }
                        if (phaseTimer == 1) {
                            centerCommand = blankItem;
                            centerCommand.name = "";
                        }
                    }
                    // On the strip row, keys 4 and 6 move the cursor, clamped to 0..slotCount-1,
                    // and key 5 runs the current center command's callback.
                    if (phaseTimer == 1) {
                        if (Game.keys[4]) {
                            cursor -= 1;
                            if (cursor >= 0) {
                                break;
                            }
                            cursor = 0;
                            break;
                        } else if (Game.keys[6]) {
                            cursor += 1;
                            if (cursor <= Game.display.currentMenu.slotCount() - 1) {
                                break;
                            }
                            cursor = Game.display.currentMenu.slotCount() - 1;
                            break;
                        } else if (Game.keys[5]) {
                            centerCommand.callback.run2();
                            break;
                        }
                    }
                    break;
                case 2:
                    title = strings[14];
                    // Moving back to row 0 labels the center item with one of two strings
                    // depending on whether auto or combat is on; moving down to row 1 puts
                    // levelItem in the center.
                    if (Game.keys[2]) {
                        phaseTimer -= 1;
                        if (phaseTimer == 0) {
                            highlighted = true;
                            centerCommand.name = !MapScreen.autoEnabled && !MapScreen.inCombat ? strings[16] : strings[15];
                            centerCommand = startItem;
                        }
                        if (phaseTimer < 0) {
                            phaseTimer = 0;
                        }
                    } else if (Game.keys[8]) {
                        highlighted = false;
                        phaseTimer += 1;
                        if (phaseTimer == 1) {
                            centerCommand = levelItem;
                            centerCommand.name = strings[0];
                        }
                        if (phaseTimer > 4) {
                            phaseTimer = 4;
                        }
                    }
                    break;
            }
            // Pages change only while the title row is selected. The left key wraps from 0 to 1
            // and the right key wraps from 1 to 0, so these keys move only between the first two
            // pages.
            if (phaseTimer == 0) {
                if (Game.keys[4]) {
                    phase -= 1;
                    bounceX = 5;
                    if (phase < 0) {
                        phase = 1;
                    }
                } else if (Game.keys[6]) {
                    phase += 1;
                    bounceY = 5;
                    if (phase > 1) {
                        phase = 0;
                    }
                }
            }
            if (phase == 1 && phaseTimer == 1) {
                // Puts the selected slot 57 pixels from the left edge of the strip window.
                // Example: cursor 5 gives 5 * 23 - 57 = 58, and cursor 1 gives -34, which is
                // clamped to 0.
                scrollPos = cursor % Game.display.currentMenu.slotCount() * 23 - 57;
                if (scrollPos < 0) {
                    scrollPos = 0;
                }
                if (scrollPos > scrollMax) {
                    scrollPos = scrollMax;
                }
            } else {
                // Leaving the strip row snaps the scroll back to the start and resets the cursor.
                scrollPos = 0;
                scrollOffset = 0;
                cursor = 0;
            }
        }
        super.update();
    }

    /**
     * Keys go to whichever editor is active, A before B; only when that editor does not consume
     * the key, or none is active, does the base class get it.
     */
    public final boolean onKeyPressed(int key) {
        boolean handled;
        boolean handled2;
        if (inputA.active ? (handled = inputA.handleKey(key)) : inputB.active && (handled2 = inputB.handleKey(key))) {
            return true;
        }
        return super.onKeyPressed(key);
    }

    /**
     * Wraps the long text for the current autoMode to 135 pixels and replaces all three soft
     * commands with new items for the compact panel.
     */
    public final void buildSubMenu() {
        wrappedLines = BitmapFont.glyphFonts[0].wrapText(subMenuLabels[MapScreen.autoMode], 135);
        centerCommand = new BaseItem(strings[0], new ClearStateCommand2(this));
        leftCommand = new BaseItem(strings[11], new ResumeAction(this));
        rightCommand = new BaseItem("", new NoOpCommand(this));
    }

    /**
     * Draws the game display first, then either the compact panel or the current page in a 140 by
     * 145 frame around the camera.
     */
    public final void render(Graphics graphics) {
        Game.display.paint(graphics);
        // The bounce counters decrease once per frame, so the arrow offset from a move fades over
        // five frames.
        if (bounceX > 0) {
            bounceX -= 1;
        }
        if (bounceY > 0) {
            bounceY -= 1;
        }
        if (compactMode) {
            GameAssets.drawPanel(graphics, Game.screenWidth / 2 - 80, Game.screenHeight / 2 - 80, 160, 160);
            graphics.drawImage(GameAssets.coinImage, Game.screenWidth / 2 - 65 - bounceX, Game.screenHeight / 2 - 66, 3);
            // drawRegion with transform 2 (TRANS_MIRROR) reuses the left arrow image, mirrored,
            // for the right arrow.
            graphics.drawRegion(GameAssets.coinImage, 0, 0, 11, 7, 2, Game.screenWidth / 2 + 65 + bounceY, Game.screenHeight / 2 - 66, 3);
            BitmapFont.glyphFonts[0].drawString(graphics, menuLabels[MapScreen.autoMode], Game.screenWidth / 2, Game.screenHeight / 2 - 73, 2);
            for (int idx = 0; idx < wrappedLines.length; idx++) {
                BitmapFont.glyphFonts[0].drawString(graphics, wrappedLines[idx], Game.screenWidth / 2 - 72, Game.screenHeight / 2 - 50 + idx * BaseScreen.lineHeight, 0);
            }
            super.render(graphics);
            return;
        }
        // The translate shifts the origin so that the frame, arrows and title box are drawn in
        // local coordinates; the page contents after resetClip use camera-based coordinates.
        graphics.translate(Game.cameraX - 70, Game.cameraY - 80);
        GameAssets.drawPanel(graphics, 2, 2, 140, 145);
        graphics.drawImage(GameAssets.coinImage, 13 - bounceX, 16, 3);
        graphics.drawRegion(GameAssets.coinImage, 0, 0, 11, 7, 2, 127 + bounceY, 17, 3);
        graphics.setColor(0x797B79);
        graphics.fillRect(27, 8, 88, 16);
        graphics.fillRect(26, 9, 90, 14);
        graphics.setColor(highlighted ? 30611 : 0x242424);
        graphics.fillRect(27, 9, 88, 14);
        BitmapFont.glyphFonts[0].drawString(graphics, title, 72, 9, 2);
        Game.resetClip(graphics);
        switch (phase) {
            case 0:
                BitmapFont.glyphFonts[0].drawString(graphics, strings[17], Game.cameraX - 60, Game.cameraY - 45, 0);
                BitmapFont.glyphFonts[0].drawString(graphics, strings[18], Game.cameraX - 60, Game.cameraY - 20, 0);
                BitmapFont.glyphFonts[0].drawString(graphics, strings[19], Game.cameraX + 45, Game.cameraY - 45, 1);
                BitmapFont.glyphFonts[0].drawString(graphics, strings[19], Game.cameraX + 45, Game.cameraY - 20, 1);
                graphics.setColor(0xFFFFFF);
                graphics.fillRect(Game.cameraX - 65, Game.cameraY + 5, 135, 1);
                BitmapFont.glyphFonts[0].drawString(graphics, strings[20], Game.cameraX - 60, Game.cameraY + 15, 0);
                // Frame 1 marks the selected option row and frame 2 is drawn on top when the
                // option is on.
                GameAssets.scrollSprite.drawFrame(phaseTimer == 3 ? 1 : 0, Game.cameraX + 30, Game.cameraY + 23, 0, 3, graphics);
                BitmapFont.glyphFonts[0].drawString(graphics, strings[21], Game.cameraX - 60, Game.cameraY + 35, 0);
                GameAssets.scrollSprite.drawFrame(phaseTimer == 4 ? 1 : 0, Game.cameraX + 30, Game.cameraY + 43, 0, 3, graphics);
                if (showHelp) {
                    GameAssets.scrollSprite.drawFrame(2, Game.cameraX + 30, Game.cameraY + 23, 0, 3, graphics);
                }
                if (debugGrid) {
                    GameAssets.scrollSprite.drawFrame(2, Game.cameraX + 30, Game.cameraY + 43, 0, 3, graphics);
                }
                inputA.drawEditor(graphics);
                Game.resetClip(graphics);
                inputB.drawEditor(graphics);
                break;
            case 1: {
                BitmapFont.glyphFonts[0].drawString(graphics, strings[22], Game.cameraX - 15, Game.cameraY - 50, 0);
                graphics.setColor(0xFFFFFF);
                graphics.drawRect(Game.cameraX - 50, Game.cameraY - 35, 17, 17);
                graphics.drawRect(Game.cameraX - 8, Game.cameraY - 35, 17, 17);
                graphics.drawRect(Game.cameraX + 35, Game.cameraY - 35, 17, 17);
                BitmapFont.glyphFonts[0].drawString(graphics, strings[23], Game.cameraX - 15, Game.cameraY - 8, 0);
                graphics.setColor(0xFFFFFF);
                graphics.drawRect(Game.cameraX - 50, Game.cameraY + 7, 17, 17);
                graphics.drawRect(Game.cameraX - 8, Game.cameraY + 7, 17, 17);
                graphics.drawRect(Game.cameraX + 35, Game.cameraY + 7, 17, 17);
                graphics.fillRect(Game.cameraX - 65, Game.cameraY + 33, 135, 1);
                Graphics innerGraphics = graphics;
                Session2 session = this;
                // Clips drawing to a 125 by 26 window under the divider and shifts it by
                // -scrollOffset, so each slot sits at idx * 23 in strip coordinates.
                innerGraphics.setClip(Game.cameraX - 60, Game.cameraY + 35, 125, 26);
                innerGraphics.translate(-scrollOffset, 0);
                for (int idx = 0; idx < Game.display.currentMenu.slotCount(); idx++) {
                    SpriteCache.sheet.drawFrame(idx, idx * 23 + 11 + Game.cameraX - 60, Game.cameraY + 48, 0, 3, innerGraphics);
                    innerGraphics.drawImage(GameAssets.heartSmallImage, idx * 23 + 11 + Game.cameraX - 60, Game.cameraY + 48, 3);
                    // Each slot shows its value from BattleUnit.actionTable in a small digit font,
                    // near the slot's lower right.
                    BitmapFont.digitFonts[1].drawString(innerGraphics, String.valueOf(BattleUnit.actionTable[idx]), idx * 23 + 23 - 4 + Game.cameraX - 60, Game.cameraY + 48 + 5, 1);
                }
                // The red cursor box shows on 6 of every 10 ticks, when the tick modulo 10 is
                // 4..9, so it blinks while the strip row is selected.
                if (session.phaseTimer == 1 && Game.tick % 10 > 3) {
                    innerGraphics.setColor(0xFA1111);
                    innerGraphics.drawRect(session.cursor * 23 + Game.cameraX - 60, Game.cameraY + 38, 21, 21);
                }
                Game.resetClip(innerGraphics);
                // Left x positions of the three boxes in each row, shared by the upper and lower
                // rows.
                int[] xs = new int[3];
                xs[0] = Game.cameraX - 51;
                xs[1] = Game.cameraX - 9;
                xs[2] = Game.cameraX + 34;
                int[] xsAlias = xs;
                if (session.colOffsets != null) {
                    for (int idx = 0; idx < session.colOffsets.length; idx++) {
                        if (session.colOffsets[idx] != -1) {
                            SpriteCache.sheet.drawFrame(session.colOffsets[idx], xsAlias[idx], Game.cameraY - 36, 0, 0, innerGraphics);
                        }
                    }
                }
                if (session.rowOffsets == null) {
                    break;
                }
                for (int idx = 0; idx < session.rowOffsets.length; idx++) {
                    if (session.rowOffsets[idx] != -1) {
                        SpriteCache.sheet.drawFrame(session.rowOffsets[idx], xsAlias[idx], Game.cameraY + 6, 0, 0, innerGraphics);
                    }
                }
                break;
            }
            case 2:
                BitmapFont.glyphFonts[0].drawString(graphics, strings[24], Game.cameraX - 60, Game.cameraY - 45, 0);
                // Each of the four rows marks its frame when phaseTimer equals its number (1 to 4)
                // and adds frame 2 when its flag is on.
                GameAssets.scrollSprite.drawFrame(phaseTimer == 1 ? 1 : 0, Game.cameraX + 30, Game.cameraY - 38, 0, 3, graphics);
                if (optionUp) {
                    GameAssets.scrollSprite.drawFrame(2, Game.cameraX + 30, Game.cameraY - 38, 0, 3, graphics);
                }
                BitmapFont.glyphFonts[0].drawString(graphics, strings[25], Game.cameraX - 60, Game.cameraY - 25, 0);
                GameAssets.scrollSprite.drawFrame(phaseTimer == 2 ? 1 : 0, Game.cameraX + 30, Game.cameraY - 18, 0, 3, graphics);
                if (optionDown) {
                    GameAssets.scrollSprite.drawFrame(2, Game.cameraX + 30, Game.cameraY - 18, 0, 3, graphics);
                }
                BitmapFont.glyphFonts[0].drawString(graphics, strings[26], Game.cameraX - 60, Game.cameraY - 5, 0);
                GameAssets.scrollSprite.drawFrame(phaseTimer == 3 ? 1 : 0, Game.cameraX + 30, Game.cameraY + 2, 0, 3, graphics);
                if (optionLeft) {
                    GameAssets.scrollSprite.drawFrame(2, Game.cameraX + 30, Game.cameraY + 2, 0, 3, graphics);
                }
                BitmapFont.glyphFonts[0].drawString(graphics, strings[27], Game.cameraX - 60, Game.cameraY + 15, 0);
                GameAssets.scrollSprite.drawFrame(phaseTimer == 4 ? 1 : 0, Game.cameraX + 30, Game.cameraY + 22, 0, 3, graphics);
                if (optionConfirm) {
                    GameAssets.scrollSprite.drawFrame(2, Game.cameraX + 30, Game.cameraY + 22, 0, 3, graphics);
                }
                break;
        }
        super.render(graphics);
    }

    // Cursor slots that need an extra table check, one group per stage.
    private boolean isTileInSet() {
        // Only stage 2 has four slots (4 to 7); every other stage has slots 4 and 5. The stage
        // indexes this table, so it must be in 0..4.
        byte[][] groups = new byte[5][];
        byte[] group1 = new byte[2];
        group1[0] = 4;
        group1[1] = 5;
        groups[0] = group1;
        byte[] group2 = new byte[2];
        group2[0] = 4;
        group2[1] = 5;
        groups[1] = group2;
        byte[] group3 = new byte[4];
        group3[0] = 4;
        group3[1] = 5;
        group3[2] = 6;
        group3[3] = 7;
        groups[2] = group3;
        byte[] group4 = new byte[2];
        group4[0] = 4;
        group4[1] = 5;
        groups[3] = group4;
        byte[] group5 = new byte[2];
        group5[0] = 4;
        group5[1] = 5;
        groups[4] = group5;
        byte[][] groupsAlias = groups;
        // Returns true when the cursor equals a slot in the current stage's group. Example: stage
        // 2 with cursor 6 is true, while stage 0 with cursor 6 is false.
        for (int idx = 0; idx < groupsAlias[Game.display.currentMenu.stage].length; idx++) {
            if (cursor == groupsAlias[Game.display.currentMenu.stage][idx]) {
                return true;
            }
        }
        return false;
    }

    /**
     * Shows three choices whose labels end in 1, 3 and 5 (1 + 2 * index); each choice passes the
     * flag, its index and the slot value to a ValueSetter.
     */
    private void buildLevelMenu(int value, boolean usePrimary) {
        Vector entries = new Vector();
        for (int index = 0; index < 3; index++) {
            entries.addElement(new BaseItem(strings[28] + (1 + (index << 1)), new ValueSetter(this, usePrimary, index, value)));
        }
        Game.hud.showMenu(entries, 2);
    }

    /**
     * Shows an error and stops if either editor is empty or either number is over 100; a parse
     * failure lands in the catch and shows a third message.
     */
    public static void loadOptions(Session2 session) {
        try {
            if (session.inputA.getText().equals("") || session.inputB.getText().equals("")) {
                Game.showMessage(strings[29]);
                return;
            }
            if (Integer.parseInt(session.inputA.getText()) > 100 || Integer.parseInt(session.inputB.getText()) > 100) {
                Game.showMessage(strings[30]);
                return;
            }
            Vector entries = new Vector();
            String[] defaultNames = new String[3];
            defaultNames[0] = strings[31];
            defaultNames[1] = strings[32];
            defaultNames[2] = strings[33];
            String[] activeNames = defaultNames;
            // A fourth choice is added when auto or combat is on; each choice passes its position
            // as its index to IndexedAction.
            if (MapScreen.autoEnabled || MapScreen.inCombat) {
                String[] alternateNames = new String[4];
                alternateNames[0] = strings[31];
                alternateNames[1] = strings[32];
                alternateNames[2] = strings[33];
                alternateNames[3] = strings[34];
                activeNames = alternateNames;
            }
            for (int idx = 0; idx < activeNames.length; idx++) {
                entries.addElement(new BaseItem(activeNames[idx], new IndexedAction(session, idx)));
            }
            Game.hud.showMenu(entries, 2);
            return;
        } catch (Exception ex) {
            Game.showMessage(strings[35]);
            return;
        }
    }

    /**
     * On page 0 this toggles the help flag. On page 2 it toggles the option on the current row,
     * and the fourth option sets or clears the other three together.
     */
    public static void toggleOption(Session2 session) {
        if (session.phase == 0) {
            session.showHelp = !session.showHelp;
            return;
        }
        if (session.phase == 2) {
            switch (session.phaseTimer) {
                case 1:
                    session.optionUp = !session.optionUp;
                    break;
                case 2:
                    session.optionDown = !session.optionDown;
                    break;
                case 3:
                    session.optionLeft = !session.optionLeft;
                    break;
                case 4:
                    session.optionConfirm = !session.optionConfirm;
                    // The last option switches the other three along with it.
                    if (session.optionConfirm) {
                        session.optionUp = true;
                        session.optionDown = true;
                        session.optionLeft = true;
                    } else {
                        session.optionUp = false;
                        session.optionDown = false;
                        session.optionLeft = false;
                    }
                    break;
            }
            // After any toggle, the confirm flag is recomputed to be on only when the other three
            // are all on. Example: with up and down on, turning left on also turns confirm on.
            if (session.optionUp && session.optionDown && session.optionLeft) {
                session.optionConfirm = true;
            } else {
                session.optionConfirm = false;
            }
        }
    }

    /**
     * A slot whose table value is -1 shows a message and stops here.
     */
    public static void selectItem(Session2 session) {
        if (BattleUnit.actionTable[session.cursor] == -1) {
            Game.showMessage(strings[36]);
            return;
        }
        new Vector();
        boolean inSet = false;
        boolean flagState = session.isTileInSet();
        if (flagState) {
            // For a slot in the stage's group, the matching byteGridD entry is looked up at cursor
            // - 4; if that entry is -1, the method ends without a message.
            inSet = ResourceTables.byteGridD[Game.display.currentMenu.stage][session.cursor - 4] == -1;
        }
        if (!inSet) {
            // A positive value opens the level menu, except for slot 6 on stage 2, which shows a
            // message instead; a value of 0 or below shows a different message.
            if (BattleUnit.actionTable[session.cursor] > 0) {
                if (Game.display.currentMenu.stage != 2) {
                    session.buildLevelMenu(session.cursor, flagState);
                } else {
                    if (session.cursor == 6) {
                        Game.showMessage(strings[37]);
                        return;
                    }
                    session.buildLevelMenu(session.cursor, flagState);
                }
            } else {
                Game.showMessage(strings[38]);
            }
        }
    }

    /**
     * Fills the 39-entry string table and resets the two numbers to 80, lastTick to 1 and the
     * title to empty.
     */
    public static void initStatics() {
        strings = new String[39];
        decodeStrings121("", 48287, strings, 0);
        "".toCharArray()[12] ^= 16933;
        int seed = 0x794E7519;
        firstValue = 80;
        secondValue = 80;
        lastTick = 1;
        title = "";
    }

    /**
     * Returns the index itself for 1 to 5 and 0 for any other value.
     */
    private static int sizeForIndex(int index) {
        switch (index) {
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

    // Unmasks the packed table, then splits it into length-prefixed strings stored from offset on.
    private static void decodeStrings121(String input, int key, String[] target, int offset) {
        // Each char is XORed with the key and one of seven masks picked by its position modulo 7;
        // then the buffer is read as a run of records, each holding a length char followed by that
        // many chars.
        char[] chars = input.toCharArray();
        for (int pos = 0; pos < chars.length; pos++) {
            int mask;
            switch (pos % 7) {
                case 0:
                    mask = 51479;
                    break;
                case 1:
                    mask = 44529;
                    break;
                case 2:
                    mask = 30881;
                    break;
                case 3:
                    mask = 20450;
                    break;
                case 4:
                    mask = 25208;
                    break;
                case 5:
                    mask = 61865;
                    break;
                default:
                    mask = 4173;
                    break;
            }
            chars[pos] ^= key ^ mask;
        }
        int pos = 0;
        int outIndex = offset;
        while (pos < chars.length) {
            char len = chars[pos];
            pos++;
            // Each record becomes an interned string stored at the next slot of target, so the
            // input must hold no more records than the slots left after offset.
            target[outIndex] = new String(chars, pos, len).intern();
            pos += len;
            outIndex++;
        }
    }

    /**
     * Has an empty body, so calling it changes no state.
     */
    public static void clears() {
    }
}
