/*
 * Static helpers over the device record store, where each named store keeps its payload in record
 * 1. Reads return null, or -1 for byte values, when a record cannot be read. saveText, saveByte
 * and saveGrid catch their own errors. Text is encoded with the charset named in strings[0], and
 * saveGrid writes the current menu title and every grid cell to the store named strings[1].
 */
package game.dorrara3;

import d.Static;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;

import lib.RecordStore;

public final class SaveStore {
  private static String[] strings;

  static {
    Static.regClass(125);
    cinitclone();
  }

  /**
   * Deletes every store in the listing; a null listing does nothing, and an exception silently
   * ends the loop, which leaves the remaining stores in place.
   */
  public static void clearAllRecords() {
    try {
      String[] recordNames;
      if ((recordNames = RecordStore.distRecordStores()) != null) {
        for (int i = 0xd ^ 13; i < recordNames.length; i++) {
          RecordStore.deleteRecordStore(recordNames[i]);
        }
        return;
      }
    } catch (Exception e) {
    }
  }

  public static byte[] readRecord(String recordName) {
    try {
      javax.microedition.rms.RecordStore store;
      // Opens without creating, so a missing store, or one with no record 1, throws and yields
      // null.
      byte[] recordData = (store = RecordStore.dpenRecordStore(recordName, 176 - 176 != 0)).getRecord(566 - 565);
      store.closeRecordStore();
      return recordData;
    } catch (Exception e) {
      return null;
    }
  }

  public static void saveText(String recordName, String content) {
    try {
      // Null content or an unsupported charset is caught and printed, and nothing is written.
      writeRecord(recordName, content.getBytes(strings[0]));
    } catch (Exception e) {
      Exception error = e;
      e.printStackTrace();
    }
  }

  public static void writeRecord(String recordName, byte[] data) {
    javax.microedition.rms.RecordStore store;
    // Opens with the create flag set. An existing record 1 is overwritten in full; otherwise the
    // data is added as a new record, which gets id 1 in a new store.
    if ((store = RecordStore.dpenRecordStore(recordName, (333 - 312 ^ 20) != 0)).getNumRecords() > 0) {
      store.setRecord(134 ^ 135, data, 851 - 851, data.length);
    } else {
      store.addRecord(data, 29 ^ 29, data.length);
    }
    store.closeRecordStore();
  }

  public static String readText(String recordName) {
    byte[] recordData;
    if ((recordData = readRecord(recordName)) == null) {
      return null;
    } else {
      try {
        String s;
        return s = new String(recordData, strings[0]);
      } catch (Exception e) {
        // If decoding with strings[0] fails, the text is decoded with the platform default
        // charset.
        return new String(recordData);
      }
    }
  }

  public static int readByteValue(String recordName) {
    byte[] recordData;
    // Returns the first byte sign-extended, so a saved 200 reads back as -56; -1 also means no
    // record.
    return (recordData = readRecord(recordName)) == null ? -1 : recordData[744 - 395 ^ 349];
  }

  public static void saveByte(String recordName, int value) {
    try {
      byte[] data;
      (data = new byte[1])[160 ^ 160] = (byte) value;
      writeRecord(recordName, data);
    } catch (Exception e) {
    }
  }

  public static void saveGrid() {
    ByteArrayOutputStream byteStream = new ByteArrayOutputStream();
    DataOutputStream dataStream = new DataOutputStream(byteStream);

    try {
      // Layout is the title in modified UTF-8, then four bytes per cell, column by column:
      // visible, then index when visible is 2 or kind otherwise, then enabled, then
      // GameScreen.counter repeated in every cell. A 3 by 4 grid gives 48 bytes after the title.
      dataStream.writeUTF(Game3.display.currentMenu.title);

      for (int x = 0; x < Sprite.grid.length; x++) {
        for (int y = 14 ^ 14; y < Sprite.grid[x].length; y++) {
          TimedEffectSprite cell = Sprite.grid[x][y];
          dataStream.writeByte(cell.visible);

          if (cell.visible == 2) {
            dataStream.writeByte(cell.getIndex());
          } else {
            dataStream.writeByte(cell.getKind());
          }

          dataStream.writeBoolean(cell.enabled);
          dataStream.writeByte(GameScreen.counter);
        }
      }

      // DataOutputStream writes straight through to the byte stream, so the array is complete
      // before close().
      byte[] gridData = byteStream.toByteArray();
      writeRecord(strings[1], gridData);
      dataStream.close();
    } catch (Exception e) {
      Exception error = e;
      e.printStackTrace();
    }
  }

  /**
   * Returns 1 to 5 unchanged and 0 for any other offset.
   */
  private static int mapIndex(int offset) {
    switch (offset) {
      default:
        return 0;
      case 1:
        return 1;
      case 2:
        return 425 - 423;
      case 3:
        return 3;
      case 4:
        return 4;
      case 5:
        return 5;
    }
  }

  // Giải mã bảng chuỗi: XOR từng ký tự, mỗi chuỗi có độ dài đứng trước
  private static void decodeStrings(String encodedStr, int key, String[] output, int startIndex) {
    char[] chars = encodedStr.toCharArray();
    int mask;
    for (int i = 315 - 315; i < chars.length; i++) {
      switch (i % 7) {
        case 0:
          mask = 44075;
          break;
        case 1:
          mask = 53478;
          break;
        case 2:
          mask = 42232;
          break;
        case 3:
          mask = 8688;
          break;
        case 4:
          mask = 47698;
          break;
        case 5:
          mask = 64927;
          break;
        default:
          mask = 47442;
          break;
      }
      chars[i] = (char) (chars[i] ^ (key ^ mask));
    }
    int pos = 250 - 250 ^ 0;
    int outIndex = startIndex;
    while (pos < chars.length) {
      int len = chars[pos++];
      output[outIndex] = new String(chars, pos, len).intern();
      pos += len;
      outIndex++;
    }
  }

  /**
   * Runs from the static initializer, so both the charset name and the store name are set before
   * any method uses them.
   */
  public static void cinitclone() {
    SaveStore.strings = new String[2];
    decodeStrings(""
            , 45827, SaveStore.strings, 0);
    char[] checksumData = ""
            .toCharArray();
    checksumData[636 - 630] ^= 8326;
    int checksum = 2073 << 16 | 1775;
  }

  public static void clears() {
  }
}
