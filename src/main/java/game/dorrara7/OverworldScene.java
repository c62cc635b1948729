/*
 * Shows a singleton menu over the map: a list of 16-pixel rows inside a clipped box, with a camera
 * that drifts in a circle. show and onShow reset the data and scroll state, animate eases the
 * current scroll toward a target offset and advances the camera orbit, update turns keys, drags
 * and taps into cursor and target-offset changes, and paint draws the world, the frame and the
 * list. The scroll state lives in static fields that all instances share, and a tap runs
 * selectCommand's action only once scrolling has settled.
 */
package game.dorrara7;

import h.Static;

import javax.microedition.lcdui.Graphics;

public final class OverworldScene extends BaseScreen {

    private static OverworldScene instance;

    /**
     * Creates the scene lazily on first call; clearInstance drops it so that the next call builds
     * a new one.
     */
    public static OverworldScene getInstance() {
        if (instance == null) {
            instance = new OverworldScene();
        }
        return instance;
    }

    // ===== Camera / hiệu ứng =====
    private int scrollTick;
    private int offsetX;
    private int offsetY;
    private int radius = 200;
    private int viewWidth = 135;   // vùng hiển thị danh sách
    /**
     * viewHeight - 10, which is 81, is the visible list span used for both the maximum scroll and
     * centering.
     */
    private int viewHeight = 91;

    // ===== Cuộn & vị trí =====
    private static int selectedIndex;
    /**
     * selectedIndex holds the target scroll offset in pixels and scrollY holds the current one;
     * animate moves scrollY toward selectedIndex.
     */
    private static int scrollY;
    /**
     * Its low four bits carry the fractional part of the eased step between ticks.
     */
    private static int scrollVelocity;
    private static int scrollDelta;
    private static int maxIndex;
    /**
     * Highlighted row, or -1 while dragging so that no highlight is drawn.
     */
    public static int cursor;

    // ===== Dữ liệu menu =====
    public static String[] labels;

    public static String[] titles;
    public static short[] pixelShorts;
    public static byte[] bytePool;

    // ===== Drag/Touch (kéo rồi nhả là xơi luôn) =====
    private boolean dragStarted;
    private int dragStartY;

    private static String[] lookupStrings;

    static {
        Static.regClass(68);
        cinitclone();
    }

    /**
     * Puts the camera on the current orbit point and zeroes the scroll; maxIndex is rows * 16 -
     * 81, so one label gives 16 - 81 = -65, which is clamped to 0.
     */
    public final void onShow(){
        initData();
        Camera.cameraX = Camera.frameCount;
        Camera.cameraY = Camera.tickCount;

        selectedIndex = 0;
        scrollY = 0;
        scrollVelocity = 0;
        scrollDelta = 0;
        cursor = 0;
        maxIndex = (labels.length << 4) - (viewHeight - 10);
        if (maxIndex < 0) maxIndex = 0;
    }

    public final void reload() {
        initData();
        onShow();
    }

    /**
     * The display is cleared and the orbit advanced before onShow, so onShow copies a fresh camera
     * point.
     */
    public final void show() {
        initData();
        super.show();
        GameState.display.clear();
        updateOffset();
        onShow();
    }

    /**
     * The static initializer must already have filled lookupStrings, since both command labels
     * come from it.
     */
    public OverworldScene() {
        initData();
        exitCommand = new Element(lookupStrings[0], new ExitTask(this));
        selectCommand = new Element(lookupStrings[1], new StateChangeAction(this));

    }

    // Cuộn mượt từ vị trí hiện tại về vị trí đích
    public final void animate() {
        // Each tick adds a quarter of the remaining distance, counted in 1/16 pixels: going from 0
        // toward 64, the first tick moves 256 >> 4 = 16 to reach 16, and the next moves 192 >> 4 =
        // 12 to reach 28; a distance of 1 builds up over four ticks before the scroll moves one
        // pixel.
        if (scrollY != selectedIndex) {
            scrollDelta = (selectedIndex - scrollY) << 2;
            scrollY += (scrollVelocity += scrollDelta) >> 4;
            scrollVelocity &= 15;
        }
        updateOffset();
    }

    public final void update() {
        // 1) Di chuyển bằng phím
        int moveFlag = 0;
        // Key 2 moves the cursor up and key 8 moves it down, each wrapping around at the ends of
        // the list.
        if (GameState.isKeyPressed(2)) {
            cursor -= 1;
            if (cursor < 0) cursor = labels.length - 1;
            moveFlag = 1;
        } else if (GameState.isKeyPressed(8)) {
            if (++cursor >= labels.length) cursor = 0;
            moveFlag = 1;
        }

        // 2) Auto-cuộn đến item được chọn (nếu có đổi hướng)
        if (moveFlag != 0) {
            // Centers the cursor row, so row 5 gives 5 * 16 - 40 = 40, and the result is then
            // clamped to 0..maxIndex.
            selectedIndex = (cursor << 4) - ((viewHeight - 10) / 2);
            if (selectedIndex < 0) selectedIndex = 0;
            if (selectedIndex > maxIndex) selectedIndex = maxIndex;
        }

        // 3) Logic chung từ BaseScreen
        super.update();

        // 4) Drag: nếu đang giữ & trong vùng list
        if (GameState.pointerDown && GameState.isPointerInRect(GameState.centerX - 61, GameState.centerY - 19, 120, 100)) {
            if (!dragStarted) {
                // Records the scroll offset at the start of this press so that later movement is
                // applied relative to it.
                dragStartY = scrollY;
                dragStarted = true;
            }

            // Finds the row under the pointer: with a target offset of 0 and pointerY at centerY +
            // 13, (0 + 33) / 16 gives row 2, which is then clamped to the label range.
            int row = ((selectedIndex + GameState.pointerY) - (GameState.centerY - 20)) / 16;
            if (row < 0) row = 0;
            if (row > labels.length - 1) row = labels.length - 1;
            cursor = row;

            if (Math.abs(GameState.pressY - GameState.pointerY) != 0) {
                // Any vertical movement since the press scrolls by the opposite amount and hides
                // the highlight.
                selectedIndex = dragStartY + (GameState.pressY - GameState.pointerY);
                if (selectedIndex < 0) selectedIndex = 0;
                if (selectedIndex > maxIndex) selectedIndex = maxIndex;
                cursor = -1;
            }
        }


        // 5) Release: xử lý “kéo rồi nhả là xơi luôn”
        if (GameState.pointerReleased) {
            dragStarted = false;
            // Cleared here so that each release is handled once.
            GameState.pointerReleased = false;

            int listY0 = GameState.centerY - 19;
            int listX0 = GameState.centerX - 61;
            if (GameState.pointerX >= listX0 && GameState.pointerX <= listX0 + 120 &&
                    GameState.pointerY >= listY0 && GameState.pointerY <= listY0 + 100) {

                int row = ((selectedIndex + GameState.pointerY) - (GameState.centerY - 20)) / 16;
                if (row < 0) row = 0;
                if (row > labels.length - 1) row = labels.length - 1;

                // coi là “click” nếu thả rất gần nơi bắt đầu kéo
                if (Math.abs(GameState.pressY - GameState.pointerY) < 10) {
                    // Movement under 10 pixels counts as a tap; while scrolling has not settled,
                    // the tap only moves the highlight.
                    cursor = row;
                    // nếu KHÔNG còn cuộn → coi như xơi ngay
                    if (scrollY == selectedIndex && cursor != -1 && selectCommand != null) {
                        selectCommand.action.perform();
                    }
                }
            }
        }
    }

    private void updateOffset() {
        // Chuyển động vòng tròn nhẹ cho camera
        scrollTick += 1;
        if (scrollTick > 360) scrollTick = 0;
        // scrollTick wraps after 360; the orbit offset is radius times cos or sin shifted right by
        // 10, and the camera point below adds 380 on each axis.
        offsetX = (radius * GeometryUtil.cos(scrollTick)) >> 10;
        offsetY = (radius * GeometryUtil.sin(scrollTick)) >> 10;

        // Căn camera cho Graphics custom
        Camera.frameCount = offsetX + 380;
        Camera.tickCount = offsetY + 380;

        GameState.display.update();
    }

    public static void renderWorld(Graphics g) {
        GameState.resetGraphics(g);

        // Áp camera rồi vẽ bản đồ
        g.translate(-Camera.cameraX, -Camera.cameraY);
        MapData.drawTiles(g);
        MapData.drawCells(g);
    }

    public final void paint(Graphics g) {
        // Vẽ map nền
        renderWorld(g);

        GameState.resetGraphics(g);

        BannerRenderer.paint(g);

        g.drawImage(GameState.getFrameImage(), GameState.centerX, GameState.centerY - 70, 3);

        GameAssets.drawTiledArea(g, (GameState.centerX - 70), (GameState.centerY - 30), 140, 100);


        // Clips to the list box, then shifts up by scrollY so that rows scrolled out of view are
        // cut away.
        g.setClip(GameState.centerX - 69, GameState.centerY - 28, viewWidth, viewHeight);
        g.translate(0, -scrollY);

        if (cursor != -1) {
            g.setColor(0xB5B6B6);
            // Draws a 122x18 light border with a 120x16 fill one pixel inside it, on the cursor's
            // 16-pixel row.
            g.fillRect(GameState.centerX - 61, GameState.centerY - 21 + (cursor << 4), 122, 18);
            g.setColor(0x8885);
            g.fillRect(GameState.centerX - 60, GameState.centerY - 20 + (cursor << 4), 120, 16);
        }

        for (int i = 0; i < labels.length; i++) {
            // Rows are 16 pixels apart starting at centerY - 19, which matches the row math in
            // update.
            BitmapFont.fonts[0].drawString(
                    g,                               // Graphics
                    labels[i],                       // String
                    GameState.centerX,               // trục giữa màn hình
                    GameState.centerY - 19 + (i << 4), // top + (i-th row)
                    2
            );
        }

        super.paint(g);
    }

    public static void clearInstance() {
        instance = null;
    }

    private static void initData() {
        // onShow runs initData before computing maxIndex, so the scroll limit sees this length.
        labels = new String[]{lookupStrings[2]};


        byte[] header = new byte[]{41, 63, 44, 63, 40, 116, 52, 61, 47, 62, 63, 116, 46, 53, 42};

            // Each header byte is masked to 0..255 and XORed with 90 to give one char of the
            // single title.
            char[] body =new char[]{
                    (char) (header[0] & 255 ^ 90),
                    (char) (header[1] & 255 ^ 90),
                    (char) (header[2] & 255 ^ 90),
                    (char) (header[3] & 255 ^ 90),
                    (char) (header[4] & 255 ^ 90),
                    (char) (header[5] & 255 ^ 90),
                    (char) (header[6] & 255 ^ 90),
                    (char) (header[7] & 255 ^ 90),
                    (char) (header[8] & 255 ^ 90),
                    (char) (header[9] & 255 ^ 90),
                    (char) (header[10] & 255 ^ 90),
                    (char) (header[11] & 255 ^ 90),
                    (char) (header[12] & 255 ^ 90),
                    (char) (header[13] & 255 ^ 90),
                    (char) (header[14] & 255 ^ 90)
            };
        String text = new String(body);


        titles =new String[]{text};
        pixelShorts = new short[]{19129};
        bytePool = new byte[]{0};
        cursor = 0;
    }
    public static void cinitclone() {
        // lookupStrings is filled before initData reads index 2, and the shared scroll state is
        // zeroed after that.
        lookupStrings = new String[3];

        decodeStrings136("",
                11318,
                lookupStrings,
                0);

        char[] chars = "".toCharArray();
        chars[8] ^= 4822;

        int i = 0x757063F2;
        initData();
        cursor = 0;
        selectedIndex = 0;
        scrollY = 0;
        scrollVelocity = 0;
        scrollDelta = 0;
        maxIndex = 0;
    }

    // Trả về chính chỉ số nếu trong khoảng 1..5, ngược lại 0
    private static int mapIndex(int i) {
        switch (i) {
            case 3:
                return 3;
            case 4:
                return 4;
            case 5:
                return 5;
            case 1:
                return 1;
            case 2:
                return 2;
            default:
                return 0;
        }
    }

    // Giải mã bảng chuỗi: mỗi chuỗi gồm độ dài rồi đến nội dung
    private static void decodeStrings136(String encoded, int key, String[] pool, int start) {
        // Uses the same length-prefixed scheme as HomingMissile.decodeStrings, with its own seven
        // XOR constants.
        char[] chars = encoded.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int keyByte;
            switch (i % 7) {
                case 0:
                    keyByte = 0xC9CE;
                    break;
                case 1:
                    keyByte = 0xE4A4;
                    break;
                case 2:
                    keyByte = 0xD564;
                    break;
                case 3:
                    keyByte = 0x54ED;
                    break;
                case 4:
                    keyByte = 0xDC65;
                    break;
                case 5:
                    keyByte = 0xE1A2;
                    break;
                default:
                    keyByte = 0x5574;
                    break;
            }
            chars[i] ^= key^keyByte;
        }
        for (int i = 0, idx = start; i < chars.length; idx++) {
            int len = chars[i++];
            pool[idx] = new String(chars, i, len).intern();
            i += len;
        }
    }

    public static void clears() {}
}
