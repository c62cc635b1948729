/*
 * A projectile effect placed in polar terms: each update puts it at angle and distance from a
 * fixed origin, then grows the distance by a speed that ramps up to a cap. Mode 0 keeps turning
 * and leaves a trail effect each frame without drawing itself, while any other mode draws a
 * two-frame strip image. The constructor can also register a hit on the target. Once the bullet is
 * outside the screen plus a half-screen margin, it removes itself from both display lists.
 */
package game.dorrara3;

import d.Static;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class Bullet extends Effect {

private int mode;
private int posX;
private int posY;
private int angle;
private int distance;
private int originX;
private int originY;
private int speed;
private int targetAngle;
private int frame;
private static String[] cns;
static {
            Static.regClass(235); cinitclone();
}
public static void cinitclone() {
      cns = new String[1];
      decodeStrings("", 21624, cns, 0);
      "".toCharArray()[6] ^= 0xB4F;
      int marker = 0x5666 << 16 | 23954;
   }
public static void clears() {}

   // Decodes the length-prefixed strings packed in enc2 into dst, starting at base2.
   private static void decodeStrings(String enc2, int key, String[] dst, int base2) {
      char[] chars = enc2.toCharArray();
      for (int k = 0; k < chars.length; ++k) {
         int mask;
         switch (k % 7) {
            case 0:
               mask = 0xA7FF;
               break;
            case 1:
               mask = 0x142F;
               break;
            case 2:
               mask = 0x6E70;
               break;
            case 3:
               mask = 33300;
               break;
            case 4:
               mask = 0xF589;
               break;
            case 5:
               mask = 0xB184;
               break;
            default:
               mask = 0x9C1;
               break;
         }
         chars[k] ^= key ^ mask;
      }

      int k = 0;
      int idx = base2;
      while (k < chars.length) {
         char c = chars[k];
         k++;
         dst[idx] = new String(chars, k, c).intern();
         k += c;
         idx++;
      }
   }

public Bullet(int angle, int distance, MovingSprite origin, MovingSprite target, int mode, int offsetX, int offsetY, int x, int y, boolean showHit) {
super();
this.angle = angle;
this.distance = distance;
if (origin != null) {
// The origin is the origin sprite's position minus the given offset; x and y are used only when
// origin is null.
this.originX = origin.idX - offsetX;
this.originY = origin.idY - offsetY;
} else {
this.originX = x;
this.originY = y;
}

this.mode = mode;
// A hit resets the target's speed, then places effect type 11 and a label 10 and 15 pixels above
// the target's bottom edge.
if (showHit && target != null) {
target.resetSpeed();
EffectList.addBack(target.idX, target.idY + target.height - 10, 11);
Game2.display.addLabel((new StringBuffer(cns[0])).append(target.labelText).toString(), 0, target.idX, target.idY + target.height - 15, 1, -2);
}

this.targetAngle = angle;
}

public final void onEvent(int value) {
}



public final void draw(Graphics g) {
      try {
         if(this.mode != 0) {
            Image image = Resources.getIconImage(34);
            if(image == null) {
               return;
            }

            // The strip stacks 15-pixel-high frames vertically, so frame 0 or 1 selects the row,
            // and anchor 3 centers the 24x15 region on the position.
            g.drawRegion(image, 0, this.frame * 15, 24, 15, 0, this.posX, this.posY, 3); }
      } catch (Exception e) {
         ;
      }

   }

public final void update() {
// Offset from the origin by angle and distance; trig values are scaled by 1024.
this.posX = this.originX + GameMath.cos(this.angle) * this.distance / 1024;
this.posY = this.originY + GameMath.sin(this.angle) * this.distance / 1024;
if(this.mode == 0) {
// targetAngle advances 30 per frame and angle only 10, both wrapping past 360, so the two rarely
// match and the bullet keeps arcing; for example, angle 90 goes to 100, then 110.
this.targetAngle += 30;
if(this.targetAngle > 360) {
this.targetAngle -= 360;
}

if(this.angle != this.targetAngle) {
this.angle += 10;
if(this.angle > 360) {
this.angle -= 360;
}
}

// The check runs before the add, so speed climbs 2, 4, up to 16 in mode 0, and 8, 16, 24
// otherwise.
if(this.speed < 15) {
this.speed += 2;
}

EffectList.addBack(this.posX, this.posY, 33);
} else {
if(this.speed < 24) {
this.speed += 8;
}

if(Game2.frameCount % 4 == 0) {
if(this.frame < 1) {
this.frame += 1;
} else {
this.frame = 0;
}
}
}

this.distance += this.speed;
// Drop the bullet once it leaves the visible area plus a half-screen margin.
if(this.posX < GameScreen.baseX2 - Game2.screenWidth / 2 || this.posX > GameScreen.baseX2 + Game2.screenWidth + Game2.screenWidth / 2 || this.posY < GameScreen.baseY2 - Game2.screenHeight / 2 || this.posY > GameScreen.baseY2 + Game2.screenHeight + Game2.screenHeight / 2) {
// The bullet may be held in either list, so each list is checked and cleared separately.
if(Game2.display.effects2.contains(this)) {
Game2.display.effects2.removeElement(this);
}

if(GameScreen.cachedImages.contains(this)) {
GameScreen.cachedImages.removeElement(this);
}
}

}

public final void spawn(int superPower, int disX, int disY, int X, byte sdamage, MovingSprite sster, MovingSprite eenemy) {
}
}
