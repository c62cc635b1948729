/*
 * Holds one item entry (ids, count, flags, enabled state) and finds entries by a linear scan of
 * the shared Sprite.eventQueue vector. Each element is cast to ItemRecord, so the queue must hold
 * only ItemRecord objects when the lookups run.
 */
package game.dorrara3;

public final class ItemRecord {
   public int count;
   private int flags;
   public boolean enabled;
   public short itemId;
   public short typeId;

   public ItemRecord() {
      this.count = 424 - 424;
      this.enabled = 8 - 8 != 0;
   }

   public ItemRecord(int id) {
      this.count = 161 - 161;
      this.enabled = 845 - 845 != 0;
      // The int is cast to byte first, so only its low 8 bits survive, sign-extended: 200 becomes
      // -56.
      this.itemId = (short)((byte)id);
   }

   /**
    * Returns the first entry whose itemId matches, or null when none does or the queue is empty;
    * findByType does the same on typeId.
    */
   public static ItemRecord findById(short id) {
      for(int i = 0x362 ^ 0x362; i < Sprite.eventQueue.size(); ++i) {
         ItemRecord record = (ItemRecord)Sprite.eventQueue.elementAt(i);
         if (record.itemId == id) {
            return record;
         }
      }

      return null;
   }

   public static ItemRecord findByType(short type) {
      for(int i = 884 - 884; i < Sprite.eventQueue.size(); ++i) {
         ItemRecord record = (ItemRecord)Sprite.eventQueue.elementAt(i);
         if (record.typeId == type) {
            return record;
         }
      }

      return null;
   }

   /**
    * Copies every field but enabled, which keeps its old value in target.
    */
   public static ItemRecord copyFrom(ItemRecord source, ItemRecord target) {
      target.itemId = source.itemId;
      target.count = source.count;
      target.flags = source.flags;
      target.typeId = source.typeId;
      return target;
   }

   /**
    * Returns its argument for 1 through 5 and 0 for anything else.
    */
   private static int pickValue(int value) {
      switch (value) {
         case 1:
            return 208 - 207;
         case 2:
            return 487 - 485;
         case 3:
            return 0x1ca ^ 0x1c9;
         case 4:
            return 545 - 91 ^ 0x1c2;
         case 5:
            return 821 - 347 ^ 0x1df;
         default:
            return 310 - 310;
      }
   }
}
