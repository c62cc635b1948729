/*
 * Shows a preset-picker screen over the world view, with a character preview. Keys -1 and -2 move
 * a focus index from 0 to 4. Keys -3 and -4 change the focused value: the row, the column, a
 * cell's x, or itemIndex. Each cell of a static 5x2 ItemInfo table supplies values that are copied
 * into the Walker preview. Those values are sent through ServerSender when the screen is shown and
 * after row or x changes. The static block builds the table and the label arrays before any
 * instance exists, and the constructor depends on this because it reads the table.
 */
package game.dorrara7;

import h.Static;

import javax.microedition.lcdui.Graphics;

/**
 * 预设条目选择界面，带人物预览
 */
public final class MapScreen2 extends BaseScreen {

    static {
        // Static initialisers run in textual order, so this runs before the initStatics block
        // further down.
        Static.regClass(89);
    }
    /**
     * Holds 35 decoded strings: 0–24 fill the cell table and label arrays, 25–27 label menu
     * elements, and 28–34 are drawn by paint.
     */
    private static String[] strings42;
    public static MapScreen2 instance;

    /**
     * The text input receives keys and is active only while step is 0.
     */
    public TextInput view = new TextInput(this);
    /**
     * The preview figure, whose fields are copied from the selected cell.
     */
    public Walker player = new Walker();
    /**
     * Creates the screen on the first call and returns that same object afterwards.
     */
    public static MapScreen2 getInstance() {
            if (instance == null) {
                instance = new MapScreen2();
            }
            return instance;
        }

        /**
         * Sends the preview's current state before the screen is shown.
         */
        public final void show() {
            notifyMoved();
            super.show();
        }

        /**
         * Places the input relative to the player; for example, a player at (120,160) puts the
         * view at (92,136).
         */
        public final void onShow() {
            view.viewX = GameState.playerX - 28;
            view.viewY = GameState.playerY - 24;
        }public int row;
public static int col;
    public static int itemIndex;
    /**
     * The focus index runs from 0 to 4 and wraps at both ends; 0 means the text input.
     */
    private int step;
public static ItemInfo[][] cells;
/**
 * Indexed by a cell's x. The wraps in onKey keep x within 0..5 as long as it starts there.
 */
private static String[] labels;
private static String[] zoneNames;
    /**
     * Reads cells[row][col], so initStatics must already have filled cells. Of the three menu
     * elements, the second is not kept in a field.
     */
    public MapScreen2() {
            view.width = 80;
            view.top = BaseScreen.lineHeight + 2;
            view.active = true;
            view.setInputMode(3);
            player.mode = 0;
            row = 0;
            player.attackA = -1;
            player.attackB = cells[row][col].x;
            player.hairId = cells[row][col].width;
            player.armorId = cells[row][col].height;
            player.actionState = cells[row][col].index;
            player.frameCounter = cells[row][col].flags;
            shutdownItem = new Element(strings42[25], new ShutdownAction(this));
            new Element(strings42[26], new RefreshTask8(this));
            confirmItem = new Element(strings42[27], new ConfirmCommand3(this));
            onShow();
        }
    public final void paint(Graphics graphics) {
        OverworldScene.getInstance();
        OverworldScene.renderWorld(graphics);
        GameState.paint(graphics);
        int x2 = GameState.playerX - 53;
        int y2 = GameState.playerY - 20;
        GameAssets.drawFrame(graphics, GameState.playerX - 75, GameState.playerY - 60);
        if (GameState.frameTick % 20 > 4) {
            BitmapFont.fontsByKind[0].drawText(graphics, strings42[28], GameState.playerX - 60, y2 + step * 17 - 1, 0);
            BitmapFont.fontsByKind[0].drawText(graphics, strings42[28], GameState.playerX + 57, y2 + step * 17 - 1, 0);
        }
        BitmapFont.fontsByKind[0].drawText(graphics, strings42[29], x2, y2, 0);
        y2 += 17;
        BitmapFont.fontsByKind[0].drawText(graphics, new StringBuffer(strings42[30]).append(cells[row][col].name).toString(), x2, y2, 0);
        y2 += 17;
        BitmapFont.fontsByKind[0].drawText(graphics, new StringBuffer(strings42[31]).append(zoneNames[col]).toString(), x2, y2, 0);
        y2 += 17;
        BitmapFont.fontsByKind[0].drawText(graphics, new StringBuffer(strings42[32]).append(labels[cells[row][col].x]).toString(), x2, y2, 0);
        y2 += 17;
        BitmapFont.fontsByKind[0].drawText(graphics, new StringBuffer(strings42[33]).append(GameWorld.labels[itemIndex]).toString(), x2, y2, 0);
        y2 += 17;
        BitmapFont.fontsByKind[0].drawText(graphics, new StringBuffer(strings42[34]).append(cells[row][col].label).toString(), x2, y2, 0);
        // Draws the preview 30 px above the player. The extra image drops 1 px when flags is 1.
        player.drawParts(graphics, (short) GameState.playerX, (short) (GameState.playerY - 30));
        if (player.actionState != -1 && player.frameCounter != -1 && player.leftImage != null) {
            int i2 = player.flags == 1 ? 1 : 0;
            graphics.drawImage(player.leftImage, GameState.playerX + player.offsetX28, GameState.playerY - 30 + player.offsetY30 + i2, 0);
        }
        view.paint(graphics);
        // Restores the full clip, since the drawing above may have narrowed it.
        graphics.setClip(0, 0, GameState.viewWidth,
                GameState.viewHeight);
        super.paint(graphics);
    }

    /**
     * 处理按键事件
     *
     * @param key 按键码
     * @return 父类的处理结果
     */
    public final boolean onKey(int key) {
        boolean update = false;
        // This check runs before step changes, so a key that moves focus away still reaches the
        // input.
        if (step == 0) {
            view.keyPressed(key);
        }
        // Moves focus forward, wrapping from 4 to 0; the input is active only at step 0.
        if (key == -2) {
            step++;
            if (step > 4) step = 0;
            if (step == 0) {
                view.active = true;
            } else {
                view.active = false;
            }
        }
        // Moves focus back, wrapping from 0 to 4.
        if (key == -1) {
            step--;
            if (step < 0) step = 4;
            if (step == 0) {
                view.active = true;
            } else {
                view.active = false;
            }
        }
        // Changing the row or x sets update. Changing the column reloads the preview through
        // loadCell without sending. Changing itemIndex only alters the text.
        if (key == -3) {
            if (step == 1) {
                row++;
                if (row >= 5) {
                    row = 0;
                }
                update = true;
            }
            if (step == 2) {
                col = col == 1 ? 0 : 1;
                loadCell();
            }
            if (step == 3) {
                // Keeps the parity of x: 1 becomes -1, which wraps to 3, and 0 becomes 2.
                cells[row][col].x -= 2;
                if (cells[row][col].x < 0)
                    cells[row][col].x = (byte) (cells[row][col].x + 4);
                update = true;
            }
            if (step == 4) {
                itemIndex--;
                if (itemIndex < 0) itemIndex = 1;
            }
        }
        if (key == -4) {
            if (step == 1) {
                row--;
                if (row < 0) row = 4;
                update = true;
            }
            if (step == 2) {
                col = col == 0 ? 1 : 0;
                loadCell();
            }
            if (step == 3) {
                // 4 becomes 6, which wraps to 6%2=0, and 5 becomes 7, which wraps to 1.
                cells[row][col].x += 2;
                if (cells[row][col].x > 5)
                    cells[row][col].x = (byte) (cells[row][col].x % 2);
                update = true;
            }
            if (step == 4) {
                itemIndex++;
                if (itemIndex > 1) itemIndex = 0;
            }
        }
        // Copies the selected cell into the preview, then sends the new state.
        if (update) {
            player.armorId = cells[row][col].height;
            player.hairId = cells[row][col].width;
            player.attackB = cells[row][col].x;
            player.actionState = cells[row][col].index;
            player.frameCounter = cells[row][col].flags;
            notifyMoved();
        }
        return super.onKey(key);
    }

    /**
     * Advances the input and the preview by one tick before the parent runs.
     */
    public final void onHide() {
        view.tick();
        player.update();
        super.onHide();
    }

    private void notifyMoved() {
        // Sends a 0 followed by three preview fields.
        ServerSender.getInstance().sendFourBytes(0, player.actionState, player.frameCounter, player.fadeAlpha);
    }
    /**
     * Does the same copy as the update block in onKey but does not send.
     */
    private void loadCell() {
        player.attackB = cells[row][col].x;
        player.hairId = cells[row][col].width;
        player.armorId = cells[row][col].height;
        player.actionState = cells[row][col].index;
        player.frameCounter = cells[row][col].flags;
    }
    /**
     * Returns inputs 1..5 unchanged and any other input as 0.
     */
    private static int mapCode(int input) {
        switch (input) {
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

    public static void clears() {
    }

    static {
        initStatics();
    }

    /**
     * Each row's two entries differ only in their third argument, which is strings42[1] or
     * strings42[5], the same values as zoneNames. Ends by resetting col and itemIndex to 0.
     */
    public static void initStatics() {
        strings42 = new String[35];
        decodeStrings132("", 41987, strings42, 0);
        "".toCharArray()[10] ^= 0x3cf ^ 0xad5;
        int m = 0x3691 << 16 | 0xed;
        ItemInfo[][] tmpCells = new ItemInfo[5][];
        ItemInfo[] tmp0 = new ItemInfo[2];
        tmp0[0] = new ItemInfo((byte) 0, strings42[0], strings42[1], strings42[2], strings42[3], strings42[4], 3, 0);
        tmp0[1] = new ItemInfo((byte) 0, strings42[0], strings42[5], strings42[2], strings42[3], strings42[4], 3, 0);
        tmpCells[0] = tmp0;
        ItemInfo[] tmp1 = new ItemInfo[2];
        tmp1[0] = new ItemInfo((byte) 1, strings42[6], strings42[1], strings42[7], strings42[3], strings42[8], 4, 0);
        tmp1[1] = new ItemInfo((byte) 1, strings42[6], strings42[5], strings42[7], strings42[3], strings42[8], 4, 0);
        tmpCells[1] = tmp1;
        ItemInfo[] tmp2 = new ItemInfo[2];
        tmp2[0] = new ItemInfo((byte) 2, strings42[9], strings42[1], strings42[10], strings42[11], strings42[12], 5, 0);
        tmp2[1] = new ItemInfo((byte) 2, strings42[9], strings42[5], strings42[10], strings42[11], strings42[12], 5, 0);
        tmpCells[2] = tmp2;
        ItemInfo[] tmp3 = new ItemInfo[2];
        tmp3[0] = new ItemInfo((byte) 3, strings42[13], strings42[1], strings42[14], strings42[11], strings42[15], 6, 0);
        tmp3[1] = new ItemInfo((byte) 3, strings42[13], strings42[5], strings42[14], strings42[11], strings42[15], 6, 0);
        tmpCells[3] = tmp3;
        ItemInfo[] tmp4 = new ItemInfo[2];
        tmp4[0] = new ItemInfo((byte) 4, strings42[16], strings42[1], strings42[17], strings42[3], strings42[18], 7, 0);
        tmp4[1] = new ItemInfo((byte) 4, strings42[16], strings42[5], strings42[17], strings42[3], strings42[18], 7, 0);
        tmpCells[4] = tmp4;
        cells = tmpCells;
        String[] tmpLabels = new String[6];
        tmpLabels[0] = strings42[19];
        tmpLabels[1] = strings42[20];
        tmpLabels[2] = strings42[21];
        tmpLabels[3] = strings42[22];
        tmpLabels[4] = strings42[23];
        tmpLabels[5] = strings42[24];
        labels = tmpLabels;
        String[] tmpZones = new String[2];
        tmpZones[0] = strings42[1];
        tmpZones[1] = strings42[5];
        zoneNames = tmpZones;
        col = 0;
        itemIndex = 0;
    }

    /**
     * First XORs each char with base^key, where the key is picked by index%7. It then reads
     * length-prefixed runs: one char gives the length l, and the next l chars form a string stored
     * at tmp[count], tmp[count+1], and so on. For example, decoded chars [2,'a','b',1,'c'] give
     * "ab" then "c".
     */
    private static void decodeStrings132(String encoded, int base, String[] tmp,
                                         int count) {
        char[] data = encoded.toCharArray();
        for (int i = 0; i < data.length; i++) {
            int d;
            switch (i % 7) {
                case 0:
                    d = 0x1e68;
                    break;
                case 1:
                    d = 0xe1ae;
                    break;
                case 2:
                    d = 0xf3e0;
                    break;
                case 3:
                    d = 0x6b24;
                    break;
                case 4:
                    d = 0x2b43;
                    break;
                case 5:
                    d = 0x425e;
                    break;
                default:
                    d = 0x66a;
                    break;
            }
            data[i] ^= base ^ d;
        }
        int p = 0;
        int q = count;
        while (p < data.length) {
            int l = data[p++];
            tmp[q] = new String(data, p, l).intern();
            p += l;
            q++;
        }
    }

}
