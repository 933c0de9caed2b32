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

	public final void execute() {
		GameCanvas.showConfirm("Mua 5 Dina với giá " + price + " Gold?", new CheckFundsCommand(this));
	}
}
