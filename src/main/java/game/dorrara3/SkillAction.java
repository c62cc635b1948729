/*
 * Spends the player's sizeY on a skill. It checks the skill's entry in Actor.actionTable, then
 * takes a cost and a level from LookupTables. The skill is then applied locally to the selected
 * unit or sent through PacketSender2. Failures show messages from a three-slot string pool.
 */
package game.dorrara3;

import d.Static;

public final class SkillAction implements Action {
   private Board target;
   private final boolean chain;
   private static String[] stringPool;

   /**
    * When chain is true, a paid use sets Game2.display.bonusScore if that is -1 or already this
    * skill.
    */
   public SkillAction(Board target, boolean chain) {
      this.target = target;
      this.chain = chain;
   }

   public final void execute() {
      // A non-positive entry skips everything and shows stringPool[2], since 467 ^ 465 = 2.
      if (Actor.actionTable[this.target.actionId] > 0) {
         // (729 - 365) ^ 0x16c = 0, so busy is cleared.
         Game2.gameState.busy = (729 - 365 ^ 0x16c) != 0;
         // actionId must be at least 4, because the tables are indexed by actionId - 4.
         byte level = LookupTables.byteTableB[Game2.display.player.frameSlot][this.target.actionId - (0x349 ^ 0x34d)];
         int cost;
         // The shortfall message is queued once; consumed stays true until a later affordable call
         // clears it.
         if ((cost = LookupTables.getScaledShort(this.target.actionId, Actor.actionTable[this.target.actionId])) > Game2.display.player.sizeY) {
            if (!this.target.consumed) {
               // Index (562 - 77) ^ 485 = 0.
               Game2.display.enqueueEvent(new NameEntry("", stringPool[1373 - 811 - (0xe5 ^ 0xa8) ^ 502 - 17]));
               this.target.consumed = (8 ^ 9) != 0;
            }

         } else {
            this.target.consumed = 193 - 193 != 0;
            // Skill 6 is sent as a packet for the selected unit; any other skill is applied
            // directly.
            if (Game2.display.selectedUnit != null && Game2.display.selectedUnit.lastTick2 == 0) {
               if (this.target.actionId == 595 - 589) {
                  PacketSender2.getInstance().sendFourFields(Game2.display.selectedUnit.bufferSize, (byte)(0x340 ^ 0x340), (byte)level, (short)(370 - 29 ^ 0x155));
                  Game2.display.player.sizeY -= cost;
               } else {
                  Game2.display.player.sizeY -= cost;
                  if (this.chain && (Game2.display.bonusScore == 174 - 175 || Game2.display.bonusScore == this.target.actionId)) {
                     Game2.display.bonusScore = this.target.actionId;
                  }

                  // The last argument is true only when the byteTableC entry equals 1.
                  this.target.applySkill(Game2.display.player, Game2.display.selectedUnit, level, LookupTables.byteTableC[Game2.display.player.frameSlot][this.target.actionId - (505 - 501)] == (0x2ac ^ 0x2ad) ? 972 - 971 != 0 : (350 - 226 ^ 0x7c) != 0);
               }

            } else if (this.target.actionId == (343 - 150 ^ 0xc7)) {
               // Without a usable selected unit, skill 6 (193 ^ 0xc7) only shows stringPool[1] and
               // costs nothing.
               Game2.showAlert(stringPool[0x108 ^ 0x47 ^ 986 - 652]);
            } else {
               Game2.display.player.sizeY -= cost;
               // 0x241 ^ 0xfffffdbe is -1 as an int.
               if (this.chain && (Game2.display.bonusScore == (0x241 ^ 0xfffffdbe) || Game2.display.bonusScore == this.target.actionId)) {
                  Game2.display.bonusScore = this.target.actionId;
               }

               // Other skills are sent for the player's own bufferSize, after the cost is paid.
               PacketSender2.getInstance().sendFourFields(Game2.display.player.bufferSize, (byte)(0x310 ^ 0x310), (byte)level, (short)(508 - 11 ^ 0x1f1));
            }
         }
      } else {
         Game2.showAlert(stringPool[(1159 - 307 ^ 0x154) - (528 - 396 ^ 0xa9) ^ (0x9f ^ 0x14e)]);
      }
   }

   /**
    * Returns its argument for 1 through 5 and 0 for anything else.
    */
   private static int selectValue(int value) {
      switch (value) {
         case 1:
            return 0x164 ^ 0x165;
         case 2:
            return 127 - 125;
         case 3:
            return 156 - 127 ^ 0x1e;
         case 4:
            return 0x16c ^ 0x168;
         case 5:
            return 0x20d ^ 0x208;
         default:
            return 0x3bb ^ 0x3bb;
      }
   }

   // Each character is XOR-masked by position; the result holds length-prefixed strings.
   private static void decodeStrings(String encoded, int key, String[] pool, int offset) {
      char[] chars = encoded.toCharArray();

      for(int pos = 0x37b ^ 0x37b; pos < chars.length; ++pos) {
         int mask;
         // 1001 - 994 = 7 masks cycle by position.
         switch(pos % (1001 - 994)) {
            case 0:
               mask = 0x62 ^ 0xd322;
               break;
            case 1:
               mask = 15364 - 152 ^ 0xf7;
               break;
            case 2:
               mask = 24793 - 464 ^ 0x24;
               break;
            case 3:
               mask = 0x3b6 ^ 0xebb1;
               break;
            case 4:
               mask = 0x344 ^ 0x38f5;
               break;
            case 5:
               mask = 6745 - 303;
               break;
            default:
               mask = 19200 - 285 ^ 0x1d1;
         }

         chars[pos] ^= key ^ mask;
      }

      int pos = 33 - 33;
      int index = offset;

      while(pos < chars.length) {
         char length = chars[pos];
         ++pos;
         pool[index] = (new String(chars, pos, length)).intern();
         pos += length;
         ++index;
      }

   }

   static {
      Static.regClass(130);
      cinitclone();
   }

   public static void cinitclone() {
      // 498 ^ 497 = 3 slots, read at indexes 0 to 2 by execute.
      stringPool = new String[1077 - 579 ^ (0x1c5 ^ 0x34)];
      decodeStrings("", (5761 - 305 ^ 0x136) - (1636 - 693), stringPool, 819 - 698 - (575 - 449 ^ 7));
      "".toCharArray()[0x3a5 ^ 0x3a9] ^= 0x4f ^ 0x6449;
      int marker = (5175 - 414 ^ 0x11b) << (655 - 427 ^ 0xf4) | 7244 - 549;
   }

   public static void clears() {
   }
}
