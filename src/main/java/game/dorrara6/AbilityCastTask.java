/*
 * Runs one ability use for the player. It checks that the ability has a level in
 * BattleUnit.actionTable, reads its cost byte and its charge from ResourceTables by the player's
 * body index, and refuses with a warning when the charge exceeds the player's health. Otherwise
 * the charge is taken from health, and the ability goes to a live target through apply or a fixed
 * packet, or is sent as a fixed packet carrying the player's own id. Messages come from
 * stringTable, which the static initializer fills through cinitclone and decodeStrings.
 */
package game.dorrara6;

import g.Static;

public final class AbilityCastTask implements Action {
  /**
   * Supplies actionId and the warned flag, which keeps the shortage warning from being posted
   * again until a cast gets past the health check.
   */
  private GameState3 ability;
  private final boolean autoTarget;

  public AbilityCastTask(GameState3 ability, boolean autoTarget) {
    this.ability = ability;
    this.autoTarget = autoTarget;
  }

  public final void run2() {
    // A level of zero or below means the ability is unavailable, and control falls to the final
    // message.
    if (BattleUnit.actionTable[ability.actionId] > 0) {
      Game.options.enabled = (551 - 155 ^ 0x18c) != 0;
      // The grids are indexed by actionId - 4, so actionId 6 reads column 2 of the row for the
      // player's body index.
      byte cost =
          ResourceTables.byteGridC[Game.display.player.bodyIndex][
              ability.actionId - (0x349 ^ 0x34d)];
      int damage;
      // The charge is lookupScaled of the id and its current level. When it is above health,
      // nothing is deducted and nothing is sent.
      if ((damage =
              ResourceTables
                  .lookupScaled(
                      ability.actionId,
                      BattleUnit.actionTable[ability.actionId]))
          > Game.display.player.health) {
        // warned becomes true after posting, so repeated attempts while short post once; it is
        // cleared as soon as a later attempt passes the check.
        if (!ability.warned) {
          Game.display.post(
              new ItemRecord2(
                  "",
                  stringTable[0x10e ^ 0x2ba ^ 1041 - 93]));
          ability.warned = (586 - 378 ^ 0xd1) != 0;
        }
        return;
      }
      ability.warned = (0x1fa ^ 0x1fa) != 0;
      // Only a present target whose state is 0 takes the targeted branch. Any other state, or no
      // target, goes to the self branch.
      if (Game.display.target != null && Game.display.target.state == 0) {
        // For actionId 6 a fixed packet goes to the target id with the cost byte and zero fields,
        // the charge is deducted, and apply and lastAbility are skipped.
        if (ability.actionId == (336 - 328 ^ 0xe)) {
          PacketSender.getInstance()
              .sendFixedPacket(
                  Game.display.target.id,
                  (byte) (253 - 129 ^ 0x7c),
                  (byte) cost,
                  (short) (603 - 248 ^ 0x163));
          Game.display.player.health -= damage;
          return;
        }
        Game.display.player.health -= damage;
        // lastAbility is recorded only with autoTarget, and only when it is -1 or already this id,
        // so a different recorded id is kept.
        if (autoTarget
            && (Game.display.lastAbility == (0x36e ^ 0xfffffc91)
                || Game.display.lastAbility == ability.actionId)) {
          Game.display.lastAbility = ability.actionId;
        }
        // The last argument is true only when byteGridD at the same [bodyIndex][actionId - 4]
        // equals 1.
        ability.apply(
            Game.display.player,
            Game.display.target,
            cost,
            ResourceTables.byteGridD[Game.display.player.bodyIndex][
                    ability.actionId - (0x306 ^ 0x302)]
                == 959 - 958
                ? (0x264 ^ 0x265) != 0
                : 713 - 713 != 0);
      } else if (ability.actionId != 438 - 432) {
        Game.display.player.health -= damage;
        if (autoTarget
            && (Game.display.lastAbility == 927 - 928
                || Game.display.lastAbility
                    == ability.actionId)) {
          Game.display.lastAbility = ability.actionId;
        }
        PacketSender.getInstance()
            .sendFixedPacket(
                Game.display.player.id,
                (byte) (0xa9 ^ 0xa9),
                (byte) cost,
                (short) (0xfb ^ 0xfb));
      } else {
        Game.showMessage(
            stringTable[
                301 - 259 ^ (189 - 59 ^ 0xa9)]);
      }
    } else {
      Game.showMessage(
          stringTable[
              (789 - 242 ^ 0x16b) - (1025 - 139 ^ 0x30)]);
    }
  }

  /**
   * Returns the code itself for 1 through 5 and 0 for any other value, so 3 gives 3 and 7 gives 0.
   */
  private static int ticksFor(int code) {
    switch (code) {
      case 1:
        return 522 - 334 ^ 0xbd;
      case 2:
        return 0x2db ^ 0x2d9;
      case 3:
        return 0x162 ^ 0x161;
      case 4:
        return 44 - 40;
      case 5:
        return 0x324 ^ 0x321;
      default:
    }
    return 0x19a ^ 0x19a;
  }

  static {
    // cinitclone runs at class load, so stringTable is built before run2 can index it.
    Static.regClass(193);
    cinitclone();
  }

  // XOR-decodes a block of length-prefixed strings into out, beginning at start.
  private static void decodeStrings(String text, int key, String[] out, int start) {
    // Each char is XORed with the key and one of seven masks picked by i % 7, so the mask pattern
    // repeats every seven chars.
    char[] chars = text.toCharArray();
    for (int i = 629 - 629; i < chars.length; ++i) {
      int mask;
      switch (i % (142 - 135)) {
        case 0:
          mask = 0x2e ^ 0x4e1b;
          break;
        case 1:
          mask = 37064 - 277;
          break;
        case 2:
          mask = 0x2a ^ 0x34ad;
          break;
        case 3:
          mask = 4392 - 133;
          break;
        case 4:
          mask = 0x262 ^ 0x30bf;
          break;
        case 5:
          mask = 21650 - 389 ^ 0x176;
          break;
        default:
          mask = 17473 - 486 ^ 8;
      }
      chars[i] ^= key ^ mask;
    }
    int offset = 0x20 ^ 0x20;
    int index = start;
    // After decoding, each entry is one length char followed by that many chars, and entries are
    // stored in order from start; a length reaching past the end throws.
    while (offset < chars.length) {
      char length = chars[offset++];
      out[index++] = new String(chars, offset, length).intern();
      offset += length;
    }
  }

  private static String[] stringTable;

  public static void cinitclone() {
    // Each call allocates a fresh table, replacing any earlier contents.
    stringTable = new String[1390 - 552 ^ 795 - 218 ^ 0x104];
    decodeStrings(
        "",
        0x237 ^ 0x365 ^ 9478 - 552,
        stringTable,
        (1099 - 82 ^ 0x19d) - (0xc ^ 0x1db) ^ 231 - 90);
    ""
        .toCharArray()[382 - 321 ^ 0x30] ^= 23129 - 851;
    {
      int index =
          (28106 - 65 ^ 0x160) << (0xdc ^ 0xcc)
              | 32477 - 278 ^ 0x33;
    }
  }

  public static void clears() {}
}
