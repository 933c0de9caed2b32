/*
 * Holds a type byte plus either an in-memory writer or a reader over given bytes, depending on
 * which constructor runs. Write through getOutput and then take toByteArray; read through
 * getInput; close shuts whichever stream exists and ignores any IOException.
 */
package unnamed;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;

public final class ByteStream {
	public byte type;
	private ByteArrayOutputStream outBytes = null;
	private DataOutputStream outStream = null;
	private ByteArrayInputStream inBytes = null;
	private DataInputStream inStream = null;

	public ByteStream(int type) {
		this.type = (byte)type;
		outBytes = new ByteArrayOutputStream();
		outStream = new DataOutputStream(outBytes);
	}

	public ByteStream() {
	}

	ByteStream(byte type, byte[] data) {
		this.type = type;
		inBytes = new ByteArrayInputStream(data);
		inStream = new DataInputStream(inBytes);
	}

	/**
	 * Works only on a stream built with the int constructor, since the other two constructors
	 * leave outBytes null.
	 */
	public final byte[] toByteArray() {
		return outBytes.toByteArray();
	}

	public final DataInputStream getInput() {
		return inStream;
	}

	public final DataOutputStream getOutput() {
		return outStream;
	}

	public final void close() {
		try {
			if(inStream != null) {
				inStream.close();
			}

			if(outStream != null) {
				outStream.close();
			}
		} catch (IOException e) {
		}

	}
}
