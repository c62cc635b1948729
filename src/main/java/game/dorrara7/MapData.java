/*
 * Loads a tile map from a bundled resource or a byte array into static state, then draws it and
 * answers position queries on it. load fills the tile grid, the overlay cells table, spawn points,
 * effect points and map objects. It turns runs of object cells into centred text labels and builds
 * a one-pixel-per-tile image from the overlay strip. drawTiles and drawCells later draw the same
 * grid and cells at 16 pixels per tile, and isBlocked and getObjectAt shift pixel coordinates by
 * tileShift to find a cell. All state is static and shared: the queries read cellObjectIndex,
 * which exists only after load, and reset empties the object and display lists.
 */
package game.dorrara7;

import h.Static;
import h.game.GameMidlet;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import lib.Canvas;

public final class MapData {
    static {
        Static.regClass(66);
        initStatics();
    }
    /**
     * Read by index in load: 0 is the resource path prefix before the map id, 1 is the text of
     * every label, 2 names the resource pack, and 3 and 4 frame the error text.
     */
    private static String[] strings;
    
    /**
     * Map size in tiles, each a byte from the stream, so 0 to 255.
     */
    public static int width;
    public static int height;    
    /**
     * Map size in pixels, always the tile count shifted by 4, so 16 pixels per tile.
     */
    public static int pixelWidth;
    public static int pixelHeight; 
    // map data
    public static Vector spawnPoints;
    public static Vector mapLabels; 
    /**
     * One tile id per cell, indexed row*width+column; 255 marks an empty cell that is never drawn.
     */
    private static short[] tileIds;
    /**
     * Per cell, either the tileLookup value for its tile id or, for object cells, 2000000000 plus
     * the object's position in objects; isBlocked tests bit 1 of this value and getObjectAt tests
     * the offset.
     */
    public static int[] cellObjectIndex;
    public static int[] tileLookup;
    public static Image mapImage;
    public static short mapId;
    /**
     * Starts at -1 and changes only through setMode.
     */
    public static byte renderMode;
    public static int scrollOffset;
    /**
     * Overlay tiles keyed by Integer(row*width+column); a later entry for the same cell replaces
     * the earlier one, and these entries take precedence over tileIds in the minimap.
     */
    private static Hashtable cells;
    /**
     * EffectPoints in stream order, so an element's position equals the pair index stored in
     * cellObjectIndex.
     */
    private static Vector objects;
    public static boolean smoothScroll;
    /**
     * Shift of 4 turns a tile coordinate into pixels (×16) and a pixel coordinate back into a tile
     * (÷16).
     */
    private static int tileShift;
    
    public static void initStatics() {
        strings = new String[(1074-262^0x19c)-(0x39^0x292)];
        decodeStrings("", (0x1db^0xfe7f)-(0x344^0x382), strings, 0x1a8^0x108^374-214);
        "".toCharArray()[281-197^0x43]^=0xcc^0x370b;
        int y = (5052-199^0x1d1) << (595-339^0x110) | 5246-444^0x83;
        spawnPoints = new Vector();
        mapLabels = new Vector();
        mapId = (short) (452-452);
        renderMode = (byte) (0x162^0xfffffe9d);
        scrollOffset = 0x8a^0x8a;
        cells = new Hashtable();
        objects = new Vector();
        tileShift = 0xc6^0xc2;
    }
    public static void clears() {
    }
    /**
     * Clears the asset caches and the effect points, then rebuilds the unit list with only the
     * player and, if present, its companion, so map objects added by an earlier load are dropped.
     * Sprite images get a fresh array of 10 slots.
     */
    public static void reset() {
        GameAssets.clearLogo();
        GameAssets.clearTileCache();
        GameAssets.resetAll();
        GameAssets.initPanels();
        objects.removeAllElements();
        Game3.display.units.removeAllElements();
        Game3.display.sprites.removeAllElements();        
        Game3.display.units.addElement(Game3.display.player);
        if(Game3.display.player.companion!=null)
            Game3.display.units.addElement(Game3.display.player.companion);
        
        Sprite2.images= new Image[0x2fa^0x2f0];
        
        scrollOffset=412-169^0xf3;
    }
    
    
    /**
     * Reads one map in a fixed byte order and replaces the previous map state: the width and
     * height bytes, width*height tile ids, block records, single-cell records, spawn records, a
     * scroll flag, object records and map object records. A null data argument opens the resource
     * named strings[0] followed by the id instead. Each value is one unsigned byte from read().
     */
    public static void load(int id,byte[] data) {
        //<editor-fold defaultstate="collapsed" desc="load map">
        try {
            GameAssets.imgPanel=null;
            GameAssets.loadBackgroundImages(id);
            tileIds=null;
            mapImage=null;
            cellObjectIndex=null;
            spawnPoints.removeAllElements();
            mapLabels.removeAllElements();
            objects.removeAllElements();
            mapId=(short)id;
            Object e=null,dio=null;
            DataInputStream os;
            if(data==null){
                InputStream is ="".getClass().getResourceAsStream(new StringBuffer(strings[1050-714-(1068-732)]).append(id).toString());
                os=new DataInputStream(is);
            }else{
                ByteArrayInputStream a1=new ByteArrayInputStream(data);
                os=new DataInputStream(a1);
            }
            int w,h,x=0,j=0,k=0,l=0,temp=0,pair=0;
            w=os.read();
            h=os.read();
            width=w;
            height=h;
            pixelWidth=width<<999-995;
            pixelHeight=height<<(246-229^0x15);
            tileIds=new short[width*height];
            cells.clear();
            cellObjectIndex=new int[width*height];
            // Tile id 254 is stored as 255. Ids 255 and -1 get no lookup, so cellObjectIndex stays
            // 0 for those cells. Every other id (at most 253) indexes tileLookup, so tileLookup
            // must already hold at least 254 entries.
            for(int i=63-63; i< width*height; i++){
                tileIds[i]=(short)os.read();
                if(tileIds[i]==941-687)
                    tileIds[i]=(short)(0x3c2^0x33d);
                if(tileIds[i]!=(356-148^0x2f)&&tileIds[i]!=668-669)
                    cellObjectIndex[i]=tileLookup[tileIds[i]];
            }
            // Block records: start column (255 ends the list), start row, column count and row
            // count, then one tile byte per cell in row order; 255 leaves that cell uncovered.
            // E.g. 2,5,3,1 followed by 7,255,9 puts tile 7 at row 5 column 2 and tile 9 at row 5
            // column 4.
            while((k=os.read())!=466-211){
                j=os.read();                
                x=os.read();
                l=os.read();                    
                for(int s=j; s< j+l; s++)
                    for(int t=k; t< k+x; t++){
                        int dt;
                        if((dt=os.read())==(0x210^0x2ef))
                            continue;
                        Rect16 r;
                        (r=new Rect16()).row=(short)s;
                        r.col=(short)t;
                        r.tile=(short)dt;
                        cells.put(new Integer(s*width+t),r);
                    }
            }
            // Single-cell records: column (255 ends the list), row, tile; a tile of 255 adds
            // nothing.
            while((k=os.read())!=(0x253^0x2ac)){
                j=os.read();
                int dt;
                if((dt=os.read())==(0x1c7^0x138))
                    continue;
                Rect16 r;
                (r=new Rect16()).row=(short)j;
                r.col=(short)k;
                r.tile=(short)dt;
                Integer s=new Integer(j*width+k);
                cells.put(s,r);
            }
            // Spawn records: a type byte, then two bytes passed on to MapSprite. Type 254 is first
            // turned into 255, so either value ends the list.
            Vector v1=new Vector();
            while(true){
                if((temp=os.read())==(342-179^0x5d))
                    temp=0x21d^0x2e2;
                if(temp==(620-256^0x193))
                    break;
                k=os.read();
                j=os.read();
                v1.addElement(new MapSprite(temp,k,j));
            }
            for(int i=357-357; i< v1.size(); i++)
                spawnPoints.addElement(v1.elementAt(i));  
            // Smooth scrolling is on only for byte value 1.
            smoothScroll=(os.read()==(626-233^0x188));
            temp=os.read();
            // Run tracking for object cells: s is -1 until the first pair arrives. dc and dtc hold
            // the run's first column and row, and drc and drr the previous cell's. v2 and v3
            // collect the run's columns and rows as decimal strings for minValue and maxValue.
            int s=-38-115^0x98,dc=291-292,dtc=-63-46^0x6c,drr=393-364^0x1d,drc=479-107^0x174;
            Vector v2=new Vector();
            Vector v3=new Vector();
            for(pair=527-527; pair<temp; pair++){
                k=os.read();
                j=os.read();
                if(s==(0x16a^0xfffffe95)){
                    dc=k;
                    dtc=j;
                    s=758-758;
                    v2.addElement(new StringBuffer(String.valueOf(k)).toString());
                    v3.addElement(new StringBuffer(String.valueOf(j)).toString());
                    drc=k;
                    drr=j;
                }else if(k==dc&&j!=dtc&&GameWorld.abs(j-drr)<=(465-300^0xa4)){
                    v2.addElement(new StringBuffer(String.valueOf(k)).toString());
                    v3.addElement(new StringBuffer(String.valueOf(j)).toString());
                    drc=k;
                    drr=j;
                }else if(j==dtc&&k!=dc&&k-drc<=965-964) {
                    v2.addElement(new StringBuffer(String.valueOf(k)).toString());
                    v3.addElement(new StringBuffer(String.valueOf(j)).toString());
                    drc=k;
                    drr=j;
                }else if(k!=dc&&j!=dtc||GameWorld.abs(j-drr)>(794-375^0x1a2)||k-drc>(0x203^0x202)){
                    // the run of cells ended: place a label at its centre and start a new run
                    TextLabel made;
                    int rx,ry,xred;
                    // A pair that passes none of the four tests joins no run but still has its
                    // cell marked further down.
                    int minx = minValue(v2);
                    int miny = minValue(v3);
                    // With more than one cell the label sits at the run's midpoint in pixels,
                    // (min+max)*16/2; e.g. columns 4 to 6 give x 80. A single cell uses its
                    // top-left corner, min*16.
                    if(v2.size()>(573-265^0x135)){
                        rx=(minx+maxValue(v2))*(0x21a^0x20a);
                        ry=(miny+maxValue(v3))*(0x309^0x319);
                        rx/=(895-483^0x19e);
                        ry/=0x271^0x273;
                    }
                    else{
                        rx = minx << (0x156^0x152);
                        ry = miny << (8^0xc);
                    }
                    xred=284-284;
                    // Only on maps of at least 20×20 tiles. A label in the first 3 or last 3
                    // columns moves 32 pixels inward and 16 up; otherwise x gains 8. A row below 4
                    // moves it 32 down with x offset 4, a row above height-4 moves it 32 up with x
                    // offset -5, and otherwise it moves 24 down.
                    if(width>=(0x1a0^0x1b4)&&height>=268-248){
                        if(rx/(0x2e5^0x2f5)<(0x392^0x391)){
                            rx+=32;
                            ry-=16;
                        }else if(rx/(374-230^0x80)>=width-(0x2c1^0x2c2)){
                            rx-=32;
                            ry-=16;
                        }else
                            xred=823-500^0x14b;
                        if(ry/(527-349^0xa2)<(480-91^0x181)){
                            ry+=32;
                            xred=0x244^0x240;
                        }else if(ry/(0x1c2^0x1d2)>height-(200-196)){
                            ry-=32;
                            xred=294-299;
                        } else
                            ry+=24;
                    }
                    // The label covers the finished run, not the current pair; that pair then
                    // seeds the next run.
                    made=new TextLabel(strings[1480-549^1584-654],rx+xred,ry);
                    mapLabels.addElement(made);
                    v2.removeAllElements();
                    v3.removeAllElements();
                    dc=k;
                    dtc=j;
                    drc=k;
                    drr=j;
                    s=0x2f3^0x2f3;
                    v2.addElement(new StringBuffer(String.valueOf(k)).toString());
                    v3.addElement(new StringBuffer(String.valueOf(j)).toString());
                }
                // cells holding an object store its index offset by 2000000000
                cellObjectIndex[(j*width+k)]=pair+(0x76^0x77359476);
                Object il=null;
                // The two bytes form a little-endian 16-bit id, low byte first, truncated to
                // short. E.g. 0x34 then 0x12 gives 0x1234 = 4660, and a high byte of 0x80 or more
                // makes the id negative.
                int [] art=new int[338-263^0x49];
                il=art;
                art[701-701]=os.read();
                art[320-67^0xfc]=os.read();
                int sel=352-92^0x104;
                for(int i=0xec^0xed; i>=0; i--)                
                    sel=(short)((sel<<(346-338))|((51-11^0xd7)&((int[])il)[i]));
                // Two more bytes complete the EffectPoint, which is appended at position pair to
                // match the offset written into cellObjectIndex.
                int dt=os.read();
                int d1=os.read();
                EffectPoint ep=new EffectPoint(sel,dt,d1);
                objects.addElement(ep);
            }            
            // The last run never meets a breaking pair inside the loop, so it is labelled here
            // with the same centring. With no pairs at all v2 is empty: minValue returns its start
            // value 10000, and a label is still added at 160000 pixels before the edge adjustment.
            int teulol=minValue(v2);
            int yteulol=minValue(v3);
            TextLabel winlol;
            int defmin,defmax,swimmingpool,yswim;
            if(v2.size()>199-198){
                defmax=(0x17a^0x16a)*(teulol+maxValue(v2));
                yswim=(588-162^0x1ba)*(yteulol+maxValue(v3));
                defmax/=(769-311^0x1c8);
                swimmingpool=yswim/(96-94);
            }
            else{
                defmax=teulol<<(399-385^0xa);
                swimmingpool=yteulol<<(0x18b^0x18f);
            }
            defmin=931-931;
            // Same edge rules as inside the loop, except that the vertical limits are a row below
            // 3 and a row above height-3.
            if(width>=(548-483^0x55)&&height>=(623-217^0x182)){
                if(defmax/(0xea^0xfa)<457-454){
                    defmax+=32;
                    swimmingpool-=16;
                }else if(defmax/(35-19)>=width-(0x9d^0x9e)){
                    defmax-=32;
                    swimmingpool-=16;
                }
                else defmin=82-74;
                if(swimmingpool/(120-104)<(201-51^0x95)){
                    swimmingpool+=32;
                    defmin=0x25f^0x25b;
                }else if(swimmingpool/(605-168^0x1a5)>height-(757-323^0x1b1)){
                    swimmingpool-=32;
                    defmin=0x6b^0xffffff90;
                }
                else swimmingpool+=24;
            }
            winlol=new TextLabel(strings[0x253^0x19c^1108-134],defmax+defmin,swimmingpool);
            mapLabels.addElement(winlol);
            // Map object records: a count byte, then three bytes per MapObject, read left to right
            // in parameter order, all sharing one ResourcePack that is closed afterwards. Records
            // are read only while Game3.display exists, and a cursor whose targetId matches copies
            // that object's idX and idY.
            int tomb=os.read();
            ResourcePack kb=new ResourcePack(strings[937-175-(0x7e^0x11b)^(585-218^0xf8)],null);
            if(Game3.display!=null){
                for(int i=54-54; i<tomb; i++){
                    MapObject fuckthisgame=new MapObject(os.read(),os.read(),os.read(),kb);
                    if(GameWorld.cursor!=null&&GameWorld.cursor.targetId==fuckthisgame.objectId){
                        GameWorld.cursor.targetX=fuckthisgame.idX;
                        GameWorld.cursor.targetY=fuckthisgame.idY;
                    }
                    Game3.display.units.addElement(fuckthisgame);
                }
            }
            kb.close();
            ResourcePack.reset();
            // Minimap with one pixel per tile: each pixel is copied from column 0 of imgOverlay at
            // the row given by the tile id. A cells entry takes precedence over the grid tile, and
            // grid tile 255 leaves the pixel undrawn. E.g. tile 12 at column 3, row 7 copies
            // overlay pixel (0,12) to (3,7).
            mapImage=Image.createImage(width,height);
            Graphics i=mapImage.getGraphics();
            for(int dungmaydi=731-424^0x133; dungmaydi<width; dungmaydi++)
                for(int ntr=571-571; ntr<height; ntr++){
                    Rect16 achilles;
                    if((achilles=((Rect16)cells.get(new Integer(ntr*width+dungmaydi))))!=null){
                        i.drawRegion(GameAssets.imgOverlay,665-327^0x152,((Rect16)cells.get(new Integer(ntr*width+dungmaydi))).tile,520-398^0x7b,480-432^0x31,222-222,((Rect16)cells.get(new Integer(ntr*width+dungmaydi))).col,((Rect16)cells.get(new Integer(ntr*width+dungmaydi))).row,532-532);
                        continue;
                    }
                    short y=tileIds[(ntr*width+dungmaydi)];
                    if(y!=1045-790)
                        i.drawRegion(GameAssets.imgOverlay,357-357,tileIds[(ntr*width+dungmaydi)],0x15c^0x15d,0x21c^0x21d,302-302,dungmaydi,ntr,66-66);
                }
        }catch (Exception ex){
            // Any failure while reading or drawing ends the MIDlet through notifyDestroyed.
            new StringBuffer(strings[(0x33a^0x1fc)-(0x3ac^0x249)^711-485]).append(id).append(strings[1304-289^0x157^(0xf8^0x25c)]).append(ex.toString()).toString();
            GameMidlet.instance.notifyDestroyed();
        }
        if(Game3.display!=null)
            Game3.display.updatePanel();
        // With pointer input, passGrid takes the smaller of the map size and GameWorld's edge on
        // each axis; e.g. a 40×30 map with edges 20 and 50 gives 20×30.
        if(((Canvas)Game3.canvas).hasPointerEvents()){
            int pll1, pll2;
            if(GameWorld.edgeX>width)
                pll1=width;
            else pll1=GameWorld.edgeX;
            if(GameWorld.edgeY>height)
                pll2=height;
            else pll2=GameWorld.edgeY;
            GameWorld.passGrid=new byte[pll1][pll2];
        }
        //</editor-fold>
    }
    /**
     * Parses each decimal string and keeps the largest; an empty vector returns the start value
     * -10.
     */
    private static int maxValue(Vector v){
        int initStringIntegerMax = 459-469;
        for(int i = 662-321 ^ 0x155; i<v.size();i++)
            if(initStringIntegerMax<Integer.parseInt((String)v.elementAt(i)))
                initStringIntegerMax= Integer.parseInt((String)v.elementAt(i));
        return initStringIntegerMax;
    }
    
    /**
     * Parses each decimal string and keeps the smallest; an empty vector returns the start value
     * 10000.
     */
    private static int minValue(Vector v){
        int initIntegerMin = 0x33f^0x242f;
        for(int i=377-377;i <v.size();i++)
            if(initIntegerMin>Integer.parseInt((String)v.elementAt(i)))
                initIntegerMin= Integer.parseInt((String)v.elementAt(i));
        return initIntegerMin;
    }
    /**
     * Maps a mode to renderMode: 0, 70 and 80 give 0, modes 3 to 10 give 1 to 8, and 202 gives 9.
     * Modes 1, 2, 11 and the listed 100s, like any mode not listed, leave it unchanged.
     */
    public static void setMode(int mode){
        switch(mode){
            case 0:
                renderMode=(byte)(700-700); 
                break;
            case 1:
                break;
            case 2:
                break;
            case 3:
                renderMode=(byte)(375-121^0xff);
                break;
            case 4:
                renderMode=(byte)(412-410);
                break;
            case 5:
                renderMode=(byte)(439-436);
                break;
            case 6:
                renderMode=(byte)(0x2c6^0x2c2);
                break;
            case 7:
                renderMode=(byte)(0x2f1^0x2f4);
                break;
            case 8:
                renderMode=(byte)(400-11^0x183);
                break;
            case 9:
                renderMode=(byte)(568-110^0x1cd);
                break;
            case 10: renderMode=(byte)(0x3a^0x32);
                break;
            case 11:
                break;
            case 70:
            case 80:
                renderMode=(byte)(0x2b3^0x2b3);
                break;
            case 100:
                break;
            case 101:
                break;
            case 102:
                break;
            case 110:
                break;
            case 111:
                break;
            case 112:
                break;
            case 202:
                renderMode=(byte)(0x1c1^0x1c8);
                break;
        }
    }
    /**
     * Draws grid tiles for columns cursorX up to viewWidth and rows cursorY up to viewHeight, both
     * ends exclusive, so these must be tile indexes inside the map. Tile t is the 16×16 region at
     * y t*16 in imgPanel, drawn at (column*16, row*16). E.g. tile 3 at column 2, row 1 copies y 48
     * to (32,16). Id 255 is skipped.
     */
    public static final void drawTiles(Graphics g){
        if(tileIds==null)
            return;
        int y ;
        
        for(int x=Game3.display.cursorX; x<Game3.display.viewWidth;x++)
            for(int i=Game3.display.cursorY;i <Game3.display.viewHeight;i++){
                if((y=tileIds[(i*width+x)])!=(0x34e^0x3b1))
                    g.drawRegion(GameAssets.imgPanel,862-862,y<<tileShift,0x166^0x176,0x2e5^0x2f5,0x118^0x118,x<<tileShift,i<<tileShift,0x29f^0x29f);
        }
    }
    /**
     * Walks every overlay cell, not just the visible ones. It skips cells outside rows cursorY to
     * viewHeight and outside the view's columns widened by one on each side, then draws each
     * remaining cell the same 16-pixel way as drawTiles.
     */
    public static final void drawCells(Graphics g){
        if(cells.size()<=0)
            return;
        Enumeration e=cells.keys();
        while(e.hasMoreElements()){
            Integer n=(Integer)e.nextElement();
            Rect16 r;
            if((r=((Rect16)cells.get(n))).row<Game3.display.cursorY)
                continue;
            if(r.row>Game3.display.viewHeight)
                continue;
            if(r.col<Game3.display.cursorX-(0x34^0x35))
                continue;
            if(r.col>Game3.display.viewWidth+(867-866))
                continue;
            g.drawRegion(GameAssets.imgPanel,354-158^0xc4,((Rect16)cells.get(n)).tile<<(563-138^0x1ad),356-334^6,537-498^0x37,0x32e^0x32e,((Rect16)cells.get(n)).col<<(790-498^0x120),((Rect16)cells.get(n)).row<<(0x2e^0x2a),517-244^0x111);
        }
    }
    /**
     * Takes pixel coordinates. A point left of the map, past its right edge, or whose index falls
     * outside cellObjectIndex counts as blocked; otherwise bit 1 (value 2) of the cell's value
     * decides. E.g. with width 10, pixel (35,20) is column 2, row 1, index 12.
     */
    public final static boolean isBlocked(int i,int j,int index){
        int posIndex;
        if(i<0||(i>>tileShift)>=width||(posIndex=(j>>tileShift)*width+(i>>tileShift))<0||posIndex>=cellObjectIndex.length)
            return (0x330^0x331)!=0;
        if((cellObjectIndex[posIndex]&13-11)==(816-424^0x18a))
            return (0x3c^0x3d)!=0;
        return (191-114^0x4d)!=0;
    }
    /**
     * Returns the EffectPoint of a cell whose value is at least 2000000000, taking its position in
     * objects as value minus 2000000000. Plain tile cells and indexes outside the array give null.
     */
    public final static EffectPoint getObjectAt(int i,int j){
        if(((j>>tileShift)*width+(i>>tileShift))<cellObjectIndex.length&&((j>>tileShift)*width+(i>>tileShift))>=0&&cellObjectIndex[((j>>tileShift)*width+(i>>tileShift))]>=2000000193-193)
            return (EffectPoint)objects.elementAt(cellObjectIndex[((j>>tileShift)*width+(i>>tileShift))]-(0x64^0x77359464));
        else return null;
    }
    /**
     * Returns its argument for 1 to 5 and 0 for anything else.
     */
    private static int levelOrZero(int value){
        switch(value){
            case 1: return 0x234^0x235;
            case 2: return 609-251^0x164;
            case 3: return 0x12a^0x129;
            case 4: return 541-117^0x1ac;
            case 5: return 444-237^0xca;
            default: return 0xfb^0xfb;
        }
    }
    /**
     * XORs each char with p and a value picked by the char's position mod 7, then splits the
     * result into length-prefixed segments. Each length char is followed by that many chars, which
     * are interned into out from index onward.
     */
    private static void decodeStrings(String str,int p,String out[],int index) {
        char[] string=str.toCharArray();
           for(int i=543-500^0x2b;i<string.length;i++){
               int v;
               switch(i%(0x2c6^0x2c1)){
                   case 0: v= 33131-390; break;
                   case 1: v=9674-775; break;
                   case 2: v=38655-788;  break;
                   case 3: v=0x166^0x83b4; break;
                   case 4: v=55529-481^0x19a; break;
                   case 5: v=0x34e^0x6111; break;
            
                   default: v=31916-418^0x196; break;
               }
            string[i]^=p^v;
        }
        int l=867-867;
        for(int i=index;l<string.length;i++){
            int len = string[l++];            
            out[i]=new String(string, l, len).intern();            
            l+=len;
        }
    }
    
}
