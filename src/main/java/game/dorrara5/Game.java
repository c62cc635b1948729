package game.dorrara5;

import f.Static;

import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

/**
 * The canvas that runs the game. It owns the game thread, paints the current screen and what lies
 * over it (dialog, menus, keypad, waiting sign, status text), keeps the key and pointer state that
 * the screens read, and holds the statics shared by the screens.
 */
public final class Game extends lib.Canvas implements Runnable {
   private static String[] strings;
   public static Game canvas;
   public static GameWorld display;
   public static BaseScreen currentScreen;
   /**
    * The overlay that takes input before the screen and the HUD; null when none is shown.
    */
   public static BaseScreen2 loaded;
   public static MessageBox2 context;
   public static ScrollText x;
   public static ButtonGroup hud;
   public static ButtonGroup dialog;
   public static Canvas2 chatScreen;
   public static Context titleScreen;
   /** The market, which the server opens over the screen shown (answer 62, -1). */
   public static MenuScreen2 navigator;
   public static Image backgroundImage;
   public static Vector menuItems;
   public static Random random;
   public static String msg;
   public static String[] segmentNames;
   public static int screenWidth;
   public static int screenHeight;
   public static int centerX;
   public static int centerY;
   public static int edgeMargin;
   public static int topMargin;
   public static int tickCount;
   public static int loginCode;
   // Key state by key index: 0-9 digits, 10 '*', 11 '#', 5 also fire, 2/4/6/8 also the
   // directions, 12 and 13 the left and right soft keys.
   public static boolean[] keys;
   public static boolean[] keyHeld;
   public static boolean[] keyReleased;
   public static boolean keyReleaseMode;
   public static int pointerX;
   public static int pointerY;
   public static int pressX;
   public static int pressY;
   public static boolean pointerDown;
   public static boolean pointerPressed;
   public static boolean pointerReleased;
   public static boolean combo;
   public static boolean ready;
   public static boolean fullScreen;
   public static boolean resizing;
   public static boolean layoutDirty;
   public static boolean effects2;
   public static boolean alphaMode;
   public static boolean compactMode;
   public static boolean paused;
   public static boolean limitedMode;
   public static boolean online;
   public static boolean autoLogin;
   public static boolean inputActive;
   public static boolean lockedInput;
   public static boolean resetPending;
   public static boolean soundEnabled;
   public static boolean debugFlag;
   public static boolean debugMode;
   private static KeypadGrid keypad;
   private static boolean waiting;
   /**
    * When a timed message closes itself, in milliseconds; 0 while none is timed.
    */
   private static long hintEnd;
   private static long lastTapTime;
   private static int lastTapX;
   private static int lastTapY;
   /**
    * One row of half-transparent black, kept while the canvas width stays the same.
    */
   private static int[] shade;
   // Events that arrived from the event thread since the current frame began.
   private static boolean[] newKeys;
   private static boolean[] newReleases;
   private static boolean newPress;
   private static boolean newRelease;

   static {
      Static.regClass(203);
      cinitclone();
   }

   public Game() {
      canvas = this;
      // Full screen is set before reading the size, so the sizes are those of the whole display.
      this.setFullScreenMode(true);
      screenWidth = this.getWidth();
      screenHeight = this.getHeight();
      centerX = screenWidth / 2;
      centerY = screenHeight / 2;
   }

   // Starts the game thread and the loader thread; the loader continues the start-up.
   public final void show() {
      new Thread(this).start();
      new Thread(Resources.state).start();
   }

   public final void init() {
      // A device with a pointer needs the double-tap rule in isAccepting.
      combo = this.hasPointerEvents();
      hud = new ButtonGroup();
      dialog = new ButtonGroup();
      x = new ScrollText();
      context = new MessageBox2();
      chatScreen = new Canvas2();
      titleScreen = new Context();
      navigator = new MenuScreen2();
      display = new GameWorld();
      backgroundImage = Resources.logoImage;
   }

   public void sizeChanged(int width, int height) {
      this.setFullScreenMode(true);
      screenWidth = this.getWidth();
      screenHeight = this.getHeight();
      combo = this.hasPointerEvents();
      // The on-screen keypad only shows on pointer devices, and in full screen only while resizing
      // is set.
      ready = combo && (!fullScreen || resizing);
      // The keypad takes its rows from the bottom of the screen when ready is set.
      keypad = new KeypadGrid();
      centerX = screenWidth / 2;
      centerY = screenHeight / 2;
      // Set when the screen is landscape.
      effects2 = screenWidth > screenHeight;
      // Makes the next paint clear the whole canvas to black.
      layoutDirty = true;
   }

   // Runs while this is the game's canvas: a new start's canvas takes over.
   public final void run() {
      while (canvas == this) {
         long start = System.currentTimeMillis();
         try {
            // While paused the game state stands still but is still painted.
            if (!paused) {
               this.update();
            }
            this.repaint();
            this.serviceRepaints();
         } catch (Exception e) {
            e.printStackTrace();
         }
         // Aims at one frame every 60 ms: a frame that took 45 ms sleeps 15. At least 1 ms is
         // slept so other threads get time even when a frame runs late.
         long wait = 60L - (System.currentTimeMillis() - start);
         try {
            Thread.sleep(wait > 0L ? wait : 1L);
         } catch (InterruptedException e) {
         }
      }
   }

   private void update() {
      ++tickCount;
      // A hint closes only if the shared message box is still the overlay; another overlay shown
      // since stays.
      if (hintEnd != 0L && System.currentTimeMillis() > hintEnd) {
         hintEnd = 0L;
         if (loaded == x) {
            loaded = null;
         }
      }
      // The event thread writes the new* arrays under this same lock. Copying them here gives the
      // frame a fixed set of events that cannot change while screens read them.
      synchronized (keys) {
         for (int i = 0; i < keys.length; ++i) {
            if (newKeys[i]) {
               keys[i] = true;
               newKeys[i] = false;
            }
            if (newReleases[i]) {
               keyReleased[i] = true;
               newReleases[i] = false;
            }
         }
         if (newPress) {
            pointerPressed = true;
            newPress = false;
         }
         if (newRelease) {
            pointerReleased = true;
            newRelease = false;
         }
      }
      // The on-screen keypad turns its taps into key presses.
      if (ready && keypad != null) {
         keypad.update();
      }
      // What lies over the screen takes the input first; the screen still runs.
      if (loaded != null || hud.enabled || dialog.enabled) {
         if (loaded != null) {
            loaded.reset();
         } else if (hud.enabled) {
            hud.tick();
            hud.update();
         } else {
            dialog.tick();
            dialog.update();
         }
         // Clears the events so the screen below does not act on input the overlay already used.
         clearEvents();
      }
      if (currentScreen != null) {
         // The screen's step for this frame (onExit), then its input (update).
         currentScreen.onExit();
         currentScreen.update();
      }
      // Events last one frame; anything not read by now is dropped.
      clearEvents();
   }

   private static void clearEvents() {
      for (int i = 0; i < keys.length; ++i) {
         keys[i] = false;
         keyReleased[i] = false;
      }
      pointerPressed = false;
      pointerReleased = false;
   }

   public void paint(Graphics g) {
      resetClip(g);
      // The black fill only runs after a layout change or while no screen is set. Otherwise the
      // screen paints over the last frame.
      if (layoutDirty || currentScreen == null) {
         layoutDirty = false;
         g.setColor(0);
         g.fillRect(0, 0, this.getWidth(), this.getHeight());
      }
      // Later layers cover earlier ones: screen, message box, dialog, HUD, keypad, then the
      // waiting sign and status text on top.
      if (currentScreen != null) {
         currentScreen.paint(g);
      }
      if (loaded != null) {
         // Each layer gets a fresh origin and clip, because the one before may have left them
         // changed.
         resetClip(g);
         loaded.paint(g);
      }
      if (dialog != null && dialog.enabled) {
         resetClip(g);
         dialog.paint7(g);
      }
      if (hud != null && hud.enabled) {
         resetClip(g);
         hud.paint7(g);
      }
      if (ready && keypad != null) {
         resetClip(g);
         keypad.paint(g);
      }
      resetClip(g);
      if (waiting) {
         g.setColor(0xFFFFFF);
         // A quarter arc that turns 30 degrees per tick, a full turn every 12 ticks.
         g.fillArc(centerX - 10, centerY - 10, 20, 20, tickCount * 30 % 360, 90);
      }
      if (msg != null && msg.length() > 0) {
         BitmapFont.fontMenu.drawString(g, msg, centerX, 2, 2);
      }
   }

   public void keyPressed(int keyCode) {
      // Typing an ASCII letter switches on alphaMode, and it stays on.
      if (keyCode >= 65 && keyCode <= 90 || keyCode >= 97 && keyCode <= 122) {
         alphaMode = true;
      }
      if (loaded != null) {
         loaded.onIndex(keyCode);
         // Over the message box in context, positive key codes stop here. Negative codes still
         // reach the key arrays.
         if (loaded == context && keyCode > 0) {
            return;
         }
      } else if (currentScreen != null && currentScreen.handleKey(keyCode)) {
         return;
      }
      int index = this.keyIndex(keyCode);
      if (index >= 0) {
         synchronized (keys) {
            newKeys[index] = true;
            // keyHeld is written at once, so it reflects the physical key between frames. The
            // press itself shows up in keys only at the next frame.
            keyHeld[index] = true;
         }
      }
   }

   public void keyReleased(int keyCode) {
      int index = this.keyIndex(keyCode);
      if (index >= 0) {
         synchronized (keys) {
            // A release is always recorded, even when the press was handled by an overlay or
            // screen.
            keyHeld[index] = false;
            newReleases[index] = true;
         }
      }
   }

   protected void pointerPressed(int x, int y) {
      synchronized (keys) {
         pointerX = pressX = x;
         pointerY = pressY = y;
         pointerDown = true;
         newPress = true;
      }
   }

   protected void pointerDragged(int x, int y) {
      pointerX = x;
      pointerY = y;
   }

   protected void pointerReleased(int x, int y) {
      synchronized (keys) {
         pointerX = x;
         pointerY = y;
         pointerDown = false;
         newRelease = true;
      }
   }

   // Maps a key code to its key index, or -1.
   private int keyIndex(int keyCode) {
      // ASCII '0' to '9' map to indices 0 to 9.
      if (keyCode >= 48 && keyCode <= 57) {
         return keyCode - 48;
      }
      switch (keyCode) {
      case -7:
         return 13;
      case -6:
         return 12;
      case -5:
         return 5;
      case -4:
         return 6;
      case -3:
         return 4;
      case -2:
         return 8;
      case -1:
         return 2;
      // ASCII '#' and '*'.
      case 35:
         return 11;
      case 42:
         return 10;
      default:
         try {
            // Any other code is tried as a game action; getGameAction throws for codes that are
            // not valid keys.
            switch (this.getGameAction(keyCode)) {
            case UP:
               return 2;
            case DOWN:
               return 8;
            case LEFT:
               return 4;
            case RIGHT:
               return 6;
            case FIRE:
               return 5;
            default:
               return -1;
            }
         } catch (Exception e) {
            return -1;
         }
      }
   }

   public static boolean isKeyPressed(int index) {
      // Reading a press clears it, so a second reader in the same frame gets false.
      if (keys[index]) {
         keys[index] = false;
         return true;
      }
      return false;
   }

   public static void clearKeyStates() {
      // Also drops events the event thread has queued but update has not yet copied.
      synchronized (keys) {
         for (int i = 0; i < keys.length; ++i) {
            keys[i] = false;
            keyHeld[i] = false;
            keyReleased[i] = false;
            newKeys[i] = false;
            newReleases[i] = false;
         }
         pointerDown = false;
         pointerPressed = false;
         pointerReleased = false;
         newPress = false;
         newRelease = false;
      }
   }

   public static void clearSoftKeys() {
      // Fire and both soft keys. The other keys keep their state.
      int[] soft = new int[]{5, 12, 13};
      for (int i = 0; i < soft.length; ++i) {
         keys[soft[i]] = false;
         keyHeld[soft[i]] = false;
         keyReleased[soft[i]] = false;
      }
   }

   public static boolean isPointerIn(int left, int top, int width, int height) {
      // Both edges count as inside, so a width of 10 covers 11 pixels.
      return pointerX >= left && pointerX <= left + width && pointerY >= top && pointerY <= top + height;
   }

   public static boolean isTapped() {
      if (pointerReleased) {
         pointerReleased = false;
         return true;
      }
      return false;
   }

   // A second tap near the first within half a second. Without a pointer every selection counts.
   public static boolean isAccepting() {
      if (!combo) {
         return true;
      }
      long now = System.currentTimeMillis();
      boolean twice = now - lastTapTime < 500L && Math.abs(pointerX - lastTapX) < 20 && Math.abs(pointerY - lastTapY) < 20;
      // A successful double tap resets the time, so a third quick tap starts a new pair.
      lastTapTime = twice ? 0L : now;
      lastTapX = pointerX;
      lastTapY = pointerY;
      return twice;
   }

   // The soft key under the pointer: 0 left, 1 centre, 2 right, -1 none.
   public static int touchedSoftKey() {
      // Only the bottom 30 pixels count. Width 240: x below 80 is left, 160 and up is right, the
      // rest is centre.
      if (pointerY < screenHeight - 30) {
         return -1;
      }
      if (pointerX < screenWidth / 3) {
         return 0;
      }
      return pointerX >= screenWidth - screenWidth / 3 ? 2 : 1;
   }

   public static int getScreenState() {
      return combo ? 1 : 0;
   }

   public static void resetClip(Graphics g) {
      // Undoes any translation a screen left behind before the full clip is set.
      g.translate(-g.getTranslateX(), -g.getTranslateY());
      g.setClip(0, 0, canvas.getWidth(), canvas.getHeight());
   }

   // Darkens what has been painted so far by half.
   public static void dimScreen(Graphics g) {
      resetClip(g);
      int width = canvas.getWidth();
      if (shade == null || shade.length != width) {
         shade = new int[width];
         for (int i = 0; i < width; ++i) {
            // Black with alpha 0x80, so each pixel below shows through at half strength.
            shade[i] = 0x80000000;
         }
      }
      int height = canvas.getHeight();
      for (int y = 0; y < height; ++y) {
         // One row at a time, so the buffer needs only one row.
         g.drawRGB(shade, 0, width, 0, y, width, 1, true);
      }
   }

   public static void showMessage(String text) {
      showMessage(text, true);
   }

   public static void showMessage(String text, boolean icon) {
      // Makes a timed hint that is still running leave this message open.
      hintEnd = 0L;
      x.showIcon = icon;
      x.load(text, null, new MenuItem(strings[0], new ResetAction5()), null);
      loaded = x;
   }

   public static void showMessage(String[] lines) {
      hintEnd = 0L;
      x.loadLines(lines, new MenuItem(strings[0], new ResetAction5()), null, null);
      loaded = x;
   }

   // Shows the text and closes it by itself after the given number of seconds.
   public static void showHint(String text, boolean icon, int seconds) {
      showMessage(text, icon);
      // Set after showMessage because showMessage clears hintEnd.
      hintEnd = System.currentTimeMillis() + seconds * 1000L;
   }

   public static void showConfirm(String text, Action action) {
      showConfirm(text, action, new ResetAction5());
   }

   public static void showConfirm(String text, Action action, Action cancel) {
      hintEnd = 0L;
      x.load(text, new MenuItem(strings[1], action), null, new MenuItem(strings[2], cancel));
      loaded = x;
   }

   // A message whose one button runs the action.
   public static void showDialog(String text, Action action) {
      hintEnd = 0L;
      x.load(text, null, new MenuItem(strings[0], action), null);
      loaded = x;
   }

   public static void showMenu(String text, String[] lines, Action action, Action cancel) {
      hintEnd = 0L;
      x.loadWithExtra(text, lines, new MenuItem(strings[1], action), null, new MenuItem(strings[2], cancel));
      loaded = x;
   }

   public static void showWaiting() {
      waiting = true;
   }

   public static void refreshScreen() {
      waiting = false;
   }

   public static void closeDialog() {
      // The timer goes with the message, so a later message is not closed by it.
      hintEnd = 0L;
      loaded = null;
   }

   public static void closeMenu() {
      hud.enabled = false;
      dialog.enabled = false;
      closeDialog();
   }

   public static void clearMessages() {
      msg = "";
      hintEnd = 0L;
   }

   public static void clearEffects() {
      waiting = false;
   }

   public static void refreshView() {
      layoutDirty = true;
   }

   // Connects to the game server at the address the suite's setting Game-Server names.
   public static void reset() {
      SocketClient.getInstance().connect(f.game.GameMidlet.instance.getAppProperty("Game-Server"));
   }

   // Groups the digits by three, for example 1234567 as 1.234.567.
   public static String formatNumber(long value) {
      // The sign is put back after grouping, so -1234 gives -1.234.
      StringBuffer text = new StringBuffer(String.valueOf(value < 0L ? -value : value));
      for (int i = text.length() - 3; i > 0; i -= 3) {
         text.insert(i, '.');
      }
      if (value < 0L) {
         text.insert(0, '-');
      }
      return text.toString();
   }

   // The time left of a span that started at start (milliseconds) and lasts the given seconds, as m:ss.
   public static String formatTime(long start, int seconds) {
      // Seconds left, never below 0. With 90 seconds and 25 gone: 65 left, shown as 1:05.
      long left = seconds - (System.currentTimeMillis() - start) / 1000L;
      if (left < 0L) {
         left = 0L;
      }
      long rest = left % 60L;
      return new StringBuffer(String.valueOf(left / 60L)).append(':').append(rest < 10L ? "0" : "").append(rest).toString();
   }

   public static void cinitclone() {
      strings = new String[6];
      // 14 entries, one per key index 0 to 13.
      keys = new boolean[14];
      keyHeld = new boolean[14];
      keyReleased = new boolean[14];
      newKeys = new boolean[14];
      newReleases = new boolean[14];
      random = new Random();
      segmentNames = new String[]{strings[3], strings[4]};
      msg = "";
      edgeMargin = 20;
      topMargin = 20;
      // The game starts paused; update does not run until paused is cleared.
      paused = true;
   }

   public static void clears() {
   }
}
