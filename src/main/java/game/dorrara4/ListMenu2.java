/*
 * Modal item screen drawn over the previous screen: up to eight item icons at fixed spots inside a
 * labelled frame, a highlighted selection with a two-line caption, and a scrollable panel of
 * wrapped text. One shared instance comes from getInstance, and enterFrom stores the previous
 * screen as child so that paint and onHide forward to it first. update moves the selection with
 * keys 4 and 6 or with pointer taps on the slots. fireLeft, fireRight and activateSelected send
 * the selected index with codes 2, 3 and 1 through PacketSender2. setText fills the text panel and
 * sets detailOpen, which decides whether keys scroll the text or move the selection.
 */
package game.dorrara4;

import e.Static;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class ListMenu2 extends GameScreen {
   /**
    * Created lazily by getInstance; the constructor is public, so other instances can also be
    * made.
    */
   private static ListMenu2 instance;
   /**
    * Screen shown underneath; it is painted and hidden before this one.
    */
   public GameScreen child;
   public String title = "";
   /**
    * Absolute pointer hit boxes for the eight slots, filled by reset; update treats each box as 15
    * pixels wide and 30 tall.
    */
   public int[] itemX;
   public int[] itemY;
   /**
    * Wraps around in update; with an empty items list a left press sets it to -1, which the range
    * check in activateSelected then rejects.
    */
   private int selectedIndex;
   /**
    * Text panel rectangle used by drawFrame and drawContents; the wide touch layout fixes it in
    * the constructor, otherwise setText recomputes left, top and height for each text.
    */
   private int left;
   private int top;
   private int width;
   private int height;
   /**
    * Outer frame size and position, centred on the screen and fixed at construction.
    */
   private int frameWidth;
   private int frameHeight;
   private int frameX;
   private int frameY;
   /**
    * Shifts the slot hit boxes left and positions the background image in touch mode; once reset
    * sets it to 0 without touch, nothing restores it.
    */
   private int iconOffset = 76;
   public ListScroller scroll = new ListScroller();
   public Vector items = new Vector();
   /**
    * Never null: the constructor and reset leave a single empty line.
    */
   private String[] lines;
   public MenuItem okButton;
   public MenuItem nextButton;
   public MenuItem prevButton;
   private MenuItem backButton;
   public MenuItem cancelButton;
   /**
    * True while the text panel is open; without touch it also sends up and down keys to scrolling
    * and suppresses the caption.
    */
   private boolean detailOpen;
   private MenuItem infoButton;
   /**
    * Caption of the selected item, rebuilt on every paint and split on strings[5] into lines.
    */
   private String detailText;
   /**
    * Filled once by initStrings from the static initializer; entries 0 to 4 label the buttons, 5
    * separates lines, 6 to 8 are suffixes for item kinds 1, 0 and 2, and 9 joins title and suffix.
    */
   private static String[] strings;

   static {
      Static.regClass(187);
      initStrings();
   }

   public static ListMenu2 getInstance() {
      if (instance == null) {
         return instance = new ListMenu2();
      } else {
         return instance;
      }
   }

   /**
    * reset runs first to place the slots and clear the list, then the soft keys are built and the
    * frame is sized at 300x180 with touch or 180x180 without. Example: a 240x320 screen without
    * touch puts the frame at (30, 70).
    */
   public ListMenu2() {
      this.lines = new String[]{""};
      this.detailText = null;
      this.reset();
      this.backButton = new MenuItem(strings[0], new MenuToggleTask(this));
      this.prevButton = new MenuItem(strings[1], new FlushAction2(this));
      this.nextButton = new MenuItem(strings[2], new SceneTickAction(this));
      // With touch the OK label is blank, and update runs its action when a slot is tapped.
      this.okButton = new MenuItem(Game.touchMode ? "" : strings[3], new FlushAction3(this));
      this.cancelButton = new MenuItem(strings[4], new CancelAction(this));
      this.infoButton = new MenuItem("", new NoOpAction3(this));
      this.leftSoftKey = this.backButton;
      this.middleSoftKey = this.okButton;
      this.rightSoftKey = this.cancelButton;
      this.frameWidth = 300;
      this.frameHeight = 180;
      if (!Game.touchMode) {
         this.frameWidth = 180;
      }

      this.frameX = Game.screenWidth / 2 - this.frameWidth / 2;
      this.frameY = Game.screenHeight / 2 - this.frameHeight / 2;
      this.width = 140;
      // The wide touch layout places the text panel in the right half of the frame here. Example:
      // a frame at x=10 gives left 160, width 144 and height 144.
      if (Game.touchMode && this.frameWidth == 300) {
         this.left = this.frameX + this.frameWidth / 2;
         this.top = this.frameY + 25;
         this.width = this.frameWidth / 2 - 6;
         this.height = this.frameHeight - 36;
      }
   }

   /**
    * Sends code 1 only when the index lies inside the current items, so an empty list or an index
    * of -1 sends nothing.
    */
   public final void activateSelected() {
      if (this.selectedIndex >= 0 && this.selectedIndex <= this.items.size() - 1) {
         PacketSender2.getInstance().sendByteByteFlush(this.selectedIndex, 1);
         this.items.elementAt(this.selectedIndex);
      }
   }

   /**
    * The first pass only counts wrapped lines so that the array can be sized exactly; the second
    * pass fills it, which needs wrapText to return the same number of lines for the same input
    * both times.
    */
   public final void setText(String text) {
      // Touch wraps to the panel width less 16 pixels; without touch the limit is a fixed 120.
      int wrapWidth = Game.touchMode ? this.width - 16 : 120;
      String[] paragraphs = TrigMath.split(text, strings[5]);
      int total = 0;
      int pos = 0;

      for (int p = 0; p < paragraphs.length; p++) {
         total += BitmapFont.fonts[0].wrapText(paragraphs[p], wrapWidth).length;
      }

      String[] wrapped = new String[total];

      for (int p = 0; p < paragraphs.length; p++) {
         String[] parts = BitmapFont.fonts[0].wrapText(paragraphs[p], wrapWidth);

         for (int k = 0; k < parts.length; k++) {
            wrapped[pos] = parts[k];
            pos++;
         }
      }

      this.lines = wrapped;
      // Without touch the panel is centred vertically on the text. Example: three lines with
      // panelWidth 17 give a height of 3*14+5 = 47 and a top 21 pixels above the screen centre; a
      // height over 150 and a top under 5 are clamped.
      if (!Game.touchMode) {
         if (this.lines.length == 1) {
            this.height = 35;
            this.top = Game.screenHeight / 2 - BitmapFont.fonts[0].getCharHeight() / 2;
         } else {
            this.height = this.lines.length * (GameScreen.panelWidth - 3) + 5;
            this.top = Game.screenHeight / 2 - this.lines.length * (GameScreen.panelWidth - 3) / 2;
         }

         if (this.top < 5) {
            this.top = 5;
         }

         if (this.height > 150) {
            this.height = 150;
         }

         this.left = Game.screenWidth / 2 - 75;
      }

      // Without touch, the middle and right soft keys are both replaced by the blank info button
      // while the panel is open.
      this.detailOpen = true;
      if (!Game.touchMode) {
         this.middleSoftKey = this.infoButton;
         this.rightSoftKey = this.infoButton;
      }
   }

   /**
    * fireLeft and fireRight send the same packet as activateSelected with codes 2 and 3, but
    * without its range check.
    */
   public final void fireLeft() {
      PacketSender2.getInstance().sendByteByteFlush(this.selectedIndex, 2);
   }

   public final void fireRight() {
      PacketSender2.getInstance().sendByteByteFlush(this.selectedIndex, 3);
   }

   /**
    * Slot positions are offsets inside a 150-pixel square centred on the screen, moved down by 12
    * and left by iconOffset. Example: without touch on a 240x320 screen, slot 7 lands at (112+45,
    * 64+85+12) = (157, 161).
    */
   public final void reset() {
      this.itemX = new int[8];
      this.itemY = new int[8];
      int baseX = Game.screenWidth / 2 - 75;
      int baseY = Game.screenHeight / 2 - 75;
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
      baseY += 12;
      if (!Game.touchMode) {
         this.iconOffset = 0;
      }

      for (int k = 0; k < this.itemX.length; k++) {
         this.itemX[k] += baseX - this.iconOffset;
         this.itemY[k] += baseY;
      }

      this.scroll.reset();
      this.items = new Vector();
      this.selectedIndex = 0;
      this.lines = new String[]{""};
   }

   /**
    * The box starts 10 pixels below top. With touch and the panel closed, the selected item's
    * caption is written inside it, one line every 14 pixels.
    */
   private void drawFrame(Graphics g) {
      g.setColor(0x645F);
      g.fillRect(this.left - 5, this.top + 10, this.width, this.height - 10);
      g.setColor(0xFFF640);
      g.drawRect(this.left - 5, this.top + 10, this.width, this.height - 10);
      if (!this.detailOpen && this.detailText != null && Game.touchMode) {
         String[] parts = TrigMath.split(this.detailText, strings[5]);

         for (int k = 0; k < parts.length; k++) {
            BitmapFont.fonts[0].drawString(g, parts[k], this.left, this.top + k * 14 + 14, 0);
         }
      }
   }

   /**
    * The wide touch frame draws the box even while the panel is closed so that the caption has a
    * place to go; the narrow frame draws nothing until setText opens the panel.
    */
   private void drawContents(Graphics g) {
      Game.paintBackground(g);
      if (this.frameWidth >= 300) {
         this.drawFrame(g);
         if (!this.detailOpen) {
            return;
         }
      } else {
         if (!this.detailOpen) {
            return;
         }

         this.drawFrame(g);
      }

      // The scroller is set up again on every paint from the current line count, so new text takes
      // effect without a separate setup call.
      this.scroll.setup(this.lines.length, GameScreen.panelWidth, this.left, this.top, this.width - 2, this.height - 10, true, 0);
      this.scroll.applyClip(g, this.left - 3, this.top + 10, this.width - 2, this.height - 15);

      for (int k = 0; k < this.lines.length; k++) {
         BitmapFont.fonts[0].drawString(g, this.lines[k], this.left, this.top + k * (GameScreen.panelWidth - 3) + 14, 0);
      }
   }

   /**
    * Draw order is child screen, frame, background image, items with the selected one boxed, text
    * panel, the caption without touch, and finally the soft keys in super.paint.
    */
   public final void paint(Graphics g) {
      if (this.child != null) {
         this.child.paint(g);
      }

      GameResources.drawLabeledBar(g, this.frameX, this.frameY, this.frameWidth, this.frameHeight, 0, this.title, false, 0);
      // With touch the image sits iconOffset pixels from the frame edge; without touch it is at
      // the frame's horizontal centre.
      int offset = Game.touchMode ? this.iconOffset : this.frameWidth / 2;
      SpriteStore.drawImageAt(g, (short)8214, this.frameX + offset, Game.screenHeight / 2 + 12, 3);
      // Cleared on each paint so that no caption remains once the selection no longer matches an
      // item.
      this.detailText = null;
      int selX = 0;
      int selY = 0;

      for (int k = 0; k < this.items.size(); k++) {
         ItemData item;
         if ((item = (ItemData)this.items.elementAt(k)) != null) {
            if (this.selectedIndex == k) {
               g.setColor(0x645F);
               g.fillRect(item.sizeX, item.sizeY, 16, 30);
               g.setColor(0xFFF640);
               g.drawRect(item.sizeX, item.sizeY, 16, 30);
               selX = item.sizeX;
               selY = item.sizeY;
               String suffix = "";
               if (item.kind == 1) {
                  suffix = strings[6];
               }

               if (item.kind == 0) {
                  suffix = strings[7];
               }

               if (item.kind == 2) {
                  suffix = strings[8];
               }

               // The caption code below reads parts[0] and parts[1], so this string must split
               // into at least two parts on strings[5].
               this.detailText = String.valueOf(item.title) + strings[9] + suffix;
            }

            SpriteStore.drawImageAt(g, (short)(item.icon + 8200), item.sizeX, item.sizeY, 0);
         }
      }

      this.drawContents(g);
      if (this.detailText != null && !Game.touchMode && !this.detailOpen) {
         // tooltip above the selected item
         String[] parts = TrigMath.split(this.detailText, strings[5]);
         int firstWidth = BitmapFont.fonts[0].stringWidth(parts[0]);
         int secondWidth = BitmapFont.fonts[0].stringWidth(parts[1]);
         // The box is as wide as the longer of the two lines and is centred 16 pixels right of the
         // selected item's left edge.
         int boxWidth = firstWidth < secondWidth ? secondWidth : firstWidth;
         g.setColor(0x185238);
         g.fillRect(selX + 16 - boxWidth / 2 - 3, selY - 16, boxWidth + 5, 30);
         g.setColor(0xFFEE00);
         g.drawRect(selX + 16 - boxWidth / 2 - 3, selY - 16, boxWidth + 5, 30);
         BitmapFont.fonts[0].drawString(g, parts[0], selX + 16, selY - 15, 2);
         BitmapFont.fonts[0].drawString(g, parts[1], selX + 16, selY, 2);
      }

      super.paint(g);
   }

   /**
    * The scroller only updates its state and physics while Game.loaded is null.
    */
   public final void onHide() {
      if (this.child != null) {
         this.child.onHide();
      }

      if (Game.loaded == null) {
         this.scroll.updateAndGetState();
         this.scroll.stepPhysics();
      }

      super.onHide();
   }

   /**
    * Key 2 and key 8 move the scroll target by 50 pixels each, clamped to 0..maxScrollA; each key
    * flag is cleared so that one press scrolls once.
    */
   private void handleScroll() {
      if (Game.keyStates[2]) {
         Game.keyStates[2] = false;
         this.scroll.scrollTarget -= 50;
         if (this.scroll.scrollTarget < 0) {
            this.scroll.scrollTarget = 0;
         }
      } else if (Game.keyStates[8]) {
         Game.keyStates[8] = false;
         this.scroll.scrollTarget += 50;
         if (this.scroll.scrollTarget > this.scroll.maxScrollA) {
            this.scroll.scrollTarget = this.scroll.maxScrollA;
         }
      }
   }

   /**
    * Selection wraps around: with 5 items a left press at index 0 goes to 4, and a right press at
    * 4 goes to 0. With touch, each move also closes the panel and resets the scroller.
    */
   public final void update() {
      if (this.detailOpen && !Game.touchMode) {
         this.handleScroll();
      } else {
         if (Game.keyStates[4]) {
            Game.keyStates[4] = false;
            this.selectedIndex -= 1;
            if (this.selectedIndex < 0) {
               this.selectedIndex = this.items.size() - 1;
            }

            if (Game.touchMode) {
               this.detailOpen = false;
               this.scroll.reset();
            }
         }

         if (Game.keyStates[6]) {
            Game.keyStates[6] = false;
            this.selectedIndex += 1;
            if (this.selectedIndex > this.items.size() - 1) {
               this.selectedIndex = 0;
            }

            if (Game.touchMode) {
               this.detailOpen = false;
               this.scroll.reset();
            }
         }

         if (Game.touchMode) {
            this.handleScroll();
         }
      }

      // The test covers all eight slots, not only the filled items; the first slot that matches is
      // selected and the middle soft key's action runs.
      if ((Game.touchMode || !this.detailOpen) && Game.pointerPressed) {
         for (int k = 0; k < this.itemX.length; k++) {
            if (Game.pointerX >= this.itemX[k]
               && Game.pointerX <= this.itemX[k] + 15
               && Game.pointerY >= this.itemY[k]
               && Game.pointerY <= this.itemY[k] + 30) {
               Game.pointerPressed = false;
               this.detailOpen = false;
               this.scroll.reset();
               this.selectedIndex = k;
               if (!this.detailOpen && this.middleSoftKey != null) {
                  this.middleSoftKey.listener.execute();
               }
               break;
            }
         }
      }

      super.update();
   }

   public final void activate() {
      super.activate();
   }

   /**
    * Keeps the previous screen so that it stays drawn behind the menu.
    */
   public final void enterFrom(GameScreen previous) {
      this.child = previous;
      super.enterFrom(previous);
   }

   /**
    * Static accessors that let other classes read the panel state and selection of a given menu,
    * or close its panel.
    */
   public static boolean isDetailOpen(ListMenu2 menu) {
      return menu.detailOpen;
   }

   public static void setDetailOpen(ListMenu2 menu, boolean open) {
      menu.detailOpen = false;
   }

   public static int getSelectedIndex(ListMenu2 menu) {
      return menu.selectedIndex;
   }

   /**
    * Returns 1 to 5 unchanged and 0 for any other value.
    */
   private static int mapStep(int value) {
      switch (value) {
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

   // Decodes the packed string table: each entry is a length char followed by its chars.
   private static void decodeStrings74(String packed, int key, String[] out, int start) {
      // Each char is XORed with the key and one of seven masks chosen by its position modulo 7.
      // Entries are then written into out from start upward, so out needs room for every entry.
      char[] chars = packed.toCharArray();
      for (int pos = 0; pos < chars.length; pos++) {
         int mask;
         switch (pos % 7) {
            case 0:
               mask = 0x50D5;
               break;
            case 1:
               mask = 0x89AE;
               break;
            case 2:
               mask = 0x4C5A;
               break;
            case 3:
               mask = 0x64AC;
               break;
            case 4:
               mask = 0x9F62;
               break;
            case 5:
               mask = 41579;
               break;
            default:
               mask = 0x8401;
               break;
         }
         chars[pos] ^= key ^ mask;
      }

      int pos = 0;
      int index = start;

      while (pos < chars.length) {
         char length = chars[pos];
         pos++;
         out[index] = new String(chars, pos, length).intern();
         pos += length;
         index++;
      }
   }

   /**
    * Allocates the ten-entry table and fills it from index 0 through decodeStrings74.
    */
   public static void initStrings() {
      strings = new String[10];
      decodeStrings74("", 23366, strings, 0);
      "".toCharArray()[5] ^= 10360;
      int seed = 0x602A7F87;
   }

   public static void clearAll() {
   }
}
