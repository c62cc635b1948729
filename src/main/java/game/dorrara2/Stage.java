/*
 * Actor drawn from GameAssets.actorSlots by typeIndex and driven by moveState. setPath stores a
 * target list and enters state 3, where, in mode 0, update steps phaseTimer through frameTable7,
 * adding effects and Sparkles and finally calling placeSprite for each target. onMove enters state
 * 5, which grows a particle list. render draws the debuffs, the frame row picked by layer, the
 * buffs and then the particles.
 */
package game.dorrara2;

import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class Stage extends EnemySprite {
   /**
    * Evaluates to 0, since 708 - 480 is 228 and 228 ^ 228 is 0; state 5 raises it by one per
    * update until it reaches 15.
    */
   private byte spawnCount = (byte)(708 - 480 ^ 228);
   private Vector particles = new Vector();
   private Vector targets = new Vector();
   private byte[] offsetTable;
   private byte[] frameTable7;
   private int mode = 0;

   public Stage(int spawnGroup) {
      // Has eight entries, so in state 3 the phase timer runs to 7 before it resets; entries 0 and
      // 1 give layer 0, the rest give layer 1.
      this.frameTable7 = new byte[]{0, 0, 1, 1, 1, 1, 1, 1};
      this.offsetTable = new byte[]{0, 0, 0, 1, 1, 1};
      this.mode = spawnGroup;
   }

   public final void render(Graphics dst) {
      if(!super.dead) {
         if(GameAssets.actorSlots[super.typeIndex] != null && GameAssets.actorSlots[super.typeIndex].image != null) {
            if(super.debuffList != null) {
               for(int i = 92 ^ 92; i < super.debuffList.size(); ++i) {
                  ((SpriteAnimation2)super.debuffList.elementAt(i)).drawFrame(dst, super.idX, super.idY);
               }
            }

            // The source row is layer times the slot height. The target point is idX minus half
            // the width and idY minus the height, so the frame sits centred above idX,idY; the
            // anchor expression evaluates to 0.
            dst.drawRegion(GameAssets.actorSlots[super.typeIndex].image, 0, super.layer * GameAssets.actorSlots[super.typeIndex].height, GameAssets.actorSlots[super.typeIndex].width, GameAssets.actorSlots[super.typeIndex].height, 0, super.idX - GameAssets.actorSlots[super.typeIndex].width / 2, super.idY - GameAssets.actorSlots[super.typeIndex].height, 644 - 98 ^ 546);
            if(super.buffList != null) {
               for(int i = 104 ^ 104; i < super.buffList.size(); ++i) {
                  ((SpriteAnimation2)super.buffList.elementAt(i)).drawFrame(dst, super.idX, super.idY);
               }
            }
         }

         int count = this.particles.size();

         for(int p = 106 ^ 106; p < count; ++p) {
            ((SpriteAnimation)this.particles.elementAt(p)).render(dst);
         }
      }

      super.renderEffects(dst);
   }

   public final void drawSprite(Graphics g, int x, int y) {
      try {
         if(GameAssets.actorSlots[super.typeIndex] == null || GameAssets.actorSlots[super.typeIndex].image == null) {
            return;
         }

         g.drawRegion(GameAssets.actorSlots[super.typeIndex].image, 0, 0, GameAssets.actorSlots[super.typeIndex].width, 40, 0, x - GameAssets.actorSlots[super.typeIndex].offsetY, 616 - 440 ^ 176, 375 - 151 ^ 224);
         // The source x is frames[flags] shifted left by 4, which picks a 16-pixel column of
         // scrollImage; for example, 3 gives x 48. Anchor 20 is TOP|LEFT.
         g.drawRegion(GameAssets.scrollImage, super.frames[super.flags] << 4, 588 - 311 ^ 277, 16, 16, 585 - 585, x - 15, 23, 20);
      } catch (Exception e) {
      }
   }

   public final void update() {
      this.updateBuffs();

      // A particle is dropped once its visible flag is set after update. Emptying the list sets
      // emptied to true, because 10 ^ 9 is 3 and 359 ^ 1 is 358.
      for(int i = 83 ^ 83; i < this.particles.size(); ++i) {
         SpriteAnimation p = (SpriteAnimation)this.particles.elementAt(i);
         p.update();
         if(p.visible) {
            this.particles.removeElement(p);
            if(this.particles.size() == 0) {
               this.emptied = (20 - 10 ^ 777 - 768) != (371 - 12 ^ 366 - 365);
            }
         }
      }

      switch (super.moveState) {
         case 0:
            if(this.mode == 0) {
               super.layer = (byte)0;
               this.targets.removeAllElements();
            } else if(this.mode == 1) {
               super.layer = (byte)(382 ^ 382);
            } else {
               super.layer = (byte)0;
            }
            break;
         case 1:
         default:
            break;
         case 2:
            super.layer = (byte)(348 ^ 348);
            break;
         case 3:
            // Traced with eight frame entries: phaseTimer 3 adds an effect and ten Sparkles, 5 to
            // 7 add a smaller effect, and 7 calls placeSprite on each target. At 8 the timer and
            // moveState reset to 0, so the layer shown is frameTable7[0].
            if(this.mode == 0) {
               ++super.phaseTimer;
               if(this.phaseTimer == this.frameTable7.length - 5) {
                  EffectList.addBack(super.idX - 3, super.idY - 30, 24);

                  for(int i = 0; i < 10; ++i) {
                     Sparkle sparkle = new Sparkle(super.idX - 5, super.idY - 70, this, this.targets);
                     EffectList.backList.addElement(sparkle);
                  }
               }

               if(this.phaseTimer >= this.frameTable7.length - 3 && this.phaseTimer <= this.frameTable7.length - 1) {
                  EffectList.addBack(super.idX - 5, super.idY - 65, 3);
               }

               if(this.phaseTimer == this.frameTable7.length - 1 && this.targets.size() > 0) {
                  for(int i = 0; i < this.targets.size(); ++i) {
                     Sprite target = (Sprite)this.targets.elementAt(i);
                     Game.display.placeSprite(this, target, 0, -65, 0, target.attackPower, 2);
                  }
               }

               if(this.phaseTimer > this.frameTable7.length - 1) {
                  this.phaseTimer = (short)0;
                  super.moveState = (byte)(116 - 116);
               }

               super.layer = this.frameTable7[this.phaseTimer];
            } else {
               super.layer = (byte)(522 - 522 ^ 148 - 148);
            }
            break;
         case 4:
            super.layer = (byte)0;
            break;
         case 5:
            super.layer = (byte)(121 - 121 ^ 557 - 557);
            // Each update adds one particle until spawnCount hits 15. nextInt() % 25 lies in
            // -24..24 before GameScreen2.absoluteValue is applied to it, and the Random is
            // reseeded from the clock each time.
            if(this.spawnCount < 15) {
               ++this.spawnCount;
               Random random = new Random(System.currentTimeMillis());
               this.particles.addElement(new SpriteAnimation(super.idX - 12 + GameScreen2.absoluteValue(random.nextInt() % 25), super.idY - 30 + GameScreen2.absoluteValue(random.nextInt() % 35), 0));
            }
            break;
      }

      this.updateEffects();
   }

   public final void resetVelocity() {
   }

   public final void knockbackFrom(Sprite2 source) {
      super.knockbackFrom(source);
   }

   public final void onMove(int dx, int dy) {
      super.moveState = (byte)5;
   }

   /**
    * Keeps the given vector itself as targets, so state 3 passes whatever it holds at phase 7 to
    * placeSprite; the velocities and phaseTimer restart from 0.
    */
   public final void setPath(Vector pathData, byte targetMode) {
      super.moveState = (byte)3;
      this.targets = pathData;
      short start = 0;
      super.velocityY2 = start;
      super.velocityX2 = start;
      super.phaseTimer = start;
   }

   public final void applySpawnData(PackedRecord spawnData) {
      super.applySpawnData(spawnData);
   }

   public final boolean isRunning() {
      return true;
   }

   private static int mapState(int state) {
      switch(state) {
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
