/*
 * Base for screens with left, center and right soft-key labels along the bottom edge, whose
 * handlers run from taps or keys. paint draws the labels, an optional divider and the top button.
 * update first handles a pointer release, where a tap on the top button either toggles full screen
 * or offers a two-item menu, and then dispatches the soft keys. The static strings array, filled
 * when the class loads, supplies the menu labels.
 */
package game.dorrara5;

import f.Static;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public abstract class SoftKeyBar {
   private static String[] strings;
   /**
    * Set when full screen is entered while text input was held, so the held state can be restored
    * when full screen is left.
    */
   public boolean inputWasActive = false;
   /**
    * The top button is drawn and can be tapped only while this is non-null.
    */
   public static Image topButtonImage;
   public MenuItem leftItem;
   public MenuItem rightItem;
   public MenuItem centerItem;

   public void paint(Graphics graphics) {
      Game.resetClip(graphics);
      if (this.leftItem != null) {
         BitmapFont.fontCaps.drawString(graphics, String.valueOf(this.leftItem.label), 5, Game.screenHeight - BaseScreen.fontSize, 0);
      }

      if (this.centerItem != null) {
         BitmapFont.fontCaps.drawString(graphics, String.valueOf(this.centerItem.label), Game.centerX, Game.screenHeight - BaseScreen.fontSize, 2);
      }

      if (this.rightItem != null) {
         BitmapFont.fontCaps.drawString(graphics, String.valueOf(this.rightItem.label), Game.screenWidth - 5, Game.screenHeight - BaseScreen.fontSize, 1);
      }

      if (CarouselMenu.mode > 0) {
         // Anchor 3 is HCENTER|VCENTER, which centers the divider on that point.
         graphics.drawImage(Resources.dividerImage, Game.screenWidth - 7, 7, 3);
      }

      // Anchor 17 is HCENTER|TOP. The button is hidden while any chat entry is queued.
      if (GameWorld.chatQueue.size() <= 0 && topButtonImage != null) {
         graphics.drawImage(topButtonImage, Game.centerX, 0, 17);
      }

   }

   // Maps 1..5 to itself and any other value to 0.
   private static int indexOrZero(int value) {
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

   public static void clears() {
   }

   public void update() {
      if (Game.pointerReleased) {
         // The top button's hit area is 80 by 20 pixels, centered horizontally at the top edge.
         if (topButtonImage != null && Game.isPointerIn(Game.centerX - 40, 0, 80, 20)) {
            if (Game.currentScreen == Game.display) {
               if (!Game.fullScreen) {
                  Vector items;
                  (items = new Vector()).addElement(new MenuItem(strings[0], new ResizeTask(this)));
                  items.addElement(new MenuItem(strings[1], new ScreenResizeTask(this)));
                  Game.hud.setItems(items, 3);
               } else {
                  if (this.inputWasActive) {
                     TextInputField.keyHeld = true;
                  }

                  Game.fullScreen = !Game.fullScreen;
                  Game.canvas.sizeChanged(0, 0);
                  // Clearing pointerReleased marks this release as used up for any code that
                  // checks it later.
                  Game.pointerReleased = false;
               }
            } else {
               // Remember whether text input was active so it can be restored when leaving full screen.
               if (!Game.fullScreen) {
                  if (TextInputField.keyHeld) {
                     this.inputWasActive = true;
                     TextInputField.keyHeld = false;
                  }
               } else if (this.inputWasActive) {
                  TextInputField.keyHeld = true;
               }

               Game.fullScreen = !Game.fullScreen;
               Game.canvas.sizeChanged(0, 0);
               Game.pointerReleased = false;
            }
         }

         // A release counts as a tap only if the pointer moved at most 10 pixels on each axis
         // since the press. For example, a press at (100,300) and a release at (108,305) is a tap,
         // while a release at (115,300) is not.
         if (Math.abs(Game.pressX - Game.pointerX) <= 10 && Math.abs(Game.pressY - Game.pointerY) <= 10) {
            switch(Game.touchedSoftKey()) {
            case 0:
               if (this.leftItem != null) {
                  if (this.leftItem.handler != null) {
                     this.leftItem.handler.execute();
                     Game.pointerReleased = false;
                  }
               }
               break;
            case 1:
               if (this.centerItem != null && this.centerItem.handler != null) {
                  Game.clearKeyStates();
                  this.centerItem.handler.execute();
                  Game.pointerReleased = false;
               }
               break;
            case 2:
               if (this.rightItem != null && this.rightItem.handler != null) {
                  this.rightItem.handler.execute();
                  Game.pointerReleased = false;
               }
            }
         }
      }

      // Only one key is handled per update, in the order key 5, key 12, key 13. If key 5 is set
      // but there is no center handler, the other keys wait for a later update. Each flag is
      // cleared after its handler runs, so one press fires once.
      if (Game.keys[5]) {
         if (this.centerItem != null && this.centerItem.handler != null) {
            this.centerItem.handler.execute();
            Game.keys[5] = false;
            return;
         }
      } else if (Game.keys[12]) {
         if (this.leftItem != null && this.leftItem.handler != null) {
            this.leftItem.handler.execute();
            Game.keys[12] = false;
            return;
         }
      } else if (Game.keyReleaseMode) {
         if (Game.keyReleased[13] && this.rightItem != null && this.rightItem.handler != null) {
            this.rightItem.handler.execute();
            Game.keyReleased[13] = false;
            return;
         }
      } else if (Game.keys[13] && this.rightItem != null && this.rightItem.handler != null) {
         this.rightItem.handler.execute();
         Game.keys[13] = false;
      }

   }

   static {
      Static.regClass(232);
      cinitclone();
   }

   // Decodes a block of length-prefixed strings masked with a position-dependent XOR key.
   private static void decodeStrings(String data, int key, String[] out, int offset) {
      char[] chars = data.toCharArray();

      for(int pos = 0; pos < chars.length; ++pos) {
         int mask;
         switch(pos % 7) {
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
         }

         // Each char is XORed with the key and with one of seven masks that cycle with position.
         chars[pos] ^= key ^ mask;
      }

      int pos = 0;
      int index = offset;
      // After unmasking, each record is a length char followed by that many chars. Records are
      // stored in out starting at offset, so out needs a slot for every record.
      while (pos < chars.length) {
         char length = chars[pos];
         pos++;
         out[index] = new String(chars, pos, length).intern();
         pos += length;
         index++;
      }
   }

   /**
    * Allocates the two labels used by the full-screen menu in update.
    */
   public static void cinitclone() {
      strings = new String[2];
      decodeStrings("", 30911, strings, 0);
      int seed = 28377 << 16 | 0x6ef;
   }
}
