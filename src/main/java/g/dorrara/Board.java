package g.dorrara;

import g.Static;

import java.util.Vector;
import javax.microedition.lcdui.Image;

public final class Board extends BaseScreen {
	private static Board instance;
	private int focusIndex;
	private int rowCount;
	public int labelX;
	public int baseY;
	public int cellWidth;
	public int columns = 7;
	private int boxX;
	private int boxWidth;
	private int boxHeight;
	private int cellHeight;
	private int lineScroll;
	public int cursor;
	public int focus;
	private int offsetX;
	private int offsetY;
	private static String[] titles;
	private int[][] cellGrid;
	private int itemCount;
	private String[] lines;
	private String[] labels;
	private String title;
	private String caption;
	public Vector entries;
	private Vector savedItems;
	public Vector items;
	public boolean dirty;
	public boolean loaded;
	public boolean highlight;
	private boolean animating;
	private boolean snapped;
	private int mode;
	private int level;
	private static int currentSpeed;
	public static int lastX;
	private static int scrollAccX;
	private static int scrollAccY;
	private static int scrollVelX;
	private static int scrollVelY;
	private static int scrollAccPosY;
	private static int scrollVelPosY;
	private static int scrollSpeedTarget;
	private static int maxSpeed;
	public static int lastY;
	public static int mapIndex;
	private static int scrollY;
	private static int maxScrollX;
	public static int maxScroll;
	public static int actionIndex;
	private static int selectedIndex;
	private static int shakeStep;
	public static byte[] actionCodes;
	private Vector detailLines;
	private int frameCounter;
	public Vector cellItems;
	public Vector decorations;
	public Vector activeTasks;
	public Vector items2;
	private MenuButton[] buttons;
	private short[][] hitBoxes;
	private static byte shakeX;
	private static byte shakeY;
	public static BattleUnit mediaStore;
	private byte[] iconBytes;
	private static boolean locked;
	private boolean handled;
	private int anchor;
	private int animFrame;
	private int frameStep;
	public Vector listA;
	private int maxPos;
	public byte[] payload;
	private int boundPos;
	public int iconImage;
	public static String defaultLabel;
	public int labelDir;
	public Image icon;
	private int columnCount;
	public boolean active;
	private String[] detailText;
	private boolean holdFlag;
	private boolean pressed;
	private int savedScrollA;
	public int scrollHint;
	public int spacing;
	public static String headerText;
	public short weight;
	private static byte[] codeTable;
	private static byte[] altKeyCodes;
	private static byte[][] keyPairs;
	private static String[] strings;

	static {
		Static.regClass(248);
		cinitclone();
	}

	// Decodes the string table and sets up the static key tables.
	public static void cinitclone() {
		strings = new String[97];
		unpackStrings("", 11272, strings, 0);
		"".toCharArray()[12] ^= 0x3a93;
		int seed = 0x39224516;
		titles = null;
		shakeStep = 1;
		locked = false;
		defaultLabel = "";
		headerText = "";
		int[] firstTable = new int[] {
				9, 9, 9, 107, 107, 107, 107, 107, 107, 107,
				9, 107, 9, 82, 9, 9, 9, 9, 9, 34,
		};
		int[] secondTable = new int[] {
				32, 73, 52, 11, 11, 11, 11, 11, 52, 32,
				94, 94, 11, 92, 32, 52, 73, 94, 11, 92,
		};
		codeTable = new byte[] {
				12, -1, 0, 9, 2, 8, 1, 8, 10, 11,
		};
		altKeyCodes = new byte[] {
				18, 19, 14, 20, 15, 21, 16, 22, 17, 23,
		};
		keyPairs = new byte[][] {
				{ 10, 11 },
				{ 56, 11 },
				{ 10, 32 },
				{ 56, 32 },
				{ 10, 52 },
				{ 56, 52 },
				{ 10, 73 },
				{ 56, 94 },
				{ 10, 94 },
				{ 56, 94 },
		};
	}
}
