/*
 * Shows up to three item slots side by side, lets the player move a selection across them with
 * keys or taps, and binds the soft commands to whichever slot is selected. setItems stores the
 * item array and builds the four command elements. paint draws the slots and the selected item's
 * details. onExit runs the per-frame updates and input. All three share the selected index, which
 * stays in 0..2 and is kept across later setItems calls, so setItems must run before paint or
 * onExit can read items and cells.
 */
package game.dorrara;

import b.Static;

import javax.microedition.lcdui.Graphics;

public final class ItemListScreen extends BaseScreen {
   public GameCanvas[] items;
   public GameCanvas[] cells;
   /**
    * Slot index in 0..2. It may point past the end of a shorter items array, and that is what
    * selects the empty-slot command layout.
    */
   public int selected = 0;
   private UiElement actionButton;
   private UiElement closeButton;
   public UiElement infoLabel;
   private UiElement backButton;

   public static ItemListScreen instance;

   static {
      Static.regClass(119);
      cinitclone();
   }

   public static ItemListScreen getInstance() {
      if (instance == null) {
         instance = new ItemListScreen();
      }
      return instance;
   }

   public final void setItems(GameCanvas[] items) {
      // While the network client is disconnected, the call returns at once and leaves the previous
      // items and commands in place.
      if (!NetworkClient.getInstance().connected)
         return;

      Game.stage.clearAll();
      if (!Game.display.isBusy) {
         Game.repaintAll();
      }

      this.items = items;
      this.cells = new GameCanvas[items.length];
      this.cells = items;
      this.actionButton = new UiElement(strings14[0], new ScreenActions2(this));
      this.closeButton = new UiElement(strings14[1], new NewGameAction(this));
      this.infoLabel = new UiElement(strings14[2], new ChoiceDispatch(this));
      this.backButton = new UiElement(strings14[3], new ExitAction(this));

      // With two items and selected 1, the slot is filled, so the action element goes left and the
      // info element goes in the center. With two items and selected 2, the close element goes
      // left and the center is cleared.
      if (this.selected < this.cells.length) {
         this.leftCommand = this.actionButton;
         this.centerCommand = this.infoLabel;
      } else {
         this.leftCommand = this.closeButton;
         this.centerCommand = null;
      }
      this.rightCommand = this.backButton;

      // An empty array skips this step and leaves the label as constructed. A colorA of exactly 1
      // gives strings14[2] and any other value gives strings14[4].
      if (items.length > 0) {
         if (this.selected < items.length) {
            if (items[this.selected].colorA == 1) {
               this.infoLabel.label = strings14[2];
            } else {
               this.infoLabel.label = strings14[4];
            }
         } else {
            this.infoLabel.label = "";
         }
      }
   }

   public final void paint(Graphics g) {
      GameScene2.getInstance();
      GameScene2.paintWorld(g);
      Game.paintGame(g);

      Fonts.mediumFont.drawString(g, strings14[5],
         Game.cursorX, Game.cursorY - 65, 0x1be ^ 0x1bc);

      // The slots are 40 px apart. With cursorX 120, the rectangles start at x 63, 103 and 143,
      // and cells are drawn at x 80, 120 and 160, so the middle slot is centred on cursorX.
      int startX = Game.cursorX - 60;
      int startY = Game.cursorY - 30;

      for (int i = 0; i < 3; i++) {
         if (i == this.selected) {
            g.setColor(0xf09f00);
            if (i < this.items.length) {
               // An item whose colorA is not 1 gets 0x21a8a5 instead; slots past the array keep
               // the plain colour set just above.
               g.setColor((this.items.length > 0 && this.items[i].colorA != 0x01) ? 0x21a8a5 : 0xf09f00);
            }
         } else {
            g.setColor(0xa26b00);
            if (i < this.items.length) {
               // 35116 - 167 is 0x008885, and 10645068 - 844 equals the default 0xa26b00, so only
               // items with colorA other than 1 change colour.
               g.setColor((this.items.length > 0 && this.items[i].colorA != 1) ? 35116 - 167 : 10645068 - 844);
            }
         }

         g.fillRect(startX + 3, startY - 10, 34, 84);
         g.setColor(0x150e00);
         g.drawRect(startX + 3, startY - 10, 34, 84);

         if (i < this.cells.length) {
            this.cells[i].idX = (short) (startX + 20);
            this.cells[i].idY = (short) (startY + 0x40);
            this.cells[i].drawAt(g, this.cells[i].idX, this.cells[i].idY);
         }

         startX += 0x28;
      }

      if (this.selected < this.cells.length) {
         // The count shown falls back to 1 (0x08 ^ 0x09) when it is zero or negative. The icon
         // code below measures this same text to place itself.
         Fonts.mediumFont.drawString(g,
            items[this.selected].itemName + strings14[6] + ((items[this.selected].count > 0) ? (int) items[this.selected].count : 0x08 ^ 0x09),
            Game.cursorX, Game.cursorY + 45, 0x103 ^ 0x101);

         if (this.items[selected].colorA == 0) {
            Fonts.mediumFont.drawString(g,
               strings14[7]
               + this.items[this.selected].lastCommand
               + strings14[8],
               Game.cursorX, Game.cursorY + 58, 2);
         }

         if (this.items[selected].cacheB != -1) {
            int lineH = Fonts.mediumFont
                  .measureWidth(items[this.selected].itemName + strings14[6]
                     + ((items[this.selected].count > 0) ? (int) items[this.selected].count : 1));

            // Takes the 11x11 frame at row cacheB of the tick image, anchored top-left (20), 15 px
            // left of where a line of that width centred on cursorX would start. For a 60 px line
            // and cursorX 120 that gives x 75.
            g.drawRegion(AssetCache.tickImage,
               0, (this.items[this.selected].cacheB) * 11,
               11, 11,
               0, Game.cursorX - lineH / 2 - 15, Game.cursorY + 48, 20);
         }
      }
      super.paint(g);
   }

   /**
    * Updates the stage and every cell. Key 4 then steps the selection left and wraps 0 to 2, and
    * key 6 (0x204 ^ 0x202) steps it right and wraps 2 to 0, each refreshing infoLabel as setItems
    * does.
    */
   public final void onExit() {
      Game.stage.update();
      for (int i = 0; i < this.cells.length; i++) {
         this.cells[i].update();
      }

      int changed = 0;
      if (Game.isKeyPressed(4)) {
         this.selected -= 1;
         changed = 0x2b0 ^ 0x2b1;
         if (this.selected < 0) {
            this.selected = 0x3be ^ 0x3bc;
         }

         if (this.items.length > 0) {
            if (this.selected < this.items.length) {
               if (this.items[this.selected].colorA == 0x01) {
                  this.infoLabel.label = strings14[2];
               } else {
                  this.infoLabel.label = strings14[4];
               }
            } else {
               this.infoLabel.label = "";
            }
         }
      } else if (Game.isKeyPressed(0x204 ^ 0x202)) {
         this.selected += 0x2c ^ 0x2d;
         changed = 0xff ^ 0xfe;
         if (this.selected > 2) {
            this.selected = 0x84 ^ 0x84;
         }

         if (this.items.length > 0) {
            if (this.selected < this.items.length) {
               if (this.items[this.selected].colorA == 0x12f ^ 0x12e) {
                  this.infoLabel.label = strings14[2];
               } else {
                  this.infoLabel.label = strings14[4];
               }
            } else {
               this.infoLabel.label = "";
            }
         }
      }

      int tapped = -1;
      // A tap in the 115x84 area maps to 38 px columns. A dragX of cursorX - 58 + 80 gives slot 2,
      // while a tap 114 px in gives 3, which the range check below rejects.
      if (Game.pointerDown) {
         if (Game.hitTest(Game.cursorX - 58,
               Game.cursorY - 40, 115, 84)) {
            tapped = (Game.dragX - (Game.cursorX - 58)) / 38;
            changed = 1;
         }
      }

      // The commands are rebuilt from the selection as it stood before the tap. A tap on the slot
      // that is already selected runs the left handler before the selection moves, so the first
      // tap on a slot selects it and a second tap activates it.
      if (changed != 0) {
         if (this.selected < this.cells.length) {
            this.leftCommand = this.actionButton;
            this.centerCommand = this.infoLabel;
         } else {
            this.leftCommand = this.closeButton;
            this.centerCommand = null;
         }

         if (tapped == this.selected) {
            this.leftCommand.handler.execute();
         }

         if (tapped < 3 && tapped >= 0) {
            this.selected = tapped;
         }
      }
      super.onExit();
   }

   private static int mapCode(int code) {
      switch (code) {
         case 0:
         default:
            return 0;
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
      }
   }

   private static String[] strings14;

   // Unpacks the XOR-masked, length-prefixed string table into out[offset..].
   private static void decodeStrings20(String encoded, int key, String[] out, int offset) {
      char[] chars = encoded.toCharArray();
      for (int i = 0; i < chars.length; i++) {
         int mask;
         switch (i % 7) {
            case 0:
               mask = 0xd99d;
               break;
            case 1:
               mask = 453;
               break;
            case 2:
               mask = 0x5675;
               break;
            case 3:
               mask = 5843;
               break;
            case 4:
               mask = 0x507d;
               break;
            case 5:
               mask = 0x6874;
               break;
            default:
               mask = 0xbabc;
               break;
         }
         chars[i] ^= key ^ mask;
      }

      int pos = 0;
      int index = offset;

      // Each entry is one char holding its length, followed by that many chars. Chars
      // 2,'a','b',1,'c' would fill out[offset] with "ab" and out[offset+1] with "c". Too many
      // entries for out, or a length past the end, throws.
      while (pos < chars.length) {
         int length;
         length = chars[pos];
         pos++;
         out[index] = (new String(chars, pos, length)).intern();
         pos += length;
         index++;
      }
   }

   public static void cinitclone() {
      strings14 = new String[9];
      decodeStrings20("", 0xddd3, strings14, 0);

      "".toCharArray()[1] ^= 25608 ^ 0x12e;

      int padding = 21719 << 16 | 9436;
   }

   public static void clears() {
   }
}
