/*
 * Runs a selection screen over a static table of five rows by two columns of item records, and
 * mirrors the chosen record's ids onto a MapCanvas preview. The key handler moves a focus index
 * through five lines, 0 to 4. At 0 the text input field gets the keys. At 1 the left and right
 * keys change the row, at 2 they toggle the column, at 3 they step the record's type by two, and
 * at 4 they cycle itemIndex. When the row or type changes, the record's ids are copied to the
 * canvas and sent through PacketSender. The table and the column and item indexes are static, so
 * every instance shares them; getInstance keeps one lazily created instance.
 */
package dorrara.game;

import i.Static;

import javax.microedition.lcdui.Graphics;

public final class GameWorld extends BaseScreen {
   /**
    * Preview canvas whose type and ids are copied from the selected record, never kept as
    * references to it.
    */
   public MapCanvas canvas = new MapCanvas();
   /**
    * Selected column, always 0 or 1; it also indexes labels.
    */
   public static int colIndex;
   /**
    * Either 0 or 1, used as an index into GameScreen2.itemNames when painting.
    */
   public static int itemIndex;
   /**
    * Selected row, kept in 0..4 by the wrap checks in canHandle.
    */
   public int rowIndex;
   /**
    * Shared record table whose type fields canHandle edits in place, so a changed type stays in
    * the table for later selections.
    */
   public static ItemInfo[][] itemInfos;
   public TextInputField engine;
   /**
    * Focused line, 0 to 4; paint also uses it to place the blinking markers.
    */
   private int repeatCount;
   /**
    * Six names indexed by a record's type, which canHandle keeps in 0..5.
    */
   private static String[] typeNames;
   private static String[] labels;
   public static GameWorld instance;
   private static String[] strings;
   static {

      Static.regClass(89);
      cinitclone();

   }

   public static void cinitclone() {
      strings = new String[35];
      // Fills all 35 entries of strings; it must run before the table below, because every record
      // reads from strings.
      decodeStrings("", 41987, strings, 0);
      "".toCharArray()[10] ^= 2330;
      int mask = 0x369100ED;
      // In each row the two records differ only in their second text argument, strings[1] or
      // strings[5], which are also the two entries of labels.
      itemInfos = new ItemInfo[][] {
         {
            new ItemInfo((byte)0, strings[0], strings[1], strings[2], strings[3], strings[4], 3, 0),
            new ItemInfo((byte)0, strings[0], strings[5], strings[2], strings[3], strings[4], 3, 0)
         },
         {
            new ItemInfo((byte)1, strings[6], strings[1], strings[7], strings[3], strings[8], 4, 0),
            new ItemInfo((byte)1, strings[6], strings[5], strings[7], strings[3], strings[8], 4, 0)
         },
         {
            new ItemInfo((byte)2, strings[9], strings[1], strings[10], strings[11], strings[12], 5, 0),
            new ItemInfo((byte)2, strings[9], strings[5], strings[10], strings[11], strings[12], 5, 0)
         },
         {
            new ItemInfo((byte)3, strings[13], strings[1], strings[14], strings[11], strings[15], 6, 0),
            new ItemInfo((byte)3, strings[13], strings[5], strings[14], strings[11], strings[15], 6, 0)
         },
         {
            new ItemInfo((byte)4, strings[16], strings[1], strings[17], strings[3], strings[18], 7, 0),
            new ItemInfo((byte)4, strings[16], strings[5], strings[17], strings[3], strings[18], 7, 0)
         }
      };
      typeNames = new String[] {strings[19], strings[20], strings[21], strings[22], strings[23], strings[24]};
      labels = new String[] {strings[1], strings[5]};
      // Each call of cinitclone resets both shared indexes to the first column and first item.
      colIndex = 0;
      itemIndex = 0;
   }

   public static void clears() {
   }
   

   /**
    * Creates the screen on the first call and returns that same object on later calls.
    */
   public static GameWorld getInstance() {
      if (instance == null) {
         instance = new GameWorld();
      }

      return instance;
   }


   public void activate() {
      // Sends the current ids before the base class activates the screen.
      this.sendPosition();
      super.activate();
   }

   public void onShow() {
      // Places the field relative to the screen centre; the constructor calls this once too.
      this.engine.x = Game.centerX - 28;
      this.engine.y = Game.centerY - 24;
   }

   public GameWorld() {
      this.engine = new TextInputField(this);
      this.engine.width = 80;
      this.engine.height = itemWidth + 2;
      this.engine.focused = true;
      this.engine.setInputType(3);
      this.canvas.state = 0;
      this.rowIndex = 0;
      this.canvas.id = -1;
      // The first preview comes from row 0 and whatever colIndex currently holds.
      this.canvas.type = itemInfos[this.rowIndex][colIndex].type;
      this.canvas.headId = itemInfos[this.rowIndex][colIndex].headId;
      this.canvas.bodyId = itemInfos[this.rowIndex][colIndex].bodyId;
      this.canvas.primaryId = itemInfos[this.rowIndex][colIndex].primaryId;
      this.canvas.secondaryId = itemInfos[this.rowIndex][colIndex].secondaryId;
      this.leftCommand = new MenuItem(strings[25], new ShutdownAction(this));
      new MenuItem(strings[26], new RefreshTask6(this));
      this.rightCommand = new MenuItem(strings[27], new SendTextAction(this));
      this.onShow();
   }

   /**
    * Copies the selected record to the canvas without sending it; only the column toggle uses
    * this.
    */
   private void refreshCell() {
      this.canvas.type = itemInfos[this.rowIndex][colIndex].type;
      this.canvas.headId = itemInfos[this.rowIndex][colIndex].headId;
      this.canvas.bodyId = itemInfos[this.rowIndex][colIndex].bodyId;
      this.canvas.primaryId = itemInfos[this.rowIndex][colIndex].primaryId;
      this.canvas.secondaryId = itemInfos[this.rowIndex][colIndex].secondaryId;
   }

   private void sendPosition() {
      // extraId is sent as well, although this class never assigns it.
      PacketSender.getInstance().sendIntsAndShort(0, this.canvas.primaryId, this.canvas.secondaryId, this.canvas.extraId);
   }

   /**
    * Key -2 moves the focus down and wraps 4 to 0, and key -1 moves it up and wraps 0 to 4. Keys
    * -3 and -4 then act on the focused line. The result always comes from the base class.
    */
   public boolean canHandle(int keyCode) {
      boolean changed = false;
      if(this.repeatCount == 0) {
         this.engine.handleKey(keyCode);
      }

      if(keyCode == -2) {
         this.repeatCount += 1;
         if(this.repeatCount > 4) {
            this.repeatCount = 0;
         }

         if(this.repeatCount == 0) {
            this.engine.focused = true;
         } else {
            this.engine.focused = false;
         }
      }

      if(keyCode == -1) {
         this.repeatCount -= 1;
         if(this.repeatCount < 0) {
            this.repeatCount = 4;
         }

         if(this.repeatCount == 0) {
            this.engine.focused = true;
         } else {
            this.engine.focused = false;
         }
      }

      if(keyCode == -3) {
         if(this.repeatCount == 1) {
            ++this.rowIndex;
            if(this.rowIndex >= 5) {
               this.rowIndex = 0;
            }

            changed = true;
         }

         if(this.repeatCount == 2) {
            // Both -3 and -4 just toggle the column, and the result is not sent because changed
            // stays false.
            colIndex = colIndex == 1 ? 0 : 1;
            this.refreshCell();
         }

         if(this.repeatCount == 3) {
            // Stepping by two keeps the type's parity. For example, type 1 becomes -1 and wraps to
            // 6 + -1 = 5, and type 0 becomes -2 and wraps to 4.
            itemInfos[this.rowIndex][colIndex].type -= 2;
            if(itemInfos[this.rowIndex][colIndex].type < 0) {
               itemInfos[this.rowIndex][colIndex].type = (byte)(6 + itemInfos[this.rowIndex][colIndex].type);
            }

            changed = true;
         }

         if(this.repeatCount == 4) {
            --itemIndex;
            if(itemIndex < 0) {
               itemIndex = 1;
            }
         }
      }

      if(keyCode == -4) {
         if(this.repeatCount == 1) {
            --this.rowIndex;
            if(this.rowIndex < 0) {
               this.rowIndex = 4;
            }

            changed = true;
         }

         if(this.repeatCount == 2) {
            colIndex = colIndex == 0 ? 1 : 0;
            this.refreshCell();
         }

         if(this.repeatCount == 3) {
            // Wrapping keeps parity as well: type 4 becomes 6, and 6 % 2 gives 0; type 5 becomes
            // 7, and 7 % 2 gives 1.
            itemInfos[this.rowIndex][colIndex].type += 2;
            if(itemInfos[this.rowIndex][colIndex].type > 5) {
               itemInfos[this.rowIndex][colIndex].type = (byte)(itemInfos[this.rowIndex][colIndex].type % 2);
            }

            changed = true;
         }

         if(this.repeatCount == 4) {
            ++itemIndex;
            if(itemIndex > 1) {
               itemIndex = 0;
            }
         }
      }

      // Row and type changes copy all five fields and send them, so the server sees only those two
      // kinds of change.
      if(changed) {
         this.canvas.headId = itemInfos[this.rowIndex][colIndex].headId;
         this.canvas.bodyId = itemInfos[this.rowIndex][colIndex].bodyId;
         this.canvas.type = itemInfos[this.rowIndex][colIndex].type;
         this.canvas.primaryId = itemInfos[this.rowIndex][colIndex].primaryId;
         this.canvas.secondaryId = itemInfos[this.rowIndex][colIndex].secondaryId;
         this.sendPosition();
      }

      return super.canHandle(keyCode);
   }

   public void paint(Graphics graphics) {
      ScrollMenu.getInstance();
      ScrollMenu.drawWorld(graphics);
      Game.paintBackground(graphics);
      // Text lines are drawn 17 pixels apart starting at y, which is the same step the markers
      // use.
      int x = Game.centerX - 53;
      int y = Game.centerY - 20;
      GameResources.drawFrame(graphics, Game.centerX - 75, Game.centerY - 60);
      // blinking markers beside the selected row
      if(Game.tick % 20 > 4) {
         // The markers sit at y + repeatCount * 17 - 1, so focus line n lines up with the n-th
         // text line below the first.
         BitmapFont.extraFonts[0].drawString(graphics, strings[28], Game.centerX - 60, y + this.repeatCount * 17 - 1, 0);
         BitmapFont.extraFonts[0].drawString(graphics, strings[28], Game.centerX + 57, y + this.repeatCount * 17 - 1, 0);
      }

      BitmapFont.extraFonts[0].drawString(graphics, strings[29], x, y, 0);
      y += 17;
      BitmapFont.extraFonts[0].drawString(graphics, strings[30] + itemInfos[this.rowIndex][colIndex].name, x, y, 0);
      y += 17;
      BitmapFont.extraFonts[0].drawString(graphics, strings[31] + labels[colIndex], x, y, 0);
      y += 17;
      BitmapFont.extraFonts[0].drawString(graphics, strings[32] + typeNames[itemInfos[this.rowIndex][colIndex].type], x, y, 0);
      y += 17;
      BitmapFont.extraFonts[0].drawString(graphics, strings[33] + GameScreen2.itemNames[itemIndex], x, y, 0);
      y += 17;
      BitmapFont.extraFonts[0].drawString(graphics, strings[34] + itemInfos[this.rowIndex][colIndex].description, x, y, 0);
      this.canvas.paint(graphics, (short)Game.centerX, (short)(Game.centerY - 30));
      // The item image is drawn only when both ids are set and an image is loaded; frame 1 shifts
      // it down one pixel.
      if(this.canvas.primaryId != -1 && this.canvas.secondaryId != -1 && this.canvas.itemImage != null) {
         int offset = this.canvas.frame == 1 ? 1 : 0;
         graphics.drawImage(this.canvas.itemImage, Game.centerX + this.canvas.itemOffsetX, Game.centerY - 30 + this.canvas.itemOffsetY + offset, 0);
      }

      this.engine.paint(graphics);
      // Restores the full-screen clip so the base paint is not limited by a clip left by earlier
      // drawing.
      graphics.setClip(0, 0, Game.screenWidth, Game.screenHeight);
      super.paint(graphics);
   }

   public void onLeave() {
      // Advances the field's timers and the canvas before the base handling.
      this.engine.updateTimers();
      this.canvas.update();
      super.onLeave();
   }

   /**
    * Maps 1 to 5 to themselves and any other code to 0.
    */
   private static int lookupCode(int code) {
      int result;
      switch(code) {
      case 1:
         result = 1;
         break;
      case 2:
         result = 2;
         break;
      case 3:
         result = 3;
         break;
      case 4:
         result = 4;
         break;
      case 5:
         result = 5;
         break;
      default:
         result = 0;
      }

      return result;
   }

   // XOR-decodes the packed data, then splits it into length-prefixed strings
   private static void decodeStrings(String data, int key, String[] out, int offset) {
      char[] chars = data.toCharArray();

      // The XOR value cycles through seven masks by position, each combined with key.
      for(int i = 0; i < chars.length; ++i) {
         int mask;
         switch(i % 7) {
         case 0:
            mask = 7784;
            break;
         case 1:
            mask = 57774;
            break;
         case 2:
            mask = 62432;
            break;
         case 3:
            mask = 27428;
            break;
         case 4:
            mask = 11075;
            break;
         case 5:
            mask = 16990;
            break;
         default:
            mask = 1642;
         }

         chars[i] ^= key ^ mask;
      }

      int pos = 0;

      // Each entry is stored as a length char followed by that many chars, filled into out from
      // offset upward and interned.
      for(int index = offset; pos < chars.length; ++index) {
         char length = chars[pos++];
         out[index] = (new String(chars, pos, length)).intern();
         pos += length;
      }

   }
}
