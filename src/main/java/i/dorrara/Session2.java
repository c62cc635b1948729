/*
 * Runs a three-page settings panel plus an editing popup. The panel page is held in menuState and
 * the focused row in holdCounter, where 0 means the title bar. updateInput turns key flags (and,
 * while editing, two touch areas) into changes to focus, page, scroll and actionType. onLeave
 * eases the slot strip's scroll and ticks the text fields, and paint draws whichever page or popup
 * that state selects. The static helpers take the screen as an argument and act on its fields:
 * openModeMenu checks the two numbers and offers mode choices, toggleOption flips checkboxes, and
 * selectSlot opens a slot's sub-list. setMode writes the chosen mode, the parsed numbers and
 * timestamps into GameScreen2 and Game.display.
 */
package i.dorrara;

import i.Static;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class Session2 extends BaseScreen {
    /**
     * Static, so the last parsed numbers outlive each screen instance; initStatics starts both at
     * 80 and the constructor seeds the text fields from them.
     */
    public static int valueA;
    public static int valueB;
    /**
     * Set by setMode to the time in tenths of a second plus 10, one second ahead of the call.
     */
    public static int tickStamp;

    static {
        Static.regClass(277);
        // Runs at class load, so the string table is filled before any constructor reads
        // strings[1] to strings[11].
        initStatics();
    }

    public Session2(){
        // menuLabels and hintLabels are parallel arrays indexed by GameScreen2.actionType; their
        // length of 5 sets the wrap range used in updateInput.
        menuLabels = new String[]{ strings[1], strings[2], strings[3], strings[4], strings[5]};
        hintLabels = new String[]{ strings[6], strings[7], strings[8], strings[9], strings[10]};
        // Three boxes per row to match the three x positions in paint; -1 marks an empty box,
        // which paint skips.
        bulletIds = new int[]{ -1, -1, -1};
        pickupIds = new int[]{ -1, -1, -1};
        fieldA = new TextInputField();
        fieldA.minWidth = 30;
        fieldA.minHeight = 20;
        fieldA.focused = false;
        fieldA.setInputMode(1);
        fieldA.setText(String.valueOf(valueA));
        fieldB = new TextInputField();
        fieldB.minWidth = 30;
        fieldB.minHeight = 20;
        fieldB.focused = false;
        fieldB.setInputMode(1);
        fieldB.setText(String.valueOf(valueB));
        // Each SceneElement pairs a label with its action; labels start empty and get strings[0]
        // when open or updateInput moves focus.
        currentItem = itemMain = new SceneElement("", new CommandHandler2(this));
        itemList1 = new SceneElement("", new ScreenAction(this));
        itemList2 = new SceneElement("", new FlagToggleTask(this));
        itemEmpty = new SceneElement("", new CloseAction(this));
        // The right soft key starts as a return action; the left stays null until a text field
        // takes focus.
        rightSoftKey = new SceneElement(strings[11], new ReturnAction(this));
        leftSoftKey = null;
    }
    /**
     * Both parses share one try, so if fieldA parses and fieldB holds text such as "abc", valueA
     * is updated and valueB keeps its old value; the exception is dropped.
     */
    public final void parseValues(){
        try{
            valueA = Integer.parseInt(fieldA.getText());
            valueB = Integer.parseInt(fieldB.getText());
        }catch(Exception e){
        }
    }
    /**
     * Mode 0 turns on autoEnabled only, 1 isAutoMoving only, 2 both, and any other value clears
     * both; exactly one of optionA/B/C is set for modes 0–2 and none otherwise.
     */
    public final void setMode(int i){
        // Clear all three first so at most one option flag stays set after the branch below.
        optionC = false;
        optionB = false;
        optionA = false;
        if(i == 0){
            optionC = true;
            GameScreen2.autoEnabled = true;
            GameScreen2.isAutoMoving = false;
        }else if(i == 1){
            optionA = true;
            GameScreen2.autoEnabled = false;
            GameScreen2.isAutoMoving = true;
        }else if(i == 2){
            optionB = true;
            GameScreen2.autoEnabled = true;
            GameScreen2.isAutoMoving = true;
        }else{
            GameScreen2.autoEnabled = false;
            GameScreen2.isAutoMoving = false;
        }
        // autoRequested always mirrors autoEnabled after a mode change.
        GameScreen2.autoRequested = GameScreen2.autoEnabled;

        // Unlike parseValues there is no catch here, so non-numeric field text throws
        // NumberFormatException to the caller before any timer is set.
        valueA = Integer.parseInt(fieldA.getText());
        valueB = Integer.parseInt(fieldB.getText());
        // Integer division gives tenths of a second; +10 puts the stamp one second later. The line
        // below does the same in whole seconds, +1.
        tickStamp = (int)(System.currentTimeMillis() / 100L) + 10;
        GameScreen2.nextCheckTime = (int)(System.currentTimeMillis() / 1000L) + 1;

        Game.display.start();
        // Only in modes with autoEnabled, the menu's current idX/idY is stored as its home
        // position, after start() has run.
        if (GameScreen2.autoEnabled) {
            Game.display.currentMenu.homeX = Game.display.currentMenu.idX;
            Game.display.currentMenu.homeY = Game.display.currentMenu.idY;
        }
    }

    /**
     * Resets layout and focus, then gives the previously focused element its label back before
     * swapping to itemMain, so no stale element keeps focus; editing is cleared so the panel, not
     * the popup, is shown.
     */
    public final void open(){
        onShow();
        currentItem.label = strings[0];
        currentItem = itemMain;
        editing = false;
        super.open();
    }

    /**
     * Places fieldA 50 px and fieldB 25 px above the view centre and returns to page 0 with the
     * title bar highlighted and neither field focused.
     */
    public final void onShow(){
        fieldB.x = fieldA.x = Game.viewX;
        fieldA.y = Game.viewY - 50;
        fieldB.y = Game.viewY - 25;
        holdCounter = 0;
        menuState = 0;
        fieldA.focused = false;
        fieldB.focused = false;
        highlighted = true;
    }

    /**
     * Skips the scroll easing and field timers while the editing popup is up; the display update
     * and super call run either way.
     */
    public final void onLeave(){
        Game.display.update();
        if (!editing) {
            // eases the list scroll position toward its target
            if (scrollCurrent != scrollTarget) {
                // Four times the remaining distance is added to scrollSpeed; the integer part of
                // speed/16 moves scrollCurrent and the low 4 bits carry over. Example: target 46,
                // current 0 gives speed 184, current 11, carry 8; next step gives speed 148,
                // current 20.
                scrollDelta = scrollTarget - scrollCurrent << 2;
                scrollCurrent += (scrollSpeed += scrollDelta) >> 4;
                scrollSpeed = scrollSpeed & 15;
            }
            // Once the strip is close to the target and has overshot below 0, the target snaps to
            // 0; the check below does the same past scrollMax.
            if (Math.abs(scrollTarget - scrollCurrent) < 15 && scrollCurrent < 0) {
                scrollTarget = 0;
            }
            if (Math.abs(scrollTarget - scrollCurrent) < 10 && scrollCurrent > scrollMax) {
                scrollTarget = scrollMax;
            }
            fieldA.updateTimers();
            fieldB.updateTimers();
        }
        super.onLeave();
    }

    /**
     * While editing, only actionType changes; otherwise the menuState switch moves focus within a
     * page, and left/right change page only from the title bar.
     */
    public final void updateInput(){
        if (editing) {
            boolean cancel = false, confirm = false;
            // Two 75x30 touch areas sit above the screen centre, the left one acting as cancel and
            // the right one as confirm.
            if (Game.hitTest(Game.screenWidth / 2 - 75, Game.screenHeight / 2 - 80, 75, 30)) {
                cancel = true;
            } else if (Game.hitTest(Game.screenWidth / 2, Game.screenHeight / 2 - 80, 75, 30)) {
                confirm = true;
            }

            // A touch becomes key 4 or key 6, so the key branch below handles touch and keys
            // alike.
            if (Game.keyHandled) {
                if (cancel) {
                    Game.keys[4] = true;
                    Game.keyHandled = false;
                } else if (confirm) {
                    Game.keys[6] = true;
                    Game.keyHandled = false;
                }
            }

            if (Game.keys[4]) {
                Game.keys[4] = false;
                GameScreen2.actionType--;
                // Wraps within the label list: from actionType 0, key 4 gives 4 when there are
                // five labels; every change rebuilds the wrapped hint and soft keys.
                if (GameScreen2.actionType < 0) GameScreen2.actionType = (byte) (menuLabels.length - 1);
                buildWrappedMenu();
                // Five frames of arrow offset, counted down in paint.
                leftBump = 5;
            } else if (Game.keys[6]) {
                Game.keys[6] = false;
                GameScreen2.actionType++;
                if (GameScreen2.actionType > menuLabels.length - 1) GameScreen2.actionType = 0;
                buildWrappedMenu();
                rightBump = 5;
            }
        } else {
            switch (menuState) {
                case 0:
                    title = strings[12];
                    // Key 8 moves holdCounter down the page's rows up to 4; key 2 moves back
                    // toward 0, the title bar.
                    if (Game.keys[2]) {
                        holdCounter--;
                        // Reaching 0 resets focus to the title bar: highlight on, fields
                        // unfocused, itemMain restored and the left soft key cleared.
                        if (holdCounter == 0) {
                            highlighted = true;
                            fieldA.focused = false;
                            fieldB.focused = false;
                            currentItem.label = strings[0];
                            currentItem = itemMain;
                            leftSoftKey = null;
                        }
                        // The clamp comes after the reset check, so pressing key 2 at 0 gives -1,
                        // then 0, without running the reset again.
                        if (holdCounter < 0) holdCounter = 0;
                    } else if (Game.keys[8]) {
                        highlighted = false;
                        holdCounter++;
                        if (holdCounter > 4) holdCounter = 4;
                    }
                    // Runs every frame, not only on change: row 1 focuses fieldA, row 2 fieldB,
                    // and rows 3 and 4 make itemList1 and itemList2 the current element.
                    if (holdCounter == 1) {
                        fieldA.focused = true;
                        fieldB.focused = false;
                        leftSoftKey = fieldA.font;
                    } else if (holdCounter == 2) {
                        fieldA.focused = false;
                        fieldB.focused = true;
                        leftSoftKey = fieldB.font;
                        currentItem.label = strings[0];
                        currentItem = itemMain;
                    } else if (holdCounter == 3) {
                        fieldA.focused = false;
                        fieldB.focused = false;
                        currentItem.label = strings[0];
                        currentItem = itemList1;
                    } else if (holdCounter == 4) {
                        fieldA.focused = false;
                        fieldB.focused = false;
                        currentItem.label = strings[0];
                        currentItem = itemList2;
                    }
                    break;
                case 1:
                    title = strings[13];
                    // Each slot is 23 px wide; 10 slots give 230 - 114 = 116. Fewer than 5 slots
                    // go negative and are clamped to 0.
                    scrollMax = Game.display.currentMenu.count() * 23 - 114;
                    if (scrollMax < 0) scrollMax = 0;
                    if (Game.keys[2]) {
                        holdCounter--;
                        if (holdCounter < 0) holdCounter = 0;
                        // This check follows the clamp, so each key 2 press at 0 runs the reset
                        // again.
                        if (holdCounter == 0) {
                            highlighted = true;
                            currentItem = itemMain;
                            currentItem.label = strings[0];
                            currentItem = itemMain;
                        }
                    } else if (Game.keys[8]) {
                        holdCounter++;
                        highlighted = false;
                        // Page 1 has only the slot row below the title, so holdCounter is capped
                        // at 1 and focus moves to itemEmpty with an empty label.
                        if (holdCounter > 1) holdCounter = 1;
                        if (holdCounter == 1) {
                            currentItem = itemEmpty;
                            currentItem.label = "";
                        }
                    }
                    // In the slot row, keys 4 and 6 move scrollOffset within 0..count-1, and key 5
                    // runs the current element's action.
                    if (holdCounter == 1) {
                        if (Game.keys[4]) {
                            scrollOffset--;
                            if (scrollOffset < 0) scrollOffset = 0;
                            else break;
                        } else if (Game.keys[6]) {
                            scrollOffset++;
                            if (scrollOffset > Game.display.currentMenu.count() - 1) scrollOffset = Game.display.currentMenu.count() - 1;
                            else break;
                        } else if (Game.keys[5]) {
                            currentItem.listener.perform();
                        }
                    }
                    break;
                case 2:
                    title = strings[14];
                    if (Game.keys[2]) {
                        holdCounter--;
                        if (holdCounter == 0) {
                            highlighted = true;
                            // Coming back to the title bar, the label depends on the auto flags:
                            // strings[16] when both are off, strings[15] otherwise.
                            currentItem.label = !GameScreen2.autoEnabled && !GameScreen2.isAutoMoving ? strings[16] : strings[15];
                            currentItem = itemMain;
                        }
                        if (holdCounter < 0) holdCounter = 0;
                    } else if (Game.keys[8]) {
                        highlighted = false;
                        holdCounter++;
                        if (holdCounter == 1) {
                            currentItem = itemList1;
                            currentItem.label = strings[0];
                        }
                        if (holdCounter > 4) {
                            holdCounter = 4;
                            break;
                        }
                    }
            }
            // Only from the title bar; menuState wraps between 0 and 1, so key 4 on page 0 gives
            // -1 and then 1.
            if (holdCounter == 0) {
                if (Game.keys[4]) {
                    menuState--;
                    leftBump = 5;
                    if (menuState < 0) menuState = 1;
                } else if (Game.keys[6]) {
                    menuState++;
                    rightBump = 5;
                    if (menuState > 1) menuState = 0;
                }
            }
            if (menuState == 1 && holdCounter == 1) {
                // Centres the selected slot: offset 6 gives 6*23 - 57 = 81, then clamped to [0,
                // scrollMax]. The modulo binds before the multiply.
                scrollTarget = scrollOffset % Game.display.currentMenu.count() * 23 - 57;
                if (scrollTarget < 0) scrollTarget = 0;
                if (scrollTarget > scrollMax) scrollTarget = scrollMax;
            } else {
                // Outside the slot row the strip is reset at once, so returning to it starts from
                // the first slot.
                scrollTarget = 0;
                scrollCurrent = 0;
                scrollOffset = 0;
            }
        }

        super.updateInput();
    }

    /**
     * Only the focused field sees the key first; if it does not use the key, the base screen
     * handles it.
     */
    public final boolean canHandle(int keyCode){
        if (fieldA.focused) {

            if (fieldA.handleKey(keyCode)) return true;

        } else if (fieldB.focused) {
            if (fieldB.handleKey(keyCode)) return true;
        }

        return super.canHandle(keyCode);
    }

    public final void paint(Graphics graphics){
        // The underlying display is drawn first and the panel is drawn over it.
        Game.display.paint(graphics);
        // Bumps count down one per paint, pushing each arrow 5 px outward and then back.
        if (leftBump > 0) leftBump--;
        if (rightBump > 0) rightBump--;
        if (editing) {
            // A 160x160 popup centred on screen. Anchor 3 is HCENTER|VCENTER, and the right arrow
            // uses transform 2 (mirror) on an 11x7 region of the same image.
            GameResources.drawBackdrop(graphics, Game.screenWidth / 2 - 80, Game.screenHeight / 2 - 80, 160, 160);
            graphics.drawImage(GameResources.shadowImage, Game.screenWidth / 2 - 65 - leftBump, Game.screenHeight / 2 - 66, 3);
            graphics.drawRegion(GameResources.shadowImage, 0, 0, 11, 7, 2, Game.screenWidth / 2 + 65 + rightBump, Game.screenHeight / 2 - 66, 3);
            BitmapFont.fontSmall[0].drawString(graphics, menuLabels[GameScreen2.actionType], Game.screenWidth / 2, Game.screenHeight / 2 - 73, 2);
            for(int i = 0; i < wrappedLines.length; i++){
                // Wrapped hint lines are spaced by BaseScreen.itemWidth, starting 50 px above the
                // centre.
                BitmapFont.fontSmall[0].drawString(graphics, wrappedLines[i], Game.screenWidth / 2 - 72, Game.screenHeight / 2 - 50 + i * BaseScreen.itemWidth, 0);
            }
            super.paint(graphics);
        } else {
            // Panel coordinates are relative to a point 70 px left of and 80 px above the view
            // centre, until resetClip.
            graphics.translate(Game.viewX - 70, Game.viewY - 80);
            GameResources.drawBackdrop(graphics, 2, 2, 140, 145);
            graphics.drawImage(GameResources.shadowImage, 13 - leftBump, 16, 3);
            graphics.drawRegion(GameResources.shadowImage, 0, 0, 11, 7, 2, 127 + rightBump, 17, 3);
            graphics.setColor(0x797b79);
            // Two overlapping rects form the title bar's outline; the fill colour shows whether
            // the title bar has focus.
            graphics.fillRect(27, 8, 88, 16);
            graphics.fillRect(26, 9, 90, 14);
            graphics.setColor(highlighted ? 0x007793 : 0x242424);
            graphics.fillRect(27, 9, 88, 14);
            BitmapFont.fontSmall[0].drawString(graphics, title, 72, 9, 2);
            Game.resetClip(graphics);
            switch (menuState) {
                case 0:
                    BitmapFont.fontSmall[0].drawString(graphics, strings[17], Game.viewX - 60, Game.viewY - 45, 0);
                    BitmapFont.fontSmall[0].drawString(graphics, strings[18], Game.viewX - 60, Game.viewY - 20, 0);
                    BitmapFont.fontSmall[0].drawString(graphics, strings[19], Game.viewX + 45, Game.viewY - 45, 1);
                    BitmapFont.fontSmall[0].drawString(graphics, strings[19], Game.viewX + 45, Game.viewY - 20, 1);
                    graphics.setColor(0xffffff);
                    graphics.fillRect(Game.viewX - 65, Game.viewY + 5, 135, 1);
                    BitmapFont.fontSmall[0].drawString(graphics, strings[20], Game.viewX - 60, Game.viewY + 15, 0);
                    // Frame 1 marks the checkbox row that has focus (holdCounter 3 or 4); frame 2
                    // is drawn over it when its flag is set.
                    GameResources.fontC.drawFrame(holdCounter == 3 ? 1 : 0, Game.viewX + 30, Game.viewY + 23, 0, 3, graphics);
                    BitmapFont.fontSmall[0].drawString(graphics, strings[21], Game.viewX - 60, Game.viewY + 35, 0);
                    GameResources.fontC.drawFrame(holdCounter == 4 ? 1 : 0, Game.viewX + 30, Game.viewY + 43, 0, 3, graphics);
                    if (toggleD) {
                        GameResources.fontC.drawFrame(2, Game.viewX + 30, Game.viewY + 23, 0, 3, graphics);
                    }
                    if (showHelp) {
                        GameResources.fontC.drawFrame(2, Game.viewX + 30, Game.viewY + 43, 0, 3, graphics);
                    }
                    fieldA.paint(graphics);
                    // fieldA's painting may change the clip, so it is reset before fieldB paints.
                    Game.resetClip(graphics);
                    fieldB.paint(graphics);
                    break;
                case 1:
                    BitmapFont.fontSmall[0].drawString(graphics, strings[22], Game.viewX - 15, Game.viewY - 50, 0);
                    graphics.setColor(0xffffff);
                    graphics.drawRect(Game.viewX - 50, Game.viewY - 35, 17, 17);
                    graphics.drawRect(Game.viewX - 8, Game.viewY - 35, 17, 17);
                    graphics.drawRect(Game.viewX + 35, Game.viewY - 35, 17, 17);
                    BitmapFont.fontSmall[0].drawString(graphics, strings[23], Game.viewX - 15, Game.viewY - 8, 0);
                    graphics.setColor(0xffffff);
                    graphics.drawRect(Game.viewX - 50, Game.viewY + 7, 17, 17);
                    graphics.drawRect(Game.viewX - 8, Game.viewY + 7, 17, 17);
                    graphics.drawRect(Game.viewX + 35, Game.viewY + 7, 17, 17);
                    graphics.fillRect(Game.viewX - 65, Game.viewY + 33, 135, 1);
                    Graphics g = graphics;
                    Session2 mm = this;
                    // Slots are clipped to a 125x26 strip and shifted left by scrollCurrent, so
                    // slot id sits at x = id*23 + 11 + viewX - 60 minus the scroll.
                    g.setClip(Game.viewX - 60, Game.viewY + 35, 125, 26);
                    g.translate(-scrollCurrent, 0);
                    for (int id = 0; id < Game.display.currentMenu.count(); id++) {
                        SpriteCache.atlas.drawSprite(id, id * 23 + 11 + Game.viewX - 60, Game.viewY + 48, 0, 3, g);
                        g.drawImage(GameResources.footerImage, id * 23 + 11 + Game.viewX - 60, Game.viewY + 48, 3);
                        // Each slot shows its count from CharacterSprite.byteBuffer near its lower
                        // right.
                        BitmapFont.digitFonts[1].drawString(g, String.valueOf(CharacterSprite.byteBuffer[id]), id * 23 + 23 - 4 + Game.viewX - 60, Game.viewY + 48 + 5, 1);
                    }
                    // The selection frame blinks, visible when frameCounter % 10 is 4 to 9, six of
                    // every ten frames.
                    if (mm.holdCounter == 1 && Game.frameCounter % 10 > 3) {
                        g.setColor(0xfa1111);
                        g.drawRect(mm.scrollOffset * 23 + Game.viewX - 60, Game.viewY + 38, 21, 21);
                    }

                    // Restores the graphics state before the fixed-position boxes below are drawn.
                    Game.resetClip(g);

                    // One pixel left of the three 17x17 rects drawn above; pickups fill the upper
                    // row, bullets the lower.
                    int[] xPos = new int[]{Game.viewX - 51, Game.viewX - 9, Game.viewX + 34};
                    if (mm.pickupIds != null) {
                        for (int i = 0; i < mm.pickupIds.length; i++) {
                            if (mm.pickupIds[i] != -1) {
                                SpriteCache.atlas.drawSprite(mm.pickupIds[i], xPos[i], Game.viewY - 36, 0, 0, g);
                            }
                        }
                    }
                    if (mm.bulletIds == null) break;
                    for (int i = 0; i < mm.bulletIds.length; i++) {
                        if (mm.bulletIds[i] != -1) {
                            SpriteCache.atlas.drawSprite(mm.bulletIds[i], xPos[i], Game.viewY + 6, 0, 0, g);
                        }
                    }
                    break;
                case 2:
                    BitmapFont.fontSmall[0].drawString(graphics, strings[24], Game.viewX - 60, Game.viewY - 45, 0);
                    // Each of the four rows uses frame 1 when holdCounter equals its row number
                    // and frame 2 on top when its flag is set.
                    GameResources.fontC.drawFrame(holdCounter == 1 ? 1 : 0, Game.viewX + 30, Game.viewY - 38, 0, 3, graphics);

                    if (toggleA) {
                        GameResources.fontC.drawFrame(2, Game.viewX + 30, Game.viewY - 38, 0, 3, graphics);
                    }
                    BitmapFont.fontSmall[0].drawString(graphics, strings[25], Game.viewX - 60, Game.viewY - 25, 0);
                    GameResources.fontC.drawFrame(holdCounter == 2 ? 1 : 0, Game.viewX + 30, Game.viewY - 18, 0, 3, graphics);
                    if (toggleB) {
                        GameResources.fontC.drawFrame(2, Game.viewX + 30, Game.viewY - 18, 0, 3, graphics);
                    }
                    BitmapFont.fontSmall[0].drawString(graphics, strings[26], Game.viewX - 60, Game.viewY - 5, 0);
                    GameResources.fontC.drawFrame(holdCounter == 3 ? 1 : 0, Game.viewX + 30, Game.viewY + 2, 0, 3, graphics);
                    if (toggleC) {
                        GameResources.fontC.drawFrame(2, Game.viewX + 30, Game.viewY + 2, 0, 3, graphics);
                    }
                    BitmapFont.fontSmall[0].drawString(graphics, strings[27], Game.viewX - 60, Game.viewY + 15, 0);
                    GameResources.fontC.drawFrame(holdCounter == 4 ? 1 : 0, Game.viewX + 30, Game.viewY + 22, 0, 3, graphics);
                    if (allToggled)
                        GameResources.fontC.drawFrame(2, Game.viewX + 30, Game.viewY + 22, 0, 3, graphics);
                    break;
            }
            super.paint(graphics);
        }
    }
    /**
     * Slot indices 4 and 5 are special on every map, and 6 and 7 too on map 2; mapId outside 0..4
     * throws ArrayIndexOutOfBoundsException.
     */
    private boolean isOnSpecialTile() {
        byte[][] specialTiles = new byte[][]{{4, 5}, {4, 5}, {4, 5, 6, 7}, {4, 5}, {4, 5}};
        for (int i = 0; i < specialTiles[Game.display.currentMenu.mapId].length; i++) {
            if (scrollOffset == specialTiles[Game.display.currentMenu.mapId][i]) {
                return true;
            }
        }
        return false;
    }

    /**
     * Offers three entries labelled strings[28] followed by 1, 3 and 5; each action gets the flag,
     * its entry index and the slot index.
     */
    private void buildCategoryList(int i, boolean flag){
        Vector vector = new Vector();
        for (int iz = 0; iz < 3; iz++) vector.addElement(new SceneElement(strings[28] + (1 + (iz << 1)), new SlotWriteAction(this, flag, iz, i)));
        Game.hud.setItems(vector, 2);
    }

    public static void openModeMenu(Session2 screen){
        try {
            // Empty text gives strings[29] and values above 100 give strings[30]; non-numeric text
            // throws and is caught, giving strings[35]. Negative numbers pass both checks.
            if (screen.fieldA.getText().equals("") || screen.fieldB.getText().equals("")) {
                Game.showMessage(strings[29]);
                return;
            }
            if (Integer.parseInt(screen.fieldA.getText()) > 100 || Integer.parseInt(screen.fieldB.getText()) > 100) {
                Game.showMessage(strings[30]);
                return;
            }
            Vector vector = new Vector();
            String[] modes = new String[]{strings[31], strings[32], strings[33]};
            // A fourth choice is added only while either auto flag is on; each action gets its
            // index 0 to 3.
            if (GameScreen2.autoEnabled || GameScreen2.isAutoMoving) {
                modes = new String[]{strings[31], strings[32], strings[33], strings[34]};
            }
            for (int i = 0; i < modes.length; i++) {
                vector.addElement(new SceneElement(modes[i], new ModeSelectAction(screen, i)));
            }
            Game.hud.setItems(vector, 2);
        } catch (Exception e) {
            Game.showMessage(strings[35]);
        }
    }

    /**
     * Page 0 flips toggleD whatever the row; page 2 flips the flag for the focused row; other
     * pages do nothing.
     */
    public static void toggleOption(Session2 screen){
        if (screen.menuState == 0) {
            screen.toggleD = !screen.toggleD;
            return;
        }
        if (screen.menuState == 2) {
            switch (screen.holdCounter) {
                case 1:
                    screen.toggleA = !screen.toggleA;
                    break;
                case 2:
                    screen.toggleB = !screen.toggleB;
                    break;
                case 3:
                    screen.toggleC = !screen.toggleC;
                    break;
                case 4:
                    // The fourth row sets all three flags to its new value.
                    screen.allToggled = !screen.allToggled;
                    if (screen.allToggled) {
                        screen.toggleA = true;
                        screen.toggleB = true;
                        screen.toggleC = true;
                        break;
                    }
                    screen.toggleA = false;
                    screen.toggleB = false;
                    screen.toggleC = false;
                    break;
                default:
                    break;
            }
            // Recomputed so allToggled always tracks the three flags: turning toggleB off while
            // all are on clears it.
            screen.allToggled = screen.toggleA && screen.toggleB && screen.toggleC;
        }
    }

    public static void selectSlot(Session2 screen){
        // A count of -1 marks an unusable slot and shows strings[36].
        if (CharacterSprite.byteBuffer[screen.scrollOffset] == -1) {
            Game.showMessage(strings[36]);
            return;
        }
        new Vector();
        boolean locked = false;
        boolean special = screen.isOnSpecialTile();
        if (special) {
            // slots marked -1 in the map's table cannot be used
            locked = MapData.slotStates[Game.display.currentMenu.mapId][screen.scrollOffset - 4] == -1;
        }
        if (!locked) {
            // Positive counts open the sub-list, except slot 6 on map 2, which shows strings[37];
            // zero or other negative counts show strings[38].
            if (CharacterSprite.byteBuffer[screen.scrollOffset] > 0) {
                if (Game.display.currentMenu.mapId != 2) {
                    screen.buildCategoryList(screen.scrollOffset, special);
                    return;
                }
                if (screen.scrollOffset == 6) {
                    Game.showMessage(strings[37]);
                    return;
                }
                screen.buildCategoryList(screen.scrollOffset, special);
                return;
            }
            Game.showMessage(strings[38]);
        }
    }

    /**
     * Called each time actionType changes: wraps its hint to 135 px and replaces the current
     * element and both soft keys with the popup's actions.
     */
    public final void buildWrappedMenu(){
        wrappedLines = BitmapFont.fontSmall[0].wrapText(hintLabels[GameScreen2.actionType], 135);
        currentItem = new SceneElement(strings[0], new RefreshCommand(this));
        leftSoftKey = new SceneElement(strings[11], new ApplySettingsAction(this));
        rightSoftKey = new SceneElement("", new NoopAction(this));
    }

    public static void initStatics(){

        // 39 entries, enough for the highest index read, strings[38].
        strings = new String[39];

        fillStringTable("", 48287, strings, 0);
        "".toCharArray()[12] ^= 16933;
        int packedKey = 0x794E7519;
        // Defaults used until a screen parses its fields; title starts empty until updateInput
        // sets it.
        valueA = 80;
        valueB = 80;
        tickStamp = 1;
        title = "";
    }
    /**
     * Returns the code itself for 1 through 5 and 0 for any other value.
     */
    private static int lookupCode(int code) {
        switch (code) {
            default:
                return 0;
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
        }
    }
    // XOR-decodes the packed table: each entry is a length char followed by that many chars
    private static void fillStringTable(String source, int offset, String[] array, int startIndex) {
        char[] chars = source.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int code;
            // The key cycles through seven constants by character position, each also XORed with
            // offset.
            switch (i % 7) {
                case 0:
                    code = 51479;
                    break;
                case 1:
                    code = 44529;
                    break;
                case 2:
                    code = 30881;
                    break;
                case 3:
                    code = 20450;
                    break;
                case 4:
                    code = 25208;
                    break;
                case 5:
                    code = 61865;
                    break;
                default:
                    code = 4173;
                    break;
            }
            chars[i] ^= code ^ offset;
        }
        // Stops at the end of the chars; a length that runs past the remaining chars throws.
        for (int i = 0, idx = startIndex; i < chars.length; ) {
            int len = chars[i++];
            array[idx++] = new String(chars, i, len).intern();
            i += len;
        }
    }
    public static void clears(){  }
    public boolean toggleD;
    /**
     * Focused row on the current page, where 0 is the title bar; pages 0 and 2 allow up to 4 and
     * page 1 allows 1.
     */
    private int holdCounter;
    private int menuState;
    /**
     * Index of the selected slot on page 1, kept within 0..count-1 while moving.
     */
    private int scrollOffset;
    private boolean highlighted;
    private int leftBump;
    private int rightBump;
    /**
     * Static, so all instances share it; updateInput sets it from the page on every frame.
     */
    private static String title;
    private TextInputField fieldA;
    private TextInputField fieldB;
    private boolean toggleA;
    private boolean toggleB;
    private boolean toggleC;
    private boolean allToggled;
    /**
     * When true, updateInput, onLeave and paint run the actionType popup instead of the panel.
     */
    public boolean editing;
    public boolean optionA;
    public boolean optionB;
    public boolean optionC;
    private SceneElement itemList1;
    private SceneElement itemList2;
    private SceneElement itemMain;
    private SceneElement itemEmpty;
    /**
     * The scroll state is static, so all instances share one strip position.
     */
    private static int scrollTarget;
    private static int scrollCurrent;
    private static int scrollSpeed;
    private static int scrollDelta;
    private static int scrollMax;
    public static boolean showHelp;
    private String[] menuLabels;
    private String[] hintLabels;
    private String[] wrappedLines;
    public byte flagByte;
    /**
     * Both arrays must have at most 3 entries to match xPos in paint.
     */
    public int[] bulletIds;
    public int[] pickupIds;
    private static String[] strings;
}
