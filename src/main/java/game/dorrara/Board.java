/*
 * A single shared board screen that holds item vectors and lays them out in a grid seven columns
 * wide, tracking how far the grid can scroll. Entering the screen runs onShow, which places the
 * offsets relative to the canvas size and recomputes the scroll limits. setItems stores a new
 * vector, derives the row count, refreshes the limits, then sets highlight and calls
 * setupCommands. The limits and actionIndex are static, so every Board instance shares them.
 */
package game.dorrara;

import java.util.Vector;

public final class Board extends BaseScreen {
   private static Board instance;
   private int offsetX;
   private int offsetY;
   public int label;
   public int columnCount;
   public int cursor;
   public int columns = 7;
   private int itemCount;
   public int cellWidth;
   public int cellHeight;
   private int[][] cellGrid;
   private String[] labels;
   private String title;
   private String subtitle;
   public Vector items;
   public Vector entries;
   public boolean active2;
   public boolean loaded;
   public boolean highlight;
   private boolean active;
   private static int maxScrollX;
   public static int maxScroll;
   public static int actionIndex;
   public static byte[] actionCodes;
   public Vector items2;
   public Vector activeTasks;
   public Vector decorations;
   private BoardButton[] buttons;
   private boolean animating;
   public Vector cellItems;
   private int focusIndex;
   public int baseY;
   private int mode;
   public boolean dirty;
   private int level;
   public int labelX;
   public int labelDir;
   private static String[] strings;

   /**
    * Creates the board on the first call and returns that same object afterwards; the constructor
    * stays public, so other instances can still be made.
    */
   public static Board getInstance() {
      if (instance == null) {
         return instance = new Board();
      }

      return instance;
   }

   public final void onEnter() {
      super.onEnter();
      this.onShow();
      this.highlight = true;
   }

   public final void onShow() {
      // The offsets sit a fixed distance inside the right and bottom canvas edges, so they follow
      // the current screen size.
      this.offsetX = MainCanvas.screenWidth - 64;
      this.offsetY = MainCanvas.screenHeight - 77;
      this.clampScroll();
   }

   public Board() {
      // Builds a jagged grid: the first row holds 0, 1, 2 and the second holds 0, 1.
      int[][] grid = new int[2][];
      int[] firstRow = new int[3];
      firstRow[1] = 1;
      firstRow[2] = 2;
      grid[0] = firstRow;
      int[] secondRow = new int[2];
      secondRow[1] = 1;
      grid[1] = secondRow;
      this.cellGrid = grid;
      // The static strings array must already be filled with at least 32 entries before the first
      // construction, or these reads fail. Several slots reuse strings[9], and slot 27 reuses
      // strings[6].
      String[] labelTable = new String[33];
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
      this.buttons = new BoardButton[5];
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
      // Cell sizes are still zero here, so both scroll limits come out as 0.
      this.onShow();
      this.command = new MenuCommand(strings[31], new BoardAction(this));
      this.cursor = 0;
      // actionIndex is static, so each new board resets it for all instances.
      actionIndex = 0;
      this.labelX = 0;
      this.labelDir = 1;
   }

   /**
    * The row count is the item count divided by 7, rounded up, with a minimum of 5. For example,
    * 16 items give 2 with a remainder, so 3, raised to 5; 40 items give 5 with a remainder, so 6.
    * A null vector throws.
    */
   private void setItems(Vector items) {
      this.items = items;
      this.columns = 7;
      this.itemCount = items.size() / this.columns;
      if (items.size() % this.columns != 0) {
         this.itemCount += 1;
      }

      if (this.itemCount < 5) {
         this.itemCount = 5;
      }

      // This must run after itemCount is updated, because the vertical limit depends on it.
      this.clampScroll();
      this.highlight = true;
      this.setupCommands();
   }

   // Recomputes the scroll limits from the grid size and keeps them non-negative.
   private void clampScroll() {
      // Example: 7 columns of width 30 with label 150 gives 60; 6 rows of height 40 with
      // columnCount 200 gives maxScrollX 40.
      maxScroll = this.columns * this.cellWidth - this.label;
      maxScrollX = this.itemCount * this.cellHeight - this.columnCount;
      if (maxScroll < 0) {
         maxScroll = 0;
      }

      if (maxScrollX < 0) {
         maxScrollX = 0;
      }
   }
}
