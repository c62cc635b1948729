/*
 * Drives a settings-style screen in which the player steps through five rows of a static
 * two-column ItemData table and views the selected cell's values. Arrow-style keys move a cursor,
 * keyPhase, across five positions: position 0 hands keys to a TextEditor, and positions 1 to 4
 * change the row, the column, the cell's phase or itemIndex. After a row or phase change, the
 * cell's fields are copied into a Player and sent through PacketSender. render draws the world, a
 * framed list of the current values with a blinking marker, and the hero.
 */
package dorrara;

import javax.microedition.lcdui.Graphics;

import unnamed.Static;

public final class GameScreen2 extends BaseScreen {
    /**
     * Holds 35 entries filled by decodeStrings; the tables below and the on-screen labels index
     * into it.
     */
    private static String[] strings;
    public static GameScreen2 instance;
    /**
     * Cursor position from 0 to 4; 0 means the TextEditor has focus and receives keys.
     */
    private int keyPhase;
    public TextEditor scene;
    public int row;
    public Player hero = new Player();
    /**
     * Static, so the column choice is shared by every instance and outlives a new GameScreen2.
     */
    public static int column;
    public static int itemIndex;
    /**
     * Five rows of two cells each; rows are chosen by row and cells by column.
     */
    public static ItemData[][] stages;
    /**
     * Six names indexed by a cell's phase in render, so phase must stay within 0 to 5.
     */
    private static String[] itemNames;
    /**
     * Two names indexed by column, matching the two cells in each stages row.
     */
    private static String[] mapNames;
    static {
        // Runs before cinitclone, so registration precedes building the tables the constructor
        // reads.
        Static.regClass(89);
        cinitclone();
    }

    public static void cinitclone() {
        strings = new String[35];
        decodeStrings("", 41987, strings, 0);
        "".toCharArray()[10] ^= 0x3cf ^ 0xad5;
        
        int seed = 0x3691 << 16 | 0xed;
        ItemData[][] table = new ItemData[5][];
        ItemData[] row1 = new ItemData[2];
        // Both cells of a row differ only in the third argument, strings[1] or strings[5], the
        // same two strings that fill mapNames, so mapNames[column] names the cell's column; the
        // byte argument equals the row index.
        row1[0] = new ItemData((byte) 0, strings[0], strings[1], strings[2], strings[3], strings[4], 3, 0);
        row1[1] = new ItemData((byte) 0, strings[0], strings[5], strings[2], strings[3], strings[4], 3, 0);
        table[0] = row1;
        ItemData[] row2 = new ItemData[2];
        row2[0] = new ItemData((byte) 1, strings[6], strings[1], strings[7], strings[3], strings[8], 4, 0);
        row2[1] = new ItemData((byte) 1, strings[6], strings[5], strings[7], strings[3], strings[8], 4, 0);
        table[1] = row2;
        ItemData[] row3 = new ItemData[2];
        row3[0] = new ItemData((byte) 2, strings[9], strings[1], strings[10], strings[11], strings[12], 5, 0);
        row3[1] = new ItemData((byte) 2, strings[9], strings[5], strings[10], strings[11], strings[12], 5, 0);
        table[2] = row3;
        ItemData[] row4 = new ItemData[2];
        row4[0] = new ItemData((byte) 3, strings[13], strings[1], strings[14], strings[11], strings[15], 6, 0);
        row4[1] = new ItemData((byte) 3, strings[13], strings[5], strings[14], strings[11], strings[15], 6, 0);
        table[3] = row4;
        ItemData[] row5 = new ItemData[2];
        row5[0] = new ItemData((byte) 4, strings[16], strings[1], strings[17], strings[3], strings[18], 7, 0);
        row5[1] = new ItemData((byte) 4, strings[16], strings[5], strings[17], strings[3], strings[18], 7, 0);
        table[4] = row5;
        stages = table;
        
        String[] names = new String[6];
        // The order of assignment does not matter: the result is names[i] = strings[19 + i].
        names[5] = strings[24];
        names[4] = strings[23];
        names[3] = strings[22];
        names[2] = strings[21];
        names[1] = strings[20];
        names[0] = strings[19];
        itemNames = names;
        
        String[] mapList = new String[2];
        mapList[0] = strings[1];
        mapList[1] = strings[5];
        mapNames = mapList;
        
        // Resets the shared selection so the first cell shown is column 0 with itemIndex 0.
        column = 0;
        itemIndex = 0;
    }
    
    /**
     * Lazily creates one shared instance; later calls return the same object.
     */
    public static GameScreen2 getInstance() {
        if (instance == null) {
            return instance = new GameScreen2();
        }
        return instance;
    }

    public final void onEnter() {
        // Sends the hero's current values before the base screen's entry handling runs.
        this.updateHud();
        super.onEnter();
    }

    @Override
    public final void onLoad() {
        // Sizes the editor relative to Game.posX and Game.posY, keeping it 28 and 24 pixels short
        // of them.
        this.scene.screenWidth = Game.posX - 28;
        this.scene.screenHeight = Game.posY - 24;
    }

    public GameScreen2() {
        this.scene = new TextEditor(this);
        this.scene.originX = 80;
        // Row spacing is two pixels more than the base screen's line height.
        this.scene.mapRows = BaseScreen.lineHeight + 2;
        this.scene.focused = true;
        this.scene.setInputMode(3);
        this.hero.stance = (byte) 0;
        this.row = 0;
        this.hero.kind = (short) -1;
        // Starts the hero on row 0 and the current static column, so a reused column value from an
        // earlier instance carries over.
        this.hero.phase = stages[this.row][column].phase;
        this.hero.popup = stages[this.row][column].popup;
        this.hero.mode2 = stages[this.row][column].mode2;
        this.hero.maxCamX = stages[this.row][column].maxCamX;
        this.hero.accelY = stages[this.row][column].accelY;
        this.logoutButton = new Widget(strings[25], new LogoutTask(this));
        new Widget(strings[26], new FlushTask2(this));
        this.commandButton = new Widget(strings[27], new ActionCommand2(this));
        this.onLoad();
    }
    
    /**
     * Copies the five fields of the selected cell into the hero without sending them.
     */
    private void loadCell() {
        this.hero.phase = stages[this.row][column].phase;
        this.hero.popup = stages[this.row][column].popup;
        this.hero.mode2 = stages[this.row][column].mode2;
        this.hero.maxCamX = stages[this.row][column].maxCamX;
        this.hero.accelY = stages[this.row][column].accelY;
    }
    
    private void updateHud() {
        PacketSender sender = PacketSender.getInstance();
        // The first argument is always 0; the other three values come from the hero.
        sender.sendShortIntInt(0, this.hero.maxCamX, this.hero.accelY, this.hero.maxCamY);
    }

    @Override
    public final boolean handleKey(int key) {
        boolean flag = false;
        if (this.keyPhase == 0) {
            // Tested before the cursor moves, so the key that leaves position 0 is still passed to
            // the editor.
            this.scene.handleKey(key);
        }
        if (key == -2) {
            this.keyPhase += 1;
            // Wraps forward past 4 to 0; focus goes to the editor only at position 0.
            if (this.keyPhase > 4) {
                this.keyPhase = 0;
            }
            if (this.keyPhase == 0) {
                this.scene.focused = true;
            } else {
                this.scene.focused = false;
            }
        }
        if (key == -1) {
            this.keyPhase -= 1;
            if (this.keyPhase < 0) {
                // Wraps backward below 0 to 4.
                this.keyPhase = 4;
            }
            if (this.keyPhase == 0) {
                this.scene.focused = true;
            } else {
                this.scene.focused = false;
            }
        }
        if (key == -3) {
            if (this.keyPhase == 1) {
                // Row wraps over the five stages rows, for example 4 plus 1 gives 0.
                this.row += 1;
                if (this.row >= 5) {
                    this.row = 0;
                }
                flag = true;
            }
            if (this.keyPhase == 2) {
                // Either direction toggles between 0 and 1; the column change does not set flag,
                // so the hero is refreshed by loadCell but nothing is sent.
                column = column == 1 ? 0 : 1;
                this.loadCell();
            }
            if (this.keyPhase == 3) {
                // Steps phase down by 2 and wraps by adding 4: 5 becomes 3, 1 becomes -1 and then
                // 3, 0 becomes -2 and then 2, keeping phase within 0 to 5.
                stages[this.row][column].phase -= 2;
                if (stages[this.row][column].phase < 0) {
                    stages[this.row][column].phase = (byte) (4 + stages[this.row][column].phase);
                }
                flag = true;
            }
            if (this.keyPhase == 4) {
                itemIndex -= 1;
                // itemIndex wraps within 0 and 1, the range used to index GameScreen.statusTexts
                // in render.
                if (itemIndex < 0) {
                    itemIndex = 1;
                }
            }
        }
        if (key == -4) {
            if (this.keyPhase == 1) {
                this.row -= 1;
                if (this.row < 0) {
                    this.row = 4;
                }
                flag = true;
            }
            if (this.keyPhase == 2) {
                column = column == 0 ? 1 : 0;
                this.loadCell();
            }
            if (this.keyPhase == 3) {
                stages[this.row][column].phase += 2;
                // Steps phase up by 2, and values above 5 fall back to their parity: 4 becomes 6
                // and then 0, 5 becomes 7 and then 1, while 3 becomes 5 and stays.
                if (stages[this.row][column].phase > 5) {
                    stages[this.row][column].phase = (byte) (stages[this.row][column].phase % 2);
                }
                flag = true;
            }
            if (this.keyPhase == 4) {
                itemIndex += 1;
                if (itemIndex > 1) {
                    itemIndex = 0;
                }
            }
        }
        // Row and phase changes refresh all five hero fields from the cell and then send them.
        if (flag) {
            this.hero.popup = stages[this.row][column].popup;
            this.hero.mode2 = stages[this.row][column].mode2;
            this.hero.phase = stages[this.row][column].phase;
            this.hero.maxCamX = stages[this.row][column].maxCamX;
            this.hero.accelY = stages[this.row][column].accelY;
            
            updateHud();
        }
        // The result always comes from the base screen, whatever this method changed.
        return super.handleKey(key);
    }

    @Override
    public final void render(Graphics graphics) {
        ScrollMenuScreen.getInstance();
        ScrollMenuScreen.paintWorld(graphics);
        Game.render(graphics);
        int n = Game.posX - 53;
        int n2 = Game.posY - 20;
        GameResources.drawFrame(graphics, Game.posX - 75, Game.posY - 60);
        if (Game.frameCounter % 20 > 4) {
            BitmapFont.fontTable[0].drawString(graphics, strings[28], Game.posX - 60, n2 + this.keyPhase * 17 - 1, 0);
            BitmapFont.fontTable[0].drawString(graphics, strings[28], Game.posX + 57, n2 + this.keyPhase * 17 - 1, 0);
        }
        
        BitmapFont.fontTable[0].drawString(graphics, strings[29], n, n2, 0);
        n2 += 17;
        BitmapFont.fontTable[0].drawString(graphics, new StringBuffer(strings[30]).append(stages[this.row][column].label).toString(), n, n2, 0);
        n2 += 17;
        BitmapFont.fontTable[0].drawString(graphics, new StringBuffer(strings[31]).append(mapNames[column]).toString(), n, n2, 0);
        n2 += 17;
        BitmapFont.fontTable[0].drawString(graphics, new StringBuffer(strings[32]).append(itemNames[stages[this.row][column].phase]).toString(), n, n2, 0);
        n2 += 17;
        BitmapFont.fontTable[0].drawString(graphics, new StringBuffer(strings[33]).append(GameScreen.statusTexts[itemIndex]).toString(), n, n2, 0);
        n2 += 17;
        BitmapFont.fontTable[0].drawString(graphics, new StringBuffer(strings[34]).append(stages[this.row][column].cost).toString(), n, n2, 0);
        this.hero.drawEffects(graphics, (short) Game.posX, (short) (Game.posY - 30));
        // The hero image is drawn only when both values differ from -1 and an image exists, and it
        // is shifted down one pixel when flags is 1.
        if (this.hero.maxCamX != -1 && this.hero.accelY != -1 && this.hero.buffs != null) {
            int n4 = 0;
            if (this.hero.flags == 1) {
                n4 = 1;
            }
            graphics.drawImage(this.hero.buffs, Game.posX + this.hero.primaryItem, Game.posY - 30 + this.hero.secondaryItem + n4, 0);
        }
        
        this.scene.paint(graphics);
        // Restores a full-screen clip after the editor paints, before the base screen draws its
        // widgets.
        graphics.setClip(0, 0, Game.screenWidth, Game.screenHeight);
        super.render(graphics);
    }

    @Override
    public final void onPause() {
        // Advances the editor and the hero by one step before the base screen's own pause
        // handling.
        this.scene.tick();
        this.hero.update();
        super.onPause();
    }
    
    /**
     * Returns the input unchanged for 1 to 5 and 0 for any other value, for example 7 gives 0.
     */
    private static int toTier(int itemType) {
        switch (itemType) {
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

    // Unmasks the packed source and splits it into length-prefixed strings stored from dest[idx] on.
    private static void decodeStrings(String raw, int seed, String[] dest, int idx) {
        char[] chars = raw.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int k;
            // The mask key repeats every seven characters and is XORed with seed, so the same
            // position in each group of seven gets the same key.
            switch (i % 7) {
                case 0:
                    k = 7784;
                    break;
                case 1:
                    k = 57774;
                    break;
                case 2:
                    k = 62432;
                    break;
                case 3:
                    k = 27428;
                    break;
                case 4:
                    k = 11075;
                    break;
                case 5:
                    k = 16990;
                    break;
                default:
                    k = 1642;
                    break;
            }
            
            chars[i] ^= seed ^ k;
        }
        
        int p = 0;
        // After unmasking, each entry is one character holding a length n followed by n
        // characters; for example, a leading length of 3 makes chars 1 to 3 the first string and
        // chars 4 onward the next entry.
        for (int i = idx; p < chars.length; i++) {
            int n = chars[p++];
            dest[i] = new String(chars, p, n).intern();
            p += n;
        }       
    }
    
    public static void clears() {}
}
