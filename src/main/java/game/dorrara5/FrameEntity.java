/*
 * Animation behaviour that, on each idle step of a moving actor, advances the actor's step counter
 * and fires bolts at step 9. A volley fires frameCount bolts in a row: after each one the counter
 * is rewound to 8, so step 9 repeats until the volley is done. Each bolt is shifted by the static
 * offset tables and given an entry of frameTable picked by the actor's facing and the bolt number.
 * The static tables are built once by cinitclone, which the class initializer calls.
 */
package game.dorrara5;

import f.Static;

public final class FrameEntity extends AnimationBase {

   private static byte[] offsetsX;
   private static byte[] offsetsY;
   private int index;
   private int phase;
   /**
    * Bolts per volley. It starts at 1 and is replaced by indexMap[index] only when getLayer is
    * called.
    */
   private byte frameCount = 1;
   /**
    * Number of the next bolt in the current volley. It indexes offsetsX, offsetsY and a row of
    * frameTable, and is reset when the counter reaches 16.
    */
   private byte frame;
   public static short[][] frameTable;


   public FrameEntity(int v) {
      this.phase = 0;
   }

   public final void setLayer(int index) {
      this.index = index;
   }

   public final int getLayer() {
      // getLayer has a side effect: it refreshes frameCount from indexMap, which changes how many
      // bolts the next volley fires. The byte cast keeps only the low 8 bits.
      this.frameCount = (byte)indexMap[this.index];
      return indexMap[this.index];
   }

   public final void idleStep(Actor2 g) {
      super.idleStep(g);
      if(g.moveState != 0) {
         // Step 16 starts a new cycle, so the bolt number is rewound before the next volley.
         if(g.frame32 == 16) {
            this.frame = 0;
         }

         animateStep(g);
         // Example with frameCount 3: bolt 0 fires at step 9, frame becomes 1, and the counter is
         // set to 8, which the increment below turns back into 9. Bolts 1 and 2 follow the same
         // way. After bolt 2, frame equals 3, so the counter is left to move on to 10.
         if(g.frame32 == 9) {
            try {
               if(this.phase == 0) {
                  // Each bolt starts at the actor position plus a per-facing offset and a per-bolt
                  // offset. posX3 is split evenly among the bolts, except that 2000000 is passed
                  // on unchanged.
                  GameWorld.addBoltLevel(4, g, g.owner, g.idX + hitFrames[g.facing] + offsetsX[this.frame], g.idY + hitSpeed[g.facing] + offsetsY[this.frame], g.posX3 != 2000000?g.posX3 / this.frameCount:g.posX3, g.cellType, frameTable[g.facing][this.frame]);
                  this.frame = (byte)(this.frame + 1);
                  if(this.frame < this.frameCount) {
                     g.frame32 = 8;
                  }
               } else {
                  FlyingEffect effect = new FlyingEffect(g.idX, g.idY + 30, g.owner, 2, true);
                  if(this.index > 0 && this.index < 7) {
                     effect.visible = false;
                  } else {
                     effect.visible = true;
                  }

                  if(g.posX3 != 0 && g.posX3 != 2000000) {
                     effect.messages[0] = new StringBuffer(stringTable[0]).append(g.posX3).toString();
                  }

                  if(g.cellType != 0 && g.cellType < Messages.labels.length) {
                     effect.messages[1] = Messages.labels[g.cellType];
                  }

                  EffectList.backList.addElement(effect);
               }
            } catch (Exception e) {
               ;
            }
         }

         ++g.frame32;
      }
   }

   public final void onEvent(Enemy event) {}

   // Returns 1..5 unchanged, anything else as 0.
   private static int clampIndex(int value) {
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

   // Unmasks the source by position and splits it into length-prefixed strings.
   private static void decodeStrings(String source, int key, String[] dest, int offset) {
      char[] data = source.toCharArray();
      int i;
      int mask;
      for(i = 0; i < data.length; ++i) {
         switch(i % 7) {
         case 0:
            mask = 7316;
            break;
         case 1:
            mask = 48854;
            break;
         case 2:
            mask = 35454;
            break;
         case 3:
            mask = 30337;
            break;
         case 4:
            mask = 35794;
            break;
         case 5:
            mask = 28649;
            break;
         default:
            mask = 52715;
         }

         data[i] ^= mask ^ key;
      }

      i = 0;
      int slot = offset;

      while(i < data.length) {
         int length = data[i++];
         dest[slot] = (new String(data, i, length)).intern();
         i += length;
         ++slot;
      }

   }

   public static void clears() {
   }

   static {
      Static.regClass(147);

      cinitclone();
   }

   public static void cinitclone() {
      stringTable = new String[1];
      decodeStrings("", 26499, stringTable, 0);
      int mask = 24773 << 16 | 29942;
      // Offsets by bolt number: X gets 20 for bolts 1, 2 and 5 to 8; Y gets 20 for bolts 3 to 8;
      // bolt 0 has no offset.
      byte[] offX = new byte[9];
      offX[1] = 20;
      offX[2] = 20;
      offX[5] = 20;
      offX[6] = 20;
      offX[7] = 20;
      offX[8] = 20;
      offsetsX = offX;
      byte[] offY = new byte[9];
      offY[3] = 20;
      offY[4] = 20;
      offY[5] = 20;
      offY[6] = 20;
      offY[7] = 20;
      offY[8] = 20;
      offsetsY = offY;
      // One row for each facing from 0 to 3, with 12 entries per row, one per bolt number. The
      // chosen entry is the last argument to addBoltLevel.
      short[][] ft = new short[4][];
      ft[0] = new short[]{90, 315, 225, 270, 315, 225, 90, 315, 225, 315, 225, 225};
      ft[1] = new short[]{270, 135, 45, 90, 135, 45, 270, 135, 45, 135, 45, 45};
      ft[2] = new short[]{180, 45, 315, 180, 45, 315, 180, 45, 315, 45, 315, 315};
      ft[3] = new short[]{0, 135, 225, 0, 135, 225, 0, 135, 225, 135, 225, 225};
      frameTable = ft;
   }

   private static String[] stringTable;
}
