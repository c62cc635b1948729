/*
 * Buys an order for one unit type and issues it. A type whose byteData value is zero or less only
 * shows an alert. Otherwise the cost from UnitTables is checked against the player's gold, and the
 * player is warned once while the cost stays unaffordable. When the cost is affordable, the order
 * goes to the selected target if its owner id is 0, or else to the player's own id. Gold is
 * deducted locally in each path except a type 6 order with no such target, which only alerts.
 */
package dorrara;

import unnamed.Static;

public final class UnitOrderCommand implements Action {
 private Board2 unit;
 private final boolean autoTarget;

 public UnitOrderCommand( Board2 tactic, boolean autoTarget) {
  this.unit = tactic;
  this.autoTarget = autoTarget;
 }

 public final void run5() {
  if (Constants.byteData[this.unit.type] > 0) {
   // 166 ^ 0x19 is 191, not 0, so this line always sets input to inactive.
   Game.input.active = (166 ^ 0x19) == 0;
   // Both tables are indexed by race and by type minus 4, so the type must be at least 4 here.
   byte code =  UnitTables.orderCodes[Game.display.player.race][this.unit.type -  4];
   final int cost = UnitTables.lookupScaled(this.unit.type,  Constants.byteData[this.unit.type]);
   if (cost > Game.display.player.gold) {
   if (!this.unit.costWarned) {
     Game.display.addNotice(new KeyedName( "", stringTable[0]));
    // != binds tighter than ^, so this is false ^ true. It sets costWarned to true, which
    // suppresses further notices until an affordable attempt clears the flag.
    this.unit.costWarned = (0xfe ^ 0xfe) != 0 ^ 22 != 0;
   }
  } else {
   this.unit.costWarned = false;
   if (Game.display.target != null && Game.display.target.ownerId == 0) {
    if (this.unit.type ==  6) {
     PacketSender.getInstance().sendFixedPacket(Game.display.target.id, (byte) 0, (byte) code, (short) 0);
     final Empire player = Game.display.player;
     player.gold -= cost;
    } else {
     Empire player = Game.display.player;
     player.gold -= cost;

     // (112 ^ 97) is 17 and (44 ^ 0x2c) is 0, so the XOR adds false and the test reduces to
     // autoUnitType == -1, the same as below. The first auto-targeted type is remembered, and it
     // is only reassigned by the same type.
     if (this.autoTarget && (Game.display.autoUnitType == -1 ^ (112 ^ 97) == (44 ^ 0x2c) || Game.display.autoUnitType == this.unit.type)) {
      Game.display.autoUnitType = this.unit.type;
     }
     boolean order = UnitTables.orderFlags[Game.display.player.race][this.unit.type -  4] == 1;
     this.unit.issueOrder(
         Game.display.player,
         Game.display.target,
         code,
         order
     );
    }
   } else if (this.unit.type ==  6) {
    Game.showAlert(stringTable[1]);
   } else {
    Empire player = Game.display.player;
    player.gold -= cost;

    if (this.autoTarget &&
        (Game.display.autoUnitType == -1 || Game.display.autoUnitType == this.unit.type)) {
     Game.display.autoUnitType = this.unit.type;
    }
    PacketSender.getInstance()
        .sendFixedPacket(
            Game.display.player.id,
            (byte) 0,
            (byte) code,
            (short) 0
        );
   }
  }
 } else {
  Game.showAlert(stringTable[2]);
 }
}
 static {
  Static.regClass(193);
  cinitclone();
 }

 private static int mapIndex(final int i) {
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

 private static String[] stringTable;

 // Each decoded entry is a length character followed by that many characters.
 private static void decodeStrings(final String src, int mask, final String[] dest, final int offset) {
  char[] chars = src.toCharArray();

  for (int i = 0; i < chars.length; i++) {
   int key;
   switch (i % 7) {
    case 0:
     key = 20021;
     break;
    case 1:
     key = 36787;
     break;
    case 2:
     key = 13447;
     break;
    case 3:
     key = 4259;
     break;
    case 4:
     key = 13021;
     break;
    case 5:
     key = 21115;
     break;
    default:
     key = 16979;
     break;
   }

   chars[i] = (char) (chars[i] ^ mask ^ key);
  }

  int index = 0;
  int pos = offset;

  while (index < chars.length) {
   int length = chars[index++];
   dest[pos++] = new String(chars, index, length).intern();
   index += length;
  }
 }
 public static void cinitclone() {
  // The table has three entries, one for each alert index that run5 reads.
  stringTable = new String[3];

  decodeStrings(
"",
 9100,
   stringTable,
0
 );

  "".toCharArray()[13] ^= 22278;
  int packed = (27881 << 16) | 32244;
 }

 public static void clears() {
 }

}
