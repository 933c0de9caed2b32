package unnamed;

import main.GameCanvas;

/**
 * The purchase of 5 Dina for Gold: asks, then CheckFundsCommand checks the gold and sends it.
 */
final class PaymentConfig implements Command2 {
	private final int price = 500;

	static int getPrice(PaymentConfig config) {
		return config.price;
	}

	/**
	 * "Có" closes the question, then runs the check.
	 */
	public final void execute() {
		final CheckFundsCommand check = new CheckFundsCommand(this);
		GameCanvas.showConfirm("Mua 5 Dina với giá " + price + " Gold?", new Command2() {
			public void execute() {
				GameCanvas.closeDialog();
				check.execute();
			}
		});
	}
}
