/*
 * Sends a load request for one entry over the world's connection, then turns the already-received
 * response buffer into character entries. It writes a one-byte command and the entry id, sends the
 * outgoing buffer and closes it. The first entry comes from the constructor's id, name and value
 * plus one byte from the response. Later entries are read one record at a time until the response
 * has nothing left. Afterwards it updates the player, posts a message, and always clears the
 * active dialog.
 */
package game.dorrara4;

import e.Static;

public final class LoadRecordAction implements Action {
   /**
    * World whose connection, player and message list execute uses.
    */
   private GameWorld world;
   /**
    * Request buffer. It is sent once and closed, so an instance should run only once.
    */
   private final PacketBuffer outgoing;
   private final short entryId;
   private final String name;
   private final int value;
   /**
    * Holds the reply, already filled, that the entries are parsed from.
    */
   private final PacketBuffer response;
   private final short direction;
   private static String[] strings;

   static {
      Static.regClass(10);
      cinitclone();
   }

   public LoadRecordAction(GameWorld world, PacketBuffer outgoing, short entryId, String name, int value, PacketBuffer response, short direction) {
      this.world = world;
      this.outgoing = outgoing;
      this.entryId = entryId;
      this.name = name;
      this.value = value;
      this.response = response;
      this.direction = direction;
   }

   public final void execute() {
      try {
         // The request is a command byte followed by the short entry id.
         this.outgoing.output().writeByte(827 - 826);
         this.outgoing.output().writeShort(this.entryId);
         this.world.mapRenderer.connection.send(this.outgoing);
         this.outgoing.close();
         TextEntry2 entry;
         // The first response byte completes the requested entry. The rest of the response holds
         // the other records.
         WalkingCharacter.addEntry(entry = new TextEntry2(this.entryId, this.name, this.value, this.response.input().readByte()));
         // The player remembers the loaded entry id and the facing direction passed in.
         this.world.player.cache = this.entryId;
         this.world.player.direction = this.direction;

         // Each further record is a short id, a UTF name and two bytes. Reading stops when
         // available() reaches 0.
         while(this.response.input().available() > 0) {
            WalkingCharacter.addEntry(entry = new TextEntry2(this.response.input().readShort(), this.response.input().readUTF(), this.response.input().readByte(), this.response.input().readByte()));
         }

         // The confirmation message is posted only after all records were read without error.
         this.world.addMessage(new NameEntry("", strings[(0x1ec ^ 0x3dc) - (303 - 73 ^ 0x158) ^ (0xd3 ^ 0xa1)]));
      } catch (Exception e) {
         e.printStackTrace();
      }

      // Runs whether or not the try block failed, so the dialog is always closed.
      Game.activeDialog = null;
   }

   // Returns 1 to 5 unchanged and 0 for anything else; not called.
   private static int indexFor(int value) {
      switch(value) {
      case 1:
         return 0x28d ^ 0x28c;
      case 2:
         return 281 - 170 ^ 0x6d;
      case 3:
         return 285 - 45 ^ 0xf3;
      case 4:
         return 973 - 969;
      case 5:
         return 347 - 28 ^ 0x13a;
      default:
         return 832 - 832;
      }
   }

   // Unmasks the packed string table and splits it into length-prefixed entries starting at offset.
   private static void decodeStrings(String encoded, int key, String[] out, int offset) {
      // The packed text is copied to a char array and unmasked in place.
      char[] chars = encoded.toCharArray();
      int pos = 477 - 476 ^ 1;

      while(true) {
         int mask;
         while(pos < chars.length) {
            // Position modulo 7 selects one of seven masks, which is combined with key.
            switch(pos % 7) {
            case 0:
               mask = 38923 - 52 ^ 0xe;
               break;
            case 1:
               mask = 39110 - 166 ^ 0xd1;
               break;
            case 2:
               mask = 46588 - 81 ^ 0x56;
               break;
            case 3:
               mask = 18533 - 429 ^ 0x17c;
               break;
            case 4:
               mask = 29341 - 562;
               break;
            case 5:
               mask = 64821 - 231 ^ 0x1aa;
               break;
            default:
               mask = 0x1ab ^ 0x76b6;
            }

            chars[pos] = (char)(chars[pos] ^ key ^ mask);
            ++pos;
         }

         pos = 0x2ac ^ 0x2ac;

         // Each length char is followed by that many chars of text. The length then becomes the
         // step to the next entry.
         for(; pos < chars.length; pos += mask) {
            char length = chars[pos++];
            out[offset] = (new String(chars, pos, length)).intern();
            mask = length;
            ++offset;
         }

         return;
      }
   }

   /**
    * Allocates the string table and decodes the packed text into it.
    */
   public static void cinitclone() {
      strings = new String[1456 - 962 - (661 - 611) ^ 1362 - 917];
      decodeStrings("", (49832 - 471 ^ 0x130) - (518 - 53) ^ 1215 - 748, strings, (0x38f ^ 0x12e) - (754 - 453 ^ 0x2b) ^ 1368 - 957);
      "".toCharArray()[0x1ec ^ 0x1e0] ^= 10572 - 283 ^ 0xf6;
      int i = 15413 - 68 << (0x26c ^ 0x27c) | 31324 - 132 ^ 0x19;
   }

   public static void clears() {
   }
}
