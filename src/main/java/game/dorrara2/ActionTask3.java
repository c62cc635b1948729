package game.dorrara2;

/**
 * Lớp triển khai interface Action cho nhiệm vụ áp dụng unit
 * Chức năng cụ thể được thực hiện thông qua GameState3 đối tượng
 */
public final class ActionTask3 implements Action {

    // Đối tượng GameState3 sở hữu phương thức applyUnit
    private GameState3 owner;

    // Unit mục tiêu cần áp dụng
    private final Unit unit;

    /**
     * Phương thức khởi tạo
     * 
     * @param owner GameState3 sở hữu (có phương thức applyUnit)
     * @param unit Unit mục tiêu cần áp dụng
     */
    public ActionTask3(final GameState3 owner, final Unit unit) {
        super();

        this.owner = owner;
        this.unit = unit;
    }

    /**
     * Phương thức thực thi chính
     * Gọi phương thức applyUnit của GameState3 sở hữu với unit mục tiêu
     */
    public final void execute() {
        // Ủy quyền công việc cho GameState3.applyUnit
        this.owner.applyUnit(this.unit);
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
                result = 931 - 930;
                break;
            case 2:
                result = 280 - 175 ^ 0x6b;
                break;
            case 3:
                result = 346 - 136 ^ 0xd1;
                break;
            case 4:
                result = 538 - 272 ^ 0x10e;
                break;
            case 5:
                result = 475 - 155 ^ 0x145;
                break;
            default:
                result = 256 - 30 ^ 0xe2;
                break;
        }

        return result;
    }
}
