/*
 * Shows a damage number as a sprite that waits a random delay, then drops to its anchor point with
 * growing speed. On landing it moves from the back effect list to the front list. On a later odd
 * game tick it spawns a follow-up effect, removes itself and posts the number as a display entry.
 * The constructor also starts an impact effect, and the static block fills the one-entry text
 * table the value is prefixed with.
 */
package dorrara.game;

import i.Static;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class DamagePopup extends AnimatedSprite6 {
   private int riseOffset = 120;
   private byte frameIndex = 0;
   private byte riseSpeed = 5;
   private byte delay41 = 10;
   private byte frameCounter;
   /**
    * Frame sequence 0,1,2,3, stepped one entry per update and looped.
    */
   private byte[] frames = new byte[4];
   private int value;
   private static String[] strings;

   public DamagePopup(int x, int y, int val) {
      this.frames[1] = (byte)1;
      this.frames[2] = (byte)2;
      this.frames[3] = (byte)3;
      this.posX = x;
      this.posY = y;
      // The random delay staggers popups made in the same tick, so they do not all start moving
      // together.
      this.delay41 = (byte)Game.randomRange(5, 20);
      AnimatedSprite6 effect;
      (effect = new AnimatedSprite6(x, y, 34)).delay = (byte)3;
      EffectList.addBack(effect);
      this.value = val;
   }

   public final void update() {
      this.frameCounter += 1;
      if(this.frameCounter > this.frames.length - 1) {
         this.frameCounter = (byte)0;
      }

      this.frameIndex = this.frames[this.frameCounter];
      if(this.delay41 > 0) {
         this.delay41 -= 1;
      }

      // The step starts at 5 and grows by 8 each update, so the offset goes 115, 102, 81, 52, 15,
      // then -30, which is clamped to 0: six updates after the delay ends.
      if(this.delay41 <= 0 && this.riseOffset > 0) {
         this.riseOffset -= this.riseSpeed;
         this.riseSpeed += 8;
         if(this.riseOffset < 0) {
            this.riseOffset = 0;
            // Moving the popup to the front list at this point draws it above back-layer sprites
            // for its last frames.
            EffectList.backEffects.removeElement(this);
            EffectList.frontEffects.addElement(this);
         }

      }

      // Only odd ticks end the popup, so at offset 0 it can stay one extra update before it is
      // removed.
      if(this.riseOffset == 0 && Game.tick % 2 == 1) {
         EffectList.addBack(this.posX, this.posY, 62);
         EffectList.frontEffects.removeElement(this);
         // The text is the decoded prefix followed by the value, placed 25 pixels above the
         // anchor.
         Game.display.addEntry(strings[0].concat(String.valueOf(this.value)), 0, this.posX, this.posY - 25, 1, -2);
      }

   }

   public final void draw(Graphics g) {
      Image image;
      // Nothing is drawn while image 61 is unavailable.
      if((image = GameResources.getDamageImage(61)) != null) {
         // Frames are stacked vertically in the image, each scaleTable[61] high, and the anchor 3
         // (HCENTER|VCENTER) centres the frame; subtracting riseOffset draws it up to 120 pixels
         // above posY.
         g.drawRegion(image, 0, AnimatedSprite6.scaleTable[61] * this.frameIndex, AnimatedSprite6.originTable[61], AnimatedSprite6.scaleTable[61], 0, this.posX, this.posY - this.riseOffset, 3);
      }
   }

   private static int rangeOrZero(int n) {
      switch(n) {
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

   // XOR-decodes a run of length-prefixed strings into the table
   private static void decodeStrings(String data, int key, String[] table, int start) {
      char[] chars = data.toCharArray();
      for(int i = 0; i < chars.length; ++i) {
         int mask;
         switch(i % 7) {
         case 0:
            mask = 15705;
            break;
         case 1:
            mask = 56072;
            break;
         case 2:
            mask = 47098;
            break;
         case 3:
            mask = 16823;
            break;
         case 4:
            mask = 3338;
            break;
         case 5:
            mask = 52386;
            break;
         default:
            mask = 23004;
            break;
         }
         chars[i] ^= key ^ mask;
      }

      int pos = 0;
      int slot = start;
      // Each entry is one char giving its length followed by that many chars, and entries fill the
      // table from start onward.
      while(pos < chars.length) {
         char length = chars[pos];
         ++pos;
         table[slot] = new String(chars, pos, length).intern();
         pos += length;
         ++slot;
      }
   }

   public static void cinitclone() {
      strings = new String[1];
      decodeStrings("", 24953, strings, 0);
      "".toCharArray()[18] ^= 25625;
      int marker = (15468 << 16) | 22457;
   }

   public static void clears() {
   }

   static {
      Static.regClass(91);
      cinitclone();
   }
}
