/*
 * Drives a follower sprite that trails a leader GameObject, as a per-tick state machine in
 * updateMotion keyed by aiState. State 0 wanders near home or, without a leader, may dash at the
 * player. State 1 follows a trail of dropped leader positions, state 3 walks straight back, and
 * state 4 waits. State 2, entered through setPath, approaches the first member and then applies
 * labels, damage and effects. The shared spriteDataTable, keyed by spriteId, supplies the
 * animation lengths used by updateMotion and the frames draw renders, and draw also reads the
 * facing flags and alpha3 that updateMotion leaves behind.
 */
package game.dorrara3;

import d.Static;

import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class MobSprite2 extends ChaseSprite {
   /**
    * The object this sprite follows; at the end of each tick its position becomes both the home
    * point and the chase point.
    */
   private GameObject leader;
   /**
    * Targets for state 2; index i pairs with scores2[i] and damages[i].
    */
   private Vector members;
   private int[] scores2;
   private int[] damages;
   private short effect;
   /**
    * Intensity passed to the sprite data's draw; it rises during state 2 while updateItems holds
    * and decays otherwise.
    */
   private short alpha3;
   private boolean attacking2;
   private byte dirX;
   private byte dirY;
   private byte animIndex2;
   /**
    * Shared by all instances and looked up by the decimal string of spriteId; a missing entry
    * makes updateMotion skip animation and draw return early.
    */
   public static Hashtable spriteDataTable;
   private byte animFrame;
   private byte frameTick2;
   private byte lastPhase;
   private byte phase6;
   private int velX;
   private int velY;
   private int homeX;
   private int homeY;
   private int chaseX;
   private int chaseY;
   private int moveTargetX;
   private int moveTargetY;
   /**
    * Queue of leader positions for state 1; the oldest point is always the next target.
    */
   private Vector pathPoints;
   private int speed7;
   private int idleTicks;
   private int lastX;
   private int lastY;
   /**
    * Sideways sway counter, moved by swayStep each step while the leader's motion mode is 0 or 1.
    */
   private int swayAccum;
   private int swayStep;
   /**
    * Ticks since the last wander phase change, compared against maxStateTimer.
    */
   private int stateTimer2;
   private int maxStateTimer;
   private short trackRange;
   private int waitTimer;
   private int spriteId;
   private int frameCount9;
   private int sightRange;

   public MobSprite2(GameObject leader, int spriteId) {
      this.pathPoints = new Vector();
      this.members = new Vector();
      this.swayStep = 6;
      this.dirX = 0;
      this.dirY = 0;
      this.frameCount9 = 0;
      this.spriteId = spriteId;
      this.leader = leader;
      this.homeX = leader.idX;
      this.homeY = leader.idY;
      this.idX = leader.idX;
      this.idY = leader.idY;
      this.lastX = leader.idX;
      this.lastY = leader.idY;
      this.sightRange = 48;
      this.direction = 0;
      this.speed7 = 4;
      // isBoss is used as the per-call pixel step in stepTowardTarget, so a leader speed of 5
      // gives steps of 4.
      this.isBoss = (short)(leader.getSpeed() - 1);
      this.aiState = 0;
      this.phase6 = 0;
      this.animFrame = 0;
      this.trackRange = 30;
      // The wander idle phase may last up to half of this and a walk up to all of it.
      this.maxStateTimer = GameAssets.randomRange(200, 250);
      this.frameIndex2 = 12;
      this.cursorRow2 = leader.cursorRow2;
   }

   public final boolean isAlive() {
      return true;
   }

   /**
    * Switches to state 2; scores and damages must be at least as long as members, since
    * updateMotion indexes all three with the same i; mode is not stored.
    */
   public final void setPath(Vector members, byte mode, short effect, int[] scores, int[] damages) {
      this.aiState = 2;
      this.members = members;
      this.effect = effect;
      this.scores2 = scores;
      this.damages = damages;
   }

   public final void moveTo(short x, short y) {
   }

   /**
    * Runs one AI tick: the state handlers set targets or velocity, then fading, velocity,
    * animation, trail trimming and the home refresh follow in that order; any exception ends the
    * tick silently.
    */
   public final void updateMotion() {
      try {
         // Once the leader is absent or anchored, this sprite is anchored too; this method never
         // clears the flag.
         if (this.leader == null || this.leader != null && this.leader.anchorBaseX) {
            this.anchorBaseX = true;
         }

         switch(this.aiState) {
         // Wander alternates between standing (phase6 0) and walking (phase6 1) at speed 1.
         case 0:
            this.speed7 = 1;
            if (this.phase6 == 1) {
               // A walk ends after maxStateTimer ticks, by a 1-in-16 chance each tick, or when the
               // next step would put it sightRange (48) or more from home.
               if (this.stateTimer2 > this.maxStateTimer || GameAssets.nextRandomBelow(16) == 0
                     || GameMath.getDistanceByOffset(this.idX + this.velX, this.idY + this.velY, this.homeX, this.homeY) >= this.sightRange) {
                  this.stateTimer2 = 0;
                  this.phase6 = 0;
                  this.animFrame = 0;
                  this.velX = 0;
                  this.velY = 0;
               }
            } else if (this.phase6 == 0) {
               this.velX = 0;
               this.velY = 0;
               // Walking starts after half the timer or by a 1-in-12 chance.
               if (this.stateTimer2 > this.maxStateTimer / 2 || GameAssets.nextRandomBelow(12) == 0) {
                  this.stateTimer2 = 0;
                  this.phase6 = 1;
                  this.animFrame = 2;
                  this.direction = (short)GameAssets.nextRandomBelow(4);
                  int step = this.speed7;
                  int offset;
                  // The random value is a sideways drift; when its magnitude exceeds 1 the main
                  // step drops by one, so with speed7 1 a drift of 2 leaves a main step of 0.
                  if (GameMath.abs(offset = GameAssets.nonZeroRandom(3)) > 1) {
                     --step;
                  }

                  switch(this.direction) {
                  case 0:
                     this.velY = step;
                     this.velX = offset;
                     break;
                  case 1:
                     this.velY = -step;
                     this.velX = offset;
                     break;
                  case 2:
                     this.velY = offset;
                     this.velX = -step;
                     break;
                  case 3:
                     this.velY = offset;
                     this.velX = step;
                  }

                  // A walk with no horizontal motion is cancelled one time in three.
                  if (this.velX == 0 && GameAssets.nextRandomBelow(3) == 0) {
                     this.stateTimer2 = 0;
                     this.aiState = 0;
                     this.velX = 0;
                     this.velY = 0;
                     this.animFrame = 0;
                  }

                  // Facing is then forced left or right from the sign of velX, so even vertical
                  // walks face sideways; velX 0 counts as left.
                  if (this.velX > 0) {
                     this.direction = 3;
                  } else {
                     this.direction = 2;
                  }

                  this.dirX = (byte)(this.velY > 0 ? 1 : 0);
                  this.dirY = (byte)(this.velX > 0 ? 0 : 2);
                  this.dirY = 0;
                  if (this.direction == 3) {
                     this.dirY = 2;
                  } else if (this.direction != 2) {
                     if (this.direction == 0) {
                        this.dirX = 0;
                     } else if (this.direction == 1) {
                        this.dirX = 1;
                     }
                  }

                  this.animFrame = 2;
               }
            }

            // chaseX/chaseY hold the leader's position from the previous tick; leader state 1
            // beyond 40 starts following, state 0 beyond twice sightRange (96) starts the direct
            // return, and the break keeps leader-bound sprites from dashing at the player.
            if (this.leader != null) {
               if (this.leader.getState() == 1 && GameMath.getDistanceByOffset(this.idX, this.idY, this.chaseX, this.chaseY) > 40) {
                  this.aiState = 1;
               }

               if (this.leader.getState() == 0 && GameMath.getDistanceByOffset(this.idX, this.idY, this.chaseX, this.chaseY) > this.sightRange << 1) {
                  this.aiState = 3;
               }
               break;
            }

            int playerDistance;
            // Without a leader, a player 41 to 79 pixels away triggers a dash one tick in six on
            // average.
            if ((playerDistance = GameMath.getDistanceByOffset(this.idX, this.idY, Game2.display.player.idX, Game2.display.player.idY)) < 80
                  && playerDistance > 40 && GameAssets.nextRandomBelow(6) == 0) {
               this.aiState = 6;
            }
            break;
         // Following uses the leader's speed; more than 20 consecutive ticks with an empty trail
         // fall back to wandering.
         case 1:
            this.animFrame = 2;
            this.speed7 = this.leader.getSpeed();
            this.phase6 = 1;
            if (this.pathPoints.size() <= 0) {
               ++this.idleTicks;
               if (this.idleTicks > 20) {
                  this.idleTicks = 0;
                  this.aiState = 0;
               }
            } else {
               this.idleTicks = 0;
            }

            // A new point is dropped whenever the leader is more than 40 from the last dropped
            // point; otherwise, once within 40 of home, the trail is cleared and the sprite waits.
            if (GameMath.getDistanceByOffset(this.lastX, this.lastY, this.chaseX, this.chaseY) > 40) {
               SpriteBounds point = new SpriteBounds(this.chaseX, this.chaseY);
               this.lastX = this.chaseX;
               this.lastY = this.chaseY;
               this.pathPoints.addElement(point);
            } else if (GameMath.getDistanceByOffset(this.idX, this.idY, this.homeX, this.homeY) < 40) {
               this.pathPoints.removeAllElements();
               this.aiState = 4;
            }

            // The oldest point is removed near the end of the tick once the sprite is within 10 of
            // it.
            if (this.pathPoints.size() > 0 && this.pathPoints.elementAt(0) != null) {
               this.moveTargetX = ((SpriteBounds)this.pathPoints.elementAt(0)).posX;
               this.moveTargetY = ((SpriteBounds)this.pathPoints.elementAt(0)).posY;
               this.getPointY(this.moveTargetX, this.moveTargetY);
               this.stepTowardTarget();
            }
            break;
         // The approach stops within trackRange (30), measured from the position offset by isBoss;
         // a target with no hp left goes straight to attacking.
         case 2:
            if (this.members != null && this.members.size() > 0) {
               GameObject target;
               // A null first member sends the sprite back to following.
               if ((target = (GameObject)this.members.elementAt(0)) == null) {
                  this.aiState = 1;
                  break;
               }

               if (GameMath.getDistanceByOffset(this.idX + this.isBoss, this.idY + this.isBoss, target.idX, target.idY) > this.trackRange && !this.attacking2 && target.getHp() > 0) {
                  this.moveTargetX = target.idX;
                  this.moveTargetY = target.idY;
                  this.getPointY(this.moveTargetX, this.moveTargetY);
                  this.stepTowardTarget();
                  this.animFrame = 2;
                  if (this.alpha3 < 40 && this.updateItems()) {
                     ++this.alpha3;
                  }
               } else {
                  this.attacking2 = true;
               }

               if (this.attacking2) {
                  if (this.alpha3 < 50 && this.updateItems()) {
                     this.alpha3 += 10;
                  }

                  // The hit lands on the seventh tick of attacking2, after which the sprite waits
                  // in state 4.
                  ++this.waitTimer;
                  if (this.waitTimer > 6) {
                     this.waitTimer = 0;
                     this.attacking2 = false;
                     this.aiState = 4;

                     // Every non-null member gets a label with scores2[i] 15 pixels above it,
                     // damages[i], and the shared effect.
                     for(int i = 0; i < this.members.size(); ++i) {
                        GameObject member;
                        if ((member = (GameObject)this.members.elementAt(i)) != null) {
                           Game2.display.addLabel(String.valueOf(this.scores2[i]), 0, member.idX, member.idY - 15, 1, -2);
                           member.setDamage(this.damages[i]);
                           member.addEffect(this.effect, member.idX, member.idY, 0L, false, false, false, 0, (byte)0, (byte)0);
                        }
                     }
                  }
               }
               break;
            }

            // With no members, the sprite still holds the attack pose for seven ticks before
            // waiting.
            ++this.waitTimer;
            this.attacking2 = true;
            if (this.waitTimer > 6) {
               this.waitTimer = 0;
               this.attacking2 = false;
               this.aiState = 4;
            }
            break;
         // Walks straight to the leader's current position, returning to wander once within 40 of
         // home unless the leader's state is 2.
         case 3:
            this.speed7 = this.leader.getSpeed();
            this.moveTargetX = this.leader.idX;
            this.moveTargetY = this.leader.idY;
            this.getPointY(this.moveTargetX, this.moveTargetY);
            this.stepTowardTarget();
            if (GameMath.getDistanceByOffset(this.idX, this.idY, this.homeX, this.homeY) < 40 && this.leader.getState() != 2) {
               this.aiState = 0;
            }

            this.animFrame = 2;
            break;
         // Waiting stands still; leader state 0 resumes wandering, and state 1 with more than 40
         // from home resumes following, each with an empty trail.
         case 4:
            this.animFrame = 0;
            this.velY = this.velX = 0;
            this.phase6 = 1;
            if (this.leader != null) {
               if (this.leader.getState() == 0) {
                  this.pathPoints.removeAllElements();
                  this.aiState = 0;
                  break;
               }

               if (this.leader.getState() == 1 && GameMath.getDistanceByOffset(this.idX, this.idY, this.homeX, this.homeY) > 40) {
                  this.pathPoints.removeAllElements();
                  this.aiState = 1;
               }
            }
            break;
         // aiState becomes 1 before the step, so the dash lasts one tick unless the sprite is then
         // within 40 of the player, which sends it to wandering.
         case 6:
            this.speed7 = 3;
            this.aiState = 1;
            this.moveTargetX = Game2.display.player.idX;
            this.moveTargetY = Game2.display.player.idY;
            this.stepTowardTarget();
            if (GameMath.getDistanceByOffset(this.idX, this.idY, this.moveTargetX, this.moveTargetY) < 40) {
               this.aiState = 0;
            }
            break;
         default:
            break;
         }

         // Outside an attack, alpha3 fades by 3 per tick and is clamped at 0.
         if (!this.attacking2 && this.alpha3 > 0) {
            this.alpha3 -= 3;
            if (this.alpha3 < 0) {
               this.alpha3 = 0;
            }
         }

         // frameTick2 cycles 0, 1, 2, advancing only on even global ticks.
         if (Game2.frameTick % 2 == 0) {
            this.frameTick2 = (byte)((this.frameTick2 + 1) % 3);
         }

         // State 2 moves only through stepTowardTarget, so leftover wander velocity is not added
         // there.
         if (this.aiState != 2) {
            this.idX += this.velX;
            this.idY += this.velY;
         }

         SpriteData2 data = (SpriteData2)spriteDataTable.get(String.valueOf(this.spriteId));
         if (data != null) {
            int anim = this.animFrame;
            if (this.aiState == 2 && this.attacking2) {
               anim = 3;
            }

            // The index wraps at the length of the current animation's frame list, where animation
            // 3 is the attack pose; frameCount9 caches the attack length once.
            this.animIndex2 = (byte)((this.animIndex2 + 1) % data.getPalette(anim, this.dirX).data.length);
            if (this.frameCount9 == 0) {
               this.frameCount9 = data.getPalette(3, this.dirX).data.length;
            }
         }

         if (this.leader != null) {
            // The home and chase points refresh after the trail check, so the next tick compares
            // against this tick's leader position.
            if (GameMath.getDistanceByOffset(this.idX, this.idY, this.moveTargetX, this.moveTargetY) <= 10 && this.pathPoints.size() > 0) {
               this.pathPoints.removeElementAt(0);
            }

            this.homeX = this.leader.idX;
            this.homeY = this.leader.idY;
            this.chaseX = this.leader.idX;
            this.chaseY = this.leader.idY;
         }

         ++this.stateTimer2;
         if (this.aiState != this.lastPhase) {
            this.lastPhase = this.aiState;
         }
      } catch (Exception e) {
      }
   }

   /**
    * dirY ends as 2 only when direction is 3 and 0 otherwise; dirX starts as 1 when the target
    * lies above, and direction 0 or 1 overrides it.
    */
   private void getPointY(int targetX, int targetY) {
      this.dirX = (byte)(this.idY > targetY ? 1 : 0);
      this.dirY = (byte)(this.idX - targetX > 0 ? 0 : 2);
      this.dirY = 0;
      if (this.direction == 3) {
         this.dirY = 2;
      } else if (this.direction != 2) {
         if (this.direction == 0) {
            this.dirX = 0;
            return;
         }

         if (this.direction == 1) {
            this.dirX = 1;
            return;
         }
      }

   }

   /**
    * Moves along one axis per call by isBoss pixels, horizontal first, snapping to the target on
    * an axis when close; with isBoss 3, idX 10 and target 12, the distance of 2 snaps idX to 12
    * and vertical movement follows.
    */
   private void stepTowardTarget() {
      int distanceX = Math.abs(this.idX - this.moveTargetX);
      int distanceY = Math.abs(this.idY - this.moveTargetY);
      if (distanceX <= this.isBoss) {
         this.idX = (short)this.moveTargetX;
      }

      if (distanceY < this.isBoss) {
         this.idY = (short)this.moveTargetY;
      }

      if (this.idX < this.moveTargetX) {
         this.idX += this.isBoss;
         this.direction = 3;
      } else if (this.idX > this.moveTargetX) {
         this.idX -= this.isBoss;
         this.direction = 2;
      } else if (this.idY > this.moveTargetY) {
         this.idY -= this.isBoss;
         this.direction = 1;
      } else if (this.idY < this.moveTargetY) {
         this.direction = 0;
         this.idY += this.isBoss;
      }

      // Facing flags are recomputed from the current velocity and direction, as in getPointY.
      this.dirX = (byte)(this.velY > 0 ? 1 : 0);
      this.dirY = (byte)(this.velX > 0 ? 0 : 2);
      this.dirY = 0;
      if (this.direction == 3) {
         this.dirY = 2;
      } else if (this.direction != 2) {
         if (this.direction == 0) {
            this.dirX = 0;
         } else if (this.direction == 1) {
            this.dirX = 1;
         }
      }

      // sway sideways while the leader is in mode 0 or 1
      if (this.aiState != 3 && (this.leader.getMotionMode() == 1 || this.leader.getMotionMode() == 0)) {
         // With swayStep 6 from 0, swayAccum climbs to 42, reverses, falls to -48 and reverses
         // again; only direction changes, not position.
         this.swayAccum += this.swayStep;
         if (this.swayStep > 0) {
            this.direction = 3;
         }

         if (this.swayStep < 0) {
            this.direction = 2;
         }

         if (this.swayAccum + this.swayStep >= 48 && this.swayStep > 0 || this.swayAccum + this.swayStep < -48 && this.swayStep < 0) {
            this.swayStep = -this.swayStep;
         }
      }

   }

   /**
    * True only when the sprite's data exists and its maxDepth is -5 or lower; this gates the
    * alpha3 increases.
    */
   private boolean updateItems() {
      SpriteData2 data;
      return (data = (SpriteData2)spriteDataTable.get(String.valueOf(this.spriteId))) == null || data.maxDepth > -5 ? false : true;
   }

   /**
    * Maps 1 to 5 onto themselves and anything else to 0.
    */
   private static int lookupValue(int code) {
      switch(code) {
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

   /**
    * Draws the frame chosen by animIndex2, the current animation and dirX at idX/idY; any
    * exception silently skips the frame.
    */
   public final void draw(Graphics graphics) {
      try {
         SpriteData2 data = (SpriteData2)spriteDataTable.get(String.valueOf(this.spriteId));
         if (data == null) {
            return;
         }

         if (data == null) {
            return;
         }

         int anim = this.animFrame;
         if (this.aiState == 2 && this.attacking2) {
            anim = 3;
         }

         byte[] frameBytes = data.getFrameBytes(data.frameAt(this.animIndex2, anim, this.dirX));
         this.updateItems();
         // The frame's first two bytes are x and y offsets for the icon image drawn beneath the
         // sprite.
         graphics.drawImage(GameScreen.iconImage, this.idX + frameBytes[0], this.idY + frameBytes[1], 0);
         // The anchor values are reloaded from the data whenever either of them is 0.
         if (this.deferredQueue == 0 || this.eventQueue == 0) {
            this.deferredQueue = data.getAnchorX();
            this.eventQueue = data.getAnchorY();
         }

         SpriteEntry entry;
         // The cache key is the id shifted into one of two ranges, split at 301; without a loaded
         // image nothing more is drawn.
         if (this.spriteId < 301) {
            entry = SpriteCache.getSprite((short)(this.spriteId + 8700));
         } else {
            entry = SpriteCache.getSprite((short)(this.spriteId + 14100));
         }

         if (entry == null || entry.image == null) {
            return;
         }

         data.draw(graphics, data.frameAt(this.animIndex2, anim, this.dirX), this.idX, this.idY, this.dirY, entry.image, this.alpha3);
      } catch (Exception e) {
      }
   }

   public static void clearAll() {
   }

   static {
      // Registers the class with id 224 and builds the shared table before any instance can use
      // it.
      Static.regClass(224);
      initStatics();
   }

   /**
    * Replaces spriteDataTable with an empty table, dropping all earlier entries.
    */
   public static void initStatics() {
      byte[] table = new byte[6];
      table[0] = 2;
      table[1] = 1;
      table[3] = 2;
      table[5] = 1;
      spriteDataTable = new Hashtable();
   }
}
