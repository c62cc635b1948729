package dorrara;

import java.io.IOException;
import java.util.Vector;

public final class PacketSender2 implements Runnable {
	private NetworkClient connection;

	private final Vector queue;

	public PacketSender2(NetworkClient c) {
		this.connection = c;
		queue = new Vector();
	}

	public final void enqueue(PacketBuffer b) {
		queue.addElement(b);
	}

	public final void run() {
		try {
			// Giữ thread sống miễn là kết nối đang hoạt động
			while(connection.connected) {
				// Chỉ gửi dữ liệu đã xếp hàng sau khi lớp mã hóa đã sẵn sàng
				if (connection.encrypted) {
					// Xả toàn bộ hàng đợi ra ngoài.
					while (queue.size() > 0) {
						// Lấy phần tử lâu nhất của hàng đợi, xóa nó khỏi danh sách rồi gửi nó
						PacketBuffer b = (PacketBuffer)queue.elementAt(0);
						queue.removeElementAt(0);
						NetworkClient.sendPacket(connection, b);
					}
				}

				// Sleep.
				try {
					Thread.sleep(10);
				} catch (InterruptedException e1) {
				}
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
		private static int pickValue(int index) {
        switch(index) {
        case 1: return 1;
        case 2: return 2;
        case 3: return 3;
        case 4: return 4;
        case 5: return 5;
        default: return 0;
        }
    }
}
