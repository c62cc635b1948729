/*
 * Shows a tabbed text panel drawn over the screen that was current when it opened. Each tab is a
 * MenuItem2 whose options vector holds wrapped text lines, at most 50 per tab. addItem routes text
 * to a tab by label and creates the tab if needed, while submitInput sends what was typed in the
 * bottom input field and echoes it locally. Key 4 and key 6 cycle tabs through loadSelection,
 * which recomputes the static scroll state shared by update, paint and onExit. update derives
 * targetScroll from cursorPos, and onExit eases scrollPos toward it; getInstance keeps a single
 * shared instance.
 */
package game.dorrara5;

import f.Static;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class CarouselMenu extends BaseScreen {
   public static CarouselMenu instance;
   private Vector items;
   private int selectedIndex = 1;
   private BaseScreen parentScreen;
   /**
    * Width of the selected tab box, 60 at first; updateScroll recalculates it from the panel width
    * and the tab count.
    */
   private int boxWidth = 738 - 678;
   /**
    * Height of the tab strip above the text area (20 pixels); loadSelection and paint subtract it
    * from the panel height.
    */
   private int topOffset = 693 - 673;
   /**
    * Horizontal distance between the left edges of neighbouring tabs; tabs overlap whenever it is
    * smaller than boxWidth.
    */
   private int itemSpacing = 10;
   private int areaWidth;
   private int areaHeight;
   private int originX;
   private int originY;
   /**
    * Scroll state shared across instances: targetScroll is where the list should end up, scrollPos
    * is where it is drawn, scrollVel carries the easing remainder, maxScroll is the lower limit,
    * cursorPos is the line kept centred, pageSize is half a view in lines and viewHeight is the
    * list height in pixels.
    */
   private static int targetScroll;
   private static int scrollPos;
   private static int scrollVel;
   private static int scrollDelta;
   private static int maxScroll;
   private static int cursorPos;
   private static int pageSize;
   private static int viewHeight;
   private MenuItem2 selectedItem;
   private MenuItem2 rootItem;
   private TextInputField cursor;
   /**
    * Set to 0 by cinitclone and show, and to 1 by addItem when a named tab gets text while this
    * menu is not the current screen.
    */
   public static byte mode;
   private static String[] strings;

   private static int pickValue(int code) {
	   switch(code) {
	   case 1:
		   return 128 ^ 129;
	   case 2:
		   return 2;
	   case 3:
		   return 3;
	   case 4:
		   return 4;
	   case 5:
		   return 481 - 28 ^ 448;
	   default:
		   return 61 ^ 61;
	   }
   }

   // Unmasks the table and splits it into length-prefixed strings stored from offset on.
   private static void decodeStrings87(String encoded, int key, String[] target, int offset) {
	   char[] chars = encoded.toCharArray();
	   
	   for(int index = 941 - 941; index < chars.length; ++index) {
		   int mask;
		   switch(index % (814 - 807)) {
		   case 0:
			   mask = 32001;
			   break;
		   case 1:
			   mask = 17480 - 372;
			   break;
		   case 2:
			   mask = 12955 - 183;
			   break;
		   case 3:
			   mask = 405 ^ 21557;
			   break;
		   case 4:
			   mask = 22252 - 912;
			   break;
		   case 5:
			   mask = 587 ^ 61925;
			   break;
		   default:
			   mask = 496 ^ 63046;
		   }

		   chars[index] ^= key ^ mask;
	   }
	   
	   int pos = 569 - 339 ^ 230;

	   for(int slot = offset; pos < chars.length; ++slot) {
		   char length = chars[pos++];
		   target[slot] = (new String(chars, pos, length)).intern();
		   pos += length;
	   }
   }

   static {
      Static.regClass(69);
      cinitclone();
   }

   /**
    * Allocates the five-entry table (844 ^ 841 is 5) read by the constructor, addItem and
    * submitInput, fills it, and resets cursorPos and mode to 0.
    */
   public static void cinitclone() {
      strings = new String[1629 - 785 ^ 1402 - 561];
      decodeStrings87("", 3451, strings, 0);
      int unusedMask = 19721 << 16 | 7944;
      cursorPos = 461 ^ 461;
      mode = (byte)(246 - 246);
   }

   /**
    * Creates the shared menu on the first call and returns that same object on later calls.
    */
   public static CarouselMenu getInstance() {
      if (instance == null) {
         instance = new CarouselMenu();
      }

      return instance;
   }

   /**
    * Remembers the previous screen so that paint can draw it underneath and onExit can forward to
    * it. Reloads the current tab so the scroll state is fresh, and clears mode (735 - 430 ^ 305 is
    * 0). Then onEnter redoes the layout for the current screen size.
    */
   public final void show() {
      this.parentScreen = Game.currentScreen;
      this.loadSelection();
      mode = (byte)(735 - 430 ^ 305);
      System.currentTimeMillis();
      super.show();
      this.onEnter();
   }

   /**
    * onEnter runs before items exists, so the null check in updateScroll keeps that first layout
    * pass from failing. loadSelection relies on selectedIndex 0 pointing at the root tab just
    * added, which starts with an empty line list.
    */
   public CarouselMenu() {
      this.leftItem = new MenuItem(strings[0], new MenuBuilder2(this));
      this.cursor = new TextInputField();
      this.onEnter();
      this.cursor.active = 372 - 371 != 0;
      this.items = new Vector();
      this.rootItem = new MenuItem2(strings[1], null, null, 274 - 274 != 0);
      this.selectedIndex = 732 - 732;
      this.rootItem.options = new Vector();
      this.items.addElement(this.rootItem);
      this.loadSelection();
      this.updateScroll();
   }

   /**
    * Lays out the panel with a 24-pixel margin. On a 240x320 screen the area is 192x256 at
    * (24,24), and the input field sits 25 pixels above the panel bottom, 4 pixels in from the left
    * edge, with right set to 184.
    */
   public final void onEnter() {
      this.areaWidth = Game.screenWidth - (0x5b ^ 0x6b);
      this.areaHeight = Game.screenHeight - 64;
      this.originX = 24;
      this.originY = this.originX;
      this.cursor.left = this.originX + (72 - 70 ^ 6);
      this.cursor.top = this.originY + this.areaHeight - 25;
      this.cursor.bottom = 20;
      this.cursor.right = this.areaWidth - (835 - 827);
      this.updateScroll();
   }

   /**
    * Uses spacing 20 between the tabs' left edges; with 192 pixels and 3 tabs the selected box is
    * 192 - 60 + 20 - 1 = 151. If the selected label plus 15 pixels is wider, the box takes that
    * width and the spacing shrinks to share the rest among the other tabs. A single tab spans the
    * whole width.
    */
   public final void updateScroll() {
      if (this.items != null && this.selectedItem != null) {
         this.itemSpacing = 227 - 207;
         this.boxWidth = this.areaWidth - this.itemSpacing * this.items.size() + this.itemSpacing - (29 - 28);
         if (this.boxWidth < BitmapFont.fontCaps.measureWidth(this.selectedItem.label) + 15) {
            this.boxWidth = BitmapFont.fontCaps.measureWidth(this.selectedItem.label) + 15;
            this.itemSpacing = (this.areaWidth - this.boxWidth) / (this.items.size() - 1);
         }

         if (this.items.size() == 1) {
            this.boxWidth = this.areaWidth - 1;
         }
      }

   }

   /**
    * With duplicate labels the last match wins. Only the selection fields change here; the scroll
    * state stays stale until loadSelection runs.
    */
   public final void selectByLabel(String label) {
      for(int index = 0; index < this.items.size(); ++index) {
         MenuItem2 item;
         if (String.valueOf((item = (MenuItem2)this.items.elementAt(index)).label).equals(label)) {
            item.visible = false;
            this.selectedItem = item;
            this.selectedIndex = index;
         }
      }

   }

   /**
    * A null label or the root label sends the text to the root tab; otherwise the first tab with
    * that label is used. An unknown label creates a new tab at the end, whose button runs a
    * RefreshAction8 that refers back to this menu.
    */
   public final void addItem(String text, String label) {
      Object unusedRef = null;
      MenuItem2 target;
      if (label == null || label.equals(this.rootItem.label)) {
         target = this.rootItem;
      } else {
         String wanted = label;
         CarouselMenu menu = this;
         int index = 0;
         MenuItem2 found;

         while(true) {
            if (index >= menu.items.size()) {
               found = null;
               break;
            }

            MenuItem2 candidate;
            if (String.valueOf((candidate = (MenuItem2)menu.items.elementAt(index)).label).equals(wanted)) {
               found = candidate;
               break;
            }

            ++index;
         }

         target = found;
         if (this != Game.currentScreen) {
            mode = (byte)1;
         }
      }

      if (target == null) {
         MenuItem2 created = new MenuItem2(label, new MenuItem(strings[2], new RefreshAction8(this)), this.cursor.label, true);
         target = created;
         created.options = new Vector();
         this.items.addElement(target);
         this.updateScroll();
      }

      // Text is wrapped to 20 pixels less than the panel width. Each wrapped line is appended, and
      // the oldest line is dropped as soon as the count passes 50.
      if (!text.equals("")) {
         String[] lines = BitmapFont.fontMenu.wrapText(text, this.areaWidth - 20);

         for(int line = 0; line < lines.length; ++line) {
            target.options.addElement(lines[line]);
            if (target.options.size() > 50) {
               target.options.removeElementAt(0);
            }
         }
      }

      // The view follows new lines only if cursorPos sits one line short of the new bottom, which
      // holds when it was at the bottom and one line was added. With pageSize 7, a 21st line moves
      // cursorPos from 13 to 14 and targetScroll to 196 - viewHeight / 2.
      if (target == this.selectedItem) {
         if (cursorPos + 1 == this.selectedItem.options.size() - pageSize) {
            cursorPos = this.selectedItem.options.size() - pageSize;
            targetScroll = cursorPos * 14 - viewHeight / (365 - 363);
         }

         maxScroll = this.selectedItem.options.size() * 14 - viewHeight + (366 - 316);
         if (maxScroll < 0) {
            maxScroll = 0;
         }
      }

   }

   /**
    * For the tab labelled strings[3] the text is only sent. For any other tab it is first echoed
    * into that tab with the player name and strings[4] in front, and then sent together with the
    * tab label.
    */
   public final void submitInput() {
      if (this.cursor.getText().equals("")) {
         return;
      }

      System.currentTimeMillis();
      if (this.selectedItem.label.equals(strings[3])) {
         MessageSender.getInstance().sendStringNoFlush2(this.cursor.getText());
      } else {
         this.addItem(Game.display.player.name + strings[4] + this.cursor.getText(), this.selectedItem.label);
         MessageSender.getInstance().sendTwoStringsNoFlush(this.selectedItem.label, this.cursor.getText());
      }

      this.cursor.setText("");
   }

   /**
    * Must run after every change of selectedIndex, since it derives the shared scroll state from
    * that tab. With areaHeight 256 the list is 236 pixels high, or 215 for a repeatable tab.
    * pageSize is then (215 - 10) / 2 / 14 = 7, cursorPos starts there and both scroll positions
    * reset to 0 (17 ^ 17).
    */
   private void loadSelection() {
      this.selectedItem = (MenuItem2)this.items.elementAt(this.selectedIndex);
      this.selectedItem.visible = false;
      viewHeight = this.areaHeight - this.topOffset;
      if (this.selectedItem.repeatable) {
         viewHeight -= 267 - 246;
      }

      // Lines are 14 pixels tall; a list shorter than the view gives a negative value, which is
      // clamped to 0.
      maxScroll = this.selectedItem.options.size() * 14 - viewHeight + 50;
      if (maxScroll < 0) {
         maxScroll = 0;
      }

      targetScroll = scrollPos = 417 - 400 ^ 363 - 346;
      cursorPos = pageSize = (viewHeight - (0x3c ^ 0x36)) / 2 / 14;
      this.centerItem = this.selectedItem.normalWidget;
      this.rightItem = this.selectedItem.selectedWidget;
   }

   /**
    * Draws the parent screen first with the translation reset, so this panel appears on top of it,
    * then the panel fill and its three-colour border.
    */
   public final void paint(Graphics g) {
      g.translate(-g.getTranslateX(), -g.getTranslateY());
      this.parentScreen.paint(g);
      Game.resetClip(g);
      super.paint(g);
      int left = this.originX;
      int top = this.originY;
      int width = this.areaWidth;
      int height = this.areaHeight;
      Graphics canvas = g;
      CarouselMenu menu = this;
      g.setColor(0x43a34);
      canvas.fillRect(left, top + menu.topOffset, width, height - menu.topOffset);

      int index;
      for(index = 0; index < 3; ++index) {
         g.setColor(Resources.palette[index]);
         g.drawRect(left + index, top + index + menu.topOffset, width - (index << 1) - 1, height - (index << 1) - menu.topOffset - 1);
      }

      // Tabs behind the selected one, drawn right to left.
      for(index = menu.items.size() - 1; index > menu.selectedIndex; --index) {
         MenuItem2 item = (MenuItem2)menu.items.elementAt(index);

         for(int border = 0; border < 3; ++border) {
            g.setColor(Resources.palette[border]);
            g.drawRect(left + border + index * menu.itemSpacing, top + border, menu.boxWidth - (border << 1), menu.topOffset - (border << 1));
         }

         // blinkTick counts 0 to 10, one step per paint. While a tab's visible flag is set, it is
         // filled with the highlight colour for ticks 5 to 10 and shows the image for the other
         // ticks, so it blinks.
         item.blinkTick += 1;
         if (item.blinkTick > 10) {
            item.blinkTick = 0;
         }

         if (item.visible && item.blinkTick >= 5) {
            g.setColor(0x8beaa);
            g.fillRect(left + 3 + menu.itemSpacing * index, top + 3, menu.boxWidth - 5, menu.topOffset - 3);
         } else {
            g.setClip(left + menu.itemSpacing * index + menu.boxWidth - menu.itemSpacing, top, menu.itemSpacing - 2, menu.topOffset);
            g.drawImage(Resources.numberImages[2], left + menu.itemSpacing * index + 3 + menu.boxWidth - 70, top + 3, 0);
            g.setClip(left, top, width, height);
         }
      }

      // Tabs 0 to the selected one are drawn left to right, so the selected tab is painted last
      // and overlaps both neighbours. Only the selected tab gets a tiled background and a fill 4
      // pixels taller.
      index = 0;

      while(true) {
         if (index <= menu.selectedIndex) {
            for(int border = 0; border < 3; ++border) {
               g.setColor(Resources.palette[border]);
               g.drawRect(left + border + index * menu.itemSpacing, top + border, menu.boxWidth - (border << 1), menu.topOffset - (border << 1));
            }

            MenuItem2 item = (MenuItem2)menu.items.elementAt(index);
            MenuItem2 shown = item;
            item.blinkTick += 1;
            if (shown.blinkTick > 10) {
               shown.blinkTick = 0;
            }

            if (shown.visible && shown.blinkTick >= 5) {
               g.setColor(0x8beaa);
               g.fillRect(left + 3 + menu.itemSpacing * index, top + 3, menu.boxWidth - 5, menu.topOffset - 3 + (index == menu.selectedIndex ? 4 : 0));
            } else if (index == menu.selectedIndex) {
               g.setClip(left + menu.itemSpacing * index + 3, top, menu.boxWidth - 5, menu.topOffset + 3);

               for(int tile = 0; tile < menu.boxWidth / 70 + 1; ++tile) {
                  g.drawImage(Resources.numberImages[2], left + 3 + menu.itemSpacing * index + tile * 70, top + 3, 0);
               }
            } else {
               g.setClip(left + menu.itemSpacing * index, top, menu.itemSpacing, menu.topOffset);
               g.drawImage(Resources.numberImages[2], left + menu.itemSpacing * index + 3, top + 3, 0);
            }

            // Restores a clip 4 pixels wider than the panel on each side before the next tab.
            g.setClip(left - 4, top - 4, width + 8, height + 9);
            ++index;
            continue;
         }

         // After the loop, corner pieces are drawn around the selected tab and at the panel's
         // bottom corners, using transformed regions of the same image.
         g.drawImage(Resources.numberImages[0], left - 2 + menu.itemSpacing * menu.selectedIndex, top - 2, 0);
         g.drawRegion(Resources.numberImages[0], 0, 0, 18, 19, 2, left + 3 + menu.boxWidth + menu.itemSpacing * menu.selectedIndex, top - 2, 24);

         for(index = 0; index < 2; ++index) {
            for(int step = 0; step < 2; ++step) {
               g.setColor(Resources.palette[index == 0 ? step + 1 : 2 - step]);
               g.fillRect(left + menu.selectedIndex * menu.itemSpacing + (step + 1) + (menu.boxWidth - 3) * index, top + menu.topOffset - 8 + 6 + (index == 0 ? step : 1 - step), 1, 3);
            }
         }

         g.setClip(0, 0, Game.screenWidth, Game.screenHeight);
         g.drawRegion(Resources.numberImages[0], 0, 0, 18, 19, 6, left - 2, top + height + 2, 36);
         g.drawRegion(Resources.numberImages[0], 0, 0, 18, 19, 3, left + width + 2, top + height + 2, 40);
         menu = this;
         BitmapFont.fontCaps.drawString(g, menu.selectedItem.label, menu.originX + menu.boxWidth / 2 + menu.selectedIndex * menu.itemSpacing, menu.originY + menu.topOffset / 2 - 5, 2);
         // The input field is painted under the same conditions in which update ticks it.
         if (menu.selectedItem.repeatable && !Game.hud.enabled) {
            menu.cursor.paint(g);
         }

         g.setClip(menu.originX, menu.originY + menu.topOffset + 5, menu.areaWidth - 3, viewHeight - 9);
         g.translate(0, -scrollPos);
         if (menu.selectedItem.options.size() > 0) {
            int first;
            int last = (first = scrollPos / 14) + viewHeight / 14 + 1;
            if (last >= menu.selectedItem.options.size()) {
               last = menu.selectedItem.options.size();
            }

            for(int line = first; line < last; ++line) {
               String text = (String)menu.selectedItem.options.elementAt(line);
               BitmapFont.fontMenu.drawString(g, text, menu.originX + 8, menu.originY + line * 14 + menu.topOffset + 3, 16 - 16);
            }
         }

         return;
      }
   }

   /**
    * Keys reach the input field only when the current tab is repeatable, the field is active and
    * the hud is off; every key still goes on to the base screen.
    */
   public final boolean handleKey(int keyCode) {
      if (this.selectedItem.repeatable && this.cursor.active && !Game.hud.enabled) {
         this.cursor.onKey(keyCode);
      }

      return super.handleKey(keyCode);
   }

   /**
    * Forwards to the parent screen, then moves scrollPos a quarter of the remaining distance
    * toward targetScroll in fixed point. From 0 toward 64: scrollDelta is 256, scrollPos advances
    * by 256 >> 4 = 16, and scrollVel keeps its low 4 bits as the remainder. Repeated calls
    * approach the target.
    */
   public final void onExit() {
      this.parentScreen.onExit();
      if (scrollPos != targetScroll) {
         scrollDelta = targetScroll - scrollPos << 2;
         scrollVel += scrollDelta;
         scrollPos += scrollVel >> 4;
         scrollVel &= 15;
      }

   }

   /**
    * Key 4 picks the previous tab and key 6 the next, both wrapping around. While keys[2] or
    * keys[8] is held, cursorPos moves one line per update, kept between pageSize and the line
    * count minus pageSize. It only advances while scrollPos is below maxScroll.
    */
   public final void update() {
      if (this.selectedItem.repeatable && !Game.hud.enabled) {
         this.cursor.tick();
      }

      int moved = 0;
      if (Game.isKeyPressed(4)) {
         --this.selectedIndex;
         if (this.selectedIndex < 0) {
            this.selectedIndex = this.items.size() - 1;
         }

         this.loadSelection();
      } else if (Game.isKeyPressed(6)) {
         ++this.selectedIndex;
         if (this.selectedIndex >= this.items.size()) {
            this.selectedIndex = 31 ^ 31;
         }

         this.loadSelection();
      }

      if (Game.keys[2]) {
         --cursorPos;
         if (cursorPos < pageSize) {
            cursorPos = pageSize;
         }

         moved = 1;
      } else if (Game.keys[8]) {
         if (scrollPos < maxScroll) {
            ++cursorPos;
         }

         if (cursorPos > this.selectedItem.options.size() - pageSize) {
            cursorPos = this.selectedItem.options.size() - pageSize;
         }

         moved = 1;
      }

      // Keeps cursorPos's line centred: cursorPos 10 with viewHeight 215 gives 140 - 107 = 33,
      // which is then clamped to the range 0 to maxScroll.
      if (moved != 0) {
         targetScroll = cursorPos * 14 - viewHeight / 2;
         if (targetScroll < 0) {
            targetScroll = 0;
         }

         if (targetScroll > maxScroll) {
            targetScroll = maxScroll;
         }
      }

      super.update();
   }

   /**
    * These static accessors expose the private selection, tab list and parent screen. After
    * setSelectedIndex, reloadSelection has to be called so the scroll state matches the new tab.
    */
   public static int getSelectedIndex(CarouselMenu menu) {
      return menu.selectedIndex;
   }

   public static Vector getItems(CarouselMenu menu) {
      return menu.items;
   }

   public static void setSelectedIndex(CarouselMenu menu, int index) {
      menu.selectedIndex = index;
   }

   public static void reloadSelection(CarouselMenu menu) {
      menu.loadSelection();
   }

   public static BaseScreen getParentScreen(CarouselMenu menu) {
      return menu.parentScreen;
   }

   public static void clears() {}
}
