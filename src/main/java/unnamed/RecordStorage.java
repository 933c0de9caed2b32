package unnamed;

import javax.microedition.rms.RecordStore;

/**
 * One RMS record store per name, holding one record.
 */
public final class RecordStorage {

	/**
	 * Null when the store is missing or empty.
	 */
	public static byte[] readRecord(String name) {
		RecordStore store = null;
		try {
			store = RecordStore.openRecordStore(name, false);
			return store.getNumRecords() > 0 ? store.getRecord(1) : null;
		} catch (Exception e) {
			return null;
		} finally {
			close(store);
		}
	}

	public static void writeRecord(String name, byte[] data) throws Exception {
		RecordStore store = RecordStore.openRecordStore(name, true);
		try {
			if (store.getNumRecords() > 0) {
				store.setRecord(1, data, 0, data.length);
			} else {
				store.addRecord(data, 0, data.length);
			}
		} finally {
			close(store);
		}
	}

	/**
	 * Throws when there is no such store.
	 */
	public static void deleteRecord(String name) throws Exception {
		RecordStore.deleteRecordStore(name);
	}

	private static void close(RecordStore store) {
		try {
			if (store != null) {
				store.closeRecordStore();
			}
		} catch (Exception e) {
		}
	}
}
