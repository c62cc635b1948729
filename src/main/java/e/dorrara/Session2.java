/*
 * Drives a settings screen with three pages and an in-play panel that describes the current
 * action, both drawn over the shared game display. When inPlay is false, update reads
 * Game.keyStates to move a row cursor (selIndex) and a page index (state), swaps the soft keys for
 * each row, and sets scroll targets that paint uses to lay out the chosen page. When inPlay is
 * true, left and right keys or pointer taps cycle GameWorld.actionType, and buildMenu rewraps the
 * hint text that paint draws. The static callbacks startGame, toggleOption and selectItem act on a
 * given instance and fill Game.hud with MenuItems. The static grid size (cols, rows) is shared
 * with other code and is written from the two text boxes.
 */
package e.dorrara;

import e.Static;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class Session2 extends GameScreen {
    /**
     * Grid size, copied from the two text boxes by readValues and begin. The static initializer
     * sets both to 80 before any instance exists, so the constructor seeds the boxes with those
     * values.
     */
    public static int cols;
    public static int rows;
    /**
     * Set by begin to the current time in tenths of a second plus 10.
     */
    public static int tickCounter;
    /**
     * Row cursor. Row 0 is the title bar, where left and right change page. Pages 0 and 2 clamp
     * the cursor to 0..4, and page 1 clamps it to 0..1.
     */
    private int selIndex = 0;
    /**
     * Page index 0..2. Left and right on row 0 wrap only between 0 and 1. From 2, right goes to 0
     * and left goes to 1.
     */
    private int state;
    /**
     * Selected tile in the page-1 list. Keys 4 and 6 clamp it to the menu's item count minus one,
     * and it is reset to 0 whenever the list row is not focused.
     */
    private int itemIndex;
    /**
     * When true, paint fills the title bar in its highlight colour. It is true only while the
     * cursor is on row 0.
     */
    private boolean highlighted;
    /**
     * Arrow nudge counters. A left or right step sets one of them to 5, and paint decrements each
     * once per frame, so the arrow is drawn offset for five frames.
     */
    private int shakeX;
    private int shakeY;
    private static String title;
    // Width field
    private TextBox widthField;

    // Height field
    private TextBox heightField;
    /**
     * Toggled by toggleOption on page 0. When set, paint draws a frame-2 marker over the row-3
     * cursor.
     */
    public boolean showHint;
    /**
     * Page-2 toggles. toggleOption keeps optionFour equal to the AND of the other three.
     */
    private boolean optionOne;
    private boolean optionTwo;
    private boolean optionThree;
    private boolean optionFour;

    /**
     * Selects between the action info panel (true) and the paged settings (false) in update, paint
     * and onHide.
     */
    public boolean inPlay;
    /**
     * begin sets at most one of these three, matching startState 0, 2 or 1.
     */
    public boolean hintLeft;
    public boolean hintMid;
    public boolean hintRight;

    private MenuItem subMenuA;
    private MenuItem subMenuB;
    private MenuItem mainMenu;
    private MenuItem inputMenu;
    // Scroll state for list (inventory / item picker)
    private static int scrollPos;
    /**
     * scrollOffset is the drawn list offset, which onHide eases toward scrollPos. scrollVel keeps
     * the low 4 bits left over from each easing step. scrollMax is the largest allowed offset,
     * recomputed on page 1.
     */
    private static int scrollOffset;
    private static int scrollVel;
    private static int scrollDelta;
    private static int scrollMax;

    /**
     * When set, paint draws a frame-2 marker over the row-4 cursor on page 0.
     */
    public static boolean showExtra;

    /**
     * Action names and hints, indexed by GameWorld.actionType, five entries each, so actionType
     * must stay within 0..4.
     */
    private String[] menuNames;
    private String[] menuHints;
    /**
     * Hint text for the current action, wrapped into lines by buildMenu. Paint reads it in play
     * mode, so buildMenu must run before the first in-play paint.
     */
    private String[] wrappedLines;

    public byte selectedSlot;
    /**
     * Tile indices for the three slot boxes on page 1. yOffsets fills the top row and xOffsets
     * fills the bottom row.
     */
    public int[] xOffsets;
    public int[] yOffsets;



    /**
     * Fills the name and hint arrays from string-table entries 1–10 and creates two 30×20 text
     * boxes seeded with the current cols and rows. It also builds one MenuItem per action class,
     * each holding this screen. mainMenu starts as the center soft key and there is no right soft
     * key.
     */
    public Session2() {
        menuNames = new String[5];
        menuNames[0] = stringTable[1];
        menuNames[1] = stringTable[2];
        menuNames[2] = stringTable[3];
        menuNames[3] = stringTable[4];
        menuNames[4] = stringTable[5];
        menuHints = new String[5];
        menuHints[0] = stringTable[6];
        menuHints[1] = stringTable[7];
        menuHints[2] = stringTable[8];
        menuHints[3] = stringTable[9];
        menuHints[4] = stringTable[10];
        // -1 marks an empty slot
        xOffsets = new int[]{-1, -1, -1};
        yOffsets = new int[]{-1, -1, -1};
        widthField = new TextBox();
        widthField.width = 30;
        widthField.height = 20;
        widthField.active = false;
        widthField.setInputMode(1);
        widthField.setText(String.valueOf(Session2.cols));
        heightField = new TextBox();
        heightField.width = 30;
        heightField.height = 20;
        heightField.active = false;
        heightField.setInputMode(1);
        heightField.setText(String.valueOf(Session2.rows));
        // Chained assignment: mainMenu is created and installed as the center soft key in one
        // step.
        centerSoftKey = mainMenu = new MenuItem("", new MainMenuAction(this));
        subMenuA = new MenuItem("", new SubMenuAAction(this));
        subMenuB = new MenuItem("", new SubMenuBAction(this));
        inputMenu = new MenuItem("", new InputMenuAction(this));
        leftSoftKey = new MenuItem(stringTable[11], new SettingsLeftKeyAction(this));
        rightSoftKey = null;
    }

    /**
     * Parses both boxes into cols and rows and swallows any parse failure. If the width parses but
     * the height does not, cols is updated and rows keeps its old value.
     */
    public final void readValues() {
        try {
            Session2.cols = Integer.parseInt(this.widthField.getText());
            Session2.rows = Integer.parseInt(this.heightField.getText());
        } catch (Exception ex) {
        }
    }

    /**
     * Resets the cursor through onShow. The label is written to whichever item is the center key
     * at that moment, before mainMenu replaces it. The screen then leaves play mode.
     */
    public final void activate() {
        onShow();
        centerSoftKey.label = stringTable[0];
        centerSoftKey = mainMenu;
        inPlay = false;
        super.activate();
    }

    /**
     * Maps startState to GameWorld flags: 0 means combat only, 1 means auto-fire only, 2 means
     * both, and any other value means neither. autoAttackRequested then mirrors inCombat.
     */
    public final void begin(int startState) {
        hintLeft = false;
        hintRight = false;
        hintMid = false;

        if (startState == 0) {
            hintLeft = true;
            GameWorld.inCombat = true;
            GameWorld.autoFire = false;
        } else if (startState == 1) {
            hintMid = true;
            GameWorld.inCombat = false;
            GameWorld.autoFire = true;
        } else if (startState == 2) {
            hintRight = true;
            GameWorld.inCombat = true;
            GameWorld.autoFire = true;
        } else {
            GameWorld.inCombat = false;
            GameWorld.autoFire = false;
        }
        GameWorld.autoAttackRequested = GameWorld.inCombat;

        // Unlike readValues, these parses have no catch, so non-numeric box text throws out of
        // begin before the timers are set.
        cols = Integer.parseInt(widthField.getText());
        rows = Integer.parseInt(heightField.getText());

        // With a clock of 1,000,000 ms, tickCounter becomes 10,000 + 10 = 10,010 and frameStamp
        // becomes 1,000 + 1 = 1,001.
        tickCounter = (int) (System.currentTimeMillis() / 100) + 10;
        GameWorld.frameStamp = (int) (System.currentTimeMillis() / 1000) + 1;

        Game.display.refresh();

        // Runs after refresh, so the home position is taken from the menu's refreshed id position.
        if (GameWorld.inCombat) {
            Game.display.currentMenu.homeX = Game.display.currentMenu.idX;
            Game.display.currentMenu.homeY = Game.display.currentMenu.idY;
        }
    }

    /**
     * Eases the list scroll and updates the text boxes, but only outside play mode.
     */
    public final void onHide() {
        Game.display.onHide();
        if (!inPlay) {
            if (scrollPos != scrollOffset) {
                // Shift binds looser than subtraction, so this is (scrollPos − scrollOffset) × 4.
                // With scrollPos 100, offset 0 and vel 0: vel becomes 400, the offset moves by
                // 400>>4 = 25, and vel keeps 400&15 = 0. The next call moves by 300>>4 = 18 and
                // keeps 12, so each call closes about a quarter of the gap.
                scrollDelta = scrollPos - scrollOffset << 2;
                scrollOffset += (scrollVel += scrollDelta) >> 4;
                scrollVel &= 15;
            }
            // Once the eased offset is within 15 px and has gone below 0, the target snaps to 0.
            // The next check snaps the target to scrollMax within 10 px above it.
            if (Math.abs(scrollPos - scrollOffset) < 15
                && scrollOffset < 0) {
                scrollPos = 0;
            }
            if (Math.abs(scrollPos - scrollOffset) < 10
                && scrollOffset > scrollMax) {
                scrollPos = scrollMax;
            }
            widthField.update();
            heightField.update();
        }
        super.onHide();
    }

    /**
     * Places both text boxes at the camera x, 50 and 25 px above the camera y. Returns to page 0,
     * row 0 with both boxes inactive and the title highlighted.
     */
    public final void onShow() {
        heightField.x = widthField.x = Game.cameraX;
        widthField.y = Game.cameraY - 50;
        heightField.y = Game.cameraY - 25;
        selIndex = 0;
        state = 0;
        widthField.active = false;
        heightField.active = false;
        highlighted = true;
    }

    /**
     * Processes input each tick, then calls the base update.
     */
    public final void update() {
        if (inPlay) {
            boolean hitHeader = false;
            boolean hitKey = false;
            // Splits a 150×30 strip 80 px above the view centre into a left half and a right half.
            if (Game.isPointerIn(Game.viewWidth / 2 - 75, Game.viewHeight / 2 - 80, 75, 30)) {
                hitHeader = true;
            } else if (Game.isPointerIn(Game.viewWidth / 2, Game.viewHeight / 2 - 80, 75, 30)) {
                hitKey = true;
            }
            // A latched tap is turned into a left (4) or right (6) key press and the latch is
            // cleared, so one tap gives exactly one step.
            if (Game.keyLatched) {
                if (hitHeader) {
                    Game.keyStates[4] = true;
                    Game.keyLatched = false;
                } else if (hitKey) {
                    Game.keyStates[6] = true;
                    Game.keyLatched = false;
                }
            }

            // Wraps actionType through 0..4 in either direction: 0 minus one gives 4, and 4 plus
            // one gives 0. Each step rewraps the hint and nudges the matching arrow.
            if (Game.keyStates[4]) {
                Game.keyStates[4] = false;
                GameWorld.actionType--;
                if (GameWorld.actionType < 0) {
                    GameWorld.actionType = (byte) (menuNames.length - 1);
                }
                buildMenu();
                shakeX = 5;
            } else if (Game.keyStates[6]) {
                Game.keyStates[6] = false;
                GameWorld.actionType++;
                if (GameWorld.actionType > menuNames.length - 1) {
                    GameWorld.actionType = 0;
                }
                buildMenu();
                shakeY = 5;
            }
        } else {
            switch (state) {
                // Key 2 decrements selIndex and key 8 increments it. Returning to row 0 restores
                // mainMenu, deactivates both boxes and drops the right soft key.
                case 0:
                    title = stringTable[12];
                    if (Game.keyStates[2]) {
                        selIndex--;
                        if (selIndex == 0) {
                            highlighted = true;
                            widthField.active = false;
                            heightField.active = false;
                            centerSoftKey.label = stringTable[0];
                            centerSoftKey = mainMenu;
                            rightSoftKey = null;
                        }
                        if (selIndex < 0) {
                            selIndex = 0;
                        }
                    } else if (Game.keyStates[8]) {
                        highlighted = false;
                        selIndex++;
                        if (selIndex > 4) {
                            selIndex = 4;
                        }
                    }
                    // Row 1 edits the width box, row 2 the height box, row 3 uses subMenuA and row
                    // 4 uses subMenuB. The right soft key becomes the active box's font item.
                    if (selIndex == 1) {
                        widthField.active = true;
                        heightField.active = false;
                        rightSoftKey = widthField.font;
                    } else if (selIndex == 2) {
                        widthField.active = false;
                        heightField.active = true;
                        rightSoftKey = heightField.font;
                        centerSoftKey.label = stringTable[0];
                        centerSoftKey = mainMenu;
                    } else if (selIndex == 3) {
                        widthField.active = false;
                        heightField.active = false;
                        centerSoftKey.label = stringTable[0];
                        centerSoftKey = subMenuA;
                    } else if (selIndex == 4) {
                        widthField.active = false;
                        heightField.active = false;
                        centerSoftKey.label = stringTable[0];
                        centerSoftKey = subMenuB;
                    }
                    break;
                case 1:
                    title = stringTable[13];
                    // The list uses a 23 px pitch. With 8 items, scrollMax = 184 − 114 = 70. With
                    // 4 items the result is negative and is clamped to 0.
                    scrollMax = Game.display.currentMenu.countItems() * 23 - 114;
                    if (scrollMax < 0) {
                        scrollMax = 0;
                    }
                    if (Game.keyStates[2]) {
                        selIndex -= 1;
                        if (selIndex < 0) {
                            selIndex = 0;
                        }
                        if (selIndex == 0) {
                            highlighted = true;
                            centerSoftKey = mainMenu;
                            centerSoftKey.label = stringTable[0];
                            centerSoftKey = mainMenu;
                        }
                    } else if (Game.keyStates[8]) {
                        selIndex += 1;
                        highlighted = false;
                        if (selIndex > 1) {
                            selIndex = 1;
                        }
                        // On the list row the center key is inputMenu with an empty label, and key
                        // 5 fires its listener directly.
                        if (selIndex == 1) {
                            centerSoftKey = inputMenu;
                            centerSoftKey.label = "";
                        }
                    }
                    if (selIndex == 1) {
                        if (Game.keyStates[4]) {
                            itemIndex--;
                            if (itemIndex < 0) {
                                itemIndex = 0;
                            }
                        } else if (Game.keyStates[6]) {
                            itemIndex += 1;
                            if (itemIndex > Game.display.currentMenu.countItems() - 1) {
                                itemIndex = Game.display.currentMenu.countItems() - 1;
                            }
                        } else if (Game.keyStates[5]) {
                            centerSoftKey.listener.execute();
                        }
                    }
                    break;
                case 2:
                    title = stringTable[14];
                    // The row-0 label depends on the mode: entry 16 when neither combat nor
                    // auto-fire is on, otherwise entry 15.
                    if (Game.keyStates[2]) {
                        selIndex -= 1;
                        if (selIndex == 0) {
                            highlighted = true;
                            centerSoftKey.label = (!GameWorld.inCombat && !GameWorld.autoFire)
                                    ? stringTable[16]
                                    : stringTable[15];
                            centerSoftKey = mainMenu;
                        }
                        if (selIndex < 0) {
                            selIndex = 0;
                        }
                    } else if (Game.keyStates[8]) {
                        highlighted = false;
                        selIndex += 1;
                        if (selIndex == 1) {
                            centerSoftKey = subMenuA;
                            centerSoftKey.label = stringTable[0];
                        }
                        if (selIndex > 4) {
                            selIndex = 4;
                        }
                    }
                    break;
            }

            // Page switching happens only on row 0. It runs after the per-page block, so a key
            // press that moved the cursor to row 0 in the same tick can also switch pages.
            if (selIndex == 0) {
                if (Game.keyStates[4]) {
                    state -= 1;
                    shakeX = 5;
                    if (state < 0) {
                        state = 1;
                    }
                } else if (Game.keyStates[6]) {
                    state += 1;
                    shakeY = 5;
                    if (state > 1) {
                        state = 0;
                    }
                }
            }

            // Centres the selected tile. With itemIndex 5: 5×23 − 57 = 58, then clamped to
            // 0..scrollMax.
            if (state == 1 && selIndex == 1) {
                scrollPos = (itemIndex % Game.display.currentMenu.countItems()) * 23 - 57;
                if (scrollPos < 0) {
                    scrollPos = 0;
                }
                if (scrollPos > scrollMax) {
                    scrollPos = scrollMax;
                }
            } else {
                // Leaving the list row resets the scroll target, the drawn offset and the
                // selection.
                scrollPos = 0;
                scrollOffset = 0;
                itemIndex = 0;
            }
        }

        super.update();
    }

    /**
     * An active text box sees the key first. The base class handles the key only if no box
     * consumed it.
     */
    public final boolean handleKey(int key) {
        boolean active;
        boolean consumed;
        if (widthField.active) {
            if (active = widthField.keyPressed(key)) {
                return true;
            }
        } else if (heightField.active
                && (consumed = heightField.keyPressed(key))) {
            return true;
        }

        return super.handleKey(key);
    }

    /**
     * Wraps the current action's hint to 135 px and replaces all three soft keys with info-panel
     * actions. Update calls it after each actionType change.
     */
    public final void buildMenu() {
        wrappedLines = BitmapFont.fonts[0].wrapText(menuHints[GameWorld.actionType], 135);
        centerSoftKey = new MenuItem(stringTable[0], new InfoCenterKeyAction(this));
        rightSoftKey = new MenuItem(stringTable[11], new InfoRightKeyAction(this));
        leftSoftKey = new MenuItem("", new EmptyAction(this));
    }

    /**
     * The shared display is drawn first, so this screen always paints on top of it.
     */
    public final void paint(Graphics g) {
        Game.display.paint(g);

        if (shakeX > 0) {
            shakeX--;
        }
        if (shakeY > 0) {
            shakeY--;
        }

        if (inPlay) {
            // In play mode: a 160×160 panel centred in the view, with arrows on both sides of the
            // action name and the hint lines below it.
            GameResources.drawTiledHeader(g, Game.viewWidth / 2 - 80, Game.viewHeight / 2 - 80, 160, 160);

            // Header icon
            g.drawImage(GameResources.headerImage, Game.viewWidth / 2 - 65 - shakeX, Game.viewHeight / 2 - 66, 3);
            // Transform 2 is TRANS_MIRROR, so the 11×7 arrow region is drawn flipped. Anchor 3
            // (HCENTER|VCENTER) centres it on the point.
            g.drawRegion(GameResources.headerImage,
                    0, 0, 11, 7,
                    2,
                    Game.viewWidth / 2 + 65 + shakeY,
                    Game.viewHeight / 2 - 66,
                    3);

            BitmapFont.fonts[0].drawString(g,
                    menuNames[GameWorld.actionType],
                    Game.viewWidth / 2, Game.viewHeight / 2 - 73, 2);

            // Hint lines are spaced by GameScreen.panelWidth pixels.
            for (int i = 0; i < wrappedLines.length; i++) {
                BitmapFont.fonts[0].drawString(g, wrappedLines[i],
                        Game.viewWidth / 2 - 72,
                        Game.viewHeight / 2 - 50 + i * GameScreen.panelWidth,
                        0);
            }

            // Returns after the base paint so that none of the settings pages are drawn in play
            // mode.
            super.paint(g);
            return;
        }


        // Shifts the origin for every later draw in this call, so the header coordinates below are
        // relative to the panel's top-left corner.
        g.translate(Game.cameraX - 70, Game.cameraY - 80);

        GameResources.drawTiledHeader(g, 2, 2, 140, 145);
        // Header icon
        g.drawImage(GameResources.headerImage, 13 - shakeX, 16, 3);
        g.drawRegion(GameResources.headerImage,
                0, 0, 11, 7,
                2,
                127 + shakeY,
                17,
                3);
        // Two overlapping grey rectangles, each one pixel narrower on a different axis, form a
        // border with cut corners around the title fill.
        g.setColor(0x797B79);
        g.fillRect(27, 8, 88, 16);
        g.fillRect(26, 9, 90, 14);
        g.setColor(highlighted ? 0x7793 : 0x242424);
        g.fillRect(27, 9, 88, 14);
        BitmapFont.fonts[0].drawString(g, title, 72, 9, 2);
        Game.drawOverlay(g);
        switch (state) {
            case 0:
                BitmapFont.fonts[0].drawString(g, stringTable[17],
                        Game.cameraX - 60, Game.cameraY - 45, 0);
                BitmapFont.fonts[0].drawString(g, stringTable[18],
                        Game.cameraX - 60, Game.cameraY - 20, 0);
                BitmapFont.fonts[0].drawString(g, stringTable[19],
                        Game.cameraX + 45, Game.cameraY - 45, 1);
                BitmapFont.fonts[0].drawString(g, stringTable[19],
                        Game.cameraX + 45, Game.cameraY - 20, 1);

                g.setColor(16777215);
                g.fillRect(Game.cameraX - 65, Game.cameraY + 5, 135, 1);

                // Rows 3 and 4 draw cursor frame 1 when selected and frame 0 otherwise. Frame 2 is
                // drawn on top when the row's flag is set.
                BitmapFont.fonts[0].drawString(g, stringTable[20],
                        Game.cameraX - 60, Game.cameraY + 15, 0);
                GameResources.cursorSprite.drawCursor(
                        selIndex == 3 ? 1 : 0,
                        Game.cameraX + 30,
                        Game.cameraY + 23, 0, 3, g);

                BitmapFont.fonts[0].drawString(g, stringTable[21],
                        Game.cameraX - 60, Game.cameraY + 35, 0);

                GameResources.cursorSprite.drawCursor(
                        selIndex == 4 ? 1 : 0,
                        Game.cameraX + 30,
                        Game.cameraY + 43, 0, 3, g);
                if (showHint) {
                    GameResources.cursorSprite.drawCursor(
                            2,
                            Game.cameraX + 30,
                            Game.cameraY + 23,
                            0,
                            3,
                            g);
                }
                if (Session2.showExtra) {
                    GameResources.cursorSprite.drawCursor(
                            2,
                            Game.cameraX + 30,
                            Game.cameraY + 43,
                            0,
                            3,
                            g);
                }

                // The text boxes are painted last so they sit over the labels.
                widthField.paint(g);
                Game.drawOverlay(g);
                heightField.paint(g);
                break;
            case 1: {
                BitmapFont.fonts[0].drawString(g, stringTable[22],
                        Game.cameraX - 15, Game.cameraY - 50, 0);

                // Two rows of three 17×17 slot boxes.
                g.setColor(16777215);
                g.drawRect(Game.cameraX - 50, Game.cameraY - 35, 17, 17);
                g.drawRect(Game.cameraX - 8, Game.cameraY - 35, 17, 17);
                g.drawRect(Game.cameraX + 35, Game.cameraY - 35, 17, 17);

                BitmapFont.fonts[0].drawString(
                        g, stringTable[23],
                        Game.cameraX - 15,
                        Game.cameraY - 8, 0);

                g.setColor(16777215);
                g.drawRect(Game.cameraX - 50, Game.cameraY + 7, 17, 17);
                g.drawRect(Game.cameraX - 8, Game.cameraY + 7, 17, 17);
                g.drawRect(Game.cameraX + 35, Game.cameraY + 7, 17, 17);

                g.fillRect(Game.cameraX - 65, Game.cameraY + 33, 135, 1);

                Graphics gs = g;
                // Clip for scrollable list
                gs.setClip(Game.cameraX - 60, Game.cameraY + 35, 125, 26);
                gs.translate(-scrollOffset, 0);

                // Paint visible icons / labels in item list
                for (int i = 0; i < Game.display.currentMenu.countItems(); i++) {
                    // Each tile is drawn at a 23 px pitch with a background image and the number
                    // from Actor.frameTable for that index.
                    SpriteStore.frameSet.drawTile(
                            i,
                            i * 23 + 11 + Game.cameraX - 60,
                            Game.cameraY + 48,
                            0, 3, gs);

                    gs.drawImage(GameResources.bgImage,
                            i * 23 + 11 + Game.cameraX - 60,
                            Game.cameraY + 48, 3);
                    BitmapFont.bankFonts[1].drawString(gs,
                            String.valueOf(Actor.frameTable[i]),
                            i * 23 + 23 - 4 + Game.cameraX - 60, Game.cameraY + 48 + 5, 1);
                }
                // Blinking selection frame
                if (selIndex == 1 && Game.frameTick % 10 > 3) {
                    gs.setColor(0xFA1111);
                    gs.drawRect(itemIndex * 23 + Game.cameraX - 60, Game.cameraY + 38,
                            21, 21);
                }

                Game.drawOverlay(gs);
                {
                    // Slot x positions, each one pixel left of its box. Slots holding −1 are
                    // skipped.
                    int[] xs = new int[3];
                    xs[0] = Game.cameraX - 51;
                    xs[1] = Game.cameraX - 9;
                    xs[2] = Game.cameraX + 34;
                    int[] displayXSlots = xs;
                    if (yOffsets != null) {
                        for (int i = 0; i < yOffsets.length; i++) {
                            if (yOffsets[i] == -1) {
                                continue;
                            }
                            SpriteStore.frameSet.drawTile(
                                    yOffsets[i],
                                    displayXSlots[i],
                                    Game.cameraY - 36,
                                    0,
                                    0, gs);
                        }
                    }
                    if (xOffsets != null) {
                        for (int i = 0; i < xOffsets.length; i++) {
                            if (xOffsets[i] == -1) {
                                continue;
                            }
                            SpriteStore.frameSet.drawTile(
                                    xOffsets[i],
                                    displayXSlots[i],
                                    Game.cameraY + 6,
                                    0, 0, gs);
                        }
                    }

                    break;
                }
            }
            case 2:
                // Page 2: four toggle rows spaced 20 px apart, using the same cursor and marker
                // pattern as page 0.
                BitmapFont.fonts[0].drawString(g, stringTable[24],
                        Game.cameraX - 60, Game.cameraY - 45, 0);
                GameResources.cursorSprite.drawCursor(
                        selIndex == 1 ? 1 : 0,
                        Game.cameraX + 30,
                        Game.cameraY - 38, 0, 3, g);
                if (optionOne) {
                    GameResources.cursorSprite.drawCursor(
                            2,
                            Game.cameraX + 30,
                            Game.cameraY - 38, 0, 3, g);
                }
                BitmapFont.fonts[0].drawString(g, stringTable[25],
                        Game.cameraX - 60, Game.cameraY - 25, 0);
                GameResources.cursorSprite.drawCursor(
                        selIndex == 2 ? 1 : 0,
                        Game.cameraX + 30,
                        Game.cameraY - 18, 0, 3, g);

                if (optionTwo) {
                    GameResources.cursorSprite.drawCursor(2,
                            Game.cameraX + 30,
                            Game.cameraY - 18, 0, 3, g);
                }

                BitmapFont.fonts[0].drawString(g, stringTable[26],
                        Game.cameraX - 60, Game.cameraY - 5, 0);
                GameResources.cursorSprite.drawCursor(
                        selIndex == 3 ? 1 : 0,
                        Game.cameraX + 30,
                        Game.cameraY + 2, 0, 3, g);

                if (optionThree) {
                    GameResources.cursorSprite.drawCursor(2,
                            Game.cameraX + 30,
                            Game.cameraY + 2, 0, 3, g);
                }

                BitmapFont.fonts[0].drawString(g, stringTable[27],
                        Game.cameraX - 60, Game.cameraY + 15, 0);
                GameResources.cursorSprite.drawCursor(
                        selIndex == 4 ? 1 : 0,
                        Game.cameraX + 30,
                        Game.cameraY + 22, 0, 3, g);

                if (optionFour) {
                    GameResources.cursorSprite.drawCursor(2,
                            Game.cameraX + 30,
                            Game.cameraY + 22, 0, 3, g);
                }
                break;
            default:
                break;
        }
        super.paint(g);
    }

    /**
     * Returns true if itemIndex appears in the list for the current form. Form 2 lists 4–7, and
     * forms 0, 1, 3 and 4 list 4 and 5. formIndex must be 0..4.
     */
    private boolean isSafeCell() {
        byte[][] s_buf = new byte[5][];
        s_buf[0] = new byte[]{4, 5};
        s_buf[1] = new byte[]{4, 5};
        s_buf[2] = new byte[]{4, 5, 6, 7};
        s_buf[3] = new byte[]{4, 5};
        s_buf[4] = new byte[]{4, 5};
        byte[][] listIndices = s_buf;
        for (int b = 0; b < listIndices[Game.display.currentMenu.formIndex].length; b++) {
            if (itemIndex == listIndices[Game.display.currentMenu.formIndex][b]) {
                return true;
            }
        }
        return false;
    }

    /**
     * Offers three HUD entries labelled with string 28 followed by 1, 3 and 5 (1 + 2i). Each
     * CellWriter carries isSafe, its position i and the chosen item index.
     */
    private void buildLevelList(int particleArrayIndex, boolean isSafe) {
        Vector items = new Vector();
        int i = 0;
        while (i < 3) {
            items.addElement(new MenuItem(stringTable[28] + (1 + (i << 1)), new CellWriter(this, isSafe, i, particleArrayIndex)));
            i++;
        }
        Game.hud.setItems(items, 2);
    }

    /**
     * Validates the boxes before offering a HUD menu. Empty text gives alert 29, a value above 100
     * gives alert 30, and text that does not parse reaches the catch and gives alert 35.
     */
    public static void startGame(final Session2 session2_this) {
        try {
            if (session2_this.widthField.getText().equals("") || session2_this.heightField.getText().equals("")) {
                Game.showAlert(stringTable[29]);
                return;
            }
            if (Integer.parseInt(session2_this.widthField.getText()) > 100 || Integer.parseInt(session2_this.heightField.getText()) > 100) {
                Game.showAlert(stringTable[30]);
                return;
            }
            Vector vector = new Vector();
            // Entries shown with no combat or auto-fire mode set
            String[] sa0 = {
                    stringTable[31],
                    stringTable[32],
                    stringTable[33]
            };
            // Combat or auto-fire mode adds one more entry
            String[] sa1 = {
                    stringTable[31],
                    stringTable[32],
                    stringTable[33],
                    stringTable[34]
            };
            // Combat or auto-fire adds a fourth entry. For example, auto-fire alone gives 4 items,
            // and neither flag gives 3.
            String[] menuItems = GameWorld.inCombat || GameWorld.autoFire ? sa1 : sa0;
            for (int b = 0; b < menuItems.length; b++) {
                // Each DeferredRemove receives its position b, so entry order decides what each
                // one does.
                vector.addElement(new MenuItem(menuItems[b], new DeferredRemove(session2_this, b)));
            }
            Game.hud.setItems(vector, 2);
        } catch (Exception ex) {
            Game.showAlert(stringTable[35]);
        }
    }

    /**
     * On page 0 this toggles showHint whatever the row. On page 1 it does nothing.
     */
    public static void toggleOption(final Session2 gamescreen_this) {
        if (gamescreen_this.state == 0) {
            gamescreen_this.showHint = (!gamescreen_this.showHint);
        } else if (gamescreen_this.state == 2) {
            switch (gamescreen_this.selIndex) {
                case 1:
                    gamescreen_this.optionOne = (!gamescreen_this.optionOne);
                    break;
                case 2:
                    gamescreen_this.optionTwo = (!gamescreen_this.optionTwo);
                    break;
                case 3:
                    gamescreen_this.optionThree = (!gamescreen_this.optionThree);
                    break;
                // Row 4 sets all three options to its new value.
                case 4:
                    gamescreen_this.optionFour = (!gamescreen_this.optionFour);
                    if (gamescreen_this.optionFour) {
                        gamescreen_this.optionOne = true;
                        gamescreen_this.optionTwo = true;
                        gamescreen_this.optionThree = true;
                    } else {
                        gamescreen_this.optionOne = false;
                        gamescreen_this.optionTwo = false;
                        gamescreen_this.optionThree = false;
                    }
                    break;
                default:
                    break;
            }
            // optionFour is always recomputed as the AND of the other three. For example, turning
            // optionTwo off while all three were on clears optionFour.
            if (gamescreen_this.optionOne && gamescreen_this.optionTwo && gamescreen_this.optionThree) {
                gamescreen_this.optionFour = true;
            } else {
                gamescreen_this.optionFour = false;
            }
        }
    }

    /**
     * An item whose frameTable entry is −1 gives alert 36.
     */
    public static void selectItem(final Session2 session2_this) {
        if (Actor.frameTable[session2_this.itemIndex] == -1) {
            Game.showAlert(stringTable[36]);
            return;
        }
        Vector vector = new Vector();
        boolean isSafeCell = session2_this.isSafeCell();
        byte b = 0;
        if (isSafeCell) {
            // The lists in isSafeCell start at 4, so itemIndex − 4 indexes byteTableC from 0. A −1
            // there makes b 1, and the method then returns without any alert.
            b = LookupTables.byteTableC[Game.display.currentMenu.formIndex][session2_this.itemIndex - 4] == -1 ? (byte) 1 : (byte) 0;
        }
        if (b == 0) {
            // A positive count opens the level list, except item 6 on form 2, which gives alert
            // 37. A count of 0 or below gives alert 38.
            if (Actor.frameTable[session2_this.itemIndex] > 0) {
                if (Game.display.currentMenu.formIndex != 2) {
                    session2_this.buildLevelList(session2_this.itemIndex, isSafeCell);
                } else if (session2_this.itemIndex == 6) {
                    Game.showAlert(stringTable[37]);
                } else {
                    session2_this.buildLevelList(session2_this.itemIndex, isSafeCell);
                }
            } else {
                Game.showAlert(stringTable[38]);
            }
        }
    }

    /**
     * Allocates the 39-entry table, decodes entries into it from index 0, then sets the default
     * grid size, tick counter and title.
     */
    public static void initStringTable() {
        stringTable = new String[39];
        decodeStrings78("", 48287, stringTable, 0);
        "".toCharArray()[12] ^= 16933;
        int i = 0x7B4E0000 | 0x7519;
        cols = 80;
        rows = 80;
        tickCounter = 1;
        title = "";
    }

    private static int codeFor(int id) {
        switch (id) {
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

    /**
     * Each char is XORed with key ^ rot, where rot is one of seven constants chosen by the char's
     * position mod 7. For example, position 9 uses the third constant.
     */
    private static void decodeStrings78(String enc, int key, String[] target, int pos) {
        char[] cipherText = enc.toCharArray();
        int b = 0;
        while (b < cipherText.length) {
            int rot;
            switch (b % 7) {
                case 0:
                    rot = 51479;
                    break;
                case 1:
                    rot = 44529;
                    break;
                case 2:
                    rot = 30881;
                    break;
                case 3:
                    rot = 20450;
                    break;
                case 4:
                    rot = 25208;
                    break;
                case 5:
                    rot = 61865;
                    break;
                default:
                    rot = 4173;
                    break;
            }
            cipherText[b] = (char) (cipherText[b] ^ (key ^ rot));
            b++;
        }
        // Each entry is a length char followed by that many chars
        int chp = 0;
        for (int idx = pos; chp < cipherText.length; idx++) {
            int length = cipherText[chp++];
            target[idx] = new String(cipherText, chp, length).intern();
            chp += length;
        }
    }

    /**
     * Shared by every instance. All labels, titles and alerts in this class are read from it by
     * index.
     */
    private static String[] stringTable;

    public static void clearFields() {

    }

    static {
        // Runs when the class loads, so the string table and the default grid size are ready
        // before any constructor or static callback reads them.
        Static.regClass(277);
        initStringTable();
    }
}
