package game.dorrara;

import b.Static;

import javax.microedition.lcdui.Graphics;

public final class GameLevelScreen extends BaseScreen {
   /**
    * Five rows of two cells, indexed [selectedField][column]. The table is static and edited in
    * place, so a viewHeight change stays for every later reader.
    */
   public static TileInfo[][] levels;
   public static GameLevelScreen instance;
   private static String[] strings;
   private static String[] itemNames;
   private static String[] stageNames;
   public static int column;
   public static int selectedRow;
   public int selectedField;
   /**
    * Line being edited, 0 to 4; it also sets the arrow position, and 0 means keys go to the editor
    * and the editor is shown.
    */
   private int keyPhase;
   public MapTile bgImg = new MapTile();
   public TextEditor player;

   static {
      Static.regClass(89);
      cinitclone();
   }

   public static void cinitclone() {
      // Fills strings from index 0 with 35 entries; this must run first because every TileInfo and
      // name array below reads from it.
      decodeStrings("", 0xa403, strings = new String[35], 0);
      "".toCharArray()[10] ^= 0x91a;
      int mask = 0x369100ed;
      TileInfo[][] rows = new TileInfo[5][];
      TileInfo[] row0 = new TileInfo[2];
      // The two cells of each row differ only in their third argument, strings[1] or strings[5],
      // which are the same two entries stageNames holds for columns 0 and 1.
      row0[0] = new TileInfo((byte)0, strings[0], strings[1], strings[2], strings[3], strings[4], 3, 0);
      row0[1] = new TileInfo((byte)0, strings[0], strings[5], strings[2], strings[3], strings[4], 3, 0);
      rows[0] = row0;
      TileInfo[] row1 = new TileInfo[2];
      row1[0] = new TileInfo((byte)1, strings[6], strings[1], strings[7], strings[3], strings[8], 4, 0);
      row1[1] = new TileInfo((byte)1, strings[6], strings[5], strings[7], strings[3], strings[8], 4, 0);
      rows[1] = row1;
      TileInfo[] row2 = new TileInfo[2];
      row2[0] = new TileInfo((byte)2, strings[9], strings[1], strings[10], strings[11], strings[12], 5, 0);
      row2[1] = new TileInfo((byte)2, strings[9], strings[5], strings[10], strings[11], strings[12], 5, 0);
      rows[2] = row2;
      TileInfo[] row3 = new TileInfo[2];
      row3[0] = new TileInfo((byte)3, strings[13], strings[1], strings[14], strings[11], strings[15], 6, 0);
      row3[1] = new TileInfo((byte)3, strings[13], strings[5], strings[14], strings[11], strings[15], 6, 0);
      rows[3] = row3;
      TileInfo[] row4 = new TileInfo[2];
      row4[0] = new TileInfo((byte)4, strings[16], strings[1], strings[17], strings[3], strings[18], 7, 0);
      row4[1] = new TileInfo((byte)4, strings[16], strings[5], strings[17], strings[3], strings[18], 7, 0);
      rows[4] = row4;
      levels = rows;
      String[] items = new String[6];
      items[0] = strings[19];
      items[1] = strings[20];
      items[2] = strings[21];
      items[3] = strings[22];
      items[4] = strings[23];
      items[5] = strings[24];
      itemNames = items;
      String[] stages = new String[2];
      stages[0] = strings[1];
      stages[1] = strings[5];
      stageNames = stages;
      column = 0;
      selectedRow = 0;
   }

   public static GameLevelScreen getInstance() {
      // Creates the single instance on first use; the constructor reads levels, which the static
      // initializer has already built by then.
      return instance == null?(instance = new GameLevelScreen()):instance;
   }

   public final void onShow() {
      this.updateCamera();
      super.onShow();
   }

   public static void clears() {
   }

   private void updateCamera() {
      // Sends the current world height, world width and extraValue through the shared
      // PacketSender, with 0 as the first argument.
      PacketSender.getInstance().sendIntInt(0, this.bgImg.worldHeight, this.bgImg.worldWidth, this.bgImg.extraValue);
   }

   public final void onEnter() {
      // Places the editor relative to the view origin, 4 pixels above the first text line that
      // paint draws at viewY - 20.
      this.player.x = Game.viewX - 28;
      this.player.y = Game.viewY - 24;
   }

   public GameLevelScreen() {
      this.player = new TextEditor(this);
      this.player.width = 80;
      this.player.height = BaseScreen.screenFlags + 2;
      this.player.visible = true;
      this.player.setInputMode(3);
      this.bgImg.viewMode = (byte)0;
      this.selectedField = 0;
      this.bgImg.tileSize = (short)-1;
      // Loads the first row's cell for the current column into bgImg, the same copy loadCell
      // makes.
      this.bgImg.viewHeight = levels[this.selectedField][column].viewHeight;
      this.bgImg.viewWidth = levels[this.selectedField][column].viewWidth;
      this.bgImg.viewportHeight = levels[this.selectedField][column].viewportHeight;
      this.bgImg.worldHeight = levels[this.selectedField][column].worldHeight;
      this.bgImg.worldWidth = levels[this.selectedField][column].worldWidth;
      this.firstItem = new MenuItem(strings[25], new ShutdownAction(this));
      new MenuItem(strings[26], new RefreshAction(this));
      this.thirdItem = new MenuItem(strings[27], new LevelStartCommand(this));
      this.onEnter();
   }

   private void loadCell() {
      // Unlike the block at the end of isKeyHandled, this copy sends nothing through updateCamera.
      this.bgImg.viewHeight = levels[this.selectedField][column].viewHeight;
      this.bgImg.viewWidth = levels[this.selectedField][column].viewWidth;
      this.bgImg.viewportHeight = levels[this.selectedField][column].viewportHeight;
      this.bgImg.worldHeight = levels[this.selectedField][column].worldHeight;
      this.bgImg.worldWidth = levels[this.selectedField][column].worldWidth;
   }

   public final boolean isKeyHandled(int keyCode) {
      boolean changed = false;
      if(this.keyPhase == 0) {
         this.player.handleKey(keyCode);
      }

      // -2 / -1: move the selection down / up through the five rows
      if(keyCode == -2) {
         this.keyPhase += 1;
         // Wraps from 4 back to 0, and -1 wraps from 0 to 4, so keyPhase stays in 0..4.
         if(this.keyPhase > 4) {
            this.keyPhase = 0;
         }

         if(this.keyPhase == 0) {
            this.player.visible = true;
         } else {
            this.player.visible = false;
         }
      }

      if(keyCode == -1) {
         this.keyPhase -= 1;
         if(this.keyPhase < 0) {
            this.keyPhase = 4;
         }

         if(this.keyPhase == 0) {
            this.player.visible = true;
         } else {
            this.player.visible = false;
         }
      }

      // -3 / -4: change the value of the selected row
      if(keyCode == -3) {
         if(this.keyPhase == 1) {
            this.selectedField += 1;
            if(this.selectedField >= 5) {
               this.selectedField = 0;
            }

            changed = true;
         }

         if(this.keyPhase == 2) {
            // Both side keys simply toggle the column. changed stays false here, so a column
            // switch is not sent.
            column = column == 1?0:1;
            this.loadCell();
         }

         if(this.keyPhase == 3) {
            // Subtracts 2 and adds 4 if the result is negative: 1 gives -1 then 3, and 0 gives 2.
            // A value starting in 0..5 ends in 0..3.
            levels[this.selectedField][column].viewHeight -= 2;
            if(levels[this.selectedField][column].viewHeight < 0) {
               levels[this.selectedField][column].viewHeight = (byte)(4 + levels[this.selectedField][column].viewHeight);
            }

            changed = true;
         }

         if(this.keyPhase == 4 && (selectedRow -= 1) < 0) {
            selectedRow = 1;
         }
      }

      if(keyCode == -4) {
         if(this.keyPhase == 1) {
            this.selectedField -= 1;
            if(this.selectedField < 0) {
               this.selectedField = 4;
            }

            changed = true;
         }

         if(this.keyPhase == 2) {
            column = column == 0?1:0;
            this.loadCell();
         }

         if(this.keyPhase == 3) {
            // Adds 2 and keeps the parity if the result passes 5: 4 gives 6 then 0, 5 gives 7 then
            // 1, and 3 stays at 5. paint uses this value as an index into the six itemNames.
            levels[this.selectedField][column].viewHeight += 2;
            if(levels[this.selectedField][column].viewHeight > 5) {
               levels[this.selectedField][column].viewHeight = (byte)(levels[this.selectedField][column].viewHeight % 2);
            }

            changed = true;
         }

         if(this.keyPhase == 4 && (selectedRow += 1) > 1) {
            selectedRow = 0;
         }
      }

      // Runs only after a row or viewHeight change. It recopies the cell into bgImg, then sends
      // it.
      if(changed) {
         this.bgImg.viewWidth = levels[this.selectedField][column].viewWidth;
         this.bgImg.viewportHeight = levels[this.selectedField][column].viewportHeight;
         this.bgImg.viewHeight = levels[this.selectedField][column].viewHeight;
         this.bgImg.worldHeight = levels[this.selectedField][column].worldHeight;
         this.bgImg.worldWidth = levels[this.selectedField][column].worldWidth;
         this.updateCamera();
      }

      // The base class still sees every key, including ones handled above.
      return super.isKeyHandled(keyCode);
   }

   public final void paint(Graphics graphics) {
      SceneRenderer.getInstance();
      SceneRenderer.paintWorld(graphics);
      Game.paint(graphics);
      int textX = Game.viewX - 53;
      int textY = Game.viewY - 20;
      Resources.drawHud(graphics, Game.viewX - 75, Game.viewY - 60);
      // blinking arrows beside the selected row
      if(Game.frameCounter % 20 > 4) {
         BitmapFont.bitmapFonts[0].drawString(graphics, strings[28], Game.viewX - 60, textY + this.keyPhase * 17 - 1, 0);
         BitmapFont.bitmapFonts[0].drawString(graphics, strings[28], Game.viewX + 57, textY + this.keyPhase * 17 - 1, 0);
      }

      BitmapFont.bitmapFonts[0].drawString(graphics, strings[29], textX, textY, 0);
      textY += 17;
      BitmapFont.bitmapFonts[0].drawString(graphics, (new StringBuffer(strings[30])).append(levels[this.selectedField][column].name).toString(), textX, textY, 0);
      textY += 17;
      BitmapFont.bitmapFonts[0].drawString(graphics, (new StringBuffer(strings[31])).append(stageNames[column]).toString(), textX, textY, 0);
      textY += 17;
      // viewHeight is used directly as an index, so it must stay in 0..5.
      BitmapFont.bitmapFonts[0].drawString(graphics, (new StringBuffer(strings[32])).append(itemNames[levels[this.selectedField][column].viewHeight]).toString(), textX, textY, 0);
      textY += 17;
      BitmapFont.bitmapFonts[0].drawString(graphics, (new StringBuffer(strings[33])).append(GameScene.captionLines[selectedRow]).toString(), textX, textY, 0);
      textY += 17;
      BitmapFont.bitmapFonts[0].drawString(graphics, (new StringBuffer(strings[34])).append(levels[this.selectedField][column].description).toString(), textX, textY, 0);
      this.bgImg.drawAt(graphics, (short)Game.viewX, (short)(Game.viewY - 30));
      // Draws the image only when both world dimensions are set (not -1) and an image is loaded.
      // Status 1 moves it down one pixel.
      if(this.bgImg.worldHeight != -1 && this.bgImg.worldWidth != -1 && this.bgImg.image != null) {
         int shift = this.bgImg.status == 1?1:0;
         graphics.drawImage(this.bgImg.image, Game.viewX + this.bgImg.offsetX, Game.viewY - 30 + this.bgImg.offsetY + shift, 0);
      }

      this.player.paint(graphics);
      // Resets the clip to the whole screen, so the base class draws without any clip left by the
      // drawing above.
      graphics.setClip(0, 0, Game.screenWidth, Game.screenHeight);
      super.paint(graphics);
   }

   public final void onExit() {
      this.player.tick();
      this.bgImg.update();
      super.onExit();
   }

   /**
    * Codes 1 to 5 map to themselves, and any other code maps to 0.
    */
   private static int codeToValue(int code) {
      switch(code) {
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

   // XORs the packed data with the key and splits it into length-prefixed strings
   private static void decodeStrings(String data, int key, String[] out, int offset) {
      char[] chars = data.toCharArray();

      int pos;
      for(pos = 0; pos < chars.length; ++pos) {
         char mask;
         // The expression evaluates to 7, so the masks repeat every seven characters, with the
         // default mask used at position 6.
         switch(pos % (504 - 320 ^ 191)) {
            case 0:
               mask = 0x1E68;
               break;
            case 1:
               mask = 0xE1AE;
               break;
            case 2:
               mask = 0xF3E0;
               break;
            case 3:
               mask = 0x6B24;
               break;
            case 4:
               mask = 0x2B43;
               break;
            case 5:
               mask = 0x425E;
               break;
            default:
               mask = 0x066A;
         }

         // Each character is XORed with both the key and its position's mask.
         chars[pos] = (char)(chars[pos] ^ key ^ mask);
      }

      pos = 0;

      for(int index = offset; pos < chars.length; ++index) {
         // Each record starts with a length character. For example, a length of 3 at pos 0 gives a
         // string from characters 1 to 3, and pos moves to 4. out needs room from offset for every
         // record, and empty data writes nothing.
         int length = chars[pos++];
         out[index] = new String(chars, pos, length).intern();
         pos += chars[pos - 1];
      }

   }
}
