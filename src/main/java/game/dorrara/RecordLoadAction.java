/*
 * Sends a one-record request and then turns a reply buffer into items. perform writes the request,
 * sends it through the owner's battle-view client and closes it. It then builds the first item
 * from the constructor's fields plus one reply byte, and reads further records until the reply is
 * exhausted. Each item is added only if absent, and the owner's player gets the record id and
 * flags. A message is posted at the end. Any exception is printed and stops parsing, and
 * Game.pendingTask is cleared in every case.
 */
package game.dorrara;

import b.Static;

public final class RecordLoadAction implements Action {
   private GameScene owner;
   /**
    * Outgoing request buffer; perform writes to it, sends it and then closes it.
    */
   private final ByteBuffer connection;
   private final short recordId;
   private final String recordName;
   private final int recordType;
   /**
    * Reply data: one byte for the first record, then zero or more records of short id, UTF name,
    * byte and byte.
    */
   private final ByteBuffer input;
   private final short flags;
   private static String[] strings;

   static {
      Static.regClass(10);
      cinitclone();
   }

   public RecordLoadAction(GameScene owner, ByteBuffer connection, short recordId, String recordName, int recordType, ByteBuffer input, short flags) {
      this.owner = owner;
      this.connection = connection;
      this.recordId = recordId;
      this.recordName = recordName;
      this.recordType = recordType;
      this.input = input;
      this.flags = flags;
   }

   public final void perform() {
      try {
         // The request is a byte 1 followed by the record id as a short.
         this.connection.output().writeByte(1);
         this.connection.output().writeShort(this.recordId);
         this.owner.battleView.client.send(this.connection);
         this.connection.close();
         LabeledItem item;
         // Only the first item's last field comes from the reply; its id, name and type were
         // passed to the constructor.
         GameCanvas.addItemIfAbsent(item = new LabeledItem(this.recordId, this.recordName, this.recordType, this.input.input().readByte()));
         // The player is pointed at the requested record and given the flags before the extra
         // records are read.
         this.owner.player.clipRect = this.recordId;
         this.owner.player.goalSprite = this.flags;

         // The loop runs while bytes remain. If a read fails partway, the records added so far
         // stay added and the message below is skipped.
         while (this.input.input().available() > 0) {
            // Java evaluates arguments left to right, so the fields are read in wire order: short,
            // UTF, byte, byte.
            GameCanvas.addItemIfAbsent(item = new LabeledItem(this.input.input().readShort(), this.input.input().readUTF(), this.input.input().readByte(), this.input.input().readByte()));
         }

         this.owner.addMessage(new LabeledText("", strings[0]));
      } catch (Exception e) {
         e.printStackTrace();
      }

      // Placed outside the try so the pending task is dropped whether or not loading succeeded.
      Game.pendingTask = null;
   }

   private static int normalizeIndex(int i) {
      switch (i) {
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

   // Unmasks the packed table; each entry is a length char followed by that many chars.
   private static void decode(String data, int key, String[] out, int offset) {
      char[] chars = data.toCharArray();
      for (int pos = 0; pos < chars.length; pos++) {
         int mask;
         // This class has its own cycle of seven masks, applied with key ^ mask by position.
         switch (pos % 7) {
            case 0:
               mask = 38873;
               break;
            case 1:
               mask = 39153;
               break;
            case 2:
               mask = 46589;
               break;
            case 3:
               mask = 18372;
               break;
            case 4:
               mask = 28779;
               break;
            case 5:
               mask = 64996;
               break;
            default:
               mask = 30493;
               break;
         }
         chars[pos] ^= key ^ mask;
      }
      int pos = 0;
      int slot = offset;
      while (pos < chars.length) {
         char length = chars[pos];
         pos++;
         out[slot] = new String(chars, pos, length).intern();
         pos += length;
         slot++;
      }
   }

   public static void cinitclone() {
      // One slot, for the message text that perform posts.
      strings = new String[1];
      decode("", 49603, strings, 0);
      "".toCharArray()[12] ^= 10439;
      int marker = 0x3BF179C1;
   }

   public static void clears() {}
}
