/*
 * Shows a scrollable list of item names in a clipped panel over the world map, while the world
 * view slowly circles in the background. update turns key and touch input into selectedIndex and a
 * scroll target in cameraTargetX. hide eases cameraY toward that target and advances the circling.
 * paint draws the world, then the panel, highlight and rows, shifted by -cameraY. The scroll and
 * list state is static, shared through the lazily built instance, and rebuilt by initData. Each
 * row is 16 pixels tall.
 */
package game.dorrara3;

import d.Static;

import javax.microedition.lcdui.Graphics;

public final class WorldScene extends BaseScreen {
    private static WorldScene instance;
    /**
     * Counts up and wraps after 360; it drives the circular motion in updateCamera.
     */
    private int swayTimer;
    private int swayX;
    private int swayY;
    private int viewWidth;
    private int viewHeight;
    private int viewDepth;
    private static int cameraTargetX;
    private static int cameraY;
    private static int cameraVelocity;
    private static int cameraAccel;
    private static int cameraMax;
    public static int selectedIndex;
    public static String[] itemNames;
    public static String[] itemLabels;
    public static short[] itemLevels;
    public static byte[] itemFlags;
    private boolean pressed;
    private int dragStartY;
    private static String[] lookupStrings;

    static {
        // Registers id 68 and then fills lookupStrings, which the constructor needs for both
        // button labels.
        Static.regClass(68);
        cinitclone();
    }

    public static WorldScene getInstance() {
        if (instance == null) {
            instance = new WorldScene();
        }

        return instance;
    }

    /**
     * onEnter runs last, so the list and scroll state are reset after updateCamera has moved the
     * view.
     */
    public final void show() {
        initData();
        super.show();
        Game2.display.updateViewport();
        this.updateCamera();
        this.onEnter();
    }

    public WorldScene() {
        // viewWidth is the radius of the circling motion, while viewHeight and viewDepth are the
        // width and height of the list clip.
        this.viewWidth = 200;
        this.viewHeight = 135;
        this.viewDepth = 91;
        initData();
        this.firstButton = new UiElement(lookupStrings[0], new ExitAction2(this));
        // Tapping a settled row runs this second button's action.
        this.secondButton = new UiElement(lookupStrings[1], new StateSyncTask(this));
    }

    public final void onEnter() {
        initData();
        // Saves the current world scroll, which drawWorld later uses as its translation.
        GameScreen.baseX2 = GameScreen.frameCount;
        GameScreen.baseY2 = GameScreen.countdownCount;
        cameraTargetX = 0;
        cameraY = 0;
        cameraVelocity = 0;
        cameraAccel = 0;
        selectedIndex = 0;
        // This is the list height minus the 81 visible pixels; with one item, 16 - 81 = -65, which
        // clamps to 0, so the list cannot scroll.
        cameraMax = (itemNames.length << 4) - (this.viewDepth - 10);
        if (cameraMax < 0) {
            cameraMax = 0;
        }

    }

    public final void refresh() {
        initData();
        this.onEnter();
    }

    public final void hide() {
        // The velocity grows by four times the gap, cameraY moves by velocity / 16, and the low
        // four bits carry over. From a gap of 32, the first call moves 128 >> 4 = 8, about a
        // quarter of the gap.
        if (cameraY != cameraTargetX) {
            cameraAccel = cameraTargetX - cameraY << 2;
            cameraVelocity += cameraAccel;
            cameraY += cameraVelocity >> 4;
            cameraVelocity &= 15;
        }

        this.updateCamera();
    }

    public final void update() {
        int moved = 0;
        // Code 2 steps the selection up and code 8 steps it down, and both wrap around the ends of
        // the list.
        if (Game2.isPressed(2)) {
            if ((selectedIndex -= 1) < 0) {
                selectedIndex = itemNames.length - 1;
            }

            moved = 1;
        } else if (Game2.isPressed(8)) {
            if ((selectedIndex += 1) >= itemNames.length) {
                selectedIndex = 0;
            }

            moved = 1;
        }

        if (moved != 0) {
            // Centers the selected row in the window: index 5 gives 80 - 40 = 40, clamped to the
            // range 0 to cameraMax.
            cameraTargetX = (selectedIndex << 4) - (this.viewDepth - 10) / 2;
            if (cameraTargetX < 0) {
                cameraTargetX = 0;
            }

            if (cameraTargetX > cameraMax) {
                cameraTargetX = cameraMax;
            }
        }

        super.update();
        // The touch area is 120 by 100 pixels, starting at regionX - 61 and regionY - 19.
        if (Game2.pointerDown && Game2.isTouchInside(Game2.regionX - 61, Game2.regionY - 19, 120, 100)) {
            if (!this.pressed) {
                // Records the scroll offset once per press, so drag offsets are measured from
                // where the gesture began.
                this.dragStartY = cameraY;
                this.pressed = true;
            }

            int row;
            // Converts the touch to a row through the scroll offset: with offset 0 and touchY =
            // regionY + 12, (12 + 20) / 16 gives row 2.
            if ((row = (cameraTargetX + Game2.touchY - (Game2.regionY - 20)) / 16) < 0) {
                row = 0;
            }

            if (row > itemNames.length - 1) {
                row = itemNames.length - 1;
            }

            selectedIndex = row;
            // Any vertical movement turns the press into a drag: the scroll follows the finger
            // from dragStartY and the highlight is cleared with -1.
            if (Math.abs(Game2.pressY - Game2.touchY) != 0) {
                cameraTargetX = this.dragStartY + (Game2.pressY - Game2.touchY);
                if (cameraTargetX < 0) {
                    cameraTargetX = 0;
                }

                if (cameraTargetX > cameraMax) {
                    cameraTargetX = cameraMax;
                }

                selectedIndex = -1;
            }
        }

        // Clears both flags so the release is handled once.
        if (Game2.tapped) {
            this.pressed = false;
            Game2.tapped = false;
            int top = Game2.regionY - 19;
            int left = Game2.regionX - 61;
            if (Game2.touchX >= left && Game2.touchX <= left + 120 && Game2.touchY >= top && Game2.touchY <= top + 100) {
                int row = (cameraTargetX + Game2.touchY - (Game2.regionY - 20)) / 16;
                if (row < 0) {
                    row = 0;
                }

                if (row > itemNames.length - 1) {
                    row = itemNames.length - 1;
                }

                // Movement under 10 pixels counts as a tap. The row's action runs only when
                // cameraY has reached cameraTargetX, so a tap while the list is still easing only
                // selects the row.
                if (Math.abs(Game2.pressY - Game2.touchY) < 10) {
                    selectedIndex = row;
                    if (cameraY == cameraTargetX && selectedIndex != -1 && this.secondButton != null) {
                        this.secondButton.action.run();
                    }
                }
            }
        }

    }

    private void updateCamera() {
        this.swayTimer += 1;
        if (this.swayTimer > 360) {
            this.swayTimer = 0;
        }

        // Both axes use viewWidth, so the view traces a circle of radius 200 around 380,380.
        this.swayX = GameMath.cos(this.swayTimer) * this.viewWidth >> 10;
        this.swayY = GameMath.sin(this.swayTimer) * this.viewWidth >> 10;
        GameScreen.frameCount = this.swayX + 380;
        GameScreen.countdownCount = this.swayY + 380;
        Game2.display.updateScroll();
    }

    /**
     * The translation stays in effect after return, so anything drawn next by the caller is
     * shifted by the same world offset.
     */
    public static void drawWorld(Graphics graphics) {
        Game2.drawGame(graphics);
        graphics.translate(-GameScreen.baseX2, -GameScreen.baseY2);
        TileMap.paintTiles(graphics);
        TileMap.paintObjects(graphics);
    }

    public final void paint(Graphics graphics) {
        drawWorld(graphics);
        Game2.drawGame(graphics);
        PixelBanner.drawBanner(graphics);
        graphics.drawImage(Game2.getBackground(), Game2.regionX, Game2.regionY - 70, 3);
        GameAssets.drawTiledPanel(graphics, Game2.regionX - 70, Game2.regionY - 30, 140, 100);
        // The clip keeps the rows inside the panel, and the translate below scrolls them by
        // cameraY.
        graphics.setClip(Game2.regionX - 69, Game2.regionY - 28, this.viewHeight, this.viewDepth);
        graphics.translate(0, -cameraY);
        if (selectedIndex != -1) {
            graphics.setColor(11908790);
            // An outer 122 by 18 rectangle under an inner 120 by 16 one draws the highlight with a
            // one-pixel border.
            graphics.fillRect(Game2.regionX - 61, Game2.regionY - 21 + (selectedIndex << 4), 122, 18);
            graphics.setColor(34949);
            graphics.fillRect(Game2.regionX - 60, Game2.regionY - 20 + (selectedIndex << 4), 120, 16);
        }

        for (int row = 0; row < itemNames.length; ++row) {
            BitmapFont.mainFonts[0].drawText(graphics, itemNames[row], Game2.regionX, Game2.regionY - 19 + (row << 4), 2);
        }

        super.paint(graphics);
    }

    public static void clearInstance() {
        instance = null;
    }

    /**
     * Rebuilds all four parallel arrays as one-entry lists, taking the label from a 15-byte array
     * XORed with 90, and resets the selection.
     */
    private static void initData() {
        itemNames = new String[]{lookupStrings[2]};
        byte[] encoded = new byte[]{41, 63, 44, 63, 40, 116, 52, 61, 47, 62, 63, 116, 46, 53, 42};
        char[] chars = new char[15];

        for (int pos = 0; pos < chars.length; ++pos) {
            chars[pos] = (char) ((encoded[pos] & 0xFF) ^ 90);
        }

        itemLabels = new String[]{new String(chars)};
        itemLevels = new short[]{(short) 19129};
        itemFlags = new byte[]{(byte) 0};
        selectedIndex = 0;
    }

    /**
     * Runs initData and zeroes all scroll state, so the static fields are consistent before any
     * instance exists.
     */
    public static void cinitclone() {
        lookupStrings = new String[3];
        decodeStrings("", 11574, lookupStrings, 0);
        "".toCharArray()[8] ^= 4822;
        int marker = 0x757063F2;
        initData();
        selectedIndex = 0;
        cameraTargetX = 0;
        cameraY = 0;
        cameraVelocity = 0;
        cameraAccel = 0;
        cameraMax = 0;
    }

    /**
     * Returns 1 to 5 unchanged and 0 for any other index.
     */
    private static int lookupInfo(int index) {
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

    // Decodes length-prefixed strings that were XOR-ed with a position-dependent key.
    private static void decodeStrings(String encoded, int key, String[] target, int offset) {
        char[] chars = encoded.toCharArray();

        for (int pos = 0; pos < chars.length; ++pos) {
            int mask;
            // The mask repeats every seven characters and is combined with key before each XOR.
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
            }

            chars[pos] ^= key ^ mask;
        }

        // Splits the unmasked text into records, each a length character followed by that many
        // characters, stored from offset onward.
        int pos = 0;
        int index = offset;
        while (pos < chars.length) {
            char length = chars[pos];
            ++pos;
            target[index] = (new String(chars, pos, length)).intern();
            pos += length;
            ++index;
        }

    }

    public static void clears() {
    }
}
