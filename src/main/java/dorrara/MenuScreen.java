/*
 * Shows one shared screen of square tiles that move between the screen centre and a grid layout
 * and let the player pick one. load fills the tiles and hint strings from a Packet. onLoad gives
 * each tile a home slot in a 5-, 7- or 9-slot layout and starts it at the centre, and onPause
 * eases tiles toward their targets each tick. toggleGrid switches the targets between the centre
 * and the home slots. In grid mode with timerActive set, once deadlineMillis is reached onPause
 * spreads the tiles again, swaps the soft commands and enables selection. setResult marks a tile
 * and floats a wrapped message above it, which render draws and onPause lifts and then clears.
 */
package dorrara;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import unnamed.Static;

public final class MenuScreen extends BaseScreen {

    /**
     * ListItem tiles in display order; after load each tile's id equals its index.
     */
    public Vector items;
    /**
     * Index of the highlighted tile; arrow keys keep it between 0 and items.size() - 1, and a tap
     * sets it from a tile id.
     */
    private int selected;
    /**
     * True while tiles are pulled toward the screen centre; arrow navigation and the highlight are
     * off in this mode.
     */
    private boolean gridMode;
    /**
     * Arms the one-shot deadline check in onPause, which clears it when it fires.
     */
    private boolean timerActive;
    /**
     * Only when true does a tap on a tile select it and run leftCommand's action.
     */
    private boolean selectEnabled;
    /**
     * First left command; reset and the constructor restore it.
     */
    public Widget playCommand;
    private Widget backCommand;
    private Widget bgitem;
    public Widget selectCommand;
    /**
     * onPause compares this with System.currentTimeMillis() / 1000, so it is read as whole
     * seconds.
     */
    public long deadlineMillis;
    public String[] hints;
    public String[] textLines;
    public int textX;
    public int textY;
    /**
     * Rest position of the floating text, 20 pixels above its tile; render draws the text only
     * while textY differs from it.
     */
    public int textBaseY;
    private static String[] strings;
    private static MenuScreen instance;

    /**
     * Creates the screen on the first call and returns that same object afterwards.
     */
    public static MenuScreen getInstance() {
        if (instance == null) {
            return instance = new MenuScreen();
        }
        return instance;
    }

    static {
        Static.regClass(20);
        initStrings();
    }

    /**
     * Labels come from strings, which the static initializer fills before any construction;
     * backCommand and bgitem only become active when onPause reaches the deadline.
     */
    public MenuScreen() {
        this.items = new Vector();
        this.selectCommand = new Widget("", new NoOpAction(this));
        this.playCommand = new Widget(strings[0], new TimerResetAction(this));
        this.backCommand = new Widget(strings[1], new MenuOpener(this));
        this.leftCommand = this.playCommand;
        this.bgitem = new Widget(strings[2], new ListLoader(this));
    }

    /**
     * Calling onLoad after the base show lays the tiles out again each time the screen appears.
     */
    public final void show() {
        super.show();
        onLoad();
    }

    /**
     * Clears selection, grid, timer and select flags, restores the play and select commands,
     * blanks text and hints and removes every tile. Because textY and textBaseY both become 0,
     * render draws no floating text.
     */
    public final void reset() {
        this.selected = 0;
        this.gridMode = false;
        this.selectEnabled = false;
        this.timerActive = false;
        this.leftCommand = this.playCommand;
        this.rightCommand = this.selectCommand;
        this.textX = 0;
        this.textY = this.textBaseY = 0;
        if (this.textLines != null) {
            for (int i = 0; i < this.textLines.length; i = (byte) (i + 1)) {
                this.textLines[i] = "";
            }
        }
        this.items.removeAllElements();
        if (this.hints != null) {
            for (int i = 0; i < this.hints.length; i = (byte) (i + 1)) {
                this.hints[i] = "";
            }
        }
    }

    /**
     * The hints are replaced even when no tile has this id. For the first matching tile, its icon
     * becomes frame 1 and the message lines start at the tile, with textBaseY 20 pixels higher, so
     * the text shows for 20 onPause ticks while it rises one pixel per tick.
     */
    public final void setResult(byte id, String message, String[] hints) {
        this.hints = hints;
        String[] lines = BitmapFont.normalFont.splitLines(message, 100);
        for (int i = 0; i < this.items.size(); i++) {
            ListItem item;
            if ((item = (ListItem) this.items.elementAt(i)).id == id) {
                item.icon = 1;
                this.textLines = lines;
                this.textX = item.x;
                this.textY = item.y;
                this.textBaseY = item.y - 20;
                return;
            }
        }
    }

    /**
     * Reads, in order, a byte tile count, a byte hint count and that many UTF strings, then builds
     * tiles with ids 0 to count - 1 and lays them out. An exception stops reading; fields already
     * set keep their new values and onLoad is skipped.
     */
    public final void load(Packet pkt) {
        try {
            int itemCount = pkt.getInput().readByte();
            this.hints = new String[pkt.getInput().readByte()];
            for (int i = 0; i < this.hints.length; i = (byte) (i + 1)) {
                this.hints[i] = pkt.getInput().readUTF();
            }
            this.items.removeAllElements();
            for (int i = 0; i < itemCount; ++i) {
                ListItem item = new ListItem();
                item.id = i;
                this.items.addElement(item);
            }
            this.onLoad();
        } catch (Exception e) {
        }
    }

    // Bố cục 0 dùng cho 5 mục, 1 cho 7 mục, 2 cho 9 mục
    public final void onLoad() {
        // Does nothing for an empty or null list except the base onLoad.
        if (this.items != null && this.items.size() > 0) {
            int screenX = Game.screenWidth / 2;
            int screenY = Game.screenHeight / 2;
            int layoutIndex = 0;
            // Columns are the centre and one fifth of the width on either side: on a 240-pixel
            // screen, 72, 120 and 168. Layout 0 puts two tiles above, one in the middle and two
            // below; layout 1 has three, one and three; layout 2 is a full three-by-three grid.
            int[][] gridXPositions = new int[3][];
            int[] row0 = new int[5];
            row0[0] = Game.screenWidth / 2 - Game.screenWidth / 5;
            row0[1] = Game.screenWidth / 2 + Game.screenWidth / 5;
            row0[2] = Game.screenWidth / 2;
            row0[3] = Game.screenWidth / 2 - Game.screenWidth / 5;
            row0[4] = Game.screenWidth / 2 + Game.screenWidth / 5;
            gridXPositions[0] = row0;
            int[] row1 = new int[7];
            row1[0] = Game.screenWidth / 2 - Game.screenWidth / 5;
            row1[1] = Game.screenWidth / 2;
            row1[2] = Game.screenWidth / 2 + Game.screenWidth / 5;
            row1[3] = Game.screenWidth / 2;
            row1[4] = Game.screenWidth / 2 - Game.screenWidth / 5;
            row1[5] = Game.screenWidth / 2;
            row1[6] = Game.screenWidth / 2 + Game.screenWidth / 5;
            gridXPositions[1] = row1;
            int[] row2 = new int[9];
            row2[0] = Game.screenWidth / 2 - Game.screenWidth / 5;
            row2[1] = Game.screenWidth / 2;
            row2[2] = Game.screenWidth / 2 + Game.screenWidth / 5;
            row2[3] = Game.screenWidth / 2 - Game.screenWidth / 5;
            row2[4] = Game.screenWidth / 2;
            row2[5] = Game.screenWidth / 2 + Game.screenWidth / 5;
            row2[6] = Game.screenWidth / 2 - Game.screenWidth / 5;
            row2[7] = Game.screenWidth / 2;
            row2[8] = Game.screenWidth / 2 + Game.screenWidth / 5;
            gridXPositions[2] = row2;
            int[][] finalGridX = gridXPositions;
            int[][] gridYPositions = new int[3][];
            int[] yRow0 = new int[5];
            // Rows use one fifth of the height the same way: on a 320-pixel screen, 96, 160 and
            // 224.
            yRow0[0] = Game.screenHeight / 2 - Game.screenHeight / 5;
            yRow0[1] = Game.screenHeight / 2 - Game.screenHeight / 5;
            yRow0[2] = Game.screenHeight / 2;
            yRow0[3] = Game.screenHeight / 2 + Game.screenHeight / 5;
            yRow0[4] = Game.screenHeight / 2 + Game.screenHeight / 5;
            gridYPositions[0] = yRow0;
            int[] yRow1 = new int[7];
            yRow1[0] = Game.screenHeight / 2 - Game.screenHeight / 5;
            yRow1[1] = Game.screenHeight / 2 - Game.screenHeight / 5;
            yRow1[2] = Game.screenHeight / 2 - Game.screenHeight / 5;
            yRow1[3] = Game.screenHeight / 2;
            yRow1[4] = Game.screenHeight / 2 + Game.screenHeight / 5;
            yRow1[5] = Game.screenHeight / 2 + Game.screenHeight / 5;
            yRow1[6] = Game.screenHeight / 2 + Game.screenHeight / 5;
            gridYPositions[1] = yRow1;
            int[] yRow2 = new int[9];
            yRow2[0] = Game.screenHeight / 2 - Game.screenHeight / 5;
            yRow2[1] = Game.screenHeight / 2 - Game.screenHeight / 5;
            yRow2[2] = Game.screenHeight / 2 - Game.screenHeight / 5;
            yRow2[3] = Game.screenHeight / 2;
            yRow2[4] = Game.screenHeight / 2;
            yRow2[5] = Game.screenHeight / 2;
            yRow2[6] = Game.screenHeight / 2 + Game.screenHeight / 5;
            yRow2[7] = Game.screenHeight / 2 + Game.screenHeight / 5;
            yRow2[8] = Game.screenHeight / 2 + Game.screenHeight / 5;
            gridYPositions[2] = yRow2;
            int[][] finalGridY = gridYPositions;
            // Any count other than 7 or 9 uses layout 0.
            if (this.items.size() == 7) {
                layoutIndex = 1;
            }
            if (this.items.size() == 9) {
                layoutIndex = 2;
            }

            // Each tile starts at the centre with its target and home at its slot, so the
            // following onPause ticks spread the tiles outward.
            for (int i = 0; i < this.items.size(); ++i) {
                ListItem item = (ListItem) this.items.elementAt(i);
                item.x = screenX;
                item.y = screenY;
                item.targetX = finalGridX[layoutIndex][i];
                item.targetY = finalGridY[layoutIndex][i];
                item.homeX = item.targetX;
                item.homeY = item.targetY;
            }
        }
        super.onLoad();
    }

    /**
     * Draws the game display beneath a panel and title, then each tile as a 32-pixel yellow square
     * with a 28-pixel teal inner square and its icon centred.
     */
    public final void render(Graphics graphics) {
        Game.display.paint(graphics);
        GameResources.drawPanel(graphics, 10, 20, Game.screenWidth - 20, Game.screenHeight - 60);
        BitmapFont.boldFont.drawString(graphics, strings[3], Game.centerX, 25, 2);

        for (int i = 0; i < this.items.size(); ++i) {
            ListItem item;
            if ((item = (ListItem) this.items.elementAt(i)) != null) {
                Graphics g = graphics;
                ListItem frame = item;
                g.setColor(0xF1E50A);
                g.fillRect(frame.x - 16, frame.y - 16, 32, 32);
                g.setColor(0x008885);
                g.fillRect(frame.x - 14, frame.y - 14, 28, 28);
                g.drawImage(GameResources.iconFrames[frame.icon], frame.x, frame.y, 3);
                // The white outline is drawn only on every fourth frame, so the selected tile
                // blinks, and never in grid mode.
                if (Game.frameCount % 4 == 0 && this.selected == i && !this.gridMode) {
                    graphics.setColor(0xFFFFFF);
                    graphics.drawRect(item.x - 17, item.y - 17, 34, 34);
                }
            }
        }

        if (this.textY != this.textBaseY) {
            for (int i = 0; i < this.textLines.length; i = (byte) (i + 1)) {
                BitmapFont.fontTable[0].drawString(graphics, this.textLines[i], this.textX, this.textY + i * 14, 2);
            }
        }

        super.render(graphics);
    }

    // Di chuyển dần các mục tới vị trí đích
    public final void onPause() {
        // Each axis moves half the remaining distance per tick and snaps once half rounds to zero:
        // from 0 toward 100 it goes 50, 75, 87, 93, 96, 98, 99, 100. The arithmetic shift rounds
        // negative halves down, so a move toward a smaller value ends with a one-pixel step and no
        // snap.
        for (int listSize = 0; listSize < this.items.size(); ++listSize) {
            ListItem item;
            if ((item = (ListItem) this.items.elementAt(listSize)) != null) {
                if (item.x != item.targetX) {
                    if (item.targetX - item.x >> 1 == 0) {
                        item.x = item.targetX;
                    } else {
                        item.x += item.targetX - item.x >> 1;
                    }
                }

                if (item.y != item.targetY) {
                    if (item.targetY - item.y >> 1 == 0) {
                        item.y = item.targetY;
                    } else {
                        item.y += item.targetY - item.y >> 1;
                    }
                }
            }
        }

        // Spreads the tiles back to their homes, switches to the back and list commands and allows
        // tap selection.
        if (this.gridMode && this.deadlineMillis - System.currentTimeMillis() / 1000L <= 0L && this.timerActive) {
            this.timerActive = false;
            toggleGrid();
            this.leftCommand = this.backCommand;
            this.rightCommand = this.bgitem;
            this.selectEnabled = true;
        }

        // Lifts the text one pixel per tick until it reaches textBaseY; after that the lines are
        // blanked on every tick.
        if (this.textY != this.textBaseY) {
            this.textY -= 1;
        } else {
            this.textY = this.textBaseY;
            if (this.textLines != null) {
                for (int i = 0; i < this.textLines.length; i = (byte) (i + 1)) {
                    this.textLines[i] = "";
                }
            }
        }
        super.onPause();
    }

    public final void handleInput() {
        // Keys 4 and 6 step the selection down and up, clamped to the tile range; the key flag is
        // consumed even in grid mode, where the step is ignored.
        if (Game.keys[4]) {
            Game.keys[4] = false;
            if (!this.gridMode) {
                this.selected -= 1;
                if (this.selected < 0) {
                    this.selected = 0;
                }
            }
        } else if (Game.keys[6]) {
            Game.keys[6] = false;
            if (!this.gridMode) {
                this.selected += 1;
                if (this.selected > this.items.size() - 1) {
                    this.selected = this.items.size() - 1;
                }
            }
        }

        // A press inside a tile's 32-pixel square consumes the pointer even when selection is off.
        // When it is on, the tile id becomes the selection and leftCommand runs, which is
        // backCommand once the deadline has switched the commands.
        if (Game.pointerPressed && this.items.size() > 0) {
            for (int listSize = 0; listSize < this.items.size(); ++listSize) {
                ListItem item;
                if ((item = (ListItem) this.items.elementAt(listSize)) != null && Game.pointerX >= item.x - 16 && Game.pointerX <= item.x + 16 && Game.pointerY >= item.y - 16 && Game.pointerY <= item.y + 16) {
                    Game.pointerPressed = false;
                    if (this.selectEnabled) {
                        this.selected = item.id;
                        this.leftCommand.action.run();
                        break;
                    }
                }
            }
        }

        super.handleInput();
    }

    /**
     * Flips gridMode and retargets every tile: entering grid mode pulls all tiles to the screen
     * centre, and leaving it sends them back to the home slots from onLoad. onPause then moves
     * them there over several ticks.
     */
    public final void toggleGrid() {
        this.gridMode = !this.gridMode ? true : false;

        for (int i = 0; i < this.items.size(); ++i) {
            ListItem item = (ListItem) this.items.elementAt(i);
            if (this.gridMode) {
                item.targetX = Game.screenWidth / 2;
                item.targetY = Game.screenHeight / 2;
            } else {
                item.targetX = item.homeX;
                item.targetY = item.homeY;
            }
        }

    }

    /**
     * Arms or disarms the deadline check that onPause runs in grid mode.
     */
    public static void setTimerActive(MenuScreen menu, boolean active) {
        menu.timerActive = active;
    }

    public static int getSelected(MenuScreen menu) {
        return menu.selected;
    }

    public static void setSelected(MenuScreen menu, int selected) {
        menu.selected = 0;
    }

    public static void setGridMode(MenuScreen menu, boolean enabled) {
        menu.gridMode = false;
    }

    public static void setSelectEnabled(MenuScreen menu, boolean enabled) {
        menu.selectEnabled = false;
    }

    private static int pickIndex(int key) {
        switch (key) {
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

    // Giải mã bảng chuỗi: mỗi chuỗi gồm một ký tự độ dài rồi tới nội dung
    private static void unpackStrings(String data, int key, String[] arr, int startIdx) {
        // Each char is XORed with key and one of seven masks picked by its position modulo 7. The
        // result is read as records, each a length char followed by that many chars, stored in arr
        // from startIdx upward, so arr needs a slot for every record.
        char[] chars = data.toCharArray();

        for (int ai = 0; ai < chars.length; ++ai) {
            int mask;
            switch (ai % 7) {
                case 0:
                    mask = 0x65E2;
                    break;
                case 1:
                    mask = 0x30E7;
                    break;
                case 2:
                    mask = 0xB057;
                    break;
                case 3:
                    mask = 0x149F;
                    break;
                case 4:
                    mask = 0x08A6;
                    break;
                case 5:
                    mask = 0xF267;
                    break;
                default:
                    mask = 0x32AE;
                    break;
            }
            chars[ai] ^= key ^ mask;
        }

        int off = 0;
        while (off < chars.length) {
            int length = chars[off++];
            // Interning makes equal labels share one String instance.
            String str1 = new String(chars, off, length).intern();
            arr[startIdx] = str1;
            off += length;
            startIdx += 1;
        }

    }

    /**
     * Allocates four slots: the constructor uses 0 to 2 for command labels and render uses 3 for
     * the title.
     */
    public static void initStrings() {
        strings = new String[4];
        unpackStrings("", 0x5FF6, strings, 0);
        "".toCharArray()[3] ^= 0x2B16;
        int packed = 0x54F41991;
    }

    public static void clears() {
    }
}
