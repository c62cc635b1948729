/*
 * Holds the game's shared images, fonts, text tables and caches as static fields, and the code
 * that loads and draws them. The static initializer runs initStatics, which fills the string table
 * and then loads most images in one pass. Each load opens an ImageLoader archive and closes it
 * before the next one opens. Getters such as getIconImage, getTileImage and getPixelCell return a
 * cached object and, on a miss, write one request into cacheState, but only while that request
 * field still holds -1. Loaders such as loadImages, loadTileImage and loadPageCell fill the
 * caches, and the drawing helpers paint bordered boxes from borderImages and paletteColors.
 */
package game.dorrara;

import b.Static;

import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;
import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import lib.Canvas;

/**
 * Every member is static, and the static block runs initStatics when the class is first used. That
 * pass reads GameMain.canvas, GameMain.screenWidth and GameWorld.spriteCount, so those must
 * already be set.
 */
public final class Resources {
   public static String title;
   public static String reputationText;
   public static String reputationLabel;
   /**
    * Element 0 must be a ColorTemplate array, because buildTileColors and findFrameByMark cast it
    * that way.
    */
   public static Vector pageList;
   /**
    * Holds UnitData objects that findEntry searches by id.
    */
   public static Vector entryList;
   /**
    * Holds a second set of UnitData objects, searched by findFixedEntry in the same linear way.
    */
   public static Vector fixedEntries;
   /**
    * Indexed by GameState.stateCode in currentGame, so its length must cover every non-negative
    * code.
    */
   public static IndexBuffers[] frames;
   /**
    * Each row holds either one text or three alternatives, and randomText picks one of them. Some
    * rows repeat the same entries.
    */
   private static String[][] stringTable;
   /**
    * Seeded with the current time in initStatics, and read only by randomText.
    */
   private static Random random;
   public static String[] labels;
   public static Image[] panelIcons;
   public static Image cornerImage;
   public static Image backgroundImage;
   public static Image fadeImage;
   public static Image panelBackImage;
   public static Image panelFrontImage;
   public static Image pointerImage;
   public static Image bufferB;
   public static Image bufferA;
   public static Image bufferC;
   /**
    * Has 66 slots. Single slots are filled by loadImages, slots 25 to 33 and several higher ones
    * are filled in one batch, and getIconImage reads them.
    */
   private static Image[] cachedImages;
   public static Image splashImage;
   public static Image buttonImage;
   public static Image iconImage;
   public static Image iconImageAlt;
   public static Image frameImage;
   public static Image[] arrowImages;
   /**
    * Has 18 slots, but getTileImage uses the local cache only for indexes below 17, and
    * loadTileImage fills only 7 to 14.
    */
   private static Image[] cachedTiles;
   public static Image[] pieceImages;
   public static Image animFrame;
   public static Image panelHeaderImage;
   public static Image[] panelTabs;
   public static Image[] borderImages;
   public static Image dialogImage;
   public static Image backBuffer;
   public static Image[] effectImages;
   public static Image cursorImage;
   public static GridImage fontSmall;
   public static GridImage fontItems;
   public static GridImage fontLarge;
   public static GridImage fontRegular;
   public static Image thumbnailImage;
   private static Image titleImage;
   public static Image hudImage;
   private static Image barImage;
   public static Image crossImage;
   public static Image progressImage;
   /**
    * Set to 30 on devices with pointer events and to 20 otherwise.
    */
   public static int pointerMode;
   /**
    * Indexed as [mapId][areaId], which is 5 by 3. getMapData fills cells and clearPixelCache
    * empties them.
    */
   public static MapData[][] mapTiles;
   /**
    * Percentages that buildTileColors adds to template values, selected by scaleIndex from 0 to 4.
    */
   public static byte[] scaleBytes;
   /**
    * Holds one pending request of each kind. A value of -1 means that kind has no pending request.
    */
   public static NetFlusher cacheState;
   public static SpriteData[] sprites;
   /**
    * One Hashtable per file type, five in all. getPanel keys each table by the decimal string of
    * the id.
    */
   public static Vector fileTypeCaches;
   /**
    * The three slots are filled lazily by resetSlots and drawn by drawCachedPanel.
    */
   private static Panel cacheSlotA;
   private static Panel cacheSlotB;
   private static Panel cacheSlotC;
   /**
    * Maps the decimal string of an id to a SpriteSheet. getItem fills it and resetAll clears it.
    */
   private static Hashtable itemHash;
   public static ShortPoint[] cachedSprites;
   /**
    * Entries 0 to 2 are the colours of the three nested outline rectangles in every frame helper.
    */
   public static int[] paletteColors;
   /**
    * Length in pixels of the moving segment that drawBar paints.
    */
   private static int clipStep;
   /**
    * Counts 0, 1, 2, 3 and wraps back to 0 on each drawBar call.
    */
   private static int animTick;
   public static String message;
   /**
    * An unseeded generator behind randomRange, nextRandom, pickOne, randomInt and nonZeroRandom.
    */
   private static Random random2;
   public static short[][] shortGrid;
   public static String[][] stringGrid;
   public static String[][][] stringCube;
   /**
    * getStringArray and getShortArray read these cubes and turn bad indexes into null.
    */
   public static short[][][] shortCube;
   public static String[] nameList;
   public static byte[] byteData;
   public static String[] menuTexts;
   public static String[] otherTexts;
   /**
    * Has 185 slots. Every resource name and text in this class is read from it by a fixed index.
    */
   private static String[] encodedStrings;

   static {
      Static.regClass(312);
      initStatics();
   }

   public static void initStatics() {
      encodedStrings = new String[185];
      // Unpacks the string table starting at slot 0. This must run before any later step that
      // reads encodedStrings.
      decodeStrings("", 65480, encodedStrings, 0);
      "".toCharArray()[8] ^= 0x7f0b;
      int marker = 0x23A37C14;
      title = "";
      reputationText = "";
      reputationLabel = "";
      pageList = new Vector();
      entryList = new Vector();
      fixedEntries = new Vector();
      stringTable = new String[][] {
         {encodedStrings[0]},
         {encodedStrings[1], encodedStrings[2], encodedStrings[3]},
         {encodedStrings[4], encodedStrings[5], encodedStrings[6]},
         {encodedStrings[7], encodedStrings[8], encodedStrings[9]},
         {encodedStrings[10]},
         {encodedStrings[11], encodedStrings[12], encodedStrings[13]},
         {encodedStrings[14], encodedStrings[15], encodedStrings[16]},
         {encodedStrings[17], encodedStrings[18], encodedStrings[19]},
         {""},
         {encodedStrings[20], encodedStrings[21], encodedStrings[22]},
         {encodedStrings[23]},
         {encodedStrings[24]},
         {encodedStrings[24]},
         {encodedStrings[24]},
         {encodedStrings[24]},
         {encodedStrings[24]},
         {encodedStrings[24]},
         {encodedStrings[24]},
         {encodedStrings[24]},
         {encodedStrings[24]},
         {encodedStrings[24]},
         {encodedStrings[25], encodedStrings[26], encodedStrings[27]},
         {encodedStrings[28], encodedStrings[29], encodedStrings[30]},
         {encodedStrings[31]},
         {encodedStrings[32]},
         {encodedStrings[33]},
         {encodedStrings[1], encodedStrings[2], encodedStrings[3]},
         {encodedStrings[7], encodedStrings[8], encodedStrings[34]},
         {encodedStrings[4], encodedStrings[5], encodedStrings[6]},
         {encodedStrings[14], encodedStrings[15], encodedStrings[16]},
         {encodedStrings[20], encodedStrings[21], encodedStrings[22]},
         {encodedStrings[28], encodedStrings[29], encodedStrings[30]}
      };
      String[] spareTexts = new String[] {
         encodedStrings[35],
         encodedStrings[36],
         encodedStrings[37],
         encodedStrings[38],
         encodedStrings[39],
         encodedStrings[40],
         "",
         encodedStrings[41],
         encodedStrings[42]
      };
      String[] spareTitles = new String[] {encodedStrings[43], encodedStrings[44], encodedStrings[45]};
      // The time seed makes randomText choices differ from one run to the next.
      random = new Random(System.currentTimeMillis());
      labels = new String[] {encodedStrings[46], encodedStrings[47], encodedStrings[48]};
      // The cache arrays are created before any loader runs, because the loaders write into them
      // by index.
      cachedImages = new Image[66];
      arrowImages = new Image[3];
      cachedTiles = new Image[18];
      effectImages = new Image[2];
      // Everything loaded up to the close call after BitmapFont.init comes from this one archive.
      // loadPanels and getBanner reopen the same archive later.
      ImageLoader.open(encodedStrings[49]);
      fontRegular = new GridImage(ImageLoader.loadImage(encodedStrings[50]), 10, 10);
      hudImage = ImageLoader.loadImage(encodedStrings[51]);
      cursorImage = ImageLoader.loadImage(encodedStrings[52]);
      animFrame = ImageLoader.loadImage(encodedStrings[53]);
      dialogImage = ImageLoader.loadImage(encodedStrings[54]);
      barImage = ImageLoader.loadImage(encodedStrings[55]);
      UiFonts.titleFont = GridImage.load(encodedStrings[56], 11, 9);
      // Must follow the barImage load just above, because initBuffers reads barImage's height.
      initBuffers();
      borderImages = new Image[3];

      // Loads three border images with the suffixes 0, 1 and 2. The draw helpers use index 0 as
      // the corner piece, index 1 as the top ornament and index 2 as the tiled fill.
      for (int i = 0; i < 3; i++) {
         borderImages[i] = ImageLoader.loadImage(new StringBuffer(encodedStrings[57]).append(i).toString());
      }

      // Touch devices get a different pointer image and a larger pointerMode.
      if (((Canvas) GameMain.canvas).hasPointerEvents()) {
         pointerImage = ImageLoader.loadImage(encodedStrings[58]);
         pointerMode = 30;
      } else {
         pointerImage = ImageLoader.loadImage(encodedStrings[59]);
         pointerMode = 20;
      }

      crossImage = ImageLoader.loadImage(encodedStrings[60]);
      iconImage = ImageLoader.loadImage(encodedStrings[61]);
      iconImageAlt = ImageLoader.loadImage(encodedStrings[62]);
      ImageLoader.loadImage(encodedStrings[63]);
      cornerImage = ImageLoader.loadImage(encodedStrings[64]);
      buttonImage = ImageLoader.loadImage(encodedStrings[65]);
      pieceImages = new Image[2];

      for (int i = 0; i < pieceImages.length; i++) {
         pieceImages[i] = ImageLoader.loadImage(new StringBuffer(encodedStrings[66]).append(i).toString());
      }

      TextBlock.leftImage = ImageLoader.loadImage(encodedStrings[67]);
      TextBlock.rightImage = ImageLoader.loadImage(encodedStrings[68]);
      CooldownIcon.init();
      fontSmall = new GridImage(ImageLoader.loadImage(encodedStrings[69]), 14, 15);
      fontLarge = new GridImage(ImageLoader.loadImage(encodedStrings[70]), 10, 10);
      BitmapFont.init();
      ImageLoader.close();
      // Each archive is opened, read and closed before the next open, so only one archive is in
      // use at a time.
      ImageLoader.open(encodedStrings[71]);
      splashImage = ImageLoader.loadImage(encodedStrings[72]);
      ImageLoader.close();
      ImageLoader.open(encodedStrings[73]);
      arrowImages[0] = ImageLoader.loadImage(encodedStrings[74]);
      arrowImages[1] = ImageLoader.loadImage(encodedStrings[75]);
      arrowImages[2] = ImageLoader.loadImage(encodedStrings[76]);
      ImageLoader.close();
      ImageLoader.open(encodedStrings[77]);
      progressImage = ImageLoader.loadImage(encodedStrings[78]);
      ImageLoader.close();
      ImageLoader.open(encodedStrings[79]);
      effectImages[0] = ImageLoader.loadImage(encodedStrings[80]);
      effectImages[1] = ImageLoader.loadImage(encodedStrings[81]);
      ImageLoader.close();

      // The null checks keep images that are already set, while bufferA is always replaced. A
      // failure is swallowed, so any field not reached stays null.
      try {
         if (bufferC == null) {
            bufferC = Image.createImage(encodedStrings[82]);
         }

         if (bufferB == null) {
            bufferB = Image.createImage(encodedStrings[83]);
         }

         bufferA = Image.createImage(encodedStrings[84]);
      } catch (Exception e) {
         new StringBuffer(encodedStrings[85]).append(e.toString()).toString();
      }

      // A failure here skips the rest of the block, so the remaining GameScene images stay null.
      try {
         frameImage = Image.createImage(encodedStrings[86]);
         GameScene.hintImage = Image.createImage(encodedStrings[87]);
         GameScene.hintImageAlt = Image.createImage(encodedStrings[88]);
         GameScene.markerImages = new Image[2];
         GameScene.markerImages[0] = Image.createImage(encodedStrings[89]);
         GameScene.markerImages[1] = Image.createImage(encodedStrings[90]);
      } catch (Exception e) {
      }

      mapTiles = new MapData[5][3];
      scaleBytes = new byte[] {20, 50, 10, 70, 20};
      cacheState = new NetFlusher();
      new Hashtable();
      // Has 115 slots. loadSprite needs its slot to already hold a SpriteData.
      sprites = new SpriteData[115];
      // Five tables are added, so getPanel accepts file types 0 to 4.
      fileTypeCaches = new Vector();
      fileTypeCaches.addElement(new Hashtable());
      fileTypeCaches.addElement(new Hashtable());
      fileTypeCaches.addElement(new Hashtable());
      fileTypeCaches.addElement(new Hashtable());
      fileTypeCaches.addElement(new Hashtable());
      itemHash = new Hashtable();
      // Sized from GameWorld.spriteCount at class load, so a later change to that count does not
      // resize it.
      cachedSprites = new ShortPoint[GameWorld.spriteCount];
      paletteColors = new int[] {0x7F5A08, 0xF1E50A, 0xDDAC0E, 0xDEB66B, 0xAB8942, 0x4A2400, 0x21494A};
      clipStep = 6;
      message = encodedStrings[91];
      random2 = new Random();
      menuTexts = new String[]{
         encodedStrings[92],
         encodedStrings[93],
         encodedStrings[94],
         encodedStrings[95],
         encodedStrings[96],
         encodedStrings[97],
         encodedStrings[98],
         encodedStrings[99],
         encodedStrings[100],
         encodedStrings[101],
         encodedStrings[102],
         encodedStrings[103],
         encodedStrings[104],
         encodedStrings[105],
         encodedStrings[106],
         encodedStrings[107],
         encodedStrings[108]
      };
      otherTexts = new String[]{
         encodedStrings[109],
         encodedStrings[110],
         encodedStrings[111],
         encodedStrings[112],
         encodedStrings[113],
         ""
      };
   }

   /**
    * Picks a random alternative from row value, passing the random index through
    * GameScene.adjustIndex. For a three-entry row, nextInt(3) yields 0 to 2. A row index out of
    * range, or any other exception, leaves the initial empty result in place.
    */
   public static String randomText(int value) {
      String text = "";

      try {
         text = stringTable[value][GameScene.adjustIndex(random.nextInt(stringTable[value].length))];
      } catch (Exception e) {
      }

      return text;
   }

   /**
    * Builds a one-row strip as wide as the screen by stamping barImage every 2 pixels. With a
    * 240-pixel screen, count is 121 and copies land at x = 0, 2 and so on up to 240, so the right
    * edge is always covered.
    */
   public static void initBuffers() {
      int count = GameMain.screenWidth / 2 + 1;
      backBuffer = Image.createImage(GameMain.screenWidth, barImage.getHeight());
      Graphics g = backBuffer.getGraphics();

      for (int i = 0; i < count; i++) {
         g.drawImage(barImage, i << 1, 0, 0);
      }
   }

   /**
    * Reloads the splash under the same entry name used in initStatics, but from an in-memory
    * archive instead of a named one.
    */
   public static void loadSplashImage(byte[] data) {
      ImageLoader.openBytes(data);
      splashImage = ImageLoader.loadImage(encodedStrings[72]);
      ImageLoader.close();
   }

   /**
    * Loads only once, using a null fadeImage as the signal. Status images get the suffixes 1 and
    * 2, while panel icons and tabs get 0 and 1. The existing panelTabs array is reused if present.
    */
   public static void loadPanels() {
      if (fadeImage == null) {
         ImageLoader.open(encodedStrings[49]);
         fadeImage = ImageLoader.loadImage(encodedStrings[114]);
         panelBackImage = ImageLoader.loadImage(encodedStrings[115]);
         panelFrontImage = ImageLoader.loadImage(encodedStrings[116]);
         GameScene.statusImages = new Image[2];

         for (int index = 0; index < 2; index++) {
            GameScene.statusImages[index] = ImageLoader.loadImage(new StringBuffer(encodedStrings[117]).append(index + 1).toString());
         }

         if (GameScene.statusIcon == null) {
            GameScene.statusIcon = ImageLoader.loadImage(encodedStrings[118]);
         }

         if (GameScene.statusIconAlt == null) {
            GameScene.statusIconAlt = ImageLoader.loadImage(encodedStrings[119]);
         }

         MenuIcon.image = ImageLoader.loadImage(encodedStrings[120]);
         GameWorld.panelImage = ImageLoader.loadImage(encodedStrings[121]);
         GameWorld.panelImageAlt = ImageLoader.loadImage(encodedStrings[122]);
         panelIcons = new Image[2];

         for (int index = 0; index < 2; index++) {
            panelIcons[index] = ImageLoader.loadImage(new StringBuffer(encodedStrings[123]).append(index).toString());
         }

         panelHeaderImage = ImageLoader.loadImage(encodedStrings[124]);
         // The array is created only when absent, but both entries are reloaded every time this
         // block runs.
         if (panelTabs == null) {
            panelTabs = new Image[2];
         }

         for (int index = 0; index < 2; index++) {
            panelTabs[index] = ImageLoader.loadImage(new StringBuffer(encodedStrings[125]).append(index).toString());
         }

         ImageLoader.close();
      }
   }

   /**
    * Scans in list order and returns the first entry with a matching id, or null if none matches.
    */
   public static UnitData findEntry(short id) {
      for (int i = 0; i < entryList.size(); i++) {
         UnitData entry = (UnitData)entryList.elementAt(i);
         if (entry.id == id) {
            return entry;
         }
      }

      return null;
   }

   /**
    * Returns a value in [min, max). For min 3 and max 7 that is 3 to 6. If max is not greater than
    * min, nextInt throws.
    */
   public static int randomRange(int min, int max) {
      return min + random2.nextInt(max - min);
   }

   /**
    * The test is inclusive, so edges that only touch count as overlapping. For example, x ranges
    * 0..10 and 10..20 give true when the y ranges also meet. Note the argument order: both x
    * ranges come first, then both y ranges.
    */
   public static boolean rectsOverlap(int minX1, int maxX1, int minX2, int maxX2, int minY1, int maxY1, int minY2, int maxY2) {
      if (minX1 <= maxX2 && maxX1 >= minX2 && minY1 <= maxY2 && maxY1 >= minY2) {
         return true;
      }

      return false;
   }

   /**
    * Builds ten values from a template. Slots 0 and 4 to 9 are copied unchanged. Slots 1 to 3 are
    * raised by scaleBytes[scaleIndex] percent unless itemClass is a weapon class.
    */
   public static int[] buildTileColors(int scaleIndex, int templateIndex, int itemClass) {
      int[] colors = new int[10];
      ColorTemplate template = ((ColorTemplate[])pageList.elementAt(0))[templateIndex];
      colors[0] = template.values[0];

      for (int i = 1; i < 4; i++) {
         // For example, a value of 200 with scaleIndex 1 (50 percent) gives 200 + 200*50/100 =
         // 300. The short cast wraps any sum above 32767.
         colors[i] = (short)(template.values[i] + (GameItem.isWeaponClass(itemClass) ? 0 : template.values[i] * scaleBytes[scaleIndex] / 100));
      }

      for (int i = 4; i < 10; i++) {
         colors[i] = template.values[i];
      }

      return colors;
   }

   /**
    * Returns the first non-null template in page 0 whose mark matches, or null if none does.
    */
   public static ColorTemplate findFrameByMark(int mark) {
      ColorTemplate[] templates = (ColorTemplate[])pageList.elementAt(0);

      for (int i = 0; i < templates.length; i++) {
         if (templates[i] != null && templates[i].mark == mark) {
            return templates[i];
         }
      }

      return null;
   }

   public static UnitData findFixedEntry(short id) {
      for (int i = 0; i < fixedEntries.size(); i++) {
         UnitData entry = (UnitData)fixedEntries.elementAt(i);
         if (entry.id == id) {
            return entry;
         }
      }

      return null;
   }

   /**
    * A negative state code means there is no current entry, so this returns null instead of
    * indexing.
    */
   public static IndexBuffers currentGame() {
      return GameState.stateCode >= 0 ? frames[GameState.stateCode] : null;
   }

   /**
    * Joins the two byte arrays and decodes them as a single image. loadPageCell uses it to prepend
    * per-cell bytes to a shared tail.
    */
   public static Image concatImage(byte[] first, byte[] second) {
      byte[] combined = new byte[first.length + second.length];
      System.arraycopy(first, 0, combined, 0, first.length);
      System.arraycopy(second, 0, combined, first.length, second.length);
      return Image.createImage(combined, 0, combined.length);
   }

   /**
    * Empties every page cell and map cell, so later getPixelCell and getMapData calls see misses
    * again.
    */
   public static void clearPixelCache() {
      for (int i = 0; i < GameWorld.pageCells.length; i++) {
         for (int j = 0; j < GameWorld.pageCells[i].length; j++) {
            for (int k = 0; k < GameWorld.pageCells[i][j].length; k++) {
               GameWorld.pageCells[i][j][k] = null;
            }
         }
      }

      for (int i = 0; i < 5; i++) {
         for (int j = 0; j < 3; j++) {
            mapTiles[i][j] = null;
         }
      }
   }

   /**
    * Returns the cached cell, or null on a miss. A miss records the sheet, page and cell only when
    * no sheet and page request is pending, so the first miss wins until that request is cleared.
    */
   public static PageCell getPixelCell(int i, int j, int k) {
      if (GameWorld.pageCells[i][j][k] == null) {
         NetFlusher pending = cacheState;
         if (pending.pendingSheet == -1 && pending.pendingPage == -1) {
            pending.pendingSheet = i;
            pending.pendingPage = j;
            pending.pendingCell = k;
         }
      }

      return GameWorld.pageCells[i][j][k];
   }

   /**
    * Indexes 0 to 16 use the local cache. A miss there records pendingTile when it is free. When
    * no local image exists, the lookup falls back to the SpriteManager entry at index + 10000. For
    * example, index 5 not yet loaded sets pendingTile to 5 and then looks up 10005.
    */
   public static Image getTileImage(int index) {
      if (index < cachedTiles.length - 1) {
         if (cachedTiles[index] == null && cachedTiles[index] == null && cacheState.pendingTile == -1) {
            cacheState.pendingTile = index;
         }

         Image image;
         if ((image = cachedTiles[index]) != null) {
            return image;
         }
      }

      FrameSlot slot;
      if ((slot = SpriteManager.getEntry((short)(index + 10000))) != null && slot.image != null) {
         return slot.image;
      } else {
         return null;
      }
   }

   /**
    * Ids 0 to 65 use cachedImages, recording pendingIcon on a miss when it is free. Otherwise the
    * lookup falls back to the SpriteManager entry at id + 9000, returning null if that also has no
    * image.
    */
   public static Image getIconImage(int id) {
      if (id <= cachedImages.length - 1) {
         if (cachedImages[id] == null) {
            NetFlusher cache = cacheState;
            if (cache.pendingIcon == -1) {
               cache.pendingIcon = id;
            }
         }

         Image image;
         if ((image = cachedImages[id]) != null) {
            return image;
         }
      }

      FrameSlot entry;
      if ((entry = SpriteManager.getEntry((short)(id + 9000))) != null && entry.image != null) {
         return entry.image;
      } else {
         return null;
      }
   }

   /**
    * Only ids 7 to 14 load anything, and other ids only open and close the archive. A failed load
    * is swallowed and leaves the slot null, so getTileImage will request it again.
    */
   public static void loadTileImage(int id) {
      ImageLoader.open(encodedStrings[126]);

      try {
         if (id == 7) {
            cachedTiles[id] = Image.createImage(encodedStrings[127]);
         } else if (id == 8) {
            cachedTiles[id] = Image.createImage(encodedStrings[128]);
         } else if (id == 9) {
            cachedTiles[id] = Image.createImage(encodedStrings[129]);
         } else if (id == 10) {
            cachedTiles[10] = Image.createImage(encodedStrings[130]);
         } else if (id == 11) {
            cachedTiles[11] = Image.createImage(encodedStrings[131]);
         } else if (id == 12) {
            cachedTiles[12] = Image.createImage(encodedStrings[132]);
         } else if (id == 13) {
            cachedTiles[id] = Image.createImage(encodedStrings[133]);
         } else if (id == 14) {
            cachedTiles[id] = Image.createImage(encodedStrings[134]);
         }
      } catch (Exception e) {
      }

      ImageLoader.close();
   }

   /**
    * Draws nothing when no image is available yet. The region is drawn untransformed, and errors
    * such as a region outside the image are swallowed.
    */
   public static void drawIconRegion(Graphics g, int id, int column, int srcY, int width, int height, int destX, int destY, int anchor) {
      try {
         Image img;
         if ((img = getIconImage(id)) == null) {
            return;
         }

         g.drawRegion(img, column, srcY, width, height, 0, destX, destY, anchor);
      } catch (Exception e) {
      }
   }

   /**
    * Reads the SpriteManager image at id + 9000. For id 32, it also rebuilds fontItems from that
    * image, matching the slot-32 font built in loadImages.
    */
   public static Image loadFontImage(int id) {
      FrameSlot entry;
      if ((entry = SpriteManager.getEntry((short)(id + 9000))) != null && entry.image != null) {
         if (id == 32) {
            fontItems = new GridImage(entry.image, 12, 13);
         }

         return entry.image;
      } else {
         return null;
      }
   }

   /**
    * Loads the single slot i unless i is in 25 to 33, which the batch below fills together. A
    * missing single image is ignored.
    */
   public static void loadImages(int i) throws IOException {
      ImageLoader.open(encodedStrings[71]);
      if (i < 25 || i > 33) {
         try {
            cachedImages[i] = ImageLoader.loadImage(new StringBuffer(encodedStrings[135]).append(i).toString());
         } catch (Exception e) {
         }
      }

      // The batch runs once, keyed on slot 26. Slot 27 is a copy of slot 25 made by
      // createImage(Image), and fontItems is rebuilt from slot 32.
      if (cachedImages[26] == null) {
         cachedImages[25] = ImageLoader.loadImage(encodedStrings[136]);
         cachedImages[26] = ImageLoader.loadImage(encodedStrings[137]);
         cachedImages[27] = Image.createImage(cachedImages[25]);
         cachedImages[28] = ImageLoader.loadImage(encodedStrings[138]);
         cachedImages[29] = ImageLoader.loadImage(encodedStrings[139]);
         cachedImages[30] = ImageLoader.loadImage(encodedStrings[140]);
         cachedImages[31] = ImageLoader.loadImage(encodedStrings[141]);
         cachedImages[32] = ImageLoader.loadImage(encodedStrings[142]);
         cachedImages[33] = ImageLoader.loadImage(encodedStrings[143]);
         cachedImages[41] = Image.createImage(encodedStrings[144]);
         cachedImages[42] = Image.createImage(encodedStrings[145]);
         cachedImages[43] = Image.createImage(encodedStrings[146]);
         cachedImages[44] = Image.createImage(encodedStrings[147]);
         cachedImages[45] = Image.createImage(encodedStrings[148]);
         cachedImages[46] = Image.createImage(encodedStrings[149]);
         cachedImages[47] = Image.createImage(encodedStrings[150]);
         cachedImages[48] = Image.createImage(encodedStrings[151]);
         cachedImages[49] = Image.createImage(encodedStrings[152]);
         cachedImages[50] = Image.createImage(encodedStrings[153]);
         cachedImages[51] = Image.createImage(encodedStrings[154]);
         cachedImages[52] = Image.createImage(encodedStrings[155]);
         cachedImages[53] = Image.createImage(encodedStrings[156]);
         cachedImages[54] = Image.createImage(encodedStrings[157]);
         cachedImages[55] = Image.createImage(encodedStrings[158]);
         cachedImages[63] = Image.createImage(encodedStrings[159]);
         cachedImages[64] = Image.createImage(encodedStrings[160]);
         cachedImages[65] = Image.createImage(encodedStrings[161]);
         fontItems = new GridImage(cachedImages[32], 12, 13);
      }

      ImageLoader.close();
   }

   /**
    * Builds the archive name from a fixed prefix, a sheet name chosen by sheet (0 to 4) and the
    * page number. The cell image is the cell's own bytes followed by bytes shared by the archive.
    */
   public static void loadPageCell(int sheet, int page, int cell) {
      String[] sheetNames = new String[5];
      sheetNames[0] = encodedStrings[162];
      sheetNames[1] = encodedStrings[163];
      sheetNames[2] = encodedStrings[164];
      sheetNames[3] = encodedStrings[165];
      sheetNames[4] = encodedStrings[166];
      ImageLoader.open(new StringBuffer(encodedStrings[167]).append(sheetNames[sheet]).append(encodedStrings[168]).append(page).toString());
      // The PageCell is created before the reads, so a failed read leaves a non-null cell with no
      // image. getPixelCell then stops requesting that cell.
      GameWorld.pageCells[sheet][page][cell] = new PageCell();

      try {
         byte[] cellBytes = ImageLoader.current.readBytes(new StringBuffer(String.valueOf(cell)).append(encodedStrings[169]).toString());
         byte[] commonBytes = ImageLoader.current.readBytes(encodedStrings[170]);
         GameWorld.pageCells[sheet][page][cell].image = concatImage(cellBytes, commonBytes);
      } catch (Exception e) {
         e.printStackTrace();
      }

      ImageLoader.close();
   }

   public static MapData getMapData(int mapId, int areaId) {
      try {
         mapTiles[mapId][areaId] = new MapData();
         int map = mapId;
         int area = areaId;
         // Maps areas onto stored files. Maps 3 and 4, and map 2 area 1, use area 0. Maps 0 and 1
         // area 2 use area 1. For example, (1, 2) reads the area-1 files but still caches under
         // [1][2].
         if (map != 3 && map != 4 && (map != 2 || area != 1)) {
            if ((map == 0 || map == 1) && area == 2) {
               area = 1;
            }
         } else {
            area = 0;
         }

         ImageLoader loader = new ImageLoader(new StringBuffer(encodedStrings[167]).append(map).append(encodedStrings[171]).toString(), null);
         mapTiles[mapId][areaId].tileData = loader.readTileData(new StringBuffer().append(area).append(encodedStrings[172]).toString());
         InputStream stream;
         if ((stream = loader.openStream(new StringBuffer(String.valueOf(area)).append(encodedStrings[173]).toString())) != null) {
            // Reads a 4 by 8 grid with six values per cell. The two offsets are signed bytes read
            // through readByte, and the other four are unsigned values from read.
            for (int row = 0; row < 4; row++) {
               for (int col = 0; col < 8; col++) {
                  mapTiles[mapId][areaId].tileIds[row][col] = stream.read();
                  mapTiles[mapId][areaId].tileFlags[row][col] = stream.read();
                  mapTiles[mapId][areaId].offsetX[row][col] = readByte(stream);
                  mapTiles[mapId][areaId].offsetY[row][col] = readByte(stream);
                  mapTiles[mapId][areaId].objectIds[row][col] = stream.read();
                  mapTiles[mapId][areaId].objectFlags[row][col] = stream.read();
               }
            }
         }

         ImageLoader.close();
      } catch (IOException e) {
         // On an IOException the slot is cleared, so this method returns null.
         mapTiles[mapId][areaId] = null;
      }

      return mapTiles[mapId][areaId];
   }

   public static void clearTitleImage() {
      titleImage = null;
   }

   /**
    * Passes the nine header bytes data[0] to data[8] to setup. data must hold at least nine bytes,
    * and sprites[id] must already exist.
    */
   public static void loadSprite(int id, byte[] data) {
      SpriteData sprite = sprites[id];
      new StringBuffer(encodedStrings[174]).append(id).toString();
      sprite.setup(id, "", data[0], data[1], data[2], data[3], data[4], data[5], data[6], data[7], data[8]);
   }

   /**
    * Drops each sprite's image and frame set but keeps the SpriteData objects, so their slots stay
    * usable by loadSprite.
    */
   public static void resetEntries() {
      if (sprites != null) {
         for (int i = 0; i < sprites.length; i++) {
            if (sprites[i] != null) {
               sprites[i].image = null;
               sprites[i].frameSet = null;
            }
         }
      }
   }

   public static void resetAll() {
      resetEntries();
      itemHash.clear();
   }

   /**
    * Returns the cached Panel for this file type and id, creating it on a miss and requesting its
    * content through PacketSender. Every call stamps lastAccess in whole seconds.
    */
   public static Panel getPanel(int fileType, int id) {
      Hashtable cacheTable = (Hashtable)fileTypeCaches.elementAt(fileType);
      Panel slot = (Panel)cacheTable.get(new StringBuffer(String.valueOf(id)).toString());
      if (slot == null) {
         slot = new Panel(fileType, id);
         slot.timestamp = (int)(System.currentTimeMillis() / 1000L);
         if (slot.content == null) {
            PacketSender.getInstance().requestData(-1, fileType, id);
         }

         cacheTable.put(new StringBuffer(String.valueOf(id)).toString(), slot);
      }

      // The retry fires only when exactly 15 whole seconds have passed since the last request, so
      // it depends on a call landing in that second. It then restarts the timer.
      if (slot.content == null && System.currentTimeMillis() / 1000L - slot.timestamp == 15L) {
         PacketSender.getInstance().requestData(-1, fileType, id);
         slot.timestamp = (int)(System.currentTimeMillis() / 1000L);
      }

      slot.lastAccess = (int)(System.currentTimeMillis() / 1000L);
      return slot;
   }

   /**
    * Slot 1 draws cacheSlotA, slot 0 draws cacheSlotB and slot 2 draws cacheSlotC. Empty slots
    * draw nothing. Note that draw receives the slot before y.
    */
   public static void drawCachedPanel(Graphics g, int x, int y, int width, int slot) {
      if (slot == 1 && cacheSlotA != null) {
         cacheSlotA.draw(g, x, slot, y, width);
      }

      if (slot == 0 && cacheSlotB != null) {
         cacheSlotB.draw(g, x, slot, y, width);
      }

      if (slot == 2 && cacheSlotC != null) {
         cacheSlotC.draw(g, x, slot, y, width);
      }
   }

   /**
    * Fills only empty slots, using file types 1, 0 and 2 with ids 54, 54 and 27, so repeated calls
    * keep the existing panels.
    */
   public static void resetSlots() {
      if (cacheSlotA == null) {
         cacheSlotA = getPanel(1, 54);
      }

      if (cacheSlotB == null) {
         cacheSlotB = getPanel(0, 54);
      }

      if (cacheSlotC == null) {
         cacheSlotC = getPanel(2, 27);
      }
   }

   /**
    * Creates and stores a placeholder on a miss, so the result is never null. Its image and value
    * stay unset until other code fills them.
    */
   public static SpriteSheet getItem(int id) {
      SpriteSheet item = (SpriteSheet)itemHash.get(new StringBuffer().append(id).toString());
      if (item == null) {
         item = new SpriteSheet();
         item.id = (short)id;
         itemHash.put(new StringBuffer().append(id).toString(), item);
      }

      return item;
   }

   /**
    * Returns 0 while the sheet has no image yet.
    */
   public static int itemHeight(int id) {
      SpriteSheet item;
      if ((item = getItem(id)) != null) {
         return item.image != null ? item.image.getHeight() : 0;
      } else {
         return 0;
      }
   }

   public static int itemWidth(int id) {
      SpriteSheet item;
      if ((item = getItem(id)) != null) {
         return item.image != null ? item.image.getWidth() : 0;
      } else {
         return 0;
      }
   }

   public static int itemValue(int id) {
      SpriteSheet item;
      return (item = getItem(id)) != null ? item.value : 0;
   }

   /**
    * Returns one signed byte from -128 to 127. On end of stream or an IOException the buffer keeps
    * its initial 0, so this returns 0.
    */
   public static int readByte(InputStream in) {
      byte[] buffer = new byte[1];

      try {
         in.read(buffer, 0, 1);
      } catch (IOException e) {
         e.printStackTrace();
      }

      return buffer[0];
   }

   /**
    * Loads only while backgroundImage is null. Levels above 200, below 110 and from 110 to 200
    * select three different image, data and thumbnail sets. For example, level 150 uses the last
    * set and falls back to decoding GameMain.packedImages[0].
    */
   public static final void loadBackground(int level) {
      if (backgroundImage == null) {
         try {
            InputStream stream;
            if (level > 200) {
               try {
                  backgroundImage = Image.createImage(encodedStrings[175]);
               } catch (Exception e) {
                  byte[] data = Decoder.decode(GameMain.packedImages[1]);
                  backgroundImage = Image.createImage(data, 0, data.length);
               }

               stream = "".getClass().getResourceAsStream(encodedStrings[176]);
               thumbnailImage = Image.createImage(encodedStrings[177]);
            } else if (level < 110) {
               backgroundImage = Image.createImage(encodedStrings[178]);
               stream = "".getClass().getResourceAsStream(encodedStrings[179]);
               thumbnailImage = Image.createImage(encodedStrings[180]);
            } else {
               try {
                  backgroundImage = Image.createImage(encodedStrings[181]);
               } catch (Exception e) {
                  byte[] data = Decoder.decode(GameMain.packedImages[0]);
                  backgroundImage = Image.createImage(data, 0, data.length);
               }

               stream = "".getClass().getResourceAsStream(encodedStrings[182]);
               thumbnailImage = Image.createImage(encodedStrings[183]);
            }

            try {
               GameState.backgroundData = null;
               // Sizes the array from available() and stores each byte as an int from 0 to 255.
               // Any error, including a missing stream, is swallowed and leaves the data partly
               // filled or null.
               GameState.backgroundData = new int[stream.available()];

               for (int i = 0; i < GameState.backgroundData.length; i++) {
                  GameState.backgroundData[i] = stream.read();
               }
            } catch (Exception e) {
            }
         } catch (Exception e) {
         }
      }
   }

   /**
    * Shifts x left by 10. It then tiles the fill image in two columns at +15 and +85, draws three
    * nested outlines and adds corners rotated by the standard Sprite transforms 2 (mirror), 6
    * (rotate 270) and 3 (rotate 180). The compact layout makes the box 15 pixels shorter, 129
    * instead of 144.
    */
   public static void drawStatusBox(Graphics g, int x, int y) {
      x -= 10;
      int top = y + 14;
      g.drawImage(borderImages[2], x + 15, top, 20);
      g.drawImage(borderImages[2], x + 85, top, 20);
      g.drawImage(borderImages[2], x + 15, top + 46, 20);
      g.drawImage(borderImages[2], x + 85, top + 46, 20);
      if (GameMain.layout == Layouts.compact()) {
         g.drawImage(borderImages[2], x + 15, top + 92 - 10, 20);
         g.drawImage(borderImages[2], x + 85, top + 92 - 10, 20);
      } else {
         g.drawImage(borderImages[2], x + 15, top + 92, 20);
         g.drawImage(borderImages[2], x + 85, top + 92, 20);
         g.drawImage(borderImages[2], x + 15, top + 92 + 5, 20);
         g.drawImage(borderImages[2], x + 85, top + 92 + 5, 20);
      }

      int boxX = x + 12;
      int boxY = y + 11;
      int boxHeight = 144;
      if (GameMain.layout == Layouts.compact()) {
         boxHeight = 129;
      }

      // Each outline moves one pixel inward and loses two pixels of size, so the three colours
      // form a bevel.
      for (int i = 0; i < 3; i++) {
         g.setColor(paletteColors[i]);
         g.drawRect(boxX + i, boxY + i, 144 - (i << 1), boxHeight - (i << 1) + 5);
      }

      g.drawImage(borderImages[0], x + 10, y + 9, 20);
      g.drawRegion(borderImages[0], 0, 0, 18, 19, 2, x + 159, y + 9, 24);
      if (GameMain.layout == Layouts.compact()) {
         g.drawRegion(borderImages[0], 0, 0, 18, 19, 6, x + 10, y + 148, 36);
         g.drawRegion(borderImages[0], 0, 0, 18, 19, 3, x + 159, y + 148, 40);
         return;
      }

      g.drawRegion(borderImages[0], 0, 0, 18, 19, 6, x + 10, y + 163, 36);
      g.drawRegion(borderImages[0], 0, 0, 18, 19, 3, x + 159, y + 163, 40);
   }

   /**
    * Fills the box and then outlines it. drawRect covers width + 1 by height + 1 pixels, so the
    * outline reaches one pixel past the fill on the right and bottom.
    */
   public static void fillBox(Graphics g, int x, int y, int width, int height) {
      g.setColor(0x8885);
      g.fillRect(x, y, width, height);
      g.setColor(0xB5B6B6);
      g.drawRect(x, y, width, height);
   }

   /**
    * Tiles the fill image over the area in 70 by 47 steps under a clip, so a width of 150 needs 3
    * columns. It then restores the full-screen clip, draws three outlines and four corners, and
    * centres the ornament (anchor 3) on the top edge.
    */
   public static void drawFrame(Graphics g, int x, int y, int width, int height) {
      int numCols = width / 70 + 1;
      int numRows = height / 47 + 1;
      g.setClip(x, y, width, height);

      for (int col = 0; col < numCols; col++) {
         for (int row = 0; row < numRows; row++) {
            g.drawImage(borderImages[2], x + col * 70, y + row * 47, 0);
         }
      }

      g.setClip(0, 0, GameMain.screenWidth, GameMain.screenHeight);

      for (int i = 0; i < 3; i++) {
         g.setColor(paletteColors[i]);
         g.drawRect(x + i, y + i, width - (i << 1), height - (i << 1));
      }

      g.drawImage(borderImages[0], x - 2, y - 2, 0);
      g.drawRegion(borderImages[0], 0, 0, 18, 19, 2, x + width - 15, y - 2, 0);
      g.drawRegion(borderImages[0], 0, 0, 18, 19, 6, x - 2, y + height - 15, 0);
      g.drawRegion(borderImages[0], 0, 0, 18, 19, 3, x + width - 15, y + height - 16, 0);
      g.drawImage(borderImages[1], x + width / 2, y - 4, 3);
   }

   /**
    * Treats position as a distance travelled clockwise around the rectangle: the top edge first,
    * then the right, bottom and left edges. It draws a clipStep-long segment, clamped to the end
    * of the current edge. With width 100 and height 20, position 110 draws y+10 to y+15 on the
    * right edge, and position 118 is clamped to 2 pixels.
    */
   public static void drawBar(Graphics g, int x, int y, int width, int height, int position, int borderColor, int barColor) {
      g.setColor(borderColor);
      g.drawRect(x, y, width, height);
      g.setColor(barColor);
      if (position < width) {
         int length;
         if ((length = clipStep) + position >= width) {
            length = width - position;
         }

         g.fillRect(x + position, y, length, 1);
      } else if (position < width + height) {
         int length;
         if ((length = clipStep) + (position - width) >= height) {
            length = height - (position - width);
         }

         g.fillRect(x + width, y + (position - width), 1, length);
      } else if (position < (width << 1) + height) {
         int length;
         if ((length = clipStep) + (position - width - height) >= width) {
            length = width - (position - width - height);
         }

         g.fillRect(x + (width - (position - width - height)) - length, y + height, length, 1);
      } else if (position < width * height << 1) {
         int length;
         if ((length = clipStep) + (position - (width << 1) - height) >= height) {
            length = height - (position - (width << 1) - height);
         }

         g.fillRect(x, y + (height - (position - (width << 1) - height)) - length, 1, length);
      }

      if ((animTick += 1) >= 4) {
         animTick = 0;
      }
   }

   /**
    * The header row of tiles covers the top, and the body below y+25 is filled with a dark colour
    * inside the clip. After the clip is reset, the outlines, a separator at y+25 and four corners
    * drawn outside the box are added.
    */
   public static void drawTitledFrame(Graphics g, int x, int y, int width, int height) {
      int numCols = width / 70 + 1;
      g.setClip(x, y, width, height);

      for (int col = 0; col < numCols; col++) {
         g.drawImage(borderImages[2], x + col * 70, y, 0);
      }

      g.setColor(0x43A34);
      g.fillRect(x, y + 25, width, height);
      g.setClip(0, 0, GameMain.screenWidth, GameMain.screenHeight);

      for (int i = 0; i < 3; i++) {
         g.setColor(paletteColors[i]);
         g.drawRect(x + i, y + i, width - (i << 1) - 1, height - (i << 1) - 1);
         g.fillRect(x + 3, y + 25, width - 6, 1);
      }

      g.drawImage(borderImages[0], x - 2, y - 2, 0);
      g.drawRegion(borderImages[0], 0, 0, 18, 19, 2, x + width + 2, y - 2, 24);
      g.drawRegion(borderImages[0], 0, 0, 18, 19, 6, x - 2, y + height + 2, 36);
      g.drawRegion(borderImages[0], 0, 0, 18, 19, 3, x + width + 2, y + height + 2, 40);
   }

   /**
    * Same layout as drawTitledFrame, plus a divider at y + 25 + lineY + offset. doubleLine adds a
    * second divider 27 pixels higher. The title text is centred horizontally at y+8 with the first
    * bitmap font.
    */
   public static void drawTextFrame(Graphics g, int x, int y, int width, int height, int lineY, String text, boolean doubleLine, int offset) {
      int numCols = width / 70 + 1;
      g.setClip(x, y, width, height);

      for (int col = 0; col < numCols; col++) {
         g.drawImage(borderImages[2], x + col * 70, y, 0);
      }

      g.setColor(0x43A34);
      g.fillRect(x, y + 25, width, height);
      g.setClip(0, 0, GameMain.screenWidth, GameMain.screenHeight);

      for (int i = 0; i < 3; i++) {
         g.setColor(paletteColors[i]);
         g.drawRect(x + i, y + i, width - (i << 1) - 1, height - (i << 1) - 1);
      }

      g.fillRect(x + 3, y + 25, width - 6, 1);
      if (!doubleLine) {
         g.fillRect(x + 3, y + 25 + lineY + offset, width - 6, 1);
      } else {
         g.fillRect(x + 3, y + 25 + lineY + offset, width - 6, 1);
         g.fillRect(x + 3, y + lineY + offset - 2, width - 6, 1);
      }

      BitmapFont.bitmapFonts[0].drawString(g, text, x + width / 2, y + 8, 2);
      g.drawImage(borderImages[0], x - 2, y - 2, 0);
      g.drawRegion(borderImages[0], 0, 0, 18, 19, 2, x + width + 2, y - 2, 24);
      g.drawRegion(borderImages[0], 0, 0, 18, 19, 6, x - 2, y + height + 2, 36);
      g.drawRegion(borderImages[0], 0, 0, 18, 19, 3, x + width + 2, y + height + 2, 40);
   }

   /**
    * Draws SpriteManager sprite id + 5500 with the given anchor.
    */
   public static void drawIconA(Graphics g, int id, int x, int y, int anchor) {
      SpriteManager.drawSprite(g, (short)(id + 5500), x, y, anchor);
   }

   /**
    * Draws sprite id + 6500 centred on (x, y), using anchor 3.
    */
   public static void drawIconB(Graphics g, int id, int x, int y) {
      SpriteManager.drawSprite(g, (short)(id + 6500), x, y, 3);
   }

   public static void drawIconC(Graphics g, int id, int x, int y) {
      SpriteManager.drawSprite(g, (short)(id + 6500), x, y, 3);
   }

   public static Image createImage(byte[] data) {
      return Image.createImage(data, 0, data.length);
   }

   /**
    * Returns a value in [0, bound). bound must be positive.
    */
   public static int nextRandom(int bound) {
      return random2.nextInt(bound);
   }

   /**
    * Returns either argument with even odds.
    */
   public static int pickOne(int first, int second) {
      int nextInt;
      return (nextInt = random2.nextInt(2)) == 0 ? first : second;
   }

   /**
    * Returns null, and prints the stack trace, when either index is out of range or the cube is
    * unset.
    */
   public static String[] getStringArray(int categoryIndex, int subIndex) {
      try {
         return stringCube[categoryIndex][subIndex];
      } catch (Exception e) {
         e.printStackTrace();
         return null;
      }
   }

   public static short[] getShortArray(int categoryIndex, int subIndex) {
      try {
         return shortCube[categoryIndex][subIndex];
      } catch (Exception e) {
         return null;
      }
   }

   /**
    * Loads the banner once and caches it. clearTitleImage drops it, so the next call reloads it.
    */
   public static Image getBanner() {
      if (titleImage == null) {
         ImageLoader.open(encodedStrings[49]);
         titleImage = ImageLoader.loadImage(encodedStrings[184]);
         ImageLoader.close();
      }

      return titleImage;
   }

   // Replaces the key colour 0xFFFF00DD with fully transparent pixels.
   public static Image makeKeyColorTransparent(Image src) {
      int width = src.getWidth();
      int height = src.getHeight();
      int[] pixels = new int[width * height];
      src.getRGB(pixels, 0, width, 0, 0, width, height);

      for (int i = 0; i < pixels.length; i++) {
         if (pixels[i] == 0xFFFF00DD) {
            // The replacement has a zero alpha byte, so with processAlpha set to true the pixel
            // comes out fully transparent.
            pixels[i] = 0xFFFFFF;
         }
      }

      return Image.createRGBImage(pixels, width, height, true);
   }

   public static int randomInt(int bound) {
      return random2.nextInt(bound);
   }

   // Integer distance, square root by Newton's method.
   public static int distance(int x1, int y1, int x2, int y2) {
      int dx = x1 - x2;
      int dy = y1 - y2;
      int squared;
      if ((squared = dx * dx + dy * dy) <= 0) {
         return 0;
      } else {
         // Starts from (n + 1) / 2 and stops once successive estimates differ by at most 1. For
         // (0,0) to (3,4), n = 25 and the estimates run 13, 7, 5, 5, so the result is 5.
         int root = (squared + 1) / 2;

         int previous;
         do {
            previous = root;
            root = (root + squared / root) / 2;
         } while (Math.abs(previous - root) > 1);

         return root;
      }
   }

   /**
    * Repeats until nextInt() % 3 is non-zero. Because the remainder keeps the sign of nextInt(),
    * the result is -2, -1, 1 or 2.
    */
   public static int nonZeroRandom(int limit) {
      int result;
      for (result = 0; result == 0; result = random2.nextInt() % 3) {
      }

      return result;
   }

   /**
    * Arguments come as both x values, then both y values.
    */
   public static int manhattanDistance(int x1, int x2, int y1, int y2) {
      return Math.abs(x1 - x2) + Math.abs(y1 - y2);
   }

   /**
    * Maps difficulties 1 to 5 to themselves, and any other value to 0.
    */
   private static int scaleFor(int difficulty) {
      switch (difficulty) {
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

   // Each entry is stored as a length char followed by that many chars.
   private static void decodeStrings(String input, int xor, String[] dest, int idx) {
      char[] chars = input.toCharArray();

      // Each char is XORed with the xor argument and with a mask that repeats every 7 positions,
      // so the same char decodes differently depending on its position.
      for (int i = 0; i < chars.length; i++) {
         int mask;
         switch (i % 7) {
            case 0:
               mask = 0xF118;
               break;
            case 1:
               mask = 0x2E58;
               break;
            case 2:
               mask = 1667;
               break;
            case 3:
               mask = 0x7E44;
               break;
            case 4:
               mask = 0xB860;
               break;
            case 5:
               mask = 0x1668;
               break;
            default:
               mask = 44270;
               break;
         }

         chars[i] ^= xor ^ mask;
      }

      int pos = 0;
      int q = idx;

      // After unmasking, a run such as [3, a, b, c, 2, d, e] stores "abc" in dest[idx] and "de" in
      // dest[idx+1]. A length that runs past the end throws, and dest must have room for every
      // entry.
      while (pos < chars.length) {
         char length = chars[pos];
         pos++;
         dest[q] = new String(chars, pos, length).intern();
         pos += length;
         q++;
      }
   }

   public static void clears() {
   }
}
