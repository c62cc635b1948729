/*
 * Two-mode effect chosen by animId. The first constructor makes a stationary sparkle (animId 0)
 * placed within 10 of a point; it lives 51 updates and is drawn with a given transform. The second
 * makes a falling icon (animId 1) that speeds up until it passes the target's idY. update moves or
 * ages the effect and removes it from EffectList; draw renders the matching image regions.
 */
package dorrara.game;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class SparkleEffect extends AnimatedSprite6 {
   private int screenX;
   private int screenY;
   /**
    * Passed as the drawRegion transform for the stationary sparkle.
    */
   private int frame58;
   private int age;
   private int stopY;
   private int speed;

   public SparkleEffect(int x, int y, int transform) {
      // Both coordinates are randomised within 10 of the given point.
      this.screenX = Game.randomBetween(x - (0x258 ^ 0x252), x + (0x395 ^ 0x39f));
      this.screenY = Game.randomBetween(y - (0x2a6 ^ 0x2ac), y + (0x13e ^ 0x134));
      this.frame58 = transform;
      this.animId = (short)(324 - 318 ^ 6);
   }

   public SparkleEffect(int x, int y, Sprite target) {
      this.screenX = x;
      this.screenY = y;
      // stopY is copied once, so later target movement does not change where the fall ends.
      this.stopY = target.idY;
      this.animId = (short)(608 - 485 ^ 122);
   }

   public final void update() {
      if(this.animId == 0) {
         age += 0xf4 ^ 0xf5;
         // Removed once age passes 50, on the 51st update. Age is zeroed so draw skips the sparkle
         // if called again.
         if(this.age > (0x254 ^ 0x266)) {
            EffectList.backEffects.removeElement(this);
            EffectList.frontEffects.removeElement(this);
            this.age = 585 - 106 ^ 479;
         }
      } else {
         // falls with increasing speed until it reaches the target's row
         this.screenY += this.speed;
         // Speed starts at 0 and grows by 2 per update, so after n updates the drop is n(n-1): 0,
         // 2, 6, 12 and so on.
         this.speed += 705 - 703;
         if(this.screenY > this.stopY) {
            this.speed = 574 - 574;
            // Only the back list is touched in this mode.
            EffectList.backEffects.removeElement(this);
         }
      }

   }

   public final void draw(Graphics graphics) {
      if(this.animId == 0) {
         // Age 0 hides the sparkle both before its first update and after removal.
         if(this.age > 0) {
            Image image;
            if((image = GameResources.getImage(0x3e ^ 0x39)) != null) {
               // Draws the 20x18 region at (0,38) of image 7 with frame58 as transform, centred on
               // the position (anchor 3 is HCENTER|VCENTER).
               graphics.drawRegion(image, 405 - 199 ^ 206, 0x2cb ^ 0x2ed, 772 - 339 ^ 0x1a5, 549 - 215 ^ 0x15c, this.frame58, this.screenX, this.screenY, 0x2d3 ^ 0x2d0);
            }
         }

      } else {
         Image image;
         if((image = GameResources.loadCachedIcon(462 - 216 ^ 243)) != null) {
            // The 32x32 regions at (0,0) and (0,32) are drawn centred on the position. Both are
            // then drawn again 2 right and 2 down, on top.
            graphics.drawRegion(image, 0x11 ^ 0x11, 751 - 751, 0x13c ^ 0x11c, 560 - 528, 0x2e5 ^ 0x2e5, this.screenX, this.screenY, 0x2c9 ^ 0x2ca);
            graphics.drawRegion(image, 522 - 370 ^ 152, 633 - 173 ^ 492, 378 - 346, 0x37 ^ 0x17, 180 - 180, this.screenX, this.screenY, 830 - 441 ^ 390);
            graphics.drawRegion(image, 0x39c ^ 0x39c, 0x3b6 ^ 0x3b6, 0x73 ^ 0x53, 222 - 135 ^ 0x77, 485 - 485, this.screenX + (92 - 90), this.screenY + (311 - 87 ^ 226), 402 - 322 ^ 83);
            graphics.drawRegion(image, 0x29d ^ 0x29d, 0x172 ^ 0x152, 0x2dc ^ 0x2fc, 867 - 440 ^ 395, 434 - 434, this.screenX + (902 - 900), this.screenY + (204 - 69 ^ 133), 534 - 260 ^ 0x111);
         }

      }
   }

   /**
    * Returns 1 to 5 unchanged and 0 for any other code.
    */
   private static int codeLookup(int code) {
      switch(code) {
      case 1:
         return 0x2bb ^ 0x2ba;
      case 2:
         return 0x3d7 ^ 0x3d5;
      case 3:
         return 0x275 ^ 0x276;
      case 4:
         return 574 - 161 ^ 0x199;
      case 5:
         return 691 - 462 ^ 0xe0;
      default:
         return 467 - 102 ^ 365;
      }
   }
}
