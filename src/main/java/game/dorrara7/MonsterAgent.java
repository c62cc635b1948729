/*
 * Drives one monster that follows a Unit leader through a byte state machine, which advances once
 * per update call and is drawn by paint. State 0 stands or wanders near the leader, and from there
 * it can switch to following waypoints (1), to catching up directly (3) or, with no leader, to
 * chasing the player (6). setGroup starts an attack (2), which ends by applying effects to each
 * non-null group member and then resting (4). Movement goes through getPointY and
 * stepTowardTarget, which set direction, facing6 and mirror; paint and update read the same sprite
 * sheet using pose, facing6 and frameIndex19.
 */
package game.dorrara7;

import h.Static;

import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

/**
 * Quái đi theo một leader: đứng/đi ngẫu nhiên quanh leader, rải điểm để bám theo,
 * và lao vào nhóm mục tiêu khi được giao.
 */
final public class MonsterAgent extends Monster {
 
 
   /**
    * Facing index (0 or 1) into the sprite sheet's chunks, set from the target's y or the movement
    * direction, and overridden for directions 0 and 1.
    */
   private byte facing6;
 
 
   /**
    * Maps the decimal string of a spriteId to its SpriteSheet2; when no entry exists, paint draws
    * nothing and update does not advance the animation frame.
    */
   public static Hashtable spriteTable;
 
   private short weaponId;
  /**
   * targetX15/targetY15 are the point stepTowardTarget moves to; attackRange (48) ends wandering
   * and, doubled to 96, triggers catch-up; bobOffset swings between the bounds of ±48.
   */
  private int targetX15, targetY15, attackRange, idleCounter, bobOffset, speed9;
  /**
   * state10 is the sub-state of state 0 (0 standing, 1 wandering); mirror is 0 or 2 and is passed
   * to drawFrame, and 2 is used only when direction is 3.
   */
  private byte state10, animFrame, frameIndex19, mirror;
   /**
    * stateTimer counts update calls and is reset only on idle sub-state changes;
    * lastPlayerX/lastPlayerY hold the leader position copied at the end of each update.
    */
   private int stateTimer, lastPlayerX, lastPlayerY, idleTimer;
  /**
   * Sign and size of the sway step; it starts at 6 and flips sign at the ±48 bound.
   */
  private int bobStep;
  /**
   * Parallel to group by index: frameIds2[i] is shown as sprite text above member i, and
   * frameDurations[i] is passed to its setHp, so both arrays must be at least as long as group.
   */
  private int[] frameIds2, frameDurations;
  /**
   * Queue of GridSlot leader positions; the head is the current target and is removed once the
   * monster comes within 10 of it.
   */
  private Vector waypoints;
  /**
   * Set once an attack target is reached or the group is empty; it makes paint and update use pose
   * 3 and lets flashTimer grow by 10 per update.
   */
  private boolean angry;
   private byte prevState;
  private Unit leader;
  private int spriteId;
  private Vector group;
   /**
    * velX3/velY4 are added to the position at the end of each update except in state 2.
    */
   private int velX3;
   private int velY4;
   /**
    * playerX/playerY hold the leader position from the previous update; lastTrailX/lastTrailY hold
    * where the last waypoint was dropped.
    */
   private int playerX, playerY, lastTrailX, lastTrailY;
   /**
    * Chunk row used for drawing: 0 standing, 2 moving; paint and update substitute 3 while
    * attacking and angry.
    */
   private byte pose;

  /**
   * Frame count of the pose-3 chunk, filled once when it is still zero.
   */
  private int frameCount14;
  /**
   * Wandering ends after more than patience updates and standing after more than half of it.
   */
  private int patience;
  /**
   * Passed to drawFrame; it rises while approaching (+1 up to 40) or while angry (+10 below 50),
   * but only when updateSlots is true, and otherwise decays by 3 to 0 when not angry.
   */
  private short flashTimer;
  /**
   * An attack target counts as reached within this distance.
   */
  private short sightRange;
 
   /**
    * Starts at the leader's position, standing in state 0. isBoss becomes the per-step distance
    * used by stepTowardTarget: a leader speed of 3 gives steps of 2 pixels.
    */
   public MonsterAgent(Unit leader,int spriteId) {
    this.waypoints = new Vector();
    this.bobStep=6;
     this.group = new Vector();
     this.facing6=0;
     this.mirror=0;
     this.frameCount14=0;
         this.spriteId=spriteId;
         this.leader = leader;         
        this.playerX = leader.idX;
        this.playerY = leader.idY;
        this.idX = leader.idX;
        this.idY = leader.idY;
        this.lastTrailX = leader.idX;
        this.lastTrailY = leader.idY;
      this.attackRange=48;
       this.direction=(short)0;
       this.speed9=4;
       this.isBoss=(short)(leader.getSpeed()-1);     
        this.state = (byte)0;
        this.state10 = (byte)0;
        this.pose = (byte)0;
        this.sightRange=(short)30;
        this.patience = GameAssets.randomBetween(200, 250);
         this.frameIndex2 = (byte)12;
         this.cursorRow2=this.leader.cursorRow2;                        
   }
   static{
     // Runs once when the class loads; cinitclone then creates the sprite table.
     Static.regClass(224);
     cinitclone();
   }

   /**
    * Replaces spriteTable with a new empty Hashtable, so calling it again discards every
    * registered sheet.
    */
   public static void cinitclone() {
     byte[] bs = new byte[6];
     bs[0] = (byte) 2;
     bs[1] = (byte) 1;
     bs[3] = (byte) 2;
     bs[5] = (byte) 1;
     spriteTable=new Hashtable();
   }

   /**
    * Looks up the sheet, chooses the pose, draws the shadow, then the body. Any exception is
    * swallowed, so a bad frame simply draws nothing further.
    */
   public final void paint(Graphics g) {
     try {
       SpriteSheet2 ts2=(SpriteSheet2)MonsterAgent.spriteTable.get(new StringBuffer().append(this.spriteId).toString());
      if(ts2==null){
         return;
      }
      
       if(ts2==null){
         return;
       }
      
       int drawPose = this.pose;
       if (this.state == 2 && this.angry) {
         drawPose = 3;
      }
     
       // The first two bytes of the frame data are the shadow's x and y offset from idX/idY.
       byte[] baRet = ts2.frameBytes(ts2.getChunkValue(this.frameIndex19,drawPose,this.facing6));
     
      updateSlots();
      
       int drawX = this.idX + baRet[0];
       int drawY = this.idY + baRet[1];
      g.drawImage(GameWorld.shadowImage,drawX,drawY,
                       0);
      // The frame size is taken lazily from the sheet's maximum width and height the first time
      // either value is still zero.
      if(this.deferredQueue==0 || this.eventQueue==0){
      
         this.deferredQueue=ts2.getMaxWidth();
        this.eventQueue=ts2.getMaxHeight();
        
      }
      
       //Id ảnh quái tùy theo loại sprite
       ImageSlot2 tog=null;
      // The image entry depends on the spriteId range: spriteId 12 reads entry 8712, while 305
      // reads 14405.
      if(this.spriteId<301){
         tog=SpriteCache.getEntry((short)(this.spriteId+8700));
      }else{
         tog=SpriteCache.getEntry((short)(this.spriteId+14100));
      }
      if(tog==null
                ||tog.image==null){
         return;
      }
      
      ts2.drawFrame(g,ts2.getChunkValue(this.frameIndex19,drawPose,this.facing6),
                      this.idX,this.idY,this.mirror,tog.image,this.flashTimer);
     
    } catch (Exception e) {
    }
   }
  /**
   * True only when the sheet exists and its defaultOffset is at most -5; this gates flashTimer
   * growth.
   */
  private boolean updateSlots() {
    SpriteSheet2 ts2=(SpriteSheet2)MonsterAgent.spriteTable.get(new StringBuffer().append(spriteId).toString());
    if(ts2!=null&&ts2.defaultOffset<=-5){
      return true;
    }
    return false;
   }
   /**
    * Facing comes first from whether the target is above (1) or not (0), then direction 0 or 1
    * overrides it; the mirror value is recomputed and reset to 0, so only direction 3 yields 2.
    */
   private void getPointY(int targetX, int targetY) {
   
     this.facing6 = (byte) ((this.idY > targetY) ? 1 : 0);// Hướng mặt nhìn về y điểm cần lấy
     
     this.mirror = (byte)(((this.idX-targetX) > 0) ? 0 : 2);
     this.mirror = (byte)0;
     if (this.direction == 3) {
         this.mirror = (byte)2;
     } else if (this.direction == 0) {
         this.facing6 = (byte)0;
     } else if (this.direction == 1) {
       this.facing6 = (byte)1;
     }
   }
   /**
    * Each axis snaps to the target when within one step (x with <=, y with <); then it moves one
    * isBoss step on x, and on y only once x matches. Example: isBoss 2, at (10,10), target
    * (11,20): x snaps to 11, then y becomes 12 with direction 0.
    */
   private void stepTowardTarget() {
    int distX = Math.abs(this.idX - this.targetX15);
    int distY = Math.abs(this.idY - this.targetY15);
    if (distX <= this.isBoss) {
      this.idX = (short) this.targetX15;
    }
    if (distY < this.isBoss) {
      this.idY = (short) this.targetY15;
    }
    if (this.idX  < this.targetX15) {
      this.idX  += this.isBoss;
      this.direction = (short)3;
    } else if (this.idX  > this.targetX15) {
      this.idX  -= this.isBoss;
      this.direction = (short)2;
    } else if (this.idY > this.targetY15) {
      this.idY -= this.isBoss;
      this.direction = (short)1;
    } else if (this.idY < this.targetY15) {
      this.direction = (short)0;
      this.idY += this.isBoss;
    }
    // Here the facing comes from the velocity rather than the target before the direction
    // overrides it.
    this.facing6 = (byte)((this.velY4 > 0) ? 1 : 0);
    this.mirror = (byte)((this.velX3 > 0) ? 0 : 2);
    this.mirror = (byte)0;
    if (this.direction == 3) {
      this.mirror = (byte)2;
    } else if (this.direction == 0) {
      this.facing6 = (byte)0;
    } else if (this.direction == 1) {
     this.facing6 = (byte)1;
   }
    //Lắc qua lại khi leader đứng yên hoặc đi bộ
    if (this.state != 3) {
      if (this.leader.getMoveMode() == 1 || this.leader.getMoveMode() == 0) {
        this.bobOffset += this.bobStep;
        if (this.bobStep > 0) {
          this.direction = (short)3;
        }
        if (this.bobStep < 0) {
          this.direction = (short)2;
        }
        if ((this.bobOffset + this.bobStep >= 48
            && this.bobStep > 0)
            || (this.bobOffset + this.bobStep < -48
                && this.bobStep < 0)) {
          this.bobStep = -this.bobStep;
        }
      }
    }
   }

   /**
    * Switches to attack state 2; the arrays are read later by index when the attack resolves.
    */
   public final void setGroup(Vector group, byte cnt, short wid,
                              int[] spriteIds, int[] life) {
    this.state = (byte)2;
    this.group = group;
    this.weaponId = wid;
    this.frameIds2 = spriteIds;
    this.frameDurations = life;
  }
  
  public final void update() {
    try {
      // Once set, anchorBaseX is not cleared by this method.
      if(this.leader == null || (this.leader != null && this.leader.anchorBaseX)){
        this.anchorBaseX=true;
      }
      switch (this.state) {
        case 0:
          {
            // Wandering ends on timeout, a 1-in-16 chance, or when the next position would be at
            // least attackRange from the leader.
            this.speed9=1;
            if (this.state10 == 1) {
              if (this.stateTimer>this.patience || GameAssets.randomInt(16)==0
                  || (GeometryUtil.angleOf(this.idX
                                              + this.velX3, 
                                              this.idY
                                                  + this.velY4, 
                                              this.playerX, 
                                              this.playerY)
                      >= this.attackRange)) {
                this.stateTimer = 0;
                this.state10 = (byte)0;
                this.pose = (byte)0;
                this.velX3 = 0;
                this.velY4 = 0;
              }
            } else if (this.state10 == 0) {
              this.velX3 = 0;
              this.velY4 = 0;
              // Standing ends after half of patience or a 1-in-12 chance. A random direction
              // splits the speed: the main axis gets speed9 (1) minus 1 when |ay| > 1, and the
              // other axis gets ay. Afterwards the direction is reset from the sign of velX3.
              if (this.stateTimer>(this.patience/2)||GameAssets.randomInt(12)==0) {
                this.stateTimer = 0;
                this.state10 = (byte)1;
                this.pose = (byte)2;
               this.direction=(short)GameAssets.randomInt(4);
                
                int rt=this.speed9;
                int ay=GameAssets.nonZeroRandom(3);
                if(GeometryUtil.abs(ay)>1) rt--;
                switch (this.direction) {
                  case 0:
                    velY4 = rt;
                    velX3 = ay;
                    break;
                  case 1:
                    velY4 = -rt;
                    velX3 = ay;
                    break;
                  case 2:
                   velY4 = ay;
                    velX3 = -rt;
                    break;
                  case 3:
                    velY4 = ay;
                   velX3 = rt;
                    break;
                  default:
                    break;
                }
               // If the main axis speed came out 0 on x, a 1-in-3 chance zeroes both velocities
               // again.
               if(this.velX3==0
                   &&GameAssets.randomInt(3)==0){
                 this.stateTimer=0;
                 this.state = (byte)0;
                 this.velX3 = 0;
                 this.velY4 = 0;
                 this.pose = (byte)0;               
               }
                if (this.velX3 > 0) {
                  this.direction = (short)3;
                } else {
                  this.direction = (short)2;
                }
              
              this.facing6 = (byte)((velY4 > 0) ? 1
                               : 0);           
              this.mirror = (byte)((velX3 > 0) ? 0 : 2);
              this.mirror = (byte)0;
               if (this.direction == 3) {
                this.mirror = (byte)2;
              } else if (this.direction == 0) {
                this.facing6 = (byte)0;
              } else if (this.direction == 1) {
               this.facing6 = (byte)1;
             }
                this.pose=(byte)2;
              }
            }
            // Command 1 with the leader more than 40 away starts following; command 0 with more
            // than 96 starts catch-up. The break skips the player check whenever a leader exists.
            if (this.leader != null) {
              if (this.leader.getCommand() == 1
                  && (GeometryUtil.angleOf(this.idX,
                                              this.idY,
                                              this.lastPlayerX,
                                              this.lastPlayerY)
                      > 40)) {
                this.state = (byte)1;
              }
              if (this.leader.getCommand() == 0
                  && (GeometryUtil.angleOf(this.idX,
                                              this.idY,
                                              this.lastPlayerX,
                                              this.lastPlayerY)
                      > this.attackRange << 1
                      )) {
                this.state = (byte)3;
              }
              break;
            }
            //Không có leader: lại gần người chơi thì đuổi theo
            int dist = GeometryUtil.angleOf(this.idX, this.idY,
                                            GameState.display.player.idX,
                                            GameState.display.player.idY);
            if (dist < 80 && dist > 40 && GameAssets.randomInt(6) == 0) {
              this.state = (byte)6;
            }

            break;
          }
        case 1:
          {
           this.pose=(byte)2;
            this.speed9=this.leader.getSpeed();
            this.state10=(byte)1;
            // Each update with an empty path counts up; past 20 the monster returns to idle.
            if(waypoints.size()<=0){
              this.idleCounter+=1;
              if(this.idleCounter>20){
                this.state = (byte)0;
              }
            }
            //Rải điểm theo vị trí leader khi leader đi xa, về gần leader thì bỏ tuyến đường
            if(GeometryUtil.angleOf(this.lastTrailX, 
                                           this.lastTrailY,
                                               this.lastPlayerX,
                                               this.lastPlayerY)>40){
              GridSlot path=new GridSlot(this.lastPlayerX, this.lastPlayerY);
                this.lastTrailX=this.lastPlayerX;
                this.lastTrailY=this.lastPlayerY;
              waypoints.addElement(path);
            }else if(GeometryUtil.angleOf(this.idX,
                                               this.idY,
                                               this.playerX,
                                               this.playerY)<40){
              waypoints.removeAllElements();
              this.state=(byte)4;
            }
            if(waypoints.size()>0
                &&waypoints.elementAt(0)!=null){
              this.targetX15=((GridSlot)(waypoints.elementAt(0))).x;
             this.targetY15=((GridSlot)(waypoints.elementAt(0))).y;              
              this.getPointY(this.targetX15, this.targetY15);
              this.stepTowardTarget();
            }
            break;
          }
        case 2:
          {
            // With no group, the monster stays angry for 7 updates, then rests.
            if(this.group==null|| (this.group!=null&&this.group.size()<=0)){                
                this.idleTimer++;
                this.angry=true;
                if(this.idleTimer>6){
                  this.idleTimer=0;
                  this.angry=false;
                  this.state=(byte)4;
                }
              break;
            }
              // Only the first member is steered toward; a null first member returns to following.
              Unit u=(Unit)this.group.elementAt(0);
               if(u==null){
                 this.state=(byte)1;
                 break;
             }
              // Approach continues while farther than sightRange (measured from the position
              // offset by one step), not yet angry, and the target has hp; otherwise the monster
              // turns angry.
              if(GeometryUtil.angleOf(this.idX+this.isBoss,this.idY+this.isBoss,u.idX,u.idY)
                  >this.sightRange
                  &&!this.angry
                  &&u.getHp()>0){
                this.targetX15=u.idX;
                this.targetY15=u.idY;
                this.getPointY(this.targetX15, this.targetY15);
                this.stepTowardTarget();
                this.pose = (byte)2;
                if(this.flashTimer<40&&updateSlots()){
                    this.flashTimer+=1;
                 }
              }else{
                this.angry=true;
              }
              if(this.angry){
                if(this.flashTimer<50  && updateSlots()){
                    this.flashTimer+=10;
                }
                this.idleTimer+=1;
             // After 7 angry updates, the attack resolves: each non-null member gets its text
             // sprite 15 pixels above, its hp set, and the weaponId effect, then the monster
             // rests.
             if(this.idleTimer>(6)){
               this.idleTimer=0;
               this.angry=false;
               this.state=(byte)4;
                for(int i=0;i<this.group.size();i++){
                    
                    Unit temp=(Unit)this.group.elementAt(i);
                 if(temp!=null){
                   GameState.display.addSprite(new 
                               StringBuffer(String.valueOf(this.frameIds2[i])).toString(), 
                               0, 
                               temp.idX, 
                               temp.idY-15,
                               1, 
                               -2);
                   temp.setHp(this.frameDurations[i]);
                   temp.showEffect(weaponId, temp.idX, temp.idY,
                                    0L, 
                                  false,
                                  false, 
                                  false, 
                                  0,  
                               (byte)0, 
                               (byte)0);
                 }
                }
             }                            
              }
              break;
          }
        // Catch-up heads straight at the leader and returns to idle within 40, unless the leader's
        // command is 2.
        case 3:
          {
           this.speed9=this.leader.getSpeed();
            this.targetX15=this.leader.idX;
            this.targetY15=this.leader.idY;
              this.getPointY(this.targetX15, this.targetY15);
              this.stepTowardTarget();
            if(GeometryUtil.angleOf(this.idX, 
                                    this.idY,
                                    this.playerX,
                                    this.playerY)<40
                                    &&this.leader.getCommand()!=2){
                this.state = (byte)0;
            }
             this.pose=(byte)2;
             break;
          }
      // Resting stops movement; command 0 clears the path and idles, and command 1 with the leader
      // beyond 40 clears it and follows.
      case 4:
          {
             this.pose=(byte)0;
             this.velX3=0;
            this.velY4=0;
            this.state10=(byte)1;
            if(this.leader!=null){
                if(this.leader.getCommand()==0){
                  this.waypoints.removeAllElements();
                    this.state = (byte)0;
                    break;
                }else if(this.leader.getCommand()==1&&GeometryUtil.angleOf(this.idX, this.idY, this.playerX,playerY)>40){
                  this.waypoints.removeAllElements();
                    this.state = (byte)1;
                    break;
                }
            }
            
          break;
        }
      // State is set to 1 at once, so each entry makes a single step toward the player; being
      // within 40 goes idle instead.
      case 6:
          {
            this.speed9=3;
            this.state = (byte)1;
            this.targetX15 =GameState.display.player.idX;
            this.targetY15 =GameState.display.player.idY;
            this.stepTowardTarget();
            if(GeometryUtil.angleOf(this.idX,this.idY,this.targetX15,this.targetY15)
                <40){
            this.state = (byte)0;
            }
            break;      
        }
      default:
          break;
      }
      if(!this.angry){
        if(this.flashTimer>0){
            this.flashTimer-=3;
            if(this.flashTimer<0){
                this.flashTimer=0;
            }
        }
      }
      //Hiệu ứng hiển thị
      if (GameState.tick % 
           2 == 0) {
        this.animFrame = (byte)((this.animFrame + 1) % 3);
      }
        // In state 2 the position changes only through stepTowardTarget.
        if(this.state!= 2){
            this.idX += this.velX3;
      this.idY += this.velY4;            
        }
       SpriteSheet2 ts2=(SpriteSheet2)MonsterAgent.spriteTable.get(new StringBuffer().append(this.spriteId).toString());
        if(ts2!=null){
        int drawPose = this.pose;
        if (this.state == 2 && this.angry) {
          drawPose = 3;
       }
      // The frame wraps by the current chunk's length: with 4 frames it runs 0, 1, 2, 3, 0.
      this.frameIndex19=(byte)((this.frameIndex19+1)%(ts2.getChunk(drawPose, facing6).frames.length));
        if(frameCount14==0){
          this.frameCount14=ts2.getChunk(3,facing6).frames.length;
         }
        }
           //Kiểm tra nếu quái đã đến tuyến đường cũ thì bỏ cái điểm cũ đó đi
            if(this.leader!=null){
          // Both the player and lastPlayer copies take the leader's position now, so the next
          // update compares against this update's leader position.
          if(GeometryUtil.angleOf(this.idX,this.idY,this.targetX15, this.targetY15)<=10&&this.waypoints.size()>0)
                    this.waypoints.removeElementAt(0);
           //Ghi nhận vị trí của leader
              this.playerX=this.leader.idX;
              this.playerY=this.leader.idY;
            this.lastPlayerX=this.leader.idX;
            this.lastPlayerY=this.leader.idY;
        }
            this.stateTimer+=1;
            if(this.state!=this.prevState){
              this.prevState=this.state;
            }
    } catch (Exception e) {
    }
    
  }
 
   public final void setPosition(short ia, short ib) {
   }
 
   /**
    * Reports true regardless of state or hp.
    */
   public final boolean isAlive() {
     return true;
   }

  /**
   * Returns codes 1 through 5 unchanged and 0 for any other code.
   */
  private static int getTier(int code) {
    switch (code) {
      case 1:     return 1;
      case 2:     return 2;
      case 3:     return 3;
      case 4:     return 4;
      case 5:     return 5;
      default:    return 0;
    }
  }
 
 public static void clears(){
   
 }
}
