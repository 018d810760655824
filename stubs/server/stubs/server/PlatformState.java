/*
 * What the platform API stand-in (PlatformApiServer) remembers between requests: accounts, the SMS
 * codes it sent, account and game tokens, one-time auth codes, third-party bindings and orders.
 */
package stubs.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicLong;

public final class PlatformState {

    public static final class Account {
        public final String sharkId;
        public final String uid;
        public final int countryCode;
        public final String phone;
        public String nickname;
        public String password;

        Account(String sharkId, String uid, int countryCode, String phone) {
            this.sharkId = sharkId;
            this.uid = uid;
            this.countryCode = countryCode;
            this.phone = phone;
            this.nickname = "用户" + phone.substring(phone.length() - 4);
        }
    }

    /** A one-time code that lets a game (clientId) log an account in. */
    public static final class Grant {
        public final Account account;
        public final String clientId;

        Grant(Account account, String clientId) {
            this.account = account;
            this.clientId = clientId;
        }
    }

    /** An account logged in to one game. */
    public static final class GameSession {
        public final Account account;
        public final String appId;
        public final String session;
        public final String token;

        GameSession(Account account, String appId, String session, String token) {
            this.account = account;
            this.appId = appId;
            this.session = session;
            this.token = token;
        }
    }

    public static final class Order {
        public final String payOrderNo;
        public final String appId;
        public final String outTradeNo;
        public final String uid;
        public final int totalAmount;
        public final int discountAmount;
        public final int channelId;
        /** 0 unpaid, 2 failed or cancelled; nothing here ever pays an order */
        public int status;

        Order(String payOrderNo, String appId, String outTradeNo, String uid, int totalAmount,
              int discountAmount, int channelId) {
            this.payOrderNo = payOrderNo;
            this.appId = appId;
            this.outTradeNo = outTradeNo;
            this.uid = uid;
            this.totalAmount = totalAmount;
            this.discountAmount = discountAmount;
            this.channelId = channelId;
        }
    }

    private final SecureRandom random = new SecureRandom();
    private final AtomicLong sequence = new AtomicLong(100000);

    final Map<String, Account> accountsByPhone = new HashMap<>();
    final Map<String, Account> accountsBySharkId = new HashMap<>();
    /** phone -> the last SMS code sent to it */
    final Map<String, String> smsCodes = new HashMap<>();
    /** phone -> how many codes were sent to it */
    final Map<String, Integer> smsTimes = new HashMap<>();
    /** account access token -> account */
    final Map<String, Account> accessTokens = new HashMap<>();
    final Map<String, Grant> authCodes = new HashMap<>();
    /** game token -> session */
    final Map<String, GameSession> gameTokens = new HashMap<>();
    /** third-party union id -> account */
    final Map<String, Account> thirdBindings = new HashMap<>();
    /** union id -> platform, for ids handed out by a third-party login that is not yet bound */
    final Map<String, Integer> pendingUnions = new HashMap<>();
    final Map<String, Order> orders = new HashMap<>();
    /** uid -> the coupons the user holds, as the pay coupon list sends them */
    final Map<String, JsonArray> coupons = new HashMap<>();

    /** The SMS code last sent to a phone, as the phone's owner would read it; null if none was sent. */
    public synchronized String smsCodeFor(String phone) {
        return smsCodes.get(phone);
    }

    synchronized String newSmsCode(String phone) {
        String code = String.format("%06d", random.nextInt(1000000));
        smsCodes.put(phone, code);
        smsTimes.merge(phone, 1, Integer::sum);
        return code;
    }

    /** True once: a matching code is used up. */
    synchronized boolean useSmsCode(String phone, String code) {
        String sent = smsCodes.get(phone);
        if (sent == null || !sent.equals(code)) return false;
        smsCodes.remove(phone);
        return true;
    }

    /** The account of a phone, created on its first login. */
    synchronized Account accountFor(int countryCode, String phone, boolean[] created) {
        Account account = accountsByPhone.get(phone);
        created[0] = account == null;
        if (account == null) {
            long n = sequence.incrementAndGet();
            account = new Account("S" + n, String.valueOf(n), countryCode, phone);
            accountsByPhone.put(phone, account);
            accountsBySharkId.put(account.sharkId, account);
        }
        return account;
    }

    synchronized String newToken(String prefix) {
        byte[] bytes = new byte[16];
        random.nextBytes(bytes);
        StringBuilder s = new StringBuilder(prefix);
        for (byte b : bytes) s.append(String.format("%02x", b & 0xff));
        return s.toString();
    }

    synchronized String nextNumber(String prefix) {
        return prefix + sequence.incrementAndGet();
    }

    // ---- accounts ----
    /** The account of a phone, as its owner left it (a password is set on it); null if none. */
    public synchronized Account accountOf(String phone) {
        return accountsByPhone.get(phone);
    }

    // ---- what the operator publishes on the game bar ----
    /** appId + "/" + kind ("trot", "notice", "banner") -> what the operator published on that game's bar */
    final Map<String, JsonObject> gameBarNotices = new HashMap<>();
    /** appId -> the games promoted to a player who leaves that game, as exit prompt images */
    final Map<String, JsonArray> exitPromotions = new HashMap<>();
    /** sharkId -> the games the account booked, as the booked-games list sends them */
    final Map<String, JsonArray> bookedGames = new HashMap<>();
    /** payOrderNo -> when the order went through, in seconds */
    final Map<String, Long> orderPaidAt = new HashMap<>();
    /** coupon exchange code -> appId of the game whose coupon it grants; a code is spent once */
    final Map<String, String> couponCodes = new HashMap<>();

    /** A new exchange code for a coupon of one game, as the operator hands it out. */
    public synchronized String newCouponCode(String appId) {
        String code = newToken("").substring(0, 10).toUpperCase();
        couponCodes.put(code, appId);
        return code;
    }

    /** The name the operator lists a game under: every game served here is the demo game. */
    static final String GAME_NAME = "演示游戏";

    // ---- privacy statement ----
    /** The privacy statement version the platform publishes now; raising it makes clients prompt again. */
    public volatile int privacyVersion = 1;
    /** Whether the platform offers one-key (carrier) login to devices that name their IMEI. */
    public volatile boolean quickLoginOpen = true;

    // ---- auto-renew contracts ----

    /** account uid -> the SVIP set of the auto-renew contract it asked to sign (none is ever signed) */
    final Map<String, Integer> contracts = new HashMap<>();

    public synchronized Integer contractSetOf(String uid) {
        return contracts.get(uid);
    }

    /** The orders of a user, oldest first. */
    public synchronized java.util.List<Order> ordersOf(String uid) {
        java.util.List<Order> list = new java.util.ArrayList<>();
        for (Order o : orders.values()) if (o.uid.equals(uid)) list.add(o);
        list.sort((a, b) -> a.payOrderNo.compareTo(b.payOrderNo));
        return list;
    }

    /** The user's coupons are used up elsewhere. */
    public synchronized void takeBackCoupons(String uid) {
        coupons.remove(uid);
    }

    /** An order by its number, for a test to read or to mark paid (status 1); null if none. */
    public synchronized Order findOrder(String payOrderNo) {
        return orders.get(payOrderNo);
    }

    /** The order the server created last for a trade number of the game; null if none. */
    public synchronized Order orderOfTrade(String outTradeNo) {
        Order last = null;
        for (Order o : orders.values()) {
            if (o.outTradeNo.equals(outTradeNo) && (last == null || o.payOrderNo.compareTo(last.payOrderNo) > 0)) last = o;
        }
        return last;
    }

    /**
     * Hands a user a coupon (as the coupon centre would): use type 1 takes CouponDiscount tenths of
     * the price (85 = 8.5折), type 2 takes CouponDiscount fen off; rule type 1 needs CouponAmount.
     */
    public synchronized void giveCoupon(String uid, int id, String title, int useType, int discount,
                                        int ruleType, int minAmount) {
        com.google.gson.JsonObject c = new com.google.gson.JsonObject();
        c.addProperty("ID", id);
        c.addProperty("CouponTitle", title);
        c.addProperty("CouponDesc", title);
        c.addProperty("ExpiredStart", System.currentTimeMillis() / 1000);
        c.addProperty("ExpiredEnd", System.currentTimeMillis() / 1000 + 7 * 86400);
        c.addProperty("CouponUseType", useType);
        c.addProperty("CouponRuleType", ruleType);
        c.addProperty("CouponAmount", minAmount);
        c.addProperty("CouponDiscount", discount);
        c.addProperty("CouponScopeType", 1);
        c.add("Games", new JsonArray());
        c.addProperty("IsDefault", false);
        c.addProperty("RxType", 0);
        coupons.computeIfAbsent(uid, k -> new JsonArray()).add(c);
    }

    // ---- real-name certification ----
    /** sharkId -> the age its real-name page certified; read by the certification answers of both stacks */
    final Map<String, Integer> certifiedAges = new java.util.concurrent.ConcurrentHashMap<>();
    /** sharkId -> the name and ID number its real-name page took */
    final Map<String, String[]> certifiedIds = new java.util.concurrent.ConcurrentHashMap<>();

    // ---- VIP levels ----
    /** sharkId -> the VIP level the account reached; sharkId -> the level whose upgrade it was told */
    final Map<String, Integer> vipLevels = new HashMap<>();
    final Map<String, Integer> vipLevelsTold = new HashMap<>();

    /** The account reaches a VIP level, as its spending raises it. */
    public synchronized void raiseVipLevel(String sharkId, int level) {
        vipLevels.put(sharkId, level);
    }

    /** {level, 1 if the account's upgrade to it is yet to be told (it counts as told now) else 0}. */
    synchronized int[] vipUpgradeToTell(String sharkId) {
        int level = vipLevels.getOrDefault(sharkId, 0);
        Integer told = vipLevelsTold.put(sharkId, level);
        return new int[]{level, level > (told == null ? 0 : told) ? 1 : 0};
    }

    // ---- ball skin ----
    /** The ball skin that /v2/systemconf hands out (GameBallSkinConf: Name, Url, ResourceType); none when null */
    public volatile JsonObject ballSkin;
}
