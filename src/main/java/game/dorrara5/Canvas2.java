/*
 * Drives a three-page options screen and an in-game mode picker over the running game display.
 * Outside a game, update() moves between pages with keys 4 and 6 and between rows with keys 2 and
 * 8, tracked by state and phaseTimer, and swaps the centre soft key to match the focused row;
 * paint() draws the same state. On the second page a horizontal strip of columns scrolls with
 * eased motion, with its target set in update() and the position advanced in onExit(). When inGame
 * is set, keys 4 and 6 (or taps on two boxes) cycle GameWorld.mode2 and loadMenuItems() rewraps
 * the page text. The static handlers are reached through the MenuItem actions built here and work
 * on the fields of the Canvas2 passed to them.
 */
package game.dorrara5;

import f.Static;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class Canvas2 extends BaseScreen {

    /**
     * Last accepted numeric values of the two text fields; they seed the fields' text in the
     * constructor, so a new screen shows the previously applied numbers.
     */
    public static int firstValue;

    public static int secondValue;

    /**
     * Set by selectMode() to the current time in tenths of a second plus 10, which is one second
     * ahead of the moment the mode was chosen.
     */
    public static int frameTime;

    /**
     * Focused row on the current page: 0 is the title bar, and key 8 raises it and key 2 lowers
     * it. Each page clamps it to its own maximum (4 on pages 0 and 2, 1 on page 1).
     */
    private int phaseTimer;

    /**
     * Current page, 0 to 2; keys 4 and 6 wrap it around, but only while phaseTimer is 0.
     */
    private int state;

    /**
     * Selected column in the page 1 strip, kept between 0 and getColumnCount() - 1; update()
     * resets it to 0 whenever page 1's strip row is not focused.
     */
    private int cursor;

    /**
     * True while the title bar has focus; paint() uses it to choose the title box colour.
     */
    private boolean highlighted;

    /**
     * Frames of arrow offset left after a page or mode change; set to 5 and reduced by one in each
     * paint(), so the arrow nudges outward and slides back.
     */
    private int leftBounce;

    private int rightBounce;

    private static String title;

    private TextInputField widthInput;

    private TextInputField heightInput;

    public boolean soundEnabled;

    private boolean rowOneSelected;

    private boolean rowTwoSelected;

    private boolean rowThreeSelected;

    private boolean rowFourSelected;

    public boolean inGame;

    public boolean showFirstPanel;

    public boolean showSecondPanel;

    public boolean showThirdPanel;

    private MenuItem levelCommand;

    private MenuItem resetCommand;

    private MenuItem okCommand;

    private MenuItem clearCommand;

    /**
     * Scroll state of the page 1 strip in pixels: update() sets scrollTarget, and onExit() moves
     * scrollPos toward it, keeping the remainder in scrollVelocity as sixteenths of a pixel.
     */
    private static int scrollTarget;

    private static int scrollPos;

    private static int scrollVelocity;

    private static int scrollDelta;

    /**
     * Largest scroll offset: column count times 23 pixels, minus 114, floored at 0.
     */
    private static int scrollMax;

    public static boolean showGrid;

    private String[] menuLabels;

    private String[] pageLabels;

    private String[] wrappedLines;

    public byte selectedPage;

    /**
     * Three slots of atlas frame indices drawn on page 1; -1 marks an empty slot that paint()
     * skips. sprites fills the lower row and effects the upper row.
     */
    public int[] sprites;

    public int[] effects;

    private static String[] stringTable;

    static {
        // Registration comes before cinitclone(), which fills stringTable; the constructor and
        // every handler read labels from it, so it has to be filled before any instance is built.
        Static.regClass(277);
        cinitclone();
    }

    public final void show() {
        // onEnter() resets focus to the title bar first. The current centre item then gets the
        // label before okCommand replaces it, and inGame is cleared so the options pages show, not
        // the mode picker.
        onEnter();
        centerItem.label = stringTable[0];
        centerItem = okCommand;
        this.inGame = false;
        super.show();
    }

    public final void onEnter() {
        // Both fields share the horizontal centre, and the height field sits 25 pixels below the
        // width field.
        heightInput.left = widthInput.left = Game.centerX;
        widthInput.top = Game.centerY - 50;
        heightInput.top = Game.centerY - 25;
        phaseTimer = 0;
        state = 0;
        widthInput.active = false;
        heightInput.active = false;
        highlighted = true;
    }

    public Canvas2() {
        // Five mode names and five page texts, read by index GameWorld.mode2 in paint() and
        // loadMenuItems(), so both arrays must stay the same length as the range update() wraps
        // mode2 over.
        String[] labels = new String[5];
        labels[0] = stringTable[1];
        labels[1] = stringTable[2];
        labels[2] = stringTable[3];
        labels[3] = stringTable[4];
        labels[4] = stringTable[5];
        menuLabels = labels;
        String[] pages = new String[5];
        pages[0] = stringTable[6];
        pages[1] = stringTable[7];
        pages[2] = stringTable[8];
        pages[3] = stringTable[9];
        pages[4] = stringTable[10];
        pageLabels = pages;
        // Every slot starts at -1, so paint() draws nothing in either row until a slot is filled.
        int[] offsets = new int[3];
        offsets[0] = -1;
        offsets[1] = -1;
        offsets[2] = -1;
        sprites = offsets;
        int[] speeds = new int[3];
        speeds[0] = -1;
        speeds[1] = -1;
        speeds[2] = -1;
        effects = speeds;
        widthInput = new TextInputField();
        widthInput.right = 30;
        widthInput.bottom = 20;
        widthInput.active = false;
        // Both fields use input mode 1, and their text starts from the static values, so on first
        // use they show the cinitclone() defaults of 80.
        widthInput.setInputMode(1);
        widthInput.setText(String.valueOf(firstValue));
        heightInput = new TextInputField();
        heightInput.right = 30;
        heightInput.bottom = 20;
        heightInput.active = false;
        heightInput.setInputMode(1);
        heightInput.setText(String.valueOf(secondValue));
        // okCommand is both the stored command and the initial centre soft key; the other three
        // commands stay unattached until a row focus in update() installs them.
        centerItem = okCommand = new MenuItem("", new ActionRunner2(this));
        levelCommand = new MenuItem("", new SimpleCommand(this));
        resetCommand = new MenuItem("", new FlagToggleTask(this));
        clearCommand = new MenuItem("", new CloseAction3(this));
        leftItem = new MenuItem(stringTable[11], new ScreenUpdater(this));
        rightItem = null;
    }

    /**
     * Both parses share one try block. If the width parses and the height does not, firstValue has
     * already changed and secondValue keeps its old value.
     */
    public final void applyInputs() {
        try {
            firstValue = Integer.parseInt(widthInput.getText());
            secondValue = Integer.parseInt(heightInput.getText());
        } catch (Exception _ex) {
            // invalid input keeps the previous values
        }
    }

    /**
     * Index 0 turns on autoAttack only, 1 turns on autoFollow only, 2 turns on both, and any other
     * index turns both off. Only the first three also raise their matching show*Panel flag.
     */
    public final void selectMode(int index) {
        showFirstPanel = false;
        showThirdPanel = false;
        showSecondPanel = false;
        if (index == 0) {
            showFirstPanel = true;
            GameWorld.autoAttack = true;
            GameWorld.autoFollow = false;
        } else if (index == 1) {
            showSecondPanel = true;
            GameWorld.autoAttack = false;
            GameWorld.autoFollow = true;
        } else if (index == 2) {
            showThirdPanel = true;
            GameWorld.autoAttack = true;
            GameWorld.autoFollow = true;
        } else {
            GameWorld.autoAttack = false;
            GameWorld.autoFollow = false;
        }
        // autoPending mirrors autoAttack as it stands after the branch above.
        GameWorld.autoPending = GameWorld.autoAttack;
        // Unlike applyInputs(), these parses are not guarded, so non-numeric field text makes
        // Integer.parseInt throw NumberFormatException out of this method before the display is
        // shown.
        firstValue = Integer.parseInt(widthInput.getText());
        secondValue = Integer.parseInt(heightInput.getText());
        frameTime = (int) (System.currentTimeMillis() / 100L) + 10;
        // Seconds since the epoch plus one, so the delay ends one second from now.
        GameWorld.recoveryItemDelay = (int) (System.currentTimeMillis() / 1000L) + 1;
        Game.display.show();
        // With auto-attack on, the player's current position becomes its home point, which is
        // recorded after the display is shown.
        if (GameWorld.autoAttack) {
            Game.display.player.homeX = Game.display.player.idX;
            Game.display.player.homeY = Game.display.player.idY;
        }
    }

    public final void onExit() {
        Game.display.onExit();
        if (!inGame) {
            // eases the scroll position towards its target
            if (scrollPos != scrollTarget) {
                // Fixed-point easing: each tick moves a quarter of the remaining distance, with
                // the fraction carried in sixteenths. Example with target 46, position 0 and
                // velocity 0: delta 184, i 184, position 11, velocity 8; next tick delta 140, i
                // 148, position 20, velocity 4. The shift floors and the mask keeps a non-negative
                // remainder, so negative steps also round consistently.
                scrollDelta = scrollTarget - scrollPos << 2;
                int i = scrollVelocity + scrollDelta;
                scrollPos += i >> 4;
                scrollVelocity = i & 15;
            }
            // When the easing comes near a position left of the start, the target is pinned to 0,
            // so an overshoot settles back to the edge. The next check does the same past
            // scrollMax.
            if (Math.abs(scrollTarget - scrollPos) < 15 && scrollPos < 0) {
                scrollTarget = 0;
            }
            if (Math.abs(scrollTarget - scrollPos) < 10 && scrollPos > scrollMax) {
                scrollTarget = scrollMax;
            }
            // The text fields are ticked only on the options pages, not in the in-game picker.
            widthInput.tick();
            heightInput.tick();
        }
        super.onExit();
    }

    public final void update() {
        if (inGame) {
            int onLeftHalf = 0;
            int onRightHalf = 0;
            // Two 75 by 30 boxes side by side above the centre; a press in the left box becomes
            // key 4 and in the right box key 6. pointerPressed is cleared so the same press is not
            // handled again.
            if (Game.isPointerIn(Game.screenWidth / 2 - 75, Game.screenHeight / 2 - 80, 75, 30)) {
                onLeftHalf = 1;
            } else if (Game.isPointerIn(Game.screenWidth / 2, Game.screenHeight / 2 - 80, 75, 30)) {
                onRightHalf = 1;
            }
            if (Game.pointerPressed) {
                if (onLeftHalf != 0) {
                    Game.keys[4] = true;
                    Game.pointerPressed = false;
                } else if (onRightHalf != 0) {
                    Game.keys[6] = true;
                    Game.pointerPressed = false;
                }
            }
            if (Game.keys[4]) {
                Game.keys[4] = false;
                // Wraps across the label range: from 0, one step left gives -1 and then
                // menuLabels.length - 1, which is 4. loadMenuItems() then rewraps the new page and
                // replaces the soft keys.
                GameWorld.mode2 -= 1;
                if (GameWorld.mode2 < 0) {
                    GameWorld.mode2 = (byte) (menuLabels.length - 1);
                }
                loadMenuItems();
                leftBounce = 5;
            } else if (Game.keys[6]) {
                Game.keys[6] = false;
                GameWorld.mode2++;
                if (GameWorld.mode2 > menuLabels.length - 1) {
                    GameWorld.mode2 = 0;
                }
                loadMenuItems();
                rightBounce = 5;
            }
        } else {
            switch (state) {
                case 0:
                    title = stringTable[12];
                    // The reset to the title bar runs only when phaseTimer steps from 1 to 0.
                    // Pressing at 0 goes to -1, skips the reset, and is clamped back to 0.
                    if (Game.keys[2]) {
                        phaseTimer -= 1;
                        if (phaseTimer == 0) {
                            highlighted = true;
                            widthInput.active = false;
                            heightInput.active = false;
                            // On every change the label is written to the centre item in use
                            // before it is replaced, so the outgoing command is the one
                            // relabelled.
                            centerItem.label = stringTable[0];
                            centerItem = okCommand;
                            rightItem = null;
                        }
                        if (phaseTimer < 0) {
                            phaseTimer = 0;
                        }
                    } else if (Game.keys[8]) {
                        highlighted = false;
                        phaseTimer++;
                        if (phaseTimer > 4) {
                            phaseTimer = 4;
                        }
                    }
                    // Rows 1 and 2 give focus to the width and height fields and put each field's
                    // own label on the right soft key. Rows 3 and 4 deactivate both fields and put
                    // levelCommand or resetCommand on the centre key.
                    if (phaseTimer == 1) {
                        widthInput.active = true;
                        heightInput.active = false;
                        rightItem = widthInput.label;
                    } else {
                        if (phaseTimer == 2) {
                            widthInput.active = false;
                            heightInput.active = true;
                            rightItem = heightInput.label;
                            centerItem.label = stringTable[0];
                            centerItem = okCommand;
                        } else {
                            if (phaseTimer == 3) {
                                widthInput.active = false;
                                heightInput.active = false;
                                centerItem.label = stringTable[0];
                                centerItem = levelCommand;
                            } else {
                                if (phaseTimer == 4) {
                                    widthInput.active = false;
                                    heightInput.active = false;
                                    centerItem.label = stringTable[0];
                                    centerItem = resetCommand;
                                }
                            }
                        }
                    }
                    break;
                case 1:
                    title = stringTable[13];
                    // Example: 8 columns give 8 * 23 - 114 = 70 pixels of scroll; 4 columns give
                    // -22, which is floored to 0, so no scrolling happens.
                    scrollMax = Game.display.player.getColumnCount() * 23 - 114;
                    if (scrollMax < 0) {
                        scrollMax = 0;
                    }
                    // Here the clamp runs before the zero check, so pressing key 2 while already
                    // at 0 also restores the title bar state.
                    if (Game.keys[2]) {
                        phaseTimer -= 1;
                        if (phaseTimer < 0) {
                            phaseTimer = 0;
                        }
                        if (phaseTimer == 0) {
                            highlighted = true;
                            centerItem = okCommand;
                            centerItem.label = stringTable[0];
                            centerItem = okCommand;
                        }
                    } else {
                        if (Game.keys[8]) {
                            phaseTimer++;
                            highlighted = false;
                            if (phaseTimer > 1) {
                                phaseTimer = 1;
                            }
                            if (phaseTimer == 1) {
                                centerItem = clearCommand;
                                centerItem.label = "";
                            }
                        }
                    }
                    // With the strip row focused, keys 4 and 6 move the column cursor within
                    // bounds. Key 5 runs the centre item's handler directly, which is clearCommand
                    // after the focus step above.
                    if (phaseTimer == 1) {
                        if (Game.keys[4]) {
                            cursor -= 1;
                            if (cursor < 0) {
                                cursor = 0;
                            }
                        } else {
                            if (Game.keys[6]) {
                                cursor += 1;
                                if (cursor > Game.display.player.getColumnCount() - 1) {
                                    cursor = Game.display.player.getColumnCount() - 1;
                                }
                            } else {
                                if (Game.keys[5]) {
                                    centerItem.handler.execute();
                                }
                            }
                        }
                    }
                    break;
                case 2:
                    title = stringTable[14];
                    if (Game.keys[2]) {
                        phaseTimer--;
                        if (phaseTimer == 0) {
                            highlighted = true;
                            // The label chosen depends on whether any auto mode is on; it goes on
                            // the item being replaced, before okCommand returns.
                            centerItem.label = !GameWorld.autoAttack && !GameWorld.autoFollow ? stringTable[16] : stringTable[15];
                            centerItem = okCommand;
                        }
                        if (phaseTimer < 0) {
                            phaseTimer = 0;
                        }
                    } else {
                        if (Game.keys[8]) {
                            highlighted = false;
                            phaseTimer++;
                            // levelCommand is installed only on the step from 0 to 1; rows 2 to 4
                            // keep it as the centre item.
                            if (phaseTimer == 1) {
                                centerItem = levelCommand;
                                centerItem.label = stringTable[0];
                            }
                            if (phaseTimer > 4) {
                                phaseTimer = 4;
                            }
                        }
                    }
                    break;
                default:
                    break;
            }
            // Page changes are only possible from the title bar. Each one sets the arrow bounce
            // and wraps 0 to 2.
            if (phaseTimer == 0) {
                if (Game.keys[4]) {
                    state -= 1;
                    leftBounce = 5;
                    if (state < 0) {
                        state = 2;
                    }
                } else {
                    if (Game.keys[6]) {
                        state++;
                        rightBounce = 5;
                        if (state > 2) {
                            state = 0;
                        }
                    }
                }
            }
            // Outside the focused strip, scrolling snaps to the start with no easing and the
            // cursor resets. Inside it, the target centres the cursor's column: example cursor 5
            // gives 5 * 23 - 57 = 58, clamped to [0, scrollMax].
            if (state != 1 || phaseTimer != 1) {
                scrollTarget = 0;
                scrollPos = 0;
                cursor = 0;
            } else {
                scrollTarget = cursor % Game.display.player.getColumnCount() * 23 - 57;
                if (scrollTarget < 0) {
                    scrollTarget = 0;
                }
                if (scrollTarget > scrollMax) {
                    scrollTarget = scrollMax;
                }
            }
        }
        super.update();
    }

    /**
     * An active text field gets the key first, and the base screen gets it only when the field
     * declines it. Only one field is consulted, with width checked before height.
     */
    public final boolean handleKey(int key) {
        boolean handledY;
        boolean handledZ;
        if (widthInput.active) {
            handledY = widthInput.onKey(key);
            if (handledY) {
                return true;
            }
        } else {
            if (heightInput.active) {
                handledZ = heightInput.onKey(key);
                if (handledZ) {
                    return true;
                }
            }
        }
        return super.handleKey(key);
    }

    public final void loadMenuItems() {
        // Wraps the current page text to 135 pixels for paint(), and installs fresh centre, right
        // and left items for the in-game picker.
        wrappedLines = BitmapFont.fontVariants[0].wrapText(pageLabels[GameWorld.mode2], 135);
        centerItem = new MenuItem(stringTable[0], new StopAction2(this));
        rightItem = new MenuItem(stringTable[11], new ApplyOptionsAction(this));
        leftItem = new MenuItem("", new NoOpAction3(this));
    }

    public final void paint(Graphics graphics) {
        Game.display.paint(graphics);
        // The bounces count down once per paint(), so their duration follows the paint rate, not
        // update().
        if (leftBounce > 0) {
            --leftBounce;
        }
        if (rightBounce > 0) {
            --rightBounce;
        }
        if (inGame) {
            // The picker is a 160 by 160 panel centred on the screen. The right arrow is a region
            // of the same image drawn with transform 2, so it mirrors the left arrow. Wrapped
            // lines step down by BaseScreen.frameCount pixels each.
            Resources.drawTiledBackground(graphics, Game.screenWidth / 2 - 80, Game.screenHeight / 2 - 80, 160, 160);
            graphics.drawImage(Resources.grayImage, Game.screenWidth / 2 - 65 - leftBounce, Game.screenHeight / 2 - 66, 3);
            graphics.drawRegion(Resources.grayImage, 0, 0, 11, 7, 2, Game.screenWidth / 2 + 65 + rightBounce, Game.screenHeight / 2 - 66, 3);
            BitmapFont.fontVariants[0].drawString(graphics, menuLabels[GameWorld.mode2], Game.screenWidth / 2, Game.screenHeight / 2 - 73, 2);
            for (int i = 0; i < wrappedLines.length; ++i) {
                BitmapFont.fontVariants[0].drawString(graphics, wrappedLines[i], Game.screenWidth / 2 - 72, Game.screenHeight / 2 - 50 + i * BaseScreen.frameCount, 0);
            }
            super.paint(graphics);
            return;
        }
        // The options panel is drawn in coordinates relative to a 140-wide box whose corner is 70
        // left of and 80 above the centre point.
        graphics.translate(Game.centerX - 70, Game.centerY - 80);
        Resources.drawTiledBackground(graphics, 2, 2, 140, 145);
        graphics.drawImage(Resources.grayImage, 13 - leftBounce, 16, 3);
        graphics.drawRegion(Resources.grayImage, 0, 0, 11, 7, 2, 127 + rightBounce, 17, 3);
        graphics.setColor(0x797B79);
        // Two overlapping rectangles give the title box notched corners before the inner fill is
        // drawn in the focus colour.
        graphics.fillRect(27, 8, 88, 16);
        graphics.fillRect(26, 9, 90, 14);
        graphics.setColor(highlighted ? 0x7793 : 0x242424);
        graphics.fillRect(27, 9, 88, 14);
        BitmapFont.fontVariants[0].drawString(graphics, title, 72, 9, 2);
        // The drawing after this uses screen positions built from Game.centerX and Game.centerY.
        Game.resetClip(graphics);
        switch (state) {
            case 0:
                BitmapFont.fontVariants[0].drawString(graphics, stringTable[17], Game.centerX - 60, Game.centerY - 45, 0);
                BitmapFont.fontVariants[0].drawString(graphics, stringTable[18], Game.centerX - 60, Game.centerY - 20, 0);
                BitmapFont.fontVariants[0].drawString(graphics, stringTable[19], Game.centerX + 45, Game.centerY - 45, 1);
                BitmapFont.fontVariants[0].drawString(graphics, stringTable[19], Game.centerX + 45, Game.centerY - 20, 1);
                graphics.setColor(0xFFFFFF);
                graphics.fillRect(Game.centerX - 65, Game.centerY + 5, 135, 1);
                BitmapFont.fontVariants[0].drawString(graphics, stringTable[20], Game.centerX - 60, Game.centerY + 15, 0);
                // Frame 1 marks the focused button row and frame 2 is drawn over it when the
                // option is on, so a focused, enabled row shows both.
                Resources.buttonSprite.drawFrame(phaseTimer == 3 ? 1 : 0, Game.centerX + 30, Game.centerY + 23, 0, 3, graphics);
                BitmapFont.fontVariants[0].drawString(graphics, stringTable[21], Game.centerX - 60, Game.centerY + 35, 0);
                Resources.buttonSprite.drawFrame(phaseTimer == 4 ? 1 : 0, Game.centerX + 30, Game.centerY + 43, 0, 3, graphics);
                if (soundEnabled) {
                    Resources.buttonSprite.drawFrame(2, Game.centerX + 30, Game.centerY + 23, 0, 3, graphics);
                }
                if (showGrid) {
                    Resources.buttonSprite.drawFrame(2, Game.centerX + 30, Game.centerY + 43, 0, 3, graphics);
                }
                widthInput.paint(graphics);
                Game.resetClip(graphics);
                heightInput.paint(graphics);
                break;
            case 1:
                BitmapFont.fontVariants[0].drawString(graphics, stringTable[22], Game.centerX - 15, Game.centerY - 50, 0);
                graphics.setColor(0xFFFFFF);
                graphics.drawRect(Game.centerX - 50, Game.centerY - 35, 17, 17);
                graphics.drawRect(Game.centerX - 8, Game.centerY - 35, 17, 17);
                graphics.drawRect(Game.centerX + 35, Game.centerY - 35, 17, 17);
                BitmapFont.fontVariants[0].drawString(graphics, stringTable[23], Game.centerX - 15, Game.centerY - 8, 0);
                graphics.setColor(0xFFFFFF);
                graphics.drawRect(Game.centerX - 50, Game.centerY + 7, 17, 17);
                graphics.drawRect(Game.centerX - 8, Game.centerY + 7, 17, 17);
                graphics.drawRect(Game.centerX + 35, Game.centerY + 7, 17, 17);
                graphics.fillRect(Game.centerX - 65, Game.centerY + 33, 135, 1);
                Graphics sceneGraphics = graphics;
                Canvas2 self = this;
                // The strip is clipped to a 125 by 26 window and shifted by -scrollPos. Column i
                // is centred at i * 23 + 11 from the window's left, the same 23-pixel pitch
                // update() uses for scrolling.
                sceneGraphics.setClip(Game.centerX - 60, Game.centerY + 35, 125, 26);
                sceneGraphics.translate(-scrollPos, 0);
                for (int i = 0; i < Game.display.player.getColumnCount(); ++i) {
                    SpriteManager.atlas.drawFrame(i, i * 23 + 11 + Game.centerX - 60, Game.centerY + 48, 0, 3, sceneGraphics);
                    sceneGraphics.drawImage(Resources.selectImage, i * 23 + 11 + Game.centerX - 60, Game.centerY + 48, 3);
                    BitmapFont.fontFrames[1].drawString(sceneGraphics, String.valueOf(Actor2.saveData[i]), i * 23 + 23 - 4 + Game.centerX - 60, Game.centerY + 48 + 5, 1);
                }
                // The cursor frame is drawn on ticks where tickCount % 10 is 4 to 9, so it blinks
                // on for six ticks out of ten.
                if (self.phaseTimer == 1 && Game.tickCount % 10 > 3) {
                    sceneGraphics.setColor(0xFA1111);
                    sceneGraphics.drawRect(self.cursor * 23 + Game.centerX - 60, Game.centerY + 38, 21, 21);
                }
                Game.resetClip(sceneGraphics);
                // Screen x positions of the three slot boxes drawn above, shared by the effects
                // row at top and the sprites row at bottom.
                int[] array = new int[3];
                array[0] = Game.centerX - 51;
                array[1] = Game.centerX - 9;
                array[2] = Game.centerX + 34;
                int[] xsCopy = array;
                if (self.effects != null) {
                    for (int i = 0; i < self.effects.length; ++i) {
                        if (self.effects[i] != -1) {
                            SpriteManager.atlas.drawFrame(self.effects[i], xsCopy[i], Game.centerY - 36, 0, 0, sceneGraphics);
                        }
                    }
                }
                if (self.sprites == null) {
                    break;
                }
                for (int i = 0; i < self.sprites.length; ++i) {
                    if (self.sprites[i] != -1) {
                        SpriteManager.atlas.drawFrame(self.sprites[i], xsCopy[i], Game.centerY + 6, 0, 0, sceneGraphics);
                    }
                }
                break;
            case 2:
                BitmapFont.fontVariants[0].drawString(graphics, stringTable[24], Game.centerX - 60, Game.centerY - 45, 0);
                Resources.buttonSprite.drawFrame(phaseTimer == 1 ? 1 : 0, Game.centerX + 30, Game.centerY - 38, 0, 3, graphics);
                if (rowOneSelected) {
                    Resources.buttonSprite.drawFrame(2, Game.centerX + 30, Game.centerY - 38, 0, 3, graphics);
                }
                BitmapFont.fontVariants[0].drawString(graphics, stringTable[25], Game.centerX - 60, Game.centerY - 25, 0);
                Resources.buttonSprite.drawFrame(phaseTimer == 2 ? 1 : 0, Game.centerX + 30, Game.centerY - 18, 0, 3, graphics);
                if (rowTwoSelected) {
                    Resources.buttonSprite.drawFrame(2, Game.centerX + 30, Game.centerY - 18, 0, 3, graphics);
                }
                BitmapFont.fontVariants[0].drawString(graphics, stringTable[26], Game.centerX - 60, Game.centerY - 5, 0);
                Resources.buttonSprite.drawFrame(phaseTimer == 3 ? 1 : 0, Game.centerX + 30, Game.centerY + 2, 0, 3, graphics);
                if (rowThreeSelected) {
                    Resources.buttonSprite.drawFrame(2, Game.centerX + 30, Game.centerY + 2, 0, 3, graphics);
                }
                BitmapFont.fontVariants[0].drawString(graphics, stringTable[27], Game.centerX - 60, Game.centerY + 15, 0);
                Resources.buttonSprite.drawFrame(phaseTimer == 4 ? 1 : 0, Game.centerX + 30, Game.centerY + 22, 0, 3, graphics);
                if (!rowFourSelected) {
                    break;
                }
                Resources.buttonSprite.drawFrame(2, Game.centerX + 30, Game.centerY + 22, 0, 3, graphics);
                break;
            default:
                break;
        }
        super.paint(graphics);
    }

    /**
     * Each row lists the cursor positions that count as marked for one classId: class 2 accepts 4
     * to 7, the others 4 and 5. classId indexes the outer array directly, so it must be 0 to 4.
     */
    private boolean isCellMarked() {
        byte[][] rows = new byte[5][];
        byte[] row0 = new byte[2];
        row0[0] = (byte) 4;
        row0[1] = (byte) 5;
        rows[0] = row0;
        byte[] row1 = new byte[2];
        row1[0] = (byte) 4;
        row1[1] = (byte) 5;
        rows[1] = row1;
        byte[] row2 = new byte[4];
        row2[0] = (byte) 4;
        row2[1] = (byte) 5;
        row2[2] = (byte) 6;
        row2[3] = (byte) 7;
        rows[2] = row2;
        byte[] row3 = new byte[2];
        row3[0] = (byte) 4;
        row3[1] = (byte) 5;
        rows[3] = row3;
        byte[] row4 = new byte[2];
        row4[0] = (byte) 4;
        row4[1] = (byte) 5;
        rows[4] = row4;
        byte[][] table = rows;
        for (int i = 0; i < table[Game.display.player.classId].length; ++i) {
            if (cursor == table[Game.display.player.classId][i]) {
                return true;
            }
        }
        return false;
    }

    /**
     * Builds three entries whose labels end in 1, 3 and 5, from 1 + index * 2. Each entry carries
     * the same value and flag with its own index, and they are handed to the HUD list.
     */
    private void buildLevelList(int value, boolean isPrimary) {
        Vector vector = new Vector<Object>();
        for (int index = 0; index < 3; ++index) {
            vector.addElement(new MenuItem(stringTable[28] + (1 + (index << 1)), new PendingWrite(this, isPrimary, index, value)));
        }
        Game.hud.setItems(vector, 2);
    }

    /**
     * Either field must be non-empty and neither may parse above 100. Negative numbers pass this
     * check. A non-numeric field makes parseInt throw, and the catch turns that into a message.
     */
    public static void validateAndLoad(Canvas2 session) {
        try {
            if (session.widthInput.getText().equals("") || session.heightInput.getText().equals("")) {
                Game.showMessage(stringTable[29]);
                return;
            }
            if (Integer.parseInt(session.widthInput.getText()) > 100 || Integer.parseInt(session.heightInput.getText()) > 100) {
                String message = stringTable[30];
                Game.showMessage(message);
                return;
            }
            Vector vector = new Vector<Object>();
            String[] defaultItems = new String[3];
            defaultItems[0] = stringTable[31];
            defaultItems[1] = stringTable[32];
            defaultItems[2] = stringTable[33];
            String[] items = defaultItems;
            // Any auto mode adds a fourth unit command after the three default ones, and each
            // command receives its list position.
            if (GameWorld.autoAttack || GameWorld.autoFollow) {
                String[] alternateItems = new String[4];
                alternateItems[0] = stringTable[31];
                alternateItems[1] = stringTable[32];
                alternateItems[2] = stringTable[33];
                alternateItems[3] = stringTable[34];
                items = alternateItems;
            }
            for (int i = 0; i < items.length; ++i) {
                vector.addElement(new MenuItem(items[i], new UnitCommand(session, i)));
            }
            Game.hud.setItems(vector, 2);
        } catch (Exception _ex) {
            Game.showMessage(stringTable[35]);
        }
    }

    /**
     * Page 0 has a single toggle. On page 2 the cursor selects a row, where row 4 sets or clears
     * the first three together. After any change, row four is recomputed as the AND of rows one to
     * three, so it always reflects them.
     */
    public static void toggleOption(Canvas2 session) {
        if (session.state == 0) {
            session.soundEnabled = !session.soundEnabled;
            return;
        }
        if (session.state == 2) {
            switch (session.cursor) {
                case 1:
                    session.rowOneSelected = !session.rowOneSelected;
                    break;
                case 2:
                    session.rowTwoSelected = !session.rowTwoSelected;
                    break;
                case 3:
                    session.rowThreeSelected = !session.rowThreeSelected;
                    break;
                case 4:
                    // The negated flag goes through an int and back to a boolean, which gives the
                    // same result as a direct negation.
                    int i = !session.rowFourSelected ? 1 : 0;
                    session.rowFourSelected = i != 0;
                    int copy = i;
                    if (session.rowFourSelected) {
                        session.rowOneSelected = true;
                        session.rowTwoSelected = true;
                        session.rowThreeSelected = true;
                    } else {
                        session.rowOneSelected = false;
                        session.rowTwoSelected = false;
                        session.rowThreeSelected = false;
                    }
                    break;
                default:
                    break;
            }
            if (session.rowOneSelected && session.rowTwoSelected && session.rowThreeSelected) {
                session.rowFourSelected = true;
            } else {
                session.rowFourSelected = false;
            }
        }
    }

    /**
     * A column whose save entry is -1 is refused with a message. For marked columns (cursor 4 or
     * more, so cursor - 4 is a valid index) a -1 in byteTableD stops the method without any
     * message.
     */
    public static void selectLevel(Canvas2 session) {
        if (Actor2.saveData[session.cursor] == -1) {
            Game.showMessage(stringTable[36]);
            return;
        }
        new Vector<Object>();
        int i = 0;
        boolean marked = session.isCellMarked();
        if (marked) {
            i = LookupTables.byteTableD[Game.display.player.classId][session.cursor - 4] == -1 ? 1 : 0;
        }
        // A positive save entry opens the level list, except column 6 for class 2, which shows a
        // message; a save entry of 0 shows a different message.
        if (i == 0) {
            if (Actor2.saveData[session.cursor] > 0) {
                if (Game.display.player.classId != 2) {
                    session.buildLevelList(session.cursor, marked);
                } else if (session.cursor == 6) {
                    Game.showMessage(stringTable[37]);
                } else {
                    session.buildLevelList(session.cursor, marked);
                }
            } else {
                Game.showMessage(stringTable[38]);
            }
        }
    }

    /**
     * Fills the string table and sets the starting defaults: both field values 80, frameTime 1 and
     * an empty title.
     */
    public static void cinitclone() {
        stringTable = new String[39];
        decodeStrings57("", 48287, stringTable, 0);
        int value = 0x794E7519;
        firstValue = 80;
        secondValue = 80;
        frameTime = 1;
        title = "";
    }

    /**
     * Maps 1 to 5 to themselves and every other index to 0.
     */
    private static int mapIndexToValue(int index) {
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

    // XOR-decodes the packed table: each entry is a length char followed by that many chars
    private static void decodeStrings57(String encoded, int key, String[] out, int outStart) {
        // Each character is XORed with the key and one of seven masks chosen by its position
        // modulo 7. The masks repeat every seven characters from the start of the whole input, not
        // per entry.
        char[] chars = encoded.toCharArray();
        for (int idx = 0; idx < chars.length; ++idx) {
            int mask;
            switch (idx % 7) {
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
            chars[idx] ^= key ^ mask;
        }
        int pos = 0;
        int outIdx = outStart;
        // Each decoded length character says how many of the following characters form the entry.
        // Entries are written to consecutive slots starting at outStart and interned.
        while (pos < chars.length) {
            char len = chars[pos];
            pos++;
            out[outIdx] = new String(chars, pos, len).intern();
            pos += len;
            outIdx++;
        }
    }

    public static void clears() {
    }
}
