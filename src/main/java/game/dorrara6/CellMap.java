/*
 * A unit animation that loads an icon image and, while its unit is alive, spawns bursts of homing
 * projectiles on every third frame. The bursts land around each Sprite2 in a target list given
 * through setQueue or clearQueue, or around the unit's parent when that list is empty. Projectiles
 * go into EffectList.backList.
 */
package game.dorrara6;

import g.Static;

import java.util.Vector;

import javax.microedition.lcdui.Image;

public final class CellMap extends UnitAnimation {

   public Image icon;
   private Vector cells = new Vector();
   private static String[] texts;

   static {
      Static.regClass(266);
      cinitclone();
   }

   public CellMap(int kind) {
      // The file must be opened before the image is loaded from it and released afterwards; both
      // names come from the decoded text table.
      ImageLoader.openFile(texts[0]);
      this.icon = ImageLoader.loadImage(texts[1]);
      ImageLoader.releaseCurrent();
   }

   public final void setQueue(Vector cells) {
      // The field keeps the caller's Vector itself, so later changes the caller makes to it show
      // up in the next spawn. clearQueue below does exactly the same.
      this.cells = cells;
   }

   public final void clearQueue(Vector cells) {
      this.cells = cells;
   }

   public final void attachTo(Monster2 monster) {}

   public final void resetState(BattleUnit unit) {
      super.resetState(unit);
      // A unit with zero health neither spawns nor advances its frame counter, so the
      // every-third-frame timing pauses while it is down.
      if(unit.health != 0) {
         UnitAnimation.updateDeath(unit);
         // spawn projectiles every third frame
         if(unit.frameCounter % 3 == 0) {
            int i;
            int j;
            if(this.cells.size() > 0) {
               for(i = 0; i < this.cells.size(); ++i) {
                  // Each target gets six projectiles, each at its position minus 25 plus a random
                  // offset, so two targets give twelve per spawning frame. With counter values 0,
                  // 3, 6 and so on, a spawn happens; values 1 and 2 skip it.
                  Sprite2 cell = (Sprite2)this.cells.elementAt(i);

                  for(j = 0; j < 6; ++j) {
                     HomingProjectile2 projectile = new HomingProjectile2(this, cell.idX - 25 + GameAssets.randomInt(50), cell.idY - 25 + GameAssets.randomInt(50));
                     EffectList.backList.addElement(projectile);
                  }
               }
            } else {
               for(i = 0; i < 6; ++i) {
                  HomingProjectile2 projectile = new HomingProjectile2(this, unit.parent.idX - 25 + GameAssets.randomInt(50), unit.parent.idY - 25 + GameAssets.randomInt(50));
                  EffectList.backList.addElement(projectile);
               }
            }
         }

         unit.frameCounter += 1;
      }
   }

   // each entry is a length char followed by that many chars
   private static void decode(String data, int key, String[] out, int offset) {
      char[] chars = data.toCharArray();
      for(int i = 0; i < chars.length; i++) {
         int mask;
         switch(i % 7) {
            case 0:
               mask = 0x17F4;
               break;
            case 1:
               mask = 0xB5E3;
               break;
            case 2:
               mask = 0x95D2;
               break;
            case 3:
               mask = 0xA29A;
               break;
            case 4:
               mask = 0xAB78;
               break;
            case 5:
               mask = 0xFB6F;
               break;
            default:
               mask = 0x68A5;
               break;
         }
         chars[i] ^= key ^ mask;
      }
      int pos = 0;
      int index = offset;
      while(pos < chars.length) {
         char length = chars[pos];
         pos++;
         out[index] = new String(chars, pos, length).intern();
         pos += length;
         index++;
      }
   }

   public static void cinitclone() {
      texts = new String[2];
      decode("", 23269, texts, 0);
      "".toCharArray()[11] ^= 3442;
      int packed = 0x45057192;
   }

   public static void clears() {}
}
