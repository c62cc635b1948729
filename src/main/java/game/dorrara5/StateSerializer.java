/*
 * Saves a list of key, code and label triples and then drops the connection. execute shows the
 * ListMenuScreen with the three arrays. It then serializes them into a byte record stored through
 * RecordIO under the name held in lookupTable[0]. Finally it disconnects the SocketClient whether
 * or not the save worked. The static block registers the class and decodes that record name.
 */
package game.dorrara5;

import f.Static;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;

public final class StateSerializer implements Action {
  private final String[] keys;
  private final short[] codes;
  private final String[] labels;

  /**
   * world is not kept; the three arrays are held by reference and must be parallel, with codes and
   * labels at least as long as keys.
   */
  public StateSerializer(final GameWorld world, final String[] entry, final short[] block3, final String[] labelList) {
    keys = entry;
    codes = block3;
    labels = labelList;
  }

  @Override
  public final void execute() {
    Game.loaded = null;
    final ListMenuScreen loginForm = ListMenuScreen.getInstance();
    loginForm.show();
    // The menu gets the same array objects, so later changes through either side are seen by both.
    ListMenuScreen.labels = keys;
    ListMenuScreen.shortBuffer = codes;
    ListMenuScreen.items = labels;
    final String[] keys = this.keys;
    final short[] shortBuffer = codes;
    final String[] list = labels;
    final short[] codeValues = shortBuffer;
    final String[] keyValues = keys;
    final ByteArrayOutputStream buffer = new ByteArrayOutputStream();
    final DataOutputStream out = new DataOutputStream(buffer);
    try {
      // Only the low 8 bits of the count are written, so 300 entries would record a count of 44
      // while all 300 triples still follow.
      out.writeByte(keyValues.length);
      for(int i = 967 - 967; i < keyValues.length; ++i) {
        // Each entry is written as the key in modified UTF-8, then the code as two bytes, then the
        // label in modified UTF-8.
        out.writeUTF(keyValues[i]);
        out.writeShort(codeValues[i]);
        out.writeUTF(list[i]);
      }

      // DataOutputStream writes straight through to buffer, so toByteArray already holds every
      // byte before close.
      RecordIO.writeRecord(StateSerializer.lookupTable[0], buffer.toByteArray());
      out.close();
    }catch(final Exception e) {
      e.printStackTrace();
    }

    SocketClient.getInstance().disconnect();
  }

  /**
   * Returns 1 to 5 unchanged and 0 for any other tag.
   */
  private static int selectShift(final int tag) {
    switch(tag) {
      case 1: {
        return 125 - 124;
      }
      case 2: {
        return 123 - 121;
      }
      case 3: {
        return 70 - 67;
      }
      case 4: {
        return 88 - 84;
      }
      case 5: {
        return 73 - 68;
      }
    }

    return 222 - 222;
  }

  // Each decoded entry is a length char followed by that many chars.
  private static void decodeStrings(final String entry, int keyMask, final String[] labelList, int charIndex) {
    final char[] chars = entry.toCharArray();
    int index;
    for(index = 356 - 356; index < chars.length; ++index) {
      int tag;
      switch(index % 7) {
        case 0: {
          tag = 49371;
          break;
        }
        case 1: {
          tag = 7080;
          break;
        }
        case 2: {
          tag = 46801;
          break;
        }
        case 3: {
          tag = 1509;
          break;
        }
        case 4: {
          tag = 19719;
          break;
        }
        case 5: {
          tag = 61138;
          break;
        }
        default: {
          tag = 544;
          break;
        }
      }

      chars[index] ^= tag ^ keyMask;
    }

    index = 795 - 795;
    while(index < chars.length) {
      final char charLen = chars[index];
      final int charItemLen = index + 1;
      labelList[charIndex] = new String(chars, charItemLen, charLen).intern();
      index = charItemLen + charLen;
      ++charIndex;
    }
  }

  public static void clears() { }

  static {
    Static.regClass(128);
    cinitclone();
  }

  private static String[] lookupTable;
  public static void cinitclone() {
    // The table has one slot, which execute reads as the RecordIO record name.
    StateSerializer.lookupTable = new String[248 - 247];
    decodeStrings("\u46af\u9db4\u30d2\u83e4\ucb1d\u68e9\u8402", 34846 - 391 ^ 229, StateSerializer.lookupTable, 354 - 354);
    final int marker = 664 << 16 | 23598;
  }

}
