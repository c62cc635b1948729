/*
 * Runs a movable animated actor whose frame data is parsed once per id into the shared frameCache
 * and then attached with setFrameSet. Because the cache lookup returns null for an unknown id, and
 * update and render call size on frames, loadFrames must store an id before setFrameSet selects
 * it. setTarget or moveTo starts walking (animState 2). Each update advances the tile counter kept
 * in difficulty and moves the actor 4 units toward the target, X before Y. initialize starts a
 * one-shot animation (state 3) that drops back to idle after its last tile. render draws a header
 * image beside the actor and then the current frame part.
 */
package dorrara;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import unnamed.Static;

public final class AnimatedEntity extends Actor2 {
   /**
    * Keyed by the id written as a decimal string, so id 7 is stored under "7"; each value is a
    * Vector of Frame.
    */
   public static Hashtable frameCache;
   /**
    * Also picks the sprite sheet in render as frameSet + 12000.
    */
   private byte frameSet = (byte)0;
   private Vector frames = new Vector();
   /**
    * dirY selects the part row; dirX is passed to drawFrame as the orientation and moves the
    * header to the left when it is 2.
    */
   private byte dirY = (byte)0;
   private byte dirX = (byte)0;
   private short targetX = (short)0;
   private short targetY = (short)0;

   static {
      Static.regClass(199);
      cinitclone();
   }

   public static void cinitclone() {
      frameCache = new Hashtable();
   }

   public AnimatedEntity() {
      this.actionType = (byte)0;
      this.isBoss = (short)3;
      this.eventQueue = (short)55;
      this.deferredQueue = (short)40;
      this.dirty = 1;
      this.layer = (byte)15;
      this.currentMenu = 1;
      // Random start facing 0..3, on the same scale update writes: 3 moving +X, 2 moving -X, 1
      // moving -Y, 0 moving +Y.
      this.level = (short)Unit.random.nextInt(4);
      this.hidden = false;
   }

   // parses the frame data once per id and caches it
   public static void loadFrames(int id, byte[] data) {
      try {
         try {
            Vector list = new Vector();
            // An id that is already cached is skipped, so repeated calls do no parsing.
            if(frameCache.get((new StringBuffer()).append(id).toString()) == null) {
               DataInputStream stream = new DataInputStream(new ByteArrayInputStream(data));

               // The loop runs once, so all remaining bytes become a single Frame; this is why
               // update and render only read element 0.
               for(int i = 0; i < 1; ++i) {
                  byte[] bytes = new byte[(short)stream.available()];
                  stream.read(bytes, 0, bytes.length);
                  list.addElement(new Frame(bytes));
               }

               frameCache.put((new StringBuffer()).append(id).toString(), list);
               stream.close();
            }
         } catch (Exception e) {
            e.printStackTrace();
         }
      } catch (Exception e) {
         ;
      }

   }

   public final void setFrameSet(int index) {
      this.frameSet = (byte)index;

      try {
         this.frames = (Vector)frameCache.get((new StringBuffer()).append(index).toString());
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   public final void moveTo(short x, short y) {
      this.setTarget(x, y);
   }

   /**
    * When the actor already stands on the target, a running one-shot (3) and state 1 are kept and
    * any other state goes idle; any other target starts walking.
    */
   public final void setTarget(short x, short y) {
      this.targetX = x;
      this.targetY = y;
      if(this.idX == x && this.idY == y) {
         if(this.animState == 3) {
            return;
         }

         if(this.animState != 1) {
            this.animState = (byte)0;
            return;
         }
      } else {
         this.animState = (byte)2;
      }

   }

   public final void initialize(Unit source, Messages message, byte kind, byte value) {
      // The one-shot animation restarts from tile 0, since difficulty doubles as the tile counter.
      this.animState = (byte)3;
      this.difficulty = (byte)0;
   }

   public final void update() {
      if(this.frames.size() > 0) {
         Frame frame = (Frame)this.frames.elementAt(0);
         int state = this.animState;
         // Once the one-shot reaches its last tile index it ends here, and state 0's part length
         // is used for the wrap: with 4 tiles and a counter of 3 it becomes idle.
         if(this.animState == 3 && this.difficulty >= frame.getPart(state, this.dirY).tiles.length - 1) {
            state = 0;
            this.animState = (byte)0;
         }

         // The counter wraps at the part's tile count, so with 4 tiles it runs 0, 1, 2, 3, 0.
         this.difficulty = (byte)((this.difficulty + 1) % frame.getPart(state, this.dirY).tiles.length);
      }

      switch(this.animState) {
      case 0:
         return;
      case 1:
         // With the constructor's values (dirty 1, currentMenu 1), state 1 goes idle on the next
         // update.
         if(this.dirty > 0 && this.currentMenu > 0) {
            this.animState = (byte)0;
         }
         break;
      case 2: {
         short x = this.targetX;
         short y = this.targetY;
         // The step size is 4 units per update and is stored in isBoss.
         this.isBoss = (short)4;
         boolean reachedX = false;
         boolean reachedY = false;
         int distX = Math.abs(this.idX - x);
         int distY = Math.abs(this.idY - y);
         // X snaps onto the target when at most 4 away, but Y only when strictly less than 4; from
         // idY 10 to 14 it steps +4 first and snaps on the following call.
         if(distX <= this.isBoss) {
            this.idX = x;
            reachedX = true;
         }

         if(distY < this.isBoss) {
            this.idY = y;
            reachedY = true;
         }

         // One axis moves per call, and a snapped X equals its target, so control falls through to
         // the Y branches.
         if(reachedX && reachedY) {
            this.animState = (byte)0;
         } else if(this.idX < x) {
            this.idX += this.isBoss;
            this.level = (short)3;
         } else if(this.idX > x) {
            this.idX -= this.isBoss;
            this.level = (short)2;
         } else if(this.idY > y) {
            this.idY -= this.isBoss;
            this.level = (short)1;
         } else if(this.idY < y) {
            this.level = (short)0;
            this.idY += this.isBoss;
         }

         // These defaults come from the relative position; once frames are loaded, level overrides
         // them, setting dirX 2 only for +X moves and dirY from the vertical moves.
         this.dirY = (byte)(this.idY > y ? 1 : 0);
         this.dirX = (byte)(this.idX - x > 0 ? 0 : 2);
         if(this.frames.size() > 0) {
            this.dirX = (byte)0;
            if(this.level == 3) {
               this.dirX = (byte)2;
               break;
            }

            if(this.level != 2) {
               if(this.level == 0) {
                  this.dirY = (byte)0;
                  break;
               }

               if(this.level == 1) {
                  this.dirY = (byte)1;
               }
            }
         }

         return;
      }
      case 3:
         return;
      default:
         break;
      }
   }

   public final void draw(Graphics g, int x, int y) {
   }

   public final void render(Graphics g) {
      // Drawing is skipped while hidden or before any frames are attached.
      if(!this.hidden) {
         if(this.frames.size() == 0) {
            return;
         }

         try {
            Frame frame;
            if((frame = (Frame)this.frames.elementAt(0)) != null) {
               byte state = this.animState;
               // For example, frameSet 5 uses sprite entry 12005; the frame itself is only drawn
               // once that entry has an image.
               SpriteEntry entry = IconRenderer.getSpriteEntry((short)(this.frameSet + 12000));
               g.drawImage(Resources.imageHeader, this.idX + (this.dirX == 2 ? -10 : 10), this.idY - 10, 3);
               if(entry != null && entry.image != null) {
                  // The frame is offset from the position by the menu and lives fields.
                  frame.drawFrame(g, frame.getPartValue(this.difficulty, state, this.dirY), this.idX + this.menu, this.idY + this.lives, this.dirX, entry.image);
               }
            }
         } catch (Exception e) {
            e.printStackTrace();
         }

      }
   }

   /**
    * Returns its argument for 1 to 5 and 0 for anything else.
    */
   private static int pickConstant(int a) {
      switch(a) {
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

   public static void clears() {
   }
}
