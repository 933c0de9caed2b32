package unnamed;

/**
 * An entry of the system menu that is on or off; its label shows which.
 */
public final class MenuItem extends GardenItem {
	public boolean active;
	private final String label;

	public MenuItem(String label) {
		super(label, null);
		this.label = label;
		command = new ToggleAction(this);
	}

	public final void refreshItem() {
		text = label + (active ? "Bật" : "Tắt");
	}
}
