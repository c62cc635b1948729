/*
 * Runs an editing panel over a fixed grid of MenuEntry cells, five rows by two columns, built once
 * in the static initializer from a decoded string table. handleKey moves a five-position cursor.
 * Depending on that position, a key steps the row, the column, the selected cell's priority or the
 * shared stage, then copies the cell's fields into the walker and may send them through
 * PacketSender2. paint draws the scene, a framed panel of six text lines, blinking cursor marks,
 * the walker and the text box. row, col and stage form the selection that every method reads from
 * tiles.
 */
package game.dorrara4;

import e.Static;

import javax.microedition.lcdui.Graphics;

public final class WorldScreen extends GameScreen {

/**
 * Created on the first getInstance call and reused after that.
 */
public static WorldScreen instance;
/**
 * Indexed [row][col], and the row and column wrap limits in handleKey match its five rows and two
 * columns.
 */
public static MenuEntry[][] tiles;
/**
 * Six names indexed by a cell's priority, so priority must stay within 0..5.
 */
private static String[] terrainNames;
/**
 * Indexed by col, so col must be 0 or 1.
 */
private static String[] regionNames;

/**
 * Static, so the chosen column survives a new instance, while the constructor resets row to 0.
 */
public static int col;
/**
 * Toggles between 0 and 1 and indexes GameWorld.nameTable in paint.
 */
public static int stage;
public TextBox player;

public WalkingCharacter walker = new WalkingCharacter();
public int row;
/**
 * Panel position 0..4: 0 sends keys to the text box, 1 row, 2 column, 3 priority, 4 stage.
 */
private int cursor;

/**
 * Entries 0..24 feed the tables built in cinitclone, and 25..34 give the soft keys and panel
 * labels.
 */
private static String[] strings;

static {
    // cinitclone runs here, before any instance exists, so the constructor can read tiles and
    // strings.
    Static.regClass(89);
    cinitclone();
}

public WorldScreen() {
    player = new TextBox(this);
    player.originX = 80;
    player.mapRows = GameScreen.headerHeight + 2;
    player.active = true;
    player.setInputMode(3);
    walker.stance = 0;
    row = 0;
    walker.headImage = -1;
    // Copies five fields of the cell at row 0 and the current col into the walker, the same copy
    // loadCell makes.
    walker.baseHeight = tiles[row][col].priority;
    walker.attackBase = tiles[row][col].maxCount;
    walker.attack = tiles[row][col].minCount;
    walker.retries = tiles[row][col].index;
    walker.seed = tiles[row][col].flags;
    leftSoftKey = new MenuItem(strings[25], new ShutdownAction(this));
    new MenuItem(strings[26], new LayerUpdateTask(this));
    rightSoftKey = new MenuItem(strings[27], new SaveCommand(this));
    onShow();
  }

public final void onShow() {
        player.screenWidth  = Game.cameraX - 28;
        player.screenHeight = Game.cameraY - 24;
}

/**
 * Refreshes the walker from the selected cell without sending anything; column changes in
 * handleKey use only this.
 */
private void loadCell() {
  walker.baseHeight = tiles[ row ][ col ].priority;
  walker.attackBase = tiles[ row ][ col ].maxCount;
  walker.attack = tiles[ row ][ col ].minCount;
  walker.retries = tiles[ row ][ col ].index;
  walker.seed = tiles[ row ][ col ].flags;
}

/**
 * Sends the walker's cell index, flags and phase, after a leading 0, through the shared
 * PacketSender2 instance.
 */
private void updateTarget() {
  PacketSender2.getInstance().SetNpeLevel0( 0,walker.retries,walker.seed,walker.phase);
}

public final boolean handleKey(int keyCode) {
    boolean loadInfo = false;
    // Only position 0 forwards raw keys to the text box, and it does so before the cursor can
    // move.
    if (cursor==0) player.keyPressed(keyCode);
        // Code -2 advances the cursor and wraps 4 to 0, and the text box stays active only at
        // position 0.
        if (keyCode==-2) {
            cursor += 1;
            if (cursor>4) cursor = 0;
            if (cursor==0) player.active = true;
            else player.active = false;
        }
        // Code -1 moves the cursor back and wraps 0 to 4.
        if (keyCode==-1) {
            cursor -= 1;
            if (cursor<0) cursor = 4;
            if (cursor==0) player.active = true;
            else player.active = false;
        }
        if (keyCode==-3) {
            if (cursor==1) {
                this.row++;
                if (this.row>=5) this.row = 0;
                loadInfo = true;
            }
            if (cursor==2) {
                col = col==1 ? 0 : 1;
                loadCell();
            }
            if (cursor==3) {
                // Steps down by 2 and wraps negatives by adding 4: 1 gives -1 then 3, and 0 gives
                // -2 then 2.
                tiles[row][col].priority-=2;
                if (tiles[row][col].priority<0) {
                    tiles[row][col].priority = (byte)(4 + tiles[row][col].priority);
                }
                loadInfo = true;
            }
            if (cursor==4) {
                stage--;
                if (stage<0) stage = 1;
            }
        }
        if (keyCode==-4) {
            if (cursor==1) {
                this.row--;
                if (this.row<0) this.row = 4;
                loadInfo = true;
            }
            if (cursor==2) {
                col = col==0 ? 1 : 0;
                loadCell();
            }
            if (cursor==3) {
                // Steps up by 2 and folds values past 5 to their parity: 4 gives 6 then 0, 5 gives
                // 7 then 1, while 3 gives 5 and stays.
                tiles[row][col].priority+=2;
                if (tiles[row][col].priority>5) {
                    tiles[row][col].priority = (byte)(tiles[row][col].priority%2);
                }
                loadInfo = true;
            }
            if (cursor==4) {
                stage++;
                if (stage>1) stage = 0;
            }
        }
        // Row and priority changes refresh the walker and send the new cell; column changes only
        // refresh it.
        if (loadInfo) {
            walker.attackBase = tiles[ row ][ col ].maxCount;
            walker.attack = tiles[ row ][ col ].minCount;
            walker.baseHeight = tiles[ row ][ col ].priority;
            walker.retries = tiles[ row ][ col ].index;
            walker.seed = tiles[ row ][ col ].flags;
            updateTarget();
        }
        return super.handleKey(keyCode);
    }

public final void paint(Graphics g) {
  WorldScene.getInstance();
  WorldScene.paintScene(g);
  Game.paint(g);
    int sx = Game.cameraX - 53;
    int sy = Game.cameraY - 20;
  GameResources.drawFrame(g,Game.cameraX - 75,Game.cameraY - 60);
    // The marks show when tick%20 is 5..19, that is 15 of every 20 ticks, which makes them blink.
    if ((Game.tick%20)>4) {
        // Text lines are 17 pixels apart, so cursor n sits beside line n, and position 0 sits by
        // the heading.
        BitmapFont.fonts[0].drawString(g,strings[28],Game.cameraX -60,sy + 17 * cursor - 1,0);
        BitmapFont.fonts[0].drawString(g,strings[28],Game.cameraX +57,sy + 17 * cursor - 1,0);
    }

    BitmapFont.fonts[0].drawString(g, strings[29], sx, sy, 0);
    sy += 17;
    BitmapFont.fonts[0].drawString(g, new StringBuffer(strings[30]).append(tiles[row][col].name).toString(), sx, sy, 0);
    sy += 17;
    BitmapFont.fonts[0].drawString(g, new StringBuffer(strings[31]).append(regionNames[col]).toString(), sx, sy, 0);
    sy += 17;
    BitmapFont.fonts[0].drawString(g, new StringBuffer(strings[32]).append(terrainNames[ tiles[row][col].priority ]).toString(), sx, sy, 0);
    sy += 17;
    BitmapFont.fonts[0].drawString(g, new StringBuffer(strings[33]).append( GameWorld.nameTable[ stage ] ).toString(), sx, sy, 0);
    sy += 17;
    BitmapFont.fonts[0].drawString(g, new StringBuffer(strings[34]).append( tiles[row][col].text).toString(), sx, sy, 0);

    walker.drawAt( g, (short)Game.cameraX, (short)(Game.cameraY - 30));

    // The overlay needs a set index and flags and a loaded image; direction 1 shifts it down one
    // pixel.
    if ((walker.retries!=-1)&&(walker.seed!=-1)&&walker.overlayImage!=null) {
        int pos = walker.direction==1 ? 1 : 0;
        g.drawImage(walker.overlayImage,Game.cameraX + walker.overlayX, Game.cameraY - 30 + walker.overlayY + pos, 0);
    }

  player.paint(g);
    // Restores a full-screen clip so super.paint draws over the whole screen, whatever clip the
    // calls above left.
    g.setClip(0, 0, Game.width, Game.height);
  super.paint(g);
  }

public final void onHide() {
    player.tick();
    walker.update();
    super.onHide();
  }

/**
 * Returns the value itself for 1..5 and 0 for anything else, so the result always lies in 0..5.
 */
private static int checkedIndex(int value) {
  switch (value) {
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

/**
 * XORs every char with key XOR one of seven masks picked by position mod 7, then splits the result
 * into interned strings stored from out[index] onward.
 */
private static void loadStringTable(String data, int key, String[] out, int index) {
  char[] chars = data.toCharArray();
  for (int i = 0; i < chars.length; i++) {
    int mask;
    switch (i % 7) {
      case 0:
        mask = 7784;
        break;
      case 1:
        mask = 57774;
        break;
      case 2:
        mask = 62432;
        break;
      case 3:
        mask = 27428;
        break;
      case 4:
        mask = 11075;
        break;
      case 5:
        mask = 16990;
        break;
      default:
        mask = 1642;
        break;
    }
    // The mask cycle restarts every seven chars, so each char decodes according to its absolute
    // position in data.
    chars[i] ^= (char)(key ^ mask);
  }
  int stringCount = index;
  int offset = 0;
  // each entry is a length char followed by that many chars
  while (offset < chars.length) {
    int length = chars[offset++];
    out[stringCount++] = new String(chars, offset, length).intern();
    offset += length;
  }
}

public static void cinitclone() {
  strings = new String[35];
  loadStringTable("",41987,strings,0);
  // writes into a throwaway char array
  "".toCharArray()[10] ^= 2330;
  int mask = 0x369100ED;
  // Both cells of a row share every field except the second string, which is strings[1] in column
  // 0 and strings[5] in column 1, the same pair regionNames lists.
  tiles = new MenuEntry[][]{
          {
                  new MenuEntry((byte) 0,strings[0],strings[1],strings[2],strings[3],strings[4],3,0),
                  new MenuEntry((byte) 0,strings[0],strings[5],strings[2],strings[3],strings[4],3,0),
          },{
                  new MenuEntry((byte) 1,strings[6],strings[1],strings[7],strings[3],strings[8],4,0),
                  new MenuEntry((byte) 1,strings[6],strings[5],strings[7],strings[3],strings[8],4,0),
          },{
                  new MenuEntry((byte) 2,strings[9],strings[1],strings[10],strings[11],strings[12],5,0),
                  new MenuEntry((byte) 2,strings[9],strings[5],strings[10],strings[11],strings[12],5,0),
          },{
                  new MenuEntry((byte) 3,strings[13],strings[1],strings[14],strings[11],strings[15],6,0),
                  new MenuEntry((byte) 3,strings[13],strings[5],strings[14],strings[11],strings[15],6,0),
          },{
                  new MenuEntry((byte) 4,strings[16],strings[1],strings[17],strings[3],strings[18],7,0),
                  new MenuEntry((byte) 4,strings[16],strings[5],strings[17],strings[3],strings[18],7,0),
          },
  };
  terrainNames = new String[]{
          strings[19],
          strings[20],
          strings[21],
          strings[22],
          strings[23],
          strings[24],
  };
  regionNames = new String[]{
          strings[1],
          strings[5],
  };
  // Resets the shared selection each time cinitclone runs.
  col = 0;
  stage = 0;
}

public static WorldScreen getInstance() {
    if (instance == null) {
        instance = new WorldScreen();
        }
    return instance;
  }

/**
 * Sends the current cell each time the screen is activated, before the base activation runs.
 */
public final void activate() {
    updateTarget();
  super.activate();
  }

public static void clears(){
}

}
