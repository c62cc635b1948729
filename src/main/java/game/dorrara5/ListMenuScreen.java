/*
 * A singleton list screen that draws a scrolling column of items over the tile map, while the map
 * camera orbits a fixed point. Keys and pointer input set selectedIndex and a clamped
 * targetScroll. onExit eases scrollPos toward that target and advances the camera orbit, and paint
 * draws the rows shifted by scrollPos. Rows are 16 pixels tall (the << 4 and / 16 throughout). A
 * short tap on a row, made once scrolling has settled, runs centerItem's handler. initTables
 * rebuilds the item tables on every show, enter and refresh, which replaces any earlier contents.
 */
package game.dorrara5;

import f.Static;

import javax.microedition.lcdui.Graphics;

public final class ListMenuScreen extends BaseScreen {

    /**
     * Created lazily by getInstance and dropped by clearInstance, so the next getInstance builds a
     * new screen.
     */
    private static ListMenuScreen instance;
    private boolean dragging;
    private int clipWidth = 135;
    /**
     * The list viewport's height; clipHeight - 10 (81) is the visible height used for the scroll
     * limits.
     */
    private int clipHeight = 91;
    private int dragStartY;
    private int offsetY;
    /**
     * Radius of the camera's circular path, scaled like speed through the >> 10 shift.
     */
    private int radius = 200;
    private static int speed;
    private static int targetScroll;
    /**
     * Keeps the fractional remainder of the scroll easing in its low 4 bits between onExit calls.
     */
    private static int momentum;
    private static int maxScroll;
    /**
     * A value of -1 means no row is highlighted; dragging sets it.
     */
    public static int selectedIndex;
    public static String items[];
    public static short shortBuffer[];
    public static byte byteBuffer[];
    public static String labels[];
    private int offsetX;
    private int angle;
    /**
     * The pixel offset paint actually applies; it trails targetScroll.
     */
    private static int scrollPos;

    public static ListMenuScreen getInstance() {
        if(instance == null)
        {
            instance = new ListMenuScreen();
        }
        return instance;
    }

    /**
     * onEnter runs last so the scroll state is reset after the camera has moved.
     */
    public final void show() {initTables();
        super.show();
        Game.display.updateCamera();
        updateCamera();
        onEnter();
    }

    public ListMenuScreen() {
        initTables();
        // The center item's handler is also what a settled tap on a row triggers in update.
        leftItem = new MenuItem(lookupStrings[0], new ListMenuLeftKeyAction(this));
        centerItem = new MenuItem(lookupStrings[1], new ChangeModeAction(this));
    }

    public final void onEnter() {initTables();
        // Copies the orbit target into the camera position, so the first frame starts on it.
        GameWorld.cameraX3 = GameWorld.frameCount2;
        GameWorld.cameraY2 = GameWorld.frameCount3;
        targetScroll = scrollPos = momentum = speed = 0;
        selectedIndex = 0;
        // Content height minus visible height, clamped at 0. For example, 1 item gives 16 - 81 =
        // -65, which becomes 0; 10 items give 160 - 81 = 79.
        maxScroll = (items.length << 4) - (clipHeight - 10);
        if(maxScroll < 0)
        {
            maxScroll = 0;
        }
    }

    public final void refresh() {initTables();
        onEnter();
    }

    /**
     * Eases scrollPos about a quarter of the way per call. For a gap of 20: speed 80, momentum 80,
     * scrollPos += 5 and momentum keeps 80 & 15 = 0. For the next gap of 15: 60 becomes +3,
     * leaving 12 in momentum.
     */
    public final void onExit() {
        if(scrollPos != targetScroll)
        {
            speed = targetScroll - scrollPos << 2;
            momentum += speed;
            scrollPos += momentum >> 4;
            momentum &= 15;
        }
        updateCamera();
    }

    public final void update() {
        boolean moved = false;

        // Key 2 moves the selection back and key 8 moves it forward; both wrap around the ends.
        if(Game.isKeyPressed(2))
        {
            selectedIndex -= 1;
            if(selectedIndex < 0)
            {
                selectedIndex = items.length - 1;
            }
            moved = true;
        } else
        if(Game.isKeyPressed(8))
        {
            selectedIndex++;
            if(selectedIndex >= items.length)
            {
                selectedIndex = 0;
            }
            moved = true;
        }
        if(moved)
        {
            // Centres the selected row in the viewport. Index 5 gives 80 - 81 / 2 = 80 - 40 = 40,
            // clamped to 0..maxScroll.
            targetScroll = (selectedIndex << 4) - (clipHeight - 10) / 2;
            if(targetScroll < 0)
            {
                targetScroll = 0;
            }
            if(targetScroll > maxScroll)
            {
                targetScroll = maxScroll;
            }
        }
        super.update();
        if(Game.pointerDown && Game.isPointerIn(Game.centerX - 61, Game.centerY - 19, 120, 100))
        {
            if(!dragging)
            {
                // Records scrollPos, not targetScroll, as the base for the finger drag.
                dragStartY = scrollPos;
                dragging = true;
            }
            // The row under the pointer is counted from the list top at centerY - 20 and offset by
            // targetScroll. With targetScroll 0 and the pointer 35 pixels below that top, it gives
            // row 2.
            int idx = ((targetScroll + Game.pointerY) - (Game.centerY - 20)) / 16;
            if(idx < 0)
            {
                idx = 0;
            }
            if(idx > items.length - 1)
            {
                idx = items.length - 1;
            }
            selectedIndex = idx;
            // Any vertical movement since the press turns this into a drag: the list follows the
            // finger and the highlight is cleared.
            if(Math.abs(Game.pressY - Game.pointerY) != 0)
            {
                targetScroll = dragStartY + (Game.pressY - Game.pointerY);
                if(targetScroll < 0)
                {
                    targetScroll = 0;
                }
                if(targetScroll > maxScroll)
                {
                    targetScroll = maxScroll;
                }
                selectedIndex = -1;
            }
        }
        if(Game.pointerReleased)
        {
            dragging = false;
            // Consumes the release so it is handled only once.
            Game.pointerReleased = false;
            int top = Game.centerY - 19;
            int left = Game.centerX - 61;
            if(Game.pointerX >= left && Game.pointerX <= left + 120 && Game.pointerY >= top && Game.pointerY <= top + 100)
            {
                int idx = (targetScroll + Game.pointerY - (Game.centerY - 20)) / 16;
                if(idx < 0)
                {
                    idx = 0;
                }
                if(idx > items.length - 1)
                {
                    idx = items.length - 1;
                }
                // A release less than 10 pixels from the press counts as a tap; it activates only
                // when the easing has finished.
                if(Math.abs(Game.pressY - Game.pointerY) < 10)
                {
                    selectedIndex = idx;
                    if(scrollPos == targetScroll && selectedIndex != -1 && centerItem != null)
                    {
                        centerItem.handler.execute();
                    }
                }
            }
        }
    }

    // Moves the camera target around a circle of the given radius.
    private void updateCamera() {
        // One degree per call, with 361 steps per orbit because both 0 and 360 are visited.
        angle++;
        if(angle > 360)
        {
            angle = 0;
        }
        offsetX = (GeometryMath.cos(angle) * radius) >> 10;
        offsetY = (GeometryMath.sin(angle) * radius) >> 10;
        // The orbit is centred on world point (380, 380).
        GameWorld.frameCount2 = offsetX + 380;
        GameWorld.frameCount3 = offsetY + 380;
        Game.display.tickCamera();
    }

    public static void drawScene(Graphics g) {
        Game.resetClip(g);
        g.translate(-GameWorld.cameraX3, -GameWorld.cameraY2);
        TileMap.drawTiles(g);
        TileMap.drawCells(g);
    }

    public final void paint(Graphics g) {
        drawScene(g);
        Game.resetClip(g);
        TextBanner.paintBanner(g);
        g.drawImage(Game.backgroundImage, Game.centerX, Game.centerY - 70, 3);
        Resources.drawTiledBackground(g, Game.centerX - 70, Game.centerY - 30, 140, 100);
        // Clips just inside the tiled panel, then shifts the content up by scrollPos so rows
        // scroll within the clip.
        g.setClip(Game.centerX - 69, Game.centerY - 28, clipWidth, clipHeight);
        g.translate(0, -scrollPos);
        if(selectedIndex != -1)
        {
            g.setColor(0xB5B6B6);
            // An 18-pixel outer box with a 16-pixel inner fill, one pixel inset, marks the
            // selected row.
            g.fillRect(Game.centerX - 61, Game.centerY - 21 + (selectedIndex << 4), 122, 18);
            g.setColor(0x8885);
            g.fillRect(Game.centerX - 60, Game.centerY - 20 + (selectedIndex << 4), 120, 16);
        }
        for(int i = 0; i < items.length; i++)
        {
            BitmapFont.fontVariants[0].drawString(g, String.valueOf(items[i]), Game.centerX, Game.centerY - 19 + (i << 4), 2);
        }

        super.paint(g);
    }

    public static void clearInstance() {
        instance = null;
    }

    /**
     * labels[0] is built by masking each byte with 90. selectedIndex is reset here as well as in
     * onEnter.
     */
    private static void initTables() {
        items = new String[]{
                lookupStrings[2]
        };
        byte encoded[] = new byte[]{
                41, 63, 44, 63, 40, 116, 52, 61, 47, 62, 63, 116, 46, 53, 42
        };
        String s;
        char buf[] = new char[encoded.length];
        for(int i = 0; i < buf.length; i++)
        {
            buf[i] = (char)(encoded[i] & 0xFF ^ 90);
        }

        s = new String(buf);
        labels = new String[]{
            s
        };
        shortBuffer = new short[]{
                (short) 19129
        };
        byteBuffer = new byte[]{
                0
        };
        selectedIndex = 0;
    }

    /**
     * Decoding must come before initTables, because initTables reads lookupStrings[2].
     */
    public static void cinitclone() {
        lookupStrings = new String[3];
        decodeStrings("", 11318, lookupStrings, 0);
        int packed = 30064 << 16 | 25586;
        initTables();
        selectedIndex = 0;
        targetScroll = 0;
        scrollPos = 0;
        momentum = 0;
        speed = 0;
        maxScroll = 0;
    }

    private static int lookupValue(int idx) {
        switch(idx)
        {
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
        return 0;
    }

    // Entries are stored as a length char followed by that many chars, XOR-masked by position.
    private static void decodeStrings(String encoded, int key, String out[], int outIdx) {
        char chars[] = encoded.toCharArray();
        for(int i = 0; i < chars.length; i++)
        {
            int k;
            switch(i % 7)
            {
            case 0: // '\0'
                k = 51662;
                break;

            case 1: // '\001'
                k = 58532;
                break;

            case 2: // '\002'
                k = 54628;
                break;

            case 3: // '\003'
                k = 21741;
                break;

            case 4: // '\004'
                k = 56421;
                break;

            case 5: // '\005'
                k = 57762;
                break;

            default:
                k = 21876;
                break;
            }
            chars[i] ^= key ^ k;
        }

        for(int off = 0; off < chars.length; outIdx++)
        {
            int code = chars[off];
            out[outIdx] = (new String(chars, ++off, code)).intern();
            off += code;
        }

    }
    public static void clears() {
    }

    private static String lookupStrings[];
    static {
        Static.regClass(68);
        cinitclone();
    }
}
