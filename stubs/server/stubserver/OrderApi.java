/*
 * Stand-in for the merchant platform's HTTP server (stubs/server), area "main-orders": main screen, receiving money, pay, orders, refunds, notes, print.
 */
package stubserver;

final class OrderApi {

    private OrderApi() {
    }

    static void register(final StubServer s) {
        // main screen / orders / pay / print endpoints: filled by the main-orders helper
    }
}
