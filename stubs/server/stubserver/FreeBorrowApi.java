/*
 * Stand-in for the merchant platform's HTTP server (stubs/server), area "freeborrow": free borrow (goods, orders, scans).
 */
package stubserver;

final class FreeBorrowApi {

    private FreeBorrowApi() {
    }

    static void register(final StubServer s) {
        // free borrow endpoints: filled by the freeborrow helper
    }
}
