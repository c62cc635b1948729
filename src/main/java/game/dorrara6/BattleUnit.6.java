/*
 * A battle unit sprite that carries combat stats, a list of items, attached visual effects, and
 * static tables shared by all units. Item-based methods look up each item's template and sort it
 * by template width, treating widths 3 to 7 as one group and all other widths as the other. reset
 * rebuilds display and animation state and then runs spawnEffects, which adds or removes items
 * against the static configBytes table. applyAttribute matches labels against entries 4 to 7 of
 * stringTable, which decodeStrings fills.
 */
package game.dorrara6;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public class BattleUnit extends Sprite {
   public static Vector animations;
   public static Vector activeQueue;
   public static byte[][] animTable;

   private byte kind;
   public String displayName;
   private byte variant;
   public byte frame1Index;
   public short targetX;
   public short linkId;
   public short flashing;
   public short damageMin;
   public short damageMax;
   public byte index;
   public Vector enemyList;
   // -1 marks an unset value
   public short overlayIndex = (short) -1;
   private short frameSet = (short) -1;
   private short frameCounter2 = (short) -1;
   private short pageIndex = (short) -1;
   private short pageCount = (short) -1;
   private short[] effectIds;
   private byte[] animationData;
   private short animState = (short) -1;
   public short lifeTime = (short) -1;
   public short overlayFxId = (short) -1;
   /**
    * setStatsAndQueues replaces this array outright when called with which equal to 0.
    */
   public int[] rewardIds = new int[BattleUnit.mode];
   public long lastUpdateTime;
   public int health;
   public byte[] effectKinds;
   public short[] collisionMap;
   public static byte[] frameTable;
   public byte facing;
   private byte paletteIndex;
   public static byte[] configBytes;
   /**
    * Filled by decodeStrings; applyAttribute reads entries 4 to 7 as attribute labels.
    */
   private static String[] stringTable;

   /**
    * which picks one action: 0 stores the ids and time, 1 clears the old shared animation vector
    * and then swaps in the new one, and 2 does the same for the active queue. Any other value does
    * nothing. Code still holding the old vector sees it empty.
    */
   public final void setStatsAndQueues(long updateTime, int[] ids, Vector animationList, Vector queueList, int which) {
      if (which == 0) {
         this.rewardIds = ids;
         this.lastUpdateTime = updateTime;
      }

      if (which == 1) {
         animations.removeAllElements();
         animations = animationList;
      }

      if (which == 2) {
         activeQueue.removeAllElements();
         activeQueue = queueList;
      }
   }

   public final int getBaseValue() {
      int value = this.combo;
      int copy = this.combo;
      // 0 / 100 is integer zero, so the result is simply combo.
      return value + 0 / 100;
   }

   /**
    * Each label is compared with a fixed table entry. The first match writes the index into both
    * currentMenu and dirty. The damage fields are cast to short, so large indexes lose their high
    * bits.
    */
   public final void applyAttribute(AttributeEvent event) {
      if (event.label.equals(stringTable[4])) {
         this.currentMenu = this.dirty = event.index;
      }

      if (event.label.equals(stringTable[5])) {
         this.health = event.index;
      }

      if (event.label.equals(stringTable[6])) {
         this.damageMin = (short)event.index;
      }

      if (event.label.equals(stringTable[7])) {
         this.damageMax = (short)event.index;
      }

   }

   /**
    * values and configBytes must be at least as long as kinds. For example, kinds {2, 0} adds a
    * kind-2 explosion at the unit's position unless one is already present, and removes the item
    * with id configBytes[1] if it exists.
    */
   public final void spawnEffects(byte[] kinds, short[] values) {
      for(int slot = 0; slot < kinds.length; ++slot) {
         if (kinds[slot] <= 0) {
            if (this.hasItemById(configBytes[slot])) {
               this.removeItemById(configBytes[slot]);
            }
         } else if (!this.hasItemById(kinds[slot])) {
            Explosion explosion;
            (explosion = new Explosion(this.idX, this.idY, kinds[slot])).setValue(values[slot]);
            effectList.addElement(explosion);
         }
      }

   }

   /**
    * Both targets start at the current x position, and flashing holds the pixel width of the name
    * in the number font.
    */
   public final void reset() {
      this.targetX = this.idX;
      this.linkId = this.idX;
      this.flashing = (short)TextRenderer.numberFont.measureWidth(this.displayName);
      this.currentMenu = this.dirty;
      this.frame1Index = frameTable[this.index];
      // effectKinds and collisionMap act as the kinds and values for spawnEffects, so they must be
      // set before reset is called.
      this.spawnEffects(this.effectKinds, this.collisionMap);
      if (this.frame2Index > 0) {
         this.focused = true;
      }

      // A current value of zero or less forces animation frame 3, as clearCounter does.
      if (this.dirty <= 0) {
         this.animationFrameIndex = (byte)3;
      }

   }

   public final boolean isBlocked(int value) {
      return false;
   }

   public final boolean isHidden(int value) {
      return false;
   }

   /**
    * Each item adds count / 10, truncated per item. For example, counts 25 at width 1 and 47 at
    * width 4 give regular 2 and special 4. Group 0 then returns 2, group 1 returns 4, and any
    * other group returns 6.
    */
   public final int getWeight(int group) {
      int regularWeight = 0;
      int specialWeight = 0;
      int unused = 0;

      ItemTemplate template;
      for(int slot = 0; slot < this.enemyList.size(); ++slot) {
         Item item;
         if ((template = Resources.findFrameByMark((item = (Item)this.enemyList.elementAt(slot)).templateId)).width != 3 && template.width != 4 && template.width != 5 && template.width != 6 && template.width != 7) {
            regularWeight += template.count / 10;
         } else {
            specialWeight += template.count / 10;
         }
      }

      if (group == 0) {
         group = regularWeight;
      } else if (group == 1) {
         group = specialWeight;
      } else {
         group = regularWeight + specialWeight;
      }

      return group;
   }

   public final void tickTimers() {
      for(int slot = 0; slot < this.enemyList.size(); ++slot) {
         Item item;
         ItemTemplate template;
         // The decrement only runs when the width and positive-count checks pass. Durability drops
         // each time the new count becomes a multiple of 10: going from 21 to 20 costs one point,
         // but going from 20 to 19 costs nothing.
         if (((template = Resources.findFrameByMark((item = (Item)this.enemyList.elementAt(slot)).templateId)).width == 3 || template.width == 4 || template.width == 5 || template.width == 6 || template.width == 7) && item.maxDurability > 0 && --item.maxDurability % 10 == 0) {
            --item.durability;
         }
      }

   }

   /**
    * Same countdown as tickTimers, applied only to items whose template width is 0, 1 or 2.
    */
   public final void tickCooldowns() {
      for(int slot = 0; slot < this.enemyList.size(); ++slot) {
         Item item;
         ItemTemplate template;
         if (((template = Resources.findFrameByMark((item = (Item)this.enemyList.elementAt(slot)).templateId)).width == 0 || template.width == 1 || template.width == 2) && item.maxDurability > 0 && --item.maxDurability % 10 == 0) {
            --item.durability;
         }
      }

   }

   /**
    * Layer 0 draws each effect's secondary frame and any other layer draws its main frame. Ids not
    * found in the cache are skipped.
    */
   private void drawEffects(Graphics g, int layer) {
      if (this.effectIds != null && this.effectIds.length > 0) {
         for(int slot = 0; slot < this.effectIds.length; ++slot) {
            Effect2 effect;
            if ((effect = getCachedItem(this.effectIds[slot])) != null) {
               if (layer == 0) {
                  // Once an overlay index is set, the frame offset is dropped, and only the pose
                  // offset shifts the effect vertically.
                  effect.drawSecondaryFrameAt(g, this.idX, this.idY + (this.overlayIndex != -1 ? 0 : this.getFrameX()) + this.getPoseOffset(), this.paletteIndex, 0);
               } else {
                  effect.drawFrameAt(g, this.idX, this.idY + (this.overlayIndex != -1 ? 0 : this.getFrameX()) + this.getPoseOffset(), this.paletteIndex, 0);
               }
            }
         }

      }
   }

   public final int getCurrentValue() {
      return this.dirty;
   }

   public final void clearCounter(int value) {
      this.animationFrameIndex = (byte)3;
   }

   public final int getMaxValue() {
      return this.currentMenu;
   }

   public final boolean hasQuantity() {
      return this.active != -1;
   }

   public final boolean isQuantityReady() {
      return this.hasQuantity();
   }

   public final boolean isEnabled() {
      return true;
   }

   public final int getQuantity() {
      // Falls back to the superclass quantity when active holds -1.
      return this.hasQuantity() ? this.active : super.getQuantity();
   }

   public final void setOffset(int overlay, int frames) {
      this.overlayIndex = (short)overlay;
      this.frameSet = (short)frames;
   }

   public final void setTrail(int state, int life, int fxId) {
      this.animState = (short)state;
      this.lifeTime = (short)life;
      this.overlayFxId = (short)fxId;
   }

   public final void setRange(short counter, short page, short pages) {
      this.frameCounter2 = counter;
      this.pageIndex = page;
      this.pageCount = pages;
   }

   public final void setEffects(short[] ids, byte[] data) {
      this.effectIds = ids;
      this.animationData = data;
   }

   /**
    * Returns 0 only when facing is -1 and no overlay index is set; any other case returns 35.
    */
   public final short getDirectionDelta() {
      return (short)(this.facing == -1 && this.overlayIndex <= -1 ? 0 : 35);
   }

   /**
    * Returns the durability of the first item whose template width is 3 to 7, or 0 when no such
    * item exists.
    */
   public final int findFirstValue() {
      for(int slot = 0; slot < this.enemyList.size(); ++slot) {
         Item item;
         ItemTemplate template;
         if ((template = Resources.findFrameByMark((item = (Item)this.enemyList.elementAt(slot)).templateId)).width == 3 || template.width == 4 || template.width == 5 || template.width == 6 || template.width == 7) {
            return item.durability;
         }
      }

      return 0;
   }

   /**
    * Groups 1 to 5 map to themselves; every other value maps to 0.
    */
   private static int decodeGroup(int group) {
      switch (group) {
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

   // Unmasks the packed text, then splits it into length-prefixed entries
   private static void decodeStrings(String packed, int key, String[] table, int offset) {
      char[] chars = packed.toCharArray();

      // Each char is XORed with the key and with one of seven masks picked by position modulo 7.
      // Running the same pass again restores the input.
      for(int pos = 0; pos < chars.length; ++pos) {
         int mask;
         switch (pos % 7) {
            case 0:
               mask = 7224;
               break;
            case 1:
               mask = 25209;
               break;
            case 2:
               mask = 54635;
               break;
            case 3:
               mask = 59663;
               break;
            case 4:
               mask = 36315;
               break;
            case 5:
               mask = 46309;
               break;
            default:
               mask = 59416;
         }

         chars[pos] ^= key ^ mask;
      }

      int pos = 0;
      int slot = offset;

      // Each entry is one length char followed by that many chars. Entries go into consecutive
      // table slots from offset, and are interned so equal labels share one instance.
      while(pos < chars.length) {
         char length = chars[pos];
         pos++;
         table[slot] = (new String(chars, pos, length)).intern();
         pos += length;
         slot++;
      }

   }

   public static void clears() {
   }
}
