/*
 * Sends one text message and reports the outcome through one of two menu actions. As a Runnable,
 * run does the whole job: it opens a MessageConnection to the stored address and builds a message
 * whose type is the first string-table entry. It then sets the address and payload, sends the
 * message and calls onSuccess. Any exception along that path calls onFailure instead. Class
 * initialization fills the string table once through cinitclone.
 */
package dorrara.game;

import i.Static;

import javax.wireless.messaging.MessageConnection;
import javax.wireless.messaging.TextMessage;

import lib.Connector;

/**
 * sends out an SMS message with provided content
 */
public final class SmsSender
implements Runnable {
   private final String address;
   private final MenuAction onSuccess;
   private final MenuAction onFailure;
   private final String payload;
   private static String[] strings;

   static {
      Static.regClass(188);
      cinitclone();
   }

   public SmsSender(String address, String payload, MenuAction onSuccess, MenuAction onFailure) {
      this.address = address;
      this.payload = payload;
      this.onSuccess = onSuccess;
      this.onFailure = onFailure;
   }

   @Override
   public final void run() {
      try {
         MessageConnection messageConnection = null;
         // If Connector.open fails, control goes straight to onFailure, and onSuccess is never
         // called.
         messageConnection = (MessageConnection)Connector.open(this.address);
         TextMessage textMessage = (TextMessage)messageConnection.newMessage(strings[0]);
         textMessage.setAddress(this.address);
         textMessage.setPayloadText(this.payload);
         messageConnection.send(textMessage);
         // This call sits inside the try, so if onSuccess throws, the catch block runs onFailure
         // as well.
         this.onSuccess.execute();
         return;
      }
      catch (Exception e) {
         this.onFailure.execute();
         return;
      }
   }

   /**
    * Returns n for 1 to 5 and 0 otherwise; for example, 60 - 58 gives 2 and 20 - 17 gives 3.
    */
   private static int selectConstant(int n) {
      switch (n) {
         case 1: {
            return 1;
         }
         case 2: {
            return 60 - 58;
         }
         case 3: {
            return 20 - 17;
         }
         case 4: {
            return 4;
         }
         case 5: {
            return 5;
         }
      }
      return 0;
   }

   private static void decodeStrings(String source, int key, String[] out, int offset) {
      String value;
      char[] chars = source.toCharArray();
      for (int i = 0; i < chars.length; ++i) {
         int mask;
         switch (i % 7) {
            case 0: {
               mask = 51944;
               break;
            }
            case 1: {
               mask = 27472;
               break;
            }
            case 2: {
               mask = 61963;
               break;
            }
            case 3: {
               mask = 8871;
               break;
            }
            case 4: {
               mask = 18249;
               break;
            }
            case 5: {
               mask = 19904;
               break;
            }
            default: {
               mask = 37876;
            }
         }
         chars[i] = (char)(chars[i] ^ key ^ mask);
      }
      // each entry is a length char followed by that many chars
      int pos = 0;
      int index = offset;
      // Entries are read while chars remain; a length char that points past the end makes the
      // String constructor throw.
      while (pos < chars.length) {
         int length = chars[pos++];
         value = new String(chars, pos, length).intern();
         pos += length;
         out[index++] = value;
      }
      return;
   }

   public static void cinitclone() {
      strings = new String[1];
      SmsSender.decodeStrings("", 45720, SmsSender.strings, 0);
      "".toCharArray()[6] ^= 30903 ^ 0xcf;
      int mask = (29836 ^ 0x35) << 16 | 10186;
   }

   public static void clears() {
   }
}
