/*
 * Loads and holds the game's shared images, sprite sheets, texts and lookup tables as static
 * state, and draws the framed panels built from those images. The static initializer runs
 * initialize, which fills the string table and then opens resource packs one at a time, loading
 * images only between each ResourcePack.open and its close. Icons, effect images, tile sets and
 * map blocks are loaded on demand. Their getters return what is already loaded and, when nothing
 * of that kind is queued, record the missing index in pendingRequest; the icon and effect getters
 * then fall back to ImageStore, while separate load methods fill the arrays. Character part
 * sprites and effect infos are cached in Hashtables keyed by the decimal id string, and part
 * sprites are requested again through RequestSender while their data stays absent. The remaining
 * helpers give random numbers, distances, rectangle overlap tests and lookups into the item, entry
 * and text tables.
 */
package c.dorrara;

import c.Static;

import java.io.IOException;
import java.io.InputStream;
import java.util.Hashtable;
import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import lib.Canvas;

public final class Resources
{
    public static String sAdventureScreen;
    public static String sAdventureInShop;
    public static String sFinds;
    /**
     * Vector whose element 0 is an ItemTemplate[]; getItemStats and findItemTemplate read only
     * that element.
     */
    public static Vector itemTables;
    /**
     * Holds GameObject instances searched linearly by id in findPrimaryEntry.
     */
    public static Vector primaryEntries;
    public static Vector secondaryEntries;
    public static ListEntry[] listEntries;
    /**
     * Message groups indexed by the group argument of getRandomMessage; each row holds one or
     * three alternatives, and group 8 holds only the empty string.
     */
    private static String[][] randomMessages;
    /**
     * Separate generator seeded from the clock and used only to pick random messages.
     */
    private static Random messageRandom;
    public static String[] tipTexts;
    public static Image[] arrowImages;
    public static Image menuImage;
    public static Image splashImage;
    public static Image hudFrameImage;
    public static Image hudBarImage;
    public static Image hudIconImage;
    public static Image controlsImage;
    public static Image borderImage;
    public static Image overlayImage;
    public static Image backgroundImage;
    private static Image[] iconImages;
    public static Image customImage;
    public static Image titleImage;
    public static Image buttonImage;
    public static Image buttonPressedImage;
    public static Image cursorImage;
    public static Image[] tabImages;
    private static Image[] effectImages;
    public static Image[] starImages;
    public static Image shadowImage;
    public static Image selectImage;
    public static Image[] numberImages;
    public static Image[] frameImages;
    public static Image dialogImage;
    public static Image tiledBarImage;
    public static Image[] flagImages;
    public static Image pointerImage;
    public static SpriteSheet largeDigits;
    public static SpriteSheet iconSheet;
    public static SpriteSheet smallDigits;
    public static SpriteSheet tinyDigits;
    public static Image splashTitleImage;
    private static Image mapFrameImage;
    public static Image loadingImage;
    private static Image barTileImage;
    public static Image boxImage;
    public static Image shopImage;
    /**
     * Height in pixels reserved for the on-screen controls image: 30 on pointer devices, 20
     * otherwise.
     */
    public static int controlsHeight;
    /**
     * Five rows by three columns of loaded map blocks, filled by loadMapBlock and emptied by
     * clearCaches.
     */
    public static MapBlock[][] mapBlocks;
    /**
     * Percentages added to item stats 1 to 3, indexed by the bonusIndex argument of getItemStats;
     * valid indices are 0 to 4.
     */
    public static byte[] bonusPercents;
    /**
     * Single shared load queue: the getters write the region and area, the effect index or the
     * icon index here only while the matching slot is still -1, so only one request of each kind
     * waits at a time.
     */
    public static LoadRequest pendingRequest;
    public static CharacterLook[] characterLooks;
    /**
     * Five Hashtables, one per part layer, mapping the decimal id string to its PartSprite;
     * getPartSprite selects the table with elementAt(layer), so layer must be 0 to 4.
     */
    public static Vector partCaches;
    /**
     * Preset sprites filled by loadPresetParts and drawn by drawPresetPart for layers 1, 0 and 2.
     */
    private static PartSprite middleLayerPart;
    private static PartSprite bottomLayerPart;
    private static PartSprite topLayerPart;
    /**
     * Maps the decimal effect id string to its EffectInfo; emptied by releaseAll.
     */
    private static Hashtable effectCache;
    public static SkillSlot[] skillSlots;
    /**
     * Border colours; the frame drawers use entries 0 to 2 as the three nested outline rings,
     * outermost first.
     */
    public static int[] borderColors;
    /**
     * Length in pixels of the moving marker drawn by drawRunningBorder.
     */
    private static int segmentLength;
    /**
     * Counter that drawRunningBorder steps through 0 to 3 on each call.
     */
    private static int animationTick;
    public static String defaultText;
    private static Random random;
    public static short[][] shortTable;
    public static String[][] textTable;
    public static String[][][] textTables;
    public static short[][][] valueTables;
    public static String[] textList;
    public static byte[] byteData;
    public static String[] gradeNames;
    public static String[] rankNames;
    /**
     * Decoded string table filled by initialize; every resource name and label in this class is
     * taken from it by index.
     */
    private static String[] strings;

    /**
     * Because initialize runs here, the first use of the class loads every preloaded asset, so
     * GameCanvas.instance and GameCanvas.screenWidth must already be set.
     */
    static
    {
        Static.regClass(312);
        initialize();
    }

    /**
     * Order matters: barTileImage must be loaded before buildTiledBar, and each group of loadImage
     * calls belongs to the pack opened just before it. Packs named by strings[49] and strings[71]
     * are opened again later by loadHudImages, getMapFrameImage and loadIconImages.
     */
    public static void initialize()
    {
        // 185 slots, matching the highest index used below, strings[184].
        strings = new String[185];
        decodeStrings("", 65480, strings, 0);
        "".toCharArray()[8] ^= 0x7f0b;
        int checkValue = 0x23a37c14;
        sAdventureScreen = "";
        sAdventureInShop = "";
        sFinds = "";
        itemTables = new Vector();
        primaryEntries = new Vector();
        secondaryEntries = new Vector();
        randomMessages = new String[][] {
                {strings[0]},
                {strings[1], strings[2], strings[3]},
                {strings[4], strings[5], strings[6]},
                {strings[7], strings[8], strings[9]},
                {strings[10]},
                {strings[11], strings[12], strings[13]},
                {strings[14], strings[15], strings[16]},
                {strings[17], strings[18], strings[19]},
                {""},
                {strings[20], strings[21], strings[22]},
                {strings[23]},
                {strings[24]},
                {strings[24]},
                {strings[24]},
                {strings[24]},
                {strings[24]},
                {strings[24]},
                {strings[24]},
                {strings[24]},
                {strings[24]},
                {strings[24]},
                {strings[25], strings[26], strings[27]},
                {strings[28], strings[29], strings[30]},
                {strings[31]},
                {strings[32]},
                {strings[33]},
                {strings[1], strings[2], strings[3]},
                {strings[7], strings[8], strings[34]},
                {strings[4], strings[5], strings[6]},
                {strings[14], strings[15], strings[16]},
                {strings[20], strings[21], strings[22]},
                {strings[28], strings[29], strings[30]}};
        String[] spareLabels = new String[] {strings[35], strings[36], strings[37], strings[38], strings[39],
                strings[40], "", strings[41], strings[42]};
        String[] spareOptions = new String[] {strings[43], strings[44], strings[45]};
        // Seeded with the current time so the message choice differs between runs.
        messageRandom = new Random(System.currentTimeMillis());
        tipTexts = new String[] {strings[46], strings[47], strings[48]};
        // Sized 66 so that indices 0 to 65 used by loadIconImages fit; effectImages gets 18 slots,
        // of which getEffectImage uses indices below 17.
        iconImages = new Image[66];
        tabImages = new Image[3];
        effectImages = new Image[18];
        flagImages = new Image[2];
        ResourcePack.open(strings[49]);
        // Each sprite sheet takes its cell width and height from the two numbers, for example 10
        // by 10 pixels for tinyDigits and 14 by 15 for largeDigits.
        tinyDigits = new SpriteSheet(ResourcePack.loadImage(strings[50]), 10, 10);
        loadingImage = ResourcePack.loadImage(strings[51]);
        pointerImage = ResourcePack.loadImage(strings[52]);
        shadowImage = ResourcePack.loadImage(strings[53]);
        dialogImage = ResourcePack.loadImage(strings[54]);
        barTileImage = ResourcePack.loadImage(strings[55]);
        SharedSprites.sheet = SpriteSheet.load(strings[56], 11, 9);
        // Builds the screen-wide bar now, since barTileImage was loaded two lines above.
        buildTiledBar();
        frameImages = new Image[3];
        // Frames 0 to 2 come from names formed by appending the digit to strings[57]; frame 0 is
        // the corner piece, frame 1 the top ornament and frame 2 the background tile used by the
        // drawers below.
        for (int index = 0; index < 3; index++)
        {
            frameImages[index] = ResourcePack.loadImage(new StringBuffer(strings[57]).append(index).toString());
        }
        // Pointer-capable devices get the larger controls image and a 30-pixel band; key-only
        // devices get the 20-pixel variant.
        if (((Canvas) GameCanvas.instance).hasPointerEvents())
        {
            controlsImage = ResourcePack.loadImage(strings[58]);
            controlsHeight = 30;
        }
        else
        {
            controlsImage = ResourcePack.loadImage(strings[59]);
            controlsHeight = 20;
        }
        boxImage = ResourcePack.loadImage(strings[60]);
        buttonImage = ResourcePack.loadImage(strings[61]);
        buttonPressedImage = ResourcePack.loadImage(strings[62]);
        ResourcePack.loadImage(strings[63]);
        menuImage = ResourcePack.loadImage(strings[64]);
        titleImage = ResourcePack.loadImage(strings[65]);
        starImages = new Image[2];
        for (int index = 0; index < starImages.length; index++)
        {
            starImages[index] = ResourcePack.loadImage(new StringBuffer(strings[66]).append(index).toString());
        }
        Popup.leftArrow = ResourcePack.loadImage(strings[67]);
        Popup.rightArrow = ResourcePack.loadImage(strings[68]);
        // Effects.init and FontManager.init run while the first pack is still open, before the
        // close below.
        Effects.init();
        largeDigits = new SpriteSheet(ResourcePack.loadImage(strings[69]), 14, 15);
        smallDigits = new SpriteSheet(ResourcePack.loadImage(strings[70]), 10, 10);
        FontManager.init();
        ResourcePack.close();
        ResourcePack.open(strings[71]);
        customImage = ResourcePack.loadImage(strings[72]);
        ResourcePack.close();
        ResourcePack.open(strings[73]);
        tabImages[0] = ResourcePack.loadImage(strings[74]);
        tabImages[1] = ResourcePack.loadImage(strings[75]);
        tabImages[2] = ResourcePack.loadImage(strings[76]);
        ResourcePack.close();
        ResourcePack.open(strings[77]);
        shopImage = ResourcePack.loadImage(strings[78]);
        ResourcePack.close();
        ResourcePack.open(strings[79]);
        flagImages[0] = ResourcePack.loadImage(strings[80]);
        flagImages[1] = ResourcePack.loadImage(strings[81]);
        ResourcePack.close();
        // These images come from application resources rather than the pack. Background and border
        // load only if still null, and a failure here leaves the remaining images in this block
        // unset without stopping initialization.
        try
        {
            if (backgroundImage == null)
            {
                backgroundImage = Image.createImage(strings[82]);
            }
            if (borderImage == null)
            {
                borderImage = Image.createImage(strings[83]);
            }
            overlayImage = Image.createImage(strings[84]);
        }
        catch (Exception e)
        {
            new StringBuffer(strings[85]).append(e.toString()).toString();
        }
        // A failure at any step skips the rest of this block, so for example a missing cursor
        // image also leaves both soft-key images and softKeyImages unset.
        try
        {
            cursorImage = Image.createImage(strings[86]);
            Hud.leftSoftKey = Image.createImage(strings[87]);
            Hud.rightSoftKey = Image.createImage(strings[88]);
            Hud.softKeyImages = new Image[2];
            Hud.softKeyImages[0] = Image.createImage(strings[89]);
            Hud.softKeyImages[1] = Image.createImage(strings[90]);
        }
        catch (Exception e)
        {
        }
        // Five rows by three columns, the same bounds that clearCaches walks.
        mapBlocks = new MapBlock[5][3];
        bonusPercents = new byte[] {20, 50, 10, 70, 20};
        pendingRequest = new LoadRequest();
        new Hashtable();
        // Only the array of 115 slots is allocated here; applyCharacterLook needs the slot it uses
        // to already hold a look.
        characterLooks = new CharacterLook[115];
        partCaches = new Vector();
        // One table per layer, five in all, matching the layer indices accepted by getPartSprite.
        partCaches.addElement(new Hashtable());
        partCaches.addElement(new Hashtable());
        partCaches.addElement(new Hashtable());
        partCaches.addElement(new Hashtable());
        partCaches.addElement(new Hashtable());
        effectCache = new Hashtable();
        // One slot per World.slotCount.
        skillSlots = new SkillSlot[World.slotCount];
        borderColors = new int[] {0x7f5a08, 0xf1e50a, 0xddac0e, 0xdeb66b, 0xab8942, 0x4a2400, 0x21494a};
        segmentLength = 6;
        defaultText = strings[91];
        random = new Random();
        gradeNames = new String[] {strings[92], strings[93], strings[94], strings[95], strings[96], strings[97],
                strings[98], strings[99], strings[100], strings[101], strings[102], strings[103], strings[104],
                strings[105], strings[106], strings[107], strings[108]};
        rankNames = new String[] {strings[109], strings[110], strings[111], strings[112], strings[113], ""};
    }

    /**
     * Any exception, such as a group outside the table, is swallowed and yields the empty string
     * set above.
     */
    public static String getRandomMessage(int group)
    {
        String message = "";
        try
        {
            // The random index lies in 0 to length - 1 of the chosen group and passes through
            // Hud.clampIndex before use.
            message = randomMessages[group][Hud.clampIndex(messageRandom.nextInt(randomMessages[group].length))];
        }
        catch (Exception e)
        {
        }
        return message;
    }

    /**
     * Tiles the bar image every 2 pixels across a new screen-wide image as tall as the tile. With
     * screenWidth 240 the loop draws 121 copies at x = 0, 2, …, 240, so the last one runs past the
     * edge and covers any odd width. It must be called again if the screen width changes.
     */
    public static void buildTiledBar()
    {
        int count = GameCanvas.screenWidth / 2 + 1;
        Graphics graphics = (tiledBarImage = Image.createImage(GameCanvas.screenWidth, barTileImage.getHeight()))
                .getGraphics();
        for (int index = 0; index < count; index++)
        {
            graphics.drawImage(barTileImage, index << 1, 0, 0);
        }
    }

    /**
     * Reads the same entry name, strings[72], that initialize uses, but from a pack given as raw
     * bytes, and replaces customImage with it.
     */
    public static void loadCustomImage(byte[] data)
    {
        ResourcePack.open(data);
        customImage = ResourcePack.loadImage(strings[72]);
        ResourcePack.close();
    }

    /**
     * Loads the HUD set only once, guarded by hudFrameImage being null, and reopens the same pack
     * that initialize opened first.
     */
    public static void loadHudImages()
    {
        if (hudFrameImage == null)
        {
            ResourcePack.open(strings[49]);
            hudFrameImage = ResourcePack.loadImage(strings[114]);
            hudBarImage = ResourcePack.loadImage(strings[115]);
            hudIconImage = ResourcePack.loadImage(strings[116]);
            Hud.levelDigits = new Image[2];
            for (int index = 0; index < 2; index++)
            {
                // Level digit names use index + 1, giving suffixes 1 and 2, while the arrow and
                // number names below use suffixes 0 and 1.
                Hud.levelDigits[index] = ResourcePack.loadImage(new StringBuffer(strings[117]).append(index + 1)
                        .toString());
            }
            // The experience and health bars keep any image already assigned and load only when
            // absent.
            if (Hud.expBarImage == null)
            {
                Hud.expBarImage = ResourcePack.loadImage(strings[118]);
            }
            if (Hud.hpBarImage == null)
            {
                Hud.hpBarImage = ResourcePack.loadImage(strings[119]);
            }
            Minimap.image = ResourcePack.loadImage(strings[120]);
            World.gridImage = ResourcePack.loadImage(strings[121]);
            World.gridCursorImage = ResourcePack.loadImage(strings[122]);
            arrowImages = new Image[2];
            for (int index = 0; index < 2; index++)
            {
                arrowImages[index] = ResourcePack.loadImage(new StringBuffer(strings[123]).append(index).toString());
            }
            selectImage = ResourcePack.loadImage(strings[124]);
            if (numberImages == null)
            {
                numberImages = new Image[2];
            }
            for (int index = 0; index < 2; index++)
            {
                numberImages[index] = ResourcePack.loadImage(new StringBuffer(strings[125]).append(index)
                        .toString());
            }
            ResourcePack.close();
            return;
        }
    }

    /**
     * Linear search that returns the first entry with a matching id, or null when none matches or
     * the vector is empty.
     */
    public static GameObject findPrimaryEntry(short id)
    {
        for (int index = 0; index < primaryEntries.size(); index++)
        {
            GameObject entry;
            if ((entry = (GameObject) primaryEntries.elementAt(index)).id == id)
            {
                return entry;
            }
        }
        return null;
    }

    /**
     * Returns a value from min up to max - 1; max must be greater than min, since Random.nextInt
     * rejects a bound of zero or less. For example randomBetween(5, 8) gives 5, 6 or 7.
     */
    public static int randomBetween(int min, int max)
    {
        return min + random.nextInt(max - min);
    }

    /**
     * Arguments give the horizontal extents of both rectangles first, then the vertical extents.
     * The comparisons are inclusive, so rectangles that only share an edge count as overlapping.
     */
    public static boolean overlaps(int left1, int right1, int left2, int right2, int top1, int bottom1, int top2,
            int bottom2)
    {
        if (left1 <= right2 && right1 >= left2 && top1 <= bottom2 && bottom1 >= top2)
        {
            return true;
        }
        return false;
    }

    /**
     * Copies stat 0 and stats 4 to 9 unchanged and raises stats 1 to 3 by the percentage
     * bonusPercents[bonusIndex], unless ItemRules exempts the item type. For example a base of 40
     * with bonusIndex 1 (50 percent) gives 40 + 40 * 50 / 100 = 60. The sum is narrowed to short
     * before it is stored.
     */
    public static int[] getItemStats(int bonusIndex, int templateIndex, int itemType)
    {
        int[] stats = new int[10];
        ItemTemplate template = ((ItemTemplate[]) itemTables.elementAt(0))[templateIndex];
        stats[0] = template.stats[0];
        for (int index = 1; index < 4; index++)
        {
            stats[index] = (short) (template.stats[index] + (ItemRules.isBonusExempt(itemType) ? 0
                    : template.stats[index] * bonusPercents[bonusIndex] / 100));
        }
        for (int index = 4; index < 10; index++)
        {
            stats[index] = template.stats[index];
        }
        return stats;
    }

    /**
     * Scans only the first template table and skips null slots; returns null when no template has
     * the id.
     */
    public static ItemTemplate findItemTemplate(int id)
    {
        ItemTemplate[] templates = (ItemTemplate[]) itemTables.elementAt(0);
        for (int index = 0; index < templates.length; index++)
        {
            if (templates[index] != null && templates[index].id == id)
            {
                return templates[index];
            }
        }
        return null;
    }

    /**
     * Same first-match linear search as findPrimaryEntry, over secondaryEntries.
     */
    public static GameObject findSecondaryEntry(short id)
    {
        for (int index = 0; index < secondaryEntries.size(); index++)
        {
            GameObject entry;
            if ((entry = (GameObject) secondaryEntries.elementAt(index)).id == id)
            {
                return entry;
            }
        }
        return null;
    }

    /**
     * A negative selection index means nothing is selected and gives null; otherwise the index
     * must be within listEntries.
     */
    public static ListEntry getSelectedEntry()
    {
        if (GameState.selectedIndex >= 0)
        {
            return listEntries[GameState.selectedIndex];
        }
        return null;
    }

    /**
     * Concatenates the two byte arrays and decodes the result as one image. For a head of 100
     * bytes and a tail of 20, the tail starts at offset 100 in a 120-byte buffer.
     */
    public static Image createImageFromParts(byte[] head, byte[] tail)
    {
        byte[] data = new byte[head.length + tail.length];
        System.arraycopy(head, 0, data, 0, head.length);
        System.arraycopy(tail, 0, data, head.length, tail.length);
        return Image.createImage(data, 0, data.length);
    }

    /**
     * Drops every loaded tile set and map block, so later getTileSet and loadMapBlock calls have
     * to load them again.
     */
    public static void clearCaches()
    {
        for (int group = 0; group < World.tileSets.length; group++)
        {
            for (int area = 0; area < World.tileSets[group].length; area++)
            {
                for (int index = 0; index < World.tileSets[group][area].length; index++)
                {
                    World.tileSets[group][area][index] = null;
                }
            }
        }
        for (int row = 0; row < 5; row++)
        {
            for (int column = 0; column < 3; column++)
            {
                mapBlocks[row][column] = null;
            }
        }
    }

    /**
     * Returns null while the tile set is missing and records it as the pending load. If another
     * request is already queued, this one is not recorded, and the caller has to ask again later.
     */
    public static TileSet getTileSet(int group, int area, int index)
    {
        if (World.tileSets[group][area][index] == null)
        {
            LoadRequest request = pendingRequest;
            // only queue a request when none is pending
            if (request.region == -1 && request.area == -1)
            {
                request.region = group;
                request.area = area;
                request.tileIndex = index;
            }
        }
        return World.tileSets[group][area][index];
    }

    /**
     * Only indices below effectImages.length - 1, that is 0 to 16, consult the local array and may
     * queue a load. Any index not found there falls back to ImageStore under key index + 10000,
     * for example 10003 for index 3, and gives null if that is also absent.
     */
    public static Image getEffectImage(int index)
    {
        if (index < effectImages.length - 1)
        {
            if (effectImages[index] == null && pendingRequest.effectIndex == -1)
            {
                pendingRequest.effectIndex = index;
            }
            Image image;
            if ((image = effectImages[index]) != null)
            {
                return image;
            }
        }
        CachedImage cached;
        // The short cast keeps the key within the range ImageStore is addressed by.
        if ((cached = ImageStore.get((short) (index + 10000))) != null && cached.image != null)
        {
            return cached.image;
        }
        return null;
    }

    /**
     * Unlike getEffectImage, the local array is checked up to its last index, 65. Otherwise the
     * lookup falls back to ImageStore under key index + 9000.
     */
    public static Image getIconImage(int index)
    {
        if (index <= iconImages.length - 1)
        {
            if (iconImages[index] == null)
            {
                if (pendingRequest.iconIndex == -1)
                {
                    pendingRequest.iconIndex = index;
                }
            }
            Image image;
            if ((image = iconImages[index]) != null)
            {
                return image;
            }
        }
        CachedImage cached;
        if ((cached = ImageStore.get((short) (index + 9000))) != null && cached.image != null)
        {
            return cached.image;
        }
        return null;
    }

    /**
     * Only indices 7 to 14 load anything, and they load from application resources by name; other
     * indices just open and close the pack. A failed load leaves the slot null.
     */
    public static void loadEffectImage(int index)
    {
        ResourcePack.open(strings[126]);
        try
        {
            if (index == 7)
            {
                effectImages[index] = Image.createImage(strings[127]);
            }
            else if (index == 8)
            {
                effectImages[index] = Image.createImage(strings[128]);
            }
            else if (index == 9)
            {
                effectImages[index] = Image.createImage(strings[129]);
            }
            else if (index == 10)
            {
                effectImages[10] = Image.createImage(strings[130]);
            }
            else if (index == 11)
            {
                effectImages[11] = Image.createImage(strings[131]);
            }
            else if (index == 12)
            {
                effectImages[12] = Image.createImage(strings[132]);
            }
            else if (index == 13)
            {
                effectImages[index] = Image.createImage(strings[133]);
            }
            else if (index == 14)
            {
                effectImages[index] = Image.createImage(strings[134]);
            }
        }
        catch (Exception e)
        {
        }
        ResourcePack.close();
    }

    /**
     * Draws nothing when the icon is not loaded yet. Any exception from the lookup or the draw is
     * swallowed, so a bad region or index draws nothing instead of failing the paint.
     */
    public static void drawIconRegion(Graphics graphics, int iconIndex, int sourceX, int sourceY, int width,
            int height, int x, int y, int anchor)
    {
        try
        {
            Image image;
            if ((image = getIconImage(iconIndex)) == null)
            {
                return;
            }
            graphics.drawRegion(image, sourceX, sourceY, width, height, 0, x, y, anchor);
            return;
        }
        catch (Exception e)
        {
            return;
        }
    }

    /**
     * Reads from ImageStore under the same key range as the icon fallback, index + 9000. For index
     * 32 it also rebuilds iconSheet with 12 by 13 cells from that image, as loadIconImages does
     * from its own slot 32.
     */
    public static Image getItemImage(int index)
    {
        CachedImage cached;
        if ((cached = ImageStore.get((short) (index + 9000))) != null && cached.image != null)
        {
            if (index == 32)
            {
                iconSheet = new SpriteSheet(cached.image, 12, 13);
            }
            return cached.image;
        }
        return null;
    }

    /**
     * Indices outside 25 to 33 load individually from a name formed from strings[135] plus the
     * index. The fixed set 25 to 33, 41 to 55 and 63 to 65 loads only once, while slot 26 is still
     * empty.
     */
    public static void loadIconImages(int index)
    {
        ResourcePack.open(strings[71]);
        if (index < 25 || index > 33)
        {
            try
            {
                iconImages[index] = ResourcePack.loadImage(new StringBuffer(strings[135]).append(index).toString());
            }
            catch (Exception e)
            {
            }
        }
        // On that first call, slots 41 to 55 and 63 to 65 are set from application resources,
        // replacing anything the single load above just put there.
        if (iconImages[26] == null)
        {
            iconImages[25] = ResourcePack.loadImage(strings[136]);
            iconImages[26] = ResourcePack.loadImage(strings[137]);
            // Slot 27 is a copy of slot 25 made with Image.createImage(Image), which gives an
            // immutable image.
            iconImages[27] = Image.createImage(iconImages[25]);
            iconImages[28] = ResourcePack.loadImage(strings[138]);
            iconImages[29] = ResourcePack.loadImage(strings[139]);
            iconImages[30] = ResourcePack.loadImage(strings[140]);
            iconImages[31] = ResourcePack.loadImage(strings[141]);
            iconImages[32] = ResourcePack.loadImage(strings[142]);
            iconImages[33] = ResourcePack.loadImage(strings[143]);
            iconImages[41] = Image.createImage(strings[144]);
            iconImages[42] = Image.createImage(strings[145]);
            iconImages[43] = Image.createImage(strings[146]);
            iconImages[44] = Image.createImage(strings[147]);
            iconImages[45] = Image.createImage(strings[148]);
            iconImages[46] = Image.createImage(strings[149]);
            iconImages[47] = Image.createImage(strings[150]);
            iconImages[48] = Image.createImage(strings[151]);
            iconImages[49] = Image.createImage(strings[152]);
            iconImages[50] = Image.createImage(strings[153]);
            iconImages[51] = Image.createImage(strings[154]);
            iconImages[52] = Image.createImage(strings[155]);
            iconImages[53] = Image.createImage(strings[156]);
            iconImages[54] = Image.createImage(strings[157]);
            iconImages[55] = Image.createImage(strings[158]);
            iconImages[63] = Image.createImage(strings[159]);
            iconImages[64] = Image.createImage(strings[160]);
            iconImages[65] = Image.createImage(strings[161]);
            // The sprite sheet cuts slot 32 into 12 by 13 cells.
            iconSheet = new SpriteSheet(iconImages[32], 12, 13);
        }
        ResourcePack.close();
    }

    /**
     * The pack name combines strings[167], one of five group names and the area number, so group
     * must be 0 to 4.
     */
    public static void loadTileSet(int group, int area, int index)
    {
        String[] groupNames = new String[] {strings[162], strings[163], strings[164], strings[165], strings[166]};
        ResourcePack.open(new StringBuffer(strings[167]).append(groupNames[group]).append(strings[168]).append(area)
                .toString());
        // The TileSet is stored before reading, so if the read fails getTileSet finds a non-null
        // entry whose image stays null and does not queue it again.
        World.tileSets[group][area][index] = new TileSet();
        try
        {
            // The per-index body bytes and a shared tail entry are joined by createImageFromParts
            // before decoding.
            byte[] body = ResourcePack.current.readBytes(new StringBuffer(String.valueOf(index)).append(strings[169])
                    .toString());
            byte[] tail = ResourcePack.current.readBytes(strings[170]);
            World.tileSets[group][area][index].image = createImageFromParts(body, tail);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        ResourcePack.close();
    }

    /**
     * Chooses which block inside the row's pack to read. Rows 3 and 4, and row 2 column 1, use
     * block 0. Rows 0 and 1 with column 2 use block 1, and every other case uses the column
     * itself; for example row 2, column 2 reads block 2 and row 0, column 2 reads block 1. On an
     * IOException the slot is cleared and null is returned.
     */
    public static MapBlock loadMapBlock(int row, int column)
    {
        try
        {
            mapBlocks[row][column] = new MapBlock();
            int packIndex = row;
            int blockIndex = column;
            if (packIndex != 3 && packIndex != 4 && (packIndex != 2 || blockIndex != 1))
            {
                if ((packIndex == 0 || packIndex == 1) && blockIndex == 2)
                {
                    blockIndex = 1;
                }
            }
            else
            {
                blockIndex = 0;
            }
            ResourcePack pack = new ResourcePack(new StringBuffer(strings[167]).append(packIndex)
                    .append(strings[171]).toString(), null);
            mapBlocks[row][column].mapData = pack.loadData(new StringBuffer().append(blockIndex)
                    .append(strings[172]).toString());
            InputStream stream;
            if ((stream = pack.openStream(new StringBuffer(String.valueOf(blockIndex)).append(strings[173])
                    .toString())) != null)
            {
                // Reads a 4 by 8 grid row by row with six values per cell: tile id, tile set,
                // signed x and y offsets, flags and layer. stream.read returns -1 once the stream
                // is exhausted.
                for (int y = 0; y < 4; y++)
                {
                    for (int x = 0; x < 8; x++)
                    {
                        mapBlocks[row][column].tileIds[y][x] = stream.read();
                        mapBlocks[row][column].tileSets[y][x] = stream.read();
                        mapBlocks[row][column].offsetsX[y][x] = readByte(stream);
                        mapBlocks[row][column].offsetsY[y][x] = readByte(stream);
                        mapBlocks[row][column].flags[y][x] = stream.read();
                        mapBlocks[row][column].layers[y][x] = stream.read();
                    }
                }
            }
            ResourcePack.close();
        }
        catch (IOException e)
        {
            mapBlocks[row][column] = null;
        }
        return mapBlocks[row][column];
    }

    /**
     * The next getMapFrameImage call loads the image from the pack again.
     */
    public static void releaseMapFrame()
    {
        mapFrameImage = null;
    }

    /**
     * Passes the first nine bytes as look parts, so parts needs at least nine entries and
     * characterLooks[index] must already hold a look.
     */
    public static void applyCharacterLook(int index, byte[] parts)
    {
        CharacterLook look = characterLooks[index];
        new StringBuffer(strings[174]).append(index).toString();
        look.setup(index, "", parts[0], parts[1], parts[2], parts[3], parts[4], parts[5], parts[6], parts[7],
                parts[8]);
    }

    /**
     * Keeps each look object but drops its image and frames; empty slots and a null array are
     * skipped.
     */
    public static void releaseCharacterLooks()
    {
        if (characterLooks != null)
        {
            for (int index = 0; index < characterLooks.length; index++)
            {
                if (characterLooks[index] != null)
                {
                    characterLooks[index].image = null;
                    characterLooks[index].frames = null;
                }
            }
            return;
        }
    }

    /**
     * Besides releasing look images, this empties the effect cache, so later getEffectInfo calls
     * start over with fresh entries that have only an id.
     */
    public static void releaseAll()
    {
        releaseCharacterLooks();
        effectCache.clear();
    }

    /**
     * On a cache miss a new sprite is stored and, if it has no data, requested with the current
     * time in seconds. While data is still missing, each call at least 15 seconds after the last
     * request sends another one. For example, with a request at second 100, a call at 114 waits
     * and a call at 115 requests again and resets the time to 115. Every call refreshes lastUsed.
     */
    public static PartSprite getPartSprite(int layer, int id)
    {
        Hashtable cache;
        PartSprite sprite;
        if ((sprite = (PartSprite) (cache = (Hashtable) partCaches.elementAt(layer))
                .get(new StringBuffer(String.valueOf(id)).toString())) == null)
        {
            (sprite = new PartSprite(layer, id)).requestTime = (int) (System.currentTimeMillis() / 1000L);
            if (sprite.data == null)
            {
                RequestSender.getInstance().requestPart(-1, layer, id);
            }
            cache.put(new StringBuffer(String.valueOf(id)).toString(), sprite);
        }
        // ask the server again when no data has arrived for 15 seconds
        if (sprite.data == null && System.currentTimeMillis() / 1000L - sprite.requestTime >= 15L)
        {
            RequestSender.getInstance().requestPart(-1, layer, id);
            sprite.requestTime = (int) (System.currentTimeMillis() / 1000L);
        }
        sprite.lastUsed = (int) (System.currentTimeMillis() / 1000L);
        return sprite;
    }

    /**
     * Layer 0 draws the bottom preset, 1 the middle and 2 the top; nothing is drawn for other
     * layers or before loadPresetParts has filled the sprite.
     */
    public static void drawPresetPart(Graphics graphics, int direction, int x, int y, int layer)
    {
        if (layer == 1 && middleLayerPart != null)
        {
            middleLayerPart.draw(graphics, direction, layer, x, y);
        }
        if (layer == 0 && bottomLayerPart != null)
        {
            bottomLayerPart.draw(graphics, direction, layer, x, y);
        }
        if (layer == 2 && topLayerPart != null)
        {
            topLayerPart.draw(graphics, direction, layer, x, y);
        }
    }

    /**
     * Each preset is fetched only while its field is null; the middle and bottom layers use part
     * id 54 and the top layer part id 27.
     */
    public static void loadPresetParts()
    {
        if (middleLayerPart == null)
        {
            middleLayerPart = getPartSprite(1, 54);
        }
        if (bottomLayerPart == null)
        {
            bottomLayerPart = getPartSprite(0, 54);
        }
        if (topLayerPart == null)
        {
            topLayerPart = getPartSprite(2, 27);
        }
    }

    /**
     * Never returns null: a missing id gets a new placeholder holding only the id, which is cached
     * for later calls.
     */
    public static EffectInfo getEffectInfo(int id)
    {
        EffectInfo info;
        if ((info = (EffectInfo) effectCache.get(new StringBuffer().append(id).toString())) == null)
        {
            (info = new EffectInfo()).id = (short) id;
            effectCache.put(new StringBuffer().append(id).toString(), info);
        }
        return info;
    }

    /**
     * Gives 0 until the effect's image has been set; getEffectWidth behaves the same way.
     */
    public static int getEffectHeight(int id)
    {
        EffectInfo info;
        if ((info = getEffectInfo(id)) != null)
        {
            if (info.image != null)
            {
                return info.image.getHeight();
            }
            return 0;
        }
        return 0;
    }

    public static int getEffectWidth(int id)
    {
        EffectInfo info;
        if ((info = getEffectInfo(id)) != null)
        {
            if (info.image != null)
            {
                return info.image.getWidth();
            }
            return 0;
        }
        return 0;
    }

    /**
     * Returns whatever frame count the cached or newly created info holds.
     */
    public static int getEffectFrames(int id)
    {
        EffectInfo info;
        if ((info = getEffectInfo(id)) != null)
        {
            return info.frameCount;
        }
        return 0;
    }

    /**
     * Returns the byte as a signed value, -128 to 127, which is why map offsets use it. On an
     * IOException, or when the stream is exhausted and nothing is read, the buffer keeps its
     * initial 0 and 0 is returned.
     */
    public static int readByte(InputStream stream)
    {
        byte[] buffer = new byte[1];
        try
        {
            stream.read(buffer, 0, 1);
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }
        return buffer[0];
    }

    /**
     * Runs only while splashImage is null. A variant above 200 selects the first resource set,
     * below 110 the second and 110 to 200 the third; for example 150 takes the last branch. The
     * first and third sets fall back to decoding an embedded image when the named one fails.
     */
    public static final void loadSplash(int variant)
    {
        if (splashImage == null)
        {
            try
            {
                InputStream resourceAsStream;
                if (variant > 200)
                {
                    try
                    {
                        splashImage = Image.createImage(strings[175]);
                    }
                    catch (Exception e)
                    {
                        byte[] data;
                        splashImage = Image.createImage(data = Decoder.decode(GameCanvas.embeddedImages[1]), 0,
                                data.length);
                    }
                    resourceAsStream = "".getClass().getResourceAsStream(strings[176]);
                    splashTitleImage = Image.createImage(strings[177]);
                }
                else if (variant < 110)
                {
                    splashImage = Image.createImage(strings[178]);
                    resourceAsStream = "".getClass().getResourceAsStream(strings[179]);
                    splashTitleImage = Image.createImage(strings[180]);
                }
                else
                {
                    try
                    {
                        splashImage = Image.createImage(strings[181]);
                    }
                    catch (Exception e)
                    {
                        byte[] data;
                        splashImage = Image.createImage(data = Decoder.decode(GameCanvas.embeddedImages[0]), 0,
                                data.length);
                    }
                    resourceAsStream = "".getClass().getResourceAsStream(strings[182]);
                    splashTitleImage = Image.createImage(strings[183]);
                }
                // Reads available() bytes into paletteData, one int from 0 to 255 per byte. If the
                // stream is null the exception is caught after paletteData has been cleared, so it
                // stays null.
                try
                {
                    GameState.paletteData = null;
                    GameState.paletteData = new int[resourceAsStream.available()];
                    for (int index = 0; index < GameState.paletteData.length; index++)
                    {
                        GameState.paletteData[index] = resourceAsStream.read();
                    }
                    return;
                }
                catch (Exception e)
                {
                    return;
                }
            }
            catch (Exception e)
            {
                return;
            }
        }
    }

    /**
     * The panel is shifted 10 pixels left before drawing. On the status screen it is 15 pixels
     * shorter: its bottom background row sits 10 pixels higher, and the rings are 134 instead of
     * 149 pixels tall.
     */
    public static void drawStatusPanel(Graphics graphics, int x, int y)
    {
        x -= 10;
        int top = y + 14;
        // Anchor 20 is TOP | LEFT; the tiles are placed 70 pixels apart across and 46 pixels apart
        // down.
        graphics.drawImage(frameImages[2], x + 15, top, 20);
        graphics.drawImage(frameImages[2], x + 85, top, 20);
        graphics.drawImage(frameImages[2], x + 15, top + 46, 20);
        graphics.drawImage(frameImages[2], x + 85, top + 46, 20);
        if (GameCanvas.screenId == Screens.getStatusScreen())
        {
            graphics.drawImage(frameImages[2], x + 15, top + 92 - 10, 20);
            graphics.drawImage(frameImages[2], x + 85, top + 92 - 10, 20);
        }
        else
        {
            graphics.drawImage(frameImages[2], x + 15, top + 92, 20);
            graphics.drawImage(frameImages[2], x + 85, top + 92, 20);
            graphics.drawImage(frameImages[2], x + 15, top + 92 + 5, 20);
            graphics.drawImage(frameImages[2], x + 85, top + 92 + 5, 20);
        }
        int left = x + 12;
        int borderTop = y + 11;
        int height = 144;
        if (GameCanvas.screenId == Screens.getStatusScreen())
        {
            height = 129;
        }
        // Three rings, each inset 1 pixel from the last and 2 pixels smaller, coloured with the
        // first three border colours.
        for (int ring = 0; ring < 3; ring++)
        {
            graphics.setColor(borderColors[ring]);
            graphics.drawRect(left + ring, borderTop + ring, 144 - (ring << 1), height - (ring << 1) + 5);
        }
        graphics.drawImage(frameImages[0], x + 10, y + 9, 20);
        // The 18 by 19 corner piece is drawn as is at top-left, mirrored (transform 2) at
        // top-right, rotated 270 degrees (6) at bottom-left and rotated 180 degrees (3) at
        // bottom-right, each anchored at its own outer corner.
        graphics.drawRegion(frameImages[0], 0, 0, 18, 19, 2, x + 159, y + 9, 24);
        if (GameCanvas.screenId == Screens.getStatusScreen())
        {
            graphics.drawRegion(frameImages[0], 0, 0, 18, 19, 6, x + 10, y + 148, 36);
            graphics.drawRegion(frameImages[0], 0, 0, 18, 19, 3, x + 159, y + 148, 40);
            return;
        }
        graphics.drawRegion(frameImages[0], 0, 0, 18, 19, 6, x + 10, y + 163, 36);
        graphics.drawRegion(frameImages[0], 0, 0, 18, 19, 3, x + 159, y + 163, 40);
    }

    /**
     * The outline is drawn over the fill and reaches one pixel past the filled area on the right
     * and bottom.
     */
    public static void drawSimpleBox(Graphics graphics, int x, int y, int width, int height)
    {
        graphics.setColor(0x008885);
        graphics.fillRect(x, y, width, height);
        graphics.setColor(0xb5b6b6);
        graphics.drawRect(x, y, width, height);
    }

    /**
     * Tiles the background in 70 by 47 cells, clipped to the frame. For width 150 that gives 150 /
     * 70 + 1 = 3 columns, the last one cut off by the clip. The clip is then reset to the full
     * screen, replacing any clip the caller had set.
     */
    public static void drawTiledFrame(Graphics graphics, int x, int y, int width, int height)
    {
        int columns = width / 70 + 1;
        int rows = height / 47 + 1;
        graphics.setClip(x, y, width, height);
        for (int column = 0; column < columns; column++)
        {
            for (int row = 0; row < rows; row++)
            {
                graphics.drawImage(frameImages[2], x + column * 70, y + row * 47, 0);
            }
        }
        graphics.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
        for (int ring = 0; ring < 3; ring++)
        {
            graphics.setColor(borderColors[ring]);
            graphics.drawRect(x + ring, y + ring, width - (ring << 1), height - (ring << 1));
        }
        graphics.drawImage(frameImages[0], x - 2, y - 2, 0);
        graphics.drawRegion(frameImages[0], 0, 0, 18, 19, 2, x + width - 15, y - 2, 0);
        graphics.drawRegion(frameImages[0], 0, 0, 18, 19, 6, x - 2, y + height - 15, 0);
        graphics.drawRegion(frameImages[0], 0, 0, 18, 19, 3, x + width - 15, y + height - 16, 0);
        // Anchor 3 centres the ornament on the middle of the top edge.
        graphics.drawImage(frameImages[1], x + width / 2, y - 4, 3);
    }

    /**
     * position counts pixels clockwise from the top-left corner, and the marker is cut short at
     * the end of each edge. For width 100 and height 40, position 98 draws 2 pixels at the end of
     * the top edge, 120 draws down the right edge from y + 20, and 150 draws the bottom span from
     * x + 84 to x + 90, since bottom positions run right to left.
     */
    public static void drawRunningBorder(Graphics graphics, int x, int y, int width, int height, int position,
            int borderColor, int markerColor)
    {
        graphics.setColor(borderColor);
        graphics.drawRect(x, y, width, height);
        graphics.setColor(markerColor);
        // the marker travels along the top, right, bottom and left edges in turn
        if (position < width)
        {
            int length;
            if ((length = segmentLength) + position >= width)
            {
                length = width - position;
            }
            graphics.fillRect(x + position, y, length, 1);
        }
        else if (position < width + height)
        {
            int length;
            if ((length = segmentLength) + (position - width) >= height)
            {
                length = height - (position - width);
            }
            graphics.fillRect(x + width, y + (position - width), 1, length);
        }
        else if (position < (width << 1) + height)
        {
            int length;
            if ((length = segmentLength) + (position - width - height) >= width)
            {
                length = width - (position - width - height);
            }
            graphics.fillRect(x + (width - (position - width - height)) - length, y + height, length, 1);
        }
        else if (position < width * height << 1)
        {
            int length;
            if ((length = segmentLength) + (position - (width << 1) - height) >= height)
            {
                length = height - (position - (width << 1) - height);
            }
            graphics.fillRect(x, y + (height - (position - (width << 1) - height)) - length, 1, length);
        }
        // The counter wraps back to 0 after reaching 4, so it cycles 0 to 3.
        if ((animationTick += 1) >= 4)
        {
            animationTick = 0;
        }
    }

    /**
     * Only the top row of background tiles is drawn, and everything from y + 25 down is filled
     * with a dark colour. The divider at y + 25 is drawn inside the ring loop, so it ends up in
     * the last ring colour.
     */
    public static void drawTitledFrame(Graphics graphics, int x, int y, int width, int height)
    {
        int columns = width / 70 + 1;
        graphics.setClip(x, y, width, height);
        for (int column = 0; column < columns; column++)
        {
            graphics.drawImage(frameImages[2], x + column * 70, y, 0);
        }
        graphics.setColor(0x043a34);
        graphics.fillRect(x, y + 25, width, height);
        graphics.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
        for (int ring = 0; ring < 3; ring++)
        {
            graphics.setColor(borderColors[ring]);
            graphics.drawRect(x + ring, y + ring, width - (ring << 1) - 1, height - (ring << 1) - 1);
            graphics.fillRect(x + 3, y + 25, width - 6, 1);
        }
        graphics.drawImage(frameImages[0], x - 2, y - 2, 0);
        // Anchors 24, 36 and 40 attach the corner pieces by their top-right, bottom-left and
        // bottom-right points, 2 pixels outside the frame.
        graphics.drawRegion(frameImages[0], 0, 0, 18, 19, 2, x + width + 2, y - 2, 24);
        graphics.drawRegion(frameImages[0], 0, 0, 18, 19, 6, x - 2, y + height + 2, 36);
        graphics.drawRegion(frameImages[0], 0, 0, 18, 19, 3, x + width + 2, y + height + 2, 40);
    }

    /**
     * Same frame as drawTitledFrame plus a second divider at y + 25 + lineOffset + scroll. When
     * doubleLine is set, another line goes at y + lineOffset + scroll - 2. The dividers use the
     * last ring colour, and the title is centred horizontally on the frame at y + 8.
     */
    public static void drawTitledPanel(Graphics graphics, int x, int y, int width, int height, int lineOffset,
            String title, boolean doubleLine, int scroll)
    {
        int columns = width / 70 + 1;
        graphics.setClip(x, y, width, height);
        for (int column = 0; column < columns; column++)
        {
            graphics.drawImage(frameImages[2], x + column * 70, y, 0);
        }
        graphics.setColor(0x043a34);
        graphics.fillRect(x, y + 25, width, height);
        graphics.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
        for (int ring = 0; ring < 3; ring++)
        {
            graphics.setColor(borderColors[ring]);
            graphics.drawRect(x + ring, y + ring, width - (ring << 1) - 1, height - (ring << 1) - 1);
        }
        graphics.fillRect(x + 3, y + 25, width - 6, 1);
        if (!doubleLine)
        {
            graphics.fillRect(x + 3, y + 25 + lineOffset + scroll, width - 6, 1);
        }
        else
        {
            graphics.fillRect(x + 3, y + 25 + lineOffset + scroll, width - 6, 1);
            graphics.fillRect(x + 3, y + lineOffset + scroll - 2, width - 6, 1);
        }
        FontManager.fonts[0].drawString(graphics, title, x + width / 2, y + 8, 2);
        graphics.drawImage(frameImages[0], x - 2, y - 2, 0);
        graphics.drawRegion(frameImages[0], 0, 0, 18, 19, 2, x + width + 2, y - 2, 24);
        graphics.drawRegion(frameImages[0], 0, 0, 18, 19, 6, x - 2, y + height + 2, 36);
        graphics.drawRegion(frameImages[0], 0, 0, 18, 19, 3, x + width + 2, y + height + 2, 40);
    }

    /**
     * UI sprites are stored in ImageStore under index + 5500; drawIcon and drawBadge both use
     * index + 6500 with anchor 3, which centres the image on the point.
     */
    public static void drawUiSprite(Graphics graphics, int index, int x, int y, int anchor)
    {
        ImageStore.draw(graphics, (short) (index + 5500), x, y, anchor);
    }

    public static void drawIcon(Graphics graphics, int index, int x, int y)
    {
        ImageStore.draw(graphics, (short) (index + 6500), x, y, 3);
    }

    public static void drawBadge(Graphics graphics, int index, int x, int y)
    {
        ImageStore.draw(graphics, (short) (index + 6500), x, y, 3);
    }

    public static Image createImage(byte[] data)
    {
        return Image.createImage(data, 0, data.length);
    }

    /**
     * randomInt and randomBelow give the same result: a value from 0 to bound - 1 from the shared
     * generator.
     */
    public static int randomInt(int bound)
    {
        return random.nextInt(bound);
    }

    /**
     * Returns either argument with equal chance.
     */
    public static int pickOne(int first, int second)
    {
        int nextInt;
        if ((nextInt = random.nextInt(2)) == 0)
        {
            return first;
        }
        return second;
    }

    /**
     * Out-of-range indices or missing tables print the exception and give null.
     */
    public static String[] getTexts(int group, int index)
    {
        try
        {
            return textTables[group][index];
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Like getTexts, but it returns null without printing anything.
     */
    public static short[] getValues(int group, int index)
    {
        try
        {
            return valueTables[group][index];
        }
        catch (Exception e)
        {
            return null;
        }
    }

    /**
     * Loaded from the pack on the first call and kept until releaseMapFrame clears it.
     */
    public static Image getMapFrameImage()
    {
        if (mapFrameImage == null)
        {
            ResourcePack.open(strings[49]);
            mapFrameImage = ResourcePack.loadImage(strings[184]);
            ResourcePack.close();
        }
        return mapFrameImage;
    }

    // turns the key colour 0xFF00DD into transparent pixels
    public static Image makeTransparent(Image image)
    {
        // Reads all width * height pixels as ARGB. Each 0xffff00dd pixel becomes 0x00ffffff, which
        // has zero alpha, and the result is built with alpha processing turned on so those pixels
        // show through.
        int width = image.getWidth();
        int height = image.getHeight();
        int[] pixels = new int[width * height];
        image.getRGB(pixels, 0, width, 0, 0, width, height);
        for (int index = 0; index < pixels.length; index++)
        {
            if (pixels[index] == 0xffff00dd)
            {
                pixels[index] = 0xffffff;
            }
        }
        return Image.createRGBImage(pixels, width, height, true);
    }

    public static int randomBelow(int bound)
    {
        return random.nextInt(bound);
    }

    // integer square root of the squared distance, by Newton's method
    public static int distance(int x1, int y1, int x2, int y2)
    {
        // Returns 0 when the points coincide, and also when the squared sum wraps to a
        // non-positive value. For the offsets 3 and 4, squared is 25 and the estimates run 13, 7,
        // 5, 5; the loop stops when two successive estimates differ by at most 1, returning 5.
        int dx = x1 - x2;
        int dy = y1 - y2;
        int squared;
        if ((squared = dx * dx + dy * dy) <= 0)
        {
            return 0;
        }
        int estimate = (squared + 1) / 2;
        int previous;
        do
        {
            previous = estimate;
            estimate = (estimate + squared / estimate) / 2;
        }
        while (Math.abs(previous - estimate) > 1);
        return estimate;
    }

    /**
     * Java's % keeps the sign of the dividend, so the loop ends with -2, -1, 1 or 2, drawing again
     * whenever the remainder is 0. The argument is not read.
     */
    public static int randomNonZero(int unused)
    {
        int value;
        for (value = 0; value == 0; value = random.nextInt() % 3)
        {
        }
        return value;
    }

    /**
     * The arguments come as both x values first, then both y values.
     */
    public static int manhattanDistance(int x1, int x2, int y1, int y2)
    {
        return Math.abs(x1 - x2) + Math.abs(y1 - y2);
    }

    /**
     * Levels 1 to 5 pass through unchanged; any other value maps to 0.
     */
    private static int clampLevel(int level)
    {
        switch (level)
        {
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

    // each string is stored as a length character followed by its characters, all xor-masked
    private static void decodeStrings(String packed, int key, String[] target, int start)
    {
        // Each character is XORed with key ^ mask, where the mask cycles through seven constants
        // by index modulo 7. Index 9, for instance, uses the third mask, 0x683.
        char[] chars = packed.toCharArray();
        for (int index = 0; index < chars.length; index++)
        {
            int mask;
            switch (index % 7)
            {
                case 0:
                    mask = 0xf118;
                    break;
                case 1:
                    mask = 0x2e58;
                    break;
                case 2:
                    mask = 0x683;
                    break;
                case 3:
                    mask = 0x7e44;
                    break;
                case 4:
                    mask = 0xb860;
                    break;
                case 5:
                    mask = 0x1668;
                    break;
                default:
                    mask = 0xacee;
                    break;
            }
            chars[index] ^= key ^ mask;
        }
        int position = 0;
        int slot = start;
        // After unmasking, each string occupies one length character plus that many characters,
        // and they fill target in order from start. An empty input stores nothing.
        while (position < chars.length)
        {
            char length = chars[position];
            position++;
            target[slot] = new String(chars, position, length).intern();
            position += length;
            slot++;
        }
    }

    /**
     * Has an empty body, so calling it has no effect.
     */
    public static void clears()
    {
    }
}
