/*
 * Base for screens that draw three soft-key labels along the bottom and turn taps or keys into
 * their actions, using pointer and key state kept in Game. paint draws the shared overlay, each
 * soft key that is set, a cursor mark while MenuScreen.focusFlag is positive, and the shared icon
 * when no banners are queued. In handleInput, a tap on the icon opens a two-entry popup or toggles
 * Game.menuShown, a short tap in a soft-key region runs that key's handler, and keys 5, 12 and 13
 * run the centre, left and right handlers. A null soft key is neither drawn nor triggered.
 */
package game.dorrara;

import b.Static;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public abstract class BaseCanvas {
   public UiElement softKeyLeft;
   public UiElement softKeyCenter;
   public UiElement softKeyRight;
   /**
    * Shared by every canvas; when non-null it is drawn top-centre, and handleInput treats the area
    * around it as a tap target.
    */
   public static Image icon;
   /**
    * Starts false. Remembers that TextEditor.keyBuffering was on when the menu was shown, so
    * buffering can be switched back on when the menu hides; nothing here sets it back to false.
    */
   public boolean pressed = (12 - 12) != 0;
   private static String[] strings;

   static {
      // Passes 232 to Static.regClass, then builds the strings table before any instance can open
      // the popup.
      Static.regClass(232);
      cinitclone();
   }

   public BaseCanvas() {
   }

   public void paint(Graphics graphics) {
      Game.paintOverlay(graphics);
      if (this.softKeyLeft != null) {
         // Left label at x = 5 ((447-23)^429 = 424^429) with anchor 0; all three labels share the
         // baseline Game.height - BaseScreen.screenKey.
         BitmapFont.mediumFont.drawString(graphics, this.softKeyLeft.label, (447 - 23) ^ 429, Game.height - BaseScreen.screenKey, 355 ^ 355);
      }

      if (this.softKeyCenter != null) {
         BitmapFont.mediumFont.drawString(graphics, this.softKeyCenter.label, Game.centerX, Game.height - BaseScreen.screenKey, 626 - 624);
      }

      if (this.softKeyRight != null) {
         // Right label sits 5 pixels in from the right edge, anchor (596-207)^388 = 1.
         BitmapFont.mediumFont.drawString(graphics, this.softKeyRight.label, Game.width - (422 - 417), Game.height - BaseScreen.screenKey, (596 - 207) ^ 388);
      }

      if (MenuScreen.focusFlag > 0) {
         // Anchor (453-22)^428 = 3 is HCENTER|VCENTER, centring the cursor on the point 7 pixels
         // in from the right and 7 down.
         graphics.drawImage(Resources.cursorImage, Game.width - (843 ^ 844), 393 ^ 398, 453 - 22 ^ 428);
      }

      if (GameScene.banners.size() <= 0 && icon != null) {
         // Anchor 638^623 = 17 is HCENTER|TOP, so the icon hangs from the top edge at the screen
         // centre.
         graphics.drawImage(icon, Game.centerX, 215 - 215, 638 ^ 623);
      }

   }

   public void handleInput() {
      if (Game.actionPending) {
         // Tap area starts at centerX-40 ((954-448)^466 = 40) and y 0, with size 80 by 20
         // ((449-123)^338 = 20), covering the icon drawn by paint.
         if (icon != null && Game.hitTest(Game.centerX - ((954 - 448) ^ 466), 461 ^ 461, 163 - 83, (449 - 123) ^ 338)) {
            if (Game.selectedIndex == Game.lastIndex) {
               if (!Game.menuShown) {
                  Vector options = new Vector();
                  options.addElement(new UiElement(strings[0], new ResizeTask(this)));
                  options.addElement(new UiElement(strings[1], new ScreenResizeTask(this)));
                  // Second argument is (890-579)^308 = 3.
                  Game.menuPanel.show(options, (890 - 579) ^ 308);
               } else {
                  // Hiding the menu: buffering comes back on if it was on when the menu appeared.
                  if (this.pressed) {
                     TextEditor.keyBuffering = ((711 - 408) ^ 767) != 0;
                  }

                  Game.menuShown = !Game.menuShown ? ((233 - 232) ^ 253) != 0 : (891 - 891) != 0;
                  Game.canvas.sizeChanged((764 - 403) ^ 361, 231 - 231);
                  Game.actionPending = (655 - 655) != 0;
               }
            } else {
               // Showing the menu parks keyBuffering in pressed and turns it off; hiding it turns
               // buffering back on when pressed is set. Example: keyBuffering true and menu hidden
               // gives pressed true, keyBuffering false, menu shown.
               if (!Game.menuShown) {
                  if (TextEditor.keyBuffering) {
                     this.pressed = ((827 - 826) ^ 417) != 0;
                     TextEditor.keyBuffering = (997 ^ 997) != 0;
                  }
               } else if (this.pressed) {
                  TextEditor.keyBuffering = (143 ^ 128) != 0;
               }

               Game.menuShown = !Game.menuShown ? (523 ^ 522) != 0 : (69 ^ 69) != 0;
               Game.canvas.sizeChanged(581 ^ 581, 484 ^ 484);
               Game.actionPending = (891 - 891) != 0;
            }
         }

         // A tap counts only if the pointer moved at most 10 pixels on each axis (739-729 and
         // 294^300) since it went down; this runs even after the icon branch cleared
         // actionPending.
         if (Math.abs(Game.pointerX - Game.downX) <= (739 - 729) && Math.abs(Game.pointerY - Game.downY) <= (294 ^ 300)) {
            // Region 0 runs the left key, 1 the centre and 2 the right; any other value runs
            // nothing.
            switch(Game.softKeyRegion()) {
            case 0:
               if (this.softKeyLeft != null && this.softKeyLeft.handler != null) {
                  this.softKeyLeft.handler.perform();
                  Game.actionPending = (12 - 12) != 0;
               }
               break;
            case 1:
               if (this.softKeyCenter != null && this.softKeyCenter.handler != null) {
                  // Only the centre key resets Game input before its handler runs.
                  Game.resetInput();
                  this.softKeyCenter.handler.perform();
                  Game.actionPending = (442 ^ 442) != 0;
               }
               break;
            case 2:
               if (this.softKeyRight != null && this.softKeyRight.handler != null) {
                  this.softKeyRight.handler.perform();
                  Game.actionPending = (1019 - 1019) != 0;
               }
            }
         }
      }

      // At most one key handler runs per call, in priority 5, 12, 13; a flag is cleared only when
      // a handler ran, so a press on an unset key stays pending.
      if (Game.keyPressed[5]) {
         if (this.softKeyCenter != null && this.softKeyCenter.handler != null) {
            this.softKeyCenter.handler.perform();
            Game.keyPressed[5] = (353 ^ 353) != 0;
         }
      } else if (Game.keyPressed[12]) {
         if (this.softKeyLeft != null && this.softKeyLeft.handler != null) {
            this.softKeyLeft.handler.perform();
            Game.keyPressed[12] = (128 - 128) != 0;
         }
      } else if (Game.altKeyMode) {
         if (Game.keyHeld[13] && this.softKeyRight != null && this.softKeyRight.handler != null) {
            this.softKeyRight.handler.perform();
            Game.keyHeld[13] = (484 ^ 484) != 0;
         }
      } else if (Game.keyPressed[13] && this.softKeyRight != null && this.softKeyRight.handler != null) {
         this.softKeyRight.handler.perform();
         Game.keyPressed[13] = (104 ^ 104) != 0;
      }

   }

   /**
    * Returns 1 to 5 unchanged and 0 for anything else.
    */
   private static int constIndex(int value) {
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

   // XORs the packed data with a rolling key, then splits it into length-prefixed strings
   private static void decodeStrings(String data, int key, String[] out, int offset) {
      char[] chars = data.toCharArray();
      // Each char is XORed with key ^ mask, the mask chosen by index % 7; index 9, for example,
      // uses the index-2 mask 1860.
      for (int index = 0; index < chars.length; index++) {
         int mask;
         switch(index % 7) {
         case 0:
            mask = 16959;
            break;
         case 1:
            mask = 29793;
            break;
         case 2:
            mask = 1860;
            break;
         case 3:
            mask = 1188;
            break;
         case 4:
            mask = 61708;
            break;
         case 5:
            mask = 59570;
            break;
         default:
            mask = 58306;
            break;
         }
         chars[index] ^= key ^ mask;
      }

      int position = 0;
      int slot = offset;
      // Each record is a length char followed by that many chars, stored at out[offset],
      // out[offset+1] and so on; out needs a slot per record, and a length past the data's end
      // makes the String constructor throw.
      while (position < chars.length) {
         char length = chars[position];
         position++;
         out[slot] = new String(chars, position, length).intern();
         position += length;
         slot++;
      }
   }

   public static void cinitclone() {
      // Two slots, the popup labels read by handleInput.
      strings = new String[2];
      decodeStrings("", 30911, strings, 0);
      "".toCharArray()[7] ^= 22826;
      int marker = 28377 << 16 | 1775;
   }

   public static void clears() {
   }
}
