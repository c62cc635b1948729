/*
 * Singleton popup that lays out up to nine item tiles, animates them, scrolls a short text above
 * one tile and swaps its soft commands once a timed switch fires. setMenus reads the item count
 * and title strings from a packet, rebuilds the item list with ids 0..n-1 and calls onShow, which
 * starts every item at the screen center with a grid cell as its target. Each onHide call moves
 * the items halfway toward their targets, scrolls the text up one pixel and checks the deadline,
 * while update turns key and touch input into a selection. Other classes reach the private flags
 * through the static accessors at the end.
 */
package game.dorrara2;

import c.Static;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

//: Popup screen with a selectable item grid, scrolling text and a timed command switch
public final class PageListScreen extends BaseScreen {

    // Screen state
    private static PageListScreen instance;
    /**
     * Index into items that paint highlights; key input clamps it to 0..size-1, which gives -1 on
     * an empty list, and a tap sets it to the tapped item's id, equal to its list position because
     * setMenus assigns ids in order.
     */
    private int selectedIndex;         // Currently selected item index
    /**
     * While true every item targets the screen center, keys do not move the selection and the
     * highlight is not drawn.
     */
    private boolean expanded;          // Whether the items are gathered at the screen center
    /**
     * onHide acts on the pageShownTime deadline only while this and expanded are both set; it is
     * cleared as soon as the switch runs, so the switch happens once each time it is armed.
     */
    private boolean switchPending;     // Whether the timed command switch is pending
    /**
     * Gates touch selection: a tap on a tile is consumed either way but runs the left command only
     * when this is true; onHide sets it after the timed switch and reset clears it.
     */
    private boolean selectable;        // Whether items are selectable

    // Data collections
    public Vector items = new Vector();  // List items

    // Commands
    public Command defaultCommand;
    /**
     * Left command installed by the timed switch in onHide in place of defaultCommand.
     */
    private Command emptyCommand2;
    /**
     * Right command installed by the same timed switch.
     */
    private Command rightCommand2;
    /**
     * Right command that reset installs; its label is an empty string.
     */
    public Command emptyCommand = new Command("", new EmptyCommand(this));

    // Timing
    public long pageShownTime;         // Deadline (seconds) for the timed command switch

    // Text display
    public String[] titlesToShow;      // Strings received with the menu data
    /**
     * Stays null until setTextForItem runs, so reset and onHide check for null before blanking it;
     * paint reads it only while the text is still scrolling.
     */
    public String[] linesToShow;       // Wrapped lines of text to display
    public int textX;                  // X position of the text
    public int linesIndex;             // Y position where the text stops scrolling
    /**
     * Example: for a tile at y 150 the text starts at 150 with linesIndex 130, rises one pixel per
     * onHide call and stops after 20 calls.
     */
    public int pageEndIndex;           // Current Y position of the text

    /**
     * Entries 0..2 label the three commands built in the constructor and entry 3 is the heading
     * drawn in paint; cinitclone fills it.
     */
    private static String[] strings;

    static {
        Static.regClass(20);
        // The table has to be filled before any instance exists, because the constructor reads its
        // first three entries; running this from the static initializer guarantees that order.
        cinitclone();
    }

    /**
     * Creates the single instance on the first call and returns that same object on every later
     * call.
     */
    public static PageListScreen getInstance() {
        if (instance == null) {
            instance = new PageListScreen();
        }

        return instance;
    }

    /**
     * Entering the screen re-runs onShow, so the items restart from the center and travel back to
     * their grid cells each time.
     */
    public final void onEnter() {
        super.onEnter();
        onShow();
    }

    /**
     * Returns to the idle state: not expanded, not selectable, no pending switch, default and
     * empty commands. Existing line and title arrays are blanked in place rather than dropped, and
     * the item list is emptied, so paint draws no tiles until setMenus adds new ones.
     */
    public final void reset() {
        selectedIndex = 0;
        expanded = false;
        selectable = false;
        switchPending = false;

        leftCommand = defaultCommand;
        rightCommand = emptyCommand;

        textX = 0;
        linesIndex = 0;
        pageEndIndex = 0;

        if (linesToShow != null) {
            for (byte i = 0; i < linesToShow.length; i = (byte) (i + 1)) {
                linesToShow[i] = "";
            }
        }

        items.removeAllElements();

        if (titlesToShow != null) {
            for (byte i = 0; i < titlesToShow.length; i = (byte) (i + 1)) {
                titlesToShow[i] = "";
            }
        }
    }

    /**
     * Shows text for a specific item
     */
    public final void setTextForItem(byte id, String text, String[] titles) {
        // The titles are stored even when no item has the given id; the wrapped lines and
        // positions are taken only on a match.
        titlesToShow = titles;
        String[] lines = BitmapFont.fontChat.wrapText(text, 100);

        // Find the item
        for (int i = 0; i < items.size(); i++) {
            ShotData item = (ShotData) items.elementAt(i);
            if (item.id != id) {
                continue;
            }

            // Switches the matched tile to the second bar image, which lasts until setMenus builds
            // new items.
            item.imageIndex = 1;
            linesToShow = lines;
            textX = item.x;
            // The text starts at the tile's own y and stops 20 pixels higher at linesIndex; the
            // first match returns, so later items with the same id are ignored.
            pageEndIndex = item.y;
            linesIndex = item.y - 20;
            return;
        }
    }

    /**
     * Loads menu data from network package
     */
    public final void setMenus(PacketBuffer packet) {
        // Read order must match the packet: item count byte, title count byte, then that many UTF
        // strings. A failed read ends in the empty catch; titles read so far stay in the new
        // array, and the old items remain if the failure comes before they are removed.
        try {
            byte itemCount = packet.getInput().readByte();
            titlesToShow = new String[packet.getInput().readByte()];

            for (byte i = 0; i < titlesToShow.length; i = (byte) (i + 1)) {
                titlesToShow[i] = packet.getInput().readUTF();
            }

            items.removeAllElements();

            for (byte i = 0; i < itemCount; i = (byte) (i + 1)) {
                ShotData item = new ShotData(); // Create list item
                // Ids run 0..itemCount-1 in list order, which update relies on when it copies a
                // tapped id into selectedIndex.
                item.id = i;
                items.addElement(item);
            }

            // Lays out the new items straight away.
            onShow();
        } catch (Exception ex) {
        }
    }

    /**
     * Initializes the screen when shown
     */
    public final void onShow() {
        if (items != null && items.size() > 0) {
            byte layoutIndex = 0;

            // Define layout positions for different item counts
            int[][] positionsX = {
                    {Game3.screenWidth / 2 - Game3.screenWidth / 5, Game3.screenWidth / 2 + Game3.screenWidth / 5, Game3.screenWidth / 2, Game3.screenWidth / 2 - Game3.screenWidth / 5, Game3.screenWidth / 2 + Game3.screenWidth / 5},
                    {Game3.screenWidth / 2 - Game3.screenWidth / 5, Game3.screenWidth / 2, Game3.screenWidth / 2 + Game3.screenWidth / 5, Game3.screenWidth / 2, Game3.screenWidth / 2 - Game3.screenWidth / 5, Game3.screenWidth / 2, Game3.screenWidth / 2 + Game3.screenWidth / 5},
                    {Game3.screenWidth / 2 - Game3.screenWidth / 5, Game3.screenWidth / 2, Game3.screenWidth / 2 + Game3.screenWidth / 5, Game3.screenWidth / 2 - Game3.screenWidth / 5, Game3.screenWidth / 2, Game3.screenWidth / 2 + Game3.screenWidth / 5, Game3.screenWidth / 2 - Game3.screenWidth / 5, Game3.screenWidth / 2, Game3.screenWidth / 2 + Game3.screenWidth / 5}};
            // Rows hold 5, 7 and 9 cells and match positionsX cell for cell; with a width of 240
            // the columns sit at 72, 120 and 168, a fifth of the width either side of the center,
            // and rows likewise sit a fifth of the height above, at and below the center.
            int[][] positionsY = {
                    {Game3.screenHeight / 2 - Game3.screenHeight / 5, Game3.screenHeight / 2 - Game3.screenHeight / 5, Game3.screenHeight / 2, Game3.screenHeight / 2 + Game3.screenHeight / 5, Game3.screenHeight / 2 + Game3.screenHeight / 5},
                    {Game3.screenHeight / 2 - Game3.screenHeight / 5, Game3.screenHeight / 2 - Game3.screenHeight / 5, Game3.screenHeight / 2 - Game3.screenHeight / 5, Game3.screenHeight / 2, Game3.screenHeight / 2 + Game3.screenHeight / 5, Game3.screenHeight / 2 + Game3.screenHeight / 5, Game3.screenHeight / 2 + Game3.screenHeight / 5},
                    {Game3.screenHeight / 2 - Game3.screenHeight / 5, Game3.screenHeight / 2 - Game3.screenHeight / 5, Game3.screenHeight / 2 - Game3.screenHeight / 5, Game3.screenHeight / 2, Game3.screenHeight / 2, Game3.screenHeight / 2, Game3.screenHeight / 2 + Game3.screenHeight / 5, Game3.screenHeight / 2 + Game3.screenHeight / 5, Game3.screenHeight / 2 + Game3.screenHeight / 5}};
            int centerX = Game3.screenWidth / 2;
            int centerY = Game3.screenHeight / 2;

            // Counts of 7 and 9 pick their own grids; every other count keeps layout 0, which has
            // five cells.
            int itemCount = items.size();

            // Determine layout based on item count
            if (itemCount == 7) {
                layoutIndex = 1;
            }

            if (itemCount == 9) {
                layoutIndex = 2;
            }

            // Position items in a grid pattern
            for (byte i = 0; i < items.size(); i = (byte) (i + 1)) {
                ShotData item = (ShotData) items.elementAt(i);
                // Every item starts at the center and onHide's halving step carries it out to its
                // target; homeX and homeY keep the cell so toggleExpanded can send it back.
                item.x = centerX; // Start at center for animation
                item.y = centerY;

                item.targetX = positionsX[layoutIndex][i]; // Target final position
                item.targetY = positionsY[layoutIndex][i];
                item.homeX = item.targetX;
                item.homeY = item.targetY;
            }
        }

        // Runs whether or not there are items to lay out.
        super.onShow();
    }

    public PageListScreen() {
        // Reads entries 0..2 of strings, so the static initializer must already have run;
        // leftCommand starts as defaultCommand and rightCommand is set only by reset.
        defaultCommand = new Command(strings[0], new ResetTimerAction(this));
        emptyCommand2 = new Command(strings[1], new ScreenSwitchAction(this));
        leftCommand = defaultCommand;
        rightCommand2 = new Command(strings[2], new DialogAction(this));
    }

    /**
     * Renders all items, text, and UI elements
     */
    public final void paint(Graphics g) {
        // Draws the underlying display first, then the tiled panel inset 10 pixels at the sides,
        // 20 at the top and 40 at the bottom, then the heading at y 25.
        Game3.display.paint(g);
        Resources.drawTiledBackground(g, 10, 20, Game3.screenWidth - 20, Game3.screenHeight - 60);
        BitmapFont.fontSmall.drawString(g, strings[3], Game3.statusX, 25, 2);

        // Draw list items
        for (int i = 0; i < items.size(); i++) {
            ShotData item = (ShotData) items.elementAt(i);
            if (item != null) {
                // Draw item frame
                g.setColor(0xf1e50a);
                // A 32-pixel outer square with a 28-pixel fill, both centred on the item; the hit
                // box in update uses the same 16-pixel half-size.
                g.fillRect(item.x - 16, item.y - 16, 32, 32);

                // Draw item background
                g.setColor(0x8885);
                g.fillRect(item.x - 14, item.y - 14, 28, 28);

                // Draw item image
                g.drawImage(Resources.barImages[item.imageIndex], item.x, item.y, 3);

                // Draw blinking selection indicator
                if (Game3.frameCount % 4 == 0 && getSelectedIndex(this) == i && !expanded) {
                    // Drawn on every fourth frame only, which makes the outline blink, and hidden
                    // while expanded.
                    g.setColor(0xffffff);
                    g.drawRect(item.x - 17, item.y - 17, 34, 34);
                }
            }
        }

        // Draw text while it scrolls
        if (pageEndIndex != linesIndex) {
            // Lines are drawn 14 pixels apart downward from pageEndIndex, and only until the
            // scroll reaches linesIndex.
            for (byte i = 0; i < linesToShow.length; i = (byte) (i + 1)) {
                BitmapFont.fontTable[0].drawString(g, linesToShow[i], textX, pageEndIndex + i * 14, 2);
            }
        }

        super.paint(g);
    }

    /**
     * Updates item positions, text animation, and timer
     */
    public final void onHide() {
        // Update item position animations
        for (int i = 0; i < items.size(); i++) {
            // Per-tick animation despite the method name: item movement, the deadline check and
            // the text scroll all advance here.
            ShotData item = (ShotData) items.elementAt(i);
            if (item != null) {
                ShotData ball = item;
                if (ball.x != ball.targetX) {
                    // Moves half the remaining gap per call: from 120 toward 72 it goes 96, 84,
                    // 78, 75, 73, 72. A gap of 1 halves to 0 and snaps, while a gap of -1 shifts
                    // to -1 and steps, so both directions land exactly on the target.
                    if (ball.targetX - ball.x >> 1 == 0) {
                        ball.x = ball.targetX;
                    } else {
                        ball.x += ball.targetX - ball.x >> 1;
                    }
                }

                if (ball.y != ball.targetY) {
                    if (ball.targetY - ball.y >> 1 == 0) {
                        ball.y = ball.targetY;
                    } else {
                        ball.y += ball.targetY - ball.y >> 1;
                    }
                }
            }
        }

        // Check timer for returning to previous state
        if (expanded && pageShownTime - System.currentTimeMillis() / 1000L <= 0L && switchPending) {
            // The deadline is compared in whole seconds. Clearing the flag first makes this run
            // once; toggleExpanded then sends the tiles home, and the alternate commands and touch
            // selection take over.
            setSwitchPending(this, false);
            toggleExpanded();
            leftCommand = emptyCommand2;
            rightCommand = rightCommand2;
            selectable = true;
        }

        // Animate text scrolling
        if (pageEndIndex != linesIndex) {
            // One pixel per call; once the scroll ends, the else branch blanks the lines on each
            // call, which also keeps paint from drawing them.
            pageEndIndex -= 1;
        } else {
            pageEndIndex = linesIndex;

            // Clear text when done scrolling
            if (linesToShow != null) {
                for (byte i = 0; i < linesToShow.length; i = (byte) (i + 1)) {
                    linesToShow[i] = "";
                }
            }
        }

        super.onHide();
    }

    /**
     * Handles input and item selection
     */
    public final void update() {
        // Handle keyboard navigation
        if (Game3.keyStates[4]) {
            // Flags are cleared on read so one press moves the selection one step; while expanded
            // the press is consumed but changes nothing.
            Game3.keyStates[4] = false;
            if (!expanded) {
                selectedIndex--;
                if (selectedIndex < 0) {
                    selectedIndex = 0;
                }
            }
        } else if (Game3.keyStates[6]) {
            Game3.keyStates[6] = false;
            if (!expanded) {
                selectedIndex++;
                if (selectedIndex > items.size() - 1) {
                    selectedIndex = items.size() - 1;
                }
            }
        }

        // Handle touch input
        if (Game3.pointerPressed && items.size() > 0) {
            for (int i = 0; i < items.size(); i++) {
                ShotData item = (ShotData) items.elementAt(i);
                if (item != null) {
                    if (Game3.pointerX >= item.x - 16 && Game3.pointerX <= item.x + 16 && Game3.pointerY >= item.y - 16 && Game3.pointerY <= item.y + 16) {
                        // Any hit tile consumes the press even when not selectable, and the loop
                        // then goes on checking the rest; only a selectable hit sets the
                        // selection, runs the current left command and stops the loop.
                        Game3.pointerPressed = false;
                        if (selectable) {
                            selectedIndex = item.id;
                            leftCommand.action.execute();
                            break;
                        }
                    }
                }
            }
        }

        super.update();
    }

    /**
     * Toggles between expanded and normal view
     */
    public final void toggleExpanded() {
        // Flips expanded and retargets every item, to the center when expanding and back to its
        // home cell otherwise; onHide then animates the move.
        expanded = !expanded;

        for (int i = 0; i < items.size(); i++) {
            ShotData item = (ShotData) items.elementAt(i);
            if (expanded) {
                item.targetX = Game3.screenWidth / 2;
                item.targetY = Game3.screenHeight / 2;
            } else {
                item.targetX = item.homeX;
                item.targetY = item.homeY;
            }
        }
    }

    /**
     * Static accessors give callers holding the screen access to its private state.
     */
    public static void setSwitchPending(PageListScreen screen, boolean pending) {
        screen.switchPending = pending;
    }

    public static int getSelectedIndex(PageListScreen screen) {
        return screen.selectedIndex;
    }

    public static void resetSelectedIndex(PageListScreen screen, int index) {
        screen.selectedIndex = 0;
    }

    public static void clearExpanded(PageListScreen screen, boolean value) {
        screen.expanded = false;
    }

    public static void disableSelectable(PageListScreen screen, boolean value) {
        screen.selectable = false;
    }

    // Returns the value for 1..5, otherwise 0
    private static int indexOrZero(int value) {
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

    // Decodes the packed string table into target, starting at index offset
    private static void decodeStrings(String packed, int key, String[] target, int offset) {
        // Each char is XORed with the key and one of seven masks picked by its position mod 7, and
        // the result is then split into entries written from offset onward.
        char[] chars = packed.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 26082;
                    break;
                case 1:
                    mask = 12519;
                    break;
                case 2:
                    mask = 45143;
                    break;
                case 3:
                    mask = 5279;
                    break;
                case 4:
                    mask = 2214;
                    break;
                case 5:
                    mask = 62055;
                    break;
                default:
                    mask = 12974;
                    break;
            }
            chars[i] ^= key ^ mask;
        }
        // Each entry is a length char followed by that many chars
        int pos = 0;
        int index = offset;
        while (pos < chars.length) {
            char length = chars[pos];
            pos++;
            // intern makes equal entries share one String instance.
            target[index] = new String(chars, pos, length).intern();
            pos += length;
            index++;
        }
    }

    /**
     * Allocates the four-entry table that the constructor and paint read, then fills it through
     * decodeStrings.
     */
    public static void cinitclone() {
        strings = new String[4];
        decodeStrings("", 24566, strings, 0);
        "".toCharArray()[3] ^= 11030;
        int checkValue = (21748 << 16) | 6545;
    }

    public static void clears() {
    }
}
