package game.dorrara6;

import g.Static;

import javax.microedition.lcdui.Graphics;

public final class GameScreen2 extends BaseScreen {
     /**
      * Indexed as [row][column]: five rows of two entries each. row is per instance, but column is
      * static and shared.
      */
     public static ItemDescriptor[][] stages;
     /**
      * Six entries, looked up in render by the selected entry's gap.
      */
     private static String[] labels;
     /**
      * Indexed by column; holds the same two strings that tell each row's pair of entries apart.
      */
     private static String[] names;
     public static GameScreen2 instance;
    /**
     * Preview whose fields are copied from the selected entry by the constructor, reloadCell and
     * onKeyPressed.
     */
    public Mobile state = new Mobile();
   /**
    * Stays in 0..4 and wraps at both ends.
    */
   public int row;

    public static int tick;
   public static int column = 0;
   /**
    * Cursor line, 0..4. The editor is active only while it is 0.
    */
   private int holdFrames;

 private static String[] strings;

static{
    Static.regClass(89);
    cinitclone();
}

/**
 * The strings must be decoded before the tables are built, because every descriptor and label
 * reads from them. In each row the two entries differ only in their second string, strings[1] or
 * strings[5], and their first argument is the row index. column and tick are reset to 0 here.
 */
public static void cinitclone() {
        strings = new String[35];
        decodeStrings111("", 41987, strings, 0);
        "".toCharArray()[10] ^= 2330;
        int marker = 0x369100ED;
        ItemDescriptor[][] items = new ItemDescriptor[5][];
        ItemDescriptor[] row0 = new ItemDescriptor[2];
        row0[0] = new ItemDescriptor((byte) 0, strings[0], strings[1], strings[2], strings[3], strings[4], 3, 0);
        row0[1] = new ItemDescriptor((byte) 0, strings[0], strings[5], strings[2], strings[3], strings[4], 3, 0);
        items[0] = row0;
        ItemDescriptor[] row1 = new ItemDescriptor[2];
        row1[0] = new ItemDescriptor((byte) 1, strings[6], strings[1], strings[7], strings[3], strings[8], 4, 0);
        row1[1] = new ItemDescriptor((byte) 1, strings[6], strings[5], strings[7], strings[3], strings[8], 4, 0);
        items[1] = row1;
        ItemDescriptor[] row2 = new ItemDescriptor[2];
        row2[0] = new ItemDescriptor((byte) 2, strings[9], strings[1], strings[10], strings[11], strings[12], 5, 0);
        row2[1] = new ItemDescriptor((byte) 2, strings[9], strings[5], strings[10], strings[11], strings[12], 5, 0);
        items[2] = row2;
        ItemDescriptor[] row3 = new ItemDescriptor[2];
        row3[0] = new ItemDescriptor((byte) 3, strings[13], strings[1], strings[14], strings[11], strings[15], 6, 0);
        row3[1] = new ItemDescriptor((byte) 3, strings[13], strings[5], strings[14], strings[11], strings[15], 6, 0);
        items[3] = row3;
        ItemDescriptor[] row4 = new ItemDescriptor[2];
        row4[0] = new ItemDescriptor((byte) 4, strings[16], strings[1], strings[17], strings[3], strings[18], 7, 0);
        row4[1] = new ItemDescriptor((byte) 4, strings[16], strings[5], strings[17], strings[3], strings[18], 7, 0);
        items[4] = row4;
        stages = items;
        String[] labelTable = new String[6];
        labelTable[0] = strings[19];
        labelTable[1] = strings[20];
        labelTable[2] = strings[21];
        labelTable[3] = strings[22];
        labelTable[4] = strings[23];
        labelTable[5] = strings[24];
        labels = labelTable;
        String[] nameTable = new String[2];
        nameTable[0] = strings[1];
        nameTable[1] = strings[5];
        names = nameTable;
        column = 0;
        tick = 0;
    }

/**
 * Builds the screen on the first call and returns the same object afterwards.
 */
public static GameScreen2 getInstance() {
    if (GameScreen2.instance == null) {
        return (GameScreen2.instance = new GameScreen2());
    }
    return GameScreen2.instance;
}

/**
 * Sends the current preview state before the base class enters the screen.
 */
public final void onEnter() {
    pushCellState();
    super.onEnter();
}
public final void onShow() {
    // Places the editor cursor relative to the camera, 28 px left of and 24 px above its point.
    this.player.cursorX = Game3.camX - 28;
    this.player.cursorY = Game3.camY - 24;
}
    public TextEditor player;
/**
 * Reads stages[0][column], and column is static, so a column chosen earlier carries over to a new
 * instance. The copy matches reloadCell but sends nothing.
 */
public GameScreen2() {
    this.player = new TextEditor(this);
    this.player.posX = 80;
    this.player.posY = BaseScreen.lineHeight + 2;
    this.player.active = true;
    this.player.setInputMode(3);
    this.state.direction = (byte) 0;
    this.row = 0;
    this.state.tier = (short) -1;
    this.state.channel = stages[this.row][column].gap;
    this.state.banner = stages[this.row][column].originX;
    this.state.sendLock = stages[this.row][column].originY;
    this.state.maxCameraX = stages[this.row][column].sizeIndex;
    this.state.momentumY = stages[this.row][column].padding;
    this.leftButton = new MenuItem(strings[25], new ShutdownTask2(this));
    new MenuItem(strings[26], new RefreshTask7(this));
    this.rightButton = new MenuItem(strings[27], new SubmitTextAction(this));
    this.onShow();
}

    /**
     * Copies the five fields without sending them. It is used when only the column changes.
     */
    private void reloadCell() {
        this.state.channel = stages[this.row][column].gap;
        this.state.banner = stages[this.row][column].originX;
        this.state.sendLock = stages[this.row][column].originY;
        this.state.maxCameraX = stages[this.row][column].sizeIndex;
        this.state.momentumY = stages[this.row][column].padding;
    }

    private void pushCellState() {
        // Sends 0 followed by three preview fields.
        PacketSender.getInstance().sendIntsAndByte(0, this.state.maxCameraX, this.state.momentumY, this.state.maxCameraY);
    }

// Up/down moves between the five lines; left/right changes the value of the selected line.
public final boolean onKeyPressed(int keyCode) {
    boolean changed = false;
    if (this.holdFrames == 0) {
        this.player.handleKey(keyCode);
    }
    if (keyCode == -2) {
        this.holdFrames += 1;
        if (this.holdFrames > 4) {
            this.holdFrames = 0;
        }
        if (this.holdFrames == 0) {
            this.player.active = true;
        } else {
            this.player.active = false;
        }
    }
    if (keyCode == -1) {
        this.holdFrames -= 1;
        if (this.holdFrames < 0) {
            this.holdFrames = 4;
        }
        if (this.holdFrames == 0) {
            this.player.active = true;
        } else {
            this.player.active = false;
        }
    }
    // The action depends on the cursor line. Switching column reloads the preview but does not set
    // changed, so no packet is sent.
    if (keyCode == -3) {
        if (this.holdFrames == 1) {
            ++this.row;
            if (this.row >= 5) {
                this.row = 0;
            }
            changed = true;
        }
        if (this.holdFrames == 2) {
            column = column == 1 ? 0 : 1;
            this.reloadCell();
        }
        if (this.holdFrames == 3) {
            // Subtracts 2 and adds 4 when the result is negative. For example, 0 becomes -2 and
            // then 2, 1 becomes -1 and then 3, and 4 becomes 2.
            stages[this.row][column].gap -= 2;
            if (stages[this.row][column].gap < 0) {
                stages[this.row][column].gap = (byte) (4 + stages[this.row][column].gap);
            }
            changed = true;
        }
        // Decrements tick and wraps from -1 to 1, so it stays in 0..1.
        if (this.holdFrames == 4 && (tick -= 1) < 0) {
            tick = 1;
        }
    }
    if (keyCode == -4) {
        if (this.holdFrames == 1) {
            --this.row;
            if (this.row < 0) {
                this.row = 4;
            }
            changed = true;
        }
        if (this.holdFrames == 2) {
            column = column == 0 ? 1 : 0;
            this.reloadCell();
        }
        if (this.holdFrames == 3) {
            // Adds 2 and keeps the remainder mod 2 when the result is past 5. For example, 4
            // becomes 6 and then 0, and 5 becomes 7 and then 1, so a gap in 0..5 stays a valid
            // labels index.
            stages[this.row][column].gap += 2;
            if (stages[this.row][column].gap > 5) {
                stages[this.row][column].gap = (byte) (stages[this.row][column].gap % 2);
            }
            changed = true;
        }
        if (this.holdFrames == 4 && (tick += 1) > 1) {
            tick = 0;
        }
    }
    // Copies the same fields reloadCell does and also sends them.
    if (changed) {
        this.state.banner = stages[this.row][column].originX;
        this.state.sendLock = stages[this.row][column].originY;
        this.state.channel = stages[this.row][column].gap;
        this.state.maxCameraX = stages[this.row][column].sizeIndex;
        this.state.momentumY = stages[this.row][column].padding;
        this.pushCellState();
    }
    return super.onKeyPressed(keyCode);
}

public final void render(final Graphics graphics) {
    MenuScene.getInstance();
    MenuScene.drawAll(graphics);
    Game3.render(graphics);
    final int textX = Game3.camX - 53;
    int textY = Game3.camY - 20;
    GameAssets.drawBackground(graphics, Game3.camX - 75, Game3.camY - 60);
    // The markers show on 15 of every 20 frames, which makes them blink. They sit on both sides of
    // the line at textY + holdFrames*17.
    if (Game3.frame % 20 > 4) {
        BitmapFont.glyphFonts[0].drawString(graphics, strings[28], Game3.camX - 60, textY + this.holdFrames * 17 - 1, 0);
        BitmapFont.glyphFonts[0].drawString(graphics, strings[28], Game3.camX + 57, textY + this.holdFrames * 17 - 1, 0);
    }
    BitmapFont.glyphFonts[0].drawString(graphics, strings[29], textX, textY, 0);
    textY += 17;
    BitmapFont.glyphFonts[0].drawString(graphics, new StringBuffer(strings[30]).append(stages[this.row][column].label).toString(), textX, textY, 0);
    textY += 17;
    BitmapFont.glyphFonts[0].drawString(graphics, new StringBuffer(strings[31]).append(GameScreen2.names[column]).toString(), textX, textY, 0);
    textY += 17;
    BitmapFont.glyphFonts[0].drawString(graphics, new StringBuffer(strings[32]).append(GameScreen2.labels[stages[this.row][column].gap]).toString(), textX, textY, 0);
    textY += 17;
    BitmapFont.glyphFonts[0].drawString(graphics, new StringBuffer(strings[33]).append(MapScreen.labels[GameScreen2.tick]).toString(), textX, textY, 0);
    textY += 17;
    BitmapFont.glyphFonts[0].drawString(graphics, new StringBuffer(strings[34]).append(stages[this.row][column].detail).toString(), textX, textY, 0);
    this.state.paint(graphics, (short)Game3.camX, (short)(Game3.camY - 30));
    // The overlay is drawn only when both ids are set and the image exists. In mode 1 it is
    // shifted down one pixel.
    if (this.state.maxCameraX != -1 && this.state.momentumY != -1 && this.state.bgImageA != null) {
        int offsetY = this.state.mode == 1 ? 1 : 0;
        graphics.drawImage(this.state.bgImageA, Game3.camX + this.state.overlayX, Game3.camY - 30 + this.state.overlayY + offsetY, 0);
    }
    this.player.drawEditor(graphics);
    // Restores the full clip so any clip left by the drawing above does not limit the base render.
    graphics.setClip(0, 0, Game3.clipWidth, Game3.clipHeight);
    super.render(graphics);
}

public final void onHide() {
    // Advances the editor and the preview on each call, then defers to the base class.
    this.player.tick();
    this.state.update();
    super.onHide();
}

private static int lookupIndex(final int index) {
    switch (index) {
        case 1: {
            return 1;
        }
        case 2: {
            return 2;
        }
        case 3: {
            return 3;
        }
        case 4: {
            return 4;
        }
        case 5: {
            return 5;
        }
        default: {
            return 0;
        }
    }
}

    static public void clears() {
    }

    // Unmasks the blob, then reads length-prefixed strings into the array starting at offset.
    private static void decodeStrings111(final String s, final int key, final String[] array, final int offset) {
        final char[] charArray = s.toCharArray();
        for (int i = 0; i < charArray.length; ++i) {
            int mask;
            // The mask repeats every seven characters and is combined with key. For example, index
            // 8 uses the case 1 mask.
            switch (i % 7) {
                case 0: {
                    mask = 7784;
                    break;
                }
                case 1: {
                    mask = 57774;
                    break;
                }
                case 2: {
                    mask = 62432;
                    break;
                }
                case 3: {
                    mask = 27428;
                    break;
                }
                case 4: {
                    mask = 11075;
                    break;
                }
                case 5: {
                    mask = 16990;
                    break;
                }
                default: {
                    mask = 1642;
                    break;
                }
            }
            charArray[i] ^= key ^ mask;
        }
        int pos = 0;
        int slot = offset;
        while (pos < charArray.length) {
            // Each record is one length character followed by that many characters. array needs a
            // free slot for every record from offset onward.
            final char length = charArray[pos];
            pos++;
            array[slot] = new String(charArray, pos, length).intern();
            pos += length;
            slot++;
        }
    }
}
