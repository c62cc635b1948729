/*
 * Plays a sprite animation whose layout comes from a binary blob in the shared static cache,
 * looked up by the decimal string of the id. Each constructor runs load, which fills parts with
 * source rectangles, sequences with one EffectFrame per animation frame (its pieces split into two
 * lists by flagB) and frameIndices with the playback order. advance moves frameStep through
 * frameIndices and copies the chosen entry into currentFrame according to playMode. The draw
 * methods read currentFrame or an explicit index and copy each piece's rectangle from the
 * SpriteCache image for imageId. The cache must be filled before construction, since load runs
 * only when an entry is found.
 */
package j.dorrara;

import j.Static;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class Effect2 {
   /**
    * Holds one EffectFrame per sequence read by load, in file order; draw methods index it
    * directly and skip any index at or past its size.
    */
   public Vector sequences = new Vector();
   /**
    * Source rectangles in the image, indexed by a piece's kind; the draw code uses left and top as
    * the origin and right and bottom as width and height.
    */
   private ShortRectangle[] parts;
   /**
    * Constructors give each of the four tables a one-byte placeholder so none is null; load
    * replaces tables 0, 1 and 3 and leaves table 2 as that placeholder.
    */
   private byte[][] tables;
   /**
    * Playback order, where each entry is an index into sequences; stays null if no cache entry was
    * found.
    */
   private byte[] frameIndices;
   /**
    * The sequence drawn by the methods that use the current frame. It starts at 0, so before any
    * advance the frame shown is sequence 0 rather than frameIndices[0].
    */
   private byte currentFrame;
   /**
    * Position within frameIndices; only advance moves it.
    */
   private byte frameStep;
   /**
    * Set by advance when a play-once run ends or endTime has passed; advance never clears it.
    */
   public boolean finished;
   /**
    * Seconds to wait between repeats in play mode 3; 0 restarts at once.
    */
   private byte loopDelay;
   public int imageId;
   public long timeOffset;
   public boolean looping;
   /**
    * 0 or 1 plays once, 2 loops until endTime, 3 repeats forever; the one-argument constructor
    * leaves it at 0.
    */
   private byte playMode;
   /**
    * Holds EffectPart objects keyed by id string, whose payload is the blob load parses; shared by
    * all instances.
    */
   public static Hashtable cache;
   public byte priority;
   /**
    * Time of the last delayed restart in play mode 3; it starts at 0, so the first delayed restart
    * is never held back.
    */
   private long lastTick;
   /**
    * An absolute time in milliseconds, compared with System.currentTimeMillis in play mode 2; -1
    * and 0 instead select modes 3 and 1.
    */
   public long endTime;

   static {
      Static.regClass(283);
      cinitclone();
   }

   /**
    * Replacing the table discards every cached blob, so effects built afterwards load nothing
    * until the cache is filled again.
    */
   public static void cinitclone() {
      cache = new Hashtable();
   }

   /**
    * Only this constructor stores priority and looping, and flag, flag2 and extra are not used.
    * imageId is narrowed to a short, so an id of 70000 becomes 4464, while the cache lookup still
    * uses the full string "70000".
    */
   public Effect2(int id, long end, boolean flag, boolean looping, boolean flag2, int extra, byte priority) {
      this.tables = new byte[4][];
      this.tables[0] = new byte[1];
      this.tables[1] = new byte[1];
      this.tables[2] = new byte[1];
      this.tables[3] = new byte[1];
      this.imageId = 0;
      this.playMode = 0;
      this.endTime = end;
      this.imageId = (short) id;
      this.priority = priority;
      // -1: repeat with a pause, 0: play once, otherwise loop until endTime
      if (end == -1L) {
         this.playMode = 3;
      } else if (end == 0L) {
         this.playMode = 1;
      } else {
         this.playMode = 2;
      }

      this.looping = looping;
      EffectPart data;
      // The key is the decimal form of id, so id 12 looks up "12". With no entry, sequences stays
      // empty and frameIndices null, and the draw methods then draw nothing.
      if ((data = (EffectPart)cache.get(new StringBuffer(String.valueOf(id)).toString())) != null) {
         this.load(data.payload);
      }
   }

   /**
    * Works like the full constructor but leaves priority at 0 and looping false.
    */
   public Effect2(int id, long end) {
      this.tables = new byte[4][];
      this.tables[0] = new byte[1];
      this.tables[1] = new byte[1];
      this.tables[2] = new byte[1];
      this.tables[3] = new byte[1];
      this.imageId = 0;
      this.playMode = 0;
      this.endTime = end;
      this.imageId = (short) id;
      if (end == -1L) {
         this.playMode = 3;
      } else if (end == 0L) {
         this.playMode = 1;
      } else {
         this.playMode = 2;
      }

      EffectPart data;
      if ((data = (EffectPart)cache.get(new StringBuffer(String.valueOf(id)).toString())) != null) {
         this.load(data.payload);
      }
   }

   public final void setLoopDelay(byte loopDelay) {
      this.loopDelay = loopDelay;
   }

   /**
    * Leaves endTime and playMode at 0, so advance treats the effect as play-once; imageId keeps
    * the full int here, though the draw methods narrow it to a short.
    */
   public Effect2(int id) {
      this.tables = new byte[4][];
      this.tables[0] = new byte[1];
      this.tables[1] = new byte[1];
      this.tables[2] = new byte[1];
      this.tables[3] = new byte[1];
      this.imageId = 0;
      this.playMode = 0;
      this.imageId = id;
      EffectPart data;
      if ((data = (EffectPart)cache.get(new StringBuffer(String.valueOf(id)).toString())) != null) {
         this.load(data.payload);
      }
   }

   /**
    * Reads in order: a signed part count with five unsigned bytes per part; a short sequence
    * count, then for each sequence a signed piece count and, per piece, two shorts, a byte, flagA
    * and flagB; an unsigned frame count with one short per frame; one ignored byte; and three
    * length-prefixed byte tables. A read error is printed and stops parsing, leaving whatever was
    * read so far in place.
    */
   private void load(byte[] data) {
      try {
         DataInputStream in = new DataInputStream(new ByteArrayInputStream(data));
         byte partCount = in.readByte();
         // The part count is a signed byte, so at most 127 parts can be described; a byte of 128
         // or more reads as negative and ends parsing through the catch.
         this.parts = new ShortRectangle[partCount];

         for(int i = 0; i < partCount; ++i) {
            this.parts[i] = new ShortRectangle(in.readUnsignedByte(), in.readUnsignedByte(), in.readUnsignedByte(), in.readUnsignedByte(), in.readUnsignedByte());
         }

         short sequenceCount = in.readShort();

         for(int i = 0; i < sequenceCount; ++i) {
            byte pieceCount = in.readByte();
            Vector layer0 = new Vector();
            Vector layer1 = new Vector();

            EffectPart piece;
            for(int j = 0; j < pieceCount; ++j) {
               (piece = new EffectPart(in.readShort(), in.readShort(), in.readByte())).flagA = in.readByte();
               piece.flagB = in.readByte();
               // flagB 0 sends the piece to the first list given to the EffectFrame and any other
               // value to the second; the draw methods reach the two lists through extras and
               // originals.
               if (piece.flagB == 0) {
                  layer0.addElement(piece);
               } else {
                  layer1.addElement(piece);
               }
            }

            this.sequences.addElement(new EffectFrame(layer0, layer1));
         }

         short frameCount;
         // The frame count is read unsigned, so up to 255 entries.
         this.frameIndices = new byte[frameCount = (short)in.readUnsignedByte()];

         for(int i = 0; i < frameCount; ++i) {
            // Only the low byte of each short is kept: 0x0105 becomes 5, and 200 becomes -56.
            this.frameIndices[i] = (byte)in.readShort();
         }

         // this byte is not used
         in.readByte();
         byte length = in.readByte();
         // Table 2 is never read from the stream and keeps its placeholder.
         this.tables[0] = new byte[length];

         for(int i = 0; i < length; ++i) {
            this.tables[0][i] = in.readByte();
         }

         length = in.readByte();
         this.tables[1] = new byte[length];

         for(int i = 0; i < length; ++i) {
            this.tables[1][i] = in.readByte();
         }

         length = in.readByte();
         this.tables[3] = new byte[length];

         for(int i = 0; i < length; ++i) {
            this.tables[3][i] = in.readByte();
         }
      } catch (Exception e) {
         e.printStackTrace();
      }

   }

   /**
    * Draws the pieces in the extras list of sequence frameIndex at the given offset, mirrored when
    * xFlip is 2 or 6; each source rectangle is first pulled back inside the image.
    */
   public final void drawFrame(Graphics g, int xOffset, int yOffset, int frameIndex, int xFlip) {
      EffectFrame frame;
      if (frameIndex < this.sequences.size()) {
         frame = (EffectFrame)this.sequences.elementAt(frameIndex);

         try {
            Vector pieces = frame.extras;

            for(int k = 0; k < pieces.size(); ++k) {
               EffectPart piece = (EffectPart)pieces.elementAt(k);
               ShortRectangle rect = this.parts[piece.kind];
               SpriteEntry entry;
               // The sprite is looked up again for every piece; if it is missing or has no image
               // yet, that piece is skipped.
               if ((entry = SpriteCache.getEntry((short)this.imageId)) != null && entry.image != null) {
                  int x = piece.x;
                  int width = rect.right;
                  int height = rect.bottom;
                  int srcX = rect.left;
                  int srcY = rect.top;
                  int imageWidth = entry.image.getWidth();
                  int imageHeight = entry.image.getHeight();
                  int transform;
                  // An origin past the image edge is reset to 0, then width and height are cut to
                  // what fits: on a 64-pixel-wide image, left 50 and width 20 give width 14.
                  if (srcX > imageWidth) {
                     srcX = 0;
                  }

                  if (srcY > imageHeight) {
                     srcY = 0;
                  }

                  if (srcX + width > imageWidth) {
                     width = imageWidth - srcX;
                  }

                  if (srcY + height > imageHeight) {
                     height = imageHeight - srcY;
                  }

                  // flagA 1 selects transform 2, the MIDP horizontal mirror; any other value draws
                  // the region unchanged.
                  if (piece.flagA == 1) {
                     transform = 2;
                  } else {
                     transform = 0;
                  }

                  // directions 2 and 6 draw the frame mirrored
                  if (xFlip == 2 || xFlip == 6) {
                     // Mirroring toggles the piece's own flip, so an already flipped piece is
                     // drawn straight.
                     if (transform == 2) {
                        transform = 0;
                     } else {
                        transform = 2;
                     }

                     // Reflects the piece about the offset: x 5 with width 10 becomes -15, so it
                     // covers -15 to -5 instead of 5 to 15.
                     x = -(x + width);
                  }

                  // MIDP treats anchor 0 as top-left.
                  g.drawRegion(entry.image, srcX, srcY, width, height, transform, xOffset + x, yOffset + piece.y, 0);
               }
            }
         } catch (Exception e) {
            e.printStackTrace();
         }
      }

   }

   /**
    * Draws the extras list of currentFrame at the pieces' own coordinates, with no offset and no
    * direction mirroring; only flagA flips a piece.
    */
   public final void drawCurrent(Graphics g) {
      EffectFrame frame;
      if (this.currentFrame < this.sequences.size()) {
         frame = (EffectFrame)this.sequences.elementAt(this.currentFrame);

         try {
            Vector pieces = frame.extras;

            for(int k = 0; k < pieces.size(); ++k) {
               EffectPart piece = (EffectPart)pieces.elementAt(k);
               ShortRectangle rect = this.parts[piece.kind];
               SpriteEntry entry;
               if ((entry = SpriteCache.getEntry((short)this.imageId)) != null && entry.image != null) {
                  short x = piece.x;
                  int width = rect.right;
                  int height = rect.bottom;
                  int srcX = rect.left;
                  int srcY = rect.top;
                  int imageWidth = entry.image.getWidth();
                  int imageHeight = entry.image.getHeight();
                  int transform;
                  if (srcX > imageWidth) {
                     srcX = 0;
                  }

                  if (srcY > imageHeight) {
                     srcY = 0;
                  }

                  if (srcX + width > imageWidth) {
                     width = imageWidth - srcX;
                  }

                  if (srcY + height > imageHeight) {
                     height = imageHeight - srcY;
                  }

                  if (piece.flagA == 1) {
                     transform = 2;
                  } else {
                     transform = 0;
                  }

                  g.drawRegion(entry.image, srcX, srcY, width, height, transform, x, piece.y, 0);
               }
            }
         } catch (Exception e) {
            e.printStackTrace();
         }
      }

   }

   /**
    * Same as drawCurrent but walks the originals list, so calling both covers both lists that load
    * filled.
    */
   public final void drawCurrentOverlay(Graphics g) {
      EffectFrame frame;
      if (this.currentFrame < this.sequences.size()) {
         frame = (EffectFrame)this.sequences.elementAt(this.currentFrame);

         try {
            Vector pieces = frame.originals;

            for(int k = 0; k < pieces.size(); ++k) {
               EffectPart piece = (EffectPart)pieces.elementAt(k);
               ShortRectangle rect = this.parts[piece.kind];
               SpriteEntry entry;
               if ((entry = SpriteCache.getEntry((short)this.imageId)) != null && entry.image != null) {
                  short x = piece.x;
                  int width = rect.right;
                  int height = rect.bottom;
                  int srcX = rect.left;
                  int srcY = rect.top;
                  int imageWidth = entry.image.getWidth();
                  int imageHeight = entry.image.getHeight();
                  int transform;
                  if (srcX > imageWidth) {
                     srcX = 0;
                  }

                  if (srcY > imageHeight) {
                     srcY = 0;
                  }

                  if (srcX + width > imageWidth) {
                     width = imageWidth - srcX;
                  }

                  if (srcY + height > imageHeight) {
                     height = imageHeight - srcY;
                  }

                  if (piece.flagA == 1) {
                     transform = 2;
                  } else {
                     transform = 0;
                  }

                  g.drawRegion(entry.image, srcX, srcY, width, height, transform, x, piece.y, 0);
               }
            }
         } catch (Exception e) {
            e.printStackTrace();
         }
      }

   }

   /**
    * Counterpart of drawFrame for the originals list, with the same offset, clipping and mirroring
    * rules.
    */
   public final void drawFrameOverlay(Graphics g, int xOffset, int yOffset, int frameIndex, int xFlip) {
      EffectFrame frame;
      if (frameIndex < this.sequences.size()) {
         frame = (EffectFrame)this.sequences.elementAt(frameIndex);

         try {
            Vector pieces = frame.originals;

            for(int k = 0; k < pieces.size(); ++k) {
               EffectPart piece = (EffectPart)pieces.elementAt(k);
               ShortRectangle rect = this.parts[piece.kind];
               SpriteEntry entry;
               if ((entry = SpriteCache.getEntry((short)this.imageId)) != null && entry.image != null) {
                  int x = piece.x;
                  int width = rect.right;
                  int height = rect.bottom;
                  int srcX = rect.left;
                  int srcY = rect.top;
                  int imageWidth = entry.image.getWidth();
                  int imageHeight = entry.image.getHeight();
                  int transform;
                  if (srcX > imageWidth) {
                     srcX = 0;
                  }

                  if (srcY > imageHeight) {
                     srcY = 0;
                  }

                  if (srcX + width > imageWidth) {
                     width = imageWidth - srcX;
                  }

                  if (srcY + height > imageHeight) {
                     height = imageHeight - srcY;
                  }

                  if (piece.flagA == 1) {
                     transform = 2;
                  } else {
                     transform = 0;
                  }

                  // directions 2 and 6 draw the frame mirrored
                  if (xFlip == 2 || xFlip == 6) {
                     if (transform == 2) {
                        transform = 0;
                     } else {
                        transform = 2;
                     }

                     x = -(x + width);
                  }

                  g.drawRegion(entry.image, srcX, srcY, width, height, transform, xOffset + x, yOffset + piece.y, 0);
               }
            }
         } catch (Exception e) {
            e.printStackTrace();
         }
      }

   }

   /**
    * Draws the extras list of currentFrame shifted by x and y, without direction mirroring.
    */
   public final void drawCurrentAt(Graphics g, int x, int y) {
      EffectFrame frame;
      if (this.currentFrame < this.sequences.size()) {
         frame = (EffectFrame)this.sequences.elementAt(this.currentFrame);

         ShortRectangle rect;
         SpriteEntry entry;
         int pieceX;
         int width;
         int height;
         int srcX;
         int srcY;
         int imageWidth;
         int imageHeight;
         int transform;
         try {
            Vector pieces = frame.extras;

            for(int k = 0; k < pieces.size(); ++k) {
               EffectPart piece = (EffectPart)pieces.elementAt(k);
               rect = this.parts[piece.kind];
               if ((entry = SpriteCache.getEntry((short)this.imageId)) != null && entry.image != null) {
                  pieceX = piece.x;
                  width = rect.right;
                  height = rect.bottom;
                  srcX = rect.left;
                  srcY = rect.top;
                  imageWidth = entry.image.getWidth();
                  imageHeight = entry.image.getHeight();
                  if (srcX > imageWidth) {
                     srcX = 0;
                  }

                  if (srcY > imageHeight) {
                     srcY = 0;
                  }

                  if (srcX + width > imageWidth) {
                     width = imageWidth - srcX;
                  }

                  if (srcY + height > imageHeight) {
                     height = imageHeight - srcY;
                  }

                  if (piece.flagA == 1) {
                     transform = 2;
                  } else {
                     transform = 0;
                  }

                  g.drawRegion(entry.image, srcX, srcY, width, height, transform, x + pieceX, y + piece.y, 0);
               }
            }

         } catch (Exception e) {
            e.printStackTrace();
         }

      }

   }

   /**
    * Counterpart of drawCurrentAt for the originals list.
    */
   public final void drawCurrentOverlayAt(Graphics g, int x, int y) {
      EffectFrame frame;
      if (this.currentFrame < this.sequences.size()) {
         frame = (EffectFrame)this.sequences.elementAt(this.currentFrame);

         ShortRectangle rect;
         SpriteEntry entry;
         int pieceX;
         int width;
         int height;
         int srcX;
         int srcY;
         int imageWidth;
         int imageHeight;
         int transform;
         try {
            Vector pieces = frame.originals;

            for(int k = 0; k < pieces.size(); ++k) {
               EffectPart piece = (EffectPart)pieces.elementAt(k);
               rect = this.parts[piece.kind];
               if ((entry = SpriteCache.getEntry((short)this.imageId)) != null && entry.image != null) {
                  pieceX = piece.x;
                  width = rect.right;
                  height = rect.bottom;
                  srcX = rect.left;
                  srcY = rect.top;
                  imageWidth = entry.image.getWidth();
                  imageHeight = entry.image.getHeight();
                  if (srcX > imageWidth) {
                     srcX = 0;
                  }

                  if (srcY > imageHeight) {
                     srcY = 0;
                  }

                  if (srcX + width > imageWidth) {
                     width = imageWidth - srcX;
                  }

                  if (srcY + height > imageHeight) {
                     height = imageHeight - srcY;
                  }

                  if (piece.flagA == 1) {
                     transform = 2;
                  } else {
                     transform = 0;
                  }

                  g.drawRegion(entry.image, srcX, srcY, width, height, transform, x + pieceX, y + piece.y, 0);
               }
            }

         } catch (Exception e) {
            e.printStackTrace();
         }

      }

   }

   /**
    * Moves one step per call, so the caller sets the pace. Any exception, such as a null
    * frameIndices when nothing was loaded, is swallowed, and the effect then never becomes
    * finished.
    */
   public final void advance() {
      try {
         switch(this.playMode) {
         // With three indices, calls one and two show frameIndices[1] and [2]; the third call
         // resets frameStep to 0 and sets finished, leaving the last frame on screen.
         case 0:
         case 1:
            ++this.frameStep;
            if (this.frameStep < this.frameIndices.length) {
               this.currentFrame = this.frameIndices[this.frameStep];
            }

            if (this.frameStep >= this.frameIndices.length) {
               this.frameStep = 0;
               this.finished = true;
               return;
            }
            break;
         // frameStep wraps to 0 after the last index and so shows frameIndices[0]; finished is set
         // on the first call after endTime, after the frame has already moved.
         case 2:
            ++this.frameStep;
            if (this.frameStep > this.frameIndices.length - 1) {
               this.frameStep = 0;
            }

            if (this.frameStep < this.frameIndices.length) {
               this.currentFrame = this.frameIndices[this.frameStep];
            }

            if (this.endTime - System.currentTimeMillis() < 0L) {
               this.finished = true;
               return;
            }
            break;
         // frameStep runs past the end without changing the frame. With three indices,
         // frameIndices[2] stays on screen through calls two, three and four, the fourth call
         // resets frameStep to 0, and the next call shows frameIndices[1].
         case 3:
            ++this.frameStep;
            if (this.frameStep < this.frameIndices.length) {
               this.currentFrame = this.frameIndices[this.frameStep];
            }

            if (this.frameStep > this.frameIndices.length) {
               // The byte delay is multiplied by 1000 in int arithmetic, so a delay of 3 waits
               // until more than 3000 ms have passed since the last restart.
               if (this.loopDelay > 0) {
                  // wait loopDelay seconds before starting over
                  if (System.currentTimeMillis() - this.lastTick > this.loopDelay * 1000) {
                     this.frameStep = 0;
                     // Until then frameStep keeps growing on each call; storing the restart time
                     // makes the next wait count from here.
                     this.lastTick = System.currentTimeMillis();
                  }
               } else {
                  this.frameStep = 0;
               }
            }
         }
      } catch (Exception e) {
         ;
      }

   }

   /**
    * Returns 1 to 5 unchanged and 0 for anything else.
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
