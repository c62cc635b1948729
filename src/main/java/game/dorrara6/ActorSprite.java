/*
 * Drives one unit's body animation, particles and attack sequence on top of Monster2. Each tick,
 * update first advances and prunes particles and then runs a switch on actionState that stores the
 * frame row to show in difficulty. render draws that row from the unit's GameAssets slot, with
 * imgBar sprites beneath it and imgFrames and particles above. setPath supplies the targets and
 * mode and starts state 3; when that sequence ends, each target gets the mode's effect and the
 * unit returns to state 2. onMove starts state 5, which adds up to 15 particles.
 */
package game.dorrara6;

import g.Static;

import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class ActorSprite extends Monster2 {
   
   /**
    * AnimatedSprite particles: state 5 adds them, update advances them and removes each one that
    * has expired, and render paints them.
    */
   private Vector particles3 = new Vector();
   /**
    * ListEntry targets handed over by setPath and acted on once state 3 finishes.
    */
   private Vector targets = new Vector();
   /**
    * One row of frame numbers per level, looped in state 2, so level must stay in the range 0 to 3
    * while this row is in use.
    */
   private byte[][] frameSequences;
   private byte[][] altFrameSequences;
   /**
    * Caps state 5 at 15 particles for the object's lifetime, since the field is reset only in the
    * constructor.
    */
   private byte effectCount;
   /**
    * Chooses how state 3 ends: 0 launches attacks, 1 hits each target directly, and any other
    * value shows a floating amount on each target.
    */
   private byte mode;
   private static String[] strings;

	public ActorSprite() {
		// Each frame is held for three ticks, so level 1 in state 2 shows 4,4,4,5,5,5 and then
		// repeats.
		frameSequences = new byte[][]{new byte[]{0, 0, 0, 1, 1, 1}, new byte[]{4, 4, 4, 5, 5, 5}, new byte[]{0, 0, 0, 1, 1, 1}, new byte[]{0, 0, 0, 1, 1, 1}};
		// Each row has six entries, so state 3 resolves once frameIndex goes past 5.
		altFrameSequences = new byte[][]{new byte[]{2, 2, 2, 2, 2, 2}, new byte[]{6, 6, 6, 6, 6, 6}, new byte[]{2, 2, 2, 2, 2, 2}, new byte[]{2, 2, 2, 2, 2, 2}};
		effectCount = 0;
	   }

   public final void render(Graphics graphics) {
      // When imgBack is set, the body and particles are skipped and only the overlay at the end is
      // drawn.
      if(!this.imgBack) {
         if(GameAssets.slots[this.typeId] != null && GameAssets.slots[this.typeId].label != null) {
            if(this.imgBar != null) {
               for(int i = 0; i < this.imgBar.size(); ++i) {
                  ((FrameSprite2)this.imgBar.elementAt(i)).drawAt(graphics, this.idX, this.idY);
               }
            }

            // The source y is difficulty times screenWidth, so each frame row is screenWidth tall:
            // frame 5 with screenWidth 40 starts at y 200. Level 3 uses transform 2 (mirror), and
            // anchor 33 is bottom plus horizontal centre.
            graphics.drawRegion(GameAssets.slots[this.typeId].label, 0, this.difficulty * GameAssets.slots[this.typeId].screenWidth, GameAssets.slots[this.typeId].engine, GameAssets.slots[this.typeId].screenWidth, this.level == 3?2:0, this.idX, this.idY, 33);
            if(this.imgFrames != null) {
               for(int i = 0; i < this.imgFrames.size(); ++i) {
                  ((FrameSprite2)this.imgFrames.elementAt(i)).drawAt(graphics, this.idX, this.idY);
               }
            }
         }

         Graphics canvas = graphics;
         int count = this.particles3.size();

         for(int i = 0; i < count; ++i) {
            AnimatedSprite particle;
            if((particle = (AnimatedSprite)this.particles3.elementAt(i)) != null) {
               particle.paint(canvas);
            }
         }
      }

      // Runs even when imgBack skipped the body.
      super.renderOverlay(graphics);
   }

   public final void drawSprite(Graphics graphics, int x, int y) {
      try {
         if(GameAssets.slots[this.typeId] == null || GameAssets.slots[this.typeId].label == null) {
            return;
         }

         // Draws frame row difficulty at the top edge, shifted left by fieldIndex. A 16 by 16 cell
         // is then drawn at column sourceOffsets[priority] times 16 (entry 3 gives x 48), using
         // anchor 20, which is top-left. Any exception ends the drawing without a report.
         graphics.drawRegion(GameAssets.slots[this.typeId].label, 0, this.difficulty * GameAssets.slots[this.typeId].screenWidth, GameAssets.slots[this.typeId].engine, GameAssets.slots[this.typeId].screenWidth, 0, x - GameAssets.slots[this.typeId].fieldIndex, 0, 0);
         graphics.drawRegion(GameAssets.ghostImage, this.sourceOffsets[this.priority] << 4, 0, 16, 16, 0, x - 15, 23, 20);
      } catch (Exception e) {
         ;
      }

   }
   public final void hideMarker() {
   }
   
   public final void knockbackFrom(Sprite2 source) {
      super.knockbackFrom(source);
   }
   public final void onMove(int x, int y) {
      // The coordinates are ignored; the move only switches to the particle state.
      this.actionState = 5;
}
    public final void update() {
        ActorSprite self = this;

        for(int i = 0; i < self.particles3.size(); ++i) {
           AnimatedSprite particle;
           if((particle = (AnimatedSprite)self.particles3.elementAt(i)) != null) {
              particle.update();
              if(particle.expired) {
                 self.particles3.removeElement(particle);
                 if(self.particles3.size() == 0) {
                    // Raised when the last particle expires.
                    self.emptyFlag = true;
                 }
              }
           }
        }

        // preUpdate runs before the state switch and postUpdate after it, so both see the frame
        // chosen this tick.
        preUpdate();
        switch(this.actionState) {
        case 0:
           // Idle state shows the first frame of the level's loop: 4 for level 1, 0 for the
           // others.
           if(this.level == 1) {
              this.difficulty = 4;
           } else {
              this.difficulty = 0;
           }
           break;
        case 2:
           ++this.frameIndex;
           // For rows of length 6, the index wraps from 5 back to 0.
           if(this.frameIndex > this.frameSequences[this.level].length - 1) {
              this.frameIndex = 0;
           }

           this.difficulty = this.frameSequences[this.level][this.frameIndex];
           if(!this.imgBack) {
              this.updateEffects();
           }
           break;
        case 3:
           ++this.frameIndex;
           // frameIndex starts at 0 from setPath, so bursts fall on ticks 3 and 6. Each burst has
           // five type 4 effects: two pairs at plus and minus 20, and one below the unit.
           if(this.frameIndex % 3 == 0) {
              EffectList.addToFront(this.idX - 20, this.idY - 14, 4);
              EffectList.addToFront(this.idX + 20, this.idY - 14, 4);
              EffectList.addToFront(this.idX - 20, this.idY - 4, 4);
              EffectList.addToFront(this.idX + 20, this.idY - 4, 4);
              EffectList.addToFront(this.idX, this.idY + 4, 4);
           }

           // On the first tick of mode 0, effect 37 is added at the muzzle, except for level 1.
           // The offset is +10 for level 3, which render mirrors, and -10 for the other levels.
           if(this.mode == 0 && this.frameIndex == 1) {
              int originX = 0;
              int originY = 0;
              int offsetX;
              if(this.level == 3) {
                 offsetX = 10;
              } else {
                 offsetX = -10;
              }

              if(this.level != 1) {
                 EffectList.addToBack(this.idX + offsetX, this.idY - 22, 37);
              }
           }

           if(this.frameIndex > this.altFrameSequences[this.level].length - 1) {
              ListEntry target;
              if(this.mode == 0) {
                 for(int i = 0; i < this.targets.size(); ++i) {
                    target = (ListEntry)this.targets.elementAt(i);
                    int originX = 0;
                    int originY = 0;
                    int offsetX;
                    if(this.level == 3) {
                       offsetX = 10;
                    } else {
                       offsetX = -10;
                    }

                    // One effect is added at the muzzle for each target, and launchAttack receives
                    // the same offset together with the level and the target's spawnX.
                    EffectList.addToBack(this.idX + offsetX, this.idY - 22, 11);
                    Game.display.launchAttack(this, target, offsetX, -22, this.level, target.spawnX, 0);
                 }
              } else if(this.mode == 1) {
                 for(int i = 0; i < this.targets.size(); ++i) {
                    target = (ListEntry)this.targets.elementAt(i);
                    // Each target is hit with the fixed value 30.
                    GameScreen.hitTarget(this, target, 30);
                 }
              } else {
                 for(int i = 0; i < this.targets.size(); ++i) {
                    ListEntry hit;
                    if((hit = (ListEntry)this.targets.elementAt(i)) != null) {
                       // spawnX is read before bounceUp and shown after strings[0], placed 15
                       // pixels above the hit point adjusted by shakeDelay.
                       int amount = hit.spawnX;
                       hit.bounceUp();
                       Game.display.showFloatingText(new StringBuffer(strings[0]).append(amount).toString(), 0, hit.idX,
                               hit.idY + hit.shakeDelay  - 15, 1, -2);

                       for(int n = 0; n < 10; ++n) {
                          // Ten type 28 effects are scattered using remainders of random integers
                          // modulo 25 and 35 as x and y offsets.
                          EffectList.addToBack(hit.idX - 12 + GameScreen.abs(ListEntry.random.nextInt() % 25), hit.idY - 30 + GameScreen.abs(ListEntry.random.nextInt() % 35), 28);
                       }
                    }
                 }
              }

              // Resetting to 0 keeps the read below inside the six-entry row; index 6 would fall
              // outside it.
              this.frameIndex = 0;
              this.actionState = 2;
           }

           this.difficulty = this.altFrameSequences[this.level][this.frameIndex];
           break;
        case 4:
           // Fixed frame: 7 for level 1, 3 for the other levels.
           if(this.level == 1) {
              this.difficulty = 7;
           } else {
              this.difficulty = 3;
           }
           break;
        case 5:
           this.difficulty = 0;
           // Adds at most one particle per tick until 15 exist.
           if(this.effectCount < 15) {
              this.effectCount = (byte)(this.effectCount + 1);
              // A new Random seeded with the current time is created on each tick of this state.
              Random random = new Random(System.currentTimeMillis());
              this.particles3.addElement(new AnimatedSprite(this.idX - 12 + GameScreen.abs(random.nextInt() % 25), this.idY - 30 + GameScreen.abs(random.nextInt() % 35), 0));
           }
        }

        postUpdate();
     }

   public final void setPath(Vector targets, byte mode) {
      // Keeps the caller's Vector itself, so later changes the caller makes to it are seen when
      // the sequence ends.
      this.targets = targets;
      this.actionState = 3;
      // frameIndex, targetFrame and startFrame all restart at 0.
      short start = (short)(this.frameIndex = 0);
      this.targetFrame = (short)start;
      this.startFrame = (short)start;
      this.mode = mode;
   }

   public final void applySpawnData(PlayerState data) {
      super.applySpawnData(data);
   }

   // Returns the value for indices 1 to 5, otherwise 0.
   private static int sanitizeIndex(int index) {
      switch(index) {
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

   // XORs each char with the key and a position-based mask, then splits the result into length-prefixed strings.
   private static void decode(String packed, int key, String[] target, int offset) {
      char[] chars = packed.toCharArray();
      for(int pos = 0; pos < chars.length; ++pos) {
         int mask;
         switch(pos % 7) {
         case 0:
            mask = 37177;
            break;
         case 1:
            mask = 14139;
            break;
         case 2:
            mask = 50805;
            break;
         case 3:
            mask = 13820;
            break;
         case 4:
            mask = 47179;
            break;
         case 5:
            mask = 9228;
            break;
         default:
            mask = 41569;
            break;
         }
         chars[pos] ^= key ^ mask;
      }

      int pos = 0;
      int slot = offset;
      while(pos < chars.length) {
         // Each record is a length char followed by that many chars; decoded chars 2, 'a', 'b'
         // would give the single string "ab". target needs a slot for every record after offset.
         char length = chars[pos];
         ++pos;
         target[slot] = new String(chars, pos, length).intern();
         pos += length;
         ++slot;
      }
   }

   public static void cinitclone() {
      // One slot, read as strings[0] for the floating text in update.
      strings = new String[1];
      decode("", 56098, strings, 0);
      "".toCharArray()[2] ^= 14793;
      int marker = 10304 << 16 | 24170;
   }

   static {
      // The class is registered as 14 before its strings are filled.
      Static.regClass(14);
      cinitclone();
   }

   public static void clears() {
   }
}
