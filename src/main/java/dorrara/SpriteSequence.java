/*
 * Parses a cached byte payload into a sprite animation and plays it: source rectangles, groups of
 * placed parts, a sequence of group indexes and three byte tracks. Each constructor looks the
 * payload up in the static cache by the decimal string of its id, so entries must be cached before
 * construction. update advances the step through the sequence according to a mode chosen from the
 * deadline. The draw methods render the group at frameIndex, or a given group, by cutting regions
 * out of the image SpriteManager holds for the id. Parts whose flagB is 0 go to a group's names
 * list and the rest to its slots list; each draw method uses one list.
 */
package dorrara;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

import unnamed.Static;

public final class SpriteSequence {
   /**
    * One ItemList per group, in payload order; a group index from sequence or from a caller
    * selects one.
    */
   public Vector groups = new Vector();
   /**
    * Source rectangles in the sprite image, indexed by each part's kind.
    */
   private ShortRect[] regions;
   /**
    * Four rows, but loadSequence fills only rows 0, 1 and 3; row 2 stays the one-element array
    * made here.
    */
   private byte[][] tracks = new byte[4][1];
   private byte[] sequence;
   /**
    * Group drawn by paint, drawOverlay and the offset variants; it starts at 0 and is changed only
    * by update.
    */
   private byte frameIndex;
   private byte step;
   public boolean finished;
   /**
    * In mode 3, the number of seconds to wait after the sequence ends before restarting it; 0
    * restarts at once.
    */
   private byte holdTicks;
   public int id;
   public long duration;
   public boolean flipped;
   /**
    * Modes 0 and 1 play once, 2 loops until the deadline, and 3 loops forever; the first two
    * constructors set it from the deadline.
    */
   private byte mode;
   /**
    * Maps the decimal string of an id to the PacketData whose payload holds that sequence's bytes.
    */
   public static Hashtable cache;
   public byte kind;
   /**
    * Time in ms of the last mode-3 restart after a hold; it starts at 0, so the first hold ends at
    * once.
    */
   private long lastTick;
   public long deadline;

   static {
      Static.regClass(283);
      cinitclone();
   }

   public static void cinitclone() {
      // Runs from the static initializer, so the cache exists before any constructor reads it;
      // calling it again discards every cached entry.
      cache = new Hashtable();
   }

   public SpriteSequence(int id, long deadline, boolean extraFlag, boolean flipped, boolean otherFlag, int extraValue, byte kind) {
      this.id = 0;
      this.mode = 0;
      this.deadline = deadline;
      // Narrowed to short, so an id of 70000 is stored as 4464 and SpriteManager is asked for
      // 4464, while the cache lookup below still uses "70000".
      this.id = (short)id;
      this.kind = kind;
      // A deadline of -1 loops forever, 0 plays once, and any other value loops until that time in
      // ms.
      if(deadline == -1L) {
         this.mode = 3;
      } else if(deadline == 0L) {
         this.mode = 1;
      } else {
         this.mode = 2;
      }

      this.flipped = flipped;
      PacketData data;
      // With no cached entry the sequence stays unloaded: sequence is null, so update does nothing
      // and the draw methods find no groups.
      if((data = (PacketData)cache.get(new StringBuffer(String.valueOf(id)).toString())) != null) {
         this.loadSequence(data.payload);
      }

   }

   public SpriteSequence(int id, long deadline) {
      this.id = 0;
      this.mode = 0;
      this.deadline = deadline;
      this.id = (short)id;
      if(deadline == -1L) {
         this.mode = 3;
      } else if(deadline == 0L) {
         this.mode = 1;
      } else {
         this.mode = 2;
      }

      PacketData data;
      if((data = (PacketData)cache.get(new StringBuffer(String.valueOf(id)).toString())) != null) {
         this.loadSequence(data.payload);
      }

   }

   /**
    * Takes effect only in mode 3, where update multiplies it by 1000 to get a wait in ms.
    */
   public final void setHoldTicks(byte holdTicks) {
      this.holdTicks = holdTicks;
   }

   /**
    * Leaves mode at 0, which update treats like mode 1, leaves deadline at 0, and keeps the id
    * unnarrowed.
    */
   public SpriteSequence(int id) {
      this.id = 0;
      this.mode = 0;
      this.id = id;
      PacketData data;
      if((data = (PacketData)cache.get(new StringBuffer(String.valueOf(id)).toString())) != null) {
         this.loadSequence(data.payload);
      }

   }

   /**
    * Reads the payload in this order: a signed byte region count and five unsigned bytes per
    * region; a short group count and, for each group, a byte part count and seven bytes per part;
    * an unsigned byte sequence length and a short per step; one skipped byte; then three tracks,
    * each a byte length followed by that many bytes. A read error is printed and leaves the fields
    * filled only up to that point.
    */
   private void loadSequence(byte[] bytes) {
      try {
         DataInputStream in = new DataInputStream(new ByteArrayInputStream(bytes));
         byte regionCount = in.readByte();
         this.regions = new ShortRect[regionCount];

         for(int r = 0; r < regionCount; ++r) {
            // Each region takes five bytes, so a count of 2 consumes the next 10 bytes.
            this.regions[r] = new ShortRect(in.readUnsignedByte(), in.readUnsignedByte(), in.readUnsignedByte(), in.readUnsignedByte(), in.readUnsignedByte());
         }

         short groupCount = in.readShort();

         for(int g = 0; g < groupCount; ++g) {
            byte partCount = in.readByte();
            Vector names = new Vector();
            Vector slots = new Vector();

            for(int p = 0; p < partCount; ++p) {
               PacketData part;
               (part = new PacketData(in.readShort(), in.readShort(), in.readByte())).flagA = in.readByte();
               part.flagB = in.readByte();
               if(part.flagB == 0) {
                  names.addElement(part);
               } else {
                  slots.addElement(part);
               }
            }

            this.groups.addElement(new ItemList(names, slots));
         }

         short sequenceLength = (short)in.readUnsignedByte();
         this.sequence = new byte[sequenceLength];

         for(int s = 0; s < sequenceLength; ++s) {
            // Each step is read as a short but kept as a byte, so only its low 8 bits survive: 300
            // becomes 44.
            this.sequence[s] = (byte)in.readShort();
         }

         // This byte is read only to move past it.
         in.readByte();

         byte trackLength = in.readByte();
         this.tracks[0] = new byte[trackLength];
         for(int t = 0; t < trackLength; ++t) {
            this.tracks[0][t] = in.readByte();
         }

         trackLength = in.readByte();
         this.tracks[1] = new byte[trackLength];
         for(int t = 0; t < trackLength; ++t) {
            this.tracks[1][t] = in.readByte();
         }

         trackLength = in.readByte();
         // The third track goes to row 3, not row 2.
         this.tracks[3] = new byte[trackLength];
         for(int t = 0; t < trackLength; ++t) {
            this.tracks[3][t] = in.readByte();
         }

      } catch (Exception e) {
         e.printStackTrace();
      }
   }

   /**
    * Draws the names parts of the given group with their origins relative to x and y; a groupIndex
    * past the end draws nothing. Direction 2 or 6 mirrors the whole group about x.
    */
   public final void drawGroupAt(Graphics g, int x, int y, int groupIndex, int direction) {
      if(groupIndex < this.groups.size()) {
         ItemList group = (ItemList)this.groups.elementAt(groupIndex);

         try {
            Vector parts = group.names;

            for(int p = 0; p < parts.size(); ++p) {
               PacketData part = (PacketData)parts.elementAt(p);
               ShortRect region = this.regions[part.kind];
               FrameData frame;
               // A part is skipped while SpriteManager has no image for the narrowed id; a kind
               // outside regions throws and ends the loop through the catch.
               if((frame = SpriteManager.getSpriteEntry((short)this.id)) != null && frame.image != null) {
                  int offsetX = part.originX;
                  int width = region.right;
                  int height = region.bottom;
                  int srcX = region.left;
                  int srcY = region.top;
                  int imageWidth = frame.image.getWidth();
                  int imageHeight = frame.image.getHeight();
                  // Clamps the region to the image: a start past an edge falls back to 0, and a
                  // size that would overrun is cut, e.g. left 50 and width 20 on a 64-wide image
                  // draw 14 columns.
                  if(srcX > imageWidth) {
                     srcX = 0;
                  }

                  if(srcY > imageHeight) {
                     srcY = 0;
                  }

                  if(srcX + width > imageWidth) {
                     width = imageWidth - srcX;
                  }

                  if(srcY + height > imageHeight) {
                     height = imageHeight - srcY;
                  }

                  // transform 2 mirrors the region horizontally
                  int transform = part.flagA == 1?2:0;
                  // directions 2 and 6 flip the part and its offset
                  if(direction == 2 || direction == 6) {
                     if(transform == 2) {
                        transform = 0;
                     } else {
                        transform = 2;
                     }

                     // Mirrors the span about x: an offset of 5 with width 10 covered 5 to 15 and
                     // now covers -15 to -5.
                     offsetX = -(offsetX + width);
                  }

                  // Anchor 0 is treated as top-left in MIDP, so x + offsetX is the region's left
                  // edge.
                  g.drawRegion(frame.image, srcX, srcY, width, height, transform, x + offsetX, y + part.originY, 0);
               }
            }
         } catch (Exception e) {
            e.printStackTrace();
         }
      }
   }

   /**
    * Draws the names parts of the current group at their own origins, with no offset or direction,
    * so the caller must translate g first.
    */
   public final void paint(Graphics g) {
      if(this.frameIndex < this.groups.size()) {
         ItemList group = (ItemList)this.groups.elementAt(this.frameIndex);

         try {
            Vector parts = group.names;

            for(int p = 0; p < parts.size(); ++p) {
               PacketData part = (PacketData)parts.elementAt(p);
               ShortRect region = this.regions[part.kind];
               FrameData frame;
               if((frame = SpriteManager.getSpriteEntry((short)this.id)) != null && frame.image != null) {
                  short offsetX = part.originX;
                  int width = region.right;
                  int height = region.bottom;
                  int srcX = region.left;
                  int srcY = region.top;
                  int imageWidth = frame.image.getWidth();
                  int imageHeight = frame.image.getHeight();
                  if(srcX > imageWidth) {
                     srcX = 0;
                  }

                  if(srcY > imageHeight) {
                     srcY = 0;
                  }

                  if(srcX + width > imageWidth) {
                     width = imageWidth - srcX;
                  }

                  if(srcY + height > imageHeight) {
                     height = imageHeight - srcY;
                  }

                  int transform = part.flagA == 1?2:0;
                  g.drawRegion(frame.image, srcX, srcY, width, height, transform, offsetX, part.originY, 0);
               }
            }
         } catch (Exception e) {
            e.printStackTrace();
         }
      }
   }

   /**
    * Works like paint but draws the slots parts of the current group.
    */
   public final void drawOverlay(Graphics g) {
      if(this.frameIndex < this.groups.size()) {
         ItemList group = (ItemList)this.groups.elementAt(this.frameIndex);

         try {
            Vector parts = group.slots;

            for(int p = 0; p < parts.size(); ++p) {
               PacketData part = (PacketData)parts.elementAt(p);
               ShortRect region = this.regions[part.kind];
               FrameData frame;
               if((frame = SpriteManager.getSpriteEntry((short)this.id)) != null && frame.image != null) {
                  short offsetX = part.originX;
                  int width = region.right;
                  int height = region.bottom;
                  int srcX = region.left;
                  int srcY = region.top;
                  int imageWidth = frame.image.getWidth();
                  int imageHeight = frame.image.getHeight();
                  if(srcX > imageWidth) {
                     srcX = 0;
                  }

                  if(srcY > imageHeight) {
                     srcY = 0;
                  }

                  if(srcX + width > imageWidth) {
                     width = imageWidth - srcX;
                  }

                  if(srcY + height > imageHeight) {
                     height = imageHeight - srcY;
                  }

                  int transform = part.flagA == 1?2:0;
                  g.drawRegion(frame.image, srcX, srcY, width, height, transform, offsetX, part.originY, 0);
               }
            }
         } catch (Exception e) {
            e.printStackTrace();
         }
      }
   }

   /**
    * The slots counterpart of drawGroupAt, with the same direction mirroring about x.
    */
   public final void drawOverlayAt(Graphics g, int x, int y, int groupIndex, int direction) {
      if(groupIndex < this.groups.size()) {
         ItemList group = (ItemList)this.groups.elementAt(groupIndex);

         try {
            Vector parts = group.slots;

            for(int p = 0; p < parts.size(); ++p) {
               PacketData part = (PacketData)parts.elementAt(p);
               ShortRect region = this.regions[part.kind];
               FrameData frame;
               if((frame = SpriteManager.getSpriteEntry((short)this.id)) != null && frame.image != null) {
                  int offsetX = part.originX;
                  int width = region.right;
                  int height = region.bottom;
                  int srcX = region.left;
                  int srcY = region.top;
                  int imageWidth = frame.image.getWidth();
                  int imageHeight = frame.image.getHeight();
                  if(srcX > imageWidth) {
                     srcX = 0;
                  }

                  if(srcY > imageHeight) {
                     srcY = 0;
                  }

                  if(srcX + width > imageWidth) {
                     width = imageWidth - srcX;
                  }

                  if(srcY + height > imageHeight) {
                     height = imageHeight - srcY;
                  }

                  int transform = part.flagA == 1?2:0;
                  // directions 2 and 6 flip the part and its offset
                  if(direction == 2 || direction == 6) {
                     if(transform == 2) {
                        transform = 0;
                     } else {
                        transform = 2;
                     }

                     offsetX = -(offsetX + width);
                  }

                  g.drawRegion(frame.image, srcX, srcY, width, height, transform, x + offsetX, y + part.originY, 0);
               }
            }
         } catch (Exception e) {
            e.printStackTrace();
         }
      }
   }

   /**
    * Draws the names parts of the current group shifted by x and y, without direction mirroring.
    */
   public final void drawGroupOffset(Graphics g, int x, int y) {
      if(this.frameIndex < this.groups.size()) {
         ItemList group = (ItemList)this.groups.elementAt(this.frameIndex);

         try {
            Vector parts = group.names;

            for(int p = 0; p < parts.size(); ++p) {
               PacketData part = (PacketData)parts.elementAt(p);
               ShortRect region = this.regions[part.kind];
               FrameData frame;
               if((frame = SpriteManager.getSpriteEntry((short)this.id)) != null && frame.image != null) {
                  short offsetX = part.originX;
                  int width = region.right;
                  int height = region.bottom;
                  int srcX = region.left;
                  int srcY = region.top;
                  int imageWidth = frame.image.getWidth();
                  int imageHeight = frame.image.getHeight();
                  if(srcX > imageWidth) {
                     srcX = 0;
                  }

                  if(srcY > imageHeight) {
                     srcY = 0;
                  }

                  if(srcX + width > imageWidth) {
                     width = imageWidth - srcX;
                  }

                  if(srcY + height > imageHeight) {
                     height = imageHeight - srcY;
                  }

                  g.drawRegion(frame.image, srcX, srcY, width, height, part.flagA == 1?2:0, x + offsetX, y + part.originY, 0);
               }
            }
         } catch (Exception e) {
            e.printStackTrace();
         }
      }
   }

   /**
    * The slots counterpart of drawGroupOffset.
    */
   public final void drawOverlayOffset(Graphics g, int x, int y) {
      if(this.frameIndex < this.groups.size()) {
         ItemList group = (ItemList)this.groups.elementAt(this.frameIndex);

         try {
            Vector parts = group.slots;

            for(int p = 0; p < parts.size(); ++p) {
               PacketData part = (PacketData)parts.elementAt(p);
               ShortRect region = this.regions[part.kind];
               FrameData frame;
               if((frame = SpriteManager.getSpriteEntry((short)this.id)) != null && frame.image != null) {
                  short offsetX = part.originX;
                  int width = region.right;
                  int height = region.bottom;
                  int srcX = region.left;
                  int srcY = region.top;
                  int imageWidth = frame.image.getWidth();
                  int imageHeight = frame.image.getHeight();
                  if(srcX > imageWidth) {
                     srcX = 0;
                  }

                  if(srcY > imageHeight) {
                     srcY = 0;
                  }

                  if(srcX + width > imageWidth) {
                     width = imageWidth - srcX;
                  }

                  if(srcY + height > imageHeight) {
                     height = imageHeight - srcY;
                  }

                  g.drawRegion(frame.image, srcX, srcY, width, height, part.flagA == 1?2:0, x + offsetX, y + part.originY, 0);
               }
            }
         } catch (Exception e) {
            e.printStackTrace();
         }
      }
   }

   /**
    * Advances one step per call; any exception, such as a null sequence when no payload was
    * loaded, is swallowed.
    */
   public final void update() {
      try {
         switch(this.mode) {
         case 0:
         case 1:
            // Modes 0 and 1 stop after one pass. With 4 steps, calls show steps 1 to 3; the fourth
            // call wraps step to 0 and sets finished, while frameIndex keeps the last group.
            ++this.step;
            if(this.step < this.sequence.length) {
               this.frameIndex = this.sequence[this.step];
            }

            if(this.step >= this.sequence.length) {
               this.step = 0;
               this.finished = true;
            }
            break;
         case 2:
            ++this.step;
            // Mode 2 wraps step after the last index, so with 3 steps it runs 1, 2, 0, 1.
            if(this.step > this.sequence.length - 1) {
               this.step = 0;
            }

            if(this.step < this.sequence.length) {
               this.frameIndex = this.sequence[this.step];
            }

            // finished is set once the deadline has passed, but the animation keeps cycling.
            if(this.deadline - System.currentTimeMillis() < 0L) {
               this.finished = true;
            }
            break;
         case 3:
            ++this.step;
            if(this.step < this.sequence.length) {
               this.frameIndex = this.sequence[this.step];
            }

            // Mode 3 lets step run one past the length before restarting. With 3 steps, call 3
            // shows no new group and call 4 wraps.
            if(this.step > this.sequence.length) {
               if(this.holdTicks > 0) {
                  // With a hold, step keeps climbing on each call until more than holdTicks
                  // seconds have passed since lastTick.
                  if(System.currentTimeMillis() - this.lastTick > this.holdTicks * 1000) {
                     this.step = 0;
                     this.lastTick = System.currentTimeMillis();
                     return;
                  }
               } else {
                  this.step = 0;
               }
            }
         }
      } catch (Exception e) {
      }
   }

   /**
    * Returns 1 to 5 unchanged and 0 for any other value, e.g. 9 gives 0.
    */
   private static int mapIndex(int value) {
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

   public static void clears() {
   }
}
