package game.dorrara2;

import c.Static;

/**
 * Lớp triển khai interface Action để xử lý việc nhặt vật phẩm
 * Chức năng cụ thể được thực hiện thông qua GameState3 đối tượng
 */
public final class PickItemAction implements Action {

    // Đối tượng GameState3 sở hữu các slot
    private GameState3 owner;

    // Unit mục tiêu cần xử lý
    private final Unit unit;

    // Mảng chuỗi thông báo
    private static String[] strings;

    static {
        Static.regClass(144);
        cinitclone();
    }

    /**
     * Phương thức khởi tạo
     * 
     * @param owner GameState3 sở hữu các slot
     * @param unit Unit mục tiêu cần xử lý
     */
    public PickItemAction(final GameState3 owner, final Unit unit) {
        super();

        this.owner = owner;
        this.unit = unit;
    }

    /**
     * Phương thức thực thi chính
     * Logic xử lý nhặt vật phẩm:
     * 1. Kiểm tra điều kiện nhặt
     * 2. Nếu hợp lệ, thêm vào slot tương ứng
     * 3. Nếu không hợp lệ, hiển thị thông báo lỗi
     * 4. Cập nhật phase của GameState3
     */
    public final void execute() {
        // Kiểm tra điều kiện nhặt:
        // - coinValue >= 30
        // - coinValue <= currentLevel + 5 (giới hạn trên)
        // - coinValue >= currentLevel - 5 (giới hạn dưới)
        // - owner == currentOwner
        if (this.unit.coinValue >= (0x28e ^ 0x290)
                && this.unit.coinValue <= GameState3.currentLevel + (69 - 64)
                && this.unit.coinValue >= GameState3.currentLevel - (533 - 211 ^ 0x147)
                && this.unit.owner == GameState3.currentOwner) {

            // Nếu slot thứ 2 (index 2) đã có đồ
            if (GameState3.slotsOf(this.owner)[48 - 46] != null) {

                // Tìm slot trống đầu tiên trong slots array
                for (int i = 0 - 0; i < GameState3.slotsOf(this.owner).length; i++) {
                    if (GameState3.slotsOf(this.owner)[i] == null) {
                        // Đặt vật phẩm vào slot trống
                        GameState3.slotsOf(this.owner)[i] = this.unit;

                        // Xóa vật phẩm khỏi danh sách pending
                        this.owner.pendingItems.removeElement(this.unit);
                        break; // Chỉ đặt vào 1 slot
                    }
                }
            }
            // Nếu index hiện tại trùng với index của vật phẩm
            else if (GameState3.currentIndex == this.unit.dataIndex) {
                // Đặt vào slot thứ 2 (index 2)
                GameState3.slotsOf(this.owner)[229 - 227] = this.unit;

                // Xóa khỏi danh sách pending
                this.owner.pendingItems.removeElement(this.unit);
            }
        } else {
            // Nếu không thỏa mãn điều kiện nhặt, hiển thị thông báo lỗi
            Game3
                    .showMessage(
                            strings[294 - 115 ^ 0x22 ^ 668 - 523]);
        }

        // Cập nhật phase của GameState3
        this.owner.setPhase(630 - 451 ^ 0xb2);
    }

    /**
     * Phương thức hỗ trợ: trả về i với i từ 1 đến 5, còn lại trả về 0
     * 
     * @param i Chỉ số đầu vào
     * @return Chỉ số đã ánh xạ
     */
    private static int mapIndex(int i) {
        int result;

        switch (i) {
            case 1:
                result = 102 - 101;
                break;
            case 2:
                result = 0x5a ^ 0x58;
                break;
            case 3:
                result = 272 - 269;
                break;
            case 4:
                result = 0x227 ^ 0x223;
                break;
            case 5:
                result = 217 - 212;
                break;
            default:
                result = 893 - 496 ^ 0x18d;
                break;
        }

        return result;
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
        for (int k = 383 - 383; k < ac.length; k++) {
            int mask;
            switch (k % (151 - 47 ^ 0x6f)) {
                case 0:
                    mask = 0x396 ^ 0x9a18;
                    break;
                case 1:
                    mask = 47601 - 579;
                    break;
                case 2:
                    mask = 0x2b0 ^ 0xbf7e;
                    break;
                case 3:
                    mask = 18122 - 381;
                    break;
                case 4:
                    mask = 0x2f4 ^ 0x2d66;
                    break;
                case 5:
                    mask = 0x22b ^ 0xe9;
                    break;
                default:
                    mask = 39938 - 402 ^ 0x1a8;
                    break;
            }
            ac[k] = (char) (ac[k] ^ (seed ^ mask));
        }

        // Bước 2: Parse các chuỗi từ mảng character
        // Format: [length][string_content][length][string_content]...
        for (int k = 0x2f5 ^ 0x2f5, l = j; k < ac.length; l++) {
            int length = ac[k++]; // Lấy độ dài chuỗi
            dst[l] = new String(ac, k, length).intern();
            k += length; // Di chuyển đến vị trí tiếp theo
        }
    }

    /**
     * Khởi tạo các trường static, được gọi từ static initializer
     */
    public static void cinitclone() {
        strings = new String[833 - 131 ^ 0x10b ^ (946 - 24 ^ 0x2e)];
        decodeStrings("",
                66428 - 545 - (701 - 220) ^ 773 - 596, strings, (610 - 393 ^ 0x1b) - (867 - 673));
        ""
                .toCharArray()[666 - 652] ^= 0xd2 ^ 0x38d7;
        // Biến seed không sử dụng sau
        int seed = (0x3cb ^ 0x50ca) << (787 - 310 ^ 0x1cd) | 0x3b0 ^ 0x5f57;
    }

    /**
     * Phương thức dọn dẹp static variables
     */
    public static void clears() {
    }
}
