package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

/**
 * Test side of the platform API stand-in for the game bar: what a player did elsewhere (logged in
 * to a game, paid, booked a game) and what the operator published, put straight into its state.
 */
public final class GameBarPlayer {

    private GameBarPlayer() {
    }

    /** An account logged in to one game; returns the game token the game hands to the windows. */
    public static String signIn(PlatformApiServer server, String phone, String appId) {
        PlatformState state = server.state;
        synchronized (state) {
            PlatformState.Account account = state.accountFor(86, phone, new boolean[1]);
            PlatformState.GameSession s = new PlatformState.GameSession(account, appId, state.newToken("G"), state.newToken("T"));
            state.gameTokens.put(s.token, s);
            return s.token;
        }
    }

    /** An order of the account behind the token that went through (tests alone may pay). */
    public static void paidOrder(PlatformApiServer server, String token, int amount) {
        PlatformState state = server.state;
        synchronized (state) {
            PlatformState.GameSession s = state.gameTokens.get(token);
            PlatformState.Order order = new PlatformState.Order(state.nextNumber("P"), s.appId,
                    state.nextNumber("OUT"), s.account.uid, amount, 0, 1);
            order.status = GameBarEndpoints.ORDER_PAID;
            state.orders.put(order.payOrderNo, order);
            state.orderPaidAt.put(order.payOrderNo, System.currentTimeMillis() / 1000);
        }
    }

    /** The account behind the token booked a game. */
    public static void book(PlatformApiServer server, String token, String appName) {
        PlatformState state = server.state;
        synchronized (state) {
            JsonObject game = new JsonObject();
            game.addProperty("AppName", appName);
            game.addProperty("AppIcon", "");
            game.addProperty("TotalCount", 1);
            game.addProperty("OnlineTime", System.currentTimeMillis() / 1000);
            state.bookedGames.computeIfAbsent(state.gameTokens.get(token).account.sharkId, k -> new JsonArray()).add(game);
        }
    }

    /** The operator republishes one notice of a game ("trot", "notice", "banner") with a rate. */
    public static void publish(PlatformApiServer server, String appId, String kind, int rate, long updateAtSeconds) {
        PlatformState state = server.state;
        synchronized (state) {
            JsonObject item = state.gameBarNotices.get(appId + "/" + kind);
            item.addProperty("Rate", rate);
            item.addProperty("UpdateAt", updateAtSeconds);
        }
    }

    /** The operator keeps only the first `count` games promoted on leaving a game. */
    public static void promote(PlatformApiServer server, String appId, int count) {
        PlatformState state = server.state;
        synchronized (state) {
            JsonArray images = state.exitPromotions.get(appId);
            while (images.size() > count) images.remove(images.size() - 1);
        }
    }
}
