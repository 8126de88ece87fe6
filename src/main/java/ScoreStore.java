/*
 * Keeps a six-entry name and score table and one level value in the record stores "blu" and
 * "level". saveScores sorts both arrays in place, highest score first, then writes each pair as an
 * int followed by a UTF string into record 1. loadScores reads the pairs back into the caller's
 * arrays in the same order. The stream and buffer fields are static and shared by all three
 * methods.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;

import javax.microedition.rms.RecordStore;

public final class ScoreStore {
	static ByteArrayInputStream inStream;
	static ByteArrayOutputStream outStream;
	static DataInputStream dataIn;
	static DataOutputStream dataOut;
	static String[] names = { "A", "B", "C", "D", "E", "F" };
	static int[] scores = { 0, 0, 0, 0, 0, 0 };
	static RecordStore scoreStore;
	static RecordStore levelStore;
	static byte[] buffer;
	static int level = 1;

	/**
	 * Each position i is swapped with any later, higher score, and the name moves with it. Tracing
	 * {5, 9, 7}: i = 0 swaps with 9 to give {9, 5, 7}, then i = 1 swaps with 7 to give {9, 7, 5}.
	 * The caller's arrays are changed.
	 */
	static final void sortScores(String[] n, int[] s) {
		int count = s.length;

		for (int i = 0; i < count - 1; i++) {
			for (int k = i + 1; k < count; k++) {
				if (s[i] < s[k]) {
					int swapScore = s[i];
					s[i] = s[k];
					s[k] = swapScore;

					String swapName = n[i];
					n[i] = n[k];
					n[k] = swapName;
				}
			}
		}
	}

	static final void saveScores(String[] n, int[] s) {
		try {
			scoreStore = RecordStore.openRecordStore("blu", true);
			outStream = new ByteArrayOutputStream();
			dataOut = new DataOutputStream(outStream);

			// sort scores
			sortScores(n, s);

			// Writes n.length pairs, so s must be at least as long as n.
			for (int i = 0; i < n.length; i++) {
				dataOut.writeInt(s[i]);
				dataOut.writeUTF(n[i]);
			}

			buffer = outStream.toByteArray();

			// Record 1 holds the whole table. It is overwritten when the store has records, and
			// otherwise added as the first record.
			if (scoreStore.getNumRecords() > 0) {
				scoreStore.setRecord(1, buffer, 0, buffer.length);
			} else {
				scoreStore.addRecord(buffer, 0, buffer.length);
			}

			dataOut = null;
			outStream = null;
		} catch (Exception e) {
			System.out.println("Exception caught " + e);
		} finally {
			try { scoreStore.closeRecordStore(); } catch (Exception e) { }
		}
	}

	static final void loadScores(String[] n, int[] s) {
		try {
			scoreStore = RecordStore.openRecordStore("blu", true);

			// With no saved record, the arrays keep their current values, such as the default
			// names A to F with scores of 0.
			if (scoreStore.getNumRecords() > 0) {
				buffer = scoreStore.getRecord(1);
				inStream = new ByteArrayInputStream(buffer);
				dataIn = new DataInputStream(inStream);

				// A record shorter than n.length pairs throws, and the entries not yet read keep
				// their old values.
				for (int i = 0; i < n.length; i++) {
					s[i] = dataIn.readInt();
					n[i] = dataIn.readUTF();
				}

				dataIn = null;
				inStream = null;
			}
		} catch (Exception e) {
			System.out.println("Exception caught " + e);
		} finally {
			try { scoreStore.closeRecordStore(); } catch (Exception e) { }
		}
	}

	static final void saveLevel() {
		try {
			levelStore = RecordStore.openRecordStore("level", true);
			outStream = new ByteArrayOutputStream();
			dataOut = new DataOutputStream(outStream);
			dataOut.writeInt(level);
			buffer = outStream.toByteArray();

			// Same pattern as the score table: record 1 holds the single int, and it is replaced
			// or added.
			if (levelStore.getNumRecords() > 0) {
				levelStore.setRecord(1, buffer, 0, buffer.length);
			} else {
				levelStore.addRecord(buffer, 0, buffer.length);
			}

			dataOut = null;
			outStream = null;
		} catch (Exception e) {
			System.out.println("Exception caught " + e);
		} finally {
			try { levelStore.closeRecordStore(); } catch (Exception e) { }
		}
	}
}
