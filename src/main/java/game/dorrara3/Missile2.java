/*
 * A projectile effect that moves from a start point toward a target in fixed-point steps. A second
 * image moves along its own track, which starts 30 pixels below the missile and converges on the
 * same target. init sets the position, target, speed and headings. update advances both tracks on
 * each tick and, on arrival, snaps to the target. A missile not fired by the player then waits in
 * effects2 for a random countdown and adds a pending event. A player's missile instead shows its
 * damage label and a back effect. draw renders both images.
 */
package game.dorrara3;

import d.Static;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class Missile2 extends Effect
{
   private int damage;
   /**
    * Stays 0 while flying. A non-player missile sets it on arrival, and update counts it down to
    * 0.
    */
   private byte life = 0;
   private byte direction;
   private short targetX;
   private short startY;
   private byte speed;
   private short startX;
   private short x;
   private short y;
   /**
    * Index into the Resources image cache and into the frameSizes columns used by draw.
    */
   private byte imageId = 6;
   private short angle2;
   private short targetY;
   private short angle;
   private boolean fromPlayer;
   private static String[] strings;

   static
   {
      Static.regClass(227);
      cinitclone();
   }

   public Missile2(byte type)
   {
   }

   public final void spawn(int fromX, int fromY, int toX, int toY, byte kind, MovingSprite source, MovingSprite target)
   {
   }

   public final void update()
   {
      // Fixed point: speed times the trig value, shifted right 10, which divides by 1024. For
      // example, speed 8 with a cos of 512 moves 4. y is negated because screen y grows downward.
      // The shift of a negative value rounds down, so -800 >> 10 is -1 while 800 >> 10 is 0.
      int dx = speed * GameMath.cos(angle) >> 10;
      int dy = -(speed * GameMath.sin(angle)) >> 10;
      x += dx;
      y += dy;
      // The second track moves along angle2, which init aimed from its own start point.
      int shadowDx = speed * GameMath.cos(angle2) >> 10;
      int shadowDy = -(speed * GameMath.sin(angle2)) >> 10;
      startX += shadowDx;
      startY += shadowDy;
      // The arrival test runs only while life is 0. Being within twice the speed of the target
      // counts as arrived.
      if(life == 0 && GameMath.distance(targetX, targetY, x, y) <= speed << 1)
      {
         x = startX = targetX;
         y = startY = targetY;
         // A speed of 0 freezes both tracks during the countdown.
         speed = 0;
         if(!fromPlayer)
         {
            // The countdown is 20 plus Resources.nextRandom(30).
            life = (byte)(Resources.nextRandom(30) + 20);
            Game2.display.effects2.addElement(this);
            Game2.display.addPendingEvent(x, (short)(y + 10));
         }
         else
         {
            // A damage of 0 shows no label.
            if(damage != 0)
            Game2.display.addLabel(new StringBuffer(strings[0]).append(damage).toString(), 0, x, y - 15, 1, -2);

            EffectList.addBack(x, y - 20, 12);
         }

         // Both branches leave GameScreen.effects, and a non-player missile is kept only through
         // effects2.
         GameScreen.effects.removeElement(this);
      }
      else if(GameMath.distance(targetX, targetY, x, y) > 1000)
      {
         GameScreen.effects.removeElement(this);
      }

      // Only a positive life counts down. When it reaches 0, the missile leaves effects2.
      if(life > 0 && --life == 0)
      Game2.display.effects2.removeElement(this);

   }

   /**
    * Draws nothing until the cached image for imageId exists. Anchor 17 is HCENTER|TOP for the
    * banner image at startX,startY, and anchor 3 centers the missile frame on x,y.
    */
   public final void draw(Graphics graphics)
   {
      if(Resources.getCachedImage(imageId) != null)
      {
         graphics.drawImage(Resources.bannerImage, startX, startY, 17);
         Image image;
         // The row comes from rowIndex[direction] times the frame height, and the width, height
         // and transform are chosen per direction.
         if((image = Resources.getCachedImage(imageId)) != null)
         graphics.drawRegion(image, 0, AnimatedSprite7.rowIndex[direction] * AnimatedSprite7.frameSizes[1][imageId], AnimatedSprite7.frameSizes[0][imageId], AnimatedSprite7.frameSizes[1][imageId], AnimatedSprite7.transforms[direction], x, y, 3);
      }

   }

   public final void init(int fromX, int fromY, int damage, int toX, int toY, byte speed, boolean fromPlayer)
   {
      this.damage = damage;
      this.fromPlayer = fromPlayer;
      this.speed = speed;
      // Deltas use negated y, so atan2 sees y growing upward. For example, going from (0,0) to
      // (0,100) passes (0,-100).
      int deltaX = toX - fromX;
      int deltaY = toY - fromY;
      x = startX = (short)fromX;
      y = (short)fromY;
      targetX = (short)toX;
      targetY = (short)toY;
      // The second track starts 30 below the missile but aims at the same target, so the two
      // tracks meet there.
      startY = (short)(fromY + 30);
      // The sprite direction is the index that findAngleIndex gives for the heading, and it is
      // used by draw.
      direction = (byte)AnimatedSprite7.findAngleIndex(GameMath.atan2(deltaX, -deltaY));
      angle = (short)GameMath.atan2(toX - fromX, -(toY - fromY));
      // Aimed from startX,startY instead of fromX,fromY, so it differs from angle whenever fromY
      // differs from the target.
      angle2 = (short)GameMath.atan2(toX - startX, -(toY - startY));
   }

   public final void onEvent(int event)
   {
   }

   private static int indexOrZero(int value)
   {
      switch(value)
      {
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

   // Unmasks the packed data and splits it into length-prefixed strings.
   private static void decodeStrings(String data, int key, String[] out, int start)
   {
      char[] chars = data.toCharArray();
      for(int pos = 0; pos < chars.length; pos++)
      {
         int mask;
         switch(pos % 7)
         {
         case 0:
            mask = 20715;
            break;
         case 1:
            mask = 13793;
            break;
         case 2:
            mask = 392;
            break;
         case 3:
            mask = 52225;
            break;
         case 4:
            mask = 41095;
            break;
         case 5:
            mask = 46950;
            break;
         default:
            mask = 11141;
            break;
         }
         // Unmasking XORs each char with the key and a mask that repeats every seven positions.
         chars[pos] ^= key ^ mask;
      }

      int pos = 0;
      int index = start;
      while(pos < chars.length)
      {
         char length = chars[pos];
         pos++;
         out[index] = new String(chars, pos, length).intern();
         pos += length;
         index++;
      }
   }

   public static void cinitclone()
   {
      // One slot, used as the prefix of the damage label in update.
      strings = new String[1];
      decodeStrings("", 47671, strings, 0);
      "".toCharArray()[0] ^= 8042;
      int seed = 32733 << 16 | 19156;
   }

   public static void clears()
   {
   }
}
