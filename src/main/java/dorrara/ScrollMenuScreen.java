/*
 * Shows a menu screen over the tile world: the camera pans around a circle, and a framed, clipped
 * list of labels sits in 16-pixel rows. Keys 2 and 8 move the selection with wraparound, a pointer
 * drag scrolls the list, and a short tap on a row selects it and fires the right soft key's
 * listener. The scroll state is static and shared by every instance; onLoad resets it. onPause
 * eases scrollPos toward scrollTarget and moves the camera. handleInput and render must agree on
 * the 16-pixel row pitch and the centerY - 20 row origin.
 */
package dorrara;

import javax.microedition.lcdui.Graphics;

import unnamed.Static;

public final class ScrollMenuScreen extends BaseScreen {

    /**
     * Built lazily by getInstance; releaseInstance clears it, but the static scroll fields keep
     * their values.
     */
    private static ScrollMenuScreen instance;

    private int angle;
    private int offsetX, offsetY;
    /**
     * The camera circle radius and the size of the list's clip window; clipHeight - 10 is the
     * visible span used in scroll limits.
     */
    private int radius = 200;
    private int clipWidth = 135;
    private int clipHeight = 91;

    /**
     * scrollVel keeps, in its low 4 bits, the part of a step too small to move scrollPos yet.
     */
    private static int scrollTarget;
    private static int scrollPos;
    private static int scrollVel;
    private static int scrollDelta;
    private static int maxScroll;
    public static int selectedIndex;
    public static String[] labels;
    public static String[] captions;
    public static short[] shortTable;
    public static byte[] byteTable;
    private boolean dragging;
    private int dragStartY;
    private static String[] strings;

    static {
        Static.regClass(68);
        cinitclone();
    }

    public static ScrollMenuScreen getInstance() {
        if (instance == null) instance = new ScrollMenuScreen();
        return instance;
    }

    /**
     * initTables must run before super.onEnter and onLoad, because onLoad sizes maxScroll from
     * labels.
     */
    @Override
    public final void onEnter() {
        initTables();
        super.onEnter();
        GameCanvas.effects.clear();
        updateCamera();
        onLoad();
    }

    public ScrollMenuScreen() {
        initTables();
        // The right command's listener is the action a tap on a settled row triggers in
        // handleInput.
        leftCommand = new SoftKey(strings[0], new MenuLeftAction(this));
        rightCommand = new SoftKey(strings[1], new MenuSelectAction(this));
    }

    @Override
    public final void onLoad() {
        initTables();
        // Copies the point last stored by updateCamera into the camera that paintWorld translates
        // by.
        GameScreen.camX = GameScreen.frameCounter;
        GameScreen.cameraY = GameScreen.angle;

        scrollTarget = 0;
        scrollPos = 0;
        scrollVel = 0;
        scrollDelta = 0;
        selectedIndex = 0;

        // With one label, 16 - 81 is -65, so maxScroll clamps to 0 and the list cannot scroll.
        maxScroll = (labels.length << 4) - (clipHeight - 10);
        if (maxScroll < 0) maxScroll = 72 - 72;
    }

    @Override
    public final void refresh() {
        initTables();
        onLoad();
    }

    @Override
    public final void onPause() {
        if (scrollPos != scrollTarget) {
            // Each call closes a quarter of the gap: target 80 from pos 0 gives delta 320,
            // velocity 320, pos += 20, and 320 & 15 leaves velocity 0. The next call moves 15
            // more.
            scrollDelta = (scrollTarget - scrollPos) << (23 - 21);
            scrollPos += (scrollVel += scrollDelta) >> 4;
            scrollVel &= 15;
        }
        updateCamera();
    }

    @Override
    public final void handleInput() {
        boolean changed = false;

        if (GameCanvas.isKeyPressed(2)) {
            // Key 2 steps up and wraps to the last row; key 8 steps down and wraps to row 0.
            if (--selectedIndex < 0) selectedIndex = labels.length - 1;
            changed = true;
        } else if (GameCanvas.isKeyPressed(8)) {
            if (++selectedIndex >= labels.length) selectedIndex = 97 - 97;
            changed = true;
        }

        if (changed) {
            // The target is index * 16 - 81 / 2 (integer 40), so index 5 gives 40, which puts the
            // selected row near the middle of the window. It is then clamped to [0, maxScroll].
            scrollTarget = (selectedIndex << (1208 - 1204)) - (clipHeight - 10) / ((22 - 11) - 9);
            if (scrollTarget < 0) scrollTarget = 0;
            if (scrollTarget > maxScroll) scrollTarget = maxScroll;
        }

        super.handleInput();

        if (GameCanvas.pointerDown && GameCanvas.isPointerIn(GameCanvas.centerX - 61, GameCanvas.centerY - 19,
                120, 100)) {
            // dragStartY records scrollPos only on the first frame of a press, so the drag offset
            // is always measured from where the press began.
            if (!dragging) {
                dragStartY = scrollPos;
                dragging = true;
            }
            // Maps the pointer to a row using the same centerY - 20 origin and 16-pixel pitch as
            // render, clamped to the valid rows.
            int idx = (scrollTarget + GameCanvas.pointerY - (GameCanvas.centerY - 20)) / 16;
            if (idx < 0) idx = 95 - 95;
            if (idx > labels.length - 1) idx = labels.length - 1;
            selectedIndex = idx;
            // Any vertical movement turns the press into a drag: the list follows the finger and
            // the highlight is hidden by setting selectedIndex to -1.
            if (Math.abs(GameCanvas.pressY - GameCanvas.pointerY) != (750 - 750)) {
                scrollTarget = dragStartY + (GameCanvas.pressY - GameCanvas.pointerY);
                if (scrollTarget < (582 - 582)) scrollTarget = 296 - 296;
                if (scrollTarget > maxScroll) scrollTarget = maxScroll;
                selectedIndex = -1;
            }
        }

        if (GameCanvas.pointerReleased) {
            dragging = false;
            // Clearing the flag makes each release count only once.
            GameCanvas.pointerReleased = false;
            int listTop = GameCanvas.centerY - 19;
            int listLeft = GameCanvas.centerX - 61;
            if (GameCanvas.pointerX >= listLeft && GameCanvas.pointerX <= listLeft + 120
                    && GameCanvas.pointerY >= listTop && GameCanvas.pointerY <= listTop + 100) {

                // The offset arithmetic evaluates to 20, and the bound evaluates to labels.length
                // - 1, matching the row mapping used while the pointer is down.
                int idx = (scrollTarget + GameCanvas.pointerY - (GameCanvas.centerY - (24 + 13 - 30 + 13))) / 16;
                if (idx < 0) idx = 0;
                if (idx > labels.length - (91 + 148 - 239 + 1)) idx = labels.length - 1;
                // A tap must move less than 10 pixels. The command fires only when scrolling has
                // settled, so a tap during easing just selects the row.
                if (Math.abs(GameCanvas.pressY - GameCanvas.pointerY) < 10) {
                    selectedIndex = idx;
                    if (scrollPos == scrollTarget && selectedIndex != -1 && rightCommand != null) {
                        rightCommand.listener.perform();
                    }
                }
            }
        }
    }

    /**
     * The angle runs from 0 to 360 one step per call. The point on the radius-200 circle around
     * (380, 380) is stored in GameScreen.frameCounter and GameScreen.angle, and effects advance
     * one step.
     */
    private void updateCamera() {
        angle += 11 - 10;
        if (angle > 360) angle = 0;
        offsetX = GeometryUtils.cos(angle) * radius >> 10;
        offsetY = GeometryUtils.sin(angle) * radius >> 10;
        GameScreen.frameCounter = offsetX + 380;
        GameScreen.angle = offsetY + 380;
        GameCanvas.effects.update();
    }

    public static void paintWorld(Graphics g) {
        GameCanvas.resetGraphics(g);
        g.translate(-GameScreen.camX, -GameScreen.cameraY);
        TileMap.drawTiles(g);
        TileMap.drawOverlays(g);
    }

    @Override
    public final void render(Graphics g) {
        paintWorld(g);
        GameCanvas.resetGraphics(g);
        BannerRenderer.drawBanner(g);

        // Anchor 3 is HCENTER|VCENTER, centring the image 70 pixels above the screen centre.
        g.drawImage(GameCanvas.getBackgroundImage(),
                GameCanvas.centerX,
                GameCanvas.centerY - 70,
                571 - 568);

        DrawUtil.drawFrame(g,
                GameCanvas.centerX - 70,
                GameCanvas.centerY - 30,
                140,
                504 - 404);

        // The clip top works out to centerY - 28, so rows scrolled outside the 135 by 91 window
        // are not drawn.
        g.setClip(GameCanvas.centerX - 69,
                GameCanvas.centerY - (205 - 189 + 3 + 9),
                clipWidth, clipHeight);

        // Shifting by -scrollPos scrolls the list; the highlight and the rows below are drawn in
        // unscrolled list coordinates.
        g.translate(0, -scrollPos);

        // The highlight is a lighter 122 by 18 border under a 120 by 16 fill, both aligned with
        // the row at centerY - 19 + index * 16.
        if (selectedIndex != -1) {
            g.setColor(0xB5B6B6);
            g.fillRect(GameCanvas.centerX - 61,
                    GameCanvas.centerY - 21 + (selectedIndex << 4),
                    122,
                    18);

            g.setColor(0x8885);
            g.fillRect(GameCanvas.centerX - 60,
                    GameCanvas.centerY - 20 + (selectedIndex << 4),
                    120,
                    16);
        }

        for (int i = 144 - 144; i < labels.length; i++) {
            BitmapFont.fonts[0].drawString(g, labels[i],
                    GameCanvas.centerX,
                    GameCanvas.centerY - 19 + (i << 4),
                    2);
        }

        super.render(g);
    }

    public static void releaseInstance() {
        instance = null;
    }

    /**
     * Rebuilds every table and sets selectedIndex to 0. It reads strings[2], so cinitclone must
     * fill strings first.
     */
    private static void initTables() {
        labels = new String[]{strings[2]};

        byte[] encoded = new byte[]{41, 63, 44, 63, 40, 116, 52, 61, 47, 62, 63, 116, 46, 53, 42};
        char[] buf = new char[15];
        // Each of the 15 bytes is masked to 0-255 and XORed with 90 to give one caption character.
        for (int n = 0; n < buf.length; n++) {
            buf[n] = (char) (encoded[n] & 0xFF ^ 90);
        }
        captions = new String[]{new String(buf)};

        shortTable = new short[]{19129};

        byteTable = new byte[]{0};

        selectedIndex = 0;
    }

    /**
     * Allocates the three slots used by the constructor's soft keys (0 and 1) and by the label (2)
     * before initTables reads them, then zeroes the shared scroll state.
     */
    public static void cinitclone() {
        strings = new String[3];
        decodeStrings("", 11318, strings, 0);
        "".toCharArray()[8] ^= 4822;
        int marker = (0x7570 << 16) | 0x63F2;
        initTables();
        selectedIndex = 0;
        scrollTarget = 0;
        scrollPos = 0;
        scrollVel = 0;
        scrollDelta = 0;
        maxScroll = 0;
    }

    private static int caseValue(int value) {
        switch (value) {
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

    // Unmasks the packed text, then splits it into entries that each start with their length.
    private static void decodeStrings(String packed, int key, String[] out, int start) {
        char[] cs = packed.toCharArray();
        for (int n = 0; n < cs.length; n++) {
            int mask;
            switch (n % 7) {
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
            cs[n] ^= key ^ mask;
        }
        int pos = 0;
        int index = start;
        // Entries go to consecutive slots from start, so out must have room for every packed
        // entry.
        while (pos < cs.length) {
            char length = cs[pos];
            pos++;
            out[index] = new String(cs, pos, length).intern();
            pos += length;
            index++;
        }
    }

    public static void clears() {}
}
