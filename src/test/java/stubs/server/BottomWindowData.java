package stubs.server;

/** Test side of the bottom-window stand-in: the exchange codes a game hands its players. */
public final class BottomWindowData {

    private BottomWindowData() {
    }

    /** The game's coupon code and 鲨享金 code. */
    public static String[] exchangeCodes(PlatformApiServer server, String appId) {
        return BottomWindowEndpoints.OF_SERVER.get(server).exchangeCodes(appId);
    }
}
