package stubs.server;

/**
 * What a test hands the platform stand-in beside its endpoints: a paid order (the payment stand-in
 * never pays one), the exchange codes a game gives its players, and the game's exit promotions.
 */
public final class BottomWindowData {

    public static void paidOrder(PlatformApiServer server, String appId, String uid, int amount, String product) {
        synchronized (server.state) {
            PlatformState.Order order = new PlatformState.Order(server.state.nextNumber("P"), appId, product, uid,
                    amount, 0, 1);
            order.status = 1;
            server.state.orders.put(order.payOrderNo, order);
            server.state.paidAt.put(order.payOrderNo, System.currentTimeMillis());
        }
    }

    /** The game's coupon code and 鲨享金 code. */
    public static String[] exchangeCodes(PlatformApiServer server, String appId) {
        return BottomWindowEndpoints.OF_SERVER.get(server).exchangeCodes(appId);
    }

    public static void promotions(PlatformApiServer server, String appId, int count) {
        BottomWindowEndpoints.OF_SERVER.get(server).setPromotions(appId, count);
    }
}
