/*
 * Sets up the game MIDlet: it checks a licence property, builds the Game canvas, and keeps
 * app-wide settings such as name, version, site URL, channel and frame rate in static fields. When
 * the class loads, cinitclone fills a 16-entry string table, and the defaults and the resource
 * names, header values and messages used below are all read from it. After construction, initGame
 * wires the network singletons, loads the first level, and overrides the channel and site URL from
 * bundled resources when those exist. The static helpers for HTTP, URL opening and async sends
 * read the table and the instance field.
 */
package c.game;

import c.Static;
import game.dorrara2.Command2;
import game.dorrara2.MapLoader;
import game.dorrara2.ScrollableListScreen;
import game.dorrara2.PacketSender;
import game.dorrara2.MessageDispatcher;
import game.dorrara2.SmsSender;
import game.dorrara2.Game;
import game.dorrara2.SocketClient;
import game.dorrara2.GameAssets;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.io.ContentConnection;
import javax.microedition.io.HttpConnection;
import javax.microedition.io.InputConnection;

import lib.Connector;
import lib.Display;
import lib.MIDlet;

public class GameMidlet extends MIDlet {
   /**
    * The single Game canvas. It is created only when the licence check passes, and initGame uses
    * it, so initGame must not run on an instance that destroyed itself.
    */
   private static Game canvas;
   /**
    * This is set only after the licence check passes; openUrl calls through it.
    */
   public static GameMidlet instance;
   public static String appName;
   public static String version;
   public static String siteUrl;
   public static String channelId;
   public static String token;
   public static boolean paused;
   public static int frameRate;
   /**
    * Filled once by cinitclone during class initialisation; every index used in this class must be
    * below 16.
    */
   private static String[] strings;

   static {
      Static.regClass(0);
      // The table has to be filled here, before any constructor or static method reads strings or
      // the defaults taken from it.
      cinitclone();
   }

   public GameMidlet() {
      // On a failed check the MIDlet asks to be destroyed and never creates the canvas or sets
      // instance.
      if (!checkLicense(this)) {
         this.notifyDestroyed();
      } else {
         instance = this;
         GameMidlet midlet = this;
         canvas = new Game();
         Display.getDisplay(midlet).setCurrent(canvas);
         // init runs only after the canvas is made current on the display.
         canvas.init();
         // The two characters differ, so their difference is non-zero and enabled is set to true.
         GameAssets.loadQueue.enabled = '體' - '亙' != 0;
      }
   }

   public final void initGame() {
      // setup and sizeChanged(0, 0) run before any assets or level load, so the canvas is prepared
      // first.
      canvas.setup();
      canvas.sizeChanged(0, 0);
      GameAssets.loadMenuImages();
      SocketClient.getInstance().setListener(MessageDispatcher.getInstance());
      PacketSender sender = PacketSender.getInstance();
      SocketClient client = SocketClient.getInstance();
      PacketSender senderRef = sender;
      // The sender writes through the socket client, and the client's listener is the message
      // dispatcher, so replies and outgoing packets share one connection.
      sender.connection = client;
      GameAssets.releaseActors();
      // Level 0 loads with a null second argument; the list screen is entered after it, and
      // started is cleared last.
      MapLoader.loadLevel(0, null);
      ScrollableListScreen.getInstance().onEnter();
      Game.started = false;
      InputStream channelStream;
      // If the resource named by strings[3] is absent, channelId keeps the default that cinitclone
      // set from strings[2].
      if ((channelStream = this.getClass().getResourceAsStream(strings[3])) != null) {
         StringBuffer buffer = new StringBuffer();

         try {
            int read;
            // Each byte becomes one char, so multi-byte text would not be decoded as such.
            while((read = channelStream.read()) != -1) {
               buffer.append((char)read);
            }

            String text;
            // Trimming drops surrounding whitespace and line endings from the resource text.
            channelId = (text = buffer.toString()).trim();
         } catch (Exception e) {
            Exception error = e;
            e.printStackTrace();
         }
      }

      InputStream siteStream;
      // The index works out to (1701 - 722) - (1323 - 348) = 979 - 975 = 4, so this reads the
      // resource named by strings[4] into siteUrl.
      if ((siteStream = this.getClass().getResourceAsStream(strings[1701 - 722 - (1323 - 348)])) != null) {
         StringBuffer buffer = new StringBuffer();

         try {
            int read;
            while((read = siteStream.read()) != -1) {
               buffer.append((char)read);
            }

            String text;
            siteUrl = (text = buffer.toString()).trim();
         } catch (Exception e) {
            Exception error = e;
            e.printStackTrace();
         }
      }

      // Prints the final channel, site URL, version and name after any overrides, each behind a
      // label from the table.
      System.out.println((new StringBuffer(strings[5])).append(channelId).toString());
      System.out.println((new StringBuffer(strings[6])).append(siteUrl).toString());
      System.out.println((new StringBuffer(strings[7])).append(version).toString());
      System.out.println((new StringBuffer(strings[8])).append(appName).toString());
   }

   public static String httpGet(String url) {
      try {
         HttpConnection connection;
         (connection = (HttpConnection)Connector.open(url)).setRequestMethod(strings[9]);
         // Both request headers are name/value pairs from strings[10] to strings[13].
         connection.setRequestProperty(strings[10], strings[11]);
         connection.setRequestProperty(strings[12], strings[13]);
         // Any status other than 200 gives null, the same as an IOException.
         if (connection.getResponseCode() != 200) {
            return null;
         } else {
            String body = "";
            InputStream stream = ((InputConnection)connection).openInputStream();
            int length;
            // When the server reports no length (-1), the method returns an empty string instead
            // of reading the body.
            if ((length = (int)((ContentConnection)connection).getLength()) != -1) {
               byte[] data = new byte[length];
               stream.read(data);
               // The body is decoded with the character encoding named by strings[14].
               body = new String(data, strings[14]);
            }

            return body;
         }
      } catch (IOException e) {
         // Connection or read failures are reported only as a null result.
         return null;
      }
   }

   protected void destroyApp(boolean unconditional) {
   }

   protected void pauseApp() {
   }

   protected void startApp() {
      // The licence check repeats on every start, not just in the constructor.
      if (!checkLicense(this)) {
         this.notifyDestroyed();
      }

   }

   public static void openUrl(String url) {
      try {
         // The MIDlet asks to be destroyed right after the platform request, and any exception is
         // ignored. instance must already be set.
         instance.platformRequest(url);
         instance.notifyDestroyed();
      } catch (Exception e) {
      }
   }

   /**
    * Returns at once; the send runs on a new thread, and SmsSender receives both commands for
    * success and failure.
    */
   public static void runAsync(String address, String message, Command2 onSuccess, Command2 onFailure) {
      (new Thread(new SmsSender(message, address, onSuccess, onFailure))).start();
   }

   // Accepts only a build whose application property has the expected hash.
   private static boolean checkLicense(GameMidlet midlet) {
      // The value of the application property named by strings[15] is compared by its
      // String.hashCode against a fixed constant.
      String property = midlet.getAppProperty(strings[15]);
      int hash = property.hashCode();
      return hash == 1585734468;
   }

   /**
    * Gives back its argument for 1 through 5 and 0 for any other value.
    */
   private static int keyPart(int index) {
      switch(index) {
         case 1:
            return 559 ^ 558;
         case 2:
            return 249 - 247;
         case 3:
            return 2 ^ 1 ^ 0;
         case 4:
            return 4;
         case 5:
            return 5;
         default:
            return 0;
      }
   }

   // Unpacks the encoded string table: each entry is a length char followed by that many chars.
   private static void decodeStrings(String packed, int seed, String[] table, int offset) {
      // Works on a copy of the packed text, then writes the decoded entries into table starting at
      // offset; table must have room for every entry.
      char[] chars = packed.toCharArray();

      int pos;
      for(pos = 0; pos < chars.length; ++pos) {
         int key;
         switch(pos % 7) {
            case 0:
               // The key repeats every 7 positions: position 8 gives 8 % 7 = 1 and so uses 44854,
               // and each key is further XORed with seed.
               key = 59248;
               break;
            case 1:
               key = 44854;
               break;
            case 2:
               key = 55299;
               break;
            case 3:
               key = 7952;
               break;
            case 4:
               key = 41476;
               break;
            case 5:
               key = 54974;
               break;
            default:
               key = 45559;
         }

         chars[pos] = (char)(chars[pos] ^ key ^ seed);
      }

      pos = 0;

      // After the XOR pass, chars 3,a,b,c,1,d would yield "abc" at offset and "d" at offset + 1.
      for(int slot = offset; pos < chars.length; ++slot) {
         int length = chars[pos++];
         table[slot] = (new String(chars, pos, length)).intern();
         pos += length;
      }

   }

   // Rebuilds the static string table and the defaults taken from it.
   public static void cinitclone() {
      // Sixteen slots are made, enough for the highest index used, strings[15].
      strings = new String[16];
      decodeStrings("", 38448, strings, 0);
      "".toCharArray()[5] ^= 16179;
      int i = 15286 << 16 | 11874;
      appName = strings[0];
      version = strings[1];
      siteUrl = strings[2];
      // siteUrl and channelId both default to strings[2] until initGame finds the bundled
      // resources.
      channelId = strings[2];
      token = "";
      paused = 670 - 670 != 0;
      // paused starts false, and frameRate is fixed at 72 here.
      frameRate = 72;
   }

   public static void clears() {
   }
}
