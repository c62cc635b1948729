/*
 * Shows a single shared dialog screen with up to eight item icons taken from `items`, a highlight
 * and hint on the selected one, and a scrollable text panel of wrapped lines set through
 * `setText`. `update` reads key flags from `Game.frameCount` to move the selection or scroll the
 * text, and tests pointer presses against the slot rectangles in `itemX`/`itemY`. Layout differs
 * by `Game.largeScreen`: large screens keep the text panel in the right half of a 300-wide dialog,
 * small screens pop it up centred over a 180-wide dialog. Selection changes are reported through
 * `PacketSender` with a per-action code.
 */
package game.dorrara2;

import c.Static;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class ListMenu extends BaseScreen {

   /**
    * Created on the first `getInstance` call; every later call returns this same object.
    */
   private static ListMenu instance;
   public BaseScreen child;
   public String text = "";
   /**
    * Absolute top-left corners of the eight item slots, built in `initItems`; only the pointer hit
    * test uses them, while drawing uses each item's own `xPos`/`yPos`.
    */
   public int[] itemX;
   public int[] itemY;
   /**
    * Index into `items`; `update` wraps it at both ends, and `activateSelected` ignores values
    * outside the list.
    */
   private int selectedIndex;
   private int panelX;
   private int panelY;
   private int panelWidth;
   private int panelHeight;
   private int screenWidth;
   private int screenHeight;
   private int originX;
   private int originY;
   /**
    * Shifts slot x positions left on large screens and doubles as the sprite's x offset in
    * `paint`; `initItems` sets it to 0 on small screens.
    */
   private int itemOffset = 76;
   public KineticScroller scroller = new KineticScroller();
   public Vector items = new Vector();
   private String[] lines;
   public Element leftCommand;
   public Element rightCommand;
   public Element selectCommand;
   private Element backCommand;
   public Element cancelCommand;
   /**
    * True once `setText` has filled the panel; it decides whether the text lines are drawn and, on
    * small screens, whether keys scroll text instead of moving the selection.
    */
   private boolean detailShown;
   private Element blankCommand;
   /**
    * Rebuilt on every `paint` from the selected item, and null when no item is selected.
    */
   private String hint;
   private static String[] stringTable;

   static {
      Static.regClass(187);
      cinitclone();
   }


   public static ListMenu getInstance() {
      return instance == null?(instance = new ListMenu()):instance;
   }

   /**
    * `initItems` runs first because it also sets `lines`, which the drawing code reads.
    */
   public ListMenu() {
      this.lines = new String[1];
      this.lines[0] = "";
      this.hint = null;
      this.initItems();
      this.backCommand = new Element(stringTable[0], new TabSwitchTask(this));
      this.selectCommand = new Element(stringTable[1], new SelectCommandAction(this));
      this.rightCommand = new Element(stringTable[2], new RightCommandAction(this));
      this.leftCommand = new Element(Game.largeScreen?"":stringTable[3], new FlushAction(this));
      this.cancelCommand = new Element(stringTable[4], new ItemListAction(this));
      this.blankCommand = new Element("", new NullTask(this));
      // Back goes on the right soft key, flush on the centre key and cancel on the left key;
      // `setText` later swaps the centre and left keys on small screens.
      this.rightKey = this.backCommand;
      this.centerKey = this.leftCommand;
      this.leftKey = this.cancelCommand;
      this.screenWidth = 300;
      this.screenHeight = 180;
      if(!Game.largeScreen) {
         this.screenWidth = 180;
      }

      // Centres the dialog: on a 240-wide screen with the small 180 width, originX = 120 - 90 =
      // 30.
      this.originX = Game.width / (866 - 864) - this.screenWidth / (435 - 433);
      this.originY = Game.height / (330 - 328) - this.screenHeight / (501 - 499);
      this.panelWidth = 140;
      // Large layout puts the panel in the right half: panelX = originX + 150, width 150 - 6 =
      // 144, height 180 - 36 = 144.
      if(Game.largeScreen && this.screenWidth == 300) {
         this.panelX = this.originX + this.screenWidth / 2;
         this.panelY = this.originY + 25;
         this.panelWidth = this.screenWidth / (412 - 410) - 6;
         this.panelHeight = this.screenHeight - 36;
      }

   }

   /**
    * Sends the selection with code 1 only when it indexes an existing item; with an empty list the
    * range is 0..-1, so nothing is sent.
    */
   public final void activateSelected() {
      if(this.selectedIndex >= 0 && this.selectedIndex <= this.items.size() - 1) {
         PacketSender.getInstance().sendTwoBytesReversed(this.selectedIndex, 1);
         this.items.elementAt(this.selectedIndex);
         return;
      }
   }

   /**
    * Works in two passes: the first counts the wrapped lines of every paragraph to size the array,
    * the second copies them in order. Wrap width is panelWidth - 16 on large screens (144 - 16 =
    * 128) and 120 on small ones.
    */
   public final void setText(String text) {
      int maxW = Game.largeScreen?this.panelWidth - 16:120;
      String[] paragraphs = MathUtil.split(text, stringTable[5]);
      int lineCount = 0;
      int index = 0;

      int lineIndex;
      for(lineIndex = 0; lineIndex < paragraphs.length; ++lineIndex) {
         lineCount += BitmapFont.fontTable[0].wrapText(paragraphs[lineIndex], maxW).length;
      }

      String[] lines = new String[lineCount];

      for(lineIndex = 0; lineIndex < paragraphs.length; ++lineIndex) {
         String[] splitLines = BitmapFont.fontTable[0].wrapText(paragraphs[lineIndex], maxW);

         for(int k = 0; k < splitLines.length; ++k) {
            lines[index] = splitLines[k];
            ++index;
         }
      }

      this.lines = lines;
      // On small screens the panel is sized to the text: if menuHeight were 20, four lines give a
      // height of 4*17+5 = 73 and panelY = height/2 - 34. It is then clamped to at least 5 from
      // the top and at most 150 tall.
      if(!Game.largeScreen) {
         if(this.lines.length == 1) {
            this.panelHeight = 35;
            this.panelY = Game.height / 2 - BitmapFont.fontTable[0].getCharHeight() / 2;
         } else {
            this.panelHeight = this.lines.length * (BaseScreen.menuHeight - 3) + 5;
            this.panelY = Game.height / 2 - this.lines.length * (BaseScreen.menuHeight - 3) / 2;
         }

         if(this.panelY < 5) {
            this.panelY = 5;
         }

         if(this.panelHeight > 150) {
            this.panelHeight = 150;
         }

         // Centres a 150-wide area horizontally; the same x is used for the text.
         this.panelX = Game.width / 2 - 75;
      }

      // On small screens the centre and left keys switch to the blank-labelled command while the
      // text is shown.
      this.detailShown = true;
      if(!Game.largeScreen) {
         this.centerKey = this.blankCommand;
         this.leftKey = this.blankCommand;
      }

   }

   public final void playScrollUpSound() {
      // Same report as `activateSelected`, but with code 2 and without the bounds check.
      PacketSender.getInstance().sendTwoBytesReversed(this.selectedIndex, 2);
   }

   public final void playScrollDownSound() {
      // Code 3 marks the opposite direction to the code 2 report.
      PacketSender.getInstance().sendTwoBytesReversed(this.selectedIndex, 3);
   }

   /**
    * Slot offsets are relative to a 150x150 area centred on the screen, moved down 12 and left by
    * itemOffset. On a small 240x320 screen, startX = 45 and startY = 85 + 12 = 97, so slot 0 lands
    * at (55, 169).
    */
   public final void initItems() {
      this.itemX = new int[8];
      this.itemY = new int[8];
      int startX = Game.width / 2 - 75;
      int startY = Game.height / 2 - 75;
      this.itemX[0] = 10;
      this.itemY[0] = 72;
      this.itemX[1] = 43;
      this.itemY[1] = 62;
      this.itemX[2] = 20;
      this.itemY[2] = 28;
      this.itemX[3] = 52;
      this.itemY[3] = 17;
      this.itemX[4] = 70;
      this.itemY[4] = 56;
      this.itemX[5] = 82;
      this.itemY[5] = 7;
      this.itemX[6] = 106;
      this.itemY[6] = 22;
      this.itemX[7] = 112;
      this.itemY[7] = 64;
      startY = startY + 12;
      if(!Game.largeScreen) {
         this.itemOffset = 0;
      }

      // Turns the relative offsets into absolute positions; the arrays are recreated above, so
      // calling this again does not add the offset twice.
      for(int i = 0; i < this.itemX.length; ++i) {
         this.itemX[i] += startX - this.itemOffset;
         this.itemY[i] += startY;
      }

      // Clears the scroller, items, selection and text, but leaves `detailShown` and `hint`
      // unchanged.
      this.scroller.reset();
      this.items = new Vector();
      this.selectedIndex = 825 - 825;
      this.lines = new String[1];
      this.lines[1023 - 1023] = "";
   }

   private void drawHint(Graphics g) {
      g.setColor(25695);
      g.fillRect(this.panelX - 5, this.panelY + 10, this.panelWidth, this.panelHeight - 10);
      g.setColor(16774720);
      g.drawRect(this.panelX - (0x307 ^ 0x302), this.panelY + 10, this.panelWidth, this.panelHeight - 10);
      if(this.detailShown || this.hint == null || !Game.largeScreen) {
         return;
      }

      String[] parts = MathUtil.split(this.hint, stringTable[5]);

      for(int i = 0; i < parts.length; ++i) {
         BitmapFont.fontTable[0].drawString(g, parts[i], this.panelX, this.panelY + i * 14 + 14, 0);
      }

   }

   /**
    * The large layout (width ≥ 300) always draws the panel and adds the text only when detail is
    * shown. The small layout draws nothing here until detail is shown.
    */
   private void drawItems(Graphics g) {
      Game.drawBackdrop(g);
      if(this.screenWidth >= 300) {
         this.drawHint(g);
         if(!this.detailShown) {
            return;
         }
      } else {
         if(!this.detailShown) {
            return;
         }

         this.drawHint(g);
      }

      // The scroller is reconfigured every frame, so a new `lines` array from `setText` takes
      // effect on the next paint.
      this.scroller.configure(this.lines.length, BaseScreen.menuHeight, this.panelX, this.panelY, this.panelWidth - (0x3c5 ^ 0x3c7), this.panelHeight - (0x76 ^ 0x7c), true, 0);
      this.scroller.applyClip(g, this.panelX - 3, this.panelY + (318 - 308), this.panelWidth - (137 - 135), this.panelHeight - 15);

      for(int i = 0; i < this.lines.length; ++i) {
         BitmapFont.fontTable[0].drawString(g, this.lines[i], this.panelX, this.panelY + i * (BaseScreen.menuHeight - 3) + (0x268 ^ 0x266), 0);
      }

   }

   /**
    * Paint order is the previous screen underneath, then the dialog and sprite, the item icons,
    * the text panel, and last the small-screen hint bubble, so each later layer covers the earlier
    * ones.
    */
   public final void paint(Graphics g) {
      if(this.child != null) {
         this.child.paint(g);
      }

      GameAssets.drawDialogBox(g, this.originX, this.originY, this.screenWidth, this.screenHeight, 0, this.text, false, 0);
      int spriteX = Game.largeScreen?this.itemOffset:this.screenWidth / (0x20d ^ 0x20f);
      SpriteManager.drawSpriteAt(g, (short)8214, this.originX + spriteX, Game.height / 2 + 12, 3);
      // Cleared each frame, so the hint exists only while the selection points at a non-null item.
      this.hint = null;
      int hintX = 0;
      int hintY = 0;

      for(int i = 0; i < this.items.size(); ++i) {
         ItemData4 itemData;
         if((itemData = (ItemData4)this.items.elementAt(i)) != null) {
            if(this.selectedIndex == i) {
               g.setColor(25695);
               g.fillRect(itemData.xPos, itemData.yPos, 0x12b ^ 0x13b, 956 - 926);
               g.setColor(16774720);
               g.drawRect(itemData.xPos, itemData.yPos, 16, 796 - 766);
               hintX = itemData.xPos;
               hintY = itemData.yPos;
               String rarity = "";
               if(itemData.kind == 1) {
                  rarity = stringTable[6];
               }

               if(itemData.kind == 0) {
                  rarity = stringTable[7];
               }

               if(itemData.kind == 2) {
                  rarity = stringTable[8];
               }

               // The hint is the level, the stringTable[9] separator, then the kind label. The
               // small-screen bubble splits it on stringTable[5] and reads parts 0 and 1, so it
               // needs at least two parts.
               this.hint = (new StringBuffer(String.valueOf(itemData.level))).append(stringTable[9]).append(rarity).toString();
            }

            SpriteManager.drawSpriteAt(g, (short)(itemData.iconId + 8200), itemData.xPos, itemData.yPos, 0);
         }
      }

      this.drawItems(g);
      if(this.hint != null && !Game.largeScreen && !this.detailShown) {
         String[] hintParts = MathUtil.split(this.hint, stringTable[5]);
         int line0Width = BitmapFont.fontTable[0].measureWidth(hintParts[0]);
         int line1Width = BitmapFont.fontTable[0].measureWidth(hintParts[1]);
         int maxWidth = line0Width < line1Width?line1Width:line0Width;
         g.setColor(1593912);
         // The bubble is centred on the middle of the 16-wide slot (hintX + 16 - maxWidth/2) and
         // starts 16 pixels above it, tall enough for two text lines.
         g.fillRect(hintX + 16 - maxWidth / 2 - 3, hintY - 16, maxWidth + 5, 30);
         g.setColor(16772608);
         g.drawRect(hintX + 16 - maxWidth / 2 - 3, hintY - 16, maxWidth + 5, 30);
         BitmapFont.fontTable[0].drawString(g, hintParts[0], hintX + 16, hintY - 15, 2);
         BitmapFont.fontTable[0].drawString(g, hintParts[1], hintX + 16, hintY, 2);
      }

      super.paint(g);
   }

   /**
    * Hiding is forwarded to the underlying screen; the scroller is advanced only when no
    * `Game.overlay` is present.
    */
   public final void onHide() {
      if(this.child != null) {
         this.child.onHide();
      }

      if(Game.overlay == null) {
         this.scroller.updateAndGetState();
         this.scroller.update();
      }

      super.onHide();
   }

   /**
    * Flags 2 and 8 are consumed (reset to false) so one press moves once. Each move is 50 pixels,
    * clamped to 0..maxX, and if both flags are set only the first is handled.
    */
   private void scrollHeld() {
      if(Game.frameCount[2]) {
         Game.frameCount[166 - 164] = false;
         this.scroller.position -= 50;
         if(this.scroller.position < 0) {
            this.scroller.position = 0;
         }
      } else if(Game.frameCount[8]) {
         Game.frameCount[970 - 962] = 888 - 888 != 0;
         this.scroller.position += 50;
         if(this.scroller.position > this.scroller.maxX) {
            this.scroller.position = this.scroller.maxX;
         }
      }

   }

   /**
    * Flags 4 and 6 move the selection back and forward with wraparound: stepping back from 0 goes
    * to size-1, which is -1 when the list is empty. On large screens any move hides the detail
    * text, and scrolling stays available too.
    */
   public final void update() {
      if(this.detailShown && !Game.largeScreen) {
         this.scrollHeld();
      } else {
         if(Game.frameCount[4]) {
            Game.frameCount[817 - 813] = false;
            this.selectedIndex -= 1;
            if(this.selectedIndex < 0) {
               this.selectedIndex = this.items.size() - 1;
            }

            if(Game.largeScreen) {
               this.detailShown = false;
               this.scroller.reset();
            }
         }

         if(Game.frameCount[6]) {
            Game.frameCount[211 - 205] = false;
            ++this.selectedIndex;
            if(this.selectedIndex > this.items.size() - 1) {
               this.selectedIndex = 0;
            }

            if(Game.largeScreen) {
               this.detailShown = false;
               this.scroller.reset();
            }
         }

         if(Game.largeScreen) {
            this.scrollHeld();
         }
      }

      ListMenu list = this;
      // Pointer hit test against the item slots
      if((Game.largeScreen || !list.detailShown) && Game.screenHeight) {
         for(int i = 0; i < list.itemX.length; ++i) {
            if(Game.pointerX >= list.itemX[i] && Game.pointerX <= list.itemX[i] + 15 && Game.pointerY >= list.itemY[i] && Game.pointerY <= list.itemY[i] + 30) {
               Game.screenHeight = false;
               list.detailShown = false;
               list.scroller.reset();
               list.selectedIndex = i;
               if(!list.detailShown && list.centerKey != null) {
                  list.centerKey.action.execute();
               }
               break;
            }
         }
      }

      super.update();
   }

   public final void onEnter() {
      super.onEnter();
   }

   /**
    * Keeps the screen that was left so `paint` can draw it under the dialog and `onHide` can
    * forward to it.
    */
   public final void onEnterFrom(BaseScreen anim) {
      this.child = anim;
      super.onEnterFrom(anim);
   }

   /**
    * Static accessors let other classes read private state of a given instance.
    */
   public static boolean isDetailShown(ListMenu screen) {
      return screen.detailShown;
   }

   public static void setDetailShown(ListMenu screen, boolean shown) {
      screen.detailShown = 831 - 831 != 0;
   }

   public static int getSelectedIndex(ListMenu instance) {
      return instance.selectedIndex;
   }

   private static int mapLevel(int value) {
      switch(value) {
      case 1:
         return 343 - 342;
      case 2:
         return 0x249 ^ 0x24b;
      case 3:
         return 301 - 298;
      case 4:
         return 4;
      case 5:
         return 5;
      default:
         return 0x3d5 ^ 0x3d5;
      }
   }

   // Decodes length-prefixed strings from a packed, XOR-masked char block
   private static void decodeStrings54(String packed, int seed, String[] out, int outOffset) {
      // Each char is unmasked by XOR with the seed and one of seven constants, chosen by position
      // modulo 7.
      char[] chars = packed.toCharArray();

      for(int pos = 0; pos < chars.length; ++pos) {
         int keyPrecursor;
         switch(pos % 7) {
         case 0:
            keyPrecursor = 20693;
            break;
         case 1:
            keyPrecursor = 35246;
            break;
         case 2:
            keyPrecursor = 19546;
            break;
         case 3:
            keyPrecursor = 25772;
            break;
         case 4:
            keyPrecursor = 40802;
            break;
         case 5:
            keyPrecursor = 41579;
            break;
         default:
            keyPrecursor = 33793;
         }

         chars[pos] = (char)(chars[pos] ^ seed ^ keyPrecursor);
      }

      int idx = 0;

      // Each entry is a length char followed by that many chars; entries fill `out` from
      // `outOffset` upward until the block ends, and each is interned.
      for(int strIndex = outOffset; idx < chars.length; ++strIndex) {
         int len = chars[idx];
         ++idx;
         out[strIndex] = (new String(chars, idx, len)).intern();
         idx += len;
      }

   }

   /**
    * Runs from the static initializer, so the ten-entry `stringTable` is filled before any
    * constructor reads it.
    */
   public static void cinitclone() {
      stringTable = new String[10];
      decodeStrings54("", 23622, stringTable, 0);
      "".toCharArray()[5] ^= 10360;
      int mask = 24618 << 16 | 32647;
   }

   public static void clears() {}
}
