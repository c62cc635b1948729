/*
 * Draws an on-screen touch keypad in a strip at the bottom of the screen and turns pointer taps on
 * it into key events for Game.canvas. The constructor takes about a third of Game.screenHeight for
 * the strip and builds the cell geometry and label tables. Each frame, update reads the shared
 * Game pointer flags, works out which cell was hit, and either sends keyPressed/keyReleased or
 * edits the dialog. paint then draws the grid with that cell highlighted. Two grids share the
 * strip: a 4×2 grid of keys, and, while the static altMode flag is set, a 4×3 character grid whose
 * labels follow TextInputField.caseMode through selectLayout.
 */
package game.dorrara5;

import f.Static;

import javax.microedition.lcdui.Graphics;

public final class KeypadGrid {
   /**
    * When true, update and paint use the 4×3 character grid, otherwise the 4×2 key grid. A short
    * tap on main cell 2 sets it and alt cell 7 clears it.
    */
   public static boolean altMode;
   public static SpriteSheet6 painter;
   /**
    * Cell under the current press, or -1 when none. paint highlights it and update uses it to pair
    * a release with its press.
    */
   private int selected = -1;
   private int startIndex;
   private int cellWidth;
   private int cellHeight;
   private int width;
   private int height;
   /**
    * left and top place the alternate grid while altTop places the main grid. The constructor
    * gives top and altTop the same value.
    */
   private int left;
   private int top;
   private int altTop;
   private int columns;
   private int rows;
   private int altCellWidth;
   private int altCellHeight;
   private int altColumns;
   private int altRows;
   private String[] keys;
   private String[] activeLayout;
   private String[] layoutA;
   private String[] layoutB;
   private String[] layoutC;
   /**
    * Indexed by main-grid cell number, so its eight entries line up with keys. Entry 2 is never
    * sent because that cell acts as the mode key.
    */
   private byte[] keyCodes;
   /**
    * Set when cell 2 is pressed and kept until the next pointer release anywhere, when update
    * decides between a tap and a long press.
    */
   private static boolean holdPending;
   /**
    * Press time of cell 2 in hundredths of a second (milliseconds divided by 10), or -1 before any
    * press.
    */
   private long pressStart;
   private static String[] strings;

   static {
      Static.regClass(286);
      cinitclone();
   }

   /**
    * Fills the 36-slot label table the constructor and paint index into, and resets both static
    * flags. The static initializer calls it, so the table is ready before any instance is built.
    */
   public static void cinitclone() {
      strings = new String[36];
      decodeStrings("", 6572, strings, 0);
      int marker = 0x1ec34df5;
      altMode = false;
      holdPending = false;
   }

   public KeypadGrid() {
      // Only builds the layout when Game.ready is set; otherwise every field keeps its default.
      if (Game.ready) {
         Game.inputActive = false;
         // For a 320-pixel screen: 320 / 6 = 53, shifted left once gives 106 pixels for the strip.
         this.height = Game.screenHeight / 6 << 1;
         // Shrinking Game.screenHeight reserves the strip, so the keypad starts exactly where the
         // remaining screen now ends.
         Game.screenHeight -= this.height;
         this.startIndex = 0;
         this.top = this.altTop = Game.screenHeight;
         this.width = Game.screenWidth;
         this.cellWidth = this.width / 4;
         this.cellHeight = this.height / 2;
         this.left = 0;
         this.altCellHeight = this.height / 3;
         this.altCellWidth = this.width / 4;
         this.columns = 4;
         this.rows = 2;
         this.altColumns = 4;
         this.altRows = 3;
         // Labels are stored row-major, so cell index = row * 4 + column.
         this.keys = new String[]{strings[0], strings[1], strings[2], strings[0], strings[3], strings[4], strings[5], strings[6]};
         this.layoutA = new String[]{strings[7], strings[8], strings[9], strings[10], strings[11], strings[12], strings[13], strings[14], strings[15], strings[16], strings[17], strings[18]};
         this.layoutB = new String[]{strings[7], strings[19], strings[20], strings[10], strings[21], strings[22], strings[23], strings[14], strings[24], strings[25], strings[26], strings[18]};
         this.layoutC = new String[]{strings[27], strings[28], strings[29], strings[10], strings[30], strings[31], strings[32], strings[14], strings[33], strings[34], strings[35], strings[18]};
         this.keyCodes = new byte[]{-6, -1, 0, -7, -3, -2, -4, -5};
         this.pressStart = -1L;
         this.selectLayout();
      }
   }

   public final void update() {
      if (altMode) {
         if (Game.isPointerIn(this.left, this.top, this.width, this.height)) {
            if (Game.pointerPressed) {
               // Example with altCellWidth 60 and altCellHeight 35: a press at x = left + 130, y =
               // top + 40 gives min(2, 3) + 1 * 4 = 6. The min keeps presses in leftover
               // right-edge pixels in the last column.
               this.selected = Math.min((Game.pointerX - this.left) / this.altCellWidth, this.altColumns - 1) + (Game.pointerY - this.top) / this.altCellHeight * this.altColumns;
               // the last column holds the special keys, the others type characters
               if (this.selected % 4 != 3) {
                  // On the main display with nothing loaded, the HUD off and no dialog open, the
                  // first character tap only opens the dialog with empty text instead of typing.
                  if (Game.currentScreen == Game.display && Game.loaded == null && !Game.hud.enabled && !Game.display.paused4) {
                     Game.display.paused4 = true;
                     Game.display.dialog.setText("");
                  } else {
                     // Skipping the fourth column maps cells 0,1,2,4,5,6,8,9,10 to codes 49
                     // through 57, the MIDP digit keys 1 to 9.
                     Game.canvas.keyPressed(this.selected + 49 - this.selected / 4);
                  }
               } else {
                  switch (this.selected) {
                     case 3:
                        if (Game.display.paused4) {
                           Game.display.dialog.backspace();
                           break;
                        }
                        // Runs the left command only when its label matches strings[10], the same
                        // string layoutA shows in this cell.
                        if (Game.currentScreen.leftItem != null && Game.currentScreen.leftItem.label.equals(strings[10])) {
                           Game.currentScreen.leftItem.handler.execute();
                        }
                        break;
                     case 7:
                     case 9:
                        altMode = false;
                        break;
                     case 10:
                        Game.canvas.keyPressed(48);
                        break;
                     case 11:
                        // Cell 11 sends code 48, the digit 0 key in MIDP numbering.
                        Game.canvas.keyPressed(48);
                        break;
                     default:
                        break;
                  }
               }

               // Clearing both flags consumes the event so a later reader in the same frame does
               // not act on it again.
               Game.pointerPressed = false;
               Game.pointerReleased = false;
            }

            // In this grid a release only clears the highlight; no keyReleased is sent.
            if (Game.pointerReleased && this.selected != -1) {
               this.selected = -1;
               Game.pointerReleased = false;
            }
         }
      } else {
         // a short tap on the mode key opens the alternate layout, a long press cycles the case mode
         if (holdPending && Game.pointerReleased) {
            holdPending = false;
            // Elapsed time is in hundredths of a second, so above 40 means held longer than 400
            // ms.
            long elapsed = System.currentTimeMillis() / 10L - this.pressStart;
            if (elapsed > 40L) {
               // Cycles the case mode and swaps the character labels to match it.
               TextInputField.resetCaseMode();
               this.selectLayout();
            } else {
               this.selected = -1;
               altMode = true;
            }
         }

         // Must run after the hold check above, because its release branch clears
         // Game.pointerReleased; in the other order a release of cell 2 would be consumed here and
         // holdPending would never resolve.
         if (Game.isPointerIn(0, this.altTop, this.width, this.height)) {
            if (Game.pointerPressed) {
               // Example with cellWidth 60 and cellHeight 53: x = 130, y = altTop + 60 gives
               // min(2, 3) + 1 * 4 = 6, the second row's third key.
               this.selected = Math.min(Game.pointerX / this.cellWidth, this.columns - 1) + (Game.pointerY - this.altTop) / this.cellHeight * this.columns;
               if (this.selected == 2) {
                  this.pressStart = System.currentTimeMillis() / 10L;
                  holdPending = true;
               } else {
                  // Other cells send their code on press and the matching release later, so the
                  // receiver can track held keys.
                  Game.canvas.keyPressed(this.keyCodes[this.selected]);
               }

               Game.pointerPressed = false;
               Game.pointerReleased = false;
            }

            if (Game.pointerReleased && this.selected != -1) {
               // Cell 2 never sent a press, so it gets no release either.
               if (this.selected != 2 && this.selected < this.keyCodes.length) {
                  Game.canvas.keyReleased(this.keyCodes[this.selected]);
               }

               this.selected = -1;
               Game.pointerReleased = false;
            }
         }
      }

   }

   /**
    * Case modes 0 and 1 share layoutA. Any value outside 0 to 3 leaves the current layout as it
    * was.
    */
   private void selectLayout() {
      switch(TextInputField.caseMode) {
      case 0:
      case 1:
         this.activeLayout = this.layoutA;
         return;
      case 2:
         this.activeLayout = this.layoutB;
         return;
      case 3:
         this.activeLayout = this.layoutC;
         break;
      default:
         break;
      }

   }

   public final void paint(Graphics g) {
      // Cancels any translation left by earlier drawing, so all coordinates below are absolute
      // screen positions.
      g.translate(-g.getTranslateX(), -g.getTranslateY());

      int i;
      if (altMode) {
         g.setClip(this.left, this.top, this.width, this.height);
         g.setColor(15070459);
         g.fillRect(this.left, this.top, this.width, this.height);
         g.setColor(1);
         g.drawRect(this.left, this.top, this.width - 1, this.height - 1);

         for(i = 1; i < this.altColumns; ++i) {
            g.fillRect(this.left + i * this.altCellWidth, this.top, 1, this.height);
         }

         for(i = 1; i < this.altRows; ++i) {
            g.fillRect(this.left, this.top + i * this.altCellHeight, this.width, 1);
         }

         // Loops over layoutB's length but draws activeLayout, which works because all three
         // layouts hold 12 entries.
         for(i = 0; i < this.layoutB.length; ++i) {
            // The clip reaches 5 pixels above the cell to match the text, which is drawn 5 pixels
            // above the cell's centre.
            g.setClip(this.left + i % this.altColumns * this.altCellWidth, this.top + i / this.altColumns * this.altCellHeight - 5, this.altCellWidth, this.altCellHeight + 5);
            if (this.selected == i) {
               g.setColor(16514186);
               g.fillRect(this.left + i % this.altColumns * this.altCellWidth + 1, this.top + i / this.altColumns * this.altCellHeight + 1, this.altCellWidth - 2, this.altCellHeight - 2);
            }

            BitmapFont.fontCaps.drawString(g, this.activeLayout[i], this.left + i % this.altColumns * this.altCellWidth + this.altCellWidth / 2, this.top + i / this.altColumns * this.altCellHeight - 5 + this.altCellHeight / 2, 2);
         }
      } else {
         g.setClip(0, this.altTop, this.width, this.height);
         g.setColor(15070459);
         g.fillRect(0, this.altTop, this.width, this.height);
         g.setColor(1);
         g.drawRect(0, this.altTop, this.width - 1, this.height - 1);

         for(i = 1; i < this.columns; ++i) {
            g.fillRect(i * this.cellWidth, this.altTop, 1, this.height);
         }

         for(i = 1; i < this.rows; ++i) {
            g.fillRect(0, this.altTop + i * this.cellHeight, this.width, 1);
         }

         for(i = 0; i < this.keys.length; ++i) {
            if (this.selected == i) {
               g.setColor(16514186);
               g.fillRect(i % this.columns * this.cellWidth + 1, this.altTop + i / this.columns * this.cellHeight + 1, this.cellWidth - 2, this.cellHeight - 2);
            }

            int x = i % this.columns * this.cellWidth + this.cellWidth / 2;
            int y = this.altTop + i / this.columns * this.cellHeight + this.cellHeight / 2;
            // Special labels are not drawn as text. The mode key shows the label of the current
            // case mode, and four others draw sprite frames from painter.
            if (String.valueOf(this.keys[i]).equals(strings[2])) {
               BitmapFont.fontCaps.drawString(g, TextInputField.modeLabels[TextInputField.caseMode], x, y - 5, 2);
            } else if (String.valueOf(this.keys[i]).equals(strings[1])) {
               painter.drawFrame(0, x, y, 4, 3, g);
            } else if (String.valueOf(this.keys[i]).equals(strings[4])) {
               painter.drawFrame(0, x, y, 7, 3, g);
            } else if (String.valueOf(this.keys[i]).equals(strings[3])) {
               painter.drawFrame(0, x, y, 0, 3, g);
            } else if (String.valueOf(this.keys[i]).equals(strings[5])) {
               painter.drawFrame(0, x, y, 2, 3, g);
            } else {
               BitmapFont.fontCaps.drawString(g, String.valueOf(this.keys[i]), x, y - 5, 2);
            }
         }
      }

   }

   /**
    * Returns values 1 through 5 unchanged and maps anything else, negatives included, to 0.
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

   // unmasks the packed data, then splits it into length-prefixed strings starting at the given slot
   private static void decodeStrings(String data, int key, String[] target, int offset) {
      char[] chars = data.toCharArray();

      for(int index = 0; index < chars.length; ++index) {
         int mask;
         // The mask repeats every seven characters and is combined with the caller's key, so the
         // same input character can unmask differently at different positions.
         switch(index % 7) {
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
         }

         chars[index] = (char)(chars[index] ^ key ^ mask);
      }

      int pos = 0;

      // Each string is preceded by a char holding its length. For example, if the first unmasked
      // char is 3, the next three chars become target[offset] and reading resumes at index 4 for
      // the next slot.
      for(int slot = offset; pos < chars.length; ++slot) {
         char length = chars[pos++];
         target[slot] = (new String(chars, pos, length)).intern();
         pos += length;
      }

   }

   public static void clears() {
   }
}
