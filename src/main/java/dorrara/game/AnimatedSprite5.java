/*
 * Animates a monster from per-level frame tables and, after it has been moved, bursts it into
 * particles. update advances the particles, then steps a state machine: idle, walk, attack and
 * jump loop their tables, attack applies hits mid-animation, and state 5 spawns particles. paint
 * and drawFrame read the chosen frame from the difficulty field. setWaypoints supplies attack
 * targets and starts an attack, and onMoved switches to the particle state; once a particle list
 * has emptied, the monster is flagged removable.
 */
package dorrara.game;

import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class AnimatedSprite5 extends Monster {
   /**
    * Particles spawned in state 5; update removes finished ones.
    */
   private Vector particles12;
   private Vector targets;
   /**
    * Each table is indexed by level (rows 0 to 3), then by tick; each entry is a frame row in the
    * sprite image.
    */
   private byte[][] walkFrames;
   /**
    * First index is the attack variant (0 or 1); each 16-tick row holds a wind-up frame for 8
    * ticks, a strike frame for 2, then a follow-through frame for 6.
    */
   private byte[][][] attackFrames;
   private byte[][] jumpFrames;
   private byte[][] idleFrames;
   /**
    * Caps particle spawning in state 5 at 15.
    */
   private byte spawnCounter;
   private byte variant;

   public AnimatedSprite5() {
      this.particles12 = new Vector();
      this.targets = new Vector();
      this.walkFrames = new byte[][]{{10, 10, 10, 10, 11, 11, 11, 11}, {19, 19, 19, 19, 20, 20, 20, 20}, {1, 1, 1, 1, 2, 2, 2, 2}, {1, 1, 1, 1, 2, 2, 2, 2}};
      this.attackFrames = new byte[][][]{{{12, 12, 12, 12, 12, 12, 12, 12, 15, 15, 16, 16, 16, 16, 16, 16}, {21, 21, 21, 21, 21, 21, 21, 21, 24, 24, 25, 25, 25, 25, 25, 25}, {3, 3, 3, 3, 3, 3, 3, 3, 6, 6, 7, 7, 7, 7, 7, 7}, {3, 3, 3, 3, 3, 3, 3, 3, 6, 6, 7, 7, 7, 7, 7, 7}}, {{12, 12, 12, 12, 12, 12, 12, 12, 13, 13, 14, 14, 14, 14, 14, 14}, {21, 21, 21, 21, 21, 21, 21, 21, 22, 22, 23, 23, 23, 23, 23, 23}, {3, 3, 3, 3, 3, 3, 3, 3, 4, 4, 5, 5, 5, 5, 5, 5}, {3, 3, 3, 3, 3, 3, 3, 3, 4, 4, 5, 5, 5, 5, 5, 5}}};
      this.jumpFrames = new byte[][]{{17, 17, 17}, {26, 26, 26}, {8, 8, 8}, {8, 8, 8}};
      this.idleFrames = new byte[][]{{9, 9, 9, 9, 9, 10, 10, 10, 10, 10}, {18, 18, 18, 18, 18, 19, 19, 19, 19, 19}, {0, 0, 0, 0, 0, 1, 1, 1, 1, 1}, {0, 0, 0, 0, 0, 1, 1, 1, 1, 1}};
      this.spawnCounter = (byte)0;
      this.homeX = this.idX;
      this.homeY = this.idY;
   }

   public final void paint(Graphics graphics) {
      if(!this.active) {
         if(GameResources.sessionSlots[this.kind] != null && GameResources.sessionSlots[this.kind].image != null) {
            if(this.debuffs != null) {
               for(int i = 0; i < this.debuffs.size(); ++i) {
                  ((FrameSprite2)this.debuffs.elementAt(i)).drawAt(graphics, this.idX, this.idY);
               }
            }

            // The frame row is difficulty times the slot height. Level 3 uses transform 2, a
            // mirror, and the sprite is anchored bottom-centre 10 pixels below idY.
            graphics.drawRegion(GameResources.sessionSlots[this.kind].image, 0, this.difficulty * GameResources.sessionSlots[this.kind].height, GameResources.sessionSlots[this.kind].width, GameResources.sessionSlots[this.kind].height, this.level == 3?2:0, this.idX, this.idY + 10, 32|1);
            if(this.buffs != null) {
               for(int i = 0; i < this.buffs.size(); ++i) {
                  ((FrameSprite2)this.buffs.elementAt(i)).drawAt(graphics, this.idX, this.idY);
               }
            }
         }

         Graphics target = graphics;
         AnimatedSprite5 self = this;
         // The size is read once because paint only draws particles and never removes them.
         int count = self.particles12.size();

         for(int i = 0; i < count; ++i) {
            AnimatedSprite2 particle;
            if((particle = (AnimatedSprite2)self.particles12.elementAt(i)) != null) {
               particle.draw(target);
            }
         }
      }

      super.drawOverlay(graphics);
   }

   public final void drawFrame(Graphics graphics, int x, int y) {
      try {
         if(GameResources.sessionSlots[this.kind] == null || GameResources.sessionSlots[this.kind].image == null) {
            return;
         }

         // drawn at fixed vertical positions, y is not used
         graphics.drawRegion(GameResources.sessionSlots[this.kind].image, 0, 0, GameResources.sessionSlots[this.kind].width, 40, 0, x - GameResources.sessionSlots[this.kind].offsetX, -10, 0);
         // frameIndices[facing] shifted left by 4 picks a 16-pixel-wide column of scrollImage,
         // anchored top-left.
         graphics.drawRegion(GameResources.scrollImage, this.frameIndices[this.facing] << 4, 0, 16, 16, 0, x - 15, 23, 16|4);
      } catch (Exception e) {
         // If drawing throws, the rest of the frame is skipped and the exception goes no further.
         ;
      }
   }

   public final void resetSpeed() {
   }

   public final void knockbackFrom(Sprite2 source) {
      super.knockbackFrom(source);
   }

   public final void onMoved(int x, int y) {
      // Switches to the particle state, so update starts spawning particles on the next tick.
      this.state = 5;
   }

   public final void update() {
      AnimatedSprite5 self = this;

      for(int i = 0; i < self.particles12.size(); ++i) {
         AnimatedSprite2 particle;
         if((particle = (AnimatedSprite2)self.particles12.elementAt(i)) != null) {
            particle.update();
            if(particle.finished) {
               self.particles12.removeElement(particle);
               if(self.particles12.size() == 0) {
                  // The monster is flagged removable only when removing a finished particle leaves
                  // the list empty.
                  self.removable = true;
               }
            }
         }
      }

      this.updateEffects();
      switch(this.state) {
      case 0:
         ++this.stateTimer3;
         // Indexes wrap to 0 after the last entry, so idle, walk and jump loop without end.
         if(this.stateTimer3 > this.idleFrames[this.level].length - 1) {
            this.stateTimer3 = (short)0;
         }

         this.difficulty = this.idleFrames[this.level][this.stateTimer3];
         break;
      case 1:
      default:
         break;
      case 2:
         ++this.stateTimer3;
         if(this.stateTimer3 > this.walkFrames[this.level].length - 1) {
            this.stateTimer3 = (short)0;
         }

         this.difficulty = this.walkFrames[this.level][this.stateTimer3];
         if(!this.active) {
            // Walking while not active calls returnHome toward the homeX and homeY set in the
            // constructor.
            this.returnHome();
         }
         break;
      case 3:
         ++this.stateTimer3;
         // variant 2 reuses the first attack animation
         if(this.stateTimer3 == this.attackFrames[this.variant == 2?0:this.variant][this.level].length - 7) {
            for(int i = 0; i < this.targets.size(); ++i) {
               Sprite target = (Sprite)this.targets.elementAt(i);
               // The hit type is 3 for variants 0 and 2 and 4 for variant 1.
               Game3.display.applyHit(this, target, (this.variant == 2?0:this.variant) + 3);
            }
         }

         if(this.stateTimer3 > this.attackFrames[this.variant == 2?0:this.variant][this.level].length - 1) {
            this.stateTimer3 = (short)0;
            // When the attack row is used up, the monster drops back to walking instead of
            // repeating the attack.
            this.state = (byte)2;
         } else {
            this.difficulty = this.attackFrames[this.variant == 2?0:this.variant][this.level][this.stateTimer3];
         }
         break;
      case 4:
         ++this.stateTimer3;
         if(this.stateTimer3 > this.jumpFrames[this.level].length - 1) {
            this.stateTimer3 = (short)0;
         }

         this.difficulty = this.jumpFrames[this.level][this.stateTimer3];
         break;
      case 5:
         // Frame row 0 is shown while particles spawn.
         this.difficulty = (byte)0;
         AnimatedSprite5 owner = this;
         if(owner.spawnCounter < 15) {
            ++owner.spawnCounter;
            Random random = new Random(System.currentTimeMillis());
            // One particle is added per tick, offset from idX and idY by remainders of 25 and 35
            // from a time-seeded Random, passed through GameScreen2.abs.
            owner.particles12.addElement(new AnimatedSprite2(owner.idX - 12 + GameScreen2.abs(random.nextInt() % 25), owner.idY - 30 + GameScreen2.abs(random.nextInt() % 35), 0));
         }
      }

      this.updateWidgets();
   }

   /**
    * Attacks every sprite in the targets vector. It resets all three timers so the attack row
    * plays from its first tick on the next update.
    */
   public final void setWaypoints(Vector targets, byte variant) {
      this.targets = targets;
      this.state = (byte)3;
      this.stateTimer1 = (short)0;
      this.stateTimer2 = (short)0;
      this.stateTimer3 = (short)0;
      this.variant = variant;
   }

   public final void onAttack(AttackEvent event) {
      super.onAttack(event);
   }

   /**
    * Values 1 to 5 map to themselves, and any other value, negatives included, becomes 0.
    */
   private static int normalizeType(int type) {
      switch(type) {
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
