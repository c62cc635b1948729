package game.dorrara5;

import f.Static;

import java.util.Vector;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class Board extends BaseScreen {
    private static Board instance;
    private int offsetX;
    private int offsetY;
    public int viewWidth;
    public int viewHeight;
    public int cursor;
    public int columns = 7;
    private int itemCount;
    private int boxX;
    private int boxY;
    private int boxWidth;
    private int boxHeight;
    public int cellWidth;
    public int cellHeight;
    private int lineScroll;
    private int frameCounter;
    private int frameStep;
    private static String[] titles;
    private int[][] cellGrid;
    private int animFrame;
    private String[] lines;
    private String[] labels;
    private String title;
    private String subtitle;
    public Vector entries;
    private Vector savedItems;
    public Vector items;
    public boolean dirty;
    public boolean loaded;
    public boolean highlight;
    public boolean active2;
    private boolean active;
    private boolean animating;
    private boolean dragging;
    private boolean gridDragged;
    private boolean headerDragging;
    private int dragAnchorY;
    private int dragAnchor;
    private int mode;
    private int level;
    private static int currentSpeed;
    public static int lastX;
    private static int scrollAccX;
    private static int scrollAccY;
    private static int scrollVelX;
    private static int scrollVelY;
    private static int scrollAccPosY;
    private static int scrollVelPosY;
    private static int scrollSpeedTarget;
    private static int maxSpeed;
    public static int lastY;
    public static int mapIndex;
    private static int scrollY;
    private static int maxScrollX;
    public static int maxScroll;
    public static int actionIndex;
    private static int fadeLevel;
    private static int shakeStep;
    public static byte[] actionCodes;
    private Vector detailLines;
    public Vector cellItems;
    public Vector decorations;
    public Vector activeTasks;
    public Vector items2;
    private ItemInfo2[] buttons;
    private short[][] collisionBoxes;
    private static byte shakeX;
    private static byte shakeY;
    public static Actor2 actors;
    private byte[] iconBytes;
    private static boolean locked;
    private int anchor;
    public Vector listA;
    private int maxPos;
    public byte[] payload;
    private int boundPos;
    public int iconImage;
    public static String defaultLabel;
    public int labelX;
    public int labelDir;
    public Image icon;
    private int focusIndex;
    private String[] detailText;
    public int pageIndex;
    public int scrollHint;
    public int scrollOffset;
    public int baseY;
    public static String headerText;
    public short health;
    private static byte[] codeTable;
    private static byte[] altKeyCodes;
    private static byte[][] keyPairs;
    private static String[] strings;

	static {
		Static.regClass(248);
		cinitclone();
	}

	// Decodes the string table and sets up the static key tables.
	public static void cinitclone() {
		strings = new String[97];
		decodeStringTable("", 11272, strings, 0);
		int seed = 0x39224516;
		titles = null;
		shakeStep = 1;
		locked = false;
		defaultLabel = "";
		headerText = "";
		int[] firstTable = new int[] {
				9, 9, 9, 107, 107, 107, 107, 107, 107, 107,
				9, 107, 9, 82, 9, 9, 9, 9, 9, 34,
		};
		int[] secondTable = new int[] {
				32, 73, 52, 11, 11, 11, 11, 11, 52, 32,
				94, 94, 11, 92, 32, 52, 73, 94, 11, 92,
		};
		codeTable = new byte[] {
				12, -1, 0, 9, 2, 8, 1, 8, 10, 11,
		};
		altKeyCodes = new byte[] {
				18, 19, 14, 20, 15, 21, 16, 22, 17, 23,
		};
		keyPairs = new byte[][] {
				{ 10, 11 },
				{ 56, 11 },
				{ 10, 32 },
				{ 56, 32 },
				{ 10, 52 },
				{ 56, 52 },
				{ 10, 73 },
				{ 56, 94 },
				{ 10, 94 },
				{ 56, 94 },
		};
	}

   public static Board getInstance() {
      if (instance == null) {
         return instance = new Board();
      }

      return instance;
   }

   public final void show() {
      super.show();
      this.onShow();
      this.highlight = true;
   }

   public final void onShow() {
      this.offsetX = Game.screenWidth / 2 - 64;
      this.offsetY = Game.screenHeight / 2 - 77;
      this.clampScroll();
   }

   public Board() {
      // Jagged grid: the first row holds 0, 1, 2 and the second 0, 1.
      int[][] grid = new int[2][];
      int[] firstRow = new int[3];
      firstRow[1] = 1;
      firstRow[2] = 2;
      grid[0] = firstRow;
      int[] secondRow = new int[2];
      secondRow[1] = 1;
      grid[1] = secondRow;
      this.cellGrid = grid;
      String[] labelTable = new String[33];
      // Reads strings[0] to strings[31], so the static table must hold at least 32 entries before
      // the first construction.
      labelTable[0] = strings[0];
      labelTable[1] = strings[1];
      labelTable[2] = strings[2];
      labelTable[3] = strings[3];
      labelTable[4] = strings[4];
      labelTable[5] = strings[5];
      labelTable[6] = strings[6];
      labelTable[7] = strings[7];
      labelTable[8] = strings[8];
      labelTable[9] = strings[9];
      // Slots 10, 19, 20, 23 and 24 repeat strings[9], and slot 27 repeats strings[6], so slot
      // numbers and string numbers drift apart.
      labelTable[10] = strings[9];
      labelTable[11] = strings[10];
      labelTable[12] = strings[11];
      labelTable[13] = strings[12];
      labelTable[14] = strings[13];
      labelTable[15] = strings[14];
      labelTable[16] = strings[15];
      labelTable[17] = strings[16];
      labelTable[18] = strings[17];
      labelTable[19] = strings[9];
      labelTable[20] = strings[9];
      labelTable[21] = strings[18];
      labelTable[22] = strings[19];
      labelTable[23] = strings[9];
      labelTable[24] = strings[9];
      labelTable[25] = strings[20];
      labelTable[26] = strings[21];
      labelTable[27] = strings[6];
      labelTable[28] = strings[22];
      labelTable[29] = strings[23];
      labelTable[30] = strings[24];
      labelTable[31] = strings[25];
      labelTable[32] = strings[26];
      this.labels = labelTable;
      this.title = "";
      this.subtitle = "";
      this.items = new Vector();
      this.entries = new Vector();
      this.active2 = false;
      this.loaded = false;
      this.highlight = false;
      this.active = false;
      this.items2 = new Vector();
      this.activeTasks = new Vector();
      this.decorations = new Vector();
      this.buttons = new ItemInfo2[5];
      this.animating = false;
      this.cellItems = new Vector();
      this.focusIndex = 0;
      this.baseY = -20;
      this.mode = -1;
      this.dirty = false;
      this.level = 0;
      this.labelDir = 1;
      String[] extraLabels = new String[4];
      extraLabels[0] = strings[27];
      extraLabels[1] = strings[28];
      extraLabels[2] = strings[29];
      extraLabels[3] = strings[30];
      new Vector();
      // Cell sizes are still 0 here, so both scroll limits come out 0 until a later clampScroll.
      this.onShow();
      this.rightItem = new MenuItem(strings[31], new ResetScreenAction(this));
      this.cursor = 0;
      actionIndex = 0;
      this.labelX = 0;
      this.labelDir = 1;
   }

   private void setItems(Vector items) {
      this.items = items;
      // Columns go back to 7 before the division, so the row count never uses another column
      // value.
      this.columns = 7;
      // Rows needed for the items at seven per row, rounded up: 15 items give 2 full rows plus 1
      // partial, so 3.
      this.itemCount = items.size() / this.columns;
      if (items.size() % this.columns != 0) {
         this.itemCount += 1;
      }

      // At least five rows are kept, so an empty or short list still yields 5 rows.
      if (this.itemCount < 5) {
         this.itemCount = 5;
      }

      this.clampScroll();
      this.highlight = true;
      this.setupCommands();
   }

   // Recomputes the scroll limits from the grid size and keeps them non-negative.
   private void clampScroll() {
      maxScroll = this.columns * this.cellWidth - this.viewWidth;
      maxScrollX = this.itemCount * this.cellHeight - this.viewHeight;
      // Both limits are static and shared by every Board.
      if (maxScroll < 0) {
         maxScroll = 0;
      }

      if (maxScrollX < 0) {
         maxScrollX = 0;
      }
   }

    /**
     * Handles one frame of input: text box scrolling, the side buttons, taps and drags on the
     * grid, then key navigation and cursor following.
     */
    public final void update() {
        if (this.active2) {
            if (Game.keyHeld[2]) {
                // A box shorter than 100 px does not scroll, so up or down closes it instead.
                if (boxHeight >= 100) {
                    if ((currentSpeed -= 10) < 0) {
                        currentSpeed = 0;
                    }
                } else {
                    reset();
                }
                Game.keys[2] = false;
            } else if (Game.keyHeld[8]) {
                if (boxHeight >= 100) {
                    if ((currentSpeed += 10) > maxSpeed) {
                        currentSpeed = maxSpeed;
                    }
                } else {
                    reset();
                }
                Game.keys[8] = false;
            }
            // Both keys are consumed here, so the grid navigation later in this frame does not
            // move the cursor while text is shown.
            Game.isKeyPressed(2);
            Game.isKeyPressed(8);
            // The hit area grows 15 px for each extra line. For example, 2 extra lines add 30 px.
            if (Game.pointerDown && Game.isPointerIn(boxX, boxY, boxWidth - 1, boxHeight - 1 + lineScroll * 15)) {
                if (!dragging) {
                    // The drag starts from the displayed scroll rather than the target, so the
                    // text does not jump when pressed.
                    dragAnchor = scrollY;
                    dragging = true;
                }
                // Moving the pointer up scrolls forward. The result is kept within
                // 0..maxSpeed.
                if ((currentSpeed = dragAnchor + (Game.pressY - Game.pointerY)) < 0) {
                    currentSpeed = 0;
                }
                if (currentSpeed > maxSpeed) {
                    currentSpeed = maxSpeed;
                }
            }
            if (Game.pointerReleased) {
                dragging = false;
                // The release is cleared so the button and grid handling below do not act on the
                // same tap.
                Game.pointerReleased = false;
                // a tap outside the text box closes it
                if (!Game.isPointerIn(boxX, boxY, boxWidth - 1, boxHeight - 1 + lineScroll * 15)
                        && Math.abs(Game.pressY - Game.pointerY) < 10
                        && Math.abs(Game.pressX - Game.pointerX) < 10) {
                    reset();
                }
            }
        }
        // This runs before the button taps below set these keys in this frame.
        if (Game.keys[4] || Game.keys[6]) {
            reset();
        }
        // taps on the two buttons beside the panel act like the left/right keys
        if (Game.pointerReleased && Math.abs(Game.pointerY - Game.pressY) <= 10
                && Math.abs(Game.pointerX - Game.pressX) <= 10) {
            // The two 30 x 35 hit areas sit at offsetX - 5 and offsetX + 104. A tap counts only if
            // the pointer moved at most 10 px.
            if (Game.isPointerIn(offsetX - 5, offsetY, 30, 35)) {
                highlight = true;
                Game.keys[4] = true;
            }
            if (Game.isPointerIn(offsetX + 104, offsetY, 30, 35)) {
                highlight = true;
                Game.keys[6] = true;
            }
        }
        // While a side button is selected, down returns focus to the grid, and for type 1 the
        // cursor resets to 0. Left and right are consumed so the grid cursor does not move.
        if (highlight) {
            if (Game.isKeyPressed(8)) {
                highlight = false;
                setupCommands();
                Game.keyHeld[8] = false;
                if (actionCodes[actionIndex] == 1) {
                    cursor = 0;
                }
            } else if (!Game.isKeyPressed(4)) {
                Game.isKeyPressed(6);
            }
        } else if (actionCodes[actionIndex] != 26 && mapIndex == 0 && columns != 0 && cursor / columns == 0
                && actionCodes[actionIndex] != 32 && Game.isKeyPressed(2)) {
            // The up key is consumed only when every earlier test passes, so otherwise it stays
            // available for grid navigation further down. The columns != 0 test comes before the
            // division.
            highlight = true;
            centerItem = null;
        }
        // non-zero when the view should scroll to the cursor
        int followCursor = 0;
        if (Game.isPointerIn(offsetX + frameCounter, offsetY + frameStep, viewWidth, viewHeight)) {
            if (actionCodes[actionIndex] == 26) {
                if (Game.pointerReleased) {
                    // The loop does not stop at a hit, so when boxes overlap, the last matching
                    // index wins. Each box is hit-tested as 23 x 23, starting 3 px up and left of
                    // its origin.
                    int length = collisionBoxes.length;
                    for (int index = 0; index < length; index++) {
                        if (Game.isPointerIn(offsetX + frameCounter + collisionBoxes[index][0] - 3,
                                offsetY + frameStep + collisionBoxes[index][1] - 3, 23, 23)) {
                            // Clearing the release keeps the release handling further down from
                            // acting on the same tap.
                            Game.pointerReleased = false;
                            cursor = index;
                            if (itemCount != 1) {
                                // The first pick collapses the layout to one row and resets both
                                // scroll positions.
                                itemCount = 1;
                                columns = 5;
                                scrollSpeedTarget = 0;
                                lastX = 0;
                                mapIndex = 0;
                                lastY = 0;
                            }
                        }
                    }
                }
            }
            // The 65 px band below box 1's top holds the picks. The 120 x 20 strip under row 4
            // selects cells 6-11.
            if (actionCodes[actionIndex] == 32) {
                if (Game.pointerY >= offsetY + frameStep + collisionBoxes[1][1]
                        && Game.pointerY <= collisionBoxes[1][1] + 65 + offsetY + frameStep) {
                    if (Game.pointerReleased) {
                        int length = collisionBoxes.length;
                        for (int index = 0; index < length; index++) {
                            if (Game.isPointerIn(offsetX + frameCounter + collisionBoxes[index][0] - 3,
                                    offsetY + frameStep + collisionBoxes[index][1] - 3, 23, 23)) {
                                Game.pointerReleased = false;
                                cursor = index;
                                if (itemCount != 1) {
                                    itemCount = 1;
                                    columns = 5;
                                    scrollSpeedTarget = 0;
                                    lastX = 0;
                                    mapIndex = 0;
                                    lastY = 0;
                                }
                                moveCursor();
                            }
                        }
                    }
                } else if (Game.isPointerIn(frameCounter + offsetX, offsetY + frameStep + 4 * cellHeight - 5, 120, 20)) {
                    Game.pointerReleased = false;
                    // Columns are 20 px wide, starting 5 px in. A pointer 45 px past that start
                    // gives 45 / 20 = 2, so the cursor is 2 + 6 = 8. The result is kept within
                    // 6..11.
                    cursor = (Game.pointerY - (offsetY + frameStep + 4 * cellHeight - 5)) / cellHeight * 6
                            + (Game.pointerX - (frameCounter + offsetX + 5)) / 20 + 6;
                    if (cursor < 6) {
                        cursor = 6;
                    } else if (cursor > 11) {
                        cursor = 11;
                    }
                    if (itemCount != 1) {
                        itemCount = 1;
                        columns = 6;
                        scrollSpeedTarget = 0;
                        lastX = 0;
                        mapIndex = 0;
                        lastY = 0;
                    }
                    moveCursor();
                }
            }
            if (Game.pointerDown && actionCodes[actionIndex] != 1 && !active2) {
                if (!dragging) {
                    dragAnchorY = mapIndex;
                    dragAnchor = lastY;
                    dragging = true;
                    // Row and column include the current scroll. They are computed once, when the
                    // drag starts.
                    int row = (scrollSpeedTarget + Game.pointerY - (offsetY + frameStep)) / cellHeight;
                    int col = (lastX + Game.pointerX - (offsetX + frameCounter)) / cellWidth;
                    if (actionCodes[actionIndex] != 3) {
                        if (actionCodes[actionIndex] != 32) {
                            followCursor = 1;
                        }
                        setupCommands();
                        // For type 26, a press on row 5 moves to the next tab with cursor 3,
                        // unless the layout already has 5 rows.
                        if (row == 5 && itemCount != 5 && actionCodes[actionIndex] == 26) {
                            cursor = 3;
                            moveCursor(1, false);
                        } else if (row != 4 && (actionCodes[actionIndex] == 21 || actionCodes[actionIndex] == 25)) {
                            if (col > 0 && col < 5) {
                                cursor = 1;
                            } else {
                                if (col == 5) {
                                    col = 2;
                                }
                                cursor = row * columns + col;
                            }
                        } else if (row == 5 && itemCount != 5 && actionCodes[actionIndex] == 32) {
                            cursor = 3;
                            moveCursor(1, true);
                        } else {
                            if ((actionCodes[actionIndex] == 21 || actionCodes[actionIndex] == 25) && row == 4
                                    && cursor / columns != 4) {
                                cursor = 10;
                                stepColumn(1);
                            }
                            if (actionCodes[actionIndex] != 32) {
                                cursor = row * columns + col;
                            }
                        }
                    }
                }
                headerDragging = true;
                gridDragged = true;
                scrollSpeedTarget = dragAnchorY + (Game.pressY - Game.pointerY);
                // For type 32, horizontal drag only applies 70 px or more below box 1. The box
                // band above scrolls only vertically.
                if (actionCodes[actionIndex] != 32 || Game.pointerY >= collisionBoxes[1][1] + 70 + offsetY + frameStep) {
                    lastX = dragAnchor + (Game.pressX - Game.pointerX);
                }
                // Dragging may overshoot each scroll limit by up to 10 px.
                if (scrollSpeedTarget < -10) {
                    scrollSpeedTarget = -10;
                }
                if (scrollSpeedTarget > maxScrollX + 10) {
                    scrollSpeedTarget = maxScrollX + 10;
                }
                if (lastX < -10) {
                    lastX = -10;
                }
                if (lastX > maxScroll + 10) {
                    lastX = maxScroll + 10;
                }
            }
            if (Game.pointerReleased) {
                scrollOffset = -20;
                highlight = false;
                Game.pointerReleased = false;
                dragging = false;
                if (actionCodes[actionIndex] != 1) {
                    if (actionCodes[actionIndex] != 3) {
                        if (actionCodes[actionIndex] != 32) {
                            setupCommands();
                            if (centerItem != null) {
                                centerItem.handler.execute();
                            }
                        } else if (Game.pointerY >= collisionBoxes[1][1] + 90 + offsetY + frameStep
                                && Math.abs(Game.pressX - Game.pointerX) <= 10) {
                            int row = (scrollSpeedTarget + Game.pointerY - (offsetY + frameStep)) / cellHeight;
                            int col = (lastX + Game.pointerX - (offsetX + frameCounter)) / cellWidth;
                            // The grid has at least 6 columns. With 10 entries and a view width of 120,
                            // maxScroll = 10 * 20 - 112 = 88.
                            columns = decorations.size() + activeTasks.size();
                            if (columns < 6) {
                                columns = 6;
                            }
                            itemCount = 5;
                            if ((maxScroll = columns * 20 - (viewWidth - 8)) < 0) {
                                maxScroll = 0;
                            }
                            // Row 0 lies above the grid, so grid row 1 maps to cursor row 0.
                            cursor = (row - 1) * columns + col;
                            if (centerItem != null) {
                                centerItem.handler.execute();
                            }
                        }
                    } else {
                        // Type 3 is a single row whose width comes from LookupTables.byteRows for the class
                        // index of the current menu. The column is clamped to that row.
                        int col;
                        if ((col = (lastX + Game.pointerX - (offsetX + frameCounter)) / cellWidth) < 0) {
                            col = 0;
                        } else if (col > LookupTables.byteRows[Game.display.player.classId].length - 1) {
                            col = LookupTables.byteRows[Game.display.player.classId].length - 1;
                        }
                        // The first tap on a column moves the cursor there. A second tap on the
                        // same column confirms it.
                        if (cursor != col) {
                            cursor = col;
                        } else {
                            setupCommands();
                            if (centerItem != null) {
                                centerItem.handler.execute();
                            }
                        }
                    }
                } else if (Game.pointerX >= offsetX + 33 && Game.pointerX <= offsetX + 53) {
                    cursor = 4;
                    if (Math.abs(Game.pressY - Game.pointerY) < 10
                            && Math.abs(Game.pressX - Game.pointerX) < 10) {
                        setupCommands();
                        if (centerItem != null) {
                            centerItem.handler.execute();
                        }
                    }
                } else if (Game.pointerX > offsetX + 80 && Game.pointerX <= offsetX + 96) {
                    cursor = 1;
                    if (Math.abs(Game.pressY - Game.pointerY) < 10
                            && Math.abs(Game.pressX - Game.pointerX) < 10) {
                        setupCommands();
                        if (centerItem != null) {
                            centerItem.handler.execute();
                        }
                    }
                } else if (Game.pointerX > offsetX && Game.pointerX <= offsetX + 30) {
                    int row = (Game.pointerY - (offsetY + frameStep)) / cellHeight;
                    int col = (Game.pointerX - (offsetX + frameCounter)) / cellWidth;
                    cursor = row * columns + col;
                    // The left band holds cells up to 12, and the right band holds cells up to 14.
                    // This matches the 15 entries of the type 1 move tables.
                    if (cursor > 12) {
                        cursor = 12;
                    }
                    if (Math.abs(Game.pressY - Game.pointerY) < 10
                            && Math.abs(Game.pressX - Game.pointerX) < 10) {
                        setupCommands();
                        if (centerItem != null) {
                            centerItem.handler.execute();
                        }
                    }
                } else if (Game.pointerX > offsetX + 100 && Game.pointerX <= offsetX + 120) {
                    int row = (Game.pointerY - (offsetY + frameStep)) / cellHeight;
                    int col = (Game.pointerX - (offsetX + frameCounter)) / cellWidth;
                    cursor = row * columns + col + 1;
                    if (cursor > 14) {
                        cursor = 14;
                    }
                    if (Math.abs(Game.pressY - Game.pointerY) < 10
                            && Math.abs(Game.pressX - Game.pointerX) < 10) {
                        setupCommands();
                        if (centerItem != null) {
                            centerItem.handler.execute();
                        }
                    }
                }
            }
        } else {
            dragging = false;
            // A drag that began on the grid cannot continue here. gridDragged stays set until the
            // pointer is lifted.
            if (actionCodes[actionIndex] == 3 && !gridDragged
                    && Game.isPointerIn(offsetX + frameCounter, offsetY + frameStep + 30, viewWidth, 65)) {
                if (Game.pointerDown) {
                    if (!headerDragging) {
                        dragAnchorY = mapIndex;
                        headerDragging = true;
                        setupCommands();
                    }
                    if ((scrollSpeedTarget = dragAnchorY + (Game.pressY - Game.pointerY)) < -10) {
                        scrollSpeedTarget = -10;
                    }
                    if (scrollSpeedTarget > maxScrollX + 10) {
                        scrollSpeedTarget = maxScrollX + 10;
                    }
                }
                if (Game.pointerReleased) {
                    Game.pointerReleased = false;
                    headerDragging = false;
                }
            }
        }
        // gridDragged is cleared only once the pointer is up, not on every frame outside the view.
        if (!Game.pointerDown) {
            gridDragged = false;
        }
        // Up and down switch tabs for types 32 and 26. Type 8 steps a value, and types 21 and 25
        // change page, before the cursor moves a row.
        if (Game.isKeyPressed(2)) {
            scrollOffset = -20;
            if (actionCodes[actionIndex] == 32) {
                moveCursor(-1, true);
            } else if (actionCodes[actionIndex] == 26) {
                moveCursor(-1, false);
            } else {
                if (actionCodes[actionIndex] == 8) {
                    stepRow(-1);
                } else if (actionCodes[actionIndex] == 21 || actionCodes[actionIndex] == 25) {
                    stepColumn(-1);
                }
                if (actionCodes[actionIndex] != 1) {
                    if (cursor / columns > 0) {
                        followCursor = 1;
                        cursor -= columns;
                        setupCommands();
                    }
                } else {
                    // cell reached with the up key from each cell of menu type 1
                    byte[] upTargets = {0, 4, 2, 0, 12, 2, 3, 2, 5, 6, 6, 8, 9, 9, 11};
                    // Each table has 15 entries, so cursor must stay within 0..14 for type 1.
                    cursor = upTargets[cursor];
                    followCursor = 1;
                    setupCommands();
                }
            }
        } else if (Game.isKeyPressed(4)) {
            if (actionCodes[actionIndex] == 32) {
                cursor -= 1;
                followCursor = 1;
                if (cursor < 0) {
                    cursor = 0;
                }
                // Left from 6 lands on 5 and is pushed back to 6, so left never leaves cells 6-11
                // for 0-4.
                if (cursor == 5) {
                    cursor = 6;
                }
                // For non-negative values, cursor % columns never exceeds cursor.
                if (cursor > 12 && cursor < cursor % columns) {
                    cursor = itemCount * columns - 1;
                }
            } else if (actionCodes[actionIndex] != 1) {
                if (columns > 1 && cursor % columns > 0) {
                    // adjustPage is called only for types 22 and 23. When it succeeds, the view is
                    // not recentred on the cursor.
                    if (actionCodes[actionIndex] != 22 && actionCodes[actionIndex] != 23 || !adjustPage(-1)) {
                        followCursor = 1;
                    }
                    cursor -= 1;
                    setupCommands();
                }
            } else {
                // cell reached with the left key from each cell of menu type 1
                byte[] leftTargets = {0, 4, 1, 3, 12, 1, 6, 6, 1, 9, 9, 1, 12, 12, 1};
                followCursor = 1;
                cursor = leftTargets[cursor];
                setupCommands();
            }
        } else if (Game.isKeyPressed(6)) {
            if (actionCodes[actionIndex] == 32) {
                cursor += 1;
                followCursor = 1;
                // With 432, these keep right moves inside cells 0-4 or inside cells 6-11. Cells 5
                // and 12 are pushed back, so the key never crosses between the two groups.
                if (cursor == 12) {
                    cursor = 11;
                }
                if (cursor == 5) {
                    cursor = 4;
                }
                if (cursor > 12 && cursor > itemCount * columns - 1) {
                    cursor = (itemCount - 1) * columns;
                }
            } else if (actionCodes[actionIndex] != 1) {
                // Unlike left, this bound lets right move from the last column onto the first cell
                // of the next row.
                if (columns > 1 && cursor < itemCount * columns - 1) {
                    if (actionCodes[actionIndex] != 22 && actionCodes[actionIndex] != 23 || !adjustPage(1)) {
                        followCursor = 1;
                    }
                    cursor += 1;
                    setupCommands();
                }
            } else {
                // cell reached with the right key from each cell of menu type 1
                byte[] rightTargets = {4, 2, 2, 4, 1, 5, 4, 4, 8, 4, 9, 11, 4, 12, 14};
                followCursor = 1;
                cursor = rightTargets[cursor];
                setupCommands();
            }
        } else if (Game.isKeyPressed(8)) {
            scrollOffset = -20;
            if (actionCodes[actionIndex] == 32) {
                moveCursor(1, true);
            } else if (actionCodes[actionIndex] == 26) {
                moveCursor(1, false);
            } else {
                if (actionCodes[actionIndex] == 8) {
                    stepRow(1);
                }
                if (actionCodes[actionIndex] != 1) {
                    // Down stops at the last row, and the page changes only when the cursor
                    // actually moves.
                    if (cursor / columns < itemCount - 1) {
                        if (actionCodes[actionIndex] == 21 || actionCodes[actionIndex] == 25) {
                            stepColumn(1);
                        }
                        followCursor = 1;
                        cursor += columns;
                        setupCommands();
                    }
                } else {
                    // cell reached with the down key from each cell of menu type 1
                    byte[] downTargets = {3, 2, 5, 6, 1, 8, 9, 2, 11, 12, 14, 14, 4, 13, 14};
                    cursor = downTargets[cursor];
                    followCursor = 1;
                    setupCommands();
                }
            }
        }
        // With no items, held up or down scrolls 10 px per frame within 0..maxScrollX instead of
        // following the cursor. Types 22 and 23 are excluded.
        if (items.size() == 0 && actionCodes[actionIndex] != 22 && actionCodes[actionIndex] != 23) {
            if (Game.keyHeld[2]) {
                followCursor = 0;
                if ((scrollSpeedTarget -= 10) < 0) {
                    scrollSpeedTarget = 0;
                }
            } else if (Game.keyHeld[8]) {
                followCursor = 0;
                if ((scrollSpeedTarget += 10) > maxScrollX) {
                    scrollSpeedTarget = maxScrollX;
                }
            }
        }
        if (followCursor != 0) {
            // center the view on the cursor cell, within the scroll limits
            if ((scrollSpeedTarget = cursor / columns * cellHeight - viewHeight / 2) < 0) {
                scrollSpeedTarget = 0;
            }
            if (scrollSpeedTarget > maxScrollX) {
                scrollSpeedTarget = maxScrollX;
            }
            // For type 32, cells 0-4 never move the view sideways.
            if (actionCodes[actionIndex] != 32) {
                lastX = cursor % columns * cellWidth - viewWidth / 2;
            } else if (cursor > 4) {
                lastX = cursor % columns * cellWidth - viewWidth / 2;
            }
            if (lastX < 0) {
                lastX = 0;
            }
            if (lastX > maxScroll) {
                lastX = maxScroll;
            }
        }
        // The base update runs only after all input for this frame is handled.
        super.update();
    }

    /**
     * Sets up the screen for one step of a script. data is kept in the static actionCodes, shared
     * by every Board, and its byte at actionIndex picks the layout and commands below. data must
     * have an entry at actionIndex, even when it holds only one byte.
     */
    public final void loadScript(int actionIndex, boolean loaded, byte[] data) {
        this.loaded = loaded;
        if (this.loaded) {
            this.payload = data;
        }
        // actionCodes always gets the new data, but payload keeps its old value unless loaded is
        // true.
        actionCodes = data;
        Board.actionIndex = actionIndex;
        this.cursor = 0;
        setupCommands();
        fadeLevel = 0;
        // Cleared before the switch, so any code that sets no primary command, including unmatched
        // codes, is left with null.
        this.leftItem = null;
        this.active = false;
        this.detailLines = null;
        this.collisionBoxes = null;
        // Cases that pass this.items to setItems start from this emptied vector unless they refill
        // it first.
        this.items.removeAllElements();
        // Base timing values that the cases then shift. For example, code 1 ends with frameCounter
        // 6 and frameStep 33.
        this.frameCounter = 1;
        this.frameStep = 35;
        // With a single-byte script the title is left as it is. Otherwise the old title moves to
        // subtitle and the code byte indexes labels.
        if (actionCodes.length > 1) {
            this.subtitle = this.title;
            this.title = this.labels[actionCodes[Board.actionIndex]];
        }
        this.focusIndex = 0;
        // Code 0 leaves iconImage at its previous value.
        if (actionCodes[Board.actionIndex] != 0) {
            this.iconImage = Board.actionIndex;
        }
        new StringBuffer(String.valueOf(strings[32])).append(actionCodes[Board.actionIndex]).toString();
        // Configure layout and commands for the current action code
        switch (actionCodes[Board.actionIndex]) {
            case 0:
                this.active = true;
                setItems(buildEntries2());
                // Passes whatever itemCount holds at this point, which is the count left from
                // before this setLayout call.
                setLayout(126, 90, 7, this.itemCount, 18, 18);
                this.leftItem = new MenuItem(defaultLabel, new ConfirmAction(this));
                break;
            case 1:
                this.frameCounter += 5;
                this.frameStep -= 2;
                setLayout(117, 104, 3, 5, 97, 21);
                Vector entries = new Vector();
                if (Game.display.player.optionIndex != -1) {
                    entries.addElement(
                            new MenuItem(strings[33], new CommandBinder(this)));
                }
                if (Game.display.player.loadEnabled) {
                    entries.addElement(
                            new MenuItem(strings[34], new LoadGameAction(this)));
                }
                Vector entriesCopy = entries;
                // With no entries, leftItem stays null. One entry is used directly, and two
                // are wrapped together in one command.
                if (entries.size() == 1) {
                    this.leftItem = (MenuItem) entries.elementAt(0);
                    break;
                } else if (entries.size() == 2) {
                    this.leftItem = new MenuItem(strings[35], new ListRefreshAction(this, entriesCopy));
                    break;
                }
                break;
            case 2:
                this.frameStep += 13;
                setLayout(124, 94, 1, 5, 125, 19);
                break;
            case 3:
                this.leftItem = null;
                this.frameCounter += 5;
                this.frameStep += 7;
                this.cursor = 0;
                setLayout(114, 30, Game.display.player.getColumnCount(), 1, 23, 20);
                break;
            case 4:
                this.centerItem = null;
                this.active = true;
                this.frameCounter -= 4;
                this.frameStep -= 2;
                setLayout(134, 95, 1, 10, 50, 12);
                break;
            case 5:
                this.active = true;
                this.frameCounter -= 4;
                this.frameStep -= 2;
                setLayout(134, 95, 1, Actor2.itemQueue.size(), 130, 32);
                break;
            case 6:
                this.active = true;
                this.frameCounter -= 4;
                this.frameStep -= 2;
                loadLabels();
                // The row count is read from savedItems before it is cleared. Swapping these two
                // lines would always give zero rows.
                setLayout(134, 95, 1, this.savedItems.size(), 130, 15);
                this.savedItems.removeAllElements();
                break;
            case 7:
                this.frameCounter += 5;
                this.frameStep += 7;
                this.leftItem = null;
                setupCommands();
                break;
            case 8:
                this.frameCounter += 9;
                this.frameStep -= 5;
                this.title = strings[8];
                this.centerItem = new MenuItem(strings[35], new LevelTickAction(this));
                this.leftItem = new MenuItem(strings[36], new ConnectAction3(this));
                break;
            case 9:
                this.active = true;
                setLayout(126, 90, 1, 1, 18, 18);
                listUnits(Game.display.enemies, -1);
                setItems(this.items);
                setPageAction(-1);
                break;
            case 10:
                this.active = true;
                setLayout(126, 90, 1, 1, 18, 18);
                listSlots(Game.display.enemies);
                setItems(this.items);
                this.leftItem = new MenuItem(strings[37], new TileMoveAction(this));
                break;
            case 11:
            case 12:
            case 13:
                this.active = true;
                setLayout(126, 90, 1, 1, 18, 18);
                // Codes 11 to 13 map to page indexes 0 to 2.
                listUnits(Game.display.enemies, actionCodes[Board.actionIndex] - 11);
                setItems(this.items);
                setPageAction(actionCodes[Board.actionIndex] - 11);
                break;
            case 14:
            case 15:
            case 16:
            case 17:
            case 18:
                this.active = true;
                setLayout(126, 90, 1, 1, 18, 18);
                // Codes 14 to 18 map to page indexes 8 to 12.
                listUnits(Game.display.enemies, actionCodes[Board.actionIndex] - 6);
                setItems(this.items);
                setPageAction(actionCodes[Board.actionIndex] - 6);
                break;
            case 19:
                this.active = true;
                setLayout(126, 90, 1, 1, 18, 18);
                listAllUnits();
                setItems(this.items);
                break;
            case 20:
                this.active = true;
                setLayout(126, 90, 1, 1, 18, 18);
                setItems(this.items);
                this.leftItem = new MenuItem(strings[37], new NextPageAction(this));
                // The number appended is one-based. actionIndex 2 shows as 3.
                this.title += strings[38] + (Board.actionIndex + 1);
                break;
            case 21:
                this.frameCounter += 1;
                this.frameStep -= 6;
                setItems(this.items);
                setLayout(126, 110, 3, 5, 20, 23);
                setupCommands();
                setBackCommand();
                break;
            case 22:
            case 23:
                this.active = true;
                this.frameCounter += 9;
                this.frameStep = this.frameStep;
                this.cursor = 0;
                adjustPage(0);
                setLayout(108, 90, 6, this.itemCount, 18, 18);
                setupCommands();
                break;
            case 24:
                this.active = true;
                setLayout(126, 90, 7, this.itemCount, 18, 18);
                setItems(buildOptionList());
                this.leftItem = new MenuItem(strings[37], new NextPageAction(this));
                break;
            case 25:
                this.highlight = false;
                this.frameCounter += 1;
                this.frameStep -= 4;
                setItems(this.items);
                setLayout(126, 110, 3, 5, 20, 23);
                this.title = strings[39];
                loadItems(false, 2, 0);
                this.centerItem = new MenuItem("", new ReloadCommand(this));
                setBackCommand();
                break;
            case 26:
                this.frameCounter += 1;
                this.frameStep -= 4;
                setLayout(126, 108, 5, 1, 20, 18);
                short[][] boxes = new short[5][];
                short[] row1 = new short[2];
                // setLayout has just set viewWidth to 126, so viewWidth / 2 is 63. The x positions come
                // out as 19, 89, 53, 19 and 89, and the rows sit at y 20, 20, 43, 65 and 65.
                row1[0] = (short) (this.viewWidth / 2 - 44);
                row1[1] = 20;
                boxes[0] = row1;
                short[] row2 = new short[2];
                row2[0] = (short) (this.viewWidth / 2 + 26);
                row2[1] = 20;
                boxes[1] = row2;
                short[] row3 = new short[2];
                row3[0] = (short) (this.viewWidth / 2 - 10);
                row3[1] = 43;
                boxes[2] = row3;
                short[] row4 = new short[2];
                row4[0] = (short) (this.viewWidth / 2 - 44);
                row4[1] = 65;
                boxes[3] = row4;
                short[] row5 = new short[2];
                row5[0] = (short) (this.viewWidth / 2 + 26);
                row5[1] = 65;
                boxes[4] = row5;
                this.collisionBoxes = boxes;
                loadItems(true, 1, 0);
                this.listA = new Vector();
                this.centerItem = new MenuItem(strings[35], new ReturnCommand(this));
                this.leftItem = new MenuItem(strings[40], new ConfirmCommand2(this));
                break;
            case 27:
                this.active = true;
                this.frameCounter -= 4;
                this.frameStep -= 2;
                if (this.savedItems == null) {
                    this.savedItems = new Vector();
                }
                setLayout(134, 95, 1, this.savedItems.size(), 130, 15);
                this.leftItem = new MenuItem(strings[41], new MenuCommand(this));
                break;
            case 28:
                this.frameCounter += 1;
                this.frameStep -= 4;
                int page;
                // Half the length of listA, with a floor of 6. For example, 15 entries give 7 and
                // 8 entries give 6.
                if ((page = this.listA.size() / 2) < 6) {
                    page = 6;
                }
                setLayout(126, 108, page, 3, 20, 18);
                this.centerItem = new MenuItem(strings[35], new RefreshCommand2(this));
                this.leftItem = new MenuItem(strings[36], new SendBatchAction(this));
                break;
            case 29:
                setItems(buildEntries());
                int count = 0;
                // Counts non-empty slots across both slot arrays. The layout gets at least 5 rows,
                // so 3 filled slots still give 5.
                for (int idx = 0; idx < Game.display.buttonsA.length; idx++) {
                    if (Game.display.buttonsA[idx].spriteIndex > 0) {
                        count++;
                    }
                }
                for (int idx = 0; idx < Game.display.bottomTiles.length; idx++) {
                    if (Game.display.bottomTiles[idx].spriteIndex > 0) {
                        count++;
                    }
                }
                if (count < 5) {
                    count = 5;
                }
                setLayout(126, 100, 1, count, 126, 20);
                this.highlight = true;
                break;
            case 30:
                setItems(buildEntries());
                setLayout(126, 100, 1, 6, 126, 20);
                this.highlight = true;
                break;
            case 31:
                this.frameCounter += 5;
                this.frameStep -= 2;
                setLayout(117, 104, 2, 5, 97, 21);
                break;
            case 32:
                this.frameCounter += 1;
                this.frameStep -= 4;
                setLayout(126, 108, 5, 1, 20, 18);
                short[][] boxes32 = new short[5][];
                short[] row8 = new short[2];
                row8[0] = (short) (this.viewWidth / 2 - 44);
                boxes32[0] = row8;
                short[] row12 = new short[2];
                row12[0] = (short) (this.viewWidth / 2 + 26);
                boxes32[1] = row12;
                short[] row32 = new short[2];
                row32[0] = (short) (this.viewWidth / 2 - 10);
                row32[1] = 20;
                boxes32[2] = row32;
                short[] row35 = new short[2];
                row35[0] = (short) (this.viewWidth / 2 - 44);
                // anchor still holds the value set at the end of the previous call, which is at
                // least 42. It is recomputed only after the switch.
                row35[1] = (short) this.anchor;
                boxes32[3] = row35;
                short[] row38 = new short[2];
                row38[0] = (short) (this.viewWidth / 2 + 26);
                row38[1] = (short) this.anchor;
                boxes32[4] = row38;
                this.collisionBoxes = boxes32;
                for (int idx = 0; idx < this.buttons.length; idx++) {
                    this.buttons[idx] = null;
                }
                filterRecords();
                this.listA = new Vector();
                this.centerItem = new MenuItem("", new WorldUpdater(this));
                this.leftItem = new MenuItem(strings[40], new ScreenCloseTask(this));
                break;
            // 127 is the largest value a byte holds. This case lists the same units as code 9 but
            // adds a selection command.
            case 127:
                this.active = true;
                setLayout(126, 90, 1, 1, 18, 18);
                listUnits(Game.display.enemies, -1);
                setItems(this.items);
                final int slot = -1;
                this.leftItem = new MenuItem(strings[37], new SelectItemTask(this, -1));
                break;
        }
        // Checked against the layout just chosen. With 7 columns and 5 rows the limit is 34, so a
        // cursor of 34 or more goes back to 0.
        if (this.cursor >= this.itemCount * this.columns - 1) {
            this.cursor = 0;
        }
        // One more than the number of cell items, and never below 42. With 50 items it is 51, and
        // with 10 items it is 42.
        this.anchor = this.cellItems.size() + 1;
        if (this.anchor < 42) {
            this.anchor = 42;
        }
    }

    /**
     * Stores the grid geometry, then zeroes the static scroll and position state that all Boards
     * share. clampScroll runs with the new dimensions already stored but before that state is
     * reset.
     */
    private void setLayout(int viewWidth, int viewHeight, int columns, int itemCount, int cellWidth, int cellHeight) {
        this.viewWidth = viewWidth;
        this.viewHeight = viewHeight;
        this.columns = columns;
        this.itemCount = itemCount;
        this.cellWidth = cellWidth;
        this.cellHeight = cellHeight;
        clampScroll();
        final int reset = 0;
        scrollSpeedTarget = reset;
        lastX = reset;
        mapIndex = reset;
        lastY = reset;
    }

 
 
 
 

 
 


	private void filterRecords() {
		this.decorations = new Vector();
		int size = cellItems.size();
		for(int i = 0; i < size ; i++) {
			ItemInfo2 item;
			SpriteData tmp;
			// Only category-0 items whose frame width is 14 to 18 are kept. The list is rebuilt on
			// every call.
			if(((tmp = Resources.findSpriteByMark((item = (ItemInfo2)cellItems.elementAt(i)).templateId)).originX == 14 || tmp.originX == 15 || tmp.originX == 16 || tmp.originX == 17 || tmp.originX == 18) && (item.ownerId == 0)) this.decorations.addElement(item);
		}
	}

	private Vector buildEntries() {
		Vector vec = new Vector();
		int index = 0;
		for(int i = 0 ; i  < Game.display.buttonsA.length ; i++) {
			if(Game.display.buttonsA[i].spriteIndex > 0) {
				// index keeps counting across both sides, so right-side entries are numbered after
				// the left ones. i stays the position within its own array.
				vec.addElement(new SlotPainter(this,"" ,new NoOpAction(this), i , index++) );
			}
		}
		for(int i = 0 ; i  < Game.display.bottomTiles.length ; i++) {
			if(Game.display.bottomTiles[i].spriteIndex > 0) {
				vec.addElement(new ListItemWidget(this,"" ,new NoopCommand(this), i , index++) );
			}
		}
		return vec;
	}
	public final void submitGrid() {
		if(this.listA.size() == 0) return ;
		byte[][] grid = new byte[((Vector)null).size()][6];

		int outerSize = this.listA.size();
		for(int i = 0; i  < outerSize; i++) {
			ItemRecord item = (ItemRecord)this.listA.elementAt(i);
			int innerSize = ((Vector)null).size();
			for(int j = 0; j < innerSize; j++) {
				ConfigEntry slot = (ConfigEntry)((Vector)null).elementAt(j);
				int s = item.index - slot.delay;
				if(s <= 5) {				 											
					grid[j][s] = (byte)item.count;
					break; 
				}
			}
		}
		Game.showConfirm(strings[42], new SaveAction2(this ,grid ));
	}
	public final void showCellMenu() {
		// Rows 0 and 1 index listA by the whole cursor. Later rows index activeTasks by
		// column only. With 7 columns, cursor 9 picks listA[9] and cursor 16 picks
		// activeTasks[2].
		boolean ok = (this.cursor/this.columns < 2) ? true : false;
		ItemRecord handler = null;
		if(ok) {
			if(this.cursor < listA.size()) handler = (ItemRecord)this.listA.elementAt(this.cursor);
		}else {
			if((this.cursor % this.columns) < activeTasks.size() ) handler = (ItemRecord)(this.activeTasks.elementAt(cursor%this.columns));
		}
			if(handler == null) return ;

			ItemRecord item = handler;
			// The cell's x position is shifted left by the current horizontal scroll.
			int x = (cursor%this.columns)*this.cellWidth - this.lastY;
			int y = (cursor/this.columns)*this.cellWidth;
			short code = handler.index;
			
			Vector menu;

			(menu = new Vector()).addElement(new MenuItem(ok? strings[44] : strings[43] ,new TimedEffectAction(this , ok , item)));
		menu.addElement(new MenuItem(strings[4] ,new DelayedCall(this,code,x,y)));
			 Game.hud.setItems(menu ,2);
	}
	public final void refreshRecords() {
		int outerSize = Board.actors.activeSkills.size();
		for(int i = 0; i  < outerSize; i++){
			ItemInfo2 item;
			Resources.findSpriteByMark((item = (ItemInfo2)Board.actors.activeSkills.elementAt(i)).templateId);		 
		}
	}
	private MenuItem createItemCommand(ItemRecord handler , int offsetY ,int offsetX){
		return new MenuItem(strings[4], new BoardTileCommand(this,handler ,offsetY,offsetX));
	}

	private Vector buildOptionList (){
		Vector menu = new Vector();
		int s = items2.size();
		for(int i = 0 ; i  < s ; i++){
			menu.addElement(new MenuItem3(this,""  ,new CellDrawTask(this ,i ) ,i));
		}
		return menu;
	}
	private void loadItems(boolean tier , int fx, int launcherType){
		this.activeTasks.removeAllElements();
		Vector list;
		// launcherType 0 reads the queued list; any other value reads listeners.
		int size = (list = (launcherType == 0 ? GameCanvas.ownedItems : GameCanvas.itemLists)).size();
		for(int i = 0 ; i  < size ; i++){
			ItemRecord item;
			ItemTemplate props = Resources.findEntry((item = (ItemRecord)list.elementAt(i)).index);
			// tier false matches tierB; tier true matches tierC.
			if(!tier){
				if(props.category == fx) this.activeTasks.addElement(item);
			}else{
				if(props.icon == fx) this.activeTasks.addElement(item);
			}
		}
		// When no item matches, a reload is scheduled.
		if(this.activeTasks.size() == 0) Game.showDialog(strings[45],new RefreshAction(this));
	}

	private void setBackCommand(){
		this.rightItem = new MenuItem(Board.actionCodes[Board.actionIndex] == 21  ? strings[46] : strings[36] ,new ConfirmAction2(this));
	}
	public final void drawSelection(){
		int offsetY = this.cursor / this.columns;
		int offsetX = this.cursor % this.columns;
	  	// Row 4 lists cellItems first, then activeTasks. A column past cellItems is offset into
	  	// activeTasks: with 3 cellItems, column 5 shows activeTasks[2].
	  	if(offsetY == 4) {
			if(offsetX < this.cellItems.size()) {
				this.showUnitDetail((ItemInfo2)this.cellItems.elementAt(offsetX) , this.loaded ,offsetX*this.cellWidth, 4*this.cellWidth);
				return ;
			} 
			int s = this.activeTasks.size();
			for(int i = 0; i  < s; i++) {
				if(i == (offsetX - this.cellItems.size())) {
					ItemRecord item;
					ItemTemplate props = Resources.findEntry((item = (ItemRecord)this.activeTasks.elementAt(i)).index);
					String name = ItemInfo2.formatText(props.name ,strings[47]);
					layoutText(name + ItemInfo2.formatText(props.description ,strings[47]),offsetX*this.cellWidth - Board.lastY,4*this.cellWidth);
				}
			}
		} else if(offsetX == 1) {
			// On rows other than 4, column 1 describes the cellItem at mode, not the one at the
			// cursor.
			this.layoutText(((ItemInfo2)this.cellItems.elementAt(this.mode)).getDescription(this.loaded) , 50 , 2*this.cellWidth);
		}else{
			ValueRecord item;
			// Two columns share one pending entry, so the index is row*2 + column/2. Row 1, column
			// 3 gives 2 + 1 = 3.
			ItemTemplate props = Resources.findEntry((item = (ValueRecord)GameCanvas.pendingItems.elementAt(((offsetY << 1)) + (offsetX/2))).level);
			String name = ItemInfo2.formatText(props.name ,strings[47]);
			layoutText(name + ItemInfo2.formatText(props.description ,strings[47]) , offsetX*50,(offsetY)*this.cellWidth);
		}
	}

	// Cursor positions accepted for each aim index
	private boolean matchesReservedKey(){
		// Each row holds the cursor values allowed for one aimX. aimX must be 0 to 4, or the
		// lookup throws.
		byte[][] table = {{4,5},{4,5},{4,5,6,7},{4,5},{4,5}};
		for(int i = 0; i  < table[Game.display.player.aimX].length; i++){
			if(cursor == table[Game.display.player.aimX][i])
				return true;
		}
		return false;
	}
	public final void addRangeCommands(int rangeBase ,boolean updateHandler){
		Vector menu = new Vector();
		for(int i = 0; i < 3; i++) {
			// Labels get the suffixes 1, 3 and 5.
			menu.addElement(new MenuItem(new StringBuffer(strings[48]).append(1 + (i << 1)).toString(), new SoundCommand( this , i, rangeBase , updateHandler)));
		}
		Game.hud.setItems(menu,2);
	}
	public final void addPlayerCommands(GameCanvas handler ,Sprite3 tmp ,int totalItems ,boolean refreshing){
		Vector menu = new Vector();
		if(refreshing) {
			menu.addElement(new MenuItem(strings[49],new PacketSendAction2(this,handler,totalItems)));
			menu.addElement(new MenuItem(strings[50]			,new EffectStep(this,tmp,totalItems)));
		} else {
			// When not refreshing, the packet is sent at once instead of offering the two choices.
			MessageSender.getInstance().sendFourFields(handler.cursorRow2 , (byte) 0, (byte) totalItems,(short)0);
		}
		Game.hud.setItems(menu,2);
	}
  
	private void setupCommands(){
		this.detailText = null;
		switch(Board.actionCodes[Board.actionIndex]){
			case 1:
				this.centerItem = new MenuItem("", new CallbackAdapter(this));
				break;
			case 2:   
				this.centerItem = new MenuItem("", new LaunchTask(this));
				break;
			case 3:
				// Each line is 12 px and 72 px are visible, so scroll range is (lines+1)*12 - 72,
				// floored at 0. For example, 9 stats give 48.
				Board.maxSpeed = (Game.display.player.getStatValue(this.cursor).length + 1)*12 - 72;
				if(Board.maxSpeed < 0) Board.maxSpeed = 0;
				this.centerItem = new MenuItem("", new GameCommand(this));
				break;
			case 4: 
				this.detailText = new String[17] ; 
				GameCanvas menu;
				this.detailText[0] = strings[51] + (menu = Game.display.player).name ; 
				this.detailText[1] = strings[52] + menu.health + strings[53] + menu.energy ; 
				this.detailText[2] = strings[54] + menu.mana + strings[55] + menu.maxMana ; 
				this.detailText[3] = strings[56] + menu.level + strings[55] + menu.experience ; 
				this.detailText[4] = strings[57] + menu.getKind() ; 
				this.detailText[5] = strings[58] + menu.attack ; 
				this.detailText[6] = strings[59] + menu.defense ; 
				this.detailText[7] = strings[60] + menu.gold ; 
				this.detailText[8] = strings[61] + menu.dodge ; 
				// pkPoints is shown as whole and tenth parts: 57 renders as 5, strings[63], 7.
				// Zero or negative shows strings[47] instead.
				this.detailText[9] = strings[62] + ((menu.pkPoints > 0 ? (menu.pkPoints/10) + strings[63]  + (menu.pkPoints%10) : strings[47] ) + strings[64]) ; 
				this.detailText[10] = strings[65] + menu.camera  ; 
				this.detailText[11] = strings[66] + menu.critical + strings[67] ; 
				this.detailText[12] = strings[68] + menu.hitRate + strings[67] ; 
				this.detailText[13] = strings[69] + menu.fireResist + strings[67] ; 
				this.detailText[14] = strings[70] + menu.direction + strings[67] ; 
				this.detailText[15] = strings[71] + menu.iceResist + strings[67] ; 
				this.detailText[16] = menu.label.equals("") ? strings[72] : menu .label   ; 
				// The count is one above the 17 detail lines, so 18.
				this.itemCount = this.detailText.length + 1 ; 
				this.clampScroll();
				break ; 
			case 5:
				this.centerItem = new MenuItem("", new RefreshAction11(this));
				break;
			case 6:
				this.centerItem = new MenuItem("", new ResetScreenAction(this));
				break;
			case 7:
				this.detailLines = new Vector();		
				Vector vec = ((Vector)GameWorld.rankings.elementAt(Game.display.player.aimX));

				byte actionType = Actor2.saveData[ ((ItemData)vec.elementAt(this.cursor)).type ] ;
				this.detailLines.addElement(strings[73] + ((ItemData)vec.elementAt(this.cursor)).name);
				if(actionType == -1) this.detailLines.addElement(strings[74] + ((ItemData)vec.elementAt(this.cursor)).id + strings[75]);
				 
				// The summary is wrapped to 130 px.
				String[] text = BitmapFont.fontMenu.wrapText(((ItemData)vec.elementAt(this.cursor)).text ,130);

				int s = text.length;
				for(int i = 0; i < s; i++){
					this.detailLines.addElement(text[i]);
				}
				this.setLayout(114,30,vec.size() , 1,23,20);
				// This uses the same 12 px per line and 72 px view. For example, 8 detail lines
				// give 24.
				if( (Board.maxSpeed = (this.detailLines.size())*12 - 72) < 0) Board.maxSpeed = 0;
				this.centerItem = new MenuItem("", new ItemInfoAction(this,vec));
				break;
			case 8:
				break;
			case 21:
			case 25:
				this.centerItem = new MenuItem("", new CursorMoveTask(this));
				break;
			case 22:
			case 23:
				this.centerItem = new MenuItem("", new RequestPageAction(this));
				break ;		
			case 26:
				break;
			case 27:
				break;
			case 28:
				this.moveCursor();
				break;
			case 29:
				break;
			case 30:
				break;
			case 31:
				this.centerItem = new MenuItem("", new ConditionalRemoveCommand(this));
				break;
			case 32:
				break;
			default:
				int selectedIndex = this.cursor + ( (Board.actionCodes[Board.actionIndex] == 0 ) ? 0*this.anchor :  0);
				this.centerItem = null;
				// While highlight is set, or when the cursor is past the last item, no command is
				// selected.
				if(!this.highlight && selectedIndex < this.items.size()) this.centerItem = (MenuItem)this.items.elementAt(selectedIndex);
				break;
		}
	}
	private void moveCursor(){
		int offsetX = this.cursor%this.columns;
		if(this.cursor/this.columns == 1) {
			// Row 1 is as wide as half the listA, at least 6. The column is clamped so the
			// cursor stays in row 1. For example, 15 listA give 7 columns, and column 9
			// becomes 6, so the cursor is 13.
			this.columns = this.listA.size()/2;
			if(this.columns < 6) this.columns = 6;
			if(offsetX >= this.columns) offsetX = this.columns - 1;
			
			this.cursor = this.columns + offsetX;
		} else if(this.cursor/this.columns == 2) {
			// Row 2 is as wide as the active task count, with a minimum of 6 columns.
			this.columns = this.activeTasks.size();
			if(this.columns < 6) this.columns = 6;
			if(offsetX >= this.columns) offsetX = this.columns - 1;
			this.cursor = 2*this.columns + offsetX;
		}
		this.clampScroll();
		// The layout may have shrunk, so horizontal scroll is clamped to maxScroll and lastX is
		// kept equal to it.
		if(this.lastY > Board.maxScroll) {
			this.lastY = this.lastX = Board.maxScroll;
		}
	}


   public final void buildCellMenu() {
      if (this.active2) {
         reset();
      } else {
         // 346 - 233 ^ 112 is 1, so this branch runs only on the last row.
         if (this.cursor / this.columns + (346 - 233 ^ 112) == this.itemCount) {
            Vector menu = new Vector();
            if (this.cursor % this.columns < this.cellItems.size()) {
               int found = 663 - 663;
               ItemInfo2 item = (ItemInfo2)this.cellItems.elementAt(this.cursor % this.columns);
               Vector inventory;
               int size = (inventory = Game.display.player.inventory).size();

               for(int i = 120 - 120; i < size; ++i) {
                  if (inventory.elementAt(i) instanceof ItemInfo2) {
                     ItemInfo2 other = (ItemInfo2)inventory.elementAt(i);
                     // Items are matched by amount, not by identity, and the first match is
                     // enough.
                     if (other.level == item.level) {
                        found = 763 - 460 ^ 302;
                        break;
                     }
                  }
               }

               // the first command is only offered while the player does not hold this item
               if (found == 0) {
                  menu.addElement(new MenuItem(strings[(426 - 20 ^ 0x3f) - (0x38d ^ 0x376) ^ 793 - 567], new CheckCapacityTask(this, item)));
               }

               menu.addElement(new MenuItem(strings[1658 - 760 - (574 - 200 ^ 227) ^ 1372 - 883], new PlaceItemAction(this, item)));
            } else {
               // Columns past the cell items count only sprites that still have stock (total -
               // used > 0) and are unlocked, in table order. Target 0 is therefore the first
               // available sprite, not sprites[0].
               int target = this.cursor % this.columns - this.cellItems.size();
               int position = 406 - 143 ^ 263;
               int length = GameCanvas.npcs.length;

               for(int i = 658 - 658; i < length; ++i) {
                  int index = i;
                  if (GameCanvas.npcs[i].total - GameCanvas.npcs[i].startIndex > 0 && GameCanvas.npcs[i].unlocked) {
                     int current = position;
                     if (position == target) {
                        menu.addElement(new MenuItem(strings[(46 ^ 542) - (574 ^ 986)], new ListenerAction(this, index)));
                        menu.addElement(new MenuItem(strings[(386 - 226 ^ 444) - (894 - 614)], new TileMoveTask(this, index, current)));
                        break;
                     }

                     ++position;
                  }
               }
            }

            Game.hud.setItems(menu, 536 - 212 ^ 327);
         } else {
            Vector menu = new Vector();
            Object obj = null;
            int col;
            // Columns 0 to 2 map to the inventory and columns from 3 up to the shop list, each
            // side three slots wide. With 7 columns, cursor 15 is row 2, column 1, inventory slot
            // 7.
            if ((col = this.cursor % this.columns) <= (982 ^ 980)) {
               int row;
               int slot = (row = this.cursor / this.columns) * (781 - 379 ^ 401) + col;
               Vector inventory = Game.display.player.inventory;
               if (slot < inventory.size()) {
                  obj = inventory.elementAt(slot);
                  menu.addElement(new MenuItem(strings[1053 - 938 ^ (0x321 ^ 0x37b)], new ShowItemDetailAction(this, inventory, slot, obj)));
               }
            } else {
               int row;
               // Shop slot 0 sits at column 3, so column 4 of row 1 is shop slot 4.
               int slot = (row = this.cursor / this.columns) * 3 + (col - (709 - 706));
               if (slot < Game.display.player.shopItems.size()) {
                  obj = Game.display.player.shopItems.elementAt(slot);
               }
            }

            if (obj != null) {
               int x = col * (435 - 417);
               int y = this.cursor / this.columns * (433 - 415);
               menu.addElement(new MenuItem(strings[(954 - 81 ^ 0xc7) - (0xc7 ^ 0x36d)], new UseItemAction(this, obj, x, y)));
            }

            Game.hud.setItems(menu, 311 - 58 ^ 254);
         }

      }
   }

   public final void onShow2() {
   }

   /**
    * Does nothing while there are no enemies. On the last page two commands are offered, otherwise
    * one.
    */
   public final void buildSelectionMenu() {
      if (Actor2.itemQueue.size() > 0) {
         Sprite3 player = Game.display.player;
         Vector menu = new Vector();
         if (player.currentPage == player.totalPages) {
            menu.addElement(new MenuItem(strings[455 - 362 ^ (0x1c9 ^ 0x1d9)], new MessageSendTask(this)));
            menu.addElement(new MenuItem(strings[1587 - 713 ^ (0x37d ^ 0x59)], new AudioPlayTask(this)));
         } else {
            menu.addElement(new MenuItem(strings[1480 - 523 - (1236 - 468 ^ 110)], new HudRefresher2(this)));
         }

         Game.hud.setItems(menu, 0x375 ^ 0x377);
      }
   }

   /**
    * Only dir -1 moves backwards; any other value moves forwards. Cursor values 0 to 11 are moved
    * through by a fixed table. Backwards: 4 goes to 0, 3 to 2, 2 to 1, and 6 to 11 go to 4.
    * Forwards: 0 goes to 2, 1 to 4, 2 to 3, and 3 or 4 enter the grid.
    */
   private void moveCursor(int dir, boolean toDefault) {
      if (dir == (0x93 ^ 0xffffff6c)) {
         // Coming back from any other layout lands on cursor 6 of a single row of five columns,
         // with every scroll value at 0.
         if (this.itemCount != (633 - 376 ^ 256)) {
            this.itemCount = 0x3e0 ^ 0x3e1;
            this.cursor = 0x1c ^ 0x1a;
            this.columns = 0x44 ^ 0x41;
            int origin = 310 - 307 ^ 3;
            scrollSpeedTarget = origin;
            lastX = origin;
            mapIndex = origin;
            lastY = origin;
            return;
         }

         if (this.cursor == (249 - 4 ^ 241)) {
            this.cursor = 265 - 265;
            return;
         }

         if (this.cursor == (0x249 ^ 0x24a)) {
            this.cursor = 110 - 108;
            return;
         }

         if (this.cursor == 2) {
            this.cursor = 310 - 309;
            return;
         }

         if (this.cursor >= (753 - 344 ^ 0x19f) && this.cursor < (439 - 224 ^ 0xdb)) {
            this.cursor = 306 - 255 ^ 55;
         }
      } else {
         if (this.cursor == 524 - 521 || this.cursor == 595 - 591) {
            if (!toDefault) {
               // The grid is as wide as the task list but never narrower than 6 columns. The
               // cursor starts on the first cell of row 4, the last of 5 rows.
               this.columns = activeTasks.size();
               if (this.columns < (517 - 454 ^ 57)) {
                  this.columns = 0x2ff ^ 0x2f9;
               }

               this.itemCount = 495 - 85 ^ 0x19f;
               this.cursor = (this.itemCount - (649 - 648)) * this.columns;
               // Columns are 20 pixels wide, minus the view width plus 8. For example, 10 columns
               // with a view width of 120 give 200 - 112 = 88. A negative result means everything fits, so
               // it becomes 0.
               maxScroll = this.columns * (0x2e8 ^ 0x2fc) - (this.viewWidth - (207 - 199));
               if (maxScroll < 0) {
                  maxScroll = 905 - 473 ^ 432;
               }

               int origin = 86 - 86;
               scrollSpeedTarget = origin;
               lastX = origin;
               mapIndex = origin;
               lastY = origin;
            } else {
               this.cursor = 0x209 ^ 0x20f;
               this.columns = 775 - 769;
               int origin = 0x384 ^ 0x384;
               scrollSpeedTarget = origin;
               lastX = origin;
               mapIndex = origin;
               lastY = origin;
            }

            return;
         }

         if (this.cursor == (502 - 479 ^ 21)) {
            this.cursor = 149 - 146;
            return;
         }

         if (this.cursor == 0) {
            this.cursor = 468 - 363 ^ 107;
            return;
         }

         if (this.cursor == (292 - 46 ^ 247)) {
            this.cursor = 593 - 589;
            return;
         }

         // Cursor 6 to 11 moving forwards hands over to scroll(-1).
         if (this.cursor >= (422 - 309 ^ 119) && this.cursor < (0x44 ^ 0x48)) {
            this.scroll(286 - 297 ^ 10);
         }
      }

   }

   /**
    * Returns true only when the move crosses between column 2 and column 3 (column 2 with dir 1,
    * or column 3 with dir -1). Each side then keeps its own vertical offset: the current mapIndex
    * is parked in level, and the offset saved for the other side is restored.
    */
   private boolean adjustPage(int dir) {
      int prev = mapIndex;
      int curr = 0x16a ^ 0x16a;
      int size;
      if (actionCodes[actionIndex] == (0x394 ^ 0x382)) {
         size = Actor2.equipList.size();
      } else {
         size = this.items2.size();
      }

      // Rows are three cells wide: count / 3 + 1, but at least 5 rows. 13 items give 5 rows; 16
      // give 6.
      if (this.cellItems.size() + GameCanvas.ownedItems.size() < size) {
         this.itemCount = size / (528 - 272 ^ 0x103) + (278 - 185 ^ 0x5c);
      } else {
         this.itemCount = (this.cellItems.size() + GameCanvas.ownedItems.size()) / (952 - 949) + (0x20a ^ 0x20b);
      }

      if (this.itemCount < 978 - 973) {
         this.itemCount = 0x2a7 ^ 0x2a2;
      }

      if (this.cursor % this.columns == (736 - 373 ^ 0x169) && dir == (265 - 11 ^ 0xff) || this.cursor % this.columns == 226 - 223 && dir == (-168 - 160 ^ 0x147)) {
         if (dir == (-362 - 17 ^ 0x17a)) {
            maxScrollX = ((this.cellItems.size() + GameCanvas.ownedItems.size()) / (50 ^ 49) + (876 - 394 ^ 0x1e3)) * this.cellWidth - this.viewHeight;
         } else {
            maxScrollX = (size / (0x3a0 ^ 0x3a3) + (462 - 461)) * this.cellWidth - this.viewHeight;
         }

         if (maxScrollX < 0) {
            maxScrollX = 284 - 138 ^ 146;
         }

         // Keeps the cursor the same number of rows below the top visible row across the offset
         // swap.
         int rowOffset = this.cursor / this.columns - mapIndex / this.cellWidth;
         // Target and position are both set, so the switch jumps instead of easing.
         mapIndex = scrollSpeedTarget = this.level;
         this.cursor = (mapIndex / this.cellWidth + rowOffset) * this.columns + this.cursor % this.columns;
         this.level = prev;
         return (582 - 357 ^ 36) != 0;
      } else {
         maxScrollX = this.itemCount * this.cellWidth - this.viewHeight;
         if (maxScrollX < 0) {
            maxScrollX = 335 - 335;
         }

         return 813 - 813 != 0;
      }
   }

   /**
    * The column is read relative to the horizontal scroll at 18 pixels per column, so the cursor
    * keeps its on-screen column. It is clamped to the new width, and all scroll values restart at
    * 0.
    */
   private void stepRow(int dir) {
      int col;
      if ((col = this.cursor % this.columns - lastY / (398 - 380)) < 0) {
         col = 552 - 201 ^ 343;
      }

      int row = this.cursor / this.columns;
      // On the second-to-last row with dir 1, the row widens to the cell items plus the available
      // sprites, with at least 6 columns.
      if (this.cursor / this.columns + (284 - 282) == this.itemCount && dir == (0x69 ^ 0x68)) {
         int count = 0x8d ^ 0x8d;

         for(int i = 0x14e ^ 0x14e; i < GameCanvas.npcs.length; ++i) {
            if (GameCanvas.npcs[i].total - GameCanvas.npcs[i].startIndex > 0 && GameCanvas.npcs[i].unlocked) {
               ++count;
            }
         }

         this.columns = this.cellItems.size() + count;
         if (this.columns < 202 - 196) {
            this.columns = 701 - 695;
         }

         maxScroll = this.columns * (235 - 168 ^ 0x51) - this.viewWidth;
      } else {
         this.columns = 107 - 101;
         maxScroll = 0x23a ^ 0x23a;
      }

      if (col >= this.columns) {
         col = this.columns - (0x49 ^ 0x48);
      }

      this.cursor = row * this.columns + col;
      int origin = 288 - 288;
      scrollSpeedTarget = origin;
      lastX = origin;
      mapIndex = origin;
      lastY = origin;
   }

   /**
    * Same as stepRow, but with 20-pixel columns. The wide row applies only from row 3; otherwise
    * there are 3 columns.
    */
   private void stepColumn(int dir) {
      int col;
      if ((col = this.cursor % this.columns - lastY / (168 - 149 ^ 7)) < 0) {
         col = 94 - 94;
      }

      int row;
      if ((row = this.cursor / this.columns) + (497 - 495) == 350 - 345 && dir == 349 - 348) {
         this.columns = this.cellItems.size() + activeTasks.size();
         if (this.columns < (0x1b1 ^ 0x1b7)) {
            this.columns = 505 - 296 ^ 0xd7;
         }

         maxScroll = this.columns * (456 - 436) - this.viewWidth + (0x4c ^ 0x4a);
         if (maxScroll < 0) {
            maxScroll = 721 - 434 ^ 0x11f;
         }
      } else {
         this.columns = 424 - 421;
         maxScroll = 314 - 308 ^ 6;
      }

      if (col >= this.columns) {
         col = this.columns - (302 - 271 ^ 0x1e);
      }

      this.cursor = row * this.columns + col;
      int origin = 67 - 67;
      scrollSpeedTarget = origin;
      lastX = origin;
      mapIndex = origin;
      lastY = origin;
   }

   /**
    * Runs once per frame. Each scroll pair eases with a fixed-point spring: velocity gains 4 times
    * the remaining distance, the position moves by velocity >> 4, and & 15 keeps the remainder.
    * Because >> floors and & 15 is never negative, velocity equals 16 * (velocity >> 4) +
    * (velocity & 15) for negative values too, so no step is lost. For example, distance 3 gives
    * velocity 12 with no move, then 24, which moves 1 and leaves 8.
    */
   public final void onExit() {
      Game.display.onExit();
      // ease the scroll positions towards their targets
      if (mapIndex != scrollSpeedTarget) {
         scrollAccX = scrollSpeedTarget - mapIndex << 42 - 40;
         scrollVelX += scrollAccX;
         mapIndex += scrollVelX >> 552 - 548;
         scrollVelX &= 496 - 82 ^ 0x191;
      }

      if (lastY != lastX) {
         scrollAccPosY = lastX - lastY << 806 - 804;
         scrollVelPosY += scrollAccPosY;
         lastY += scrollVelPosY >> 930 - 926;
         scrollVelPosY &= 909 - 894;
      }

      // The view may overshoot past 0 or maxScrollX. It springs back once within 15 or 10 pixels
      // of the target.
      if (Math.abs(scrollSpeedTarget - mapIndex) < 1008 - 993 && mapIndex < 0) {
         scrollSpeedTarget = 605 - 605;
      }

      if (Math.abs(scrollSpeedTarget - mapIndex) < 392 - 382 && mapIndex > maxScrollX) {
         scrollSpeedTarget = maxScrollX;
      }

      // fadeLevel halves towards 0 each frame and snaps to 0 at magnitude 1 or less: 10, 5, 3,
      // 2, then 0.
      if ((0xed ^ 0xed) != fadeLevel && GeometryMath.abs(fadeLevel += ((668 - 233 ^ 435) - fadeLevel) / (0x366 ^ 0x364)) <= (683 - 278 ^ 0x194)) {
         fadeLevel = 790 - 790;
      }

      if (scrollY != currentSpeed) {
         scrollAccY = currentSpeed - scrollY << 490 - 488;
         scrollVelY += scrollAccY;
         scrollY += scrollVelY >> (713 - 334 ^ 0x17f);
         scrollVelY &= 0x18f ^ 0x180;
      }

      // Advances only on ticks that are a multiple of weaponType. Past the last entry of row 0
      // (prevState 3) or row 1, the frame wraps to 0.
      if (actionCodes[actionIndex] == (625 - 486 ^ 148) && actors != null && actors.frameImage != null && Game.tickCount % actors.slot == 0) {
         this.animFrame += 0x3da ^ 0x3db;
         if (this.animFrame > this.cellGrid[actors.prevState == (0x1c2 ^ 0x1c1) ? 310 - 310 : 96 ^ 97].length - (283 - 188 ^ 0x5e)) {
            this.animFrame = 554 - 260 ^ 0x126;
         }
      }

      if (Game.hud.enabled) {
         reset();
      }

      // Gold minus one, never below 0.
      if (actionCodes[actionIndex] == 0 && this.items != null && this.items.size() > 0) {
         this.scrollHint = Game.display.player.gold - (533 - 293 ^ 0xf1);
         if (this.scrollHint <= 0) {
            this.scrollHint = 671 - 671;
         }

         this.maxPos = this.items.size() % this.anchor;
         this.boundPos = this.items.size();
      }

   }

   /**
    * Paint order matters: scene, panel and status first, then the title strip, the clipped grid,
    * the cursor cell and the cell contents, with the overlay on top.
    */
   public final void paint(Graphics canvas) {
      Game.display.paint(canvas);
      canvas.translate(this.offsetX, this.offsetY);
      Resources.drawFrame(canvas, 291 - 301, 0x116 ^ 0xfffffee0);
      if (this.active) {
         int textY = 1104 - 965;
         // Status text sits at y 126 below screen mode 196, and at 139 otherwise.
         if (Game.screenHeight < (873 - 362 ^ 0x13b)) {
            textY = 0x39a ^ 0x3e4;
         }

         BitmapFont.fontFrames[726 - 726].drawString(canvas, new StringBuffer(String.valueOf(Game.display.player.health)).append(strings[(1062 - 484 ^ 0x5c) - (1039 - 588) ^ (0x198 ^ 0x193)]).toString(), 0x48 ^ 0x32, textY, 740 - 397 ^ 0x156);
         BitmapFont.fontFrames[919 - 489 ^ 0x1af].drawString(canvas, new StringBuffer(String.valueOf(Game.display.player.mana)).append(strings[1273 - 422 ^ 0x132 ^ (0x38b ^ 0x1bb)]).toString(), 116 - 111, textY, 656 ^ 656);
         // Stamina is shown only when it is 0 or more.
         if (Game.display.player.stamina > (0x3c7 ^ 0xfffffc38)) {
            if (Game.screenHeight > 914 - 724) {
               BitmapFont.fontFrames[783 ^ 782].drawString(canvas, new StringBuffer(String.valueOf(Game.display.player.stamina)).append(strings[(0x173 ^ 0x12) - (600 - 275) ^ (207 - 122 ^ 0x1b)]).toString(), 263 - 33 ^ 0xd9, 1117 - 987, 543 ^ 541);
            } else {
               BitmapFont.fontFrames[82 - 9 ^ 0x48].drawString(canvas, new StringBuffer(String.valueOf(Game.display.player.stamina)).append(strings[721 - 50 - (662 - 445 ^ 0x1ee) ^ 1309 - 995]).toString(), 668 - 663, 986 - 958, 0x3b6 ^ 0x3b6);
            }
         }
      }

      canvas.drawImage(Resources.grayImage, (377 - 371 ^ 0) - shakeY, 841 - 823, 0x241 ^ 0x242);
      canvas.drawRegion(Resources.grayImage, 7 ^ 7, 0x228 ^ 0x228, 254 - 11 ^ 0xf8, 624 - 241 ^ 0x178, 0xdd ^ 0xdf, (662 - 437 ^ 0x9b) + shakeX, 458 - 97 ^ 0x17a, 281 - 111 ^ 0xa9);
      // Shake offsets drop by one per painted frame until they reach 0.
      if (shakeY > 0) {
         shakeY -= 570 - 490 ^ 0x51;
      }

      if (shakeX > 0) {
         shakeX -= 0x20f ^ 0x20e;
      }

      canvas.setColor(7962433 - 968);
      canvas.fillRect(621 - 227 ^ 0x19f, 622 - 144 ^ 0x1d5, 959 - 871, 189 - 173);
      canvas.fillRect(0x148 ^ 0x15c, 0x235 ^ 0x239, 0x141 ^ 0x11b, 654 - 640);
      canvas.setColor(this.highlight ? 31251 - 640 : 2369483 - 935);
      canvas.fillRect(227 - 206, 626 - 614, 309 - 55 ^ 0xa6, 477 - 463);
      canvas.setClip(0x1a3 ^ 0x1b6, 556 - 545, 0x2ab ^ 0x2f3, 622 - 303 ^ 0x12f);
      canvas.translate(-fadeLevel, 450 - 133 ^ 0x13d);
      int width;
      // A title wider than 88 pixels swings sideways. labelX reverses once its magnitude exceeds
      // (width - 88) / 2 + 5, which is 21 for a 120-pixel title.
      if ((width = BitmapFont.fontVariants[849 - 849].measureWidth(this.title)) > (615 - 325 ^ 0x17a)) {
         this.labelX -= this.labelDir;
         if (GeometryMath.abs(this.labelX) > (width - (0x29c ^ 0x2c4)) / (0x242 ^ 0x240) + (0x140 ^ 0x145)) {
            this.labelDir = -this.labelDir;
         }
      }

      BitmapFont.fontVariants[693 - 693].drawString(canvas, this.title, (0x127 ^ 0x165) + this.labelX, 0x128 ^ 0x124, 217 - 145 ^ 74);
      if (fadeLevel != 0) {
         BitmapFont.fontVariants[663 - 663].drawString(canvas, this.subtitle, (0x35f ^ 0x31d) + (567 - 270 ^ 0x14d) * shakeStep, 0xc2 ^ 0xce, 0x30c ^ 0x30e);
      }

      canvas.translate(fadeLevel, 529 - 529);
      canvas.translate(this.frameCounter, this.frameStep);
      canvas.setClip(0x270 ^ 0xfffffdec, 47 - 147, 1297 - 997, 425 - 226 ^ 491);
      // The clip covers exactly five rows of the grid, plus one pixel for the right and bottom
      // border lines.
      canvas.setClip(262 - 262, 58 ^ 58, this.columns * this.cellWidth + (793 - 792), (593 - 144 ^ 0x1c4) * this.cellHeight + (0x3e4 ^ 0x3e5));
      canvas.translate(43 - 43, -mapIndex);
      int firstRow;
      // Only rows from mapIndex / cellHeight through the view width are drawn. Under action code
      // 0 the drawing stops at anchor.
      if ((firstRow = mapIndex / this.cellHeight) < 0) {
         firstRow = 272 - 135 ^ 0x89;
      }

      int lastRow = firstRow + this.viewWidth / this.cellHeight;
      if (actionCodes[actionIndex] == 0 && lastRow > this.anchor) {
         lastRow = this.anchor;
      }

      label72:
      for(int row = firstRow; row < lastRow; ++row) {
         int col = 0x161 ^ 0x161;

         while(true) {
            if (col >= this.columns) {
               continue label72;
            }

            int left = col * this.cellWidth;
            int top = row * this.cellHeight;
            int x = left;
            Graphics g;
            (g = canvas).setColor(6513432 - 37 ^ 0x190);
            g.drawRect(x, top, this.cellWidth, this.cellHeight);
            g.setColor(0x219 ^ 0x84809b);
            // The inner frame is inset by one pixel on each side, as is the cursor fill below it.
            g.drawRect(x + (277 - 155 ^ 0x7b), top + (407 ^ 406), this.cellWidth - (815 - 441 ^ 0x174), this.cellHeight - (601 - 599));
            ++col;
         }
      }

      if (!this.highlight) {
         canvas.setColor(10595832 - 42);
         canvas.fillRect(this.cursor % this.columns * this.cellWidth + (223 ^ 222), this.cursor / this.columns * this.cellHeight + (327 - 326), this.cellWidth - (359 - 357), this.cellHeight - (473 - 471));
      }

      this.paintGrid(canvas);
      if (this.active2) {
         Game.dimScreen(canvas);
         this.paintBox(canvas);
      }

      super.paint(canvas);
   }

   private int countEmptySlots() {
      int count = 0x287 ^ 0xfffffd78;

      for(int i = 709 - 345 ^ 364; i < this.buttons.length; ++i) {
         if (this.buttons[i] == null) {
            ++count;
         }
      }

      return count;
   }

   /**
    * Rebuilds the task row: at least 6 columns and 5 rows, with the cursor kept on the last row,
    * from 4 * columns to 5 * columns - 1. dir -1 puts it on that row's first cell and zeroes all
    * scroll values; any other dir pulls it back by 5 and clamps it.
    */
   public final void scroll(int dir) {
      this.columns = decorations.size() + activeTasks.size();
      if (this.columns < (738 - 359 ^ 0x17d)) {
         this.columns = 0x10d ^ 0x10b;
      }

      this.itemCount = 0x32d ^ 0x328;
      if (dir == (379 - 388 ^ 8)) {
         this.cursor = (this.itemCount - (220 - 219)) * this.columns;
      } else {
         this.cursor -= this.itemCount;
         if (this.cursor > this.itemCount * this.columns - (872 - 871)) {
            this.cursor = this.itemCount * this.columns - (597 - 466 ^ 0x82);
         }

         if (this.cursor < (this.itemCount - (204 - 167 ^ 0x24)) * this.columns) {
            this.cursor = (this.itemCount - (837 - 836)) * this.columns;
         }

         // Centres the cursor column in the view width, clamped to 0 through maxScroll. lastY is
         // set as well, so the view jumps instead of easing.
         if ((lastX = this.cursor % this.columns * this.cellWidth - this.viewWidth / (544 - 542)) < 0) {
            lastX = 0xc6 ^ 0xc6;
         }

         if (lastX > maxScroll) {
            lastX = maxScroll;
         }

         lastY = lastX;
      }

      // 20 pixels per column, plus 8 beyond the view width; 0 when every column fits.
      maxScroll = this.columns * (452 - 432) - (this.viewWidth - (666 - 289 ^ 0x171));
      if (maxScroll < 0) {
         maxScroll = 413 - 211 ^ 0xca;
      }

      if (dir == (415 - 443 ^ 0x1b)) {
         int origin = 679 - 679;
         scrollSpeedTarget = origin;
         lastX = origin;
         mapIndex = origin;
         lastY = origin;
      }

   }

   /**
    * The decoration is picked by the cursor column alone. It is shown at x = column * 20 + 4, y =
    * 86.
    */
   public final void openCurrent() {
      showUnitDetail((ItemInfo2)this.decorations.elementAt(this.cursor % this.columns), 117 - 117 != 0, this.cursor % this.columns * (558 - 538) + (0x354 ^ 0x350), 0x13f ^ 0x169);
   }




    
    public static void applyLabels(Board board, String[] obj)
    {
        board.detailText = null;
    }
    
    public static void applyItems(Board board, Vector obj)
    {
        board.savedItems = null;
    }
    
    public static void buildCommands(Board board)
    {
        Board self = board;
        Vector vector = new Vector();
        // Row and column of the cursor. Rows other than 4 map two columns per pending slot: cursor
        // 16 with 7 columns gives i=2, j=2, k=5.
        int i = self.cursor / self.columns;
        int j = self.cursor % self.columns;
        int k = (i << 1) + j / 2;
        // Row 4 indexes cellItems by column. Other rows index GameCanvas.pendingItems by k, and column 1
        // depends on mode instead. mode -1 means nothing is held, and executeAction sets it after
        // clearing pending.
        if(i == 4 && (self.mode == -1 || j >= self.cellItems.size()) || i != 4
                && (j == 1 && self.mode != -1 || j != 1 && k < GameCanvas.pendingItems.size()))
        {
            vector.addElement(new MenuItem(i != 4 ? strings[44] : strings[43], new InventoryAction(self, i, j)));
        }
        if(i == 4 || j != 1 && k < GameCanvas.pendingItems.size() || self.mode != -1 && j == 1)
        {
            vector.addElement(new MenuItem(strings[4], new WorkerTask(self)));
        }
        Game.hud.setItems(vector, 3);
    }

    public static void buildPageCommands(Board board)
    {
        Board self = board;
        Vector vector = new Vector();
        // With itemCount 1 the cursor indexes listA directly, and collisionBoxes gives the detail
        // position. Otherwise the column indexes activeTasks, placed at column*20+4, y 86 (column
        // 3 gives x 64).
        if(self.itemCount == 1)
        {
            if(self.cursor < self.listA.size())
            {
                ValueRecord slot = (ValueRecord)self.listA.elementAt(self.cursor);
                vector.addElement(new MenuItem(strings[44], new RemoveItemTask(self, slot)));
                ItemRecord itemid;
                (itemid = new ItemRecord()).index = slot.level;
                vector.addElement(self.createItemCommand(itemid, self.collisionBoxes[self.cursor][0], self.collisionBoxes[self.cursor][1]));
            }
        } else
        if(self.cursor % self.columns < self.activeTasks.size())
        {
            ItemRecord itemid1 = (ItemRecord)self.activeTasks.elementAt(self.cursor % self.columns);
            vector.addElement(new MenuItem(strings[43], new ParticleSpawner(self, itemid1)));
            vector.addElement(self.createItemCommand(itemid1, self.cursor % self.columns * 20 + 4, 86));
        }
        Game.hud.setItems(vector, 2);
    }

    public static void refreshMenu(Board board)
    {
        board.buildMenu();
    }

    private void buildMenu()
    {
        // No menu while the text box is open. The box is closed by a second layoutText call.
        if(active2)
            return;
        Vector vector = new Vector();
        if(itemCount != 1)
        {
            // Decorations fill the first columns and activeTasks follow, so the task index is
            // offset by decorations.size(). The >= 0 checks matter because % keeps the sign of a
            // negative cursor.
            if(cursor % columns >= 0 && cursor % columns < decorations.size())
            {
                ItemInfo2 item = (ItemInfo2)decorations.elementAt(cursor % columns);
                if(countEmptySlots() > -1)
                    vector.addElement(new MenuItem(strings[43], new MoveItemAction(this, item)));
                vector.addElement(new MenuItem(strings[83], new MenuCloseTask(this)));
            } else
            if((cursor - decorations.size()) % columns >= 0 && (cursor - decorations.size()) % columns < activeTasks.size())
            {
                ItemRecord itemid = (ItemRecord)activeTasks.elementAt((cursor - decorations.size()) % columns);
                vector.addElement(new MenuItem(strings[43], new QueueUpdater(this, itemid)));
                vector.addElement(createItemCommand(itemid, cursor % columns * 20 + 4, 86));
            }
        } else
        if(cursor > 5)
        {
            ItemRecord itemid1;
            if(cursor % 6 >= 0 && cursor % 6 < listA.size()
                    && (itemid1 = (ItemRecord)listA.elementAt(cursor % 6)) != null)
                vector.addElement(new MenuItem(strings[44], new QueueUpdater(this, itemid1)));
        } else
        {
            ItemInfo2 item1;
            if(cursor >= 0 && cursor < buttons.length && (item1 = buttons[cursor]) != null)
                vector.addElement(new MenuItem(strings[44], new QueueAddAction(this, item1)));
        }
        Game.hud.setItems(vector, 2);
    }

    /**
     * true counts occupied buttons. false sums the stack counts in listA.
     */
    public final int countItems(boolean flag)
    {
        int i = 0;
        if(flag)
        {
            for(int j = 0; j < buttons.length; j++)
            {
                if(buttons[j] == null)
                    continue;
                i++;
            }

            return i;
        } else
        {
            int k = listA.size();
            for(int l = 0; l < k; l++)
            {
                ItemRecord itemid1 = (ItemRecord)listA.elementAt(l);
                i += itemid1.count;
            }

            return i;
        }
    }

    // Swaps the characters 194 and 212 for 226 and 244 in the selected entry's text.
    private static String readText(int i)
    {
        // Returns "" when the requested entry is null or i is not 0..2. A failing text() yields ""
        // for the secondary entry and prints a trace for the tertiary.
        String s = "";
        if(i == 0 && GameWorld.panelA != null)
        {
            String s1 = GameWorld.panelA.describe();
            s = s1.replace((char)194, (char)226);
            s = s.replace((char)212, (char)244);
        }
        if(GameWorld.panelB != null && i == 1)
            try
            {
                String s2 = GameWorld.panelB.describe();
                s = s2.replace((char)194, (char)226);
                s = s.replace((char)212, (char)244);
            }
            catch(Exception e) { }
        if(GameWorld.panelC != null && i == 2)
            try
            {
                String s3 = GameWorld.panelC.describe();
                s = s3.replace((char)194, (char)226);
                s = s.replace((char)212, (char)244);
            }
            catch(Exception exception)
            {
                exception.printStackTrace();
            }
        return s;
    }

    private void paintBox(Graphics g)
    {
        g.setColor(0x645f);
        // The height includes lineScroll*15. lineScroll starts negative and rises by one per
        // paint, so a 4-line box starts 45 px short and reaches full size after 3 frames.
        g.fillRect(boxX, boxY, boxWidth, boxHeight + lineScroll * 15);
        g.setColor(0xfff640);
        g.drawRect(boxX, boxY, boxWidth - 1, boxHeight - 1 + lineScroll * 15);
        int i = 0;
        // The clip sits 2 px above the bottom edge so text never covers the border. The translate
        // scrolls the content up by scrollY.
        g.setClip(boxX, boxY, boxWidth, boxHeight + lineScroll * 15 - 2);
        g.translate(0, -scrollY);
        // Only the lines revealed so far are drawn.
        for(int k = 0; k < lines.length + lineScroll; k++)
        {
            // The socket icon row goes before the second line and pushes later lines down 18 px.
            if(k == 1 && iconBytes != null && iconBytes.length > 0)
            {
                for(int l = 0; l < iconBytes.length; l++)
                {
                    g.drawImage(Resources.menuImage, boxX + 12 + l * 20, boxY + 12 + i, 3);
                    // -1 marks an empty socket
                    if(iconBytes[l] != -1)
                        Resources.drawSpriteMedium(g, iconBytes[l], boxX + 12 + l * 20, boxY + 12 + i);
                }

                i += 18;
            }
            if(lines[k].equals(""))
                continue;
            // a leading digit selects the font and is not drawn
            int j1 = (byte)(lines[k].charAt(0) - '0');
            int i1 = 1;
            char c = lines[k].charAt(0);
            if(c < '0' || c > '9')
            {
                j1 = 0;
                i1 = 0;
            }
            // Font indices of 6 and above fall back to font 0.
            BitmapFont.fontVariants[j1 >= 6 ? 0 : j1].drawString(g, lines[k].substring(i1), boxX + 4, boxY + 4 + i, 0);
            i += 15;
        }

        if(lineScroll < 0)
            lineScroll++;
    }

    private void paintGrid(Graphics g)
    {
        try
        {
            // First visible index is the first row scrolled into view: mapIndex 45, cellHeight 20,
            // columns 7 gives row 2, index 14. itemCount rows are drawn from there.
            int i = mapIndex / cellHeight * columns;
            if(i < 0)
                i = 0;
            int j = i + columns * itemCount;
            if(j > anchor)
                j = anchor;
            if(anchor > boundPos)
                j = maxPos;
            for(int k = i; k < j; k++)
            {
                MenuItem baseaction;
                if(k < items.size() && (baseaction = (MenuItem)items.elementAt(k)) != null)
                    baseaction.paint(g, k % columns * cellWidth + cellWidth / 2, k / columns * cellHeight + cellHeight / 2);
            }

        }
        catch(Exception exception) { }
    }

    public final void reset()
    {
        active2 = false;
        iconBytes = null;
    }

    // Opens the text box on the first call and closes it on the next one.
    private void layoutText(String s, int i, int j)
    {
        if(!active2)
        {
            active2 = true;
            String s1 = s.replace((char)194, (char)226);
            boxWidth = 125;
            // Centres the box on the given point plus offsets, then shifts it left by lastY.
            boxX = i + offsetX + frameCounter - boxWidth / 2 + 9;
            boxY = j + offsetY + frameStep + 18;
            lines = BitmapFont.fontCaps.wrapText(s1, boxWidth - 10);
            boxHeight = lines.length * 15 + 8 + (iconBytes != null ? 16 : 0);
            boxX -= Board.lastY;
            // Keeps the box on screen horizontally: the right edge stays 1 px inside and the left
            // edge is held at -1.
            if(1 + boxX + boxWidth > Game.screenWidth)
                boxX = Game.screenWidth - boxWidth - 1;
            else
            if(1 + boxX < 0)
                boxX = -1;
            boxY -= mapIndex;
            // The grow-in animation is only armed when no earlier one is pending.
            if(lineScroll == 0)
                lineScroll = -(lines.length - 1);
            scrollY = currentSpeed = 0;
            maxSpeed = 0;
            // Height is capped at 100 and the excess becomes the scroll range: 10 lines and no
            // icons give 158, so maxSpeed is 58.
            if(boxHeight > 100)
            {
                if((maxSpeed = boxHeight - 100) < 0)
                    maxSpeed = 0;
                boxHeight = 100;
            }
            // The bottom stays at least 20 px above the screen bottom.
            if(boxY + boxHeight > Game.screenHeight - 20)
                boxY = Game.screenHeight - 20 - boxHeight;
        } else
        {
            // The second call closes the box and drops the socket icons.
            lineScroll = 0;
            reset();
        }
    }

    private Vector buildEntries2()
    {
        Vector vector = new Vector();
        int i = 0;
        int j = cellItems.size();
        for(int k = 0; k < j; k++)
        {
            int j1 = i;
            ItemInfo2 item = (ItemInfo2)cellItems.elementAt(k);
            vector.addElement(new HighlightedWidget(this, "", new TileRenderTask(this, item, j1), item));
            i++;
        }

        return vector;
    }

    public final void showUnitName(short word0, int i, int j)
    {
        ItemTemplate statblock;
        String s = ItemInfo2.formatText((statblock = Resources.findEntry(word0)).name, strings[47]);
        s = s + ItemInfo2.formatText(statblock.description, strings[47]);
        if(loaded)
            s = s + ItemInfo2.formatText((new StringBuffer(strings[84])).append(statblock.count / 5).toString(), strings[47]);
        layoutText(s, i, j);
    }

    public final void showShopEntry(ValueRecord slot, int i, int j)
    {
        ItemTemplate statblock;
        String s = ItemInfo2.formatText((statblock = Resources.findEntry(slot.level)).name, strings[47]);
        s = s + ItemInfo2.formatText(statblock.description, strings[47]);
        if(loaded)
            s = s + ItemInfo2.formatText((new StringBuffer(strings[85])).append(slot.value).toString(), strings[47]);
        layoutText(s, i, j);
    }

    private void showUnitDetail(ItemInfo2 item, boolean flag, int i, int j)
    {
        // iconBytes must be set before layoutText, which adds 16 px to the box height when icons
        // exist.
        iconBytes = null;
        if(item.modB > 0)
        {
            iconBytes = new byte[item.modB];
            for(int l = 0; l < item.modB; l++)
                iconBytes[l] = -1;

            int k1 = 0;
            for(int i1 = 0; i1 < item.subItems.size(); i1++)
            {
                ItemEffect2 codeentry;
                // Only the first effect of kind 3 fills the sockets, writing its flag into the
                // first item.modA slots. This needs item.modA <= item.modB and a value
                // of at least 10.
                if((codeentry = (ItemEffect2)item.subItems.elementAt(i1)).getLevel(false) == 3)
                {
                    for(int k2 = 0; k2 < item.modA; k2++)
                    {
                        iconBytes[k1] = Resources.byteData[codeentry.getId() - 10];
                        k1 = (byte)(k1 + 1);
                    }

                    break;
                }
            }

        }
        layoutText(item.getDescription(flag), i, j);
        // hasExtra is set before sending, so the packet goes out only the first time an item's
        // detail is shown.
        if(!item.hasExtra)
        {
            item.hasExtra = true;
            MessageSender.getInstance().sendTwoBytesN(item.level, actors == null ? Game.display.player.cursorRow2 : actors.cursorRow2);
        }
    }

    private void listUnits(Vector vector, int i)
    {
        items.removeAllElements();
        int j = 0;
        int k = vector.size();
        for(int l = 0; l < k; l++)
        {
            ItemInfo2 item1 = (ItemInfo2)Game.display.enemies.elementAt(l);
            // i of -1 matches every unit. j1 is the position in the filtered list.
            if(Resources.findSpriteByMark(item1.templateId).originX == i || i == -1)
            {
                int j1 = j;
                j++;
                items.addElement(new PaintableButton(this, "", new PlaceItemIndexAction(this, item1, j1), item1));
            }
        }

    }

    private void setPageAction(int i)
    {
        leftItem = new MenuItem(strings[37], new TileInfoAction(this, i));
    }

    private void listSlots(Vector vector)
    {
        items.removeAllElements();
        int i = vector.size();
        for(int j = 0; j < i; j++)
        {
            ItemTemplate statblock = (ItemTemplate)vector.elementAt(j);
            // k is the index in the source vector, so inactive entries leave gaps in the
            // numbering.
            int k = j;
            if(statblock.isUnique)
                items.addElement(new DrawableMenuItem(this, "", new HudTextAction(this, statblock, k), statblock));
        }

    }

    private void listAllUnits()
    {
        items.removeAllElements();
        int i = Game.display.enemies.size();
        for(int j = 0; j < i; j++)
        {
            ItemInfo2 item = (ItemInfo2)Game.display.enemies.elementAt(j);
            items.addElement(new ItemIconWidget(this, "", new PlaceItemAction(this, item), item));
        }

    }

    public final void executeAction()
    {
        // Pending entries are sent and cleared before the action code is handled. The code chooses
        // the packet format.
        if(entries.size() > 0)
        {
            if(actionCodes[actionIndex] == 10)
                MessageSender.getInstance().sendTotalCounts(entries);
            else
            if(actionCodes[actionIndex] == 19)
                MessageSender.getInstance().sendItemIdPairs(entries);
            else
                MessageSender.getInstance().sendItemList(entries);
            entries.removeAllElements();
        }
        if(actionCodes[actionIndex] == 21 || actionCodes[actionIndex] == 25)
        {
            // 21 flushes the byte immediately; 25 queues it unflushed.
            if(actionCodes[actionIndex] == 21)
                MessageSender.getInstance().sendByteFlush(-1);
            else
                MessageSender.getInstance().sendByteNoFlush(-1);
            int size = GameCanvas.pendingItems.size();
            for(int i = 0; i < size; i++)
            {
                ValueRecord slot = (ValueRecord)GameCanvas.pendingItems.elementAt(i);
                ItemRecord itemid;
                if((itemid = ItemRecord.findByIndex(slot.level)) != null)
                {
                    itemid.count++;
                }
            }

            GameCanvas.pendingItems.removeAllElements();
            Game.display.player.mapLayer = null;
            mode = -1;
        } else
        if(actionCodes[actionIndex] == 22)
            Game.display.network.sendFlush();
        else
        if(actionCodes[actionIndex] == 8)
        {
            Game.display.network.sendConstShortB((int)Game.display.player.cursorRow2);
            Game.display.player.isBoss = false;
        }
    }

    private void loadLabels()
    {
        savedItems = new Vector();
        String s = readText(0);
        String s1 = readText(1);
        String s4 = readText(2);
        // Each non-empty text adds its entry's value followed by its split parts, in primary,
        // secondary, tertiary order.
        if(!s.equals(""))
        {
            String as[] = GeometryMath.split(s, strings[86]);
            savedItems.addElement(GameWorld.panelA.hintText);
            for(int i = 0; i < as.length; i++)
                savedItems.addElement(as[i]);

        }
        if(!s1.equals(""))
        {
            String as1[] = GeometryMath.split(s1, strings[86]);
            savedItems.addElement(GameWorld.panelB.hintText);
            for(int j = 0; j < as1.length; j++)
                savedItems.addElement(as1[j]);

        }
        if(!s4.equals(""))
        {
            String as2[] = GeometryMath.split(s4, strings[86]);
            savedItems.addElement(GameWorld.panelC.hintText);
            for(int k = 0; k < as2.length; k++)
                savedItems.addElement(as2[k]);

        }
    }

    /** Moves one unit of the given entry from the available list to the selected list. */
    public static void returnItem(Board board, ItemRecord entry) {
        // The count is lowered before the check, so an entry holding exactly one unit leaves the
        // available list here.
        entry.count -= 1;
        if (entry.count <= 0) {
            board.activeTasks.removeElement(entry);
        }
        int found = 0;
        int size = board.listA.size();
        // Entries with the same id are merged, so the selected list never gets a second entry for
        // that id.
        for (int i = 0; i < size; i++) {
            ItemRecord existing = (ItemRecord) board.listA.elementAt(i);
            if (existing.index == entry.index) {
                existing.count += 1;
                found = 1;
                break;
            }
        }
        if (found == 0) {
            ItemRecord copyFrom = new ItemRecord(entry.index);
            ItemRecord.copyFrom(entry, copyFrom);
            // The copyFrom keeps the source fields but starts at one unit, whatever the source count
            // was.
            copyFrom.count = 1;
            board.listA.addElement(copyFrom);
        }
    }

    public static void refreshLists(Board board) {
        board.moveCursor();
    }

    public static void showTip(Board board, String text, int x, int y) {
        board.layoutText(text, x, y);
    }

    public static void placeItem(Board board, ItemInfo2 item, boolean flag, int x, int y) {
        board.showUnitDetail(item, flag, x, y);
    }

    public static void setSelectedIndex(Board board, int mode) {
        board.mode = mode;
    }

    public static int getSelectedIndex(Board board) {
        return board.mode;
    }

    public static void selectEntry(Board self) {
        SpriteData template;
        ItemInfo2 item;
        int countMatches = 0;

        if (self.cursor % 3 == 1) {
            if (actors.compactLayout && self.cursor != 4) {
                // A row of three cursor positions maps to two columns, and positions 0 and 1 of a
                // row share one. For example, cursor 4 gives 2 + 0 = column 2 and cursor 5 gives 2
                // + 1 = column 3.
                int column = (self.cursor / 3 << 1) + (self.cursor % 3 - (self.cursor % 3 > 0 ? 1 : 0));
                for (int i = 0, count = actors.itemList.size(); i < count; i++) {
                    item = (ItemInfo2) actors.itemList.elementAt(i);
                    template = Resources.findSpriteByMark(item.templateId);
                    if (template.originX == 13) {
                        self.showUnitDetail(item, false, keyPairs[column][0] + 5, keyPairs[column][1] - 2);
                    }
                }
                return;
            }
            // The compact collisionBoxes is checked first, so this branch is reached only when the collisionBoxes
            // is not compact or the cursor is 4.
            if (actionCodes.length == 1) {
                if (self.cursor != 4) {
                    Vector subItems = new Vector();
                    subItems.addElement(new MenuItem(strings[4], new BackCommand2(self)));
                    subItems.addElement(new MenuItem(strings[87], new CancelAction2(self)));
                    Game.hud.setItems(subItems, 3);
                    return;
                }
                for (int i = 0, count = actors.itemList.size(); i < count; i++) {
                    item = (ItemInfo2) actors.itemList.elementAt(i);
                    template = Resources.findSpriteByMark(item.templateId);
                    if (template.originX == 19) {
                        self.showUnitDetail(item, false, keyPairs[9][0] + 5, keyPairs[9][1] - 2);
                        return;
                    }
                }
                return;
            }
            if (self.cursor != 4) {
                Vector subItems = new Vector();
                subItems.addElement(new MenuItem(strings[88], new PendingTextSender(self)));
                subItems.addElement(new MenuItem(strings[89], new StatusAction(self)));
                Game.hud.setItems(subItems, 3);
                return;
            }
            for (int i = 0, count = actors.itemList.size(); i < count; i++) {
                item = (ItemInfo2) actors.itemList.elementAt(i);
                template = Resources.findSpriteByMark(item.templateId);
                if (template.originX == 19) {
                    self.showUnitDetail(item, false, keyPairs[9][0] + 5, keyPairs[9][1] - 2);
                    return;
                }
            }
            return;
        }

        // Here cursor % 3 is 0 or 2, so column is twice the row plus 0 or 1. For example, cursor 8
        // gives 4 + 1 = column 5.
        int column = (self.cursor / 3 << 1) + (self.cursor % 3 - (self.cursor % 3 > 0 ? 1 : 0));
        for (int i = 0, count = actors.itemList.size(); i < count; i++) {
            item = (ItemInfo2) actors.itemList.elementAt(i);
            template = Resources.findSpriteByMark(item.templateId);

            // A slot type of -1 accepts any template type from 3 to 7.
            if (template.originX == codeTable[column]
                    || codeTable[column] == -1 && template.originX > 2 && template.originX < 8) {
                countMatches++;
                // Column 7 skips its first matching item.
                if (column != 7 || countMatches != 1) {
                    // Only the first qualifying item gets icons, because the method returns right
                    // after.
                    self.showUnitDetail(item, false, keyPairs[column][0] + 5, keyPairs[column][1] - 2);
                    return;
                }
            }
        }
    }

    public static void openMainMenu(Board board) {
        Board board1 = board;
        // No dialog opens while zoneType is 0. Only the message is shown.
        if (Game.display.player.zoneType == 0) {
            Game.showMessage(strings[90]);
            return;
        }
        Game.context.open(strings[91], new QuantityInputAction(board1), 1, 10, true);
        // This is set only after the dialog has been shown.
        Game.loaded = Game.context;
    }

    public static void openItemMenu(Board board) {
        Board board1 = board;
        if (Actor2.saveData[board1.cursor] == -1) {
            Game.showMessage(strings[92]);
            return;
        }
        Vector menu = new Vector();
        int count = 0;
        boolean desire = board1.matchesReservedKey();
        if (desire) {
            // count is 1 when the table entry is -1. That hides both the equip and the select
            // actions, leaving only the upgrade action.
            count = LookupTables.byteTableD[Game.display.player.classId][board1.cursor - 4] == -1 ? 1 : 0;
        }
        if (desire && count == 0) {
            menu.addElement(new MenuItem(strings[93], new CommandAction(board1, desire)));
        }
        if (count == 0) {
            menu.addElement(new MenuItem(strings[94], new ConditionalAction2(board1, desire)));
        }
        menu.addElement(new MenuItem(strings[95], new UpgradeCommand(board1)));
        Game.hud.setItems(menu, 2);
    }

    public static void findAndSelect(Board board) {
        Board board1 = board;
        if (actors.activeSkills != null && actors.activeSkills.size() > 0) {
            ItemInfo2 item;
            SpriteData template;
            for (int i = 0, count = actors.activeSkills.size(); i < count; i++) {
                item = (ItemInfo2) actors.activeSkills.elementAt(i);
                template = Resources.findSpriteByMark(item.templateId);
                // The cursor indexes altKeyCodes directly. Icons always go at the
                // keyPairs[0] position.
                if (template.originX == altKeyCodes[board1.cursor]) {
                    board1.showUnitDetail(item, false, keyPairs[0][0] + 5, keyPairs[0][1] - 2);
                    return;
                }
            }
        }
    }

    public static String entryAt(Board board, int index) {
        return "";
    }

    public static ItemInfo2[] getSlots(Board board) {
        return board.buttons;
    }

    public static boolean isBusy(Board board) {
        // The limit is 100. The message is shown as a side effect each time the check fails.
        if (board.cellItems.size() >= 100) {
            Game.showMessage(strings[96]);
            return true;
        }
        return false;
    }

    private static void decodeStringTable(String input, int key, String[] out, int outIdx) {
        // First stage: decrypt the table string with a cycling mask.
        char[] chars = input.toCharArray();
        for (int i = 0; i < chars.length; i++) {
            int mask;
            switch (i % 7) {
                case 0:
                    mask = 46250;
                    break;
                case 1:
                    mask = 22051;
                    break;
                case 2:
                    mask = 12793;
                    break;
                case 3:
                    mask = 62556;
                    break;
                case 4:
                    mask = 50886;
                    break;
                case 5:
                    mask = 17998;
                    break;
                default:
                    mask = 16502;
                    break;
            }
            // Each char is XORed with the key and with one of seven masks chosen by i % 7. The
            // compound assignment keeps only the low 16 bits.
            chars[i] ^= key ^ mask;
        }
        // Second stage: parse length-prefixed strings into the output table.
        int readIdx = 0;
        int writeIdx = outIdx;
        while (readIdx < chars.length) {
            // Each record is one length char followed by that many chars. A length that runs past
            // the end of the array makes the String constructor throw.
            char len = chars[readIdx];
            readIdx++;
            // Records fill out[] consecutively from outIdx, so the array must have room for every
            // record.
            out[writeIdx] = new String(chars, readIdx, len).intern();
            readIdx += len;
            writeIdx++;
        }
    }

    public static void clears() {
    }
}
