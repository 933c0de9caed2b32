package unnamed;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

import javax.microedition.io.Connector;
import javax.microedition.io.StreamConnection;

import main.GameCanvas;

/**
 * The socket to the game server. Frames both ways are a type byte, a 2-byte length and the
 * payload; each incoming frame goes to the handler, between two frames of the game loop.
 */
public final class NetworkHub implements Session, Runnable {
	private static NetworkHub instance = new NetworkHub();
	public MessageHandler handler;
	private StreamConnection connection;
	private DataInputStream in;
	private DataOutputStream out;

	public static NetworkHub getInstance() {
		return instance;
	}

	/**
	 * Opens url (socket://host:port) and starts reading from it; a failure is shown to the player.
	 */
	public final void connect(String url) {
		try {
			connection = (StreamConnection) Connector.open(url);
			in = connection.openDataInputStream();
			out = connection.openDataOutputStream();
			new Thread(this).start();
		} catch (Exception e) {
			e.printStackTrace();
			GameCanvas.showMessage("Không kết nối được máy chủ " + url);
		}
	}

	public final void run() {
		DataInputStream stream = in;
		try {
			while (true) {
				byte type = stream.readByte();
				byte[] data = new byte[stream.readUnsignedShort()];
				stream.readFully(data);
				synchronized (GameCanvas.class) {
					handler.handleMessage(new ByteStream(type, data));
				}
			}
		} catch (IOException e) {
			if (stream == in) {
				close();
				synchronized (GameCanvas.class) {
					GameCanvas.showMessage("Mất kết nối máy chủ");
				}
			}
		}
	}

	public final synchronized void send(ByteStream packet) {
		if (out == null) {
			return;
		}
		try {
			byte[] data = packet.toByteArray();
			out.writeByte(packet.type);
			out.writeShort(data.length);
			out.write(data);
			out.flush();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	public final synchronized void flush() {
		try {
			if (out != null) {
				out.flush();
			}
		} catch (IOException e) {
		}
	}

	public final synchronized void close() {
		try {
			if (connection != null) {
				in = null;
				out = null;
				connection.close();
			}
		} catch (IOException e) {
		}
		connection = null;
	}
}
