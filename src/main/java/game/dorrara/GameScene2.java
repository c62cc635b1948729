/*
 * Shows a one-column list menu over the level view while the camera circles a fixed point, and
 * turns key and pointer input into a selection. getInstance creates the single screen lazily.
 * onShow and onEnter rebuild the tables and reset the scroll state. onExit eases scrollY toward
 * scrollTarget and advances the orbit. handleInput moves the selection with keys, scrolls by
 * pointer drag, and on a tap runs the center soft key. paint draws the world, the frame, and rows
 * 16 pixels apart inside a clip, all driven by the shared static scroll fields.
 */
package game.dorrara;

import b.Static;

import javax.microedition.lcdui.Graphics;

public final class GameScene2 extends BaseScreen {

    /**
     * Created lazily by getInstance and dropped by releaseInstance; getInstance is not
     * synchronized, so it assumes all calls come from one thread.
     */
    private static GameScene2 instance;
    private int            orbitAngle;
    private int            orbitX;
    private int            orbitY;
    /**
     * Radius of the camera orbit; updateOrbit multiplies the trig result by it and shifts right by
     * 10, so a trig value of 1024 puts the camera 200 units from the centre.
     */
    private int            orbitRadius = 200;
    private int            clipWidth   = 135;
    /**
     * clipHeight sets the paint clip and both scroll limits; maxScroll and the centring offset
     * each subtract 10 from it, giving 81.
     */
    private int            clipHeight  = 91;

    /**
     * Scroll state in pixels, static and so shared by every instance; scrollY chases scrollTarget
     * and scrollVelocity carries the sub-pixel remainder between steps.
     */
    private static int     scrollTarget;
    private static int     scrollY;
    private static int     scrollVelocity;
    private static int     scrollAccel;
    private static int     maxScroll;

    /**
     * Index of the highlighted row, or -1 while a drag is in progress, so paint draws no highlight
     * and a tap cannot fire the center action.
     */
    public static int      selected;

    public static String[] labels;
    public static String[] titles;

    public static short[]  shortTable;
    public static byte[]   byteTable;
    private boolean        dragging;
    private int            dragStartY;

    static {
        Static.regClass(68);
        // Fills strsplit9 when the class loads, before any constructor reads slots 0 and 1 for the
        // soft keys.
        cinitclone();
    }

    public static GameScene2 getInstance() {
        if(instance == null) {
            instance = new GameScene2();

        }
        return instance;
    }

    public GameScene2() {

        initTables();

        // The right soft key exits the game; the center soft key runs ChangeStateAction, which a
        // tap in handleInput also triggers.
        softKeyRight = new UiElement(
                strsplit9[0], new ExitGameTask(this));

        softKeyCenter = new UiElement(
                strsplit9[1],
                new ChangeStateAction(this));

    }

    /**
     * Rebuilds every table and resets selected to 0; it runs on construction, show, enter and
     * refresh, so the selection never survives those calls.
     */
    private static void initTables() {
        labels = new String[] { strsplit9[2] };
        byte[] encoded = new byte[] { 41, 63, 44, 63, 40, 116, 52, 61, 47, 62, 63, 116, 46, 53, 42 };
        // Each title character is the matching byte of encoded, masked to 0..255 and XORed with
        // 90.
        titles = new String[] {
                new String(new char[] {
                        (char) (encoded[0] & 0xFF ^ 90),
                        (char) (encoded[1] & 0xFF ^ 90),
                        (char) (encoded[2] & 0xFF ^ 90),
                        (char) (encoded[3] & 0xFF ^ 90),
                        (char) (encoded[4] & 0xFF ^ 90),
                        (char) (encoded[5] & 0xFF ^ 90),
                        (char) (encoded[6] & 0xFF ^ 90),
                        (char) (encoded[7] & 0xFF ^ 90),
                        (char) (encoded[8] & 0xFF ^ 90),
                        (char) (encoded[9] & 0xFF ^ 90),
                        (char) (encoded[10] & 0xFF ^ 90),
                        (char) (encoded[11] & 0xFF ^ 90),
                        (char) (encoded[12] & 0xFF ^ 90),
                        (char) (encoded[13] & 0xFF ^ 90),
                        (char) (encoded[14] & 0xFF ^ 90) }) };
        shortTable = new short[] { (short) 19129 };
        byteTable = new byte[] { 0 };
        selected = 0;
    }

    public static void cinitclone() {
        // Three slots: 0 and 1 label the soft keys, and 2 is the only list label.
        strsplit9 = new String[3];
        decodeStrings("", 11318, strsplit9, 0);
        "".toCharArray()[8] ^= 4822;
        int i = 0x757063F2;
        initTables();
        // Resets the shared scroll state, so a freshly loaded class starts at the top with row 0
        // selected.
        GameScene2.selected = 0;
        GameScene2.scrollTarget = 0;
        GameScene2.scrollY = 0;
        GameScene2.scrollVelocity = 0;
        GameScene2.scrollAccel = 0;
        GameScene2.maxScroll = 0;
    }

    @Override
    public void onShow() {
        initTables();
        super.onShow();
        // Resets the display, then advances the orbit once, so camera3 holds a fresh position
        // before onEnter copies it into camera4.
        Game.display.reset();
        this.updateOrbit();
        this.onEnter();
    }

    @Override
    public void onEnter() {
        initTables();
        // Freezes the camera used for drawing the world at the current orbit point; paintWorld
        // reads cameraX4 and cameraY4.
        GameScene.cameraX4 = GameScene.cameraX3;
        GameScene.cameraY4 = GameScene.cameraY3;
        scrollTarget = 0;
        GameScene2.scrollY = 0;
        GameScene2.scrollVelocity = 0;
        GameScene2.scrollAccel = 0;
        selected = 0;
        // Content height is 16 pixels per row; with one label, 16 - 81 = -65, which clamps to 0,
        // so the list cannot scroll.
        GameScene2.maxScroll = (GameScene2.labels.length << 4)
                - (this.clipHeight - 10);
        if(GameScene2.maxScroll < 0)
            GameScene2.maxScroll = 0;
    }

    @Override
    public void refresh() {
        initTables();
        this.onEnter();
    }

    @Override
    public void onExit() {

        // Eases toward the target: the gap times 4 is added to the velocity, the velocity over 16
        // moves scrollY, and only the low four bits remain as carry. From 0 to a target of 64 this
        // gives moves of 16, then 12, then 9.
        if((GameScene2.scrollY != GameScene2.scrollTarget)) {
            GameScene2.scrollAccel = (GameScene2.scrollTarget
                    - GameScene2.scrollY)
                    << 2;
            GameScene2.scrollVelocity += GameScene2.scrollAccel;
            GameScene2.scrollY += (GameScene2.scrollVelocity >> 4);
            GameScene2.scrollVelocity &= 15;
        }
        // Advances the orbit on every call, whether or not the list moved.
        this.updateOrbit();
    }

    @Override
    public void handleInput() {
        boolean moved = false;
        // Key code 2 moves up and key code 8 moves down, each wrapping around at the ends of the
        // list.
        if(Game.isKeyPressed(2)) {
            if((GameScene2.selected -= 1) < 0)
                GameScene2.selected = GameScene2.labels.length - 1;
            moved = true;
        } else if(Game.isKeyPressed(8)) {
            if((GameScene2.selected += 1) >= GameScene2.labels.length)
                GameScene2.selected = 0;
            moved = true;
        }

        if(moved) {

            // Centres the selected row in the 81-pixel window: row 5 gives 80 - 40 = 40, then
            // clamps to 0..maxScroll.
            scrollTarget = (GameScene2.selected << 4)
                    - ((this.clipHeight - 10) / 2);
            if(scrollTarget < 0)
                scrollTarget = 0;
            if(scrollTarget > maxScroll)
                scrollTarget = maxScroll;
        }

        super.handleInput();

        if((Game.pointerHeld)) {
            if(Game.isInRect(Game.cursorX - 61,
                    Game.cursorY - 19, 120, 100)) {
                // dragStartY is captured once per drag; the flag clears when pointerPressed is
                // consumed below.
                if(!dragging) {

                    dragStartY = GameScene2.scrollY;
                    dragging = true;
                }
                // Maps the pointer to a row: scroll offset plus distance below the first row,
                // divided by the 16-pixel row height. With scrollTarget 0 and pointerY 15 below
                // cursorY, (0 + 15 + 20) / 16 = 2, then clamps to valid rows.
                int idx = (GameScene2.scrollTarget
                        + Game.pointerY - (Game.cursorY - 20))
                        / 16;
                if(idx < 0)
                    idx = 0;
                if(idx > GameScene2.labels.length - 1)
                    idx = GameScene2.labels.length - 1;
                GameScene2.selected = idx;

                // Any vertical movement turns the press into a drag. The list scrolls by the
                // pointer's travel from where it started, clamped, and the highlight is hidden.
                if(Math.abs(Game.pointerStartY
                        - Game.pointerY) != 0) {
                    GameScene2.scrollTarget = dragStartY
                            + (Game.pointerStartY - Game.pointerY);
                    if(GameScene2.scrollTarget < 0)
                        GameScene2.scrollTarget = 0;
                    if(GameScene2.scrollTarget > GameScene2.maxScroll)
                        GameScene2.scrollTarget = GameScene2.maxScroll;
                    GameScene2.selected = -1;
                }
            }
        }

        // Consumes pointerPressed and ends any drag.
        if(Game.pointerPressed) {
            dragging = false;
            Game.pointerPressed = false;
            int paimtHeight = Game.cursorY - 19;
            int paintWidth = Game.cursorX - 61;

            if(Game.pointerX >= paintWidth
                    && Game.pointerX <= paintWidth + 120
                    && Game.pointerY >= paimtHeight
                    && Game.pointerY <= paimtHeight + 100) {
                int currentIndex
                        = (GameScene2.scrollTarget
                                + Game.pointerY - (Game.cursorY - 20))
                                / 16;
                if(currentIndex < 0)
                    currentIndex = 0;
                if(currentIndex > labels.length - 1)
                    currentIndex = labels.length - 1;
                // Movement under 10 pixels counts as a tap. The action fires only when scrolling
                // has settled exactly on its target, so a tap during easing only selects. With no
                // labels, the clamps leave currentIndex at -1, which blocks the action.
                if(Math.abs(Game.pointerStartY
                        - Game.pointerY) < 10) {

                    selected = currentIndex;

                    if(GameScene2.scrollY == GameScene2.scrollTarget
                            && GameScene2.selected != -1) {
                        if(softKeyCenter != null)
                            softKeyCenter.handler.execute();
                    }
                }
            }
        }
    }

    // Moves the camera along a circle around a fixed point.
    private void updateOrbit() {
        // The angle steps one degree per call and wraps to 0 after 360.
        orbitAngle += 1;
        if(orbitAngle > 360)
            orbitAngle = 0;
        orbitX = (GeometryUtils.cos(orbitAngle)
                * orbitRadius >> 10);
        orbitY = (GeometryUtils.sin(orbitAngle)
                * orbitRadius >> 10);
        // The orbit centre is fixed at 380,380; this writes camera3, which reaches the drawn view
        // only when onEnter copies it.
        GameScene.cameraX3 = orbitX + 380;
        GameScene.cameraY3 = orbitY + 380;
        Game.display.update();
    }

    public static void paintWorld(Graphics g) {
        Game.renderGame(g);
        // Shifts the origin so world coordinates are drawn relative to the frozen camera.
        g.translate(-GameScene.cameraX4, -GameScene.cameraY4);
        LevelLoader.drawTiles(g);
        LevelLoader.drawObjects(g);

    }

    @Override
    public void paint(Graphics g) {
        paintWorld(g);

        Game.renderGame(g);
        PixelTextPainter.paint(g);

        // Anchor 3 is HCENTER|VCENTER, so the buffer image is centred 70 pixels above the cursor
        // point.
        g.drawImage(Game.getBuffer(), Game.cursorX,
                Game.cursorY - 70, 3);

        AssetCache.drawFrame(g, Game.cursorX - 70,
                Game.cursorY - 30,
                140,
                100);

        // The clip sits one pixel inside the 140x100 frame on the left and two from its top;
        // translating by -scrollY then scrolls every row drawn afterwards.
        g.setClip(Game.cursorX - 69,
                Game.cursorY - 28,
                clipWidth,
                clipHeight);
        g.translate(0, -scrollY);

        // The highlight is two rectangles: a 122x18 border and a 120x16 fill one pixel inside it,
        // offset 16 pixels per row.
        if(GameScene2.selected != -1) {
            g
                    .setColor(11908790);
            g.fillRect(Game.cursorX - 61,
                    Game.cursorY - 21 + (GameScene2.selected << 4), 122, 18);
            g.setColor(34949);
            g.fillRect(Game.cursorX - 60,
                    Game.cursorY - 20 + (GameScene2.selected << 4), 120, 16);
        }

        // Rows are 16 pixels apart, starting 19 above cursorY, matching the 16-pixel divisor used
        // in the pointer hit tests.
        for(int i = 0; i < GameScene2.labels.length; i++) {
            BitmapFont.bitmapFonts[0]
                    .drawString(g,
                            GameScene2.labels[i], Game.cursorX, Game.cursorY
                                    - 19 + (i << 4),
                            2);
        }

        super.paint(g);
    }

    public static void releaseInstance() {
        // The next getInstance call builds a new screen; the static scroll state is not reset
        // here.
        instance = null;
    }

    private static String[] strsplit9;

    /**
     * Returns its argument for 1 through 5, and 0 for any other value.
     */
    private static int lookupWidth(int index) {
        switch(index) {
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

    // Decodes length-prefixed strings into the target array, starting at the given slot.
    private static void decodeStrings(String encoded, int seed, String[] strsplit, int start) {
        char[] charArray = encoded.toCharArray();
        // Each char is XORed with seed ^ one of seven keys chosen by position modulo 7, so the key
        // pattern repeats every seven chars.
        for(int i = 0; i < charArray.length; i++) {
            int key;
            switch(i % 7) {
                case 0:
                key = 51662;
                break;

                case 1:
                key = 58532;
                break;

                case 2:
                key = 54628;
                break;

                case 3:
                key = 21741;
                break;

                case 4:
                key = 56421;
                break;

                case 5:
                key = 57762;
                break;

                default:
                key = 21876;
            }
            charArray[i] ^= seed ^ key;
        }
        int index = 0;
        int pos = start;
        // After decoding, each entry is one char giving its length followed by that many chars.
        // Entries are interned and stored in consecutive slots from start, so the array needs room
        // for every entry.
        while(index < charArray.length) {

            char len = charArray[index++];
            strsplit[pos] = String.valueOf(charArray, index, len).intern();
            index += len;
            pos++;
        }
    }

    public static void clears() {}

}
