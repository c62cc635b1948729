/*
 * Shows a scrollable list of 16-pixel rows in a clipped panel drawn over a tile map whose view
 * circles a fixed point. Keys 2 and 8 move the selection with wrap-around. A press inside the list
 * selects a row or drags the list. A short tap, once scrolling has settled, runs levelItem's
 * listener. onHide eases scrollY toward scrollTarget and advances the circling view, and onShow
 * freezes that view point as the map anchor. The static tables are rebuilt by initTables on
 * construction, activation and show.
 */
package game.dorrara4;

import e.Static;

import javax.microedition.lcdui.Graphics;

public final class WorldScene extends GameScreen {
    /**
     * Created lazily by getInstance and cleared by release. The static list and scroll fields
     * survive release.
     */
    private static WorldScene instance;

    private int angle;
    private int offsetX;
    private int offsetY;
    private int radius = 200;
    private int clipWidth = 135;
    /**
     * scrollMax and the centring offset use clipHeight - 10 = 81 pixels as the visible span.
     */
    private int clipHeight = 91;
    /**
     * scrollTarget is the wanted scroll offset, and scrollY is the drawn one that onHide eases
     * toward it.
     */
    private static int scrollTarget;
    private static int scrollY;
    private static int scrollVelocity;
    private static int scrollDelta;
    private static int scrollMax;
    /**
     * Set to -1 during a drag, which hides the highlight in paint.
     */
    public static int selected;
    public static String[] items;
    public static String[] labels4;
    public static short[] shortData;
    public static byte[] byteData;
    /**
     * Lets dragStartY capture scrollY only once per press. It is cleared on release.
     */
    private boolean touched;
    private int dragStartY;
    private static String[] strings;

    public static WorldScene getInstance() {
        if (instance == null) {
            instance = new WorldScene();
        }
        return instance;
    }

    /**
     * updateOffset runs before onShow, so the anchor that onShow copies is the freshly computed
     * view point.
     */
    public final void activate() {
        initTables();
        super.activate();
        GameCanvas.display.refresh();
        updateOffset();
        onShow();
    }

    public WorldScene() {
        initTables();
        exitItem = new MenuItem(
            strings[0],
            new ExitAction3(this)
        );
        levelItem = new MenuItem(
            strings[1],
            new LevelSwitchAction(this)
        );
    }

    public final void onShow() {
        initTables();
        GameWorld.anchorX2 = GameWorld.frameCount;
        GameWorld.anchorY = GameWorld.tickCount2;
        WorldScene.scrollTarget = 0;
        WorldScene.scrollY = 0;
        WorldScene.scrollVelocity = 0;
        WorldScene.scrollDelta = 0;
        WorldScene.selected = 0;
        // With the single item from initTables this gives 16 - 81 = -65, which is clamped to 0, so
        // the list does not scroll.
        WorldScene.scrollMax = (WorldScene.items.length << 4) - (clipHeight - 10);
        if (WorldScene.scrollMax < 0) {
            WorldScene.scrollMax = 0;
        }
    }

    public final void refresh() {
        initTables();
        onShow();
    }

    /**
     * Closes about a quarter of the gap per call. A gap of 32 gives delta 128 and a move of 8; &
     * 0xf keeps the sub-pixel rest. A gap of -1 gives -4 >> 4 = -1 with 12 kept, so small gaps
     * still close.
     */
    public final void onHide() {
        if (WorldScene.scrollY != WorldScene.scrollTarget) {
            WorldScene.scrollDelta = WorldScene.scrollTarget - WorldScene.scrollY << 2;
            WorldScene.scrollY += (WorldScene.scrollVelocity += WorldScene.scrollDelta) >> 4;
            WorldScene.scrollVelocity &= 0xf;
        }
        updateOffset();
    }

    public final void update() {
        boolean moved = false;
        if (GameCanvas.isKeyDown(2)) {
            WorldScene.selected -= 1;
            if (WorldScene.selected < 0) {
                WorldScene.selected = WorldScene.items.length - 1;
            }
            moved = true;
        } else if (GameCanvas.isKeyDown(8)) {
            WorldScene.selected += 1;
            if (WorldScene.selected >= WorldScene.items.length) {
                WorldScene.selected = 0;
            }
            moved = true;
        }
        if (moved) {
            // Centres the selected row: row 5 gives 80 - 40 = 40, which is then clamped to
            // 0..scrollMax.
            WorldScene.scrollTarget = (WorldScene.selected << 4) -
                (clipHeight - 10) / 2;
            if (WorldScene.scrollTarget < 0) {
                WorldScene.scrollTarget = 0;
            }
            if (WorldScene.scrollTarget > WorldScene.scrollMax) {
                WorldScene.scrollTarget = WorldScene.scrollMax;
            }
        }
        super.update();
        if (GameCanvas.pressed &&
            GameCanvas.inRect(
                GameCanvas.originX - 61,
                GameCanvas.originY - 19,
                120,
                100
            )
        ) {
            int index;
            if (!touched) {
                dragStartY = WorldScene.scrollY;
                touched = true;
            }
            // For example, with scrollTarget 0 and touchY at originY + 12, index = 32 / 16 = 2,
            // then clamped to the existing rows.
            index = (
                WorldScene.scrollTarget + GameCanvas.touchY -
                (GameCanvas.originY - 20)
            ) / 16;
            if (index < 0) {
                index = 0;
            }
            if (index > WorldScene.items.length - 1) {
                index = WorldScene.items.length - 1;
            }
            WorldScene.selected = index;
            // Any vertical movement turns the press into a drag: the list follows the finger from
            // the offset saved at press start, and the highlight is removed.
            if (Math.abs(GameCanvas.pressY - GameCanvas.touchY) != 0) {
                WorldScene.scrollTarget =
                    dragStartY + (GameCanvas.pressY - GameCanvas.touchY);
                if (WorldScene.scrollTarget < 0) {
                    WorldScene.scrollTarget = 0;
                }
                if (WorldScene.scrollTarget > WorldScene.scrollMax) {
                    WorldScene.scrollTarget = WorldScene.scrollMax;
                }
                WorldScene.selected = -1;
            }
        }
        // On release, a tap inside the list that moved less than 10 pixels selects its row. The
        // level action runs only if scrollY has reached scrollTarget.
        if (GameCanvas.clicked) {
            touched = false;
            GameCanvas.clicked = false;
            int top = GameCanvas.originY - 19;
            int left = GameCanvas.originX - 61;
            if ((GameCanvas.touchX >= left) &&
                (GameCanvas.touchX <= left + 120)
            ) {
                if ((GameCanvas.touchY >= top) &&
                    (GameCanvas.touchY <= top + 200 / 2)
                ) {
                    int index = (
                        WorldScene.scrollTarget + GameCanvas.touchY -
                        (GameCanvas.originY - 20)
                    ) / 16;
                    if (index < 0) {
                        index = 0;
                    }
                    if (index > WorldScene.items.length - 1) {
                        index = WorldScene.items.length - 1;
                    }
                    if (Math.abs((GameCanvas.pressY - GameCanvas.touchY)) <
                        10
                    ) {
                        WorldScene.selected = index;
                        if (WorldScene.scrollY == WorldScene.scrollTarget &&
                            WorldScene.selected != -1 &&
                            levelItem != null
                        ) {
                            levelItem.listener.perform();
                        }
                    }
                }
            }
        }
    }

    /**
     * Steps angle through 0..360 and writes a point on a radius-200 circle around 380, 380 into
     * GameWorld.frameCount and tickCount2.
     */
    private void updateOffset() {
        angle += 1;
        if (angle > 360) {
            angle = 0;
        }
        offsetX = TrigMath.cosine(angle) * radius >> 10;
        offsetY = TrigMath.sine(angle) * radius >> 10;
        GameWorld.frameCount = offsetX + 380;
        GameWorld.tickCount2 = offsetY + 380;
        GameCanvas.display.flush();
    }

    /**
     * g keeps the negative-anchor translation after this method returns.
     */
    public static void paintScene(Graphics g) {
        GameCanvas.drawGameState(g);
        g.translate(
            -GameWorld.anchorX2, -GameWorld.anchorY
        );
        TileMapLoader.drawTiles(g);
        TileMapLoader.drawCells(g);
    }

    public final void paint(Graphics g) {
        paintScene(g);
        GameCanvas.drawGameState(g);
        BannerRenderer.draw(g);
        g.drawImage(
            GameCanvas.getImage(),
            GameCanvas.originX,
            GameCanvas.originY - 70,
            3
        );
        GameResources.drawTiledArea(
            g,
            GameCanvas.originX - 70,
            GameCanvas.originY - 30,
            140,
            100
        );
        // Rows outside the 135 by 91 window are clipped, and the -scrollY translation scrolls the
        // rows inside it.
        g.setClip(
            GameCanvas.originX - 69,
            GameCanvas.originY - 28,
            clipWidth,
            clipHeight
        );
        g.translate(0, -scrollY);
        // An 18-pixel frame with a 16-pixel fill inset by one pixel, both at the selected row's y.
        if (WorldScene.selected != -1) {
            g.setColor(0xb5b6b6);
            g.fillRect(
                GameCanvas.originX - 61,
                GameCanvas.originY - 21 + (WorldScene.selected << 4),
                122,
                18
            );
            g.setColor(0x8885);
            g.fillRect(
                GameCanvas.originX - 60,
                GameCanvas.originY - 20 + (WorldScene.selected << 4),
                120,
                16
            );
        }
        // Row i is drawn at originY - 19 + 16 * i, matching the row maths used for touch hit
        // tests.
        for (int i = 0; i < WorldScene.items.length; i++) {
            BitmapFont.fonts[0].drawString(
                g,
                WorldScene.items[i],
                GameCanvas.originX,
                GameCanvas.originY - 19 + (i << 4),
                2
            );
        }
        // super.paint draws with the clip and the scroll translation still set.
        super.paint(g);
    }

    public static void release() {
        instance = null;
    }

    /**
     * Builds one item from strings[2], one label by XORing each byte of a fixed table with 0x5a,
     * and one short and one byte value, then resets selected.
     */
    private static void initTables() {
        String[] names = new String[1];
        names[0] = strings[2];
        WorldScene.items = names;
        byte[] bytes = new byte[15];
        bytes[0] = 41;
        bytes[1] = 63;
        bytes[2] = 44;
        bytes[3] = 63;
        bytes[4] = 40;
        bytes[5] = 116;
        bytes[6] = 52;
        bytes[7] = 61;
        bytes[8] = 47;
        bytes[9] = 62;
        bytes[10] = 63;
        bytes[11] = 116;
        bytes[12] = 46;
        bytes[13] = 53;
        bytes[14] = 42;
        byte[] keys = bytes;
        char[] chars = new char[15];
        chars[0] = (char) (keys[0] & 0xff ^ 0x5a);
        chars[1] = (char) (keys[1] & 0xff ^ 0x5a);
        chars[2] = (char) (keys[2] & 0xff ^ 0x5a);
        chars[3] = (char) (keys[3] & 0xff ^ 0x5a);
        chars[4] = (char) (keys[4] & 0xff ^ 0x5a);
        chars[5] = (char) (keys[5] & 0xff ^ 0x5a);
        chars[6] = (char) (keys[6] & 0xff ^ 0x5a);
        chars[7] = (char) (keys[7] & 0xff ^ 0x5a);
        chars[8] = (char) (keys[8] & 0xff ^ 0x5a);
        chars[9] = (char) (keys[9] & 0xff ^ 0x5a);
        chars[10] = (char) (keys[10] & 0xff ^ 0x5a);
        chars[11] = (char) (keys[11] & 0xff ^ 0x5a);
        chars[12] = (char) (keys[12] & 0xff ^ 0x5a);
        chars[13] = (char) (keys[13] & 0xff ^ 0x5a);
        chars[14] = (char) (keys[14] & 0xff ^ 0x5a);
        String label = new String(chars);
        String[] labels = new String[1];
        labels[0] = label;
        WorldScene.labels4 = labels;
        short[] values = new short[1];
        values[0] = (short) 19129;
        WorldScene.shortData = values;
        byte[] byteValues = new byte[1];
        byteValues[0] = (byte) 0;
        WorldScene.byteData = byteValues;
        WorldScene.selected = 0;
    }

    // Unpacks the length-prefixed entries of data into out, starting at index start.
    private static void decodeStrings(String data, int key, String[] out, int start) {
        // Same scheme as above: a position-based mask XOR, then length-prefixed runs.
        char[] chars = data.toCharArray();
        for (int pos = 0; pos < chars.length; pos++) {
            int mask;
            switch (pos % 7) {
                case 0:
                    mask = 51662;
                    break;
                case 1:
                    mask = 58532;
                    break;
                case 2:
                    mask = 54628;
                    break;
                case 3:
                    mask = 21741;
                    break;
                case 4:
                    mask = 56421;
                    break;
                case 5:
                    mask = 57762;
                    break;
                default:
                    mask = 21876;
                    break;
            }
            chars[pos] ^= key ^ mask;
        }
        int pos = 0;
        int index = start;
        while (pos < chars.length) {
            char length = chars[pos];
            pos++;
            out[index] = new String(chars, pos, length).intern();
            pos += length;
            index++;
        }
    }

    public static void clears() {}

    static { Static.regClass(68); cinitclone(); }public static void cinitclone(){
        // Three slots: the two menu labels and the list item.
        strings = new String[3];
        decodeStrings("", 11318, strings, 0);
        "".toCharArray()[8] ^= 4822;
        // Must follow decodeStrings, because initTables reads strings[2].
        initTables();
        WorldScene.selected = 0;
        WorldScene.scrollTarget = 0;
        WorldScene.scrollY = 0;
        WorldScene.scrollVelocity = 0;
        WorldScene.scrollDelta = 0;
        WorldScene.scrollMax = 0; }
}
