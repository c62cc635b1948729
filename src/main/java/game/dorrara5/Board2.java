package game.dorrara5;

import f.Static;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The board screen (class 258; no copy holds its file, so it is written from its callers and its
 * actions). Like Board (class 248), the other board screen, it shows one panel of a row of tab
 * codes at a time (modes, the code shown at modeIndex): a grid of cells laid out by sendPlacement,
 * each cell a MenuItem whose action is the centre key's, a text box at a cell (placeItem), and the
 * soft keys each code sets. The static methods that take a Board2 are its actions' accessors.
 */
public final class Board2 extends BaseScreen {

    /**
     * Made on the first getInstance and kept until cinitclone sets it back to null.
     */
    private static Board2 instance;

    /** The codes of the board's tabs and the index of the one shown. */
    public static byte[] modes;
    public static int modeIndex;

    /** The actor whose panel the board shows: the player, or the one being looked at. */
    public static Actor2 selectedActor;

    /** Travel target read from the server. */
    public static short valueA;
    public static short valueB;
    public static String[] hints;
    public static int requiredCount;
    public static int level;
    public static int questProgress;
    public static int questGoal;
    public static int status;
    public static boolean active;
    public static boolean ready;
    public static int state;
    public static int layoutMode;
    public static byte mode;
    public static byte source;
    public static int kind;
    public static byte buyMode;
    public static byte sellMode;
    public static byte tabKind;
    public static byte tabLevel;
    public static byte extraA;
    public static byte filter;
    public static byte flag;

    /** The horizontal and vertical scroll of the grid, their targets and limits. */
    public static int baseX;
    public static int scrollY;
    static int scrollTargetX;
    private static int scrollTargetY;
    static int maxScroll;
    private static int maxScrollY;
    private static int scrollVelX;
    private static int scrollVelY;
    private static int boxScroll;
    private static int boxScrollTarget;
    private static int boxScrollVel;
    private static int maxBoxScroll;

    /** The grid: its view, cells per row, rows, the cursor cell and the cell size. */
    private int offsetX;
    private int offsetY;
    public int posX;
    public int posY;
    public int columns = 7;
    private int itemCount;
    public int mapWidth;
    public int cellWidth;
    public int cellHeight;
    private int frameCounter;
    private int frameStep;
    private int animFrame;
    public int scrollOffset;
    public boolean paused;
    private boolean dragging;
    private int dragAnchorX;
    private int dragAnchorY;

    /** The text box shown at a cell. */
    public boolean closing;
    private String[] lines;
    private byte[] iconBytes;
    private int boxX;
    private int boxY;
    private int boxWidth;
    private int boxHeight;
    private int lineScroll;

    /** The code's own loaded tab row (customTabs), and the index to go back to when it closes. */
    public boolean customTabs;
    public byte[] tabs;
    public int savedIndex;

    /** The cells, the lists the board's actions work on, and the five item slots. */
    public Vector pickups = new Vector();
    public Vector effects2 = new Vector();
    public Vector entries = new Vector();
    public Vector messages = new Vector();
    public Vector records = new Vector();
    public Vector floorItems = new Vector();
    private Vector savedItems;
    private Vector detailLines;
    public String[] detailText;
    private ItemInfo2[] slots = new ItemInfo2[5];
    public Vector configs = new Vector();
    public Object surface;
    /** The bag's page shown, its last page, and the rows a page lays out. */
    public int tick;
    public int tickLimit;
    public int hintOne;

    public String title = "";
    public Image cache;
    public int goldValue = -1;
    public int value;
    public int count;
    /** Codes 21 and 25: the place in the bag of the thing chosen, or -1. */
    private int selected = -1;
    public int buffStartTimes;
    public int buffDurations;
    public int areaMaxY;
    public int shopType;
    public int scrollIndex;
    public int placeId;
    public int placeX;
    public int placeY;
    public int cameraX;
    public boolean refreshing;
    public boolean warned;
    public Vector camera;
    public Vector iconIds = new Vector();
    public String sprites;
    public String prompt;
    public String panelText;
    public String message;
    public String tutorial;

    static {
        Static.regClass(258);
        cinitclone();
    }

    public static Board2 getInstance() {
        if (instance == null) {
            instance = new Board2();
        }
        return instance;
    }

    public Board2() {
        // The cell sizes are still 0 here, so the scroll limits come out 0 until sendPlacement
        // lays a grid out.
        this.onShow();
        this.rightItem = new MenuItem("", new ClearStateAction(this));
        this.mapWidth = 0;
    }

    public final void show() {
        super.show();
        this.onShow();
        this.paused = true;
    }

    public final void onShow() {
        // The board's own x 64, where the title is centred, falls on the screen's centre; every
        // paint and pointer test below is relative to this origin.
        this.offsetX = Game.centerX - 64;
        this.offsetY = Game.centerY - 77;
        this.clampScroll();
    }

    /** The code of the panel shown. */
    private static int code() {
        return modes[modeIndex];
    }

    public static int getMode() {
        return code();
    }

    private void setItems(Vector cells) {
        this.pickups = cells;
        this.columns = 7;
        // Rows are cells over 7 rounded up, and never fewer than 5. For example, 15 cells give 3
        // rows, raised to 5; 36 give 6.
        this.itemCount = cells.size() / this.columns;
        if (cells.size() % this.columns != 0) {
            this.itemCount += 1;
        }
        if (this.itemCount < 5) {
            this.itemCount = 5;
        }
        this.clampScroll();
        this.paused = true;
        this.setupCommands();
    }

    private void clampScroll() {
        // Content size minus view size. Seven 18 px columns in a 126 px view give 0; ten 18 px
        // rows in a 90 px view give 90.
        maxScroll = this.columns * this.cellWidth - this.posX;
        maxScrollY = this.itemCount * this.cellHeight - this.posY;
        if (maxScroll < 0) {
            maxScroll = 0;
        }
        if (maxScrollY < 0) {
            maxScrollY = 0;
        }
    }

    /** One frame of input: the text box, the title row, taps on the grid, then the cursor keys. */
    public final void update() {
        if (this.closing) {
            if (Game.keyHeld[2]) {
                // The box is capped at 100 px in layoutText, so a height of 100 means it was cut
                // and its text scrolls, 10 px a step. A shorter box closes on up or down instead.
                if (this.boxHeight >= 100) {
                    if ((boxScrollTarget -= 10) < 0) {
                        boxScrollTarget = 0;
                    }
                } else {
                    this.refresh();
                }
                // The press is spent on the box, so the grid cursor below does not move with it.
                Game.keys[2] = false;
            } else if (Game.keyHeld[8]) {
                if (this.boxHeight >= 100) {
                    if ((boxScrollTarget += 10) > maxBoxScroll) {
                        boxScrollTarget = maxBoxScroll;
                    }
                } else {
                    this.refresh();
                }
                Game.keys[8] = false;
            }
            Game.isKeyPressed(2);
            Game.isKeyPressed(8);
            if (Game.pointerReleased) {
                Game.pointerReleased = false;
                // Only a tap closes the box: a release outside it, less than 10 px from the press
                // on both axes. A drag leaves it open.
                if (!Game.isPointerIn(this.boxX, this.boxY, this.boxWidth - 1, this.boxHeight - 1)
                        && Math.abs(Game.pressY - Game.pointerY) < 10 && Math.abs(Game.pressX - Game.pointerX) < 10) {
                    this.refresh();
                }
            }
        }
        // Left or right always closes the box, even while the cursor moves.
        if (Game.keys[4] || Game.keys[6]) {
            this.refresh();
        }
        if (this.paused) {
            if (Game.isKeyPressed(8)) {
                // paused means the cursor is on the title row. paint shows no grid cursor then,
                // and the title bar takes the other colour.
                this.paused = false;
                this.setupCommands();
                Game.keyHeld[8] = false;
                if (code() == 1) {
                    this.mapWidth = 0;
                }
            } else {
                // Left and right on the title row go to the tab beside the one shown.
                int tab = modeIndex + (Game.isKeyPressed(4) ? -1 : Game.isKeyPressed(6) ? 1 : 0);
                if (tab != modeIndex && tab >= 0 && tab < modes.length) {
                    this.sendBytes(tab, this.customTabs, modes);
                }
            }
        } else if (code() != 26 && scrollY == 0 && this.columns != 0 && this.mapWidth / this.columns == 0
                && code() != 32 && Game.isKeyPressed(2)) {
            // Reached by up on the first row of a grid that is not scrolled. Codes 26 and 32
            // handle up themselves, and columns != 0 guards the division.
            this.paused = true;
            this.centerItem = null;
        }
        int follow = 0;
        // Pointer work happens only inside the grid's view (board origin plus grid origin, posX by
        // posY). It is off while the text box is open, and for code 1, whose cells use the tables
        // below.
        if (Game.isPointerIn(this.offsetX + this.frameCounter, this.offsetY + this.frameStep, this.posX, this.posY)
                && !this.closing && code() != 1) {
            if (Game.pointerDown) {
                if (!this.dragging) {
                    this.dragging = true;
                    // The scroll at the first frame of the press is the anchor. The target is the
                    // anchor plus how far the pointer has moved since the press, so the content
                    // follows the finger.
                    this.dragAnchorY = scrollY;
                    this.dragAnchorX = baseX;
                }
                scrollTargetY = this.dragAnchorY + (Game.pressY - Game.pointerY);
                scrollTargetX = this.dragAnchorX + (Game.pressX - Game.pointerX);
                // The drag may pull 10 px past each end; onExit eases the view back once it is
                // near the edge.
                if (scrollTargetY < -10) {
                    scrollTargetY = -10;
                }
                if (scrollTargetY > maxScrollY + 10) {
                    scrollTargetY = maxScrollY + 10;
                }
                if (scrollTargetX < -10) {
                    scrollTargetX = -10;
                }
                if (scrollTargetX > maxScroll + 10) {
                    scrollTargetX = maxScroll + 10;
                }
            }
            if (Game.pointerReleased) {
                Game.pointerReleased = false;
                this.dragging = false;
                this.scrollOffset = -20;
                if (Math.abs(Game.pressY - Game.pointerY) < 10 && Math.abs(Game.pressX - Game.pointerX) < 10) {
                    // Pointer to content coordinates, then to a cell. With scrollY 36, the pointer
                    // 20 px below the grid's top and 18 px rows, the row is 3.
                    int row = (scrollY + Game.pointerY - (this.offsetY + this.frameStep)) / this.cellHeight;
                    int col = (baseX + Game.pointerX - (this.offsetX + this.frameCounter)) / this.cellWidth;
                    if (col < this.columns && row < this.itemCount) {
                        this.paused = false;
                        // The cell index is row times columns plus column, the form every other
                        // cursor move keeps.
                        this.mapWidth = row * this.columns + col;
                        this.setupCommands();
                        if (this.centerItem != null) {
                            // A tap on a cell runs its command at once, as the centre key would.
                            this.centerItem.handler.execute();
                        }
                    }
                }
            }
        } else {
            this.dragging = false;
        }
        if (Game.isKeyPressed(2)) {
            this.scrollOffset = -20;
            if (code() == 32) {
                this.moveCursor(-1, true);
            } else if (code() == 26) {
                this.moveCursor(-1, false);
            } else {
                if (code() == 8) {
                    // stepRow and stepColumn run before the step itself. They give the cursor's
                    // row its new width, so the -= columns below lands on the same column of the
                    // row above.
                    this.stepRow(-1);
                } else if (code() == 21 || code() == 25) {
                    this.stepColumn(-1);
                }
                if (code() != 1) {
                    // Up moves only off rows below the first; a move sets follow so the view
                    // scrolls to the cursor.
                    if (this.mapWidth / this.columns > 0) {
                        follow = 1;
                        this.mapWidth -= this.columns;
                        this.setupCommands();
                    }
                } else {
                    // Code 1's fifteen cells (three columns by five rows) are not a plain grid.
                    // Each of the four tables gives, for every cell, the cell its key goes to, so
                    // each must keep fifteen entries.
                    byte[] upTargets = {0, 4, 2, 0, 12, 2, 3, 2, 5, 6, 6, 8, 9, 9, 11};
                    this.mapWidth = upTargets[this.mapWidth];
                    follow = 1;
                    this.setupCommands();
                }
            }
        } else if (Game.isKeyPressed(4)) {
            if (code() == 32) {
                this.mapWidth -= 1;
                follow = 1;
                if (this.mapWidth < 0) {
                    this.mapWidth = 0;
                }
                // In code 32, the boxes (0 to 4) and the row from 6 are apart: left from 6 lands
                // on 5 and comes back to 6, and right from 4 lands on 5 and comes back to 4.
                if (this.mapWidth == 5) {
                    this.mapWidth = 6;
                }
            } else if (code() != 1) {
                // Left stops at a row's first column. Codes 22 and 23 recount their rows first.
                if (this.columns > 1 && this.mapWidth % this.columns > 0) {
                    if (code() == 22 || code() == 23) {
                        this.select(-1);
                    }
                    follow = 1;
                    this.mapWidth -= 1;
                    this.setupCommands();
                }
            } else {
                byte[] leftTargets = {0, 4, 1, 3, 12, 1, 6, 6, 1, 9, 9, 1, 12, 12, 1};
                follow = 1;
                this.mapWidth = leftTargets[this.mapWidth];
                this.setupCommands();
            }
        } else if (Game.isKeyPressed(6)) {
            if (code() == 32) {
                this.mapWidth += 1;
                follow = 1;
                if (this.mapWidth == 12) {
                    this.mapWidth = 11;
                }
                if (this.mapWidth == 5) {
                    this.mapWidth = 4;
                }
                // Past the end of the last row, right goes back to that row's first cell.
                if (this.mapWidth > 12 && this.mapWidth > this.itemCount * this.columns - 1) {
                    this.mapWidth = (this.itemCount - 1) * this.columns;
                }
            } else if (code() != 1) {
                // Right goes on to the next row's first cell from the end of a row, and stops only
                // at the grid's last cell.
                if (this.columns > 1 && this.mapWidth < this.itemCount * this.columns - 1) {
                    if (code() == 22 || code() == 23) {
                        this.select(1);
                    }
                    follow = 1;
                    this.mapWidth += 1;
                    this.setupCommands();
                }
            } else {
                byte[] rightTargets = {4, 2, 2, 4, 1, 5, 4, 4, 8, 4, 9, 11, 4, 12, 14};
                follow = 1;
                this.mapWidth = rightTargets[this.mapWidth];
                this.setupCommands();
            }
        } else if (Game.isKeyPressed(8)) {
            this.scrollOffset = -20;
            if (code() == 32) {
                this.moveCursor(1, true);
            } else if (code() == 26) {
                this.moveCursor(1, false);
            } else {
                if (code() == 8) {
                    this.stepRow(1);
                }
                if (code() != 1) {
                    // Down moves only off rows above the last. Codes 21 and 25 widen the last row
                    // first, for the same reason as on up.
                    if (this.mapWidth / this.columns < this.itemCount - 1) {
                        if (code() == 21 || code() == 25) {
                            this.stepColumn(1);
                        }
                        follow = 1;
                        this.mapWidth += this.columns;
                        this.setupCommands();
                    }
                } else {
                    byte[] downTargets = {3, 2, 5, 6, 1, 8, 9, 2, 11, 12, 14, 14, 4, 13, 14};
                    this.mapWidth = downTargets[this.mapWidth];
                    follow = 1;
                    this.setupCommands();
                }
            }
        }
        // With no cells (codes 22 and 23 aside), held up or down scroll the view 10 px a frame
        // instead of moving a cursor, and the view no longer follows it.
        if (this.pickups.size() == 0 && code() != 22 && code() != 23) {
            if (Game.keyHeld[2]) {
                follow = 0;
                if ((scrollTargetY -= 10) < 0) {
                    scrollTargetY = 0;
                }
            } else if (Game.keyHeld[8]) {
                follow = 0;
                if ((scrollTargetY += 10) > maxScrollY) {
                    scrollTargetY = maxScrollY;
                }
            }
        }
        if (follow != 0) {
            // The cursor's row goes to the middle of the view, within 0 and the limit. Cursor 20
            // in 7 columns is row 2: 36 - 45 = -9, so the target is 0.
            if ((scrollTargetY = this.mapWidth / this.columns * this.cellHeight - this.posY / 2) < 0) {
                scrollTargetY = 0;
            }
            if (scrollTargetY > maxScrollY) {
                scrollTargetY = maxScrollY;
            }
            // Code 32's boxes (0 to 4) leave the horizontal scroll where it is.
            if (code() != 32 || this.mapWidth > 4) {
                scrollTargetX = this.mapWidth % this.columns * this.cellWidth - this.posX / 2;
            }
            if (scrollTargetX < 0) {
                scrollTargetX = 0;
            }
            if (scrollTargetX > maxScroll) {
                scrollTargetX = maxScroll;
            }
        }
        super.update();
    }

    /**
     * Sets the board up on the code at index of the tab row data: data is kept in modes, and a
     * board that loads its own row (customTabs) keeps it in tabs.
     */
    public final void sendBytes(int index, boolean customTabs, byte[] data) {
        this.customTabs = customTabs;
        if (this.customTabs) {
            this.tabs = data;
        }
        // modes is static: every Board2 and every action that calls code() reads this row.
        modes = data;
        modeIndex = index;
        this.mapWidth = 0;
        this.setupCommands();
        this.leftItem = null;
        active = false;
        this.detailLines = null;
        this.pickups = new Vector();
        // The grid's place inside the board: paint translates by it, and the pointer tests and
        // layoutText add it. Each code shifts it from this start.
        this.frameCounter = 1;
        this.frameStep = 35;
        // Any tab other than code 0 becomes the one to go back to.
        if (code() != 0) {
            this.savedIndex = modeIndex;
        }
        switch (code()) {
            case 0:
                active = true;
                this.setItems(this.listBag());
                // setItems before sendPlacement: setItems counts the rows that sendPlacement
                // takes. The other order would lay out the previous grid's rows.
                this.sendPlacement(126, 90, 7, this.itemCount, 18, 18);
                this.leftItem = new MenuItem("", new OptionsMenu(this));
                break;
            case 1:
                this.frameCounter += 5;
                this.frameStep -= 2;
                this.sendPlacement(117, 104, 3, 5, 97, 21);
                Vector prompts = new Vector();
                if (Game.display.player.optionIndex != -1) {
                    prompts.addElement(new MenuItem("", new ShowPromptAction(this)));
                }
                if (Game.display.player.loadEnabled) {
                    prompts.addElement(new MenuItem("", new ConfirmPromptTask(this)));
                }
                // The left key gets a prompt only when exactly one applies. With both or neither,
                // it gets none.
                if (prompts.size() == 1) {
                    this.leftItem = (MenuItem) prompts.elementAt(0);
                }
                break;
            case 2:
                this.frameStep += 13;
                this.sendPlacement(124, 94, 1, 5, 125, 19);
                break;
            case 3:
                this.frameCounter += 5;
                this.frameStep += 7;
                this.sendPlacement(114, 30, Game.display.player.getColumnCount(), 1, 23, 20);
                break;
            case 4:
                this.centerItem = null;
                active = true;
                this.frameCounter -= 4;
                this.frameStep -= 2;
                this.sendPlacement(134, 95, 1, 10, 50, 12);
                break;
            case 5:
                active = true;
                this.frameCounter -= 4;
                this.frameStep -= 2;
                this.sendPlacement(134, 95, 1, Actor2.itemQueue.size(), 130, 32);
                break;
            case 6:
                active = true;
                this.frameCounter -= 4;
                this.frameStep -= 2;
                this.loadLabels();
                // The rows are counted from the hint list before it is emptied; these two steps
                // must stay in this order.
                this.sendPlacement(134, 95, 1, this.savedItems.size(), 130, 15);
                this.savedItems.removeAllElements();
                break;
            case 7:
                this.frameCounter += 5;
                this.frameStep += 7;
                this.setupCommands();
                break;
            case 8:
                this.frameCounter += 9;
                this.frameStep -= 5;
                this.centerItem = new MenuItem("", new TickTask(this));
                this.leftItem = new MenuItem("", new ShowMenuAction2(this));
                break;
            case 9:
                active = true;
                // sendPlacement first sets the view and the 18 px cells. setItems then sets the
                // columns to 7 and the rows from the goods, and redoes the limits.
                this.sendPlacement(126, 90, 1, 1, 18, 18);
                this.listUnits(Game.display.enemies, -1);
                this.setItems(this.pickups);
                this.leftItem = new MenuItem("", new TargetAction(this, -1));
                break;
            case 10:
                active = true;
                this.sendPlacement(126, 90, 1, 1, 18, 18);
                this.listSlots(Game.display.enemies);
                this.setItems(this.pickups);
                this.leftItem = new MenuItem("", new ItemList(this));
                break;
            case 11:
            case 12:
            case 13:
                active = true;
                this.sendPlacement(126, 90, 1, 1, 18, 18);
                // Codes 11 to 13 are shop kinds 0 to 2. The list and the left key's action get the
                // same kind.
                this.listUnits(Game.display.enemies, code() - 11);
                this.setItems(this.pickups);
                this.leftItem = new MenuItem("", new TargetAction(this, code() - 11));
                break;
            case 14:
            case 15:
            case 16:
            case 17:
            case 18:
                active = true;
                this.sendPlacement(126, 90, 1, 1, 18, 18);
                // Codes 14 to 18 are shop kinds 8 to 12.
                this.listUnits(Game.display.enemies, code() - 6);
                this.setItems(this.pickups);
                this.leftItem = new MenuItem("", new TargetAction(this, code() - 6));
                break;
            case 19:
                active = true;
                this.sendPlacement(126, 90, 1, 1, 18, 18);
                this.listAllUnits();
                this.setItems(this.pickups);
                this.leftItem = new MenuItem("", new SelectMenuAction(this));
                break;
            case 20:
                active = true;
                this.sendPlacement(126, 90, 1, 1, 18, 18);
                this.setItems(this.listExchange());
                this.leftItem = new MenuItem("", new Context4(this));
                break;
            case 21:
                this.frameCounter += 1;
                this.frameStep -= 6;
                this.setItems(this.pickups);
                this.sendPlacement(126, 110, 3, 5, 20, 23);
                this.leftItem = new MenuItem("", new ExitConfirmAction(this));
                break;
            case 22:
            case 23:
                active = true;
                this.frameCounter += 9;
                // select counts the rows that sendPlacement takes, so it must come first.
                // sendPlacement's clampScroll then replaces the limit select set.
                this.select(0);
                this.sendPlacement(108, 90, 6, this.itemCount, 18, 18);
                break;
            case 24:
                active = true;
                this.sendPlacement(126, 90, 7, this.itemCount, 18, 18);
                // sendPlacement took the rows that were there before. setItems then sets the rows
                // and columns from the entries and redoes the limits.
                this.setItems(this.listEntries());
                this.leftItem = new MenuItem("", new PendingCheckCommand(this));
                break;
            case 25:
                this.frameCounter += 1;
                this.frameStep -= 4;
                this.setItems(this.pickups);
                this.sendPlacement(126, 110, 3, 5, 20, 23);
                this.leftItem = new MenuItem("", new ExitConfirmAction(this));
                break;
            case 26:
                this.frameCounter += 1;
                this.frameStep -= 4;
                this.sendPlacement(126, 108, 5, 1, 20, 18);
                this.applyFlags(true, 1, 0);
                this.records = new Vector();
                this.leftItem = new MenuItem("", new CheckFullCommand(this));
                break;
            case 27:
                active = true;
                this.frameCounter -= 4;
                this.frameStep -= 2;
                if (this.savedItems == null) {
                    this.savedItems = new Vector();
                }
                this.sendPlacement(134, 95, 1, this.savedItems.size(), 130, 15);
                this.leftItem = new MenuItem("", new ResumeAction4(this));
                break;
            case 28:
                this.frameCounter += 1;
                this.frameStep -= 4;
                this.records = new Vector();
                // records was just emptied, so this always gives 6 columns here. moveCursor()
                // widens rows 1 and 2 as their lists grow.
                int page = this.records.size() / 2;
                if (page < 6) {
                    page = 6;
                }
                this.sendPlacement(126, 108, page, 3, 20, 18);
                this.centerItem = new MenuItem("", new WorldUpdateTask(this));
                this.leftItem = new MenuItem("", new GridSubmitTask(this));
                break;
            case 29:
            case 30:
                this.setItems(this.listButtons());
                int filled = 5;
                // Code 29 has one row per button, at least 5. Code 30 always has 6.
                if (code() == 29) {
                    filled = this.pickups.size();
                    if (filled < 5) {
                        filled = 5;
                    }
                } else {
                    filled = 6;
                }
                this.sendPlacement(126, 100, 1, filled, 126, 20);
                break;
            case 31:
                this.frameCounter += 5;
                this.frameStep -= 2;
                this.sendPlacement(117, 104, 2, 5, 97, 21);
                break;
            case 32:
                this.frameCounter += 1;
                this.frameStep -= 4;
                this.sendPlacement(126, 108, 5, 1, 20, 18);
                // Code 32 starts with all five boxes empty and relists the bag items that can go
                // in them.
                for (int i = 0; i < this.slots.length; i++) {
                    this.slots[i] = null;
                }
                this.advance();
                this.records = new Vector();
                this.centerItem = new MenuItem("", new WorldUpdateTask(this));
                this.leftItem = new MenuItem("", new SaveSlotsAction(this));
                break;
        }
        // A cursor on or past the grid's last cell starts over at cell 0. Note that the last cell
        // itself counts.
        if (this.mapWidth >= this.itemCount * this.columns - 1) {
            this.mapWidth = 0;
        }
    }

    /** Lays the grid out: the view's width and height, cells per row, rows, and the cell size. */
    public final void sendPlacement(int width, int height, int columns, int rows, int cellWidth, int cellHeight) {
        this.posX = width;
        this.posY = height;
        this.columns = columns;
        this.itemCount = rows;
        this.cellWidth = cellWidth;
        this.cellHeight = cellHeight;
        this.clampScroll();
        // Every new layout starts at the top-left, both the views and their targets, so onExit has
        // nothing left to ease.
        scrollTargetY = 0;
        baseX = 0;
        scrollY = 0;
        scrollTargetX = 0;
    }

    /** Shows the board on its first cell with no text box open; code 0 lists the bag's page shown. */
    public final void flush() {
        if (code() == 0) {
            this.setItems(this.listBag());
        }
        this.show();
        this.refresh();
    }

    /** The centre key's command for the code, or the cell under the cursor's. */
    private void setupCommands() {
        this.detailText = null;
        switch (code()) {
            case 1:
                this.centerItem = new MenuItem("", new CallbackAction(this));
                break;
            case 2:
                this.centerItem = new MenuItem("", new ReleaseAction2(this));
                break;
            case 3:
                // Box scroll limit: the lines plus one, 12 px each, minus a 72 px view. For
                // example, 8 lines give 108 - 72 = 36.
                maxBoxScroll = (Game.display.player.getStatValue(this.mapWidth).length + 1) * 12 - 72;
                if (maxBoxScroll < 0) {
                    maxBoxScroll = 0;
                }
                this.centerItem = new MenuItem("", new RunAction(this));
                break;
            case 4:
                GameCanvas player = Game.display.player;
                this.detailText = new String[17];
                this.detailText[0] = String.valueOf(player.name);
                this.detailText[1] = player.health + " " + player.energy;
                this.detailText[2] = player.mana + " " + player.maxMana;
                this.detailText[3] = player.level + " " + player.experience;
                this.detailText[4] = String.valueOf(player.getKind());
                this.detailText[5] = String.valueOf(player.attack);
                this.detailText[6] = String.valueOf(player.defense);
                this.detailText[7] = String.valueOf(player.gold);
                this.detailText[8] = String.valueOf(player.dodge);
                // Split into tens and units: 37 shows as "3 7". Zero or less shows an empty line.
                this.detailText[9] = player.pkPoints > 0 ? player.pkPoints / 10 + " " + player.pkPoints % 10 : "";
                this.detailText[10] = String.valueOf(player.camera);
                this.detailText[11] = String.valueOf(player.critical);
                this.detailText[12] = String.valueOf(player.hitRate);
                this.detailText[13] = String.valueOf(player.fireResist);
                this.detailText[14] = String.valueOf(player.direction);
                this.detailText[15] = String.valueOf(player.iceResist);
                this.detailText[16] = String.valueOf(player.label);
                // Rows are the 17 stat lines plus one, so the vertical limit covers them all: 18
                // rows of 12 px over a 95 px view give 121.
                this.itemCount = this.detailText.length + 1;
                this.clampScroll();
                break;
            case 5:
                this.centerItem = new MenuItem("", new RefreshAction13(this));
                break;
            case 6:
                this.centerItem = this.rightItem;
                break;
            case 7:
                this.detailLines = new Vector();
                Vector ranking = (Vector) GameWorld.rankings.elementAt(Game.display.player.aimX);
                ItemData entry = (ItemData) ranking.elementAt(this.mapWidth);
                this.detailLines.addElement(String.valueOf(entry.name));
                // Wrapped at 130 px, the width of code 7's panel.
                String[] text = BitmapFont.fontMenu.wrapText(entry.text, 130);
                for (int i = 0; i < text.length; i++) {
                    this.detailLines.addElement(text[i]);
                }
                // Runs on every cursor move: the row is as wide as the ranking, and the views go
                // back to the start.
                this.sendPlacement(114, 30, ranking.size(), 1, 23, 20);
                if ((maxBoxScroll = this.detailLines.size() * 12 - 72) < 0) {
                    maxBoxScroll = 0;
                }
                this.centerItem = new MenuItem("", new ListItemAction(this, ranking));
                break;
            case 26:
                this.centerItem = new MenuItem("", new ClearSelectionCommand(this));
                break;
            case 8:
            case 27:
            case 29:
            case 30:
            case 32:
                break;
            case 21:
            case 25:
                this.centerItem = new MenuItem("", new ListCellAction(this));
                break;
            case 22:
            case 23:
                this.centerItem = new MenuItem("", new SelectionAction2(this));
                break;
            case 28:
                this.moveCursor();
                break;
            case 31:
                this.centerItem = new MenuItem("", new RefreshTask8(this));
                break;
            default:
                this.centerItem = null;
                // Only a cursor inside the grid on a cell that exists gets that cell's command.
                // Otherwise the centre key has none.
                if (!this.paused && this.mapWidth < this.pickups.size()) {
                    this.centerItem = (MenuItem) this.pickups.elementAt(this.mapWidth);
                }
                break;
        }
    }

    /** Code 28: the second and third rows are as wide as their lists, at least six cells. */
    private void moveCursor() {
        int col = this.mapWidth % this.columns;
        // The row's width changes, so the index is rebuilt from the row and the column kept. The
        // column is cut back to the last cell when the new row is narrower. For example, 14
        // records give 7 columns.
        if (this.mapWidth / this.columns == 1) {
            this.columns = this.records.size() / 2;
            if (this.columns < 6) {
                this.columns = 6;
            }
            if (col >= this.columns) {
                col = this.columns - 1;
            }
            this.mapWidth = this.columns + col;
        } else if (this.mapWidth / this.columns == 2) {
            this.columns = this.messages.size();
            if (this.columns < 6) {
                this.columns = 6;
            }
            if (col >= this.columns) {
                col = this.columns - 1;
            }
            this.mapWidth = 2 * this.columns + col;
        }
        this.clampScroll();
        // A narrower row can leave the view past its new limit, so it is pulled back at once.
        if (baseX > maxScroll) {
            baseX = scrollTargetX = maxScroll;
        }
    }

    /** Codes 26 and 32: the five boxes above and the row of the list below. */
    private void moveCursor(int dir, boolean toDefault) {
        if (dir == -1) {
            // itemCount 1 marks the boxes shown alone, which is how clearSelection and buildMenu
            // tell them from the list row. Up from the list row returns to them, with every view
            // reset.
            if (this.itemCount != 1) {
                this.itemCount = 1;
                this.mapWidth = 6;
                this.columns = 5;
                scrollTargetY = 0;
                scrollTargetX = 0;
                scrollY = 0;
                baseX = 0;
                return;
            }
            // Up inside the boxes: 4 to 0, 3 to 2, 2 to 1, and the row from 6 to 11 back to box 4.
            if (this.mapWidth == 4) {
                this.mapWidth = 0;
            } else if (this.mapWidth == 3) {
                this.mapWidth = 2;
            } else if (this.mapWidth == 2) {
                this.mapWidth = 1;
            } else if (this.mapWidth >= 6 && this.mapWidth < 12) {
                this.mapWidth = 4;
            }
        } else {
            if (this.mapWidth == 3 || this.mapWidth == 4) {
                if (!toDefault) {
                    // Code 26 goes down from box 3 or 4 to the list's row: row 4 of 5, as wide as
                    // the list (at least 6), cursor on its first cell. For example, 10 stacks at
                    // 20 px in a 126 px view allow 200 - 118 = 82 px of scroll.
                    this.columns = this.messages.size();
                    if (this.columns < 6) {
                        this.columns = 6;
                    }
                    this.itemCount = 5;
                    this.mapWidth = (this.itemCount - 1) * this.columns;
                    maxScroll = this.columns * 20 - (this.posX - 8);
                    if (maxScroll < 0) {
                        maxScroll = 0;
                    }
                } else {
                    // Code 32 goes to the first cell of the six-wide row below the boxes.
                    this.mapWidth = 6;
                    this.columns = 6;
                }
                scrollTargetY = 0;
                scrollTargetX = 0;
                scrollY = 0;
                baseX = 0;
                return;
            }
            // Down inside the boxes: 2 to 3, 0 to 2, 1 to 4.
            if (this.mapWidth == 2) {
                this.mapWidth = 3;
            } else if (this.mapWidth == 0) {
                this.mapWidth = 2;
            } else if (this.mapWidth == 1) {
                this.mapWidth = 4;
            } else if (this.mapWidth >= 6 && this.mapWidth < 12) {
                this.scroll(-1);
            }
        }
    }

    /** Codes 22 and 23: the bag on the left three columns, the other list on the right three. */
    public final void select(int dir) {
        int size = code() == 22 ? Actor2.equipList.size() : this.entries.size();
        int bag = Actor2.itemList.size() + GameCanvas.ownedItems.size();
        // Rows are the longer side over 3 plus one, at least 5. For example, 20 bag things against
        // 7 gives 7 rows.
        this.itemCount = (bag < size ? size : bag) / 3 + 1;
        if (this.itemCount < 5) {
            this.itemCount = 5;
        }
        maxScrollY = this.itemCount * this.cellWidth - this.posY;
        if (maxScrollY < 0) {
            maxScrollY = 0;
        }
    }

    /** Code 8: the last row holds the other side's offer, as wide as it is. */
    private void stepRow(int dir) {
        // All views are reset below, so the column is taken as seen on screen: 36 px scrolled with
        // 18 px cells takes 2 off.
        int col = this.mapWidth % this.columns - baseX / 18;
        if (col < 0) {
            col = 0;
        }
        int row = this.mapWidth / this.columns;
        // Only a step down from the second-to-last row gets the wide row. It holds the bag's items
        // and then the potion kinds with stock left that are unlocked, the same count and order
        // kill() walks.
        if (row + 2 == this.itemCount && dir == 1) {
            int count = 0;
            for (int i = 0; i < GameCanvas.npcs.length; i++) {
                if (GameCanvas.npcs[i].total - GameCanvas.npcs[i].startIndex > 0 && GameCanvas.npcs[i].unlocked) {
                    count++;
                }
            }
            this.columns = Actor2.itemList.size() + count;
            if (this.columns < 6) {
                this.columns = 6;
            }
            maxScroll = this.columns * 18 - this.posX;
        } else {
            // Every other row is six wide and never scrolls sideways.
            this.columns = 6;
            maxScroll = 0;
        }
        if (col >= this.columns) {
            col = this.columns - 1;
        }
        this.mapWidth = row * this.columns + col;
        scrollTargetY = 0;
        scrollTargetX = 0;
        scrollY = 0;
        baseX = 0;
    }

    /** Codes 21 and 25: the row of materials is as wide as the list, at least six cells. */
    private void stepColumn(int dir) {
        int col = this.mapWidth % this.columns - baseX / 20;
        if (col < 0) {
            col = 0;
        }
        int row = this.mapWidth / this.columns;
        // Down from row 3 of the five gets the wide last row: bag things and then the list's
        // stacks, 20 px each, plus a 6 px margin. Rows above are three wide.
        if (row + 2 == 5 && dir == 1) {
            this.columns = Actor2.itemList.size() + this.messages.size();
            if (this.columns < 6) {
                this.columns = 6;
            }
            maxScroll = this.columns * 20 - this.posX + 6;
            if (maxScroll < 0) {
                maxScroll = 0;
            }
        } else {
            this.columns = 3;
            maxScroll = 0;
        }
        if (col >= this.columns) {
            col = this.columns - 1;
        }
        this.mapWidth = row * this.columns + col;
        scrollTargetY = 0;
        scrollTargetX = 0;
        scrollY = 0;
        baseX = 0;
    }

    /** Codes 26 and 32: rebuilds the row of the list below the boxes, keeping the cursor on it. */
    private void scroll(int dir) {
        // The row is as wide as the bag items and the list together, at least 6. Whatever the
        // index was, the cursor ends inside the last of the five rows.
        this.columns = this.floorItems.size() + this.messages.size();
        if (this.columns < 6) {
            this.columns = 6;
        }
        this.itemCount = 5;
        if (dir == -1) {
            this.mapWidth = (this.itemCount - 1) * this.columns;
        } else {
            this.mapWidth -= this.itemCount;
            if (this.mapWidth > this.itemCount * this.columns - 1) {
                this.mapWidth = this.itemCount * this.columns - 1;
            }
            if (this.mapWidth < (this.itemCount - 1) * this.columns) {
                this.mapWidth = (this.itemCount - 1) * this.columns;
            }
        }
        maxScroll = this.columns * 20 - (this.posX - 8);
        if (maxScroll < 0) {
            maxScroll = 0;
        }
        scrollTargetY = 0;
        scrollTargetX = 0;
        scrollY = 0;
        baseX = 0;
    }

    /** The board's step for each frame: the world goes on, the views ease towards their targets. */
    public final void onExit() {
        Game.display.onExit();
        if (scrollY != scrollTargetY) {
            // Shift binds looser than minus, so four times the gap is added. The view moves a
            // sixteenth of the velocity, and the low four bits are kept. >> floors for negative
            // values too, so & 15 keeps the matching remainder: -20 gives a move of -2 and 12 left
            // over. For example, a 40 px gap from rest moves 10 px in one frame.
            scrollVelY += scrollTargetY - scrollY << 2;
            scrollY += scrollVelY >> 4;
            scrollVelY &= 15;
        }
        if (baseX != scrollTargetX) {
            scrollVelX += scrollTargetX - baseX << 2;
            baseX += scrollVelX >> 4;
            scrollVelX &= 15;
        }
        // Once the view is within 15 px of its target above the top (10 px below the limit), the
        // target goes back to the edge. A drag's overscroll therefore springs back after release.
        if (Math.abs(scrollTargetY - scrollY) < 15 && scrollY < 0) {
            scrollTargetY = 0;
        }
        if (Math.abs(scrollTargetY - scrollY) < 10 && scrollY > maxScrollY) {
            scrollTargetY = maxScrollY;
        }
        if (boxScroll != boxScrollTarget) {
            boxScrollVel += boxScrollTarget - boxScroll << 2;
            boxScroll += boxScrollVel >> 4;
            boxScrollVel &= 15;
        }
        // Code 31's portrait moves on one frame every slot ticks and wraps after prevState frames.
        if (code() == 31 && selectedActor != null && selectedActor.frameImage != null
                && Game.tickCount % selectedActor.slot == 0) {
            this.animFrame += 1;
            if (this.animFrame >= selectedActor.prevState) {
                this.animFrame = 0;
            }
        }
        // While the menu is up, the text box is kept closed.
        if (Game.hud.enabled) {
            this.refresh();
        }
    }

    public final void paint(Graphics g) {
        Game.display.paint(g);
        g.translate(this.offsetX, this.offsetY);
        Resources.drawFrame(g, -10, -10);
        if (active) {
            BitmapFont.fontFrames[0].drawString(g, String.valueOf(Game.display.player.health), 6, 139, 0);
            BitmapFont.fontFrames[0].drawString(g, String.valueOf(Game.display.player.mana), 5, 152, 0);
        }
        // The title bar's colour shows whether the cursor is on the title row.
        g.setColor(this.paused ? 0x7a13 : 0x2427e3);
        g.fillRect(21, 12, 88, 14);
        BitmapFont.fontVariants[0].drawString(g, String.valueOf(this.title), 64, 12, 2);
        g.translate(this.frameCounter, this.frameStep);
        // The clip is five rows tall whatever the row count. The +1 keeps the right and bottom
        // edges, since drawRect covers one pixel more than its width and height.
        g.setClip(0, 0, this.columns * this.cellWidth + 1, 5 * this.cellHeight + 1);
        // The clip is set before the scroll is applied, so it stays fixed on the view while the
        // content moves.
        g.translate(-baseX, -scrollY);
        // Only the rows in view are drawn: the first from scrollY, then one more than fit, for the
        // partial row. With scrollY 27, 18 px rows and a 90 px view, rows 1 to 6 are drawn.
        int firstRow = scrollY / this.cellHeight;
        if (firstRow < 0) {
            firstRow = 0;
        }
        int lastRow = firstRow + this.posY / this.cellHeight + 1;
        if (lastRow > this.itemCount) {
            lastRow = this.itemCount;
        }
        for (int row = firstRow; row < lastRow; row++) {
            for (int col = 0; col < this.columns; col++) {
                g.setColor(0x636318);
                g.drawRect(col * this.cellWidth, row * this.cellHeight, this.cellWidth, this.cellHeight);
            }
        }
        if (!this.paused) {
            g.setColor(0xa1aef0);
            // The cursor fills the cell 1 px inside its border.
            g.fillRect(this.mapWidth % this.columns * this.cellWidth + 1, this.mapWidth / this.columns * this.cellHeight + 1,
                    this.cellWidth - 2, this.cellHeight - 2);
        }
        this.paintCells(g);
        this.paintPanel(g);
        if (this.closing) {
            Game.dimScreen(g);
            this.paintBox(g);
        }
        super.paint(g);
    }

    private void paintCells(Graphics g) {
        for (int i = 0; i < this.pickups.size(); i++) {
            MenuItem cell = (MenuItem) this.pickups.elementAt(i);
            if (cell != null) {
                cell.paint(g, i % this.columns * this.cellWidth + this.cellWidth / 2,
                        i / this.columns * this.cellHeight + this.cellHeight / 2);
            }
        }
    }

    /** The lines a code shows besides its cells: the stats, a list's lines, the actor's name. */
    private void paintPanel(Graphics g) {
        int line = 0;
        if (this.detailText != null) {
            for (int i = 0; i < this.detailText.length; i++) {
                // Lines are 12 px apart and scrolled by boxScroll. detailLines and the actor's
                // name carry on the same count below detailText.
                BitmapFont.fontVariants[0].drawString(g, String.valueOf(this.detailText[i]), 2, line++ * 12 - boxScroll, 0);
            }
        }
        if (this.detailLines != null) {
            for (int i = 0; i < this.detailLines.size(); i++) {
                BitmapFont.fontVariants[0].drawString(g, String.valueOf(this.detailLines.elementAt(i)), 2,
                        line++ * 12 - boxScroll, 0);
            }
        }
        if ((code() == 1 || code() == 31) && selectedActor != null) {
            BitmapFont.fontVariants[0].drawString(g, String.valueOf(selectedActor.name), 2, line * 12 - boxScroll, 0);
        }
        if (code() == 8) {
            GameCanvas player = Game.display.player;
            this.paintOffer(g, player.equipped, 0);
            this.paintOffer(g, player.inventory, 3);
            // The last row holds the bag's items, as in kill().
            for (int i = 0; i < Actor2.itemList.size(); i++) {
                ((ItemInfo2) Actor2.itemList.elementAt(i)).draw(g, i * this.cellWidth + this.cellWidth / 2,
                        (this.itemCount - 1) * this.cellHeight + this.cellHeight / 2);
            }
        } else if (code() == 1 && selectedActor != null && selectedActor.activeSkills != null) {
            // Three to a row, 40 px apart and 21 px down, the layout proceed() reads the cursor
            // by.
            for (int i = 0; i < selectedActor.activeSkills.size(); i++) {
                ((ItemInfo2) selectedActor.activeSkills.elementAt(i)).draw(g, i % 3 * 40 + 20, 20 + i / 3 * 21);
            }
        } else if (code() == 31 && selectedActor != null && selectedActor.frameImage != null && selectedActor.prevState > 0) {
            // The image holds prevState frames stacked; the clip shows one. A 96 px image of 4
            // frames gives 24 px, and frame 2 is drawn from 20 - 48.
            int height = selectedActor.frameImage.getHeight() / selectedActor.prevState;
            g.setClip(20, 20, selectedActor.frameImage.getWidth(), height);
            g.drawImage(selectedActor.frameImage, 20, 20 - this.animFrame * height, 0);
        }
    }

    /** Code 8: the items and potions of one side's offer, three to a row from the column. */
    private void paintOffer(Graphics g, Vector offer, int column) {
        for (int i = 0; i < offer.size(); i++) {
            int x = (column + i % 3) * this.cellWidth + this.cellWidth / 2;
            int y = i / 3 * this.cellHeight + this.cellHeight / 2;
            Object item = offer.elementAt(i);
            // An offer holds ItemInfo2 items and PageInfo potions; anything else would fail the
            // cast.
            if (item instanceof ItemInfo2) {
                ((ItemInfo2) item).draw(g, x, y);
            } else {
                Resources.drawSpriteLarge(g, GameCanvas.npcs[((PageInfo) item).kind].kind, x, y, 3);
            }
        }
    }

    private void paintBox(Graphics g) {
        g.setColor(0x645f);
        // The box unfolds one 15 px line per frame: lineScroll starts at -(lines - 1) and rises by
        // one each paint. For example, 4 lines start 45 px short and are whole after 3 frames.
        g.fillRect(this.boxX, this.boxY, this.boxWidth, this.boxHeight + this.lineScroll * 15);
        g.setColor(0xfff640);
        g.drawRect(this.boxX, this.boxY, this.boxWidth - 1, this.boxHeight - 1 + this.lineScroll * 15);
        g.setClip(this.boxX, this.boxY, this.boxWidth, this.boxHeight + this.lineScroll * 15 - 2);
        g.translate(0, -boxScroll);
        int y = 0;
        // Only the lines unfolded so far are drawn.
        for (int k = 0; k < this.lines.length + this.lineScroll; k++) {
            // The socket row goes after the first line and takes 18 px. A socket of -1 shows the
            // empty frame only.
            if (k == 1 && this.iconBytes != null && this.iconBytes.length > 0) {
                for (int l = 0; l < this.iconBytes.length; l++) {
                    g.drawImage(Resources.menuImage, this.boxX + 12 + l * 20, this.boxY + 12 + y, 3);
                    if (this.iconBytes[l] != -1) {
                        Resources.drawSpriteMedium(g, this.iconBytes[l], this.boxX + 12 + l * 20, this.boxY + 12 + y);
                    }
                }
                y += 18;
            }
            // An empty line is skipped and takes no height.
            if (this.lines[k].equals("")) {
                continue;
            }
            int font = 0;
            int skip = 0;
            // A leading digit picks the font and is not drawn; digits 6 to 9 fall back to font 0.
            if (isDigit(this.lines[k].charAt(0))) {
                font = this.lines[k].charAt(0) - '0';
                skip = 1;
            }
            BitmapFont.fontVariants[font >= 6 ? 0 : font].drawString(g, this.lines[k].substring(skip), this.boxX + 4, this.boxY + 4 + y, 0);
            y += 15;
        }
        if (this.lineScroll < 0) {
            this.lineScroll++;
        }
    }

    /** True for a line's leading character that picks a font variant: a digit. */
    public static boolean isDigit(char c) {
        return c >= '0' && c <= '9';
    }

    /** Closes the text box. */
    public final void refresh() {
        this.closing = false;
        this.iconBytes = null;
    }

    /** Opens the text box with the text at the cell (x, y); a second call closes it. */
    private void layoutText(String text, int x, int y) {
        if (!this.closing) {
            this.closing = true;
            this.boxWidth = 125;
            // The box, 125 px wide, is centred on the 18 px cell and set 18 px below it, in screen
            // coordinates: board origin plus grid origin, less the scroll.
            this.boxX = x + this.offsetX + this.frameCounter - this.boxWidth / 2 + 9 - baseX;
            this.boxY = y + this.offsetY + this.frameStep + 18 - scrollY;
            // Wrapped 10 px narrower than the box, for the 4 px inset on each side.
            this.lines = BitmapFont.fontCaps.wrapText(String.valueOf(text), this.boxWidth - 10);
            this.boxHeight = this.lines.length * 15 + 8 + (this.iconBytes != null ? 16 : 0);
            // The box is kept on screen sideways, 1 px inside the right edge, or at -1 on the
            // left.
            if (1 + this.boxX + this.boxWidth > Game.screenWidth) {
                this.boxX = Game.screenWidth - this.boxWidth - 1;
            } else if (1 + this.boxX < 0) {
                this.boxX = -1;
            }
            // The box unfolds only when it is not already unfolding.
            if (this.lineScroll == 0) {
                this.lineScroll = -(this.lines.length - 1);
            }
            boxScroll = boxScrollTarget = 0;
            maxBoxScroll = 0;
            // The box stops at 100 px, and the rest becomes box scroll. For example, 9 lines make
            // 143 px: a 100 px box with 43 px to scroll.
            if (this.boxHeight > 100) {
                maxBoxScroll = this.boxHeight - 100;
                this.boxHeight = 100;
            }
            // The bottom stays at least 20 px above the screen's bottom.
            if (this.boxY + this.boxHeight > Game.screenHeight - 20) {
                this.boxY = Game.screenHeight - 20 - this.boxHeight;
            }
        } else {
            this.lineScroll = 0;
            this.refresh();
        }
    }

    /** Shows text at the cell (x, y) of the board. */
    public static void placeItem(Board2 board, String text, int x, int y) {
        board.layoutText(text, x, y);
    }

    /** Shows an item's description at (x, y), with its sockets; asks once for its details. */
    public static void placeItem(Board2 board, ItemInfo2 item, boolean withPrice, int x, int y) {
        board.iconBytes = null;
        if (item.modB > 0) {
            // modB sockets start empty (-1). The first effect of level 3 fills modA of them with
            // its icon, so modA must not exceed modB.
            board.iconBytes = new byte[item.modB];
            for (int i = 0; i < item.modB; i++) {
                board.iconBytes[i] = -1;
            }
            int k = 0;
            for (int i = 0; i < item.subItems.size(); i++) {
                ItemEffect2 effect = (ItemEffect2) item.subItems.elementAt(i);
                if (effect.getLevel(false) == 3) {
                    for (int j = 0; j < item.modA; j++) {
                        board.iconBytes[k++] = Resources.byteData[effect.getId() - 10];
                    }
                    break;
                }
            }
        }
        board.layoutText(item.getDescription(withPrice), x, y);
        if (!item.hasExtra) {
            // The flag is set before sending, so a second look at the item does not ask again.
            item.hasExtra = true;
            MessageSender.getInstance().sendTwoShorts(item.level,
                    selectedActor == null ? Game.display.player.cursorRow2 : selectedActor.cursorRow2);
        }
    }

    /** Shows an item kind's name and description at (x, y). */
    public final void placeItem(int id, int x, int y) {
        ItemTemplate template = Resources.findEntry((short) id);
        String text = ItemInfo2.formatText(template.name, "") + ItemInfo2.formatText(template.description, "");
        if (this.customTabs) {
            text = text + ItemInfo2.formatText(String.valueOf(template.count / 5), "");
        }
        this.layoutText(text, x, y);
    }

    /** Shows a listed entry's name and description at (x, y). */
    public final void placeValue(ValueRecord record, int x, int y) {
        ItemTemplate template = Resources.findEntry(record.level);
        String text = ItemInfo2.formatText(template.name, "") + ItemInfo2.formatText(template.description, "");
        if (this.customTabs) {
            text = text + ItemInfo2.formatText(String.valueOf(record.value), "");
        }
        this.layoutText(text, x, y);
    }

    /**
     * Code 0: the bag, its items, then its stacks, then the kinds of potion held, then the stored
     * entries; the page shown (tick) of 42 cells, of the player's pages (GameCanvas.facing). A
     * stack's ItemSlot takes its place in the whole bag (it marks the page's cursor from it), the
     * commands their place on the page.
     */
    private Vector listBag() {
        Vector cells = new Vector();
        // A page is 42 cells, seven columns by six rows.
        int first = this.tick * 42;
        for (int i = 0; i < Actor2.itemList.size(); i++) {
            ItemInfo2 item = (ItemInfo2) Actor2.itemList.elementAt(i);
            cells.addElement(new SelectableSprite(this, "", new ItemPickAction(this, item), item));
        }
        for (int i = 0; i < GameCanvas.ownedItems.size(); i++) {
            ItemRecord record = (ItemRecord) GameCanvas.ownedItems.elementAt(i);
            // Commands get the place on the page, which is negative for things on earlier pages.
            cells.addElement(new ItemSlot(this, "", new DelayedCall2(this, record, cells.size() - first), record, cells.size(),
                    Resources.findEntry(record.index)));
        }
        int[] counts = Game.display.player.hitCounts;
        // Index 0 of hitCounts is never listed, and only kinds held (count above 0) get a cell.
        for (int i = 1; i < counts.length; i++) {
            if (counts[i] > 0) {
                Vector menu = new Vector();
                menu.addElement(new MenuItem("", new ItemSelectCommand(this, i)));
                menu.addElement(new MenuItem("", new PageMenuBuilder(this, i)));
                menu.addElement(new MenuItem("", new TilePlaceAction(this, i, cells.size() - first)));
                cells.addElement(new LabelButton(this, "", new CellMenuAction(this, menu), i));
            }
        }
        for (int i = 0; i < Actor2.active2.size(); i++) {
            SpriteInfo2 entry = (SpriteInfo2) Actor2.active2.elementAt(i);
            Vector menu = new Vector();
            menu.addElement(new MenuItem("", new ConditionalAction(this, entry)));
            menu.addElement(new MenuItem("", new DrawInfoAction(this, entry, cells.size() - first)));
            cells.addElement(new ButtonWidget(this, "", new CellMenuAction(this, menu), entry));
        }
        // tickLimit is the index of the player's last page.
        this.tickLimit = Game.display.player.facing - 1;
        this.hintOne = 6;
        Vector page = new Vector();
        for (int i = first; i < cells.size() && i < first + 42; i++) {
            page.addElement(cells.elementAt(i));
        }
        return page;
    }

    /** Code 0: the commands for an item of the bag. */
    public final void dispatchEvent(ItemInfo2 item) {
        // The command's cell is the item's place on the page shown.
        int cell = Actor2.itemList.indexOf(item) - this.tick * 42;
        Vector menu = new Vector();
        menu.addElement(new MenuItem("", new RefreshTask7(this, item)));
        menu.addElement(new MenuItem("", new ItemSendAction(this, item)));
        menu.addElement(new MenuItem("", new ItemCommand(this, item)));
        menu.addElement(new MenuItem("", new ItemShowTask(this, item)));
        menu.addElement(new MenuItem("", new NotifyTask(this, item)));
        menu.addElement(new MenuItem("", new ItemHideTask(this, item)));
        menu.addElement(new MenuItem("", new RemoveListItemAction(this, item, cell)));
        menu.addElement(new MenuItem("", new ConfirmAction3(this, item)));
        menu.addElement(new MenuItem("", new ShowMenuAction3(this, item)));
        menu.addElement(new MenuItem("", new PositionAction(this, item, cell)));
        Game.hud.setItems(menu, 2);
    }

    /** Code 0: the commands for a stack of the bag, at its cell. */
    public final void applyItem(short id, int cell) {
        ItemRecord record = ItemRecord.findByIndex(id);
        if (record == null) {
            return;
        }
        Vector menu = new Vector();
        menu.addElement(new MenuItem("", new RemoveItemCommand(this, record, cell)));
        menu.addElement(new MenuItem("", new GridTileCommand(this, record, cell)));
        menu.addElement(new MenuItem("", new RemoveCommand(this, record, cell)));
        menu.addElement(new MenuItem("", new SendItemIdAction(this, record)));
        menu.addElement(new MenuItem("", new PacketSendAction(this, record)));
        menu.addElement(new MenuItem("", new ShowMessageAction(this, record, 0, (byte) 0)));
        Game.hud.setItems(menu, 2);
    }

    /** Codes 9 and 11 to 18: the goods of the shop of the given kind (-1: all). */
    private void listUnits(Vector goods, int kind) {
        this.pickups = new Vector();
        int j = 0;
        for (int i = 0; i < goods.size(); i++) {
            ItemInfo2 item = (ItemInfo2) goods.elementAt(i);
            if (Resources.findSpriteByMark(item.templateId).originX == kind || kind == -1) {
                // j counts only the goods listed, so the action's index is the cell's place on the
                // grid.
                this.pickups.addElement(new SpriteDrawer(this, "", new PositionAction(this, item, j), item));
                j++;
            }
        }
    }

    /** Code 10: the stacks a shop sells. */
    private void listSlots(Vector goods) {
        this.pickups = new Vector();
        for (int i = 0; i < goods.size(); i++) {
            ItemTemplate template = (ItemTemplate) goods.elementAt(i);
            if (template.isUnique) {
                // Unlike listUnits, i counts the skipped templates too: the action gets the place
                // in goods.
                this.pickups.addElement(new ActorView(this, "", new CellLabelTask(this, template, i), template));
            }
        }
    }

    /** Code 19: the potions a shop sells. */
    private void listAllUnits() {
        this.pickups = new Vector();
        for (int i = 0; i < Game.display.enemies.size(); i++) {
            ItemInfo2 item = (ItemInfo2) Game.display.enemies.elementAt(i);
            this.pickups.addElement(new SpriteDrawer(this, "", new PlaceAction(this, item), item));
        }
    }

    /** Code 24: the entries of the list. */
    private Vector listEntries() {
        Vector cells = new Vector();
        for (int i = 0; i < this.entries.size(); i++) {
            cells.addElement(new ListEntryItem(this, "", new TileDrawTask2(this, i), i));
        }
        return cells;
    }

    /** Code 20: the exchange's entries of the tab shown (the tab index is their dirX). */
    private Vector listExchange() {
        Vector cells = new Vector();
        for (int i = 0; i < Resources.altEntries.size(); i++) {
            ItemTemplate entry = (ItemTemplate) Resources.altEntries.elementAt(i);
            if (entry.dirX == modeIndex && entry.isUnique) {
                cells.addElement(new ActorView(this, "", new GridCellDrawer(this, entry, cells.size()), entry));
            }
        }
        return cells;
    }

    /** Codes 29 and 30: the buttons in use on either side. */
    private Vector listButtons() {
        Vector cells = new Vector();
        int index = 0;
        for (int i = 0; i < Game.display.buttonsA.length; i++) {
            if (Game.display.buttonsA[i].spriteIndex > 0) {
                // index runs on across both arrays, while i is the place within its own array.
                cells.addElement(new ItemSprite(this, "", new NullTask(this), i, index++));
            }
        }
        for (int i = 0; i < Game.display.bottomTiles.length; i++) {
            if (Game.display.bottomTiles[i].spriteIndex > 0) {
                cells.addElement(new ScrollingLabel(this, "", new NullTask(this), i, index++));
            }
        }
        return cells;
    }

    /** Code 6: the hints of the three panels, each with its lines. */
    private void loadLabels() {
        this.savedItems = new Vector();
        OptionMenu[] panels = {GameWorld.panelA, GameWorld.panelB, GameWorld.panelC};
        for (int i = 0; i < panels.length; i++) {
            if (panels[i] == null) {
                continue;
            }
            String text = panels[i].describe();
            if (!text.equals("")) {
                // Entries come in pairs, hint then text, so code 6 has two rows per panel. A
                // missing panel, or one with nothing to say, adds none.
                this.savedItems.addElement(panels[i].hintText);
                this.savedItems.addElement(text);
            }
        }
    }

    /** Code 32: the bag's items that go in the five boxes. */
    public final void advance() {
        this.floorItems = new Vector();
        for (int i = 0; i < Actor2.itemList.size(); i++) {
            ItemInfo2 item = (ItemInfo2) Actor2.itemList.elementAt(i);
            SpriteData data = Resources.findSpriteByMark(item.templateId);
            // Only unowned items whose kind is 14 to 18 go in the boxes.
            if (data.originX >= 14 && data.originX <= 18 && item.ownerId == 0) {
                this.floorItems.addElement(item);
            }
        }
    }

    /** Fills the list with the owned (source 0) or the shop's records of a category, or an icon. */
    public final void applyFlags(boolean byIcon, int kind, int source) {
        // The list is rebuilt from nothing. An empty result opens the dialog.
        this.messages.removeAllElements();
        Vector list = source == 0 ? GameCanvas.ownedItems : GameCanvas.shopItems;
        for (int i = 0; i < list.size(); i++) {
            ItemRecord record = (ItemRecord) list.elementAt(i);
            ItemTemplate template = Resources.findEntry(record.index);
            if (!byIcon ? template.category == kind : template.icon == kind) {
                this.messages.addElement(record);
            }
        }
        if (this.messages.size() == 0) {
            Game.showDialog("", new ClearSessionAction(this));
        }
    }

    /** Leaving the board: what was picked on it is sent, as the code shown wants it. */
    public final void rebuild() {
        if (this.effects2.size() > 0) {
            if (code() == 10) {
                MessageSender.getInstance().sendTotalCounts(this.effects2);
            } else if (code() == 19) {
                MessageSender.getInstance().sendItemIdPairs(this.effects2);
            } else {
                MessageSender.getInstance().sendItemList(this.effects2);
            }
            // Emptied once sent, so leaving again sends nothing more.
            this.effects2.removeAllElements();
        }
        if (code() == 21 || code() == 25) {
            if (code() == 21) {
                MessageSender.getInstance().sendByteFlush(-1);
            } else {
                MessageSender.getInstance().sendByteNoFlush(-1);
            }
            // Each pending unit goes back to the stack with its index. A unit whose stack is gone
            // is dropped.
            for (int i = 0; i < GameCanvas.pendingItems.size(); i++) {
                ValueRecord slot = (ValueRecord) GameCanvas.pendingItems.elementAt(i);
                ItemRecord record = ItemRecord.findByIndex(slot.level);
                if (record != null) {
                    record.count++;
                }
            }
            GameCanvas.pendingItems.removeAllElements();
            Game.display.player.mapLayer = null;
            this.selected = -1;
        } else if (code() == 22) {
            Game.display.network.sendFlush();
        } else if (code() == 8) {
            Game.display.network.sendConstShortB(Game.display.player.cursorRow2);
            Game.display.player.isBoss = false;
        }
    }

    /** Code 1: the actor's equipment, by the slot under the cursor. */
    public final void proceed() {
        Actor2 actor = selectedActor;
        // Cursor to kinds index: each row of three gives two slots, and the middle column is
        // handled apart. Row r, column 0 gives 2r and column 2 gives 2r + 1. For example, cell 8
        // gives 5.
        int column = (this.mapWidth / 3 << 1) + (this.mapWidth % 3 - (this.mapWidth % 3 > 0 ? 1 : 0));
        if (this.mapWidth % 3 == 1) {
            if (actor.compactLayout && this.mapWidth != 4) {
                this.showWorn(actor.activeSkills, 13, this.mapWidth % 3 * 40, this.mapWidth / 3 * 21);
                return;
            }
            if (this.mapWidth != 4) {
                Vector menu = new Vector();
                if (modes.length == 1) {
                    menu.addElement(new MenuItem("", new ExitAction2(this)));
                    menu.addElement(new MenuItem("", new SelectCommand(this)));
                } else {
                    menu.addElement(new MenuItem("", new LinkAction(this)));
                    menu.addElement(new MenuItem("", new CountdownAction(this)));
                }
                Game.hud.setItems(menu, 3);
                return;
            }
            // Cell 4 shows kind 19, placed where cell 9 would be (0, 63).
            this.showWorn(actor.activeSkills, 19, 9 % 3 * 40, 9 / 3 * 21);
            return;
        }
        byte[] kinds = {12, -1, 0, 9, 2, 8, 1, 8, 10, 11};
        int matches = 0;
        for (int i = 0; i < actor.activeSkills.size(); i++) {
            ItemInfo2 item = (ItemInfo2) actor.activeSkills.elementAt(i);
            SpriteData data = Resources.findSpriteByMark(item.templateId);
            // -1 matches kinds 3 to 7. For index 7 the first match is passed over and the second
            // shown.
            if (data.originX == kinds[column] || kinds[column] == -1 && data.originX > 2 && data.originX < 8) {
                matches++;
                if (column != 7 || matches != 1) {
                    placeItem(this, item, false, this.mapWidth % 3 * 40, this.mapWidth / 3 * 21);
                    return;
                }
            }
        }
    }

    /** The first of the worn items of the kind, shown at (x, y). */
    private void showWorn(Vector worn, int kind, int x, int y) {
        // Only the first match is shown; with none, nothing opens.
        for (int i = 0; i < worn.size(); i++) {
            ItemInfo2 item = (ItemInfo2) worn.elementAt(i);
            if (Resources.findSpriteByMark(item.templateId).originX == kind) {
                placeItem(this, item, false, x, y);
                return;
            }
        }
    }

    /** Code 2: the worn item of the slot under the cursor. */
    public static void applyState(Board2 board) {
        byte[] kinds = {18, 19, 14, 20, 15, 21, 16, 22, 17, 23};
        Vector worn = selectedActor.activeSkills;
        // kinds is read only when there are worn items: a board that another code took over with
        // this action still at its centre key can have mapWidth past the end of kinds.
        if (worn != null && worn.size() > 0) {
            board.showWorn(worn, kinds[board.mapWidth], 0, board.mapWidth * board.cellHeight);
        }
    }

    /**
     * Code 3: the commands for the skill under the cursor: use it (where it goes by a key of its
     * own), put it on a key, raise its level.
     */
    public static void run(Board2 board) {
        // -1 marks a cell with no skill, and then no menu opens.
        if (Actor2.saveData[board.mapWidth] == -1) {
            return;
        }
        Vector menu = new Vector();
        byte[][] keyed = {{4, 5}, {4, 5}, {4, 5, 6, 7}, {4, 5}, {4, 5}};
        boolean own = false;
        // keyed has one row per aimX, so aimX must be 0 to 4. Each row lists the cursor cells, all
        // 4 or more, that have a key of their own.
        for (int i = 0; i < keyed[Game.display.player.aimX].length; i++) {
            if (board.mapWidth == keyed[Game.display.player.aimX][i]) {
                own = true;
            }
        }
        int none = 0;
        if (own) {
            // The table is read at mapWidth - 4, which is never negative here since own implies a
            // cell of 4 or more.
            none = LookupTables.byteTableD[Game.display.player.classId][board.mapWidth - 4] == -1 ? 1 : 0;
        }
        if (own && none == 0) {
            menu.addElement(new MenuItem("", new MoveUnitTask(board, own)));
        }
        if (none == 0) {
            menu.addElement(new MenuItem("", new ActionRunner(board, own)));
        }
        menu.addElement(new MenuItem("", new BuyItemCommand(board)));
        Game.hud.setItems(menu, 2);
    }

    /** Code 3: puts the skill on one of the keys 1, 3 and 5. */
    public final void useItem(int skill, boolean repeat) {
        Vector menu = new Vector();
        for (int i = 0; i < 3; i++) {
            // Labels 1, 3 and 5 from 1 + 2i.
            menu.addElement(new MenuItem(String.valueOf(1 + (i << 1)), new CellAction(this, i, skill, repeat)));
        }
        Game.hud.setItems(menu, 2);
    }

    /** A skill used on a player: its target chosen from a menu, or used on the player at once. */
    public final void apply(Actor2 player, Sprite3 target, byte level, boolean choose) {
        Vector menu = new Vector();
        if (choose) {
            menu.addElement(new MenuItem("", new SendCommandAction2(this, (GameCanvas) player, level)));
            menu.addElement(new MenuItem("", new SendCommandTask(this, target, level)));
        } else {
            // Without a choice, the skill goes out at once and the menu set below stays empty.
            MessageSender.getInstance().sendFourFields(player.cursorRow2, (byte) 0, level, (short) 0);
        }
        Game.hud.setItems(menu, 2);
    }

    /** Code 5: the commands for the quest under the cursor. */
    public static void refreshState(Board2 board) {
        if (Actor2.itemQueue.size() > 0) {
            GameCanvas player = Game.display.player;
            Vector menu = new Vector();
            // The player's own quest gets two commands; any other gets one.
            if (player.tradeItemId == player.cursorRow2) {
                menu.addElement(new MenuItem("", new SoundEffectAction(board)));
                menu.addElement(new MenuItem("", new SetFlagAction(board)));
            } else {
                menu.addElement(new MenuItem("", new SendAction(board)));
            }
            Game.hud.setItems(menu, 2);
        }
    }

    /**
     * Code 8: the commands for the cell under the cursor. The last row is the bag and the potions
     * that can be offered; above it, the player's offer on the left and the other side's on the right.
     */
    public final void kill() {
        if (this.closing) {
            this.refresh();
            return;
        }
        GameCanvas player = Game.display.player;
        Vector menu = new Vector();
        int col = this.mapWidth % this.columns;
        int row = this.mapWidth / this.columns;
        int x = col * 18;
        int y = row * 18;
        if (row + 1 == this.itemCount) {
            if (col < Actor2.itemList.size()) {
                ItemInfo2 item = (ItemInfo2) Actor2.itemList.elementAt(col);
                menu.addElement(new MenuItem("", new ReconnectTask(this, item)));
                menu.addElement(new MenuItem("", new PlaceAction(this, item)));
            } else {
                // Past the bag's items, the column counts the potion kinds with stock left that
                // are unlocked, in npcs order, the same filter stepRow counts by.
                int stock = col - Actor2.itemList.size();
                for (int i = 0, found = 0; i < GameCanvas.npcs.length; i++) {
                    if (GameCanvas.npcs[i].total - GameCanvas.npcs[i].startIndex > 0 && GameCanvas.npcs[i].unlocked) {
                        if (found++ == stock) {
                            menu.addElement(new MenuItem("", new MenuItemAction(this, i)));
                            menu.addElement(new MenuItem("", new CellPlacer(this, i, this.mapWidth)));
                            break;
                        }
                    }
                }
            }
        } else {
            // Columns 0 to 2 are the player's offer and 3 to 5 the other side's, three to a row.
            // For example, row 1, column 4 is slot 4 of the other side's.
            Vector offer = col < 3 ? player.equipped : player.inventory;
            int slot = row * 3 + col % 3;
            if (slot < offer.size()) {
                Object item = offer.elementAt(slot);
                // Only the player's own items get the first command.
                if (col < 3 && item instanceof ItemInfo2) {
                    menu.addElement(new MenuItem("", new ReconnectTask(this, (ItemInfo2) item)));
                }
                menu.addElement(new MenuItem("", new PlaceAction2(this, item, x, y)));
            }
        }
        Game.hud.setItems(menu, 2);
    }

    /** Code 31: asks how much to give the actor. */
    public static void refresh(Board2 board) {
        if (Game.display.player.zoneType == 0) {
            return;
        }
        Game.context.open("", new QuantityAction(board), 1, 10, true);
        Game.loaded = Game.context;
    }

    /** Codes 28 and 32: the commands for the cell under the cursor. */
    public static void update(Board2 board) {
        if (code() == 32) {
            board.buildMenu();
            return;
        }
        boolean top = board.mapWidth / board.columns < 2;
        ItemRecord record = null;
        if (top) {
            // Rows 0 and 1 read records by the whole index; row 2 reads messages by the column.
            if (board.mapWidth < board.records.size()) {
                record = (ItemRecord) board.records.elementAt(board.mapWidth);
            }
        } else if (board.mapWidth % board.columns < board.messages.size()) {
            record = (ItemRecord) board.messages.elementAt(board.mapWidth % board.columns);
        }
        if (record == null) {
            return;
        }
        Vector menu = new Vector();
        menu.addElement(new MenuItem("", new QueueAdvanceCommand(board, top, record)));
        menu.addElement(new MenuItem("", new TapAction(board, record, board.mapWidth % board.columns * board.cellWidth - baseX,
                board.mapWidth / board.columns * board.cellWidth)));
        Game.hud.setItems(menu, 2);
    }

    /** Code 32: a bag item into the boxes, a unit of the list to the picked ones, a box emptied. */
    private void buildMenu() {
        if (this.closing) {
            return;
        }
        Vector menu = new Vector();
        if (this.itemCount != 1) {
            int col = this.mapWidth % this.columns;
            // The list row starts at a multiple of columns, so this is the column less the bag
            // items. With 8 columns and 3 bag items, column 5 is unit 2.
            int unit = (this.mapWidth - this.floorItems.size()) % this.columns;
            if (col >= 0 && col < this.floorItems.size()) {
                // A bag item goes in only while a box is free.
                if (this.countItems(true) < 5) {
                    menu.addElement(new MenuItem("", new PickupItemAction(this, (ItemInfo2) this.floorItems.elementAt(col))));
                }
            } else if (unit >= 0 && unit < this.messages.size()) {
                ItemRecord record = (ItemRecord) this.messages.elementAt(unit);
                menu.addElement(new MenuItem("", new SlotRefresher(this, record)));
                menu.addElement(new MenuItem("", new TapAction(this, record, col * 20 + 4, 86)));
            }
        } else if (this.mapWidth < this.slots.length && this.slots[this.mapWidth] != null) {
            menu.addElement(new MenuItem("", new RemoveItemAction2(this, this.slots[this.mapWidth])));
        }
        Game.hud.setItems(menu, 2);
    }

    /** Code 28: asks to send the units picked, by recipe and by their place in it. */
    public final void submitGrid() {
        if (this.records.size() == 0) {
            return;
        }
        byte[][] grid = new byte[this.configs.size()][6];
        for (int i = 0; i < this.records.size(); i++) {
            ItemRecord record = (ItemRecord) this.records.elementAt(i);
            for (int j = 0; j < this.configs.size(); j++) {
                int place = record.index - ((ConfigEntry) this.configs.elementAt(j)).delay;
                // A record goes to the first recipe where its place is 5 or less. The count is
                // cast to a byte, so 200 would be sent as -56.
                if (place <= 5) {
                    grid[j][place] = (byte) record.count;
                    break;
                }
            }
        }
        Game.showConfirm("", new SubmitBoardCommand(this, grid));
    }

    /** Shows an item kind's name at (x, y), for a tap on a listed record. */
    public final void tapSelected(short id, int x, int y) {
        this.placeItem(id, x, y);
    }

    public final void tapNormal(short id, int x, int y) {
        this.placeItem(id, x, y);
    }

    /** Moves one unit of the record from the list to the picked records. */
    public static void applyRecord(Board2 board, ItemRecord record) {
        record.count -= 1;
        // A stack with no unit left leaves the list.
        if (record.count <= 0) {
            board.messages.removeElement(record);
        }
        for (int i = 0; i < board.records.size(); i++) {
            ItemRecord picked = (ItemRecord) board.records.elementAt(i);
            // Picks of one index are merged into one record; the first pick copies the stack with
            // a count of 1.
            if (picked.index == record.index) {
                picked.count += 1;
                return;
            }
        }
        ItemRecord copy = new ItemRecord(record.index);
        ItemRecord.copyFrom(record, copy);
        copy.count = 1;
        board.records.addElement(copy);
    }

    /** true: the five slots in use; false: the units of the picked records. */
    public final int countItems(boolean slotsUsed) {
        int n = 0;
        if (slotsUsed) {
            for (int i = 0; i < this.slots.length; i++) {
                if (this.slots[i] != null) {
                    n++;
                }
            }
            return n;
        }
        for (int i = 0; i < this.records.size(); i++) {
            n += ((ItemRecord) this.records.elementAt(i)).count;
        }
        return n;
    }

    public static void setNames(Board2 board, String[] lines) {
        board.detailText = lines;
    }

    public static void setEntries(Board2 board, Vector lines) {
        board.savedItems = lines;
    }

    public static ItemInfo2[] slots(Board2 board) {
        return board.slots;
    }

    /** True when the bag is full (100 items or more): the callers then take nothing more; it shows no message. */
    public static boolean isLocked(Board2 board) {
        if (Actor2.itemList.size() >= 100) {
            return true;
        }
        return false;
    }

    /** After a slot is filled: the row below the boxes is rebuilt. */
    public final void finishAction(int dir) {
        this.scroll(dir);
    }

    /** After a slot is emptied: the cursor goes back to the row below the boxes. */
    public final void selectIndex(int dir) {
        this.scroll(dir);
    }

    public final void refresh(int dir) {
        this.moveCursor();
    }

    public final boolean isDetailMode() {
        return this.closing;
    }

    /** The index of the code shown in the row of codes. */
    public final int getCurrent() {
        return modeIndex;
    }

    /** Sets the board up anew on the code at the index of its row: its cells follow its lists. */
    public final void setCurrent(int index) {
        this.sendBytes(index, this.customTabs, modes);
    }

    public static void markDirty() {
        getInstance().refreshing = true;
    }

    /** The value an item button shows: how many items of that kind the player holds. */
    public static int cellValue(int slot) {
        return Game.display.player.hitCounts[slot];
    }

    /** The name and description of a kind of potion, shown at a cell. */
    public static String findCell(Board2 board, int kind) {
        return ItemInfo2.formatText(GameCanvas.npcs[kind].name, "") + ItemInfo2.formatText(GameCanvas.npcs[kind].description, "");
    }

    public static void drawTile(Board2 board, Object tile, Object surface, int x, int y) {
        placeItem(board, ((ItemInfo2) tile).getSummaryText(), x, y);
    }

    /**
     * Code 26: the commands for the box or the stack under the cursor (Board.buildPageCommands is
     * the twin): a unit of the stack into the boxes, or the box's unit back; what it is.
     */
    public static void clearSelection(Board2 board) {
        Vector menu = new Vector();
        if (board.itemCount == 1) {
            // In code 26, records holds ValueRecord units; in code 28 it holds ItemRecord.
            // sendBytes gives each a fresh list, so the two never mix.
            if (board.mapWidth < board.records.size()) {
                ValueRecord unit = (ValueRecord) board.records.elementAt(board.mapWidth);
                menu.addElement(new MenuItem("", new ListItemRemover(board, unit)));
                menu.addElement(new MenuItem("", new DispatchTask(board, unit.level, board.mapWidth * board.cellWidth, 0)));
            }
        } else if (board.mapWidth % board.columns < board.messages.size()) {
            ItemRecord stack = (ItemRecord) board.messages.elementAt(board.mapWidth % board.columns);
            menu.addElement(new MenuItem("", new QueueCountAction(board, stack)));
            menu.addElement(new MenuItem("", new DispatchTask(board, stack.index, board.mapWidth % board.columns * 20 + 4, 86)));
        }
        Game.hud.setItems(menu, 2);
    }

    /**
     * Codes 21 and 25: the commands for the cell under the cursor (Board.buildCommands is the
     * twin). The last row holds the bag's things, then the list's stacks; above it, the middle
     * column holds the thing chosen and the columns beside it the units of stacks put on the list.
     */
    public static void buildCommands(Board2 board) {
        Vector menu = new Vector();
        int row = board.mapWidth / board.columns;
        int col = board.mapWidth % board.columns;
        // Two units to a row, in columns 0 and 2. For example, row 1, column 2 is unit 3.
        int unit = (row << 1) + col / 2;
        if (row == 4 && (board.selected == -1 || col >= Actor2.itemList.size())
                || row != 4 && (col == 1 && board.selected != -1 || col != 1 && unit < GameCanvas.pendingItems.size())) {
            menu.addElement(new MenuItem("", new ItemActionTask(board, row, col)));
        }
        if (row == 4 || col != 1 && unit < GameCanvas.pendingItems.size() || board.selected != -1 && col == 1) {
            menu.addElement(new MenuItem("", new CellClickAction(board)));
        }
        Game.hud.setItems(menu, 3);
    }

    public static void setSelectedIndex(Board2 board, int index) {
        board.selected = index;
    }

    public static int getSelectedIndex(Board2 board) {
        return board.selected;
    }

    public final void closeMenu() {
        Game.closeMenu();
    }

    public final void showTutorial(String text) {
        this.tutorial = text;
    }

    public final void showHelp() {
        placeItem(this, this.tutorial, 80, 120);
    }

    public final void tickCamera() {
    }

    /** Shows an item kind's name at (x, y), for a described box or stack (Board's DelayedCall). */
    public final void dispatchDefault(short id, int x, int y) {
        this.placeItem(id, x, y);
    }

    public final void dispatchAlternate(short id, int x, int y) {
        this.placeItem(id, x, y);
    }

    /** Code 23: the price at which a bag item (or, item null, a unit of the stack) goes in the own stall. */
    public final void selectItem(ItemInfo2 item, short stack) {
        Game.context.open("", new ParseAndSendAction(this, item, stack), 1, 10, true);
        Game.loaded = Game.context;
    }

    /**
     * Code 23: puts the item (or, item null, a unit of the stack) in the own stall at the price, or
     * takes it back, at the stall's place that opened it (GameWorld.handleClick).
     */
    public final void submitAmount(ItemInfo2 item, short stack, int price, boolean put) {
        MessageSender.getInstance().sendItemUse(this.areaMaxY, this.buffDurations, item, stack, price, put);
        Game.closeDialog();
    }

    /** The class's statics as they start: no board yet, no panel, no actor. */
    public static void cinitclone() {
        // Only the statics read before the first sendBytes are reset; the rest keep their values.
        instance = null;
        modes = null;
        modeIndex = 0;
        selectedActor = null;
    }

    public static void clears() {
    }
}
