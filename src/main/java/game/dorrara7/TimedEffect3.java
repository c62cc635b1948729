/*
 * Lifts a group of sprites, strikes them while they hang at the top, then lowers them and clears
 * their effect states. The constructor marks each Monster with state 3 and each other
 * CharacterSprite with state 2.
 */
package game.dorrara7;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class TimedEffect3 extends Effect {
   private Vector entries;
   private CharacterSprite anchor;
   private int phase = 12;
   private int speed = 1;
   private int ticks;
   private int cycles;

   public TimedEffect3(Vector entries, CharacterSprite anchor) {
      this.entries = entries;
      this.phase = 12;
      this.anchor = anchor;

      for(int i = 0; i < this.entries.size(); ++i) {
         Sprite sprite;
         if((sprite = (Sprite)this.entries.elementAt(i)) instanceof Monster) {
            ((Monster)sprite).effectState = 3;
         } else if(sprite instanceof CharacterSprite) {
            ((CharacterSprite)sprite).effectState = 2;
         }
      }

   }

   /**
    * Rise: phase goes 12 to 0 over 12 updates, lowering elevation by 11+10+…+0 = 66. At phase 0,
    * every third tick raises cycles, but hits are spawned only while cycles is still 0 to 3, so
    * there are four hit rounds, at ticks 12, 15, 18 and 21. On tick 31, cycles is 7, so speed
    * flips. Phase then climbs to 11, adding back 1+2+…+11 = 66, and the update that reaches 11
    * resets the states and removes the effect. That update still applies its own +11, so elevation
    * ends where it began.
    */
   public final void update() {
      ++this.ticks;
      // after enough hits, start bringing the entries back down
      if(this.cycles > 6 && this.phase == 0) {
         this.speed = -1;
      }

      if(this.speed == -1 && this.phase != 11) {
         this.phase += 1;
      }

      if(this.phase > 0 && this.speed == 1) {
         this.phase -= 1;
      }

      Sprite sprite;
      if(this.speed == -1 && this.phase == 11) {
         for(int i = 0; i < this.entries.size(); ++i) {
            if((sprite = (Sprite)this.entries.elementAt(i)) instanceof Monster) {
               ((Monster)sprite).effectState = 0;
            } else if(sprite instanceof CharacterSprite) {
               ((CharacterSprite)sprite).effectState = 0;
            }
         }

         EffectList.backEffects.removeElement(this);
      }

      for(int i = 0; i < this.entries.size(); ++i) {
         sprite = (Sprite)this.entries.elementAt(i);
         sprite.elevation -= this.phase * this.speed;
      }

      // while held at the top, hit every entry on every third tick
      if(this.phase == 0 && this.speed == 1 && this.ticks % 3 == 0) {
         if(this.cycles <= 3) {
            for(int i = 0; i < this.entries.size(); ++i) {
               sprite = (Sprite)this.entries.elementAt(i);
               GameWorld.spawnEffect(0, this.anchor, sprite, this.anchor.idX, this.anchor.idY - 15, this.anchor.scrollX, this.anchor.doorState, (byte)1);
            }
         }

         ++this.cycles;
      }

   }

   public final void draw(Graphics g) {
   }

   private static int caseCode(int value) {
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
}
