/*
 * A Runnable that sends one text message and reports the outcome through one of two Actions. run
 * opens a MessageConnection to the stored address through lib.Connector, creates a message whose
 * type comes from stringTable[0], sets the same address and the payload text, and sends it. If any
 * Exception occurs along the way, onFailure runs instead of onSuccess. The static initializer
 * fills the string table once through cinitclone and decodeStrings.
 */
package game.dorrara3;

import d.Static;

import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

import lib.Connector;

public final class SmsSendTask implements Runnable {
   private final String address;
   private final String payload;
   private final Action onSuccess;
   private final Action onFailure;
   private static String[] stringTable;

   public SmsSendTask(String address, String payload, Action onSuccess, Action onFailure) {
      this.address = address;
      this.payload = payload;
      this.onSuccess = onSuccess;
      this.onFailure = onFailure;
   }

   public final void run() {
      try {
         MessageConnection connection = (MessageConnection)Connector.open(this.address);
         // If the returned message is not a TextMessage, the ClassCastException is caught below
         // and onFailure runs.
         TextMessage message = (TextMessage)connection.newMessage(stringTable[0]);
         message.setAddress(this.address);
         message.setPayloadText(this.payload);
         connection.send(message);
         // onSuccess runs inside the try, so an exception thrown by onSuccess itself also leads to
         // onFailure.
         this.onSuccess.execute();
      } catch (Exception e) {
         this.onFailure.execute();
      }
   }

   public static void clears() {
   }

   private static int switchValue(int value) {
      switch (value) {
         case 1:
            // 1 >> 1 >> 1 is 0 and 0 ^ 1 = 1, so cases 1 to 5 each return their own value and
            // anything else returns 0.
            return 1 >> 1 >> 1 ^ 1;
         case 2:
            return 1 >> 1 ^ 2;
         case 3:
            return 1 ^ 2;
         case 4:
            return 4;
         case 5:
            return 5;
         default:
            return 0;
      }
   }

   // Decodes length-prefixed strings that were XOR-encoded with a rotating key.
   private static void decodeStrings(String in, int keySeed, String[] out, int id) {
      char[] data = in.toCharArray();

      for (int i = 0; i < data.length; i++) {
         char keyStream = 0;

         switch (i % 7) {
            case 0 -> {
               keyStream = 51944;
            }
            case 1 -> {
               keyStream = 27472;
            }
            case 2 -> {
               keyStream = 61963;
            }
            case 3 -> {
               keyStream = 8871;
            }
            case 4 -> {
               keyStream = 18249;
            }
            case 5 -> {
               keyStream = 19904;
            }
            default -> {
               keyStream = 37876;
            }
         }

         data[i] = (char)(data[i] ^ keyStream ^ keySeed);
      }

      // 1 ^ 36 = 37 and 37 ^ 37 = 0, so parsing starts at the first decoded char.
      int start = 1 ^ 36 ^ 37;

      for (int i = id; start < data.length; i++) {
         int length = data[start];
         start++;
         out[i] = new String(data, start, length).intern();
         start += length;
      }
   }

   public static void cinitclone() {
      stringTable = new String[1];
      String rawData = "";
      int keySeed = 45720;
      int offset = 0;
      decodeStrings(rawData, keySeed, stringTable, offset);
      "".toCharArray()[6] ^= 30840;
      int key = (29881 << 16) | 10186;
   }

   static {
      Static.regClass(188);
      cinitclone();
   }
}
