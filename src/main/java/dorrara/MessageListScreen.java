/*
 * Shows a tabbed message log over the screen that was active before it. The first tab is rootItem,
 * and each other tab has its own label; every tab keeps up to 50 wrapped lines, and the selected
 * tab also shows a text input field. addMessage sends text to a tab by its label and creates the
 * tab if it is missing. sendMessage hands typed text to PacketSender. handleInput switches tabs
 * and moves a line cursor that sets targetScroll, onPause moves scrollPos toward that target, and
 * render draws the tabs, the visible lines and the field. onLoad sets the layout that updateScroll
 * (tab widths) and loadSelected (view height, scroll limits) depend on, and all scroll state is
 * static.
 */
package dorrara;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import unnamed.Static;

public final class MessageListScreen extends BaseScreen {
   /**
    * Five strings filled at class load: slot 0 labels the root widget, 1 the root tab, 2 each new
    * tab's widget, 3 the tab label that sendMessage routes through sendUTFAlt2, and 4 the
    * separator in echoed lines.
    */
   private static String[] stringTable39;
   /**
    * Panel size and top-left corner, set by onLoad from the screen size and read by every layout
    * step.
    */
   private int width;
   private int height;
   private int originX;
   private int originY;
   public static MessageListScreen instance = null;
   /**
    * Height of the tab strip, 20 px; the bordered panel and the text area start this far below
    * originY.
    */
   private int topMargin = 693 - 673;
   /**
    * Width of the selected tab, which updateScroll recomputes so the bold label fits.
    */
   private int selectedWidth = 738 - 678;
   /**
    * Horizontal step between the left edges of neighbouring tabs; tabs are wider than the step and
    * overlap.
    */
   private int itemSpacing = 0x2be ^ 0x2b4;
   private MenuItem selectedItem;
   private int selectedIndex = 0x2bc ^ 0x2bd;
   private MenuItem rootItem;
   /**
    * Every tab, with rootItem first; each MenuItem's children Vector holds its wrapped lines as
    * Strings, oldest first.
    */
   private Vector items;
   /**
    * Screen that was active on entry; render draws it underneath and onPause forwards to it.
    */
   private BaseScreen parentScreen;
   /**
    * scrollPos and targetScroll are pixel offsets of the text. scrollVelocity carries 4 fractional
    * bits between onPause calls.
    */
   private static int scrollPos;
   private static int targetScroll;
   private static int scrollVelocity;
   private static int scrollDelta;
   /**
    * viewHeight is the text area height and maxScroll the largest targetScroll allowed; both come
    * from the selected tab's line count.
    */
   private static int viewHeight;
   private static int maxScroll;
   /**
    * cursorPos is a line index kept between visibleCount and line count minus visibleCount;
    * targetScroll centres that line.
    */
   private static int cursorPos;
   private static int visibleCount;
   private TextEditor inputField;
   /**
    * Set to 1 when a named tab gets a message while this screen is not active; reset to 0 on entry
    * and at class load.
    */
   public static byte dirtyFlag;

   /**
    * Creates the screen on the first call; later calls return that same instance.
    */
   public static MessageListScreen getInstance() {
      if(instance == null) {
         return instance = new MessageListScreen();
      }
      return instance;
   }

   public final void onEnter() {
      this.parentScreen = Game.activeScreen;
      // Reloading the selected tab resets scrolling to the top on every entry.
      this.loadSelected();
      dirtyFlag = (byte)(735 - 430 ^ 0x131);
      System.currentTimeMillis();
      super.onEnter();
      this.onLoad();
   }

   public MessageListScreen() {
      this.rootWidget = new Widget(stringTable39[0x340 ^ 0x370 ^ 551 - 503], new OptionMenuBuilder(this));
      this.inputField = new TextEditor();
      // items is still null at this point, so updateScroll inside onLoad returns at once; the last
      // updateScroll call does the tab sizing.
      this.onLoad();
      this.inputField.focused = 372 - 371 != 0;
      this.items = new Vector();
      // Root tab: label from slot 1, no widget or ticker, last flag false; named tabs made in
      // addMessage pass true.
      this.rootItem = new MenuItem(stringTable39[(0x204 ^ 0x39f) - (0x32a ^ 0x2b0)], null, null, 274 - 274 != 0);
      // Overrides the field's initial 1, so the first loadSelected reads the root tab.
      this.selectedIndex = 732 - 732;
      this.rootItem.children = new Vector();
      this.items.addElement(this.rootItem);
      this.loadSelected();
      this.updateScroll();
   }

   /**
    * Centres the panel with 24 px side margins; e.g. a 240x320 screen gives width 192, height 256,
    * origin (24,24), and input field left 28, top 255, right 184.
    */
   public final void onLoad() {
      this.width = Game.screenWidth - (0x5b ^ 0x6b);
      this.height = Game.screenHeight - (0xab ^ 0xeb);
      this.originX = this.originY = 0x3ba ^ 0x3a2;
      this.inputField.left = this.originX + (0xa6 ^ 0xa2);
      this.inputField.top = this.originY + this.height - (0x282 ^ 0x29b);
      this.inputField.bottom = 755 - 332 ^ 0x1b3;
      this.inputField.right = this.width - (529 - 521);
      this.updateScroll();
   }

   /**
    * Without a selected tab nothing changes, so this is a no-op until loadSelected has run.
    */
   public final void updateScroll() {
      if(this.items != null && this.selectedItem != null) {
         this.itemSpacing = 227 - 207;
         // By default each other tab gets 20 px and the selected one takes the rest minus 1; e.g.
         // width 192 with 3 tabs gives 192 - 40 - 1 = 151.
         this.selectedWidth = this.width - this.itemSpacing * this.items.size() + this.itemSpacing - (29 - 28);
         // the selected tab must be wide enough for its label; the others share the remaining width
         if(this.selectedWidth < BitmapFont.boldFont.measureWidth(this.selectedItem.label) + (0x24a ^ 0x245)) {
            this.selectedWidth = BitmapFont.boldFont.measureWidth(this.selectedItem.label) + (679 - 441 ^ 0xe1);
            // E.g. a label 150 px wide needs 165 > 151, so selectedWidth becomes 165 and the step
            // becomes (192 - 165) / 2 = 13.
            this.itemSpacing = (this.width - this.selectedWidth) / (this.items.size() - (337 - 336));
         }

         // A lone tab spans the whole width less 1.
         if(this.items.size() == (473 - 78 ^ 0x18a)) {
            this.selectedWidth = this.width - (0xc ^ 0xd);
         }

      }
   }

   /**
    * Marks the tab with this label as selected without calling loadSelected, so scroll limits and
    * actions stay stale until that runs; with duplicate labels the last match wins.
    */
   public final void selectItem(String label) {
      for(int index = 519 - 519; index < this.items.size(); ++index) {
         MenuItem item;
         if((item = (MenuItem)this.items.elementAt(index)).label.equals(label)) {
            // Clearing enabled stops the blinking fill that render draws on enabled tabs.
            item.enabled = (0x126 ^ 0x126) != 0;
            this.selectedItem = item;
            this.selectedIndex = index;
         }
      }

   }

   public final void addMessage(String text, String tabName) {
      Object notFound = null;
      MenuItem item;
      // A null name or the root label goes to rootItem; any other name is looked up by label, and
      // null means no such tab yet.
      if(tabName != null && !tabName.equals(this.rootItem.label)) {
         item = null;
         String name = tabName;
         MessageListScreen screen = this;
         int index = 322 - 322;

         while(true) {
            if(index >= screen.items.size()) {
               item = (MenuItem)notFound;
               break;
            }

            MenuItem candidate;
            if((candidate = (MenuItem)screen.items.elementAt(index)).label.equals(name)) {
               item = candidate;
               break;
            }

            ++index;
         }

         // Only messages for named tabs raise dirtyFlag; root messages never do.
         if(this != Game.activeScreen) {
            dirtyFlag = (byte)(0x2fd ^ 0x2fc);
         }
      } else {
         item = this.rootItem;
      }

      if(item == null) {
         // New tabs are appended at the end with the slot-2 widget and the input field's ticker,
         // and updateScroll narrows the tab layout to fit them.
         item = new MenuItem(tabName, new Widget(stringTable39[1274 - 454 - (1751 - 933)], new DelegateTask(this)), this.inputField.ticker, (0x3c9 ^ 0x3c8) != 0);
         item.children = new Vector();
         this.items.addElement(item);
         this.updateScroll();
      }

      if(!text.equals("")) {
         // Wraps to width - 20 and appends each line, and an empty text adds nothing.
         String[] lines = BitmapFont.hudFont.wrapText(text, this.width - (242 - 170 ^ 0x5c));

         int line;
         for(line = 297 - 297; line < lines.length; ++line) {
            item.children.addElement(lines[line]);
            // Caps a tab at 50 lines by dropping the oldest, so a long log stops growing once it
            // is full.
            if(item.children.size() > 633 - 583) {
               item.children.removeElementAt(352 - 200 ^ 0x98);
            }
         }
      }

      if(item == this.selectedItem) {
         // keep following the newest line when the view was already at the bottom
         if(cursorPos + (942 - 941) == this.selectedItem.children.size() - visibleCount) {
            // Follows the bottom only when the cursor was one short of the new bottom. E.g.
            // visibleCount 7 and cursor 23 with one line added to make 31 lines: 31 - 7 = 24, so
            // the cursor moves to 24 and targetScroll = 24*14 - 215/2 = 229.
            targetScroll = (cursorPos = this.selectedItem.children.size() - visibleCount) * (700 - 373 ^ 0x149) - viewHeight / (365 - 363);
         }

         // Lines are 14 px and 50 px of slack sits under the last one; e.g. 31 lines with
         // viewHeight 215 give 434 - 215 + 50 = 269.
         maxScroll = this.selectedItem.children.size() * (708 - 448 ^ 0x10a) - viewHeight + (322 - 272);
         if(maxScroll < 0) {
            maxScroll = 539 - 196 ^ 0x157;
         }
      }
   }

   public final void sendMessage() {
      // Empty input sends nothing and leaves the field as it is.
      if(this.inputField.getText().equals("")) {
         return;
      }

      System.currentTimeMillis();
      // The tab labelled with slot 3 sends the raw text through sendUTFAlt2 and echoes nothing
      // locally.
      if(this.selectedItem.label.equals(stringTable39[975 - 782 - (266 - 76)])) {
         PacketSender.getInstance().sendUTFAlt2(this.inputField.getText());
      } else {
         // Other tabs echo the line locally as Game.display.currentMenu.fontSize, slot 4 and the
         // text, then send label and text.
         this.addMessage((new StringBuffer(String.valueOf(Game.display.currentMenu.fontSize))).append(stringTable39[(0x296 ^ 0xeb) - (529 - 194) ^ (0x327 ^ 0x20d)]).append(this.inputField.getText()).toString(), this.selectedItem.label);
         PacketSender.getInstance().sendTwoStrings(this.selectedItem.label, this.inputField.getText());
      }

      this.inputField.setText("");
   }

   /**
    * Must run after selectedIndex changes: it reloads the view height, scroll limits, cursor and
    * actions from the tab at that index, and it throws if the index is out of range.
    */
   private void loadSelected() {
      this.selectedItem = (MenuItem)this.items.elementAt(this.selectedIndex);
      this.selectedItem.enabled = 740 - 740 != 0;
      viewHeight = this.height - this.topMargin;
      if(this.selectedItem.visible) {
         // Tabs with visible set show the input field, which takes 21 px from the text area.
         viewHeight -= 287 - 266;
      }

      // Same limit as in addMessage; e.g. height 256 and a visible tab give viewHeight 215, and 30
      // lines give 420 - 215 + 50 = 255.
      maxScroll = this.selectedItem.children.size() * (466 - 399 ^ 0x4d) - viewHeight + (522 - 494 ^ 0x2e);
      if(maxScroll < 0) {
         maxScroll = 0xe2 ^ 0xe2;
      }

      scrollPos = targetScroll = 379 - 362 ^ 0x11;
      // (viewHeight - 10) / 2 / 14 is half the lines that fit; e.g. 205 / 2 / 14 = 7. The cursor
      // starts at the top position.
      cursorPos = visibleCount = (viewHeight - (0x3c ^ 0x36)) / (452 - 201 ^ 0xf9) / (471 - 457);
      // The screen's key actions are taken from the selected tab.
      this.primaryAction = this.selectedItem.selectAction;
      this.altAction = this.selectedItem.altAction;
   }

   public final void render(Graphics graphics) {
      // Clears any translation first, because the previous render ends translated by -scrollPos.
      graphics.translate(-graphics.getTranslateX(), -graphics.getTranslateY());
      this.parentScreen.render(graphics);
      Game.renderWorld(graphics);
      super.render(graphics);
      int x = this.originX;
      int y = this.originY;
      int w = this.width;
      int h = this.height;
      int x2 = x;
      int y2 = y;
      int w2 = w;
      int h2 = h;
      Graphics g = graphics;
      MessageListScreen screen = this;
      g.setColor(0x1d ^ 0x43a29);
      // Panel body below the tab strip, with three inset outlines in palette colours 0 to 2 drawn
      // next.
      g.fillRect(x2, y2 + screen.topMargin, w2, h2 - screen.topMargin);
      for(int r = 0x1dc ^ 0x1dc; r < (229 - 46 ^ 0xb4); ++r) {
         g.setColor(GameResources.colorPalette[r]);
         g.drawRect(x2 + r, y2 + r + screen.topMargin, w2 - (r << (0x382 ^ 0x383)) - (571 - 395 ^ 0xb1), h2 - (r << (0x379 ^ 0x378)) - screen.topMargin - (0x383 ^ 0x382));
      }

      // tabs right of the selected one are drawn first so the selected tab overlaps them
      for(int r = screen.items.size() - (0x184 ^ 0x185); r > screen.selectedIndex; --r) {
         MenuItem tab = (MenuItem)screen.items.elementAt(r);

         for(int border = 306 - 41 ^ 0x109; border < (0x21a ^ 0x219); ++border) {
            g.setColor(GameResources.colorPalette[border]);
            g.drawRect(x2 + border + r * screen.itemSpacing, y2 + border, screen.selectedWidth - (border << (523 - 381 ^ 0x8f)), screen.topMargin - (border << (0x1b3 ^ 0x1b2)));
         }

         // Each tab's state counts 0 to 10 once per render, then wraps.
         tab.state += 394 - 30 ^ 0x16d;
         if(tab.state > (0x26d ^ 0x267)) {
            tab.state = 549 - 549;
         }

         // Enabled tabs blink: the fill shows while state is 5 to 10, which is 6 of every 11
         // frames.
         if(tab.enabled && tab.state >= (264 - 77 ^ 0xbe)) {
            g.setColor(573064 - 39 ^ 0xcb);
            g.fillRect(x2 + (367 - 269 ^ 0x61) + screen.itemSpacing * r, y2 + (633 - 449 ^ 0xbb), screen.selectedWidth - (764 - 759), screen.topMargin - (968 - 488 ^ 0x1e3));
         } else {
            // Otherwise only the part of the tab to the right of the previous tab is drawn,
            // clipped to that sliver.
            g.setClip(x2 + screen.itemSpacing * r + screen.selectedWidth - screen.itemSpacing, y2, screen.itemSpacing - (528 - 320 ^ 0xd2), screen.topMargin);
            g.drawImage(GameResources.uiFrames[745 - 743], x2 + screen.itemSpacing * r + (467 - 146 ^ 0x142) + screen.selectedWidth - (577 - 127 ^ 0x184), y2 + (824 - 375 ^ 0x1c2), 475 - 475);
            g.setClip(x2, y2, w2, h2);
         }
      }

      // Tabs at or left of the selection are drawn in index order, so the selected tab, drawn
      // last, covers its neighbours.
      for(int r = 0x23c ^ 0x23c; r <= screen.selectedIndex; ++r) {
         for(int border = 0x38 ^ 0x38; border < 456 - 453; ++border) {
            g.setColor(GameResources.colorPalette[border]);
            g.drawRect(x2 + border + r * screen.itemSpacing, y2 + border, screen.selectedWidth - (border << (133 - 79 ^ 0x37)), screen.topMargin - (border << (816 - 373 ^ 0x1ba)));
         }

         MenuItem tab = (MenuItem)screen.items.elementAt(r);
         MenuItem item = tab;
         tab.state += 925 - 430 ^ 0x1ee;
         if(item.state > 615 - 605) {
            item.state = 207 - 161 ^ 0x2e;
         }

         if(item.enabled && item.state >= 23 - 18) {
            g.setColor(573177 - 79);
            // The selected tab's fill is 4 px taller so it joins the panel below.
            g.fillRect(x2 + (0x1de ^ 0x1dd) + screen.itemSpacing * r, y2 + (0x5c ^ 0x5f), screen.selectedWidth - (419 - 135 ^ 0x119), screen.topMargin - (0x2c9 ^ 0x2ca) + (r == screen.selectedIndex?(0x18d ^ 0x189):(0x2b7 ^ 0x2b7)));
         } else if(r == screen.selectedIndex) {
            // The 70 px frame is tiled across the selected tab; e.g. width 151 needs 151/70 + 1 =
            // 3 tiles, clipped to the tab.
            g.setClip(x2 + screen.itemSpacing * r + (198 - 174 ^ 0x1b), y2, screen.selectedWidth - (29 - 24), screen.topMargin + (486 - 483));

            for(int tile = 406 - 406; tile < screen.selectedWidth / (0x21 ^ 0x67) + (0x86 ^ 0x87); ++tile) {
               g.drawImage(GameResources.uiFrames[629 - 498 ^ 0x81], x2 + (386 - 128 ^ 0x101) + screen.itemSpacing * r + tile * (233 - 163), y2 + (0x2c7 ^ 0x2c4), 0x293 ^ 0x293);
            }
         } else {
            g.setClip(x2 + screen.itemSpacing * r, y2, screen.itemSpacing, screen.topMargin);
            g.drawImage(GameResources.uiFrames[528 - 168 ^ 0x16a], x2 + screen.itemSpacing * r + (0x1b3 ^ 0x1b0), y2 + (645 - 490 ^ 0x98), 737 - 265 ^ 0x1d8);
         }

         // Resets the clip to the panel plus a few pixels, so the next tab's outline is not cut
         // off.
         g.setClip(x2 - (476 - 397 ^ 0x4b), y2 - (418 - 414), w2 + (631 - 333 ^ 0x122), h2 + (0xa6 ^ 0xaf));
      }

      g.drawImage(GameResources.uiFrames[454 - 423 ^ 0x1f], x2 - (0x24c ^ 0x24e) + screen.itemSpacing * screen.selectedIndex, y2 - (0x237 ^ 0x235), 785 - 785);
      // Corner art: frame 0 at the selected tab's top-left, and an 18x19 region mirrored
      // (transform 2) and anchored top-right at its right edge.
      g.drawRegion(GameResources.uiFrames[0x223 ^ 0x223], 478 - 23 ^ 0x1c7, 52 - 52, 7 ^ 0x15, 0x218 ^ 0x20b, 801 - 799, x2 + (400 - 15 ^ 0x182) + screen.selectedWidth + screen.itemSpacing * screen.selectedIndex, y2 - (0x2e9 ^ 0x2eb), 0xdd ^ 0xc5);

      // Two 1x3 bars on each lower corner of the selected tab, stepping one pixel diagonally, with
      // the colours reversed on the right.
      for(int r = 0x1a ^ 0x1a; r < 819 - 817; ++r) {
         for(int dot = 0x6b ^ 0x6b; dot < 8 - 6; ++dot) {
            g.setColor(GameResources.colorPalette[r == 0?dot + (0x3a6 ^ 0x3a7):(482 - 145 ^ 0x153) - dot]);
            g.fillRect(x2 + screen.selectedIndex * screen.itemSpacing + (dot + (756 - 755)) + (screen.selectedWidth - (574 - 292 ^ 0x119)) * r, y2 + screen.topMargin - (545 - 298 ^ 0xff) + (368 - 66 ^ 0x128) + (r == 0?dot:801 - 800 - dot), 212 - 211, 0x1db ^ 0x1d8);
         }
      }

      // The clip is widened to the full screen for the two bottom corners, which sit 2 px outside
      // the panel.
      g.setClip(307 - 275 ^ 0x20, 254 - 63 ^ 0xbf, Game.screenWidth, Game.screenHeight);
      // The same 18x19 region rotated (transforms 6 and 3) and anchored bottom-left and
      // bottom-right.
      g.drawRegion(GameResources.uiFrames[318 - 318], 512 - 512, 749 - 452 ^ 0x129, 947 - 929, 0x247 ^ 0x254, 563 - 242 ^ 0x147, x2 - (722 - 477 ^ 0xf7), y2 + h2 + (676 - 224 ^ 0x1c6), 648 - 241 ^ 0x1b3);
      g.drawRegion(GameResources.uiFrames[113 - 42 ^ 0x47], 363 - 363, 0x1fa ^ 0x1fa, 0x2e0 ^ 0x2f2, 0x2da ^ 0x2c9, 0x11f ^ 0x11c, x2 + w2 + (336 - 334), y2 + h2 + (457 - 455), 992 - 952);
      g = graphics;
      screen = this;
      // The label's x is the midpoint of the selected tab and its y is 5 px above the middle of
      // the strip.
      BitmapFont.boldFont.drawString(g, screen.selectedItem.label, screen.originX + screen.selectedWidth / (589 - 355 ^ 0xe8) + screen.selectedIndex * screen.itemSpacing, screen.originY + screen.topMargin / (225 - 56 ^ 0xab) - (0x88 ^ 0x8d), 0x1a1 ^ 0x1a3);
      if(screen.selectedItem.visible && !Game.hud.visible) {
         screen.inputField.paint(g);
      }

      // The clip limits text to the area under the strip, then the translation by -scrollPos
      // scrolls it; both stay in effect after render.
      g.setClip(screen.originX, screen.originY + screen.topMargin + (192 - 30 ^ 0xa7), screen.width - (744 - 741), viewHeight - (0xc3 ^ 0xca));
      g.translate(848 - 848, -scrollPos);
      if(screen.selectedItem.children.size() > 0) {
         int first;
         int last;
         // only the lines inside the visible window are drawn
         if((last = (first = scrollPos / (479 - 134 ^ 0x157)) + viewHeight / (0x2b4 ^ 0x2ba) + (309 - 308)) >= screen.selectedItem.children.size()) {
            last = screen.selectedItem.children.size();
         }

         for(int line = first; line < last; ++line) {
            String text = (String)screen.selectedItem.children.elementAt(line);
            BitmapFont.hudFont.drawString(g, text, screen.originX + (0x246 ^ 0x24e), screen.originY + line * (414 - 400) + screen.topMargin + (320 - 176 ^ 0x93), 39 - 39);
         }

      }
   }

   /**
    * Keys reach the input field only when the tab shows it, it has focus and the HUD is hidden;
    * the base class always sees them too.
    */
   public final boolean handleKey(int keyCode) {
      if(this.selectedItem.visible && this.inputField.focused && !Game.hud.visible) {
         this.inputField.handleKey(keyCode);
      }

      return super.handleKey(keyCode);
   }

   /**
    * Each call moves scrollPos a quarter of the way to targetScroll in fixed point. The low 4 bits
    * of velocity carry the fraction, so small gaps still close.
    */
   public final void onPause() {
      this.parentScreen.onPause();
      if(scrollPos != targetScroll) {
         // E.g. 0 toward 100: 400 >> 4 moves 25 with no remainder; then the gap of 75 gives 300,
         // moves 18 and keeps 12.
         scrollDelta = targetScroll - scrollPos << (516 - 304 ^ 0xd6);
         scrollVelocity += scrollDelta;
         scrollPos += scrollVelocity >> (753 - 351 ^ 0x196);
         scrollVelocity &= 0x228 ^ 0x227;
      }

   }

   public final void handleInput() {
      if(this.selectedItem.visible && !Game.hud.visible) {
         this.inputField.tick();
      }

      int scrolled = 234 - 68 ^ 0xa6;
      // Key 4 steps to the previous tab and key 6 to the next, wrapping at both ends, then
      // loadSelected applies the change.
      if(Game.isKeyPressed(231 - 142 ^ 0x5d)) {
         this.selectedIndex -= 546 - 206 ^ 0x155;
         if(this.selectedIndex < 0) {
            this.selectedIndex = this.items.size() - (688 - 408 ^ 0x119);
         }

         this.loadSelected();
      } else if(Game.isKeyPressed(0x53 ^ 0x55)) {
         this.selectedIndex += 463 - 94 ^ 0x170;
         if(this.selectedIndex >= this.items.size()) {
            this.selectedIndex = 31 - 31;
         }

         this.loadSelected();
      }

      // keyStates[2] moves the cursor up one line per call and keyStates[8] moves it down, and the
      // down step is skipped once scrollPos reaches maxScroll.
      if(Game.keyStates[35 - 33]) {
         --cursorPos;
         if(cursorPos < visibleCount) {
            cursorPos = visibleCount;
         }

         scrolled = 986 - 985;
      } else if(Game.keyStates[0x1d8 ^ 0x1d0]) {
         if(scrollPos < maxScroll) {
            ++cursorPos;
         }

         // With fewer lines than twice visibleCount this can go negative; the clamp to 0 below
         // then holds the view at the top.
         if(cursorPos > this.selectedItem.children.size() - visibleCount) {
            cursorPos = this.selectedItem.children.size() - visibleCount;
         }

         scrolled = 0x4f ^ 0x4e;
      }

      if(scrolled != 0) {
         // Centres the cursor line; e.g. cursor 10 and viewHeight 215 give 140 - 107 = 33, then
         // clamp to 0..maxScroll.
         targetScroll = cursorPos * (0x30f ^ 0x301) - viewHeight / (278 - 276);
         if(targetScroll < 0) {
            targetScroll = 0x3f ^ 0x3f;
         }

         if(targetScroll > maxScroll) {
            targetScroll = maxScroll;
         }
      }

      super.handleInput();
   }

   public static int getSelectedIndex(MessageListScreen screen) {
      return screen.selectedIndex;
   }

   public static Vector getItems(MessageListScreen screen) {
      return screen.items;
   }

   /**
    * Sets only the index; refreshSelected is what reloads lines, limits and actions for it.
    */
   public static void setSelectedIndex(MessageListScreen screen, int index) {
      screen.selectedIndex = index;
   }

   public static void refreshSelected(MessageListScreen screen) {
      screen.loadSelected();
   }

   public static BaseScreen getParentScreen(MessageListScreen screen) {
      return screen.parentScreen;
   }

   /**
    * Returns 1 to 5 unchanged and 0 for any other value.
    */
   private static int normalizeIndex(int value) {
      switch(value) {
      case 1:
         return 0x80 ^ 0x81;
      case 2:
         return 520 - 188 ^ 0x14e;
      case 3:
         return 170 - 167;
      case 4:
         return 373 - 258 ^ 0x77;
      case 5:
         return 481 - 28 ^ 0x1c0;
      default:
         return 0x3d ^ 0x3d;
      }
   }

   // unmasks the packed table: each entry is a length char followed by that many chars
   private static void decodeStrings(String data, int key, String[] out, int offset) {
      char[] chars = data.toCharArray();

      for(int pos = 941 - 941; pos < chars.length; ++pos) {
         int mask;
         // The mask depends on pos % 7, so each character needs its absolute position and data
         // must be unmasked whole.
         switch(pos % (814 - 807)) {
         case 0:
            mask = 0x3c1 ^ 0x7ec0;
            break;
         case 1:
            mask = 17480 - 372;
            break;
         case 2:
            mask = 12955 - 183;
            break;
         case 3:
            mask = 0x195 ^ 0x5435;
            break;
         case 4:
            mask = 22252 - 912;
            break;
         case 5:
            mask = 0x24b ^ 0xf1e5;
            break;
         default:
            mask = 0x1f0 ^ 0xf646;
         }

         chars[pos] = (char)(chars[pos] ^ key ^ mask);
      }

      int pos = 569 - 339 ^ 0xe6;
      int index = offset;

      while(pos < chars.length) {
         char length = chars[pos];
         ++pos;
         // Entries are interned, so equal strings share one instance, and a length running past
         // the end makes new String throw.
         out[index] = (new String(chars, pos, length)).intern();
         pos += length;
         ++index;
      }

   }

   public static void clears() {
   }

   public static void cinitclone() {
      // Five slots, filled from slot 0; the constructor and the add and send paths read slots 0 to
      // 4.
      stringTable39 = new String[1629 - 785 ^ 1042 - 201];
      decodeStrings("", 4575 - 613 - (860 - 487 ^ 0x8a), stringTable39, (436 - 267 ^ 0x14b) - (576 - 348 ^ 0x106));
      "".toCharArray()[0x95 ^ 0x9c] ^= 0x216 ^ 0x5e06;
      int filler = 20621 - 900 << (0x309 ^ 0x319) | 8695 - 751;
      // Scroll cursor and dirtyFlag start at 0 when the class loads.
      cursorPos = 0x1cd ^ 0x1cd;
      dirtyFlag = (byte)(246 - 246);
   }

   static {
      Static.regClass(69);
      // Runs at class load, so stringTable39 is filled before any constructor reads it.
      cinitclone();
   }
}
