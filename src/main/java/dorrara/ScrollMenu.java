/*
 * A pop-up menu that the player scrolls, drawn over the game display and kept as one instance. It
 * has a top-level list, and each entry either runs an action at once or opens a submenu whose
 * entries sit after the label in the same row of currentMenuItemsValues. onEnter resets to the top
 * level, and onLoad sizes and centres the panel. handleInput turns keys and pointer drags into a
 * selection and a target offset startpos, onPause eases scrollOffset toward that target each tick,
 * and render draws the rows shifted by scrollOffset. activateItem dispatches on activeMenu and
 * selectedIndex to send network messages, toggle settings or open other screens.
 */
package dorrara;

import game.GameMidlet;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import unnamed.Static;

public final class ScrollMenu extends BaseScreen {

   /**
    * Created lazily by getInstance and public, so other code can check it for null before the menu
    * has ever been built.
    */
   public static ScrollMenu instance;

   /**
    * Row index within the current level, counted from 0. Inside a submenu, row i shows column i +
    * 1 of the active row because column 0 holds the top-level label.
    */
   public int selectedIndex;
   /**
    * Set to -1 at the top level; otherwise the top-level row whose submenu is open.
    */
   public int activeMenu;
   /**
    * Rows drawn and cycled by the keys. At the top level it is the table's row count (9); in a
    * submenu it is that row's length minus one, leaving out the label.
    */
   public int itemCount;
   /**
    * Target scroll position in pixels, set by input. onPause moves scrollOffset toward it rather
    * than jumping.
    */
   public int startpos;

   /**
    * Scroll position actually drawn; render shifts all rows up by this many pixels.
    */
   private int scrollOffset;
   /**
    * Remainder of the easing step, kept in sixteenths of a pixel so slow movement still adds up.
    */
   private int dragOffsetY;
   private int scrollSpeed;

   /**
    * Largest resting scroll offset. onLoad does not clamp it, so it can be negative when the rows
    * fit inside the panel.
    */
   public int maxScroll;

   private int panelX;
   private int panelY;
   private int panelWidth;

   public int panelHeight;
   public int lineheight;

   /**
    * True from the first pressed frame until release, so the press-start work in handleInput runs
    * once per touch.
    */
   private boolean pressed;
   /**
    * scrollOffset captured when a touch starts, used as the base for dragging.
    */
   private int pointerOffsetY;

   /**
    * Label table of 57 entries, filled by initStrings from the static initializer when the class
    * loads.
    */
   private static String[] strings;

   static {Static.regClass(92); initStrings();}

   /**
    * Not synchronized; it assumes a single UI thread, as the shared static instance does.
    */
   public static ScrollMenu getInstance() {
      if(instance == null) {
         instance = new ScrollMenu();
         return instance;
      } else {
         return instance;
      }
   }

   /**
    * Nine rows; column 0 is the top-level label and any later columns are submenu entries.
    * activateItem runs rows 0, 3, 4, 5 and 8 directly when they hold only a label. Row 7 is a
    * one-entry placeholder until buildMenuItems fills it.
    */
   private String[][] currentMenuItemsValues;


   /**
    * Replaces row 7 according to the player's group. With no group (groupId -1) there are three
    * cells: label plus two entries. Rank 0 and every other rank get ten cells that differ only in
    * the last one. strings[0] stays the label in all three cases.
    */
   public final void buildMenuItems() {
      if(Game3.display.player.groupId == -1) {
         currentMenuItemsValues[7] = new String[]{strings[0], strings[1], strings[2]};
         return;
      } else if(Game3.display.player.groupRank == 0) {
         this.currentMenuItemsValues[7] = new String[]{strings[0], strings[1], strings[3], strings[4], strings[5], strings[6], strings[7], strings[8], strings[9], strings[10]};
         // Index 9 is the last of the ten cells, so the debug flag swaps only the final entry.
         if(Actor2.DebugFlag) {this.currentMenuItemsValues[7][9] = strings[11];
            return;}

      } else {
         this.currentMenuItemsValues[7] = new String[]{strings[0], strings[1], strings[3], strings[4], strings[5], strings[6], strings[7], strings[8], strings[9], strings[12]};
      }

   }

   /**
    * Starts from the keypad layout (128 x 83, 18 px rows) and switches to a larger layout with
    * taller rows on pointer devices, so there is room to tap.
    */
   public final void onLoad() {
      this.panelWidth = 128;
      this.panelHeight = 83;
      this.lineheight = 18;
      if(Game3.canvas.hasPointerEvents()) {
         this.panelWidth = 170;
         this.panelHeight = 130;
         this.lineheight = 24;
      }

      // Centres the panel with integer division; for example, a 240-pixel-wide screen gives (240 -
      // 128) / 2 = 56.
      this.panelX = (Game3.screenWidth - this.panelWidth) / 2;
      this.panelY = (Game3.screenHeight - this.panelHeight) / 2;
      this.scrollOffset = 0;
      // Always uses the top-level row count, whichever menu is open. With nine rows that is 9 * 18
      // - 83 = 79 on keypad devices and 9 * 24 - 130 = 86 on pointer devices.
      this.maxScroll = this.currentMenuItemsValues.length * this.lineheight - this.panelHeight;
   }

   /**
    * Builds the menu table, then runs onLoad so the geometry exists before any render or input,
    * and finally attaches the back and select commands bound to this menu.
    */
   private ScrollMenu() {
      String[][] currentMenuItemsValues = new String[9][];
      currentMenuItemsValues[0] = new String[]{strings[13]};
      currentMenuItemsValues[1] = new String[]{strings[14], strings[15], strings[16], strings[17], strings[18], strings[19], strings[20], strings[21], strings[22]};
      currentMenuItemsValues[2] = new String[]{strings[23], strings[24], strings[7], strings[25], strings[26], strings[27], strings[28], strings[29], strings[30], strings[31]};
      currentMenuItemsValues[3] = new String[]{strings[32]};
      currentMenuItemsValues[4] = new String[]{strings[3]};
      currentMenuItemsValues[5] = new String[]{strings[33]};
      currentMenuItemsValues[6] = new String[]{strings[31], strings[34], strings[35], strings[36], strings[37], strings[38], strings[39], strings[40], strings[41], strings[12]};
      // Row 7 is a one-entry placeholder that buildMenuItems overwrites with the group-dependent
      // entries.
      currentMenuItemsValues[7] = new String[]{""};
      currentMenuItemsValues[8] = new String[]{strings[42]};
      this.currentMenuItemsValues = currentMenuItemsValues;
      this.selectedIndex = 0;
      this.activeMenu = -1;
      this.pressed = false;
      this.pointerOffsetY = 0;
      this.onLoad();
      this.backCommand = new MenuItem(strings[43], new BackCommandListener(this));
      this.selectCommand = new MenuItem(strings[44], new SelectCommandListener(this));
   }

   /**
    * The game display and its popup are painted first, so the menu appears on top of them. The
    * tiled frame is 5 px wider on each side and 10 px taller than the panel, and the clip keeps
    * rows scrolled past the edges from drawing outside it.
    */
   public final void render(Graphics graphics) {
      Game3.display.render(graphics);
      Game3.display.drawPopup(graphics);
      Resources.drawTiledPanel(graphics, this.panelX - 5, this.panelY - 10, this.panelWidth + 10, this.panelHeight + 20);
      graphics.setClip(this.panelX, this.panelY - 2, this.panelWidth + 2, this.panelHeight + 4);
      int yOffset = this.panelY;
      // After this translate, row i lands at panelY + i * lineheight - scrollOffset.
      graphics.translate(0, -this.scrollOffset);
      for(int i = 0; i < this.itemCount; ++i) {
         if(i == this.selectedIndex) {
            Resources.drawBox(graphics, this.panelX, yOffset, this.panelWidth, this.lineheight);
            // The selected row gets a highlight box and fontTable[0]; the others use defaultFont.
            // Both are centred vertically using fontTable[0]'s line height: yOffset + lineheight /
            // 2 - fontHeight / 2.
            BitmapFont.fontTable[0].drawString(graphics, this.activeMenu == -1 ? this.currentMenuItemsValues[i][0] : this.currentMenuItemsValues[this.activeMenu][i + 1], Game3.drawX, yOffset + this.lineheight / 2 - BitmapFont.fontTable[0].getLineHeight() / 2, 2);
         } else {
            BitmapFont.defaultFont.drawString(graphics, this.activeMenu == -1 ? this.currentMenuItemsValues[i][0] : this.currentMenuItemsValues[this.activeMenu][i + 1], Game3.drawX, yOffset + this.lineheight / 2 - BitmapFont.fontTable[0].getLineHeight() / 2, 2);
         }

         yOffset += this.lineheight;
      }

      super.render(graphics);
   }

   /**
    * Per-tick easing that moves scrollOffset a quarter of the remaining distance each tick. For
    * example, target 80 from 0 gives (80 << 2) >> 4 = 20, so the offset is 20; the next tick adds
    * 15, giving 35, and so on.
    */
   public final void onPause() {
      Game3.display.onPause();
      // ease the scroll offset towards the target position
      if (scrollOffset != startpos) {
         // Subtraction binds tighter than the shift, so this is four times the signed distance,
         // measured in sixteenths of a pixel.
         scrollSpeed = startpos - scrollOffset << 2;
         dragOffsetY += scrollSpeed;
         scrollOffset += dragOffsetY >> 4;
         // Keeps only the leftover sixteenths. For negative values the >> 4 above rounds down and
         // & 15 keeps the matching positive remainder, for example -20 becomes -2 and 12.
         dragOffsetY &= 15;}
      // Lets a drag overshoot the ends, then springs back. Once the offset is near its target but
      // above the top, the target becomes 0; past the bottom, the target becomes maxScroll.
      if (Math.abs(startpos - scrollOffset) < 15
         && scrollOffset < 0) {startpos = 0;}

      if (Math.abs(startpos - scrollOffset) < 10 && scrollOffset > maxScroll) {startpos = maxScroll;}

   }

   /**
    * Pointer input is handled only inside the panel, then the two navigation keys, then the base
    * class. Pointer Y values are screen coordinates, so startpos is added to convert them to
    * content coordinates.
    */
   public final void handleInput() {
      if (Game3.isPointerIn(panelX, panelY, panelWidth, panelHeight)) {
         int pointerDeltaY = Game3.pointerY - Game3.pointerStartY;

         int newFocused;
         if(Game3.pressed) {
            if (!pressed) {
               pointerOffsetY = scrollOffset;
               pressed = true;
               // Finds the row under the touch. For example, panelY 100, lineheight 24, startpos 0
               // and a touch at y 160 give 60 / 24 = row 2. Touching the row that is already
               // selected activates it.
               newFocused = (startpos + Game3.pointerStartY - panelY) / lineheight;
               if (newFocused == selectedIndex) {activateItem();}

               selectedIndex = newFocused;
               if (selectedIndex < 0) {selectedIndex = 0;}

               // This clamp uses the table's row count (9), not itemCount.
               if (selectedIndex >= currentMenuItemsValues.length) {selectedIndex = currentMenuItemsValues.length
                  - 1;}

               startpos = selectedIndex * lineheight - panelHeight / 2;
               if (startpos < 0) {startpos = 0;}

            }

            // While the touch is held, the target follows the finger: moving up 30 px raises
            // startpos by 30 from the offset captured at press time.
            startpos = pointerOffsetY + (Game3.pointerStartY - Game3.pointerY);
            // The drag may go up to 10 px past either end; onPause then pulls it back.
            if (startpos < -10) {startpos = -10;}

            if (startpos > maxScroll + 10) {startpos = maxScroll
               + 10;}
         }

         // Game3.released is cleared here so one release is handled only once. A movement under 5
         // px counts as a tap rather than a drag.
         if(Game3.released) {
            Game3.released = false;
            pressed = false;
            if (Math.abs(pointerDeltaY) < 5) {
               newFocused = (startpos + panelY) / lineheight;
               if(newFocused == selectedIndex) {
                  activateItem();
               }

            }

         }

      }

      // Key code 8 moves forward and wraps to the first row, then centres the new row. For
      // example, row 6 with 18 px rows and an 83 px panel gives 108 - 41 = 67, which is then
      // clamped to the range 0 to maxScroll.
      if(Game3.isKeyPressed(8)) {
         this.selectedIndex += 1;
         if(this.selectedIndex >= this.itemCount) {
            this.selectedIndex = 0;
         }

         this.startpos = this.selectedIndex * this.lineheight - this.panelHeight / 2;
         if(this.startpos < 0) {
            this.startpos = 0;
         }

         if(this.startpos > this.maxScroll) {
            this.startpos = this.maxScroll;
         }
      }

      // Key code 2 moves backward, wraps to the last row, and clamps the target in the same way.
      if(Game3.isKeyPressed(2)) {
         this.selectedIndex -= 1;
         if(this.selectedIndex < 0) {
            this.selectedIndex = this.itemCount - 1;
         }

         this.startpos = this.selectedIndex * this.lineheight - this.panelHeight / 2;
         if(this.startpos < 0) {
            this.startpos = 0;
         }

         if(this.startpos > this.maxScroll) {
            this.startpos = this.maxScroll;
         }
      }

      super.handleInput();
   }

   /**
    * At the top level, a label-only row with a matching case runs its action. Any other row opens
    * as a submenu. Inside a submenu, dispatch is on the entry index and then on which row is open,
    * and a pair with no match returns without doing anything.
    */
   private void activateItem() {
      if(this.activeMenu == -1) {
         if(this.currentMenuItemsValues[this.selectedIndex].length == 1) {
            switch(this.selectedIndex) {
               case 0:
                  new ItemAction5().run5();
                  return;
               case 3:
                  Game3.display.buildMenu();
                  this.selectCommand.listener.run5();
                  break;
               case 4:
                  openScreen(6);
                  return;
               case 5:
                  Game3.display.onEnter();
                  Game3.display.commandSender.sendPing();
                  return;
               case 8:
                  // Sizes the buffer to the largest posX + 1 among the map triggers; for example,
                  // posX 3 and 7 give 8 bytes. With no triggers the array is empty.
                  int dataLen = 0;

                  for(int i = 0; i < Resources.mapTriggers.size(); ++i) {
                     Item5 di = (Item5)Resources.mapTriggers.elementAt(i);
                     if(di.posX + 1 > dataLen) {
                        dataLen = di.posX + 1;
                     }
                  }

                  byte[] data = new byte[dataLen];

                  // Every byte gets the same value, 20, before the buffer is sent and the state is
                  // saved.
                  for(int i = 0; i < data.length; ++i) {
                     data[i] = (byte)20;
                  }

                  GameState3.getInstance().send(0, true, data);
                  GameState3.getInstance().save();
                  return;
            }
         }

         this.activeMenu = this.selectedIndex;
         // Column 0 is the label, so a row with ten cells shows nine entries.
         this.itemCount = this.currentMenuItemsValues[this.selectedIndex].length - 1;
         // Counts the label cell as well, so there is one row of extra scroll room. For example,
         // row 1 has 9 cells: 9 * 18 - 83 = 79. Fits that are negative become 0.
         this.maxScroll = this.currentMenuItemsValues[this.selectedIndex].length * this.lineheight - this.panelHeight;
         if(this.maxScroll < 0) {
            this.maxScroll = 0;
         }

         // The selection and both scroll values reset together, so the submenu appears at its top
         // without an easing animation.
         this.selectedIndex = 0;
         this.startpos = 0;
         this.scrollOffset = 0;
      } else {
         switch(this.selectedIndex) {
            case 0:
               if(this.activeMenu == 1) {
                  Game3.display.buildMenu2();
                  Game3.display.onEnter();
                  return;
               }

               if (activeMenu == 2) {
                  openScreen(0);
                  return;}

               if(this.activeMenu == 6) {
                  Game3.display.onEnter();
                  ChatWindow.getInstance().onEnter();
                  return;
               }

               if (activeMenu != 7) {return;}

               Game3.display.onEnter();
               NetworkSender.getInstance().sendTwoBytesReset(5, 0);
               return;
            case 1:
               if(this.activeMenu == 1) {
                  Game3.display.onEnter();
                  // Seventeen coordinate pairs, matched by index with the phase values in var16.
                  // The loop below picks the first index whose value equals aiPhase, or 0 if none
                  // does. For example, aiPhase 110 gives index 12, hintList[12] and the pair {145,
                  // 60}.
                  short[][] var15 = new short[17][];
                  var15[0] = new short[]{28, 105};
                  var15[1] = new short[]{55, 100};
                  var15[2] = new short[]{24, 138};
                  var15[3] = new short[]{61, 148};
                  var15[4] = new short[]{105, 76};
                  var15[5] = new short[]{80, 128};
                  var15[6] = new short[]{112, 132};
                  var15[7] = new short[]{136, 111};
                  var15[8] = new short[]{76, 60};
                  var15[9] = new short[]{129, 158};
                  var15[10] = new short[]{173, 155};
                  var15[11] = new short[]{153, 160};
                  var15[12] = new short[]{145, 60};
                  var15[13] = new short[]{127, 87};
                  var15[14] = new short[]{126, 62};
                  var15[15] = new short[]{35, 60};
                  var15[16] = new short[]{35, 60};
                  short[] var16 = new short[17];
                  var16[1] = (short)1;
                  var16[2] = (short)2;
                  var16[3] = (short)3;
                  var16[4] = (short)4;
                  var16[5] = (short)5;
                  var16[6] = (short)6;
                  var16[7] = (short)7;
                  var16[8] = (short)8;
                  var16[9] = (short)9;
                  var16[10] = (short)10;
                  var16[11] = (short)11;
                  var16[12] = (short)110;
                  var16[13] = (short)111;
                  var16[14] = (short)112;
                  var16[15] = (short)202;
                  var16[16] = (short)104;
                  int var22 = 0;

                  for(int var23 = 0; var23 < var16.length; ++var23) {
                     if(Game3.display.aiPhase == var16[var23]) {
                        var22 = var23;
                        break;
                     }
                  }

                  // Places a 197 x 168 popup relative to drawX/drawY, raised by the command-bar
                  // height, showing the hint chosen above. The overlay receives the whole pair
                  // table and the chosen index.
                  GameEngine.getInstance().init(Game3.drawX - 94, Game3.drawY - 84 - BaseScreen.commandBarHeight, 197, 168, Resources.hintList[var22], (Vector)null);
                  GameEngine.getInstance().mode = 1;
                  GameEngine.getInstance().okButton = new MenuItem(strings[45], new ConfirmListener(this));
                  GameEngine.getInstance().overlay = new PopupCallback(this, var15, var22);
                  GameEngine.getInstance().onEnter();
                  return;
               }

               if (activeMenu == 2) {openScreen(3);
                  return;}

               if(this.activeMenu == 6) {
                  openScreen(5);
                  return;
               }

               if (activeMenu != 7) {return;}

               Game3.display.onEnter();
               Game3.clearInput();
               // Without a group, only an empty message goes out; members also get a byte and a
               // one-byte packet.
               if(Game3.display.player.groupId == -1) {
                  NetworkSender.getInstance().sendUnflushedEmpty();
                  return;
               }

               NetworkSender.getInstance().sendByteUnflushed2(0);
               byte[] var4 = new byte[1];
               var4[0] = (byte)27;
               GameScreen.sendPacket(0, false, var4);
               Game3.clearInput();
               return;
            case 2:
               if(this.activeMenu == 1) {
                  Game3.display.onEnter();
                  // Cycles displayMode through 0, 1, 2 and back to 0.
                  Game3.display.displayMode += 1;
                  if(Game3.display.displayMode > 2) {
                     Game3.display.displayMode = 0;
                  }

                  return;
               }

               if (activeMenu == 2) {openScreen(2);
                  return;}

               if(this.activeMenu == 6) {
                  Game3.display.onEnter();
                  // With a null or empty list, the player sees a message and nothing opens.
                  if(ListScreen2.getInstance().items == null || ListScreen2.getInstance().items.size() == 0) {
                     Game3.showMessage(strings[46]);
                     return;
                  }

                  Vector var13 = new Vector();

                  for(int i = 0; i < ListScreen2.getInstance().items.size(); ++i) {
                     // Copies into a new Vector; any element that is not an Actor2 makes this cast
                     // throw ClassCastException.
                     var13.addElement((Actor2)ListScreen2.getInstance().items.elementAt(i));
                  }

                  ListScreen2.getInstance().setItems(var13, 0, strings[47]);
                  ListScreen2.getInstance().onEnter();
                  return;
               }

               if (activeMenu != 7) {return;}

               Game3.clearInput();
               NetworkSender.getInstance().sendShortByteSwap((int)Game3.display.player.groupId, (byte)0);
               return;
            case 3:
               if(this.activeMenu == 1) {
                  Game3.display.onEnter();
                  Game2.getInstance().onEnter();
                  return;
               }

               if (activeMenu == 2) {openScreen(1);
                  return;}

               if(this.activeMenu == 6) {
                  NetworkSender.getInstance().sendTwoBytesReset(4, 0);
                  return;
               }

               if (activeMenu != 7) {return;}

               Game3.clearInput();
               NetworkSender.getInstance().sendShortAfterReset(Game3.display.player.groupId);
               return;
            case 4:
               if(this.activeMenu == 1) {
                  if(AudioState.instance == null) {
                     return;
                  }

                  // Toggles the audio flag between 0 and 1. The visible label for this entry is
                  // refreshed only by the next onEnter.
                  if(AudioState.instance.scrollSpeed != 0) {
                     AudioState.instance.scrollSpeed = 0;
                     Game3.display.onEnter();
                  } else {
                     AudioState.instance.scrollSpeed = 1;
                     Game3.display.onEnter();
                  }

                  return;
               }

               if(this.activeMenu == 2) {
                  openScreen(4);
                  return;
               }

               if(this.activeMenu == 6) {
                  Game3.display.onEnter();
                  NetworkSender.getInstance().sendTwoBytesReset(3, 0);
                  return;
               }

               if (activeMenu != 7) {return;}

               Game3.display.onEnter();
               NetworkSender.getInstance().sendTypedStringOrInt((String)null, (byte)1, 0);
               return;
            case 5:
               if(this.activeMenu == 7) {
                  byte[] var3 = new byte[2];
                  var3[0] = (byte)29;
                  var3[1] = (byte)30;
                  GameScreen.sendPacket(0, true, var3);
                  return;
               }

               if (activeMenu == 2) {openScreen(7);
                  return;}

               if(this.activeMenu == 6) {
                  NetworkSender.getInstance().sendTwoBytesReset(7, 0);
                  return;
               }

               if (activeMenu != 1) {return;}

               // Flips paused2, then sends 5 when it is now set and 4 when it is now cleared, and
               // shows the matching message.
               Game3.display.paused2 = !Game3.display.paused2 ? true : false;
               NetworkSender.getInstance().sendByteValue(!Game3.display.paused2 ? 4 : 5);
               Game3.display.onEnter();
               Game3.showMessage(!Game3.display.paused2 ? strings[48] : strings[49]);
               return;
            case 6:
               if(this.activeMenu == 7) {
                  Game3.display.onEnter();
                  ChatWindow.getInstance().addMessage("", strings[0]);
                  ChatWindow.getInstance().selectItem(strings[0]);
                  ChatWindow.getInstance().onEnter();
                  return;
               }

               if (activeMenu == 1) {Game3.actionPanel.onEnter();
                  return;}

               if(this.activeMenu == 6) {
                  // Creates the exit helper the first time it is needed and reuses it after that.
                  if(ExitHelper.instance == null) {
                     ExitHelper.instance = new ExitHelper();
                  }

                  ExitHelper.instance.show();
                  return;
               }

               if (activeMenu != 2) {return;}

               Screen.getInstance().onEnterFrom(Game3.display);
               return;
            case 7:
               if(this.activeMenu == 7) {
                  // The dialog's listener is bound to this menu, and Game3.activeDialog is pointed
                  // at it so that input reaches the dialog.
                  Game3.dialogs.showDialog(strings[50], new ResumeListener(this), 1, 100, false);
                  Game3.activeDialog = Game3.dialogs;
                  return;
               }


               if (activeMenu == 6) {
                  try {
                     if(GameMidlet.linkUrl == "") {
                        return;
                     }

                     // platformRequest is the MIDlet call that asks the device to open the link.
                     // The failure it can throw is caught and printed, leaving the menu as it was.
                     GameMidlet.instance.platformRequest(GameMidlet.linkUrl);
                     return;
                  } catch (Exception e) {
                     e.printStackTrace();
                     return;
                  }
               }

               if(this.activeMenu == 2) {
                  AchievementScreen.getInstance().onEnterFrom(Game3.display);
                  return;
               }

               if (activeMenu != 1) {return;}

               Game3.actionPanel.onEnter();
               Game3.actionPanel.active = true;
               Game3.actionPanel.actionType = GameScreen.actionType;
               Game3.actionPanel.build();
               return;
            case 8:
               // Only the row 2 submenu is checked here; entry 8 from any other open row goes on
               // to the group checks below.
               if(this.activeMenu == 2) {
                  NetworkSender.getInstance().sendFixedShort();
                  return;
               }

               if(Game3.display.player.groupId == -1) {
                  Game3.showMessage(strings[51]);
                  return;
               }

               if(Game3.display.player.groupRank == 0) {
                  Game3.showPopup(Actor2.DebugFlag ? strings[52] : strings[53], new HelpScreen(this));
               } else {
                  Game3.showPopup(strings[54], new ShopScreen(this));
               }
            default:
         }
      }
   }

   /**
    * Saves the state first, so hasData and savedData below reflect that save. Without saved data
    * it sends a default 8-byte array in which each index holds its own number, except the last,
    * which holds 31. It then sets the target player to the local player and refreshes.
    */
   public static void openScreen(int var0) {
      GameState3.getInstance().save();
      GameState3 var2 = GameState3.getInstance();
      boolean var3 = GameState3.getInstance().hasData;
      byte[] var1;
      if(GameState3.getInstance().hasData) {
         var1 = GameState3.getInstance().savedData;
      } else {
         var1 = new byte[8];
         var1[1] = (byte)1;
         var1[2] = (byte)2;
         var1[3] = (byte)3;
         var1[4] = (byte)4;
         var1[5] = (byte)5;
         var1[6] = (byte)6;
         var1[7] = (byte)31;
      }

      var2.send(var0, var3, var1);
      GameState3.targetPlayer = Game3.display.player;
      GameState3.getInstance().refresh();
   }

   /**
    * Always returns to the top level. The audio label in row 1, entry 5 is updated before the base
    * onEnter runs, so it is current when first drawn.
    */
   public final void onEnter() {
      this.itemCount = this.currentMenuItemsValues.length;
      this.selectedIndex = 0;
      this.activeMenu = -1;
      // Uses a literal 18, but onLoad runs afterwards and recomputes maxScroll with the real
      // lineheight.
      this.maxScroll = this.itemCount * 18 - this.panelHeight;
      this.scrollOffset = 0;
      this.startpos = 0;
      if(AudioState.instance != null) {
         this.currentMenuItemsValues[1][5] = AudioState.instance.scrollSpeed == 1 ? strings[55] : strings[56];
      }

      super.onEnter();
      this.onLoad();
   }

   /**
    * Static entry point that runs the private activateItem on a given menu for callers that hold
    * only a reference to it.
    */
   public static void activateSelected(ScrollMenu menu) {menu.activateItem();}

   /**
    * Returns the menu table itself, so changes made by the caller show up in the menu.
    */
   public static String[][] getItems(ScrollMenu menu) {return menu.currentMenuItemsValues;}

   /**
    * Casts each element to MenuItem; a null or empty source leaves target unchanged.
    */
   public static void appendAll(Vector target, Vector source) {
      if(source != null && source.size() > 0) {
         for(int i = 0; i < source.size(); ++i) {
            target.addElement((MenuItem)source.elementAt(i));
         }
      }

   }

   /**
    * Maps 1 to 5 to themselves and every other index, including negatives, to 0.
    */
   private static int valueForIndex(int index) {
      switch (index) {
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

   // XOR-decodes length-prefixed strings from data into out, starting at offset
   private static void decryptStrings(String data, int key, String[] out, int offset) {
      // Each char is XORed with key ^ mask, where mask cycles through seven constants by position
      // modulo 7. Because XOR undoes itself, applying the same key again gives back the input.
      char[] chars = data.toCharArray();
      for(int i = 0; i < chars.length; ++i) {
         int mask;
         switch(i % 7) {
            case 0:
               mask = 57420;
               break;
            case 1:
               mask = 40382;
               break;
            case 2:
               mask = 23063;
               break;
            case 3:
               mask = 43118;
               break;
            case 4:
               mask = 575;
               break;
            case 5:
               mask = 11264;
               break;
            default:
               mask = 9939;
               break;
         }
         chars[i] ^= key ^ mask;
      }

      int pos = 0;
      int index = offset;
      // Reads records made of a length char followed by that many chars, storing each at the next
      // slot from offset. out must have room for every record, and empty data stores nothing.
      while(pos < chars.length) {
         char length = chars[pos];
         pos++;
         // intern lets equal labels share one String instance.
         out[index] = new String(chars, pos, length).intern();
         pos += length;
         index++;
      }
   }

   /**
    * Allocates all 57 slots before decoding, because the constructor and onEnter index into this
    * table directly.
    */
   public static void initStrings() {
      strings = new String[57];
      decryptStrings("", 62227, strings, 0);
      "".toCharArray()[0] ^= 2774;
      int marker = (13991 << 16) | 12088;
   }

   public static void clears() {}
}
