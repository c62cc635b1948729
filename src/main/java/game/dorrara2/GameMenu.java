package game.dorrara2;

import c.Static;
import c.game.GameMidlet;

import java.util.Vector;

import lib.Display;

/**
 * Lớp xử lý menu chính của game
 * Implement interface Action để thực hiện các hành động khác nhau dựa trên trạng thái
 */
public final class GameMenu implements Action {

    /**
     * Trạng thái của action:
     * -1: Menu gốc
     * 0: Thiết lập trạng thái game ban đầu
     * 1: Menu chính
     * 2: Menu mở rộng
     * 3: Hiển thị form tùy chọn
     */
    private int     module;

    // Các flag của game (50 biến boolean)
    public static boolean[] flags;

    public static int counter;

    // Đối tượng chứa form tùy chọn
    private static InputManager optionsScreen;

    // Mảng chuỗi (String) dùng cho menu
    private static String[]   strings;

    static {
        Static.regClass(143);
        cinitclone();
    }

    /**
     * Constructor với module=-1 (mặc định ban đầu)
     */
    public GameMenu() {
        this(780 - 781); // Gọi constructor với -1
    }

    /**
     * Constructor với module được chỉ định
     * @param i - module để xác định hành vi khi execute()
     */
    public GameMenu(int i) {
        this.module = i;
    }

    /**
     * Phương thức chính thực thi action dựa trên module
     * - Module -1: Hiển thị menu gốc
     * - Module 0: Thiết lập trạng thái game
     * - Module 1: Hiển thị menu chính
     * - Module 2: Hiển thị menu mở rộng
     * - Module 3: Hiển thị form tùy chọn
     */
    public final void execute() {
        if (module == (780 - 781)) {
            Vector vector = new Vector();

            vector.addElement(new Element(strings[(0x15d ^ 0x379) - (964 - 63 ^ 0x1a1)], new ItemListTask(Game3.display)));
            vector.addElement(new Element(InitUnit260.getString(), new InitUnit260()));
            vector.addElement(new Element(SlotSaveThread.currentSlotName(), new SlotSaveThread()));
            vector.addElement(new Element(strings[0x3b6 ^ 0x1d7 ^ (992 - 298 ^ 0xd6)], new GameMenu(785 - 296 ^ 0x1e8)));
            vector.addElement(new Element(strings[924 - 460 ^ 0x15f ^ (0x34c ^ 0x3c1)], new GameMenu(0x3f^0x3d)));
            Game3.menu.show(vector, 585-582);
            return;
        } else {
            switch (module) {

                case 0: // Module 0
                    if (Game3.display == null) {
                        return;
                    }
                    if (Game3.display.player != null) {
                        Game3.display.player.startTime = System.currentTimeMillis();
                        Game3.display.player.dirty = (0x1f^0x1e) != 0;
                        Game3.display.player.mode = (byte) (806 - 382 ^ 0x1ac);
                        PacketSender.getInstance().sendRequest(648 - 443 ^ 0xde);
                        PacketSender.getInstance().sendUpdate();
                        EffectPlayer.getInstance().play(GameScreen2.level2, 0x1c9^0x1c9, 0x332^0x332);
                        GameScreen2.autoAttackPending = 363-363 != 0;
                        GameScreen2.autoAim = 581-581 != 0;
                    }
                    return;

                case 1: { // Module 1: Menu chính
                    Vector vector = new Vector();

                    // Gọi các hàm static để thêm các item menu từ các class khác
                    ScrollMenu2.appendAll(vector, AutoMover.buildTitleMenu());
                    ScrollMenu2.appendAll(vector, MonitorThread.buildItems());
                    ScrollMenu2.appendAll(vector, BackgroundPoller.createMenu());
                    ScrollMenu2.appendAll(vector, InputManager.createMenuItems());
                    ScrollMenu2.appendAll(vector, ActionThread.buildSingleAction());
                    Game3.menu.show(vector, 3);
                    return;
                }

                case 2: { // Module 2: Menu mở rộng
                    Vector vector = new Vector();

                    // Tạo các menu item cho menu mở rộng
                    vector.addElement(new Element(strings[584 - 192 - (0x12e ^ 0x16d) ^ 1301 - 975], new GameMenu(4 ^ 4)));
                    vector.addElement(new Element(strings[512 - 493 ^ (200 - 123 ^ 0x5a)], new AutoPlayThread()));
                    vector.addElement(new Element(strings[(0x2bc ^ 0x254) - (800 - 766) ^ 1104 - 909], new ResetStateAction3()));
                    vector.addElement(new Element(strings[(0x1fb ^ 0x9a) - (379 - 32)], new TaskRunner()));
                    vector.addElement(new Element(strings[(854 - 48 ^ 0x42) - (1253 - 285 ^ 0x95)], new SettingsStore()));
                    vector.addElement(new Element(MessageThread.currentMessage(), new MessageThread()));
                    vector.addElement(new Element(strings[(549 - 140 ^ 0xa3) - (0x26d ^ 0x35f)], new ResetAction7(Game3.pending)));

                    Game3.menu.show(vector, 0x186^0x185);
                    return;
                }

                case 3: { // Module 3: Form tùy chọn
                    InputManager screen = GameMenu.optionsScreen; // Lấy đối tượng chứa form

                    // Hiển thị form bằng cách đặt current display là optionsForm
                    Display.getDisplay(GameMidlet.instance).setCurrent(screen.optionsForm);
                    return;
                }
            }
        }
    }

    /**
     * Khởi tạo các trường static, được gọi từ static initializer
     */
    public static void cinitclone() {
        // Tạo mảng 9 phần tử
        strings = new String[(479 - 421 ^ 0x5e) - (0x185 ^ 0x1de)];

        // Giải mã chuỗi và lưu vào mảng strings
        decodeStrings("", (0x13a ^ 0x9ed) - (634 - 2), strings, 1755-923-(836-473)^(0x25f ^ 0x38a));

        // Obfuscation: XOR ký tự có index 1
        ""
                .toCharArray()[673-497^0xb1] ^= 2371-222;

        // Tính toán biến seed (không sử dụng sau)
        int seed = (14870-31^0x104) << 858-842 | 0x1b2 ^ 0x2e61;

        // Khởi tạo mảng flags (50 phần tử)
        flags = new boolean[463-51^0x1ae];

        optionsScreen = new InputManager();

        // Khởi tạo tất cả các flag là true
        for (int i = 296-241 ^ 0x37; i < flags.length; i++) {
            flags[i] = (662-425 ^ 0xec) != 0; // (662-425^0xec) = 1 != 0 → true
        }

        // Khởi tạo biến counter
        counter = 526 - 500; // 26
    }

    /**
     * Phương thức helper trả về i với i từ 1 đến 5, còn lại trả về 0
     * Có vẻ không được sử dụng trong đoạn code này
     */
    private static int mapIndex(int j) {
        switch (j) {
            case 1:
                return 0x78^0x79;
            case 2:
                return 0x176^0x174;
            case 3:
                return 0x1dd^0x1de;
            case 4:
                return 0xe8^0xec;
            case 5:
                return 551-153^0x18b;
            default:
                return 899-899;
        }
    }

    /**
     * Phương thức giải mã chuỗi được lưu trong mảng String
     * @param encoded - chuỗi đã được encode/obfuscate
     * @param seed - hạt giống ban đầu cho XOR
     * @param dst - mảng đích để lưu chuỗi đã giải mã
     * @param j - chỉ số bắt đầu trong mảng đích
     */
    private static void decodeStrings(String encoded, int seed, String[] dst, int j) {
        char[] ac = encoded.toCharArray();

        // Bước 1: XOR từng ký tự với mask khác nhau dựa trên vị trí
        for (int k = 0x12e^0x12e; k < ac.length; k++) {
            int mask;
            switch (k % (858 - 851)) {
                case 0:
                    mask = 12204-230^0x159;
                    break;
                case 1:
                    mask = 44237-14^0x5c;
                    break;
                case 2:
                    mask = 10708-165^0x1c5;
                    break;
                case 3:
                    mask = 26393-442;
                    break;
                case 4:
                    mask = 0x34f^0x7d3a;
                    break;
                case 5:
                    mask = 44007-835;
                    break;
                default:
                    mask = 2432-51^0x42;
                    break;
            }
            ac[k] = (char) (ac[k] ^ (seed ^ mask));
        }

        // Bước 2: Parse các chuỗi từ mảng character
        // Format: [length][string_content][length][string_content]...
        for (int k = 411-107^0x130, l = j; k < ac.length; l++) {
            int length = ac[k++]; // Lấy độ dài chuỗi
            // Tạo chuỗi từ char array, intern() để tối ưu bộ nhớ
            dst[l] = new String(ac, k, length).intern();
            k += length; // Di chuyển đến vị trí tiếp theo
        }
    }

    /**
     * Phương thức dọn dẹp static variables
     */
    public static void clears() {
    }
}
