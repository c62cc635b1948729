/*
 * Modal grid picker drawn over the screen that was current when it opened. setGeometry sizes
 * square cells, and setItems supplies a Vector of BaseItem entries and the scroll limit. update
 * moves the selected index with keys 2, 4, 6 and 8 and aims the scroll at the selected row, and
 * onHide eases the static scroll position toward that aim. render draws only the rows near the
 * view, and setGeometry must run first, since the later steps divide by columns or cellSize.
 */
package game.dorrara6;

import g.Static;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class ItemGridScreen extends BaseScreen {

   private static ItemGridScreen instance;
   private int originX;
   private int originY;
   private int width;
   private int height;
   private int cellSize;
   private int columns;
   private int offsetX;
   private int offsetY;
   public Vector items;
   private String title;
   public int selected;
   private BaseScreen parentScreen;
   private static int scrollY;
   private static int scrollVelocity;
   private static int targetScrollY;
   private static int scrollDelta;
   private static int maxScrollY;
   private static String[] lookupStrings;

   public static ItemGridScreen getInstance() {
      return instance == null?(instance = new ItemGridScreen()):instance;
   }

   public final void onEnter() {
      // Captured before super.onEnter runs; render draws this screen first, so it must be set by
      // then.
      this.parentScreen = Game.currentScreen;
      super.onEnter();
   }

   public ItemGridScreen() {
      this.backItem = new BaseItem(lookupStrings[723 - 622 - (77 ^ 40)], new ResetTask2(this));
      this.selectItem = new BaseItem(lookupStrings[961 - 277 - (582 ^ 770) ^ 924 - 563], new SelectItemAction3(this));
   }

   public final void setGeometry(int x, int y, int w, int h, int cols) {
      // The origin is fixed at (20, 20); x and y are not read.
      this.originX = 147 - 127;
      this.originY = 582 - 258 ^ 336;
      this.width = w;
      this.height = h;
      this.columns = cols;
      // Width minus 6 is split into equal square cells, and the remainder is halved into both
      // offsets. Example: width 101 and 4 columns give cellSize 23 and offsets (95 - 92) / 2 = 1.
      this.cellSize = (this.width - (868 - 479 ^ 387)) / cols;
      this.offsetX = this.offsetY = (this.width - (515 - 250 ^ 271) - this.cellSize * cols) / (425 - 423);
   }

   public final void setItems(Vector vector, String title) {
      this.title = title;
      this.items = vector;
      int extraRow = 0;
      if(vector.size() % this.columns != 0) {
         extraRow = 1;
      }

      // Rows (a partial row counts as one) times cellSize, minus the visible height of height less
      // 32, floored at 0 below. Example: 10 items, 3 columns, cellSize 30 and height 100 give 120
      // - 68 = 52.
      maxScrollY = (vector.size() / this.columns + extraRow) * this.cellSize - (this.height - (370 ^ 338));
      if(maxScrollY < 0) {
         maxScrollY = 0;
      }

   }

   public final void onHide() {
      // eases scrollY toward targetScrollY
      if(scrollY != targetScrollY) {
         // Fixed point with 4 fractional bits: the gap times 4 joins the velocity, velocity / 16
         // is applied, and only the low 4 bits carry over. Example from 0 toward 40: 10, 17, then
         // 23.
         scrollDelta = targetScrollY - scrollY << (248 ^ 250);
         scrollVelocity += scrollDelta;
         scrollY += scrollVelocity >> (401 - 65 ^ 340);
         scrollVelocity &= 317 ^ 306;
      }

   }

   public final void update() {
      // Only the first held key in the order 2, 4, 6, 8 is handled per call; 2 and 8 move a whole
      // row, while 4 and 6 move one cell and clamp to the list ends.
      int moved = 0;
      if(Game.isKeyDown(507 - 169 ^ 336)) {
         moved = 1;
         if(this.selected / this.columns > 0) {
            this.selected -= this.columns;
         }
      } else if(Game.isKeyDown(488 - 345 ^ 139)) {
         moved = 1;
         this.selected -= 373 - 322 ^ 50;
         if(this.selected < 0) {
            this.selected = 561 - 561;
         }
      } else if(Game.isKeyDown(227 ^ 229)) {
         moved = 1;
         this.selected += 217 - 19 ^ 199;
         if(this.selected >= this.items.size()) {
            this.selected = this.items.size() - (274 - 273);
         }
      } else if(Game.isKeyDown(376 - 1 ^ 383)) {
         moved = 1;
         // A row move forward needs the cell directly below to exist: with 7 items in 3 columns,
         // index 4 stays since 4 + 3 is not below 7.
         if(this.selected / this.columns < this.items.size() / this.columns && this.selected + this.columns < this.items.size()) {
            this.selected += this.columns;
         }
      }

      if(moved != 0) {
         // Puts the selected row's top half of (height - 31) below the view top, clamped to
         // 0..maxScrollY. Example: row 5, cellSize 30 and height 131 give 150 - 50 = 100.
         targetScrollY = this.selected / this.columns * this.cellSize - (this.height - (101 ^ 122)) / (354 ^ 352);
         if(targetScrollY < 0) {
            targetScrollY = 322 - 260 ^ 62;
         }

         if(targetScrollY > maxScrollY) {
            targetScrollY = maxScrollY;
         }
      }

      super.update();
   }

   public final void render(Graphics graphics) {
      this.parentScreen.render(graphics);
      Game.renderGame(graphics);
      GameAssets.drawTitleBar(graphics, this.originX, this.originY, this.width, this.height);
      GameFont.regular.drawString(graphics, this.title, this.originX + this.width / (502 - 500), this.originY + (518 - 138 ^ 382), 1 & 0 | 10 ^ 8);
      // Shifts to the grid's top-left inside the frame, clips to the inner area, then shifts by
      // -scrollY so cells use content coordinates.
      graphics.translate(this.originX + (291 - 288) + this.offsetX, this.originY + (463 - 321 ^ 148) + this.offsetY);
      graphics.setClip(686 - 686, 756 - 289 ^ 467, this.width - (this.offsetX << (502 - 107 ^ 394)), this.height - (350 ^ 320) - this.offsetY);
      graphics.translate(0, -scrollY);
      GameAssets.drawBox(graphics, this.selected % this.columns * this.cellSize, this.selected / this.columns * this.cellSize, this.cellSize, this.cellSize);
      int first;
      if((first = scrollY / this.cellSize * this.columns) <= 0) {
         first = 114 ^ 114;
      }

      int last;
      // Draws from the topmost visible row through the rows that fit in height less 31, plus 2
      // spare, capped at the item count. Example: scrollY 65, cellSize 30, 3 columns and height
      // 131 give indices 6 to 21.
      if((last = first + ((this.height - (474 - 103 ^ 364)) / this.cellSize + (405 - 101 ^ 306)) * this.columns) > this.items.size()) {
         last = this.items.size();
      }

      for(int index = first; index < last; ++index) {
         BaseItem item;
         if((item = (BaseItem)this.items.elementAt(index)) != null) {
            graphics.setColor(GameAssets.gradientColors[228 - 228 | 303 - 303]);
            graphics.drawRect(index % this.columns * this.cellSize, index / this.columns * this.cellSize, this.cellSize, this.cellSize);
            item.paint(graphics, index % this.columns * this.cellSize + this.cellSize / (239 ^ 237), index / this.columns * this.cellSize + this.cellSize / (723 - 379 ^ 346));
         }
      }

      super.render(graphics);
   }

   public static BaseScreen getParent(ItemGridScreen screen) {
      return screen.parentScreen;
   }

   /**
    * The second argument is ignored here and in clearParent; after clearParent, render needs
    * onEnter to set the parent again.
    */
   public static void clearTitle(ItemGridScreen screen, String ignored) {
      screen.title = null;
   }

   public static void clearParent(ItemGridScreen screen, BaseScreen ignored) {
      screen.parentScreen = null;
   }

   static {
      // Fills lookupStrings, which the constructor indexes, before getInstance can build the
      // instance.
      Static.regClass(42);
      cinitclone();
   }

   private static int pick(int value) {
      switch(value) {
      case 1:
         return 115 - 105 ^ 0xb;
      case 2:
         return 0x373 ^ 0x371;
      case 3:
         return 832 - 399 ^ 0x1b2;
      case 4:
         return 0x2cc ^ 0x2c8;
      case 5:
         return 0xea ^ 0xef;
      default:
         return 583 - 437 ^ 0x92;
      }
   }

   private static void decodeStrings106(String data, int key, String[] target, int start) {
      char[] chars = data.toCharArray();

      for(int pos = 0; pos < chars.length; ++pos) {
         int mask;
         switch(pos % (93 - 86)) {
         case 0:
            mask = 61027 - 30 ^ 0x76;
            break;
         case 1:
            mask = 0x31e ^ 0x7722;
            break;
         case 2:
            mask = 60990 - 205 ^ 0x19d;
            break;
         case 3:
            mask = 30988 - 89 ^ 0x2b;
            break;
         case 4:
            mask = 0x52 ^ 0x7bda;
            break;
         case 5:
            mask = 0x3b9 ^ 0xd167;
            break;
         default:
            mask = 62557 - 261;
         }

         chars[pos] ^= key ^ mask;
      }

      // each entry is stored as its length followed by its characters
      int pos = 0;
      int slot = start;
      while(pos < chars.length) {
         char length = chars[pos];
         pos++;
         target[slot] = new String(chars, pos, length).intern();
         pos += length;
         slot++;
      }

   }

   public static void cinitclone() {
      lookupStrings = new String[866 - 130 - (0x68 ^ 0x124) ^ (858 - 432 ^ 0x3c)];
      decodeStrings106("", 1032 - 287 ^ (10050 - 29 ^ 0xd5), lookupStrings, 347 - 235 ^ 0xd3 ^ (0x13f ^ 0x19c));
      "".toCharArray()[224 - 9 ^ 0xda] ^= 1644 - 122;
      int padding = (0x233 ^ 0x19c2) << (0x24f ^ 0x25f) | 21731 - 184 ^ 0x1ef;
   }

   public static void clears() {
   }
}
