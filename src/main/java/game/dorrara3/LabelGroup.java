/*
 * Moves twelve markers from a shared origin toward their own targets, trailing effects as they go,
 * then settles a group of actors. Each update halves every marker's remaining gap. A marker that
 * arrives becomes visible, emits a burst and is dropped. When none are left, finished is set and
 * each actor gets its velocity reset and a floating text.
 */
package game.dorrara3;

import d.Static;

import java.util.Vector;

public final class LabelGroup extends AnimatedSprite4 {
    /**
     * Markers still in flight; the group finishes once this is empty.
     */
    private Vector labels = new Vector();
    /**
     * Kept by reference as passed in and read only after the last marker arrives.
     */
    private Vector actors;
    private int[] stepOffsets;

    static {
        Static.regClass(65);
        cinitclone();
    }

    public LabelGroup(int originX, int originY, Vector actors) {
      super();
      // One PositionInfo is built per offset (0 to 330 in steps of 30), all starting at the
      // origin.
      this.stepOffsets = new int[]{0, 30, 60, 90, 120, 150, 180, 210, 240, 270, 300, 330};
      this.labels = new Vector();
      this.actors = new Vector();
      this.actors = actors;

      for(int index = 0; index < this.stepOffsets.length; ++index) {
         this.labels.addElement(new PositionInfo(this, originX, originY, this.stepOffsets[index]));
      }

   }

   @Override
    public  final void update() {
      for(int i = 0; i < this.labels.size(); ++i) {
         PositionInfo label;
         if ((label = (PositionInfo)this.labels.elementAt(i)) != null) {
            // move halfway towards the target each frame, snapping when close
            if (label.originX != label.x) {
               // The shift halves the gap, e.g. originX 0 toward x 10 gives 5, 7, 8, 9, then a gap
               // of 1 halves to 0 and snaps to 10.
               if (label.x - label.originX >> 1 == 0) {
                  label.originX = label.x;
               } else {
                  label.originX += label.x - label.originX >> 1;
               }
            }

            if (label.originY != label.y) {
               if (label.y - label.originY >> 1 == 0) {
                  label.originY = label.y;
               } else {
                  label.originY += label.y - label.originY >> 1;
               }
            }

            // Visibility is set only on the frame both axes reach the target, so each marker emits
            // one burst of five effects and is then removed.
            if (label.originX == label.x && label.originY == label.y) {
               label.visible = true;
            }

            if (label.visible) {
               for(int burst = 0; burst < 5; ++burst) {
                  EffectList.addBack(label.originX + GameAssets.nextRandom(10) - 5, label.originY + GameAssets.nextRandom(10) - 10, 28);
               }
            } else {
               EffectList.addBack(label.originX, label.originY, 15);
               EffectList.addBack(label.originX, label.originY, 49);
            }

            if (label.visible) {
               this.labels.removeElement(label);
            }
         }
      }

      if (this.labels.size() == 0) {
         this.finished = true;

         for(int i = 0; i < this.actors.size(); ++i) {
            MovingSprite actor;
            if ((actor = (MovingSprite)this.actors.elementAt(i)) != null) {
               // The count is read before resetVelocity, and the text sits 15 pixels above the
               // sprite's bottom edge; a count of zero or less shows strings[1] instead.
               int pending = actor.pendingCount;
               actor.resetVelocity();
               if (pending > 0) {
                  Game2.display.showFloatingText((new StringBuffer(strings[0])).append(pending).toString(), 0, actor.idX, actor.idY + actor.spriteHeight - 15, 1, -2);
               } else {
                  Game2.display.showFloatingText(strings[1], 0, actor.idX, actor.idY + actor.spriteHeight - 15, 1, -2);
               }
            }
         }

      }
   }

   /**
    * Returns 1 through 5 unchanged and 0 for anything else, e.g. 7 gives 0.
    */
   private static int getLayoutCode(int code) {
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
    * Each char is XORed with key ^ a mask picked by index % 7, and the result is split into
    * entries written into out from start; out must have room for each entry.
    */
   private static void decodeStrings(String encoded, int key, String[] out, int start) {
      char[] chars = encoded.toCharArray();

      for(int index = 0; index < chars.length; ++index) {
         int mask;
         switch(index % 7) {
         case 0:
            mask = 34222;
            break;
         case 1:
            mask = 20253;
            break;
         case 2:
            mask = 1713;
            break;
         case 3:
            mask = 2404;
            break;
         case 4:
            mask = 40189;
            break;
         case 5:
            mask = 6824;
            break;
         default:
            mask = 8102;
         }

         chars[index] ^= key ^ mask;
      }

      // each entry is stored as its length followed by its characters
      int pos = 0;
      int slot = start;

      while(pos < chars.length) {
         int length = chars[pos++];
         out[slot] = new String(chars, pos, length);
         out[slot] = out[slot].intern();
         pos += length;
         ++slot;
      }

   }

   public static void cinitclone() {
      strings = new String[2];
      decodeStrings("", 22086, strings, 0);
      "".toCharArray()[11] ^= 20941;
      int mask = 28313 << 16 | 18162;
   }

   public static void clears() {
   }

   private static String[] strings;

}
