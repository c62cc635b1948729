/*
 * Holds the game's shared images, sprite sheets, lookup tables and random sources as static
 * fields, most of them filled by the static initializer. The initializer opens one resource pack
 * at a time with ResourcePack.openFile (or openBytes), loads images from it by names taken from
 * stringPool, and calls releaseCurrent before opening the next pack. Lazy getters such as getTile,
 * getSkillImage and getMonsterImage never block: when an entry is missing they record its index in
 * one of the loader's pending fields, if that field is -1, and return what exists now, falling
 * back to SpriteCache entries or null. The matching load methods fill the same arrays.
 * Network-backed sheets live in per-category hashtables and are re-requested through PacketSender.
 * The drawing helpers build framed panels from numberImages and the first three gradientColors.
 */
package g.dorrara;

import g.Static;

import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;
import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import lib.Canvas;

public final class Resources {

    public static String playerName;
    public static String serverName;
    public static String announcement;
    /** Vector of ResourceTable[] */
    public static Vector tileSets;
    /** Vector of StatBlock */
    public static Vector sprites;
    /** Vector of StatBlock */
    public static Vector npcs;
    /**
     * Indexed by TileMap.mode in getCurrentScene.
     */
    public static GridBuffers[] scenes;
    /**
     * Each row lists candidate strings, and randomText returns one of them. Rows hold one or three
     * entries.
     */
    private static String[][] colorTable;
    /**
     * Seeded with the current time. It is used only by randomText; the other random helpers use
     * rng.
     */
    private static Random mathRand;
    public static String[] tips;
    public static Image[] icons;
    public static Image logoImage;
    public static Image backgroundImage;
    public static Image buttonUpImage;
    public static Image buttonDownImage;
    public static Image scrollBarImage;
    public static Image pointerImage;
    public static Image smallFontImage;
    public static Image largeFontImage;
    public static Image loadingImage;
    /**
     * 66 slots. loadMonsterSet fills 25–33, 41–55 and 63–65 as one block and the other indices one
     * at a time. getMonsterImage reads them and requests missing ones.
     */
    private static Image[] monsterImages;
    public static Image signImage;
    public static Image menuImage;
    public static Image frameImage;
    public static Image cursorImage;
    public static Image panelImage;
    public static Image[] avatarImages;
    /**
     * 18 slots. loadAvatarImage fills only indices 7–14, and getSkillImage reads indices 0–16.
     */
    private static Image[] skillImages;
    public static Image[] effectImages;
    public static Image bannerImage;
    public static Image ghostImage;
    public static Image[] tileImages;
    /**
     * Three images used by the frame helpers. Index 2 is a 70x47 background tile repeated across
     * panels, index 0 is an 18x19 corner piece drawn in four orientations through drawRegion
     * transforms, and index 1 is the ornament centred on the top edge in drawTiledPanel.
     */
    public static Image[] numberImages;
    public static Image coinImage;
    /** Screen-wide strip built by tiling stripImage */
    public static Image shadowImage;
    public static Image[] hpImages;
    public static Image starImage;
    public static SpriteSheet5 heroSkill;
    public static SpriteSheet5 isBoss;
    public static SpriteSheet5 hero;
    public static SpriteSheet5 combo;
    public static Image backdropImage;
    /**
     * Loaded on demand by getShineImage and dropped by clearLoadedImage, so the next getShineImage
     * reloads it.
     */
    private static Image shineImage;
    public static Image heartImage;
    /**
     * Source tile for shadowImage. It must be loaded before loadStripBuffer runs.
     */
    private static Image stripImage;
    public static Image heartSmallImage;
    public static Image arrowImage;
    /**
     * 30 on devices with pointer events and 20 otherwise, set together with pointerImage in
     * cinitclone.
     */
    public static int pointerOffset;
    /** 5 sets x 3 entries */
    public static ImageBuffers[][] tileCache;
    /** Percentages added to frame stats in copyFrameData */
    public static byte[] scaleTable;
    /**
     * Each of its pending fields is -1 while no request of that kind is recorded. getTile,
     * getSkillImage and getMonsterImage write into those fields only when they read -1, so only
     * one request of each kind is held at a time.
     */
    public static GameTicker loader;
    /**
     * 115 entries. setSlotData fills them, and clearSlots drops their images but keeps the
     * objects.
     */
    public static AnimatedSprite5[] slots;
    /** 5 Hashtables of SpriteSheet2 keyed by id */
    public static Vector cacheTables;
    /**
     * The three overlay sheets are fetched once by initOverlays and stay null until it runs.
     * drawOverlays skips any that are null.
     */
    private static SpriteSheet2 overlayA;
    private static SpriteSheet2 overlayB;
    private static SpriteSheet2 overlayC;
    /**
     * Maps a decimal id string to a SpriteFrame. Entries are created on first lookup by
     * getObjectById and emptied by resetCaches.
     */
    private static Hashtable objectCache;
    /**
     * Sized from BattleUnit.animFrame5 at initialization.
     */
    public static Unit2[] npcSlots;
    /** Frame border colours (7 entries) */
    public static int[] gradientColors;
    /**
     * Maximum length in pixels of the moving segment drawn by drawProgressBar. It is set to 6 in
     * cinitclone.
     */
    private static int stripeWidth;
    /**
     * Advanced on every drawProgressBar call and wraps from 4 back to 0, so it cycles through 0–3.
     */
    private static int stripePhase;
    public static String baseUrl;
    /**
     * Unseeded generator behind randomRange, randomInt, randomIndex, pickOne and randomNonZero.
     */
    private static Random rng;
    public static short[][] itemIds;
    public static String[][] textTable;
    public static String[][][] dialogTable;
    public static short[][][] spawnTable;
    public static String[] labels;
    public static byte[] flags;
    public static String[] menuLabels;
    public static String[] hintLabels;
    /** Strings decoded by unpackStrings */
    private static String[] stringPool;

    /**
     * Returns one entry of colorTable row n, chosen at random and passed through
     * MapScreen.adjustIndex. Any exception, such as a row index outside 0–31 or an adjusted index
     * past the row's end, is swallowed, and the result is then "".
     */
    public static String randomText(final int n) {
        String s = "";
        try {
            s = Resources.colorTable[n][MapScreen.adjustIndex(Resources.mathRand.nextInt(Resources.colorTable[n].length))];
        }
        catch (final Exception ex) {}
        return s;
    }

    public static void loadStripBuffer() {
        // One copy of the strip is drawn every 2 pixels, so width/2+1 copies reach the right edge
        // even for odd widths. For example, a width of 176 gives 89 copies, the last at x=176,
        // which the image edge clips.
        final int n = Game3.screenWidth / 2 + 1;
        // The buffer is as tall as the strip image, so the strip must already be loaded.
        // cinitclone loads stripImage before calling this method.
        Resources.shadowImage = Image.createImage(Game3.screenWidth, Resources.stripImage.getHeight());
        final Graphics graphics = Resources.shadowImage.getGraphics();
        for (int i = 0; i < n; ++i) {
            graphics.drawImage(Resources.stripImage, i << 1, 0, 0);
        }
    }

    public static void loadSignFromBytes(final byte[] array) {
        // Replaces signImage with the same-named image taken from a pack supplied as raw bytes.
        // releaseCurrent closes that pack again.
        ResourcePack.openBytes(array);
        Resources.signImage = ResourcePack.loadImage(Resources.stringPool[72]);
        ResourcePack.releaseCurrent();
    }

    public static void loadMenuImages() {
        // buttonUpImage acts as the "already loaded" flag, so the whole menu set is loaded at most
        // once until that field is cleared.
        if (Resources.buttonUpImage != null) {
            return;
        }
        ResourcePack.openFile(Resources.stringPool[49]);
        Resources.buttonUpImage = ResourcePack.loadImage(Resources.stringPool[114]);
        Resources.buttonDownImage = ResourcePack.loadImage(Resources.stringPool[115]);
        Resources.scrollBarImage = ResourcePack.loadImage(Resources.stringPool[116]);
        MapScreen.imgFrames = new Image[2];
        for (int i = 0; i < 2; ++i) {
            // Frame names take the suffix 1 and 2, while the icon and tile image names below take
            // 0 and 1.
            MapScreen.imgFrames[i] = ResourcePack.loadImage(new StringBuffer(Resources.stringPool[117]).append(i + 1).toString());
        }
        // imgBack and backgroundImage are loaded only if nothing has set them yet, so an existing
        // image is kept.
        if (MapScreen.imgBack == null) {
            MapScreen.imgBack = ResourcePack.loadImage(Resources.stringPool[118]);
        }
        if (MapScreen.backgroundImage == null) {
            MapScreen.backgroundImage = ResourcePack.loadImage(Resources.stringPool[119]);
        }
        StatusIcon.image = ResourcePack.loadImage(Resources.stringPool[120]);
        BattleUnit.effectImage = ResourcePack.loadImage(Resources.stringPool[121]);
        BattleUnit.iconImage = ResourcePack.loadImage(Resources.stringPool[122]);
        Resources.icons = new Image[2];
        for (int i = 0; i < 2; ++i) {
            Resources.icons[i] = ResourcePack.loadImage(new StringBuffer(Resources.stringPool[123]).append(i).toString());
        }
        Resources.ghostImage = ResourcePack.loadImage(Resources.stringPool[124]);
        // An existing tileImages array is reused, and its first two entries are overwritten.
        if (Resources.tileImages == null) {
            Resources.tileImages = new Image[2];
        }
        for (int i = 0; i < 2; ++i) {
            Resources.tileImages[i] = ResourcePack.loadImage(new StringBuffer(Resources.stringPool[125]).append(i).toString());
        }
        ResourcePack.releaseCurrent();
    }

    /**
     * Linear search for the first entry of sprites whose score equals n. It returns null when
     * nothing matches; with duplicates, the earliest added entry wins.
     */
    public static StatBlock findSprite(final short n) {
        for (int i = 0; i < Resources.sprites.size(); ++i) {
            final StatBlock statBlock = (StatBlock)Resources.sprites.elementAt(i);
            if (statBlock.score == n) {
                return statBlock;
            }
        }
        return null;
    }

    /**
     * Returns a value in [n, n2): for example, (5, 8) yields 5, 6 or 7. Random.nextInt throws
     * IllegalArgumentException unless n2 is greater than n.
     */
    public static int randomRange(final int n, final int n2) {
        return n + Resources.rng.nextInt(n2 - n);
    }

    /**
     * Arguments are the first and second ranges on one axis (n..n2 and n3..n4), then the same on
     * the other axis (n5..n6 and n7..n8). Edges are inclusive, so [0,10] and [10,20] count as
     * overlapping.
     */
    public static boolean rectsOverlap(final int n, final int n2, final int n3, final int n4, final int n5, final int n6, final int n7, final int n8) {
        return n <= n4 && n2 >= n3 && n5 <= n8 && n6 >= n7;
    }

    /**
     * Builds a ten-value stat copy of entry n2 of the first table set in tileSets. Values 1–3 get
     * scaleTable[n] percent added unless Item.isTierA(n3) is true. For example, data[1]=200 with
     * n=1 (50%) becomes 300. Integer division rounds down, so 15 at 20% gains 3. The short cast
     * wraps totals above 32767. n must be 0–4, and tileSets must hold at least one set.
     */
    public static int[] copyFrameData(final int n, final int n2, final int n3) {
        final int[] array = new int[10];
        final ResourceTable resourceTable = ((ResourceTable[])Resources.tileSets.elementAt(0))[n2];
        array[0] = resourceTable.data[0];
        for (int i = 1; i < 4; ++i) {
            array[i] = (short)(resourceTable.data[i] + (Item.isTierA(n3) ? 0 : (resourceTable.data[i] * Resources.scaleTable[n] / 100)));
        }
        for (int i = 4; i < 10; ++i) {
            array[i] = resourceTable.data[i];
        }
        return array;
    }

    /**
     * Matches on the ResourceTable's own length field rather than on an array length. Null slots
     * are skipped, the first match is returned, and null is returned if none matches.
     */
    public static ResourceTable findFrameByMark(final int n) {
        final ResourceTable[] array = (ResourceTable[])Resources.tileSets.elementAt(0);
        for (int i = 0; i < array.length; ++i) {
            if (array[i] != null && array[i].length == n) {
                return array[i];
            }
        }
        return null;
    }

    /**
     * Same first-match search as findSprite, but over npcs.
     */
    public static StatBlock findExtraSprite(final short n) {
        for (int i = 0; i < Resources.npcs.size(); ++i) {
            final StatBlock statBlock = (StatBlock)Resources.npcs.elementAt(i);
            if (statBlock.score == n) {
                return statBlock;
            }
        }
        return null;
    }

    public static GridBuffers getCurrentScene() {
        // A negative TileMap.mode means no scene is active, so callers must handle null.
        if (TileMap.mode >= 0) {
            return Resources.scenes[TileMap.mode];
        }
        return null;
    }

    /**
     * Joins the two byte blocks into one buffer and decodes it as a single image. In loadTileImage
     * the per-tile bytes come first and a shared block is appended. Image.createImage throws
     * IllegalArgumentException if the joined data does not decode.
     */
    public static Image concatToImage(final byte[] array, final byte[] array2) {
        final byte[] array3 = new byte[array.length + array2.length];
        System.arraycopy(array, 0, array3, 0, array.length);
        System.arraycopy(array2, 0, array3, array.length, array2.length);
        return Image.createImage(array3, 0, array3.length);
    }

    /**
     * Drops every loaded tile holder and all 5x3 tileCache entries, so the next getTile call
     * requests its tile again and loadTileData rebuilds its entries.
     */
    public static void clearTileCache() {
        for (int i = 0; i < BattleUnit.tileHolders.length; ++i) {
            for (int j = 0; j < BattleUnit.tileHolders[i].length; ++j) {
                for (int k = 0; k < BattleUnit.tileHolders[i][j].length; ++k) {
                    BattleUnit.tileHolders[i][j][k] = null;
                }
            }
        }
        for (int l = 0; l < 5; ++l) {
            for (int n = 0; n < 3; ++n) {
                Resources.tileCache[l][n] = null;
            }
        }
    }

    /**
     * Returns the holder if it is loaded. Otherwise it returns null and records the tile as a
     * pending request, but only when no tile request is pending. A miss while another tile is
     * pending is not recorded, so callers must keep asking, for example on each frame.
     */
    public static ImageHolder getTile(final int n, final int n2, final int n3) {
        if (BattleUnit.tileHolders[n][n2][n3] == null) {
            // queue the missing tile if the loader has nothing pending
            final GameTicker gameTicker = Resources.loader;
            if (gameTicker.pendingTileSet == -1 && gameTicker.pendingTileGroup == -1) {
                gameTicker.pendingTileSet = n;
                gameTicker.pendingTileGroup = n2;
                gameTicker.pendingTileIndex = n3;
            }
        }
        return BattleUnit.tileHolders[n][n2][n3];
    }

    public static Image getSkillImage(final int n) {
        Image image = null;
        CachedImage cell = null;
        // Only indices 0–16 are checked in the array. Index 17 and higher go straight to the
        // SpriteCache fallback.
        if (n < Resources.skillImages.length - 1) {
            if (Resources.skillImages[n] == null && Resources.skillImages[n] == null && Resources.loader.pendingLevel == -1) {
                Resources.loader.pendingLevel = n;
            }
            image = Resources.skillImages[n];
            if (image != null) {
                return image;
            }
        }
        // The fallback looks in SpriteCache at id n+10000; for example, skill 3 is looked up as
        // 10003.
        cell = SpriteCache.getEntry((short)(n + 10000));
        if (cell != null && cell.image != null) {
            return cell.image;
        }
        return null;
    }

    /**
     * Every index 0–65 is checked in the array, and a missing image is requested through
     * pendingCommand when that field is free. n must not be negative. Any index falls back to
     * SpriteCache id n+9000, the same id space getItemImage uses.
     */
    public static Image getMonsterImage(final int n) {
        Image image = null;
        CachedImage cell = null;
        if (n <= Resources.monsterImages.length - 1) {
            if (Resources.monsterImages[n] == null && Resources.loader.pendingCommand == -1) {
                Resources.loader.pendingCommand = n;
            }
            image = Resources.monsterImages[n];
            if (image != null) {
                return image;
            }
        }
        cell = SpriteCache.getEntry((short)(n + 9000));
        if (cell != null && cell.image != null) {
            return cell.image;
        }
        return null;
    }

    /**
     * Fills skillImages[n] for n from 7 to 14. Any other n loads nothing but still opens and
     * releases the pack.
     */
    public static void loadAvatarImage(final int n) {
        ResourcePack.openFile(Resources.stringPool[126]);
        // Images here come from Image.createImage with a resource name. A failed load is swallowed
        // and leaves the slot null, so getSkillImage will request it again once pendingLevel is
        // -1.
        try {
            if (n == 7) {
                Resources.skillImages[n] = Image.createImage(Resources.stringPool[127]);
            }
            else if (n == 8) {
                Resources.skillImages[n] = Image.createImage(Resources.stringPool[128]);
            }
            else if (n == 9) {
                Resources.skillImages[n] = Image.createImage(Resources.stringPool[129]);
            }
            else if (n == 10) {
                Resources.skillImages[10] = Image.createImage(Resources.stringPool[130]);
            }
            else if (n == 11) {
                Resources.skillImages[11] = Image.createImage(Resources.stringPool[131]);
            }
            else if (n == 12) {
                Resources.skillImages[12] = Image.createImage(Resources.stringPool[132]);
            }
            else if (n == 13) {
                Resources.skillImages[n] = Image.createImage(Resources.stringPool[133]);
            }
            else if (n == 14) {
                Resources.skillImages[n] = Image.createImage(Resources.stringPool[134]);
            }
        }
        catch (final Exception ex) {}
        ResourcePack.releaseCurrent();
    }

    /**
     * Draws a region of monster image n without a transform, with anchor n8. It does nothing while
     * the image is not available, and any drawing exception is swallowed.
     */
    public static void drawRegionSafe(final Graphics graphics, final int n, final int n2, final int n3, final int n4, final int n5, final int n6, final int n7, final int n8) {
        try {
            final Image monsterImage = getMonsterImage(n);
            if (monsterImage == null) {
                return;
            }
            graphics.drawRegion(monsterImage, n2, n3, n4, n5, 0, n6, n7, n8);
        }
        catch (final Exception ex) {}
    }

    /**
     * Looks only in SpriteCache, at id n+9000. When n is 32 and the entry is ready, isBoss is
     * rebuilt from it as a 12x13-cell sheet on every call.
     */
    public static Image getItemImage(final int n) {
        final CachedImage cell = SpriteCache.getEntry((short)(n + 9000));
        if (cell != null && cell.image != null) {
            if (n == 32) {
                Resources.isBoss = new SpriteSheet5(cell.image, 12, 13);
            }
            return cell.image;
        }
        return null;
    }

    public static void loadMonsterSet(final int n) {
        ResourcePack.openFile(Resources.stringPool[71]);
        // Indices 25–33 are skipped here because the block below always loads them. Any other n is
        // loaded alone, and a failure is ignored.
        if (n < 25 || n > 33) {
            try {
                Resources.monsterImages[n] = ResourcePack.loadImage(new StringBuffer(Resources.stringPool[135]).append(n).toString());
            }
            catch (final Exception ex) {}
        }
        // monsterImages[26] serves as the flag for the fixed block, so the block is loaded once
        // per run.
        if (Resources.monsterImages[26] == null) {
            Resources.monsterImages[25] = ResourcePack.loadImage(Resources.stringPool[136]);
            Resources.monsterImages[26] = ResourcePack.loadImage(Resources.stringPool[137]);
            // Slot 27 is an immutable copy of slot 25, made by Image.createImage(Image) rather
            // than loaded from the pack.
            Resources.monsterImages[27] = Image.createImage(Resources.monsterImages[25]);
            Resources.monsterImages[28] = ResourcePack.loadImage(Resources.stringPool[138]);
            Resources.monsterImages[29] = ResourcePack.loadImage(Resources.stringPool[139]);
            Resources.monsterImages[30] = ResourcePack.loadImage(Resources.stringPool[140]);
            Resources.monsterImages[31] = ResourcePack.loadImage(Resources.stringPool[141]);
            Resources.monsterImages[32] = ResourcePack.loadImage(Resources.stringPool[142]);
            Resources.monsterImages[33] = ResourcePack.loadImage(Resources.stringPool[143]);
            // Slots 41–55 and 63–65 are loaded with Image.createImage from resource names, not
            // from the open pack.
            Resources.monsterImages[41] = Image.createImage(Resources.stringPool[144]);
            Resources.monsterImages[42] = Image.createImage(Resources.stringPool[145]);
            Resources.monsterImages[43] = Image.createImage(Resources.stringPool[146]);
            Resources.monsterImages[44] = Image.createImage(Resources.stringPool[147]);
            Resources.monsterImages[45] = Image.createImage(Resources.stringPool[148]);
            Resources.monsterImages[46] = Image.createImage(Resources.stringPool[149]);
            Resources.monsterImages[47] = Image.createImage(Resources.stringPool[150]);
            Resources.monsterImages[48] = Image.createImage(Resources.stringPool[151]);
            Resources.monsterImages[49] = Image.createImage(Resources.stringPool[152]);
            Resources.monsterImages[50] = Image.createImage(Resources.stringPool[153]);
            Resources.monsterImages[51] = Image.createImage(Resources.stringPool[154]);
            Resources.monsterImages[52] = Image.createImage(Resources.stringPool[155]);
            Resources.monsterImages[53] = Image.createImage(Resources.stringPool[156]);
            Resources.monsterImages[54] = Image.createImage(Resources.stringPool[157]);
            Resources.monsterImages[55] = Image.createImage(Resources.stringPool[158]);
            Resources.monsterImages[63] = Image.createImage(Resources.stringPool[159]);
            Resources.monsterImages[64] = Image.createImage(Resources.stringPool[160]);
            Resources.monsterImages[65] = Image.createImage(Resources.stringPool[161]);
            // isBoss is derived from slot 32 as a sheet of 12x13 cells, the same layout
            // getItemImage uses.
            Resources.isBoss = new SpriteSheet5(Resources.monsterImages[32], 12, 13);
        }
        ResourcePack.releaseCurrent();
    }

    public static void loadTileImage(final int n, final int n2, final int n3) {
        // The set index n (0–4) selects one of five stored set names. The pack name is built from
        // a prefix, the set name, a separator and the group n2.
        final String[] setNames = new String[] { Resources.stringPool[162], Resources.stringPool[163], Resources.stringPool[164], Resources.stringPool[165], Resources.stringPool[166] };
        ResourcePack.openFile(new StringBuffer(Resources.stringPool[167]).append(setNames[n]).append(Resources.stringPool[168]).append(n2).toString());
        // The holder is stored before loading. If the load fails, an empty holder with a null icon
        // stays in place, and getTile will not request that tile again until clearTileCache runs.
        BattleUnit.tileHolders[n][n2][n3] = new ImageHolder();
        try {
            // The bytes for tile n3 and a shared block from the same pack are joined by
            // concatToImage into one image.
            final byte[] bytes = ResourcePack.instance.getBytes(new StringBuffer(String.valueOf(n3)).append(Resources.stringPool[169]).toString());
            final byte[] bytes2 = ResourcePack.instance.getBytes(Resources.stringPool[170]);
            BattleUnit.tileHolders[n][n2][n3].icon = concatToImage(bytes, bytes2);
        }
        catch (final Exception ex) {
            ex.printStackTrace();
        }
        ResourcePack.releaseCurrent();
    }

    public static ImageBuffers loadTileData(int n, int n2) {
        try {
            // A fresh entry is stored first. On an IOException it is replaced by null, and that
            // null is what the method returns.
            Resources.tileCache[n][n2] = new ImageBuffers();
            int n3 = n;
            int n4 = n2;
            // Maps the group to the file index actually stored. Sets 3 and 4 always use file 0,
            // set 2 group 1 uses 0, and sets 0 and 1 group 2 use 1. For example, (1,2) becomes 1,
            // (3,2) becomes 0 and (2,2) stays 2.
            if (n3 == 3 || n3 == 4 || (n3 == 2 && n4 == 1)) {
                n4 = 0;
            }
            else if ((n3 == 0 || n3 == 1) && n4 == 2) {
                n4 = 1;
            }
            // The pack name uses the set index n itself; only the file names inside it use the
            // mapped index.
            final ResourcePack resourcePack = new ResourcePack(new StringBuffer(Resources.stringPool[167]).append(n3).append(Resources.stringPool[171]).toString(), null);
            Resources.tileCache[n][n2].image = resourcePack.getImage(new StringBuffer().append(n4).append(Resources.stringPool[172]).toString());
            final InputStream stream;
            if ((stream = resourcePack.getStream(new StringBuffer(String.valueOf(n4)).append(Resources.stringPool[173]).toString())) != null) {
                // Reads 4x8 records of six bytes, 192 bytes in all. Fields A, B, E and F are
                // unsigned 0–255, or -1 at end of stream, and C and D are signed -128–127. If the
                // stream is missing, the buffers keep their initial values.
                for (int i = 0; i < 4; ++i) {
                    for (int j = 0; j < 8; ++j) {
                        Resources.tileCache[n][n2].bufferA[i][j] = stream.read();
                        Resources.tileCache[n][n2].bufferB[i][j] = stream.read();
                        Resources.tileCache[n][n2].bufferC[i][j] = readSignedByte(stream);
                        Resources.tileCache[n][n2].bufferD[i][j] = readSignedByte(stream);
                        Resources.tileCache[n][n2].bufferE[i][j] = stream.read();
                        Resources.tileCache[n][n2].bufferF[i][j] = stream.read();
                    }
                }
            }
            ResourcePack.releaseCurrent();
        }
        catch (final IOException ex) {
            Resources.tileCache[n][n2] = null;
        }
        return Resources.tileCache[n][n2];
    }

    public static void clearLoadedImage() {
        Resources.shineImage = null;
    }

    /**
     * Passes the first nine bytes of array, in order, to slot n, with an empty name. The array
     * needs at least nine bytes, and slot n must already exist.
     */
    public static void setSlotData(final int n, final byte[] array) {
        final AnimatedSprite5 slot = Resources.slots[n];
        new StringBuffer(Resources.stringPool[174]).append(n).toString();
        slot.setProperties(n, "", array[0], array[1], array[2], array[3], array[4], array[5], array[6], array[7], array[8]);
    }

    /**
     * Releases each slot's image and frameSet while keeping the slot objects, so setSlotData can
     * reuse them.
     */
    public static void clearSlots() {
        if (Resources.slots != null) {
            for (int i = 0; i < Resources.slots.length; ++i) {
                if (Resources.slots[i] != null) {
                    Resources.slots[i].image = null;
                    Resources.slots[i].frameSet = null;
                }
            }
        }
    }

    /**
     * Besides clearing the slots, this empties objectCache, so later getObjectById calls create
     * fresh empty frames.
     */
    public static void resetCaches() {
        clearSlots();
        Resources.objectCache.clear();
    }

    /**
     * Each category n has its own table, keyed by n2 as a decimal string. A sheet not yet in the
     * table is created, requested from the server if it has no image, and stored at once, so
     * repeated calls do not send repeated first requests.
     */
    public static SpriteSheet2 getCachedSession(final int n, final int n2) {
        final Object o = null;
        final Hashtable<String, SpriteSheet2> hashtable = (Hashtable<String, SpriteSheet2>)Resources.cacheTables.elementAt(n);
        SpriteSheet2 spriteSheet2 = hashtable.get(new StringBuffer(String.valueOf(n2)).toString());
        if (spriteSheet2 == null) {
            (spriteSheet2 = new SpriteSheet2(n, n2)).frameCount = (int)(System.currentTimeMillis() / 1000L);
            if (spriteSheet2.image == null) {
                PacketSender.getInstance().requestImage(-1, n, n2);
            }
            hashtable.put(new StringBuffer(String.valueOf(n2)).toString(), spriteSheet2);
        }
        // The retry test is an exact match. With a request at t=100 s, a call at t=115 sends a new
        // request and resets the time, but a call whose first chance is at t=116 sends none.
        if (spriteSheet2.image == null && System.currentTimeMillis() / 1000L - spriteSheet2.frameCount == 15L) {
            PacketSender.getInstance().requestImage(-1, n, n2);
            spriteSheet2.frameCount = (int)(System.currentTimeMillis() / 1000L);
        }
        // cursor records the second of the latest access.
        spriteSheet2.cursor = (int)(System.currentTimeMillis() / 1000L);
        return spriteSheet2;
    }

    /**
     * n4 selects the overlay and matches its cache category: 1 draws overlayA, 0 draws overlayB
     * and 2 draws overlayC. drawFrame receives the arguments in the order (n, n4, n2, n3).
     */
    public static void drawOverlays(final Graphics graphics, final int n, final int n2, final int n3, final int n4) {
        if (n4 == 1 && Resources.overlayA != null) {
            Resources.overlayA.drawFrame(graphics, n, n4, n2, n3);
        }
        if (n4 == 0 && Resources.overlayB != null) {
            Resources.overlayB.drawFrame(graphics, n, n4, n2, n3);
        }
        if (n4 == 2 && Resources.overlayC != null) {
            Resources.overlayC.drawFrame(graphics, n, n4, n2, n3);
        }
    }

    /**
     * Fetches the three overlay sheets, ids 54, 54 and 27 in categories 1, 0 and 2, only where the
     * field is still null.
     */
    public static void initOverlays() {
        if (Resources.overlayA == null) {
            Resources.overlayA = getCachedSession(1, 54);
        }
        if (Resources.overlayB == null) {
            Resources.overlayB = getCachedSession(0, 54);
        }
        if (Resources.overlayC == null) {
            Resources.overlayC = getCachedSession(2, 27);
        }
    }

    /**
     * Never returns null. An unknown id gets a new empty frame whose flags hold the id, and that
     * frame is cached, so later lookups return the same object.
     */
    public static SpriteFrame getObjectById(final int n) {
        SpriteFrame spriteFrame = (SpriteFrame)Resources.objectCache.get(new StringBuffer().append(n).toString());
        if (spriteFrame == null) {
            spriteFrame = new SpriteFrame();
            spriteFrame.flags = (short)n;
            Resources.objectCache.put(new StringBuffer().append(n).toString(), spriteFrame);
        }
        return spriteFrame;
    }

    /**
     * getObjectById always returns a frame, so the result is the image height once loaded and 0
     * until then.
     */
    public static int getObjectHeight(final int n) {
        final SpriteFrame objectById;
        if ((objectById = getObjectById(n)) != null) {
            if (objectById.image != null) {
                return objectById.image.getHeight();
            }
            return 0;
        }
        else {
            return 0;
        }
    }

    /**
     * Returns the width on the same rule as getObjectHeight: 0 until the image is loaded.
     */
    public static int getObjectWidth(final int n) {
        final SpriteFrame objectById;
        if ((objectById = getObjectById(n)) != null) {
            if (objectById.image != null) {
                return objectById.image.getWidth();
            }
            return 0;
        }
        else {
            return 0;
        }
    }

    /**
     * Returns the frame's offsetY, which is 0 for a frame just created by getObjectById.
     */
    public static int getObjectType(final int n) {
        final SpriteFrame objectById;
        if ((objectById = getObjectById(n)) != null) {
            return objectById.offsetY;
        }
        return 0;
    }

    /**
     * Returns the next byte as a signed value in -128–127. At end of stream, or when read fails,
     * the buffer keeps its initial 0, so the result is 0 rather than -1.
     */
    public static int readSignedByte(final InputStream inputStream) {
        final byte[] array = new byte[1];
        try {
            inputStream.read(array, 0, 1);
        }
        catch (final IOException ex) {
            ex.printStackTrace();
        }
        return array[0];
    }

    /**
     * Runs at most once, with backgroundImage as the guard. i picks one of three image sets: above
     * 200, below 110, or 110–200 inclusive. For example, i=150 takes the last branch. Any failure
     * is swallowed, and whatever loaded before it stays set.
     */
    public static final void loadLocaleImages(final int i) {
        if (Resources.backgroundImage != null) {
            return;
        }
        try {
            final Object o = null;
            InputStream resourceAsStream;
            if (i > 200) {
                try {
                    Resources.backgroundImage = Image.createImage(Resources.stringPool[175]);
                }
                catch (final Exception ex) {
                    final byte[] bytes;
                    Resources.backgroundImage = Image.createImage(bytes = SaveManager.loadBytes(Game3.maxHealth[1]), 0, bytes.length);
                }
                resourceAsStream = "".getClass().getResourceAsStream(Resources.stringPool[176]);
                Resources.backdropImage = Image.createImage(Resources.stringPool[177]);
            }
            else if (i < 110) {
                Resources.backgroundImage = Image.createImage(Resources.stringPool[178]);
                resourceAsStream = "".getClass().getResourceAsStream(Resources.stringPool[179]);
                Resources.backdropImage = Image.createImage(Resources.stringPool[180]);
            }
            else {
                try {
                    Resources.backgroundImage = Image.createImage(Resources.stringPool[181]);
                }
                catch (final Exception ex2) {
                    final byte[] bytes2;
                    Resources.backgroundImage = Image.createImage(bytes2 = SaveManager.loadBytes(Game3.maxHealth[0]), 0, bytes2.length);
                }
                resourceAsStream = "".getClass().getResourceAsStream(Resources.stringPool[182]);
                Resources.backdropImage = Image.createImage(Resources.stringPool[183]);
            }
            try {
                // TileMap.dummy is cleared first, so a missing or failing stream leaves it null
                // rather than holding stale data. It receives one int per byte, sized by
                // available().
                TileMap.dummy = null;
                TileMap.dummy = new int[resourceAsStream.available()];
                for (int j = 0; j < TileMap.dummy.length; ++j) {
                    TileMap.dummy[j] = resourceAsStream.read();
                }
            }
            catch (final Exception ex3) {}
        }
        catch (final Exception ex4) {}
    }

    /**
     * Shifts x left by 10, lays the background tile in two columns 70 pixels apart, draws three
     * nested borders, then places the corner piece at the four corners. The GameScreen2 screen
     * gets a box 15 pixels shorter. The border is 149 pixels tall there instead of 164, and the
     * bottom corners sit at y+148 instead of y+163.
     */
    public static void drawStatusPanel(final Graphics graphics, int n, final int n2) {
        n -= 10;
        final int n3 = n2 + 14;
        graphics.drawImage(Resources.numberImages[2], n + 15, n3, 20);
        graphics.drawImage(Resources.numberImages[2], n + 85, n3, 20);
        graphics.drawImage(Resources.numberImages[2], n + 15, n3 + 46, 20);
        graphics.drawImage(Resources.numberImages[2], n + 85, n3 + 46, 20);
        if (Game3.currentScreen == GameScreen2.getInstance()) {
            graphics.drawImage(Resources.numberImages[2], n + 15, n3 + 92 - 10, 20);
            graphics.drawImage(Resources.numberImages[2], n + 85, n3 + 92 - 10, 20);
        }
        else {
            graphics.drawImage(Resources.numberImages[2], n + 15, n3 + 92, 20);
            graphics.drawImage(Resources.numberImages[2], n + 85, n3 + 92, 20);
            graphics.drawImage(Resources.numberImages[2], n + 15, n3 + 92 + 5, 20);
            graphics.drawImage(Resources.numberImages[2], n + 85, n3 + 92 + 5, 20);
        }
        final int n5 = n + 12;
        final int n6 = n2 + 11;
        int n7 = 144;
        if (Game3.currentScreen == GameScreen2.getInstance()) {
            n7 = 129;
        }
        for (int i = 0; i < 3; ++i) {
            graphics.setColor(Resources.gradientColors[i]);
            // Each pass insets the border by one pixel and shrinks it by two, in gradientColors
            // 0–2. The height is n7+5, so 149 or 134 on the outer pass.
            graphics.drawRect(n5 + i, n6 + i, 144 - (i << 1), n7 - (i << 1) + 5);
        }
        graphics.drawImage(Resources.numberImages[0], n + 10, n2 + 9, 20);
        // Transform 2 mirrors the corner piece for the top-right corner, 6 rotates it 270° for the
        // bottom-left and 3 rotates it 180° for the bottom-right. Anchors 24, 36 and 40 align it
        // to the top-right, bottom-left and bottom-right.
        graphics.drawRegion(Resources.numberImages[0], 0, 0, 18, 19, 2, n + 159, n2 + 9, 24);
        if (Game3.currentScreen == GameScreen2.getInstance()) {
            graphics.drawRegion(Resources.numberImages[0], 0, 0, 18, 19, 6, n + 10, n2 + 148, 36);
            graphics.drawRegion(Resources.numberImages[0], 0, 0, 18, 19, 3, n + 159, n2 + 148, 40);
            return;
        }
        graphics.drawRegion(Resources.numberImages[0], 0, 0, 18, 19, 6, n + 10, n2 + 163, 36);
        graphics.drawRegion(Resources.numberImages[0], 0, 0, 18, 19, 3, n + 159, n2 + 163, 40);
    }

    /**
     * Fills then outlines the box. MIDP drawRect covers width+1 by height+1 pixels, so the outline
     * reaches one pixel past the fill on the right and bottom.
     */
    public static void drawBox(final Graphics graphics, final int n, final int n2, final int n3, final int n4) {
        graphics.setColor(0x008885);
        graphics.fillRect(n, n2, n3, n4);
        graphics.setColor(0xB5B6B6);
        graphics.drawRect(n, n2, n3, n4);
    }

    public static void drawTiledPanel(final Graphics graphics, final int n, final int n2, final int n3, final int n4) {
        // Tile counts round up by one. For example, a width of 150 gives 3 columns, covering 210
        // pixels, and the clip cuts them back to 150.
        final int n5 = n3 / 70 + 1;
        final int n6 = n4 / 47 + 1;
        graphics.setClip(n, n2, n3, n4);
        for (int i = 0; i < n5; ++i) {
            for (int j = 0; j < n6; ++j) {
                graphics.drawImage(Resources.numberImages[2], n + i * 70, n2 + j * 47, 0);
            }
        }
        // The clip is reset to the full screen, not restored, so any clip the caller had set is
        // lost.
        graphics.setClip(0, 0, Game3.screenWidth, Game3.screenHeight);
        for (int k = 0; k < 3; ++k) {
            graphics.setColor(Resources.gradientColors[k]);
            graphics.drawRect(n + k, n2 + k, n3 - (k << 1), n4 - (k << 1));
        }
        graphics.drawImage(Resources.numberImages[0], n - 2, n2 - 2, 0);
        graphics.drawRegion(Resources.numberImages[0], 0, 0, 18, 19, 2, n + n3 - 15, n2 - 2, 0);
        graphics.drawRegion(Resources.numberImages[0], 0, 0, 18, 19, 6, n - 2, n2 + n4 - 15, 0);
        graphics.drawRegion(Resources.numberImages[0], 0, 0, 18, 19, 3, n + n3 - 15, n2 + n4 - 16, 0);
        // Anchor 3 centres the ornament on the middle of the top edge, 4 pixels above it.
        graphics.drawImage(Resources.numberImages[1], n + n3 / 2, n2 - 4, 3);
    }

    /**
     * Draws the outline, then a segment up to stripeWidth long at position n5, measured along the
     * edge. n5 runs rightward along the top from 0 to w, down the right side to w+h, leftward
     * along the bottom to 2w+h, then up the left side. For example, with w=100 and h=20, position
     * 110 draws a 6-pixel bar on the right side starting 10 pixels down.
     */
    public static void drawProgressBar(final Graphics graphics, final int n, final int n2, final int n3, final int n4, final int n5, final int n6, final int n7) {
        graphics.setColor(n6);
        graphics.drawRect(n, n2, n3, n4);
        graphics.setColor(n7);
        if (n5 < n3) {
            int n8;
            // The segment is cut at the corner: position 97 on a 100-wide top edge draws only 3
            // pixels.
            if ((n8 = Resources.stripeWidth) + n5 >= n3) {
                n8 = n3 - n5;
            }
            graphics.fillRect(n + n5, n2, n8, 1);
        }
        else if (n5 < n3 + n4) {
            int n9;
            if ((n9 = Resources.stripeWidth) + (n5 - n3) >= n4) {
                n9 = n4 - (n5 - n3);
            }
            graphics.fillRect(n + n3, n2 + (n5 - n3), 1, n9);
        }
        else if (n5 < (n3 << 1) + n4) {
            int n10;
            if ((n10 = Resources.stripeWidth) + (n5 - n3 - n4) >= n3) {
                n10 = n3 - (n5 - n3 - n4);
            }
            // On the bottom edge the segment moves right to left, so its x is measured back from
            // the right end.
            graphics.fillRect(n + (n3 - (n5 - n3 - n4)) - n10, n2 + n4, n10, 1);
        }
        else {
            if (n5 < n3 * n4 << 1) {
                int n11;
                if ((n11 = Resources.stripeWidth) + (n5 - (n3 << 1) - n4) >= n4) {
                    n11 = n4 - (n5 - (n3 << 1) - n4);
                }
                graphics.fillRect(n, n2 + (n4 - (n5 - (n3 << 1) - n4)) - n11, 1, n11);
            }
        }
        ++Resources.stripePhase;
        if (Resources.stripePhase >= 4) {
            Resources.stripePhase = 0;
        }
    }

    /**
     * Tiles a single row of the background across the top and fills everything from 25 pixels down
     * with a solid dark colour. The outer corners are anchored 2 pixels outside the box.
     */
    public static void drawTitleBar(final Graphics graphics, final int n, final int n2, final int n3, final int n4) {
        final int n5 = n3 / 70 + 1;
        graphics.setClip(n, n2, n3, n4);
        for (int i = 0; i < n5; ++i) {
            graphics.drawImage(Resources.numberImages[2], n + i * 70, n2, 0);
        }
        graphics.setColor(0x043A34);
        graphics.fillRect(n, n2 + 25, n3, n4);
        graphics.setClip(0, 0, Game3.screenWidth, Game3.screenHeight);
        for (int j = 0; j < 3; ++j) {
            graphics.setColor(Resources.gradientColors[j]);
            graphics.drawRect(n + j, n2 + j, n3 - (j << 1) - 1, n4 - (j << 1) - 1);
            // The separator at y+25 is redrawn on each pass, so it ends up in gradientColors[2].
            graphics.fillRect(n + 3, n2 + 25, n3 - 6, 1);
        }
        graphics.drawImage(Resources.numberImages[0], n - 2, n2 - 2, 0);
        graphics.drawRegion(Resources.numberImages[0], 0, 0, 18, 19, 2, n + n3 + 2, n2 - 2, 24);
        graphics.drawRegion(Resources.numberImages[0], 0, 0, 18, 19, 6, n - 2, n2 + n4 + 2, 36);
        graphics.drawRegion(Resources.numberImages[0], 0, 0, 18, 19, 3, n + n3 + 2, n2 + n4 + 2, 40);
    }

    /**
     * Laid out like drawTitleBar, with title s centred at the top by glyphFonts[0]. One separator
     * line is drawn at 25+n5+n6, and b adds a second line at n5+n6-2. Both lines use
     * gradientColors[2], the colour left by the border loop.
     */
    public static void drawDialogBox(final Graphics graphics, final int n, final int n2, final int n3, final int n4, final int n5, final String s, final boolean b, final int n6) {
        final int n7 = n3 / 70 + 1;
        graphics.setClip(n, n2, n3, n4);
        for (int i = 0; i < n7; ++i) {
            graphics.drawImage(Resources.numberImages[2], n + i * 70, n2, 0);
        }
        graphics.setColor(0x043A34);
        graphics.fillRect(n, n2 + 25, n3, n4);
        graphics.setClip(0, 0, Game3.screenWidth, Game3.screenHeight);
        for (int j = 0; j < 3; ++j) {
            graphics.setColor(Resources.gradientColors[j]);
            graphics.drawRect(n + j, n2 + j, n3 - (j << 1) - 1, n4 - (j << 1) - 1);
        }
        graphics.fillRect(n + 3, n2 + 25, n3 - 6, 1);
        if (!b) {
            graphics.fillRect(n + 3, n2 + 25 + n5 + n6, n3 - 6, 1);
        }
        else {
            graphics.fillRect(n + 3, n2 + 25 + n5 + n6, n3 - 6, 1);
            graphics.fillRect(n + 3, n2 + n5 + n6 - 2, n3 - 6, 1);
        }
        BitmapFont.glyphFonts[0].drawString(graphics, s, n + n3 / 2, n2 + 8, 2);
        graphics.drawImage(Resources.numberImages[0], n - 2, n2 - 2, 0);
        graphics.drawRegion(Resources.numberImages[0], 0, 0, 18, 19, 2, n + n3 + 2, n2 - 2, 24);
        graphics.drawRegion(Resources.numberImages[0], 0, 0, 18, 19, 6, n - 2, n2 + n4 + 2, 36);
        graphics.drawRegion(Resources.numberImages[0], 0, 0, 18, 19, 3, n + n3 + 2, n2 + n4 + 2, 40);
    }

    /**
     * Draws SpriteCache entry n+5500, so n=12 draws 5512. The last argument is passed through
     * unchanged.
     */
    public static void drawSpriteShifted(final Graphics graphics, final int n, final int n2, final int n3, final int n4) {
        SpriteCache.drawSpriteAt(graphics, (short)(n + 5500), n2, n3, n4);
    }

    /**
     * Draws SpriteCache entry n+6500 with 3 as the last argument, exactly as drawSpriteCentered
     * does.
     */
    public static void drawFrameBorder(final Graphics graphics, final int n, final int n2, final int n3) {
        SpriteCache.drawSpriteAt(graphics, (short)(n + 6500), n2, n3, 3);
    }

    public static void drawSpriteCentered(final Graphics graphics, final int n, final int n2, final int n3) {
        SpriteCache.drawSpriteAt(graphics, (short)(n + 6500), n2, n3, 3);
    }

    /**
     * Decodes the whole array as one image; Image.createImage throws if the data does not decode.
     */
    public static Image createImageFromBytes(final byte[] imageData) {
        return Image.createImage(imageData, 0, imageData.length);
    }

    /**
     * Returns 0 to n-1. n must be positive.
     */
    public static int randomInt(final int n) {
        return Resources.rng.nextInt(n);
    }

    /**
     * Returns either argument, each half the time.
     */
    public static int pickOne(final int n, final int n2) {
        return (Resources.rng.nextInt(2) == 0) ? n : n2;
    }

    /**
     * An index outside dialogTable, or a null row, is caught: the stack trace is printed and null
     * is returned.
     */
    public static String[] getStringArray(final int n, final int n2) {
        try {
            return Resources.dialogTable[n][n2];
        }
        catch (final Exception ex) {
            ex.printStackTrace();
            return null;
        }
    }

    /**
     * Out-of-range or null lookups return null without printing anything.
     */
    public static short[] getShortArray(final int n, final int n2) {
        try {
            return Resources.spawnTable[n][n2];
        }
        catch (final Exception ex) {
            return null;
        }
    }

    public static Image getShineImage() {
        if (Resources.shineImage == null) {
            // Loaded from the same pack as the main UI images, which is opened and released around
            // this single load.
            ResourcePack.openFile(Resources.stringPool[49]);
            Resources.shineImage = ResourcePack.loadImage(Resources.stringPool[184]);
            ResourcePack.releaseCurrent();
        }
        return Resources.shineImage;
    }

    /**
     * Builds a new image with alpha in which every pixel exactly equal to opaque 0xFFFF00DD
     * becomes fully transparent. All other pixels keep their colour and alpha.
     */
    public static Image makeTransparent(final Image image) {
        final int width = image.getWidth();
        final int height = image.getHeight();
        final int[] array = new int[width * height];
        image.getRGB(array, 0, width, 0, 0, width, height);
        for (int i = 0; i < array.length; ++i) {
            // the key colour becomes fully transparent
            if (array[i] == 0xFFFF00DD) {
                array[i] = 0x00FFFFFF;
            }
        }
        return Image.createRGBImage(array, width, height, true);
    }

    public static int randomIndex(final int n) {
        return Resources.rng.nextInt(n);
    }

    /**
     * Euclidean distance, rounded by integer square root, between (n,n2) and (n3,n4). For example,
     * (0,0) to (3,4) gives 25; the estimates 13, 7, 5 and 5 lead to 5. The differences must keep
     * the sum of squares within int range.
     */
    public static int distance(final int n, final int n2, final int n3, final int n4) {
        final int n5 = n - n3;
        final int n6 = n2 - n4;
        final int n7;
        if ((n7 = n5 * n5 + n6 * n6) <= 0) {
            return 0;
        }
        // integer square root by Newton's iteration
        int i = (n7 + 1) / 2;
        int n8;
        do {
            n8 = i;
            i = (i + n7 / i) / 2;
        } while (Math.abs(n8 - i) > 1);
        return i;
    }

    /**
     * nextInt()%3 lies in -2–2, so the loop retries on 0 and returns -2, -1, 1 or 2.
     */
    public static int randomNonZero(final int n) {
        int n2 = 0;
        while (n2 == 0) {
            n2 = Resources.rng.nextInt() % 3;
        }
        return n2;
    }

    /**
     * Argument order differs from distance: this takes (x1, x2, y1, y2).
     */
    public static int manhattanDistance(final int n, final int n2, final int n3, final int n4) {
        return Math.abs(n - n2) + Math.abs(n3 - n4);
    }

    /**
     * Returns n for 1–5 and 0 for any other value.
     */
    private static int getSwitchValue(final int n) {
        switch (n) {
            case 1: {
                return 1;
            }
            case 2: {
                return 2;
            }
            case 3: {
                return 3;
            }
            case 4: {
                return 4;
            }
            case 5: {
                return 5;
            }
            default: {
                return 0;
            }
        }
    }

    /** Decodes length-prefixed strings packed into s, storing them from index n on. */
    private static void unpackStrings(final String s, int i, final String[] array, int n) {
        final char[] charArray = s.toCharArray();
        for (int j = 0; j < charArray.length; ++j) {
            int n2 = 0;
            // Each position gets one of seven masks in turn, so position 7 reuses the mask of
            // position 0. Each mask is further XORed with i.
            switch (j % 7) {
                case 0: {
                    n2 = 0xF118;
                    break;
                }
                case 1: {
                    n2 = 0x2E58;
                    break;
                }
                case 2: {
                    n2 = 0x683;
                    break;
                }
                case 3: {
                    n2 = 0x7E44;
                    break;
                }
                case 4: {
                    n2 = 0xB860;
                    break;
                }
                case 5: {
                    n2 = 0x1668;
                    break;
                }
                default: {
                    n2 = 0xACEE;
                    break;
                }
            }
            charArray[j] ^= i ^ n2;
        }
        int n3 = 0;
        int n4 = n;
        // Once unmasked, the text is a run of records: one char giving the length, then that many
        // chars. Each record is interned into the next slot from n, so array must have room for
        // every record.
        while (n3 < charArray.length) {
            final char length = charArray[n3];
            ++n3;
            array[n4] = new String(charArray, n3, length).intern();
            n3 += length;
            ++n4;
        }
    }

    static {
        // Runs on first use of the class. Because cinitclone does all the loading here, an
        // exception in it fails the class initialization.
        Static.regClass(312);
        cinitclone();
    }

    public static void cinitclone() {
        // Every image name and label below is read from this pool, so it must be filled before
        // anything else runs.
        Resources.stringPool = new String[185];
        unpackStrings("", 65480, Resources.stringPool, 0);
        "".toCharArray()[8] ^= 0x7F0B;
        final int unused = 597916692;
        Resources.playerName = "";
        Resources.serverName = "";
        Resources.announcement = "";
        Resources.tileSets = new Vector();
        Resources.sprites = new Vector();
        Resources.npcs = new Vector();
        // 32 rows; the row index is the first argument of randomText.
        Resources.colorTable = new String[][] {
            { Resources.stringPool[0] },
            { Resources.stringPool[1], Resources.stringPool[2], Resources.stringPool[3] },
            { Resources.stringPool[4], Resources.stringPool[5], Resources.stringPool[6] },
            { Resources.stringPool[7], Resources.stringPool[8], Resources.stringPool[9] },
            { Resources.stringPool[10] },
            { Resources.stringPool[11], Resources.stringPool[12], Resources.stringPool[13] },
            { Resources.stringPool[14], Resources.stringPool[15], Resources.stringPool[16] },
            { Resources.stringPool[17], Resources.stringPool[18], Resources.stringPool[19] },
            { "" },
            { Resources.stringPool[20], Resources.stringPool[21], Resources.stringPool[22] },
            { Resources.stringPool[23] },
            { Resources.stringPool[24] },
            { Resources.stringPool[24] },
            { Resources.stringPool[24] },
            { Resources.stringPool[24] },
            { Resources.stringPool[24] },
            { Resources.stringPool[24] },
            { Resources.stringPool[24] },
            { Resources.stringPool[24] },
            { Resources.stringPool[24] },
            { Resources.stringPool[24] },
            { Resources.stringPool[25], Resources.stringPool[26], Resources.stringPool[27] },
            { Resources.stringPool[28], Resources.stringPool[29], Resources.stringPool[30] },
            { Resources.stringPool[31] },
            { Resources.stringPool[32] },
            { Resources.stringPool[33] },
            { Resources.stringPool[1], Resources.stringPool[2], Resources.stringPool[3] },
            { Resources.stringPool[7], Resources.stringPool[8], Resources.stringPool[34] },
            { Resources.stringPool[4], Resources.stringPool[5], Resources.stringPool[6] },
            { Resources.stringPool[14], Resources.stringPool[15], Resources.stringPool[16] },
            { Resources.stringPool[20], Resources.stringPool[21], Resources.stringPool[22] },
            { Resources.stringPool[28], Resources.stringPool[29], Resources.stringPool[30] } };
        final String[] spareTexts = new String[] { Resources.stringPool[35], Resources.stringPool[36], Resources.stringPool[37], Resources.stringPool[38], Resources.stringPool[39], Resources.stringPool[40], "", Resources.stringPool[41], Resources.stringPool[42] };
        final String[] spareChoices = new String[] { Resources.stringPool[43], Resources.stringPool[44], Resources.stringPool[45] };
        Resources.mathRand = new Random(System.currentTimeMillis());
        Resources.tips = new String[] { Resources.stringPool[46], Resources.stringPool[47], Resources.stringPool[48] };
        Resources.monsterImages = new Image[66];
        Resources.avatarImages = new Image[3];
        Resources.skillImages = new Image[18];
        Resources.hpImages = new Image[2];
        // The main UI pack stays open until releaseCurrent below. SpriteEffect.loadImage and
        // BitmapFont.loadFonts are called while it is open.
        ResourcePack.openFile(Resources.stringPool[49]);
        Resources.combo = new SpriteSheet5(ResourcePack.loadImage(Resources.stringPool[50]), 10, 10);
        Resources.heartImage = ResourcePack.loadImage(Resources.stringPool[51]);
        Resources.starImage = ResourcePack.loadImage(Resources.stringPool[52]);
        Resources.bannerImage = ResourcePack.loadImage(Resources.stringPool[53]);
        Resources.coinImage = ResourcePack.loadImage(Resources.stringPool[54]);
        // stripImage must be loaded before loadStripBuffer, which sizes and tiles shadowImage from
        // it.
        Resources.stripImage = ResourcePack.loadImage(Resources.stringPool[55]);
        SpriteHolder.sheet = SpriteSheet5.load(Resources.stringPool[56], 11, 9);
        loadStripBuffer();
        Resources.numberImages = new Image[3];
        for (int i = 0; i < 3; ++i) {
            Resources.numberImages[i] = ResourcePack.loadImage(new StringBuffer(Resources.stringPool[57]).append(i).toString());
        }
        // Touch devices get a different pointer image and a larger offset.
        if (((Canvas)Game3.instance).hasPointerEvents()) {
            Resources.pointerImage = ResourcePack.loadImage(Resources.stringPool[58]);
            Resources.pointerOffset = 30;
        }
        else {
            Resources.pointerImage = ResourcePack.loadImage(Resources.stringPool[59]);
            Resources.pointerOffset = 20;
        }
        Resources.heartSmallImage = ResourcePack.loadImage(Resources.stringPool[60]);
        Resources.frameImage = ResourcePack.loadImage(Resources.stringPool[61]);
        Resources.cursorImage = ResourcePack.loadImage(Resources.stringPool[62]);
        ResourcePack.loadImage(Resources.stringPool[63]);
        Resources.logoImage = ResourcePack.loadImage(Resources.stringPool[64]);
        Resources.menuImage = ResourcePack.loadImage(Resources.stringPool[65]);
        Resources.effectImages = new Image[2];
        for (int i = 0; i < Resources.effectImages.length; ++i) {
            Resources.effectImages[i] = ResourcePack.loadImage(new StringBuffer(Resources.stringPool[66]).append(i).toString());
        }
        MainMenu.titleImage = ResourcePack.loadImage(Resources.stringPool[67]);
        MainMenu.frameImage = ResourcePack.loadImage(Resources.stringPool[68]);
        SpriteEffect.loadImage();
        Resources.heroSkill = new SpriteSheet5(ResourcePack.loadImage(Resources.stringPool[69]), 14, 15);
        Resources.hero = new SpriteSheet5(ResourcePack.loadImage(Resources.stringPool[70]), 10, 10);
        BitmapFont.loadFonts();
        ResourcePack.releaseCurrent();
        // The packs that follow are opened and released one at a time.
        ResourcePack.openFile(Resources.stringPool[71]);
        Resources.signImage = ResourcePack.loadImage(Resources.stringPool[72]);
        ResourcePack.releaseCurrent();
        ResourcePack.openFile(Resources.stringPool[73]);
        Resources.avatarImages[0] = ResourcePack.loadImage(Resources.stringPool[74]);
        Resources.avatarImages[1] = ResourcePack.loadImage(Resources.stringPool[75]);
        Resources.avatarImages[2] = ResourcePack.loadImage(Resources.stringPool[76]);
        ResourcePack.releaseCurrent();
        ResourcePack.openFile(Resources.stringPool[77]);
        Resources.arrowImage = ResourcePack.loadImage(Resources.stringPool[78]);
        ResourcePack.releaseCurrent();
        ResourcePack.openFile(Resources.stringPool[79]);
        Resources.hpImages[0] = ResourcePack.loadImage(Resources.stringPool[80]);
        Resources.hpImages[1] = ResourcePack.loadImage(Resources.stringPool[81]);
        ResourcePack.releaseCurrent();
        try {
            // Loading, font and panel images come from Image.createImage rather than a pack. A
            // failure skips the rest of its try block and leaves those fields null.
            if (Resources.loadingImage == null) {
                Resources.loadingImage = Image.createImage(Resources.stringPool[82]);
            }
            if (Resources.smallFontImage == null) {
                Resources.smallFontImage = Image.createImage(Resources.stringPool[83]);
            }
            Resources.largeFontImage = Image.createImage(Resources.stringPool[84]);
        }
        catch (final Exception ex) {
            new StringBuffer(Resources.stringPool[85]).append(ex.toString()).toString();
        }
        try {
            Resources.panelImage = Image.createImage(Resources.stringPool[86]);
            MapScreen.overlayImage = Image.createImage(Resources.stringPool[87]);
            MapScreen.imgIcon = Image.createImage(Resources.stringPool[88]);
            (MapScreen.icons = new Image[2])[0] = Image.createImage(Resources.stringPool[89]);
            MapScreen.icons[1] = Image.createImage(Resources.stringPool[90]);
        }
        catch (final Exception ex2) {}
        Resources.tileCache = new ImageBuffers[5][3];
        // One percentage for each of the five frame-data categories, used as scaleTable[n] in
        // copyFrameData.
        Resources.scaleTable = new byte[] { 20, 50, 10, 70, 20 };
        Resources.loader = new GameTicker();
        new Hashtable();
        Resources.slots = new AnimatedSprite5[115];
        // Five tables, for categories 0–4, used by getCachedSession as cacheTables.elementAt(n).
        Resources.cacheTables = new Vector();
        Resources.cacheTables.addElement(new Hashtable());
        Resources.cacheTables.addElement(new Hashtable());
        Resources.cacheTables.addElement(new Hashtable());
        Resources.cacheTables.addElement(new Hashtable());
        Resources.cacheTables.addElement(new Hashtable());
        Resources.objectCache = new Hashtable();
        // BattleUnit.animFrame5 is read here, so that value must already be set when this class
        // loads.
        Resources.npcSlots = new Unit2[BattleUnit.animFrame5];
        // The frame helpers use only the first three colours.
        Resources.gradientColors = new int[] { 0x7F5A08, 0xF1E50A, 0xDDAC0E, 0xDEB66B, 0xAB8942, 0x4A2400, 0x21494A };
        Resources.stripeWidth = 6;
        Resources.baseUrl = Resources.stringPool[91];
        Resources.rng = new Random();
        Resources.menuLabels = new String[] { Resources.stringPool[92], Resources.stringPool[93], Resources.stringPool[94], Resources.stringPool[95], Resources.stringPool[96], Resources.stringPool[97], Resources.stringPool[98], Resources.stringPool[99], Resources.stringPool[100], Resources.stringPool[101], Resources.stringPool[102], Resources.stringPool[103], Resources.stringPool[104], Resources.stringPool[105], Resources.stringPool[106], Resources.stringPool[107], Resources.stringPool[108] };
        Resources.hintLabels = new String[] { Resources.stringPool[109], Resources.stringPool[110], Resources.stringPool[111], Resources.stringPool[112], Resources.stringPool[113], "" };
    }

    public static void clears() {}
}
