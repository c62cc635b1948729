/*
 * Walks a sprite toward a target point in fixed steps and animates it from sprite sheets held in a
 * static cache. loadFrames decodes the bytes for an id into the cache once. setFrameSet then
 * points this mover at that cached list, so it must follow loadFrames for the same id. moveTo sets
 * the target and phase, and each update call advances the frame; in phase 2 it also moves one axis
 * by one step until both axes snap onto the target.
 */
package game.dorrara8;

import j.Static;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class PathMover extends SpriteActor {
   /**
    * Shared by all movers and keyed by the id's decimal string. cinitclone replaces the table,
    * dropping every loaded sheet.
    */
   public static Hashtable cache8;
   private byte direction16 = 0;
   private Vector frames = new Vector();
   private byte dirX = 0;
   private byte dirY = 0;
   private short targetX = 0;
   private short targetY = 0;

   public static void cinitclone() {
      cache8 = new Hashtable();
   }

   public PathMover() {
      this.frameIndex2 = 0;
      this.isBoss = 3;
      this.eventQueue = 55;
      this.deferredQueue = 40;
      this.dirty = 1;
      this.byteB = 15;
      this.currentMenu = 1;
      this.facing = (short)Actor.random.nextInt(4);
      this.hidden = false;
   }

   public static void loadFrames(int id, byte[] data) {
      try {
         Vector sheets = new Vector();
         Vector cached;
         // An id already in the cache keeps its first sheets, and later data for that id is
         // ignored.
         if ((cached = (Vector)cache8.get(new StringBuffer().append(id).toString())) == null) {
            DataInputStream stream = new DataInputStream(new ByteArrayInputStream(data));

            // Runs once, putting all remaining bytes into a single sheet; the byte count is
            // narrowed to a short.
            for(int i = 0; i < 1; ++i) {
               byte[] bytes = new byte[(short)stream.available()];
               stream.read(bytes, 0, bytes.length);
               sheets.addElement(new SpriteSheet(bytes));
            }

            cache8.put(new StringBuffer().append(id).toString(), sheets);
            stream.close();
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   public final void setFrameSet(int id) {
      this.direction16 = (byte)id;

      try {
         this.frames = (Vector)cache8.get(new StringBuffer().append(id).toString());
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   public final void moveTo(short x, short y) {
      this.moveTo2(x, y);
   }

   /**
    * At the target, phases 3 and 1 are kept and any other phase becomes idle 0. Anywhere else
    * starts walking in phase 2.
    */
   public final void moveTo2(short x, short y) {
      this.targetX = x;
      this.targetY = y;
      if (this.posX == x && this.posY == y) {
         if (this.phase == 3) {
            return;
         }

         if (this.phase != 1) {
            this.phase = 0;
            return;
         }
      } else {
         this.phase = 2;
      }
   }

   public final void paint(Graphics g) {
      if (!this.hidden) {
         if (this.frames.size() == 0) {
            return;
         }

         try {
            SpriteSheet sheet;
            if ((sheet = (SpriteSheet)this.frames.elementAt(0)) != null) {
               byte phase = this.phase;
               // The image comes from the shared sprite cache under the frame-set id plus 12000;
               // for example, id 7 reads entry 12007.
               SpriteFrame2 entry = SpriteCache.getEntry((short)(this.direction16 + 12000));
               // The marker sits 10 above the position and 10 to the right, or 10 to the left when
               // dirY is 2.
               g.drawImage(
                  GameAssets.fontImage,
                  this.posX + (this.dirY == 2 ? -10 : 10),
                  this.posY - 10,
                  3
               );
               if (entry != null && entry.image != null) {
                  sheet.drawFrame(
                     g, sheet.getData(this.frameNo, phase, this.dirX), this.posX + this.offsetX, this.posY + this.offsetY, this.dirY, entry.image
                  );
               }
            }
         } catch (Exception e) {
            e.printStackTrace();
         }

      }
   }

   public final void paint(Graphics g, int x, int y) {
   }

   /**
    * Starts the one-shot phase 3 from frame 0. update returns the mover to idle once the last
    * frame is reached.
    */
   public final void setUp(Actor actor, Messages messages, byte code, byte extra) {
      this.phase = 3;
      this.frameNo = 0;
   }

   public final void update() {
      if (this.frames.size() > 0) {
         SpriteSheet sheet = (SpriteSheet)this.frames.elementAt(0);
         int currentPhase = this.phase;
         // Phase 3 ends on its last frame, and the wrap then uses the frame count of phase 0.
         if (this.phase == 3 && this.frameNo >= sheet.getImage(currentPhase, this.dirX).frames.length - 1) {
            currentPhase = 0;
            this.phase = 0;
         }

         this.frameNo = (byte)((this.frameNo + 1) % sheet.getImage(currentPhase, this.dirX).frames.length);
      }

      switch(this.phase) {
         case 0:
            return;
         case 1:
            // Phase 1 drops to idle only while both dirty and currentMenu are positive.
            if (this.dirty > 0 && this.currentMenu > 0) {
               this.phase = 0;
            }
            break;
         case 2: {
            short x = this.targetX;
            short y = this.targetY;
            // The step size is 4 per update. X snaps when within 4, Y only when under 4, and only
            // one axis moves per call, X first. For example, from (0,0) to (10,3), Y snaps to 3,
            // then X goes to 4, then 8, then snaps to 10 and the phase drops to 0.
            this.isBoss = 4;
            boolean reachedX = false;
            boolean reachedY = false;
            int distX = Math.abs(this.posX - x);
            int distY = Math.abs(this.posY - y);
            if (distX <= this.isBoss) {
               this.posX = x;
               reachedX = true;
            }

            if (distY < this.isBoss) {
               this.posY = y;
               reachedY = true;
            }

            if (reachedX && reachedY) {
               this.phase = 0;
            } else if (this.posX < x) {
               this.posX += this.isBoss;
               this.facing = 3;
            } else if (this.posX > x) {
               this.posX -= this.isBoss;
               this.facing = 2;
            } else if (this.posY > y) {
               this.posY -= this.isBoss;
               this.facing = 1;
            } else if (this.posY < y) {
               this.facing = 0;
               this.posY += this.isBoss;
            }

            // dirX picks the sheet row and dirY is passed to drawFrame. With frames loaded, facing
            // overrides them: facing 3 (moving toward larger x) sets dirY 2, facing 2 sets dirY 0,
            // facing 0 sets dirX 0 and facing 1 sets dirX 1.
            this.dirX = (byte)(this.posY > y ? 1 : 0);
            this.dirY = (byte)(this.posX - x > 0 ? 0 : 2);
            if (this.frames.size() > 0) {
               this.dirY = 0;
               if (this.facing == 3) {
                  this.dirY = 2;
                  break;
               }

               if (this.facing != 2) {
                  if (this.facing == 0) {
                     this.dirX = 0;
                     break;
                  }

                  if (this.facing == 1) {
                     this.dirX = 1;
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

private static int pickValue(int seed) { switch (seed) { case 1: return 1; case 2: return 2; case 3: return 3; case 4: return 4; case 5: return 5; default: return 0; } }

   public static void clears() {
   }

  static {Static.regClass(199);
// Creates the cache at class load, before any loadFrames call can use it.
cinitclone();
}
}
