package c.dorrara;

import c.Static;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class Session2 extends BaseScreen {

    public static int firstValue;

    public static int secondValue;

    public static int tickTime;

    private int phaseTimer;

    private int state;

    private int cursor;

    private boolean highlighted;

    private int leftBounce;

    private int rightBounce;

    private static String title;

    private TextEditor widthInput;

    private TextEditor heightInput;

    public boolean soundEnabled;

    private boolean rowOneSelected;

    private boolean rowTwoSelected;

    private boolean rowThreeSelected;

    private boolean rowFourSelected;

    public boolean inGame;

    public boolean showFirstPanel;

    public boolean showSecondPanel;

    public boolean showThirdPanel;

    private Element levelCommand;

    private Element resetCommand;

    private Element okCommand;

    private Element clearCommand;

    private static int scrollTarget;

    private static int scrollPos;

    private static int scrollVelocity;

    private static int scrollDelta;

    private static int scrollMax;

    public static boolean helpVisible;

    private String[] menuLabels;

    private String[] pageLabels;

    private String[] wrappedLines;

    public byte mode;

    public int[] barOffsets;

    public int[] barSpeeds;

    private static String[] stringTable;

    static {
        Static.regClass(277);
        initStringTable();
    }

    public final void onEnter() {
        onShow();
        centerKey.label = stringTable[0];
        centerKey = okCommand;
        this.inGame = false;
        super.onEnter();
    }

    public final void onShow() {
        heightInput.owner = widthInput.owner = Game.posX;
        widthInput.resized = Game.posY - 50;
        heightInput.resized = Game.posY - 25;
        phaseTimer = 0;
        state = 0;
        widthInput.active = false;
        heightInput.active = false;
        highlighted = true;
    }

    public Session2() {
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
        int[] offsets = new int[3];
        offsets[0] = -1;
        offsets[1] = -1;
        offsets[2] = -1;
        barOffsets = offsets;
        int[] speeds = new int[3];
        speeds[0] = -1;
        speeds[1] = -1;
        speeds[2] = -1;
        barSpeeds = speeds;
        widthInput = new TextEditor();
        widthInput.offsetX = 30;
        widthInput.offsetY = 20;
        widthInput.active = false;
        widthInput.setInputMode(1);
        widthInput.setText(String.valueOf(firstValue));
        heightInput = new TextEditor();
        heightInput.offsetX = 30;
        heightInput.offsetY = 20;
        heightInput.active = false;
        heightInput.setInputMode(1);
        heightInput.setText(String.valueOf(secondValue));
        centerKey = okCommand = new Element("", new ResetTask2(this));
        levelCommand = new Element("", new SimpleCommand(this));
        resetCommand = new Element("", new FlagAction(this));
        clearCommand = new Element("", new CloseAction2(this));
        leftKey = new Element(stringTable[11], new ExitHandler(this));
        rightKey = null;
    }

    public final void parseInputs() {
        try {
            firstValue = Integer.parseInt(widthInput.getText());
            secondValue = Integer.parseInt(heightInput.getText());
        } catch (Exception _ex) {
            // invalid input keeps the previous values
        }
    }

    public final void selectMode(int index) {
        showFirstPanel = false;
        showThirdPanel = false;
        showSecondPanel = false;
        if (index == 0) {
            showFirstPanel = true;
            GameScreen2.autoAim = true;
            GameScreen2.fireHeld = false;
        } else if (index == 1) {
            showSecondPanel = true;
            GameScreen2.autoAim = false;
            GameScreen2.fireHeld = true;
        } else if (index == 2) {
            showThirdPanel = true;
            GameScreen2.autoAim = true;
            GameScreen2.fireHeld = true;
        } else {
            GameScreen2.autoAim = false;
            GameScreen2.fireHeld = false;
        }
        GameScreen2.autoAttackPending = GameScreen2.autoAim;
        firstValue = Integer.parseInt(widthInput.getText());
        secondValue = Integer.parseInt(heightInput.getText());
        tickTime = (int) (System.currentTimeMillis() / 100L) + 10;
        GameScreen2.nextActionTime = (int) (System.currentTimeMillis() / 1000L) + 1;
        Game.display.onEnter();
        if (GameScreen2.autoAim) {
            Game.display.currentMenu.homeX = Game.display.currentMenu.idX;
            Game.display.currentMenu.homeY = Game.display.currentMenu.idY;
        }
    }

    public final void onHide() {
        Game.display.onHide();
        if (!inGame) {
            // eases the scroll position towards its target
            if (scrollPos != scrollTarget) {
                scrollDelta = scrollTarget - scrollPos << 2;
                int i = scrollVelocity + scrollDelta;
                scrollPos += i >> 4;
                scrollVelocity = i & 15;
            }
            if (Math.abs(scrollTarget - scrollPos) < 15 && scrollPos < 0) {
                scrollTarget = 0;
            }
            if (Math.abs(scrollTarget - scrollPos) < 10 && scrollPos > scrollMax) {
                scrollTarget = scrollMax;
            }
            widthInput.tick();
            heightInput.tick();
        }
        super.onHide();
    }

    public final void update() {
        if (inGame) {
            int onLeftHalf = 0;
            int onRightHalf = 0;
            if (Game.isTouchIn(Game.screenWidth / 2 - 75, Game.screenHeight / 2 - 80, 75, 30)) {
                onLeftHalf = 1;
            } else if (Game.isTouchIn(Game.screenWidth / 2, Game.screenHeight / 2 - 80, 75, 30)) {
                onRightHalf = 1;
            }
            if (Game.keyLatched) {
                if (onLeftHalf != 0) {
                    Game.keys[4] = true;
                    Game.keyLatched = false;
                } else if (onRightHalf != 0) {
                    Game.keys[6] = true;
                    Game.keyLatched = false;
                }
            }
            if (Game.keys[4]) {
                Game.keys[4] = false;
                GameScreen2.battleStance -= 1;
                if (GameScreen2.battleStance < 0) {
                    GameScreen2.battleStance = (byte) (menuLabels.length - 1);
                }
                loadMenuItems();
                leftBounce = 5;
            } else if (Game.keys[6]) {
                Game.keys[6] = false;
                GameScreen2.battleStance++;
                if (GameScreen2.battleStance > menuLabels.length - 1) {
                    GameScreen2.battleStance = 0;
                }
                loadMenuItems();
                rightBounce = 5;
            }
        } else {
            switch (state) {
                case 0:
                    title = stringTable[12];
                    if (Game.keys[2]) {
                        phaseTimer -= 1;
                        if (phaseTimer == 0) {
                            highlighted = true;
                            widthInput.active = false;
                            heightInput.active = false;
                            centerKey.label = stringTable[0];
                            centerKey = okCommand;
                            rightKey = null;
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
                    if (phaseTimer == 1) {
                        widthInput.active = true;
                        heightInput.active = false;
                        rightKey = widthInput.label;
                    } else {
                        if (phaseTimer == 2) {
                            widthInput.active = false;
                            heightInput.active = true;
                            rightKey = heightInput.label;
                            centerKey.label = stringTable[0];
                            centerKey = okCommand;
                        } else {
                            if (phaseTimer == 3) {
                                widthInput.active = false;
                                heightInput.active = false;
                                centerKey.label = stringTable[0];
                                centerKey = levelCommand;
                            } else {
                                if (phaseTimer == 4) {
                                    widthInput.active = false;
                                    heightInput.active = false;
                                    centerKey.label = stringTable[0];
                                    centerKey = resetCommand;
                                }
                            }
                        }
                    }
                    break;
                case 1:
                    title = stringTable[13];
                    scrollMax = Game.display.currentMenu.getColumnCount() * 23 - 114;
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
                            centerKey = okCommand;
                            centerKey.label = stringTable[0];
                            centerKey = okCommand;
                        }
                    } else {
                        if (Game.keys[8]) {
                            phaseTimer++;
                            highlighted = false;
                            if (phaseTimer > 1) {
                                phaseTimer = 1;
                            }
                            if (phaseTimer == 1) {
                                centerKey = clearCommand;
                                centerKey.label = "";
                            }
                        }
                    }
                    if (phaseTimer == 1) {
                        if (Game.keys[4]) {
                            cursor -= 1;
                            if (cursor < 0) {
                                cursor = 0;
                            }
                        } else {
                            if (Game.keys[6]) {
                                cursor += 1;
                                if (cursor > Game.display.currentMenu.getColumnCount() - 1) {
                                    cursor = Game.display.currentMenu.getColumnCount() - 1;
                                }
                            } else {
                                if (Game.keys[5]) {
                                    centerKey.action.execute();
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
                            centerKey.label = !GameScreen2.autoAim && !GameScreen2.fireHeld ? stringTable[16] : stringTable[15];
                            centerKey = okCommand;
                        }
                        if (phaseTimer < 0) {
                            phaseTimer = 0;
                        }
                    } else {
                        if (Game.keys[8]) {
                            highlighted = false;
                            phaseTimer++;
                            if (phaseTimer == 1) {
                                centerKey = levelCommand;
                                centerKey.label = stringTable[0];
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
            if (phaseTimer == 0) {
                if (Game.keys[4]) {
                    state -= 1;
                    leftBounce = 5;
                    if (state < 0) {
                        state = 1;
                    }
                } else {
                    if (Game.keys[6]) {
                        state++;
                        rightBounce = 5;
                        if (state > 1) {
                            state = 0;
                        }
                    }
                }
            }
            if (state != 1 || phaseTimer != 1) {
                scrollTarget = 0;
                scrollPos = 0;
                cursor = 0;
            } else {
                scrollTarget = cursor % Game.display.currentMenu.getColumnCount() * 23 - 57;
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

    public final boolean handleKey(int key) {
        boolean handledY;
        boolean handledZ;
        if (widthInput.active) {
            handledY = widthInput.handleKey(key);
            if (handledY) {
                return true;
            }
        } else {
            if (heightInput.active) {
                handledZ = heightInput.handleKey(key);
                if (handledZ) {
                    return true;
                }
            }
        }
        return super.handleKey(key);
    }

    public final void loadMenuItems() {
        wrappedLines = BitmapFont.fontTable[0].wrapText(pageLabels[GameScreen2.battleStance], 135);
        centerKey = new Element(stringTable[0], new StopCommand(this));
        rightKey = new Element(stringTable[11], new LoadAction(this));
        leftKey = new Element("", new NoOpAction(this));
    }

    public final void paint(Graphics graphics) {
        Game.display.paint(graphics);
        if (leftBounce > 0) {
            --leftBounce;
        }
        if (rightBounce > 0) {
            --rightBounce;
        }
        if (inGame) {
            GameAssets.drawTiledBackground(graphics, Game.screenWidth / 2 - 80, Game.screenHeight / 2 - 80, 160, 160);
            graphics.drawImage(GameAssets.shadowImage, Game.screenWidth / 2 - 65 - leftBounce, Game.screenHeight / 2 - 66, 3);
            graphics.drawRegion(GameAssets.shadowImage, 0, 0, 11, 7, 2, Game.screenWidth / 2 + 65 + rightBounce, Game.screenHeight / 2 - 66, 3);
            BitmapFont.fontTable[0].drawString(graphics, menuLabels[GameScreen2.battleStance], Game.screenWidth / 2, Game.screenHeight / 2 - 73, 2);
            for (int i = 0; i < wrappedLines.length; ++i) {
                BitmapFont.fontTable[0].drawString(graphics, wrappedLines[i], Game.screenWidth / 2 - 72, Game.screenHeight / 2 - 50 + i * BaseScreen.menuHeight, 0);
            }
            super.paint(graphics);
            return;
        }
        graphics.translate(Game.posX - 70, Game.posY - 80);
        GameAssets.drawTiledBackground(graphics, 2, 2, 140, 145);
        graphics.drawImage(GameAssets.shadowImage, 13 - leftBounce, 16, 3);
        graphics.drawRegion(GameAssets.shadowImage, 0, 0, 11, 7, 2, 127 + rightBounce, 17, 3);
        graphics.setColor(0x797B79);
        graphics.fillRect(27, 8, 88, 16);
        graphics.fillRect(26, 9, 90, 14);
        graphics.setColor(highlighted ? 0x7793 : 0x242424);
        graphics.fillRect(27, 9, 88, 14);
        BitmapFont.fontTable[0].drawString(graphics, title, 72, 9, 2);
        Game.drawHud(graphics);
        switch (state) {
            case 0:
                BitmapFont.fontTable[0].drawString(graphics, stringTable[17], Game.posX - 60, Game.posY - 45, 0);
                BitmapFont.fontTable[0].drawString(graphics, stringTable[18], Game.posX - 60, Game.posY - 20, 0);
                BitmapFont.fontTable[0].drawString(graphics, stringTable[19], Game.posX + 45, Game.posY - 45, 1);
                BitmapFont.fontTable[0].drawString(graphics, stringTable[19], Game.posX + 45, Game.posY - 20, 1);
                graphics.setColor(0xFFFFFF);
                graphics.fillRect(Game.posX - 65, Game.posY + 5, 135, 1);
                BitmapFont.fontTable[0].drawString(graphics, stringTable[20], Game.posX - 60, Game.posY + 15, 0);
                GameAssets.highlightRegion.drawFrame(phaseTimer == 3 ? 1 : 0, Game.posX + 30, Game.posY + 23, 0, 3, graphics);
                BitmapFont.fontTable[0].drawString(graphics, stringTable[21], Game.posX - 60, Game.posY + 35, 0);
                GameAssets.highlightRegion.drawFrame(phaseTimer == 4 ? 1 : 0, Game.posX + 30, Game.posY + 43, 0, 3, graphics);
                if (soundEnabled) {
                    GameAssets.highlightRegion.drawFrame(2, Game.posX + 30, Game.posY + 23, 0, 3, graphics);
                }
                if (helpVisible) {
                    GameAssets.highlightRegion.drawFrame(2, Game.posX + 30, Game.posY + 43, 0, 3, graphics);
                }
                widthInput.draw(graphics);
                Game.drawHud(graphics);
                heightInput.draw(graphics);
                break;
            case 1:
                BitmapFont.fontTable[0].drawString(graphics, stringTable[22], Game.posX - 15, Game.posY - 50, 0);
                graphics.setColor(0xFFFFFF);
                graphics.drawRect(Game.posX - 50, Game.posY - 35, 17, 17);
                graphics.drawRect(Game.posX - 8, Game.posY - 35, 17, 17);
                graphics.drawRect(Game.posX + 35, Game.posY - 35, 17, 17);
                BitmapFont.fontTable[0].drawString(graphics, stringTable[23], Game.posX - 15, Game.posY - 8, 0);
                graphics.setColor(0xFFFFFF);
                graphics.drawRect(Game.posX - 50, Game.posY + 7, 17, 17);
                graphics.drawRect(Game.posX - 8, Game.posY + 7, 17, 17);
                graphics.drawRect(Game.posX + 35, Game.posY + 7, 17, 17);
                graphics.fillRect(Game.posX - 65, Game.posY + 33, 135, 1);
                Graphics sceneGraphics = graphics;
                Session2 self = this;
                sceneGraphics.setClip(Game.posX - 60, Game.posY + 35, 125, 26);
                sceneGraphics.translate(-scrollPos, 0);
                for (int i = 0; i < Game.display.currentMenu.getColumnCount(); ++i) {
                    SpriteManager.animation.drawAnimation(i, i * 23 + 11 + Game.posX - 60, Game.posY + 48, 0, 3, sceneGraphics);
                    sceneGraphics.drawImage(GameAssets.headerImage, i * 23 + 11 + Game.posX - 60, Game.posY + 48, 3);
                    BitmapFont.extraFonts[1].drawString(sceneGraphics, String.valueOf(BattleUnit.framePalette[i]), i * 23 + 23 - 4 + Game.posX - 60, Game.posY + 48 + 5, 1);
                }
                if (self.phaseTimer == 1 && Game.tickCount % 10 > 3) {
                    sceneGraphics.setColor(0xFA1111);
                    sceneGraphics.drawRect(self.cursor * 23 + Game.posX - 60, Game.posY + 38, 21, 21);
                }
                Game.drawHud(sceneGraphics);
                int[] array = new int[3];
                array[0] = Game.posX - 51;
                array[1] = Game.posX - 9;
                array[2] = Game.posX + 34;
                int[] xsCopy = array;
                if (self.barSpeeds != null) {
                    for (int i = 0; i < self.barSpeeds.length; ++i) {
                        if (self.barSpeeds[i] != -1) {
                            SpriteManager.animation.drawAnimation(self.barSpeeds[i], xsCopy[i], Game.posY - 36, 0, 0, sceneGraphics);
                        }
                    }
                }
                if (self.barOffsets == null) {
                    break;
                }
                for (int i = 0; i < self.barOffsets.length; ++i) {
                    if (self.barOffsets[i] != -1) {
                        SpriteManager.animation.drawAnimation(self.barOffsets[i], xsCopy[i], Game.posY + 6, 0, 0, sceneGraphics);
                    }
                }
                break;
            case 2:
                BitmapFont.fontTable[0].drawString(graphics, stringTable[24], Game.posX - 60, Game.posY - 45, 0);
                GameAssets.highlightRegion.drawFrame(phaseTimer == 1 ? 1 : 0, Game.posX + 30, Game.posY - 38, 0, 3, graphics);
                if (rowOneSelected) {
                    GameAssets.highlightRegion.drawFrame(2, Game.posX + 30, Game.posY - 38, 0, 3, graphics);
                }
                BitmapFont.fontTable[0].drawString(graphics, stringTable[25], Game.posX - 60, Game.posY - 25, 0);
                GameAssets.highlightRegion.drawFrame(phaseTimer == 2 ? 1 : 0, Game.posX + 30, Game.posY - 18, 0, 3, graphics);
                if (rowTwoSelected) {
                    GameAssets.highlightRegion.drawFrame(2, Game.posX + 30, Game.posY - 18, 0, 3, graphics);
                }
                BitmapFont.fontTable[0].drawString(graphics, stringTable[26], Game.posX - 60, Game.posY - 5, 0);
                GameAssets.highlightRegion.drawFrame(phaseTimer == 3 ? 1 : 0, Game.posX + 30, Game.posY + 2, 0, 3, graphics);
                if (rowThreeSelected) {
                    GameAssets.highlightRegion.drawFrame(2, Game.posX + 30, Game.posY + 2, 0, 3, graphics);
                }
                BitmapFont.fontTable[0].drawString(graphics, stringTable[27], Game.posX - 60, Game.posY + 15, 0);
                GameAssets.highlightRegion.drawFrame(phaseTimer == 4 ? 1 : 0, Game.posX + 30, Game.posY + 22, 0, 3, graphics);
                if (!rowFourSelected) {
                    break;
                }
                GameAssets.highlightRegion.drawFrame(2, Game.posX + 30, Game.posY + 22, 0, 3, graphics);
                break;
            default:
                break;
        }
        super.paint(graphics);
    }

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
        for (int i = 0; i < table[Game.display.currentMenu.levelIndex].length; ++i) {
            if (cursor == table[Game.display.currentMenu.levelIndex][i]) {
                return true;
            }
        }
        return false;
    }

    private void buildLevelList(int value, boolean isPrimary) {
        Vector vector = new Vector<Object>();
        for (int index = 0; index < 3; ++index) {
            vector.addElement(new Element(stringTable[28] + (1 + (index << 1)), new SlotUpdateAction2(this, isPrimary, index, value)));
        }
        Game.hud.setItems(vector, 2);
    }

    public static void validateAndStart(Session2 session) {
        try {
            if (session.widthInput.getText().equals("") || session.heightInput.getText().equals("")) {
                Game.showAlert(stringTable[29]);
                return;
            }
            if (Integer.parseInt(session.widthInput.getText()) > 100 || Integer.parseInt(session.heightInput.getText()) > 100) {
                String message = stringTable[30];
                Game.showAlert(message);
                return;
            }
            Vector vector = new Vector<Object>();
            String[] defaultItems = new String[3];
            defaultItems[0] = stringTable[31];
            defaultItems[1] = stringTable[32];
            defaultItems[2] = stringTable[33];
            String[] items = defaultItems;
            if (GameScreen2.autoAim || GameScreen2.fireHeld) {
                String[] alternateItems = new String[4];
                alternateItems[0] = stringTable[31];
                alternateItems[1] = stringTable[32];
                alternateItems[2] = stringTable[33];
                alternateItems[3] = stringTable[34];
                items = alternateItems;
            }
            for (int i = 0; i < items.length; ++i) {
                vector.addElement(new Element(items[i], new IndexAction(session, i)));
            }
            Game.hud.setItems(vector, 2);
        } catch (Exception _ex) {
            Game.showAlert(stringTable[35]);
        }
    }

    public static void toggleOption(Session2 session) {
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

    public static void selectLevel(Session2 session) {
        if (BattleUnit.framePalette[session.cursor] == -1) {
            Game.showAlert(stringTable[36]);
            return;
        }
        new Vector<Object>();
        int i = 0;
        boolean marked = session.isCellMarked();
        if (marked) {
            i = LookupTables.codeBytes[Game.display.currentMenu.levelIndex][session.cursor - 4] == -1 ? 1 : 0;
        }
        if (i == 0) {
            if (BattleUnit.framePalette[session.cursor] > 0) {
                if (Game.display.currentMenu.levelIndex != 2) {
                    session.buildLevelList(session.cursor, marked);
                } else if (session.cursor == 6) {
                    Game.showAlert(stringTable[37]);
                } else {
                    session.buildLevelList(session.cursor, marked);
                }
            } else {
                Game.showAlert(stringTable[38]);
            }
        }
    }

    public static void initStringTable() {
        stringTable = new String[39];
        decodeStrings57("", 48287, stringTable, 0);
        "".toCharArray()[12] ^= 16933;
        int value = 0x794E7519;
        firstValue = 80;
        secondValue = 80;
        tickTime = 1;
        title = "";
    }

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
