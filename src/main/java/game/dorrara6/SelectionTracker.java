/*
 * Animation that gathers a set of units and then steps a BattleUnit through a sequence counted in
 * frames. setQueue and clearQueue both rebuild the selection by looking up each given unit's id in
 * Game.display. Each resetState call sets the unit's facing and def values from its frameCounter,
 * spawns effects on some frames, and advances the counter by one. On frame 9 it draws a trail from
 * the selected units to the anchor point and labels the members that are not visible. On frame 16
 * it restarts the cycle.
 */
package game.dorrara6;

import g.Static;

import java.util.Vector;

public final class SelectionTracker extends AnimationBase {

   /**
    * Holds the units returned by Game.display.findUnit, not the entries passed in, so later
    * position reads use the display's objects.
    */
   private Vector selected = new Vector();
   /**
    * The unit's position on its most recent even frame outside 10 to 16, for example frame 8
    * before frame 9; the trail ends 40 pixels above it.
    */
   private int anchorX;
   private int anchorY;
   /**
    * Only compared with 4; mode 4 passes true as the third argument to setPath.
    */
   private int mode;
   private PathTrail group;
   private static String[] strings;

   static {
      Static.regClass(168);
      cinitclone();
   }


   public SelectionTracker(int mode) {
      this.mode = mode;
   }

   public final void setQueue(Vector units) {
      this.refreshSelection(units);
   }

   public final void clearQueue(Vector units) {
      this.refreshSelection(units);
   }

   private void refreshSelection(Vector units) {
      this.selected.removeAllElements();

      for(int i = 0; i < units.size(); ++i) {
         Sprite2 entry = (Sprite)units.elementAt(i);
         Sprite2 found;
         // Entries whose id is not found on the display are dropped without error, so the
         // selection can be shorter than the input list.
         if((found = Game.display.findUnit(entry.id)) != null) {
            this.selected.addElement(found);
         }
      }

   }

   public final void resetState(BattleUnit unit) {
      unit.facing = (byte)4;
      // Frame 16 ends a cycle by zeroing the counters and def. The increment at the end then
      // leaves frameCounter at 1, so frame 0's branch runs only on the first cycle. Other frames
      // pick facing and def as follows: 14 or 15 gives 5 and 7; 12 or 13 gives 5 and 6; 10 or 11
      // gives 4 and 5; any other frame gives 4 and 4.
      if(unit.frameCounter == 16) {
         unit.waitTimer = (byte)0;
         unit.frameCounter = (short)0;
         unit.def = (short)0;
      } else if(unit.frameCounter >= 14 && unit.frameCounter < 16) {
         unit.facing = (byte)5;
         unit.def = (short)7;
      } else if(unit.frameCounter != 13 && unit.frameCounter != 12) {
         if(unit.frameCounter != 11 && unit.frameCounter != 10) {
            // On even frames in the default range, such as 0, 2, 4, 6 and 8, the unit's position
            // becomes the anchor and a type 3 effect is queued 40 pixels above it, the same point
            // the trail aims at.
            if(unit.frameCounter % 2 == 0) {
               this.anchorX = unit.idX;
               this.anchorY = unit.idY;
               EffectList.addToBack(unit.idX, unit.idY - 40, 3);
            }

            unit.facing = (byte)4;
            unit.def = (short)4;
         } else {
            unit.facing = (byte)4;
            unit.def = (short)5;
         }
      } else {
         unit.facing = (byte)5;
         unit.def = (short)6;
      }

      // Frame 9 passes only once per cycle. The trail object is created on first use, then reset
      // and refilled with each selected unit's current position on every cycle.
      if(unit.frameCounter == 9) {
         SelectionTracker tracker = this;
         if(this.group == null) {
            tracker.group = new PathTrail();
         }

         tracker.group.reset();

         for(int i = 0; i < tracker.selected.size(); ++i) {
            Sprite2 member = (Sprite2)tracker.selected.elementAt(i);
            tracker.group.nodes.addElement(new SpriteData(member.idX, member.idY));
         }

         // With an empty selection no path is set and nothing is added to the effect list.
         if(tracker.group.nodes.size() > 0) {
            tracker.group.setPath(tracker.group.nodes, new SpriteData(tracker.anchorX, tracker.anchorY - 40), tracker.mode == 4);
            EffectList.backList.addElement(tracker.group);
         }

         for(int i = 0; i < this.selected.size(); ++i) {
            try {
               // Only members that are not visible get labels and a bounce; visible ones are left
               // alone.
               if(!((Sprite2)this.selected.elementAt(i)).isVisible()) {
                  Sprite target = (Sprite)this.selected.elementAt(i);
                  // A frameTime of 0 or 2000000 shows no number. Any other value is shown after
                  // the first decoded string, 15 pixels above the target.
                  if(unit.frameTime != 0 && unit.frameTime != 2000000) {
                     Game.display.addLabel((new StringBuffer(strings[0])).append(unit.frameTime).toString(), 0, target.idX, target.idY - 15, 1, -2);
                  }

                  // moveSpeed3 indexes MessageBox.messages, so 0 and values past the end of the
                  // array show no message.
                  if(unit.moveSpeed3 != 0 && unit.moveSpeed3 < MessageBox.messages.length) {
                     Game.display.addLabel(MessageBox.messages[unit.moveSpeed3], 0, target.idX, target.idY - 15, 2, -2);
                  }

                  target.resetBounce();
               }
            } catch (Exception e) {
               e.printStackTrace();
            }
         }
      }

      unit.frameCounter += 1;
   }

   public final void attachTo(Monster2 monster) {}

   private static int pickXorKey(int sel) {
      switch(sel) {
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

   // Unmasks the blob and splits it into length-prefixed strings, stored from the given offset on.
   private static void decodeStrings(String encoded, int key, String[] out, int offset) {
      char[] chars = encoded.toCharArray();

      // Uses the same per-position scheme as the other decoders, with its own seven masks; the
      // result is split into length-prefixed strings starting at out[offset].
      for(int i = 0; i < chars.length; ++i) {
         int mask;
         switch(i % 7) {
         case 0:
            mask = 39939;
            break;
         case 1:
            mask = 17810;
            break;
         case 2:
            mask = 29139;
            break;
         case 3:
            mask = 63428;
            break;
         case 4:
            mask = 9491;
            break;
         case 5:
            mask = 45748;
            break;
         default:
            mask = 43783;
         }

         chars[i] ^= key ^ mask;
      }

      int pos = 0;
      int index = offset;

      while(pos < chars.length) {
         char length = chars[pos];
         ++pos;
         out[index] = (new String(chars, pos, length)).intern();
         pos += length;
         ++index;
      }

   }

   public static void cinitclone() {
      strings = new String[1];
      decodeStrings("", 48044, strings, 0);
      "".toCharArray()[5] ^= 28077;
      int seed = 14628 << 16 | 25188;
   }

   public static void clears() {}

}
