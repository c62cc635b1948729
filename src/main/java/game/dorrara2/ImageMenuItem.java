package game.dorrara2;

import javax.microedition.lcdui.Graphics;

/**
 * Lớp menu item đặc biệt hiển thị icon vật phẩm
 * Kế thừa từ Element và thêm khả năng hiển thị hình ảnh icon
 */
public final class ImageMenuItem extends Element {

    // Thông tin về vật phẩm (chứa chỉ số icon)
    private final ItemInfo info;

    /**
     * Phương thức khởi tạo
     * 
     * @param board  Context (không sử dụng trong code hiện tại)
     * @param s      Nhãn hiển thị của menu item
     * @param action Hành động callback khi chọn
     * @param info   Thông tin vật phẩm chứa icon
     */
    public ImageMenuItem(final Board board, final String s, final Action action,
            final ItemInfo info) {
        super(s, action);
        this.info = info;
    }

    /**
     * Phương thức vẽ menu item lên Graphics
     * Override từ Element để vẽ icon
     * 
     * @param graphics Graphics để vẽ
     * @param x        Tọa độ x bắt đầu
     * @param y        Tọa độ y bắt đầu
     */
    public final void paint(final Graphics graphics, final int x, final int y) {
        // Vẽ icon tại tọa độ (x, y)
        Resources.drawSpriteSmall(graphics, info.iconIndex, x, y);
    }

    /**
     * Phương thức hỗ trợ private: trả về i với i từ 1 đến 5, còn lại trả về 0
     * 
     * @param i Chỉ số đầu vào
     * @return Chỉ số đã ánh xạ
     */
    private static int mapIndex(final int i) {
        int result;

        switch (i) {
            case 1:
                result = 689 - 688;
                break;
            case 2:
                result = 0x3dd ^ 0x3df;
                break;
            case 3:
                result = 755 - 473 ^ 0x119;
                break;
            case 4:
                result = 0xd5 ^ 0xd1;
                break;
            case 5:
                result = 0x284 ^ 0x281;
                break;
            default:
                result = 479 - 265 ^ 0xd6;
                break;
        }

        return result;
    }
}
