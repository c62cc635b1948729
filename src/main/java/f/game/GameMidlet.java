/*
 * Entry point of the MIDlet. The static block fills a private string table from packed data and
 * seeds title, vendor, version and homeUrl. The constructor checks a license property and ends the
 * app if it does not match; otherwise it shows a new Game canvas. startGame must run later: it
 * initialises the canvas, connects the shared SocketClient to the packet handler and the message
 * sender, loads map 0 and the list menu, then replaces homeUrl and version with the contents of
 * bundled resources. The static helpers fetchUrl, openUrl and runAsync rely on the shared instance
 * and string table.
 */
package f.game;

import f.Static;
import game.dorrara5.Action;
import game.dorrara5.Game;
import game.dorrara5.Resources;
import game.dorrara5.ListMenuScreen;
import game.dorrara5.MessageSender;
import game.dorrara5.PacketHandler;
import game.dorrara5.SmsSender;
import game.dorrara5.SocketClient;
import game.dorrara5.TileMap;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.io.ContentConnection;
import javax.microedition.io.HttpConnection;
import javax.microedition.io.InputConnection;

import lib.Connector;
import lib.Display;
import lib.MIDlet;

public class GameMidlet extends MIDlet {
   private static Game canvas;
   public static GameMidlet instance;
   public static String title;
   public static String vendor;
   public static String version;
   public static String homeUrl;
   public static String status;
   public static boolean debug;
   public static int level;
   private static String[] strings;


   /**
    * Uses the request method and two headers from the string table. Returns null for any status
    * other than 200 or on IOException. Returns an empty string when the server reports no length
    * (-1). Otherwise it reads that many bytes and decodes them with the charset name in
    * strings[14].
    */
   public static String fetchUrl(String url) {
      String result = "";

      HttpConnection connection;
      try {
         connection = (HttpConnection)Connector.open(url);
         connection.setRequestMethod(strings[9]);
         connection.setRequestProperty(strings[10], strings[11]);
         connection.setRequestProperty(strings[12], strings[13]);
         if(connection.getResponseCode() != 200) {
            return null;
         }

         InputStream stream = ((InputConnection)connection).openInputStream();
         int length;
         if((length = (int)((ContentConnection)connection).getLength()) != -1) {
            byte[] data = new byte[length];
            stream.read(data);
            result = new String(data, strings[14]);
         }
      } catch (IOException e) {
         return null;
      }

      return result;
   }

   /**
    * The license check runs before instance is assigned, so when it fails instance keeps its
    * previous value and no canvas is created.
    */
   public GameMidlet() {
      if(!checkLicense(this)) {
         notifyDestroyed();
         return;
      }

      instance = this;
      canvas = new Game();
      Display.getDisplay(this).setCurrent(canvas);
      canvas.show();
      // The canvas is created and shown here, but its init and the network wiring wait until
      // startGame.
      Resources.state.needsRestart = true;
   }

   /**
    * canvas.init runs before sizeChanged and the image loading. The MessageSender is given the
    * same SocketClient singleton whose listener is the PacketHandler, so replies to sent messages
    * reach that handler.
    */
   public final void startGame() {
      canvas.init();
      canvas.sizeChanged(0, 0);
      Resources.loadPanelImages();
      SocketClient.getInstance().setListener(PacketHandler.getInstance());
      MessageSender.getInstance().connection = SocketClient.getInstance();
      Resources.resetChannels();
      TileMap.loadMap(0, null);
      ListMenuScreen.getInstance().show();
      Game.paused = false;
      InputStream stream;
      // Each byte read becomes one char, so only single-byte text comes through unchanged. If the
      // resource is missing, the default from cinitclone stays in place.
      if((stream = this.getClass().getResourceAsStream(String.valueOf(strings[3]))) != null) {
         StringBuffer buffer = new StringBuffer();

         try {
            int read;
            while((read = stream.read()) != -1) {
               buffer.append((char)read);
            }

            homeUrl = buffer.toString().trim();
         } catch (Exception e) {
            e.printStackTrace();
         }
      }

      if((stream = this.getClass().getResourceAsStream(String.valueOf(strings[4]))) != null) {
         StringBuffer buffer = new StringBuffer();

         try {
            int read;
            while((read = stream.read()) != -1) {
               buffer.append((char)read);
            }

            version = buffer.toString().trim();
         } catch (Exception e) {
            e.printStackTrace();
         }
      }

      System.out.println((new StringBuffer(String.valueOf(strings[5])))
              .append(homeUrl).toString());
      System.out.println((new StringBuffer(String.valueOf(strings[6])))
              .append(version).toString());
      System.out.println((new StringBuffer(String.valueOf(strings[7])))
              .append(vendor).toString());
      System.out.println((new StringBuffer(String.valueOf(strings[8])))
              .append(title).toString());
   }

   protected void destroyApp(boolean unconditional) {
   }

   protected void pauseApp() {
   }

   /**
    * The license is checked again every time the platform starts the app.
    */
   protected void startApp() {
      if(!checkLicense(this)) {
         this.notifyDestroyed();
      }

   }

   /**
    * If platformRequest throws, the exception is swallowed and notifyDestroyed is skipped, so the
    * app keeps running.
    */
   public static void openUrl(String url) {
      try {
         instance.platformRequest(url);
         instance.notifyDestroyed();
      } catch (Exception e) {
         ;
      }
   }

   /**
    * The arguments reach SmsSender in swapped order (second, then first). Each call starts its own
    * thread, so this method returns at once.
    */
   public static void runAsync(String first, String second, Action onSuccess, Action onFailure) {
      (new Thread(new SmsSender(second, first, onSuccess, onFailure))).start();
   }

   // Accepts only builds whose application property hashes to the expected value.
   private static boolean checkLicense(GameMidlet midlet) {
      return midlet.getAppProperty(strings[15]).hashCode() == 1585734468;
   }
   static {
      // Registration and string decoding run when the class loads, so strings is filled before any
      // static method reads it.
      Static.regClass(0);
      cinitclone();
   }

   /**
    * Inputs 1 to 5 come back unchanged and anything else gives 0; for example, 7 returns 0.
    */
   private static int decodeKey(int value) {
      switch(value) {
      case 1:
         value = 1;
         break;
      case 2:
         value = 2;
         break;
      case 3:
         value = 3;
         break;
      case 4:
         value = 4;
         break;
      case 5:
         value = 5;
         break;
      default:
         value = 0;
      }

      return value;
   }

   // Unmasks the packed data; each entry is a length char followed by that many chars.
   private static void decodeStrings(String data, int key, String[] target, int offset) {
      char[] chars = data.toCharArray();

      // The mask repeats every 7 positions and is combined with key; for example, position 8 uses
      // the case 1 mask because 8 % 7 = 1.
      for(int pos = 0; pos < chars.length; ++pos) {
         int mask;
         switch(pos % 7) {
         case 0:
            mask = 59248;
            break;
         case 1:
            mask = 44854;
            break;
         case 2:
            mask = 55299;
            break;
         case 3:
            mask = 7952;
            break;
         case 4:
            mask = 41476;
            break;
         case 5:
            mask = 54974;
            break;
         default:
            mask = 45559;
         }
         chars[pos] ^= key ^ mask;
      }

      int read = 0;

      // Each entry takes length+1 chars. For lengths 3 and 2, the entries span chars 0–3 and 4–6
      // and fill target[offset] and target[offset+1], so target needs a slot for every entry.
      for(; read < chars.length; ++offset) {
         char length = chars[read];
         ++read;
         // intern makes equal decoded strings share one instance.
         target[offset] = (new String(chars, read, length)).intern();
         read += length;
      }

   }

   /**
    * Sets up 16 slots. Both version and homeUrl start from strings[2] until startGame replaces
    * them from resources.
    */
   public static void cinitclone() {
      strings = new String[16];
      decodeStrings("", 38448, strings, 0);
      int packedKey = 0x3BB62E62;
      title = strings[0];
      vendor = strings[1];
      version = strings[2];
      homeUrl = strings[2];
      status = "";
      debug = false;
      level = 72;
   }

   public static void clears() {
   }

}
