package g.dorrara;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * Scrollable cell grid. The cursor is a flat index: row = cursor / columns and column = cursor %
 * columns. Whenever columns changes, the cursor has to be rebuilt from row and column, or it lands
 * in another cell. The scroll fields are static, so every Board shares them.
 */
public final class Board extends BaseScreen {
   private int offsetX;
   private int offsetY;
   public int label;
   public int slotCount;
   public int cursor;
   public int columns = 234 - 227;
   private int itemCount;
   public int cellWidth;
   public int cellHeight;
   private int frameCounter;
   private int frameStep;
   private int[][] cellGrid;
   private int animFrame;
   private String title;
   private String subtitle;
   public Vector items;
   public boolean active2;
   public boolean highlight;
   private boolean active;
   private static int scrollSpeedTarget;
   public static int mapIndex;
   private static int scrollVelX;
   private static int scrollAccX;
   private static int maxScrollX;
   private static int currentSpeed;
   private static int scrollY;
   private static int scrollVelY;
   private static int scrollAccY;
   public static int lastX;
   public static int lastY;
   private static int scrollVelPosY;
   private static int scrollAccPosY;
   public static int maxScroll;
   public static int actionIndex;
   private static int selectedIndex;
   private static int shakeStep;
   public static byte[] actionCodes;
   public Vector items2;
   public Vector activeTasks;
   public Vector decorations;
   private Item4[] buttons;
   private static byte shakeX;
   private static byte shakeY;
   public static Actor2 actors;
   private int scrollHint;
   private int maxPos;
   private int boundPos;
   public Vector cellItems;
   private int anchor;
   public int iconImage;
   private int level;
   public int labelX;
   public int labelDir;
   public static String headerText;
   private static String[] strings;

   public final void buildCellMenu() {
      if (this.active2) {
         reset();
      } else {
         // 346 - 233 ^ 112 is 1, so this branch runs only on the last row.
         if (this.cursor / this.columns + (346 - 233 ^ 112) == this.itemCount) {
            Vector menu = new Vector();
            if (this.cursor % this.columns < this.cellItems.size()) {
               int found = 663 - 663;
               Item4 item = (Item4)this.cellItems.elementAt(this.cursor % this.columns);
               Vector inventory;
               int size = (inventory = MainCanvas.scene.player.inventory).size();

               for(int i = 120 - 120; i < size; ++i) {
                  if (inventory.elementAt(i) instanceof Item4) {
                     Item4 other = (Item4)inventory.elementAt(i);
                     // Items are matched by amount, not by identity, and the first match is
                     // enough.
                     if (other.amount == item.amount) {
                        found = 763 - 460 ^ 302;
                        break;
                     }
                  }
               }

               // the first command is only offered while the player does not hold this item
               if (found == 0) {
                  menu.addElement(new MenuItem(strings[(426 - 20 ^ 0x3f) - (0x38d ^ 0x376) ^ 793 - 567], new SpawnRequestTask(this, item)));
               }

               menu.addElement(new MenuItem(strings[1658 - 760 - (574 - 200 ^ 227) ^ 1372 - 883], new DeferredDrawCommand(this, item)));
            } else {
               // Columns past the cell items count only sprites that still have stock (total -
               // used > 0) and are unlocked, in table order. Target 0 is therefore the first
               // available sprite, not sprites[0].
               int target = this.cursor % this.columns - this.cellItems.size();
               int position = 406 - 143 ^ 263;
               int length = ItemTable2.sprites.length;

               for(int i = 658 - 658; i < length; ++i) {
                  int index = i;
                  if (ItemTable2.sprites[i].total - ItemTable2.sprites[i].used > 0 && ItemTable2.sprites[i].unlocked) {
                     int current = position;
                     if (position == target) {
                        menu.addElement(new MenuItem(strings[(46 ^ 542) - (574 ^ 986)], new ListenerBinder(this, index)));
                        menu.addElement(new MenuItem(strings[(386 - 226 ^ 444) - (894 - 614)], new TileDrawAction2(this, index, current)));
                        break;
                     }

                     ++position;
                  }
               }
            }

            MainCanvas.hud.showCommands(menu, 536 - 212 ^ 327);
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
               Vector inventory = MainCanvas.scene.player.inventory;
               if (slot < inventory.size()) {
                  obj = inventory.elementAt(slot);
                  menu.addElement(new MenuItem(strings[1053 - 938 ^ (0x321 ^ 0x37b)], new ListEntryAction(this, inventory, slot, obj)));
               }
            } else {
               int row;
               // Shop slot 0 sits at column 3, so column 4 of row 1 is shop slot 4.
               int slot = (row = this.cursor / this.columns) * 3 + (col - (709 - 706));
               if (slot < MainCanvas.scene.player.shopItems.size()) {
                  obj = MainCanvas.scene.player.shopItems.elementAt(slot);
               }
            }

            if (obj != null) {
               int x = col * (435 - 417);
               int y = this.cursor / this.columns * (433 - 415);
               menu.addElement(new MenuItem(strings[(954 - 81 ^ 0xc7) - (0xc7 ^ 0x36d)], new ItemSlotAction(this, obj, x, y)));
            }

            MainCanvas.hud.showCommands(menu, 311 - 58 ^ 254);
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
      if (Actor2.enemies.size() > 0) {
         Sprite2 player = MainCanvas.scene.player;
         Vector menu = new Vector();
         if (player.currentPage == player.totalPages) {
            menu.addElement(new MenuItem(strings[455 - 362 ^ (0x1c9 ^ 0x1d9)], new MenuItemTask(this)));
            menu.addElement(new MenuItem(strings[1587 - 713 ^ (0x37d ^ 0x59)], new KeyCommandTask(this)));
         } else {
            menu.addElement(new MenuItem(strings[1480 - 523 - (1236 - 468 ^ 110)], new ViewUpdateAction(this)));
         }

         MainCanvas.hud.showCommands(menu, 0x375 ^ 0x377);
      }
   }

   /**
    * Only dir -1 moves backwards; any other value moves forwards. Cursor values 0 to 11 are moved
    * through by a fixed table. Backwards: 4 goes to 0, 3 to 2, and 6 to 11 go to 4. Forwards: 0
    * goes to 2, 1 to 4, 2 to 3, and 3 or 4 enter the grid.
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

         if (this.cursor == (670 - 425 ^ 241)) {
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
               // Columns are 20 pixels wide, minus the label width plus 8. For example, 10 columns
               // with label 120 give 200 - 112 = 88. A negative result means everything fits, so
               // it becomes 0.
               maxScroll = this.columns * (0x2e8 ^ 0x2fc) - (this.label - (207 - 199));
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
         size = Actor2.projectiles.size();
      } else {
         size = this.items2.size();
      }

      // Rows are three cells wide: count / 3 + 1, but at least 5 rows. 13 items give 5 rows; 16
      // give 6.
      if (this.cellItems.size() + ItemTable2.queued.size() < size) {
         this.itemCount = size / (528 - 272 ^ 0x103) + (278 - 185 ^ 0x5c);
      } else {
         this.itemCount = (this.cellItems.size() + ItemTable2.queued.size()) / (952 - 949) + (0x20a ^ 0x20b);
      }

      if (this.itemCount < 978 - 973) {
         this.itemCount = 0x2a7 ^ 0x2a2;
      }

      if (this.cursor % this.columns == (736 - 373 ^ 0x169) && dir == (265 - 11 ^ 0xff) || this.cursor % this.columns == 226 - 223 && dir == (-168 - 160 ^ 0x147)) {
         if (dir == (-362 - 17 ^ 0x17a)) {
            maxScrollX = ((this.cellItems.size() + ItemTable2.queued.size()) / (50 ^ 49) + (876 - 394 ^ 0x1e3)) * this.cellWidth - this.slotCount;
         } else {
            maxScrollX = (size / (0x3a0 ^ 0x3a3) + (462 - 461)) * this.cellWidth - this.slotCount;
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
         maxScrollX = this.itemCount * this.cellWidth - this.slotCount;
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

         for(int i = 0x14e ^ 0x14e; i < ItemTable2.sprites.length; ++i) {
            if (ItemTable2.sprites[i].total - ItemTable2.sprites[i].used > 0 && ItemTable2.sprites[i].unlocked) {
               ++count;
            }
         }

         this.columns = this.cellItems.size() + count;
         if (this.columns < 202 - 196) {
            this.columns = 701 - 695;
         }

         maxScroll = this.columns * (235 - 168 ^ 0x51) - this.label;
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

         maxScroll = this.columns * (456 - 436) - this.label + (0x4c ^ 0x4a);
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
   public final void onHide() {
      MainCanvas.scene.onHide();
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

      // selectedIndex halves towards 0 each frame and snaps to 0 at magnitude 1 or less: 10, 5, 3,
      // 2, then 0.
      if ((0xed ^ 0xed) != selectedIndex && MathUtil.abs(selectedIndex += ((668 - 233 ^ 435) - selectedIndex) / (0x366 ^ 0x364)) <= (683 - 278 ^ 0x194)) {
         selectedIndex = 790 - 790;
      }

      if (scrollY != currentSpeed) {
         scrollAccY = currentSpeed - scrollY << 490 - 488;
         scrollVelY += scrollAccY;
         scrollY += scrollVelY >> (713 - 334 ^ 0x17f);
         scrollVelY &= 0x18f ^ 0x180;
      }

      // Advances only on ticks that are a multiple of weaponType. Past the last entry of row 0
      // (prevState 3) or row 1, the frame wraps to 0.
      if (actionCodes[actionIndex] == (625 - 486 ^ 148) && actors != null && actors.bgImageB != null && MainCanvas.tickCount % actors.weaponType == 0) {
         this.animFrame += 0x3da ^ 0x3db;
         if (this.animFrame > this.cellGrid[actors.prevState == (0x1c2 ^ 0x1c1) ? 310 - 310 : 96 ^ 97].length - (283 - 188 ^ 0x5e)) {
            this.animFrame = 554 - 260 ^ 0x126;
         }
      }

      if (MainCanvas.hud.menuOpen) {
         reset();
      }

      // Gold minus one, never below 0.
      if (actionCodes[actionIndex] == 0 && this.items != null && this.items.size() > 0) {
         this.scrollHint = MainCanvas.scene.player.gold - (533 - 293 ^ 0xf1);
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
   public final void render(Graphics canvas) {
      MainCanvas.scene.render(canvas);
      canvas.translate(this.offsetX, this.offsetY);
      UiAssets.drawPanelFrame(canvas, 291 - 301, 0x116 ^ 0xfffffee0);
      if (this.active) {
         int textY = 1104 - 965;
         // Status text sits at y 126 below screen mode 196, and at 139 otherwise.
         if (MainCanvas.screenMode < (873 - 362 ^ 0x13b)) {
            textY = 0x39a ^ 0x3e4;
         }

         Fonts.digitFonts[726 - 726].drawString(canvas, new StringBuffer(String.valueOf(MainCanvas.scene.player.hp)).append(strings[(1062 - 484 ^ 0x5c) - (1039 - 588) ^ (0x198 ^ 0x193)]).toString(), 0x48 ^ 0x32, textY, 740 - 397 ^ 0x156);
         Fonts.digitFonts[919 - 489 ^ 0x1af].drawString(canvas, new StringBuffer(String.valueOf(MainCanvas.scene.player.mp)).append(strings[1273 - 422 ^ 0x132 ^ (0x38b ^ 0x1bb)]).toString(), 116 - 111, textY, 656 ^ 656);
         // Stamina is shown only when it is 0 or more.
         if (MainCanvas.scene.player.stamina > (0x3c7 ^ 0xfffffc38)) {
            if (MainCanvas.screenMode > 914 - 724) {
               Fonts.digitFonts[783 ^ 782].drawString(canvas, new StringBuffer(String.valueOf(MainCanvas.scene.player.stamina)).append(strings[(0x173 ^ 0x12) - (600 - 275) ^ (207 - 122 ^ 0x1b)]).toString(), 263 - 33 ^ 0xd9, 1117 - 987, 543 ^ 541);
            } else {
               Fonts.digitFonts[82 - 9 ^ 0x48].drawString(canvas, new StringBuffer(String.valueOf(MainCanvas.scene.player.stamina)).append(strings[721 - 50 - (662 - 445 ^ 0x1ee) ^ 1309 - 995]).toString(), 668 - 663, 986 - 958, 0x3b6 ^ 0x3b6);
            }
         }
      }

      canvas.drawImage(UiAssets.coinImage, (377 - 371 ^ 0) - shakeY, 841 - 823, 0x241 ^ 0x242);
      canvas.drawRegion(UiAssets.coinImage, 7 ^ 7, 0x228 ^ 0x228, 254 - 11 ^ 0xf8, 624 - 241 ^ 0x178, 0xdd ^ 0xdf, (662 - 437 ^ 0x9b) + shakeX, 458 - 97 ^ 0x17a, 281 - 111 ^ 0xa9);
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
      canvas.translate(-selectedIndex, 450 - 133 ^ 0x13d);
      int width;
      // A title wider than 88 pixels swings sideways. labelX reverses once its magnitude exceeds
      // (width - 88) / 2 + 5, which is 21 for a 120-pixel title.
      if ((width = Fonts.glyphFonts[849 - 849].measureWidth(this.title)) > (615 - 325 ^ 0x17a)) {
         this.labelX -= this.labelDir;
         if (MathUtil.abs(this.labelX) > (width - (0x29c ^ 0x2c4)) / (0x242 ^ 0x240) + (0x140 ^ 0x145)) {
            this.labelDir = -this.labelDir;
         }
      }

      Fonts.glyphFonts[693 - 693].drawString(canvas, headerText, (0x127 ^ 0x165) + this.labelX, 0x128 ^ 0x124, 217 - 145 ^ 74);
      if (selectedIndex != 0) {
         Fonts.glyphFonts[663 - 663].drawString(canvas, this.subtitle, (0x35f ^ 0x31d) + (567 - 270 ^ 0x14d) * shakeStep, 0xc2 ^ 0xce, 0x30c ^ 0x30e);
      }

      canvas.translate(selectedIndex, 529 - 529);
      canvas.translate(this.frameCounter, this.frameStep);
      canvas.setClip(0x270 ^ 0xfffffdec, 47 - 147, 1297 - 997, 425 - 226 ^ 491);
      // The clip covers exactly five rows of the grid, plus one pixel for the right and bottom
      // border lines.
      canvas.setClip(262 - 262, 58 ^ 58, this.columns * this.cellWidth + (793 - 792), (593 - 144 ^ 0x1c4) * this.cellHeight + (0x3e4 ^ 0x3e5));
      canvas.translate(43 - 43, -mapIndex);
      int firstRow;
      // Only rows from mapIndex / cellHeight through the label height are drawn. Under action code
      // 0 the drawing stops at anchor.
      if ((firstRow = mapIndex / this.cellHeight) < 0) {
         firstRow = 272 - 135 ^ 0x89;
      }

      int lastRow = firstRow + this.label / this.cellHeight;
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
         MainCanvas.render(canvas);
         this.paintBox(canvas);
      }

      super.render(canvas);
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

         // Centres the cursor column in the label width, clamped to 0 through maxScroll. lastY is
         // set as well, so the view jumps instead of easing.
         if ((lastX = this.cursor % this.columns * this.cellWidth - this.label / (544 - 542)) < 0) {
            lastX = 0xc6 ^ 0xc6;
         }

         if (lastX > maxScroll) {
            lastX = maxScroll;
         }

         lastY = lastX;
      }

      // 20 pixels per column, plus 8 beyond the label width; 0 when every column fits.
      maxScroll = this.columns * (452 - 432) - (this.label - (666 - 289 ^ 0x171));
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
      showUnitDetail((Item4)this.decorations.elementAt(this.cursor % this.columns), 117 - 117 != 0, this.cursor % this.columns * (558 - 538) + (0x354 ^ 0x350), 0x13f ^ 0x169);
   }
}
