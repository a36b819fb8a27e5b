/*
 * Stand-in for the merchant platform's HTTP server (stubs/server), area "members": members, points, stored value, coupons, points mall, gifts, consumption records.
 */
package stubserver;

final class MemberApi {

    private MemberApi() {
    }

    static void register(final StubServer s) {
        // member endpoints: filled by the members helper
    }
}
