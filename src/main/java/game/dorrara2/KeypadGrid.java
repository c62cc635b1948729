/*
 * An on-screen touch keypad drawn along the bottom of the view. When Game.keypadRequested is set,
 * the constructor takes a strip of the view and lays out two grids in it: a 4x2 control grid whose
 * cells map to keyCodes, and a 4x3 compact grid of digit and text labels. Each frame, update()
 * turns a touch in the strip into a cell index, forwards key events to Game.keyListener and
 * consumes Game.pressed/released, while paint() draws the same grid. The static compact flag picks
 * the grid: a short tap on control cell 2 switches to the compact grid, and compact cell 7
 * switches back.
 */
package game.dorrara2;

import c.Static;

import javax.microedition.lcdui.Graphics;

public final class KeypadGrid {
   /**
    * Assigned in the constructor but not read anywhere in this class.
    */
   private int themeIndex;
   private int baseY;
   private int width;
   private int height;
   private int cellWidth;
   private int cellHeight;
   private int startX;
   private int startY;
   private int rowStep;
   private int columnStep;
   private int columns;
   private int rows;
   /**
    * Compact grid dimensions; columns must stay 4 because update() treats index % 4 == 3 as the
    * right-hand column of special keys.
    */
   private int compactColumns;
   private int compactRows;
   private String[] gridLabels;
   /**
    * The three 12-entry compact layouts; they differ in their letter cells and share entries 0, 3,
    * 7 and 11.
    */
   private String[] layoutOneLabels;
   private String[] layoutTwoLabels;
   private String[] layoutThreeLabels;
   private String[] activeLabels;
   /**
    * Key codes for the 8 control cells in row-major order; entry 2 is never sent because cell 2 is
    * the long-press mode cell.
    */
   private byte[] keyCodes;
   /**
    * Cell under the current touch, or -1 when none; paint() highlights it and update() resets it
    * on release.
    */
   private int selectedIndex = -1;
   public static boolean compact;
   /**
    * Static, so an armed long press survives across frames; it is set when cell 2 is pressed and
    * checked on the next release.
    */
   private static boolean longPressArmed;
   /**
    * Time of the last press on cell 2, in hundredths of a second (millis / 10); -1 until that cell
    * is first pressed.
    */
   private long pressStartTime;
   public static SpriteSheet3 iconRenderer;
   private static String[] strings ;

   static {
      Static.regClass(286);
      // Runs at class load so the label table and both flags are ready before any instance is
      // built.
      cinitclone();
   }

   public static void cinitclone() {
         strings = new String[36];
         loadStrings("", 6572, strings, 0);
         "".toCharArray()[7] ^= 1809;
         int i = 7875 << 16 | 19957;
         compact = false;
         longPressArmed = false;
   }

   public KeypadGrid() {
      if(Game.keypadRequested) {
         Game.keypadActive = false;
         // Takes two sixths of the view height for the keypad and shrinks the view by that amount.
         // For example, viewHeight 240 gives 240 / 6 = 40, shifted left once to 80, leaving 160
         // for the view.
         this.height = Game.viewHeight / 6 << 1;
         Game.viewHeight -= this.height;
         this.themeIndex = 0;
         this.baseY = Game.viewHeight;
         this.width = Game.viewWidth;
         // Control grid cells are a quarter of the width and half of the strip; with width 240 and
         // height 80 that is 60 x 40.
         this.cellWidth = this.width / 4;
         this.cellHeight = this.height / 2;
         this.startX = 0;
         this.startY = this.baseY;
         // Compact rows split the same strip in three with truncation, so height 80 gives rowStep
         // 26 and leaves 2 pixels below the last row.
         this.rowStep = this.height / 3;
         this.columnStep = this.width / 4;
         this.columns = 4;
         this.rows = 2;
         this.compactColumns = 4;
         this.compactRows = 3;
         this.gridLabels = new String[]{strings[0], strings[1], strings[2], strings[0], strings[3], strings[4], strings[5], strings[6]};
         this.layoutOneLabels = new String[]{strings[7], strings[8], strings[9], strings[10], strings[11], strings[12], strings[13], strings[14], strings[15], strings[16], strings[17], strings[18]};
         this.layoutTwoLabels = new String[]{strings[7], strings[19], strings[20], strings[10], strings[21], strings[22], strings[23], strings[14], strings[24], strings[25], strings[26], strings[18]};
         this.layoutThreeLabels = new String[]{strings[27], strings[28], strings[29], strings[10], strings[30], strings[31], strings[32], strings[14], strings[33], strings[34], strings[35], strings[18]};
         this.keyCodes = new byte[]{-6, -1, 0, -7, -3, -2, -4, -5};
         this.pressStartTime = -1L;
         // Chooses the compact layout for the current TextEditor.caseMode.
         this.selectLabels();
      }

   }

   public final void update() {
      if(compact) {
         if(Game.contains(this.startX, this.startY, this.width, this.height)) {
            if(Game.pressed) {
               // Clamps the column so pixels past the last full column still hit column 3.
               // Example: columnStep 60, touch 130 pixels from startX, 30 pixels below startY:
               // column min(2, 3) = 2, row 30 / 26 = 1, index 1 * 4 + 2 = 6.
               int column = Math.min((Game.touchX - this.startX) / this.columnStep, this.compactColumns - 1);
               int row = (Game.touchY - this.startY) / this.rowStep;
               this.selectedIndex = row * this.compactColumns + column;
               int index = this.selectedIndex;
               // Cells 3, 7 and 11 form the right-hand column of special keys; the other cells are
               // digit or text keys.
               if(index % 4 != 3) {
                  // On the main display with no dialog or overlay and no edit in progress, a digit
                  // tap starts editing with empty text instead of sending a key; otherwise the
                  // digit is sent.
                  if(Game.currentScreen == Game.display && Game.dialog == null && !Game.overlay.visible && !Game.display.editing) {
                     Game.display.editing = true;
                     Game.display.textEditor.setText("");
                  } else {
                     // digit cells: 0-2 -> '1'-'3', 4-6 -> '4'-'6', 8-10 -> '7'-'9'
                     Game.keyListener.leyPressed(index + 49 - index / 4);
                  }
               } else {
                  switch(index) {
                     case 3:
                        if(Game.display.editing) {
                           Game.display.textEditor.backspace();
                           break;
                        }

                        // When not editing, this cell runs the selected item's action only if that
                        // item's label equals strings[10], the text entry 3 of each compact layout
                        // holds.
                        if(Game.currentScreen.selectedItem != null && Game.currentScreen.selectedItem.label.equals(strings[10])) {
                           Game.currentScreen.selectedItem.action.perform();
                        }
                        break;
                     case 7:
                     case 9:
                        compact = false;
                        break;
                     case 10:
                        Game.keyListener.leyPressed(48);
                        break;
                     case 11:
                        // Sends key code 48, the character '0'.
                        Game.keyListener.leyPressed(48);
                        break;
                     default:
                        break;
                  }
               }

               // Consumes the touch so no other handler reacts to it in the same frame.
               Game.pressed = false;
               Game.released = false;
            }

            if(Game.released && this.selectedIndex != -1) {
               this.selectedIndex = -1;
               Game.released = false;
            }
         }
      } else {
         if(longPressArmed && Game.released) {
            longPressArmed = false;
            // A release more than 40 hundredths of a second (400 ms) after the press counts as a
            // long press and advances the case mode, reloading labels to match; a shorter tap
            // opens the compact grid with nothing highlighted.
            if(System.currentTimeMillis() / 10L - this.pressStartTime > 40L) {
               TextEditor.updateCaseMode();
               this.selectLabels();
            } else {
               this.selectedIndex = -1;
               compact = true;
            }
         }

         if(Game.contains(0, this.baseY, this.width, this.height)) {
            if(Game.pressed) {
               // Column comes from absolute touchX because the control grid starts at x 0; the
               // clamp keeps truncated cell widths from producing column 4.
               int column = Math.min(Game.touchX / this.cellWidth, this.columns - 1);
               int row = (Game.touchY - this.baseY) / this.cellHeight;
               this.selectedIndex = row * this.columns + column;
               // Cell 2 only arms the long-press timer; its result is decided on release by the
               // branch above.
               if(this.selectedIndex == 2) {
                  this.pressStartTime = System.currentTimeMillis() / 10L;
                  longPressArmed = true;
               } else {
                  Game.keyListener.leyPressed(this.keyCodes[this.selectedIndex]);
               }

               Game.pressed = false;
               Game.released = false;
            }

            if(Game.released && this.selectedIndex != -1) {
               // Mirrors the press: every control cell except 2 gets a matching release event, and
               // only indices inside keyCodes are looked up.
               if(this.selectedIndex != 2 && this.selectedIndex < this.keyCodes.length) {
                  Game.keyListener.leyReleased(this.keyCodes[this.selectedIndex]);
               }

               this.selectedIndex = -1;
               Game.released = false;
            }
         }

      }
   }

   private void selectLabels() {
      // Modes 0 and 1 share the first layout; any mode other than 0 to 3 leaves the current labels
      // in place.
      switch(TextEditor.caseMode) {
         case 0:
         case 1:
            this.activeLabels = this.layoutOneLabels;
            return;
         case 2:
            this.activeLabels = this.layoutTwoLabels;
            return;
         case 3:
            this.activeLabels = this.layoutThreeLabels;
            break;
         default:
            break;
      }
   }

   public final void paint(Graphics graphics) {
      // Cancels any translation left by earlier drawing so the keypad is drawn in absolute screen
      // coordinates.
      graphics.translate(-graphics.getTranslateX(), -graphics.getTranslateY());
      if(compact) {
         graphics.setClip(this.startX, this.startY, this.width, this.height);
         graphics.setColor(15070459);
         graphics.fillRect(this.startX, this.startY, this.width, this.height);
         graphics.setColor(1);
         graphics.drawRect(this.startX, this.startY, this.width - 1, this.height - 1);

         // Draws one-pixel column and row separators inside the outline, starting at 1 so the
         // outline edges are not drawn twice.
         for(int i = 1; i < this.compactColumns; ++i) {
            graphics.fillRect(this.startX + i * this.columnStep, this.startY, 1, this.height);
         }

         for(int i = 1; i < this.compactRows; ++i) {
            graphics.fillRect(this.startX, this.startY + i * this.rowStep, this.width, 1);
         }

         for(int i = 0; i < this.layoutTwoLabels.length; ++i) {
            // Clips to this cell, extended 5 pixels upward so text drawn 5 pixels above the cell's
            // vertical center is not cut off.
            graphics.setClip(this.startX + i % this.compactColumns * this.columnStep, this.startY + i / this.compactColumns * this.rowStep - 5, this.columnStep, this.rowStep + 5);
            if(this.selectedIndex == i) {
               graphics.setColor(16514186);
               graphics.fillRect(this.startX + i % this.compactColumns * this.columnStep + 1, this.startY + i / this.compactColumns * this.rowStep + 1, this.columnStep - 2, this.rowStep - 2);
            }

            BitmapFont.fontSmall.drawString(graphics, this.activeLabels[i], this.startX + i % this.compactColumns * this.columnStep + this.columnStep / 2, this.startY + i / this.compactColumns * this.rowStep - 5 + this.rowStep / 2, 2);
         }
      } else {
         graphics.setClip(0, this.baseY, this.width, this.height);
         graphics.setColor(15070459);
         graphics.fillRect(0, this.baseY, this.width, this.height);
         graphics.setColor(1);
         graphics.drawRect(0, this.baseY, this.width - 1, this.height - 1);

         for(int i = 1; i < this.columns; ++i) {
            graphics.fillRect(i * this.cellWidth, this.baseY, 1, this.height);
         }

         for(int i = 1; i < this.rows; ++i) {
            graphics.fillRect(0, this.baseY + i * this.cellHeight, this.width, 1);
         }

         for(int i = 0; i < this.gridLabels.length; ++i) {
            if(this.selectedIndex == i) {
               graphics.setColor(16514186);
               graphics.fillRect(0 + i % this.columns * this.cellWidth + 1, this.baseY + i / this.columns * this.cellHeight + 1, this.cellWidth - 2, this.cellHeight - 2);
            }

            // A cell labelled strings[2] shows the label for the current case mode instead of
            // fixed text; the cells labelled strings[1], [3], [4] and [5] draw a frame from
            // iconRenderer centered in the cell.
            if(this.gridLabels[i].equals(strings[2])) {
               BitmapFont.fontSmall.drawString(graphics, TextEditor.caseModeLabels[TextEditor.caseMode], 0 + i % this.columns * this.cellWidth + this.cellWidth / 2, this.baseY + i / this.columns * this.cellHeight - 5 + this.cellHeight / 2, 2);
            } else if(this.gridLabels[i].equals(strings[1])) {
               iconRenderer.drawFrame(0, 0 + i % this.columns * this.cellWidth + this.cellWidth / 2, this.baseY + i / this.columns * this.cellHeight + this.cellHeight / 2, 4, 3, graphics);
            } else if(this.gridLabels[i].equals(strings[4])) {
               iconRenderer.drawFrame(0, 0 + i % this.columns * this.cellWidth + this.cellWidth / 2, this.baseY + i / this.columns * this.cellHeight + this.cellHeight / 2, 7, 3, graphics);
            } else if(this.gridLabels[i].equals(strings[3])) {
               iconRenderer.drawFrame(0, 0 + i % this.columns * this.cellWidth + this.cellWidth / 2, this.baseY + i / this.columns * this.cellHeight + this.cellHeight / 2, 0, 3, graphics);
            } else if(this.gridLabels[i].equals(strings[5])) {
               iconRenderer.drawFrame(0, 0 + i % this.columns * this.cellWidth + this.cellWidth / 2, this.baseY + i / this.columns * this.cellHeight + this.cellHeight / 2, 2, 3, graphics);
            } else {
               BitmapFont.fontSmall.drawString(graphics, this.gridLabels[i], 0 + i % this.columns * this.cellWidth + this.cellWidth / 2, this.baseY + i / this.columns * this.cellHeight - 5 + this.cellHeight / 2, 2);
            }
         }
      }

   }

   /**
    * Returns values 1 to 5 unchanged and maps any other value to 0.
    */
   private static int mapIndex(int value) {
      switch(value) {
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

   // decodes the XOR-masked, length-prefixed string table into target starting at offset
   private static void loadStrings(String encoded, int key, String[] target, int offset) {
      char[] chars = encoded.toCharArray();

      for(int pos = 0; pos < chars.length; ++pos) {
         int mask;
         switch(pos % 7) {
            case 0:
               mask = 14334;
               break;
            case 1:
               mask = 21384;
               break;
            case 2:
               mask = 42261;
               break;
            case 3:
               mask = 23343;
               break;
            case 4:
               mask = 36212;
               break;
            case 5:
               mask = 17654;
               break;
            default:
               mask = 5916;
               break;
         }

         // Each char is XORed with the key combined with one of seven masks picked by pos % 7, so
         // the mask sequence repeats every seven chars.
         chars[pos] ^= key ^ mask;
      }

      int pos = 0;

      // The decoded chars are a run of records, each one length char followed by that many chars;
      // each record becomes one interned string in consecutive slots from offset onward.
      for(int slot = offset; pos < chars.length; ++slot) {
         int length = chars[pos];
         ++pos;
         target[slot] = (new String(chars, pos, length)).intern();
         pos += length;
      }

   }

   public static void clears() {
   }
}
