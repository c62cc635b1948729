/*
 * Shows a titled, scrollable list whose row layout, painting and offered commands depend on a mode
 * number passed to open. The mode also decides what the items are: NameKey entries in mode 2,
 * ItemRecord2 entries in mode 5, and SpriteActor entries in every other mode. Callers must call
 * open before the screen is entered, because onShow and the painters read items and rowHeight.
 * Each frame, updateInput turns drags, taps and keys into a selected index and a scroll target,
 * then eases the scroll offset toward that target. paintSoftKeys then draws only the rows inside
 * the clipped viewport. Scroll and selection state is static, so every instance shares it.
 */
package j.dorrara;

import j.Static;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class ListOwner extends BaseScreen {

   public Vector items;
   /**
    * Set to -1 by open when it gets an empty vector while Game3.pickups already refers to this
    * screen; the old items are kept in that case.
    */
   public byte emptyState;
   private int viewWidth;
   private int viewHeight;
   private int rowHeight;
   /**
    * Chosen by open: 2 selects the two-line name/key layout, 5 selects the item-record layout, and
    * 6 and 7 add extra text to the detail layout.
    */
   private int mode;
   /**
    * Where the view should scroll to; updateInput eases scrollOffset toward it.
    */
   private static int scrollTarget;
   private static int scrollOffset;
   /**
    * Holds only a 0..15 remainder between frames, carrying sub-pixel progress of the easing.
    */
   private static int scrollVelocity;
   private static int scrollDelta;
   /**
    * Largest scroll offset that still shows the last row, never below 0.
    */
   public static int maxScroll;
   public static int selectedIndex;
   /**
    * Horizontal x of the bouncing title; it starts at the left margin of 25.
    */
   private int titleOffset = 25;
   private int subOffset=807 ^ 807;
   /**
    * Direction flags such as this one are 1 while the matching text moves left and -1 while it
    * moves right.
    */
   private int subDirection=344 ^ 345;
   private int rowOffset= 0;
   private int rowDirection=280 ^ 281;
   private int textOffset=556 ^ 556;
   private int textDirection=417 ^ 416;
   private String title;
   public Vector pending;
   private BaseScreen overlay;
   private static String[] strings;
   /**
    * Scroll offset captured when a drag begins; the drag distance is added to it.
    */
   private int dragStartOffset=679 ^ 679;
   private boolean dragging= false;
   /**
    * Suffix labels for mode 6 rows, indexed by frameIndex2 values 0..2; filled lazily by open.
    */
   private String[] labels;
   static {
      Static.regClass(251);
      cinitclone();
   }
   public static void clears() {
   }
   /**
    * Fills the 26-entry string table that labels and row text read by index, then resets the
    * shared selection.
    */
   public static void cinitclone() {   
      strings = new String[26];
      decodeStrings200("", 53504,
            strings, 0);
      "".toCharArray()[192 ^ 197] ^= 12480;
      selectedIndex = 0;
   }
   /**
    * Lazily creates the single shared instance on first call.
    */
   public static ListOwner getInstance() {
      return instance != null ? instance : (instance = new ListOwner());
   }
   /**
    * Skips the reset when Game3.pickups already refers to this screen. Otherwise it starts at the
    * top with no selection offset and falls back to Game3.display as the overlay only if none was
    * set.
    */
   public final void onEnter() {
      if (Game3.pickups == this) {
         return;
      }
      ListOwner.selectedIndex = 0;
      this.emptyState = (byte) 0;
      ListOwner.scrollOffset = ListOwner.scrollTarget = 0;
      if (this.overlay == null) {
         this.overlay = Game3.display;
      }
      super.onEnter();
      this.onShow();
   }
   /**
    * Recomputes viewport size from the screen and the scroll limit from the current items, so
    * items must be non-null here. Example: 10 rows of 40 with viewHeight 264 give 400 - 232 = 168.
    */
   public final void onShow() {
      this.viewWidth = Game3.screenWidth - 41;
      this.viewHeight = Game3.screenHeight - 56;
      maxScroll = this.items.size() * this.rowHeight - (this.viewHeight - 32);
      if (maxScroll < (101 ^ 101)) {
         maxScroll = 259 ^ 259;
      }
   }
   /**
    * Binds the three soft-key slots to commands that receive this screen.
    */
   public ListOwner() {
      this.rightItem = new LabeledItem(ListOwner.strings[0], new ListClearer(this));
      this.middleItem = new LabeledItem(ListOwner.strings[1], new ElementSelectAction(this));
      this.leftItem = new LabeledItem(ListOwner.strings[2], new RefreshCommand3(this));
   }
   /**
    * Collects mode-specific commands and opens the HUD menu only when at least one applies. Modes
    * 1, 3, 4 and 5 get the strings[4] command, with mode 5 first getting strings[3]. Mode 0 gets
    * strings[5].
    */
   public final void buildCommands() {
      Vector vector = new Vector();
      if (this.mode == 4 || this.mode == 3 || this.mode == (7 ^ 2) || this.mode == 1) {
         if (this.mode == (5 ^ 0)) {
            vector.addElement(new LabeledItem(ListOwner.strings[3], new PacketShortTask(this)));
         }
         vector.addElement(new LabeledItem(ListOwner.strings[4], new ItemUseCommand(this)));
      }
      if (this.mode == (0 ^ 0)) {
         vector.addElement(new LabeledItem(ListOwner.strings[5], new OpenListAction(this)));
      }
      if (this.mode == 1) {
         // Offered only when the first row shares cursorCol2 with Game3.display.currentMenu; this
         // reads element 0, so the list must be non-empty.
         if ((((SpriteActor) this.items.elementAt(20 ^ 20))).cursorCol2 == Game3.display.currentMenu.cursorCol2) {
            vector.addElement(new LabeledItem(ListOwner.strings[6], new OpenMenuAction4(this)));
         }
         if ((((SpriteActor) this.items.elementAt(ListOwner.selectedIndex))).cursorCol2 == Game3.display.currentMenu.cursorCol2) {
            // Requires the selected row to match on cursorCol2, the menu frameIndex2 to be 0 or 1,
            // and the names to differ.
            if ((Game3.display.currentMenu.frameIndex2 == 0 || Game3.display.currentMenu.frameIndex2 == 1)
                  && !(((SpriteActor) this.items.elementAt(ListOwner.selectedIndex))).displayName2.equals(Game3.display.currentMenu.displayName2)) {
               vector.addElement(new LabeledItem(ListOwner.strings[7], new ShowInfoCommand(this)));
            }
         }
      } else if (this.mode == 2 && Game3.display.currentMenu.frameIndex2 == 0) {
         vector.addElement(new LabeledItem(ListOwner.strings[8], new NameListCommand(this)));
      }
      if (vector.size() > (419 ^ 419)) {
         Game3.hud.showMenu(vector, 566 ^ 566);
      }
   }
   /**
    * Acts on the chosen object by mode. Mode 2 shows the NameKey key as scrolling text, mode 5
    * sends the record's level, and every other mode opens Game3.debugMode with a SelectItemCommand
    * and makes it the loaded screen.
    */
   public final void handleSelect(Object object) {
      if (this.mode == (964 ^ 966)) {
         ScrollTextScreen.getInstance().setContent(((NameKey) object).key, ListOwner.strings[9]);
      } else if (this.mode == 5) {
         PacketSender.getInstance().sendShortAfterReset(((ItemRecord2) object).level);
      } else {
         Game3.debugMode.open(ListOwner.strings[10], new SelectItemCommand(this, object), 0, 100, (834 ^ 834) != 0);
         Game3.loaded =Game3.debugMode;
      }
   }
   /**
    * Installs a new list and mode. Rows are 30 high in mode 2 and 40 otherwise. maxScroll here
    * uses the viewHeight left by the last onShow.
    */
   public final void open(Vector vector, int n, String string) {
      ListOwner.selectedIndex = (710 ^ 710);
      if (vector.size() == (33 ^ 33) && Game3.pickups == this) {
         this.emptyState = (byte) -1;
      } else {
         this.items = vector;
      }
      this.mode = n;
      if (n == 2) {
         this.rowHeight = 30;
      } else {
         this.rowHeight = 40;
      }
      this.title = string;
      this.updateItemPositions();
      if (this.items != null) {
         maxScroll = this.items.size() * this.rowHeight - (this.viewHeight - 32);
      }
      if (maxScroll < (834 ^ 834)) {
         maxScroll = 367 ^ 367;
      }
      if (n == 6 && this.labels == null) {
         String[] array = new String[3];
         array[0] = ListOwner.strings[11];
         array[1] = ListOwner.strings[12];
         array[2] = ListOwner.strings[13];
         this.labels = array;
      }
   }
   /**
    * Lays out SpriteActor rows at x 25, vertically centred in their row. Example: rowHeight 40,
    * row 2, spriteHeight 20 gives 20 + 80 + 10 - 5 = 105. It is skipped for modes 2 and 5, whose
    * items are not SpriteActor.
    */
   private void updateItemPositions() {
      if (this.mode == 2 || this.mode == 5) {
          return;
      }

      int n = 88 ^ 88;
      while (n < this.items.size()) {
         final SpriteActor spriteActor = (SpriteActor) this.items.elementAt(n);
         spriteActor.idX = (short) 25;
         spriteActor.idY = (short) (this.rowHeight / 2 + n * this.rowHeight + spriteActor.spriteHeight / 2 - 5);
         ++n;
      }
   }
   /**
    * Snaps back from the 30-pixel overscroll allowed while dragging. Once the eased offset is near
    * the target past either end, the target is pulled to 0 or to maxScroll.
    */
   public final void onHide() {
      if (Math.abs(ListOwner.scrollTarget - ListOwner.scrollOffset) < 15 && ListOwner.scrollOffset < 0) {
         ListOwner.scrollTarget = 983 ^ 983;
      }
      if (Math.abs(ListOwner.scrollTarget - ListOwner.scrollOffset) < 10 && ListOwner.scrollOffset > ListOwner.maxScroll) {
         ListOwner.scrollTarget = ListOwner.maxScroll;
      }
   }
   public final void updateInput() {
      int n = 375 ^ 375;
      // Touch input counts only inside the list area below the title bar.
      if (Game3.pointerInRect(20, 46, this.viewWidth, this.viewHeight - 24)) {
         if (Game3.pointerHeld) {
            if (!this.dragging) {
               this.dragStartOffset = ListOwner.scrollOffset;
               this.dragging = (332 ^ 726) != 0;
            }
            // Dragging upward raises the target by the finger's travel. It may overshoot either
            // end by up to 30 pixels.
            ListOwner.scrollTarget = this.dragStartOffset + (Game3.pointerDownY - Game3.pointerY);
            if (ListOwner.scrollTarget < -30) {
               ListOwner.scrollTarget = -30;
            }
            if (ListOwner.scrollTarget > ListOwner.maxScroll + 30) {
               ListOwner.scrollTarget = ListOwner.maxScroll + 30;
            }
         }
         // A release that moved under 10 pixels counts as a tap, not a drag.
         if (Game3.pointerTapped) {
            Game3.pointerTapped = false;
            this.dragging = false;
            int abs = Game3.pointerY - Game3.pointerDownY;
            if (Math.abs(abs) < 10) {
               // Maps the press point to a row, using the target scroll and the list top at y 46.
               // Example: scrollTarget 0, pointerDownY 130, rowHeight 40 gives 84 / 40 = row 2.
               // Tapping the already selected row first runs the middle action, or else the left
               // one.
               final int n2 = ListOwner.scrollTarget + Game3.pointerDownY - 46;
               final int n3 = n2 / this.rowHeight;
               if (n3 == ListOwner.selectedIndex) {
                  if (this.middleItem != null) {
                     this.middleItem.action.run();
                  } else if (this.leftItem != null) {
                     this.leftItem.action.run();
                  }
               }
               ListOwner.selectedIndex = n3;
               // Division truncates toward zero, so small negative values already land on row 0;
               // the clamps keep the index inside the list.
               if (ListOwner.selectedIndex < (12 ^ 12)) {
                  ListOwner.selectedIndex = 0;
               }
               if (ListOwner.selectedIndex >= this.items.size()) {
                  ListOwner.selectedIndex = this.items.size() - 1;
               }
               this.textOffset = 307 ^ 307;
               n = 1;
            }
         }
      }
      // Key 2 steps the selection back and wraps to the last row; key 8 steps forward and wraps to
      // row 0. Both reset the detail-text marquee.
      if (Game3.isKeyPressed(2)) {
         if (--ListOwner.selectedIndex < (389 ^ 389)) {
            ListOwner.selectedIndex = this.items.size() - (298 ^ 299);
         }
         this.textOffset = 250 ^ 250;
         n = 1;
      } else if (Game3.isKeyPressed(334 ^ 326)) {
         if (++ListOwner.selectedIndex >= this.items.size()) {
            ListOwner.selectedIndex = (639 ^ 639) - (872 ^ 872);
         }
         n = 1;
         this.textOffset = 0;
      }
      if (n != 0) {
         // Centres the selected row in the viewport, clamped to 0..maxScroll. Example: viewHeight
         // 264, rowHeight 40, row 5 gives 200 - 116 = 84.
         ListOwner.scrollTarget = ListOwner.selectedIndex * this.rowHeight - (this.viewHeight - 31) / 2;
         if (ListOwner.scrollTarget < (917 ^ 917)) {
            ListOwner.scrollTarget = 0;
         }
         if (ListOwner.scrollTarget > ListOwner.maxScroll) {
            ListOwner.scrollTarget = ListOwner.maxScroll;
         }
      }
      // ease the scroll offset toward the target
      if (ListOwner.scrollOffset != ListOwner.scrollTarget) {
         // Each frame adds a quarter of the remaining distance, kept in sixteenths. Example: from
         // 0 toward 100 the offset moves by 25, then with 75 left the velocity is 300, so it moves
         // 18 and keeps 12. The 0..15 remainder carries into the next frame.
         ListOwner.scrollDelta = ListOwner.scrollTarget - ListOwner.scrollOffset << 2;
         ListOwner.scrollVelocity += ListOwner.scrollDelta;
         ListOwner.scrollOffset += ListOwner.scrollVelocity >> (255 ^ 251);
         ListOwner.scrollVelocity &= 15;
      }
      super.updateInput();
      if (this.overlay != null) {
         this.overlay.onHide();
      }
   }
   public final void paintSoftKeys(final Graphics graphics) {
      // The overlay screen is painted first so the list window appears on top of it.
      if (this.overlay != null) {
         this.overlay.paintSoftKeys(graphics);
      }
      Game3.paintGame(graphics);
      GameAssets.drawBackdrop(graphics, 20, 20, this.viewWidth, this.viewHeight);
      graphics.setClip(25, 20, this.viewWidth - 10, 20);
      final int stringWidth = BitmapFont.fontSymbol.measureWidth(this.title);
      // The title bounces one pixel per frame only when it is wider than the space. Example:
      // viewWidth 199 and width 200 make it run between 25 and 199 - 35 - 200 = -36.
      if (stringWidth > this.viewWidth - 25) {
         if (this.textDirection == (54 ^ 55)) {
            this.titleOffset-= 1;
            if (this.titleOffset < this.viewWidth - 35 - stringWidth) {
               this.textDirection = -1;
            }
         } else {
            this.titleOffset+=273 ^ 272;
            if (this.titleOffset > 25) {
               this.textDirection = 53 ^ 52;
            }
         }
      }
      BitmapFont.fontLarge.drawString(graphics, this.title, this.titleOffset, 24, 0);
      Game3.paintGame(graphics);
      // After these translations a row's y is simply index * rowHeight. The clip is set before the
      // scroll shift, so it stays fixed on screen.
      graphics.translate(20, 47);
      graphics.setClip(4, 600 ^ 600, this.viewWidth - 8, this.viewHeight - 31);
      graphics.translate(0, -ListOwner.scrollOffset);
      GameAssets.drawSelectionRow(graphics, 4, ListOwner.selectedIndex * this.rowHeight, this.viewWidth - 9, this.rowHeight);
      if (this.mode == 5) {
        // Draws only the visible rows, from scrollOffset / rowHeight up to one past a screenful,
        // capped at the item count.
        int i=1+(ListOwner.scrollOffset/this.rowHeight)+(this.viewHeight/this.rowHeight);
        if(i>=items.size()) {
           i=items.size();
        }
        for(int j=ListOwner.scrollOffset/this.rowHeight; j<i; j++) {
           int k=0;
           ItemRecord2 item_record2=(ItemRecord2)this.items.elementAt(j);
           // Rows whose level has a cached sprite show icon level + 1000 and push the text 12
           // pixels right.
           if (item_record2.level != -1 && SpriteCache.getEntry( item_record2.level) != null) {
              k = 12;
              SpriteCache.drawSprite(graphics, (short) (item_record2.level + 1000), 16, this.rowHeight * j + 12);
           } 
           String stringBuffer=item_record2.name+strings[14];
           if (item_record2.category > -1) {
              stringBuffer += item_record2.category;
           } else {
              stringBuffer += strings[15];
           }
           BitmapFont.fontVariants[0].drawString(graphics, stringBuffer, k + 11, this.rowHeight * j + 4, 0);
           int stringWidth2 = BitmapFont.fontVariants[0].measureWidth(stringBuffer);
           if (item_record2.flags > -1) {              
              // The check image is a vertical strip of 11x11 cells; flags picks the cell.
              graphics.drawRegion(GameAssets.checkImage, 0, item_record2.flags*11, 11, 11, 0, k + 11 + 17 + stringWidth2, this.rowHeight * j + 4, 0);
           }
           stringBuffer = strings[16] + item_record2.title;
           stringBuffer += strings[17];
           stringBuffer += item_record2.createdTime;
           stringBuffer += strings[18];
           stringBuffer += item_record2.quantity;
           if (j==ListOwner.selectedIndex) {
              int k2=BitmapFont.fontSymbol.measureWidth(stringBuffer);
              // Only the selected row's second line bounces, and only when wider than viewWidth -
              // 10. It runs between viewWidth - 20 - width and 5.
              if(k2>this.viewWidth-10 && ListOwner.selectedIndex==j) {
                 if(this.subDirection==1) {
                    this.subOffset-=1;
                    if(this.subOffset < this.viewWidth-20-k2) {
                       this.subDirection=-1;
                    }
                 }
                 else {
                    this.subOffset+=1;
                    if(this.subOffset > 48-43) {
                       this.subDirection=1;
                    }
                 }
              }
           }
           BitmapFont.fontSymbol.drawString(graphics, stringBuffer, 11+((j==ListOwner.selectedIndex) ? this.subOffset : 0), this.rowHeight*j+20, 256 ^ 256);
        }
      }
      else {
         if (this.mode == 2) {
            this.paintIconList(graphics);
         } else {
            this.paintDetailList(graphics);
         }
      }
      super.paintSoftKeys(graphics);
   }
   /**
    * Paints visible NameKey rows from bottom to top: the name, then the key below it. A key wider
    * than viewWidth - 10 is cut to its first wrapped line plus the strings[19] suffix.
    */
   private void paintIconList(final Graphics graphics) {
      int k1;
      final int n6 = (k1 = ListOwner.scrollOffset / this.rowHeight + this.viewHeight / this.rowHeight + 1);
      if (n6 >= this.items.size()) {
         k1 = this.items.size();
      }
      k1 = k1 - 1;
      while (k1 >= ListOwner.scrollOffset / this.rowHeight) {
         final NameKey nameKey = (NameKey) this.items.elementAt(k1);
         BitmapFont.fontMedium.drawString(graphics, nameKey.name, 7, k1 * this.rowHeight, 0);
         String s;
         if (BitmapFont.fontSymbol.measureWidth(nameKey.key) > this.viewWidth - 10) {
            s = String.valueOf(BitmapFont.fontMono.wrapText(nameKey.key, this.viewWidth - 10)[0]) + ListOwner.strings[19];
         } else {
            s = nameKey.key;
         }
         BitmapFont.fontSymbol.drawString(graphics, s, 7, k1 * this.rowHeight + 15, 0);
         --k1;
      }
   }
   /**
    * Paints visible SpriteActor rows: the sprite, a header line of name, time and mode extras, and
    * a second line listing number and items. The selected row's lines bounce sideways when they
    * are too wide.
    */
   private void paintDetailList(final Graphics graphics) {
      int k1;
      final int n2 = (k1 = ListOwner.scrollOffset / this.rowHeight + this.viewHeight / this.rowHeight + 1);
      if (n2 >= this.items.size()) {
         k1 = this.items.size();
      }
      for (int n3 = k1, i = ListOwner.scrollOffset / this.rowHeight; i < n3; ++i) {
         final SpriteActor spriteActor = (SpriteActor) this.items.elementAt(i);
         spriteActor.drawSprite(graphics);
         // A number of -1 shows the strings[15] placeholder instead.
         String string = ListOwner.strings[20] + ((spriteActor.number > -1) ? String.valueOf(spriteActor.number) : ListOwner.strings[15]);
         for (int j = 0; j < spriteActor.itemList.size(); ++j) {
            GameItem gameItem = (GameItem) spriteActor.itemList.elementAt(j);
            string = string + strings[21]
                + ItemInfo4.labels[GameAssets.findSpriteByMark(gameItem.templateId).x]
                + ListOwner.strings[22]
                + gameItem.charges;
            // Stack size is appended only when it is positive.
            if (gameItem.stack > (212 ^ 212)) {
               string = string
                       + ListOwner.strings[23] + gameItem.stack;
            }
        }
         int n4 = 0;
         if (spriteActor.cursorCol2 != -1 && SpriteCache.getEntry( spriteActor.cursorCol2) != null) {
            n4 = 8;
            SpriteCache.drawSprite(graphics, (short) (spriteActor.cursorCol2 + 1000), 45, this.rowHeight * i + 12);
         }
         final String formatTime = Game3.formatTime(spriteActor.startTime, spriteActor.rowSpacing);
         int n5;
         // Modes 6 and 7 make the header longer, so the width test includes their extras. Mode 6
         // reads labels, which open fills only for mode 6.
         if ((n5 = BitmapFont.fontVariants[0].measureWidth(spriteActor.displayName2 + formatTime + ((this.mode == 6 && spriteActor.frameIndex2 < 3) ? (strings[21] + labels[spriteActor.frameIndex2]) : "") + ((this.mode == 7) ? (strings[24] + spriteActor.countA + strings[25] + spriteActor.countB) : "")) + 30) > this.viewWidth - 55 && ListOwner.selectedIndex == i) {
            if (this.rowDirection == 1) {
               this.rowOffset-=1;
               if(this.rowOffset < this.viewWidth - 65 - n5) {
                    this.rowDirection=-1;
               }
            } else {
               this.rowOffset+=1;
               if(this.rowOffset > 5) {
                  this.rowDirection=1;
               }
            }
         }
         // Because of the earlier scroll translation, y = scrollOffset is the viewport top.
         // Clipping from x 45 keeps the bouncing header off the sprite column.
         graphics.setClip(45, ListOwner.scrollOffset, this.viewWidth - 49, this.viewHeight - 31);
         BitmapFont.fontVariants[0].drawString(graphics, spriteActor.displayName2 + strings[21] + formatTime + ((this.mode == 6 && spriteActor.frameIndex2 < 3) ? (strings[21] + labels[spriteActor.frameIndex2]) : "") + ((this.mode == 7) ? (strings[24] + spriteActor.countA + strings[25] + spriteActor.countB) : ""), n4 + 45 + ((ListOwner.selectedIndex == i) ? this.rowOffset : 0), this.rowHeight * i + 5, 0);
         final int stringWidth = BitmapFont.fontVariants[0].measureWidth(spriteActor.displayName2 + strings[21] + formatTime + ((this.mode == 6 && spriteActor.frameIndex2 < 3) ? (strings[21] + labels[spriteActor.frameIndex2]) : "") + ((this.mode == 7) ? (strings[24] + spriteActor.countA + strings[25] + spriteActor.countB) : ""));
         if (spriteActor.iconFrame > -1) {
            graphics.drawRegion(GameAssets.checkImage, 0, spriteActor.iconFrame * 11, 11, 11, 0, n4 + 45 + ((ListOwner.selectedIndex == i) ? this.rowOffset : 0) + stringWidth + 5, this.rowHeight * i + 5, 0);
         }
         final int stringWidth2 = BitmapFont.fontSymbol.measureWidth(string);
         if (stringWidth2 > this.viewWidth - 45 && ListOwner.selectedIndex == i) {
            if (this.textDirection == (233 ^ 232)) { 
               this.textOffset-=1;
               if (this.textOffset < this.viewWidth - 55 - stringWidth2) {
                  this.textDirection=-1;
               }
            }
            else {
               this.textOffset+=1;
               if (this.textOffset > 5) {
                  this.textDirection=1;
               }
            }
           
         }
         BitmapFont.fontSymbol.drawString(graphics, string, 45 + ((ListOwner.selectedIndex == i) ? this.textOffset : 0), i * this.rowHeight + 20, 0);
         // Widens the clip again so the next row's sprite at the left edge is not cut.
         graphics.setClip(0, ListOwner.scrollOffset, this.viewWidth - 4, this.viewHeight - 31);
      }
   }
   public static BaseScreen getOverlay(final ListOwner listOwner) {
      return listOwner.overlay;
   }
   /**
    * Sets the overlay to null regardless of the second argument.
    */
   public static void clearOverlay(final ListOwner listOwner, final BaseScreen overlay2) {
      listOwner.overlay = null;
   }
   public static int getMode(final ListOwner listOwner) {
      return listOwner.mode;
   }
   public static void refreshPositions(final ListOwner listOwner) {
      listOwner.updateItemPositions();
   }
   public static int getRowHeight(final ListOwner listOwner) {
      return listOwner.rowHeight;
   }
   public static int getViewHeight(final ListOwner listOwner) {
     return listOwner.viewHeight;
   }
   /**
    * Passes 1 through 5 unchanged and maps every other value to 0.
    */
   private static int indexToSpacing(int n) {
      switch (n) {
         case 1: {
            return 1;
         }
         case 2: {
            return 2;
         }
         case 3: {
            return 3;
         }
         case 4: {
            return 4;
         }
         case 5: {
            return 5;
         }
         default: {
            return 0;
         }
      }
   }
   /**
    * Each char is XORed with one of seven keys chosen by its position mod 7, combined with n. The
    * result is then read as length-prefixed runs: one char gives the length, and that many
    * following chars become an interned string. Strings are stored in array from index n2.
    */
   private static void decodeStrings200(final String string, final int n, final String[] array, final int n2) {
      final char[] charArray = string.toCharArray();
      for (int i = 0; i < charArray.length; ++i) {
         int n3 = 0;
         switch (i % 7) {
            case 0: {
               n3 = 19069;
               break;
            }
            case 1: {
               n3 = 49400;
               break;
            }
            case 2: {
               n3 = 10730;
               break;
            }
            case 3: {
               n3 = 5203;
               break;
            }
            case 4: {
               n3 = 2085;
               break;
            }
            case 5: {
               n3 = 63619;
               break;
            }
            default: {
               n3 = 61102;
               break;
            }
         }
         final char[] array2 = charArray;
         final int n4 = i;
         array2[n4] ^= (char) (n3 ^ n);
      }
      int i = 0;
      int n5 = n2;
      while (i < charArray.length) {
         final char c = charArray[i];
         final int n6 = i + 1;
         final String s = new String(charArray, n6, c).intern();
         i = n6 + c;
         array[n5] = s;
         ++n5;
      }
   }
   /**
    * Shared instance returned by getInstance.
    */
   public static ListOwner instance;
}
