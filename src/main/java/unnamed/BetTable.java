package unnamed;

import java.io.DataInputStream;
import java.io.IOException;

/**
 * The tables by zone (rows) and number (columns), with the players seated at each; row and column
 * are the table under the cursor. As a command it asks for the bet on that table.
 */
final class BetTable implements Command2 {
	public int row;
	public int column;
	public int[][] seated = new int[0][0];
	private final BetPanel panel;

	BetTable(BetPanel panel) {
		this.panel = panel;
	}

	static BetTable getSelection(BetTable table) {
		return table;
	}

	public final void setTables(int zones, int tables, DataInputStream in) throws IOException {
		seated = new int[zones][tables];
		for (int i = 0; i < zones; ++i) {
			for (int j = 0; j < tables; ++j) {
				seated[i][j] = in.readByte();
			}
		}
		row = column = 0;
	}

	public final void execute() {
		if (seated.length > 0) {
			new InputDialog("Tiền cược", true, new GardenItem("Đặt", new BetCommand(panel))).open();
		}
	}
}
